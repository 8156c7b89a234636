// Stands in for the B4X localizer library class: texts by key from a key=text file in the assets;
// {1}, {2} ... in a text are replaced by the parameters.
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class localizator {
	private Map strings;

	public String _initialize(BA ba, String dir, String file) throws Exception {
		strings = File.ReadMap(dir, file);
		return "";
	}

	public String _localize(String key) {
		return String.valueOf(strings.GetDefault(key, key));
	}

	public String _localizeparams(String key, List params) {
		String s = _localize(key);
		for (int i = 0; i < params.getSize(); i++)
			s = s.replace("{" + (i + 1) + "}", String.valueOf(params.Get(i)));
		return s;
	}
}
