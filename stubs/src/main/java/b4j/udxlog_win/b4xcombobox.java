// Stands in for the B4X library custom view B4XComboBox (XUI Views): a JavaFX ComboBox that raises
// <EventName>_SelectedIndexChanged(index) when the user picks an item; a layout may give its items
// as text, separated by "|".
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.Pane;

public class b4xcombobox extends B4AClass.ImplB4AClass {
	private final ComboBox<String> cmb = new ComboBox<String>();
	private boolean updating;

	public String _initialize(BA _ba, Object callback, String eventName) {
		ba = _ba;
		cmb.getSelectionModel().selectedIndexProperty().addListener((o, a, n) -> {
			if (!updating)
				Common.CallSubDelayed2(ba, callback, eventName + "_SelectedIndexChanged", n.intValue());
		});
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		Pane p = (Pane) ((B4XViewWrapper) base).getObject();
		cmb.prefWidthProperty().bind(p.prefWidthProperty());
		p.getChildren().add(cmb);
		String items = String.valueOf(props.GetDefault("text", ""));
		if (items.length() > 0)
			cmb.getItems().setAll(items.split("\\|", -1));
		return "";
	}

	public int _getsize() {
		return cmb.getItems().size();
	}

	public String _getitem(int index) {
		return cmb.getItems().get(index);
	}

	public int _indexof(String item) {
		return cmb.getItems().indexOf(item);
	}

	public int _getselectedindex() {
		return cmb.getSelectionModel().getSelectedIndex();
	}

	public String _getselecteditem() {
		int i = _getselectedindex();
		return i < 0 ? "" : cmb.getItems().get(i);
	}

	public void _setitems(List items) {
		updating = true;
		cmb.getItems().clear();
		for (Object o : items.getObject())
			cmb.getItems().add(String.valueOf(o));
		updating = false;
	}

	public void _setselectedindex(int index) {
		updating = true;
		if (index < 0)
			cmb.getSelectionModel().clearSelection();
		else
			cmb.getSelectionModel().select(index);
		updating = false;
	}
}
