/*
 * Holds no state: the pages call these helpers on their controls to set a button's enabled flag,
 * colour a float text field, bold a label and hide a progress bar. csistema creates the one shared
 * instance and runs _initialize on it, so these helpers have a BA before any page uses them.
 */
package garnerel.sac.restaurantes;

import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Helpers that give the pages' controls their state and style.
 */
public class ccontroles extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	/**
	 * Shared by all instances. The first instance loads the sub map and later ones reuse it.
	 */
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.ccontroles");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // _class_globals is empty here, so raising it has no effect beyond the call itself.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// The pages read the button's Enabled state back to decide whether Enter may act.
public String  _setbuttonenabled(ButtonWrapper _boton,boolean _habilitado) throws Exception{
_boton.setEnabled(_habilitado);
return "";
}
/**
 * Both colours go on the EditText inside the float text field: the typed text in black and the
 * hint in an opaque colour made with ARGB alpha 255.
 */
public String  _setfieldstyle(b4xfloattextfield _campo) throws Exception{
((EditText)(_campo._getedittext().getObject())).setTextColor(Colors.Black);
((EditText)(_campo._getedittext().getObject())).setHintTextColor(Colors.ARGB(255,23,79,104));
return "";
}
// Progress bars start hidden; the pages show them while they wait.
public String  _setprogressbar(ProgressBarWrapper _progreso) throws Exception{
// Common.False hides the bar but keeps it in the layout; StartTest checks that the login progress
// bar is not shown at start.
_progreso.setVisible(Common.False);
return "";
}
/**
 * Replaces the label's typeface with the default bold one, so any font the layout set is lost.
 */
public String  _setlabelstyle(LabelWrapper _etiqueta) throws Exception{
((TextView)(_etiqueta.getObject())).setTypeface(Typeface.DEFAULT_BOLD);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender and reports every sub as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
