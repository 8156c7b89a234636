// Stands in for the B4X library class HttpJob (SHELL, filled by the HTTP issue).
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class httpjob {
	public boolean _success;
	public String _errormessage = "";

	public static class _multipartfiledata {
		public String Dir, FileName, KeyName, ContentType;
		public void Initialize() { }
	}

	public static class _httprequest {
		public void setTimeout(int ms) { }
	}

	public String _initialize(BA ba, String name, Object target) { return ""; }
	public String _download(String url) { return ""; }
	public String _postmultipart(String url, Map fields, List files) { return ""; }
	public _httprequest _getrequest() { return new _httprequest(); }
	public String _getstring() { return ""; }
	public String _release() { return ""; }
}
