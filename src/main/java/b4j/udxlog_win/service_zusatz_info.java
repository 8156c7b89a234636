/*
 * Stores extra information for each call (QSL, locator or name) in one of three SQLite files
 * chosen by a kind string, and mirrors the chosen file into a map held by starter. Every operation
 * first calls _initialize, which picks the file, closes the shared connection _sql_n if it is
 * open, and opens it again (creating the Infos table for a new file). Lookup, import and save run
 * as resumable subs. Each of these waits 100 ms, closes the connection, and then reports to main
 * or to the setup page. Calls are reduced through servicemodul._getcall and matched upper-cased
 * against UPPER(key).
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class service_zusatz_info {
public static service_zusatz_info mostCurrent = new service_zusatz_info();
    public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.service_zusatz_info", null);
    static {
        ba.loadHtSubs(service_zusatz_info.class);
        if (ba.getClass().getName().endsWith("ShellBA")) {

            ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.service_zusatz_info", ba);
        }
        
    }

 
	public static Common __c = null;
	/**
	 * One connection is reused for all three kinds; it points at whichever file the latest
	 * _initialize opened.
	 */
	public static SQL _sql_n = null;
	/**
	 * Set from starter._pfad_service on every _initialize call.
	 */
	public static String _fold = "";
	public static String _dateiqsl = "";
	public static String _dateiloc = "";
	public static String _dateiname = "";
	/**
	 * Chosen by _initialize or _deletedb; when the kind is none of "QSL", "Locator" or "Name", it
	 * keeps its previous value.
	 */
	public static String _dateiinternal = "";
	public static String _ruecksprung = "";
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static main _main = null;
	public static servicemodul _servicemodul = null;
	public static dbutils _dbutils = null;
	public static loc_service _loc_service = null;
	public static comaputilities _comaputilities = null;
	public static dxcc_modul _dxcc_modul = null;
	public static eqsl_upload _eqsl_upload = null;
	public static get_gma_refs _get_gma_refs = null;
	public static gpx_modul _gpx_modul = null;
	public static gpx_service _gpx_service = null;
	public static karte _karte = null;
	public static logcheck _logcheck = null;
	public static merge_service _merge_service = null;
	public static setup _setup = null;
	public static starter _starter = null;
	public static b4xcollections _b4xcollections = null;
	public static b4xpages _b4xpages = null;
	public static httputils2service _httputils2service = null;
	public static xuiviewsutils _xuiviewsutils = null;

public static Class<?> getObject() {
return service_zusatz_info.class;
}

