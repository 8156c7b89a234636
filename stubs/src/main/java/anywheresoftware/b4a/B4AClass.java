// Stands in for the B4J runtime: the base of the compiled B4X class modules.
package anywheresoftware.b4a;

public interface B4AClass {
	public static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
