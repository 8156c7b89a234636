/*
 * Uploads the QSO lists held in _liste_home and _liste_port to eQSL as ADIF files, each starting
 * with the lines in _adif_header. The service entry point sends the Home list with the first
 * credential pair and, only if that succeeds, the Port list with the second pair. Each list is
 * written to one temporary file in batches of 200 QSOs, and each batch is posted as a multipart
 * form. The server's HTML reply is scanned to count added and duplicate records. The steps chain
 * through resumable subs that signal each other with delayed events (Upload_liste_Fin,
 * UploadFile_Fin, JobDone), and they share the static counters, which only the service start
 * resets. The final summary goes to main's UploadToeQSL_Fin, and the progress dialog is then
 * closed.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class eqsl_upload {
public static eqsl_upload mostCurrent = new eqsl_upload();
public static BA ba;
static {
		// Creates the module's BA context and registers its subs so that delayed calls and events
		// can reach them by name; the ShellBA branch only runs under a shell host.
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.eqsl_upload", null);
		ba.loadHtSubs(eqsl_upload.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
		    ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.eqsl_upload", ba);
		}
		
	}
	 
public static anywheresoftware.b4a.keywords.Common __c = null;
public static JFX _fx = null;
/**
 * Pair 1 is used for the Home list and pair 2 for the Port list; the service start fills an empty
 * pair 2 from pair 1.
 */
public static String _eqsl_pw_1 = "";
public static String _eqsl_user_1 = "";
public static String _eqsl_pw_2 = "";
public static String _eqsl_user_2 = "";
/**
 * Running totals parsed from server replies across all uploads of one service run.
 */
public static int _successcounter = 0;
public static int _dupcounter = 0;
/**
 * QSOs written to the current batch file; compared against _maxqsos to decide when to send a
 * batch.
 */
public static int _countqsos = 0;
/**
 * Total QSOs in both lists, used as the denominator in progress text.
 */
public static int _countmengeupload = 0;
public static int _countuploaded = 0;
/**
 * Written at the top of every batch file; these lists are read but never filled in this module.
 */
public static anywheresoftware.b4a.objects.collections.List _adif_header = null;
public static anywheresoftware.b4a.objects.collections.List _liste_home = null;
public static anywheresoftware.b4a.objects.collections.List _liste_port = null;
public static cssutils _cssutils = null;
public static dateutils _dateutils = null;
public static main _main = null;
public static servicemodul _servicemodul = null;
public static dbutils _dbutils = null;
public static service_zusatz_info _service_zusatz_info = null;
public static loc_service _loc_service = null;
public static comaputilities _comaputilities = null;
public static dxcc_modul _dxcc_modul = null;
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
/**
 * Resets all module state to empty values and fresh, uninitialized lists.
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_eqsl_pw_1 = "";
_eqsl_user_1 = "";
_eqsl_pw_2 = "";
_eqsl_user_2 = "";
_successcounter = 0;
_dupcounter = 0;
_countqsos = 0;
_countmengeupload = 0;
_countuploaded = 0;
_adif_header = new anywheresoftware.b4a.objects.collections.List();
_liste_home = new anywheresoftware.b4a.objects.collections.List();
_liste_port = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts the upload chain and returns at its first wait, so the caller is not blocked while files
 * are uploaded.
 */
