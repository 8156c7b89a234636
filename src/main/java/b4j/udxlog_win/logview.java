package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import java.util.HashMap;

import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

// The log view page: the rows of table log of the current log, filtered by starter.varfilter while
// the filter switch is on. During a log check it shows the file and rows that the check names, with
// buttons to delete the selected row and to continue or abort the check.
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
/**
 * While this is true, openlog opens _alterphat and _alterfile instead of the current log.
 */
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
public String _varsort = "";
public TableView<String[]> _tbl_log = null;
public ButtonWrapper _btn_filter = null;
public ButtonWrapper _btn_weiter = null;
public ButtonWrapper _btn_abbruch = null;
public ButtonWrapper _btn_loeschen = null;
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sql_lv = new anywheresoftware.b4j.objects.SQL();
_switch_filter = new b4xswitch();
// The sort is put into ORDER BY as it stands, so it must be a valid SQL column list.
_varsort = "Datum, Zeit";
_btn_filter = new ButtonWrapper();
_btn_weiter = new ButtonWrapper();
_btn_abbruch = new ButtonWrapper();
_btn_loeschen = new ButtonWrapper();
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
// The table is made here: column i shows field i+1 of a row, field 0 is the row's id.
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("Logview",ba);
Pane _pane = (Pane) _root.getObject();
_tbl_log = new TableView<String[]>();
for (int _i = 0; _i <= starter._colnamealias.length-1; _i++) {
// Each column captures its own copy of the index. colnamealias may hold at most 11 names, because
// a row has 12 fields and field 0 is the id.
final int _feld = _i+1;
TableColumn<String[],String> _spalte = new TableColumn<String[],String>(starter._colnamealias[_i]);
_spalte.setCellValueFactory(z -> new ReadOnlyStringWrapper(z.getValue()[_feld]));
_tbl_log.getColumns().add(_spalte);
 }
