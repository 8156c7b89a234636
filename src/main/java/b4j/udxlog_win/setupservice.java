/*
 * Keeps the program's settings in the SQLite file Setup_UDX.db, in the Service subfolder of the
 * data folder, and mirrors four of its key/value tables in the maps _setupkey, _qrg_key, _sbw_key
 * and _osm_key. _initialize binds the framework context and then calls _init, which creates or
 * opens the file, makes sure the tables exist, loads each table into its map and fills in QRG
 * defaults. Saving and removing write keys row by row to a named table and then reload all four
 * maps, so after each write the maps match the database. _cleartabels closes the connection,
 * deletes the file and runs _init again. _copykvs_file copies the file elsewhere and reports the
 * result through fields of the setup module.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

/**
 * Instances run inside the framework through the BA context built in innerInitialize, and
 * _initialize has to run before any other method.
 */
public class setupservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances: the first initialization loads it with loadHtSubs,
     * and every later instance's BA reuses that same table.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only once per instance, but class_globals runs on every call, so calling
     * this again resets every field. In shell mode it runs by reflection, otherwise as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setupservice", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", setupservice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Connection to Setup_UDX.db, opened by _init; the save and remove methods reopen it when it is
 * closed.
 */
public anywheresoftware.b4j.objects.SQL _sql_su = null;
/**
 * Set by _init to the Service folder path, so every file operation depends on _init having run.
 */
public String _fold = "";
/**
 * Rows of the setup table, with both keys and values read back as strings.
 */
public anywheresoftware.b4a.objects.collections.Map _setupkey = null;
public anywheresoftware.b4a.objects.collections.Map _qrg_key = null;
public anywheresoftware.b4a.objects.collections.Map _sbw_key = null;
public anywheresoftware.b4a.objects.collections.Map _osm_key = null;
public anywheresoftware.b4a.objects.collections.Map _import_ftp = null;
public anywheresoftware.b4a.objects.collections.Map _import_qrg = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Creates fresh wrappers for the database and the maps. _init later replaces the four setting maps
 * with the initialized maps returned by _readmap.
 */
