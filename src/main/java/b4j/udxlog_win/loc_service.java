/*
 * Converts between Maidenhead grid locators and latitude/longitude, checks locator syntax, and
 * computes great-circle distance and bearing on a sphere of radius 6378.137 km. _searchloc turns a
 * reference string into a locator and coordinates by trying sources in a fixed order: the
 * BergePos.db table, then the mountain and GMA lists held by starter, then the string itself as a
 * locator. _setlocstatus ties these together. It reads the start and destination from the main
 * page and the setup page, and may wait for a remote reference lookup to finish. It then draws the
 * map line and the elevation profile, or clears both. Maps from _searchloc and _getdist use the
 * keys "lat" and "lon", but _loc2latlon writes "b" and "l", so callers copy values between the
 * two.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import java.util.Arrays;

/**
 * Every sub is static and shares the BA instance below for logging, exception state and event
 * dispatch.
 */
public class loc_service {
public static loc_service mostCurrent = new loc_service();
public static Class<?> getObject() {
    return loc_service.class;
}
/**
 * Runtime context of this module: catch blocks store their exception here so
 * Common.LastException(ba) can log it, and _setlocstatus resumes its state machine through it.
 */
public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.loc_service", null);

static {
    // Registers the subs of this class with ba for name-based event dispatch; the two extra events
    // are raised only when the runtime class is a ShellBA.
    ba.loadHtSubs(loc_service.class);
    if (ba.getClass().getName().endsWith("ShellBA")) {
        ba.raiseEvent2(null, true, "SHELL", false);
        ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.loc_service", ba);
    }
}

public static anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.objects.JFX _fx = null;
public static b4j.example.cssutils _cssutils = null;
public static b4j.example.dateutils _dateutils = null;
public static b4j.udxlog_win.main _main = null;
public static b4j.udxlog_win.servicemodul _servicemodul = null;
public static b4j.udxlog_win.dbutils _dbutils = null;
public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public static b4j.udxlog_win.comaputilities _comaputilities = null;
public static b4j.udxlog_win.dxcc_modul _dxcc_modul = null;
public static b4j.udxlog_win.eqsl_upload _eqsl_upload = null;
public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public static b4j.udxlog_win.gpx_modul _gpx_modul = null;
public static b4j.udxlog_win.gpx_service _gpx_service = null;
public static b4j.udxlog_win.karte _karte = null;
public static b4j.udxlog_win.logcheck _logcheck = null;
public static b4j.udxlog_win.merge_service _merge_service = null;
public static b4j.udxlog_win.setup _setup = null;
public static b4j.udxlog_win.starter _starter = null;
public static b4j.udxlog_win.b4xcollections _b4xcollections = null;
public static b4j.udxlog_win.b4xpages _b4xpages = null;
public static b4j.udxlog_win.httputils2service _httputils2service = null;
public static b4j.udxlog_win.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns true only for a six-character locator. Empty input returns false before the regex runs,
 * and any exception, such as one from a null argument, is logged and reported as false. IsMatch
 * needs the whole string to match, so "JN58TC" passes but "JN58TC12" and "JN58" fail.
 */
public static boolean  _chkloc(String _loc) throws Exception{
try {
if (_loc.equals("")) { 
return false;
 }
// a valid locator has six characters: two field letters, two digits, two subsquare letters
return Regex.IsMatch("[A-R]{2}[0-9]{2}[A-X]{2}",_loc.toUpperCase());
 } 
       catch (Exception e10) {
			ba.setLastException(e10);Common.LogImpl("892995593","Error bei ChkLoc",0);
Common.LogImpl("892995594",BA.ObjectToString(Common.LastException(ba)),0);
return false;
 }
}
// target of the "complete" event awaited in setLocStatus
public static void  _complete(boolean _r) throws Exception{
}
/**
 * Takes two maps holding "lat" and "lon" in degrees and returns "E", the distance in km with one
 * decimal, and "R", the initial bearing in whole degrees; it also writes both into the main page's
 * distance label. If either map is uninitialized or the maths throws, the label stays empty and
 * the map lacks any keys not yet set. Values may be numbers or numeric strings, because
 * BA.ObjectToNumber converts both.
 */
public static Map  _getdist(anywheresoftware.b4a.objects.collections.Map _from,anywheresoftware.b4a.objects.collections.Map _to) throws Exception{
double _e = 0;
double _w = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
double _dx = 0;
double _rd = 0;
double _fa = 0;
Common.LogImpl("892864513","getDist",0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Cleared first, so a skipped or failed calculation leaves the label empty instead of showing an
// earlier result.
_b4xpages._mainpage()._lbl_dist.setText("");
 if (_from.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _to.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
try {_rd = 6378.137;
// central angle between both points in radians
_e = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_from.Get((Object)("lat"))))*anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_to.Get((Object)("lat"))))+anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_from.Get((Object)("lat"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_to.Get((Object)("lat"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_from.Get((Object)("lon")))-BA.ObjectToNumber(_to.Get((Object)("lon")))));
// Arc length on a sphere with radius 6378.137 km. Two equator points 1° of longitude apart give e
// = 0.017453 rad and w ≈ 111.3 km.
_w = _e*_rd;
// NumberFormat groups thousands, so 1234.56 becomes "1,234.6"; for this reason readers of "E"
// strip commas before parsing.
_m.Put((Object)("E"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_w,(int) (1),(int) (1))));
_dx = 0;
_fa = 0;
_dx = 0;
// bearing from the first point towards the second, in radians
if (anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_to.Get((Object)("lon")))-BA.ObjectToNumber(_from.Get((Object)("lon"))))>=0) { 
// ACos only yields 0 to π, so the sign of the longitude difference picks the side: eastward keeps
// the angle and westward mirrors it. In the equator example the numerator is 0, so fa = acos(0) =
// π/2, which is 90°.
_fa = anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_to.Get((Object)("lat"))))-anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_from.Get((Object)("lat"))))*anywheresoftware.b4a.keywords.Common.Cos(_e))/(anywheresoftware.b4a.keywords.Common.Sin(_e)*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_from.Get((Object)("lat"))))));
 } else { 
// A target due west on the equator gives 2π − π/2, which is 270°.
_fa = 2*anywheresoftware.b4a.keywords.Common.PI-anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_to.Get((Object)("lat"))))-anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_from.Get((Object)("lat"))))*anywheresoftware.b4a.keywords.Common.Cos(_e))/(anywheresoftware.b4a.keywords.Common.Sin(_e)*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_from.Get((Object)("lat"))))));
 };
