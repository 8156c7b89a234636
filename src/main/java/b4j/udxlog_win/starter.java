package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

public class starter {
    public static starter mostCurrent = new starter();
    public static BA ba;

    static {
        // Creates this module's BA when the class loads. loadHtSubs registers the subs of this
        // class by name, which CallSubNew(..., "CallListe") relies on.
        ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.starter", null);
        ba.loadHtSubs(starter.class);
        // SHELL and CREATE are raised only when the BA's class name ends in "ShellBA"; otherwise
        // nothing is raised here.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "SHELL", false);
            ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.starter", ba);
        }
    }

    public static Common __c = null;
    public static JFX _fx = null;
    public static bctoast _toast = null;
    /**
     * Keys are "<name>_iconified", "<name>_left", "<name>_top", "<name>_width" and
     * "<name>_height", with spaces in the name replaced by underscores.
     */
    public static anywheresoftware.b4a.objects.collections.Map _windowposm = null;
    public static anywheresoftware.b4a.objects.collections.Map _windowposd = null;
    /**
     * Schema for a new log table. colname must stay in step with its column order.
     */
    public static String _tablegenquery = "";
    public static anywheresoftware.b4a.objects.collections.List _varprefixlist = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_1 = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2 = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3 = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2_a = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_2_b = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3_a = null;
    public static anywheresoftware.b4a.objects.collections.List _varrefprefix_3_b = null;
    public static anywheresoftware.b4a.objects.collections.Map _liste_gma = null;
    public static String _liste_gma_pos = "";
    public static anywheresoftware.b4a.objects.collections.List _liste_gma_ar = null;
    public static String _liste_gma_ar_trenner = "";
    public static anywheresoftware.b4a.objects.collections.Map _sota_assoz = null;
    public static anywheresoftware.b4a.objects.collections.List _liste_berge = null;
    public static anywheresoftware.b4a.objects.collections.List _liste2 = null;
    /**
     * Set from the header line of the Bergliste, or a single space when there is none.
     */
    public static String _vers_bergliste = "";
    public static anywheresoftware.b4a.objects.collections.List _varcotadllist = null;
    public static anywheresoftware.b4a.objects.collections.List _variotalist = null;
    public static anywheresoftware.b4a.objects.collections.List _variotalist_2 = null;
    public static anywheresoftware.b4a.objects.collections.List _vartplist = null;
    public static anywheresoftware.b4a.objects.collections.Map _varcountryassoz = null;
    public static anywheresoftware.b4a.objects.collections.Map _callname = null;
    public static anywheresoftware.b4a.objects.collections.Map _callloc = null;
    public static anywheresoftware.b4a.objects.collections.Map _callqsl = null;
    public static String _varfilter = "";
    public static String _varfilterold = "";
    public static SQL _sql_t = null;
    public static String _sql_t_datei = "";
    public static String _pfad_syslog = "";
    public static String _pfad_service = "";
    public static String _pfad_karten = "";
    public static boolean _progdialogspin_run = false;
    public static boolean _progdialogalt_run = false;
    public static boolean _progdialogbar_run = false;
    public static String _vardatumtrenn = "";
    public static byte _vardatumposd = (byte)0;
    public static byte _vardatumposm = (byte)0;
    public static byte _vardatumposy = (byte)0;
    public static String[] _colnamealias = null;
    public static String[] _colname = null;
    /**
     * Empty until start_GenListen builds the transliteration table.
     */
    public static anywheresoftware.b4a.objects.collections.Map _mreplace = null;
    public static String _karte_html_grund = "";
    public static String _karte_html_ende_1 = "";
    public static String _karte_html_ende_2 = "";
    /**
     * Opened and closed within CallListe. It is closed again whenever CallListe returns normally.
     */
    public static SQL _sql_calls = null;
    public static anywheresoftware.b4a.objects.collections.Map _mode_map = null;
    public static anywheresoftware.b4a.objects.collections.Map _mode_cbr = null;
    public static anywheresoftware.b4a.objects.collections.Map _mode_edi = null;
    public static anywheresoftware.b4a.objects.collections.Map _data_edi = null;
    public static anywheresoftware.b4a.objects.collections.Map _data_cbr = null;
    public static b4j.example.cssutils _cssutils = null;
    public static b4j.example.dateutils _dateutils = null;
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
    public static b4j.udxlog_win.logcheck _logcheck = null;
    public static b4j.udxlog_win.merge_service _merge_service = null;
    public static b4j.udxlog_win.setup _setup = null;
    public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
    public static b4j.udxlog_win.b4xpages _b4xpages = null;
    public static b4j.udxlog_win.httputils2service _httputils2service = null;
    public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;

 /**
  * Returns the class itself, which start_GenListen passes to CallSubNew as the target whose subs
  * are looked up.
  */
 public static Class<?> getObject() {
        return starter.class;
    }

	/**
	 * Loads the call list into Liste2 and maintains calls.db in pfad_Service. If the database
	 * already exists, it is trimmed first. Counter is capped at 10. Rows whose LastHeard is more
	 * than 380 days old are deleted unless DontDelete is 1. The cutoff is 1000L*60*60*24*380 =
	 * 32,832,000,000 ms before DateTime.Now. The 1000L keeps the product in long range, because as
	 * int it would overflow. LastHeard is therefore in milliseconds, the same unit the seed loop
	 * stores. A missing file is created with createIfNecessary True and seeded from callliste.txt
	 * in the assets. The database is closed on return, so other code using sql_calls must open it
	 * again.
	 */
	public static String  _callliste() throws Exception{
SQL.ResultSetWrapper _rset1 = null;
int _zauto = 0;
anywheresoftware.b4a.objects.collections.List _liste_callliste = null;
long _zeit_jetzt = 0L;
int _i = 0;
String _temp = "";
 //BA.debugLineNum = 188;BA.debugLine="Sub CallListe";
 //BA.debugLineNum = 191;BA.debugLine="Log(\"=== Lade Call Liste ===\")";
Common.LogImpl("8117571585","=== Lade Call Liste ===",0);
 //BA.debugLineNum = 193;BA.debugLine="If File.Exists(pfad_Service, \"calls.db\") Then";
if (Common.File.Exists(_pfad_service,"calls.db")) { 
 //BA.debugLineNum = 197;BA.debugLine="Log(\"=C== Existiert, Counter begrenzen und alte";
Common.LogImpl("8117571588","=C== Existiert, Counter begrenzen und alte Löschen",0);
 //BA.debugLineNum = 198;BA.debugLine="sql_calls.InitializeSQLite(pfad_Service ,\"calls";
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 200;BA.debugLine="sql_calls.ExecNonQuery(\"UPDATE Calls SET Counte";
_sql_calls.ExecNonQuery("UPDATE Calls SET Counter = 10 WHERE Counter > 10");
 //BA.debugLineNum = 201;BA.debugLine="sql_calls.ExecNonQuery(\"DELETE FROM Calls WHERE";
_sql_calls.ExecNonQuery("DELETE FROM Calls WHERE LastHeard < "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(DateTime.getNow()-(1000L*60*60*24*380)))+" AND DontDelete <> 1");
 }else {
 //BA.debugLineNum = 205;BA.debugLine="Log(\"=C== Wird angelegt\")";
Common.LogImpl("8117571593","=C== Wird angelegt",0);
 //BA.debugLineNum = 217;BA.debugLine="sql_calls.InitializeSQLite(pfad_Service, \"calls";
_sql_calls.InitializeSQLite(_pfad_service,"calls.db",anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 219;BA.debugLine="sql_calls.ExecNonQuery(\"CREATE TABLE IF NOT EXIS";
_sql_calls.ExecNonQuery("CREATE TABLE IF NOT EXISTS Calls (Call TEXT PRIMARY KEY,LastHeard INTEGER, Counter INTEGER, DontDelete INTEGER)");
 //BA.debugLineNum = 220;BA.debugLine="Dim Liste_callliste As List";
_liste_callliste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 221;BA.debugLine="Liste_callliste = File.ReadList(File.DirAssets,";
_liste_callliste = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 //BA.debugLineNum = 223;BA.debugLine="Dim zeit_jetzt As Long";
_zeit_jetzt = 0L;
 //BA.debugLineNum = 224;BA.debugLine="zeit_jetzt = DateTime.Now";
_zeit_jetzt = DateTime.getNow();
 //BA.debugLineNum = 225;BA.debugLine="Log (NumberToString(zeit_jetzt))";
Common.LogImpl("8117571599",BA.NumberToString(_zeit_jetzt),0);
 //BA.debugLineNum = 226;BA.debugLine="For i = 0 To Liste_callliste.Size -1";
{
final int step12 = 1;
// With an empty list the limit is -1 and nothing is inserted, leaving the new table empty.
final int limit12 = (int) (_liste_callliste.getSize()-1);
// Seeds one row per non-blank line, trimmed. Every row gets the same zeit_jetzt as LastHeard,
// Counter 5 and DontDelete 0. Call is the primary key, so INSERT OR REPLACE keeps a single row for
// a call listed twice. Counter 5 meets the ">= 5" test of the Auto branch, so a freshly seeded
// database returns the whole asset list there.
for (_i = (int) (0); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))  ) {
 //BA.debugLineNum = 227;BA.debugLine="Dim temp As String";
_temp = "";
 //BA.debugLineNum = 228;BA.debugLine="temp = Liste_callliste.Get(i)";
_temp = BA.ObjectToString(_liste_callliste.Get(_i));
 //BA.debugLineNum = 229;BA.debugLine="If temp.Trim.Length > 0 Then";
if (_temp.trim().length()>0) { 
 //BA.debugLineNum = 230;BA.debugLine="sql_calls.ExecNonQuery2(\"INSERT OR REPLACE INTO";
_sql_calls.ExecNonQuery2("INSERT OR REPLACE INTO Calls VALUES (?, ?, 5, 0)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_temp.trim()),(Object)(_zeit_jetzt)}));
 };
 }
};
 };
 //BA.debugLineNum = 235;BA.debugLine="Liste2.Initialize";
