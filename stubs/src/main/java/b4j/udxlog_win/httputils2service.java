// Stands in for the B4X library module httputils2service: the code only names it as a type.
package b4j.udxlog_win;

public class httputils2service {
}
