// Stands in for the B4J runtime: the cross-platform view and XUI. LoadLayout reads a plain JSON
// layout Files/<name>.bjl ({"views":[{name, type, left, top, width, height, text, group}]}), creates
// the views, stores each into the owner's field _<lower-cased name> and raises their events on it.
package anywheresoftware.b4a.objects;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.TextFieldWrapper;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

public class B4XViewWrapper extends AbsObjectWrapper<Node> {

	public void setWidth(double width) {
		((Region) getObject()).setPrefWidth(width);
	}

	public void setHeight(double height) {
		((Region) getObject()).setPrefHeight(height);
	}

	public Object LoadLayout(String name, BA ba) throws Exception {
		JSONArray views = new JSONObject(File.ReadString(File.getDirAssets(), name + ".bjl")).getJSONArray("views");
		Object owner = ba.eventsTarget;
		Object callback = owner != null ? owner : Class.forName(ba.className);
		Class<?> ownerClass = owner != null ? owner.getClass() : (Class<?>) callback;
		HashMap<String, ToggleGroup> groups = new HashMap<String, ToggleGroup>();
		for (int i = 0; i < views.length(); i++) {
			JSONObject v = views.getJSONObject(i);
			String vname = v.getString("name"), type = v.getString("type"), text = v.optString("text");
			String ev = vname.toLowerCase();
			Node node;
			Object value;
			switch (type) {
			case "Label":
				value = wrap(new LabelWrapper(), node = new Label(text));
				break;
			case "TextField":
				value = wrap(new TextFieldWrapper(), node = new TextField(text));
				break;
			case "Button": {
				Button b = new Button(text);
				Object w = value = wrap(new ButtonWrapper(), node = b);
				b.setOnAction(e -> ba.raiseEvent2(w, false, ev + "_click", false));
				break;
			}
			case "CheckBox": {
				CheckBox c = new CheckBox(text);
				Object w = value = wrap(new CheckboxWrapper(), node = c);
				c.selectedProperty().addListener((o, a, n) -> ba.raiseEvent2(w, false, ev + "_checkedchange", false, n));
				break;
			}
			case "RadioButton": {
				RadioButton r = new RadioButton(text);
				Object w = value = wrap(new ButtonWrapper.RadioButtonWrapper(), node = r);
				r.setToggleGroup(groups.computeIfAbsent(v.optString("group"), g -> new ToggleGroup()));
				r.setSelected(v.optBoolean("selected"));
				r.selectedProperty().addListener((o, a, n) -> ba.raiseEvent2(w, false, ev + "_selectedchange", false, n));
				break;
			}
			default: {
				// a custom view: created by its class, with the layout name as event name
				Class<?> c = Class.forName("b4j.udxlog_win." + type.toLowerCase());
				value = c.getDeclaredConstructor().newInstance();
				c.getMethod("_initialize", BA.class, Object.class, String.class).invoke(value, ba, callback, vname);
				B4XViewWrapper base = new B4XViewWrapper();
				base.setObject(node = new Pane());
				Map props = new Map();
				props.Initialize();
				props.Put("text", text);
				c.getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(value, base,
						new LabelWrapper(), props);
			}
			}
			((Region) node).setPrefSize(v.getDouble("width"), v.getDouble("height"));
			node.relocate(v.getDouble("left"), v.getDouble("top"));
			((Pane) getObject()).getChildren().add(node);
			try {
				ownerClass.getField("_" + ev).set(owner, value);
			} catch (NoSuchFieldException e) {
				// a view that the code never reads
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> AbsObjectWrapper<?> wrap(AbsObjectWrapper<T> w, Node n) {
		w.setObject((T) n);
		return w;
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Image> {
	}

	public static class XUI {
		public static final int DialogResponse_Positive = -1;
		public static final int DialogResponse_Cancel = -3;
		public static final int DialogResponse_Negative = -2;
		public static final int Color_Red = 0xFFFF0000;
		public static final int Color_Blue = 0xFF0000FF;

		/**
		 * The dir argument is ignored; the image is always read from the classpath folder Files/,
		 * whereas B4J's XUI loads it from the given folder.
		 */
		public B4XBitmapWrapper LoadBitmapResize(String dir, String file, int width, int height, boolean keepAspectRatio)
				throws Exception {
			B4XBitmapWrapper b = new B4XBitmapWrapper();
			b.setObject(new Image(XUI.class.getResource("/Files/" + file).toExternalForm(), width, height, keepAspectRatio,
					true));
			return b;
		}

		public static Object MsgboxAsync(BA ba, Object message, Object title) {
			return Msgbox2Async(ba, message, title, "OK", "", "", null);
		}

		/** Shows a dialog; its answer is raised as msgbox_result: positive -1, cancel -3, negative -2. */
		public static Object Msgbox2Async(BA ba, Object message, Object title, String positive, String cancel,
				String negative, Image icon) {
			// The icon argument is never read, so the dialog shows no icon; B4J's XUI shows the
			// given bitmap in the dialog.
			Alert alert = new Alert(Alert.AlertType.NONE, String.valueOf(message));
			alert.setTitle(String.valueOf(title));
			alert.getButtonTypes().add(new ButtonType(positive, ButtonData.OK_DONE));
			if (cancel.length() > 0)
				alert.getButtonTypes().add(new ButtonType(cancel, ButtonData.CANCEL_CLOSE));
			if (negative.length() > 0)
				alert.getButtonTypes().add(new ButtonType(negative, ButtonData.NO));
			Object sender = new Object();
			alert.setOnHidden(e -> {
				ButtonData d = alert.getResult() == null ? ButtonData.CANCEL_CLOSE : alert.getResult().getButtonData();
				int result = d == ButtonData.OK_DONE ? DialogResponse_Positive
						: d == ButtonData.NO ? DialogResponse_Negative : DialogResponse_Cancel;
				ba.raiseEvent2(sender, false, "msgbox_result", false, result);
			});
			alert.show();
			return sender;
		}
	}
}
