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
/**
 * Both kinds of progress share this one window.
 */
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
// The date must have at least 8 characters, or substring throws. The three positions must be 0, 1
// and 2 in some order, or a part is left null.
_teile[starter._vardatumposy] = _datum.substring(0,4);
_teile[starter._vardatumposm] = _datum.substring(4,6);
_teile[starter._vardatumposd] = _datum.substring(6,8);
return _teile[0]+starter._vardatumtrenn+_teile[1]+starter._vardatumtrenn+_teile[2];
}

public static boolean  _bintobool(int _wert) throws Exception{
// Only 1 gives true; 2 gives false.
return _wert==1;
}

public static int  _abrunden(double _wert) throws Exception{
// This rounds toward minus infinity, so -2.5 gives -3.
return (int) Math.floor(_wert);
}

// A progress window over the window of root; with max 0 it runs without end until a value comes.
private static void  _progshow(String _txt,double _value,B4XViewWrapper _root) throws Exception{
// The window is built only once; later calls only change its text and value until progdiagalt_off.
// It gets an owner only when root is already shown in a scene.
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
// The current progress is kept and only the text changes.
_progshow(_txt,_progbar==null ? ProgressBar.INDETERMINATE_PROGRESS : _progbar.getProgress(),_root);
return "";
}

public static String  _progdiagalt_off() throws Exception{
starter._progdialogalt_run = Common.False;
starter._progdialogspin_run = Common.False;
if (_progwindow!=null) {
_progwindow.close();};
// Clearing the field makes the next progshow build a new window.
_progwindow = null;
return "";
}

public static String  _progdiagspin(String _txt,long _max,B4XViewWrapper _root) throws Exception{
starter._progdialogspin_run = Common.True;
// Only max 0 is checked; any other max starts the bar at 0.
_progshow(_txt,_max==0 ? ProgressBar.INDETERMINATE_PROGRESS : 0,_root);
return "";
}

// value is the progress in percent
public static String  _progdiagspin_value(byte _value,B4XViewWrapper _root) throws Exception{
// For example 45 gives a bar at 0.45.
_progshow(_proglabel==null ? "" : _proglabel.getText(),_value/(double)100,_root);
return "";
}

// A reference is a prefix (with an optional /region) and a number after a dash, for example
// DM/BM-001 or DLFF-0123; it is returned upper-cased, anything else gives "".
public static String  _chk_ref(String _ref) throws Exception{
// The whole trimmed text must match, for example " dm/bm-001 " gives DM/BM-001. A null text
// throws.
if (anywheresoftware.b4a.keywords.Regex.IsMatch("[A-Z0-9]+(/[A-Z0-9]+)?-[A-Z]*[0-9]+",_ref.trim().toUpperCase())) {
return _ref.trim().toUpperCase();};
return "";
}

// The reference of a summit text such as "DM/BM-001;Brocken"; a text without one is given back trimmed.
public static String  _ext_gma_ref(String _text) throws Exception{
// The first part that holds a valid reference wins.
for (String _teil : anywheresoftware.b4a.keywords.Regex.Split(";",_text)) {
String _ref = _chk_ref(_teil);
if (_ref.equals("")==false) {
return _ref;};
}
return _text.trim();
}

// The band of the current frequency, the setup key Setup_QRG in kHz (as in the QRG table); "" when
// it is not set or lies in no band.
public static String  _qrg_band_to_band() throws Exception{
// The three arrays pair by index and must keep the same length. Both bounds are inclusive, so
// 14074 gives 20m. A value that is not a number throws NumberFormatException.
double[] _von = {1800,3500,5351,7000,10100,14000,18068,21000,24890,28000,50000,70000,144000,430000,1240000,2300000,10000000,24000000};
double[] _bis = {2000,3800,5367,7200,10150,14350,18168,21450,24990,29700,54000,70500,146000,440000,1300000,2450000,10500000,24250000};
String[] _band = {"160m","80m","60m","40m","30m","20m","17m","15m","12m","10m","6m","4m","2m","70cm","23cm","13cm","3cm","1,2cm"};
String _qrg = BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_QRG"),(Object)(""))).trim();
if (_qrg.equals("")) {
return "";};
double _khz = Double.parseDouble(_qrg);
for (int _i = 0; _i < _band.length; _i++) {
if (_khz>=_von[_i] && _khz<=_bis[_i]) {
return _band[_i];};
}
return "";
}

