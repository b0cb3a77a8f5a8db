/*
 * Runs the app's login page. It lays out and styles the user, password, progress and enter
 * controls, loads the service host and port from preferences, and enables the enter button only
 * while host, port, user and password are all non-empty. Pressing the button, or Enter in the
 * password field while the button is enabled, starts a resumable sub that sends three requests in
 * order through the shared _sistema object: access with the typed credentials, then the branch
 * named in the access reply, then the classifications list. Each reply fills _sistema._globales
 * before the next request. A failure hides the progress bar, re-enables the button and shows a
 * dialog, while full success opens PAGE_VentasSeleccionarMesa.
 */
package garnerel.sac.restaurantes;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ProgressBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the sub table is loaded once and then shared by every instance of this page
	 * class.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Creates this instance's BA only on the first call. It then runs _class_globals, directly by
	 * reflection in shell mode and otherwise through the event system, so the view wrappers exist
	 * before the layout is loaded.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.b4xmainpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Each case in the state machine is a step of the login flow. A step that waits sets the state
	 * it will return to, calls Sleep or WaitFor and returns. The framework later calls resume
	 * again with the awaited values in result, and states 25 to 32 are these re-entry points.
	 */
	public static class ResumableSub_cIngresarMainPage_Click extends BA.ResumableSub {
		public ResumableSub_cIngresarMainPage_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		negoprosacwsjsonresult _resultado = null;
		Object _messagebox = null;
		int _result = 0;
		JSONParser _parserregistro = null;
		Map _datos = null;

		// Login flow: access check, then branch lookup, then classifications, then open the tables page.
		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						// Disabling the button here blocks a second login run while requests are
						// pending. Only the failure branches turn it back on.
						parent._cprogresomainpage.setVisible(parent.__c.True);
						parent._sistema._controles._setbuttonenabled(parent._cingresarmainpage,parent.__c.False);
						// Sleep(0) yields once so the progress bar and disabled button are drawn
						// before the request is built in state 25.
						parent.__c.Sleep(ba,this,0);
						this.state = 25;
						return;
					case 1:
						this.state = 24;
						// Login goes on only when the access reply succeeded and carried a
						// non-empty data string. Otherwise the server's message is shown.
						if (_resultado._success==parent.__c.True && _resultado._data.equals("")==parent.__c.False) {
							this.state = 5;
						} else {
							this.state = 3;
						}
						break;
					case 3:
						this.state = 24;
						parent._cprogresomainpage.setVisible(parent.__c.False);
						parent._sistema._controles._setbuttonenabled(parent._cingresarmainpage,parent.__c.True);
						_messagebox = (Object)(parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence(_resultado._message), BA.ObjectToCharSequence("Error inesperado")));
						parent.__c.WaitFor("msgbox_result", ba, this, _messagebox);
						this.state = 27;
						return;
					case 5:
						this.state = 6;
						_parserregistro = new JSONParser();
						_parserregistro.Initialize(BA.ObjectToString(_resultado._data));
						_datos = _parserregistro.NextObject();
						// The credentials are kept upper-cased, the same form that state 25 sent,
						// so later requests built with _loadcredentials match the accepted login.
						parent._sistema._globales._usu_usuario = parent._cusuariomainpage._gettext().toUpperCase();
						parent._sistema._globales._usu_password = parent._cpasswordmainpage._gettext().toUpperCase();
						parent._sistema._globales._usu_nombre = BA.ObjectToString(_datos.Get((Object)("Nombre")));
						break;
					case 6:
						this.state = 23;
						// A missing key (null) and an empty string are both treated as having no
						// assigned branch.
						if (_datos.Get((Object)("Sucursal"))!=null && _datos.Get((Object)("Sucursal")).equals((Object)(""))==parent.__c.False) {
							this.state = 10;
						} else {
							this.state = 8;
						}
						break;
					case 8:
						this.state = 23;
						parent._cprogresomainpage.setVisible(parent.__c.False);
						parent._sistema._controles._setbuttonenabled(parent._cingresarmainpage,parent.__c.True);
						_messagebox = (Object)(parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("No tienes una sucursal de trabajo asignada."), BA.ObjectToCharSequence("Error inesperado")));
						parent.__c.WaitFor("msgbox_result", ba, this, _messagebox);
						// When the dialog closes, state 28 sets the state and returns instead of
						// looping, so the sub stops there and no later step runs.
						this.state = 28;
						return;
					case 10:
						this.state = 11;
						parent._sistema._globales._suc_codigo = BA.ObjectToString(_datos.Get((Object)("Sucursal")));
						// The request object is reinitialized before each call, so no header,
						// instruction or where clause carries over from the access request.
						parent._sistema._wsjson._initialize(ba);
						parent._sistema._wsjson._cabecera._loadcredentials();
						parent._sistema._wsjson._instrucciones._configurerequest(parent._sistema._wsjson._instrucciones._ins_getsucursal);
						// Single quotes are doubled so the code cannot break out of the SQL literal.
						parent._sistema._wsjson._npparametros._where = "gsuc_cod='"+parent._sistema._globales._suc_codigo.replace("'", "''")+"'";
						parent.__c.WaitFor("complete", ba, this, (Object)(parent._sistema._conexion._ejecutar()));
						this.state = 29;
						return;
					case 11:
						this.state = 16;
						if (_resultado._success==parent.__c.True && _resultado._data.equals("")==parent.__c.False) {
							this.state = 15;
						} else {
							this.state = 13;
						}
						break;
					case 13:
						this.state = 16;
						parent._cprogresomainpage.setVisible(parent.__c.False);
						parent._sistema._controles._setbuttonenabled(parent._cingresarmainpage,parent.__c.True);
						_messagebox = (Object)(parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("No se ha podido localizar tu sucursal asignada."), BA.ObjectToCharSequence("Error inesperado")));
						parent.__c.WaitFor("msgbox_result", ba, this, _messagebox);
						// After this dialog, state 30 returns at once, so the classifications
						// request in state 16 is not reached on this path.
						this.state = 30;
						return;
					case 15:
						this.state = 16;
						_parserregistro = new JSONParser();
						_parserregistro.Initialize(BA.ObjectToString(_resultado._data));
						_datos = _parserregistro.NextObject();
						parent._sistema._globales._suc_nombre = BA.ObjectToString(_datos.Get((Object)("Nombre")));
						break;
					case 16:
						this.state = 17;
						parent._sistema._wsjson._initialize(ba);
						parent._sistema._wsjson._cabecera._loadcredentials();
						parent._sistema._wsjson._instrucciones._configurerequest(parent._sistema._wsjson._instrucciones._ins_getclasificaciones);
						// A fixed filter with no user input, so unlike the branch lookup it needs
						// no quote escaping.
						parent._sistema._wsjson._npparametros._where = "iclf_app_inc=1";
						parent._sistema._wsjson._npparametros._orderby = "iclf_nom";
						// For the classifications request, the rows are sorted by the iclf_nom
						// column on the server side.
						parent.__c.WaitFor("complete", ba, this, (Object)(parent._sistema._conexion._ejecutar()));
						this.state = 31;
						return;
					case 17:
						this.state = 22;
						if (_resultado._success==parent.__c.True && _resultado._data.equals("")==parent.__c.False) {
							this.state = 21;
						} else {
							this.state = 19;
						}
						break;
					case 19:
						this.state = 22;
						parent._cprogresomainpage.setVisible(parent.__c.False);
						parent._sistema._controles._setbuttonenabled(parent._cingresarmainpage,parent.__c.True);
						_messagebox = (Object)(parent._xui.MsgboxAsync(ba, BA.ObjectToCharSequence("No se han podido localizar las clasificaciones a mostrar."), BA.ObjectToCharSequence("Error inesperado")));
						parent.__c.WaitFor("msgbox_result", ba, this, _messagebox);
						this.state = 32;
						return;
					case 21:
						this.state = 22;
						_parserregistro = new JSONParser();
						_parserregistro.Initialize(BA.ObjectToString(_resultado._data));
						// The classifications are parsed as a JSON array rather than an object and
						// stored in the session globals for later pages.
						parent._sistema._globales._sis_clasificaciones = _parserregistro.NextArray();
						break;
					case 22:
						this.state = 23;
						// Reached only after all three requests succeed. Removing the previous
						// pages takes the login page off the page stack.
						parent._b4xpages._showpageandremovepreviouspages(ba,"PAGE_VentasSeleccionarMesa");
						break;
					case 23:
						this.state = 24;
						break;
					case 24:
						this.state = -1;
						break;
					case 25:
						this.state = 1;
						parent._sistema._wsjson._initialize(ba);
						parent._sistema._wsjson._cabecera._usuario = parent._cusuariomainpage._gettext().toUpperCase();
						parent._sistema._wsjson._cabecera._password = parent._cpasswordmainpage._gettext().toUpperCase();
						parent._sistema._wsjson._instrucciones._configurerequest(parent._sistema._wsjson._instrucciones._ins_getacceso);
						parent.__c.WaitFor("complete", ba, this, (Object)(parent._sistema._conexion._ejecutar()));
						this.state = 26;
						return;
					case 26:
						this.state = 1;
						// The completed request's value arrives as the first element of result and
						// replaces the previous reply in _resultado, so each check reads only the
						// latest response.
						_resultado = (negoprosacwsjsonresult) result[0];
						break;
					case 27:
						this.state = 24;
						_result = (Integer) result[0];
						break;
					case 28:
						this.state = 23;
						_result = (Integer) result[0];
						return;
					case 29:
						this.state = 11;
						_resultado = (negoprosacwsjsonresult) result[0];
						break;
					case 30:
						this.state = 16;
						_result = (Integer) result[0];
						return;
					case 31:
						this.state = 17;
						_resultado = (negoprosacwsjsonresult) result[0];
						break;
					case 32:
						this.state = 22;
						_result = (Integer) result[0];
						return;
				}
			}
		}
	}
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public ButtonWrapper _cingresarmainpage = null;
public ImageViewWrapper _clogotipomainpage = null;
public b4xfloattextfield _cusuariomainpage = null;
public b4xfloattextfield _cpasswordmainpage = null;
public B4XViewWrapper _cprogresomainpage = null;
public dateutils _dateutils = null;
public main _main = null;
/**
 * Shared helper object that this page reads and writes: _globales holds the session and config
 * values, _wsjson builds requests, _conexion sends them and _controles styles and enables views.
 */