// Radians to degrees; NumberFormat with no fraction digits then rounds "R" to a whole number.
_dx = _fa*(180/anywheresoftware.b4a.keywords.Common.PI);
_dx = _dx*10/(double)10;
_m.Put((Object)("R"),(Object)(anywheresoftware.b4a.keywords.Common.NumberFormat(_dx,(int) (1),(int) (0))));
// For the equator example the label reads "111.3km, 90°".
_b4xpages._mainpage()._lbl_dist.setText(""+Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_w,(int) (1),(int) (1)))+"km, "+Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(_dx,(int) (1),(int) (0)))+"°");
 } 
       catch (Exception e13) {
			// A failure is only logged, and the partly filled map is still returned.
			ba.setLastException(e13);Common.LogImpl("892864547",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
if (true) return _m;
return null;
}
/**
 * Distance in km between two locators, each decoded to its subsquare centre by _loc2latlon. With
 * _a_int true the result is _servicemodul._abrunden(w) plus one. Otherwise it is w rounded to
 * whole km: 1234.6 formats as "1,235" and parses back as 1235. A locator shorter than six
 * characters counts as 0/0, and an exception leaves w at 0, so a number is returned either way.
 */
public static double  _getdistloc(String _loc1,String _loc2,boolean _a_int) throws Exception{
double _w = 0;
anywheresoftware.b4a.objects.collections.Map _from = null;
anywheresoftware.b4a.objects.collections.Map _to = null;
double _rd = 0;
double _e = 0;
Common.LogImpl("892798977","getDistLoc",0);
_from = new anywheresoftware.b4a.objects.collections.Map();
_to = new anywheresoftware.b4a.objects.collections.Map();
_w = 0;
try {_from.Initialize();
// Replaces the map initialized just above. _loc2latlon returns an initialized map in both of its
// branches, so the check below passes for any string that does not throw.
_from = _loc2latlon(_loc1);
_to.Initialize();
_to = _loc2latlon(_loc2);
if (_from.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _to.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_rd = 0;
_e = 0;
_rd = 6378.137;
_w = 0;
// The same spherical law of cosines as _getdist, but it reads the "b" (latitude) and "l"
// (longitude) keys that _loc2latlon writes.
_e = anywheresoftware.b4a.keywords.Common.ACos(anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_from.Get((Object)("b"))))*anywheresoftware.b4a.keywords.Common.SinD(BA.ObjectToNumber(_to.Get((Object)("b"))))+anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_from.Get((Object)("b"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_to.Get((Object)("b"))))*anywheresoftware.b4a.keywords.Common.CosD(BA.ObjectToNumber(_from.Get((Object)("l")))-BA.ObjectToNumber(_to.Get((Object)("l")))));
_w = _e*_rd;
 };
 } 
       catch (Exception e21) {
			ba.setLastException(e21);Common.LogImpl("892799008","getDistLoc Error",0);
Common.LogImpl("892799009",BA.ObjectToString(Common.LastException(ba)),0);
 };
