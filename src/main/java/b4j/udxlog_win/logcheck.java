/*
 * Checks SQLite log databases for suspect entries and walks the user through each one in the log
 * view page. LogCheck_start asks whether to check the current log or to pick files, collects the
 * choices in a map and hands it to runLogCheck. runLogCheck sets _mypfad and _myfile for one file
 * at a time, starts CheckLog and waits for its CheckLog_Fin result code. CheckLog opens the file
 * into the shared _sql_check and fills lists of duplicate, incomplete and doubtful rows; for each
 * row it sets a filter in the starter module, builds the view table and waits for a dups_weiter
 * event. runLogCheck files each result into _l_0, _l_err or _l_suc, stops on code 3 and posts
 * RunLogCheck_fin, after which LogCheck_start shows a summary; the static fields carry all state
 * between these subs, so _process_globals must have run first.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

public class logcheck {
public static logcheck mostCurrent = new logcheck();
public static BA ba;
static {
		// Creates the module's BA for this package and class and loads this class's subs into it;
		// when the BA is a ShellBA, the module raises SHELL and then CREATE with itself as the
		// module.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logcheck", null);
        ba.loadHtSubs(logcheck.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.logcheck", ba);
		}
}
	public static Class<?> getObject() {
		return logcheck.class;
	}
	  /**
	   * Starts the CheckLog coroutine: resume runs it up to its first Sleep or Wait For and then
	   * returns. The caller here ignores the returned wrapper and waits for the CheckLog_Fin event
	   * instead, which carries the result code.
	   */
	  public static Common.ResumableSubWrapper _checklog() throws Exception {
        ResumableSub_CheckLog rsub = new ResumableSub_CheckLog(null);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }
  /**
   * Target of the dups_weiter event; CheckLog reads its Boolean through Wait For, and false ends
   * the check with result 3.
   */
  public static void  _dups_weiter(boolean success) throws Exception{
    }
public static Common __c = null;
public static JFX _fx = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Connection to the log under check. CheckLog opens it with InitializeSQLite and closes it at the
 * end, LogCheck_start closes it before a run, and _count_cl queries it.
 */
public static SQL _sql_check = null;
/**
 * Folder and file name of the log being checked; runLogCheck sets both before each CheckLog call,
 * and CheckLog also hands them to the log view page.
 */
public static String _mypfad = "";
public static String _myfile = "";
/**
 * Summary lists of "folder; file" strings: _l_0 for nothing found, _l_err for result 1, _l_suc for
 * results 2 and 4. LogCheck_start initializes them at each run and prints them sorted.
 */
public static List _l_0 = null;
public static List _l_err = null;
public static List _l_suc = null;
/**
 * True while a run started by LogCheck_start lasts; runLogCheck checks a file only while it is
 * set, and LogCheck_start clears it at the end.
 */
public static boolean _varchecklogrun = false;
/**
 * Row position inside the list currently shown. CheckLog's inner loops start from it and store
 * each index back; it is reset to 0 before the later passes and before each file.
 */
public static int _poslogcheck = 0;
/**
 * Selected files, each value a {folder, file} array; runLogCheck reads them by position.
 */
public static Map _listelogcheck = null;
/**
 * Index of the file runLogCheck is working on; its loop starts from this value.
 */
public static int _poslogcheckfile = 0;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.loc_service _loc_service = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Coroutine of CheckLog: every local lives in a field so it survives each Sleep and Wait For, and
 * resume jumps to the saved state number.
 */