public String  _class_globals() throws Exception{
_sql_su = new anywheresoftware.b4j.objects.SQL();
_fold = "";
_setupkey = new anywheresoftware.b4a.objects.collections.Map();
_qrg_key = new anywheresoftware.b4a.objects.collections.Map();
_sbw_key = new anywheresoftware.b4a.objects.collections.Map();
_osm_key = new anywheresoftware.b4a.objects.collections.Map();
_import_ftp = new anywheresoftware.b4a.objects.collections.Map();
_import_qrg = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
// closes and deletes the setup database after a short pause, then recreates it
public void  _cleartabels() throws Exception{
// The caller returns at once. The work runs only after the 100 ms sleep, so code that follows a
// call to _cleartabels still sees the old connection and maps.
ResumableSub_clearTabels rsub = new ResumableSub_clearTabels(this);
rsub.resume(ba, null);
}
/**
 * State machine: state 0 sleeps, 7 closes the connection, 1 checks that the file exists, 3 deletes
 * it, 6 calls _init, and -1 ends.
 */
public static class ResumableSub_clearTabels extends BA.ResumableSub {
public ResumableSub_clearTabels(b4j.udxlog_win.setupservice parent) {
this.parent = parent;
}
b4j.udxlog_win.setupservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Sleep schedules this object to be resumed later, and the state is set to 7 before returning, so
// the resume continues at the close step.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
this.state = 7;
return;
case 1:
this.state = 6;
// If the file is missing, the delete is skipped and the flow goes straight to state 6.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent._fold,"Setup_UDX.db")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(parent._fold,"Setup_UDX.db");
if (true) break;

case 6:
this.state = -1;
// Once the delete has succeeded, _init takes its create branch and builds empty tables.
// _fillqrgdefault then puts the default QRGs back, while the Setup, SBW and OSM maps come back
// empty.
parent._init();
if (true) break;

case 7:
this.state = 1;
// The connection is closed before the delete so that the database file is no longer held open by
// it.
parent._sql_su.Close();
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * Copies Setup_UDX.db into the folder _ziel under the same file name.
 */
public String  _copykvs_file(String _ziel) throws Exception{
try { anywheresoftware.b4a.keywords.Common.LogImpl("8116981762","copyKVS_File",0);
// Cleared before the copy so that it becomes true only once File.Copy returns without throwing;
// after a failure it stays false.
_setup._kvs_save /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.File.Copy(_fold,"Setup_UDX.db",_ziel,"Setup_UDX.db");
anywheresoftware.b4a.keywords.Common.LogImpl("8116981766","success",0);
_setup._kvs_save /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e1) {
			ba.setLastException(e1); anywheresoftware.b4a.keywords.Common.LogImpl("8116981769","Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("8116981770",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
// The error text is stored for the setup module. This field is not reset on success, so it can
// still hold the text of an earlier failure.
_setup._kvs_save_err /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba));
 };
return "";
}
// default QRGs (kHz) for every mode/band key still missing from the QRG table
public String  _fillqrgdefault() throws Exception{
// Each key is checked on its own, so values already loaded from the table are kept and only
// missing keys get a default. For example, a stored cw_40m of 7030 stays, while a missing ssb_40m
// becomes 7060. An empty string still adds the key, just without a frequency.
if (_qrg_key.ContainsKey((Object)("cw_160m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_160m"),(Object)("1810"));};
if (_qrg_key.ContainsKey((Object)("digi_160m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_160m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_160m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_160m"),(Object)("1843"));};
if (_qrg_key.ContainsKey((Object)("cw_80m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_80m"),(Object)("3561"));};
if (_qrg_key.ContainsKey((Object)("digi_80m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_80m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_80m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_80m"),(Object)("3691"));};
if (_qrg_key.ContainsKey((Object)("cw_40m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_40m"),(Object)("7034"));};
if (_qrg_key.ContainsKey((Object)("digi_40m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_40m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_40m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_40m"),(Object)("7060"));};
if (_qrg_key.ContainsKey((Object)("cw_30m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_30m"),(Object)("10118"));};
if (_qrg_key.ContainsKey((Object)("digi_30m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_30m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_20m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_20m"),(Object)("14061"));};
if (_qrg_key.ContainsKey((Object)("digi_20m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_20m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_20m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_20m"),(Object)("14280"));};
if (_qrg_key.ContainsKey((Object)("cw_17m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_17m"),(Object)("18096"));};
if (_qrg_key.ContainsKey((Object)("digi_17m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_17m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_17m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_17m"),(Object)("18130"));};
if (_qrg_key.ContainsKey((Object)("cw_15m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_15m"),(Object)("21060"));};
if (_qrg_key.ContainsKey((Object)("digi_15m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_15m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_15m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_15m"),(Object)("21285"));};
if (_qrg_key.ContainsKey((Object)("cw_12m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_12m"),(Object)("24910"));};
if (_qrg_key.ContainsKey((Object)("digi_12m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_12m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_12m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_12m"),(Object)("24950"));};
if (_qrg_key.ContainsKey((Object)("cw_10m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_10m"),(Object)("28060"));};
if (_qrg_key.ContainsKey((Object)("digi_10m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_10m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_10m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_10m"),(Object)("28360"));};
if (_qrg_key.ContainsKey((Object)("cw_6m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_6m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_6m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_6m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_6m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_6m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_2m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_2m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_2m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_2m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_2m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("fm_2m"),(Object)("145425"));};
if (_qrg_key.ContainsKey((Object)("ssb_2m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_2m"),(Object)("144195"));};
if (_qrg_key.ContainsKey((Object)("cw_70cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_70cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_70cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_70cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_70cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("fm_70cm"),(Object)("430150"));};
if (_qrg_key.ContainsKey((Object)("ssb_70cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_70cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_23cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_23cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_23cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_23cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_23cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("fm_23cm"),(Object)("1297500"));};
// ssb_13cm is checked again further down with an empty default. When the key was missing, this
// first check has already set it to 2320200, so the later check finds it and leaves it alone.
// ssb_3cm and ssb_1,2cm follow the same pattern.
if (_qrg_key.ContainsKey((Object)("ssb_13cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_13cm"),(Object)("2320200"));};
if (_qrg_key.ContainsKey((Object)("cw_13cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_13cm"),(Object)("2320200"));};
if (_qrg_key.ContainsKey((Object)("digi_13cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_13cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_13cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("fm_13cm"),(Object)("2321475"));};
if (_qrg_key.ContainsKey((Object)("ssb_13cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_13cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_4m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_4m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_4m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_4m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_4m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_4m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_60m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_60m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_60m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_60m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_60m"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_60m"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_3cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_3cm"),(Object)("10368100"));};
if (_qrg_key.ContainsKey((Object)("cw_3cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_3cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_3cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("fm_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_3cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_3cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_1,2cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("cw_1,2cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("cw_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("digi_1,2cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("digi_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("fm_1,2cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("fm_1,2cm"),(Object)(""));};
if (_qrg_key.ContainsKey((Object)("ssb_1,2cm"))==anywheresoftware.b4a.keywords.Common.False) { 
_qrg_key.Put((Object)("ssb_1,2cm"),(Object)(""));};
// Writes the whole map back to QRG, including the entries that were already stored, and then
// reloads all four maps from the database.
_savesetupmap("QRG",_qrg_key);
return "";
}
public String  _init() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8116523009","Init SetupService",0);
// Creates the Service folder on first use, before the database file is opened in it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win"),"Service");};
// _main._systrenner sits between the data folder and the subfolder name to form the full path.
_fold = anywheresoftware.b4a.keywords.Common.File.DirData("UDXLog_Win")+_main._systrenner /*String*/ +"Service";
// A new file is opened with create set to true, and only in this branch is the Setup table
// created. An existing file is opened without create.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fold,"Setup_UDX.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("8116523017","SetUpFile wird angelegt",0);
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.True);
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS Setup (key TEXT PRIMARY KEY, value TEXT)");
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS QRG (key TEXT PRIMARY KEY, value TEXT)");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("8116523022","Open Setup File",0);
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);
 };
// QRG, SBW and OSM are created with IF NOT EXISTS on every start, so a file made without them
// gains them. The Setup table is not added to an existing file this way.
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS QRG (key TEXT PRIMARY KEY, value TEXT)");
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS SBW (key TEXT PRIMARY KEY, value TEXT)");
_sql_su.ExecNonQuery("CREATE TABLE IF NOT EXISTS OSM (key TEXT PRIMARY KEY, value TEXT)");
// If a table is missing, _readmap logs the error and returns an empty map instead of throwing.
_setupkey = _readmap("setup");
_qrg_key = _readmap("QRG");
_sbw_key = _readmap("SBW");
_osm_key = _readmap("OSM");
// The defaults cover 58 distinct keys. A fresh file (0 keys) gets all of them. A table holding
// only those 58 still passes 58 <= 60, so the defaults are rewritten on each start. The step is
// skipped only once QRG holds more than 60 keys.
if (_qrg_key.getSize()<=60) { 
_fillqrgdefault();};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("8116457473","===Init SetUpService===",0);
// _init runs right after innerInitialize, so the maps are loaded by the time _initialize returns.
_init();
return "";
}
/**
 * The table name is joined directly into the SQL, so it must be one of the tables created in
 * _init. Because key is the primary key, each row gives a distinct map key.
 */
public anywheresoftware.b4a.objects.collections.Map  _readmap(String _table) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rsx = null;
anywheresoftware.b4a.keywords.Common.LogImpl("8116588545","readMap, Table: "+_table,0);
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
_result.Clear();
try { _rsx = new anywheresoftware.b4j.objects.SQL.ResultSetWrapper();
_rsx = _sql_su.ExecQuery("SELECT key, value FROM "+_table);
while (_rsx.NextRow()) {
// Both columns are read as strings, so numeric settings come back as text, such as "7034".
_result.Put((Object)(_rsx.GetString2(((int)(0)))),(Object)(_rsx.GetString2(((int)(1)))));
 }
;
_rsx.Close();
 } 
       catch (Exception e9) {
			// Any rows read before the failure stay in the returned map, and the result set is not
			// closed on this path.
			ba.setLastException(e9); anywheresoftware.b4a.keywords.Common.LogImpl("8116588558","readMap Error: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return _result;
}
/**
 * Deletes the row of each key found in _mapvar and ignores the map's values. A key that is not in
 * the table deletes nothing.
 */
public String  _removemap(String _table,anywheresoftware.b4a.objects.collections.Map _mapvar) throws Exception{
BA.IterableList _rawkeys = null;
String _keystr = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8116785153","RemoveMap",0);
if (_sql_su.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// Reopens the file without create when the connection is closed, for example after _cleartabels.
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);};
_rawkeys = _mapvar.Keys();
{
final int step1 = 1;
final int limit1 = (int) (_rawkeys.getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1)) ) {
_keystr = BA.ObjectToString(_rawkeys.Get(_i));
_sql_su.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_keystr)}));
 }
};
// Reloads all four maps, so every field points at a new Map built from the database.
_setupkey = _readmap("setup");
_qrg_key = _readmap("QRG");
_sbw_key = _readmap("SBW");
_osm_key = _readmap("OSM");
return "";
}
public String  _save_backup_dateset(String _table,String _rec) throws Exception{
return "";
}
/**
 * Saves the setup map through _savesetupmap, which also reloads all four maps.
 */
public String  _savesetup() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("8116719617","SaveSetup",0);
_savesetupmap("setup",_setupkey);
return "";
}
// replaces every key of the map in the given table, then reloads all setup maps
public String  _savesetupmap(String _table,anywheresoftware.b4a.objects.collections.Map _mapvar) throws Exception{
BA.IterableList _rawkeys = null;
String _keystr = "";
int _i = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("8116850689","SaveSetupMap",0);
anywheresoftware.b4a.keywords.Common.LogImpl("8116850690","Folder: "+_fold,0);
anywheresoftware.b4a.keywords.Common.LogImpl("8116850691","Map: "+_table,0);
// The connection is opened again only when it is closed, for example after clearTabels; an open
// connection to Setup_UDX.db is used as it is.
if (_sql_su.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql_su.InitializeSQLite(_fold,"Setup_UDX.db",anywheresoftware.b4a.keywords.Common.False);};
// Takes the key list once. With an empty map, limit1 is -1, so the loop body never runs and only
// the reload happens.
_rawkeys = _mapvar.Keys();
{
final int step1 = 1;
final int limit1 = (int) (_rawkeys.getSize()-1);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1)) ) {
_keystr = BA.ObjectToString(_rawkeys.Get(_i));
// Deletes the row and then inserts it again, because a plain INSERT of a key that already exists
// would break the primary key. Table rows whose keys are not in the map are left as they are.
_sql_su.ExecNonQuery2("DELETE FROM "+_table+" WHERE key = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_keystr)}));
// The statements run outside any explicit transaction, so each one is committed separately. If a
// failure occurs partway, the earlier keys are already stored.
_sql_su.ExecNonQuery2("INSERT INTO "+_table+" VALUES(?, ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_keystr),_mapvar.Get((Object)(_keystr))}));
 }
};
// The fields are replaced by new Map objects even when _mapvar was one of them, so any reference
// taken before the save keeps pointing at the old map.
_setupkey = _readmap("setup");
_qrg_key = _readmap("QRG");
_sbw_key = _readmap("SBW");
_osm_key = _readmap("OSM");
return "";
}
/**
 * Stores the sender in BA.senderHolder and reports every sub name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
