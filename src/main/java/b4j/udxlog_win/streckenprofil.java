/*
 * Draws a path profile from the from and to positions and the distance and bearing that callers
 * put into the public fields, then calls _zeichneprofil. The canvas is added over the loaded
 * layout and follows the window size. _lbl_chart doubles as the marker that a profile is shown,
 * since clearing empties it and resize redraws only when it holds text.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

import java.util.HashMap;

// The profile page: the path between the from and the to position drawn on a plain canvas, with the
// distance along it in km and the bearing; there is no elevation service.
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
public javafx.scene.canvas.Canvas _cvs = null;
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl_chart = new anywheresoftware.b4j.objects.LabelWrapper();
// Starting size only; b4xpage_resize sets the real size.
_cvs = new javafx.scene.canvas.Canvas(780,540);
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("StreckenProfil",ba);
// The canvas sits 10 px from the left and 45 px from the top, under the layout's label.
_cvs.relocate(10,45);
((javafx.scene.layout.Pane) _root.getObject()).getChildren().add(_cvs);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
// The 20 px and 55 px leave 10 px on each side and below, plus the 45 px offset on top.
_cvs.setWidth(_width-20);
_cvs.setHeight(_height-55);
// Redraws only after a profile was drawn, because _loescheprofil empties the label.
if (_lbl_chart.getText().equals("")==false) {
_zeichneprofil();};
return "";
}
// the path as a line from start to target with a tick and its distance about every tenth of the way
public String  _zeichneprofil() throws Exception{
javafx.scene.canvas.GraphicsContext _g = _cvs.getGraphicsContext2D();
double _w = _cvs.getWidth();
double _y = _cvs.getHeight()/2;
double _x0 = 60;
double _x1 = _w-60;
// The tick step is a power of ten near a tenth of the distance, and 0.1 km is the floor; 297.8 km
// gives log10(29.78)≈1.47, so the step is 10.
double _schritt = Math.pow(10,Math.floor(Math.log10(Math.max(_strecke,0.1)/10)));
// Too many ticks widen the step by 5 or 2: 297.8/10 is 29.78, above 20, so the step becomes 50 km,
// with ticks at 0, 50, … 250.
if (_strecke/_schritt>20) {
_schritt = _schritt*5;}else if (_strecke/_schritt>10) {
_schritt = _schritt*2;};
_loescheprofil();
_g.setStroke(javafx.scene.paint.Color.DARKRED);
_g.setLineWidth(3);
_g.strokeLine(_x0,_y,_x1,_y);
_g.setLineWidth(1);
_g.setFill(javafx.scene.paint.Color.BLACK);
// Each tick's x is proportional; with width 780, the 50 km tick of 297.8 km falls at
// 60+660·50/297.8≈170.8.
for (double _d = 0; _d<=_strecke; _d = _d+_schritt) {
double _x = _x0+(_x1-_x0)*_d/_strecke;
_g.strokeLine(_x,_y-6,_x,_y+6);
_g.fillText(Common.NumberFormat(_d,1,1)+" km",_x-15,_y+22);
}
// The "norm" entry of the map from _latlon2loc is the six-character locator, e.g. JO51AA for 51.0,
// 10.0.
String _von = BA.ObjectToString(loc_service._latlon2loc(_vlatd,_vlond).Get((Object)("norm")));
String _zum = BA.ObjectToString(loc_service._latlon2loc(_zlatd,_zlond).Get((Object)("norm")));
_g.fillText(_von+String.format(" (%.4f, %.4f)",_vlatd,_vlond),_x0-40,_y-20);
_g.fillText(_zum+String.format(" (%.4f, %.4f)",_zlatd,_zlond),_x1-120,_y-20);
// The label is written after drawing, because _loescheprofil has just emptied it.
_lbl_chart.setText(_von+" - "+_zum+": "+Common.NumberFormat(_strecke,1,1)+" km, "+BA.NumberToString(_winkel)+"°");
return "";
}
public String  _loescheprofil() throws Exception{
_cvs.getGraphicsContext2D().clearRect(0,0,_cvs.getWidth(),_cvs.getHeight());
_lbl_chart.setText("");
return "";
}
}