if (_a_int==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return (double) (_servicemodul._abrunden(_w)+1);
 }else {
// Commas are removed because the grouping separators from NumberFormat would make
// Double.parseDouble throw.
if (true) return (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(_w,(int) (1),(int) (0)).replace(",","")));
 };
return 0;
}
/**
 * Encodes degrees into a locator by taking each integer part as the next character and scaling the
 * remainder for the next level: letters for 20°×10° fields, digits for squares, 24 letters for
 * subsquares, then another digit pair and letter pair. For lat 48.1 and lon 11.6, 191.6/20 = 9.58
 * and 138.1/10 = 13.81 give "JN". The remainders ×10 give "58", and 0.8×24 = 19.2 and 0.1×24 = 2.4
 * give "TC", so "norm" is "JN58TC".
 */
public static anywheresoftware.b4a.objects.collections.Map  _latlon2loc(double _lat,double _lon) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ret = null;
double _lon1 = 0;
double _lat1 = 0;
double _lon2 = 0;
double _lat2 = 0;
StringBuilderWrapper _sb = null;
_ret = new anywheresoftware.b4a.objects.collections.Map();
_ret.Initialize();
_lon1 = 0;
_lat1 = 0;
_lon2 = 0;
_lat2 = 0;
// Shifts longitude to 0..360 and latitude to 0..180, so the int casts below act as floor.
_lon1 = _lon+180;
_lat1 = _lat+90;
_sb = new StringBuilderWrapper();
_sb.Initialize();
// The tiny offset stops a value meant to sit exactly on a boundary from dropping just below it
// through rounding error and giving the previous character.
_lon2 = (_lon1/(double)20)+0.0000001;
_lat2 = (_lat1/(double)10)+0.0000001;
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_lon2)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_lat2))));
// Keeps only the fractional part, which is scaled by 10 for the square digits.
_lon1 = _lon2-anywheresoftware.b4a.keywords.Common.Floor(_lon2);
_lat1 = _lat2-anywheresoftware.b4a.keywords.Common.Floor(_lat2);
_lon2 = _lon1*10;
_lat2 = _lat1*10;
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_lon2)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_lat2))));
_lon1 = _lon2-anywheresoftware.b4a.keywords.Common.Floor(_lon2);
_lat1 = _lat2-anywheresoftware.b4a.keywords.Common.Floor(_lat2);
// The remaining fraction is split into 24 subsquares, written as letters A to X.
_lon2 = _lon1*24;
_lat2 = _lat1*24;
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_lon2)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_lat2))));
// "norm" holds the 6-character locator, "fine" the 10-character one
_ret.Put((Object)("norm"),(Object)(_sb.ToString()));
// Appends to the same builder, so "fine" extends "norm" by a digit pair (×10) and a letter pair
// (×24).
_lon1 = _lon2-anywheresoftware.b4a.keywords.Common.Floor(_lon2);
_lat1 = _lat2-anywheresoftware.b4a.keywords.Common.Floor(_lat2);
_lon2 = _lon1*10;
_lat2 = _lat1*10;
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_lon2)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (48+_lat2))));
_lon1 = _lon2-anywheresoftware.b4a.keywords.Common.Floor(_lon2);
_lat1 = _lat2-anywheresoftware.b4a.keywords.Common.Floor(_lat2);
_lon2 = _lon1*24;
_lat2 = _lat1*24;
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_lon2)))).Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_lat2))));
_ret.Put((Object)("fine"),(Object)(_sb.ToString()));
if (true) return _ret;
return null;
}
/**
 * Decodes the first six characters of a locator, in any case, to the centre of its subsquare and
 * returns it as "l" (longitude) and "b" (latitude); later characters are ignored. Each position is
 * found by scanning its allowed values, so an out-of-range character leaves that offset at 0
 * instead of failing. For "JN58TC": J=9 gives lon 0 and N=13 gives lat 40; 5 and 8 add 10° and 8°;
 * T adds 19/12+1/24 = 1.625 and C adds 2/24+1/48 ≈ 0.104. The result is l = 11.625 and b ≈ 48.104.
 */
