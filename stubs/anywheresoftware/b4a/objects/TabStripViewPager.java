// Stand-in for the B4A runtime's TabStripViewPager: a row of tabs over pages; a tab shows its page.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
	private BA ba;
	private LinearLayout tabs;
	private FrameLayout pages;
	private int current;

	void setup(BA ba) {
		this.ba = ba;
		LinearLayout base = getObject();
		base.setOrientation(LinearLayout.VERTICAL);
		base.addView(tabs = new LinearLayout(base.getContext()));
		base.addView(pages = new FrameLayout(base.getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
	}

	public void LoadLayout(String layout, CharSequence title) {
		FrameLayout page = new FrameLayout(pages.getContext());
		pages.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		B4XViewWrapper.loadLayout(page, layout, ba);
		final int index = tabs.getChildCount();
		TextView tab = new TextView(tabs.getContext());
		tab.setText(title);
		tab.setGravity(android.view.Gravity.CENTER);
		tab.setPadding(0, 24, 0, 24);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScrollTo(index, true);
			}
		});
		tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		ScrollTo(current, false);
	}

	public int getCurrentPage() {
		return current;
	}

	/**
	 * The smooth argument is ignored here, so the page switches at once, whereas B4A's
	 * TabStripViewPager slides to it when smooth is true.
	 */
	public void ScrollTo(int index, boolean smooth) {
		current = index;
		for (int i = 0; i < pages.getChildCount(); i++) {
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setBackgroundColor(i == index ? Color.rgb(23, 79, 104) : Color.LTGRAY);
			tab.setTextColor(i == index ? Color.WHITE : Color.BLACK);
		}
	}
}
