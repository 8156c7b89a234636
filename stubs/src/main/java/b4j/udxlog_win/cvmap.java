// Stands in for the map library's custom view cvMap: slippy-map tile arithmetic, zoom and centre, the shapes painted on a plain Canvas (no tile server), its events raised on the page.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.LabelWrapper;
import javafx.application.Platform;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

public class cvmap {
	private static final int TILE = 256;
	private BA ba;
	private String eventName;
	private Pane pane;
	private Canvas canvas;
	private Button zoomIn, zoomOut;
	private comaputilities._tmap map = new comaputilities._tmap();
	private boolean offlineMode;
	private byte offlineModeMulti;

	public cvmap() {
		map.Initialize();
	}

	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		return "";
	}

	/** Builds the canvas, a menu and two zoom buttons in the base pane; Ready follows through the loop. */
	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		pane = (Pane) ((B4XViewWrapper) base).getObject();
		canvas = new Canvas();
		canvas.widthProperty().bind(pane.prefWidthProperty());
		canvas.heightProperty().bind(pane.prefHeightProperty());
		canvas.setOnMouseClicked(this::clicked);
		Button menu = new Button("Menü");
		menu.setOnAction(e -> raise("MenuClicked"));
		zoomIn = new Button("+");
		zoomIn.setOnAction(e -> zoomBy(1));
		zoomOut = new Button("-");
		zoomOut.setOnAction(e -> zoomBy(-1));
		menu.relocate(8, 8);
		zoomIn.relocate(8, 44);
		zoomOut.relocate(8, 76);
		pane.getChildren().addAll(canvas, menu, zoomIn, zoomOut);
		Platform.runLater(() -> raise("Ready"));
		return "";
	}

	private void raise(String event, Object... args) {
		ba.raiseEvent2(this, false, eventName + "_" + event, false, args);
	}

	private void zoomBy(int d) {
		_setzoomlevel(map.fZoom + d);
		_draw();
	}

	// world pixels of a position at a zoom level (Web Mercator, 256 px tiles)
	private static double worldX(double lng, int zoom) {
		return (lng + 180) / 360 * (1 << zoom) * TILE;
	}

	private static double worldY(double lat, int zoom) {
		double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << zoom) * TILE;
	}

	private static comaputilities._tmaptilenumberoffset tile(double world) {
		comaputilities._tmaptilenumberoffset t = new comaputilities._tmaptilenumberoffset();
		t.fTileNumber = (int) Math.floor(world / TILE);
		t.fOffset = world - t.fTileNumber * (double) TILE;
		return t;
	}

	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) {
		return tile(worldY(lat, zoom));
	}

	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) {
		return tile(worldX(lng, zoom));
	}

	private double screenX(double lng) {
		return worldX(lng, map.fZoom) - worldX(map.fCenter.fLng, map.fZoom) + canvas.getWidth() / 2;
	}

	private double screenY(double lat) {
		return worldY(lat, map.fZoom) - worldY(map.fCenter.fLat, map.fZoom) + canvas.getHeight() / 2;
	}

	private comaputilities._tmaplatlng latLngAt(double x, double y) {
		double n = (1 << map.fZoom) * (double) TILE;
		double wx = worldX(map.fCenter.fLng, map.fZoom) + x - canvas.getWidth() / 2;
		double wy = worldY(map.fCenter.fLat, map.fZoom) + y - canvas.getHeight() / 2;
		return comaputilities._initlatlng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / n)))),
				wx / n * 360 - 180);
	}

	private double metersPerPixel() {
		return 156543.034 * Math.cos(Math.toRadians(map.fCenter.fLat)) / (1 << map.fZoom);
	}

	private static Color color(int argb) {
		return Color.rgb((argb >> 16) & 255, (argb >> 8) & 255, argb & 255, ((argb >>> 24) & 255) / 255.0);
	}

	public void _draw() {
		GraphicsContext g = canvas.getGraphicsContext2D();
		double w = canvas.getWidth(), h = canvas.getHeight();
		g.setFill(Color.rgb(232, 238, 240));
		g.fillRect(0, 0, w, h);
		if (map.fShowGrid) {
			g.setStroke(Color.LIGHTGRAY);
			g.setLineWidth(1);
			for (double x = Math.floorMod((long) (w / 2 - worldX(map.fCenter.fLng, map.fZoom)), TILE); x < w; x += TILE)
				g.strokeLine(x, 0, x, h);
			for (double y = Math.floorMod((long) (h / 2 - worldY(map.fCenter.fLat, map.fZoom)), TILE); y < h; y += TILE)
				g.strokeLine(0, y, w, y);
		}
		for (int i = 0; i < map.fShapes.getSize(); i++) {
			comaputilities.mapshape s = (comaputilities.mapshape) map.fShapes.Get(i);
			double x = screenX(s.fShape.fPos.fLng), y = screenY(s.fShape.fPos.fLat);
			if (s.fType.equals("line")) {
				g.setStroke(color(s.fShape.fColor));
				g.setLineWidth(s.fShape.fWidth);
				g.strokeLine(x, y, screenX(s.fShape.fPos2.fLng), screenY(s.fShape.fPos2.fLat));
			} else
				g.drawImage(s.fShape.fImage, x - s.fShape.fImage.getWidth() / 2, y - s.fShape.fImage.getHeight());
		}
		g.setFill(Color.BLACK);
		if (map.fShowCenter) {
			g.setStroke(Color.BLACK);
			g.setLineWidth(1);
			g.strokeLine(w / 2 - 8, h / 2, w / 2 + 8, h / 2);
			g.strokeLine(w / 2, h / 2 - 8, w / 2, h / 2 + 8);
		}
		if (map.fShowCenterLatLng)
			g.fillText(String.format("%.5f, %.5f", map.fCenter.fLat, map.fCenter.fLng), w / 2 - 60, 20);
		if (map.fShowZoom)
			g.fillText("Zoom " + map.fZoom, 44, 64);
		if (map.fShowScale) {
			g.strokeLine(10, h - 15, 10 + TILE / 2, h - 15);
			g.fillText(Math.round(metersPerPixel() * TILE / 2) + " m", 10, h - 20);
		}
		zoomIn.setVisible(map.fShowZoom);
		zoomOut.setVisible(map.fShowZoom);
	}

	private boolean hits(comaputilities.mapshape s, double x, double y) {
		double x1 = screenX(s.fShape.fPos.fLng), y1 = screenY(s.fShape.fPos.fLat);
		if (s.fType.equals("image")) {
			double iw = s.fShape.fImage.getWidth(), ih = s.fShape.fImage.getHeight();
			return Math.abs(x - x1) <= iw / 2 && y <= y1 && y >= y1 - ih;
		}
		double dx = screenX(s.fShape.fPos2.fLng) - x1, dy = screenY(s.fShape.fPos2.fLat) - y1;
		double len = dx * dx + dy * dy;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len));
		return Math.hypot(x - x1 - t * dx, y - y1 - t * dy) <= s.fShape.fWidth / 2.0 + 3;
	}

	/** A click on shapes, on the centre's position text, on the scale or else on the map. */
	private void clicked(MouseEvent e) {
		comaputilities._tmaplatlng at = latLngAt(e.getX(), e.getY());
		List hit = new List();
		hit.Initialize();
		for (int i = 0; i < map.fShapes.getSize(); i++)
			if (hits((comaputilities.mapshape) map.fShapes.Get(i), e.getX(), e.getY()))
				hit.Add(map.fShapes.Get(i));
		if (hit.getSize() > 0)
			raise("ShapesClicked", at, hit);
		else if (map.fShowCenterLatLng && e.getY() < 26 && Math.abs(e.getX() - canvas.getWidth() / 2) < 80)
			raise("CenterlatlngClicked", map.fCenter);
		else if (map.fShowScale && e.getY() > canvas.getHeight() - 30 && e.getX() < 20 + TILE / 2)
			raise("ScaleClicked", metersPerPixel() * TILE);
		else
			raise("MapClicked", at);
	}

	public boolean _getofflinemode() {
		return offlineMode;
	}

	public void _setofflinemode(boolean b) {
		offlineMode = b;
	}

	public byte _getofflinemode_multi() {
		return offlineModeMulti;
	}

	public void _setofflinemode_multi(byte b) {
		offlineModeMulti = b;
	}

	/** Empties the store of offline tiles; this stand-in loads no tiles, so there is none. */
	public void _emptydb() {
	}

	// a changed display flag is painted at once
	public boolean _getshowcenter() {
		return map.fShowCenter;
	}

	public void _setshowcenter(boolean b) {
		map.fShowCenter = b;
		_draw();
	}

	public boolean _getshowcenterlatlng() {
		return map.fShowCenterLatLng;
	}

	public void _setshowcenterlatlng(boolean b) {
		map.fShowCenterLatLng = b;
		_draw();
	}

	public boolean _getshowgrid() {
		return map.fShowGrid;
	}

	public void _setshowgrid(boolean b) {
		map.fShowGrid = b;
		_draw();
	}

	public boolean _getshowscale() {
		return map.fShowScale;
	}

	public void _setshowscale(boolean b) {
		map.fShowScale = b;
		_draw();
	}

	public boolean _getshowzoom() {
		return map.fShowZoom;
	}

	public void _setshowzoom(boolean b) {
		map.fShowZoom = b;
		_draw();
	}

	public int _getzoomlevel() {
		return map.fZoom;
	}

	/** Zoom levels 0..19; a change is raised as ZoomLevelChanged. */
	public void _setzoomlevel(int z) {
		z = Math.max(0, Math.min(19, z));
		if (z != map.fZoom) {
			map.fZoom = z;
			raise("ZoomLevelChanged", z);
		}
	}

	public void _setcenterlatlng(comaputilities._tmaplatlng c) {
		map.fCenter = c;
	}

	public void _setcompassdirection(double d) {
	}

	public void _setmap(comaputilities._tmap m) {
		map = m;
	}
}
