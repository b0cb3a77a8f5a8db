// Stand-in for the XUI Views B4XFloatTextField (compiled by B4A into the app's package): the
// layout's EditText, its hint as the floating label; raises <event>_TextChanged(old, new) and
// <event>_EnterPressed.
package garnerel.sac.restaurantes;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xfloattextfield implements B4XViewWrapper.CustomView {
	public B4XViewWrapper _mbase = null;
	private EditText edit;

	public void designerCreateView(final BA ba, final String eventName, View base) {
		// The base view is used as the EditText itself, while XUI Views keeps mBase as a panel
		// holding its own text field and a separate floating hint label.
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		edit = (EditText) base;
		edit.addTextChangedListener(new TextWatcher() {
			private String old;

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ba.raiseEvent(b4xfloattextfield.this, eventName + "_textchanged", old, s.toString());
			}
		});
		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (event == null || event.getAction() == KeyEvent.ACTION_DOWN)
					ba.raiseEvent(b4xfloattextfield.this, eventName + "_enterpressed");
				return false;
			}
		});
	}

	public String _gettext() {
		return edit.getText().toString();
	}

	public String _settext(String text) {
		edit.setText(text);
		return "";
	}

	public String _focus() {
		edit.requestFocus();
		return "";
	}

	public B4XViewWrapper _getedittext() {
		return _mbase;
	}

	/** This field's one EditText serves both single-line and multi-line text. */
	public B4XViewWrapper _getedittextalt() {
		return _mbase;
	}
}
