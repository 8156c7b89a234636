/*
 * Tests the settings store created at the program's start. fresh() builds and initialises a new
 * setupservice on the FX thread, so each read through it comes from the database and shows what
 * was really saved, removed or cleared.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.SQL;

/** The settings store behind the setup page. */
class SetupServiceTest extends FxTest {
	@BeforeAll
	static void start() throws Exception {
		startProgram();
	}

	private static setupservice fresh() throws Exception {
		return fx(() -> {
			setupservice s = new setupservice();
			s._initialize(main.ba);
			return s;
		});
	}

	@Test
	void startCreatesTheTablesAndDefaultQrgs() throws Exception {
		setupservice kvs = main._setuppage._kvs;
		SQL sql = new SQL();
		// Opened without the create flag: the database must already exist in _fold.
		sql.InitializeSQLite(kvs._fold, "Setup_UDX.db", false);
		// The four tables Setup, QRG, SBW and OSM must all exist; the count comes back as the text
		// "4".
		assertEquals("4", sql.ExecQuerySingleResult2("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name IN (?, ?, ?, ?)",
				Common.ArrayToList(new Object[] { "table", "Setup", "QRG", "SBW", "OSM" })));
		sql.Close();
		assertEquals("145425", kvs._qrg_key.Get("fm_2m"));
		assertEquals("2320200", kvs._qrg_key.Get("ssb_13cm"));
	}

	@Test
	void savedKeyIsReadBackAndRemoved() throws Exception {
		setupservice kvs = main._setuppage._kvs;
		fx(() -> {
			kvs._setupkey.Put("Test_Key", "42");
			return kvs._savesetup();
		});
		assertEquals("42", fresh()._setupkey.Get("Test_Key"));
		// A map with the key of the row to remove.
		Map m = Common.createMap(new Object[] { "Test_Key", "" });
		fx(() -> kvs._removemap("setup", m));
		assertFalse(fresh()._setupkey.ContainsKey("Test_Key"));
	}

	@Test
	void copyIntoAFolderOrFailing(@org.junit.jupiter.api.io.TempDir Path dir) throws Exception {
		setupservice kvs = main._setuppage._kvs;
		fx(() -> kvs._copykvs_file(dir.toString()));
		assertTrue(setup._kvs_save);
		assertTrue(Files.exists(dir.resolve("Setup_UDX.db")));
		// Copying into a folder that does not exist sets _kvs_save to false and leaves an error
		// text.
		fx(() -> kvs._copykvs_file(dir.resolve("missing").toString()));
		assertFalse(setup._kvs_save);
		assertFalse(setup._kvs_save_err.isEmpty());
	}

	@Test
	void clearTablesLeavesOnlyTheDefaults() throws Exception {
		setupservice kvs = main._setuppage._kvs;
		fx(() -> {
			kvs._qrg_key.Put("fm_2m", "144500");
			kvs._savesetupmap("QRG", kvs._qrg_key);
			kvs._setupkey.Put("Clear_Key", "1");
			kvs._savesetup();
			kvs._cleartabels();
			return null;
		});
		// The setup map is emptied only after clearing finishes, so the test waits for it.
		await(() -> !kvs._setupkey.ContainsKey("Clear_Key"));
		setupservice after = fresh();
		assertEquals(0, after._setupkey.getSize());
		// The 144500 saved before clearing is replaced by the default 145425.
		assertEquals("145425", after._qrg_key.Get("fm_2m"));
	}
}
