/*
 * Builds the four shared objects in a fixed order when main starts, before any page is created;
 * every page then reaches them through these static fields.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.BA;

/**
 * Code module shared by every page: the settings and session values, the request sent to the web
 * service, the service client and the control helpers.
 */
public class csistema {
public static cglobales _globales = null;
public static negoprosacwsjsonclass _wsjson = null;
public static negoprosacws _conexion = null;
public static ccontroles _controles = null;
/**
 * Calling this again replaces all four objects, which drops the session values held in _globales.
 */
public static String  _process_globals(BA _ba) throws Exception{
_globales = new cglobales();
_globales._initialize(_ba);
_wsjson = new negoprosacwsjsonclass();
_wsjson._initialize(_ba);
_conexion = new negoprosacws();
_conexion._initialize(_ba);
_controles = new ccontroles();
_controles._initialize(_ba);
return "";
}
}
