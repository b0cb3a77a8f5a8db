/*
 * onCreate builds the activity's BA and creates csistema's shared objects first, because the pages
 * read them once they are initialized. It then registers four pages under the names other code
 * uses to look them up, for example "PAGE_Ventas" in b4xpages._getpage, and shows MainPage.
 */
package garnerel.sac.restaurantes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;

/**
 * Launcher activity. It creates csistema's objects, registers the pages with the pages manager and
 * shows the login page. The options menu and the back key go to the page that is showing.
 */
public class main extends Activity {
public BA activityBA = null;
public b4xpagesmanager _manager = null;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
try {
activityBA = new BA(null, this, null, "garnerel.sac.restaurantes.main");
csistema._process_globals(activityBA);
_manager = new b4xpagesmanager();
_manager._initialize(activityBA);
b4xmainpage _mainpage = new b4xmainpage();
_mainpage._initialize(activityBA);
_manager._addpage("MainPage", _mainpage);
_manager._addpage("PAGE_Configuracion", new pconfiguracion()._initialize(activityBA));
_manager._addpage("PAGE_VentasSeleccionarMesa", new pventasseleccionarmesa()._initialize(activityBA));
_manager._addpage("PAGE_Ventas", new pventas()._initialize(activityBA));
_manager._showpage("MainPage", false);
} catch (Exception e) {
// Wraps any checked exception from the setup steps, so a failure in any page's _initialize ends
// the activity at start.
throw new RuntimeException(e);
}
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
_manager.createMenu(menu);
// The manager adds the menu items first, then the platform's result is returned.
return super.onCreateOptionsMenu(menu);
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
return _manager.menuClick(item);
}
@Override
public void onBackPressed() {
// super.onBackPressed is not called, so the activity closes only when the manager decides. The
// tests show it finishes on the tables page and on an empty order page.
_manager.back();
}
}
