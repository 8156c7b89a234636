/*
 * Drives an OpenStreetMap page of the B4XPages app: it builds a map model, hands it to the cvmap
 * view _fcvmap, and reacts to that view's events, to mouse scrolling and to two settings dialogs.
 * _initialize must run first, because it creates the BA and runs _class_globals, which allocates
 * the 20-slot zoom table, the double-click timer and the dialog objects. _b4xpage_created then
 * loads the layout, fills that table, builds the start map _fmap and reads display flags from the
 * stored OSM settings; _fcvmap_ready gives _fmap to the view and draws it. _zeichne_karte_line
 * replaces the map with a line between two points plus pins, and a double click zooms in; both set
 * _varwaszumloeschen, which lets _loesche_karte restore the start view. Close request, hide and
 * resize each pass the native form and page id to _starter._formtomap_save.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.objects.FxBA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class osm_karte extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the name-to-method table is built by reflection for the first instance only and
     * then shared by every later instance of this class.
     */
    public static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.osm_karte", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is invoked through reflection, otherwise it is raised as
        // the class_globals event; either way the fields get fresh objects here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.osm_karte.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatching so the called sub can read it.
        BA.senderHolder.set(sender);
        // Only B4XPAGE_CREATED is dispatched directly, with args[0] cast to the root view; every
        // other name returns the SubNotFound marker.
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
    /**
     * Of these references, _class_globals creates _fdlg, _fprefdlg, _fcvmap, _fmap, _fxui, _fx,
     * _form and _root; the other module references are read here but never assigned in this class.
     */
    public b4j.udxlog_win.b4xdialog _fdlg = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _fxui = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.Form _form = null;
public b4j.udxlog_win.cvmap _fcvmap = null;
public b4j.udxlog_win.comaputilities._tmap _fmap = null;
public b4j.example.dateutils _dateutils = null;
public b4j.example.cssutils _cssutils = null;
public b4j.udxlog_win.preferencesdialog _fprefdlg = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.merge_service _merge_service = null;
public b4j.udxlog_win.httputils2service _httputils2service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.b4xcollections _b4xcollections = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
/**
 * True after a double click or _zeichne_karte_line has changed the map; _loesche_karte does its
 * reset only while it is true and then clears it.
 */
public boolean _varwaszumloeschen = false;
/**
 * Current map center: 51/13 at start, then moved by double clicks and by line drawing.
 */
public b4j.udxlog_win.comaputilities._tmaplatlng _varcentervalue = null;
/**
 * Thresholds in meters per screen pixel for zoom levels 0 to 19, filled in _b4xpage_created; each
 * entry is about half the one before, so a higher index means a closer zoom.
 */
public double[] _varzoomlevel = null;
/**
 * One-shot 500 ms window for detecting a double click; _kartetimerrun is true while it is open,
 * and _kartetemplat/_kartetemplon hold the position of the first click.
 */
public anywheresoftware.b4a.objects.Timer _kartetimerdouble = null;
public boolean _kartetimerrun = false;
public double _kartetemplat = 0;
public double _kartetemplon = 0;
/**
 * Handler for JavaFX scroll events on the form's root pane, registered in _b4xpage_created;
 * _event[0] is the ScrollEvent, wrapped so that getDeltaY can be called by name.
 */
