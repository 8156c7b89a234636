// Stands in for the map library's code module COMapUtilities (SHELL, filled by the map issue).
package b4j.udxlog_win;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class comaputilities {
	public static class _tmaplatlng {
		public double fLat, fLng;
	}

	public static class _tmaptilenumberoffset {
		public double fOffset;
	}

	public static class _tmapgps {
	}

	public static class _tmapshapeline {
	}

	public static class _tmapshapeimage {
	}

	public static class _tmap {
		public boolean fShowCenter, fShowCenterLatLng, fShowCompass, fShowGrid, fShowScale, fShowZoom;

		public void Initialize() {
		}
	}

	public static _tmaplatlng _initlatlng(double lat, double lng) {
		_tmaplatlng l = new _tmaplatlng();
		l.fLat = lat;
		l.fLng = lng;
		return l;
	}

	public static _tmapgps _initgps(_tmaplatlng pos, int accuracy) {
		return null;
	}

	public static _tmap _initmap(_tmaplatlng center, int zoom, double a, boolean b1, boolean b2, boolean b3, boolean b4,
			boolean b5, boolean b6, boolean b7, boolean b8, boolean b9, boolean b10, List shapes, boolean b11,
			boolean b12, _tmapgps gps) {
		return new _tmap();
	}

	public static _tmapshapeline _initshapeline(_tmaplatlng from, _tmaplatlng to, int color, int width, Object data) {
		return null;
	}

	public static _tmapshapeimage _initshapeimage(_tmaplatlng pos, B4XViewWrapper.B4XBitmapWrapper bmp, double angle,
			Object data) {
		return null;
	}

	public static Object _instanceshapeline(cvmap map, _tmapshapeline line) {
		return null;
	}

	public static Object _instanceshapeimage(cvmap map, _tmapshapeimage image) {
		return null;
	}
}
