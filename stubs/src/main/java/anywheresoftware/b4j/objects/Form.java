// Stands in for the B4J runtime: a window (JavaFX Stage) with a root pane; the stage field is
// read through JavaObject.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class Form {
	public Stage stage;
	private B4XViewWrapper rootPane;

	public void initWithStage(Stage stage) {
		this.stage = stage;
	}

	/**
	 * The event name is ignored, so this form never raises Closed, CloseRequest or other form
	 * events; B4J's Form raises them under that prefix.
	 */
	public void Initialize(String eventName, double width, double height) {
		if (stage == null)
			stage = new Stage();
		Pane root = new Pane();
		rootPane = new B4XViewWrapper();
		rootPane.setObject(root);
		stage.setScene(new Scene(root, width, height));
		stage.setWidth(width);
		stage.setHeight(height);
	}

	public B4XViewWrapper getRootPane() {
		return rootPane;
	}

	public void Show() {
		stage.show();
		stage.toFront();
	}

	public void Close() {
		stage.close();
	}

	public void setTitle(String title) {
		stage.setTitle(title);
	}

	public void setIcon(Image icon) {
		stage.getIcons().setAll(icon);
	}

	public double getWidth() {
		return stage.getScene().getWidth();
	}

	public double getHeight() {
		return stage.getScene().getHeight();
	}

	public double getWindowLeft() {
		return stage.getX();
	}

	public void setWindowLeft(double v) {
		stage.setX(v);
	}

	public double getWindowTop() {
		return stage.getY();
	}

	public void setWindowTop(double v) {
		stage.setY(v);
	}

	public double getWindowWidth() {
		return stage.getWidth();
	}

	public void setWindowWidth(double v) {
		stage.setWidth(v);
	}

	public double getWindowHeight() {
		return stage.getHeight();
	}

	public void setWindowHeight(double v) {
		stage.setHeight(v);
	}
}
