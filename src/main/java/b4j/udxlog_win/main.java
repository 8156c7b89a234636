package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

// The main module: the JavaFX entry, the paths and pages of the program, and the subs that the
// services call on main by name.
public class main extends javafx.application.Application {
public static BA ba;
static {
// This BA exists as soon as the class is loaded, before start is called.
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.main", null);
ba.loadHtSubs(main.class);
}

public static Common __c = null;
public static Form _mainform = null;
public static String _systrenner = "";
public static String _ftilteserver = "";
public static localizator _loc = null;
public static setuppage _setuppage = null;
public static logview _page_logview = null;
public static osm_karte _page_osm_karte = null;
public static streckenprofil _page_streckenprofil = null;
public static tablogfilter _page_logfilter = null;

public static Class<?> getObject() {
return main.class;
}

public static void main(String[] args) {
launch(args);
}

@Override
public void start(javafx.stage.Stage stage) throws Exception {
Form _form1 = new Form();
_form1.initWithStage(stage);
_appstart(_form1, getParameters().getRaw().toArray(new String[0]));
}

public static String  _process_globals() throws Exception{
_mainform = new Form();
_systrenner = java.io.File.separator;
_ftilteserver = "";
_loc = new localizator();
return "";
}

public static String  _appstart(Form _form1,String[] _args) throws Exception{
// The process globals of every module are set before any page is made, and before the reference
// service is created.
_process_globals();
starter._process_globals();
setup._process_globals();
loc_service._process_globals();
service_zusatz_info._process_globals();
eqsl_upload._process_globals();
get_gma_refs._process_globals();
logcheck._process_globals();
servicemodul._process_globals();
get_gma_refs._service_create();
_mainform = _form1;
_mainform.Initialize("MainForm",(double) (900),(double) (520));
_mainform.setTitle("UDXLog");
// The strings are loaded before the pages, which use _loc.
_loc._initialize(ba,File.getDirAssets(),"strings.txt");
// the Service folder is the one that setupservice uses; maps, system log and GMA list lie beside it
if (File.Exists(File.DirData("UDXLog_Win"),"Service")==Common.False) {
File.MakeDir(File.DirData("UDXLog_Win"),"Service");};
starter._pfad_service = File.DirData("UDXLog_Win")+_systrenner+"Service";
starter._pfad_karten = File.DirData("UDXLog_Win")+_systrenner+"Karten";
starter._pfad_syslog = File.DirData("UDXLog_Win")+_systrenner+"SysLog";
// The GMA list lies in the Service folder itself.
starter._liste_gma_pos = starter._pfad_service;
// a mills region follows the DXCC after this separator, for example DL,NI
starter._liste_gma_ar_trenner = ",";
// Without a saved file the positions start from an empty map.
if (File.Exists(starter._pfad_service,"WindowPos.udx")) {
starter._windowposm = File.ReadMap(starter._pfad_service,"WindowPos.udx");
 }else {
starter._windowposm.Initialize();
 };
// The setup page is made first, because later steps read main._setuppage._kvs, for example
// gendateiname.
_setuppage = new setuppage();
_setuppage._initialize(ba);
// Setup, OSMKarte and StreckenProfil are created at once; Logview and logfilter are created only
// when they are first shown.
b4xpages._addpageandcreate("Setup Page",_setuppage);
_page_logview = new logview();
_page_logview._initialize(ba);
b4xpages._addpage("Logview Page",_page_logview);
_page_osm_karte = new osm_karte();
_page_osm_karte._initialize(ba);
b4xpages._addpageandcreate("OSMKarte",_page_osm_karte);
_page_streckenprofil = new streckenprofil();
_page_streckenprofil._initialize(ba);
b4xpages._addpageandcreate("StreckenProfil",_page_streckenprofil);
_page_logfilter = new tablogfilter();
_page_logfilter._initialize(ba);
b4xpages._addpage("logfilter",_page_logfilter);
starter._start_genlisten();
starter._modemaps_init();
// The page manager is started last, once every page is added.
b4xpages._getmanager()._initialize(_mainform);
return "";
}

// Called by eqsl_upload when both lists are uploaded.
public static String  _uploadtoeqsl_fin(String _txt) throws Exception{
Common.LogImpl("8100001","UploadToeQSL_Fin",0);
// The service text is shown without its <BR> tags.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,(Object)(_txt.replace("<BR>","").trim()),(Object)("eQSL Upload"));
return "";
}

// Called by eqsl_upload with each new progress text.
public static String  _progdiagalt_change(String _txt) throws Exception{
// The progress window is placed over the main page.
servicemodul._progdiagalt_change(_txt,b4xpages._mainpage()._root);
return "";
}

// Called by service_zusatz_info with the information found for a call.
public static String  _get_z_info_fin(String _info) throws Exception{
Common.LogImpl("8100003","get_Z_Info_Fin: "+_info,0);
b4xpages._mainpage()._txt_info.setText(_info);
return "";
}
}
