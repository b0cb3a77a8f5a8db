/*
 * Shows a settings page where the user edits the web-service host and port. When the page is
 * created, it loads the lConfiguracion layout, adds an Aceptar menu item, fills empty global
 * settings with their defaults and shows the values in two text fields. Choosing Aceptar copies
 * the field text back to the globals in csistema._globales, saves both values in the preference
 * store under ServicesHost and Puerto, and closes the page.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pconfiguracion extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.pconfiguracion");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", pconfiguracion.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _page = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * The host and port text fields. They are styled and filled only after the layout is loaded.
 */
public garnerel.sac.restaurantes.b4xfloattextfield _cserviceshostconfiguracion = null;
public garnerel.sac.restaurantes.b4xfloattextfield _cpuertoconfiguracion = null;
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
 * Creates the page and field wrappers empty. Nothing uses them until _b4xpage_created has loaded
 * the layout.
 */
public String  _class_globals() throws Exception{
_page = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_cserviceshostconfiguracion = new garnerel.sac.restaurantes.b4xfloattextfield();
_cpuertoconfiguracion = new garnerel.sac.restaurantes.b4xfloattextfield();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root) throws Exception{
garnerel.sac.restaurantes.b4xpagesmanager._b4amenuitem _btnaceptar = null;
// The root view is kept as _page and the layout is loaded before anything else, because the steps
// that follow style and fill the fields from that layout.
_page = _root;
_page.LoadLayout("lConfiguracion",ba);
garnerel.sac.restaurantes.b4xpages._settitle(ba,this,"Configuración");
// The title "Aceptar" also serves as the tag that _b4xpage_menuclick matches, so the two strings
// have to stay equal.
_btnaceptar = garnerel.sac.restaurantes.b4xpages._addmenuitem(ba,this,"Aceptar");
_btnaceptar.AddToBar = Common.True;
// The icon is loaded scaled to 64 by 64 dip. The final True keeps its aspect ratio.
_btnaceptar.Bitmap = _xui.LoadBitmapResize(File.getDirAssets(),"iconoaceptar.png",Common.DipToCurrent(64),Common.DipToCurrent(64),Common.True);
garnerel.sac.restaurantes.csistema._controles._setfieldstyle(_cserviceshostconfiguracion);
garnerel.sac.restaurantes.csistema._controles._setfieldstyle(_cpuertoconfiguracion);
// Fall back to the default host and port when none has been set.
if ((garnerel.sac.restaurantes.csistema._globales._cfg_serviceshost).equals("")) { 
garnerel.sac.restaurantes.csistema._globales._cfg_serviceshost = garnerel.sac.restaurantes.csistema._globales._cfg_serviceshostdefecto;};
if ((garnerel.sac.restaurantes.csistema._globales._cfg_puerto).equals("")) { 
garnerel.sac.restaurantes.csistema._globales._cfg_puerto = garnerel.sac.restaurantes.csistema._globales._cfg_puertodefecto;};
// The fields show the values after the fallback, so an unset host appears as the default host.
_cserviceshostconfiguracion._settext(garnerel.sac.restaurantes.csistema._globales._cfg_serviceshost);
_cpuertoconfiguracion._settext(garnerel.sac.restaurantes.csistema._globales._cfg_puerto);
return "";
}
/**
 * Only the Aceptar tag is handled. Any other tag matches no case and nothing changes.
 */
public String  _b4xpage_menuclick(String _tag) throws Exception{
preferenceactivity.PreferenceManager _sph = null;
switch (BA.switchObjectToInt(_tag,"Aceptar")) {
case 0: {
// The globals are updated before saving, so the values written to preferences are the same ones
// the globals now hold.
garnerel.sac.restaurantes.csistema._globales._cfg_serviceshost = _cserviceshostconfiguracion._gettext();
garnerel.sac.restaurantes.csistema._globales._cfg_puerto = _cpuertoconfiguracion._gettext();
// Persist the new connection settings.
_sph = new preferenceactivity.PreferenceManager();
// A later read of the preferences has to use these exact key names to get the values back.
_sph.SetString("ServicesHost",garnerel.sac.restaurantes.csistema._globales._cfg_serviceshost);
_sph.SetString("Puerto",garnerel.sac.restaurantes.csistema._globales._cfg_puerto);
// The page closes only after both values are stored.
garnerel.sac.restaurantes.b4xpages._closepage(ba,this);
 break; }
}
;
return "";
}
/**
 * Returns the instance itself rather than an empty string.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Only B4XPAGE_CREATED is dispatched by name here, and its first argument is cast to the root
 * view. Any other name, menu clicks included, returns SubNotFound from this method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