// Looks up the stored information for a call and passes it to main.get_Z_Info_Fin.
public static class ResumableSub_get_Z_Info extends BA.ResumableSub {
public ResumableSub_get_Z_Info(service_zusatz_info parent,String _was,String _call) {
this.parent = parent;
this._was = _was;
this._call = _call;
}
service_zusatz_info parent;
String _was;
String _call;
/**
 * Starts as "", so main receives "" when the lookup throws, and receives "-" when no row matches.
 */
String _tmploc = "";
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
		switch (state) {
			case -1:
				return;

			case 0:
this.state = 1;
Common.LogImpl("816908289","get Z_Info:  " +Common.SmartStringFormatter("",_was)+ ", "+Common.SmartStringFormatter("",_call)+"",0);
_initialize(_was);
_tmploc = "";
if (true) break;

case 1:
//try
this.state = 6;
// With catchState 5, an exception thrown in state 3 is caught by the loop's handler, which
// continues at case 5 instead of leaving resume.
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_extcall = servicemodul._getcall(_call);
Common.LogImpl("816908297",_call+"->"+_extcall,0);
// COALESCE turns a missing row into '-', so an unknown call yields "-" rather than null.
_tmploc = _sql_n.ExecQuerySingleResult2("SELECT COALESCE((SELECT value FROM Infos WHERE UPPER(key)= ?), '-') AS ergebnis",Common.ArrayToList(new String[]{_extcall.toUpperCase()}));
Common.LogImpl("816908299","Rückgabe tmpLoc: "+Common.SmartStringFormatter("",_tmploc)+"",0);
 if (true) break;

case 5:
//catch
this.state = 6;
this.catchState = 0;
Common.LogImpl("816908301","Get Info Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 6:
this.state = -1;
this.catchState = 0;
// short pause before closing the database
Common.Sleep(ba,this,100);
// Sleep returns from resume; the framework resumes it about 100 ms later, at state 7.
this.state = 7;
return;
case 7:
this.state = -1;
_sql_n.Close();
// The result is delivered only after the connection is closed.
Common.CallSubNew2(ba,(Object)(main.getObject()),"get_Z_Info_Fin",(Object)(_tmploc));
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception goes to the caller.
            // Otherwise the exception is stored for LastException and the loop jumps to the catch
            // state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
// Imports call/value pairs from a map file and reports the good and bad counts to the setup page.
public static class ResumableSub_import extends BA.ResumableSub {
public ResumableSub_import(service_zusatz_info parent,String _was,String _pfad,String _datei) {
this.parent = parent;
this._was = _was;
this._pfad = _pfad;
this._datei = _datei;
}
service_zusatz_info parent;
String _was;
String _pfad;
String _datei;
Map _m = null;
int _gc = 0;
int _bc = 0;
String _extname = "";
int _i = 0;
String _extcall = "";
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
		switch (state) {
			case -1:
				return;

			case 0:
this.state = 1;
Common.LogImpl("817039361","Import Z_Info",0);
_m = new Map();
_gc = 0;
_bc = 0;
_initialize(_was);
// This step runs outside the try block, so a read error leaves the sub through the handler's
// rethrow rather than counting toward _bc.
_m = Common.File.ReadMap(_pfad,_datei);
_extname = "";
if (true) break;

case 1:
//for
this.state = 14;
step = 1;
// For an empty map the limit is -1, so state 22 jumps straight to state 14. For three entries, _i
// takes 0, 1 and 2.
limit = (int) (_m.getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//try
this.state = 13;
this.catchState = 12;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 12;
_extname = BA.ObjectToString(_m.GetValueAt(_i));
// The map key is the call and the map value is the information.
_extcall = servicemodul._getcall(BA.ObjectToString(_m.GetKeyAt(_i)));
if (true) break;

case 7:
//if
this.state = 10;
// Entries that are blank after trimming skip the insert, but they still reach state 10 and count
// toward _gc.
if (_extcall.trim().equals("") == false && _extname.trim().equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The subselect reuses the id of an existing key, so INSERT OR REPLACE overwrites that row. For a
// new key the id is NULL, and SQLite assigns a fresh one. The key is stored trimmed in its
// original case.
_sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",Common.ArrayToList(new String[]{_extcall.trim().toUpperCase(),_extcall.trim(),_extname.trim()}));
 if (true) break;

case 10:
this.state = 13;
_gc = (int) (_gc+1);
Common.LogImpl("817039378","erfolgreich: "+Common.SmartStringFormatter("",_gc)+": -"+Common.SmartStringFormatter("",_extcall.trim())+"-; -"+Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;

case 12:
//catch
this.state = 13;
this.catchState = 0;
Common.LogImpl("817039380","Import Error: "+BA.ObjectToString(Common.LastException(ba)),0);
// Counts entries whose call reduction or insert threw.
_bc = (int) (_bc+1);
Common.LogImpl("817039382",""+Common.SmartStringFormatter("",_bc)+": -"+Common.SmartStringFormatter("",_extcall.trim())+"-; -"+Common.SmartStringFormatter("",_extname.trim())+"-",0);
 if (true) break;

case 13:
this.state = 23;
this.catchState = 0;
 if (true) break;

case 14:
this.state = 21;
// After the loop, the matching starter map is rebuilt. readmapnamen reopens and closes the
// connection itself.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0: {
this.state = 16;
break; }
case 1: {
this.state = 18;
break; }
case 2: {
this.state = 20;
break; }
}
if (true) break;

case 16:
this.state = 21;
starter._callqsl.Clear();
starter._callqsl = _readmapnamen("QSL");
 if (true) break;

case 18:
this.state = 21;
starter._callloc.Clear();
starter._callloc = _readmapnamen("Locator");
 if (true) break;

case 20:
this.state = 21;
starter._callname.Clear();
starter._callname = _readmapnamen("Name");
 if (true) break;

case 21:
this.state = -1;
// short pause before closing the database
Common.Sleep(ba,this,100);
this.state = 24;
return;
case 24:
this.state = -1;
_sql_n.Close();
// Queued to the setup page with the good and bad counts.
Common.CallSubDelayed3(ba,main._setuppage,"Z_Info_Service_Import_Fin",(Object)(_gc),(Object)(_bc));
if (true) break;

case 22:
//for
this.state = 14;
// step is always 1, so the loop continues while _i <= limit.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
if (true) break;

case 23:
this.state = 22;
_i = _i + step;
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
// Stores the information for a call and refreshes the matching map in starter.
public static class ResumableSub_save_Z_Info extends BA.ResumableSub {
public ResumableSub_save_Z_Info(service_zusatz_info parent,String _was,String _call,String _information) {
this.parent = parent;
this._was = _was;
this._call = _call;
this._information = _information;
}
service_zusatz_info parent;
String _was;
String _call;
String _information;
String _extcall = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
		switch (state) {
			case -1:
				return;

			case 0:
this.state = 1;
Common.LogImpl("816842753","save Z_Info:  " +Common.SmartStringFormatter("",_was)+ ", "+Common.SmartStringFormatter("",_call)+ ", "+Common.SmartStringFormatter("",_information)+"",0);
_initialize(_was);
if (true) break;

case 1:
//try
this.state = 10;
this.catchState = 9;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_extcall = servicemodul._getcall(_call);
Common.LogImpl("816842759",_call+"->"+_extcall,0);
 if (true) break;

case 4:
//if
this.state = 7;
// Unlike import, the values are not trimmed before the emptiness check.
if (_extcall.equals("") == false && _information.equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Here the key is stored upper-cased, and the information is stored as given.
_sql_n.ExecNonQuery2("INSERT OR REPLACE INTO Infos (id, key, value) VALUES ((SELECT id FROM Infos WHERE UPPER(key)=?),?,?)",Common.ArrayToList(new String[]{_extcall.toUpperCase(),_extcall.toUpperCase(),_information}));
// Reloading the map closes the connection through readmapnamen, before state 10 closes it again.
_updatenamen(_was);
 if (true) break;

case 7:
this.state = 10;
 if (true) break;

case 9:
//catch
this.state = 10;
this.catchState = 0;
Common.LogImpl("816842765","Save Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 10:
this.state = -1;
this.catchState = 0;
// short pause before closing the database
Common.Sleep(ba,this,100);
this.state = 11;
return;
case 11:
this.state = -1;
_sql_n.Close();
if (true) break;

            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static String  _deletecall(String _was,String _call) throws Exception{
_initialize(_was);
// The call is deleted by its base call through servicemodul, upper-cased, as save and lookup store it.
_sql_n.ExecNonQuery2("DELETE FROM Infos WHERE UPPER(key)=?",Common.ArrayToList(new String[]{servicemodul._getcall(_call).toUpperCase()}));
// Rebuilds the starter map so it no longer holds the deleted call.
_updatenamen(_was);
return "";
}
public static String  _deletedb(String _was) throws Exception{
Common.LogImpl("817301505","deletDB",0);
// For an unknown kind, no map is cleared, and the file chosen by the last _initialize is deleted.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
_dateiinternal = _dateiqsl;
starter._callqsl.Clear();
 break;
case 1:
_dateiinternal = _dateiloc;
starter._callloc.Clear();
 break;
case 2:
_dateiinternal = _dateiname;
starter._callname.Clear();
 break;
}
;
Common.File.Delete(_fold,_dateiinternal);
return "";
}
public static boolean  _export(String _was,String _pfad,String _datei) throws Exception{
File.TextWriterWrapper _outi = null;
SQL.ResultSetWrapper _rs = null;
boolean _gefunden = false;
_outi = new File.TextWriterWrapper();
_rs = new SQL.ResultSetWrapper();
// Stays true unless opening the file, the query or a write throws.
_gefunden = Common.True;
Common.LogImpl("817235969","Namen Service Export",0);
_initialize(_was);
try {
// With append false, an existing file is overwritten.
_outi.Initialize((java.io.OutputStream)(Common.File.OpenOutput(_pfad,_datei,Common.False).getObject()));
_outi.WriteLine("#Java Property File Format");
_outi.WriteLine("#Call:Name");
_rs = _sql_n.ExecQuery("SELECT key, value FROM Infos");
while (_rs.NextRow()) {
// Writes lines as KEY:value. The Java properties format accepts ':' as a separator, so _import's
// ReadMap can read the file back.
_outi.WriteLine(_rs.GetString2((int) (0)).toUpperCase()+":"+_rs.GetString2((int) (1)));
 }
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
_gefunden = Common.False;
Common.LogImpl("817235986",BA.ObjectToString(Common.LastException(ba)),0);
 };
// the writer or result set stays uninitialized when opening the file or the query failed
if (_rs.IsInitialized()) {
_rs.Close();
}
if (_outi.IsInitialized()) {
_outi.Close();
}
_sql_n.Close();
return _gefunden;
}
public static void  _get_z_info(String _was,String _call) throws Exception{
// resume runs until the first Sleep and then returns. The result arrives later through
// main.get_Z_Info_Fin.
ResumableSub_get_Z_Info rsub = new ResumableSub_get_Z_Info(null,_was,_call);
rsub.resume(ba, null);
}
public static void  _import(String _was,String _pfad,String _datei) throws Exception{
ResumableSub_import rsub = new ResumableSub_import(null,_was,_pfad,_datei);
rsub.resume(ba, null);
}
public static String  _initialize(String _was) throws Exception{
Common.LogImpl("816777217","Init Service Z_Info: "+_was,0);
_fold = starter._pfad_service;
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
_dateiinternal = _dateiqsl;
 break;
case 1:
_dateiinternal = _dateiloc;
 break;
case 2:
_dateiinternal = _dateiname;
 break;
}
;
// A connection still open from the caller (save, delete and import refresh the map through
// readmapnamen) is closed before the shared connection is opened again.
if (_sql_n.IsInitialized()) {
_sql_n.Close();};
// A new file is created with the table. An existing file is opened without creating anything, and
// its Infos table is assumed to exist.
if (Common.Not(Common.File.Exists(_fold,_dateiinternal))) { 
Common.LogImpl("816777228",_dateiinternal+" wird angelegt",0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,Common.True);
_sql_n.ExecNonQuery("CREATE TABLE IF NOT EXISTS Infos (id INTEGER PRIMARY KEY, key TEXT, value TEXT)");
 }else {
Common.LogImpl("816777232","Open File: "+_dateiinternal,0);
_sql_n.InitializeSQLite(_fold,_dateiinternal,Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
_sql_n = new SQL();
_fold = "";
// The three file names selected by kind "QSL", "Locator" and "Name".
_dateiqsl = "QSL_Info.db";
_dateiloc = "CallLoc.db";
_dateiname = "CallName.db";
_dateiinternal = "";
_ruecksprung = "";
return "";
}
public static Map  _readmapnamen(String _was) throws Exception{
Map _mx = null;
SQL.ResultSetWrapper _rs = null;
String _y = "";
String _z = "";
Common.LogImpl("817170433","ReadMap:"+_was,0);
_mx = new Map();
_mx.Initialize();
_mx.Clear();
_initialize(_was);
_rs = new SQL.ResultSetWrapper();
try {
// Keys are upper-cased, so keys differing only in case merge into one entry. The row that sorts
// last ascending wins that entry.
_rs = _sql_n.ExecQuery("SELECT key, value FROM Infos ORDER BY key ASC");
while (_rs.NextRow()) {
_y = _rs.GetString2((int) (0));
_z = _rs.GetString2((int) (1));
_mx.Put((Object)(_y.toUpperCase()),(Object)(_z));
 }
;
_rs.Close();
 } 
       catch (Exception e17) {
			// On error, the map holds the rows read so far and is still returned.
			ba.setLastException(e17);
Common.LogImpl("817170447","readMapNamen Error: "+BA.ObjectToString(Common.LastException(ba)),0);
 };
_sql_n.Close();
return _mx;
}
public static void  _save_z_info(String _was,String _call,String _information) throws Exception{
ResumableSub_save_Z_Info rsub = new ResumableSub_save_Z_Info(null,_was,_call,_information);
rsub.resume(ba, null);
}
public static String  _updatenamen(String _was) throws Exception{
// For an unknown kind, nothing is reloaded and the connection is left as the caller opened it.
switch (BA.switchObjectToInt(_was,"QSL","Locator","Name")) {
case 0:
starter._callqsl.Clear();
starter._callqsl = _readmapnamen(_was);
 break;
case 1:
starter._callloc.Clear();
starter._callloc = _readmapnamen(_was);
 break;
case 2:
starter._callname.Clear();
starter._callname = _readmapnamen(_was);
 break;
}
;
return "";
}
}
