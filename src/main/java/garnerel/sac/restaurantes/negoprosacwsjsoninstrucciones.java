/*
 * Builds the routing header of a JSON web-service request. It holds numeric instruction codes and,
 * given one, writes the matching module, class, subclass and function names into the shared
 * instruction object kept under csistema._wsjson. _class_globals assigns the codes,
 * _configurerequest re-initializes the shared object and fills it according to the code, and
 * _tomap turns a route into a map with fixed keys. Each call to _configurerequest replaces the
 * route left by the previous call, because that object is shared.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacwsjsoninstrucciones extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	/**
	 * Static, so all instances share it: the first instance to initialize loads the method table,
	 * and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs; 
	/**
	 * Creates the BA context only once per instance. It then runs _class_globals on every call, by
	 * reflection in shell mode and otherwise through raiseEvent2, so the instruction codes are
	 * assigned again each time.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacwsjsoninstrucciones");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", negoprosacwsjsoninstrucciones.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public String _modulo = "";
public String _clase = "";
public String _subclase1 = "";
public String _subclase2 = "";
public String _subclase3 = "";
public String _funcion = "";
/**
 * Codes 0 and 1 are general calls, and codes 100 to 107 are queries. Only their values matter,
 * because _configurerequest matches on them.
 */
public int _ins_getacceso = 0;
public int _ins_getwhatsappmensaje = 0;
public int _ins_getsucursal = 0;
public int _ins_getinventario = 0;
public int _ins_getarticulo = 0;
public int _ins_getseries = 0;
public int _ins_getclientes = 0;
public int _ins_getclasificaciones = 0;
public int _ins_getarticulos = 0;
/**
 * These three codes are kept as strings. _configurerequest parses them back to int before
 * matching.
 */
public String _ins_adddocumentopvta = "";
public String _ins_getdocumentosventas = "";
public String _ins_addcomanda = "";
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
 * Sets the starting values. Changing one of these numbers changes which code selects which route
 * in _configurerequest.
 */
public String  _class_globals() throws Exception{
_modulo = "";
_clase = "";
_subclase1 = "";
_subclase2 = "";
_subclase3 = "";
_funcion = "";
_ins_getacceso = 0;
_ins_getwhatsappmensaje = 1;
_ins_getsucursal = 100;
_ins_getinventario = 102;
_ins_getarticulo = 103;
_ins_getseries = 104;
_ins_getclientes = 105;
_ins_getclasificaciones = 106;
_ins_getarticulos = 107;
// NumberToString(200) gives "200", which Double.parseDouble later turns back into 200.0 and then
// the int 200.
_ins_adddocumentopvta = BA.NumberToString(200);
_ins_getdocumentosventas = BA.NumberToString(201);
_ins_addcomanda = BA.NumberToString(202);
return "";
}
// Resets the shared request instruction and fills in the service route for the given instruction code.
public String  _configurerequest(int _ins) throws Exception{
// Re-initializing the shared object before the switch stops route fields from an earlier request
// from surviving into this one. For example, after code 100 sets Modulo to Generales, a later code
// 0 sets only Funcion.
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._initialize(ba);
// switchObjectToInt returns the position of _ins in the list that follows, so the case numbers are
// positions, not codes. Code 103 is fifth in the list and gives case 4. "201" parses to 201.0, is
// cast to 201 and gives case 10. A code that matches nothing gives -1, no case runs, and the
// object keeps whatever the re-initialization left.
switch (BA.switchObjectToInt(_ins,_ins_getacceso,_ins_getwhatsappmensaje,_ins_getsucursal,_ins_getinventario,_ins_getarticulo,_ins_getseries,_ins_getclientes,_ins_getclasificaciones,_ins_getarticulos,(int)(Double.parseDouble(_ins_adddocumentopvta)),(int)(Double.parseDouble(_ins_getdocumentosventas)),(int)(Double.parseDouble(_ins_addcomanda)))) {
// Codes 0 and 1 set only the function name, so their module and class fields stay empty.
case 0: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "GetAccess";
 break; }
case 1: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "GetWhatsappMensaje";
 break; }
case 2: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Generales";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Sucursales";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Registro";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecord";
 break; }
// Codes 102 and 103 share a module and class. They differ only by subclass and function: Colección
// with FillRecordsForFindRecord, against Registro with FillRecord.
case 3: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Inventarios";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Artículos";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Colección";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecordsForFindRecord";
 break; }
case 4: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Inventarios";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Artículos";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Registro";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecord";
 break; }
case 5: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Inventarios";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Series";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Colección";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecordsForFindRecord";
 break; }
case 6: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Ventas";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Clientes";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Colección";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecords";
 break; }
case 7: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Inventarios";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Clasificaciones";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Colección";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecords";
 break; }
case 8: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Inventarios";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Artículos";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Colección";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecords";
 break; }
case 9: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "PuntoDeVentas";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Documentos";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Registro";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "AddRecord";
 break; }
case 10: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._modulo = "Ventas";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._clase = "Documentos";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._subclase1 = "Colección";
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "FillRecords";
 break; }
// Code 202 also sets only the function name.
case 11: {
garnerel.sac.restaurantes.csistema._wsjson._instrucciones._funcion = "GuardarComanda";
 break; }
}
;
return "";
}
/**
 * innerInitialize sets the codes through _class_globals, and then this method clears only the six
 * route strings.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_modulo = "";
_clase = "";
_subclase1 = "";
_subclase2 = "";
_subclase3 = "";
_funcion = "";
return "";
}
/**
 * Builds a new map on each call under the keys Modulo, Clase, SubClase1, SubClase2, SubClase3 and
 * Funcion. None of the routes in _configurerequest assigns SubClase2 or SubClase3.
 */
public Map  _tomap() throws Exception{
Map _data = null;
_data = new Map();
_data.Initialize();
_data.Put((Object)("Modulo"),(Object)(_modulo));
_data.Put((Object)("Clase"),(Object)(_clase));
_data.Put((Object)("SubClase1"),(Object)(_subclase1));
_data.Put((Object)("SubClase2"),(Object)(_subclase2));
_data.Put((Object)("SubClase3"),(Object)(_subclase3));
_data.Put((Object)("Funcion"),(Object)(_funcion));
return _data;
}
/**
 * No sub is dispatched by name here. Every call records the sender and returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
