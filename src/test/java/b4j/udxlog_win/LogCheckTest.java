package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

/** The log check of the current log, its findings shown in the log view for correction. */
class LogCheckTest extends FxTest {
	/**
	 * Each test gets a fresh folder.
	 */
	@TempDir
	Path dir;
	private String pfad;
	private Object shown;

	@BeforeAll
	static void start() throws Exception {
		startProgram();
	}

	@BeforeEach
	void useDir() throws Exception {
		pfad = main._setuppage._varlogpfad;
		// The check reads UDXLog.db from _varlogpfad, so the folder is switched per test and
		// restored afterwards.
		fx(() -> main._setuppage._varlogpfad = dir.toString());
	}

	@AfterEach
	void restore() throws Exception {
		fx(() -> main._setuppage._varlogpfad = pfad);
	}

	/** Writes UDXLog.db with rows of Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, GMA_Upload. */
	static void writeLog(Path dir, String[]... rows) throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(dir.toString(), "UDXLog.db", true);
		sql.ExecNonQuery(starter._tablegenquery);
		// Eight given values plus six fixed ones fill the 14 placeholders: Send and Recive "59",
		// the rest empty.
		for (String[] r : rows)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, GMA_Upload, Send, Recive,"
					+ " Kommentar, QSL_SND, QSL_SND_Date, QSL_RCV) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					Common.ArrayToList(java.util.stream.Stream.concat(java.util.Arrays.stream(r),
							java.util.stream.Stream.of("59", "59", "", "", "", "")).toArray()));
		sql.Close();
	}

	static String[] qso(String datum, String call, String band, String mode, String vom, String zum) {
		// The time is always 1200, so rows with equal date and call differ only in the given
		// fields.
		return new String[] { datum, "1200", call, band, mode, vom, zum, "" };
	}

	/** The calls of the rows in the log view. */
	static java.util.List<String> calls() throws Exception {
		return fx(() -> {
			java.util.List<String> l = new ArrayList<String>();
			for (String[] r : main._page_logview._tbl_log.getItems())
				l.add(r[3]);
			return l;
		});
	}

	private void startCheck() throws Exception {
		fx(() -> b4xpages._mainpage()._btn_logcheck_click());
		answerDialog("Aktuelles Log");
	}

	/** Waits until the check shows new rows in the view and returns their calls. */
	private java.util.List<String> next() throws Exception {
		logview v = main._page_logview;
		// The lists are compared by identity, so any new list object counts as the next step.
		await(() -> v._btn_weiter.IsInitialized() && v._btn_weiter.getObject().isVisible() && v._tbl_log.getItems() != shown);
		shown = fx(() -> v._tbl_log.getItems());
		return calls();
	}

	private void press(String button) throws Exception {
		logview v = main._page_logview;
		fx(() -> {
			// Löschen deletes the first row of the shown list.
			if (button.equals("Löschen"))
				v._tbl_log.getSelectionModel().select(0);
			(button.equals("Weiter") ? v._btn_weiter : button.equals("Abbruch") ? v._btn_abbruch : v._btn_loeschen)
					.getObject().fire();
			// The list after the press is remembered, so next() waits for a different one.
			return shown = v._tbl_log.getItems();
		});
	}

	/** Reads and closes the summary; the check then closes the log and the view. */
	private String summary() throws Exception {
		String t = dialogText();
		answerDialog("OK");
		// After OK the check closes its database and the view's window.
		await(() -> !logcheck._sql_check.IsInitialized() && !b4xpages._getnativeparent(main._page_logview).stage.isShowing());
		return t;
	}

	private int rows() throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(dir.toString(), "UDXLog.db", false);
		String n = sql.ExecQuerySingleResult("SELECT COUNT(*) FROM log");
		sql.Close();
		return Integer.parseInt(n);
	}

	/** Each list is shown from its first row, each row once; the grouped pass shows the duplicates again. */
	@Test
	void findingsAreShownOneAfterAnotherAndCorrected() throws Exception {
		// Two duplicate pairs, one row without mode, one target equal to the own reference in
		// lower case, and one call ending in '/'.
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240305", "DL5EEE", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240305", "DL5EEE", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240302", "DL2BBB", "2m", "", "DM/BM-001", "DM/SX-001"),
				qso("20240303", "DL3CCC", "70cm", "FM", "DM/BM-001", "dm/bm-001"),
				qso("20240304", "DL4DDD/", "2m", "FM", "DM/BM-001", "DM/SX-001"));
		startCheck();
		assertEquals(java.util.List.of("DL1AAA", "DL1AAA"), next());
		// One of the DL1AAA pair is deleted, which leaves six rows at the end.
		press("Löschen");
		assertEquals(java.util.List.of("DL1AAA"), calls());
		press("Weiter");
		// After the single findings the grouped pass shows DL1AAA once and DL5EEE twice.
		for (java.util.List<String> expected : java.util.List.of(java.util.List.of("DL5EEE", "DL5EEE"), java.util.List.of("DL2BBB"),
				java.util.List.of("DL3CCC"), java.util.List.of("DL4DDD/"), java.util.List.of("DL1AAA"), java.util.List.of("DL5EEE", "DL5EEE"))) {
			assertEquals(expected, next());
			press("Weiter");
		}
		assertEquals("Prüfung ohne Abbruch beendet\n" + dir + "; UDXLog.db", summary());
		assertEquals(6, rows());
		// The filter is reset once the check ends.
		assertEquals("", starter._varfilter);
	}

	/** One duplicate and 49 rows without mode, 50 findings: Abbruch ends the check before the other passes. */
	@Test
	void abortEndsTheCheck() throws Exception {
		// 51 rows: one duplicate pair and 49 rows without mode.
		String[][] log = new String[51][];
		log[0] = qso("20240301", "DL1AAA", "2m", "FM", "Brocken", "Fichtelberg");
		log[1] = qso("20240301", "DL1AAA", "2m", "FM", "Brocken", "Fichtelberg");
		for (int i = 2; i < log.length; i++)
			log[i] = qso("20240302", "DL" + i + "BBB", "2m", "", "Brocken", "Fichtelberg");
		writeLog(dir, log);
		startCheck();
		assertEquals(2, next().size());
		press("Abbruch");
		assertEquals("Prüfung abgebrochen", summary());
		// After Abbruch all 51 rows are still there.
		assertEquals(51, rows());
	}

	/** Each file of a run gets exactly one result: an old log without the column Kommentar fails, the next one is corrected. */
	@Test
	void eachFileGetsOneResult() throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(dir.toString(), "alt.db", true);
		// This log table has no Kommentar column.
		sql.ExecNonQuery("CREATE TABLE log (id INTEGER PRIMARY KEY, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,"
				+ " Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT)");
		sql.Close();
		writeLog(dir, qso("20240302", "DL2BBB", "2m", "", "DM/BM-001", "DM/SX-001"));
		// Keys give the order of the files; each value is {folder, file name}.
		anywheresoftware.b4a.objects.collections.Map files = Common.createMap(new Object[] { 0,
				new String[] { dir.toString(), "alt.db" }, 1, new String[] { dir.toString(), "UDXLog.db" } });
		try {
			fx(() -> {
				// as LogCheck_start does after the files are chosen
				logcheck._varchecklogrun = true;
				logcheck._l_0.Initialize();
				logcheck._l_err.Initialize();
				logcheck._l_suc.Initialize();
				logcheck._poslogcheck = 0;
				logcheck._poslogcheckfile = 0;
				return logcheck._runlogcheck(files);
			});
			// the view shows the current log while alt.db is checked; its row counts once the check of UDXLog.db shows it
			await(() -> logcheck._l_err.getSize() == 1);
			// The current items are remembered, so next() waits for the list of the UDXLog.db
			// check.
			shown = fx(() -> main._page_logview._tbl_log.getItems());
			assertEquals(java.util.List.of("DL2BBB"), next());
			press("Weiter");
			// Each of the two files ends in exactly one of the three result lists.
			await(() -> logcheck._l_0.getSize() + logcheck._l_err.getSize() + logcheck._l_suc.getSize() == 2
					&& !logcheck._sql_check.IsInitialized());
			assertEquals(java.util.List.of(dir + "; alt.db"), logcheck._l_err.getObject());
			assertEquals(java.util.List.of(dir + "; UDXLog.db"), logcheck._l_suc.getObject());
			assertEquals(0, logcheck._l_0.getSize());
		} finally {
			fx(() -> {
				logcheck._varchecklogrun = false;
				return b4xpages._closepage(main._page_logview);
			});
		}
	}

	@Test
	void cleanLogGivesTheCleanResult() throws Exception {
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240302", "DL2BBB", "2m", "SSB", "DM/BM-001", "DM/TH-001"));
		startCheck();
		String t = summary();
		// In a clean log nothing is shown for correction; the summary comes straight away.
		assertTrue(t.startsWith("Keine Fehler gefunden") && t.endsWith(dir + "; UDXLog.db"), t);
	}

	@Test
	void referencesInAnotherOrderAreFoundByTheirTypes() throws Exception {
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001 ;DLFF-0001", "DM/TH-001"),
				qso("20240301", "DL1AAA", "2m", "FM", "dlff-0001, DM/BM-001", "DM/TH-001"));
		startCheck();
		assertEquals(2, next().size());
		// Each reference is matched on its own with LIKE, which in SQLite ignores ASCII case, so a
		// different order or case still matches. The double space is part of the expected text.
		assertEquals("Datum = '20240301' AND Call LIKE 'DL1AAA' AND vomBerg  LIKE '%DLFF-0001%' AND zumBerg LIKE '%DM/TH-001%'",
				starter._varfilter);
		press("Weiter");
		summary();
	}
}