public static anywheresoftware.b4a.objects.collections.Map  _loc2latlon(String _loc) throws Exception{
anywheresoftware.b4a.objects.collections.Map _ret = null;
String[] _kennungk = null;
int _i = 0;
double _lon = 0;
double _lat = 0;
double _lonmin = 0;
double _latmin = 0;
double _lonsec = 0;
double _latsec = 0;
_ret = new anywheresoftware.b4a.objects.collections.Map();
// Index 5 is the last one read, so six characters is the minimum; shorter input returns 0/0 from
// the else branch.
if (_loc.length()>=6) { 
_lon = 0;
_lat = 0;
_lonmin = 0;
_latmin = 0;
_lonsec = 0;
_latsec = 0;
_kennungk = new String[_loc.length()];
Arrays.fill(_kennungk,"");
{
final int step21 = 1;
final int limit21 = (int) (_loc.length()-1);
for (_i = (int) (0); (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21))) {
// One uppercase character per slot, so lowercase locators decode the same way.
_kennungk[_i] = _loc.toUpperCase().substring(_i,(int) (_i+1));
 }
};
{
final int step22 = 1;
final int limit22 = (int) (17);
for (_i = (int) (0); (step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22); _i = ((int)(0 + _i + step22))) {
if (_kennungk[(int) (0)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_i))))) { 
// Field letters A to R step 20° of longitude from −180.
_lon = -180+(_i*20);};
 }
};
{
final int step23 = 1;
final int limit23 = (int) (17);
for (_i = (int) (0); (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23))) {
if (_kennungk[(int) (1)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_i))))) { 
// Field letters step 10° of latitude from −90.
_lat = -90+(_i*10);};
 }
};
{
final int step24 = 1;
final int limit24 = (int) (9);
for (_i = (int) (0); (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24))) {
if (_kennungk[(int) (2)].equals(BA.NumberToString(_i))) { 
// A square spans 2° of longitude, so the digit is doubled; latitude squares span 1°.
_lonmin = _i*2;};
 }
};
{
final int step25 = 1;
final int limit25 = (int) (9);
for (_i = (int) (0); (step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25); _i = ((int)(0 + _i + step25))) {
if (_kennungk[(int) (3)].equals(BA.NumberToString(_i))) { 
_latmin = _i;};
 }
};
// subsquare letters, offset to the centre of the subsquare
{
final int step28 = 1;
final int limit28 = (int) (23);
for (_i = (int) (0); (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28))) {
if (_kennungk[(int) (4)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_i))))) { 
// Subsquares are 1/12° wide in longitude, and adding half of that, 1/24, moves to the centre.
_lonsec = (_i/(double)12)+((1/(double)24));};
 }
};
{
final int step29 = 1;
final int limit29 = (int) (23);
for (_i = (int) (0); (step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29); _i = ((int)(0 + _i + step29))) {
if (_kennungk[(int) (5)].equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65+_i))))) { 
// Subsquares are 1/24° high, and adding 1/48 moves to the centre.
_latsec = (_i/(double)24)+((1/(double)48));};
 }
};
_lon = _lon+_lonmin+_lonsec;
_lat = _lat+_latmin+_latsec;
_ret.Initialize();
_ret.Put((Object)("l"),(Object)(_lon));
_ret.Put((Object)("b"),(Object)(_lat));
if (true) return _ret;
 }else {
_ret.Initialize();
// Callers can read "l" and "b" without a check, so too-short input is computed as the point 0/0.
_ret.Put((Object)("l"),(Object)(0));
_ret.Put((Object)("b"),(Object)(0));
if (true) return _ret;
 };
return null;
}
public static String  _process_globals() throws Exception{
// The JavaFX helper referenced by _fx.
_fx = new anywheresoftware.b4j.objects.JFX();
return "";
}
/**
 * Resolves a reference, possibly several parts joined by ";", to "loc", "lat" and "lon", stopping
 * at the first hit. It tries the Berge table of BergePos.db, then the GMA list after widening the
 * parts with a matching mountain-list entry, then the string itself if _chkloc accepts it.
 * "FoundInDB" is true only for a database hit, the only path that also fills "cmt" and "ele". With
 * no hit the map holds just "FoundInDB" = false.
 */