_liste2.Initialize();
 //BA.debugLineNum = 238;BA.debugLine="Try";
try { //BA.debugLineNum = 239;BA.debugLine="Dim zauto As Int";
// zauto tells the catch block which branch failed. It must be 0 before the Select so that a failed
// Extern read is not handled like Auto.
_zauto = 0;
 //BA.debugLineNum = 240;BA.debugLine="zauto = 0";
_zauto = 0;
 //BA.debugLineNum = 241;BA.debugLine="Select setuppage.kvs.setupkey.GetDefault(\"Setup_Pos_CallL";
switch (BA.switchObjectToInt(_main._setuppage._kvs._setupkey.GetDefault("Setup_Pos_CallListe","Intern"),"Extern","Auto")) {
// switchObjectToInt returns the index of the matching label: "Extern" gives 0 and "Auto" gives 1.
// Anything else falls to the default branch, including the default "Intern" returned for a missing
// key.
case 0: {
 //BA.debugLineNum = 243;BA.debugLine="Log(\"=C== Lade exteren Call Liste\")";
Common.LogImpl("8117571617","=C== Lade exteren Call Liste",0);
 //BA.debugLineNum = 245;BA.debugLine="Liste2 = File.ReadList(setuppage.Varlogpfad & s";
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(_main._setuppage._varlogpfad+_main._systrenner+"Listen","callliste.txt");
 break; }
// Auto takes every call with Counter at least 5. When the file already existed, the cap above
// keeps these counters between 5 and 10.
case 1: {
 //BA.debugLineNum = 248;BA.debugLine="Log(\"=C== Auto Liste laden....\")";
Common.LogImpl("8117571620","=C== Auto Liste laden....",0);
 //BA.debugLineNum = 249;BA.debugLine="zauto = 1";
_zauto = 1;
 //BA.debugLineNum = 250;BA.debugLine="Dim rset1 As ResultSet";
_rset1 = new SQL.ResultSetWrapper();
 //BA.debugLineNum = 251;BA.debugLine="rset1 = sql_calls.ExecQuery(\"SELECT Call FROM C";
_rset1 = _sql_calls.ExecQuery("SELECT Call FROM Calls WHERE Counter >=5");
 //BA.debugLineNum = 252;BA.debugLine="Do While rset1.NextRow";
while (_rset1.NextRow()) {
 //BA.debugLineNum = 253;BA.debugLine="Liste2.Add(rset1.GetString2(0))";
_liste2.Add(_rset1.GetString2((int) (0)));
 }
;
 //BA.debugLineNum = 255;BA.debugLine="Log(\"=C== Anzahl: \" & NumberToString(Liste2.Siz";
Common.LogImpl("8117571627","=C== Anzahl: "+BA.NumberToString(_liste2.getSize()),0);
 break; }
default: {
 //BA.debugLineNum = 258;BA.debugLine="Log(\"=C== Lade Interne Call Liste\")";
Common.LogImpl("8117571629","=C== Lade Interne Call Liste",0);
 //BA.debugLineNum = 260;BA.debugLine="Liste2 = File.ReadList(File.DirAssets, \"calllist";
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 break; }
}
;
 } 
       catch (Exception e56) {
			// Liste2 was initialized before the Try, so a failed read leaves it empty rather than
			// uninitialized. Only the Auto branch falls back to the asset list; a failed Extern
			// read leaves Liste2 empty. The fallback read is not inside a Try, so its exception
			// leaves this sub.
			ba.setLastException(e56);
 //BA.debugLineNum = 265;BA.debugLine="Log(\"Fehler beim Einlesen der Call Liste_Berge, F";
Common.LogImpl("8117571633","Fehler beim Einlesen der Call Liste_Berge, File.Exists erkennt es nicht, daher SOTA_assoz",0);
 //BA.debugLineNum = 266;BA.debugLine="If zauto = 1 Then";
if (_zauto==1) { 
 //BA.debugLineNum = 267;BA.debugLine="Log(\"Lade Interne Call Liste\")";
Common.LogImpl("8117571635","Lade Interne Call Liste",0);
 //BA.debugLineNum = 269;BA.debugLine="Liste2 = File.ReadList(File.DirAssets, \"calllist";
_liste2 = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"callliste.txt");
 };
 }
// Reached after success and after a handled error alike.
;
 //BA.debugLineNum = 279;BA.debugLine="sql_calls.Close";
_sql_calls.Close();
 //BA.debugLineNum = 332;BA.debugLine="End Sub";
return "";
}
/**
 * Saves the state of OwnerForm under wname with spaces replaced by underscores, e.g. "Log Form"
 * gives "Log_Form_left". The stage field is read through JavaObject to ask the JavaFX Stage
 * whether it is iconified. When it is, only "_iconified" is updated, so the map keeps the left,
 * top, width and height from before minimizing. Each call rewrites the whole of windowposm,
 * including entries of other windows, to WindowPos.udx in pfad_Service.
 */
public static String  _formtomap_save(anywheresoftware.b4j.objects.Form _ownerform,String _wname) throws Exception{
anywheresoftware.b4j.object.JavaObject _ofl = null;
boolean _menu = false;
 //BA.debugLineNum = 99;BA.debugLine="Sub FormToMap_Save (OwnerForm As Form, wname As St";
 //BA.debugLineNum = 101;BA.debugLine="Dim menu As Boolean";
_menu = false;
 //BA.debugLineNum = 105;BA.debugLine="Log(\"Write Window Pos nach: \" & pfad_Service)";
Common.LogImpl("8117374978","Write Window Pos nach: "+_pfad_service,0);
 //BA.debugLineNum = 106;BA.debugLine="Log (\"Target: : \" & wname)";
Common.LogImpl("8117374979","Target: : "+_wname,0);
 //BA.debugLineNum = 107;BA.debugLine="Dim ofl As JavaObject = OwnerForm";
_ofl = new anywheresoftware.b4j.object.JavaObject();
_ofl = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ownerform);
 //BA.debugLineNum = 111;BA.debugLine="menu = ofl.GetFieldJO(\"stage\").RunMethod(\"isIconified\", Null)";
_menu = BA.ObjectToBoolean(_ofl.GetFieldJO("stage").RunMethod("isIconified",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 //BA.debugLineNum = 113;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_iconif";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_iconified"),(Object)(_menu));
 //BA.debugLineNum = 115;BA.debugLine="If menu = False Then";
if (_menu==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 116;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_left";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_left"),(Object)(_ownerform.getWindowLeft()));
 //BA.debugLineNum = 117;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_top";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_top"),(Object)(_ownerform.getWindowTop()));
 //BA.debugLineNum = 118;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_widt";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_width"),(Object)(_ownerform.getWindowWidth()));
 //BA.debugLineNum = 119;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_heig";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_height"),(Object)(_ownerform.getWindowHeight()));
 };
 //BA.debugLineNum = 121;BA.debugLine="Log(WindowPosM) ' ** Anzeige Inhalt Map **";
Common.LogImpl("8117374997",BA.ObjectToString(_windowposm),0);
 //BA.debugLineNum = 123;BA.debugLine="File.WriteMap(pfad_Service, \"WindowPos.udx\", Win";
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
 //BA.debugLineNum = 125;BA.debugLine="End Sub";
return "";
}
/**
 * Stores geometry passed in directly and always marks the window as not iconified. The parameter
 * order is x, y, then height (wposa), then width (wposb), so swapping the last two stores a
 * transposed size. Key naming and the file write match FormToMap_Save.
 */
public static String  _formtomap_save2(double _wposx,double _wposy,double _wposa,double _wposb,String _wname) throws Exception{
 //BA.debugLineNum = 129;BA.debugLine="Sub FormToMap_Save2(wposx As Double, wposy As Doub";
 //BA.debugLineNum = 132;BA.debugLine="Log(\"Write Window Pos 2 nach: \" & pfad_Service)";
Common.LogImpl("8117440514","Write Window Pos 2 nach: "+_pfad_service,0);
 //BA.debugLineNum = 135;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_iconif";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_iconified"),(Object)(anywheresoftware.b4a.keywords.Common.False));
 //BA.debugLineNum = 136;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_left\",";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_left"),(Object)(_wposx));
 //BA.debugLineNum = 137;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_top\",";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_top"),(Object)(_wposy));
 //BA.debugLineNum = 138;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_width";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_width"),(Object)(_wposb));
 //BA.debugLineNum = 139;BA.debugLine="WindowPosM.Put(wname.Replace(\" \",\"_\") & \"_heigh";
_windowposm.Put((Object)(_wname.replace(" ","_")+"_height"),(Object)(_wposa));
 //BA.debugLineNum = 141;BA.debugLine="Log(WindowPosM) ' ** Anzeige Inhalt Map **";
Common.LogImpl("8117440528",BA.ObjectToString(_windowposm),0);
 //BA.debugLineNum = 144;BA.debugLine="File.WriteMap(pfad_Service, \"WindowPos.udx\", Win";
anywheresoftware.b4a.keywords.Common.File.WriteMap(_pfad_service,"WindowPos.udx",_windowposm);
 //BA.debugLineNum = 146;BA.debugLine="End Sub";
return "";
}
/**
 * Switches the JavaFX Stage behind OwnerForm to full screen through its stage field. windowposm is
 * not touched, so the saved geometry stays as it was.
 */
