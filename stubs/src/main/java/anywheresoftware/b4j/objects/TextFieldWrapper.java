// Stands in for the B4J runtime: a TextField view.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.TextField;

public class TextFieldWrapper extends AbsObjectWrapper<TextField> {
	public String getText() {
		return getObject().getText();
	}

	public void setText(String text) {
		getObject().setText(text);
	}
}
