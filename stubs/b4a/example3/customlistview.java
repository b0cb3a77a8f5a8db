// Stand-in for the xCustomListView library: a scrolling list of panels, each with a value; a click on
// a row raises <event>_ItemClick(index, value).
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview implements B4XViewWrapper.CustomView {
	private final ArrayList<Object> values = new ArrayList<Object>();
	private BA ba;
	private String eventName;
	private ScrollView base;
	private LinearLayout items;

	public void designerCreateView(BA ba, String eventName, View base) {
		this.ba = ba;
		this.eventName = eventName;
		this.base = (ScrollView) base;
		items = new LinearLayout(base.getContext());
		items.setOrientation(LinearLayout.VERTICAL);
		this.base.addView(items);
	}

	public B4XViewWrapper _getbase() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
	}

	/**
	 * Panels are stacked with no divider and no pressed colour, whereas xCustomListView draws a
	 * divider line between items and colours an item while it is pressed.
	 */
	public String _add(B4XViewWrapper panel, Object value) {
		items.addView(panel.getObject(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panel.getHeight()));
		values.add(value);
		panel.getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int index = items.indexOfChild(v);
				ba.raiseEvent(customlistview.this, eventName + "_itemclick", index, values.get(index));
			}
		});
		return "";
	}

	public int _getsize() {
		return values.size();
	}

	public B4XViewWrapper _getpanel(int index) {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.getChildAt(index));
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}

	/** The index of the row that holds the view. */
	public int _getitemfromview(B4XViewWrapper view) {
		View v = view.getObject();
		while (v.getParent() != items)
			v = (View) v.getParent();
		return items.indexOfChild(v);
	}

	public String _removeat(int index) {
		items.removeViewAt(index);
		values.remove(index);
		return "";
	}

	public String _clear() {
		items.removeAllViews();
		values.clear();
		return "";
	}

	public String _jumptoitem(int index) {
		base.scrollTo(0, items.getChildAt(index).getTop());
		return "";
	}
}
