/*
 * Runs a B4XPages dialog that narrows the log view. It fills combo boxes with the distinct values
 * found in the log table and turns their selections into an SQL WHERE fragment. _gen_filter reads
 * every box, records the values in _filtersi and writes the fragment to starter._varfilter, which
 * the log view applies once the apply button switches its filter on. _fill_spinner_filter calls
 * _gen_filter before each query, so the values offered in one box are limited by what is selected
 * in the others. Most selection handlers refresh all boxes through _fill_spinner_norm, and date
 * changes first pass through _warncangedate, which snapshots the selections into _mapfilter so
 * they can be put back after the lists are rebuilt.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance owns one FxBA context and acts as a sub delegator, so the runtime can reach its
 * page events through callSub.
 */
public class tablogfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, loaded by the first instance and shared by all later ones so the class is
     * scanned only once.
     */
    public static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on first use and then runs _class_globals, so every field holds
     * a fresh object before the page is created. In shell mode it calls _class_globals directly
     * through reflection; otherwise it raises it as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogfilter", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogfilter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public JFX _fx = null;
public b4xcombobox _spn_vomberg = null;
public b4xcombobox _spn_zumberg = null;
public b4xcombobox _spn_band = null;
public b4xcombobox _spn_mode = null;
public b4xcombobox _spn_flt_von = null;
public b4xcombobox _spn_flt_bis = null;
public ButtonWrapper _btn_ed_today = null;
public ButtonWrapper _btn_ed_actberg = null;
public LabelWrapper _lbl_bzb_filter = null;
public ButtonWrapper _btn_bzb_filter_hlp = null;
public LabelWrapper _lbl_ed_gma_upload = null;
public ButtonWrapper _btn_gma_upload_hlp = null;
public LabelWrapper _lbl_ed_qsl_send = null;
public CheckboxWrapper _chk_flt_qsl_rcvd = null;
public ButtonWrapper _btn_anwenden = null;
/**
 * Read by _fill_spinner_filter: an ed_ or m_ key for vomBerg, zumBerg, Call or Band makes that box
 * keep its previous selection in its refreshed list.
 */
public Map _spn_merker = null;
/**
 * Values last read by _gen_filter, keyed by field name. The text boxes store their selected item,
 * while BzB, GMA_UP and QSL_Send store the selected index, because their conditions are chosen by
 * position.
 */
public Map _filtersi = null;
/**
 * Localized labels of the list entries meaning "field empty" and "field not empty". They are set
 * in _logfiltereinstellen, and _gen_filter turns them into ='' and <>'' tests.
 */
public String _vartxtleer = "";
public String _vartxtnichtleer = "";
public ButtonWrapper _btn_cancel = null;
public b4xcombobox _spn_datum = null;
public b4xcombobox _spn_bisdatum = null;
public b4xcombobox _spn_call = null;
public b4xcombobox _spn_bzb_filter = null;
public b4xcombobox _spn_gma_upload = null;
public b4xcombobox _spn_flt_qsl_send = null;
public ButtonWrapper.RadioButtonWrapper _rb_sortdate_1 = null;
public ButtonWrapper.RadioButtonWrapper _rb_sortdate_2 = null;
/**
 * Snapshot of the selections taken by _warncangedate and restored by _resetspinner after a date
 * change.
 */
public Map _mapfilter = null;
public ButtonWrapper _btn_clearfilter = null;
/**
 * Minimum window height and width for the chosen layout. They are set in _b4xpage_created and
 * enforced by _b4xpage_resize.
 */
public int _h = 0;
public int _w = 0;
public cssutils _cssutils = null;
public dateutils _dateutils = null;
public main _main = null;
public servicemodul _servicemodul = null;
public dbutils _dbutils = null;
public service_zusatz_info _service_zusatz_info = null;
public loc_service _loc_service = null;
public comaputilities _comaputilities = null;
public dxcc_modul _dxcc_modul = null;
public eqsl_upload _eqsl_upload = null;
public get_gma_refs _get_gma_refs = null;
public gpx_modul _gpx_modul = null;
public gpx_service _gpx_service = null;
public karte _karte = null;
public logcheck _logcheck = null;
public merge_service _merge_service = null;
public setup _setup = null;
public starter _starter = null;
public b4xcollections _b4xcollections = null;
public b4xpages _b4xpages = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Rebuilds a box's item list with the wildcard, empty and not-empty entries added. It then
 * reselects the previously selected entry by its text, because replacing the items loses the
 * index. A failed reselection is logged and does not propagate.
 */
