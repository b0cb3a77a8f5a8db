/*
 * Keeps a map of named request parameters in _entries, and _tomap copies it into a fresh map when
 * the request is built. _class_globals only creates the map object. _initialize must run before
 * any entry is put, because it is the step that initializes the map.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacwsjsonparametros extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacwsjsonparametros");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", negoprosacwsjsonparametros.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * A public map that callers fill directly. Its keys are read back as strings in _tomap.
 */
public Map _entries = null;
public dateutils _dateutils = null;
public garnerel.sac.restaurantes.main _main = null;
public garnerel.sac.restaurantes.csistema _csistema = null;
public garnerel.sac.restaurantes.starter _starter = null;
public garnerel.sac.restaurantes.whatsapp _whatsapp = null;
public garnerel.sac.restaurantes.b4xpages _b4xpages = null;
public garnerel.sac.restaurantes.b4xcollections _b4xcollections = null;
public garnerel.sac.restaurantes.base64encodedecodeimage _base64encodedecodeimage = null;
public garnerel.sac.restaurantes.httputils2service _httputils2service = null;
public garnerel.sac.restaurantes.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_entries = new Map();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// A Map created by new is not usable until Initialize is called, so Put before _initialize would
// fail.
_entries.Initialize();
return "";
}
// Copies every entry into a new map.
public Map  _tomap() throws Exception{
Map _data = null;
String _numparameterstring = "";
BA.IterableList group1;
int index1;
int groupLen1;
_data = new Map();
_data.Initialize();
// Keys() is taken once and the loop walks that list by index. With no entries the size is 0, the
// loop is skipped, and an empty initialized map is returned.
group1 = _entries.Keys();
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
// Each key is converted to a string, and that string is used both to read the value from _entries
// and as the key in the copy. The copy is a separate map, so later puts into _entries do not reach
// a map that was already returned.
_numparameterstring = BA.ObjectToString(group1.Get(index1));
_data.Put((Object)(_numparameterstring),_entries.Get((Object)(_numparameterstring)));
index1 = index1 + 1 ;
}
;
return _data;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