public Object _scroll_event(String _name,Object[] _event) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _event[(int) (0)]);
anywheresoftware.b4a.keywords.Common.LogImpl("818808834","Scroll Event: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_jo.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))+"",0);
// A negative vertical delta zooms out one level, while zero or a positive delta zooms in one
// level; the map is redrawn right after each change.
if ((double)(BA.ObjectToNumber(_jo.RunMethod("getDeltaY",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))<0) { 
_fcvmap._setzoomlevel(_fcvmap._getzoomlevel()-1);
_fcvmap._draw();
 }else {
_fcvmap._setzoomlevel(_fcvmap._getzoomlevel()+1);
_fcvmap._draw();
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Runs the close request as a resumable sub and returns its wrapper so the framework can wait on
 * it; with no Wait For inside, it completes during the first resume.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine for the close request: state 0 does the work and completes with True, and state -1
 * would complete with null.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("819857409","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// The form state is saved under this page id before the sub completes with True, which lets the
// close go ahead.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
    }
}
/**
 * Sets up the page once B4XPages supplies the root view: it loads the OSMKarte layout, sets the
 * titles and icon, hooks mouse scrolling, fills the zoom table, binds both dialogs to the root and
 * builds the start map. The map is stored in _fmap but not given to the view here; _fcvmap_ready
 * does that. Display flags come from the stored OSM settings, with a default for each missing key.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object _eh = null;
anywheresoftware.b4a.objects.collections.List _shapes = null;
anywheresoftware.b4a.keywords.Common.LogImpl("818743297","OSM Page Create...",0);
// _root must be set before the layout is loaded and before the dialogs below are bound to it.
_root = _root1;
_root.LoadLayout("OSMKarte",ba);
_b4xpages._settitle(this,"Karte, Kartendaten von OpenStreetMaps");
anywheresoftware.b4a.keywords.Common.LogImpl("818743305","Init OSM #2",0);
// The native Form is fetched from B4XPages so the icon and window title can be set on it directly,
// on top of the page title.
_form = _b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
_form.setTitle("Karte, Kartendaten von OpenStreetMaps");
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) (_jo.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _form.getRootPane().getObject()));
// route scroll events of the root pane to _scroll_event
_eh = _jo.CreateEventFromUI(ba,"javafx.event.EventHandler","scroll",anywheresoftware.b4a.keywords.Common.Null);
// setOnScroll replaces any scroll handler set earlier on the root pane, so the page keeps a single
// scroll handler.
_jo.RunMethod("setOnScroll",new Object[]{_eh});
anywheresoftware.b4a.keywords.Common.LogImpl("818743321","Init OSM #3",0);
// The values are filled here while _class_globals only allocates 20 zero slots, so
// _getzoomlevel_dist returns level 0 for any non-negative distance until this has run.
_varzoomlevel[(int) (0)] = 156412;
_varzoomlevel[(int) (1)] = 78206;
_varzoomlevel[(int) (2)] = 39103;
_varzoomlevel[(int) (3)] = 19551;
_varzoomlevel[(int) (4)] = 9776;
_varzoomlevel[(int) (5)] = 4888;
_varzoomlevel[(int) (6)] = 2444;
_varzoomlevel[(int) (7)] = 1222;
_varzoomlevel[(int) (8)] = 610.984;
_varzoomlevel[(int) (9)] = 305.492;
_varzoomlevel[(int) (10)] = 152.746;
_varzoomlevel[(int) (11)] = 76.373;
_varzoomlevel[(int) (12)] = 38.187;
_varzoomlevel[(int) (13)] = 19.093;
_varzoomlevel[(int) (14)] = 9.547;
_varzoomlevel[(int) (15)] = 4.773;
_varzoomlevel[(int) (16)] = 2.387;
_varzoomlevel[(int) (17)] = 1.193;
_varzoomlevel[(int) (18)] = 0.596;
_varzoomlevel[(int) (19)] = 0.298;
// Both dialogs are bound to _root here; the menu and lat/lng handlers reuse them and need this to
// have run first.
_fprefdlg._initialize(ba,_root,"Map",(int) (500),(int) (500));
_fdlg._initialize(ba,_root);
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
// Start center is latitude 51, longitude 13; _loesche_karte later resets to the same point.
_varcentervalue = _comaputilities._initlatlng(51,13);
// Start map: center 51/13, zoom 8, an empty shape list and a GPS entry at 0/0 with value 0.
_fmap = _comaputilities._initmap(_varcentervalue,(int) (8),0.0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapes,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("818743361","Init OSM #4",0);
// Each flag is read as a number and passed through _servicemodul._bintobool; a missing key takes
// its default, and among these five flags only fShowZoom defaults to 1.
_fmap.fShowGrid = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowGrid"),(Object)(0)))));
_fmap.fShowCenter = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0)))));
_fmap.fShowCenterLatLng = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowCenterLatLng"),(Object)(0)))));
_fmap.fShowZoom = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowZoom"),(Object)(1)))));
_fmap.fShowScale = _servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("fShowScale"),(Object)(0)))));
// The offline mode goes straight to the view rather than into _fmap; when the key is missing, mode
// 4 is used.
_fcvmap._setofflinemode_multi((byte)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("OfflineMode_Multi"),(Object)(4)))));
anywheresoftware.b4a.keywords.Common.LogImpl("818743370","fin #4",0);
anywheresoftware.b4a.keywords.Common.LogImpl("818743372","......finisch",0);
return "";
}
/**
 * Saves the form state each time the page is hidden, with the same call as the close request and
 * resize.
 */
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("819791873","Page: "+_b4xpages._getpageid(this)+" Disappear",0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Each resize event saves the form state; the width and height passed in are only logged.
 */
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("819922945","=> Resize OSM Karte: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
_starter._formtomap_save(_b4xpages._getnativeparent(this),_b4xpages._getpageid(this));
return "";
}
/**
 * Gives every page field a fresh object or value, so running it again replaces the map model,
 * dialogs and timer and clears the double-click and redraw state.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fxui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_fx = new anywheresoftware.b4j.objects.JFX();
_form = new anywheresoftware.b4j.objects.Form();
_fcvmap = new b4j.udxlog_win.cvmap();
_fmap = new b4j.udxlog_win.comaputilities._tmap();
_fdlg = new b4j.udxlog_win.b4xdialog();
_fprefdlg = new b4j.udxlog_win.preferencesdialog();
_varwaszumloeschen = false;
_varcentervalue = new b4j.udxlog_win.comaputilities._tmaplatlng();
_varzoomlevel = new double[(int) (20)];
_kartetimerdouble = new anywheresoftware.b4a.objects.Timer();
_kartetimerrun = false;
_kartetemplat = 0;
_kartetemplon = 0;
return "";
}
/**
 * Picks a zoom level at which a distance in km fits the form. It turns the distance into meters
 * per pixel for the height and the width, finds for each the highest table level whose threshold
 * still exceeds that value, and returns the smaller of the two levels. The angle argument is not
 * read.
 */
public byte  _getzoomlevel_dist(double _distance,int _anglezum) throws Exception{
double _schkoeffh = 0;
double _schkoeffw = 0;
byte _zmh = 0;
byte _zmw = 0;
int _k = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("819005441","getZoomLevel",anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_Blue);
// Distance in km times 1000 gives meters, divided by pixels: 100 km on an 800 px high form gives
// 125 m per pixel.
_schkoeffh = (_distance*1000)/(double)_form.getHeight();
_schkoeffw = (_distance*1000)/(double)_form.getWidth();
{
final int step12 = 1;
final int limit12 = (int) (19);
// The table falls as k grows, so the last k that passes is kept. Example: 125 passes up to k=10
// (152.746) but not k=11 (76.373), giving 10. If the value is at least 156412 no k passes and the
// level stays 0.
for (_k = (int) (0); (step12 > 0 && _k <= limit12) || (step12 < 0 && _k >= limit12); _k = ((int)(0 + _k + step12)) ) {
if (_schkoeffh<_varzoomlevel[_k]) { 
_zmh = (byte) (_k);};
if (_schkoeffw<_varzoomlevel[_k]) { 
_zmw = (byte) (_k);};
 }
};
// The lower level wins so the distance fits both ways. Example: height gives 125 (level 10) and a
// 2000 px width gives 50 (level 11), so the result is 10.
return (byte) (anywheresoftware.b4a.keywords.Common.Min(_zmh,_zmw));
}
/**
 * Entry point for creating the page object; innerInitialize sets up the BA and field objects
 * before anything else here may be used.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("818677761","Init OSM #1",0);
return this;
}
/**
 * A compass click turns the map back to direction 0, whatever rotation is passed in.
 */
public String  _fcvmap_compassclicked(double _rotate) throws Exception{
_fcvmap._setcompassdirection(0);
return "";
}
/**
 * Left empty: direction changes are accepted and ignored.
 */
public String  _fcvmap_compassdirectionchanged(double _direction) throws Exception{
return "";
}
/**
 * Left empty: center changes are accepted and ignored.
 */
public String  _fcvmap_centerlatlngchanged(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
return "";
}
/**
 * Detects a double click on the map through _kartetimerdouble. A first click stores its position
 * and opens a 500 ms window. A second click inside that window and close to the first recenters on
 * the second click and zooms in one level. A second click that is farther away does nothing; the
 * window keeps running and the stored position stays.
 */
public String  _fcvmap_mapclicked(b4j.udxlog_win.comaputilities._tmaplatlng _tmaplatlng) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("819660801","Map Click.."+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmaplatlng.fLat))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_tmaplatlng.fLng))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_kartetimerrun))+anywheresoftware.b4a.keywords.Common.CRLF,0);
// first click starts the timer, a second click before it ticks counts as double click
if (_kartetimerrun==anywheresoftware.b4a.keywords.Common.False) { 
_kartetemplat = _tmaplatlng.fLat;
_kartetemplon = _tmaplatlng.fLng;
// Initialize binds the KarteTimerDouble event name, so each tick reaches _kartetimerdouble_tick.
_kartetimerdouble.Initialize(ba,"KarteTimerDouble",(long) (500));
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("819660814","Timer o.k..... "+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Abs(_kartetemplat-_tmaplatlng.fLat))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.Abs(_kartetemplon-_tmaplatlng.fLng))+"",0);
// Both latitude and longitude must differ by less than 5.0. Example: 51.2/13.4 followed by
// 51.3/13.5 differ by 0.1 each and count as a double click.
if (anywheresoftware.b4a.keywords.Common.Abs(_kartetemplat-_tmaplatlng.fLat)<5.0 && anywheresoftware.b4a.keywords.Common.Abs(_kartetemplon-_tmaplatlng.fLng)<5.0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("819660819","Doppelklick",0);
// The timer is stopped here so its tick does not fire after the double click has been handled.
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_varcentervalue = _comaputilities._initlatlng(_tmaplatlng.fLat,_tmaplatlng.fLng);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// The zoom goes up by one but never past 19, the last index of the zoom table.
_fcvmap._setzoomlevel((int) (anywheresoftware.b4a.keywords.Common.Min(_fcvmap._getzoomlevel()+1,19)));
_fcvmap._setcenterlatlng(_varcentervalue);
// Marks the map as changed so that _loesche_karte will reset it.
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("819660833","Draw #6",0);
_fcvmap._draw();
 };
 };
