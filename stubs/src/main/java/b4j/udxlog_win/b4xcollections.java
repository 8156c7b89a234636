// Stands in for the B4X library module b4xcollections: the code only names it as a type.
package b4j.udxlog_win;

public class b4xcollections {
}