public static anywheresoftware.b4a.objects.collections.Map  _searchloc(String _ref) throws Exception{
String[] _refa = null;
String _test = "";
String _tmpstr = "";
String _count = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
SQL _sql1 = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _m_b = null;
anywheresoftware.b4a.objects.collections.Map _m_gma = null;
Common.LogImpl("892667905","Searchloc",0);
_tmpstr = "";
_m = new anywheresoftware.b4a.objects.collections.Map();
_refa = new String[(int) (0)];
;
_test = _ref;
// ";" has no special meaning in a regex, so this is a plain split; input without ";" gives one
// part.
_refa = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_test);
_m.Initialize();
_m.Put((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.False));
if (anywheresoftware.b4a.keywords.Common.File.Exists(_starter._pfad_service,"BergePos.db")) { 
_sql1 = new SQL();
// The false argument means the file is not created; its existence was checked above.
_sql1.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
{
final int step20 = 1;
final int limit20 = (int) (_refa.length-1);
for (_i = (int) (0); (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i = ((int)(0 + _i + step20))) {
Common.LogImpl("892667923","Suche: "+BA.NumberToString(_i)+":"+_refa[_i].trim()+"-",0);
// Only parts for which _chk_ref returns a non-empty string are queried.
if ((_servicemodul._chk_ref(_refa[_i].trim())).equals("")==false) { 
// Single quotes are doubled so they stay inside the SQL literal. Because of GROUP BY, the single
// result is the row count of the first Lat/Lon group only, so the test below checks that this
// group has exactly one row.
_count = _sql1.ExecQuerySingleResult("SELECT COUNT(*) FROM Berge WHERE Berg LIKE '%"+_refa[_i].trim().replace("'","''")+"%' COLLATE NOCASE GROUP by Lat, Lon");
// no matching row gives no result at all
if (_count != null && (int) Double.parseDouble(_count)==1) { 
// The map from the same query supplies the values copied below; the first part to get here ends
// the loop.
_m_b = _dbutils._executemap_nolog(_sql1,"SELECT * FROM Berge WHERE Berg LIKE '%"+_refa[_i].trim().replace("'","''")+"%' COLLATE NOCASE GROUP by Lat, Lon",(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (_m_b.IsInitialized()) { 
Common.LogImpl("892667930","Referenz gefunden in der BergePos.db",0);
_m.Put((Object)("loc"),_m_b.Get((Object)("loc")));
_m.Put((Object)("lat"),_m_b.Get((Object)("lat")));
_m.Put((Object)("lon"),_m_b.Get((Object)("lon")));
_m.Put((Object)("cmt"),_m_b.Get((Object)("cmt")));
_m.Put((Object)("ele"),_m_b.Get((Object)("ele")));
_m.Put((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.True));
if (true) break;
 };
 };
 };
 }
};
// Closed after the loop, before the list-based fallbacks run.
_sql1.Close();
 };
if (_m.GetDefault((Object)("loc"),(Object)("")).equals((Object)(""))) { 
Common.LogImpl("892667945","mp loc leer",0);
{
final int step44 = 1;
final int limit44 = (int) (_starter._liste_berge.getSize()-1);
for (_i = (int) (0); (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44))) {
// Takes the first mountain-list entry that contains the reference, ignoring case; an entry equal
// to the reference is skipped.
if (BA.ObjectToString(_starter._liste_berge.Get(_i)).toLowerCase().contains(_ref.toLowerCase()) && _ref.toLowerCase().equals(BA.ObjectToString(_starter._liste_berge.Get(_i)).toLowerCase())==false) { 
_test = _test+";"+BA.ObjectToString(_starter._liste_berge.Get(_i));
// the entry of the mountain list ("reference;name") joins the parts looked up in the GMA list
_refa = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_test);
if (true) break;
 };
 }
};
{
final int step50 = 1;
final int limit50 = (int) (_refa.length-1);
for (_i = (int) (0); (step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50); _i = ((int)(0 + _i + step50))) {
// ContainsKey compares the exact, untrimmed part, unlike the trimmed parts used for the database
// search.
if (_starter._liste_gma.ContainsKey((Object)(_refa[_i]))) { 
Common.LogImpl("892667961","Locator aus GMA Liste, Lat/Lon Berechnet",0);
_tmpstr = BA.ObjectToString(_starter._liste_gma.Get((Object)(_refa[_i])));
_m_gma = new anywheresoftware.b4a.objects.collections.Map();
// The GMA list yields only a locator, so the coordinates are its subsquare centre and "cmt" and
// "ele" stay absent.
_m_gma = _loc2latlon(_tmpstr);
_m.Put((Object)("loc"),(Object)(_tmpstr));
_m.Put((Object)("lat"),_m_gma.Get((Object)("b")));
_m.Put((Object)("lon"),_m_gma.Get((Object)("l")));
if (true) break;
 };
 }
};
 };
if (_m.GetDefault((Object)("loc"),(Object)("")).equals((Object)(""))) { 
Common.LogImpl("892667974",_ref,0);
// A reference that is itself a valid locator is used as given, in its original case.
if (_chkloc(_ref)) { 
_m_gma = new anywheresoftware.b4a.objects.collections.Map();
_m_gma = _loc2latlon(_ref);
_m.Put((Object)("loc"),(Object)(_ref));
_m.Put((Object)("lat"),_m_gma.Get((Object)("b")));
_m.Put((Object)("lon"),_m_gma.Get((Object)("l")));
 };
 };
if (true) return _m;
return null;
}
/**
 * Starts the resumable state machine below. It may return at its wait and continue when "complete"
 * arrives, so the map and profile may not yet be updated when this method returns.
 */