return "";
}
/**
 * Raised by the view when it can take a map: it receives the current _fmap, the center mark
 * follows the stored ShowCenter setting (default 0), and the map is drawn.
 */
public String  _fcvmap_ready() throws Exception{
_fcvmap._setmap(_fmap);
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
anywheresoftware.b4a.keywords.Common.LogImpl("819070986","Draw #3",0);
_fcvmap._draw();
return "";
}
/**
 * Logs half of the given screen width in meters, labelled as the meters for 128 px; nothing else
 * happens.
 */
public String  _fcvmap_scaleclicked(double _meterscreenwidth) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("819464193","128px = \t"+BA.NumberToString((_meterscreenwidth/(double)2))+" meters",0);
return "";
}
/**
 * Builds a message from the shapes under a click: each shape's getShape_Data followed by a
 * newline, and the shape types joined with no separator. A box appears only when the joined types
 * are exactly line or image, that is, for a single clicked line or image; with two shapes, for
 * example lineimage, only the log is written.
 */
public String  _fcvmap_shapesclicked(b4j.udxlog_win.comaputilities._tmaplatlng _tmaplatlng,anywheresoftware.b4a.objects.collections.List _shapes) throws Exception{
String _res = "";
String _restype = "";
int _i = 0;
{
final int step5 = 1;
final int limit5 = (int) (_shapes.getSize()-1);
for (_i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_res = _res+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_shapes.Get(_i),"getShape_Data"))+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("","\n");
_restype = _restype+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_shapes.Get(_i),"getShape_Type"));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("819595275","-+-+-+-+-+-+-+-+-",0);
anywheresoftware.b4a.keywords.Common.LogImpl("819595276",_res,0);
anywheresoftware.b4a.keywords.Common.LogImpl("819595277",_restype,0);
anywheresoftware.b4a.keywords.Common.LogImpl("819595278","-+-+-+-+-+-+-+-+-",0);
// line opens a box titled Info and image one titled Berg; any other type string opens nothing.
switch (BA.switchObjectToInt(_restype,"line","image")) {
case 0: {
_fxui.MsgboxAsync(ba,_res,"Info");
 break; }
case 1: {
_fxui.MsgboxAsync(ba,_res,"Berg");
 break; }
}
;
return "";
}
/**
 * Left empty: zoom changes are accepted and ignored.
 */
