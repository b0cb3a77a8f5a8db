// Stand-in for the B4A runtime's ViewWrapper: a view placed by its left, top, width and height in its
// parent (the layout's margins and size), as the B4A designer places views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	private ViewGroup.MarginLayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			getObject().setLayoutParams(lp = new FrameLayout.LayoutParams(0, 0));
		return (ViewGroup.MarginLayoutParams) lp;
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.leftMargin = left;
		lp.topMargin = top;
		lp.width = width;
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = params();
		SetLayout(lp.leftMargin, top, lp.width, lp.height);
	}

	public int getTop() {
		return params().topMargin;
	}

	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams lp = params();
		SetLayout(lp.leftMargin, lp.topMargin, width, lp.height);
	}

	public int getWidth() {
		int width = params().width;
		return width >= 0 ? width : getObject().getWidth();
	}

	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams lp = params();
		SetLayout(lp.leftMargin, lp.topMargin, lp.width, height);
	}

	public int getHeight() {
		int height = params().height;
		return height >= 0 ? height : getObject().getHeight();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
}
