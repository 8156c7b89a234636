// Stands in for the B4X library module dateutils: the code only names it as a type.
package b4j.example;

public class dateutils {
}
