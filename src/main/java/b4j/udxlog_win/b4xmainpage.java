/*
 * The main page of the program: once the page is created it loads the MainPage layout, reads the
 * small-layout setting, puts today's date in the date field and restores the window position,
 * which it saves again when the page disappears. Its click handlers pass the typed call and the
 * chosen info kind to service_zusatz_info, start the position, log check and eQSL jobs, and open
 * other pages. The eQSL handler turns each row of table log into an ADIF record, sorts the records
 * into two lists on eqsl_upload and then starts the upload with the stored accounts. The reference
 * info is fetched by a resumable sub that waits for get_gma_refs and shows the result in a message
 * box.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

// The main page: the from and to summits, the locator and date that the services read, the
// distance, the map and profile choices, and the buttons that start the jobs.
public class b4xmainpage extends B4AClass.ImplB4AClass {
    /**
     * Static, so it is shared by every instance; it is loaded only on the first initialize and
     * then handed to each new ba.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The ba is made only on the first call, but class_globals is raised on every call, so the
        // fields below are reset each time.
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dist = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_karte = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
public String _setup_smalllayout = "";
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_call = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _txt_info = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_z_qsl = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_z_locator = null;
/**
 * Sets new empty wrappers, which the layout loaded in b4xpage_created fills later.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.TextFieldWrapper();
_lbl_dist = new anywheresoftware.b4j.objects.LabelWrapper();
_view_karte = new anywheresoftware.b4j.objects.CheckboxWrapper();
_view_profil = new anywheresoftware.b4j.objects.CheckboxWrapper();
_setup_smalllayout = "";
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("MainPage",ba);
// When the key is missing, the value is "0".
_setup_smalllayout = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0")));
// Today's date is written as yyyyMMdd and then converted to the display format, so 20240315 shows
// as 15.03.2024 with the dd.MM.yyyy settings.
_lbl_datum.setText(servicemodul._datumformatieren(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())));
// Uses the key MainPage, the same key under which b4xpage_disappear saves the form.
starter._setformfrommap(starter._windowposm,main._mainform,"MainPage");
return "";
}
public String  _b4xpage_disappear() throws Exception{
starter._formtomap_save(main._mainform,"MainPage");
return "";
}
public String  _btn_setup_click() throws Exception{
b4xpages._showpage("Setup Page");
return "";
}
public String  _btn_vollbild_click() throws Exception{
starter._maximizeform(main._mainform);
return "";
}
// the kind of call information chosen on the page: QSL, Locator or else Name
public String  _z_was() throws Exception{
// If both buttons are selected, QSL wins; if neither is, the kind is Name.
return _rb_z_qsl.getSelected() ? "QSL" : (_rb_z_locator.getSelected() ? "Locator" : "Name");
}
public String  _btn_z_get_click() throws Exception{
service_zusatz_info._get_z_info(_z_was(),_txt_call.getText());
return "";
}
public String  _btn_z_save_click() throws Exception{
service_zusatz_info._save_z_info(_z_was(),_txt_call.getText(),_txt_info.getText());
return "";
}
public String  _btn_z_delete_click() throws Exception{
service_zusatz_info._deletecall(_z_was(),_txt_call.getText());
return "";
}
// distance and bearing to the target; the map window is shown when the map is chosen
public String  _btn_position_click() throws Exception{
// The status is set before the map page opens, so the map can use it.
loc_service._setlocstatus();
if (_view_karte.getChecked()) {
b4xpages._showpage("OSMKarte");};
return "";
}
// eQSL upload of the current log: QSOs without a from-summit go up under the home account, the others
// under the portable one
public String  _btn_eqsl_click() throws Exception{
String _datei = servicemodul._gendateiname();
// With no log file, a message is shown and the handler stops before any database is opened, so the
// upload lists are left as they were.
if (anywheresoftware.b4a.objects.streams.File.Exists(main._setuppage._varlogpfad,_datei)==Common.False) {
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,(Object)("Log nicht gefunden: "+_datei),(Object)("eQSL Upload"));
return "";};
anywheresoftware.b4j.objects.SQL _sql = new anywheresoftware.b4j.objects.SQL();
// Opened with create set to false, because the file was just found.
_sql.InitializeSQLite(main._setuppage._varlogpfad,_datei,Common.False);
// The header and both lists are re-initialized on each click, so records from an earlier upload
// are dropped.
eqsl_upload._adif_header.Initialize();
eqsl_upload._adif_header.AddAll(Common.ArrayToList(new Object[]{(Object)("UDXLog eQSL Upload"),(Object)("<ADIF_VER:5>3.1.4"),(Object)("<PROGRAMID:6>UDXLog"),(Object)("<EOH>")}));
eqsl_upload._liste_home.Initialize();
eqsl_upload._liste_port.Initialize();
anywheresoftware.b4j.objects.SQL.ResultSetWrapper _rs = _sql.ExecQuery("SELECT Call, Datum, Zeit, Band, Mode, Send, Recive, vomBerg FROM log");
while (_rs.NextRow()) {
// The colon is removed from the time, so 14:05 becomes 1405; each field is built by _adif.
String _line = _adif("CALL",_rs.GetString2(0))+_adif("QSO_DATE",_rs.GetString2(1))+_adif("TIME_ON",BA.ObjectToString(_rs.GetString2(2)).replace(":",""))+_adif("BAND",_rs.GetString2(3))+_adif("MODE",_rs.GetString2(4))+_adif("RST_SENT",_rs.GetString2(5))+_adif("RST_RCVD",_rs.GetString2(6))+"<EOR>";
// A null or blank vomBerg sends the record to the home list.
if (_rs.GetString2(7)==null || _rs.GetString2(7).trim().equals("")) {
eqsl_upload._liste_home.Add((Object)(_line));
 }else {
eqsl_upload._liste_port.Add((Object)(_line));};
}
// The result set and the database are closed before the upload starts.
_rs.Close();
_sql.Close();
// A missing key gives "" for the user or password.
eqsl_upload._eqsl_user_1 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_eQSL_User_1"),(Object)("")));
eqsl_upload._eqsl_pw_1 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_eQSL_PW_1"),(Object)("")));
eqsl_upload._eqsl_user_2 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_eQSL_User_2"),(Object)("")));
eqsl_upload._eqsl_pw_2 = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_eQSL_PW_2"),(Object)("")));
// The progress window appears before the service starts; later texts arrive through
// main._progdiagalt_change.
servicemodul._progdiagalt(main._loc._localize("txt_UpFile_eQSL"),_root);
eqsl_upload._eqsl_service_start();
return "";
}
// one ADIF field <NAME:length>value; an empty value for null
public String  _adif(String _name,String _value) throws Exception{
// The length is counted after trimming, so (CALL, " DL1ABC ") gives <CALL:6>DL1ABC, and null gives
// <CALL:0>.
_value = _value==null ? "" : _value.trim();
return "<"+_name+":"+BA.NumberToString(_value.length())+">"+_value;
}
// the stored row of the summit in zum Berg, fetched from the reference service when it is new
public void  _btn_refinfo_click() throws Exception{
// Returns as soon as the query is started; the message box comes later from resume.
ResumableSub_btn_RefInfo_Click rsub = new ResumableSub_btn_RefInfo_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_RefInfo_Click extends BA.ResumableSub {
public ResumableSub_btn_RefInfo_Click(b4j.udxlog_win.b4xmainpage parent) {
this.parent = parent;
}
b4j.udxlog_win.b4xmainpage parent;
anywheresoftware.b4a.objects.collections.Map _row = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// State 0 starts the query and returns; state 1 runs when get_gma_refs raises complete with the
// row.
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.WaitFor("complete", ba, this, get_gma_refs._refinfo_abfragen(parent._lbl_zumberg.getText()));
return;
case 1:
this.state = -1;
_row = (anywheresoftware.b4a.objects.collections.Map) result[0];
// An uninitialized map means the summit was not found, and its text is shown instead.
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.MsgboxAsync(ba,(Object)(_row.IsInitialized() ? _row.Get("berg")+"\n"+_row.Get("cmt")+"\n"+_row.Get("loc")+"  "+_row.Get("lat")+", "+_row.Get("lon")+"\n"+_row.Get("ele") : "Nicht gefunden: "+parent._lbl_zumberg.getText()),(Object)("Ref Info"));
break;
}
}
}
}
public String  _btn_logview_click() throws Exception{
b4xpages._showpage("Logview Page");
return "";
}
public String  _btn_logcheck_click() throws Exception{
// The log check later names files and rows for the Logview page to show.
logcheck._logcheck_start();
return "";
}
}