public String  _addspinnerdefault(b4xcombobox _spn) throws Exception{
String _selitem = "";
List _liste = null;
Common.LogImpl("8118685697","addSpinnerDefault",0);
_liste = new List();
_liste.Initialize();
// The selected item is read only when the box has items and a selection; otherwise selItem stays
// empty.
if (_spn._getsize()>0 && _spn._getselectedindex()>=0) { 
_selitem = _spn._getselecteditem();
 };
for (int _i = 0; _i <= _spn._getsize()-1; _i++) {
_liste.Add(_spn._getitem(_i));
 }
// Wildcard and the empty / not-empty entries are added once each
if (_liste.IndexOf("*")<0) { 
_liste.Add("*");};
if (_liste.IndexOf(_vartxtleer)<0) { 
_liste.Add(_vartxtleer);};
if (_liste.IndexOf(_vartxtnichtleer)<0) { 
_liste.Add(_vartxtnichtleer);};
_spn._setitems(_liste);
// If the old text is missing from the new list, the lookup or the selection may fail; the catch
// only logs the failure.
try {
_spn._setselectedindex(_spn._indexof(_selitem));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118685725",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
public void  _complete(int _res) throws Exception{
}
public String  _b4xpage_appear() throws Exception{
Common.LogImpl("8120258561",("Page: "+b4xpages._getpageid(this)+" Appear"),0);
return "";
}
public String  _b4xpage_background() throws Exception{
Common.LogImpl("8120389633",("Page: "+b4xpages._getpageid(this)+" Background"),0);
return "";
}
/**
 * Saves the window geometry under the page id and completes with true, so the close request goes
 * ahead.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
        }
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State machine of the resumable sub: state 0 does the work and returns the result through
    // ReturnFromResumableSub, and -1 is the finished state.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
Common.LogImpl("8120520705",("Page: "+b4xpages._getpageid(parent)+" CloseRequest"),0);
starter._formtomap_save(b4xpages._getnativeparent(parent),b4xpages._getpageid(parent));
Common.ReturnFromResumableSub(this,true);
return;

default:
continue;
            }
        }
    }
}
/**
 * Sets up the page once: window icon, layout, stored window position, minimum size, the two maps
 * and the fixed operator lists for the date comparison.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
Form _frm = null;
boolean _flag = false;
Common.LogImpl("8118489089","=== TabLogFilter Created ===",0);
_root = _root1;
_frm = b4xpages._getnativeparent(this);
_frm.setIcon(JFX.LoadImage(File.getDirAssets(),"logo.png").getObject());
// The small layout is chosen when the main page's setup value is the text "1". Each layout has its
// own minimum size: 520 by 590 for the small one, 550 by 670 otherwise.
if (b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) { 
_w = 520;
_h = 590;
_root.LoadLayout("LogFilter_small",ba);
 }else {
_w = 550;
_h = 670;
_root.LoadLayout("LogFilter",ba);
 };
// The stored geometry is restored first, so the minimum check below can correct a stored size that
// is too small.
starter._setformfrommap(starter._windowposm,_frm,"logfilter");
Common.LogImpl("8118489109","Setze auf.... "+Common.SmartStringFormatter("",(Object)(_w))+", "+Common.SmartStringFormatter("",(Object)(_h))+"",0);
// Enforce the minimum window size for the chosen layout
if (_frm.getWindowWidth()<_w) { 
_frm.setWindowWidth(_w);
_flag = true;};
if (_frm.getWindowHeight()<_h) { 
_frm.setWindowHeight(_h);
_flag = true;};
// Only when the window had to grow: applies the resize rule and stretches the root view to the new
// window size.
if (_flag) { 
_b4xpage_resize((int) (_frm.getWindowWidth()),(int) (_frm.getWindowHeight()));
_root.setWidth(_frm.getWindowWidth());
_root.setHeight(_frm.getWindowHeight());
 };
// Both maps need Initialize before use, and _gen_filter and _fill_spinner_filter read them on the
// first refresh, so this must run before any box handler fires.
_spn_merker.Initialize();
_filtersi.Initialize();
// The from-operator offers an exact match or a lower bound, and the to-operator an exact match or
// an upper bound. _gen_filter pastes the chosen text straight after Datum in the WHERE fragment.
_spn_flt_von._setitems(Common.ArrayToList(new String[]{"=",">="}));
_spn_flt_bis._setitems(Common.ArrayToList(new String[]{"=","<="}));
Common.LogImpl("8118489135","=== TabLogFilter Created finish ===",0);
return "";
}
/**
 * Saves the window geometry whenever the page disappears, not only when it closes.
 */
public String  _b4xpage_disappear() throws Exception{
Common.LogImpl("8120455169",("Page: "+b4xpages._getpageid(this)+" Disappear"),0);
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
public String  _b4xpage_foreground() throws Exception{
Common.LogImpl("8120324097",("Page: "+b4xpages._getpageid(this)+" Foreground"),0);
return "";
}
/**
 * Pushes the window back up to the minimum size when the user shrinks it below _w by _h; larger
 * sizes are left alone.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
Form _frm = null;
Common.LogImpl("8120586241","=> Resize Export: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_frm = b4xpages._getnativeparent(this);
if (_height<_h) { 
_frm.setWindowHeight(_h);};
if (_width<_w) { 
_frm.setWindowWidth(_w);};
return "";
}
/**
 * Builds the fragment from the current selections, then turns the log view's filter switch on and
 * applies the filter. The log view takes the fragment from starter._varfilter, so _gen_filter must
 * run first.
 */
public String  _btn_anwenden_click() throws Exception{
_gen_filter((byte) (0));
main._page_logview._switch_filter._setvalue(true);
main._page_logview._filter_on_off(true);
return "";
}
public void  _btn_bzb_filter_hlp_click() throws Exception{
ResumableSub_btn_BzB_Filter_Hlp_Click rsub = new ResumableSub_btn_BzB_Filter_Hlp_Click(this);
rsub.resume(ba, null);
}
/**
 * Shows the localized help rows for the BzB filter in an HTML message box and waits for it to
 * close.
 */
public static class ResumableSub_btn_BzB_Filter_Hlp_Click extends BA.ResumableSub {
public ResumableSub_btn_BzB_Filter_Hlp_Click(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
        }
b4j.udxlog_win.tablogfilter parent;
    List _liste = null;
    int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_liste = new List();
_liste.Initialize();
// Each row is a pair of the localized text and "-", the row format passed to
// servicemodul._msgbox_html.
_liste.Add(new String[]{main._loc._localize("txt_BzB_hlp_1"),"-"});
_liste.Add(new String[]{main._loc._localize("txt_BzB_hlp_2"),"-"});
_liste.Add(new String[]{main._loc._localize("txt_BzB_hlp_3"),"-"});
_liste.Add(new String[]{main._loc._localize("txt_BzB_hlp_4"),"-"});
// WaitFor parks this sub until the dialog raises "complete"; execution resumes in state 1 with the
// dialog's result in result[0].
Common.WaitFor("complete", ba, this, servicemodul._msgbox_html(_liste,main._loc._localize("txt_BzB_lbl")+" "+main._loc._localize("txt_menue_4"),"o.K.","","","",parent._root));
this.state = 1;
return;

case 1:
this.state = -1;
_res = (Integer) result[0];
continue;

default:
continue;
            }
        }
    }
}
public String  _btn_cancel_click() throws Exception{
b4xpages._closepage(this);
return "";
}
/**
 * Clears every value and option selection plus both date boxes and sets the from-operator back to
 * "=" at index 0. It then rebuilds starter._varfilter; the lists themselves are not refilled here.
 */