public static String  _maximizeform(anywheresoftware.b4j.objects.Form _ownerform) throws Exception{
anywheresoftware.b4j.object.JavaObject _ofl1 = null;
anywheresoftware.b4j.object.JavaObject _ofl2 = null;
 //BA.debugLineNum = 148;BA.debugLine="Sub MaximizeForm(OwnerForm As Form)";
 //BA.debugLineNum = 150;BA.debugLine="Dim ofl1 As JavaObject";
_ofl1 = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 151;BA.debugLine="Dim ofl2 As JavaObject";
_ofl2 = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 152;BA.debugLine="ofl1 = OwnerForm";
_ofl1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ownerform);
 //BA.debugLineNum = 153;BA.debugLine="ofl2 = ofl1.GetField(\"stage\")";
_ofl2 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ofl1.GetField("stage"));
 //BA.debugLineNum = 154;BA.debugLine="ofl2.RunMethod(\"setFullScreen\", Array As Boolean";
_ofl2.RunMethod("setFullScreen",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
 //BA.debugLineNum = 157;BA.debugLine="End Sub";
return "";
}
/**
 * Fills three lookup tables keyed by upper-case mode names, and lookups must use the exact key.
 * Mode_map puts AM, FM and SSB in group 1 and CW, RTTY and SSTV in group 2. Mode_cbr gives a
 * two-letter code per mode, and AM and SSB both map to "PH". Mode_edi gives a number per mode and
 * is the only table with ATV; 3 and 4 are not assigned. Calling again re-initializes each map and
 * so clears it before refilling.
 */
