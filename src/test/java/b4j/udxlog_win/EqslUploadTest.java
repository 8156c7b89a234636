/*
 * Checks the eQSL upload from the main page against a local HTTP server. useLog builds a fresh
 * SQLite log in the cached log folder and makes it the current log through Setup_LogDatei.
 * accounts fills both eQSL account boxes and saves them through the setup page's own save button,
 * and upload presses the main page's eQSL button and returns the text of the result box. Results
 * count as added or as duplicates across repeated uploads.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

/** eQSL upload of the current log from the main page, against the stand-in import form. */
class EqslUploadTest extends FxTest {
	@BeforeAll
	static void start() throws Exception {
		startProgram();
		System.setProperty(httpjob.SERVER_PROPERTY, "http://127.0.0.1:" + stubservers.start(0));
	}

	@AfterAll
	static void defaultLog() throws Exception {
		// Removing the key leaves the program on its default log after these tests.
		fx(() -> main._setuppage._kvs._setupkey.getObject().remove("Setup_LogDatei"));
	}

	/** The current log: QSOs {call, vomBerg}, one minute apart. */
	static void useLog(String name, java.util.List<String[]> qsos) throws Exception {
		java.io.File dir = new java.io.File(main._setuppage._varlogpfad);
		dir.mkdirs();
		// The old file is deleted first, so the log holds only the given QSOs.
		new java.io.File(dir, name).delete();
		SQL sql = new SQL();
		sql.InitializeSQLite(dir.getPath(), name, true);
		sql.ExecNonQuery(starter._tablegenquery);
		// Times count minutes from 00:00, so QSO 61 gets "01:01".
		for (int i = 0; i < qsos.size(); i++)
			sql.ExecNonQuery2("INSERT INTO log (Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg) VALUES (?,?,?,?,?,?,?,?)",
					Common.ArrayToList(new Object[] { "20240315", String.format("%02d:%02d", i / 60, i % 60), qsos.get(i)[0], "59", "57", "2m", "FM", qsos.get(i)[1] }));
		sql.Close();
		// Runs on the FX thread, like every other access to the settings store.
		fx(() -> main._setuppage._kvs._setupkey.Put("Setup_LogDatei", name));
	}

	static void accounts(String homePw) throws Exception {
		fx(() -> {
			main._setuppage._box_eqsl_user_1.setText("DL1ABC");
			main._setuppage._box_eqsl_pw_1.setText(homePw);
			main._setuppage._box_eqsl_user_2.setText("DL1ABC/P");
			main._setuppage._box_eqsl_pw_2.setText("port456");
			// Saving also writes every other box of the setup page back into the store.
			return main._setuppage._btn_save_click();
		});
	}

	/** The text of the next message box, which is then closed. */
	static String nextDialog() throws Exception {
		String text = dialogText();
		answerDialog("OK");
		return text;
	}

	static String upload() throws Exception {
		fx(() -> b4xpages._mainpage()._btn_eqsl_click());
		return nextDialog();
	}

	@Test
	void homeAndPortableQsosGoUpOnceThenAsDups() throws Exception {
		useLog("eqsl5.db", java.util.List.of(new String[] { "DK1AA", "" }, new String[] { "DK2AA", null },
				new String[] { "DK3AA", "" }, new String[] { "DK4AA", "DL/AM-001" }, new String[] { "DK5AA", "DL/AM-001" }));
		accounts("home123");
		String first = upload();
		// Five QSOs, three home ones (empty or null vomBerg) and two with a reference, are all
		// added on the first upload.
		assertTrue(first.contains("Add Success: 5") && first.contains("Dups: 0"), first);
		String again = upload();
		// The same log sent again comes back as five duplicates.
		assertTrue(again.contains("Add Success: 0") && again.contains("Dups: 5"), again);
	}

	@Test
	void wrongPasswordEndsWithTheErrorLineAndSkipsThePortableList() throws Exception {
		useLog("eqsl_pw.db", java.util.List.of(new String[] { "DF1BB", "" }, new String[] { "DF2BB", "DM/BW-001" }));
		accounts("falsch");
		String text = upload();
		// With the wrong home password the result ends with the localized error line and nothing
		// is added.
		assertTrue(text.endsWith(main._loc._localize("txt_UserPass_err")), text);
		assertTrue(text.contains("Add Success: 0"), text);
	}

	@Test
	void qsosGoUpInChunksOf200() throws Exception {
		java.util.List<String[]> qsos = new ArrayList<String[]>();
		for (int i = 0; i < 250; i++)
			qsos.add(new String[] { "DC" + i + "CC", "" });
		useLog("eqsl250.db", qsos);
		accounts("home123");
		java.util.List<String> progress = new CopyOnWriteArrayList<String>();
		fx(() -> {
			b4xpages._mainpage()._btn_eqsl_click();
			// The listener is attached in the same FX task as the click, so it is in place before
			// any later progress text.
			servicemodul._proglabel.textProperty().addListener((o, a, n) -> progress.add(n));
			return "";
		});
		String text = nextDialog();
		assertTrue(text.contains("Add Success: 250"), text);
		// 250 QSOs go up as 0-200 and then 200-250.
		assertTrue(progress.stream().anyMatch(t -> t.endsWith("QSO 0 - 200/250")), progress.toString());
		assertTrue(progress.stream().anyMatch(t -> t.endsWith("QSO 200 - 250/250")), progress.toString());
	}
}
