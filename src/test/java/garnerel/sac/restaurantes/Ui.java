/*
 * Static helpers the tests use to drive main through Robolectric. startServer launches a Python
 * web service process on a free port with a temporary SQLite database. start points the saved
 * settings at a port and opens the activity. The other helpers type, click, press Enter, pick menu
 * items, answer dialogs and query that database. Each action ends with idle so queued main-thread
 * work runs. waitFor polls in real time for work done on other threads.
 */
package garnerel.sac.restaurantes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as a user does, against the web service stand-in started on a free port. */
final class Ui {
	/**
	 * 0 until startServer runs. Being static, it is shared by every test class in the JVM.
	 */
	static int port;
	static File db;

	static synchronized void startServer() throws Exception {
		if (port != 0)
			return;
		// Takes a free port and closes it again so the process can bind it.
		port = closedPort();
		db = File.createTempFile("comandas", ".db");
		// Arguments are the port, the seed SQL file and the database path. stderr is merged so
		// that a start-up error appears as the first line.
		final Process server = new ProcessBuilder("python3", "stubs/webservice/server.py", "" + port, "stubs/webservice/seed.sql", db.getPath()).redirectErrorStream(true).start();
		// Stops the process when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Blocks until the process prints its first line, which must start with "listening".
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		if (line == null || !line.startsWith("listening"))
			fail("web service stand-in: " + line);
	}

	/** A port that nothing listens on. */
	static int closedPort() throws java.io.IOException {
		try (ServerSocket free = new ServerSocket(0)) {
			return free.getLocalPort();
		}
	}

	/** Starts main with the settings pointing at the stand-in (or at the given port). */
	static main start(int servicePort) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ServicesHost", "127.0.0.1").putString("Puerto", "" + servicePort).commit();
		main app = Robolectric.buildActivity(main.class).setup().get();
		idle();
		return app;
	}

	/** Runs what the main thread has due, letting its clock go on by a few milliseconds for sleeps. */
	static void idle() {
		// Moves the looper's clock on by 10 ms and runs every task that is due by then.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Checks every 5 ms for up to 10 seconds of real time, idling each pass so replies posted
		// from service threads get handled.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			idle();
		}
	}

	static void type(Activity app, int id, String text) {
		((EditText) app.findViewById(id)).setText(text);
		idle();
	}

	/** Enter in the field, as the keyboard's action key. */
	static void enter(Activity app, int id) {
		((EditText) app.findViewById(id)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		idle();
	}

	static void click(Activity app, int id) {
		app.findViewById(id).performClick();
		idle();
	}

	static void menu(Activity app, String title) {
		Menu menu = shadowOf(app).getOptionsMenu();
		// Performs every item whose title matches; if none matches, nothing happens and no error
		// is raised.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals(title))
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
		idle();
	}

	static boolean shows(Activity app, int id) {
		View view = app.findViewById(id);
		// isShown is false when the view or any ancestor is not visible, so a view on a hidden
		// page counts as not shown.
		return view != null && view.isShown();
	}

	/** The message of the dialog that is showing, or null. */
	static String dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// null when no dialog was ever shown or the latest one is closed.
		return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
	}

	static void answer(int button) {
		// Uses the latest dialog; with none, this throws a NullPointerException.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static void logIn(main app, String user, String password) throws InterruptedException {
		type(app, R.id.cUsuarioMainPage, user);
		type(app, R.id.cPasswordMainPage, password);
		click(app, R.id.cIngresarMainPage);
		// The login is done when Ingresar is hidden, because the next page opened, or enabled
		// again after a failure.
		waitFor(() -> !shows(app, R.id.cIngresarMainPage) || app.findViewById(R.id.cIngresarMainPage).isEnabled());
	}

	static String query(String sql) {
		try (SQLiteDatabase base = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
				android.database.Cursor rows = base.rawQuery(sql, null)) {
			StringBuilder text = new StringBuilder();
			while (rows.moveToNext())
				for (int i = 0; i < rows.getColumnCount(); i++)
					text.append(i == 0 ? "" : "|").append(rows.getString(i)).append(i == rows.getColumnCount() - 1 ? ";" : "");
			return text.toString();
		}
	}
}