public String  _btn_clearfilter_click() throws Exception{
_killspinner();
_spn_datum._setselectedindex(-1);
_spn_bisdatum._setselectedindex(-1);
_spn_flt_bis._setselectedindex(-1);
_spn_flt_von._setselectedindex((int) (0));
_gen_filter((byte) (0));
return "";
}
/**
 * Selects the entry whose text equals the main page's vomBerg label, so the user can filter by the
 * current value in one click.
 */
public String  _btn_ed_actberg_click() throws Exception{
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(b4xpages._mainpage()._lbl_vomberg.getText()));
return "";
}
/**
 * Selects the date entry whose text equals the main page's date label. The entry must be in the
 * same display format as the label for the lookup to match.
 */
public String  _btn_ed_today_click() throws Exception{
_spn_datum._setselectedindex(_spn_datum._indexof(b4xpages._mainpage()._lbl_datum.getText()));
return "";
}
/**
 * Shows the four localized GMA help lines, joined by line breaks, in an asynchronous message box.
 */
public String  _btn_gma_upload_hlp_click() throws Exception{
B4XViewWrapper.XUI.MsgboxAsync(ba,""+Common.SmartStringFormatter("",main._loc._localize("txt_Exp_GMA_hlp"))+"\n"+Common.SmartStringFormatter("",main._loc._localize("txt_Exp_GMA_hlp_1"))+"\n"+Common.SmartStringFormatter("",main._loc._localize("txt_Exp_GMA_hlp_2"))+"\n"+Common.SmartStringFormatter("",main._loc._localize("txt_Exp_GMA_hlp_3"))+"\n",main._loc._localize("txt_menue_4"));
return "";
}
/**
 * Gives every field a new, uninitialized object. The maps still need Initialize, which
 * _b4xpage_created performs.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_fx = new JFX();
_spn_vomberg = new b4xcombobox();
_spn_zumberg = new b4xcombobox();
_spn_band = new b4xcombobox();
_spn_mode = new b4xcombobox();
_spn_flt_von = new b4xcombobox();
_spn_flt_bis = new b4xcombobox();
_btn_ed_today = new ButtonWrapper();
_btn_ed_actberg = new ButtonWrapper();
_lbl_bzb_filter = new LabelWrapper();
_btn_bzb_filter_hlp = new ButtonWrapper();
_lbl_ed_gma_upload = new LabelWrapper();
_btn_gma_upload_hlp = new ButtonWrapper();
_lbl_ed_qsl_send = new LabelWrapper();
_chk_flt_qsl_rcvd = new CheckboxWrapper();
_btn_anwenden = new ButtonWrapper();
_spn_merker = new Map();
_filtersi = new Map();
_vartxtleer = "";
_vartxtnichtleer = "";
_btn_cancel = new ButtonWrapper();
_spn_datum = new b4xcombobox();
_spn_bisdatum = new b4xcombobox();
_spn_call = new b4xcombobox();
_spn_bzb_filter = new b4xcombobox();
_spn_gma_upload = new b4xcombobox();
_spn_flt_qsl_send = new b4xcombobox();
_rb_sortdate_1 = new ButtonWrapper.RadioButtonWrapper();
_rb_sortdate_2 = new ButtonWrapper.RadioButtonWrapper();
_mapfilter = new Map();
_btn_clearfilter = new ButtonWrapper();
_h = 0;
_w = 0;
return "";
}
/**
 * Refills one box with the distinct values of one log column, limited by the current filter. It
 * keeps the old selection where possible. When _grossklein is true, values are upper-cased in the
 * query, so entries differing only in case collapse to one.
 */
