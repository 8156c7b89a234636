package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

// SHELL (filled by the map and profile issue): the profile page between two points.
public class streckenprofil extends B4AClass.ImplB4AClass {
    public static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.streckenprofil", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_chart = null;
public double _vlatd = 0;
public double _vlond = 0;
public double _zlatd = 0;
public double _zlond = 0;
public double _strecke = 0;
public int _winkel = 0;
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("StreckenProfil",ba);
return "";
}
public String  _zeichneprofil() throws Exception{
return "";
}
public String  _loescheprofil() throws Exception{
return "";
}
}