public static void  _setlocstatus() throws Exception{
// parent is null here. Every parent member used below is static in loc_service, so Java resolves
// those accesses without dereferencing it.
ResumableSub_setLocStatus rsub = new ResumableSub_setLocStatus(null);
rsub.resume(ba, null);
}
/**
 * Each case of resume is one step: state names the next step, and catchState names the step that
 * receives an exception, with 0 meaning rethrow. Locals are fields so their values survive the
 * return at the wait.
 */
public static class ResumableSub_setLocStatus extends BA.ResumableSub {
public ResumableSub_setLocStatus(b4j.udxlog_win.loc_service parent) {
this.parent = parent;
}
b4j.udxlog_win.loc_service parent;
String _loczum = "";
/**
 * _m_v is the start point and _m_z the destination, both keyed "lat" and "lon"; _loczum, the
 * destination locator, decides between drawing and clearing.
 */
anywheresoftware.b4a.objects.collections.Map _m_v = null;
anywheresoftware.b4a.objects.collections.Map _m_z = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _tmpref = "";
boolean _r = false;
anywheresoftware.b4a.objects.collections.Map _maposm = null;
double _tmpdbl = 0;
b4j.udxlog_win.b4xset _pages = null;
anywheresoftware.b4a.objects.collections.List _pageslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

