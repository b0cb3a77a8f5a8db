/*
 * Robolectric tests of the first start, the settings page and the rule that enables the login
 * button. Host and port are kept in the default SharedPreferences under "ServicesHost" and
 * "Puerto", so the tests build new main activities to see what an earlier one saved.
 */
package garnerel.sac.restaurantes;

import static garnerel.sac.restaurantes.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 to 3: start, the settings page and the login button rule. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void mainOpensOnTheLoginPage() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		// Built directly rather than with Ui.start, which would write host and port first.
		main app = org.robolectric.Robolectric.buildActivity(main.class).setup().get();
		idle();
		assertEquals("SAC Restaurantes", app.getTitle());
		MenuItem item = shadowOf(app).getOptionsMenu().getItem(0);
		assertEquals("Configuración", item.getTitle());
		// Configuración is shown as an action button with an icon rather than only in the overflow
		// menu.
		assertTrue(((com.android.internal.view.menu.MenuItemImpl) item).requiresActionButton() && item.getIcon() != null);
		assertFalse(app.findViewById(R.id.cIngresarMainPage).isEnabled());
		assertTrue(((EditText) app.findViewById(R.id.cPasswordMainPage)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
		assertFalse(shows(app, R.id.cProgresoMainPage));
		assertTrue(shows(app, R.id.cLogotipoMainPage));
		assertEquals("127.0.0.1", PreferenceManager.getDefaultSharedPreferences(app).getString("ServicesHost", null));
		assertEquals("8590", PreferenceManager.getDefaultSharedPreferences(app).getString("Puerto", null));
	}

	@Test
	public void settingsPageShowsAndSavesHostAndPort() {
		main app = start(8590);
		menu(app, "Configuración");
		assertEquals("Configuración", app.getTitle());
		assertEquals("127.0.0.1", ((EditText) app.findViewById(R.id.cServicesHostConfiguracion)).getText().toString());
		type(app, R.id.cServicesHostConfiguracion, "servidor.local");
		type(app, R.id.cPuertoConfiguracion, "9000");
		menu(app, "Aceptar");
		assertEquals("SAC Restaurantes", app.getTitle());
		// After Aceptar, the login page is showing again.
		assertTrue(shows(app, R.id.cIngresarMainPage));
		assertEquals("9000", PreferenceManager.getDefaultSharedPreferences(app).getString("Puerto", null));

		// A second activity reads the values the first one saved.
		main again = org.robolectric.Robolectric.buildActivity(main.class).setup().get();
		menu(again, "Configuración");
		assertEquals("servidor.local", ((EditText) again.findViewById(R.id.cServicesHostConfiguracion)).getText().toString());
		assertEquals("9000", ((EditText) again.findViewById(R.id.cPuertoConfiguracion)).getText().toString());
		type(again, R.id.cServicesHostConfiguracion, "");
		menu(again, "Aceptar");
		main third = org.robolectric.Robolectric.buildActivity(main.class).setup().get();
		menu(third, "Configuración");
		assertEquals("127.0.0.1", ((EditText) third.findViewById(R.id.cServicesHostConfiguracion)).getText().toString());
	}

	@Test
	public void loginButtonNeedsUserAndPasswordAndEnterFollowsIt() {
		main app = start(8590);
		type(app, R.id.cUsuarioMainPage, "mesero");
		assertFalse(app.findViewById(R.id.cIngresarMainPage).isEnabled());
		type(app, R.id.cPasswordMainPage, "1234");
		assertTrue(app.findViewById(R.id.cIngresarMainPage).isEnabled());
		// Ingresar is enabled only while both fields hold text; clearing either one disables it.
		type(app, R.id.cUsuarioMainPage, "");
		assertFalse(app.findViewById(R.id.cIngresarMainPage).isEnabled());
		// Enter with the button disabled does nothing: no progress bar and no dialog.
		enter(app, R.id.cPasswordMainPage);
		assertFalse(shows(app, R.id.cProgresoMainPage));
		assertNull(dialog());
	}
}
