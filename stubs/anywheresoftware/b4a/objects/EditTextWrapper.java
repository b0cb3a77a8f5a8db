// Stand-in for the B4A runtime's EditTextWrapper.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends ViewWrapper<android.widget.EditText> {
	public void setInputType(int type) {
		getObject().setInputType(type);
	}
}
