/*
 * A B4XPages page where the user types a table name and hands it, upper-cased, to the sales page.
 * On creation it loads its layout, sets the title, adds a logout item to the action bar, styles
 * the search field and disables Accept. Typing enables Accept only while the field holds text.
 * Enter or Accept stores the name on the sales page and navigates there, dropping earlier pages.
 * Leaving the page clears the field and disables Accept, so each visit starts empty.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pventasseleccionarmesa extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once from the first instance's class and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.pventasseleccionarmesa");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, giving the fields fresh wrappers before the page is
        // created.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", pventasseleccionarmesa.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public garnerel.sac.restaurantes.b4xfloattextfield _cbusquedaventasseleccionarmesa = null;
public anywheresoftware.b4a.objects.ButtonWrapper _caceptarventasseleccionarmesa = null;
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
public String  _b4xpage_appear() throws Exception{
// Focusing on each appearance lets the user type a table name straight away.
_cbusquedaventasseleccionarmesa._focus();
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
garnerel.sac.restaurantes.b4xpagesmanager._b4amenuitem _mi = null;
_root = _root1;
_root.LoadLayout("lVentasSeleccionarMesa",ba);
b4xpages._settitle(ba,this,"SELECCIONAR MESA");
// Logout entry shown as an icon in the action bar
_mi = b4xpages._addmenuitem(ba,this,"Cerrar sesión");
_mi.AddToBar = __c.True;
_mi.Bitmap = _xui.LoadBitmapResize(__c.File.getDirAssets(),"iconosalir.png",__c.DipToCurrent(64),__c.DipToCurrent(64),__c.True);
csistema._controles._setfieldstyle(_cbusquedaventasseleccionarmesa);
// Accept starts disabled because the field starts empty.
csistema._controles._setbuttonenabled(_caceptarventasseleccionarmesa,__c.False);
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Resetting here means a return visit never shows the previous table name or an enabled Accept.
_cbusquedaventasseleccionarmesa._settext("");
csistema._controles._setbuttonenabled(_caceptarventasseleccionarmesa,__c.False);
return "";
}
public String  _b4xpage_menuclick(String _tag) throws Exception{
// The tag is matched against the menu item text, so only "Cerrar sesión" does anything; any other
// tag falls through.
switch (BA.switchObjectToInt(_tag,"Cerrar sesión")) {
case 0: {
// Earlier pages are removed, so the user cannot go back into the sales flow after logging out.
b4xpages._showpageandremovepreviouspages(ba,"MainPage");
 break; }
}
;
return "";
}
public String  _caceptarventasseleccionarmesa_click() throws Exception{
garnerel.sac.restaurantes.pventas _vventas = null;
// The cast assumes the page registered as "PAGE_Ventas" is a pventas; any other type throws
// ClassCastException.
_vventas = (garnerel.sac.restaurantes.pventas)(b4xpages._getpage(ba,"PAGE_Ventas"));
// Hand the chosen table name to the sales page
_vventas._tablename = _cbusquedaventasseleccionarmesa._gettext().toUpperCase();
// The name is set before navigating, so the sales page already holds it, e.g. "mesa 3" arrives as
// "MESA 3".
b4xpages._showpageandremovepreviouspages(ba,"PAGE_Ventas");
return "";
}
public String  _cbusquedaventasseleccionarmesa_enterpressed() throws Exception{
// Enter only acts while Accept is enabled, so an empty name never reaches the sales page.
if (_caceptarventasseleccionarmesa.getEnabled()) { 
_caceptarventasseleccionarmesa_click();};
return "";
}
public String  _cbusquedaventasseleccionarmesa_textchanged(String _old,String _new) throws Exception{
// Accept is only available while a table name is typed
if (_cbusquedaventasseleccionarmesa._gettext().equals("")==__c.False) { 
csistema._controles._setbuttonenabled(_caceptarventasseleccionarmesa,__c.True);
 }else {
csistema._controles._setbuttonenabled(_caceptarventasseleccionarmesa,__c.False);
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_cbusquedaventasseleccionarmesa = new garnerel.sac.restaurantes.b4xfloattextfield();
_caceptarventasseleccionarmesa = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}

/**
 * Returns this so the caller can use the initialized page directly.
 */
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched here; every other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