public static String  _modemaps_init() throws Exception{
 //BA.debugLineNum = 655;BA.debugLine="Sub ModeMaps_init";
 //BA.debugLineNum = 656;BA.debugLine="Mode_map.Initialize";
_mode_map.Initialize();
 //BA.debugLineNum = 657;BA.debugLine="Mode_map.Put(\"AM\", 1)";
_mode_map.Put((Object)("AM"),(Object)(1));
 //BA.debugLineNum = 658;BA.debugLine="Mode_map.Put(\"FM\", 1)";
_mode_map.Put((Object)("FM"),(Object)(1));
 //BA.debugLineNum = 659;BA.debugLine="Mode_map.Put(\"SSB\", 1)";
_mode_map.Put((Object)("SSB"),(Object)(1));
 //BA.debugLineNum = 661;BA.debugLine="Mode_map.Put(\"CW\", 2)";
_mode_map.Put((Object)("CW"),(Object)(2));
 //BA.debugLineNum = 662;BA.debugLine="Mode_map.Put(\"RTTY\", 2)";
_mode_map.Put((Object)("RTTY"),(Object)(2));
 //BA.debugLineNum = 663;BA.debugLine="Mode_map.Put(\"SSTV\", 2)";
_mode_map.Put((Object)("SSTV"),(Object)(2));
 //BA.debugLineNum = 666;BA.debugLine="Mode_cbr.Initialize";
_mode_cbr.Initialize();
 //BA.debugLineNum = 667;BA.debugLine="Mode_cbr.Put(\"AM\", \"PH\")";
_mode_cbr.Put((Object)("AM"),(Object)("PH"));
 //BA.debugLineNum = 668;BA.debugLine="Mode_cbr.Put(\"FM\", \"FM\")";
_mode_cbr.Put((Object)("FM"),(Object)("FM"));
 //BA.debugLineNum = 669;BA.debugLine="Mode_cbr.Put(\"SSB\", \"PH\")";
_mode_cbr.Put((Object)("SSB"),(Object)("PH"));
 //BA.debugLineNum = 670;BA.debugLine="Mode_cbr.Put(\"CW\", \"CW\")";
_mode_cbr.Put((Object)("CW"),(Object)("CW"));
 //BA.debugLineNum = 671;BA.debugLine="Mode_cbr.Put(\"RTTY\", \"RY\")";
_mode_cbr.Put((Object)("RTTY"),(Object)("RY"));
 //BA.debugLineNum = 672;BA.debugLine="Mode_cbr.Put(\"SSTV\", \"DG\")";
_mode_cbr.Put((Object)("SSTV"),(Object)("DG"));
 //BA.debugLineNum = 678;BA.debugLine="Mode_edi.Initialize";
_mode_edi.Initialize();
 //BA.debugLineNum = 679;BA.debugLine="Mode_edi.Put(\"SSB\", 1)";
_mode_edi.Put((Object)("SSB"),(Object)(1));
 //BA.debugLineNum = 680;BA.debugLine="Mode_edi.Put(\"CW\", 2)";
_mode_edi.Put((Object)("CW"),(Object)(2));
 //BA.debugLineNum = 681;BA.debugLine="Mode_edi.Put(\"AM\", 5)";
_mode_edi.Put((Object)("AM"),(Object)(5));
 //BA.debugLineNum = 682;BA.debugLine="Mode_edi.Put(\"FM\", 6)";
_mode_edi.Put((Object)("FM"),(Object)(6));
 //BA.debugLineNum = 683;BA.debugLine="Mode_edi.Put(\"RTTY\", 7)";
_mode_edi.Put((Object)("RTTY"),(Object)(7));
 //BA.debugLineNum = 684;BA.debugLine="Mode_edi.Put(\"SSTV\", 8)";
_mode_edi.Put((Object)("SSTV"),(Object)(8));
 //BA.debugLineNum = 685;BA.debugLine="Mode_edi.Put(\"ATV\", 9)";
_mode_edi.Put((Object)("ATV"),(Object)(9));
 //BA.debugLineNum = 687;BA.debugLine="End Sub";
return "";
}
/**
 * Creates every collection and SQL object and sets the fixed strings. start_GenListen and
 * CallListe later call Initialize on most lists again before filling them.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 11;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 12;BA.debugLine="Public FX As JFX";
_fx = new anywheresoftware.b4j.objects.JFX();
 //BA.debugLineNum = 14;BA.debugLine="Public Toast As bcToast";
_toast = new b4j.udxlog_win.bctoast();
 //BA.debugLineNum = 18;BA.debugLine="Public windowposm As Map ' form position (No Sett";
_windowposm = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 21;BA.debugLine="Public windowposd As Map 'form position  (Settings";
_windowposd = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 25;BA.debugLine="Public Tablegenquery As String";
_tablegenquery = "CREATE TABLE log (id INTEGER PRIMARY KEY AUTOINCREMENT, Datum TEXT, Zeit TEXT, Call TEXT, Send TEXT, Recive TEXT,Band TEXT, Mode TEXT, vomBerg TEXT, zumBerg TEXT, Kommentar TEXT,GMA_Upload TEXT, QSL_SND TEXT, QSL_SND_Date TEXT, QSL_RCV TEXT)";
 //BA.debugLineNum = 28;BA.debugLine="Dim varprefixlist As List '2er Punkt in FX_App_Bu";
_varprefixlist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 30;BA.debugLine="Private varrefprefix_1 As List";
_varrefprefix_1 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 31;BA.debugLine="Private varrefprefix_2 As List";
_varrefprefix_2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 32;BA.debugLine="Private varrefprefix_3 As List";
_varrefprefix_3 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 37;BA.debugLine="Private varrefprefix_2_a As List";
_varrefprefix_2_a = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 38;BA.debugLine="Private varrefprefix_2_b As List";
_varrefprefix_2_b = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 39;BA.debugLine="Private varrefprefix_3_a As List";
_varrefprefix_3_a = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 40;BA.debugLine="Private varrefprefix_3_b As List";
_varrefprefix_3_b = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 42;BA.debugLine="Public liste_gma As Map";
_liste_gma = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 44;BA.debugLine="Public liste_gma_pos As String";
_liste_gma_pos = "";
 //BA.debugLineNum = 45;BA.debugLine="Public liste_gma_ar As List";
_liste_gma_ar = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 46;BA.debugLine="Public liste_gma_ar_Trenner As String";
_liste_gma_ar_trenner = "";
 //BA.debugLineNum = 47;BA.debugLine="Public SOTA_assoz As Map";
_sota_assoz = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 48;BA.debugLine="Public Liste_Berge As List";
_liste_berge = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 49;BA.debugLine="Public Liste2 As List";
_liste2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 50;BA.debugLine="Public Vers_Bergliste As String";
_vers_bergliste = "";
 //BA.debugLineNum = 51;BA.debugLine="Public Varcotadllist As List";
_varcotadllist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 52;BA.debugLine="Public Variotalist As List";
_variotalist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 53;BA.debugLine="Public Variotalist_2 As List";
_variotalist_2 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 54;BA.debugLine="Public Vartplist As List";
_vartplist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 55;BA.debugLine="Private varcountryassoz As Map";
_varcountryassoz = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 57;BA.debugLine="Private callname As Map 'Call Locator Name QSL li";
_callname = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 58;BA.debugLine="Private callloc As Map";
_callloc = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 59;BA.debugLine="Private callqsl As Map";
_callqsl = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 61;BA.debugLine="Public varfilter As String 'Bergliste filtern";
_varfilter = "";
 //BA.debugLineNum = 62;BA.debugLine="Private varfilterold As String ' Bergliste filtern";
_varfilterold = "";
 //BA.debugLineNum = 64;BA.debugLine="Private SQL_t As SQL 'QSO speichern READ / WRITE";
_sql_t = new SQL();
 //BA.debugLineNum = 65;BA.debugLine="Private SQL_t_Datei As String 'QSO speichern READ";
_sql_t_datei = "";
 //BA.debugLineNum = 67;BA.debugLine="Public pfad_Syslog As String";
_pfad_syslog = "";
 //BA.debugLineNum = 68;BA.debugLine="Public pfad_Service As String";
_pfad_service = "";
 //BA.debugLineNum = 69;BA.debugLine="Public pfad_Karten As String";
_pfad_karten = "";
 //BA.debugLineNum = 72;BA.debugLine="Public progdialogspin_Run As Boolean";
_progdialogspin_run = false;
 //BA.debugLineNum = 73;BA.debugLine="Public progdialogalt_Run As Boolean";
_progdialogalt_run = false;
 //BA.debugLineNum = 74;BA.debugLine="Public progdialogbar_Run As Boolean";
_progdialogbar_run = false;
 //BA.debugLineNum = 77;BA.debugLine="Public vardatumtrenn As String";
_vardatumtrenn = "";
 //BA.debugLineNum = 78;BA.debugLine="Public vardatumposd As Byte 'Position Tag in Itme";
_vardatumposd = (byte)(0);
 //BA.debugLineNum = 79;BA.debugLine="Public vardatumposm As Byte 'Position Monat in It";
_vardatumposm = (byte)(0);
 //BA.debugLineNum = 80;BA.debugLine="Public vardatumposy As Byte 'Position Jahr in Ite";
_vardatumposy = (byte)(0);
 //BA.debugLineNum = 85;BA.debugLine="Public colnamealias(11) As String";
_colnamealias = new String[(int) (11)];
// Filled with "" so slots that txt_LogHead does not reach read as empty strings, not null.
java.util.Arrays.fill(_colnamealias,"");
 //BA.debugLineNum = 88;BA.debugLine="Public colname(15) As String";
_colname = new String[(int) (15)];
// Holds the columns of Tablegenquery without id, in table order. Index 10 is never assigned and
// stays "", so Kommentar is at 9 and GMA_Upload at 11.
java.util.Arrays.fill(_colname,"");
 //BA.debugLineNum = 89;BA.debugLine="colname(0) = \"Datum\"";
_colname[(int) (0)] = "Datum";
 //BA.debugLineNum = 90;BA.debugLine="colname(1) = \"Zeit\"";
_colname[(int) (1)] = "Zeit";
 //BA.debugLineNum = 91;BA.debugLine="colname(2) = \"Call\"";
_colname[(int) (2)] = "Call";
 //BA.debugLineNum = 92;BA.debugLine="colname(3) = \"Send\"";
_colname[(int) (3)] = "Send";
 //BA.debugLineNum = 93;BA.debugLine="colname(4) = \"Recive\"";
_colname[(int) (4)] = "Recive";
 //BA.debugLineNum = 94;BA.debugLine="colname(5) = \"Band\"";
_colname[(int) (5)] = "Band";
 //BA.debugLineNum = 95;BA.debugLine="colname(6) = \"Mode\"";
_colname[(int) (6)] = "Mode";
 //BA.debugLineNum = 96;BA.debugLine="colname(7) = \"vomBerg\"";
_colname[(int) (7)] = "vomBerg";
 //BA.debugLineNum = 97;BA.debugLine="colname(8) = \"zumBerg\"";
_colname[(int) (8)] = "zumBerg";
 //BA.debugLineNum = 98;BA.debugLine="colname(9) = \"Kommentar\"";
_colname[(int) (9)] = "Kommentar";
 //BA.debugLineNum = 100;BA.debugLine="colname(11) = \"GMA_Upload\"";
_colname[(int) (11)] = "GMA_Upload";
 //BA.debugLineNum = 101;BA.debugLine="colname(12) = \"QSL_SND\"";
_colname[(int) (12)] = "QSL_SND";
 //BA.debugLineNum = 102;BA.debugLine="colname(13) = \"QSL_SND_Date\"";
_colname[(int) (13)] = "QSL_SND_Date";
 //BA.debugLineNum = 103;BA.debugLine="colname(14) = \"QSL_RCV\"";
_colname[(int) (14)] = "QSL_RCV";
 //BA.debugLineNum = 106;BA.debugLine="Private mreplace As Map 'Table to replace Non-ASC";
_mreplace = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 108;BA.debugLine="Private karte_html_grund As String";
_karte_html_grund = "\n<!DOCTYPE html>\n<html>\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n<title>Erstellt mit UDXLog</title>\n\n<script type=\"text/javascript\"\n   src=\"https://maps-host.example/OpenLayers/OpenLayers.js\"></script>\n\n<script type=\"text/javascript\">\n  PROJECTION_4326 = new OpenLayers.Projection(\"EPSG:4326\");\n  PROJECTION_MERC = new OpenLayers.Projection(\"EPSG:900913\");\n\n  function init() {\n     map = new OpenLayers.Map(\"map\", {\n      controls : [ new OpenLayers.Control.PanZoomBar(),\n        new OpenLayers.Control.Navigation(),\n        new OpenLayers.Control.LayerSwitcher(),\n        new OpenLayers.Control.MousePosition(),\n        new OpenLayers.Control.Attribution()],\n      maxExtent : new OpenLayers.Bounds(-20037508.34, -20037508.34, 20037508.34, 20037508.34),\n      numZoomLevels : 18,\n      maxResolution : 156543,\n      units : 'm',\n      projection : PROJECTION_MERC,\n      displayProjection : PROJECTION_4326\n    });\n\n    // OSM Layer\n    var osmLayer = new OpenLayers.Layer.OSM(\"OpenStreetMap\");\n    map.addLayer(osmLayer);\n\n    \n    // Vector Layer\n    var VectorLayer = new OpenLayers.Layer.Vector(\"Berge\");\n    map.addLayer(VectorLayer);\n\n\tvar b_b = {externalGraphic: 'https://www.cqgma.org/pins/b_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_b = {externalGraphic: 'https://www.cqgma.org/pins/y_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_b = {externalGraphic: 'https://www.cqgma.org/pins/r_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_b = {externalGraphic: 'https://www.cqgma.org/pins/g_b.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar b_y = {externalGraphic: 'https://www.cqgma.org/pins/b_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_y = {externalGraphic: 'https://www.cqgma.org/pins/y_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_y = {externalGraphic: 'https://www.cqgma.org/pins/r_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_y = {externalGraphic: 'https://www.cqgma.org/pins/g_y.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar b_r = {externalGraphic: 'https://www.cqgma.org/pins/b_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_r = {externalGraphic: 'https://www.cqgma.org/pins/y_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_r = {externalGraphic: 'https://www.cqgma.org/pins/r_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_r = {externalGraphic: 'https://www.cqgma.org/pins/g_r.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar b_g = {externalGraphic: 'https://www.cqgma.org/pins/b_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar y_g = {externalGraphic: 'https://www.cqgma.org/pins/y_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar r_g = {externalGraphic: 'https://www.cqgma.org/pins/r_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar g_g = {externalGraphic: 'https://www.cqgma.org/pins/g_g.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\n\tvar icon0 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/green-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon1 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/red-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon2 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/yellow-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon3 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/blue-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\tvar icon4 = {externalGraphic: 'http://maps.google.com/mapfiles/ms/icons/purple-dot.png', graphicHeight: 37, graphicWidth: 32, graphicYOffset: -35, graphicXOffset: -16 };\n\n";
 //BA.debugLineNum = 109;BA.debugLine="Private karte_html_ende_1 As String";
_karte_html_ende_1 = "\n\t\t\n    // Interaction; not needed for initial display.\n    selectControl = new OpenLayers.Control.SelectFeature(VectorLayer);\n    map.addControl(selectControl);\n    selectControl.activate();\n\n    VectorLayer.events.on({\n\t'featureselected' : onFeatureSelect,\n\t'featureunselected' : onFeatureUnselect\n    });\n";
 //BA.debugLineNum = 110;BA.debugLine="Private karte_html_ende_2 As String";
_karte_html_ende_2 = "\n    var centerAsMerc = center.transform(PROJECTION_4326, PROJECTION_MERC);\n    map.setCenter(centerAsMerc, 8);\n  }\n\n  // code of: http://docs.openlayers.org/library/overlays.html#displaying-popups\n\n  function onPopupClose(evt) {\n\t// 'this' is the popup.\n    selectControl.unselect(this.feature);\n  }\n\n  function onFeatureSelect(evt) {\n    feature = evt.feature;\n    popup = new OpenLayers.Popup.FramedCloud(\"featurePopup\",\n      feature.geometry.getBounds().getCenterLonLat(),\n        new OpenLayers.Size(5, 5), \"<br>\"\n          + feature.attributes.title + \"<br>\"\n          + feature.attributes.description, null, true,\n        onPopupClose);\n    feature.popup = popup;\n    popup.feature = feature;\n    map.addPopup(popup);\n  }\n\n  function onFeatureUnselect(evt) {\n    feature = evt.feature;\n    if (feature.popup) {\n      popup.feature = null;\n      map.removePopup(feature.popup);\n      feature.popup.destroy();\n      feature.popup = null;\n    }\n  }\n</script>\n\n<style type=\"text/css\">\nhtml,body,#map {\n  width: 100%;\n  height: 100%;\n  margin: 0;\n}\n</style>\n\n</head>\n<body onload=\"init()\">\n  <div id=\"map\"></div>\n</body>\n</html>\n";
 //BA.debugLineNum = 112;BA.debugLine="Public Sql_calls As SQL";
_sql_calls = new SQL();
 //BA.debugLineNum = 118;BA.debugLine="Private Mode_map As Map 'list to confirm and corr";
_mode_map = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 119;BA.debugLine="Private Mode_cbr As Map 'List to convert logger s";
_mode_cbr = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 120;BA.debugLine="Private Mode_edi As Map";
_mode_edi = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 122;BA.debugLine="Private Data_edi As Map";
_data_edi = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 123;BA.debugLine="Private Data_cbr As Map";
_data_cbr = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 127;BA.debugLine="End Sub";
return "";
}
/**
 * Restores the geometry saved under wname and pulls the window back onto a screen. Keys are looked
 * up with wname unchanged. FormToMap_Save and FormToMap_Save2 write them with spaces turned into
 * underscores, so wname must already use underscores to find its entries. An exception while
 * reading or converting an entry is logged and skips everything after it, including the off-screen
 * checks.
 */
