/*
 * Tests what starter builds at the program's start: the mountain, call, prefix, locator and mode
 * lists, the call database trimmed by _start_genlisten, the call list taken from the internal,
 * external or automatic source, and the window positions kept in _windowposm. Tests that change
 * the setup page save the internal sources again at their end.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.SQL;

/** The lists built at the program's start, and the window geometry. */
class StartTest extends FxTest {
	@BeforeAll
	static void start() throws Exception {
		startProgram();
	}

	@Test
	void startBuildsTheLists() throws Exception {
		// The first mountain entry joins reference and name with ';'.
		assertEquals("Bergliste, Vers. 3.2", starter._vers_bergliste);
		assertEquals("DM/BM-001;Brocken", starter._liste_berge.Get(0));
		assertTrue(starter._liste2.IndexOf("OE5KLM") >= 0);
		assertTrue(starter._varrefprefix_2.IndexOf("DL") >= 0);
		assertTrue(starter._varrefprefix_3_b.IndexOf("W4A") >= 0);
		assertEquals("JO51HT", starter._liste_gma.Get("DM/BM-001"));
		assertEquals("PH", starter._mode_cbr.Get("SSB"));
		assertEquals("Datum", starter._colnamealias[0]);
		SQL calls = new SQL();
		calls.InitializeSQLite(starter._pfad_service, "calls.db", false);
		assertEquals("DL1ABC", calls.ExecQuerySingleResult2("SELECT Call FROM Calls WHERE Call = ?", Common.ArrayToList(new Object[] { "DL1ABC" })));
		calls.Close();
	}

	@Test
	void secondStartTrimsTheCallDatabase() throws Exception {
		SQL calls = new SQL();
		calls.InitializeSQLite(starter._pfad_service, "calls.db", false);
		// 400 days in milliseconds is 34,560,000,000, beyond int range, hence the long 400L.
		long old = DateTime.getNow() - 400L * 24 * 3600 * 1000;
		// Columns are call, time, counter and a flag: OLD1 is old with flag 0, KEEP1 old with flag
		// 1, BUSY1 new with counter 25.
		calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] { "OLD1", old, 3, 0 }));
		calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] { "KEEP1", old, 3, 1 }));
		calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] { "BUSY1", DateTime.getNow(), 25, 0 }));
		fx(() -> starter._start_genlisten());
		// The old entry with flag 0 is deleted, the one with flag 1 is kept, and BUSY1's counter
		// comes back as 10.
		assertNull(calls.ExecQuerySingleResult2("SELECT Call FROM Calls WHERE Call = ?", Common.ArrayToList(new Object[] { "OLD1" })));
		assertEquals("KEEP1", calls.ExecQuerySingleResult2("SELECT Call FROM Calls WHERE Call = ?", Common.ArrayToList(new Object[] { "KEEP1" })));
		assertEquals("10", calls.ExecQuerySingleResult2("SELECT Counter FROM Calls WHERE Call = ?", Common.ArrayToList(new Object[] { "BUSY1" })));
		calls.Close();
	}

	@Test
	void callListComesFromTheChosenSource() throws Exception {
		setuppage p = main._setuppage;
		// The external list is read from Listen/callliste.txt under the log path.
		Path listen = Files.createDirectories(Paths.get(p._varlogpfad, "Listen"));
		Files.writeString(listen.resolve("callliste.txt"), "DK0EXT\nDL9EXT\n");
		fx(() -> {
			p._rb_callliste_extern.setSelected(true);
			p._btn_save_click();
			return starter._start_genlisten();
		});
		// The list holds the file's lines in order.
		assertEquals("[DK0EXT, DL9EXT]", starter._liste2.getObject().toString());
		SQL calls = new SQL();
		calls.InitializeSQLite(starter._pfad_service, "calls.db", false);
		// DL7AUTO with counter 7 gets into the automatic list; DL3LOW with counter 3 does not.
		calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] { "DL7AUTO", DateTime.getNow(), 7, 0 }));
		calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[] { "DL3LOW", DateTime.getNow(), 3, 0 }));
		calls.Close();
		fx(() -> {
			p._rb_callliste_auto.setSelected(true);
			p._btn_save_click();
			return starter._start_genlisten();
		});
		assertTrue(starter._liste2.IndexOf("DL7AUTO") >= 0);
		assertEquals(-1, starter._liste2.IndexOf("DL3LOW"));
		// Switching to the automatic source drops the external entries.
		assertEquals(-1, starter._liste2.IndexOf("DK0EXT"));
		fx(() -> {
			p._rb_callliste_intern.setSelected(true);
			return p._btn_save_click();
		});
	}

	@Test
	void windowGeometryIsRestoredAndPulledOnScreen() throws Exception {
		fx(() -> {
			Form f = new Form();
			f.Initialize("", 300, 200);
			f.Show();
			f.setWindowLeft(40);
			f.setWindowTop(30);
			f.setWindowWidth(320);
			f.setWindowHeight(240);
			// Saved under "Test Win" and found under "Test_Win", so the space becomes '_' in the
			// key.
			starter._formtomap_save(f, "Test Win");
			Form g = new Form();
			g.Initialize("", 100, 100);
			g.Show();
			starter._setformfrommap(starter._windowposm, g, "Test_Win");
			assertEquals(40, g.getWindowLeft());
			assertEquals(320, g.getWindowWidth());
			// A left edge of -5000 lies off the screen; it is pulled to 0 while the top 30 stays.
			starter._formtomap_save2(-5000, 30, 240, 320, "Off Win");
			starter._setformfrommap(starter._windowposm, g, "Off_Win");
			assertEquals(0, g.getWindowLeft());
			assertEquals(30, g.getWindowTop());
			f.Close();
			g.Close();
			return null;
		});
	}

	@Test
	void setupPageKeepsItsValues() throws Exception {
		setuppage p = main._setuppage;
		fx(() -> {
			p._box_setup_lat.setText("51.5");
			p._box_setup_lon.setText("10.8");
			p._rb_listen_extern.setSelected(true);
			p._btn_save_click();
			p._box_setup_lat.setText("");
			p._rb_listen_intern.setSelected(true);
			// Appearing reloads the saved values, so the cleared latitude and the unsaved "intern"
			// choice are replaced.
			return p._b4xpage_appear();
		});
		assertEquals("51.5", p._box_setup_lat.getText());
		assertTrue(p._rb_listen_extern.getSelected());
		setupservice s = fx(() -> {
			setupservice n = new setupservice();
			n._initialize(main.ba);
			return n;
		});
		// A new instance reads Setup_Lon from the database, proving it was stored.
		assertEquals("10.8", s._setupkey.Get("Setup_Lon"));
		fx(() -> {
			p._rb_listen_intern.setSelected(true);
			return p._btn_save_click();
		});
	}
}