public static void  _eqsl_service_start() throws Exception{
// A null parent is enough because every field reached through parent is static.
ResumableSub_eQSL_Service_Start rsub = new ResumableSub_eQSL_Service_Start(null);
rsub.resume(ba, null);
}
public static class ResumableSub_eQSL_Service_Start extends BA.ResumableSub {
public ResumableSub_eQSL_Service_Start(b4j.udxlog_win.eqsl_upload parent) {
this.parent = parent;
}
b4j.udxlog_win.eqsl_upload parent;
boolean _erfolg = false;
anywheresoftware.b4a.keywords.StringBuilderWrapper _txtret = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("8106037249","Start Sevice eQSL",0);
parent._successcounter = (int) (0);
parent._dupcounter = (int) (0);
parent._countqsos = (int) (0);
parent._countuploaded = (int) (0);
// For example, 450 Home and 30 Port QSOs give 480, shown as "/480" in each progress message.
parent._countmengeupload = (int) (parent._liste_home.getSize()+parent._liste_port.getSize());
if (true) break;

case 1:
//if
this.state = 6;
// An empty second user or password falls back to the first pair, so the Port upload then uses the
// Home account.
if ((parent._eqsl_user_2).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._eqsl_user_2 = parent._eqsl_user_1;
 if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
//if
this.state = 12;
if ((parent._eqsl_pw_2).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._eqsl_pw_2 = parent._eqsl_pw_1;
 if (true) break;

case 12:
this.state = 13;
;
// Upload_Liste is queued rather than called, and this sub then registers for upload_liste_fin. The
// event that Upload_Liste raises on finishing is likewise delayed, so it arrives after the wait is
// in place.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,getObject(),"Upload_Liste",(Object)(parent._liste_home),(Object)("Home"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 13;
_erfolg = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("8106037270"," Upload Home erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 13:
//if
this.state = 16;
// The Port list is only attempted when the Home upload reported success. Otherwise _erfolg stays
// false and the credential error text is added below.
if (_erfolg==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,getObject(),"Upload_Liste",(Object)(parent._liste_port),(Object)("Port"));
anywheresoftware.b4a.keywords.Common.WaitFor("upload_liste_fin", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 16;
_erfolg = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("8106037274"," Upload Port erfolgt: "+BA.ObjectToString(_erfolg),0);
 if (true) break;

case 16:
this.state = 17;
_txtret = new StringBuilderWrapper();
_txtret.Initialize();
// Builds an HTML-style summary with <BR> breaks. "Verarbeitet" is success plus duplicates out of
// both list sizes. Parsed counts can differ from the number sent when the server rejects records
// for other reasons.
_txtret.Append("\n<BR>Add Success: ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._successcounter))).Append("\n<BR>Dups: ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._dupcounter))).Append("\n<BR>Verarbeitet: ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._dupcounter+parent._successcounter))).Append(" von ").Append(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._liste_home.getSize()+parent._liste_port.getSize()))).Append("\t\n");
 if (true) break;

case 17:
//if
this.state = 20;
// _erfolg holds the Port result if Port ran, and otherwise the Home result.
if (_erfolg==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_txtret.Append("\n").Append("<BR>");
_txtret.Append("\n").Append("<BR>");
_txtret.Append(parent._main._loc._localize("txt_UserPass_err"));
 if (true) break;

case 20:
this.state = -1;
// The summary goes to main, and the progress dialog is closed after the chain ends.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"UploadToeQSL_Fin",(Object)(_txtret.ToString()));
anywheresoftware.b4a.keywords.Common.LogImpl("8106037291","eQSL Upload Beendet",0);
parent._servicemodul._progdiagalt_off();
 if (true) break;
}
}
}
}
/**
 * Empty on purpose: it only names the event that the service start waits for.
 */
public static void  _upload_liste_fin(boolean _erfolg) throws Exception{
}
/**
 * Callers wait on the upload_liste_fin event rather than on the returned wrapper.
 */
public static Common.ResumableSubWrapper  _upload_liste(anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) throws Exception{
ResumableSub_Upload_Liste rsub = new ResumableSub_Upload_Liste(null,_adif_liste_ul,_homeport);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload_Liste extends BA.ResumableSub {
public ResumableSub_Upload_Liste(b4j.udxlog_win.eqsl_upload parent,anywheresoftware.b4a.objects.collections.List _adif_liste_ul,String _homeport) {
this.parent = parent;
this._adif_liste_ul = _adif_liste_ul;
this._homeport = _homeport;
}
b4j.udxlog_win.eqsl_upload parent;
anywheresoftware.b4a.objects.collections.List _adif_liste_ul;
String _homeport;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _tw = null;
byte _sucb = 0;
int _maxqsos = 0;
int _z = 0;
String _txt_v = "";
String _txt = "";
boolean _suc = false;
int step14;
int limit14;

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
// _sucb records whether any batch upload failed, and _suc holds the last upload result.
anywheresoftware.b4a.keywords.Common.LogImpl("8106102785","Upload_Liste: "+_homeport+", "+BA.NumberToString(_adif_liste_ul.getSize()),0);
_tw = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_sucb = 0;
// QSOs per uploaded file are limited to 200 (index > 199 triggers an upload)
_maxqsos = (int) (199);
if (true) break;

case 1:
//if
this.state = 34;
// An empty list skips file work and reports success at once (state 33).
if (_adif_liste_ul.getSize()>0) { 
this.state = 3;
}else {
this.state = 33;
}if (true) break;

case 3:
this.state = 4;
// The temp file is deleted before opening. OpenOutput with append False also truncates, so each
// run starts from the header.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi");
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
if (true) break;

case 4:
//for
this.state = 21;
step14 = 1;
// The loop covers indices 0 to size-1. In the generated state machine, state 35 tests the bound
// and state 36 increments.
limit14 = (int) (_adif_liste_ul.getSize()-1);
_z = (int) (0) ;
this.state = 35;
if (true) break;

case 35:
this.state = 21;
if (step14 > 0 && _z <= limit14 || step14 < 0 && _z >= limit14) this.state = 6;
if (true) break;

case 36:
this.state = 35;
_z = (int) (_z + step14 );
if (true) break;

case 6:
this.state = 7;
// Each list item is written as one line, so items are expected to be complete ADIF records.
_tw.WriteLine(BA.ObjectToString(_adif_liste_ul.Get(_z)));
parent._countqsos = (int) (parent._countqsos+1);
parent._countuploaded = (int) (parent._countuploaded+1);
if (true) break;

case 7:
//if
this.state = 20;
// _countqsos exceeds 199 once 200 lines are in the file. That closes the file and sends the batch.
// With 450 QSOs, batches go out after 200 and 400, and the remaining 50 go out after the loop.
if (parent._countqsos>_maxqsos) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tw.Close();
// The progress text shows the batch range. At the first batch, 200 uploaded minus 200 in the batch
// gives "QSO 0 - 200/450".
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"ProgDiagAlt_Change",(Object)(_txt));
if (true) break;

case 10:
//if
this.state = 15;
if ((_homeport).equals("Home")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("8106102813","4-Upload Home",0);
// UploadFile always reads the shared temp file, so the file must be closed (as above) before the
// post starts.
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.LogImpl("8106102816","5-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 15:
this.state = 16;
;
// UploadFile signals through UploadFile_Fin; event names are matched without regard to case.
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 37;
return;
case 37:
this.state = 16;
_suc = (Boolean) result[0];
;
if (true) break;

case 16:
//if
this.state = 19;
if (_suc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// The failure flag makes the final upload after the loop be skipped, and the list reports false.
_sucb = (byte) (1);
// a failed upload leaves the loop
this.state = 21;
if (true) break;

case 19:
this.state = 20;
// Reopens the temp file without append, so the next batch starts with only the header and no
// already-sent records; the batch count restarts at zero.
_tw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirTemp(),"UDXLog_eQSL_Upload_tmp.adi",anywheresoftware.b4a.keywords.Common.False).getObject());
_tw.WriteList(parent._adif_header);
parent._countqsos = (int) (0);
 if (true) break;

case 20:
this.state = 36;
;
 if (true) break;

case 21:
this.state = 22;
;
_tw.Close();
 if (true) break;

case 22:
//if
this.state = 31;
// After a normal loop, _sucb is 0, so the remaining records are sent even if no batch was uploaded
// yet and _suc is still false. After a failed batch, _sucb is 1 and _suc is false, so nothing more
// is sent.
if (_suc==anywheresoftware.b4a.keywords.Common.True || _sucb==0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// Example: after 450 QSOs with 50 left in the file, this shows "QSO 400 - 450/450".
_txt_v = BA.NumberToString(parent._countuploaded-parent._countqsos);
_txt = parent._main._loc._localize("txt_UpFile_eQSL")+"\n"+"QSO "+_txt_v+" - "+BA.NumberToString(parent._countuploaded)+"/"+BA.NumberToString(parent._countmengeupload);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._main.getObject(),"ProgDiagAlt_Change",(Object)(_txt));
if (true) break;

case 25:
//if
this.state = 30;
if ((_homeport).equals("Home")) { 
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("8106102841","6-Upload Home",0);
_uploadfile(parent._eqsl_user_1,parent._eqsl_pw_1);
 if (true) break;

case 29:
this.state = 30;
anywheresoftware.b4a.keywords.Common.LogImpl("8106102844","7-Upload Port",0);
_uploadfile(parent._eqsl_user_2,parent._eqsl_pw_2);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.WaitFor("uploadfile_fin", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 31;
_suc = (Boolean) result[0];
;
 if (true) break;

case 31:
this.state = 34;
;
 if (true) break;

case 33:
this.state = 34;
_suc = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 34:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.LogImpl("8106102853","Upload Liste Suc: "+BA.ObjectToString(_suc),0);
// Wakes the waiting service start, which reads _suc as result[0].
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,getObject(),"Upload_liste_Fin",(Object)(_suc));
if (true) break;
}
}
}
}
/**
 * Empty on purpose: it names the event that Upload_Liste waits for.
 */
