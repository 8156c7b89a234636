/*
 * Tests the map page. pinOfTarget draws a line from a home point to DM/BM-001 for one band, checks
 * that the first shape is a line and the fourth an image whose data holds the 2m statistics, and
 * returns the image's file name. The pin test builds a Statistik.db in starter._pfad_karten first
 * and deletes it afterwards. The menu tests confirm the map menu, read the stored OSM keys back
 * through a newly initialised setupservice, and reset the map and remove the OSM rows in finally.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/** The map page. */
class OsmKarteTest extends FxTest {
	@BeforeAll
	static void start() throws Exception {
		startProgram();
	}

	private static String pinOfTarget(String band) throws Exception {
		osm_karte karte = main._page_osm_karte;
		// Keys and values alternate in the array.
		Map m = Common.createMap(new Object[] { "LatVon", 51.0, "LonVon", 10.0, "LatZum", 51.7991, "LonZum", 10.6156,
				"NameLine", "Home nach DM/BM-001", "NameVon", "Ich", "NameZum", "DM/BM-001", "Band", band });
		fx(() -> karte._zeichne_karte_line(m));
		List shapes = karte._fmap.fShapes;
		assertEquals("line", Common.CallSubNew(karte.ba, shapes.Get(0), "getShape_Type"));
		assertEquals("image", Common.CallSubNew(karte.ba, shapes.Get(3), "getShape_Type"));
		// "-" and "4" are the m2 and m2_calls values of the StatistikZum row.
		assertTrue(((String) Common.CallSubNew(karte.ba, shapes.Get(3), "getShape_Data")).contains("2m  : -, 4"));
		String url = ((comaputilities.mapshape) shapes.Get(3)).fShape.fImage.getUrl();
		// Only the file name after the last '/' is returned.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	@Test
	void targetPinFollowsTheStatisticsOfTheBand() throws Exception {
		// The folder may be missing, and the database is opened with the create flag.
		new File(starter._pfad_karten).mkdirs();
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_karten, "Statistik.db", true);
		try {
			sql.ExecNonQuery("CREATE TABLE TimeStamp (ID INTEGER, Datum TEXT, Zeit TEXT)");
			sql.ExecNonQuery2("INSERT INTO TimeStamp VALUES (?, ?, ?), (?, ?, ?)",
					Common.ArrayToList(new Object[] { 1, "01.05.2024", "12:00", 2, "01.05.2024", "12:05" }));
			sql.ExecNonQuery("CREATE TABLE StatistikZum (Berg TEXT, m2 TEXT, m2_calls TEXT, cm70 TEXT, cm70_calls TEXT, "
					+ "cm23 TEXT, cm23_calls TEXT, cm13 TEXT, cm13_calls TEXT)");
			sql.ExecNonQuery2("INSERT INTO StatistikZum VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
					Common.ArrayToList(new Object[] { "DM/BM-001", "-", "4", "X", "7", "5", "1", "", "0" }));
			// 2m "-" is b, 70cm "X" is g
			assertEquals("pin_b_g.png", pinOfTarget("2m"));
			// 23cm "5" is r, 13cm anything else is y
			assertEquals("pin_r_y.png", pinOfTarget("13cm"));
			// 6m has no column in StatistikZum, and its pin is pin_multi.png instead of a
			// two-colour one; 2m is paired with 70cm and 13cm with 23cm.
			assertEquals("pin_multi.png", pinOfTarget("6m"));
		} finally {
			sql.Close();
			// Deleted after closing, so later tests see no statistics.
			new File(starter._pfad_karten, "Statistik.db").delete();
		}
	}

	@Test
	void menuOkStoresTheOsmSettings() throws Exception {
		osm_karte karte = main._page_osm_karte;
		setupservice kvs = main._setuppage._kvs;
		try {
			fx(() -> {
				karte._fcvmap_menuclicked();
				return null;
			});
			// Polls the open windows until the settings dialog shows, then ticks its #showGrid
			// box.
			await(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane) {
						((CheckBox) w.getScene().getRoot().lookup("#showGrid")).setSelected(true);
						return true;
					}
				return false;
			});
			answerDialog("OK");
			// The key is written after the dialog closes, so the test waits for it.
			await(() -> "1".equals(kvs._osm_key.Get("ShowGrid")));
			assertTrue(karte._fcvmap._getshowgrid());
			// A new instance reads the database, proving the values were stored, including the
			// unchanged fShowScale and OfflineMode_Multi.
			setupservice fresh = fx(() -> {
				setupservice s = new setupservice();
				s._initialize(main.ba);
				return s;
			});
			assertEquals("1", fresh._osm_key.Get("ShowGrid"));
			assertEquals("0", fresh._osm_key.Get("fShowScale"));
			assertEquals("4", fresh._osm_key.Get("OfflineMode_Multi"));
		} finally {
			fx(() -> {
				karte._fcvmap._setshowgrid(false);
				// Removing the OSM rows lets later tests start from the defaults again.
				return kvs._removemap("OSM", kvs._osm_key);
			});
		}
	}

	/** A tile mode that no option of the menu names is kept when the menu is confirmed. */
	@Test
	void menuOkKeepsAModeWithoutOption() throws Exception {
		osm_karte karte = main._page_osm_karte;
		setupservice kvs = main._setuppage._kvs;
		try {
			fx(() -> {
				// Set before the menu opens, so the dialog starts from mode 9.
				karte._fcvmap._setofflinemode_multi((byte) 9);
				karte._fcvmap_menuclicked();
				return null;
			});
			answerDialog("OK");
			await(() -> "9".equals(kvs._osm_key.Get("OfflineMode_Multi")));
			assertEquals(9, karte._fcvmap._getofflinemode_multi());
		} finally {
			fx(() -> {
				// 4 is the value menuOkStoresTheOsmSettings expects after confirming.
				karte._fcvmap._setofflinemode_multi((byte) 4);
				return kvs._removemap("OSM", kvs._osm_key);
			});
		}
	}
}
