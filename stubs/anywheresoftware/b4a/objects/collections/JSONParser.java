// Stand-in for the B4A runtime's JSONParser and JSONGenerator, handing on to Android's org.json:
// objects become maps and arrays lists, and back.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public Map NextObject() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new Map(), toJava(new JSONObject(tokener)));
	}

	public List NextArray() throws JSONException {
		return AbsObjectWrapper.ConvertToWrapper(new List(), toJava(new JSONArray(tokener)));
	}

	private static Object toJava(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			java.util.Map<Object, Object> map = new LinkedHashMap<Object, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toJava(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			java.util.List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(toJava(array.get(i)));
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}

	public static class JSONGenerator {
		private JSONObject object;

		public void Initialize(Map map) {
			object = new JSONObject(map.getObject());
		}

		public String ToString() {
			return object.toString();
		}
	}
}
