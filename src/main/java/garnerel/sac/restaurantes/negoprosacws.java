/*
 * Runs one request and reply exchange with a service over a plain TCP socket, as a resumable sub.
 * _ejecutar builds a ResumableSub_Ejecutar state machine and calls resume once. Each WaitFor
 * suspends it, and the runtime later calls resume with the awaited event's arguments in result. It
 * connects to the host and port in csistema._globales and writes the JSON from the shared
 * csistema._wsjson request. It then parses the reply's Estatus, Error and Respuesta keys into a
 * negoprosacwsjsonresult and completes the returned wrapper with that object, so the shared
 * request must be filled in before the call.
 */
package garnerel.sac.restaurantes;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class negoprosacws extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    /**
     * The BA is created only on the first call. htSubs is static, so the table of subs is loaded
     * once per class and then shared by every instance. class_globals runs on every call, by
     * reflection in shell mode and otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "garnerel.sac.restaurantes.negoprosacws");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", garnerel.sac.restaurantes.negoprosacws.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * The fields keep the sub's locals alive across suspensions. state selects the case that runs
     * on the next pass, and catchState names the case that handles an exception, with 0 meaning
     * the exception is rethrown.
     */
    public static class ResumableSub_Ejecutar extends BA.ResumableSub {
        public ResumableSub_Ejecutar(garnerel.sac.restaurantes.negoprosacws parent) {
            this.parent = parent;
        }
        garnerel.sac.restaurantes.negoprosacws parent;
        anywheresoftware.b4a.objects.SocketWrapper _socket = null;
        anywheresoftware.b4a.objects.collections.Map _resultado = null;
        garnerel.sac.restaurantes.casyncstreamstext _conexionstream = null;
        garnerel.sac.restaurantes.negoprosacwsjsonresult _respuesta = null;
        boolean _successful = false;
        String _mensaje = "";
        anywheresoftware.b4a.objects.collections.JSONParser _json = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

// Each case sets the next state and breaks out of the switch so the loop runs that state. The
// method returns only when it suspends on a WaitFor or when it completes.
while (true) {
try {
switch (state) {
case -1:
    anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
    return ;
case 0:
    this.state = 1;
    _socket = new anywheresoftware.b4a.objects.SocketWrapper();
    _conexionstream = new garnerel.sac.restaurantes.casyncstreamstext();
    _respuesta = new garnerel.sac.restaurantes.negoprosacwsjsonresult();
    _respuesta._initialize(ba);
    if (true) break;

case 1:
    this.state = 6;
    if (_socket.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
    this.state = 6;
    _socket.Initialize("Socket");
    if (true) break;

case 6:
    this.state = 7;
    if (true) break;

case 7:
    this.state = 14;
    if (_socket.getConnected()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}if (true) break;

case 9:
    this.state = 10;
    // The port is kept as text and converted through double to int, so "8080" becomes 8080.0 and
    // then 8080. Text that is not a number throws NumberFormatException. The connect timeout is
    // 3000 ms.
    _socket.Connect(ba,garnerel.sac.restaurantes.csistema._globales._cfg_serviceshost,(int)(Double.parseDouble(garnerel.sac.restaurantes.csistema._globales._cfg_puerto)),3000);
    // Setting state to 32 after WaitFor makes the next resume continue in case 32, where result[0]
    // holds the Boolean passed to socket_connected.
    anywheresoftware.b4a.keywords.Common.WaitFor("socket_connected", ba, this, null);
    this.state = 32;
    return;
case 32:
    this.state = 10;
    _successful = (Boolean) result[0];
    if (true) break;

case 10:
    this.state = 13;
    if (_successful==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}if (true) break;

// A failed connect returns early. The exception message goes into both _message and _data.
case 12:
    this.state = 13;
    _respuesta._success = anywheresoftware.b4a.keywords.Common.False;
    // The message is read from the last exception recorded on the activity's BA.
    _respuesta._message = anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage();
    _respuesta._data = anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage();
    anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _respuesta);
    return;

case 13:
    this.state = 14;
    if (true) break;

case 14:
    this.state = 31;
    // The assignment of 31 is overwritten at once by 16. From here on, catchState 30 sends any
    // exception thrown in cases 16 to 28 to case 30, and case 30 then continues to case 31.
    this.catchState = 30;
    this.state = 16;
    if (true) break;

case 16:
    this.state = 17;
    this.catchState = 30;
    if (true) break;

case 17:
    this.state = 22;
    if (_conexionstream.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 19;
}if (true) break;

case 19:
    this.state = 22;
    // The text stream is built over the socket's own input and output streams. Because
    // _conexionstream is new for each run, this branch runs on every call.
    _conexionstream._initialize(ba,parent,"ConexionStream",(anywheresoftware.b4a.objects.streams.File.InputStreamWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper(), _socket.getInputStream()),(anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper(), _socket.getOutputStream()));
    if (true) break;

case 22:
    this.state = 23;
    // Passing _conexionstream as the sender to WaitFor means only that stream's
    // conexionstream_newtext event resumes this sub. case 33 then reads the received text from
    // result[0].
    _conexionstream._write(garnerel.sac.restaurantes.csistema._wsjson._tojson());
    anywheresoftware.b4a.keywords.Common.WaitFor("conexionstream_newtext", ba, this, _conexionstream);
    this.state = 33;
    return;
case 33:
    this.state = 23;
    _mensaje = (String) result[0];
// A reply that is not valid JSON makes the parser throw, and the exception is handled by case 30.
// Estatus is converted to a boolean and decides between case 25 and case 27.
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_mensaje);
_resultado = _json.NextObject();
_respuesta._success = BA.ObjectToBoolean(_resultado.Get((Object)("Estatus")));
 if (true) break;

case 23:
    this.state = 28;
    if (_respuesta._success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
    this.state = 28;
    // On failure, _data repeats the server's Error value rather than carrying data.
    _respuesta._message = BA.ObjectToString(_resultado.Get((Object)("Error")));
    _respuesta._data = _resultado.Get((Object)("Error"));
    if (true) break;

case 27:
    this.state = 28;
    _respuesta._message = "";
    // On success _message is empty and _data holds whatever value the reply has under Respuesta.
    _respuesta._data = _resultado.Get((Object)("Respuesta"));
    if (true) break;

case 28:
    this.state = 31;
    if (true) break;

// Any error inside the try region yields _success False, with the exception message in both _message
// and _data.
case 30:
    this.state = 31;
    // Resetting catchState to 0 means any exception raised after the handler reaches the caller
    // instead of looping back into case 30.
    this.catchState = 0;
    _respuesta._success = anywheresoftware.b4a.keywords.Common.False;
    _respuesta._message = anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage();
    _respuesta._data = anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage();
    if (true) break;

// Success and caught errors both finish here, close the socket and return _respuesta.
case 31:
    this.state = -1;
    this.catchState = 0;
    _socket.Close();
    anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _respuesta);
    return;
            }
}
catch (Exception e) {
    // With catchState 0 the exception propagates to whoever called resume. Otherwise it is stored
    // with setLastException so the handler can read it, and the loop jumps to the handler state.
    if (catchState == 0)
        throw e;
    else {
        state = catchState;
        ba.setLastException(e);
    }
}
        }
    }
}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public garnerel.sac.restaurantes.main _main = null;
public garnerel.sac.restaurantes.csistema _csistema = null;
public garnerel.sac.restaurantes.starter _starter = null;
public garnerel.sac.restaurantes.whatsapp _whatsapp = null;
public garnerel.sac.restaurantes.b4xpages _b4xpages = null;
public garnerel.sac.restaurantes.b4xcollections _b4xcollections = null;
public garnerel.sac.restaurantes.base64encodedecodeimage _base64encodedecodeimage = null;
public garnerel.sac.restaurantes.httputils2service _httputils2service = null;
public garnerel.sac.restaurantes.xuiviewsutils _xuiviewsutils = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Connects to the configured service, sends the current request as JSON and waits for the JSON reply.
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _ejecutar() throws Exception{
// The first resume runs synchronously up to the socket connect WaitFor, so this method returns
// while the exchange is still in progress. The caller waits on the returned wrapper to receive
// _respuesta.
ResumableSub_Ejecutar res = new ResumableSub_Ejecutar(this);
res.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), res);
}
/**
 * Must be called before _ejecutar, because the state machine uses this instance's ba and activity
 * BA.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _class_globals() throws Exception{
return "";
}
public void  _conexionstream_newtext(String _mensaje) throws Exception{
}
public void  _socket_connected(boolean _successful) throws Exception{
}
}
