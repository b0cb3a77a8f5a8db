/*
 * Holds the header of a request, made of user, password and access type, and turns it into a Map
 * for JSON serialization. _loadcredentials fills the shared header in csistema._wsjson from the
 * stored user credentials. _tomap is used when the whole request is serialized.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacwsjsoncabecera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;

/**
 * The BA is created and the subs table loaded only once. class_globals runs each time and resets
 * all three fields before _initialize sets them again.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacwsjsoncabecera");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(ba)) {
        this.getClass().getMethod("_class_globals", garnerel.sac.restaurantes.negoprosacwsjsoncabecera.class).invoke(this, new Object[] {null});
    } else {
        ba.raiseEvent2(null, true, "class_globals", false);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public String _usuario = "";
public String _password = "";
public int _tipoacceso = 0;
public b4a.example.dateutils _dateutils = null;
public garnerel.sac.restaurantes.main _main = null;
public garnerel.sac.restaurantes.csistema _csistema = null;
public garnerel.sac.restaurantes.starter _starter = null;
public garnerel.sac.restaurantes.whatsapp _whatsapp = null;
public garnerel.sac.restaurantes.b4xpages _b4xpages = null;
public garnerel.sac.restaurantes.b4xcollections _b4xcollections = null;
public garnerel.sac.restaurantes.base64encodedecodeimage _base64encodedecodeimage = null;
public garnerel.sac.restaurantes.httputils2service _httputils2service = null;
public garnerel.sac.restaurantes.xuiviewsutils _xuiviewsutils = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Resets the shared request header and fills it with the stored user's credentials.
public String  _loadcredentials() throws Exception{
// This acts on the shared header in csistema._wsjson, not on this instance. Re-initializing it
// first resets _tipoacceso to 1 before the user and password are copied in.
garnerel.sac.restaurantes.csistema._wsjson._cabecera._initialize(ba);
garnerel.sac.restaurantes.csistema._wsjson._cabecera._usuario = garnerel.sac.restaurantes.csistema._globales._usu_usuario;
garnerel.sac.restaurantes.csistema._wsjson._cabecera._password = garnerel.sac.restaurantes.csistema._globales._usu_password;
return "";
}
public String  _class_globals() throws Exception{
_usuario = "";
_password = "";
_tipoacceso = 0;
return "";
}
/**
 * innerInitialize runs class_globals, which sets _tipoacceso to 0, and the next lines override it.
 * An initialized header therefore always starts with TipoAcceso 1 and empty credentials.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_usuario = "";
_password = "";
_tipoacceso = 1;
return "";
}
/**
 * Each call builds a new map with the keys Usuario, Password and TipoAcceso. TipoAcceso is stored
 * as an int, so it is serialized as a number.
 */
public anywheresoftware.b4a.objects.collections.Map  _tomap() throws Exception{
anywheresoftware.b4a.objects.collections.Map _jsoncabecera = null;
_jsoncabecera = new anywheresoftware.b4a.objects.collections.Map();
_jsoncabecera.Initialize();
_jsoncabecera.Put((Object)("Usuario"),(Object)(_usuario));
_jsoncabecera.Put((Object)("Password"),(Object)(_password));
_jsoncabecera.Put((Object)("TipoAcceso"),(Object)(_tipoacceso));
return _jsoncabecera;
}
}
