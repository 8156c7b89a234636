// Stands in for the B4X library custom view B4XSwitch (XUI Views): an on/off toggle that raises
// <EventName>_ValueChanged(value) when the user switches it.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.Pane;

public class b4xswitch extends B4AClass.ImplB4AClass {
	private final ToggleButton toggle = new ToggleButton();
	private boolean updating;

	public String _initialize(BA _ba, Object callback, String eventName) {
		ba = _ba;
		toggle.selectedProperty().addListener((o, a, n) -> {
			// The toggle shows a fixed German caption for on and off, whereas the library's
			// B4XSwitch draws a sliding knob and shows no text.
			toggle.setText(n ? "Filter an" : "Filter aus");
			if (!updating)
				Common.CallSubDelayed2(ba, callback, eventName + "_ValueChanged", n);
		});
		toggle.setText("Filter aus");
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		((Pane) ((B4XViewWrapper) base).getObject()).getChildren().add(toggle);
		return "";
	}

	public boolean _getvalue() {
		return toggle.isSelected();
	}

	public String _setvalue(boolean value) {
		updating = true;
		toggle.setSelected(value);
		updating = false;
		return "";
	}
}
