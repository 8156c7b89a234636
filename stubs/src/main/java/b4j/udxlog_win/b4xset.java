// Stands in for the B4X library class B4XSet (B4XCollections): an insertion ordered set.
package b4j.udxlog_win;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import anywheresoftware.b4a.objects.collections.List;

public class b4xset {
	private final LinkedHashSet<Object> items = new LinkedHashSet<Object>();

	public String _add(Object item) {
		items.add(item);
		return "";
	}

	public String _remove(Object item) {
		items.remove(item);
		return "";
	}

	public List _aslist() {
		List l = new List();
		l.setObject(new ArrayList<Object>(items));
		return l;
	}
}
