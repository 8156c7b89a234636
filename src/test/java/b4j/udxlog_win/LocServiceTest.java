/*
 * Tests locator checks, conversions and distance in loc_service, and the search order of
 * _searchloc. start adds a test summit row to BergePos.db, creating the table if needed, and end
 * deletes it. The last test feeds home and target positions through the setup page and main page
 * and checks the distance label, the map and the profile page. It then clears them with an unknown
 * target.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

/** Locator, distance and position. */
class LocServiceTest extends FxTest {
	static final String BERG = "DM/HE-777;Testkuppe";

	@BeforeAll
	static void start() throws Exception {
		startProgram();
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
		// The table is created if absent, so the test also runs on a fresh user.home.
		sql.ExecNonQuery("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, "
				+ "Cmt TEXT, Loc Text, Ele Text)");
		sql.ExecNonQuery2("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES (?, ?, ?, ?, ?, ?)",
				Common.ArrayToList(new Object[] { BERG, "51.5", "14.2", "Testkuppe", "JO71CM", "420" }));
		sql.Close();
	}

	@AfterAll
	static void end() throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_service, "BergePos.db", false);
		// Deletes by Berg, so only the test row goes and other Berge rows stay.
		sql.ExecNonQuery2("DELETE FROM Berge WHERE Berg = ?", Common.ArrayToList(new Object[] { BERG }));
		sql.Close();
	}

	@Test
	void locatorCheck() throws Exception {
		assertTrue(loc_service._chkloc("JO51HT"));
		assertTrue(loc_service._chkloc("jo51ht"));
		// Only six-character locators pass, in either case; empty, five and eight characters fail.
		assertFalse(loc_service._chkloc(""));
		assertFalse(loc_service._chkloc("JO51H"));
		assertFalse(loc_service._chkloc("JO51HT44"));
	}

	@Test
	void positionToLocatorAndBack() throws Exception {
		Map loc = loc_service._latlon2loc(51.7991, 10.6156);
		assertEquals("JO51HT", loc.Get("norm"));
		assertTrue(((String) loc.Get("fine")).startsWith("JO51HT"));
		assertEquals(10, ((String) loc.Get("fine")).length());
		Map pos = loc_service._loc2latlon("JO51HT");
		// _loc2latlon returns the subsquare's centre: J,5,H gives 10°35', plus half of 5' is
		// 10.625; O,1,T gives 51°47.5', plus half of 2.5' is 51.8125.
		assertEquals(10.625, (Double) pos.Get("l"), 1e-9);
		assertEquals(51.8125, (Double) pos.Get("b"), 1e-9);
	}

	@Test
	void distanceBetweenLocators() throws Exception {
		// one degree of longitude on the equator is 111.32 km: rounded 111, with a_int abrunden + 1
		assertEquals(111.0, loc_service._getdistloc("JJ00AA", "JJ00MA", false));
		assertEquals(112.0, loc_service._getdistloc("JJ00AA", "JJ00MA", true));
	}

	@Test
	void searchInDatabaseThenGmaListThenLocator() throws Exception {
		// The full "reference;name" text is found in BergePos.db, so FoundInDB is true and lat is
		// the stored text.
		Map m = fx(() -> loc_service._searchloc(BERG));
		assertEquals("JO71CM", m.Get("loc"));
		assertEquals("51.5", m.Get("lat"));
		assertEquals(true, m.Get("FoundInDB"));
		// An entry only in starter._liste_gma is used when the database has none; finally removes
		// it even if the search throws.
		starter._liste_gma.Put("DM/TT-888", "JO62QM");
		try {
			m = fx(() -> loc_service._searchloc("DM/TT-888;Nur in der Liste"));
		} finally {
			starter._liste_gma.getObject().remove("DM/TT-888");
		}
		assertEquals("JO62QM", m.Get("loc"));
		// The list gives only the locator, so lat is JO62QM's centre: 50+2+12·2.5' = 52.5°, plus
		// 1.25' ≈ 52.5208.
		assertEquals(52.5208, (Double) m.Get("lat"), 1e-4);
		assertEquals(false, m.Get("FoundInDB"));
		m = fx(() -> loc_service._searchloc("JN58TD"));
		assertEquals("JN58TD", m.Get("loc"));
		assertEquals(11.625, (Double) m.Get("lon"), 1e-9);
		// Text that is neither stored, listed nor a locator gives a map without "loc".
		assertFalse(fx(() -> loc_service._searchloc("Nirgendwo")).ContainsKey("loc"));
	}

	@Test
	void setLocStatusDrawsMapAndProfileOrClearsThem() throws Exception {
		b4xmainpage mp = b4xpages._mainpage();
		try {
			fx(() -> {
				main._setuppage._box_setup_lat.setText("51.0");
				main._setuppage._box_setup_lon.setText("10.0");
				mp._lbl_vomberg.setText("");
				mp._lbl_zumberg.setText(BERG);
				mp._view_karte.getObject().setSelected(true);
				mp._view_profil.getObject().setSelected(true);
				// Home comes from the setup boxes (51.0, 10.0 → JO51AA) because vomBerg is empty.
				loc_service._setlocstatus();
				return null;
			});
			// the target lies east of home, 297.8 km away
			assertEquals("297.8km, 78°", fx(() -> mp._lbl_dist.getText()));
			osm_karte karte = main._page_osm_karte;
			assertEquals(4, karte._fmap.fShapes.getSize());
			assertEquals(8, (int) fx(() -> karte._getzoomlevel_dist(297.8, 0)));
			// the target sits 35 px below its tile's top edge, so the map goes one level out
			assertEquals(7, karte._fcvmap._getzoomlevel());
			streckenprofil profil = main._page_streckenprofil;
			assertEquals(297.8, profil._strecke);
			assertEquals(78, profil._winkel);
			assertEquals("JO51AA - JO71CM: 297.8 km, 78°", fx(() -> profil._lbl_chart.getText()));

			fx(() -> {
				mp._lbl_zumberg.setText("XY1");
				loc_service._setlocstatus();
				return null;
			});
			// An unknown target clears the distance label, the map shapes and the profile label.
			assertEquals("", fx(() -> mp._lbl_dist.getText()));
			assertEquals(0, karte._fmap.fShapes.getSize());
			assertEquals("", fx(() -> profil._lbl_chart.getText()));
		} finally {
			fx(() -> {
				main._setuppage._box_setup_lat.setText("");
				main._setuppage._box_setup_lon.setText("");
				mp._lbl_zumberg.setText("");
				mp._view_karte.getObject().setSelected(false);
				mp._view_profil.getObject().setSelected(false);
				// The finally block empties the boxes and switches off both views, so later tests
				// start without a home, a target or an open profile page.
				return b4xpages._closepage(main._page_streckenprofil);
			});
		}
	}
}
