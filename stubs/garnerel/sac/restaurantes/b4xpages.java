// Stand-in for the B4XPages library's code module (compiled by B4A into the app's package): the
// calls that pages make, served by the manager that main starts.
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.BA;

public class b4xpages {
	static b4xpagesmanager manager;

	public static b4xpagesmanager _getmanager(BA ba) {
		return manager;
	}

	public static Object _getpage(BA ba, String id) {
		return manager._getpage(id);
	}

	public static String _showpage(BA ba, String id) {
		manager._showpage(id, false);
		return "";
	}

	public static String _showpageandremovepreviouspages(BA ba, String id) {
		manager._showpage(id, true);
		return "";
	}

	public static String _closepage(BA ba, Object page) {
		manager._closepage(page);
		return "";
	}

	public static String _settitle(BA ba, Object page, String title) {
		manager._settitle(page, title);
		return "";
	}

	public static b4xpagesmanager._b4amenuitem _addmenuitem(BA ba, Object page, String title) {
		return manager._addmenuitem(page, title);
	}
}