public static String  _setformfrommap(anywheresoftware.b4a.objects.collections.Map _xm,anywheresoftware.b4j.objects.Form _ownerform,String _wname) throws Exception{
boolean _left = false;
boolean _top = false;
anywheresoftware.b4j.objects.JFX.ScreenWrapper _scr = null;
 //BA.debugLineNum = 161;BA.debugLine="Sub SetFormfromMap (xm As Map, OwnerForm As Form,";
 //BA.debugLineNum = 164;BA.debugLine="Log($\"+++...SetFrom Map: ${wname} ${xm}\"$)";
Common.LogImpl("8117309444","+++++++++++++++++++++++++++++++++++++++\nSetFrom Map: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_wname))+"\n"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_xm.getObject()))+"",0);
 //BA.debugLineNum = 169;BA.debugLine="Try";
try { //BA.debugLineNum = 171;BA.debugLine="OwnerForm.WindowLeft = xm.Get(wname & \"_left\")";
_ownerform.setWindowLeft(BA.ObjectToNumber(_xm.Get((Object)(_wname+"_left"))));
 //BA.debugLineNum = 172;BA.debugLine="OwnerForm.WindowTop = xm.Get(wname & \"_top\")";
_ownerform.setWindowTop(BA.ObjectToNumber(_xm.Get((Object)(_wname+"_top"))));
 //BA.debugLineNum = 173;BA.debugLine="OwnerForm.WindowWidth = xm.Get(wname & \"_width";
_ownerform.setWindowWidth(BA.ObjectToNumber(_xm.Get((Object)(_wname+"_width"))));
 //BA.debugLineNum = 174;BA.debugLine="OwnerForm.WindowHeight = xm.Get(wname & \"_heigh";
_ownerform.setWindowHeight(BA.ObjectToNumber(_xm.Get((Object)(_wname+"_height"))));
 //BA.debugLineNum = 177;BA.debugLine="Dim left As Boolean";
_left = false;
 //BA.debugLineNum = 178;BA.debugLine="Dim top As Boolean";
_top = false;
 //BA.debugLineNum = 179;BA.debugLine="Dim scr As XScreen";
_scr = new anywheresoftware.b4j.objects.JFX.ScreenWrapper();
 //BA.debugLineNum = 180;BA.debugLine="For Each scr As XScreen In fx.Screens";
{
final BA.IterableList group8 = _fx.getScreens();
final int groupLen8 = group8.getSize()
;int index8 = 0;
;
// Each screen is tested on its own. left becomes true if WindowLeft lies in any screen's
// MinX..MaxX, and top if WindowTop lies in any screen's MinY..MaxY. The two tests may be met by
// different screens. If no screen contains a coordinate, that coordinate is set to 0 after the
// loop.
for (; index8 < groupLen8;index8++){
// The size clamps compare against MaxX and MaxY, which are absolute coordinates, not the screen's
// width and height. A height of 1200 on a screen spanning 0..1080 becomes 1030, and a width of
// 2000 on 0..1920 becomes 1900. The clamp runs once per screen, so every screen whose MaxY is
// below the current height lowers it again.
_scr = (anywheresoftware.b4j.objects.JFX.ScreenWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.objects.JFX.ScreenWrapper(), (javafx.stage.Screen) group8.Get(index8));
 //BA.debugLineNum = 181;BA.debugLine="If OwnerForm.WindowLeft >= scr.MinX And Owner";
if (_ownerform.getWindowLeft()>=_scr.getMinX() && _ownerform.getWindowLeft()<=_scr.getMaxX()) { 
 //BA.debugLineNum = 183;BA.debugLine="left = True";
_left = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 184;BA.debugLine="Log(\"Left\")";
Common.LogImpl("8117309465","Left",0);
 //BA.debugLineNum = 185;BA.debugLine="Log(\"Screen min \" & scr.MinX & \", \" & scr.MaxX";
Common.LogImpl("8117309466","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_scr.getMinX()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_scr.getMaxX()))+"",0);
 };
 //BA.debugLineNum = 192;BA.debugLine="If OwnerForm.WindowTop >= scr.MinY And OwnerFor";
if (_ownerform.getWindowTop()>=_scr.getMinY() && _ownerform.getWindowTop()<=_scr.getMaxY()) { 
 //BA.debugLineNum = 194;BA.debugLine="top = True";
_top = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 195;BA.debugLine="Log(\"Top\")";
Common.LogImpl("8117309471","Top",0);
 //BA.debugLineNum = 196;BA.debugLine="Log(\"Screen min \" & scr.MinY & \", \" & scr.MaxY";
Common.LogImpl("8117309472","Screen min "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_scr.getMinY()))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_scr.getMaxY()))+"",0);
 };
 //BA.debugLineNum = 200;BA.debugLine="If OwnerForm.WindowHeight > scr.MaxY Then";
if (_ownerform.getWindowHeight()>_scr.getMaxY()) { 
 //BA.debugLineNum = 201;BA.debugLine="OwnerForm.WindowHeight = scr.MaxY - 50";
_ownerform.setWindowHeight(_scr.getMaxY()-50);
 //BA.debugLineNum = 202;BA.debugLine="Log(\"Hight\")";
Common.LogImpl("8117309477","Hight",0);
 };
 //BA.debugLineNum = 204;BA.debugLine="If OwnerForm.WindowWidth > scr.MaxX Then";
if (_ownerform.getWindowWidth()>_scr.getMaxX()) { 
 //BA.debugLineNum = 205;BA.debugLine="OwnerForm.WindowWidth = scr.MaxX - 20";
_ownerform.setWindowWidth(_scr.getMaxX()-20);
 //BA.debugLineNum = 206;BA.debugLine="Log(\"Width\")";
Common.LogImpl("8117309482","Width",0);
 };
 }
};
 //BA.debugLineNum = 209;BA.debugLine="If left = False Then ' Son Setzen wenn außerhalb";
if (anywheresoftware.b4a.keywords.Common.Not(_left)) { 
 //BA.debugLineNum = 210;BA.debugLine="OwnerForm.windowleft = 0";
_ownerform.setWindowLeft(0);
 //BA.debugLineNum = 211;BA.debugLine="Log(\"Left 1\")";
Common.LogImpl("8117309487","Left 1",0);
 };
 //BA.debugLineNum = 214;BA.debugLine="If top = False Then ' Son Setzen wenn außerhalb";
