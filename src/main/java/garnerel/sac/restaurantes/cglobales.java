/*
 * Holds the session as public fields that the pages read and write directly. Fields are never
 * copied out. csistema keeps the one shared instance, so a change made on one page is seen by all.
 * Host and port start empty, and the two default fields hold the values written to preferences on
 * a first start.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Settings and session values: the service host and port with their defaults, the logged-in user,
 * the work branch and the classifications to show.
 */
public class cglobales extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.cglobales");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * The host and port in use, read from preferences. StartTest shows that an empty saved host comes
 * back as the default.
 */
public String _cfg_serviceshost = "";
public String _cfg_puerto = "";
public String _cfg_serviceshostdefecto = "";
public String _cfg_puertodefecto = "";
/**
 * The service checks these credentials on every request. OrderTest changes _usu_password to make
 * the next request fail, and ServiceTest copies them into the request header with
 * _loadcredentials.
 */
public String _usu_usuario = "";
public String _usu_password = "";
public String _usu_nombre = "";
public String _suc_codigo = "";
public String _suc_nombre = "";
public List _sis_clasificaciones = null;
public String  _class_globals() throws Exception{
_cfg_serviceshost = "";
_cfg_puerto = "";
// The web service on this machine.
_cfg_serviceshostdefecto = "127.0.0.1";
// Kept as text because it is saved in preferences as text; StartTest expects the string "8590"
// there.
_cfg_puertodefecto = "8590";
_usu_usuario = "";
_usu_password = "";
_usu_nombre = "";
_suc_codigo = "";
_suc_nombre = "";
// A new List is not usable until Initialize runs, which _initialize does right after this method,
// so _initialize must run before the pages fill the list.
_sis_clasificaciones = new List();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_sis_clasificaciones.Initialize();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
