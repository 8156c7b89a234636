/*
 * Runs the settings page that shows and stores the program's settings through a setupservice
 * instance, _kvs. _initialize sets up _kvs and caches the log folder, and b4xpage_appear copies
 * the stored values into the boxes, radio buttons and checkbox each time the page shows. btn_Save
 * writes them back, and the backup and reset buttons work on the same store. The call information
 * and reference buttons hand the typed text to service_zusatz_info and get_gma_refs. Those
 * services report back through the *_fin methods at the end, which write their outcome into the
 * result labels.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

// The setup page: the settings store, the home position, internal or external lists and the log
// folder; the reference and call information services report back to it.
public class setuppage extends B4AClass.ImplB4AClass {
    /**
     * Sub lookup table, filled once from this class and then shared by every instance's BA.
     */
    public static HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the FxBA only on first use, then always raises class_globals, which resets the
     * fields it assigns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.setuppage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Every control and service reference below starts null until class_globals or page creation fills
 * it.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
/**
 * The settings store; its _setupkey map holds every Setup_* value that this page reads and writes.
 */
public setupservice _kvs = null;
/**
 * Log folder cached from Setup_LogPfad and read directly by other code, the log tests among it.
 */
public String _varlogpfad = "";
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lat = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lon = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_logpfad = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_zs_qsl = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_zs_locator = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_zs_result = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_user_1 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_pw_1 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_user_2 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_pw_2 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_ref = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ref_result = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_callliste_intern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_callliste_extern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_callliste_auto = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _cb_smalllayout = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_kvs_result = null;
/**
 * Only _root, _kvs, _varlogpfad, the three text boxes and the two list radio buttons get new
 * wrappers here.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_kvs = new setupservice();
_varlogpfad = "";
_box_setup_lat = new anywheresoftware.b4j.objects.TextFieldWrapper();
_box_setup_lon = new anywheresoftware.b4j.objects.TextFieldWrapper();
_box_logpfad = new anywheresoftware.b4j.objects.TextFieldWrapper();
_rb_listen_intern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_listen_extern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_kvs._initialize(ba);
_varlogpfad = BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_LogPfad"),(Object)(File.DirData("UDXLog_Win")+main._systrenner+"Logs")));
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SetupPage",ba);
// Places the window from starter._windowposm under the key "Setup_Page" before the values are
// first filled.
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),"Setup_Page");
// Calls appear directly so the first showing already has the stored values.
_b4xpage_appear();
return "";
}
// the stored values are shown again each time the page opens
public String  _b4xpage_appear() throws Exception{
_box_setup_lat.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Lat"),(Object)(""))));
_box_setup_lon.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Lon"),(Object)(""))));
_box_logpfad.setText(_varlogpfad);
// Only the stored text "Extern" selects the external list; any other value, or none, leaves Intern
// selected on the next line.
_rb_listen_extern.setSelected(_kvs._setupkey.GetDefault((Object)("Setup_Listen"),(Object)("Intern")).equals((Object)("Extern")));
_rb_listen_intern.setSelected(_rb_listen_extern.getSelected()==Common.False);
_box_eqsl_user_1.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_eQSL_User_1"),(Object)(""))));
_box_eqsl_pw_1.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_eQSL_PW_1"),(Object)(""))));
_box_eqsl_user_2.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_eQSL_User_2"),(Object)(""))));
_box_eqsl_pw_2.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_eQSL_PW_2"),(Object)(""))));
// Three-way choice: "Extern" and "Auto" select their buttons, and any other value selects Intern
// on the following lines.
String _callliste = BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Pos_CallListe"),(Object)("Intern")));
_rb_callliste_extern.setSelected(_callliste.equals("Extern"));
_rb_callliste_auto.setSelected(_callliste.equals("Auto"));
_rb_callliste_intern.setSelected(_rb_callliste_extern.getSelected()==Common.False && _rb_callliste_auto.getSelected()==Common.False);
// Only the stored text "1" checks the box; save writes "1" or "0".
_cb_smalllayout.setChecked(_kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0")).equals((Object)("1")));
return "";
}
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4j.objects.Form _frm = b4xpages._getnativeparent(this);
// Saves the window's position and size when the page is hidden.
starter._formtomap_save2(_frm.getWindowLeft(),_frm.getWindowTop(),_frm.getWindowHeight(),_frm.getWindowWidth(),"Setup Page");
return "";
}
public String  _btn_save_click() throws Exception{
// The cached folder changes at once for this session, besides being stored under Setup_LogPfad.
_varlogpfad = _box_logpfad.getText();
_kvs._setupkey.Put((Object)("Setup_Lat"),(Object)(_box_setup_lat.getText()));
_kvs._setupkey.Put((Object)("Setup_Lon"),(Object)(_box_setup_lon.getText()));
_kvs._setupkey.Put((Object)("Setup_LogPfad"),(Object)(_varlogpfad));
// Intern is written whenever Extern is not selected, so the stored value is always one of the two.
_kvs._setupkey.Put((Object)("Setup_Listen"),(Object)(_rb_listen_extern.getSelected() ? "Extern" : "Intern"));
_kvs._setupkey.Put((Object)("Setup_eQSL_User_1"),(Object)(_box_eqsl_user_1.getText()));
_kvs._setupkey.Put((Object)("Setup_eQSL_PW_1"),(Object)(_box_eqsl_pw_1.getText()));
_kvs._setupkey.Put((Object)("Setup_eQSL_User_2"),(Object)(_box_eqsl_user_2.getText()));
_kvs._setupkey.Put((Object)("Setup_eQSL_PW_2"),(Object)(_box_eqsl_pw_2.getText()));
// Extern wins over Auto, and Intern is written when neither is selected.
_kvs._setupkey.Put((Object)("Setup_Pos_CallListe"),(Object)(_rb_callliste_extern.getSelected() ? "Extern" : (_rb_callliste_auto.getSelected() ? "Auto" : "Intern")));
_kvs._setupkey.Put((Object)("Setup_SmallLayout"),(Object)(_cb_smalllayout.getChecked() ? "1" : "0"));
// All Puts go into _setupkey first; _savesetup runs once after the last of them.
_kvs._savesetup();
return "";
}
// the settings store is copied into a folder chosen by the user
public String  _btn_kvs_backup_click() throws Exception{
// showDialog returns null when the user cancels, and the copy is then skipped.
java.io.File _d = new javafx.stage.DirectoryChooser().showDialog(b4xpages._getnativeparent(this).stage);
if (_d!=null) {
_kvs._copykvs_file(_d.getPath());
// The result comes from the flags setup._kvs_save and setup._kvs_save_err, read right after the
// copy returns.
_lbl_kvs_result.setText(setup._kvs_save ? "Gesichert in "+_d.getPath() : setup._kvs_save_err);};
return "";
}
// the settings go back to the defaults; clearTabels sleeps 100 ms first, so the page waits as long
public void  _btn_kvs_reset_click() throws Exception{
// The resumable sub starts in state 0 and runs until its first Sleep.
ResumableSub_btn_KVS_Reset_Click rsub = new ResumableSub_btn_KVS_Reset_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_KVS_Reset_Click extends BA.ResumableSub {
public ResumableSub_btn_KVS_Reset_Click(b4j.udxlog_win.setuppage parent) {
this.parent = parent;
}
b4j.udxlog_win.setuppage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // State 0 clears and schedules the wake-up, state 1 refreshes, and state -1 ends.
        switch (state) {
            case -1:
return;

case 0:
parent._kvs._cleartabels();
// Sleep arranges a later resume and the method returns; state 1 is set first so that resume
// continues there.
Common.Sleep(ba,this,100);
this.state = 1;
return;
case 1:
this.state = -1;
// Reloads the boxes from the cleared store, so the page shows the defaults; the break then loops
// to state -1 and returns.
parent._b4xpage_appear();
if (true) break;
            }
        }
    }
}
// the kind of call information chosen for import, export and delete: QSL, Locator or else Name
public String  _zs_was() throws Exception{
return _rb_zs_qsl.getSelected() ? "QSL" : (_rb_zs_locator.getSelected() ? "Locator" : "Name");
}
// a map file (call=value per line) chosen by the user; with open false a file to save to
public java.io.File  _zs_choosefile(boolean _open) throws Exception{
javafx.stage.FileChooser _fc = new javafx.stage.FileChooser();
_fc.setTitle(_zs_was());
javafx.stage.Stage _st = b4xpages._getnativeparent(this).stage;
// Both dialogs return null on cancel, and every caller checks for that.
return _open ? _fc.showOpenDialog(_st) : _fc.showSaveDialog(_st);
}
public String  _btn_zs_import_click() throws Exception{
java.io.File _f = _zs_choosefile(Common.True);
if (_f!=null) {
// No label is set here; the import counts show once _z_info_service_import_fin is called.
service_zusatz_info._import(_zs_was(),_f.getParent(),_f.getName());};
return "";
}
public String  _btn_zs_export_click() throws Exception{
java.io.File _f = _zs_choosefile(Common.False);
if (_f!=null) {
// The label shows "ok" or "Fehler" from the boolean that _export returns.
_lbl_zs_result.setText("Export "+_zs_was()+": "+(service_zusatz_info._export(_zs_was(),_f.getParent(),_f.getName()) ? "ok" : "Fehler"));};
return "";
}
public String  _btn_zs_deletedb_click() throws Exception{
// Deletes the chosen kind at once, with no file dialog and no question first.
service_zusatz_info._deletedb(_zs_was());
_lbl_zs_result.setText(_zs_was()+" gelöscht");
return "";
}
// called by service_zusatz_info when an import is done
public String  _z_info_service_import_fin(int _good,int _bad) throws Exception{
// Shows the good and faulty line counts, e.g. "Import: 12 gut, 1 fehlerhaft".
_lbl_zs_result.setText("Import: "+BA.NumberToString(_good)+" gut, "+BA.NumberToString(_bad)+" fehlerhaft");
return "";
}
// the reference updates take the DXCC, the region or the reference from box_Ref
public String  _btn_cota_click() throws Exception{
// The raw text of box_Ref is passed on unchecked; the outcome arrives later in _gpx_service_fin.
get_gma_refs._cota_update(_box_ref.getText());
return "";
}
public String  _btn_lh_click() throws Exception{
get_gma_refs._lh_update(_box_ref.getText());
return "";
}
// a region follows the DXCC after the separator of starter._liste_gma_ar_trenner, for example DL,NI
public String  _btn_mills_click() throws Exception{
get_gma_refs._mills_update(_box_ref.getText());
return "";
}
public String  _btn_summits_click() throws Exception{
get_gma_refs._getdatendb(_box_ref.getText());
return "";
}
// the list of the table in box_Ref (tv_cota or lh)
public String  _btn_cota_lh_ar_click() throws Exception{
get_gma_refs._cota_lh_get_ar(_box_ref.getText());
return "";
}
// called by get_gma_refs when an update is done
public String  _gpx_service_fin(boolean _success,String _error) throws Exception{
// The progress dialog is turned off first, then the outcome is written to the label.
servicemodul._progdiagalt_off();
_lbl_ref_result.setText(_success ? "Update fertig" : "Update fehlgeschlagen "+_error);
return "";
}
// called by get_gma_refs with the COTA/LH list
public String  _getdatendb_ar_list_fin(boolean _success,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
servicemodul._progdiagalt_off();
String _txt = _success ? "Liste:" : "Liste fehlgeschlagen";
// Items are appended even on failure; an empty list leaves only the prefix, and DL and ON give
// "Liste: DL ON".
for (int _i = 0; _i < _list.getSize(); _i++) {
_txt = _txt+" "+BA.ObjectToString(_list.Get(_i));}
_lbl_ref_result.setText(_txt);
return "";
}
}
