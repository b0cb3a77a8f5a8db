/*
 * Robolectric tests of logging in and of the table selection page, driven through Ui's helpers.
 * startServer launches the local web service only once per JVM, so every test shares the same
 * server and database. Each test starts a new main on that port, logs in, and then checks the page
 * title, button states, dialogs and the session values in csistema._globales. Expected names,
 * codes and messages are the ones that service returns.
 */
package garnerel.sac.restaurantes;

import static garnerel.sac.restaurantes.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 4 and 5: logging in through the web service, and the tables page. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void server() throws Exception {
		// Returns at once after the first call in the JVM, so this costs little per test.
		startServer();
	}

	@Test
	public void logInOpensTheTablesPageAsTheOnlyPage() throws Exception {
		main app = start(port);
		logIn(app, "mesero", "1234");
		assertEquals("SELECCIONAR MESA", app.getTitle());
		assertFalse(shows(app, R.id.cIngresarMainPage));
		// "mesero" is typed but "MESERO" is expected, so the stored user name comes back
		// upper-cased.
		assertEquals("MESERO", csistema._globales._usu_usuario);
		assertEquals("Juan Pérez", csistema._globales._usu_nombre);
		assertEquals("01", csistema._globales._suc_codigo);
		assertEquals("Sucursal Centro", csistema._globales._suc_nombre);
		StringBuilder names = new StringBuilder();
		for (Object clasificacion : csistema._globales._sis_clasificaciones.getObject())
			names.append(((Map<?, ?>) clasificacion).get("Nombre")).append(";");
		// Each name is followed by ";", so three classifications read as
		// "Bebidas;Entradas;Postres;".
		assertEquals("Bebidas;Entradas;Postres;", names.toString());
		// Back on the tables page finishes the activity instead of returning to the login page.
		app.onBackPressed();
		idle();
		assertTrue(app.isFinishing());
	}

	@Test
	public void logInFailuresShowTheirMessageAndEnableTheButtonAgain() throws Exception {
		main app = start(port);
		// Each case is user, password and the expected dialog message.
		String[][] cases = {{"mesero", "mala", "Usuario o contraseña incorrectos."},
				{"sinsucursal", "1234", "No tienes una sucursal de trabajo asignada."},
				{"extraviado", "1234", "No se ha podido localizar tu sucursal asignada."}};
		for (String[] c : cases) {
			logIn(app, c[0], c[1]);
			assertEquals(c[2], dialog());
			assertEquals("Error inesperado", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			assertTrue(app.findViewById(R.id.cIngresarMainPage).isEnabled());
			assertFalse(shows(app, R.id.cProgresoMainPage));
			answer(DialogInterface.BUTTON_POSITIVE);
			// After dismissing the dialog, the login page is still the one showing.
			assertEquals("SAC Restaurantes", app.getTitle());
		}
		// closedPort gives a port nothing listens on, so the request fails and the dialog carries
		// the refusal text from the connection error.
		main offline = start(closedPort());
		logIn(offline, "mesero", "1234");
		assertTrue(dialog(), dialog().contains("Connection refused"));
	}

	@Test
	public void tablesPageEnablesAceptarOpensTheTableAndLogsOutToAnEmptyLoginPage() throws Exception {
		main app = start(port);
		logIn(app, "mesero", "1234");
		type(app, R.id.cBusquedaVentasSeleccionarMesa, "mesa 3");
		assertTrue(app.findViewById(R.id.cAceptarVentasSeleccionarMesa).isEnabled());
		type(app, R.id.cBusquedaVentasSeleccionarMesa, "");
		assertFalse(app.findViewById(R.id.cAceptarVentasSeleccionarMesa).isEnabled());
		// With the search field empty, Aceptar is disabled and Enter does nothing: the title stays
		// on the tables page.
		enter(app, R.id.cBusquedaVentasSeleccionarMesa);
		assertEquals("SELECCIONAR MESA", app.getTitle());
		menu(app, "Cerrar sesión");
		assertEquals("SAC Restaurantes", app.getTitle());
		// Logging out clears both fields, which leaves Ingresar disabled because it needs both
		// fields to hold text.
		assertEquals("", ((EditText) app.findViewById(R.id.cUsuarioMainPage)).getText().toString());
		assertEquals("", ((EditText) app.findViewById(R.id.cPasswordMainPage)).getText().toString());
		assertFalse(app.findViewById(R.id.cIngresarMainPage).isEnabled());
		type(app, R.id.cUsuarioMainPage, "mesero");
		type(app, R.id.cPasswordMainPage, "1234");
		enter(app, R.id.cPasswordMainPage);
		// Waits because this login, started by Enter, completes on the service reply.
		waitFor(() -> "SELECCIONAR MESA".equals(app.getTitle()));
		type(app, R.id.cBusquedaVentasSeleccionarMesa, "mesa 5");
		enter(app, R.id.cBusquedaVentasSeleccionarMesa);
		assertEquals("REGISTRO DE PEDIDO", app.getTitle());
		// The typed "mesa 5" is shown as "MESA 5".
		assertEquals("Mesa: MESA 5", ((android.widget.TextView) app.findViewById(R.id.cNombreVentas)).getText().toString());
	}
}
