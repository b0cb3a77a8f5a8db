/*
 * Robolectric tests of the order page. Before each test, the setup logs in, opens MESA 3 and waits
 * until the page has loaded its classifications. The tests then add products, edit row comments,
 * delete rows, finalize or step back. They check the two lists, toasts, dialogs and the rows the
 * service stored in its database. page is the pventas object main registered, and the helpers poll
 * its _isloading and _commentdialogopen flags, so each step waits until the service reply or the
 * dialog has been handled.
 */
package garnerel.sac.restaurantes;

import static garnerel.sac.restaurantes.Ui.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b4a.example3.customlistview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 to 12: the order page of a table. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private main app;
	private pventas page;

	@Before
	public void openTable() throws Exception {
		startServer();
		app = start(port);
		logIn(app, "mesero", "1234");
		type(app, R.id.cBusquedaVentasSeleccionarMesa, "mesa 3");
		click(app, R.id.cAceptarVentasSeleccionarMesa);
		// The same object main registered under "PAGE_Ventas", so its fields match what the
		// activity shows.
		page = (pventas) b4xpages._getpage(null, "PAGE_Ventas");
		waitFor(() -> !page._isloading);
	}

	/** The texts of each row of the list, name and code. */
	private static String rows(customlistview list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list._getsize(); i++) {
			ViewGroup row = (ViewGroup) ((ViewGroup) list._getpanel(i).getObject()).getChildAt(0);
			for (int j = 0; j < row.getChildCount(); j++)
				if (row.getChildAt(j) instanceof TextView)
					text.append(((TextView) row.getChildAt(j)).getText()).append(j == 1 ? ";" : " ");
		}
		return text.toString();
	}

	/** Adds the products at these positions of the first classification's list. */
	private void add(int... products) throws Exception {
		pick(page._clistviewventasseleccionar, 0);
		for (int product : products)
			pick(page._clistviewventasseleccionar, product);
	}

	private void rowIcon(int row, int icon) {
		// Clicks the view with that id inside the given row's panel.
		page._clistviewventasresumen._getpanel(row).getObject().findViewById(icon).performClick();
		idle();
	}

	/** Presses the comment dialog's button that carries the text. */
	private void press(String text) throws Exception {
		// Searches the whole window and clicks the first view with that text, so the label must
		// not appear earlier on screen.
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		app.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		waitFor(() -> !page._commentdialogopen);
	}

	private void pick(customlistview list, int index) throws Exception {
		// idle runs the click's handler; the wait then covers the service request that a
		// classification pick starts.
		list._getpanel(index).getObject().performClick();
		idle();
		waitFor(() -> !page._isloading);
	}

	@Test
	public void aceptarOpensTheOrderPageWithTheClassifications() {
		assertEquals("REGISTRO DE PEDIDO", app.getTitle());
		assertEquals("Mesa: MESA 3", ((TextView) app.findViewById(R.id.cNombreVentas)).getText().toString());
		assertEquals("Bebidas BEB;Entradas ENT;Postres POS;", rows(page._clistviewventasseleccionar));
		// Finalizar is disabled while the summary has no rows.
		assertFalse(app.findViewById(R.id.cFinalizarVentasResumen).isEnabled());
		// With no rows, back finishes the activity without asking; compare the back-key test,
		// where rows make it ask first.
		app.onBackPressed();
		idle();
		assertTrue(app.isFinishing());
	}

	@Test
	public void aClassificationListsItsProductsAndAProductIsAdded() throws Exception {
		pick(page._clistviewventasseleccionar, 0);
		assertEquals("Agua natural B02;Café B03;Refresco B01;", rows(page._clistviewventasseleccionar));
		pick(page._clistviewventasseleccionar, 1);
		assertEquals("Café B03;", rows(page._clistviewventasresumen));
		assertEquals("Se ha agregado el platillo a la comanda", ShadowToast.getTextOfLatestToast());
		assertTrue(app.findViewById(R.id.cFinalizarVentasResumen).isEnabled());
	}

	@Test
	public void aCommentIsStoredUpperCasedOnOneLineAndCancelKeepsIt() throws Exception {
		add(1);
		rowIcon(0, R.id.cComentarioVentasResumenItem);
		// The stored comment is upper-cased with the line break turned into a space, kept as the
		// row panel's tag: "sin azúcar\nbien frío" becomes "SIN AZÚCAR BIEN FRÍO".
		type(app, R.id.cTextoVentasComentarios, "sin azúcar\nbien frío");
		press("Aceptar");
		assertEquals("SIN AZÚCAR BIEN FRÍO", page._clistviewventasresumen._getpanel(0).getTag());
		rowIcon(0, R.id.cComentarioVentasResumenItem);
		// Reopening the dialog fills the field with the stored comment.
		assertEquals("SIN AZÚCAR BIEN FRÍO", ((TextView) app.findViewById(R.id.cTextoVentasComentarios)).getText().toString());
		type(app, R.id.cTextoVentasComentarios, "otro");
		press("Cancelar");
		assertEquals("SIN AZÚCAR BIEN FRÍO", page._clistviewventasresumen._getpanel(0).getTag());
		rowIcon(0, R.id.cComentarioVentasResumenItem);
		// 150 'a' characters come back as 100 'A' characters, so the comment is cut to 100
		// characters.
		type(app, R.id.cTextoVentasComentarios, new String(new char[150]).replace('\0', 'a'));
		press("Aceptar");
		assertEquals(new String(new char[100]).replace('\0', 'A'), page._clistviewventasresumen._getpanel(0).getTag());
	}

	@Test
	public void deleteAsksAndSiRemovesTheRow() throws Exception {
		add(0, 1);
		rowIcon(0, R.id.cEliminarVentasResumenItem);
		assertEquals("¿Deseas eliminar el renglón seleccionado?", dialog());
		// The negative answer keeps the row; only the positive one deletes it.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Agua natural B02;Café B03;", rows(page._clistviewventasresumen));
		rowIcon(0, R.id.cEliminarVentasResumenItem);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Café B03;", rows(page._clistviewventasresumen));
		// Finalizar stays enabled while one row remains and is disabled at zero rows.
		assertTrue(app.findViewById(R.id.cFinalizarVentasResumen).isEnabled());
		rowIcon(0, R.id.cEliminarVentasResumenItem);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, page._clistviewventasresumen._getsize());
		assertFalse(app.findViewById(R.id.cFinalizarVentasResumen).isEnabled());
	}

	@Test
	public void finalizarStoresTheOrderAndReturnsToTheTablesPage() throws Exception {
		// Rows become Refresco B01 (row 0) and Agua natural B02 (row 1); the comment goes on row
		// 1.
		add(2, 0);
		rowIcon(1, R.id.cComentarioVentasResumenItem);
		type(app, R.id.cTextoVentasComentarios, "sin hielo");
		press("Aceptar");
		click(app, R.id.cFinalizarVentasResumen);
		waitFor(() -> "SELECCIONAR MESA".equals(app.getTitle()));
		assertEquals("Se ha generado la comanda correctamente", ShadowToast.getTextOfLatestToast());
		assertEquals(0, page._clistviewventasresumen._getsize());
		assertEquals(0, page._clistviewventasseleccionar._getsize());
		String order = query("SELECT id, sucursal, mesa, usuario FROM comandas ORDER BY id DESC LIMIT 1");
		// The id is the text before the first '|', for example "7" from "7|01|MESA 3|MESERO;".
		String id = order.substring(0, order.indexOf('|'));
		assertEquals(id + "|01|MESA 3|MESERO;", order);
		// "B01|;" means the row without a comment was stored as empty text; a NULL column would
		// have printed "null" through Ui.query.
		assertEquals("B01|;B02|SIN HIELO;", query("SELECT articulo, comentario FROM comanda_renglones WHERE comanda = " + id + " ORDER BY renglon"));
	}

	@Test
	public void serviceFailuresShowTheServiceMessage() throws Exception {
		add(0);
		// Changing the session password makes the service reject every following request: the
		// order stays in the list and the product reload fails too.
		csistema._globales._usu_password = "MALA";
		click(app, R.id.cFinalizarVentasResumen);
		waitFor(() -> dialog() != null);
		assertEquals("Usuario o contraseña incorrectos.", dialog());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, page._clistviewventasresumen._getsize());
		menu(app, "Regresar");
		waitFor(() -> !page._isloading);
		// Clicked directly rather than through pick, because pick waits for the loading flag and
		// this test waits for the error dialog.
		page._clistviewventasseleccionar._getpanel(0).getObject().performClick();
		waitFor(() -> dialog() != null);
		assertEquals("Usuario o contraseña incorrectos.", dialog());
	}

	@Test
	public void regresarStepsBackFromSummaryProductsAndClassifications() throws Exception {
		add(0);
		((ViewGroup) ((ViewGroup) app.findViewById(R.id.cTabuladorVentas)).getChildAt(0)).getChildAt(1).performClick();
		assertFalse(shows(app, R.id.cListViewVentasSeleccionar));
		// Each Regresar steps back one level: summary to products, products to classifications
		// (reloaded from the service), then the close-table question.
		menu(app, "Regresar");
		assertTrue(shows(app, R.id.cListViewVentasSeleccionar));
		assertEquals("Agua natural B02;Café B03;Refresco B01;", rows(page._clistviewventasseleccionar));
		menu(app, "Regresar");
		waitFor(() -> !page._isloading);
		assertEquals("Bebidas BEB;Entradas ENT;Postres POS;", rows(page._clistviewventasseleccionar));
		menu(app, "Regresar");
		assertEquals("Deseas cerrar la mesa. Esto hará que pierdas la información capturada.", dialog());
		// The neutral answer keeps the table open; the positive one at the next prompt closes it
		// and empties the summary.
		answer(DialogInterface.BUTTON_NEUTRAL);
		assertEquals("REGISTRO DE PEDIDO", app.getTitle());
		menu(app, "Regresar");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("SELECCIONAR MESA", app.getTitle());
		assertEquals(0, page._clistviewventasresumen._getsize());
	}

	@Test
	public void backKeyIsRefusedWithTheCommentOpenAndAsksWithRows() throws Exception {
		add(0);
		rowIcon(0, R.id.cComentarioVentasResumenItem);
		// While the comment dialog is open, back is ignored: the field stays shown and the
		// activity does not finish.
		app.onBackPressed();
		idle();
		assertTrue(shows(app, R.id.cTextoVentasComentarios));
		assertFalse(app.isFinishing());
		press("Cancelar");
		app.onBackPressed();
		idle();
		assertTrue(dialog(), dialog().startsWith("Al cerrar la pantalla se eliminarán los registros capturados."));
		answer(DialogInterface.BUTTON_NEUTRAL);
		assertFalse(app.isFinishing());
		app.onBackPressed();
		idle();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(app.isFinishing());
	}
}