public String  _fill_spinner_filter(SQL _sql,b4xcombobox _spn,String _feld,String _filter,boolean _grossklein) throws Exception{
String _selitem = "";
StringBuilderWrapper _qry = null;
List _liste = null;
SQL.ResultSetWrapper _rs = null;
boolean _k = false;
Common.LogImpl("8118751233",("------------------------"),0);
Common.LogImpl("8118751234","fill_Spinner_Filter",0);
Common.LogImpl("8118751235","Spinner (Feld): "+_feld,0);
Common.LogImpl("8118751236","Selected Index: "+BA.NumberToString(_spn._getselectedindex()),0);
_selitem = "";
// k: keep the previous selection in the list even if the query does not return it
_k = false;
_qry = new StringBuilderWrapper();
// The current selection is remembered before the list is replaced, so it can be selected again
// afterwards.
if (_spn._getsize()>0 && _spn._getselectedindex()>=0) { 
_selitem = _spn._getselecteditem();
// Wildcard entries, % patterns and the empty / not-empty labels are not stored column values, so
// the query cannot return them; they are re-added to stay selectable.
if (_spn._getselecteditem().contains("%") || _spn._getselecteditem().contains("*") || _spn._getselecteditem().equals(_vartxtleer) || _spn._getselecteditem().equals(_vartxtnichtleer)) { 
_k = true;
 };
 };
Common.LogImpl("8118751248","selItem: "+_selitem,0);
// For the four fields with merker keys, either an ed_ or an m_ entry forces the old selection to
// be kept.
switch (BA.switchObjectToInt(_feld,"vomBerg","zumBerg","Call","Band")) {
case 0: 
if (_spn_merker.ContainsKey((Object)("ed_vomBerg"))) { 
_k = true;};
if (_spn_merker.ContainsKey((Object)("m_vomBerg"))) { 
_k = true;};
 break;
case 1: 
if (_spn_merker.ContainsKey((Object)("ed_zumBerg"))) { 
_k = true;};
if (_spn_merker.ContainsKey((Object)("m_zumBerg"))) { 
_k = true;};
 break;
case 2: 
if (_spn_merker.ContainsKey((Object)("ed_Call"))) { 
_k = true;};
if (_spn_merker.ContainsKey((Object)("m_Call"))) { 
_k = true;};
 break;
case 3: 
if (_spn_merker.ContainsKey((Object)("ed_Band"))) { 
_k = true;};
if (_spn_merker.ContainsKey((Object)("m_Band"))) { 
_k = true;};
 break;
default:
 break;
}
;
_qry.Initialize();
// Recomputes starter._varfilter from all boxes as they stand now, so the query below is narrowed
// by the other selections and by this box's own.
_gen_filter((byte) (0));
if (_grossklein) { 
_qry.Append(("SELECT DISTINCT UPPER("+_feld+") FROM log"));
 }else {
_qry.Append(("SELECT DISTINCT "+_feld+" FROM log"));
 };
// Date lists skip the WHERE clause, so the full date range stays on offer whatever else is
// selected.
if ((starter._varfilter).equals("") == false && (_feld).equals("Datum") == false) { 
_qry.Append((" WHERE "+starter._varfilter+" COLLATE NOCASE"));
 };
// Example for Call with _grossklein true and a filter of (Mode='CW' ): SELECT DISTINCT UPPER(Call)
// FROM log WHERE (Mode='CW' ) COLLATE NOCASE ORDER By UPPER(Call) asc.
_qry.Append((" ORDER By UPPER("+_feld));
// Only date lists follow the sort radio buttons; the first button gives ascending order and the
// second descending.
if ((_feld).equals("Datum")) { 
if (_rb_sortdate_1.getSelected()) { 
_qry.Append((") asc"));
 }else {
_qry.Append((") desc"));
 };
 }else {
_qry.Append((") asc"));
 };
Common.LogImpl("8118751293","fill_Spinner query: "+_qry.ToString(),0);
_liste = new List();
_liste.Initialize();
// A blank first entry stands for "no filter". Other code relies on this: _warncangedate treats
// index 0 as unset, and _logfiltereinstellen restores only indexes above 0.
_liste.Add((Object)(""));
_rs = new SQL.ResultSetWrapper();
_rs = _sql.ExecQuery(_qry.ToString());
while (_rs.NextRow()) {
// Empty values and a single space are skipped, so they do not appear as separate choices beside
// the blank entry.
if ((_rs.GetString2((int) (0))).equals("") == false) { 
if ((_rs.GetString2((int) (0))).equals(" ")) { 
 }else {
// Eight-character date values are shown in display form via servicemodul._datumformatieren.
// _gen_filter later splits that display form back into year, month and day.
if (_rs.GetString2((int) (0)).length()==8 && (_feld).equals("Datum")) { 
_liste.Add((Object)(servicemodul._datumformatieren(_rs.GetString2((int) (0)))));
 }else {
_liste.Add((Object)(_rs.GetString2((int) (0))));
 };
 };
 };
 }
;
_rs.Close();
// The kept selection is appended after the query results, so it stays in the list even when the
// filter no longer returns it.
if (_k) { 
_liste.Add((Object)(_selitem));};
_spn._setitems(_liste);
// Reselects by text. A failure, for example when the old text is gone, is logged and leaves the
// selection to the box.
try {
_spn._setselectedindex(_spn._indexof(_selitem));
 } 
       catch (Exception e22) {
			ba.setLastException(e22);
Common.LogImpl("8118751320",BA.ObjectToString(Common.LastException(ba)),0);
 };
return "";
}
/**
 * Refreshes every value box against the log view's database in a fixed order. Each fill rebuilds
 * the filter first, so a box filled later sees the selections as they stand at that moment. Only
 * vomBerg, zumBerg and Mode get the wildcard and empty / not-empty entries; Call, both date boxes
 * and Band do not.
 */