// Splits a reference text such as "DM/BM-001 ;DLFF-0001" at ";" and "," into a map of reference
// type to reference (upper case): IOTA, WCA, WLOTA, ILLW, WWFF, COTA, ARLHS, STPW, and for a summit
// SOTA when its association is in starter.sota_assoz, else GMA. A part may name its type, as in
// "STPW:ABC-12". Parts of no known form are left out; the first reference of a type is kept.
public static Map  _ext_ref_map(String _text) throws Exception{
Map _m = new Map();
_m.Initialize();
String[] _teile = anywheresoftware.b4a.keywords.Regex.Split("[;,]",_text);
for (int _i = 0; _i <= _teile.length-1; _i++) {
String _ref = _teile[_i].trim().toUpperCase();
String _typ = "";
// With a named type the text after the first colon or blank is the reference, for example "WWFF
// DLFF-0001" gives WWFF and DLFF-0001.
if (anywheresoftware.b4a.keywords.Regex.IsMatch("(IOTA|WCA|WLOTA|ILLW|WWFF|COTA|ARLHS|STPW|GMA|SOTA)[: ]\\s*\\S.*",_ref)) {
_typ = _ref.split("[: ]")[0];
_ref = _ref.substring(_typ.length()+1).trim();
 }else {
// The array holds pairs of name and pattern, and the first pattern that matches wins, so a more
// specific form must come before a looser one.
for (int _j = 0; _j <= _reftypen.length-1; _j += 2) {
if (anywheresoftware.b4a.keywords.Regex.IsMatch(_reftypen[_j+1],_ref)) {
_typ = _reftypen[_j];
break;
 };
 }
 };
if ((_typ).equals("Berg")) {
// The association is the part before the first slash, for example DM of DM/BM-001.
_typ = starter._sota_assoz.ContainsKey((Object)(_ref.split("/")[0])) ? "SOTA" : "GMA";};
if ((_typ).equals("") == false && _m.ContainsKey((Object)(_typ)) == false) {
_m.Put((Object)(_typ),(Object)(_ref));};
 }
return _m;
}
// the forms of the references, tried in this order
private static final String[] _reftypen = new String[]{"IOTA","(AF|AN|AS|EU|NA|OC|SA)-\\d{3}","WWFF","[A-Z0-9]{1,4}FF-\\d{4,5}","WCA","[A-Z0-9]{1,4}-\\d{5}","WLOTA","LH-?\\d{4}","ILLW","[A-Z]{2}\\d{4}","COTA","[A-Z0-9]{1,4}/[A-Z]{3}-\\d{3,4}","ARLHS","[A-Z]{3}-\\d{3,4}","Berg","[A-Z0-9]{1,4}/[A-Z0-9]{2}-\\d{3}"};

// The current log file in the log folder: its name is kept in the setup as Setup_LogDatei.
public static String  _gendateiname() throws Exception{
return BA.ObjectToString(main._setuppage._kvs._setupkey.GetDefault((Object)("Setup_LogDatei"),(Object)("UDXLog.db")));
}

// A file chooser for several files with the extension ext, starting in pfad: the chosen files as
// full paths, or an uninitialized List when the user cancels.
public static List  _browse_file_multi(String _pfad,String _ext,Form _form) throws Exception{
javafx.stage.FileChooser _fc = new javafx.stage.FileChooser();
_fc.getExtensionFilters().add(new javafx.stage.FileChooser.ExtensionFilter(_ext,"*."+_ext));
if (new java.io.File(_pfad).isDirectory()) {
_fc.setInitialDirectory(new java.io.File(_pfad));};
// The chooser gives null when the user cancels.
java.util.List<java.io.File> _dateien = _fc.showOpenMultipleDialog(_form.stage);
List _liste = new List();
if (_dateien==null) {
return _liste;};
_liste.Initialize();
for (java.io.File _f : _dateien) {
_liste.Add((Object)(_f.getAbsolutePath()));
 }
return _liste;
}

// A message box listing the rows (String arrays, one line each, the fields apart by tabs); it
// completes with the response (positive -1, cancel -3, negative -2).
public static Common.ResumableSubWrapper  _msgbox_html(List _liste,String _titel,String _positive,String _cancel,String _negative,String _x,B4XViewWrapper _root) throws Exception{
ResumableSub_MsgBox_Html rsub = new ResumableSub_MsgBox_Html(null,_liste,_titel,_positive,_cancel,_negative);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MsgBox_Html extends BA.ResumableSub {
public ResumableSub_MsgBox_Html(b4j.udxlog_win.servicemodul parent,List _liste,String _titel,String _positive,String _cancel,String _negative) {
this.parent = parent;
this._liste = _liste;
this._titel = _titel;
this._positive = _positive;
this._cancel = _cancel;
this._negative = _negative;
}
b4j.udxlog_win.servicemodul parent;
List _liste;
String _titel;
String _positive;
String _cancel;
String _negative;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
for (int _i = 0; _i <= _liste.getSize()-1; _i++) {
// Each item must be a String array, or the cast throws.
_sb.Append(String.join("\t",(String[])(_liste.Get(_i)))).Append(Common.CRLF);
 }
_sf = B4XViewWrapper.XUI.Msgbox2Async(ba,(Object)(_sb.ToString().trim()),(Object)(_titel),_positive,_cancel,_negative,(javafx.scene.image.Image)(Common.Null));
Common.WaitFor("msgbox_result", ba, this, _sf);
this.state = 1;
return;

case 1:
this.state = -1;
// The response is -1 for positive, -3 for cancel and -2 for negative.
_result = (Integer) result[0];
Common.ReturnFromResumableSub(this,_result);
return;

default:
continue;
        }
    }
}
}

public static String  _getcall(String _call) throws Exception{
// The base call of a call with prefix or suffix parts: the longest part between the slashes, on equal
// length the first one with a digit, for example DL/OE5KLM/P gives OE5KLM.
String _best = "";
for (String _teil : _call.trim().split("/")) {
// On equal length where both parts hold a digit, the first part is kept, so DL1A/OE1B gives DL1A.
// An empty call gives "".
if (_teil.length()>_best.length() || (_teil.length()==_best.length() && !_best.matches(".*[0-9].*") && _teil.matches(".*[0-9].*"))) {
_best = _teil;};
}
return _best;
}
}