public static void  _uploadfile_fin(boolean _suc) throws Exception{
}
/**
 * Posts the temp ADIF file with the given account and reports through the UploadFile_Fin event
 * rather than through the returned wrapper.
 */
public static Common.ResumableSubWrapper  _uploadfile(String _user,String _pw) throws Exception{
ResumableSub_UploadFile rsub = new ResumableSub_UploadFile(null,_user,_pw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UploadFile extends BA.ResumableSub {
public ResumableSub_UploadFile(b4j.udxlog_win.eqsl_upload parent,String _user,String _pw) {
this.parent = parent;
this._user = _user;
this._pw = _pw;
}
b4j.udxlog_win.eqsl_upload parent;
String _user;
String _pw;
httpjob _h_eqsl = null;
httpjob._multipartfiledata _fd = null;
boolean _sucret = false;
anywheresoftware.b4a.objects.collections.Map _nv = null;
String _sresult = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("8106168321","Upload eQSL File",0);
_h_eqsl = new httpjob();
_fd = new httpjob._multipartfiledata();
_sucret = anywheresoftware.b4a.keywords.Common.False;
_fd.Initialize();
_fd.Dir = anywheresoftware.b4a.keywords.Common.File.getDirTemp();
_fd.FileName = "UDXLog_eQSL_Upload_tmp.adi";
// The file part goes under the form key "Filename", and the name fields travel as plain form
// values beside it.
_fd.KeyName = "Filename";
_fd.ContentType = "application/octet-stream";
_nv = new anywheresoftware.b4a.objects.collections.Map();
_nv.Initialize();
_nv.Put((Object)("EQSL_USER"),(Object)(_user));
_nv.Put((Object)("EQSL_PSWD"),(Object)(_pw));
_nv.Put((Object)("FILE"),(Object)("UDXLog_eQSL_Upload_tmp.adi"));
_nv.Put((Object)("SUBMIT"),(Object)("Upload It"));
_h_eqsl._initialize(ba,"",eqsl_upload.getObject());
_h_eqsl._postmultipart("https://www.eQSL.cc/qslcard/ImportADIF.cfm",_nv,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_fd)}));
// Allows two minutes (120000 ms) for the server to accept and process the file.
_h_eqsl._getrequest().setTimeout((int) (120000));
// Passing the job as sender limits the wait to JobDone events from this job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _h_eqsl);
this.state = 7;
return;
case 7:
this.state = 1;
_h_eqsl = (httpjob) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// A successful HTTP reply is not yet success: the page text is parsed for a credential rejection.
if (_h_eqsl._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_sresult = _h_eqsl._getstring();
_sucret = _parsehtml(_sresult);
if (true) break;

case 5:
this.state = 6;
_sucret = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("8106168350",_h_eqsl._errormessage,0);
 if (true) break;

case 6:
this.state = -1;
;
// The job is released on both paths before the result is raised.
_h_eqsl._release();
anywheresoftware.b4a.keywords.Common.LogImpl("8106168353","Upload File Fin: "+BA.ObjectToString(_sucret),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,eqsl_upload.getObject(),"UploadFile_Fin",(Object)(_sucret));
if (true) break;
}
}
}
}
/**
 * Empty on purpose: it names the event that HttpJob raises when a request ends.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Scans the eQSL reply page line by line, updating the shared duplicate and success counters. It
 * returns false only when the credential rejection text appears. A parse exception is logged, and
 * the value reached so far is returned, which is true unless rejection was already seen.
 */