if (anywheresoftware.b4a.keywords.Common.Not(_top)) { 
 //BA.debugLineNum = 215;BA.debugLine="OwnerForm.windowtop = 0";
_ownerform.setWindowTop(0);
 //BA.debugLineNum = 216;BA.debugLine="Log(\"Top 1\")";
Common.LogImpl("8117309491","Top 1",0);
 };
 } 
       catch (Exception e35) {
			// After a failure the form keeps whatever values were set before the exception, and
			// the position is not reset to 0.
			ba.setLastException(e35);
 //BA.debugLineNum = 221;BA.debugLine="Log(\"Fehler beim einlesen von \" & wname)";
Common.LogImpl("8117309494","Fehler beim einlesen von "+_wname,0);
 //BA.debugLineNum = 222;BA.debugLine="Log(LastException)";
Common.LogImpl("8117309495",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 //BA.debugLineNum = 280;BA.debugLine="If wname = \"setup_page\" Then";
if ((_wname).equals("setup_page")) { 
 //BA.debugLineNum = 281;BA.debugLine="Log(\"Info: \" & OwnerForm.WindowHeight)";
Common.LogImpl("8117309500","Info: "+BA.NumberToString(_ownerform.getWindowHeight()),0);
 };
 //BA.debugLineNum = 289;BA.debugLine="Log(\"-------------------------------------------";
Common.LogImpl("8117309503","-------------------------------------------------------",0);
 //BA.debugLineNum = 291;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the prefix, reference and lookup tables. It reads fields of setuppage and loc in main, so
 * both must exist before this runs. Bergliste is read from Varlogpfad + systrenner + "Listen" when
 * rb_Listen_Extern is selected, otherwise from the assets, and neither read is guarded. If the
 * first line contains "#", it is a version line: the first two characters are dropped and the line
 * is removed from the list. For example, "# 3.2" gives "Bergliste, Vers. 3.2". Such a line must be
 * at least two characters long. Without it, Vers_Bergliste is a single space and the first line
 * stays as data.
 */
public static String  _start_genlisten() throws Exception{
anywheresoftware.b4a.objects.collections.List _reflist = null;
String[] _zseriallistidx = null;
int _i = 0;
String _zazeile = "";
String[] _arrayeing = null;
int _arrayeinglength = 0;
int _iarrayeingindex = 0;
 //BA.debugLineNum = 296;BA.debugLine="Sub start_GenListen";
 //BA.debugLineNum = 302;BA.debugLine="varprefixlist.Initialize";
_varprefixlist.Initialize();
 //BA.debugLineNum = 304;BA.debugLine="varprefixlist.AddAll(Array As String(\"da\", \"db\",";
_varprefixlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"da","db","dc","dd","de","df","dg","dh","dj","dk","dl","dm","dn","do","dq","dr","ok","ol","om","sp","sq","sn","so","hf","hg","oe","hb","pa","pe","pg","pi","pf","ph","pc","oz","sm","sk","sa","se","sc","si","sg","sj","sf"}));
 //BA.debugLineNum = 308;BA.debugLine="Varcotadllist.Initialize";
_varcotadllist.Initialize();
 //BA.debugLineNum = 309;BA.debugLine="Varcotadllist.AddAll(Array As String(\"BBN\", \"BLB\",";
_varcotadllist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"BBN","BLB","BOB","BRB","FBN","HBN","HHB","KAB","MVB","NBN","NRB","NSB","OBB","RBN","RPB","SAB","SAR","SAX","SHB","SWB","THB","WBB","WNB","WSB"}));
 //BA.debugLineNum = 312;BA.debugLine="Vartplist.Initialize2(Array As String(\"TPBM\", \"TP";
_vartplist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"TPBM","TPDO","TPKA","TPLI","TPSA","TPSX","TPTH","TPUS"}));
 //BA.debugLineNum = 314;BA.debugLine="Variotalist.Initialize";
_variotalist.Initialize();
 //BA.debugLineNum = 316;BA.debugLine="Variotalist.AddAll(Array As String(\"EU\", \"AS\",\"AF";
_variotalist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
 //BA.debugLineNum = 317;BA.debugLine="Variotalist.Initialize2(Array As String(\"EU\", \"AS";
_variotalist.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU","AS","AF","NA","SA","OC","AN"}));
 //BA.debugLineNum = 318;BA.debugLine="Variotalist_2.Initialize2(Array As String(\"EU-\",";
_variotalist_2.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"EU-","AS-","AF-","NA-","SA-","OC-","AN-"}));
 //BA.debugLineNum = 321;BA.debugLine="varcountryassoz.Initialize";
_varcountryassoz.Initialize();
 //BA.debugLineNum = 322;BA.debugLine="Try";
try { //BA.debugLineNum = 323;BA.debugLine="Log(\"Lese ContryAssoz File\")";
// varcountryassoz is initialized before the Try, so a missing countryassoz.txt leaves an empty,
// usable map. SOTA_assoz and liste_gma follow the same pattern.
Common.LogImpl("8117243926","Lese ContryAssoz File",0);
 //BA.debugLineNum = 324;BA.debugLine="varcountryassoz = File.ReadMap(File.DirAssets, \"";
_varcountryassoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"countryassoz.txt");
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
 //BA.debugLineNum = 326;BA.debugLine="Log (\"ContryAssoz File exestiert nicht\")";
Common.LogImpl("8117243929","ContryAssoz File exestiert nicht",0);
 };
 //BA.debugLineNum = 333;BA.debugLine="SOTA_assoz.Initialize";
_sota_assoz.Initialize();
 //BA.debugLineNum = 334;BA.debugLine="Try";
try { //BA.debugLineNum = 335;BA.debugLine="SOTA_assoz = File.ReadMap(File.DirAssets, \"assoz";
_sota_assoz = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"assoz_sota.txt");
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
 //BA.debugLineNum = 337;BA.debugLine="Log (\"File assoz_SOTA existiert nicht\")";
Common.LogImpl("8117243939","File assoz_SOTA existiert nicht",0);
 };
 //BA.debugLineNum = 342;BA.debugLine="callname.Initialize";
_callname.Initialize();
 //BA.debugLineNum = 343;BA.debugLine="callname = service_zusatz_info.readmapnamen(\"Nam";
_callname = _service_zusatz_info._readmapnamen("Name");
 //BA.debugLineNum = 345;BA.debugLine="callloc.Initialize";
_callloc.Initialize();
 //BA.debugLineNum = 346;BA.debugLine="callloc = service_zusatz_info.readmapnamen(\"Loca";
_callloc = _service_zusatz_info._readmapnamen("Locator");
 //BA.debugLineNum = 348;BA.debugLine="callqsl.Initialize";
_callqsl.Initialize();
 //BA.debugLineNum = 349;BA.debugLine="callqsl = service_zusatz_info.readmapnamen(\"QSL\"";
_callqsl = _service_zusatz_info._readmapnamen("QSL");
 //BA.debugLineNum = 353;BA.debugLine="varrefprefix_1.Initialize";
_varrefprefix_1.Initialize();
 //BA.debugLineNum = 354;BA.debugLine="varrefprefix_2.Initialize";
_varrefprefix_2.Initialize();
 //BA.debugLineNum = 355;BA.debugLine="varrefprefix_3.Initialize";
_varrefprefix_3.Initialize();
 //BA.debugLineNum = 356;BA.debugLine="varrefprefix_2_a.Initialize";
_varrefprefix_2_a.Initialize();
 //BA.debugLineNum = 357;BA.debugLine="varrefprefix_2_b.Initialize";
_varrefprefix_2_b.Initialize();
 //BA.debugLineNum = 358;BA.debugLine="varrefprefix_3_a.Initialize";
_varrefprefix_3_a.Initialize();
 //BA.debugLineNum = 359;BA.debugLine="varrefprefix_3_b.Initialize";
_varrefprefix_3_b.Initialize();
 //BA.debugLineNum = 366;BA.debugLine="Dim refList As List";
_reflist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 367;BA.debugLine="Try";
try { //BA.debugLineNum = 371;BA.debugLine="Log(\"Referenzliste wird geladen, File: gma_refer";
Common.LogImpl("8117243965","Referenzliste wird geladen, File: gma_references.txt",0);
 //BA.debugLineNum = 372;BA.debugLine="refList = File.ReadList(File.DirAssets, \"gma_ref";
_reflist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_references.txt");
 //BA.debugLineNum = 374;BA.debugLine="For i=0 To refList.Size - 1";
{
final int step44 = 1;
final int limit44 = (int) (_reflist.getSize()-1);
// Each line is "prefix:category"; ":" as a pattern matches only the literal colon. Lines without a
// colon are skipped, parts after the second are ignored, and an unknown category adds nothing. For
// example, "DL:2" adds "DL" to varrefprefix_2 and "W4A:3_b" adds "W4A" to varrefprefix_3_b. An
// empty file throws nothing, so all seven lists stay empty and the built-in lists are not used.
for (_i = (int) (0); (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44))  ) {
 //BA.debugLineNum = 378;BA.debugLine="zseriallistidx = Regex.Split(\":\", refList.Get(i";
_zseriallistidx = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(_reflist.Get(_i)));
 //BA.debugLineNum = 383;BA.debugLine="If zseriallistidx.Length > 1 Then";
if (_zseriallistidx.length>1) { 
 //BA.debugLineNum = 384;BA.debugLine="Select zseriallistidx(1)";
switch (BA.switchObjectToInt(_zseriallistidx[1],"1","2","3","2_a","2_b","3_a","3_b")) {
// The case index follows the label order given to switchObjectToInt: "1"→0, "2"→1, "3"→2, "2_a"→3,
// "2_b"→4, "3_a"→5, "3_b"→6. Reordering one without the other sends prefixes to the wrong list.
case 0: {
_varrefprefix_1.Add((Object)(_zseriallistidx[0]));
 break; }
case 1: {
_varrefprefix_2.Add((Object)(_zseriallistidx[0]));
 break; }
case 2: {
_varrefprefix_3.Add((Object)(_zseriallistidx[0]));
 break; }
case 3: {
_varrefprefix_2_a.Add((Object)(_zseriallistidx[0]));
 break; }
case 4: {
_varrefprefix_2_b.Add((Object)(_zseriallistidx[0]));
 break; }
case 5: {
_varrefprefix_3_a.Add((Object)(_zseriallistidx[0]));
 break; }
case 6: {
_varrefprefix_3_b.Add((Object)(_zseriallistidx[0]));
 break; }
}
;
 };
 }
};
 } 
       catch (Exception e98) {
			// The built-in lists are appended to whatever was added before the exception. A file
			// that fails partway therefore yields its early entries plus the full built-in set,
			// possibly with duplicates.
			ba.setLastException(e98);
 //BA.debugLineNum = 450;BA.debugLine="Log(\"Achtung, Referenzliste konnte nicht geladen";
Common.LogImpl("8117243982","Achtung, Referenzliste konnte nicht geladen werden!!!, Backup wird eingespielt",0);
 //BA.debugLineNum = 451;BA.debugLine="varrefprefix_1.AddAll(Array As String(\"F\", \"W\",\"I";
_varrefprefix_1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"F","W","I","M","G"}));
 //BA.debugLineNum = 453;BA.debugLine="varrefprefix_2.AddAll(Array As String(\"6K\", \"9A\"";