public String  _fcvmap_zoomlevelchanged(int _zoomLevel) throws Exception{
return "";
}
/**
 * Starts the resumable goto dialog for a click on the center coordinates and returns without
 * waiting for the dialog to close.
 */
public void  _fcvmap_centerlatlngclicked(b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) throws Exception{
ResumableSub_fcvMap_CenterlatlngClicked rsub = new ResumableSub_fcvMap_CenterlatlngClicked(this,_alatlng);
rsub.resume(ba, null);
}
/**
 * State machine: state 0 shows the dialog and pauses; state 5 reads the result; state 1 checks it;
 * state 3 applies it; states 4 and -1 end.
 */
public static class ResumableSub_fcvMap_CenterlatlngClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_CenterlatlngClicked(b4j.udxlog_win.osm_karte parent,b4j.udxlog_win.comaputilities._tmaplatlng _alatlng) {
this.parent = parent;
this._alatlng = _alatlng;
}
b4j.udxlog_win.osm_karte parent;
b4j.udxlog_win.comaputilities._tmaplatlng _alatlng;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"latlng.json"));
parent._fprefdlg._settitle("goto Lat/Lng");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The dialog starts with the clicked latitude and longitude under the keys lat and lng.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("lat"),(Object)(_alatlng.fLat),(Object)("lng"),(Object)(_alatlng.fLng)});
// Registers for the dialog's complete event and returns; the next resume enters state 5 with the
// response in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Only the positive response leads to state 3; cancel goes straight to the end.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The new center is built from the lat and lng values read back from the same map _d that was
// shown in the dialog, and the map is redrawn.
parent._fcvmap._setcenterlatlng(parent._comaputilities._initlatlng(BA.ObjectToNumber(_d.Get((Object)("lat"))),BA.ObjectToNumber(_d.Get((Object)("lng")))));
anywheresoftware.b4a.keywords.Common.LogImpl("819529736","Draw #4",0);
parent._fcvmap._draw();
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
// target of the Wait For ... Complete events
public void  _complete(int _result) throws Exception{
}
/**
 * Starts the resumable settings dialog and returns without waiting for it.
 */
public void  _fcvmap_menuclicked() throws Exception{
ResumableSub_fcvMap_MenuClicked rsub = new ResumableSub_fcvMap_MenuClicked(this);
rsub.resume(ba, null);
}
/**
 * State machine for the settings menu. States 1 to 28 walk the JSON items and options to find the
 * current offline option; state 16 shows the dialog; state 29 reads the result; states 17 to 23
 * apply and save it; state 22 empties the offline store.
 */
public static class ResumableSub_fcvMap_MenuClicked extends BA.ResumableSub {
public ResumableSub_fcvMap_MenuClicked(b4j.udxlog_win.osm_karte parent) {
this.parent = parent;
}
b4j.udxlog_win.osm_karte parent;
byte _tmpofflinemode = (byte)0;
String _tmpofflinemode_string = "";
anywheresoftware.b4j.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _jroot = null;
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.collections.Map _colitems = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _options = null;
String _coloptions = "";
anywheresoftware.b4a.objects.collections.Map _d = null;
int _result = 0;
String _s = "";
byte _b = (byte)0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.BA.IterableList group6;
int index6;
int groupLen6;
anywheresoftware.b4a.BA.IterableList group13;
int index13;
int groupLen13;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The current offline mode decides which option of the OnlineOffline item is preselected.
_tmpofflinemode = parent._fcvmap._getofflinemode_multi();
_tmpofflinemode_string = "";
_parser = new anywheresoftware.b4j.objects.collections.JSONParser();
// The same menu_neu.json is parsed here to find options and is loaded into the dialog later as its
// layout.
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
_jroot = new anywheresoftware.b4a.objects.collections.Map();
_jroot = _parser.NextObject();
_items = new anywheresoftware.b4a.objects.collections.List();
// The JSON root must contain an Items list; each entry is read as a map with a key and, for
// OnlineOffline, an options list.
_items = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _jroot.Get((Object)("Items")));
if (true) break;

