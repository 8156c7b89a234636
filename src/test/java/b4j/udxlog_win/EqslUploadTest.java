package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** J7: the answer page of the eQSL import form. */
class EqslUploadTest {
	@Test
	void answerPageIsCounted() throws Exception {
		eqsl_upload._successcounter = 0;
		eqsl_upload._dupcounter = 0;
		assertTrue(eqsl_upload._parsehtml("<HTML><BODY>Result: 2 out of 3 records added<BR>"
				+ "Bad record: Duplicate QSO DL1ABC<BR></BODY></HTML>"));
		assertEquals(2, eqsl_upload._successcounter);
		assertEquals(1, eqsl_upload._dupcounter);
		assertFalse(eqsl_upload._parsehtml("<html><body>Error: No match on eQSL_User/eQSL_Pswd<br></body></html>"));
	}
}