public static class ResumableSub_CheckLog extends BA.ResumableSub {
public ResumableSub_CheckLog(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
List _listedups = null;
List _listefehlt = null;
List _listetief = null;
List _listegt = null;
List _listetmp = null;
boolean _varerr = false;
int _result = 0;
boolean _tiefepruefung = false;
List _listevon = null;
int _a = 0;
String[] _str = null;
Map _vonmap = null;
Map _zummap = null;
String _vongma = "";
String _zumgma = "";
int _d = 0;
String[] _varstr = null;
boolean _tbl_res = false;
boolean _success = false;
String _vberg = "";
String _zberg = "";
int _z = 0;
/**
 * Step and limit of each For loop, kept as fields so a loop can pause inside a Wait For and go on
 * afterwards.
 */
int step55;
int limit55;
int step98;
int limit98;
int step134;
int limit134;
int step138;
int limit138;
int step174;
int limit174;
int step178;
int limit178;
int step210;
int limit210;
int step215;
int limit215;
int step221;
int limit221;

/**
 * Runs the state machine until it suspends or ends. The passes are: duplicates grouped by date,
 * call, band, mode and references; rows with an empty mode, band or call; rows whose two
 * references match or whose call begins or ends with a slash; and rows whose parsed references
 * coincide. For each row shown, the filter is set, matches are counted with _count_cl, the view
 * table is built and the user's answer awaited.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
          try {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);
                    return;

case 0:
this.state = 1;
Common.LogImpl("8112656385","CheckLog: "+parent._mypfad+"; "+parent._myfile,0);
// All five lists are created here but only initialized after the open attempt, so they exist as
// empty lists even when opening fails.
_listedups = new List();
_listefehlt = new List();
_listetief = new List();
_listegt = new List();
_listetmp = new List();
_varerr = false;
// The one result code of this check, posted after the log is closed; -1 lets the lists decide.
_result = (int) (-1);
if (true) break;

case 1:
this.state = 6;
// catchState 5 makes an exception from the open step jump to case 5 instead of leaving resume.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
Common.LogImpl("8112656397","Init...",0);
// Opens the file without creating it, so a missing file throws and lands in case 5.
parent._sql_check.InitializeSQLite(parent._mypfad,parent._myfile,false);
Common.LogImpl("8112656399","...erfolgt",0);
if (true) break;

case 5:
this.state = 6;
this.catchState = 0;
// A failed open sets _varerr, which skips every query in case 7. The lists stay empty, so case 62
// first sets 0, and cases 99 and 218 then turn it into 1, the code that is posted.
Common.LogImpl("8112656401",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 6:
this.state = 7;
this.catchState = 0;
_listefehlt.Initialize();
_listedups.Initialize();
_listetief.Initialize();
_listegt.Initialize();
_listetmp.Initialize();
if (true) break;

case 7:
this.state = 61;
if (_varerr==__c.False) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
Common.LogImpl("8112656413","Fülle Liste Dups",0);
// One row per group of entries equal in date, call, band, mode and both references; the other
// columns come from one row of the group. The later filter matches only date, call and both
// references, so the view can show more rows than the group counted.
_listedups.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log GROUP BY Datum, Call, Band, Mode, vomBerg, zumBerg HAVING COUNT(*) > 1",(String[])(Common.Null),(int)(0)));
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
Common.LogImpl("8112656416",BA.ObjectToString(Common.LastException(ba)),0);
// Only a failure of this query sets _varerr; the next three queries just log theirs and leave
// their list as it is.
_varerr = true;
if (true) break;

case 15:
this.state = 20;
this.catchState = 19;
this.state = 17;
if (true) break;

case 17:
this.state = 20;
this.catchState = 19;
Common.LogImpl("8112656421","Fülle Liste Fehlt",0);
// Rows where mode, band or call is an empty string.
_listefehlt.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Mode='' OR Band ='' OR Call =''",(String[])(Common.Null),(int)(0)));
if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
Common.LogImpl("8112656424",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 20:
this.state = 25;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
Common.LogImpl("8112656428","Fülle Liste Tiefenprüfung ",0);
// Rows whose from and to references are equal, ignoring case.
_listetief.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar  FROM Log WHERE LOWER(vomBerg) = LOWER(zumBerg)",(String[])(Common.Null),(int)(0)));
if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("8112656431",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 25:
this.state = 30;
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
this.state = 30;
this.catchState = 29;
Common.LogImpl("8112656435","Ergänze Liste Tiefenprüfung ",0);
// Adds calls that begin or end with a slash, handing _listetief itself to the helper.
parent._dbutils._executememorytable_add(parent._sql_check,"Select Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar FROM Log WHERE Call LIKE '%/' OR Call LIKE '/%'",(String[])(Common.Null),(int)(0),_listetief);
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
Common.LogImpl("8112656441",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
// Set to true here, so the branch in case 31 is taken whenever case 7 let the queries run.
_tiefepruefung = true;
if (true) break;

case 31:
this.state = 60;
if (_tiefepruefung==__c.True) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 59;
this.catchState = 58;
this.state = 36;
if (true) break;

case 36:
this.state = 37;
this.catchState = 58;
_listevon = new List();
// Columns per row: 0 trimmed from-reference, 1 trimmed to-reference, 2 ID, 3 Datum, 4 Call, 5
// Band, 6 Mode; only rows with at least one non-empty reference.
_listevon.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"SELECT trim(vomBerg), trim(zumBerg), ID, Datum, Call, Band, Mode FROM Log WHERE vomBerg <>'' or zumBerg <>''",(String[])(Common.Null),(int)(0)));
// LogCheck is a scratch table inside the checked file, dropped and rebuilt on every CheckLog, with
// one text column per reference program for each side.
parent._sql_check.ExecNonQuery("DROP TABLE IF EXISTS [LogCheck]");
Common.Sleep(ba,this,(int)(100));
this.state = 226;
return;
case 226:
this.state = 37;
parent._dbutils._createtable(parent._sql_check,"LogCheck",Common.createMap(new Object[] {"ID",parent._dbutils._db_integer,"Datum",parent._dbutils._db_text,"Call",parent._dbutils._db_text,"Band",parent._dbutils._db_text,"Mode",parent._dbutils._db_text,"V_IOTA",parent._dbutils._db_text,"V_WCA",parent._dbutils._db_text,"V_WLOTA",parent._dbutils._db_text,"V_ILLW",parent._dbutils._db_text,"V_WWFF",parent._dbutils._db_text,"V_COTA",parent._dbutils._db_text,"V_ARLHS",parent._dbutils._db_text,"V_STPW",parent._dbutils._db_text,"V_GMA",parent._dbutils._db_text,"Z_IOTA",parent._dbutils._db_text,"Z_WCA",parent._dbutils._db_text,"Z_WLOTA",parent._dbutils._db_text,"Z_ILLW",parent._dbutils._db_text,"Z_WWFF",parent._dbutils._db_text,"Z_COTA",parent._dbutils._db_text,"Z_ARLHS",parent._dbutils._db_text,"Z_STPW",parent._dbutils._db_text,"Z_GMA",parent._dbutils._db_text}),"ID");
if (true) break;

case 37:
this.state = 56;
step55 = 1;
limit55 = (int) (_listevon.getSize()-1);
_a = (int) (0) ;
this.state = 227;
if (true) break;

case 227:
this.state = 56;
if ((step55 > 0 && _a <= limit55) || (step55 < 0 && _a >= limit55)) this.state = 39;
if (true) break;

case 228:
this.state = 227;
_a = ((int)(0 + _a + step55)) ;
if (true) break;

case 39:
this.state = 40;
_str = (String[])(_listevon.Get(_a));
_vonmap = new Map();
// Parses each reference string into a map keyed by program name; only the keys read below reach
// the table.
_vonmap = parent._servicemodul._ext_ref_map(_str[(int) (0)]);
_zummap = new Map();
_zummap = parent._servicemodul._ext_ref_map(_str[(int) (1)]);
if (true) break;

case 40:
this.state = 55;
// Rows whose references parse to nothing are not written to LogCheck.
if (_vonmap.getSize()>0 || _zummap.getSize()>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_vongma = "";
if (true) break;

case 43:
this.state = 48;
// A SOTA value fills the GMA column; GMA is read only when no SOTA key exists, and an absent key
// yields an empty string. Example: a map {SOTA: X, GMA: Y} gives X.
if (_vonmap.ContainsKey((Object)("SOTA"))) { 
this.state = 45;
}else {
this.state = 47;
}if (true) break;

case 45:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.Get((Object)("SOTA")));
if (true) break;

case 47:
this.state = 48;
_vongma = BA.ObjectToString(_vonmap.GetDefault((Object)("GMA"),(Object)("")));
if (true) break;

case 48:
this.state = 49;
_zumgma = "";
if (true) break;

case 49:
this.state = 54;
if (_zummap.ContainsKey((Object)("SOTA"))) { 
this.state = 51;
}else {
this.state = 53;
}if (true) break;

case 51:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.Get((Object)("SOTA")));
if (true) break;

case 53:
this.state = 54;
_zumgma = BA.ObjectToString(_zummap.GetDefault((Object)("GMA"),(Object)("")));
if (true) break;

case 54:
this.state = 55;
// Every value goes through sqlText, so a quote inside a reference cannot end the literal; missing
// programs are stored as empty strings, which the grouping in case 59 treats as equal.
parent._sql_check.ExecNonQuery("Insert INTO LogCheck (ID, Datum, Call, Band, Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA)\n\tVALUES ('"+sqlText(_str[(int) (2)])+"','"+sqlText(_str[(int) (3)])+"','"+sqlText(_str[(int) (4)])+"','"+sqlText(_str[(int) (5)])+"','"+sqlText(_str[(int) (6)])+"'\n\t\t\t\t\t\t,'"+sqlText(_vonmap.GetDefault((Object)("IOTA"),(Object)("")))+"','"+sqlText(_vonmap.GetDefault((Object)("WCA"),(Object)("")))+"','"+sqlText(_vonmap.GetDefault((Object)("WLOTA"),(Object)("")))+"','"+sqlText(_vonmap.GetDefault((Object)("ILLW"),(Object)("")))+"'\n\t\t\t\t\t\t,'"+sqlText(_vonmap.GetDefault((Object)("WWFF"),(Object)("")))+"','"+sqlText(_vonmap.GetDefault((Object)("COTA"),(Object)("")))+"','"+sqlText(_vonmap.GetDefault((Object)("ARLHS"),(Object)("")))+"','"+sqlText(_vonmap.GetDefault((Object)("STPW"),(Object)("")))+"','"+sqlText(_vongma)+"'\n\t\t\t\t\t\t,'"+sqlText(_zummap.GetDefault((Object)("IOTA"),(Object)("")))+"','"+sqlText(_zummap.GetDefault((Object)("WCA"),(Object)("")))+"','"+sqlText(_zummap.GetDefault((Object)("WLOTA"),(Object)("")))+"','"+sqlText(_zummap.GetDefault((Object)("ILLW"),(Object)("")))+"'\n\t\t\t\t\t\t,'"+sqlText(_zummap.GetDefault((Object)("WWFF"),(Object)("")))+"','"+sqlText(_zummap.GetDefault((Object)("COTA"),(Object)("")))+"','"+sqlText(_zummap.GetDefault((Object)("ARLHS"),(Object)("")))+"','"+sqlText(_zummap.GetDefault((Object)("STPW"),(Object)("")))+"','"+sqlText(_zumgma)+"')");
if (true) break;

case 55:
this.state = 228;
if (true) break;

case 56:
this.state = 59;
if (true) break;

case 58:
this.state = 59;
this.catchState = 0;
Common.LogImpl("8112656491",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 59:
this.state = 60;
this.catchState = 0;
// Rows of LogCheck equal in date, call, band, mode and all eighteen reference columns, found more
// than once. Columns: 0 Datum, 1 Call, 2 Band, 3 Mode, 4 to 12 from-side, 13 to 21 to-side. This
// query runs with catchState 0, so a failure here is thrown out of resume.
_listegt.Initialize2(parent._dbutils._executememorytable(parent._sql_check,"Select Datum, Call, Band, Mode, V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA FROM LogCheck GROUP BY  Datum,Call,Band,Mode,V_IOTA,V_WCA,V_WLOTA,V_ILLW,V_WWFF,V_COTA,V_ARLHS,V_STPW,V_GMA,Z_IOTA,Z_WCA,Z_WLOTA,Z_ILLW,Z_WWFF,Z_COTA,Z_ARLHS,Z_STPW,Z_GMA HAVING COUNT(*) > 1",(String[])(Common.Null),(int)(0)));
if (true) break;

case 60:
this.state = 61;
Common.LogImpl("8112656498","+-+-++-+-+-++-+-+-+-+",0);
if (true) break;

case 61:
this.state = 62;
Common.LogImpl("8112656514","Anzahl Dups: "+BA.NumberToString(_listedups.getSize()),0);
Common.LogImpl("8112656515","Anzahl Fehlt Liste: "+BA.NumberToString(_listefehlt.getSize()),0);
Common.LogImpl("8112656516","Anzahl Tiefenprüfung: "+BA.NumberToString(_listetief.getSize()),0);
if (true) break;

case 62:
this.state = 65;
// Nothing in the three lists gives the clean result 0, which is posted at the end like every
// other result.
if ((_listedups.getSize()+_listefehlt.getSize()+_listetief.getSize())==0) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
Common.LogImpl("8112656520","Call CheckLogFin 0",0);
_result = (int) (0);
if (true) break;

case 65:
this.state = 66;
// The log view is opened, switched to its dups mode and given the log's folder and file with the
// filter on, for every file, even when all lists are empty.
parent._b4xpages._showpage("Logview Page");
parent._main._page_logview._settodups();
parent._main._page_logview._alterlogfile = true;
parent._main._page_logview._alterphat = parent._mypfad;
parent._main._page_logview._alterfile = parent._myfile;
parent._main._page_logview._switch_filter._setvalue(true);
if (true) break;

case 66:
this.state = 101;
if (_listedups.getSize()>0) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 96;
if (_varerr==__c.False) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 95;
this.catchState = 94;
this.state = 74;
if (true) break;

case 74:
this.state = 75;
this.catchState = 94;
if (true) break;

case 75:
this.state = 92;
step98 = 1;
limit98 = (int) (_listedups.getSize()-1);
// The loop starts at _poslogcheck, which is 0 at the start of each file and of each later pass.
// Each round writes its index back to that field.
_d = parent._poslogcheck;
this.state = 229;
if (true) break;

case 229:
this.state = 92;
if ((step98 > 0 && _d <= limit98) || (step98 < 0 && _d >= limit98)) this.state = 77;
if (true) break;

case 230:
this.state = 229;
_d = ((int)(0 + _d + step98)) ;
if (true) break;

case 77:
this.state = 78;
parent._poslogcheck = _d;
Common.LogImpl("8112656543","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listedups.Get(_d));
// Filter on date, call and both references of the group's row; Call and references use LIKE, so %
// or _ inside them act as wildcards.
parent._starter._varfilter = "Datum = '"+sqlText(_varstr[(int) (0)])+"' AND Call LIKE '"+sqlText(_varstr[(int) (2)])+"' AND vomBerg  LIKE '"+sqlText(_varstr[(int) (7)])+"' AND ZumBerg LIKE '"+sqlText(_varstr[(int) (8)])+"'";
parent._main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 78:
this.state = 91;
// Rows the filter finds nothing for are skipped without waiting; a failed count also gives 0.
if (parent._count_cl()>0) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
// Waits for the table build's complete event; result[0] is its Boolean, and the progress dialog is
// hidden afterwards whatever the outcome.
Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 231;
return;
case 231:
this.state = 81;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
if (true) break;

case 81:
this.state = 90;
if (_tbl_res) { 
this.state = 83;
}else {
this.state = 89;
}if (true) break;

case 83:
this.state = 84;
Common.LogImpl("8112656554","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
// Waits for the view to post "dups_weiter". A false result sets the result 3 and leaves the check.
Common.WaitFor("dups_weiter", ba, this, null);
this.state = 232;
return;
case 232:
this.state = 84;
_success = (Boolean) result[0];
Common.LogImpl("8112656557","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 84:
this.state = 87;
if (_success==__c.False) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_result = (int) (3);
// leave the check: no further pass runs, the log is closed and 3 is posted
this.catchState = 0;
this.state = 219;
if (true) break;

case 87:
this.state = 90;
if (true) break;

case 89:
this.state = 90;
// A failed table build sets the result 1 but keeps looping over the remaining entries.
_result = (int) (1);
if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
this.state = 230;
if (true) break;

case 92:
this.state = 95;
if (true) break;

case 94:
this.state = 95;
this.catchState = 0;
Common.LogImpl("8112656569",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 95:
this.state = 96;
this.catchState = 0;
if (true) break;

case 96:
this.state = 97;
Common.LogImpl("8112656573","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 97:
this.state = 100;
if (_varerr==__c.True) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
// An error during the duplicates pass sets the result 1 here. CheckLog itself continues with the
// next list.
_result = (int) (1);
if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 102;
Common.LogImpl("8112656581","Fehlt...",0);
if (true) break;

case 102:
this.state = 137;
if (_listefehlt.getSize()>0) { 
this.state = 104;
}if (true) break;

case 104:
this.state = 105;
Common.LogImpl("8112656583","...ja 1",0);
// The error flag and the position are reset here, so the pass starts at its first row.
_varerr = false;
parent._poslogcheck = (int) (0);
if (true) break;

case 105:
this.state = 136;
step134 = 1;
limit134 = (int) (_listefehlt.getSize()-1);
_a = (int) (0) ;
this.state = 233;
if (true) break;

case 233:
this.state = 136;
if ((step134 > 0 && _a <= limit134) || (step134 < 0 && _a >= limit134)) this.state = 107;
if (true) break;

case 234:
this.state = 233;
_a = ((int)(0 + _a + step134)) ;
if (true) break;

case 107:
this.state = 108;
// The outer loop only logs each entry; the inner loop below does the showing.
Common.LogImpl("8112656586",BA.ObjectToString(_listefehlt.Get(_a)),0);
if (true) break;

case 108:
this.state = 135;
if (_varerr==__c.False) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
this.state = 134;
this.catchState = 133;
this.state = 113;
if (true) break;

case 113:
this.state = 114;
this.catchState = 133;
if (true) break;

case 114:
this.state = 131;
step138 = 1;
limit138 = (int) (_listefehlt.getSize()-1);
// The inner loop starts from _poslogcheck and stores each index back into it; when it ends, the
// position is left past the last row, so further outer iterations show no row again.
_d = parent._poslogcheck;
this.state = 235;
if (true) break;

case 235:
this.state = 131;
if ((step138 > 0 && _d <= limit138) || (step138 < 0 && _d >= limit138)) this.state = 116;
if (true) break;

case 236:
this.state = 235;
_d = ((int)(0 + _d + step138)) ;
if (true) break;

case 116:
this.state = 117;
parent._poslogcheck = _d;
Common.LogImpl("8112656592","Runde b: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listefehlt.Get(_d));
// Unlike the duplicates filter, this one adds Zeit, narrowing it to the row's exact date and time.
parent._starter._varfilter = "Datum = '"+sqlText(_varstr[(int) (0)])+"' AND Zeit = '"+sqlText(_varstr[(int) (1)])+"' AND Call LIKE '"+sqlText(_varstr[(int) (2)])+"' AND vomBerg  LIKE '"+sqlText(_varstr[(int) (7)])+"' AND ZumBerg LIKE '"+sqlText(_varstr[(int) (8)])+"'";
parent._main._page_logview._varsort = "Datum, Zeit";
Common.LogImpl("8112656598","aa",0);
if (true) break;

case 117:
this.state = 130;
if (parent._count_cl()>0) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
Common.LogImpl("8112656600","bb",0);
Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 237;
return;
case 237:
this.state = 120;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
if (true) break;

case 120:
this.state = 129;
if (_tbl_res) { 
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
this.state = 123;
Common.LogImpl("8112656606","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
Common.WaitFor("dups_weiter", ba, this, null);
this.state = 238;
return;
case 238:
this.state = 123;
_success = (Boolean) result[0];
Common.LogImpl("8112656609","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 123:
this.state = 126;
if (_success==__c.False) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
_result = (int) (3);
// leave the check: no further pass runs, the log is closed and 3 is posted
this.catchState = 0;
this.state = 219;
if (true) break;

case 126:
this.state = 129;
if (true) break;

case 128:
this.state = 129;
_result = (int) (1);
if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 236;
if (true) break;

case 131:
this.state = 134;
parent._poslogcheck = _d;
if (true) break;

case 133:
this.state = 134;
this.catchState = 0;
Common.LogImpl("8112656621",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 134:
this.state = 135;
this.catchState = 0;
if (true) break;

case 135:
this.state = 234;
if (true) break;

case 136:
this.state = 137;
Common.LogImpl("8112656626","Fin Fehlt",0);
if (true) break;

case 137:
this.state = 138;
Common.LogImpl("8112656631","Tiefenprüfung...",0);
if (true) break;

case 138:
this.state = 173;
if (_listetief.getSize()>0) { 
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
Common.LogImpl("8112656633","...ja 2",0);
// Same reset as for the missing-fields pass: a fresh error flag and the first row.
_varerr = false;
parent._poslogcheck = (int) (0);
if (true) break;

case 141:
this.state = 172;
step174 = 1;
limit174 = (int) (_listetief.getSize()-1);
_a = (int) (0) ;
this.state = 239;
if (true) break;

case 239:
this.state = 172;
if ((step174 > 0 && _a <= limit174) || (step174 < 0 && _a >= limit174)) this.state = 143;
if (true) break;

case 240:
this.state = 239;
_a = ((int)(0 + _a + step174)) ;
if (true) break;

case 143:
this.state = 144;
Common.LogImpl("8112656636",BA.ObjectToString(_listetief.Get(_a)),0);
if (true) break;

case 144:
this.state = 171;
if (_varerr==__c.False) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
if (true) break;

case 147:
this.state = 170;
this.catchState = 169;
this.state = 149;
if (true) break;

case 149:
this.state = 150;
this.catchState = 169;
if (true) break;

case 150:
this.state = 167;
step178 = 1;
limit178 = (int) (_listetief.getSize()-1);
// Same restart-from-position scheme as the missing-fields pass, so only the first outer round
// shows rows.
_d = parent._poslogcheck;
this.state = 241;
if (true) break;

case 241:
this.state = 167;
if ((step178 > 0 && _d <= limit178) || (step178 < 0 && _d >= limit178)) this.state = 152;
if (true) break;

case 242:
this.state = 241;
_d = ((int)(0 + _d + step178)) ;
if (true) break;

case 152:
this.state = 153;
parent._poslogcheck = _d;
Common.LogImpl("8112656642","Runde c: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listetief.Get(_d));
parent._starter._varfilter = "Datum = '"+sqlText(_varstr[(int) (0)])+"' AND Zeit = '"+sqlText(_varstr[(int) (1)])+"' AND Call LIKE '"+sqlText(_varstr[(int) (2)])+"' AND vomBerg  LIKE '"+sqlText(_varstr[(int) (7)])+"' AND ZumBerg LIKE '"+sqlText(_varstr[(int) (8)])+"'";
parent._main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 153:
this.state = 166;
if (parent._count_cl()>0) { 
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 243;
return;
case 243:
this.state = 156;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
if (true) break;

case 156:
this.state = 165;
if (_tbl_res) { 
this.state = 158;
}else {
this.state = 164;
}if (true) break;

case 158:
this.state = 159;
Common.LogImpl("8112656654","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
Common.WaitFor("dups_weiter", ba, this, null);
this.state = 244;
return;
case 244:
this.state = 159;
_success = (Boolean) result[0];
Common.LogImpl("8112656657","Fehlt Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 159:
this.state = 162;
if (_success==__c.False) { 
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
_result = (int) (3);
// leave the check: no further pass runs, the log is closed and 3 is posted
this.catchState = 0;
this.state = 219;
if (true) break;

case 162:
this.state = 165;
if (true) break;

case 164:
this.state = 165;
_result = (int) (1);
if (true) break;

case 165:
this.state = 166;
if (true) break;

case 166:
this.state = 242;
if (true) break;

case 167:
this.state = 170;
parent._poslogcheck = _d;
if (true) break;

case 169:
this.state = 170;
this.catchState = 0;
Common.LogImpl("8112656669",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 170:
this.state = 171;
this.catchState = 0;
if (true) break;

case 171:
this.state = 240;
if (true) break;

case 172:
this.state = 173;
Common.LogImpl("8112656674","Fin Tiefenprüfung",0);
if (true) break;

case 173:
this.state = 215;
// The coinciding-references list is only walked when the previous pass left no error.
if (_varerr==__c.False && _listegt.getSize()>0) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
parent._poslogcheck = (int) (0);
if (true) break;

case 176:
this.state = 214;
this.catchState = 213;
this.state = 178;
if (true) break;

case 178:
this.state = 179;
this.catchState = 213;
if (true) break;

case 179:
this.state = 211;
step210 = 1;
limit210 = (int) (_listegt.getSize()-1);
_d = parent._poslogcheck;
this.state = 245;
if (true) break;

case 245:
this.state = 211;
if ((step210 > 0 && _d <= limit210) || (step210 < 0 && _d >= limit210)) this.state = 181;
if (true) break;

case 246:
this.state = 245;
_d = ((int)(0 + _d + step210)) ;
if (true) break;

case 181:
this.state = 182;
parent._poslogcheck = _d;
Common.LogImpl("8112656683","Runde a: "+BA.NumberToString(_d),0);
_varstr = (String[])(_listegt.Get(_d));
_vberg = "";
_zberg = "";
if (true) break;

case 182:
this.state = 189;
step215 = 1;
// Columns 4 to 12 are the nine from-side columns of _listegt, V_IOTA to V_GMA.
limit215 = (int) (12);
_z = (int) (4) ;
this.state = 247;
if (true) break;

case 247:
this.state = 189;
if ((step215 > 0 && _z <= limit215) || (step215 < 0 && _z >= limit215)) this.state = 184;
if (true) break;

case 248:
this.state = 247;
_z = ((int)(0 + _z + step215)) ;
if (true) break;

case 184:
this.state = 185;
if (true) break;

case 185:
this.state = 188;
// Example: V_IOTA empty and V_WCA holding a value gives that value at index 5 and ends the scan;
// if all nine are empty, _vberg stays empty.
if (__c.Not(_varstr[_z].equals(""))) { 
this.state = 187;
}if (true) break;

case 187:
this.state = 188;
_vberg = _varstr[_z];
// first non-empty "from" reference found
this.state = 189;
if (true) break;

case 188:
this.state = 248;
if (true) break;

case 189:
this.state = 196;
step221 = 1;
// Columns 13 to 21 are the nine to-side columns, Z_IOTA to Z_GMA.
limit221 = (int) (21);
_z = (int) (13) ;
this.state = 249;
if (true) break;

case 249:
this.state = 196;
if ((step221 > 0 && _z <= limit221) || (step221 < 0 && _z >= limit221)) this.state = 191;
if (true) break;

case 250:
this.state = 249;
_z = ((int)(0 + _z + step221)) ;
if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
this.state = 195;
if (__c.Not(_varstr[_z].equals(""))) { 
this.state = 194;
}if (true) break;

case 194:
this.state = 195;
_zberg = _varstr[_z];
// first non-empty "to" reference found
this.state = 196;
if (true) break;

case 195:
this.state = 250;
if (true) break;

case 196:
this.state = 197;
// References are matched with LIKE '%…%'; an empty one gives '%%', which matches any non-null
// value, so only the other side narrows. Call is column 1 in this list, not 2.
parent._starter._varfilter = "Datum = '"+sqlText(_varstr[(int) (0)])+"' AND Call LIKE '"+sqlText(_varstr[(int) (1)])+"' AND vomBerg  LIKE '%"+sqlText(_vberg)+"%' AND zumBerg LIKE '%"+sqlText(_zberg)+"%'";
parent._main._page_logview._varsort = "Datum, Zeit";
if (true) break;

case 197:
this.state = 210;
if (parent._count_cl()>0) { 
this.state = 199;
}if (true) break;

case 199:
this.state = 200;
Common.WaitFor("complete", ba, this, parent._main._page_logview._generate_tbl());
this.state = 251;
return;
case 251:
this.state = 200;
_tbl_res = (Boolean) result[0];
parent._servicemodul._progdiagalt_off();
if (true) break;

case 200:
this.state = 209;
if (_tbl_res) { 
this.state = 202;
}else {
this.state = 208;
}if (true) break;

case 202:
this.state = 203;
Common.LogImpl("8112656706","GenTable Sucess: "+BA.ObjectToString(_tbl_res),0);
Common.WaitFor("dups_weiter", ba, this, null);
this.state = 252;
return;
case 252:
this.state = 203;
_success = (Boolean) result[0];
Common.LogImpl("8112656709","Dups Sucess: "+BA.ObjectToString(_success),0);
if (true) break;

case 203:
this.state = 206;
if (_success==__c.False) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
_result = (int) (3);
// leave the check: no further pass runs, the log is closed and 3 is posted
this.catchState = 0;
this.state = 219;
if (true) break;

case 206:
this.state = 209;
if (true) break;

case 208:
this.state = 209;
_result = (int) (1);
if (true) break;

case 209:
this.state = 210;
if (true) break;

case 210:
this.state = 246;
if (true) break;

case 211:
this.state = 214;
if (true) break;

case 213:
this.state = 214;
this.catchState = 0;
Common.LogImpl("8112656721",BA.ObjectToString(Common.LastException(ba)),0);
_varerr = true;
if (true) break;

case 214:
this.state = 215;
this.catchState = 0;
if (true) break;

case 215:
this.state = 216;
Common.LogImpl("8112656725","Ende Dups, Error aufgetreten?: "+BA.ObjectToString(_varerr),0);
if (true) break;

case 216:
this.state = 219;
if (_varerr==__c.True) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
_result = (int) (1);
if (true) break;

case 219:
this.state = 220;
// Every path, including the exits with result 3, closes the log after a 100 ms pause.
Common.Sleep(ba,this,(int)(100));
this.state = 253;
return;
case 253:
this.state = 220;
parent._sql_check.Close();
if (true) break;

case 220:
this.state = 225;
// Exactly one result is posted, after the log is closed: the one set above (0, 1 or 3), otherwise
// 4 if any scan list had entries, otherwise 0.
if (_result>-1) { 
Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(_result));
}else if ((_listetief.getSize()+_listedups.getSize()+_listefehlt.getSize())>0) { 
this.state = 222;
}else {
this.state = 224;
}if (true) break;

case 222:
this.state = 225;
Common.LogImpl("8112656736","Call CheckLogFin 4",0);
Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(4));
if (true) break;

case 224:
this.state = 225;
Common.LogImpl("8112656739","Call CheckLogFin 0",0);
Common.CallSubDelayed2(ba,logcheck.getObject(),"CheckLog_Fin",(Object)(0));
if (true) break;

case 225:
this.state = -1;
if (true) break;

default:
if (true) break;
            }
          } catch (Exception e) {
            // With catchState 0 the exception leaves resume; otherwise the state jumps to the
            // handler case and the exception is kept for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
          }
        }
    }
}
/**
 * Target of complete, the event a finished resumable sub raises; CheckLog reads its Boolean
 * through Wait For.
 */
public static void _complete(boolean _completed) throws Exception{
}
// Escapes a value for use inside a single-quoted SQL literal
private static String sqlText(Object value) {
// Formats the value as text, then doubles every single quote: O'Hara becomes O''Hara. % and _ are
// left unchanged.
return Common.SmartStringFormatter("", value).replace("'", "''");
}
  public static int  _count_cl() throws Exception{
int _ret = 0;
try {
// Counts rows of log matching the filter the caller put into _starter._varfilter; the single
// result comes back as text, is parsed as a number and cast to int.
_ret = (int)(Double.parseDouble(_sql_check.ExecQuerySingleResult("SELECT COUNT (*) FROM log WHERE "+_starter._varfilter)));
 } 
       catch (Exception e13) {
			// On any failure, such as bad filter syntax, the error is logged and 0 is returned, so
			// callers skip that row.
			ba.setLastException(e13);
Common.LogImpl("8112721926",BA.ObjectToString(Common.LastException(ba)),0);
 };
return _ret;
}
  /**
   * Entry point of a run; it returns at the first Wait For, and the coroutine goes on when the
   * dialog is answered.
   */
  public static void  _logcheck_start() throws Exception{
ResumableSub_LogCheck_start rsub = new ResumableSub_LogCheck_start(null);
rsub.resume(ba, null);
}
/**
 * Coroutine of LogCheck_start; its resume has no try block, so an exception ends it.
 */
public static class ResumableSub_LogCheck_start extends BA.ResumableSub {
public ResumableSub_LogCheck_start(b4j.udxlog_win.logcheck parent) {
this.parent = parent;
}
b4j.udxlog_win.logcheck parent;
boolean _success = false;
int _result = 0;
Map _listselect = null;
String _vardatei = "";
List _filelist = null;
String _tmppfad = "";
String _tmpdatei = "";
StringBuilderWrapper _sb = null;
int _i = 0;
String[] _tmpdaten = null;
int _r = 0;
int step23;
int limit23;
int step50;
int limit50;
int step66;
int limit66;
int step82;
int limit82;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

case 0:
this.state = 1;
_success = __c.False;
// Asks the user whether to check the current log (positive button) or to choose files; the cancel
// button text is empty.
parent._xui.Msgbox2Async(ba,(Object)(parent._main._loc._localize("txt_LogCheck_F")),(Object)(parent._main._loc._localize("txt_LogCheck_T")),parent._main._loc._localize("txt_LogCheck_C"),"",parent._main._loc._localize("txt_LogCheck_A"),(Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 107;
return;
case 107:
this.state = 1;
_result = (Integer) result[0];
// Shows the progress dialog over the log view root; the Sleep(0) after it lets the UI process
// pending work before the run continues.
parent._servicemodul._progdiagalt("Lade Daten, suche Fehler",parent._main._page_logview._root);
Common.Sleep(ba,this,(int)(0));
this.state = 108;
return;
case 108:
this.state = 1;
// Closes any connection left from before, so CheckLog can reopen _sql_check.
parent._sql_check.Close();
_listselect = new Map();
_listselect.Initialize();
if (true) break;

case 1:
this.state = 22;
// -1 is the positive button (current log file), anything else lets the user pick files
if (_result==-1) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// Builds the current log's file name; it only counts as a selection when it exists in the setup's
// log folder.
_vardatei = parent._servicemodul._gendateiname();
if (true) break;

case 4:
this.state = 9;
if (File.Exists(parent._main._setuppage._varlogpfad,_vardatei)) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_success = __c.True;
// Key 1 holds the single file; runLogCheck reads values by position, so the key value itself does
// not matter.
_listselect.Put((Object)(1),(Object)(new String[]{parent._main._setuppage._varlogpfad,_vardatei}));
if (true) break;

case 8:
this.state = 9;
_success = __c.False;
if (true) break;

case 9:
this.state = 22;
if (true) break;

case 11:
this.state = 12;
_filelist = new List();
// Lets the user pick several .db files starting in the log folder; an uninitialized list means
// nothing was chosen.
_filelist = parent._servicemodul._browse_file_multi(parent._main._setuppage._varlogpfad,"db",parent._main._mainform);
if (true) break;

case 12:
this.state = 21;
if (_filelist.IsInitialized()) { 
this.state = 14;
}else {
this.state = 20;
}if (true) break;

case 14:
this.state = 15;
_tmppfad = "";
_tmpdatei = "";
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 15:
this.state = 18;
step23 = 1;
limit23 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 109;
if (true) break;

case 109:
this.state = 18;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 17;
if (true) break;

case 110:
this.state = 109;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 17:
this.state = 110;
_tmppfad = File.GetFileParent(BA.ObjectToString(_filelist.Get(_i)));
_tmpdatei = File.GetName(BA.ObjectToString(_filelist.Get(_i)));
Common.LogImpl("8112525348",_tmppfad+"; "+_tmpdatei,0);
// Stores {parent folder, name} for each chosen path under its index.
_listselect.Put((Object)(_i),(Object)(new String[]{_tmppfad,_tmpdatei}));
if (true) break;

case 18:
this.state = 21;
_success = __c.True;
if (true) break;

case 20:
this.state = 21;
_success = __c.False;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 106;
if (_success==__c.True) { 
this.state = 24;
}else {
this.state = 105;
}if (true) break;

case 24:
this.state = 25;
// Run state is reset: result lists cleared, file and row positions back to 0.
parent._varchecklogrun = __c.True;
parent._l_0.Initialize();
parent._l_err.Initialize();
parent._l_suc.Initialize();
parent._listelogcheck = _listselect;
parent._poslogcheck = (int) (0);
parent._poslogcheckfile = (int) (0);
// runLogCheck is started without awaiting its wrapper; the run ends with RunLogCheck_fin, whose
// Boolean is the aborted flag, so _success afterwards means the user aborted.
_runlogcheck(parent._listelogcheck);
Common.WaitFor("runlogcheck_fin", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 25;
_success = (Boolean) result[0];
_sb = new StringBuilderWrapper();
_sb.Initialize();
if (true) break;

case 25:
this.state = 44;
if (parent._l_0.getSize()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_sb.Append(parent._main._loc._localize("txt_dups_noErr")).Append(Common.CRLF);
_tmppfad = "";
// Sorted so entries of one folder sit together. Each entry is "folder; file": a new folder starts
// a new line with the full entry, the same folder appends only ", file". Example: "D; a.db" then
// "D; b.db" gives "D; a.db, b.db".
parent._l_0.Sort(__c.True);
if (true) break;

case 28:
this.state = 43;
step50 = 1;
limit50 = (int) (parent._l_0.getSize()-1);
_i = (int) (0) ;
this.state = 112;
if (true) break;

case 112:
this.state = 43;
if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) this.state = 30;
if (true) break;

case 113:
this.state = 112;
_i = ((int)(0 + _i + step50)) ;
if (true) break;

case 30:
this.state = 31;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_0.Get(_i)));
if (true) break;

case 31:
this.state = 42;
// _tmppfad holds the previous entry's folder and is emptied before each section.
if (_tmppfad.equals(_tmpdaten[(int) (0)])==__c.False) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
// The heading already fills the builder, so even the first entry of this section gets a line break
// before it.
if (_sb.getLength()>0) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
_sb.Append(Common.CRLF);
if (true) break;

case 39:
this.state = 42;
_sb.Append(BA.ObjectToString(parent._l_0.Get(_i)));
if (true) break;

case 41:
this.state = 42;
// The last piece of the split is the file name.
_sb.Append(", ").Append(_tmpdaten[(int) (_tmpdaten.length-1)]);
if (true) break;

case 42:
this.state = 113;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 69;
if (parent._l_suc.getSize()>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 52;
// A blank line separates this section from text already written.
if (_sb.getLength()>1) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_sb.Append(Common.CRLF).Append(Common.CRLF);
if (true) break;

case 52:
this.state = 53;
_sb.Append(parent._main._loc._localize("txt_dups_Suc")).Append(Common.CRLF);
_tmppfad = "";
parent._l_suc.Sort(__c.True);
if (true) break;

case 53:
this.state = 68;
step66 = 1;
limit66 = (int) (parent._l_suc.getSize()-1);
_i = (int) (0) ;
this.state = 114;
if (true) break;

case 114:
this.state = 68;
if ((step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66)) this.state = 55;
if (true) break;

case 115:
this.state = 114;
_i = ((int)(0 + _i + step66)) ;
if (true) break;

case 55:
this.state = 56;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_suc.Get(_i)));
if (true) break;

case 56:
this.state = 67;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==__c.False) { 
this.state = 58;
}else {
this.state = 66;
}if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
this.state = 64;
// Unlike the first section, the first entry here goes straight after the heading.
if (_sb.getLength()>0 && _i>0) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_sb.Append(Common.CRLF);
if (true) break;

case 64:
this.state = 67;
_sb.Append(BA.ObjectToString(parent._l_suc.Get(_i)));
if (true) break;

case 66:
this.state = 67;
_sb.Append(", ").Append(_tmpdaten[(int) (_tmpdaten.length-1)]);
if (true) break;

case 67:
this.state = 115;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 68:
this.state = 69;
if (true) break;

case 69:
this.state = 94;
if (parent._l_err.getSize()>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 77;
if (_sb.getLength()>1) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 77;
_sb.Append(Common.CRLF).Append(Common.CRLF);
if (true) break;

case 77:
this.state = 78;
_sb.Append(parent._main._loc._localize("txt_dups_err")).Append(Common.CRLF);
_tmppfad = "";
parent._l_err.Sort(__c.True);
if (true) break;

case 78:
this.state = 93;
step82 = 1;
limit82 = (int) (parent._l_err.getSize()-1);
_i = (int) (0) ;
this.state = 116;
if (true) break;

case 116:
this.state = 93;
if ((step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82)) this.state = 80;
if (true) break;

case 117:
this.state = 116;
_i = ((int)(0 + _i + step82)) ;
if (true) break;

case 80:
this.state = 81;
_tmpdaten = Regex.Split("; ",BA.ObjectToString(parent._l_err.Get(_i)));
if (true) break;

case 81:
this.state = 92;
if (_tmppfad.equals(_tmpdaten[(int) (0)])==__c.False) { 
this.state = 83;
}else {
this.state = 91;
}if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = 89;
if (_sb.getLength()>0 && _i>0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 89;
_sb.Append(Common.CRLF);
if (true) break;

case 89:
this.state = 92;
_sb.Append(BA.ObjectToString(parent._l_err.Get(_i)));
if (true) break;

case 91:
this.state = 92;
_sb.Append(", ").Append(_tmpdaten[(int) (_tmpdaten.length-1)]);
if (true) break;

case 92:
this.state = 117;
_tmppfad = _tmpdaten[(int) (0)];
if (true) break;

case 93:
this.state = 94;
if (true) break;

case 94:
this.state = 103;
// _success now holds the aborted flag, so the abort note is added only after an abort.
if (_success==__c.True) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
this.state = 102;
if (_sb.getLength()>0) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 102;
_sb.Append(Common.CRLF).Append(Common.CRLF);
if (true) break;

case 102:
this.state = 103;
_sb.Append(parent._main._loc._localize("txt_dups_abb"));
if (true) break;

case 103:
this.state = 106;
parent._servicemodul._progdiagalt_off();
// Hides the progress dialog and shows the summary; the run ends when it is dismissed.
parent._xui.MsgboxAsync(ba,(Object)(_sb.ToString()),(Object)(parent._main._loc._localize("txt_dups_end")));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 118;
return;
case 118:
this.state = 106;
_r = (Integer) result[0];
if (true) break;

case 105:
this.state = 106;
parent._servicemodul._progdiagalt_off();
// No file was found or chosen, so the user is told and nothing is checked.
parent._xui.MsgboxAsync(ba,(Object)(parent._main._loc._localize("txt_dups_noSel")),(Object)(parent._main._loc._localize("txt_noselect_file")));
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 119;
return;
case 119:
this.state = 106;
_r = (Integer) result[0];
if (true) break;

case 106:
this.state = -1;
Common.LogImpl("8112525441","Beende Dup Check",0);
// Clears the run flag and closes the log view page on every path.
parent._varchecklogrun = __c.False;
parent._b4xpages._closepage(parent._main._page_logview);
if (true) break;

default:
if (true) break;
            }
        }
    }
}
  /**
   * Target of msgbox_result; the dialogs' answer reaches LogCheck_start through its Wait For.
   */
  public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Creates the module's shared objects: the SQL connection, the summary lists and the selection
 * map; LogCheck_start initializes the lists later.
 */