case 1:
this.state = 16;
_colitems = new anywheresoftware.b4a.objects.collections.Map();
group6 = _items;
index6 = 0;
groupLen6 = group6.getSize();
this.state = 25;
if (true) break;

case 3:
this.state = 4;
_key = BA.ObjectToString(_colitems.Get((Object)("key")));
if (true) break;

case 4:
this.state = 15;
// Only the item whose key is OnlineOffline has its options scanned; every other item is skipped.
switch (BA.switchObjectToInt(_key,"OnlineOffline")) {
case 0: {
this.state = 6;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 7;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), _colitems.Get((Object)("options")));
if (true) break;

case 7:
this.state = 14;
group13 = _options;
index13 = 0;
groupLen13 = group13.getSize();
this.state = 27;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// An option is chosen when its text starts with the mode number; the last match wins. Example:
// mode 4 with options 1…, 4… selects 4…; with no match the string stays empty.
if (_coloptions.startsWith(BA.NumberToString(_tmpofflinemode))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tmpofflinemode_string = _coloptions;
 if (true) break;

case 13:
this.state = 28;
anywheresoftware.b4a.keywords.Common.LogImpl("819333138","ColOptions:"+_coloptions,0);
 if (true) break;

case 28:
this.state = 27;
index13++;
 if (true) break;

case 27:
this.state = 14;
if (index13 < groupLen13) {
this.state = 9;
_coloptions = BA.ObjectToString(group13.Get(index13));}
if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 26;
 if (true) break;

case 26:
this.state = 25;
index6++;
 if (true) break;

case 25:
this.state = 16;
if (index6 < groupLen6) {
this.state = 3;
_colitems = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(group6.Get(index6)));}
if (true) break;

