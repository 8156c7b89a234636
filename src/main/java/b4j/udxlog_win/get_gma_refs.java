/*
 * Downloads reference lists from a remote HTTP service and stores them in the Berge table of the
 * local SQLite file BergePos.db, one row per site, with the site's reference numbers joined into
 * one text key in the Berg column. Each public entry point creates a resumable sub whose resume
 * method is a state machine: it runs until a WaitFor or Sleep, returns, and continues at the saved
 * state when the library calls resume again with a result array. The batch updates for summits,
 * COTA, lighthouses and mills share the module-level SQL connection and progress counters, reset
 * those counters at start, upsert rows with a yield after each one, and report to the Setup page
 * through GPX_Service_Fin. RefInfo_Abfragen looks a reference up in the table and, when no row
 * matches, stores it through SingleRefToDB, which in turn waits on GetSingleRef. _process_globals
 * must have run before any of them, because it creates the SQL object they all call into.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;
import anywheresoftware.b4j.objects.collections.JSONParser;

import b4j.example.cssutils;
import b4j.example.dateutils;

// Fetches GMA reference data (summits, COTA, lighthouses, mills) and stores it in the local BergePos.db.
public class get_gma_refs {

    public static get_gma_refs mostCurrent = new get_gma_refs();

    /**
     * Static BA bound to this module's class name. The public entry points pass it to the first
     * resume call, and from there it reaches every httpjob, WaitFor and Sleep, so events and
     * resumptions are routed back to this module.
     */
    public static BA ba = new FxBA(
        "b4j.udxlog_win",
        "b4j.udxlog_win.get_gma_refs",
        null
    );

    public static Common __c;
    /**
     * Number of rows written in the current batch update. It is the numerator of the progress
     * percentage and the count shown in the final progress text. Every batch update resets it at
     * start.
     */
    public static long _gpx_count;
    /**
     * Rows written since the spinner last moved. The percentage is recomputed only once this
     * reaches 20, and it is set back to 0 only when the spinner actually advances, so it can grow
     * past 20 while the rounded percentage stays the same.
     */
    public static long _gpx_count_tmp;
    /**
     * Last percentage sent to the spinner. The value lies between 0 and 100, which fits in a byte,
     * and a new value is shown only when it is larger than this one, so the spinner never moves
     * backwards within one run.
     */
    public static byte _gpx_procount;
    /**
     * SQLite connection shared by every routine here. _process_globals creates it, and each
     * routine opens it against BergePos.db when needed. It is closed after each successful batch
     * update, by SingleRefToDB after its insert, and by RefInfo_Abfragen at its end, so every
     * routine checks IsInitialized before use rather than assuming an open connection.
     */
    public static SQL _sql_g_in;
    /**
     * Text of the last SQL statement built; each routine overwrites it just before executing, so
     * its value is only meaningful right after assignment.
     */
    public static String _query_gpx;
    /**
     * Progress text built from the localized txt_GPX_Save template with a count and a category
     * label. The batch updates set it to "-" once they finish successfully.
     */
    public static String _gpx_prog_txt;
    /**
     * One static slot per module of the program; the static initializer below sets each of them to
     * null.
     */
    public static cssutils _cssutils;
    public static dateutils _dateutils;
    public static main _main;
    public static servicemodul _servicemodul;
    public static dbutils _dbutils;
    public static service_zusatz_info _service_zusatz_info;
    public static loc_service _loc_service;
    public static comaputilities _comaputilities;
    public static dxcc_modul _dxcc_modul;
    public static eqsl_upload _eqsl_upload;
    public static gpx_modul _gpx_modul;
    public static gpx_service _gpx_service;
    public static karte _karte;
    public static logcheck _logcheck;
    public static merge_service _merge_service;
    public static setup _setup;
    public static starter _starter;
    public static b4xcollections _b4xcollections;
    public static b4xpages _b4xpages;
    public static httputils2service _httputils2service;
    public static xuiviewsutils _xuiviewsutils;

    static {
        // Registers this class's subs with the BA so that events, WaitFor targets and CallSub
        // lookups can find them by name.
        ba.loadHtSubs(get_gma_refs.class);
        // Only when the BA's class name ends with ShellBA are the SHELL and CREATE events raised,
        // with this module's full name and its BA passed as the CREATE arguments.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.get_gma_refs", ba);
        }
        // Resets every module field to its default. _sql_g_in stays null here, and it becomes
        // usable only after _process_globals assigns a new SQL object to it.
        __c = null;
        _gpx_count = 0L;
        _gpx_count_tmp = 0L;
        _gpx_procount = 0;
        _sql_g_in = null;
        _query_gpx = "";
        _gpx_prog_txt = "";
        _cssutils = null;
        _dateutils = null;
        _main = null;
        _servicemodul = null;
        _dbutils = null;
        _service_zusatz_info = null;
        _loc_service = null;
        _comaputilities = null;
        _dxcc_modul = null;
        _eqsl_upload = null;
        _gpx_modul = null;
        _gpx_service = null;
        _karte = null;
        _logcheck = null;
        _merge_service = null;
        _setup = null;
        _starter = null;
        _b4xcollections = null;
        _b4xpages = null;
        _httputils2service = null;
        _xuiviewsutils = null;
    }

    /**
     * Returns this class. It is passed as the event target to each httpjob, so the job's jobdone
     * event is raised against this module, where the WaitFor calls pick it up.
     */
    public static Class<?> getObject() {
        return get_gma_refs.class;
    }

    /**
     * Starts the list fetch for the given table and returns a wrapper right away. The first resume
     * call runs until the HTTP WaitFor, so the caller regains control before the download
     * completes. The list itself is delivered to GetDatenDB_AR_List_Fin on the Setup page, and the
     * sub's own return value is null.
     */
    public static Common.ResumableSubWrapper _cota_lh_get_ar(String _tabelle) throws Exception {
        ResumableSub_COTA_LH_Get_AR rsub = new ResumableSub_COTA_LH_Get_AR(null, _tabelle);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for COTA_LH_Get_AR. Locals are fields so their values survive each return from
     * resume. State 0 starts the download, 17 receives the finished job, 3 to 19 split and filter
     * the body, and 13 or 15 report success or failure to the Setup page.
     */
    public static class ResumableSub_COTA_LH_Get_AR extends BA.ResumableSub {
        public ResumableSub_COTA_LH_Get_AR(get_gma_refs parent, String _tabelle) {
            this.parent = parent;
            this._tabelle = _tabelle;
        }
        get_gma_refs parent;
        String _tabelle;
        List _ar_list = null;
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        String[] _tmparry = null;
        int _i = 0;
        /**
         * step1 and limit1 hold the bounds of the index loop over the split parts: from 0 up to
         * the last index, in steps of 1.
         */
        int step1;
        int limit1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each continue re-enters the switch with the new state; only the WaitFor branch and
            // state -1 leave the method.
            while (true) {
                switch (state) {
                    case -1:
                        // State -1 ends the sub and passes null as the return value to anyone
                        // waiting on it.
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("8109314049", "COTA_LH_Get_AR", 0);
                        _ar_list = new List();
                        _ar_list.Initialize();
                        servicemodul._progdiagalt_change(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                        // A new job is created for every call. Because getObject is passed as its
                        // target, the job's completion event comes back to this module.
                        _getrefsinfo = new httpjob();
                        _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                        // The table name is appended to the query string as given, with no
                        // escaping in this code.
                        _getrefsinfo._download("https://gma-refs.example/refs/Get_COTA_LH_AR.php?Tabelle="
                                + Common.SmartStringFormatter("", _tabelle) + "");
                        // Suspends here. When the job finishes, resume is called again with the
                        // job in result[0] and continues at state 17.
                        Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                        state = 17;
                        return;
                    case 17:
                        state = 1;
                        // The reference is replaced with the instance the event delivered, and the
                        // success flag and body are read from that instance.
                        _getrefsinfo = (httpjob) result[0];
                        continue;
                    case 1:
                        // A failed download skips parsing and goes to state 15, which reports
                        // false along with the list that is still empty from state 0.
                        if (_getrefsinfo._success) {
                            state = 3;
                        } else {
                            state = 15;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _tempstring = _getrefsinfo._getstring();
                        Common.LogImpl("8109314067", "Rückmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                        Common.LogImpl("8109314068", BA.NumberToString(_tempstring.length()), 0);
                        // The list is created again here so that only the entries from this
                        // response are passed on.
                        _ar_list = new List();
                        _ar_list.Initialize();
                        // The body is expected to be entries separated by the text <br>. Example:
                        // "A<br> B <br> <br>C" splits into four parts, the whitespace-only third
                        // part is dropped, and the rest are trimmed, giving A, B and C.
                        _tmparry = Regex.Split("<br>", _tempstring);
                        Common.LogImpl("8109314073", BA.NumberToString(_tmparry.length), 0);
                        continue;
                    case 4:
                        step1 = 1;
                        // Inclusive upper bound: with four parts the loop visits indices 0 through
                        // 3.
                        limit1 = _tmparry.length - 1;
                        _i = 0;
                        state = 18;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        // Parts that are blank after trimming are skipped. Every other part is
                        // added in trimmed form, without any duplicate test.
                        if (!_tmparry[_i].trim().equals("")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 12;
                        _ar_list.Add(_tmparry[_i].trim());
                        continue;
                    case 12:
                        state = 19;
                        continue;
                    case 13:
                        state = 16;
                        _getrefsinfo._release();
                        // Both outcomes call GetDatenDB_AR_List_Fin on the page registered as
                        // "Setup Page", passing a success flag and the list. The job is released
                        // before the call.
                        Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GetDatenDB_AR_List_Fin", true, _ar_list);
                        continue;
                    case 15:
                        state = 16;
                        _getrefsinfo._release();
                        // On a failed download the list passed is the empty one from state 0, with
                        // the flag set to false.
                        Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GetDatenDB_AR_List_Fin", false, _ar_list);
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 18:
                        state = 13;
                        // General for-loop test that also handles negative steps. With step1 fixed
                        // at 1 it reduces to _i <= limit1, and once it fails control moves on to
                        // the success report in state 13.
                        if (step1 > 0 && _i <= limit1 || step1 < 0 && _i >= limit1) {
                            state = 6;
                        }
                        continue;
                    case 19:
                        state = 18;
                        // Advances the index by the step and goes back to the loop test in state
                        // 18.
                        _i = 0 + _i + step1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The body is empty. The job from jobdone reaches the waiting subs through WaitFor, as
     * result[0].
     */
    public static void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Starts the COTA batch update for one dxcc value and returns a wrapper at once. The outcome
     * is reported through GPX_Service_Fin on the Setup page, and the sub returns null.
     */
    public static Common.ResumableSubWrapper _cota_update(String _dxcc) throws Exception {
        ResumableSub_COTA_Update rsub = new ResumableSub_COTA_Update(null, _dxcc);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the COTA update. It opens or creates the database, downloads a JSON array,
     * upserts one row per element while updating progress, writes the locator map, and closes the
     * connection. catchState names the handler state of the try block in force, and the catch at
     * the bottom either jumps there or rethrows when it is 0.
     */
    public static class ResumableSub_COTA_Update extends BA.ResumableSub {
        public ResumableSub_COTA_Update(get_gma_refs parent, String _dxcc) {
            this.parent = parent;
            this._dxcc = _dxcc;
        }
        get_gma_refs parent;
        String _dxcc;
        String _tmperr = "";
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _ref = "";
        String _latitude = "";
        String _ref_name = "";
        String _locator = "";
        String _cota2 = "";
        String _longitude = "";
        String _cota1 = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        /**
         * group20, index20 and groupLen20 drive the For Each over the parsed array. The length is
         * read once, before the first element.
         */
        BA.IterableList group20;
        int index20;
        int groupLen20;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("8109510657", "GetDatenDB_COTA", 0);
                                _tmperr = "";
                                // Opens the progress dialog with the localized loading text before
                                // the database is checked.
                                servicemodul._progdiagalt(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                // A missing file is created by InitializeSQLite and then given the
                                // Berge table. An existing file is only opened when the shared
                                // connection is not already open.
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                } else {
                                    state = 5;
                                }
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("8109510665", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                // Table layout used by every routine here. Berg holds the joined
                                // references and serves as the lookup key, Cmt the site name, Loc
                                // the locator, and Ele the height. Every value is stored as text.
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("8109510670", "Datei wird geöffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                // An already initialized connection is reused as it is, including
                                // one left open by an earlier routine, and the file is not
                                // reopened.
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                // The counters are module-wide, so they are reset at the start of
                                // each update. Otherwise progress would continue from the previous
                                // run.
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                Common.LogImpl("8109510677", "Sub COTA, Rufe php auf:\nhttps://gma-refs.example/refs/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "", 0);
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                _getrefsinfo._download("https://gma-refs.example/refs/Get_COTA_LH.php?Tabelle=tv_cota&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "");
                                // Suspends until the download completes. Resume continues at state
                                // 89 with the job in result[0].
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 89;
                                return;
                            case 89:
                                state = 13;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 13:
                                // A failed download goes to state 87, which releases the job and
                                // reports false.
                                if (_getrefsinfo._success) {
                                    state = 15;
                                } else {
                                    state = 87;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("8109510689", "Rückmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 16:
                                // A body of 20 characters or fewer, or one containing the word
                                // failed, is treated as an error. An empty array "[]" has only 2
                                // characters, so it leads to the failure report and not to an
                                // update with zero rows.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 18;
                                } else {
                                    state = 84;
                                }
                                continue;
                            case 18:
                                Common.LogImpl("8109510692", "Query: sugcess 3", 0);
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new List();
                                // The body has to start with a JSON array. Each element is later
                                // read as a map keyed by field name.
                                _jroot = _parser.NextArray();
                                // The total number of elements is the divisor of the progress
                                // percentage. It cannot be zero when the division runs, because
                                // the loop body only executes when the array has at least one
                                // element.
                                _varcountresult = _jroot.getSize();
                                Common.LogImpl("8109510700", "StarteSpinner", 0);
                                // The progress text is filled with the element count and the
                                // localized COTA label.
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_varcountresult), main._loc._localize("txt_GPX_Save_COTA")}));
                                servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                Common.LogImpl("8109510703", "gestartet 3", 0);
                                Common.LogImpl("8109510704", _gpx_prog_txt, 0);
                                // Sleep(0) returns control to the message loop so the spinner can
                                // be drawn before the inserts begin. Resume continues at state 90.
                                Common.Sleep(ba, this, 0);
                                state = 90;
                                return;
                            case 90:
                                state = 19;
                                continue;
                            case 19:
                                _coljroot = new Map();
                                group20 = _jroot;
                                index20 = 0;
                                groupLen20 = group20.getSize();
                                state = 91;
                                continue;
                            case 21:
                                state = 22;
                                // Each field is converted to text. The join steps below treat an
                                // empty value, or the text null in any letter case, as absent.
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _cota2 = BA.ObjectToString(_coljroot.Get("cota2"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _cota1 = BA.ObjectToString(_coljroot.Get("cota1"));
                                // A fresh builder is created for every element. It collects ref,
                                // cota1 and cota2, in that order.
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 22:
                                // Each of the three parts runs in its own try block. An exception
                                // while adding one part is logged together with the text built so
                                // far, the next part is still tried, and the row is still written.
                                catchState = 36;
                                state = 24;
                                continue;
                            case 24:
                                state = 25;
                                catchState = 36;
                                continue;
                            case 25:
                                state = 34;
                                // A part is appended only if it is not empty, not the text null,
                                // and not already contained as a substring of the text built so
                                // far. Example: with ref A-1, cota1 B-2 and cota2 A-1 the result
                                // is "A-1 ;B-2".
                                if (!_ref.equals("") && !_ref.toLowerCase().equals("null") && !_sb.ToString().contains(_ref)) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 28;
                                continue;
                            case 28:
                                state = 33;
                                // The separator " ;" is placed before every part except the first
                                // one added, so the key never starts with a separator, even when
                                // ref was skipped.
                                if (_sb.getLength() > 0) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 33;
                                _sb.Append(" ;");
                                continue;
                            case 33:
                                state = 34;
                                _sb.Append(_ref);
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                state = 37;
                                catchState = 0;
                                // Handler for the ref block. catchState is cleared first, so an
                                // exception thrown while logging is rethrown rather than looping
                                // back here.
                                Common.LogImpl("8109510727", "Error bei ref, " + _sb.ToString() + ", " + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 37:
                                catchState = 51;
                                state = 39;
                                continue;
                            case 39:
                                state = 40;
                                catchState = 51;
                                continue;
                            case 40:
                                state = 49;
                                // cota1 follows the same rules as ref. It is tested against the
                                // text already built, so a cota1 equal to ref is not added a
                                // second time.
                                if (!_cota1.equals("") && !_cota1.toLowerCase().equals("null") && !_sb.ToString().contains(_cota1)) {
                                    state = 42;
                                }
                                continue;
                            case 42:
                                state = 43;
                                continue;
                            case 43:
                                state = 48;
                                if (_sb.getLength() > 0) {
                                    state = 45;
                                }
                                continue;
                            case 45:
                                state = 48;
                                _sb.Append(" ;");
                                continue;
                            case 48:
                                state = 49;
                                _sb.Append(_cota1);
                                continue;
                            case 49:
                                state = 52;
                                continue;
                            case 51:
                                state = 52;
                                catchState = 0;
                                Common.LogImpl("8109510736", "Error bei cota1, " + _sb.ToString() + ", " + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 52:
                                catchState = 66;
                                state = 54;
                                continue;
                            case 54:
                                state = 55;
                                catchState = 66;
                                continue;
                            case 55:
                                state = 64;
                                // cota2 is handled last. An element in which all three parts are
                                // empty or null produces an empty key.
                                if (!_cota2.equals("") && !_cota2.toLowerCase().equals("null") && !_sb.ToString().contains(_cota2)) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                state = 58;
                                continue;
                            case 58:
                                state = 63;
                                if (_sb.getLength() > 0) {
                                    state = 60;
                                }
                                continue;
                            case 60:
                                state = 63;
                                _sb.Append(" ;");
                                continue;
                            case 63:
                                state = 64;
                                _sb.Append(_cota2);
                                continue;
                            case 64:
                                state = 67;
                                continue;
                            case 66:
                                state = 67;
                                catchState = 0;
                                Common.LogImpl("8109510745", "Error bei cota2, " + _sb.ToString() + ", " + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 67:
                                // Leaves the try blocks. From here on, an exception ends the sub
                                // and propagates out of resume.
                                catchState = 0;
                                _name = _sb.ToString();
                                // Upsert keyed on the joined name, compared case-insensitively.
                                // The subquery returns the id of an existing row with the same
                                // upper-cased Berg, so that row is replaced. When no row matches,
                                // it returns NULL, and SQLite assigns a new id to the INTEGER
                                // PRIMARY KEY column.
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                // Parameters in statement order: the lookup key in upper case,
                                // then the key as built, latitude, longitude, site name, locator,
                                // and an empty height, since COTA rows carry no elevation.
                                _sql_g_in.ExecNonQuery2(_query_gpx, Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude, _ref_name, _locator, ""}));
                                // Yields after every insert so the UI keeps running during long
                                // lists. Resume continues at state 93, where the counters are
                                // advanced.
                                Common.Sleep(ba, this, 0);
                                state = 93;
                                return;
                            case 93:
                                state = 68;
                                // Both counters count written rows. Only _gpx_count_tmp is set
                                // back to 0, and only when the spinner moves.
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 68:
                                state = 75;
                                // Progress is recomputed only after at least 20 rows since the
                                // spinner last moved. This keeps the percentage calculation and
                                // the UI call out of most iterations.
                                if (_gpx_count_tmp >= 20L) {
                                    state = 70;
                                }
                                continue;
                            case 70:
                                state = 71;
                                // Percentage of elements done, rounded to whole numbers. With 250
                                // elements: 20 rows give 20*100/250 = 8, and 40 rows give 16. With
                                // 5000 elements: 20 rows give 0.4, which rounds to 0 and is not
                                // above 0, so the counter is not reset and every further row
                                // checks again until 30 rows give 0.6, which rounds to 1.
                                _varbyte = (byte) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 71:
                                state = 74;
                                // The spinner only moves forward. _gpx_procount is module-wide and
                                // is reset with the counters at the start of each update.
                                if (_varbyte > _gpx_procount) {
                                    state = 73;
                                }
                                continue;
                            case 73:
                                // Moves the spinner, stores the shown value, restarts the 20-row
                                // count, and yields so the new value can be drawn before the next
                                // insert.
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 94;
                                return;
                            case 94:
                                state = 74;
                                continue;
                            case 74:
                                state = 75;
                                continue;
                            case 75:
                                state = 92;
                                continue;
                            case 76:
                                state = 77;
                                // After the loop, the progress text shows the number of rows
                                // actually written instead of the element count.
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_gpx_count), main._loc._localize("txt_GPX_Save_COTA")}));
                                servicemodul._progdiagalt_change(_gpx_prog_txt, main._setuppage._root);
                                continue;
                            case 77:
                                catchState = 81;
                                state = 79;
                                continue;
                            case 79:
                                state = 82;
                                catchState = 81;
                                // Writes the map starter._liste_gma to gma_locator.txt in the
                                // folder starter._liste_gma_pos. A failure is only logged, and the
                                // update still finishes as successful.
                                File.WriteMap(starter._liste_gma_pos, "gma_locator.txt", starter._liste_gma);
                                continue;
                            case 81:
                                state = 82;
                                catchState = 0;
                                Common.LogImpl("8109510781", "Save GMA_Locator.txt fehlgeschlagen", 0);
                                continue;
                            case 82:
                                catchState = 0;
                                // Pauses 100 ms before closing the shared connection and
                                // reporting. Resume continues at state 95.
                                Common.Sleep(ba, this, 100);
                                state = 95;
                                return;
                            case 95:
                                state = 85;
                                // Closes the shared connection, so the next routine reopens it
                                // through its IsInitialized check.
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                // Success is reported to the Setup page with true and an empty
                                // error text.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
                                continue;
                            case 84:
                                state = 85;
                                _getrefsinfo._release();
                                // Path for a response that is too short or contains failed. It is
                                // reported with false and the error text held in _tmperr.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 85:
                                state = 88;
                                continue;
                            case 87:
                                state = 88;
                                _getrefsinfo._release();
                                // Path for a download that did not succeed. It is reported in the
                                // same way as a rejected response.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 88:
                                state = -1;
                                continue;
                            case 91:
                                state = 76;
                                if (index20 < groupLen20) {
                                    state = 21;
                                    // Wraps the next raw array element as a Map. When all elements
                                    // have been visited, the loop exits to state 76 for the final
                                    // progress text.
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group20.Get(index20));
                                }
                                continue;
                            case 92:
                                state = 91;
                                index20++;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no handler active, the exception propagates to whoever called resume.
                    // Otherwise it is stored as the last exception, and execution continues at the
                    // handler state, which reads it back through LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Starts the summit batch update for the given reference filter and returns a wrapper right
     * away. The outcome is reported through GPX_Service_Fin on the Setup page, and the sub returns
     * null.
     */
    public static Common.ResumableSubWrapper _getdatendb(String _referenz) throws Exception {
        ResumableSub_GetDatenDB rsub = new ResumableSub_GetDatenDB(null, _referenz);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the summit update. It follows the same flow as the COTA update, but the
     * joined key always starts with the element's ref, followed by up to seven more reference
     * fields, and the element's height is stored in Ele.
     */
    public static class ResumableSub_GetDatenDB extends BA.ResumableSub {
        public ResumableSub_GetDatenDB(get_gma_refs parent, String _referenz) {
            this.parent = parent;
            this._referenz = _referenz;
        }
        get_gma_refs parent;
        String _referenz;
        String _tmperr = "";
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _gca = "";
        String _ref = "";
        String _wca = "";
        String _wlota = "";
        String _height = "";
        String _longitude = "";
        String _iota = "";
        String _ref_name = "";
        String _locator = "";
        String _latitude = "";
        String _gna = "";
        String _wff = "";
        String _cota = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        BA.IterableList group32;
        int index32;
        int groupLen32;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("8109379585", "GetDatenDB", 0);
                                _tmperr = "";
                                // Changes the text of the progress dialog to the loading text. The
                                // COTA, lighthouse and mills updates call _progdiagalt here
                                // instead.
                                servicemodul._progdiagalt_change(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                // Same open-or-create step as in the other routines. Only a newly
                                // created file gets the CREATE TABLE statement.
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                } else {
                                    state = 5;
                                }
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("8109379595", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("8109379600", "Datei wird geöffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                // The module-wide counters are reset so that progress starts at 0
                                // for this run.
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                Common.LogImpl("8109379608", "Sub GetDatenDB, Rufe Get_Sumits.php auf:\nhttps://gma-refs.example/refs/Get_Sumits.php?Ref="
                                        + Common.SmartStringFormatter("", _referenz) + "", 0);
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                // The reference is appended to the query string as given, and the
                                // response is expected to be an array of summit objects.
                                _getrefsinfo._download("https://gma-refs.example/refs/Get_Sumits.php?Ref="
                                        + Common.SmartStringFormatter("", _referenz) + "");
                                // Suspends until the download finishes. Resume continues at state
                                // 107 with the job in result[0].
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 107;
                                return;
                            case 107:
                                state = 13;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 13:
                                // A failed download goes to state 105, which releases the job and
                                // reports false.
                                if (_getrefsinfo._success) {
                                    state = 15;
                                } else {
                                    state = 105;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _tempstring = _getrefsinfo._getstring();
                                continue;
                            case 16:
                                // The same validity test as in the other batch updates: more than
                                // 20 characters and no occurrence of the word failed.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 18;
                                } else {
                                    state = 102;
                                }
                                continue;
                            case 18:
                                Common.LogImpl("8109379627", "Query: sugcess 3", 0);
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new List();
                                // The body must start with a JSON array. Its size is the divisor
                                // for the progress percentage.
                                _jroot = _parser.NextArray();
                                _varcountresult = _jroot.getSize();
                                // Turns off the loading dialog and yields once before the spinner
                                // is started in state 108, so the two are never shown at the same
                                // time within this routine.
                                servicemodul._progdiagalt_off();
                                Common.Sleep(ba, this, 0);
                                state = 108;
                                return;
                            case 108:
                                Common.LogImpl("8109379637", "StarteSpinner", 0);
                                // The progress text is filled with the element count and the
                                // localized summits label. The spinner is then started at 0, and
                                // there is another yield before the loop.
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_varcountresult), main._loc._localize("txt_GPX_Save_Summits")}));
                                servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                Common.LogImpl("8109379640", "gestartet 3", 0);
                                Common.LogImpl("8109379641", _gpx_prog_txt, 0);
                                Common.Sleep(ba, this, 0);
                                state = 109;
                                return;
                            case 109:
                                state = 19;
                                continue;
                            case 19:
                                _coljroot = new Map();
                                // group32, index32 and groupLen32 drive the For Each over the
                                // array, with the length read once.
                                group32 = _jroot;
                                index32 = 0;
                                groupLen32 = group32.getSize();
                                state = 110;
                                continue;
                            case 21:
                                state = 22;
                                // Reads thirteen fields per element. The ones used for the key are
                                // ref, wff, gna, cota, wca, gca, wlota and iota, while latitude,
                                // longitude, name, locator and height go into their own columns.
                                _gca = BA.ObjectToString(_coljroot.Get("gca"));
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _wca = BA.ObjectToString(_coljroot.Get("wca"));
                                _wlota = BA.ObjectToString(_coljroot.Get("wlota"));
                                _height = BA.ObjectToString(_coljroot.Get("height"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _iota = BA.ObjectToString(_coljroot.Get("iota"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _gna = BA.ObjectToString(_coljroot.Get("gna"));
                                _wff = BA.ObjectToString(_coljroot.Get("wff"));
                                _cota = BA.ObjectToString(_coljroot.Get("cota"));
                                // The builder starts with ref unconditionally, so ref is always
                                // first, whatever its text. The later parts are added only when
                                // they pass the tests below.
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                _sb.Append(_ref);
                                continue;
                            case 22:
                                state = 31;
                                // A part is added only if it is not empty, not exactly the text
                                // null, and not already contained in the key. The null test is
                                // case-sensitive here, and there is no try block around these
                                // parts, so an exception ends the sub. Example: ref X, wff Y,
                                // empty gna, and cota X give "X ;Y".
                                if (!_wff.equals("") && !_wff.equals("null") && !_sb.ToString().contains(_wff)) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 25;
                                continue;
                            case 25:
                                state = 30;
                                if (_sb.getLength() > 0) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                _sb.Append(" ;");
                                continue;
                            case 30:
                                state = 31;
                                _sb.Append(_wff);
                                continue;
                            case 31:
                                state = 40;
                                // gna follows the same rule. The length check in the next state
                                // adds the separator whenever the builder already holds text.
                                if (!_gna.equals("") && !_gna.equals("null") && !_sb.ToString().contains(_gna)) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 39;
                                if (_sb.getLength() > 0) {
                                    state = 36;
                                }
                                continue;
                            case 36:
                                state = 39;
                                _sb.Append(" ;");
                                continue;
                            case 39:
                                state = 40;
                                _sb.Append(_gna);
                                continue;
                            case 40:
                                state = 49;
                                // cota is tested against the key built so far, which already
                                // includes ref, wff and gna.
                                if (!_cota.equals("") && !_cota.equals("null") && !_sb.ToString().contains(_cota)) {
                                    state = 42;
                                }
                                continue;
                            case 42:
                                state = 43;
                                continue;
                            case 43:
                                state = 48;
                                if (_sb.getLength() > 0) {
                                    state = 45;
                                }
                                continue;
                            case 45:
                                state = 48;
                                _sb.Append(" ;");
                                continue;
                            case 48:
                                state = 49;
                                _sb.Append(_cota);
                                continue;
                            case 49:
                                state = 58;
                                // wca is handled with the same empty, null and containment tests.
                                if (!_wca.equals("") && !_wca.equals("null") && !_sb.ToString().contains(_wca)) {
                                    state = 51;
                                }
                                continue;
                            case 51:
                                state = 52;
                                continue;
                            case 52:
                                state = 57;
                                if (_sb.getLength() > 0) {
                                    state = 54;
                                }
                                continue;
                            case 54:
                                state = 57;
                                _sb.Append(" ;");
                                continue;
                            case 57:
                                state = 58;
                                _sb.Append(_wca);
                                continue;
                            case 58:
                                state = 67;
                                // gca is handled with the same tests.
                                if (!_gca.equals("") && !_gca.equals("null") && !_sb.ToString().contains(_gca)) {
                                    state = 60;
                                }
                                continue;
                            case 60:
                                state = 61;
                                continue;
                            case 61:
                                state = 66;
                                if (_sb.getLength() > 0) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 66;
                                _sb.Append(" ;");
                                continue;
                            case 66:
                                state = 67;
                                _sb.Append(_gca);
                                continue;
                            case 67:
                                state = 76;
                                // wlota is handled with the same tests.
                                if (!_wlota.equals("") && !_wlota.equals("null") && !_sb.ToString().contains(_wlota)) {
                                    state = 69;
                                }
                                continue;
                            case 69:
                                state = 70;
                                continue;
                            case 70:
                                state = 75;
                                if (_sb.getLength() > 0) {
                                    state = 72;
                                }
                                continue;
                            case 72:
                                state = 75;
                                _sb.Append(" ;");
                                continue;
                            case 75:
                                state = 76;
                                _sb.Append(_wlota);
                                continue;
                            case 76:
                                state = 85;
                                // iota is added last. With every optional part empty, the key is
                                // just the ref.
                                if (!_iota.equals("") && !_iota.equals("null") && !_sb.ToString().contains(_iota)) {
                                    state = 78;
                                }
                                continue;
                            case 78:
                                state = 79;
                                continue;
                            case 79:
                                state = 84;
                                if (_sb.getLength() > 0) {
                                    state = 81;
                                }
                                continue;
                            case 81:
                                state = 84;
                                _sb.Append(" ;");
                                continue;
                            case 84:
                                state = 85;
                                _sb.Append(_iota);
                                continue;
                            case 85:
                                // The finished key serves both as the stored name and,
                                // upper-cased, as the lookup value for the upsert.
                                _name = _sb.ToString();
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                // Unlike the other batch updates, Ele receives the element's
                                // height instead of an empty string.
                                _sql_g_in.ExecNonQuery2(_query_gpx, Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude, _ref_name, _locator, _height}));
                                Common.Sleep(ba, this, 0);
                                state = 112;
                                return;
                            case 112:
                                state = 86;
                                // Counts the row for the final total and for the 20-row threshold.
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 86:
                                state = 93;
                                // The spinner is reconsidered only after at least 20 rows since it
                                // last moved.
                                if (_gpx_count_tmp >= 20L) {
                                    state = 88;
                                }
                                continue;
                            case 88:
                                state = 89;
                                // Rounded percentage, the same as in the COTA update. For example,
                                // 60 of 300 elements give 60*100/300 = 20.
                                _varbyte = (byte) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 89:
                                state = 92;
                                // Only an increase is shown. When the value has not grown,
                                // _gpx_count_tmp keeps its count, so the check runs again after
                                // the next row.
                                if (_varbyte > _gpx_procount) {
                                    state = 91;
                                }
                                continue;
                            case 91:
                                // Moves the spinner, records the shown value, restarts the 20-row
                                // count, and yields so the change can be drawn.
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 113;
                                return;
                            case 113:
                                state = 92;
                                continue;
                            case 92:
                                state = 93;
                                continue;
                            case 93:
                                state = 111;
                                continue;
                            case 94:
                                state = 95;
                                // After the loop, the progress text reports the number of rows
                                // written, labeled with the localized summits text.
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_gpx_count), main._loc._localize("txt_GPX_Save_Summits")}));
                                servicemodul._progdiagalt_change(_gpx_prog_txt, main._setuppage._root);
                                continue;
                            case 95:
                                catchState = 99;
                                state = 97;
                                continue;
                            case 97:
                                state = 100;
                                catchState = 99;
                                // Writes the map starter._liste_gma to gma_locator.txt. Handler
                                // state 99 only logs a failure, and the run continues.
                                File.WriteMap(starter._liste_gma_pos, "gma_locator.txt", starter._liste_gma);
                                continue;
                            case 99:
                                state = 100;
                                catchState = 0;
                                Common.LogImpl("8109379784", "Save GMA_Locator.txt fehlgeschlagen", 0);
                                continue;
                            case 100:
                                catchState = 0;
                                // Pauses 100 ms before closing and reporting. Resume continues at
                                // state 114.
                                Common.Sleep(ba, this, 100);
                                state = 114;
                                return;
                            case 114:
                                state = 103;
                                // Closes the shared connection. Any later routine reopens it
                                // through its IsInitialized check.
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                // Reports success to the Setup page with true and an empty error
                                // text.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
                                continue;
                            case 102:
                                state = 103;
                                _getrefsinfo._release();
                                // Response too short or containing failed: the job is released and
                                // false is reported.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 103:
                                state = 106;
                                continue;
                            case 105:
                                state = 106;
                                _getrefsinfo._release();
                                // Download failure: the job is released and false is reported.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 106:
                                state = -1;
                                continue;
                            case 110:
                                state = 94;
                                // Wraps the next element as a Map, or leaves the loop for state 94
                                // once every element has been processed.
                                if (index32 < groupLen32) {
                                    state = 21;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group32.Get(index32));
                                }
                                continue;
                            case 111:
                                state = 110;
                                index32++;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions outside a try block rethrow. Inside one, they are recorded for
                    // LastException, and control moves to the handler state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Fetches a single summit reference and, through Wait For, returns a Map with Referenzen, lat,
     * lon, Ref_Name, locator, ele and Success set to true. On any failure the returned map stays
     * empty, so callers have to read Success with a default.
     */
    public static Common.ResumableSubWrapper _getsingleref(String _reference) throws Exception {
        ResumableSub_GetSingleRef rsub = new ResumableSub_GetSingleRef(null, _reference);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for GetSingleRef. It downloads, parses one JSON object, joins the references,
     * and fills the return map. The map is returned on every path, after the job has been
     * released.
     */
    public static class ResumableSub_GetSingleRef extends BA.ResumableSub {
        public ResumableSub_GetSingleRef(get_gma_refs parent, String _reference) {
            this.parent = parent;
            this._reference = _reference;
        }
        get_gma_refs parent;
        String _reference;
        /**
         * The return map is initialized empty in state 0. It only gains entries when parsing
         * completes.
         */
        Map _retmap = null;
        httpjob _getrefinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        Map _jroot = null;
        String _lat = "";
        String _lon = "";
        String _ele = "";
        String _ref = "";
        String _wca = "";
        String _wwff = "";
        String _wlota = "";
        String _iota = "";
        String _cota = "";
        String _ref_name = "";
        String _locator = "";
        StringBuilderWrapper _sb = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                Common.LogImpl("8109117441", "GetSingleRef für " + _reference, 0);
                                _retmap = new Map();
                                _retmap.Initialize();
                                _getrefinfo = new httpjob();
                                _getrefinfo._initialize(ba, "", get_gma_refs.getObject());
                                // The same summits query as the batch update, sent with a single
                                // reference.
                                _getrefinfo._download("http://gma-refs.example/refs/Get_Sumits.php?Ref="
                                        + Common.SmartStringFormatter("", _reference) + "");
                                // Suspends until the download finishes, then continues at state 45
                                // with the job in result[0].
                                Common.WaitFor("jobdone", ba, this, _getrefinfo);
                                state = 45;
                                return;
                            case 45:
                                state = 1;
                                _getrefinfo = (httpjob) result[0];
                                continue;
                            case 1:
                                state = 44;
                                // A failed download goes directly to state 44, which releases the
                                // job and returns the empty map.
                                if (_getrefinfo._success) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                _tempstring = _getrefinfo._getstring();
                                Common.LogImpl("8109117455", "Rückmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 4:
                                state = 43;
                                // A body of 20 characters or fewer, or one containing failed, also
                                // leads to the empty map.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                // Parsing and joining run inside a single try block. Its handler
                                // in state 41 logs the exception, and the map is then returned
                                // still empty, because entries are only put in state 39.
                                catchState = 41;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 41;
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new Map();
                                // Here the body has to start with a JSON object, not an array as
                                // in the batch update.
                                _jroot = _parser.NextObject();
                                _lat = BA.ObjectToString(_jroot.Get("latitude"));
                                _lon = BA.ObjectToString(_jroot.Get("longitude"));
                                _ele = BA.ObjectToString(_jroot.Get("height"));
                                _ref = BA.ObjectToString(_jroot.Get("ref"));
                                _wca = BA.ObjectToString(_jroot.Get("wca"));
                                _wwff = BA.ObjectToString(_jroot.Get("wwff"));
                                _wlota = BA.ObjectToString(_jroot.Get("wlota"));
                                _iota = BA.ObjectToString(_jroot.Get("iota"));
                                _cota = BA.ObjectToString(_jroot.Get("cota"));
                                _ref_name = BA.ObjectToString(_jroot.Get("name"));
                                _locator = BA.ObjectToString(_jroot.Get("locator"));
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                // The key starts with ref. The other parts follow in the order
                                // wwff, cota, wca, wlota, iota, each preceded by " ;".
                                _sb.Append(_ref);
                                continue;
                            case 10:
                                state = 15;
                                // Only empty text is skipped. Unlike the batch updates, there is
                                // no test for the text null and none for a value already contained
                                // in the key.
                                if (!_wwff.equals("")) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 15;
                                // The separator is appended together with the value, so ref "A"
                                // and wwff "B" give "A ;B".
                                _sb.Append(" ;").Append(_wwff);
                                continue;
                            case 15:
                                state = 16;
                                continue;
                            case 16:
                                state = 21;
                                if (!_cota.equals("")) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 21;
                                _sb.Append(" ;").Append(_cota);
                                continue;
                            case 21:
                                state = 22;
                                continue;
                            case 22:
                                state = 27;
                                if (!_wca.equals("")) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 27;
                                _sb.Append(" ;").Append(_wca);
                                continue;
                            case 27:
                                state = 28;
                                continue;
                            case 28:
                                state = 33;
                                if (!_wlota.equals("")) {
                                    state = 30;
                                }
                                continue;
                            case 30:
                                state = 33;
                                _sb.Append(" ;").Append(_wlota);
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 39;
                                if (!_iota.equals("")) {
                                    state = 36;
                                }
                                continue;
                            case 36:
                                state = 39;
                                _sb.Append(" ;").Append(_iota);
                                continue;
                            case 39:
                                state = 42;
                                // Every entry is put in one step after parsing has finished. A map
                                // that contains Success therefore also contains all the other
                                // keys.
                                _retmap.Put("Referenzen", _sb.ToString());
                                _retmap.Put("lat", _lat);
                                _retmap.Put("lon", _lon);
                                _retmap.Put("Ref_Name", _ref_name);
                                _retmap.Put("locator", _locator);
                                _retmap.Put("ele", _ele);
                                // Success is only ever put as true. Its absence is what marks a
                                // failed fetch.
                                _retmap.Put("Success", true);
                                continue;
                            case 41:
                                state = 42;
                                catchState = 0;
                                // Logs both a fixed message and the exception itself, then
                                // continues to state 42, which clears catchState.
                                Common.LogImpl("8109117508", "Feler bei GetSingleRef", 0);
                                Common.LogImpl("8109117509", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 42:
                                state = 43;
                                catchState = 0;
                                continue;
                            case 43:
                                state = 44;
                                continue;
                            case 44:
                                state = -1;
                                // On every path the job is released and the map returned,
                                // including after a failed download or a parsing error.
                                _getrefinfo._release();
                                Common.ReturnFromResumableSub(this, _retmap);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Starts the lighthouse batch update for one dxcc value and returns a wrapper at once. The
     * result goes to GPX_Service_Fin on the Setup page.
     */
    public static Common.ResumableSubWrapper _lh_update(String _dxcc) throws Exception {
        ResumableSub_LH_Update rsub = new ResumableSub_LH_Update(null, _dxcc);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the lighthouse update. It follows the same flow as the COTA update, but
     * the key is built from wlota, arlhs and illw only, without a ref field, and Ele is stored
     * empty.
     */
    public static class ResumableSub_LH_Update extends BA.ResumableSub {
        public ResumableSub_LH_Update(get_gma_refs parent, String _dxcc) {
            this.parent = parent;
            this._dxcc = _dxcc;
        }
        get_gma_refs parent;
        String _dxcc;
        String _tmperr = "";
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _latitude = "";
        String _longitude = "";
        String _wlota = "";
        String _ref_name = "";
        String _arlhs = "";
        String _locator = "";
        String _illw = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        BA.IterableList group20;
        int index20;
        int groupLen20;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("8109445121", "GetDatenDB LH", 0);
                                _tmperr = "";
                                // Opens the progress dialog with the loading text before the
                                // database step.
                                servicemodul._progdiagalt(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                // Open-or-create step for BergePos.db. A new file gets the Berge
                                // table, and an existing one is opened only when the shared
                                // connection is closed.
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                } else {
                                    state = 5;
                                }
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("8109445129", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("8109445134", "Datei wird geöffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                // The counters are reset so that progress starts at 0.
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                Common.LogImpl("8109445142", "Sub LH_Update, Rufe php auf:\nhttps://gma-refs.example/refs/Get_COTA_LH.php?Tabelle=lh&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "", 0);
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                // Requests the lighthouse table for the given dxcc value, appended
                                // as given.
                                _getrefsinfo._download("https://gma-refs.example/refs/Get_COTA_LH.php?Tabelle=lh&dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "");
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 71;
                                return;
                            case 71:
                                state = 13;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 13:
                                // A failed download goes to state 69, which releases the job and
                                // reports false.
                                if (_getrefsinfo._success) {
                                    state = 15;
                                } else {
                                    state = 69;
                                }
                                continue;
                            case 15:
                                state = 16;
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("8109445154", "Rückmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 16:
                                // The response must be longer than 20 characters and must not
                                // contain failed. Otherwise the run goes to state 66.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 18;
                                } else {
                                    state = 66;
                                }
                                continue;
                            case 18:
                                Common.LogImpl("8109445157", "Query: sugcess 3", 0);
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new List();
                                // Parses the body as an array. Its size is the total used for the
                                // progress percentage.
                                _jroot = _parser.NextArray();
                                _varcountresult = _jroot.getSize();
                                Common.LogImpl("8109445165", "StarteSpinner", 0);
                                // The progress text is filled with the element count and the
                                // localized lighthouse label, the spinner is started at 0, and the
                                // sub yields before the loop.
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_varcountresult), main._loc._localize("txt_GPX_Save_LH")}));
                                servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                Common.LogImpl("8109445168", "gestartet 3", 0);
                                Common.LogImpl("8109445169", _gpx_prog_txt, 0);
                                Common.Sleep(ba, this, 0);
                                state = 72;
                                return;
                            case 72:
                                state = 19;
                                continue;
                            case 19:
                                _coljroot = new Map();
                                // group20, index20 and groupLen20 drive the For Each over the
                                // array.
                                group20 = _jroot;
                                index20 = 0;
                                groupLen20 = group20.getSize();
                                state = 73;
                                continue;
                            case 21:
                                state = 22;
                                // Reads the coordinates, name and locator for their columns, and
                                // wlota, arlhs and illw for the key.
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                _wlota = BA.ObjectToString(_coljroot.Get("wlota"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _arlhs = BA.ObjectToString(_coljroot.Get("arlhs"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _illw = BA.ObjectToString(_coljroot.Get("illw"));
                                // The builder starts empty, so the first part that passes the
                                // tests is added without a separator.
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 22:
                                state = 31;
                                // A part is appended only if it is not empty, not exactly the text
                                // null (case-sensitive), and not already contained. Example: an
                                // empty wlota with arlhs P and illw Q gives "P ;Q".
                                if (!_wlota.equals("") && !_wlota.equals("null") && !_sb.ToString().contains(_wlota)) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 25;
                                continue;
                            case 25:
                                state = 30;
                                if (_sb.getLength() > 0) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                state = 30;
                                _sb.Append(" ;");
                                continue;
                            case 30:
                                state = 31;
                                _sb.Append(_wlota);
                                continue;
                            case 31:
                                state = 40;
                                // arlhs follows the same rule and gets a separator only when wlota
                                // was added.
                                if (!_arlhs.equals("") && !_arlhs.equals("null") && !_sb.ToString().contains(_arlhs)) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 39;
                                if (_sb.getLength() > 0) {
                                    state = 36;
                                }
                                continue;
                            case 36:
                                state = 39;
                                _sb.Append(" ;");
                                continue;
                            case 39:
                                state = 40;
                                _sb.Append(_arlhs);
                                continue;
                            case 40:
                                state = 49;
                                // illw is added last. When all three parts are absent, the key is
                                // empty, and the upsert then matches an existing row whose Berg is
                                // empty.
                                if (!_illw.equals("") && !_illw.equals("null") && !_sb.ToString().contains(_illw)) {
                                    state = 42;
                                }
                                continue;
                            case 42:
                                state = 43;
                                continue;
                            case 43:
                                state = 48;
                                if (_sb.getLength() > 0) {
                                    state = 45;
                                }
                                continue;
                            case 45:
                                state = 48;
                                _sb.Append(" ;");
                                continue;
                            case 48:
                                state = 49;
                                _sb.Append(_illw);
                                continue;
                            case 49:
                                // The joined key is stored as Berg, and its upper-case form is
                                // used to find an existing row.
                                _name = _sb.ToString();
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                // Same upsert as in the other updates, with an empty Ele.
                                _sql_g_in.ExecNonQuery2(_query_gpx, Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude, _ref_name, _locator, ""}));
                                Common.Sleep(ba, this, 0);
                                state = 75;
                                return;
                            case 75:
                                state = 50;
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 50:
                                state = 57;
                                // After 20 or more rows since the spinner last moved, the
                                // percentage is recomputed.
                                if (_gpx_count_tmp >= 20L) {
                                    state = 52;
                                }
                                continue;
                            case 52:
                                state = 53;
                                // Rounded percentage. For example, 100 rows out of 400 give 25.
                                _varbyte = (byte) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 53:
                                state = 56;
                                if (_varbyte > _gpx_procount) {
                                    state = 55;
                                }
                                continue;
                            case 55:
                                // Moves the spinner only on an increase, resets the 20-row count,
                                // and yields so the UI can redraw.
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 76;
                                return;
                            case 76:
                                state = 56;
                                continue;
                            case 56:
                                state = 57;
                                continue;
                            case 57:
                                state = 74;
                                continue;
                            case 58:
                                state = 59;
                                // After the loop, the text shows the written row count with the
                                // lighthouse label.
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_gpx_count), main._loc._localize("txt_GPX_Save_LH")}));
                                servicemodul._progdiagalt_change(_gpx_prog_txt, main._setuppage._root);
                                continue;
                            case 59:
                                catchState = 63;
                                state = 61;
                                continue;
                            case 61:
                                state = 64;
                                catchState = 63;
                                // Writes the locator map file. A failure is only logged in state
                                // 63.
                                File.WriteMap(starter._liste_gma_pos, "gma_locator.txt", starter._liste_gma);
                                continue;
                            case 63:
                                state = 64;
                                catchState = 0;
                                Common.LogImpl("8109445234", "Save GMA_Locator.txt fehlgeschlagen", 0);
                                continue;
                            case 64:
                                catchState = 0;
                                // Pauses 100 ms before closing the connection and reporting
                                // success.
                                Common.Sleep(ba, this, 100);
                                state = 77;
                                return;
                            case 77:
                                state = 67;
                                // Closes the shared connection and reports true to the Setup page.
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
                                continue;
                            case 66:
                                state = 67;
                                _getrefsinfo._release();
                                // Rejected response: the job is released and false is reported.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 67:
                                state = 70;
                                continue;
                            case 69:
                                state = 70;
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 70:
                                state = -1;
                                continue;
                            case 73:
                                state = 58;
                                // Wraps the next element, or leaves the loop for state 58 after
                                // the last one.
                                if (index20 < groupLen20) {
                                    state = 21;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group20.Get(index20));
                                }
                                continue;
                            case 74:
                                state = 73;
                                index20++;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Starts the mills batch update for one selection value, which may also carry a region, and
     * returns a wrapper at once. The result goes to GPX_Service_Fin on the Setup page.
     */
    public static Common.ResumableSubWrapper _mills_update(String _dxcc) throws Exception {
        ResumableSub_MILLS_Update rsub = new ResumableSub_MILLS_Update(null, _dxcc);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for the mills update. It follows the same flow as the COTA update, but it
     * first splits the selection into dxcc and regio query parameters and joins ref, wff and iota
     * into the key.
     */
    public static class ResumableSub_MILLS_Update extends BA.ResumableSub {
        public ResumableSub_MILLS_Update(get_gma_refs parent, String _dxcc) {
            this.parent = parent;
            this._dxcc = _dxcc;
        }
        get_gma_refs parent;
        String _dxcc;
        String _tmperr = "";
        /**
         * Parts of the selection after splitting on starter._liste_gma_ar_trenner. The first one
         * or two of them are used in the query.
         */
        String[] _tmpstr = null;
        httpjob _getrefsinfo = null;
        String _tempstring = "";
        JSONParser _parser = null;
        List _jroot = null;
        int _varcountresult = 0;
        Map _coljroot = null;
        String _iota = "";
        String _latitude = "";
        String _ref = "";
        String _wff = "";
        String _ref_name = "";
        String _locator = "";
        String _longitude = "";
        StringBuilderWrapper _sb = null;
        String _name = "";
        byte _varbyte = 0;
        BA.IterableList group32;
        int index32;
        int groupLen32;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("8109576193", "GetDatenDB_MILLS", 0);
                                _tmperr = "";
                                // Opens the progress dialog with the loading text before the
                                // database step.
                                servicemodul._progdiagalt(main._loc._localize("txt_Load_from_DB"), main._setuppage._root);
                                continue;
                            case 1:
                                // Open-or-create step for BergePos.db, shared with the other
                                // routines.
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                } else {
                                    state = 5;
                                }
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("8109576201", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("8109576206", "Datei wird geöffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                _gpx_count = 0L;
                                _gpx_count_tmp = 0L;
                                _gpx_procount = 0;
                                // The selection may carry a region after the separator: "<dxcc><separator><regio>"
                                _tmpstr = Regex.Split(starter._liste_gma_ar_trenner, _dxcc);
                                // Logs the number of parts, which selects the query form in state
                                // 13.
                                Common.LogImpl("8109576216", BA.NumberToString(_tmpstr.length), 0);
                                // The job is created here, and the download is started in state 15
                                // or 17, depending on the split.
                                _getrefsinfo = new httpjob();
                                _getrefsinfo._initialize(ba, "", get_gma_refs.getObject());
                                Common.LogImpl("8109576221", "Sub MILLS Update, Rufe php auf", 0);
                                continue;
                            case 13:
                                // With two or more parts, the first is sent as dxcc and the second
                                // as regio, and any further parts are ignored. With one part, the
                                // whole value is sent as dxcc. The separator is used as a regular
                                // expression: if it were #, then A#B would send dxcc A and regio
                                // B.
                                if (_tmpstr.length > 1) {
                                    state = 15;
                                } else {
                                    state = 17;
                                }
                                continue;
                            case 15:
                                state = 18;
                                _getrefsinfo._download("https://gma-refs.example/refs/Get_MILLS.php?dxcc="
                                        + Common.SmartStringFormatter("", _tmpstr[0]) + "&regio="
                                        + Common.SmartStringFormatter("", _tmpstr[1]) + "");
                                continue;
                            case 17:
                                state = 18;
                                _getrefsinfo._download("https://gma-refs.example/refs/Get_MILLS.php?dxcc="
                                        + Common.SmartStringFormatter("", _dxcc) + "");
                                continue;
                            case 18:
                                // A single wait covers both download forms. Resume continues at
                                // state 89 with the job in result[0].
                                Common.WaitFor("jobdone", ba, this, _getrefsinfo);
                                state = 89;
                                return;
                            case 89:
                                state = 19;
                                _getrefsinfo = (httpjob) result[0];
                                continue;
                            case 19:
                                // A failed download goes to state 87, which releases the job and
                                // reports false.
                                if (_getrefsinfo._success) {
                                    state = 21;
                                } else {
                                    state = 87;
                                }
                                continue;
                            case 21:
                                state = 22;
                                _tempstring = _getrefsinfo._getstring();
                                Common.LogImpl("8109576234", "Rückmeldung: " + Common.SmartStringFormatter("", _tempstring) + "", 0);
                                continue;
                            case 22:
                                // The same validity test as the other batch updates. A rejected
                                // body leads to state 84.
                                if (_tempstring.length() > 20 && !_tempstring.contains("failed")) {
                                    state = 24;
                                } else {
                                    state = 84;
                                }
                                continue;
                            case 24:
                                Common.LogImpl("8109576237", "Query: sugcess 3", 0);
                                _parser = new JSONParser();
                                _parser.Initialize(_tempstring);
                                _jroot = new List();
                                // Parses the array. Its size is the total for the progress
                                // percentage and for the initial progress text.
                                _jroot = _parser.NextArray();
                                _varcountresult = _jroot.getSize();
                                Common.LogImpl("8109576244", "StarteSpinner", 0);
                                _gpx_prog_txt = main._loc._localizeparams("txt_GPX_Save", Common.ArrayToList(new Object[]{BA.NumberToString(_varcountresult), main._loc._localize("txt_GPX_Save_MILLS")}));
                                servicemodul._progdiagspin(_gpx_prog_txt, 0L, main._setuppage._root);
                                Common.LogImpl("8109576247", "gestartet 3", 0);
                                Common.LogImpl("8109576248", _gpx_prog_txt, 0);
                                Common.Sleep(ba, this, 0);
                                state = 90;
                                return;
                            case 90:
                                state = 25;
                                continue;
                            case 25:
                                _coljroot = new Map();
                                // group32, index32 and groupLen32 drive the For Each over the
                                // array.
                                group32 = _jroot;
                                index32 = 0;
                                groupLen32 = group32.getSize();
                                state = 91;
                                continue;
                            case 27:
                                state = 28;
                                _iota = BA.ObjectToString(_coljroot.Get("iota"));
                                _latitude = BA.ObjectToString(_coljroot.Get("latitude"));
                                // Fields are read as text. The key uses ref, wff and iota, and the
                                // remaining fields fill the coordinate, name and locator columns.
                                _ref = BA.ObjectToString(_coljroot.Get("ref"));
                                _wff = BA.ObjectToString(_coljroot.Get("wff"));
                                _ref_name = BA.ObjectToString(_coljroot.Get("name"));
                                _locator = BA.ObjectToString(_coljroot.Get("locator"));
                                _longitude = BA.ObjectToString(_coljroot.Get("longitude"));
                                // A fresh, empty builder per element, so the first part added has
                                // no separator.
                                _sb = new StringBuilderWrapper();
                                _sb.Initialize();
                                continue;
                            case 28:
                                // Each of the three parts runs in its own try block. An exception
                                // in one is logged with the key built so far, and the next part is
                                // still processed.
                                catchState = 42;
                                state = 30;
                                continue;
                            case 30:
                                state = 31;
                                catchState = 42;
                                continue;
                            case 31:
                                state = 40;
                                // A part is appended only if it is not empty, not the text null in
                                // any letter case, and not already contained in the key.
                                if (!_ref.equals("") && !_ref.toLowerCase().equals("null") && !_sb.ToString().contains(_ref)) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 39;
                                if (_sb.getLength() > 0) {
                                    state = 36;
                                }
                                continue;
                            case 36:
                                state = 39;
                                _sb.Append(" ;");
                                continue;
                            case 39:
                                state = 40;
                                _sb.Append(_ref);
                                continue;
                            case 40:
                                state = 43;
                                continue;
                            case 42:
                                state = 43;
                                catchState = 0;
                                // Handler for the ref block. It clears catchState before logging,
                                // then moves on to the wff block.
                                Common.LogImpl("8109576287", "Error bei ref, " + _sb.ToString() + ", " + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 43:
                                catchState = 57;
                                state = 45;
                                continue;
                            case 45:
                                state = 46;
                                catchState = 57;
                                continue;
                            case 46:
                                state = 55;
                                // wff follows the same rules. For example, ref R and wff W give "R
                                // ;W".
                                if (!_wff.equals("") && !_wff.toLowerCase().equals("null") && !_sb.ToString().contains(_wff)) {
                                    state = 48;
                                }
                                continue;
                            case 48:
                                state = 49;
                                continue;
                            case 49:
                                state = 54;
                                if (_sb.getLength() > 0) {
                                    state = 51;
                                }
                                continue;
                            case 51:
                                state = 54;
                                _sb.Append(" ;");
                                continue;
                            case 54:
                                state = 55;
                                _sb.Append(_wff);
                                continue;
                            case 55:
                                state = 58;
                                continue;
                            case 57:
                                state = 58;
                                catchState = 0;
                                // Handler for the wff block. It logs and moves on to the iota
                                // block.
                                Common.LogImpl("8109576297", "Error bei wff, " + _sb.ToString() + ", " + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 58:
                                catchState = 72;
                                state = 60;
                                continue;
                            case 60:
                                state = 61;
                                catchState = 72;
                                continue;
                            case 61:
                                state = 70;
                                // iota is added last. An element with none of the three parts
                                // gives an empty key.
                                if (!_iota.equals("") && !_iota.toLowerCase().equals("null") && !_sb.ToString().contains(_iota)) {
                                    state = 63;
                                }
                                continue;
                            case 63:
                                state = 64;
                                continue;
                            case 64:
                                state = 69;
                                if (_sb.getLength() > 0) {
                                    state = 66;
                                }
                                continue;
                            case 66:
                                state = 69;
                                _sb.Append(" ;");
                                continue;
                            case 69:
                                state = 70;
                                _sb.Append(_iota);
                                continue;
                            case 70:
                                state = 73;
                                continue;
                            case 72:
                                state = 73;
                                catchState = 0;
                                Common.LogImpl("8109576306", "Error bei iota, " + _sb.ToString() + ", " + Common.LastException(ba).getMessage(), 0);
                                continue;
                            case 73:
                                catchState = 0;
                                // Leaves the try blocks. The joined key becomes both the stored
                                // name and, upper-cased, the lookup value.
                                _name = _sb.ToString();
                                _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                                // Same upsert as the other updates, with an empty Ele.
                                _sql_g_in.ExecNonQuery2(_query_gpx, Common.ArrayToList(new Object[]{_name.toUpperCase(), _name, _latitude, _longitude, _ref_name, _locator, ""}));
                                Common.Sleep(ba, this, 0);
                                state = 93;
                                return;
                            case 93:
                                state = 74;
                                _gpx_count += 1L;
                                _gpx_count_tmp += 1L;
                                continue;
                            case 74:
                                state = 81;
                                // After 20 or more rows since the spinner last moved, the
                                // percentage is recomputed.
                                if (_gpx_count_tmp >= 20L) {
                                    state = 76;
                                }
                                continue;
                            case 76:
                                state = 77;
                                // Rounded percentage. For example, 45 of 90 elements give 50.
                                _varbyte = (byte) Common.Round2((double) (_gpx_count * 100L) / _varcountresult, 0);
                                continue;
                            case 77:
                                state = 80;
                                if (_varbyte > _gpx_procount) {
                                    state = 79;
                                }
                                continue;
                            case 79:
                                // Moves the spinner on an increase, resets the 20-row count, and
                                // yields.
                                servicemodul._progdiagspin_value(_varbyte, main._setuppage._root);
                                _gpx_procount = _varbyte;
                                _gpx_count_tmp = 0L;
                                Common.Sleep(ba, this, 0);
                                state = 94;
                                return;
                            case 94:
                                state = 80;
                                continue;
                            case 80:
                                state = 81;
                                continue;
                            case 81:
                                state = 92;
                                continue;
                            case 82:
                                // After the last element, the loop goes straight to this 100 ms
                                // pause, and then the connection is closed and success is
                                // reported.
                                Common.Sleep(ba, this, 100);
                                state = 95;
                                return;
                            case 95:
                                state = 85;
                                // Closes the shared connection. Later routines reopen it through
                                // their IsInitialized checks.
                                _sql_g_in.Close();
                                _gpx_prog_txt = "-";
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", true, "");
                                continue;
                            case 84:
                                state = 85;
                                _getrefsinfo._release();
                                // Rejected response: the job is released and false is reported to
                                // the Setup page.
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 85:
                                state = 88;
                                continue;
                            case 87:
                                state = 88;
                                _getrefsinfo._release();
                                Common.CallSubNew3(ba, b4xpages._getpage("Setup Page"), "GPX_Service_Fin", false, _tmperr);
                                continue;
                            case 88:
                                state = -1;
                                continue;
                            case 91:
                                state = 82;
                                // Wraps the next element, or leaves the loop for state 82 once all
                                // elements are done.
                                if (index32 < groupLen32) {
                                    state = 27;
                                    _coljroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group32.Get(index32));
                                }
                                continue;
                            case 92:
                                state = 91;
                                index32++;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Without an active handler, the exception leaves resume. Otherwise it is
                    // recorded, and control moves to the handler state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Creates the shared SQL object and resets the counters and texts. The SQL object is only
     * created here, not opened, and every routine opens it against BergePos.db on first use.
     */
    public static String _process_globals() throws Exception {
        _gpx_count = 0L;
        _gpx_count_tmp = 0L;
        _gpx_procount = (byte) (0);
        _sql_g_in = new SQL();
        _query_gpx = "";
        _gpx_prog_txt = "";
        return "";
    }

    /**
     * Returns, through Wait For, the Map that dbutils._executemap builds for the rows whose Berg
     * contains the given reference. When no row contains it yet, the reference is first fetched
     * and stored through SingleRefToDB.
     */
    public static Common.ResumableSubWrapper _refinfo_abfragen(String _referenzen) throws Exception {
        ResumableSub_RefInfo_Abfragen rsub = new ResumableSub_RefInfo_Abfragen(null, _referenzen);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for RefInfo_Abfragen. It opens the database, checks whether a row exists,
     * optionally waits on SingleRefToDB, then runs the final query and closes the connection.
     */
    public static class ResumableSub_RefInfo_Abfragen extends BA.ResumableSub {
        public ResumableSub_RefInfo_Abfragen(get_gma_refs parent, String _referenzen) {
            this.parent = parent;
            this._referenzen = _referenzen;
        }
        get_gma_refs parent;
        String _referenzen;
        Map _mapreturn = null;
        String _tmpref = "";
        String _id = "";
        boolean _vorhanden = false;
        /**
         * Holds the boolean that SingleRefToDB returns. It is copied into _vorhanden.
         */
        boolean _r = false;
        String _ele = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                Common.LogImpl("8109248513", "RefInfo Abfragen", 0);
                                // This placeholder map is replaced by the query result in state
                                // 30.
                                _mapreturn = new Map();
                                continue;
                            case 1:
                                // The same open-or-create step as the batch updates, so the lookup
                                // also works before any update has run.
                                if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                                    state = 3;
                                } else {
                                    state = 5;
                                }
                                continue;
                            case 3:
                                state = 12;
                                Common.LogImpl("8109248517", "Datei wird angelegt (BergePos.db)", 0);
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                                _sql_g_in.ExecNonQuery(_query_gpx);
                                continue;
                            case 5:
                                state = 6;
                                Common.LogImpl("8109248522", "Datei wird geöffnet", 0);
                                continue;
                            case 6:
                                state = 11;
                                if (!_sql_g_in.IsInitialized()) {
                                    state = 8;
                                }
                                continue;
                            case 8:
                                state = 11;
                                _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                continue;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 13;
                                // The reference is passed through servicemodul._ext_gma_ref, and
                                // the result is matched as a substring of Berg, since Berg can
                                // hold several references joined with " ;". For example, X matches
                                // a row whose Berg is "X ;Y".
                                _tmpref = servicemodul._ext_gma_ref(_referenzen);
                                _id = _sql_g_in.ExecQuerySingleResult2("SELECT ID FROM Berge WHERE Berg LIKE ?",
                                        Common.ArrayToList(new Object[]{"%" + _tmpref + "%"}));
                                Common.LogImpl("8109248528", "ID: " + Common.SmartStringFormatter("", _id) + "", 0);
                                _vorhanden = false;
                                continue;
                            case 13:
                                // An exception while testing the ID is logged in state 23, and
                                // _vorhanden stays false.
                                catchState = 23;
                                state = 15;
                                continue;
                            case 15:
                                state = 16;
                                catchState = 23;
                                continue;
                            case 16:
                                state = 21;
                                // A null or empty ID means that no row matched.
                                if (_id != null && !_id.equals("")) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 21;
                                _vorhanden = true;
                                continue;
                            case 21:
                                state = 24;
                                continue;
                            case 23:
                                state = 24;
                                catchState = 0;
                                Common.LogImpl("8109248535", BA.ObjectToString(Common.LastException(ba)), 0);
                                continue;
                            case 24:
                                state = 25;
                                catchState = 0;
                                // Logs the presence flag before the branch.
                                Common.LogImpl("8109248538", "vorhanden??" + BA.ObjectToString(_vorhanden), 0);
                                continue;
                            case 25:
                                // No match: the sub waits on SingleRefToDB and takes its true or
                                // false as _vorhanden. Match: it reads Ele, which is only logged.
                                if (Common.Not(_vorhanden)) {
                                    state = 27;
                                } else {
                                    state = 29;
                                }
                                continue;
                            case 27:
                                // Suspends on the resumable sub returned by _singlereftodb.
                                // result[0] then holds its boolean return value.
                                Common.WaitFor("complete", ba, this, get_gma_refs._singlereftodb(_tmpref));
                                state = 31;
                                return;
                            case 31:
                                state = 30;
                                _r = (Boolean) result[0];
                                _vorhanden = _r;
                                continue;
                            case 29:
                                state = 30;
                                // Reads the Ele column of the first matching row, using the same
                                // substring match.
                                _ele = _sql_g_in.ExecQuerySingleResult2("SELECT ele FROM Berge WHERE Berg LIKE ?",
                                        Common.ArrayToList(new Object[]{"%" + _tmpref + "%"}));
                                Common.LogImpl("8109248545", "Ele: " + Common.SmartStringFormatter("", _ele) + "", 0);
                                continue;
                            case 30:
                                state = -1;
                                // SingleRefToDB closes the shared connection after a successful
                                // insert, so it is reopened here before the final query. The query
                                // runs whether the reference was found, fetched, or neither.
                                if (!_sql_g_in.IsInitialized()) _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                                _mapreturn = dbutils._executemap(_sql_g_in, "SELECT * FROM Berge WHERE Berg  LIKE ?",
                                        new String[]{"%" + _tmpref + "%"});
                                // Closes the connection after reading, then returns the map to the
                                // waiting caller.
                                _sql_g_in.Close();
                                Common.ReturnFromResumableSub(this, _mapreturn);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * The body is empty. The complete results of the waited subs reach RefInfo_Abfragen and
     * SingleRefToDB through WaitFor and result[0].
     */
    public static void _complete(boolean _r) throws Exception {
    }

    /**
     * Only logs that the service module was created.
     */
    public static String _service_create() throws Exception {
        Common.LogImpl("8109051905", "create Service Get_GMA_Refs", 0);
        return "";
    }

    /**
     * Fetches one reference through GetSingleRef and upserts it into Berge. The sub returns true
     * after a successful insert, and false when the fetched map has no Success entry, in which
     * case the database is not opened.
     */
    public static Common.ResumableSubWrapper _singlereftodb(String _reference) throws Exception {
        ResumableSub_SingleRefToDB rsub = new ResumableSub_SingleRefToDB(null, _reference);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine for SingleRefToDB. It waits for the fetch, opens or creates the database,
     * writes the row, pauses, closes the connection, and returns its result.
     */
    public static class ResumableSub_SingleRefToDB extends BA.ResumableSub {
        public ResumableSub_SingleRefToDB(get_gma_refs parent, String _reference) {
            this.parent = parent;
            this._reference = _reference;
        }
        get_gma_refs parent;
        String _reference;
        Map _retm = null;
        String _varsuchref = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        Common.LogImpl("8109182977", "SingleRefToDB für: " + _reference, 0);
                        // Suspends on GetSingleRef. Resume continues at state 19 with its map in
                        // result[0].
                        Common.WaitFor("complete", ba, this, get_gma_refs._getsingleref(_reference));
                        state = 19;
                        return;
                    case 19:
                        state = 1;
                        _retm = (Map) result[0];
                        continue;
                    case 1:
                        // GetDefault with false is used because a failed fetch returns a map
                        // without the Success key.
                        if (BA.ObjectToBoolean(_retm.GetDefault("Success", false))) {
                            state = 3;
                        } else {
                            state = 17;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        // Open-or-create step. A new file gets the Berge table before the insert.
                        if (!File.Exists(starter._pfad_service, "BergePos.db")) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        continue;
                    case 6:
                        state = 15;
                        Common.LogImpl("8109182986", "Datei wird angelegt (BergePos.db)", 0);
                        _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                        _query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
                        _sql_g_in.ExecNonQuery(_query_gpx);
                        continue;
                    case 8:
                        state = 9;
                        Common.LogImpl("8109182991", "Datei wird geöffnet", 0);
                        continue;
                    case 9:
                        state = 14;
                        if (!_sql_g_in.IsInitialized()) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 14;
                        _sql_g_in.InitializeSQLite(starter._pfad_service, "BergePos.db", true);
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        // The joined reference text from GetSingleRef is the key. Its upper-case
                        // form finds an existing row to replace.
                        _varsuchref = BA.ObjectToString(_retm.Get("Referenzen"));
                        // The same upsert as the batch updates, so a row with the same key in any
                        // letter case is replaced instead of duplicated.
                        _query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
                        // Values are taken from the map in column order, including the height as
                        // ele.
                        _sql_g_in.ExecNonQuery2(_query_gpx, Common.ArrayToList(new Object[]{_varsuchref.toUpperCase(), _retm.Get("Referenzen"), _retm.Get("lat"),
                                _retm.Get("lon"), _retm.Get("Ref_Name"), _retm.Get("locator"), _retm.Get("ele")}));
                        // Pauses 100 ms before closing. Resume continues at state 20.
                        Common.Sleep(ba, this, 100);
                        state = 20;
                        return;
                    case 20:
                        state = 18;
                        // Closes the shared connection, which RefInfo_Abfragen reopens before its
                        // final query, and returns true.
                        _sql_g_in.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 17:
                        state = 18;
                        // The fetch failed, so false is returned and the database is not touched.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 18:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
