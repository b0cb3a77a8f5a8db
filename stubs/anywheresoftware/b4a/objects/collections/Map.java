// Stand-in for the B4A runtime's Map: a map that keeps its keys in insertion order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() {
		setObject(new LinkedHashMap<Object, Object>());
	}

	public Object Put(Object key, Object value) {
		return getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public BA.IterableList Keys() {
		final Object[] keys = getObject().keySet().toArray();
		return new BA.IterableList() {
			public int getSize() {
				return keys.length;
			}

			public Object Get(int index) {
				return keys[index];
			}
		};
	}
}
