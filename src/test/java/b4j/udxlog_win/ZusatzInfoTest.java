package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** QSL, locator and name per call, from the main page and the setup page. */
class ZusatzInfoTest extends FxTest {
	/**
	 * Static, so one folder is shared by all tests of the class.
	 */
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
	}

	/** Chooses the kind on the main page, enters call and information and presses a button. */
	static void mainPage(String was, String call, String info, String button) throws Exception {
		fx(() -> {
			b4xmainpage p = b4xpages._mainpage();
			// With both buttons off, the kind is Name.
			p._rb_z_qsl.setSelected(was.equals("QSL"));
			p._rb_z_locator.setSelected(was.equals("Locator"));
			p._txt_call.setText(call);
			p._txt_info.setText(info);
			// The button's click sub is found by name, e.g. _btn_z_get_click.
			return p.getClass().getMethod("_btn_z_" + button + "_click").invoke(p);
		});
	}

	/** What the lookup puts into the main page's information field. */
	static String lookup(String was, String call) throws Exception {
		mainPage(was, call, "", "get");
		// A lookup always writes something, "-" when nothing is found, so this wait ends.
		await(() -> !b4xpages._mainpage()._txt_info.getText().isEmpty());
		return fx(() -> b4xpages._mainpage()._txt_info.getText());
	}

	/** Imports a file of the test folder and returns what the setup page's label then shows. */
	static String importFile(String was, String file) throws Exception {
		fx(() -> {
			// Cleared first so that the wait sees this import's result, not an older one.
			main._setuppage._lbl_zs_result.setText("");
			service_zusatz_info._import(was, dir.toString(), file);
			return null;
		});
		await(() -> !main._setuppage._lbl_zs_result.getText().isEmpty());
		return fx(() -> main._setuppage._lbl_zs_result.getText());
	}

	@Test
	void saveThenLookUpInAnyCase() throws Exception {
		// The call is stored without prefix and suffix and in upper case, so "dl/oe5klm/p" becomes
		// OE5KLM and any case finds it.
		mainPage("Name", "dl/oe5klm/p", "Klaus", "save");
		assertEquals("Klaus", lookup("Name", "Oe5kLm"));
		assertEquals("Klaus", fx(() -> starter._callname.Get("OE5KLM")));
		assertEquals("-", lookup("Name", "DL9ZZZ"));
		// Saving an empty text leaves the call with no entry.
		mainPage("Name", "DL8YYY", "", "save");
		assertEquals("-", lookup("Name", "DL8YYY"));
	}

	@Test
	void importCountsEntriesAndFillsTheMap() throws Exception {
		// A '#' line is a header. Pairs are separated by '=' or ':', and a portable call like
		// OE/DL2BBB/P is stored as DL2BBB.
		Files.writeString(dir.resolve("loc.txt"), "#Call:Locator\nDL1AAA=JO62QM\nOE/DL2BBB/P:JN67\nDL3CCC=\n");
		// the pair with no locator is skipped but counted as good
		assertEquals("Import: 3 gut, 0 fehlerhaft", importFile("Locator", "loc.txt"));
		assertEquals("JN67", fx(() -> starter._callloc.Get("DL2BBB")));
		assertFalse(fx(() -> starter._callloc.ContainsKey("DL3CCC")));
		assertEquals("JO62QM", lookup("Locator", "dl1aaa"));
	}

	@Test
	void exportDeleteDatabaseAndImportRoundTrips() throws Exception {
		mainPage("Name", "DL5NNN", "Nina", "save");
		mainPage("QSL", "DL4DDD", "direkt", "save");
		assertTrue(fx(() -> service_zusatz_info._export("QSL", dir.toString(), "qsl.txt")));
		fx(() -> {
			main._setuppage._rb_zs_qsl.setSelected(true);
			return main._setuppage._btn_zs_deletedb_click();
		});
		// After deleting the QSL database, the lookup finds nothing.
		assertEquals("-", lookup("QSL", "DL4DDD"));
		// only the map of the deleted kind is emptied
		assertTrue(fx(() -> starter._callqsl.getSize() == 0));
		assertEquals("Nina", fx(() -> starter._callname.Get("DL5NNN")));
		assertEquals("Import: 1 gut, 0 fehlerhaft", importFile("QSL", "qsl.txt"));
		assertEquals("direkt", lookup("QSL", "DL4DDD"));
		fx(() -> {
			main._setuppage._rb_zs_qsl.setSelected(false);
			return null;
		});
	}

	@Test
	void deleteCall() throws Exception {
		mainPage("Locator", "DL/DL6EEE/P", "JO40", "save");
		assertEquals("JO40", lookup("Locator", "DL6EEE"));
		// Deleting matches the call regardless of its case, prefix and suffix.
		mainPage("Locator", "dl/dl6eee/p", "", "delete");
		assertEquals("-", lookup("Locator", "DL6EEE"));
		assertFalse(fx(() -> starter._callloc.ContainsKey("DL6EEE")));
	}
}
