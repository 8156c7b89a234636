// Stands in for the B4X library class B4XDialog; the map page only initializes it, so it holds nothing.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	public String _initialize(BA ba, B4XViewWrapper parent) {
		return "";
	}
}