case 16:
this.state = 17;
parent._fprefdlg._clear();
parent._fprefdlg._loadfromjson(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_neu.json"));
parent._fprefdlg._settitle("Settings");
_d = new anywheresoftware.b4a.objects.collections.Map();
// The dialog is filled with the view's current flags, the matched offline option, ClearOffline set
// to False and the tile server from _main.
_d = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("offlineMode"),(Object)(parent._fcvmap._getofflinemode()),(Object)("showGrid"),(Object)(parent._fcvmap._getshowgrid()),(Object)("showCenter"),(Object)(parent._fcvmap._getshowcenter()),(Object)("showCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()),(Object)("showZoom"),(Object)(parent._fcvmap._getshowzoom()),(Object)("showScale"),(Object)(parent._fcvmap._getshowscale()),(Object)("OnlineOffline"),(Object)(_tmpofflinemode_string),(Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)("T_Server"),(Object)(parent._main._ftilteserver)});
// Pauses until the dialog's complete event; state 29 then reads the response.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._fprefdlg._showdialog(_d,"OK","CANCEL"));
this.state = 29;
return;
case 29:
this.state = 17;
_result = (Integer) result[0];
if (true) break;

case 17:
this.state = 24;
// Only OK applies the settings; cancel goes to the end with nothing changed or saved.
if (_result==parent._fxui.DialogResponse_Positive) { 
this.state = 19;
}
if (true) break;

case 19:
this.state = 20;
// The edited values are read back from _d and passed to the view one by one.
parent._fcvmap._setofflinemode(BA.ObjectToBoolean(_d.Get((Object)("offlineMode"))));
parent._fcvmap._setshowgrid(BA.ObjectToBoolean(_d.Get((Object)("showGrid"))));
parent._fcvmap._setshowcenter(BA.ObjectToBoolean(_d.Get((Object)("showCenter"))));
parent._fcvmap._setshowcenterlatlng(BA.ObjectToBoolean(_d.Get((Object)("showCenterLatLng"))));
parent._fcvmap._setshowzoom(BA.ObjectToBoolean(_d.Get((Object)("showZoom"))));
parent._fcvmap._setshowscale(BA.ObjectToBoolean(_d.Get((Object)("showScale"))));
// The tile server text goes back to _main._ftilteserver, so the next menu shows the edited value.
parent._main._ftilteserver = BA.ObjectToString(_d.Get((Object)("T_Server")));
_s = BA.ObjectToString(_d.GetDefault((Object)("OnlineOffline"),(Object)("")));
// the selected option starts with its mode digit; with no option the current mode stays
_b = (byte) (_s.equals("") ? _tmpofflinemode : (int) Double.parseDouble(_s.substring(0, 1)));
// Example: an option beginning with 2 gives mode 2; only the first character of the option is
// parsed.
parent._fcvmap._setofflinemode_multi(_b);
anywheresoftware.b4a.keywords.Common.LogImpl("819333171","Show Center: "+BA.ObjectToString(parent._fcvmap._getshowcenter()),0);
// _fmap is kept in step with the view's center flag so a later _setmap keeps the same choice.
parent._fmap.fShowCenter = parent._fcvmap._getshowcenter();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// These keys are the ones _b4xpage_created reads back at the next page start.
_m.Put((Object)("ShowGrid"),(Object)(parent._fcvmap._getshowgrid()));
_m.Put((Object)("ShowCenter"),(Object)(parent._fcvmap._getshowcenter()));
_m.Put((Object)("fShowCenterLatLng"),(Object)(parent._fcvmap._getshowcenterlatlng()));
_m.Put((Object)("fShowZoom"),(Object)(parent._fcvmap._getshowzoom()));
_m.Put((Object)("fShowScale"),(Object)(parent._fcvmap._getshowscale()));
_m.Put((Object)("OfflineMode_Multi"),(Object)(_b));
// The settings are saved under OSM after they have been applied to the view.
parent._main._setuppage._kvs._savesetupmap("OSM",_m);
if (true) break;

case 20:
this.state = 23;
// Reached only after OK: a ticked ClearOffline empties the view's offline store.
if (BA.ObjectToBoolean(_d.GetDefault((Object)("ClearOffline"),(Object)(anywheresoftware.b4a.keywords.Common.False)))==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent._fcvmap._emptydb();
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Closes the double-click window 500 ms after a first click; it disables itself, so it fires once
 * per window.
 */
public String  _kartetimerdouble_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("819726337","KarteTimerDouble_Tick",0);
_kartetimerrun = anywheresoftware.b4a.keywords.Common.False;
_kartetimerdouble.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Resets the map to the start view only when _varwaszumloeschen is set: center 51/13, zoom 9, no
 * shapes. The reset map goes to the view and is drawn, then the flag is cleared so a second call
 * does nothing.
 */
public String  _loesche_karte() throws Exception{
anywheresoftware.b4a.objects.collections.List _shapes = null;
b4j.udxlog_win.comaputilities._tmaplatlng _center = null;
if (_varwaszumloeschen==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.LogImpl("818939906","Lösche Karte",0);
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
_fmap.Initialize();
_center = _comaputilities._initlatlng(51,13);
_fmap = _comaputilities._initmap(_center,(int) (9),0.0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapes,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("818939921","Draw #2",0);
_fcvmap._draw();
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Draws a line between two points given in _m and fits the view around it. LatVon, LonVon, LatZum
 * and LonZum are required. Band (default 2m), NameZum (default Ziel), NameVon (default Home) and
 * NameLine (default empty) are optional. It works out distance and bearing, a zoom level and a pin
 * image chosen from statistics. It then builds four shapes, centers on the midpoint and redraws.
 */
public String  _zeichne_karte_line(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
double _earthradiuskm = 0;
double _centralangle = 0;
double _distance = 0;
double _theta = 0;
double _thetanormalised = 0;
byte _zoomstufen = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _src = null;
String _statstring = "";
anywheresoftware.b4j.objects.SQL _tmpdb = null;
anywheresoftware.b4a.objects.collections.Map _dts = null;
anywheresoftware.b4a.objects.collections.Map _dts1 = null;
anywheresoftware.b4a.objects.collections.Map _stat = null;
int _i = 0;
int _j = 0;
String _s = "";
String _str_bm = "";
anywheresoftware.b4a.objects.collections.List _shapes = null;
comaputilities._tmaptilenumberoffset _vy = null;
comaputilities._tmaptilenumberoffset _vx = null;
comaputilities._tmaptilenumberoffset _zy = null;
comaputilities._tmaptilenumberoffset _zx = null;
anywheresoftware.b4a.keywords.Common.LogImpl("818874369","Zeichne_Karte_Linie",0);
anywheresoftware.b4a.keywords.Common.LogImpl("818874370",BA.ObjectToString(_m),0);
_earthradiuskm = 0;
_distance = 0;
_theta = 0;
_thetanormalised = 0;
_zoomstufen = 0;
_src = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_src.Initialize();
_statstring = "";
// Earth radius in km; the great-circle angle below is in radians, so radius times angle gives km.
_earthradiuskm = 6378.137;
// great-circle distance in km (spherical law of cosines)
_centralangle = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))+anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m.Get((Object)("LonVon")))-BA.ObjectToNumber(_m.Get((Object)("LonZum")))));
// Example: 51/13 to 51/14 gives a central angle of about 0.011 rad, about 70 km.
_distance = _earthradiuskm*_centralangle;
// A non-negative sine of the longitude difference puts the bearing in 0..π; otherwise it is
// mirrored to 2π minus the arccos, giving the full 0..2π range.
if (anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LonZum")))-BA.ObjectToNumber(_m.Get((Object)("LonVon")))) >= 0) { 
_theta = anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))-anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.Cos(_centralangle))/(anywheresoftware.b4a.keywords.Common.Sin(_centralangle)*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))));
 }else {
_theta = 2*anywheresoftware.b4a.keywords.Common.PI-anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LatZum"))))-anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))*anywheresoftware.b4a.keywords.Common.Cos(_centralangle))/(anywheresoftware.b4a.keywords.Common.Sin(_centralangle)*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_m.Get((Object)("LatVon"))))));
 };
