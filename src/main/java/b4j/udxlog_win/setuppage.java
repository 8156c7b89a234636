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
    public static HashMap<String, java.lang.reflect.Method> htSubs;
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

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public setupservice _kvs = null;
public String _varlogpfad = "";
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lat = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_setup_lon = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_logpfad = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_user_1 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_pw_1 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_user_2 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_eqsl_pw_2 = null;
public anywheresoftware.b4j.objects.TextFieldWrapper _box_ref = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_ref_result = null;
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
starter._setformfrommap(starter._windowposm,b4xpages._getnativeparent(this),"Setup_Page");
_b4xpage_appear();
return "";
}
// the stored values are shown again each time the page opens
public String  _b4xpage_appear() throws Exception{
_box_setup_lat.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Lat"),(Object)(""))));
_box_setup_lon.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)("Setup_Lon"),(Object)(""))));
_box_logpfad.setText(_varlogpfad);
_rb_listen_extern.setSelected(_kvs._setupkey.GetDefault((Object)("Setup_Listen"),(Object)("Intern")).equals((Object)("Extern")));
_rb_listen_intern.setSelected(_rb_listen_extern.getSelected()==Common.False);
return "";
}
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4j.objects.Form _frm = b4xpages._getnativeparent(this);
starter._formtomap_save2(_frm.getWindowLeft(),_frm.getWindowTop(),_frm.getWindowHeight(),_frm.getWindowWidth(),"Setup Page");
return "";
}
public String  _btn_save_click() throws Exception{
_varlogpfad = _box_logpfad.getText();
_kvs._setupkey.Put((Object)("Setup_Lat"),(Object)(_box_setup_lat.getText()));
_kvs._setupkey.Put((Object)("Setup_Lon"),(Object)(_box_setup_lon.getText()));
_kvs._setupkey.Put((Object)("Setup_LogPfad"),(Object)(_varlogpfad));
_kvs._setupkey.Put((Object)("Setup_Listen"),(Object)(_rb_listen_extern.getSelected() ? "Extern" : "Intern"));
_kvs._savesetup();
return "";
}
// an eQSL account value (home 1, portable 2): a filled field is stored under its setup key, an empty
// field shows the stored value
public String  _eqsl_konto(anywheresoftware.b4j.objects.TextFieldWrapper _box,String _key) throws Exception{
if (_box.getText().equals("")) {
_box.setText(BA.ObjectToString(_kvs._setupkey.GetDefault((Object)(_key),(Object)(""))));
 }else {
_kvs._setupkey.Put((Object)(_key),(Object)(_box.getText()));};
return _box.getText();
}
// the reference updates take the DXCC, the region or the reference from box_Ref
public String  _btn_cota_click() throws Exception{
get_gma_refs._cota_update(_box_ref.getText());
return "";
}
public String  _btn_lh_click() throws Exception{
get_gma_refs._lh_update(_box_ref.getText());
return "";
}
// a region follows the DXCC after a comma, for example DL,NI
public String  _btn_mills_click() throws Exception{
starter._liste_gma_ar_trenner = ",";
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
servicemodul._progdiagalt_off();
_lbl_ref_result.setText(_success ? "Update fertig" : "Update fehlgeschlagen "+_error);
return "";
}
// called by get_gma_refs with the COTA/LH list
public String  _getdatendb_ar_list_fin(boolean _success,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
servicemodul._progdiagalt_off();
String _txt = _success ? "Liste:" : "Liste fehlgeschlagen";
for (int _i = 0; _i < _list.getSize(); _i++) {
_txt = _txt+" "+BA.ObjectToString(_list.Get(_i));}
_lbl_ref_result.setText(_txt);
return "";
}
}