_tbl_log.relocate(10,50);
// The table keeps a 10 px margin left and right, starts 50 px down and leaves 10 px at the bottom
// (60 - 50).
_tbl_log.prefWidthProperty().bind(_pane.widthProperty().subtract(20));
_tbl_log.prefHeightProperty().bind(_pane.heightProperty().subtract(60));
_pane.getChildren().add(_tbl_log);
// The check buttons are hidden until settodups shows them.
_dupbuttons(Common.False);
return "";
}
public String  _b4xpage_appear() throws Exception{
// The table is read again on every appearance, so changes made on other pages show up.
_generate_tbl();
return "";
}
// Leaving the check: the current log and the filter from before the check come back.
public String  _b4xpage_disappear() throws Exception{
if (_alterlogfile) {
_alterlogfile = Common.False;
// The filter saved by settodups comes back, but the switch is set off.
starter._varfilter = starter._varfilterold;
_switch_filter._setvalue(Common.False);
_dupbuttons(Common.False);
_openlog();
 };
return "";
}
private void  _dupbuttons(boolean _dups) throws Exception{
_btn_weiter.getObject().setVisible(_dups);
_btn_abbruch.getObject().setVisible(_dups);
_btn_loeschen.getObject().setVisible(_dups);
_btn_filter.getObject().setVisible(!_dups);
}
// The file that a log check names, else the current log, which is made when it is missing.
public String  _openlog() throws Exception{
if (_alterlogfile) {
// A check file is opened without create, so it must exist.
_sql_lv.InitializeSQLite(_alterphat,_alterfile,Common.False);
return "";
 };
String _pfad = main._setuppage._varlogpfad;
String _datei = servicemodul._gendateiname();
// Only a newly made file gets the log table; an existing file is used as it is.
boolean _neu = File.Exists(_pfad,_datei)==Common.False;
if (_neu) {
File.MakeDir(File.GetFileParent(_pfad),File.GetName(_pfad));};
_sql_lv.InitializeSQLite(_pfad,_datei,Common.True);
if (_neu) {
_sql_lv.ExecNonQuery(starter._tablegenquery);};
return "";
}
public Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_Generate_Tbl rsub = new ResumableSub_Generate_Tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Reads the rows of the log under the filter (while the switch is on) and the sort into the table;
// completes with true, or false when the log cannot be read.
public static class ResumableSub_Generate_Tbl extends BA.ResumableSub {
public ResumableSub_Generate_Tbl(b4j.udxlog_win.logview parent) {
this.parent = parent;
}
b4j.udxlog_win.logview parent;
String _qry = "";
SQL.ResultSetWrapper _rs = null;
ObservableList<String[]> _zeilen = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 3;
// Any exception in state 0 goes to state 2, which logs it and completes with false.
this.catchState = 2;
parent._openlog();
_qry = "SELECT id, Datum, Zeit, Call, Send, Recive, Band, Mode, vomBerg, zumBerg, Kommentar, GMA_Upload FROM log";
// The filter text is put into WHERE as it stands, so it must be a valid SQL condition. An empty
// filter is left out even when the switch is on.
if (parent._switch_filter._getvalue() && (starter._varfilter).equals("") == false) {
_qry = _qry+" WHERE "+starter._varfilter;};
if ((parent._varsort).equals("") == false) {
_qry = _qry+" ORDER BY "+parent._varsort;};
_zeilen = FXCollections.observableArrayList();
_rs = parent._sql_lv.ExecQuery(_qry);
while (_rs.NextRow()) {
// The 12 fields follow the order of the SELECT; the table columns and the id in field 0 rely on
// that order.
String[] _zeile = new String[12];
for (int _i = 0; _i <= 11; _i++) {
_zeile[_i] = _rs.GetString2(_i);
 }
// stored dates yyyymmdd are shown in the display format
if (_zeile[1]!=null && _zeile[1].length()==8) {
_zeile[1] = servicemodul._datumformatieren(_zeile[1]);};
_zeilen.add(_zeile);
 }
_rs.Close();
// The whole list is replaced, so the selection is lost on every reload.
parent._tbl_log.setItems(_zeilen);
Common.ReturnFromResumableSub(this,Common.True);
return;

case 2:
this.state = 3;
this.catchState = 0;
Common.LogImpl("8130001","Generate_Tbl: "+BA.ObjectToString(Common.LastException(ba)),0);
Common.ReturnFromResumableSub(this,Common.False);
return;

case 3:
this.state = -1;
this.catchState = 0;
continue;

default:
continue;
        }
      } catch (Exception e) {
        // Outside the try block an exception is passed on to the caller.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        ba.setLastException(e);
      }
    }
}
}
public String  _filter_on_off(boolean _on) throws Exception{
_switch_filter._setvalue(_on);
_generate_tbl();
return "";
}
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
_filter_on_off(_value);
return "";
}
public String  _btn_filter_click() throws Exception{
b4xpages._showpage("logfilter");
main._page_logfilter._logfiltereinstellen();
return "";
}
// Called by the log check before it names its file: the buttons that the check waits for are
// shown; the filter in use is kept for the time after the check.
public String  _settodups() throws Exception{
// The filter is saved only while no check file is open, so repeated calls during one check keep
// the filter from before it.
if (_alterlogfile==Common.False) {
starter._varfilterold = starter._varfilter;};
_dupbuttons(Common.True);
return "";
}
public String  _btn_weiter_click() throws Exception{
// Dups_Weiter gets true to continue the check and false to abort it. The call is delayed, so it
// runs after this click handler has returned.
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(Common.True));
return "";
}
public String  _btn_abbruch_click() throws Exception{
Common.CallSubDelayed2(ba,logcheck.getObject(),"Dups_Weiter",(Object)(Common.False));
return "";
}
// Removes the selected row from the log, for example one of a duplicate pair.
public String  _btn_loeschen_click() throws Exception{
String[] _zeile = _tbl_log.getSelectionModel().getSelectedItem();
if (_zeile==null) {
return "";};
// The row is deleted by its id in field 0, and the table is read again afterwards.
_sql_lv.ExecNonQuery2("DELETE FROM log WHERE id = ?",Common.ArrayToList(new Object[]{_zeile[0]}));
_generate_tbl();
return "";
}
}