public String  _fill_spinner_norm() throws Exception{
Common.LogImpl("8118620161","Fill_Spinner_Norm",0);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_vomberg,"vomBerg",starter._varfilter,false);
_addspinnerdefault(_spn_vomberg);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_zumberg,"zumBerg",starter._varfilter,false);
_addspinnerdefault(_spn_zumberg);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_call,"Call",starter._varfilter,true);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_datum,"Datum",starter._varfilter,false);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_bisdatum,"Datum",starter._varfilter,false);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_mode,"Mode",starter._varfilter,false);
_addspinnerdefault(_spn_mode);
_fill_spinner_filter(main._page_logview._sql_lv,_spn_band,"Band",starter._varfilter,false);
return "";
}
// Builds the WHERE part for the log query from the spinner selections and stores it in starter.varfilter
public String  _gen_filter(byte _zb) throws Exception{
StringBuilderWrapper _qry = null;
String _feldname = "";
String _test = "";
boolean _fehler = false;
Common.LogImpl("8118816769","gen_Filter "+BA.NumberToString(_zb),0);
// _filtersi and starter._varfilter are reset at the start, so nothing from the previous call leaks
// into the new fragment.
_qry = new StringBuilderWrapper();
_filtersi.Initialize();
_qry.Initialize();
starter._varfilter = "";
_test = "";
_fehler = false;
// Each box's selected item is probed first. A box that throws is reset to no selection, so the
// reads that fill _filtersi below can succeed.
try {
Common.LogImpl("8118816788",BA.NumberToString(_spn_vomberg._getselectedindex()),0);
Common.LogImpl("8118816789",_spn_vomberg._getselecteditem(),0);
_test = _spn_vomberg._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816792","Fehler, vomBerg",0);
_spn_vomberg._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_zumberg._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816796","Fehler, zumBerg",0);
_spn_zumberg._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_datum._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816797","Fehler, Datum",0);
_spn_datum._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_bisdatum._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816798","Fehler, bisDatum",0);
_spn_bisdatum._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_mode._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816799","Fehler, Mode",0);
_spn_mode._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_band._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816800","Fehler, Band",0);
_spn_band._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_flt_von._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816801","Fehler, flt_von",0);
_spn_flt_von._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_flt_bis._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816802","Fehler, flt_bis",0);
_spn_flt_bis._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_bzb_filter._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816803","Fehler, spn_BzB_Filter",0);
_spn_bzb_filter._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_gma_upload._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816804","Fehler, spn_GMA_Upload",0);
_spn_gma_upload._setselectedindex(-1);
_fehler = true;
 };
try {
_test = _spn_flt_qsl_send._getselecteditem();
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816805","Fehler, spn_flt_QSL_Send",0);
_spn_flt_qsl_send._setselectedindex(-1);
_fehler = true;
 };
Common.LogImpl("8118816806",_test,0);
// BzB defaults to -1, so the loop below can test it even when _zb is not 0.
_filtersi.Put((Object)("BzB"),(Object)(-1));
// Only _zb 0 fills the map from the boxes, and every call in this class passes 0.
switch (BA.switchObjectToInt(_zb,(byte) 0,(byte) 1)) {
case 0: 
try {
_filtersi.Put((Object)("vomBerg"),(Object)(_spn_vomberg._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816816","Fehler Put vomBerg",0);
_filtersi.Put((Object)("vomBerg"),(Object)(""));
_fehler = true;
 };
try {
_filtersi.Put((Object)("zumBerg"),(Object)(_spn_zumberg._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816820","Fehler Put zumBerg",0);
_filtersi.Put((Object)("zumBerg"),(Object)(""));
_fehler = true;
 };
try {
_filtersi.Put((Object)("Call"),(Object)(_spn_call._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816821","Fehler Put Call",0);
_filtersi.Put((Object)("Call"),(Object)(""));
_fehler = true;
 };
try {
_filtersi.Put((Object)("Datum"),(Object)(_spn_datum._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816822","Fehler Put Datum",0);
_filtersi.Put((Object)("Datum"),(Object)(""));
_fehler = true;
 };
try {
_filtersi.Put((Object)("BisDatum"),(Object)(_spn_bisdatum._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816823","Fehler Put BisDatum",0);
_filtersi.Put((Object)("BisDatum"),(Object)(""));
_fehler = true;
 };
try {
_filtersi.Put((Object)("Mode"),(Object)(_spn_mode._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816824","Fehler Put Mode",0);
_filtersi.Put((Object)("Mode"),(Object)(""));
_fehler = true;
 };
try {
_filtersi.Put((Object)("Band"),(Object)(_spn_band._getselecteditem()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816825","Fehler Put Band",0);
_filtersi.Put((Object)("Band"),(Object)(""));
_fehler = true;
 };
// A missing operator falls back to "=", which means an exact date match.
if (_spn_flt_von._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_von"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_von"),(Object)(_spn_flt_von._getselecteditem()));
 };
if (_spn_flt_bis._getselectedindex()<0) { 
_filtersi.Put((Object)("flt_bis"),(Object)("="));
 }else {
_filtersi.Put((Object)("flt_bis"),(Object)(_spn_flt_bis._getselecteditem()));
 };
try {
// These three boxes store their index, not their text, because the conditions below are chosen by
// position in each list.
_filtersi.Put((Object)("BzB"),(Object)(_spn_bzb_filter._getselectedindex()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816832","Fehler Put spn_BzB_Filter",0);
_filtersi.Put((Object)("BzB"),(Object)(-1));
_fehler = true;
 };
try {
_filtersi.Put((Object)("GMA_UP"),(Object)(_spn_gma_upload._getselectedindex()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816833","Fehler Put spn_GMA_Upload",0);
_filtersi.Put((Object)("GMA_UP"),(Object)(-1));
_fehler = true;
 };
try {
_filtersi.Put((Object)("QSL_Send"),(Object)(_spn_flt_qsl_send._getselectedindex()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816834","Fehler Put spn_flt_QSL_Send",0);
_filtersi.Put((Object)("QSL_Send"),(Object)(-1));
_fehler = true;
 };
 break;
default:
 break;
}
;
Common.LogImpl("8118816851","FilterSI....",0);
Common.LogImpl("8118816852",BA.ObjectToString(_filtersi),0);
// 1 = vomBerg, 2 = zumBerg, 3 = Call; with the BzB filter only Call is evaluated
for (int _i = 1; _i <= 3; _i++) {
// When the BzB index is above 0, the fragment opens with a group requiring both vomBerg and
// zumBerg to be set. _i then jumps to 3, so only Call is still evaluated, and the Call part joins
// the already open group with AND.
if (BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))>0.0) { 
_qry.Append("(").Append("vomberg <>'' AND zumBerg <>'' ");
_i = 3;
 };
switch (_i) {
case 1: 
_feldname = "vomBerg";
 break;
case 2: 
_feldname = "zumBerg";
 break;
case 3: 
_feldname = "Call";
 break;
default:
 break;
}
;
// An empty entry adds no condition for that field.
if (_filtersi.Get((Object)(_feldname)).equals("") == false) { 
String _teil;
// "*" matches everything, and the empty / not-empty labels become ='' / <>''. Any other text is a
// prefix match with single quotes doubled and "*" as a wildcard. Example: AB*C gives vomBerg LIKE
// 'AB%C%'; AB* gives 'AB%%', which is collapsed to vomBerg LIKE 'AB%'.
switch (BA.switchObjectToInt(_filtersi.Get((Object)(_feldname)),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: 
_teil = _feldname+" LIKE '%' ";
 break;
case 1: 
_teil = _feldname+" ='' ";
 break;
case 2: 
_teil = _feldname+" <>'' ";
 break;
default: 
String _wert = BA.ObjectToString(_filtersi.Get((Object)(_feldname))).replace("'","''");
if (_wert.contains("*")) { 
_teil = (_feldname+" LIKE '"+_wert.replace("*","%")+"%' ").replace("%%","%");
 break;
 };
_teil = _feldname+" LIKE '"+_wert+"%' ";
 break;
}
;
if (_teil.equals("") == false) { 
// The first condition opens the parenthesised group that is closed after the date parts; each
// later condition joins with AND.
if (_qry.getLength()>0) { 
_qry.Append(" AND ");
 }else {
_qry.Append("(");
 };
_qry.Append(_teil);
 };
 };
 }
;
if (_filtersi.Get((Object)("Mode")).equals("") == false) { 
String _teil;
// Unlike the text fields, a concrete Mode is compared exactly, not as a prefix, after doubling any
// single quotes.
switch (BA.switchObjectToInt(_filtersi.Get((Object)("Mode")),"*",_vartxtleer,_vartxtnichtleer)) {
case 0: 
_teil = "Mode LIKE '%' ";
 break;
case 1: 
_teil = "Mode ='' ";
 break;
case 2: 
_teil = "Mode <>'' ";
 break;
default: 
_teil = "Mode='"+BA.ObjectToString(_filtersi.Get((Object)("Mode"))).replace("'","''")+"' ";
 break;
}
;
if (_teil.equals("") == false) { 
if (_qry.getLength()>0) { 
_qry.Append(" AND ");
 }else {
_qry.Append("(");
 };
_qry.Append(_teil);
 };
 };
// Band supports "*", a single exact value, or several values separated by ";".
if (_filtersi.Get((Object)("Band")).equals("") == false) { 
String _band = BA.ObjectToString(_filtersi.Get((Object)("Band")));
String _teil;
if (_filtersi.Get((Object)("Band")).equals("*")) { 
_teil = "Band LIKE '%' ";
 }else if (_band.contains(";")) { 
// Several bands separated by ';' become an OR group
String[] _baender = Regex.Split(";",_band);
StringBuilderWrapper _oder = new StringBuilderWrapper();
_oder.Initialize();
for (int _j = 0; _j <= _baender.length-1; _j++) {
_oder.Append("Band='").Append(_baender[_j].replace("'","''")).Append("' OR ");
 }
;
// Removes the trailing " OR " (four characters). Example: 2m;70cm gives Band='2m' OR Band='70cm'.
_oder.Remove(_oder.getLength()-4,_oder.getLength());
_teil = _oder.ToString();
 }else {
_teil = "Band='"+BA.ObjectToString(_filtersi.Get((Object)("Band"))).replace("'","''")+"' ";
 };
if (_teil.equals("") == false) { 
// The OR group gets its own parentheses inside the group of all parts, so AND binds to the whole
// OR group and the group of all parts is still closed at the end.
if (_band.contains(";")) { 
if (_qry.getLength()>0) { 
_qry.Append(" AND (");
_qry.Append(_teil).Append(") ");
 }else {
_qry.Append("((");
_qry.Append(_teil).Append(") ");
 };
 }else {
if (_qry.getLength()>0) { 
_qry.Append(" AND ");
 }else {
_qry.Append("(");
 };
_qry.Append(_teil);
 };
 };
 };
if (_filtersi.Get((Object)("Datum")).equals("") == false) { 
// The display date is split on starter._vardatumtrenn, escaped with a backslash so a separator
// such as "." matches literally. The parts are rejoined as year, month, day using the configured
// positions. Example with separator ".", day at 0, month at 1 and year at 2: 24.12.2023 becomes
// 20231224, and with flt_von ">=" the part is Datum>='20231224'.
String[] _teile = Regex.Split("\\"+starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("Datum"))));
String _datum = _teile[starter._vardatumposy]+_teile[starter._vardatumposm]+_teile[starter._vardatumposd];
if (_qry.getLength()>0) { 
_qry.Append(" AND ");
 }else {
_qry.Append("(");
 };
_qry.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_von")))+"'"+_datum+"' ");
 };
// The upper date bound is built the same way but uses the to-operator, so ">=" and "<=" together
// form a range.
if (_filtersi.Get((Object)("BisDatum")).equals("") == false) { 
String[] _teile = Regex.Split("\\"+starter._vardatumtrenn,BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))));
String _datum = _teile[starter._vardatumposy]+_teile[starter._vardatumposm]+_teile[starter._vardatumposd];
if (_qry.getLength()>0) { 
_qry.Append(" AND ");
 }else {
_qry.Append("(");
 };
_qry.Append("Datum"+BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))+"'"+_datum+"' ");
 };
// Closes the group opened by the first condition. Every part appended above ends with a space, so
// a non-empty fragment gets its ")" here.
if (_qry.ToString().endsWith(")") == false && _qry.ToString().length()>0) { 
_qry.Append(")");
 };
try {
// Indexes 1, 2 and 3 map to cases 0, 1 and 2: GMA_Upload empty, not empty, or ending in one
// character followed by E. Index 0 or -1 adds nothing. This part sits after the closing
// parenthesis and is joined with AND only when text precedes it and an index above 0 is chosen.
if (_filtersi.Get((Object)("GMA_UP")).equals("") == false) { 
if (_qry.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)))>0.0) { 
_qry.Append(" AND ");
 };
switch (BA.switchObjectToInt(_filtersi.GetDefault((Object)("GMA_UP"),(Object)(-1)),1,2,3)) {
case 0: 
_qry.Append(" GMA_Upload = ''");
 break;
case 1: 
_qry.Append(" GMA_Upload <> ''");
 break;
case 2: 
_qry.Append(" GMA_Upload LIKE '%_E'");
 break;
default:
 break;
}
;
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118816998","Fehler bei FilterSI.GET, GMA_UP",0);
Common.LogImpl("8118816999",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
// Only the text before the first ";" of the selected entry is used, trimmed and upper-cased as a
// substring match; for example, an entry b;x gives QSL_SND LIKE '%B%'. AND is added only when the
// QSL_Send index is above 0.
if (_qry.getLength()>0 && BA.ObjectToNumber(_filtersi.GetDefault((Object)("QSL_Send"),(Object)(-1)))>0.0) { 
_qry.Append(" AND ");
 };
String[] _qslsend = Regex.Split(";",_spn_flt_qsl_send._getselecteditem());
if (_qslsend.length<0) { 
_qslsend[0] = "";
 };
if (_qslsend[0].trim().length()>0) { 
_qry.Append(" QSL_SND LIKE '%"+_qslsend[0].trim().toUpperCase().replace("'","''")+"%'");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118817013","Fehler bei FilterSI.GET, QSL SEND",0);
Common.LogImpl("8118817014",BA.ObjectToString(Common.LastException(ba)),0);
 };
try {
Common.LogImpl("8118817018","FLT QSL Rcvd: "+BA.ObjectToString(_chk_flt_qsl_rcvd.getChecked()),0);
// The received-QSL test is added only behind an existing condition; on an empty fragment the
// checkbox has no effect.
if (_qry.getLength()>0 && _chk_flt_qsl_rcvd.getChecked()) { 
_qry.Append(" AND QSL_RCV <>''");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("8118817023","Fehler bei FilterSI.GET, QSL RCVD",0);
Common.LogImpl("8118817024",BA.ObjectToString(Common.LastException(ba)),0);
 };
// BzB index 2 also groups the rows by the from/to pair, so the result holds one row per
// combination.
if (2.0 == BA.ObjectToNumber(_filtersi.Get((Object)("BzB")))) { 
_qry.Append(" GROUP by vomBerg,zumBerg ");
 };
// Published for _fill_spinner_filter and the log view; an empty string means no filter at all.
starter._varfilter = _qry.ToString();
Common.LogImpl("8118817034","Filter:",0);
Common.LogImpl("8118817035",starter._varfilter,0);
return "";
}
/**
 * Entry point used by the runtime; it returns the instance itself after the globals are set up.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Clears the value and option boxes but leaves both date boxes and the two operator boxes as they
 * are.
 */
public String  _killspinner() throws Exception{
_spn_call._setselectedindex(-1);
_spn_vomberg._setselectedindex(-1);
_spn_zumberg._setselectedindex(-1);
_spn_band._setselectedindex(-1);
_spn_mode._setselectedindex(-1);
_spn_bzb_filter._setselectedindex(-1);
_spn_gma_upload._setselectedindex(-1);
_spn_flt_qsl_send._setselectedindex(-1);
return "";
}
/**
 * Prepares the dialog: loads the localized empty / not-empty labels before the lists are filled,
 * because _addspinnerdefault and _gen_filter compare against them. It then refreshes all boxes and
 * reselects the last filter values.
 */
public String  _logfiltereinstellen() throws Exception{
Common.LogImpl("8118554625","LogFilterEinstellen",0);
_vartxtleer = main._loc._localize("txt_leer");
_vartxtnichtleer = main._loc._localize("txt_nicht_leer");
_fill_spinner_norm();
// _filtersi now holds what the last _gen_filter call inside _fill_spinner_norm read. Only an index
// above 0 is restored, so the blank first entry and a missing value both give no selection.
if (_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg"))))>0) { 
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("vomBerg")))));
 }else {
_spn_vomberg._setselectedindex(-1);
 };
if (_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg"))))>0) { 
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_filtersi.Get((Object)("zumBerg")))));
 }else {
_spn_zumberg._setselectedindex(-1);
 };
if (_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call"))))>0) { 
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_filtersi.Get((Object)("Call")))));
 }else {
_spn_call._setselectedindex(-1);
 };
if (_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum"))))>0) { 
_spn_datum._setselectedindex(_spn_datum._indexof(BA.ObjectToString(_filtersi.Get((Object)("Datum")))));
 }else {
_spn_datum._setselectedindex(-1);
 };
if (_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum"))))>0) { 
_spn_bisdatum._setselectedindex(_spn_bisdatum._indexof(BA.ObjectToString(_filtersi.Get((Object)("BisDatum")))));
 }else {
_spn_bisdatum._setselectedindex(-1);
 };
if (_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode"))))>0) { 
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_filtersi.Get((Object)("Mode")))));
 }else {
_spn_mode._setselectedindex(-1);
 };
