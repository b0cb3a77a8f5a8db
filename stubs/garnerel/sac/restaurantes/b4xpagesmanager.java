// Stand-in for the B4XPages library's manager (compiled by B4A into the app's package): a stack of
// pages shown one at a time in the activity, their titles, their action-bar items and the back key.
package garnerel.sac.restaurantes;

import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class b4xpagesmanager {
	public int _currentindex = 0;
	private final LinkedHashMap<String, Page> pages = new LinkedHashMap<String, Page>();
	private final ArrayList<Page> stack = new ArrayList<Page>();
	private BA ba;
	private FrameLayout container;

	public static class _b4amenuitem {
		public String Title = "";
		public boolean AddToBar = false;
		public B4XViewWrapper.B4XBitmapWrapper Bitmap = null;
	}

	private static class Page {
		Object page;
		FrameLayout root;
		String title = "";
		ArrayList<_b4amenuitem> menu = new ArrayList<_b4amenuitem>();

		Object raise(String event, Object... params) {
			return ((B4AClass) page).getBA().raiseEvent(null, event, params);
		}
	}

	/** Takes over the activity of the given BA; b4xpages serves this manager from then on. */
	public void _initialize(BA ba) {
		this.ba = ba;
		container = new FrameLayout(ba.getActivity());
		ba.getActivity().setContentView(container);
		b4xpages.manager = this;
	}

	public void _addpage(String id, Object page) {
		Page p = new Page();
		p.page = page;
		pages.put(id.toLowerCase(), p);
	}

	public Object _getpage(String id) {
		return pages.get(id.toLowerCase()).page;
	}

	private Page find(Object page) {
		for (Page p : pages.values())
			if (p.page == page)
				return p;
		throw new IllegalArgumentException("Page not registered");
	}

	private Page top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	public void _showpage(String id, boolean removePrevious) {
		Page old = top(), p = pages.get(id.toLowerCase());
		stack.remove(p);
		if (removePrevious)
			stack.clear();
		stack.add(p);
		if (old == p)
			return;
		if (old != null)
			old.raise("b4xpage_disappear");
		if (p.root == null) {
			p.root = new FrameLayout(ba.getActivity());
			p.raise("b4xpage_created", AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.root));
		}
		display(p);
	}

	/**
	 * Only B4XPage_Appear is raised when a page is shown. B4XPages also raises B4XPage_Foreground
	 * and B4XPage_Background when the activity resumes and pauses, and this stub never raises
	 * either.
	 */
	private void display(Page p) {
		container.removeAllViews();
		container.addView(p.root);
		ba.getActivity().setTitle(p.title);
		ba.getActivity().invalidateOptionsMenu();
		p.raise("b4xpage_appear");
	}

	/** Closes the page; closing the last one ends the activity. */
	public void _closepage(Object page) {
		Page p = find(page);
		if (!stack.contains(p))
			return;
		boolean wasTop = p == top();
		if (wasTop)
			p.raise("b4xpage_disappear");
		stack.remove(p);
		if (stack.isEmpty())
			ba.getActivity().finish();
		else if (wasTop)
			display(top());
	}

	public void _settitle(Object page, String title) {
		Page p = find(page);
		p.title = title;
		if (p == top())
			ba.getActivity().setTitle(title);
	}

	public _b4amenuitem _addmenuitem(Object page, String title) {
		_b4amenuitem item = new _b4amenuitem();
		item.Title = title;
		find(page).menu.add(item);
		return item;
	}

	public void createMenu(Menu menu) {
		for (_b4amenuitem item : top().menu) {
			MenuItem mi = menu.add(item.Title);
			if (item.Bitmap != null && item.Bitmap.IsInitialized())
				mi.setIcon(new BitmapDrawable(ba.getActivity().getResources(), item.Bitmap.getObject()));
			mi.setShowAsAction(item.AddToBar ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_NEVER);
		}
	}

	public boolean menuClick(MenuItem item) {
		top().raise("b4xpage_menuclick", item.getTitle().toString());
		return true;
	}

	/** The back key: asks B4XPage_CloseRequest where the page has it, then closes on True. */
	public void back() {
		final Page p = top();
		if (!((B4AClass) p.page).getBA().subExists("b4xpage_closerequest")) {
			_closepage(p.page);
			return;
		}
		Common.WaitFor("complete", ba, new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				if ((Boolean) result[0])
					_closepage(p.page);
			}
		}, p.raise("b4xpage_closerequest"));
	}
}
