/*
 * Drives the reference buttons of the setup page and get_gma_refs directly, then checks the Berge
 * rows in BergePos.db. setupButton waits until the result label starts with the expected text. row
 * reads a row back by its Cmt.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.SQL;

/** Reference data from the stand-in reference service into BergePos.db. */
class GmaRefsTest extends FxTest {
	@BeforeAll
	static void start() throws Exception {
		startProgram();
		System.setProperty(httpjob.SERVER_PROPERTY, "http://127.0.0.1:" + stubservers.start(0));
	}

	/** Presses a reference button of the setup page with box_Ref set and returns the result label. */
	static String setupButton(String ref, Callable<String> click, String until) throws Exception {
		fx(() -> {
			// Clearing the label first keeps the wait from matching the outcome of an earlier
			// press.
			main._setuppage._lbl_ref_result.setText("");
			main._setuppage._box_ref.setText(ref);
			return click.call();
		});
		// Polls on the FX thread until the label starts with the expected prefix, or fails after
		// the timeout.
		await(() -> main._setuppage._lbl_ref_result.getText().startsWith(until));
		return fx(() -> main._setuppage._lbl_ref_result.getText());
	}

	/** The Berge row (Berg, Loc, Ele) whose Cmt is the name. */
	static String row(String name) throws Exception {
		SQL sql = new SQL();
		sql.InitializeSQLite(starter._pfad_service, "BergePos.db", false);
		// Under SQLite's rules the concatenation is NULL when Berg, Loc or Ele is NULL, and the
		// query gives null when no row matches.
		String r = sql.ExecQuerySingleResult2("SELECT Berg || '|' || Loc || '|' || Ele FROM Berge WHERE Cmt = ?",
				Common.ArrayToList(new Object[] { name }));
		sql.Close();
		return r;
	}

	@Test
	void cotaAndMillsUpdatesStoreTheirRowsAndFailedIsAFailure() throws Exception {
		setupButton("DL", () -> main._setuppage._btn_cota_click(), "Update fertig");
		// A COTA reference can carry further references joined by " ;"; here Ele is empty.
		assertEquals("DL-00333 ;DCA-0420 ;DCA-0421|JO50DX|", row("Wartburg"));
		assertEquals("DL-00210|JN57IN|", row("Schloss Neuschwanstein"));
		// Rows outside the DXCC asked for are not stored.
		assertNull(row("Gravensteen"));
		setupButton("XX", () -> main._setuppage._btn_cota_click(), "Update fehlgeschlagen");
		setupButton("DL,NI", () -> main._setuppage._btn_mills_click(), "Update fertig");
		assertEquals("DL-M-0101|JO52GL|", row("Mühlenmuseum Gifhorn"));
		assertNull(row("Historische Mühle Sanssouci"));
	}

	@Test
	void cotaListArrivesOnTheSetupPage() throws Exception {
		assertEquals("Liste: DL ON", setupButton("tv_cota", () -> main._setuppage._btn_cota_lh_ar_click(), "Liste"));
	}

	@Test
	void singleRefIsStored() throws Exception {
		AtomicReference<Object[]> done = new AtomicReference<Object[]>();
		fx(() -> {
			// waitForCompletion calls the given sub back with the result array once the single
			// reference has been fetched and stored.
			get_gma_refs._singlereftodb("DL/AM-002").getObject().waitForCompletion(main.ba, new BA.ResumableSub() {
				@Override
				public void resume(BA ba, Object[] result) {
					done.set(result);
				}
			});
			return "";
		});
		await(() -> done.get() != null);
		assertEquals(true, done.get()[0]);
		assertEquals("DL/AM-002|JN57MK|2628", row("Alpspitze"));
	}

	@Test
	void refInfoShowsTheRowOfANewAndThenOfTheStoredReference() throws Exception {
		// The first pass fetches the new reference and the second reads the stored row; both must
		// give the same dialog text.
		for (int i = 0; i < 2; i++) {
			fx(() -> {
				b4xpages._mainpage()._lbl_zumberg.setText("DM/BW-001");
				b4xpages._mainpage()._btn_refinfo_click();
				return "";
			});
			assertEquals("DM/BW-001 ;DLFF-0041\nFeldberg\nJN47AU  47.8737, 8.0045\n1493", EqslUploadTest.nextDialog());
		}
	}
}