if (_spn_band._indexof(BA.ObjectToString(_filtersi.Get((Object)("Band"))))>0) { 
_spn_band._setselectedindex(_spn_band._indexof(BA.ObjectToString(_filtersi.Get((Object)("Band")))));
 }else {
_spn_band._setselectedindex(-1);
 };
// The operators fall back differently. From goes to index 0, which is "="; to goes to no
// selection, which _gen_filter also reads as "=".
if (_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von"))))>0) { 
_spn_flt_von._setselectedindex(_spn_flt_von._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_von")))));
 }else {
_spn_flt_von._setselectedindex((int) (0));
 };
if (_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis"))))>0) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof(BA.ObjectToString(_filtersi.Get((Object)("flt_bis")))));
 }else {
_spn_flt_bis._setselectedindex((int) (-1));
 };
return "";
}
/**
 * Switching the date sort order refreshes all lists, so the date boxes are re-queried in the new
 * order.
 */
public String  _rb_sortdate_1_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _rb_sortdate_2_selectedchange(boolean _selected) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Puts back the selections saved by _warncangedate by looking up their text in the rebuilt lists.
 * The dates and the operators are not restored here.
 */
public String  _resetspinner() throws Exception{
_spn_call._setselectedindex(_spn_call._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Call")))));
_spn_vomberg._setselectedindex(_spn_vomberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("vomBerg")))));
_spn_zumberg._setselectedindex(_spn_zumberg._indexof(BA.ObjectToString(_mapfilter.Get((Object)("zumBerg")))));
_spn_band._setselectedindex(_spn_band._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Band")))));
_spn_mode._setselectedindex(_spn_mode._indexof(BA.ObjectToString(_mapfilter.Get((Object)("Mode")))));
_spn_bzb_filter._setselectedindex(_spn_bzb_filter._indexof(BA.ObjectToString(_mapfilter.Get((Object)("BzB")))));
_spn_gma_upload._setselectedindex(_spn_gma_upload._indexof(BA.ObjectToString(_mapfilter.Get((Object)("GMA_Upload")))));
_spn_flt_qsl_send._setselectedindex(_spn_flt_qsl_send._indexof(BA.ObjectToString(_mapfilter.Get((Object)("QSL_Send")))));
return "";
}
/**
 * A new band narrows the other lists, so all boxes are refilled.
 */
