/*
 * Robolectric tests of the service client negoprosacws and of the request object
 * negoprosacwsjsonclass it sends. Tests fill the shared request csistema._wsjson, run _ejecutar
 * through Common.WaitFor and read the returned negoprosacwsjsonresult. Other tests check the
 * request's JSON sections, its SOAP envelope, _clear and the instruction routing. One test uses
 * the local web service, another uses a raw socket that replies with text that is not JSON, and
 * the last two send nothing.
 */
package garnerel.sac.restaurantes;

import static garnerel.sac.restaurantes.Ui.*;
import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 13 and 14: the service client and the request it sends. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	/**
	 * Registers a resumable sub for the "complete" event of what _ejecutar returns. resume stores
	 * the first value in a one-element array, which the anonymous class may write. waitFor then
	 * idles the main looper until the result arrives, failing after 10 seconds.
	 */
	private static negoprosacwsjsonresult ejecutar(main app) throws Exception {
		final negoprosacwsjsonresult[] result = {null};
		Common.WaitFor("complete", app.activityBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] value) {
				result[0] = (negoprosacwsjsonresult) value[0];
			}
		}, csistema._conexion._ejecutar());
		waitFor(() -> result[0] != null);
		return result[0];
	}

	@Test
	public void ejecutarSendsTheSharedRequestAndReturnsTheReply() throws Exception {
		startServer();
		main app = start(port);
		// Re-initialized because csistema._wsjson is a static object shared with the pages and
		// with earlier tests.
		csistema._wsjson._initialize(app.activityBA);
		csistema._wsjson._cabecera._usuario = "MESERO";
		csistema._wsjson._cabecera._password = "1234";
		csistema._wsjson._instrucciones._configurerequest(csistema._wsjson._instrucciones._ins_getacceso);
		negoprosacwsjsonresult result = ejecutar(app);
		assertTrue(result._success);
		// _data holds the reply as JSON text; for MESERO its Sucursal is "01".
		assertEquals("01", new JSONObject((String) result._data).getString("Sucursal"));

		// Only the password changes; the rest of the request is sent again as it was.
		csistema._wsjson._cabecera._password = "mala";
		result = ejecutar(app);
		assertFalse(result._success);
		assertEquals("Usuario o contraseña incorrectos.", result._message);
	}

	@Test
	public void refusedConnectionsAndBadRepliesAreFailedResults() throws Exception {
		// Port 0 lets the system pick a free port; try-with-resources closes the listener when the
		// block ends.
		try (ServerSocket listener = new ServerSocket(0)) {
			main app = start(listener.getLocalPort());
			final boolean[] closedByClient = {false};
			new Thread(() -> {
				try (Socket client = listener.accept(); OutputStream out = client.getOutputStream()) {
					// The listener replies with one non-JSON line, then reads until the client
					// closes its end. The 10-second timeout makes the read throw instead of
					// hanging if the client never closes.
					out.write("esto no es JSON\n".getBytes("UTF-8"));
					client.setSoTimeout(10000);
					while (client.getInputStream().read() != -1);
					closedByClient[0] = true;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}).start();
			negoprosacwsjsonresult result = ejecutar(app);
			assertFalse(result._success);
			assertTrue(result._message, result._message.length() > 0);
			// A failed result carries the same text in _data and _message.
			assertEquals(result._message, result._data);
			// Shows that the client closes the socket after a bad reply.
			waitFor(() -> closedByClient[0]);
		}
		main app = start(closedPort());
		negoprosacwsjsonresult result = ejecutar(app);
		assertFalse(result._success);
		assertTrue(result._message, result._message.contains("Connection refused"));
	}

	@Test
	public void requestCarriesItsSectionsUnderTheirNames() throws Exception {
		// No request is sent in this test, so nothing has to listen on 8590.
		main app = start(8590);
		negoprosacwsjsonclass request = csistema._wsjson;
		request._initialize(app.activityBA);
		csistema._globales._usu_usuario = "MESERO";
		csistema._globales._usu_password = "1234";
		request._cabecera._loadcredentials();
		request._instrucciones._configurerequest(request._instrucciones._ins_getsucursal);
		request._npparametros._where = "gsuc_cod='01'";
		// The ampersand and angle brackets check that the value survives both the JSON and the XML
		// envelope unchanged.
		request._parametros._entries.Put("Mesa", "MESA 3 & 4 <TERRAZA>");
		JSONObject json = new JSONObject(request._tojson());
		assertEquals("MESERO", json.getJSONObject("Cabecera").getString("Usuario"));
		assertEquals(1, json.getJSONObject("Cabecera").getInt("TipoAcceso"));
		assertEquals("Sucursales", json.getJSONObject("Instrucciones").getString("Clase"));
		assertEquals("gsuc_cod='01'", json.getJSONObject("NPParametros").getString("Where"));
		assertEquals(-1, json.getJSONObject("NPParametros").getInt("NúmeroRegistros"));
		assertEquals("MESA 3 & 4 <TERRAZA>", json.getJSONObject("Parametros").getString("Mesa"));
		// Registro is present in the JSON but holds null.
		assertTrue(json.isNull("Registro"));

		// Parsing the envelope as XML and reading the JSon element's text must give back exactly
		// the JSON, so its escaping round-trips.
		String envelope = (String) request._buildsoapenvelope(request._tojson()).Get("Envelope");
		assertTrue(envelope.startsWith("<?xml version=\"1.0\" encoding=\"utf-8\"?>"));
		assertEquals(request._tojson(), javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new org.xml.sax.InputSource(new java.io.StringReader(envelope))).getElementsByTagName("JSon").item(0).getTextContent());

		// _clear empties the header user, the where clause and all Parametros entries.
		request._clear();
		json = new JSONObject(request._tojson());
		assertEquals("", json.getJSONObject("Cabecera").getString("Usuario"));
		assertEquals("", json.getJSONObject("NPParametros").getString("Where"));
		assertEquals(0, json.getJSONObject("Parametros").length());
	}

	@Test
	public void configureRequestRoutesEachInstructionCode() throws Exception {
		main app = start(8590);
		negoprosacwsjsoninstrucciones route = csistema._wsjson._instrucciones;
		Object[][] cases = {{0, "////GetAccess"}, {100, "Generales/Sucursales/Registro//FillRecord"},
				{106, "Inventarios/Clasificaciones/Colección//FillRecords"}, {107, "Inventarios/Artículos/Colección//FillRecords"},
				{202, "////GuardarComanda"}, {101, "////"}};
		// Starting from 107 means each case must overwrite all five fields; for example, code 0
		// must clear "Inventarios" left from 107. The last case shows code 101 leaves all five
		// empty.
		route._configurerequest(107);
		for (Object[] c : cases) {
			route._configurerequest((Integer) c[0]);
			assertEquals(c[1], route._modulo + "/" + route._clase + "/" + route._subclase1 + "/" + route._subclase2 + "/" + route._funcion);
		}
	}
}
