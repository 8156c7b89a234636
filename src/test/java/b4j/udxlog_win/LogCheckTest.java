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

/** J6: the log check of the current log, its findings shown in the log view for correction. */
class LogCheckTest extends FxTest {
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
		for (String[] r : rows)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Band, Mode, vomBerg, zumBerg, GMA_Upload, Send, Recive,"
					+ " Kommentar, QSL_SND, QSL_SND_Date, QSL_RCV) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					Common.ArrayToList(java.util.stream.Stream.concat(java.util.Arrays.stream(r),
							java.util.stream.Stream.of("59", "59", "", "", "", "")).toArray()));
		sql.Close();
	}

	static String[] qso(String datum, String call, String band, String mode, String vom, String zum) {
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
		await(() -> v._btn_weiter.IsInitialized() && v._btn_weiter.getObject().isVisible() && v._tbl_log.getItems() != shown);
		shown = fx(() -> v._tbl_log.getItems());
		return calls();
	}

	private void press(String button) throws Exception {
		logview v = main._page_logview;
		fx(() -> {
			if (button.equals("Löschen"))
				v._tbl_log.getSelectionModel().select(0);
			(button.equals("Weiter") ? v._btn_weiter : button.equals("Abbruch") ? v._btn_abbruch : v._btn_loeschen)
					.getObject().fire();
			return shown = v._tbl_log.getItems();
		});
	}

	/** Reads and closes the summary; the check then closes the log and the view. */
	private String summary() throws Exception {
		String t = dialogText();
		answerDialog("OK");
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

	@Test
	void findingsAreShownOneAfterAnotherAndCorrected() throws Exception {
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240302", "DL2BBB", "2m", "", "DM/BM-001", "DM/SX-001"),
				qso("20240303", "DL3CCC", "70cm", "FM", "DM/BM-001", "dm/bm-001"),
				qso("20240304", "DL4DDD/", "2m", "FM", "DM/BM-001", "DM/SX-001"));
		startCheck();
		assertEquals(java.util.List.of("DL1AAA", "DL1AAA"), next());
		press("Löschen");
		assertEquals(java.util.List.of("DL1AAA"), calls());
		press("Weiter");
		assertEquals(java.util.List.of("DL2BBB"), next());
		press("Weiter");
		assertEquals(java.util.List.of("DL3CCC"), next());
		press("Weiter");
		assertEquals(java.util.List.of("DL4DDD/"), next());
		press("Löschen");
		press("Weiter");
		assertEquals("Prüfung ohne Abbruch beendet\n" + dir + "; UDXLog.db", summary());
		assertEquals(3, rows());
		assertEquals("", starter._varfilter);
	}

	@Test
	void abortEndsTheCheck() throws Exception {
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "Brocken", "Fichtelberg"),
				qso("20240301", "DL1AAA", "2m", "FM", "Brocken", "Fichtelberg"));
		startCheck();
		assertEquals(2, next().size());
		press("Abbruch");
		assertEquals("Prüfung abgebrochen", summary());
		assertEquals(2, rows());
	}

	@Test
	void cleanLogGivesTheCleanResult() throws Exception {
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001", "DM/TH-001"),
				qso("20240302", "DL2BBB", "2m", "SSB", "DM/BM-001", "DM/TH-001"));
		startCheck();
		String t = summary();
		assertTrue(t.startsWith("Keine Fehler gefunden") && t.endsWith(dir + "; UDXLog.db"), t);
	}

	@Test
	void referencesInAnotherOrderAreFoundByTheirTypes() throws Exception {
		writeLog(dir, qso("20240301", "DL1AAA", "2m", "FM", "DM/BM-001 ;DLFF-0001", "DM/TH-001"),
				qso("20240301", "DL1AAA", "2m", "FM", "dlff-0001, DM/BM-001", "DM/TH-001"));
		startCheck();
		assertEquals(2, next().size());
		assertEquals("Datum = '20240301' AND Call LIKE 'DL1AAA' AND vomBerg  LIKE '%DLFF-0001%' AND zumBerg LIKE '%DM/TH-001%'",
				starter._varfilter);
		press("Weiter");
		summary();
	}
}