public static String  _process_globals() throws Exception{
_fx = new JFX();
_xui = new B4XViewWrapper.XUI();
_sql_check = new SQL();
_mypfad = "";
_myfile = "";
_l_0 = new List();
_l_err = new List();
_l_suc = new List();
_varchecklogrun = false;
_poslogcheck = 0;
_listelogcheck = new Map();
_poslogcheck = (int) (0);
_poslogcheckfile = 0;
return "";
}
/**
 * Target of CheckLog_Fin; runLogCheck reads the result code through its Wait For.
 */
public static void _checklog_fin(int _result) throws Exception{
}
/**
 * Starts the file loop over the selection map; LogCheck_start waits for RunLogCheck_fin rather
 * than using the returned wrapper.
 */
public static Common.ResumableSubWrapper _runlogcheck(Map _listselect) throws Exception{
ResumableSub_runLogCheck rsub = new ResumableSub_runLogCheck(null,_listselect);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Coroutine of runLogCheck: it keeps the selection map, loop state and abort flag across each Wait
 * For.
 */
public static class ResumableSub_runLogCheck extends BA.ResumableSub {
public ResumableSub_runLogCheck(b4j.udxlog_win.logcheck parent,Map _listselect) {
this.parent = parent;
this._listselect = _listselect;
}
b4j.udxlog_win.logcheck parent;
Map _listselect;
boolean _varabbruch = false;
int _z = 0;
String[] _varstr = null;
int _result = 0;
int step2;
int limit2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    Common.ReturnFromResumableSub(this, null);
                    return;

case 0:
this.state = 1;
_varabbruch = __c.False;
if (true) break;

case 1:
this.state = 25;
step2 = 1;
limit2 = (int) (_listselect.getSize()-1);
// Begins at _poslogcheckfile, 0 for a fresh run, and stores each index back.
_z = parent._poslogcheckfile;
this.state = 26;
if (true) break;

case 26:
this.state = 25;
if ((step2 > 0 && _z <= limit2) || (step2 < 0 && _z >= limit2)) this.state = 3;
if (true) break;

case 27:
this.state = 26;
_z = ((int)(0 + _z + step2)) ;
if (true) break;

case 3:
this.state = 4;
parent._poslogcheckfile = _z;
if (true) break;

case 4:
this.state = 19;
// A file is only checked while the run flag is set; otherwise the loop moves on.
if (parent._varchecklogrun) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_varstr = (String[])(_listselect.GetValueAt(_z));
parent._mypfad = _varstr[(int) (0)];
parent._myfile = _varstr[(int) (1)];
// CheckLog reads the folder and file from the shared fields, so they must be set just before it
// starts.
_checklog();
Common.WaitFor("checklog_fin", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 7;
_result = (Integer) result[0];
Common.LogImpl("8112590861","result: "+BA.NumberToString(_result),0);
if (true) break;

case 7:
this.state = 18;
// Result codes: 0 nothing found goes to _l_0, 1 an error goes to _l_err, 2 and 4 go to _l_suc, 3
// means the user aborted; any other value files the log nowhere.
switch (_result) {
case 0: {
this.state = 9;
break;
}
case 1: {
this.state = 11;
break;
}
case 2: {
this.state = 13;
break;
}
case 3: {
this.state = 15;
break;
}
case 4: {
this.state = 17;
break;
}
default:
break;
}
if (true) break;

case 9:
this.state = 18;
Common.LogImpl("8112590865","nix gefunden in : "+parent._mypfad+"; "+parent._myfile,0);
parent._l_0.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 11:
this.state = 18;
Common.LogImpl("8112590869","Fehler gefunden bei verarbeiten: "+parent._mypfad+"; "+parent._myfile,0);
parent._l_err.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 13:
this.state = 18;
Common.LogImpl("8112590873","(ohne Fehler beendet), nächste Datei",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 15:
this.state = 18;
Common.LogImpl("8112590877","Abbruch gedrückt",0);
// A set abort flag ends the loop after this file.
_varabbruch = __c.True;
if (true) break;

case 17:
this.state = 18;
Common.LogImpl("8112590882","ohne Fehler beendet bzw. korrigiert",0);
parent._l_suc.Add((Object)(parent._mypfad+"; "+parent._myfile));
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
if (_varabbruch==__c.True) { 
this.state = 21;
}if (true) break;

case 21:
// aborted: leave the loop
this.state = 25;
if (true) break;

case 24:
this.state = 27;
// Each next file starts at its first row.
parent._poslogcheck = (int) (0);
if (true) break;

case 25:
this.state = -1;
// Reports whether the run was aborted; LogCheck_start waits for this event.
Common.CallSubDelayed2(ba,logcheck.getObject(),"RunLogCheck_fin",(Object)(_varabbruch));
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Target of RunLogCheck_fin; LogCheck_start reads the aborted flag through its Wait For.
 */
public static void _runlogcheck_fin(boolean _aborted) throws Exception{
}
}