public csistema _sistema = null;
public starter _starter = null;
public whatsapp _whatsapp = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _b4xpage_appear() throws Exception{
// Puts the caret in the user field each time the page is shown.
_cusuariomainpage._focus();
return "";
}
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root1.LoadLayout("lMainPage",ba);
_b4xpages._settitle(ba,this,__c.Application.getLabelName());
_b4xpages._getmanager(ba)._currentindex = 0;
// The menu text is also the item id that _b4xpage_menuclick matches, so the two strings must stay
// identical.
b4xpagesmanager._b4amenuitem _item = _b4xpages._addmenuitem(ba,this,"Configuraci\u00f3n");
// The icon is loaded at 64x64 dip with its aspect ratio kept.
_item.Bitmap = _xui.LoadBitmapResize(__c.File.getDirAssets(),"iconoconfiguracion.png",__c.DipToCurrent(64),__c.DipToCurrent(64),__c.True);
_item.AddToBar = __c.True;
// The user field's top sits at half the screen height. The password field, the progress bar and
// the button then stack below it, each 10 dip under the one before.
_cusuariomainpage._mbase.setTop((int) ((__c.PerYToCurrent(100,ba)/(double)2)));
_cpasswordmainpage._mbase.setTop(_cusuariomainpage._mbase.getTop()+_cusuariomainpage._mbase.getHeight()+__c.DipToCurrent(10));
_cprogresomainpage.setTop(_cpasswordmainpage._mbase.getTop()+_cpasswordmainpage._mbase.getHeight()+__c.DipToCurrent(10));
_cingresarmainpage.setTop(_cprogresomainpage.getTop()+_cprogresomainpage.getHeight()+__c.DipToCurrent(10));
int _w = __c.PerXToCurrent(100,ba);
// The logo is a square 0.7 times the space above the user field, centered in that space. For
// example, a screen 1080 wide with the user top at 800 gives a 560 by 560 logo at left 540 − 280 =
// 260 and top 400 − 280 = 120.
_clogotipomainpage.setHeight((int) (_cusuariomainpage._mbase.getTop()*0.7));
_clogotipomainpage.setWidth((int) (_cusuariomainpage._mbase.getTop()*0.7));
_clogotipomainpage.SetLayout((int) (_w/(double)2-_clogotipomainpage.getWidth()/(double)2),(int) (_cusuariomainpage._mbase.getTop()/(double)2-_clogotipomainpage.getHeight()/(double)2),_clogotipomainpage.getWidth(),_clogotipomainpage.getHeight());
_sistema._controles._setfieldstyle(_cusuariomainpage);
_sistema._controles._setfieldstyle(_cpasswordmainpage);
// The button starts disabled because both fields start empty. The textchanged handlers enable it
// later.
_sistema._controles._setbuttonenabled(_cingresarmainpage,__c.False);
// The underlying Android ProgressBar is wrapped so the styling helper can take it as a
// ProgressBarWrapper.
_sistema._controles._setprogressbar((ProgressBarWrapper)(AbsObjectWrapper.ConvertToWrapper(new ProgressBarWrapper(), (ProgressBar)(_cprogresomainpage.getObject()))));
preferenceactivity.PreferenceManager _manager = new preferenceactivity.PreferenceManager();
_sistema._globales._cfg_serviceshost = _manager.GetString("ServicesHost");
_sistema._globales._cfg_puerto = _manager.GetString("Puerto");
// An empty stored host falls back to the default and writes it back, so later launches read a
// saved value. The port is handled the same way below.
if ((_sistema._globales._cfg_serviceshost).equals("")) { 
_sistema._globales._cfg_serviceshost = _sistema._globales._cfg_serviceshostdefecto;
_manager.SetString("ServicesHost",_sistema._globales._cfg_serviceshost);
 };