public String  _spn_band_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * After the warning step, which snapshots the selections, this handler only refreshes the lists.
 * Unlike the from-date handler, it keeps the other selections.
 */
public void  _spn_bisdatum_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_bisDatum_SelectedIndexChanged rsub = new ResumableSub_spn_bisDatum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_bisDatum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_bisDatum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// State 0 sets 1 and then 7 before returning. The wait resumes in 7, which stores the Boolean
// result and continues to 1 to branch on it.
Common.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 7;
return;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
parent._fill_spinner_norm();
continue;

case 6:
this.state = -1;
continue;

case 7:
this.state = 1;
_r = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
public String  _spn_call_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * After _warncangedate has saved the selections, this clears them and rebuilds the lists so every
 * value is offered again. It then reselects the saved entries that still exist and empties the
 * snapshot.
 */
public void  _spn_datum_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_Datum_SelectedIndexChanged rsub = new ResumableSub_spn_Datum_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_Datum_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_Datum_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 5;
return;

case 1:
this.state = 4;
if (_r) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// The order matters: the selections must be cleared before the refill, or the refill would filter
// the new lists by the old values. _resetspinner can only find entries once the lists are rebuilt.
parent._killspinner();
parent._fill_spinner_norm();
parent._resetspinner();
parent._mapfilter.Clear();
continue;

