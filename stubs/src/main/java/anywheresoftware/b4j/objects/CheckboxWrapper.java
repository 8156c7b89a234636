// Stands in for the B4J runtime: a CheckBox view.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.control.CheckBox;

public class CheckboxWrapper extends AbsObjectWrapper<CheckBox> {
	public boolean getChecked() {
		return getObject().isSelected();
	}

	public void setChecked(boolean checked) {
		getObject().setSelected(checked);
	}
}
