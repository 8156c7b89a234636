package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

// SHELL (filled by the log view issue): the log view page.
public class logview extends B4AClass.ImplB4AClass {
    public static HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.logview", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.SQL _sql_lv = null;
public b4xswitch _switch_filter = null;
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public String _varsort = "";
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sql_lv = new anywheresoftware.b4j.objects.SQL();
_switch_filter = new b4xswitch();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public Object  _generate_tbl() throws Exception{
return null;
}
public String  _filter_on_off(boolean _on) throws Exception{
return "";
}
public String  _settodups() throws Exception{
return "";
}
}
