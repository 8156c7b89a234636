// Stands in for the B4J runtime: the base of every wrapper around a plain Java object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <W> W ConvertToWrapper(W wrapper, Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObject();
		((AbsObjectWrapper<Object>) wrapper).setObject(o);
		return wrapper;
	}

	/**
	 * Unlike the B4J runtime, which prefixes the wrapped class's name in parentheses, this returns
	 * only the object's text.
	 */
	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
