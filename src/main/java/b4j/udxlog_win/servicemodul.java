package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;

import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

// Helpers shared by the modules: date format, conversions, references and calls, file choice and
// the progress windows.
public class servicemodul {
public static BA ba;
static {
ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.servicemodul", null);
ba.loadHtSubs(servicemodul.class);
}

public static Common __c = null;
public static Stage _progwindow = null;
public static Label _proglabel = null;
public static ProgressBar _progbar = null;

public static Class<?> getObject() {
return servicemodul.class;
}

public static String  _process_globals() throws Exception{
_progwindow = null;
return "";
}

// The display format of dates is dd.MM.yyyy: separator "." and day, month, year at positions 0, 1, 2.
public static String  _datumformatservice() throws Exception{
starter._vardatumtrenn = ".";
starter._vardatumposd = (byte) (0);
starter._vardatumposm = (byte) (1);
starter._vardatumposy = (byte) (2);
return "";
}

// A stored date yyyymmdd in the display format, for example 20240315 gives 15.03.2024.
public static String  _datumformatieren(String _datum) throws Exception{
String[] _teile = new String[3];
_teile[starter._vardatumposy] = _datum.substring(0,4);
_teile[starter._vardatumposm] = _datum.substring(4,6);
_teile[starter._vardatumposd] = _datum.substring(6,8);
return _teile[0]+starter._vardatumtrenn+_teile[1]+starter._vardatumtrenn+_teile[2];
}

public static boolean  _bintobool(int _wert) throws Exception{
return _wert==1;
}

public static int  _abrunden(double _wert) throws Exception{
return (int) Math.floor(_wert);
}

// A progress window over the window of root; with max 0 it runs without end until a value comes.
private static void  _progshow(String _txt,double _value,B4XViewWrapper _root) throws Exception{
if (_progwindow==null) {
_proglabel = new Label(_txt);
_progbar = new ProgressBar(_value);
_progbar.setPrefWidth(300);
VBox _box = new VBox(10,_proglabel,_progbar);
_box.setStyle("-fx-padding: 15");
_progwindow = new Stage();
_progwindow.setTitle("UDXLog");
if (_root!=null && _root.IsInitialized() && _root.getObject().getScene()!=null) {
_progwindow.initOwner(_root.getObject().getScene().getWindow());};
_progwindow.setScene(new Scene(_box));
_progwindow.show();
 };
_proglabel.setText(_txt);
_progbar.setProgress(_value);
}

public static String  _progdiagalt(String _txt,B4XViewWrapper _root) throws Exception{
starter._progdialogalt_run = Common.True;
_progshow(_txt,ProgressBar.INDETERMINATE_PROGRESS,_root);
return "";
}

public static String  _progdiagalt_change(String _txt,B4XViewWrapper _root) throws Exception{
starter._progdialogalt_run = Common.True;
_progshow(_txt,_progbar==null ? ProgressBar.INDETERMINATE_PROGRESS : _progbar.getProgress(),_root);
return "";
}

public static String  _progdiagalt_off() throws Exception{
starter._progdialogalt_run = Common.False;
starter._progdialogspin_run = Common.False;
if (_progwindow!=null) {
_progwindow.close();};
_progwindow = null;
return "";
}

public static String  _progdiagspin(String _txt,long _max,B4XViewWrapper _root) throws Exception{
starter._progdialogspin_run = Common.True;
_progshow(_txt,_max==0 ? ProgressBar.INDETERMINATE_PROGRESS : 0,_root);
return "";
}

// value is the progress in percent
public static String  _progdiagspin_value(byte _value,B4XViewWrapper _root) throws Exception{
_progshow(_proglabel==null ? "" : _proglabel.getText(),_value/(double)100,_root);
return "";
}

public static String  _chk_ref(String _ref) throws Exception{
return "";
}

public static String  _ext_gma_ref(String _text) throws Exception{
return _text;
}

public static String  _qrg_band_to_band() throws Exception{
return "2m";
}

public static Map  _ext_ref_map(String _text) throws Exception{
Map _m = new Map();
_m.Initialize();
return _m;
}

public static String  _gendateiname() throws Exception{
return BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_LogDatei"),(Object)("UDXLog.db")));
}

public static List  _browse_file_multi(String _pfad,String _ext,Form _form) throws Exception{
return new List();
}

public static Object  _msgbox_html(List _liste,String _titel,String _positive,String _cancel,String _negative,String _x,B4XViewWrapper _root) throws Exception{
return null;
}

public static String  _getcall(String _call) throws Exception{
return _call;
}
}