// Converts the bearing from radians to degrees.
_theta = _theta*(180/anywheresoftware.b4a.keywords.Common.PI)*10/(double)10;
// Folds the bearing into 0..90 by subtracting whole quarters. Example: 135 becomes 45 and 300
// becomes 30.
if (_theta<=90) { 
anywheresoftware.b4a.keywords.Common.LogImpl("818874394","<=90",0);
_thetanormalised = _theta;
 }else if(_theta<=180) { 
_thetanormalised = _theta-90;
 }else if(_theta<=270) { 
_thetanormalised = _theta-180;
 }else {
_thetanormalised = _theta-270;
 };
// The folded bearing is rounded to whole degrees, stripped of group separators and passed as the
// angle; the zoom itself comes from the distance.
_zoomstufen = _getzoomlevel_dist(_distance,(int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_thetanormalised,(int) (1),(int) (0)).replace(",",""))));
anywheresoftware.b4a.keywords.Common.LogImpl("818874411","xxxxx",0);
anywheresoftware.b4a.keywords.Common.LogImpl("818874427",BA.ObjectToString(_m.GetDefault((Object)("Band"),(Object)("2m"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("818874429","XXXXXX",0);
// Default pin image, kept when no statistics are read or when the band is none of the four known
// ones.
_str_bm = "pin_multi.png";
_tmpdb = new anywheresoftware.b4j.objects.SQL();
_dts = new anywheresoftware.b4a.objects.collections.Map();
_dts1 = new anywheresoftware.b4a.objects.collections.Map();
_stat = new anywheresoftware.b4a.objects.collections.Map();
// Without statistics the target pin is labelled with NameZum, or Ziel when the name is missing.
_statstring = BA.ObjectToString(_m.GetDefault((Object)("NameZum"),(Object)("Ziel")));
try {
// Statistics are read only when Statistik.db exists in _starter._pfad_karten and a real target
// name is given; the default Ziel skips the lookup.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_karten,"Statistik.db")==anywheresoftware.b4a.keywords.Common.True && _m.GetDefault((Object)("NameZum"),(Object)("Ziel")).equals((Object)("Ziel"))==anywheresoftware.b4a.keywords.Common.False) { 
_tmpdb.InitializeSQLite(_starter._pfad_karten,"Statistik.db",anywheresoftware.b4a.keywords.Common.False);
_dts = _dbutils._executemap(_tmpdb,"SELECT * FROM TimeStamp WHERE ID = 1",(String[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("818874442",BA.ObjectToString(_dts),0);
_dts1 = _dbutils._executemap(_tmpdb,"SELECT * FROM TimeStamp WHERE ID = 2",(String[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.LogImpl("818874445",BA.ObjectToString(_dts1),0);
// Matches any Berg containing the target name; _executemap returns the values of a single row.
_stat = _dbutils._executemap(_tmpdb,"SELECT * FROM StatistikZum WHERE Berg LIKE ?",new String[]{"%"+BA.ObjectToString(_m.GetDefault((Object)("NameZum"),(Object)("Ziel")))+"%"});
anywheresoftware.b4a.keywords.Common.LogImpl("818874448",BA.ObjectToString(_stat),0);
// The label lists the Berg name, the date and time from TimeStamp row 1, and two values for each
// of the bands 2m, 70cm, 23cm and 13cm.
_statstring = ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("berg")))+", Statistikwerte von: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dts.Get((Object)("datum")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_dts.Get((Object)("zeit")))+"\n2m  : "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("m2")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("m2_calls")))+"  \n70cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("cm70")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("cm70_calls")))+"\n23cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("cm23")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("cm23_calls")))+"\n13cm: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("cm13")))+", "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_stat.Get((Object)("cm13_calls")))+"";
// pin file name is built from the state of the two bands of the chosen band pair
_src.Append("pin_");
// 2m and 70cm pick the pair starting at 1 (m2, cm70); 23cm and 13cm pick the pair starting at 3
// (cm23, cm13).
switch (BA.switchObjectToInt(_m.GetDefault((Object)("Band"),(Object)("2m")),"2m","70cm","23cm","13cm")) {
case 0: 
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("818874460","2/70",0);
_i = (int) (1);
 break; }
case 2: 
case 3: {
anywheresoftware.b4a.keywords.Common.LogImpl("818874463","23/13",0);
_i = (int) (3);
 break; }
}
;
// Loops over the two bands of the pair, adding an underscore before the second one. Example: band
// 2m with m2 X and cm70 - gives pin_g_b.png.
if (_i>0) { 
{
final int step44 = 1;
final int limit44 = (int) (_i+1);
for (_j = _i ; (step44 > 0 && _j <= limit44) || (step44 < 0 && _j >= limit44); _j = ((int)(0 + _j + step44)) ) {
switch (_j) {
case 1: {
_s = BA.ObjectToString(_stat.Get((Object)("m2")));
 break; }
case 2: {
_src.Append("_");
_s = BA.ObjectToString(_stat.Get((Object)("cm70")));
 break; }
case 3: {
_s = BA.ObjectToString(_stat.Get((Object)("cm23")));
 break; }
case 4: {
_src.Append("_");
_s = BA.ObjectToString(_stat.Get((Object)("cm13")));
 break; }
}
;
// Each band value maps to one letter: - to b, X to g, 5 to r, and anything else, null included, to
// y.
switch (BA.switchObjectToInt(_s,"-","X","5")) {
case 0: {
_src.Append("b");
 break; }
case 1: {
_src.Append("g");
 break; }
case 2: {
_src.Append("r");
 break; }
default: {
_src.Append("y");
 break; }
}
;
 }
};
_src.Append(".png");
_str_bm = _src.ToString();
 };
 };
 } 
       catch (Exception e76) {
			// Any failure while reading statistics is only logged; the pin name stays
			// pin_multi.png, and the label keeps whatever value it had when the error happened.
			ba.setLastException(e76);
anywheresoftware.b4a.keywords.Common.LogImpl("818874501",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// the statistics database is closed after reading, also after an error
if (_tmpdb.IsInitialized()) {
_tmpdb.Close();};
// The shape list gets four shapes in order: the line, two pins at the start point and one pin at
// the target.
_shapes = new anywheresoftware.b4a.objects.collections.List();
_shapes.Initialize();
_shapes.Add((Object)(_comaputilities._instanceshapeline(_fcvmap,_comaputilities._initshapeline(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),BA.ObjectToNumber(_m.Get((Object)("LonZum")))),anywheresoftware.b4a.objects.B4XViewWrapper.XUI.Color_Red,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_m.GetDefault((Object)("NameLine"),(Object)(""))))));
// Two 30×40 dip pins at the start point: an orange one labelled PointX and a pink one labelled
// with NameVon.
_shapes.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin-orange-dot.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),"PointX"))));
_shapes.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),BA.ObjectToNumber(_m.Get((Object)("LonVon")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin-pink-dot.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),_m.GetDefault((Object)("NameVon"),(Object)("Home"))))));
// The target pin uses the image chosen from the statistics and carries the statistics text as its
// label.
_shapes.Add((Object)(_comaputilities._instanceshapeimage(_fcvmap,_comaputilities._initshapeimage(_comaputilities._initlatlng(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),BA.ObjectToNumber(_m.Get((Object)("LonZum")))),_fxui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_str_bm,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.True),(double) (0),_statstring))));
_fmap.Initialize();
// Tile numbers and offsets of both points at the computed zoom; their y offsets decide the step
// below.
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),_zoomstufen);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonVon"))),_zoomstufen);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),_zoomstufen);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonZum"))),_zoomstufen);
anywheresoftware.b4a.keywords.Common.LogImpl("818874521","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vy)+anywheresoftware.b4a.keywords.Common.CRLF+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vx)+anywheresoftware.b4a.keywords.Common.CRLF+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zy)+anywheresoftware.b4a.keywords.Common.CRLF+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zx)+"",0);
// zoom out one level when a pin would sit too close to the tile edge
if (_vy.fOffset<50 || _zy.fOffset<50) { 
anywheresoftware.b4a.keywords.Common.LogImpl("818874527","--->> Zoom -1 wegen Offset",0);
// One level lower halves the scale, moving both points farther from the tile edge; the values are
// recomputed only to be logged again.
_zoomstufen = (byte) ((_zoomstufen-1));
_vy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatVon"))),_zoomstufen);
_vx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonVon"))),_zoomstufen);
_zy = _fcvmap._lattotiley(BA.ObjectToNumber(_m.Get((Object)("LatZum"))),_zoomstufen);
_zx = _fcvmap._lngtotilex(BA.ObjectToNumber(_m.Get((Object)("LonZum"))),_zoomstufen);
anywheresoftware.b4a.keywords.Common.LogImpl("818874534","vY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vy)+anywheresoftware.b4a.keywords.Common.CRLF+"vX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_vx)+anywheresoftware.b4a.keywords.Common.CRLF+"zY: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zy)+anywheresoftware.b4a.keywords.Common.CRLF+"zX: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_zx)+"",0);
 };
