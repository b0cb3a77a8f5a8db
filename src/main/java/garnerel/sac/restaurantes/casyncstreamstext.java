/*
 * Opens a socket's two streams as UTF-8 text. _initialize must run first: it stores the target and
 * event name and keeps the output stream, which _write needs and which is null until then.
 * _initialize then starts a background thread that reads lines until the stream ends. Each _write
 * call starts its own short thread that sends the text and flushes it.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Text over a socket's streams: _write sends text and every line received is raised as
 * <EventName>_NewText(line) on the target module, with this object as the sender.
 */
public class casyncstreamstext extends B4AClass.ImplB4AClass implements BA.SubDelegator  {
	/**
	 * Static, so every instance shares it. The first instance loads the sub map by reflection and
	 * later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.casyncstreamstext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs on every _initialize, even when ba already exists, so the three fields are reset
        // before _initialize sets them again.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Object _mtarget = null;
public String _meventname = "";
public OutputStream _salida = null;
public String  _class_globals() throws Exception{
_mtarget = null;
_meventname = "";
_salida = null;
return "";
}
public String  _initialize(BA _ba,Object _target,String _eventname,File.InputStreamWrapper _in,File.OutputStreamWrapper _out) throws Exception{
innerInitialize(_ba);
_mtarget = _target;
_meventname = _eventname;
_salida = _out.getObject();
// Decoded as UTF-8 to match the encoding _write uses, so accented text survives the round trip.
final BufferedReader _lector = new BufferedReader(new InputStreamReader(_in.getObject(), "UTF-8"));
// Lines are read on their own thread and raised on the main thread.
new Thread() {
public void run() {
try {
String _linea;
// readLine drops the line terminator and returns null at end of stream, which ends the thread.
// _mtarget and _meventname are read anew for each line, and _mtarget must be a B4AClass or the
// cast fails on this thread.
while ((_linea = _lector.readLine()) != null) {
((B4AClass) _mtarget).getBA().raiseEventFromOtherThread(casyncstreamstext.this, _meventname + "_NewText", _linea);
}
} catch (java.io.IOException e) {
// The connection was closed.
}
}
}.start();
return "";
}
public String  _write(final String _text) throws Exception{
// Sockets may not be written on the main thread.
new Thread() {
public void run() {
try {
// Nothing is added to the text, so a peer that reads whole lines sees one only when the caller
// includes the line break.
_salida.write(_text.getBytes("UTF-8"));
_salida.flush();
} catch (java.io.IOException e) {
// The connection was closed; no reply will come.
}
}
}.start();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender; every sub name returns SubNotFound, so this class handles no events of
// its own.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
