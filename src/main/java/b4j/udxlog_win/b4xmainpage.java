package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

// The main page: the from and to summits, the locator and date that the services read, the
// distance, the map and profile choices, and the buttons that start the jobs.
public class b4xmainpage extends B4AClass.ImplB4AClass {
    public static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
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
_setup_smalllayout = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_SmallLayout"),(Object)("0")));
_lbl_datum.setText(servicemodul._datumformatieren(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())));
starter._setformfrommap(starter._windowposm,main._mainform,"MainPage");
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
starter._formtomap_save(main._mainform,"MainPage");
return null;
}
public String  _btn_setup_click() throws Exception{
b4xpages._showpage("Setup Page");
return "";
}
public String  _btn_vollbild_click() throws Exception{
starter._maximizeform(main._mainform);
return "";
}
public String  _btn_logview_click() throws Exception{
b4xpages._showpage("Logview Page");
return "";
}
public String  _btn_logcheck_click() throws Exception{
logcheck._logcheck_start();
return "";
}
}
