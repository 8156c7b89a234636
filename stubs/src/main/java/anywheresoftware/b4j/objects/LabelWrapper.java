// Stands in for the B4J runtime: a Label view.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.Label;

public class LabelWrapper extends AbsObjectWrapper<Label> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
