// Stands in for the B4J runtime: the JFX object (screens, images).
package anywheresoftware.b4j.objects;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.geometry.Rectangle2D;
import javafx.scene.image.Image;
import javafx.stage.Screen;

public class JFX {
	public static class ImageWrapper extends AbsObjectWrapper<Image> {
	}

	public static class ScreenWrapper extends AbsObjectWrapper<Screen> {
		private Rectangle2D bounds() {
			return getObject().getVisualBounds();
		}

		public double getMinX() {
			return bounds().getMinX();
		}

		public double getMaxX() {
			return bounds().getMaxX();
		}

		public double getMinY() {
			return bounds().getMinY();
		}

		public double getMaxY() {
			return bounds().getMaxY();
		}
	}

	public BA.IterableList getScreens() {
		List l = new List();
		l.setObject(new ArrayList<Object>(Screen.getScreens()));
		return l;
	}

	/**
	 * The dir argument is ignored; the image always comes from the classpath folder Files/, while
	 * B4J loads it from the given folder.
	 */
	public static ImageWrapper LoadImage(String dir, String file) throws Exception {
		ImageWrapper w = new ImageWrapper();
		w.setObject(new Image(JFX.class.getResourceAsStream("/Files/" + file)));
		return w;
	}
}