_varrefprefix_2.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V","CT","CU","DA","DL","DM","EC","EI","ES","FA","FC","FK","FR","GD","GI","GM","GW","HA","HB","HG","HL","IT","JA","JW","LA","LB","LX","LZ","MM","MW","OD","OE","OF","OH","OK","OL","OM","ON","OV","OX","OY","OZ","PA","PB","SA","SM","SO","SP","SV","TF","TK","UT","XG","YO","YP","YU","ZS","ZT"}));
 //BA.debugLineNum = 454;BA.debugLine="varrefprefix_2_a.AddAll(Array As String(\"E2\",\"E5\"";
_varrefprefix_2_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"E2","E5","E7","K1","K6","R1","R2","R3","R4","R5","R6","R7","R8","S5","V5","W1","W2","W3","W6","W9","Z3"}));
 //BA.debugLineNum = 455;BA.debugLine="varrefprefix_2_b.AddAll(Array As String (\"6K\", \"9";
_varrefprefix_2_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"6K","9A","9H","9V"}));
 //BA.debugLineNum = 457;BA.debugLine="varrefprefix_3.AddAll(Array As String (\"KLA\" , \"K";
_varrefprefix_3.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"KLA","KLF","KLS"}));
 //BA.debugLineNum = 458;BA.debugLine="varrefprefix_3_a.AddAll(Array As String (\"AX2\", \"";
_varrefprefix_3_a.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"AX2","AX3","AX4","CT3","EA1","EA2","EA3","EA4","EA5","EA6","EA7","EA8","EC1","EC2","EC3","EC4","EC6","EC7","EC8","EC9","HB0","HB9","IS0","JA5","JA6","JA8","KH6","KP4","OM0","OE0","OF0","S50","PJ2","PJ4","PJ5","PJ6","PJ7","VA7","VE1","VE2","VE6","VE7","VE9","VK1","VK2","VK3","VK4","VK5","VK6","VK7","VK8","VK9","VP8","ZL1","ZL3","ZL7","ZL8","ZL9"}));
 //BA.debugLineNum = 459;BA.debugLine="varrefprefix_3_b.AddAll(Array As String (\"K0M\",\"";
_varrefprefix_3_b.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"K0M","K4T","K5N","K5T","K4C","R9U","W4A","W4C","W4G","W4K","W4T","W4V","W5A","W5M","W5N","W5O","W5T","W0C","W0D","W0M","W0N","W7A","W7I","W7M","W7N","W7O","W7U","W7W","W7Y","W8M","W8O","W8V"}));
 };
 //BA.debugLineNum = 470;BA.debugLine="Liste_Berge.Initialize";
_liste_berge.Initialize();
 //BA.debugLineNum = 471;BA.debugLine="If setuppage.rb_Listen_Extern.Selected = True Th";
if (_main._setuppage._rb_listen_extern.getSelected()==anywheresoftware.b4a.keywords.Common.True) { 
 //BA.debugLineNum = 473;BA.debugLine="Log(\"Lade Interne Berg Liste\")";
Common.LogImpl("8117244005","Lade Interne Berg Liste",0);
 //BA.debugLineNum = 475;BA.debugLine="Liste_Berge = File.ReadList(setuppage.Varlogpfad";
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(_main._setuppage._varlogpfad+_main._systrenner+"Listen","bergliste.txt");
 }else {
 //BA.debugLineNum = 477;BA.debugLine="Log(\"Lade exteren Berg Liste\")";
Common.LogImpl("8117244008","Lade exteren Berg Liste",0);
 //BA.debugLineNum = 479;BA.debugLine="Liste_Berge = File.ReadList(File.DirAssets, \"be";
_liste_berge = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bergliste.txt");
 };
 //BA.debugLineNum = 483;BA.debugLine="If Liste_Berge.Size > 0 Then";
if (_liste_berge.getSize()>0) { 
 //BA.debugLineNum = 484;BA.debugLine="Dim zAZeile As String";
_zazeile = "";
 //BA.debugLineNum = 485;BA.debugLine="zAZeile = Liste_Berge.Get(0)";
_zazeile = BA.ObjectToString(_liste_berge.Get((int) (0)));
 //BA.debugLineNum = 486;BA.debugLine="If zAZeile.Contains(\"#\") Then";
if (_zazeile.contains("#")) { 
 //BA.debugLineNum = 487;BA.debugLine="Vers_Bergliste = \"Bergliste, Vers. \" & zAZeile.";
_vers_bergliste = "Bergliste, Vers. "+_zazeile.substring((int) (2));
 //BA.debugLineNum = 488;BA.debugLine="Liste_Berge.RemoveAt(0)";
_liste_berge.RemoveAt((int) (0));
 }else {
 //BA.debugLineNum = 490;BA.debugLine="Vers_Bergliste = \" \"";
_vers_bergliste = " ";
 };
 };
 //BA.debugLineNum = 494;BA.debugLine="CallSubNew(Me, \"CallListe\")";
Common.CallSubNew(ba,starter.getObject(),"CallListe");
 //BA.debugLineNum = 497;BA.debugLine="liste_gma.Initialize";
_liste_gma.Initialize();
 //BA.debugLineNum = 498;BA.debugLine="Try";
try { //BA.debugLineNum = 500;BA.debugLine="liste_gma = File.ReadMap(File.DirAssets, \"gma_lo";
// CallListe was called through CallSubNew just before this, so Liste2 and calls.db are handled
// before gma_locator.txt is read.
_liste_gma = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gma_locator.txt");
 } 
       catch (Exception e142) {
			ba.setLastException(e142);
 //BA.debugLineNum = 504;BA.debugLine="Log(\"Err mit Liste gma_locator\")";
Common.LogImpl("8117244039","Err mit Liste gma_locator",0);
 };
 //BA.debugLineNum = 519;BA.debugLine="ArrayEing = Regex.Split(\";\", loc.Localize(\"txt_LogHead\"))";
_arrayeing = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_main._loc._localize("txt_LogHead"));
 //BA.debugLineNum = 522;BA.debugLine="Dim ArrayEingLength As Int = ArrayEing.Length- 1";
_arrayeinglength = (int) (_arrayeing.length-1);
 //BA.debugLineNum = 523;BA.debugLine="For iArrayEingIndex = 0 To ArrayEingLength";
{
final int step156 = 1;
final int limit156 = _arrayeinglength;
// colnamealias has 11 slots, so txt_LogHead must split on ";" into at most 11 parts, and part i
// becomes the alias in slot i. For example, "A;B;C" fills slots 0..2 and the rest stay "". More
// than 11 parts would index past the array.
for (_iarrayeingindex = (int) (0); (step156 > 0 && _iarrayeingindex <= limit156) || (step156 < 0 && _iarrayeingindex >= limit156); _iarrayeingindex = ((int)(0 + _iarrayeingindex + step156))  ) {
 //BA.debugLineNum = 524;BA.debugLine="colnamealias(iArrayEingIndex) = ArrayEing(iArr";
_colnamealias[_iarrayeingindex] = _arrayeing[_iarrayeingindex];
 }
};
 //BA.debugLineNum = 533;BA.debugLine="datumformatservice ' Liest die Datumformate in";
_servicemodul._datumformatservice();
 //BA.debugLineNum = 541;BA.debugLine="mreplace.Initialize";
_mreplace.Initialize();
 //BA.debugLineNum = 542;BA.debugLine="mreplace = CreateMap(\"À\":\"A\", \"Á\":\"A\", \"Â\":\"A\",";