case 4:
this.state = -1;
continue;

case 5:
this.state = 1;
_r = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
/**
 * Changing the to-operator re-queries the lists after the warning step, keeping the other
 * selections.
 */
public void  _spn_flt_bis_selectedindexchanged(int _position) throws Exception{
ResumableSub_spn_flt_bis_SelectedIndexChanged rsub = new ResumableSub_spn_flt_bis_SelectedIndexChanged(this,_position);
rsub.resume(ba, null);
}
public static class ResumableSub_spn_flt_bis_SelectedIndexChanged extends BA.ResumableSub {
public ResumableSub_spn_flt_bis_SelectedIndexChanged(b4j.udxlog_win.tablogfilter parent,int _position) {
this.parent = parent;
this._position = _position;
}
b4j.udxlog_win.tablogfilter parent;
int _position;
boolean _r = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.WaitFor("complete", ba, this, parent._warncangedate());
this.state = 7;
return;

case 1:
this.state = 6;
if (_r) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
parent._fill_spinner_norm();
continue;

case 6:
this.state = -1;
continue;

case 7:
this.state = 1;
_r = (Boolean) result[0];
continue;

default:
continue;
            }
        }
    }
}
/**
 * Choosing the lower-bound operator presets the upper-bound box to "<=", so the two dates form a
 * range.
 */
public String  _spn_flt_von_selectedindexchanged(int _position) throws Exception{
if ((_spn_flt_von._getselecteditem()).equals(">=")) { 
_spn_flt_bis._setselectedindex(_spn_flt_bis._indexof("<="));};
_fill_spinner_norm();
return "";
}
public String  _spn_mode_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _spn_vomberg_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
public String  _spn_zumberg_selectedindexchanged(int _position) throws Exception{
_fill_spinner_norm();
return "";
}
/**
 * Warns that filters will be reset when any other filter is active, then snapshots all current
 * selections into _mapfilter and completes with true. The callers wait on this before changing
 * their lists.
 */
public Common.ResumableSubWrapper  _warncangedate() throws Exception{
ResumableSub_WarnCangeDate rsub = new ResumableSub_WarnCangeDate(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_WarnCangeDate extends BA.ResumableSub {
public ResumableSub_WarnCangeDate(b4j.udxlog_win.tablogfilter parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogfilter parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// Warn only when any other filter is active
if (parent._spn_call._getselectedindex()<=0 && parent._spn_vomberg._getselectedindex()<=0 && parent._spn_zumberg._getselectedindex()<=0 && parent._spn_band._getselectedindex()<=0 && parent._spn_mode._getselectedindex()<=0 && parent._spn_bzb_filter._getselectedindex()<0 && parent._spn_gma_upload._getselectedindex()<0 && parent._spn_flt_qsl_send._getselectedindex()<0) { 
continue;
}
// Another filter is active, so a notice is shown. The message box is asynchronous, so the snapshot
// below is taken without waiting for it to close.
this.state = 3;
continue;

case 3:
this.state = 4;
B4XViewWrapper.XUI.MsgboxAsync(ba,"Filter werden zur\u00fcck gesetzt","");
continue;

case 4:
this.state = -1;
// The snapshot is taken whether or not a notice was shown. The sub then completes with true, the
// only value this state machine returns, so the callers' _r is true.
parent._mapfilter.Initialize();
parent._mapfilter.Put((Object)("Datum"),(Object)(parent._spn_datum._getselecteditem()));
parent._mapfilter.Put((Object)("DatumBis"),(Object)(parent._spn_bisdatum._getselecteditem()));
parent._mapfilter.Put((Object)("Call"),(Object)(parent._spn_call._getselecteditem()));
parent._mapfilter.Put((Object)("BzB"),(Object)(parent._spn_bzb_filter._getselecteditem()));
parent._mapfilter.Put((Object)("GMA_Upload"),(Object)(parent._spn_gma_upload._getselecteditem()));
parent._mapfilter.Put((Object)("QSL_Send"),(Object)(parent._spn_flt_qsl_send._getselecteditem()));
parent._mapfilter.Put((Object)("vomBerg"),(Object)(parent._spn_vomberg._getselecteditem()));
parent._mapfilter.Put((Object)("zumBerg"),(Object)(parent._spn_zumberg._getselecteditem()));
parent._mapfilter.Put((Object)("Band"),(Object)(parent._spn_band._getselecteditem()));
parent._mapfilter.Put((Object)("Mode"),(Object)(parent._spn_mode._getselecteditem()));
parent._mapfilter.Put((Object)("flt_von"),(Object)(parent._spn_flt_von._getselecteditem()));
parent._mapfilter.Put((Object)("flt_bis"),(Object)(parent._spn_flt_bis._getselecteditem()));
Common.ReturnFromResumableSub(this,true);
return;

default:
continue;
            }
        }
    }
}
/**
 * Only B4XPAGE_CREATED is dispatched directly here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
