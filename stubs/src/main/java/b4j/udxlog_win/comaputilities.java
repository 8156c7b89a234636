// Stands in for the map library's code module COMapUtilities: the map, position and shape types and their constructors.
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.image.Image;

public class comaputilities {
	public static class _tmaplatlng {
		public double fLat, fLng;
	}

	/** A tile number and the pixel offset (0..256) of the position inside that tile. */
	public static class _tmaptilenumberoffset {
		public int fTileNumber;
		public double fOffset;

		@Override
		public String toString() {
			return fTileNumber + " + " + fOffset + "px";
		}
	}

	public static class _tmapgps {
	}

	public static class _tmap {
		public _tmaplatlng fCenter;
		public int fZoom;
		public List fShapes;
		public boolean fShowCenter, fShowCenterLatLng, fShowCompass, fShowGrid, fShowScale, fShowZoom;

		public void Initialize() {
			fCenter = _initlatlng(0, 0);
			fZoom = 0;
			fShapes = new List();
			fShapes.Initialize();
			fShowCenter = fShowCenterLatLng = fShowCompass = fShowGrid = fShowScale = fShowZoom = false;
		}
	}

	/** A line from fPos to fPos2, or an image standing on fPos; fData is what a click on it shows. */
	public static class _tmapshape {
		public _tmaplatlng fPos, fPos2;
		public int fColor, fWidth;
		public Image fImage;
		public Object fData;
	}

	/** The class instance of a shape on a map, answering getShape_Data and getShape_Type. */
	public static class mapshape extends B4AClass.ImplB4AClass {
		private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
		public final String fType;
		public final _tmapshape fShape;

		mapshape(String type, _tmapshape shape) {
			fType = type;
			fShape = shape;
			ba = new BA("b4j.udxlog_win", mapshape.class.getName(), this);
			if (htSubs == null) {
				ba.loadHtSubs(mapshape.class);
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}

		public Object _getshape_data() {
			return fShape.fData;
		}

		public String _getshape_type() {
			return fType;
		}
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng l = new _tmaplatlng();
		l.fLat = lat;
		l.fLng = lng;
		return l;
	}

	public static _tmapgps _initgps(_tmaplatlng pos, int accuracy) {
		return new _tmapgps();
	}

	/** The flags b1 and b8..b12 are for features this stand-in does not have (tiles, rotation, GPS). */
	public static _tmap _initmap(_tmaplatlng center, int zoom, double compassDirection, boolean b1, boolean showCompass,
			boolean showGrid, boolean showCenter, boolean showCenterLatLng, boolean showScale, boolean showZoom,
			boolean b8, boolean b9, boolean b10, List shapes, boolean b11, boolean b12, _tmapgps gps) {
		_tmap m = new _tmap();
		m.Initialize();
		m.fCenter = center;
		m.fZoom = zoom;
		m.fShowCompass = showCompass;
		m.fShowGrid = showGrid;
		m.fShowCenter = showCenter;
		m.fShowCenterLatLng = showCenterLatLng;
		m.fShowScale = showScale;
		m.fShowZoom = showZoom;
		m.fShapes = shapes;
		return m;
	}

	public static _tmapshape _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, int width, Object data) {
		_tmapshape s = new _tmapshape();
		s.fPos = from;
		s.fPos2 = to;
		s.fColor = color;
		s.fWidth = width;
		s.fData = data;
		return s;
	}

	public static _tmapshape _initshapeimage(_tmaplatlng pos, B4XViewWrapper.B4XBitmapWrapper bmp, double angle,
			Object data) {
		_tmapshape s = new _tmapshape();
		s.fPos = pos;
		s.fImage = bmp.getObject();
		s.fData = data;
		return s;
	}

	public static Object _instanceshapeline(cvmap map, _tmapshape line) {
		return new mapshape("line", line);
	}

	public static Object _instanceshapeimage(cvmap map, _tmapshape image) {
		return new mapshape("image", image);
	}
}