// The center is the plain average of the coordinates. Example: 51/13 and 52/14 give 51.5/13.5.
_varcentervalue = _comaputilities._initlatlng((BA.ObjectToNumber(_m.Get((Object)("LatVon")))+BA.ObjectToNumber(_m.Get((Object)("LatZum"))))/(double)2,(BA.ObjectToNumber(_m.Get((Object)("LonVon")))+BA.ObjectToNumber(_m.Get((Object)("LonZum"))))/(double)2);
// The new map replaces _fmap with the shapes, the midpoint and the chosen zoom, and then goes to
// the view.
_fmap = _comaputilities._initmap(_varcentervalue,_zoomstufen,0.0,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,_shapes,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_comaputilities._initgps(_comaputilities._initlatlng(0,0),(int) (0)));
_fcvmap._setmap(_fmap);
_fcvmap._setshowcenter(_servicemodul._bintobool((int)(BA.ObjectToNumber(_main._setuppage._kvs._osm_key.GetDefault((Object)("ShowCenter"),(Object)(0))))));
_fmap.fShowCompass = anywheresoftware.b4a.keywords.Common.False;
// Marks the map as changed so _loesche_karte can restore the start view.
_varwaszumloeschen = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("818874557","Draw #1",0);
_fcvmap._draw();
return "";
}
}