		switch (state) {
			case -1:
				return;

			case 0:
state = 1;
Common.LogImpl("892733441","SetLocStatus",0);
_loczum = "";
_m_v = new anywheresoftware.b4a.objects.collections.Map();
_m_z = new anywheresoftware.b4a.objects.collections.Map();
_loc = new anywheresoftware.b4a.objects.collections.Map();
_m = new anywheresoftware.b4a.objects.collections.Map();
_m_v.Initialize();
_m_z.Initialize();
_loc.Initialize();
Common.LogImpl("892733454","=>Pos Von",0);
if (true) break;

case 1:
state = 10;
// A start label longer than five characters is resolved as a reference; otherwise the start comes
// from the setup page.
if ((parent._b4xpages._mainpage()._lbl_vomberg.getText().equals("") == false) && (parent._b4xpages._mainpage()._lbl_vomberg.getText().length()>5)) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 10;
Common.LogImpl("892733456","von Pos aus GMA Locator Liste",0);
_m_v = parent._searchloc(parent._b4xpages._mainpage()._lbl_vomberg.getText());
 if (true) break;

case 5:
state = 6;
Common.LogImpl("892733460","von Pos aus Setup",0);
if (true) break;

case 6:
state = 9;
// Both setup fields must be filled. If either is empty, _m_v has no "lat", which reads as 0 later
// and skips the distance step.
if ((parent._main._setuppage._box_setup_lat.getText().equals("") == false) && (parent._main._setuppage._box_setup_lon.getText().equals("") == false)) { 
state = 8;
}if (true) break;

case 8:
state = 9;
// Stored as text; BA.ObjectToNumber converts it when _getdist and the drawing steps read it.
_m_v.Put((Object)("lat"),(Object)(parent._main._setuppage._box_setup_lat.getText()));
_m_v.Put((Object)("lon"),(Object)(parent._main._setuppage._box_setup_lon.getText()));
 if (true) break;

case 9:
state = 10;
;
 if (true) break;

case 10:
state = 11;
Common.LogImpl("892733472","=>Pos Zum",0);
if (true) break;

case 11:
state = 22;
// The destination label wins over the locator field, which is used only if the label is too short
// and the field has at least six characters. If neither applies, _loczum stays empty and the flow
// ends by clearing the map and the profile.
if ((parent._b4xpages._mainpage()._lbl_zumberg.getText().equals("") == false) && (parent._b4xpages._mainpage()._lbl_zumberg.getText().length()>5)) { 
state = 13;
}else {
if (parent._b4xpages._mainpage()._lbl_locator_in.getText().length()>=6) { 
state = 21;
}}
if (true) break;

case 13:
state = 14;
_m_z = parent._searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
 if (true) break;

case 14:
state = 19;
// Only a database hit carries "cmt", so this branch just logs where the coordinates came from.
if (_m_z.ContainsKey((Object)("cmt"))) { 
state = 16;
}if (true) break;

case 16:
state = 19;
Common.LogImpl("892733478",", nach Pos mit Lat/Lon aus BergePos.db",0);
 if (true) break;

case 19:
state = 22;
;
 if (true) break;

case 21:
state = 22;
Common.LogImpl("892733481",", nach Pos aus Locator Feld",0);
_loczum = parent._b4xpages._mainpage()._lbl_locator_in.getText();
// Decoded to the subsquare centre, then copied from "b" and "l" into the "lat" and "lon" keys that
// _getdist expects.
_m = parent._loc2latlon(_loczum);
_m_z.Put((Object)("lat"),_m.Get((Object)("b")));
_m_z.Put((Object)("lon"),_m.Get((Object)("l")));
 if (true) break;

case 22:
state = 23;
;
Common.LogImpl("892733489","locZum:"+Common.SmartStringFormatter("",_loczum)+"-",0);
Common.LogImpl("892733490","m_z: "+Common.SmartStringFormatter("",_m_z.getObject())+"",0);
if (true) break;

case 23:
state = 26;
// Any destination not found in BergePos.db, including one resolved from the GMA list or as a plain
// locator, triggers the external lookup, as long as the label holds a reference.
if (_m_z.GetDefault((Object)("FoundInDB"),(Object)(anywheresoftware.b4a.keywords.Common.False)).equals((Object)(anywheresoftware.b4a.keywords.Common.False)) && (parent._b4xpages._mainpage()._lbl_zumberg.getText().equals("") == false) && (parent._b4xpages._mainpage()._lbl_zumberg.getText().length()>5)) { 
state = 25;
}if (true) break;

case 25:
state = 26;
Common.LogImpl("892733493","bis jetzt nix gefunden, Abfrage bei GMA und Write in DB",0);
_tmpref = parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText());
// Resumes this object when _singlereftodb raises "complete". The return below hands back control,
// and resume continues at case 61 with the Boolean in result[0].
Common.WaitFor("complete", ba, this, parent._get_gma_refs._singlereftodb(_tmpref));
this.state = 61;
return;
case 61:
this.state = 26;
_r = (Boolean) result[0];
;
// Searched again, so a reference stored by the lookup can now be found.
_m_z = parent._searchloc(parent._b4xpages._mainpage()._lbl_zumberg.getText());
_loczum = BA.ObjectToString(_m_z.Get((Object)("loc")));
Common.LogImpl("892733498","Locator gefunden: "+Common.SmartStringFormatter("",_loczum)+"",0);
 if (true) break;

case 26:
state = 27;
Common.LogImpl("892733500","-----------------------------",0);
parent._b4xpages._mainpage()._lbl_dist.setText("");
 if (true) break;

case 27:
state = 60;
// _chkloc matches whole strings, so only six-character locators reach the drawing steps; a longer
// locator from the field leads to clearing.
if ((_loczum.equals("") == false) && (parent._chkloc(_loczum))) { 
state = 29;
}else {
state = 59;
}if (true) break;

case 29:
state = 30;
 if (true) break;

case 30:
state = 57;
// Steps 30 to 54 run with catchState 56, so an exception while measuring or drawing is logged
// instead of ending the sub.
this.catchState = 56;
this.state = 32;
if (true) break;

case 32:
state = 33;
this.catchState = 56;
 if (true) break;

case 33:
state = 54;
// A missing start latitude defaults to 0, so there is no distance, line or profile; a start
// exactly on the equator is skipped the same way.
if (0.0!=BA.ObjectToNumber(_m_v.GetDefault((Object)("lat"),(Object)(0)))) { 
state = 35;
}if (true) break;

case 35:
state = 36;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// If _getdist fails, "E" and "R" are missing and later steps read null for them.
_m = parent._getdist(_m_v,_m_z);
if (true) break;

case 36:
state = 53;
if (parent._b4xpages._mainpage()._view_karte.getChecked()) { 
state = 38;
}if (true) break;

case 38:
state = 39;
_maposm = new anywheresoftware.b4a.objects.collections.Map();
_maposm.Initialize();
_tmpdbl = 0;
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
_maposm.Put((Object)("LatVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
_maposm.Put((Object)("LonVon"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
_maposm.Put((Object)("LatZum"),(Object)(_tmpdbl));
_tmpdbl = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
_maposm.Put((Object)("LonZum"),(Object)(_tmpdbl));
// The line label combines the destination label and the distance, for example "Home nach <label>,
// 111.3km".
_maposm.Put((Object)("NameLine"),(Object)("Home nach "+Common.SmartStringFormatter("",parent._b4xpages._mainpage()._lbl_zumberg.getText())+", "+Common.SmartStringFormatter("",_m.Get((Object)("E")))+"km"));
_maposm.Put((Object)("NameVon"),(Object)("Ich"));
_maposm.Put((Object)("NameZum"),(Object)(parent._servicemodul._ext_gma_ref(parent._b4xpages._mainpage()._lbl_zumberg.getText())));
_maposm.Put((Object)("Entfernung"),_m.Get((Object)("E")));
_maposm.Put((Object)("Band"),(Object)(parent._servicemodul._qrg_band_to_band()));
parent._main._page_osm_karte._zeichne_karte_line(_maposm);
 if (true) break;

case 39:
state = 52;
if (parent._b4xpages._mainpage()._view_profil.getChecked()) { 
state = 41;
}if (true) break;

case 41:
state = 42;
Common.LogImpl("892733542","Zeichne Höhenprofil",0);
parent._main._page_streckenprofil._vlatd = BA.ObjectToNumber(_m_v.Get((Object)("lat")));
parent._main._page_streckenprofil._vlond = BA.ObjectToNumber(_m_v.Get((Object)("lon")));
parent._main._page_streckenprofil._zlatd = BA.ObjectToNumber(_m_z.Get((Object)("lat")));
parent._main._page_streckenprofil._zlond = BA.ObjectToNumber(_m_z.Get((Object)("lon")));
// Grouping commas are removed first, so "1,234.5" becomes 1234.5.
parent._main._page_streckenprofil._strecke = BA.ObjectToNumber(BA.ObjectToString(_m.Get((Object)("E"))).replace(",",""));
// Bearing text such as "90" becomes the int 90.
parent._main._page_streckenprofil._winkel = (int) (BA.ObjectToNumber(_m.Get((Object)("R"))));
_pages = new b4j.udxlog_win.b4xset();
_pages = parent._b4xpages._getmanager()._mstackofpageids;
_pageslist = new anywheresoftware.b4a.objects.collections.List();
_pageslist.Initialize2(_pages._aslist());
 if (true) break;

case 42:
state = 47;
// If "streckenprofil" is not among the page ids on the manager's stack, the page is shown first.
if (_pageslist.IndexOf((Object)("streckenprofil"))<0) { 
state = 44;
}if (true) break;

case 44:
state = 47;
parent._b4xpages._showpage("StreckenProfil");
 if (true) break;

case 47:
state = 48;
;
if (true) break;

case 48:
state = 51;
// Drawing is skipped while the chart label reads exactly "Lade Daten....".
if (parent._main._page_streckenprofil._lbl_chart.getText().equals("Lade Daten....")==false) { 
state = 50;
}if (true) break;

case 50:
state = 51;
Common.LogImpl("892733562","Zeichne",0);
parent._main._page_streckenprofil._zeichneprofil();
 if (true) break;

case 51:
state = 52;
;
 if (true) break;

case 52:
state = 53;
;
 if (true) break;

case 53:
state = 54;
;
 if (true) break;

case 54:
state = 57;
;
 if (true) break;

case 56:
state = 57;
this.catchState = 0;
// Exceptions from steps 30 to 54 end up here; they are logged and the flow goes on to the end
// state.
Common.LogImpl("892733569",BA.ObjectToString(Common.LastException(ba)),0);
 if (true) break;

case 57:
state = 60;
this.catchState = 0;
;
 if (true) break;

case 59:
state = 60;
// With no usable destination locator, both the map line and the profile are cleared.
parent._main._page_osm_karte._loesche_karte();
parent._main._page_streckenprofil._loescheprofil();
 if (true) break;

case 60:
state = -1;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // catchState 0 means the failing step was outside the guarded range, so the exception
            // goes to the caller; otherwise the loop continues at the catch step.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
