/*
 * Holds the query options sent with a web-service request: where, group-by, having and order-by
 * clauses, a record count, a record range and a modifier. _tomap turns them into a map with
 * Spanish key names. _initialize has to run first, because it sets up the context and sets the
 * record count to -1; _class_globals on its own leaves the count at 0.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacwsjsonnpparametros extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	private static HashMap<String, Method> htSubs; 
	/**
	 * Creates the BA context once per instance and runs _class_globals on every call. _initialize
	 * then overrides part of what it set.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacwsjsonnpparametros");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", negoprosacwsjsonnpparametros.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * Sent unchanged under the key Modificador.
 */
public int _modifier = 0;
public String _where = "";
public String _groupby = "";
public String _having = "";
public String _orderby = "";
public int _recordcount = 0;
public String _recordrange = "";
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
/**
 * Runs inside innerInitialize before the rest of _initialize, so the 0 it gives _recordcount is
 * replaced by -1 right after.
 */
public String  _class_globals() throws Exception{
_modifier = 0;
_where = "";
_groupby = "";
_having = "";
_orderby = "";
_recordcount = 0;
_recordrange = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_modifier = 0;
_where = "";
_groupby = "";
_having = "";
_orderby = "";
// -1 means no limit on the number of records
_recordcount = -1;
_recordrange = "";
return "";
}
/**
 * Builds a new map on each call. The key strings are fixed here, accented NúmeroRegistros
 * included, so renaming a field does not change the key that is sent. The two int fields go in as
 * numbers, not text.
 */
public Map  _tomap() throws Exception{
Map _data = null;
_data = new Map();
_data.Initialize();
_data.Put((Object)("Modificador"),(Object)(_modifier));
_data.Put((Object)("Where"),(Object)(_where));
_data.Put((Object)("GroupBy"),(Object)(_groupby));
_data.Put((Object)("Having"),(Object)(_having));
_data.Put((Object)("OrderBy"),(Object)(_orderby));
_data.Put((Object)("NúmeroRegistros"),(Object)(_recordcount));
_data.Put((Object)("RangoRegistros"),(Object)(_recordrange));
return _data;
}
/**
 * No sub is dispatched by name. Every call records the sender and returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
