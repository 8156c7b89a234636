// Stands in for the B4J runtime: the JSON parser, handing on to org.json; objects become
// Map.MyMap and arrays java.util.List, as the callers cast them.
package anywheresoftware.b4j.objects.collections;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class JSONParser extends AbsObjectWrapper<JSONTokener> {
	public void Initialize(String text) {
		setObject(new JSONTokener(text));
	}

	public Map NextObject() {
		Map m = new Map();
		m.setObject((Map.MyMap) convert(getObject().nextValue()));
		return m;
	}

	public List NextArray() {
		List l = new List();
		l.setObject(toList((JSONArray) getObject().nextValue()));
		return l;
	}

	private static java.util.List<Object> toList(JSONArray a) {
		java.util.List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < a.length(); i++)
			l.add(convert(a.get(i)));
		return l;
	}

	private static Object convert(Object o) {
		if (o instanceof JSONObject) {
			Map.MyMap m = new Map.MyMap();
			JSONObject j = (JSONObject) o;
			for (String key : j.keySet())
				m.put(key, convert(j.get(key)));
			return m;
		}
		if (o instanceof JSONArray)
			return toList((JSONArray) o);
		return o == JSONObject.NULL ? null : o;
	}
}
