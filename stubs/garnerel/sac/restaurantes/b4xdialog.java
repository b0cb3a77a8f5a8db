// Stand-in for the XUI Views B4XDialog (compiled by B4A into the app's package): a custom panel with
// its buttons over the page; a button, or _close, completes the wait with its DialogResponse.
package garnerel.sac.restaurantes;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	/** True: the panel stands at the top of the page; false: in its middle. */
	public boolean _putattop = false;
	/** The buttons' text colour. */
	public int _buttonstextcolor = Colors.Black;
	/** The line between the panel and the buttons. */
	public int _separatorcolor = Colors.Black;
	/** The lines between the buttons. */
	public int _buttonsseparatorcolor = Colors.Black;
	/** The panel's background. */
	public int _backgroundcolor = 0xFFFFFFFF;
	/** The buttons' background. */
	public int _buttonscolor = Colors.Transparent;
	/** The panel's border. */
	public int _bordercolor = Colors.Black;
	/** The veil over the page behind the panel. */
	public int _overlaycolor = 0x80000000;
	private BA ba;
	private ViewGroup parent;
	private FrameLayout veil;
	private BA.ResumableSub shown;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		this.parent = (ViewGroup) parent.getObject();
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
		android.content.Context context = parent.getContext();
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(_backgroundcolor);
		background.setStroke(Common.DipToCurrent(2), _bordercolor);
		panel.setBackground(background);
		panel.addView(content.getObject(), new LinearLayout.LayoutParams(content.getWidth(), content.getHeight()));
		panel.addView(line(context, _separatorcolor), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.DipToCurrent(1)));
		LinearLayout buttons = new LinearLayout(context);
		panel.addView(buttons, new LinearLayout.LayoutParams(content.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		String[] texts = {yes, no, cancel};
		int[] results = {DialogResponse.POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogResponse.CANCEL};
		for (int i = 0; i < 3; i++) {
			if (texts[i].length() == 0)
				continue;
			if (buttons.getChildCount() > 0)
				buttons.addView(line(context, _buttonsseparatorcolor), new LinearLayout.LayoutParams(Common.DipToCurrent(1), ViewGroup.LayoutParams.MATCH_PARENT));
			final int result = results[i];
			Button button = new Button(context);
			button.setText(texts[i]);
			button.setTextColor(_buttonstextcolor);
			button.setBackgroundColor(_buttonscolor);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_close(result);
				}
			});
			buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		veil = new FrameLayout(context);
		veil.setBackgroundColor(_overlaycolor);
		veil.setClickable(true);
		veil.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (_putattop ? Gravity.TOP : Gravity.CENTER_VERTICAL) | Gravity.CENTER_HORIZONTAL));
		parent.addView(veil, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		shown = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), shown);
	}

	private static View line(android.content.Context context, int color) {
		View line = new View(context);
		line.setBackgroundColor(color);
		return line;
	}

	/** Closes the shown panel, if any, completing its wait with the result. */
	public String _close(int result) {
		if (veil != null) {
			parent.removeView(veil);
			veil = null;
			Common.ReturnFromResumableSub(shown, result);
		}
		return "";
	}
}
