// Stands in for the B4J runtime: the List type, uninitialized until Initialize.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}

	public void Initialize2(List other) {
		setObject(other.getObject());
	}

	public int getSize() {
		return getObject().size();
	}

	public Object Get(int index) {
		return getObject().get(index);
	}

	public void Add(Object item) {
		getObject().add(item);
	}

	public void AddAll(List other) {
		getObject().addAll(other.getObject());
	}

	public void RemoveAt(int index) {
		getObject().remove(index);
	}

	public int IndexOf(Object item) {
		return getObject().indexOf(item);
	}

	/** Numbers by value, anything else by its text. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void Sort(boolean ascending) {
		getObject().sort((a, b) -> {
			int c = a instanceof Number && b instanceof Number
					? Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue())
					: String.valueOf(a).compareTo(String.valueOf(b));
			return ascending ? c : -c;
		});
	}
}
