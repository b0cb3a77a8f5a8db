/*
 * Carries the outcome of a web-service call: a success flag, a message and a payload of any type.
 * It has no behavior of its own beyond _initialize. That method resets the object to not
 * successful, an empty message and null data.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacwsjsonresult extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacwsjsonresult");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", negoprosacwsjsonresult.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public boolean _success = false;
public String _message = "";
/**
 * Typed Object, so a reader has to cast it to the type it expects and check it for null first.
 */
public Object _data = null;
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
 * Puts a plain new Object in _data, but _initialize replaces it with Null right after. An
 * initialized result therefore starts with null data, not an empty object.
 */
public String  _class_globals() throws Exception{
_success = false;
_message = "";
_data = new Object();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_success = Common.False;
_message = "";
_data = Common.Null;
return "";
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
