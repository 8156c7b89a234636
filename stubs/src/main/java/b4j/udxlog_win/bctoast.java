// Stands in for the B4X library module bctoast: the code only names it as a type and creates it.
package b4j.udxlog_win;

public class bctoast {
}
