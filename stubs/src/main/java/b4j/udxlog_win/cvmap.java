// Stands in for the map library's custom view cvMap (SHELL, filled by the map issue).
package b4j.udxlog_win;

public class cvmap {
	public String _initialize(anywheresoftware.b4a.BA ba, Object callback, String eventName) { return ""; }
	public String _designercreateview(Object base, anywheresoftware.b4j.objects.LabelWrapper lbl, anywheresoftware.b4a.objects.collections.Map props) { return ""; }
	public comaputilities._tmaptilenumberoffset _lattotiley(double lat, byte zoom) { return null; }
	public comaputilities._tmaptilenumberoffset _lngtotilex(double lng, byte zoom) { return null; }
	public boolean _getofflinemode() { return false; }
	public boolean _getshowcenter() { return false; }
	public boolean _getshowcenterlatlng() { return false; }
	public boolean _getshowgrid() { return false; }
	public boolean _getshowscale() { return false; }
	public boolean _getshowzoom() { return false; }
	public byte _getofflinemode_multi() { return 0; }
	public int _getzoomlevel() { return 0; }
	public void _draw() { }
	public void _emptydb() { }
	public void _setcenterlatlng(comaputilities._tmaplatlng c) { }
	public void _setcompassdirection(double d) { }
	public void _setmap(comaputilities._tmap m) { }
	public void _setofflinemode(boolean b) { }
	public void _setofflinemode_multi(byte b) { }
	public void _setshowcenter(boolean b) { }
	public void _setshowcenterlatlng(boolean b) { }
	public void _setshowgrid(boolean b) { }
	public void _setshowscale(boolean b) { }
	public void _setshowzoom(boolean b) { }
	public void _setzoomlevel(int z) { }
}
