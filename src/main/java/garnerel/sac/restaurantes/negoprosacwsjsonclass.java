/*
 * Holds a whole request, made of a header, instructions, two parameter objects and a record, and
 * serializes it to a single JSON string. It can also wrap a JSON string in a SOAP envelope.
 * negoprosacws writes the _tojson output of the shared csistema._wsjson instance to its socket.
 * _class_globals only creates the child objects, so _initialize or _clear has to initialize them
 * before _tojson calls their _tomap.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacwsjsonclass extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;

/**
 * The BA is created once per instance and the subs table once per class. Running class_globals
 * here replaces the child objects with new, uninitialized ones.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacwsjsonclass");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(ba)) {
        this.getClass().getMethod("_class_globals", garnerel.sac.restaurantes.negoprosacwsjsonclass.class).invoke(this, new Object[] {null});
    } else {
        ba.raiseEvent2(null, true, "class_globals", false);
    }
}

public anywheresoftware.b4a.keywords.Common __c = null;
public garnerel.sac.restaurantes.negoprosacwsjsoncabecera _cabecera = null;
public garnerel.sac.restaurantes.negoprosacwsjsoninstrucciones _instrucciones = null;
public garnerel.sac.restaurantes.negoprosacwsjsonnpparametros _npparametros = null;
public garnerel.sac.restaurantes.negoprosacwsjsonparametros _parametros = null;
public Object _registro = null;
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
// Wraps the given JSON in a SOAP envelope; returns the envelope text and the SOAPAction header value.
public anywheresoftware.b4a.objects.collections.Map  _buildsoapenvelope(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
String _envelope = "";
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
// The markup is written with single quotes that are swapped below. For example, the JSON
// {"a":"x<y"} ends up as <JSon>{"a":"x&lt;y"}</JSon> inside the Ejecutar element.
_envelope = "<?xml version='1.0' encoding='utf-8'?>";
_envelope = _envelope+"<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>";
_envelope = _envelope+"<soap:Body>";
_envelope = _envelope+"<Ejecutar xmlns='https://soap-service.example/ws'>";
_envelope = _envelope+"<JSon>#NPJSon#</JSon>";
_envelope = _envelope+"</Ejecutar>";
_envelope = _envelope+"</soap:Body>";
_envelope = _envelope+"</soap:Envelope>";
// single quotes become double quotes before the JSON is inserted, so the JSON is left untouched
_envelope = _envelope.replace("'",anywheresoftware.b4a.keywords.Common.QUOTE);
// The JSON is inserted after the quote swap, so its own quotes are kept; its XML special
// characters are escaped.
_envelope = _envelope.replace("#NPJSon#",_json.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;"));
// The caller gets the finished XML under Envelope and the action URI under SOAPAction.
_result.Put((Object)("Envelope"),(Object)(_envelope));
_result.Put((Object)("SOAPAction"),(Object)("https://soap-service.example/ws/Ejecutar"));
return _result;
}
public String  _class_globals() throws Exception{
_cabecera = new garnerel.sac.restaurantes.negoprosacwsjsoncabecera();
_instrucciones = new garnerel.sac.restaurantes.negoprosacwsjsoninstrucciones();
_npparametros = new garnerel.sac.restaurantes.negoprosacwsjsonnpparametros();
_parametros = new garnerel.sac.restaurantes.negoprosacwsjsonparametros();
_registro = new Object();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_cabecera._initialize(ba);
_instrucciones._initialize(ba);
_npparametros._initialize(ba);
_parametros._initialize(ba);
// _registro starts as Null, so Registro is serialized as null until a caller assigns it.
_registro = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * The same child instances are re-initialized in place. For the header this empties Usuario and
 * Password and sets TipoAcceso back to 1, so _loadcredentials must run again after _clear.
 */
public String  _clear() throws Exception{
_cabecera._initialize(ba);
_instrucciones._initialize(ba);
_npparametros._initialize(ba);
_parametros._initialize(ba);
_registro = anywheresoftware.b4a.keywords.Common.Null;
return "";
}
/**
 * The top-level keys are Cabecera, Instrucciones, NPParametros, Parametros and Registro. getObject
 * unwraps each child map, so the generator nests them as JSON objects, for example
 * "Cabecera":{"Usuario":"u","Password":"p","TipoAcceso":1}.
 */
public String  _tojson() throws Exception{
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _json = null;
_result = new anywheresoftware.b4a.objects.collections.Map();
_result.Initialize();
_result.Put((Object)("Cabecera"),_cabecera._tomap().getObject());
_result.Put((Object)("Instrucciones"),_instrucciones._tomap().getObject());
_result.Put((Object)("NPParametros"),_npparametros._tomap().getObject());
_result.Put((Object)("Parametros"),_parametros._tomap().getObject());
_result.Put((Object)("Registro"),_registro);
_json = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_json.Initialize(_result);
return _json.ToString();
}
}