_mreplace = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("À"),(Object)("A"),(Object)("Á"),(Object)("A"),(Object)("Â"),(Object)("A"),(Object)("Ã"),(Object)("A"),(Object)("Ä"),(Object)("AE"),(Object)("Å"),(Object)("A"),(Object)("Ā"),(Object)("A"),(Object)("Ă"),(Object)("A"),(Object)("Ą"),(Object)("A"),(Object)("Ǎ"),(Object)("A"),(Object)("Ǻ"),(Object)("A"),(Object)("Æ"),(Object)("AE"),(Object)("Ǽ"),(Object)("AE"),(Object)("Ç"),(Object)("C"),(Object)("Ć"),(Object)("C"),(Object)("Ĉ"),(Object)("C"),(Object)("Ċ"),(Object)("C"),(Object)("Č"),(Object)("C"),(Object)("Ð"),(Object)("D"),(Object)("Ď"),(Object)("D"),(Object)("Đ"),(Object)("D"),(Object)("È"),(Object)("E"),(Object)("É"),(Object)("E"),(Object)("Ê"),(Object)("E"),(Object)("Ë"),(Object)("E"),(Object)("Ē"),(Object)("E"),(Object)("Ĕ"),(Object)("E"),(Object)("Ė"),(Object)("E"),(Object)("Ę"),(Object)("E"),(Object)("Ě"),(Object)("E"),(Object)("Ĝ"),(Object)("G"),(Object)("Ġ"),(Object)("G"),(Object)("Ģ"),(Object)("G"),(Object)("Ğ"),(Object)("G"),(Object)("Ĥ"),(Object)("H"),(Object)("Ħ"),(Object)("H"),(Object)("Ì"),(Object)("I"),(Object)("Í"),(Object)("I"),(Object)("Î"),(Object)("I"),(Object)("Ï"),(Object)("I"),(Object)("Ĩ"),(Object)("I"),(Object)("Ī"),(Object)("I"),(Object)("Ĭ"),(Object)("I"),(Object)("Į"),(Object)("I"),(Object)("İ"),(Object)("I"),(Object)("Ǐ"),(Object)("I"),(Object)("Ĳ"),(Object)("J"),(Object)("Ĵ"),(Object)("J"),(Object)("Ķ"),(Object)("K"),(Object)("Ĺ"),(Object)("L"),(Object)("Ļ"),(Object)("L"),(Object)("Ľ"),(Object)("L"),(Object)("Ŀ"),(Object)("L"),(Object)("Ł"),(Object)("L"),(Object)("Ń"),(Object)("N"),(Object)("Ņ"),(Object)("N"),(Object)("Ň"),(Object)("N"),(Object)("Ñ"),(Object)("N"),(Object)("Ò"),(Object)("O"),(Object)("Ó"),(Object)("O"),(Object)("Ô"),(Object)("O"),(Object)("Õ"),(Object)("O"),(Object)("Ö"),(Object)("OE"),(Object)("Ø"),(Object)("O"),(Object)("Ō"),(Object)("O"),(Object)("Ŏ"),(Object)("O"),(Object)("Ő"),(Object)("O"),(Object)("Ơ"),(Object)("O"),(Object)("Ǒ"),(Object)("O"),(Object)("Ǿ"),(Object)("O"),(Object)("Ŕ"),(Object)("R"),(Object)("Ŗ"),(Object)("R"),(Object)("Ř"),(Object)("R"),(Object)("Ś"),(Object)("S"),(Object)("Ŝ"),(Object)("S"),(Object)("Ş"),(Object)("S"),(Object)("Š"),(Object)("S"),(Object)("Ţ"),(Object)("T"),(Object)("Ť"),(Object)("T"),(Object)("Ŧ"),(Object)("T"),(Object)("Ũ"),(Object)("U"),(Object)("Ū"),(Object)("U"),(Object)("Ŭ"),(Object)("U"),(Object)("Ů"),(Object)("U"),(Object)("Ű"),(Object)("U"),(Object)("Ų"),(Object)("U"),(Object)("Ù"),(Object)("U"),(Object)("Ú"),(Object)("U"),(Object)("Û"),(Object)("U"),(Object)("Ü"),(Object)("UE"),(Object)("Ư"),(Object)("U"),(Object)("Ǔ"),(Object)("U"),(Object)("Ǖ"),(Object)("U"),(Object)("Ǘ"),(Object)("U"),(Object)("Ǚ"),(Object)("U"),(Object)("Ǜ"),(Object)("U"),(Object)("ß"),(Object)("ss"),(Object)("Ŵ"),(Object)("W"),(Object)("Ý"),(Object)("Y"),(Object)("Ŷ"),(Object)("Y"),(Object)("Ÿ"),(Object)("Y"),(Object)("Ź"),(Object)("Z"),(Object)("Ż"),(Object)("Z"),(Object)("Ž"),(Object)("Z"),(Object)("à"),(Object)("a"),(Object)("á"),(Object)("a"),(Object)("â"),(Object)("a"),(Object)("ã"),(Object)("a"),(Object)("ä"),(Object)("ae"),(Object)("å"),(Object)("a"),(Object)("ā"),(Object)("a"),(Object)("ă"),(Object)("a"),(Object)("ą"),(Object)("a"),(Object)("ǎ"),(Object)("a"),(Object)("ǻ"),(Object)("a"),(Object)("æ"),(Object)("ae"),(Object)("œ"),(Object)("oe"),(Object)("ǽ"),(Object)("ae"),(Object)("ć"),(Object)("c"),(Object)("ĉ"),(Object)("c"),(Object)("ċ"),(Object)("c"),(Object)("č"),(Object)("c"),(Object)("ç"),(Object)("c"),(Object)("ď"),(Object)("d"),(Object)("đ"),(Object)("d"),(Object)("è"),(Object)("e"),(Object)("é"),(Object)("e"),(Object)("ê"),(Object)("e"),(Object)("ë"),(Object)("e"),(Object)("ē"),(Object)("e"),(Object)("ĕ"),(Object)("e"),(Object)("ė"),(Object)("e"),(Object)("ę"),(Object)("e"),(Object)("ě"),(Object)("e"),(Object)("ſ"),(Object)("f"),(Object)("ƒ"),(Object)("f"),(Object)("ĝ"),(Object)("g"),(Object)("ğ"),(Object)("g"),(Object)("ġ"),(Object)("g"),(Object)("ģ"),(Object)("g"),(Object)("ĥ"),(Object)("h"),(Object)("ħ"),(Object)("h"),(Object)("ì"),(Object)("i"),(Object)("í"),(Object)("i"),(Object)("î"),(Object)("i"),(Object)("ï"),(Object)("i"),(Object)("ı"),(Object)("i"),(Object)("į"),(Object)("i"),(Object)("ĭ"),(Object)("i"),(Object)("ī"),(Object)("i"),(Object)("ĩ"),(Object)("i"),(Object)("ǐ"),(Object)("i"),(Object)("ĳ"),(Object)("j"),(Object)("ĵ"),(Object)("j"),(Object)("ķ"),(Object)("k"),(Object)("ŀ"),(Object)("l"),(Object)("ľ"),(Object)("l"),(Object)("ļ"),(Object)("l"),(Object)("ĺ"),(Object)("l"),(Object)("ł"),(Object)("l"),(Object)("ñ"),(Object)("n"),(Object)("ň"),(Object)("n"),(Object)("ņ"),(Object)("n"),(Object)("ń"),(Object)("n"),(Object)("ŉ"),(Object)("n"),(Object)("ò"),(Object)("o"),(Object)("ó"),(Object)("o"),(Object)("ô"),(Object)("o"),(Object)("õ"),(Object)("o"),(Object)("ö"),(Object)("oe"),(Object)("ø"),(Object)("o"),(Object)("ǿ"),(Object)("o"),(Object)("ō"),(Object)("o"),(Object)("ŏ"),(Object)("o"),(Object)("ő"),(Object)("o"),(Object)("ơ"),(Object)("o"),(Object)("ǒ"),(Object)("o"),(Object)("ŕ"),(Object)("r"),(Object)("ŗ"),(Object)("r"),(Object)("ř"),(Object)("r"),(Object)("ś"),(Object)("s"),(Object)("ŝ"),(Object)("s"),(Object)("ş"),(Object)("s"),(Object)("š"),(Object)("s"),(Object)("ţ"),(Object)("t"),(Object)("ť"),(Object)("t"),(Object)("ŧ"),(Object)("t"),(Object)("ù"),(Object)("u"),(Object)("ú"),(Object)("u"),(Object)("û"),(Object)("u"),(Object)("ü"),(Object)("ue"),(Object)("ū"),(Object)("u"),(Object)("ũ"),(Object)("u"),(Object)("ŭ"),(Object)("u"),(Object)("ů"),(Object)("u"),(Object)("ű"),(Object)("u"),(Object)("ų"),(Object)("u"),(Object)("ǜ"),(Object)("u"),(Object)("ǚ"),(Object)("u"),(Object)("ǘ"),(Object)("u"),(Object)("ǖ"),(Object)("u"),(Object)("ǔ"),(Object)("u"),(Object)("ư"),(Object)("u"),(Object)("ŵ"),(Object)("w"),(Object)("ý"),(Object)("y"),(Object)("ÿ"),(Object)("y"),(Object)("ź"),(Object)("z"),(Object)("ż"),(Object)("z"),(Object)("ž"),(Object)("z"),(Object)("Œ"),(Object)("OE")});
 //BA.debugLineNum = 544;BA.debugLine="For i = 32 To 126";
{
final int step167 = 1;
final int limit167 = (int) (126);
// After the transliteration pairs, every printable ASCII character from 32 (space) to 126 (~) maps
// to itself, so each character that needs no change has an entry. Characters in neither set, such
// as tabs or line breaks, have none. Results like "Ä"→"AE" and "ß"→"ss" make the text longer.
for (_i = (int) (32); (step167 > 0 && _i <= limit167) || (step167 < 0 && _i >= limit167); _i = ((int)(0 + _i + step167))  ) {
 //BA.debugLineNum = 545;BA.debugLine="mreplace.Put(Chr(i),Chr(i))";
_mreplace.Put((Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i))),(Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_i))));
 }
};
 //BA.debugLineNum = 553;BA.debugLine="Log(\"Ende starter\")";
Common.LogImpl("8117244085","Ende starter",0);
 //BA.debugLineNum = 559;BA.debugLine="End Sub";
return "";
}
}