if ((_sistema._globales._cfg_puerto).equals("")) { 
_sistema._globales._cfg_puerto = _sistema._globales._cfg_puertodefecto;
_manager.SetString("Puerto",_sistema._globales._cfg_puerto);
 };
// The float text field's native EditText is wrapped so its Android input type can be set directly.
EditTextWrapper _campo = (EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_cusuariomainpage._getedittext().getObject())));
EditTextWrapper _campoalt = (EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_cusuariomainpage._getedittextalt().getObject())));
// Plain text input with all characters in capitals.
_campo.setInputType(__c.Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS));
_campo = (EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_cpasswordmainpage._getedittext().getObject())));
_campoalt = (EditTextWrapper)(AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_cpasswordmainpage._getedittextalt().getObject())));
// The password field gets the same all-capitals input as the user field, matching the upper-casing
// applied before sending, with the password variation that hides what is typed.
_campo.setInputType(__c.Bit.Or(__c.Bit.Or(InputType.TYPE_CLASS_TEXT,InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),InputType.TYPE_TEXT_VARIATION_PASSWORD));
return "";
}
public String  _b4xpage_disappear() throws Exception{
// Clearing the fields, hiding the progress bar and disabling the button mean that a return to this
// page starts from an empty form.
_cusuariomainpage._settext("");
_cpasswordmainpage._settext("");
_cprogresomainpage.setVisible(__c.False);
_sistema._controles._setbuttonenabled(_cingresarmainpage,__c.False);
return "";
}
public String  _b4xpage_menuclick(String _itemid) throws Exception{
switch (BA.switchObjectToInt(_itemid,"Configuraci\u00f3n")) {
case 0: {
// Matching is on the exact item text set in _b4xpage_created. Any other id falls through and does
// nothing.
_b4xpages._showpage(ba,"PAGE_Configuracion");
 break; }
}
;
return "";
}
public void  _cingresarmainpage_click() throws Exception{
// Each click starts a new resumable sub with its own state, beginning at state 0.
ResumableSub_cIngresarMainPage_Click rsub = new ResumableSub_cIngresarMainPage_Click(this);
rsub.resume(ba, null);
}
public String  _class_globals() throws Exception{
// Creates the wrappers that LoadLayout fills in _b4xpage_created. This must run before the layout
// is loaded.
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_cingresarmainpage = new ButtonWrapper();
_clogotipomainpage = new ImageViewWrapper();
_cusuariomainpage = new b4xfloattextfield();
_cpasswordmainpage = new b4xfloattextfield();
_cprogresomainpage = new B4XViewWrapper();
return "";
}
public String  _cpasswordmainpage_enterpressed() throws Exception{
// Applies the same guard as the button, so Enter cannot start a login while a field is empty or a
// request is running.
if (_cingresarmainpage.getEnabled()==__c.True) { 
_cingresarmainpage_click();
 };
return "";
}
public String  _cpasswordmainpage_textchanged(String _old,String _new) throws Exception{
// The button is enabled only when host, port, user and password are all non-empty. For example, an
// empty port keeps it disabled even with both fields filled.
_sistema._controles._setbuttonenabled(_cingresarmainpage,(_sistema._globales._cfg_serviceshost.equals("")==__c.False && _sistema._globales._cfg_puerto.equals("")==__c.False && _cusuariomainpage._gettext().equals("")==__c.False && _cpasswordmainpage._gettext().equals("")==__c.False));
return "";
}
public String  _cusuariomainpage_textchanged(String _old,String _new) throws Exception{
_sistema._controles._setbuttonenabled(_cingresarmainpage,(_sistema._globales._cfg_serviceshost.equals("")==__c.False && _sistema._globales._cfg_puerto.equals("")==__c.False && _cusuariomainpage._gettext().equals("")==__c.False && _cpasswordmainpage._gettext().equals("")==__c.False));
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * WaitFor("complete", ...) in the login flow waits on this event name. The awaited value reaches
 * the resumable sub through its result array rather than through this body.
 */
public void  _complete(negoprosacwsjsonresult _res) throws Exception{
}
/**
 * The dialog waits in the login flow name this event. The button code reaches the resumable sub as
 * result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
