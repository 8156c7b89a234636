// Stands in for the B4J runtime: a timer that raises <EventName>_Tick on the JavaFX thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		if (timeline != null)
			timeline.stop();
		timeline = new Timeline(new KeyFrame(Duration.millis(interval),
				e -> ba.raiseEvent2(this, false, eventName + "_tick", false)));
		timeline.setCycleCount(Animation.INDEFINITE);
	}

	public void setEnabled(boolean enabled) {
		if (enabled)
			timeline.play();
		else
			timeline.stop();
	}
}
