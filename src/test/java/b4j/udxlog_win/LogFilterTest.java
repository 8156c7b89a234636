/*
 * Tests the log filter page against a five-QSO log written into a temporary folder. Before each
 * test the setup's log path is pointed at that folder, the log view is shown and its filter button
 * opens the page; after each test the filter is cleared, the page cancelled, the view's filter
 * switch turned off and the old path restored. Tests pick combo items through choose, then compare
 * starter._varfilter, the narrowed item lists and the calls the view shows.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;
import static b4j.udxlog_win.LogCheckTest.qso;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import anywheresoftware.b4a.BA;

/** The log filter page, opened from the log view and applied to it. */
class LogFilterTest extends FxTest {
	@TempDir
	Path dir;
	/**
	 * The log path from before the test, put back in close() because the setup page's field is
	 * shared by every test of the program.
	 */
	private String pfad;
	private tablogfilter f;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
	}

	@BeforeEach
	void openFilter() throws Exception {
		// Mode is empty here, so this is the only QSO that the "leer" mode choice keeps.
		String[] upload = qso("20240305", "DL5EEE", "2m", "", "DM/SX-001", "DM/BM-001");
		// Index 7 carries the upload mark; the "_E" ending is what
		// emptyModeAndUploadMarkAreFiltered filters on.
		upload[7] = "20240306_E";
		LogCheckTest.writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240302", "DL2BBB", "2m", "SSB", "DM/BM-001", "DM/SX-001"),
				qso("20240303", "DL3CCC", "2m;70cm", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240304", "DL4DDD", "2m", "FM", "DM/TH-001", "DM/BM-001"), upload);
		// Read before fx changes the field, so the value saved is the one to restore.
		pfad = main._setuppage._varlogpfad;
		fx(() -> {
			main._setuppage._varlogpfad = dir.toString();
			b4xpages._showpage("Logview Page");
			return main._page_logview._btn_filter_click();
		});
		f = main._page_logfilter;
	}

	@AfterEach
	void close() throws Exception {
		fx(() -> {
			// Clearing the filter and switching the view's filter off keeps the next test from
			// starting with a filtered view.
			f._btn_clearfilter_click();
			f._btn_cancel_click();
			main._page_logview._switch_filter._setvalue(false);
			b4xpages._closepage(main._page_logview);
			return main._setuppage._varlogpfad = pfad;
		});
	}

	/** Selects an item as the user does, with the event that the combo box raises. */
	private void choose(String event, b4xcombobox spn, String item) throws Exception {
		fx(() -> {
			spn._setselectedindex(spn._indexof(item));
			// The selected index is passed as the event's only parameter.
			return BA.of(f).raiseEvent2(null, false, event + "_SelectedIndexChanged", false, spn._getselectedindex());
		});
	}

	private List<String> items(b4xcombobox spn) throws Exception {
		return fx(() -> {
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < spn._getsize(); i++)
				l.add(spn._getitem(i));
			return l;
		});
	}

	@Test
	void selectionsBuildTheFilterNarrowTheListsAndFilterTheView() throws Exception {
		// Newest date first, with a blank entry ahead of them; dates show as dd.MM.yyyy while the
		// filter text uses yyyyMMdd.
		assertEquals(List.of("", "05.03.2024", "04.03.2024", "03.03.2024", "02.03.2024", "01.03.2024"),
				items(f._spn_datum));
		choose("spn_Datum", f._spn_datum, "02.03.2024");
		await(() -> starter._varfilter.contains("Datum"));
		choose("spn_flt_von", f._spn_flt_von, ">=");
		choose("spn_vomBerg", f._spn_vomberg, "DM/BM-001");
		// Traced: vomBerg starting with DM/BM-001 keeps 0301, 0302 and 0303, and Datum>='20240302'
		// drops 0301, leaving DL2BBB and DL3CCC.
		assertEquals("(vomBerg LIKE 'DM/BM-001%'  AND Datum>='20240302' )", starter._varfilter);
		// Choosing ">=" for the start sets the end comparison to "<=".
		assertEquals("<=", f._spn_flt_bis._getselecteditem());
		assertEquals(List.of("", "DL2BBB", "DL3CCC"), items(f._spn_call));
		// Only the targets of the two remaining QSOs are left, followed by the fixed entries.
		assertEquals(List.of("", "DM/SX-001", "DM/TH-001", "*", "leer", "nicht leer"), items(f._spn_zumberg));
		fx(() -> f._btn_anwenden_click());
		assertEquals(List.of("DL2BBB", "DL3CCC"), LogCheckTest.calls());
		fx(() -> f._btn_clearfilter_click());
		assertEquals("", starter._varfilter);
		fx(() -> f._btn_anwenden_click());
		// With the filter text empty, all five QSOs come back.
		assertEquals(5, LogCheckTest.calls().size());
	}

	/** A band entry with ';' is an OR group of its bands inside the group of all conditions. */
	@Test
	void severalBandsWithADate() throws Exception {
		choose("spn_Datum", f._spn_datum, "03.03.2024");
		await(() -> starter._varfilter.contains("Datum"));
		choose("spn_flt_von", f._spn_flt_von, ">=");
		choose("spn_Band", f._spn_band, "2m;70cm");
		assertEquals("((Band='2m' OR Band='70cm')  AND Datum>='20240303' )", starter._varfilter);
		// DL3CCC's band "2m;70cm" equals neither '2m' nor '70cm', so only DL4DDD and DL5EEE remain
		// from 0303 on.
		assertEquals(List.of("", "DL4DDD", "DL5EEE"), items(f._spn_call));
	}

	@Test
	void emptyModeAndUploadMarkAreFiltered() throws Exception {
		choose("spn_Mode", f._spn_mode, "leer");
		fx(() -> {
			f._spn_gma_upload._setselectedindex(f._spn_gma_upload._indexof("_E"));
			return f._btn_anwenden_click();
		});
		// The upload choice raises no event and is read when Anwenden is clicked; it stands
		// outside the parenthesised group.
		assertEquals("(Mode ='' ) AND  GMA_Upload LIKE '%_E'", starter._varfilter);
		assertEquals(List.of("DL5EEE"), LogCheckTest.calls());
	}

	@Test
	void filterHelpListsItsRows() throws Exception {
		fx(() -> {
			f._btn_bzb_filter_hlp_click();
			return null;
		});
		String t = dialogText();
		// Only the start and end of the help text are checked.
		assertTrue(t.startsWith("Bzb-Filter: zeigt QSOs") && t.endsWith("nicht leer : nur Berg-zu-Berg-QSOs\t-"), t);
		answerDialog("o.K.");
	}
}