public static boolean  _parsehtml(String _foundstring) throws Exception{
String[] _parts = null;
String[] _parts2 = null;
String[] _tokens = null;
int _i = 0;
boolean _suc = false;
anywheresoftware.b4a.keywords.Common.LogImpl("8106233857","ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("8106233858",_foundstring,0);
_suc = anywheresoftware.b4a.keywords.Common.True;
try { 
// The option 2 is Regex.CASE_INSENSITIVE, so BODY> matches in any case; a page without it leaves
// one part, and index 1 throws into the catch below.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split2("BODY>",(int) (2),_foundstring);
// Split case-insensitively at every br>, so each line of the result page is checked on its own.
_parts2 = anywheresoftware.b4a.keywords.Common.Regex.Split2("br>",(int) (2),_parts[(int) (1)]);
{
final int step37 = 1;
final int limit37 = (int) (_parts2.length-1);
_i = 0 ;
for (;_i <= limit37 ;_i = _i + step37 ) {
// Every line with this text counts as one duplicate record.
if (_parts2[(int) (_i)].toLowerCase().contains("bad record: duplicate")) { 
_dupcounter = (int) (_dupcounter+1);
 };
if (_parts2[(int) (_i)].toLowerCase().contains("records add")) { 
// The number before "out of" is taken as the added count. For example, "Result: 5 out of 7 records
// added" lowercases to "result: 5 ", which becomes "5" and adds 5. Text that is not numeric throws
// and ends the scan in the catch.
_tokens = anywheresoftware.b4a.keywords.Common.Regex.Split2("out of",(int) (2),_parts2[(int) (_i)]);
_successcounter = (int) (_successcounter+Double.parseDouble(_tokens[(int) (0)].toLowerCase().replace("result:","").trim()));
 };
if (_parts2[(int) (_i)].toLowerCase().contains("no match on eqsl_user/eqsl_pswd")) { 
_suc = anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
 } 
       catch (Exception e30) {
			ba.setLastException(e30);
anywheresoftware.b4a.keywords.Common.LogImpl("8106233877","Fehler bei ParseHTML",0);
anywheresoftware.b4a.keywords.Common.LogImpl("8106233878",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("8106233881",BA.ObjectToString(_suc),0);
return _suc;
}

/**
 * Returns the class as the target object for CallSubDelayed and HttpJob events sent to this
 * module.
 */
public static Class<?> getObject() {
	return eqsl_upload.class;
}
}
