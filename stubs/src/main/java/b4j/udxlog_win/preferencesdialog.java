// Stands in for the B4X library class PreferencesDialog: a JavaFX dialog with one field per item of a JSON template ({"Items":[{key, title, type, options}]}), editing the data map in place.
package b4j.udxlog_win;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class preferencesdialog {
	private B4XViewWrapper parent;
	private String title = "";
	private final ArrayList<JSONObject> items = new ArrayList<JSONObject>();

	/**
	 * Width and height are ignored here; the library's dialog uses them for its size.
	 */
	public String _initialize(BA ba, B4XViewWrapper parent, String title, int width, int height) {
		this.parent = parent;
		this.title = title;
		return "";
	}

	public String _clear() {
		items.clear();
		return "";
	}

	public String _loadfromjson(String json) {
		JSONArray a = new JSONObject(json).getJSONArray("Items");
		for (int i = 0; i < a.length(); i++)
			items.add(a.getJSONObject(i));
		return "";
	}

	public String _settitle(String title) {
		this.title = title;
		return "";
	}

	/** Types Boolean (check box), Options (choice of "options"), anything else a text field. */
	public Common.ResumableSubWrapper _showdialog(Map data, String yes, String cancel) {
		BA.ResumableSub rs = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
			}
		};
		GridPane grid = new GridPane();
		grid.setHgap(10);
		grid.setVgap(8);
		Node[] fields = new Node[items.size()];
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.get(i);
			Object value = data.GetDefault(item.getString("key"), "");
			switch (item.optString("type")) {
			case "Boolean":
				fields[i] = new CheckBox();
				((CheckBox) fields[i]).setSelected(BA.ObjectToBoolean(value));
				break;
			case "Options":
				ComboBox<Object> c = new ComboBox<Object>();
				c.getItems().addAll(item.getJSONArray("options").toList());
				c.setValue(value);
				fields[i] = c;
				break;
			default:
				fields[i] = new TextField(String.valueOf(value));
			}
			fields[i].setId(item.getString("key"));
			grid.addRow(i, new Label(item.optString("title", item.getString("key"))), fields[i]);
		}
		// The library shows its dialog as a B4XDialog drawn over the parent view; this stub opens
		// a separate JavaFX dialog window instead, owned by the parent's window only when the
		// parent is already in a scene.
		Dialog<ButtonType> d = new Dialog<ButtonType>();
		d.setTitle(title);
		if (parent != null && parent.IsInitialized() && parent.getObject().getScene() != null)
			d.initOwner(parent.getObject().getScene().getWindow());
		d.getDialogPane().setContent(grid);
		d.getDialogPane().getButtonTypes().addAll(new ButtonType(yes, ButtonData.OK_DONE),
				new ButtonType(cancel, ButtonData.CANCEL_CLOSE));
		d.setOnHidden(e -> {
			boolean ok = d.getResult() != null && d.getResult().getButtonData() == ButtonData.OK_DONE;
			for (int i = 0; ok && i < items.size(); i++) {
				Node f = fields[i];
				data.Put(f.getId(), f instanceof CheckBox ? (Object) ((CheckBox) f).isSelected()
						: f instanceof ComboBox ? ((ComboBox<?>) f).getValue() : ((TextField) f).getText());
			}
			Common.ReturnFromResumableSub(rs, ok ? B4XViewWrapper.XUI.DialogResponse_Positive : B4XViewWrapper.XUI.DialogResponse_Cancel);
		});
		d.show();
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}
}
