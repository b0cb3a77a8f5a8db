/*
 * Drives the order-taking page for one restaurant table. The first tab lists classifications, then
 * the products of a chosen classification, and tapping a product adds a row to the second tab's
 * summary, where rows can be commented on or deleted before the order is sent. RealizaAccion fills
 * the selection list from the in-memory classifications or from a web request filtered by the
 * chosen classification code, and _currentaction records which of the two is showing. Finishing
 * collects each summary row's code and comment and sends them with the branch and table name;
 * after success it clears both lists and returns to table selection. Long handlers are resumable
 * state machines that keep their locals in fields, and the shared flags _isloading and
 * _commentdialogopen block clicks and closing while work is pending.
 */
package garnerel.sac.restaurantes;

import android.graphics.Bitmap;
import android.widget.ProgressBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page object whose public fields hold both the views bound from layouts and the shared page
 * state; the nested resumable classes read and write those fields through their parent reference,
 * so a change made by one handler is seen by the others.
 */
public class pventas extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Decides whether the page may close, returning True to allow it and False to keep it open;
 * _b4xpage_closerequest starts it, and the answer is delivered through the wrapper that method
 * returns.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {

public ResumableSub_B4XPage_CloseRequest(pventas parent) {
this.parent = parent;
}
pventas parent;
Object _messagebox = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and either breaks to run it at once or returns to suspend
    // until an awaited event calls resume again; state -1 finishes.
    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);return;
            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 6;
                // While the comment dialog is open, closing is refused outright so the edit in
                // progress is not lost.
                if (parent._commentdialogopen) { 
                this.state = 3;
                }
                break;

            case 3:
                this.state = 6;
                Common.ReturnFromResumableSub(this,Common.False);
                return;
            case 6:
                this.state = 7;
                break;

            case 7:
                this.state = 14;
                // With an empty summary there is nothing to lose, so the flow skips to state 14
                // and returns True without asking.
                if (parent._clistviewventasresumen._getsize()>0) { 
                this.state = 9;
                }
                break;

            case 9:
                this.state = 10;
                _messagebox = B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("Al cerrar la pantalla se eliminarán los registros capturados."+Common.CRLF+Common.CRLF+"¿Realmente deseas salir?"),BA.ObjectToCharSequence("Posible pérdida de datos"),"Salir","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                // The reply arrives later in result[0]; state 15 copies it into _result and
                // continues at state 10.
                Common.WaitFor("msgbox_result", ba, this, _messagebox);
                this.state = 15;
                return;
            case 10:
                this.state = 13;
                // switchObjectToInt gives 0 when _result equals POSITIVE and -1 otherwise, so only
                // "Salir" reaches state 12 and returns True, while "Cancelar" or dismissing the
                // box falls to state 13 and returns False.
                switch (BA.switchObjectToInt(_result,DialogResponse.POSITIVE)) {
                case 0: {
                    this.state = 12;
                    break;
                }
                }
                break;

            case 12:
                this.state = 13;
                Common.ReturnFromResumableSub(this,Common.True);
                return;
            case 13:
                this.state = 14;
                Common.ReturnFromResumableSub(this,Common.False);
                return;
            case 14:
                this.state = -1;
                Common.ReturnFromResumableSub(this,Common.True);
                return;
            case 15:
                this.state = 10;
                _result = (Integer) result[0];
                break;
            }
        }
    }
}
/**
 * Handles menu items by tag. Only "Regresar" has an effect, and it steps back one level: from the
 * second tab to the first, from products to classifications, or from classifications to the table
 * selection page.
 */
public static class ResumableSub_B4XPage_MenuClick extends BA.ResumableSub {

public ResumableSub_B4XPage_MenuClick(pventas parent,String _tag) {
this.parent = parent;
this._tag = _tag;
}
pventas parent;
String _tag;
Object _messagebox = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 23;
                switch (BA.switchObjectToInt(_tag,"Regresar")) {
                case 0: {
                    this.state = 3;
                    break;
                }
                }
                break;

            case 3:
                this.state = 4;
                break;

            case 4:
                this.state = 7;
                // Tab index 0 is the capture tab; any other index means the summary is showing.
                if (parent._ctabuladorventas.getCurrentPage()!=0) { 
                this.state = 6;
                }
                break;

            case 6:
                // Outside the first tab the back action only returns to it
                this.state = 7;
                parent._ctabuladorventas.ScrollTo(0,Common.True);
                // Returning here with no pending wait ends the handler, so one back press only
                // switches tabs.
                return;
            case 7:
                this.state = 22;
                // _accion_clasificaciones gives case 0 and _accion_productos gives case 1; any
                // other value leads to state 22 and does nothing.
                switch (BA.switchObjectToInt(parent._currentaction,parent._accion_clasificaciones,parent._accion_productos)) {
                case 0: {
                    this.state = 9;
                    break;
                }
                case 1: {
                    this.state = 21;
                    break;
                }
                }
                break;

            case 9:
                this.state = 10;
                break;

            case 10:
                this.state = 19;
                // Captured rows exist only in the summary list, so leaving the table asks for
                // confirmation only when that list is non-empty.
                if (parent._clistviewventasresumen._getsize()>0) { 
                this.state = 12;
                } else {
                this.state = 18;
                }
                break;

            case 12:
                this.state = 13;
                _messagebox = B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("Deseas cerrar la mesa. Esto hará que pierdas la información capturada."),BA.ObjectToCharSequence("Posible pérdida de datos"),"Cerrar Mesa","Regresar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                Common.WaitFor("msgbox_result", ba, this, _messagebox);
                this.state = 24;
                return;
            case 13:
                this.state = 16;
                // Only "Cerrar Mesa" is POSITIVE; "Regresar" leaves through state 16 without
                // touching the lists.
                switch (BA.switchObjectToInt(_result,DialogResponse.POSITIVE)) {
                case 0: {
                    this.state = 15;
                    break;
                }
                }
                break;

            case 15:
                this.state = 16;
                // The action is reset before navigating, so the page starts in classification mode
                // if it is shown again.
                parent._clistviewventasresumen._clear();
                parent._currentaction = parent._accion_clasificaciones;
                b4xpages._showpageandremovepreviouspages(ba,"PAGE_VentasSeleccionarMesa");
                break;

            case 16:
                this.state = 19;
                break;

            case 18:
                this.state = 19;
                // With an empty summary, only the selection list is cleared before leaving.
                parent._clistviewventasseleccionar._clear();
                parent._currentaction = parent._accion_clasificaciones;
                b4xpages._showpageandremovepreviouspages(ba,"PAGE_VentasSeleccionarMesa");
                break;

            case 19:
                this.state = 22;
                break;

            case 21:
                this.state = 22;
                parent._currentaction = parent._accion_clasificaciones;
                // Switching back to classifications and reloading rebuilds the first list from the
                // in-memory classifications, with no web request.
                parent._realizaaccion();
                break;

            case 22:
                this.state = 23;
                break;

            case 23:
                this.state = -1;
                break;

            case 24:
                this.state = 13;
                _result = (Integer) result[0];
                break;
            }
        }
    }
}
/**
 * Lets the user edit the comment of one summary row in a modal dialog. The comment lives in the
 * row panel's tag, starts empty in _additemtosummary and is later sent by
 * cFinalizarVentasResumen_Click.
 */
public static class ResumableSub_cComentarioVentasResumenItem_Click extends BA.ResumableSub {

public ResumableSub_cComentarioVentasResumenItem_Click(pventas parent) {
this.parent = parent;
}
pventas parent;
int _index = 0;
String _comentario = "";
int _ancho = 0;
B4XViewWrapper _panel = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                // The clicked icon is the sender; getitemfromview maps it back to the row index,
                // which is kept across the wait so the same panel receives the edited text.
                _index = parent._clistviewventasresumen._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
                _comentario = BA.ObjectToString(parent._clistviewventasresumen._getpanel(_index).getTag());
                // The dialog is two thirds of the screen width, for example 720 pixels on a screen
                // 1080 pixels wide; its height is a fixed 300 dip.
                _ancho = (int) (Common.PerXToCurrent(100,ba)/1.5);
                // The single _dialog field is re-initialized on the page view at every click, and
                // its colours are set again each time.
                parent._dialog._initialize(ba,parent._pageview);
                parent._dialog._putattop = Common.True;
                parent._dialog._buttonstextcolor = Colors.Black;
                parent._dialog._separatorcolor = Colors.Black;
                parent._dialog._buttonsseparatorcolor = Colors.Black;
                parent._dialog._backgroundcolor = Colors.ARGB(255,200,200,200);
                parent._dialog._buttonscolor = Colors.Transparent;
                parent._dialog._bordercolor = Colors.ARGB(255,23,79,104);
                parent._dialog._overlaycolor = B4XViewWrapper.XUI.Color_ARGB(150,255,255,255);
                _panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
                _panel.SetLayoutAnimated(0,0,0,_ancho,Common.DipToCurrent(300));
                // Loading lVentasComentarios into the panel binds _ctextoventascomentarios, which
                // is then styled and filled with the current comment.
                _panel.LoadLayout("lVentasComentarios",ba);
                csistema._controles._setfieldstyle(parent._ctextoventascomentarios);
                parent._ctextoventascomentarios._settext(_comentario);
                // The flag is set before the dialog shows, so B4XPage_CloseRequest refuses to
                // close while it waits; state 10 clears it on every outcome.
                parent._commentdialogopen = Common.True;
                _rs = parent._dialog._showcustom(_panel,"Aceptar","","Cancelar");
                Common.WaitFor("complete", ba, this, _rs);
                this.state = 11;
                return;
            case 1:
                this.state = 10;
                // Only POSITIVE saves. The cancel button, or _b4xpage_disappear closing the dialog
                // with CANCEL, skips to state 10 and keeps the old tag.
                if (_result == DialogResponse.POSITIVE) {
                this.state = 3;
                }
                break;

            case 3:
                this.state = 4;
                // Text is upper-cased and each CRLF becomes a space, so "sin sal" + CRLF + "bien
                // cocido" is stored as "SIN SAL BIEN COCIDO".
                _comentario = parent._ctextoventascomentarios._gettext().toUpperCase().replace(Common.CRLF," ");
                break;

            case 4:
                this.state = 9;
                // A 130-character comment keeps characters 0 to 99; comments of 100 characters or
                // fewer are kept whole.
                if (_comentario.length() > 100) {
                this.state = 6;
                }
                break;

            case 6:
                // Comments are limited to 100 characters
                this.state = 9;
                _comentario = _comentario.substring(0, 100);
                break;

            case 9:
                this.state = 10;
                parent._clistviewventasresumen._getpanel(_index).setTag(_comentario);
                break;

            case 10:
                this.state = -1;
                parent._commentdialogopen = Common.False;
                break;

            case 11:
                this.state = 1;
                _result = (Integer) result[0];
                break;
            }
        }
    }
}
/**
 * Asks for confirmation and then removes one summary row; the row index is taken from the sender
 * before the dialog opens.
 */
public static class ResumableSub_cEliminarVentasResumenItem_Click extends BA.ResumableSub {

public ResumableSub_cEliminarVentasResumenItem_Click(pventas parent) {
this.parent = parent;
}
pventas parent;
int _index = 0;
Object _respuestamensaje = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                _index = parent._clistviewventasresumen._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
                // "SI" is the positive button and "NO" the negative one; there is no cancel
                // button.
                _respuestamensaje = B4XViewWrapper.XUI.Msgbox2Async(ba,BA.ObjectToCharSequence("¿Deseas eliminar el renglón seleccionado?"),BA.ObjectToCharSequence("Mensaje"),"SI","","NO",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null));
                Common.WaitFor("msgbox_result", ba, this, _respuestamensaje);
                this.state = 5;
                return;
            case 1:
                this.state = 4;
                // Only a positive answer reaches state 3; "NO" goes to state 4 and ends.
                switch (BA.switchObjectToInt(_result,DialogResponse.POSITIVE)) {
                case 0: {
                    this.state = 3;
                    break;
                }
                }
                break;

            case 3:
                this.state = 4;
                parent._clistviewventasresumen._removeat(_index);
                // After removal the finish button stays enabled only if rows remain, so deleting
                // the last row disables it.
                csistema._controles._setbuttonenabled(parent._cfinalizarventasresumen,parent._clistviewventasresumen._getsize()>0);
                break;

            case 4:
                this.state = -1;
                break;

            case 5:
                this.state = 1;
                _result = (Integer) result[0];
                break;
            }
        }
    }
}
/**
 * Sends the whole summary to the server as one order and, after a successful result, resets the
 * page and returns to table selection.
 */
public static class ResumableSub_cFinalizarVentasResumen_Click extends BA.ResumableSub {

public ResumableSub_cFinalizarVentasResumen_Click(pventas parent) {
this.parent = parent;
}
pventas parent;
List _renglones = null;
List _comentarios = null;
int _contadorrenglón = 0;
Map _renglon = null;
B4XViewWrapper _panel = null;
negoprosacwsjsonresult _resultado = null;
Object _messagebox = null;
int _result = 0;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 6;
                // A list load in progress makes the click do nothing; _isloading is only read here
                // and is set and cleared by RealizaAccion.
                if (parent._isloading) { 
                this.state = 3;
                }
                break;

            case 3:
                this.state = 6;
                return;
            case 6:
                this.state = 7;
                parent._cprogresoventasresumen.setVisible(Common.True);
                // The two lists are filled in the same row order, so element i of Comentarios
                // belongs to element i of Renglones.
                _renglones = new List();
                _comentarios = new List();
                _renglones.Initialize();
                _comentarios.Initialize();
                break;

            case 7:
                this.state = 10;
                step7 = 1;
                // The loop visits indexes 0 to size-1; with three rows it visits 0, 1 and 2
                // through states 17, 9 and 18.
                limit7 = (int) (parent._clistviewventasresumen._getsize()-1);
                _contadorrenglón = 0;
                this.state = 17;
                break;

            case 9:
                this.state = 18;
                // Each row's value is the record map stored by _additemtosummary; only its
                // "Código" entry is sent, and the comment comes from the panel tag.
                _renglon = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._clistviewventasresumen._getvalue(_contadorrenglón));
                _panel = parent._clistviewventasresumen._getpanel(_contadorrenglón);
                _renglones.Add(_renglon.Get("Código"));
                _comentarios.Add(_panel.getTag());
                break;

            case 10:
                this.state = 11;
                csistema._wsjson._initialize(ba);
                csistema._wsjson._cabecera._loadcredentials();
                // The instruction value is parsed as a double and truncated to int before it is
                // passed to configurerequest.
                csistema._wsjson._instrucciones._configurerequest((int) Double.parseDouble(csistema._wsjson._instrucciones._ins_addcomanda));
                // The request carries the branch code, the table name shown in the header and the
                // two lists.
                csistema._wsjson._parametros._entries.Put("Sucursal",csistema._globales._suc_codigo);
                csistema._wsjson._parametros._entries.Put("Mesa",parent._tablename);
                csistema._wsjson._parametros._entries.Put("Renglones",_renglones.getObject());
                csistema._wsjson._parametros._entries.Put("Comentarios",_comentarios.getObject());
                // The connection's result object arrives through "complete"; state 19 stores it
                // before state 11 checks it.
                Common.WaitFor("complete", ba, this, csistema._conexion._ejecutar());
                this.state = 19;
                return;
            case 11:
                this.state = 16;
                // A result counts as success only when its success flag is true and its data is
                // non-empty.
                if (_resultado._success && !_resultado._data.equals("")) {
                this.state = 15;
                } else {
                this.state = 13;
                }
                break;

            case 13:
                this.state = 16;
                parent._cprogresoventasresumen.setVisible(Common.False);
                // The server's message is shown as the error text.
                _messagebox = B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence(_resultado._message),BA.ObjectToCharSequence("Error inesperado"));
                Common.WaitFor("msgbox_result", ba, this, _messagebox);
                this.state = 20;
                return;
            case 15:
                this.state = 16;
                parent._cprogresoventasresumen.setVisible(Common.False);
                Common.ToastMessageShow(BA.ObjectToCharSequence("Se ha generado la comanda correctamente"),Common.True);
                // After the toast, a 2 ms sleep yields once to the message loop before state 16
                // runs the reset.
                Common.Sleep(ba,this,2);
                this.state = 21;
                return;
            case 16:
                this.state = -1;
                // The reset clears the product records and both lists, returns to classification
                // mode, then shows the table selection page and removes the earlier pages.
                parent._recordlist.Clear();
                parent._clistviewventasseleccionar._clear();
                parent._clistviewventasresumen._clear();
                parent._currentaction = parent._accion_clasificaciones;
                b4xpages._showpageandremovepreviouspages(ba,"PAGE_VentasSeleccionarMesa");
                break;

            case 17:
                this.state = 10;
                // Generic loop test. The step is always 1 here, so it reads as _contadorrenglón <=
                // limit7, and an empty list (limit -1) goes straight to state 10.
                if ((step7 > 0 && _contadorrenglón <= limit7) || (step7 < 0 && _contadorrenglón >= limit7)) this.state = 9;
                break;

            case 18:
                this.state = 17;
                _contadorrenglón = _contadorrenglón + step7;
                break;

            case 19:
                this.state = 11;
                _resultado = (negoprosacwsjsonresult) result[0];
                break;

            case 20:
                this.state = 16;
                _result = (Integer) result[0];
                return;
            case 21:
                this.state = 16;
                break;
            }
        }
    }
}
/**
 * Fills the selection list for the current action: classifications come from
 * csistema._globales._sis_clasificaciones, and products come from a web request filtered by
 * _selectedclasscode. A progress bar and an "n / total" label show progress, and _isloading stays
 * true from the first step until state 30.
 */
public static class ResumableSub_RealizaAccion extends BA.ResumableSub {

public ResumableSub_RealizaAccion(pventas parent) {
this.parent = parent;
}
pventas parent;
int _contador = 0;
Map _registro = null;
negoprosacwsjsonresult _resultado = null;
Object _messagebox = null;
int _result = 0;
JSONParser _parserregistros = null;
int loopStep;
int loopLimit;
int loopStep2;
int loopLimit2;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                // Set before anything else, so item clicks and the finish button are ignored while
                // the list is rebuilt.
                parent._isloading = Common.True;
                parent._cprogresoventasseleccionar.setVisible(Common.True);
                parent._cprogresolabelventasseleccionar.setText(BA.ObjectToCharSequence(""));
                parent._cprogresolabelventasseleccionar.setVisible(Common.True);
                parent._clistviewventasseleccionar._clear();
                parent._recordlist.Clear();
                // Sleep(0) lets the progress views and the cleared list draw before loading
                // begins.
                Common.Sleep(ba,this,0);
                this.state = 31;
                return;
            case 31:
                this.state = 1;
                break;

            case 1:
                this.state = 25;
                switch (BA.switchObjectToInt(parent._currentaction,parent._accion_clasificaciones,parent._accion_productos)) {
                case 0: {
                    this.state = 3;
                    break;
                }
                case 1: {
                    this.state = 9;
                    break;
                }
                }
                break;

            case 3:
                this.state = 4;
                break;

            case 4:
                this.state = 7;
                loopStep = 1;
                loopLimit = (int) (csistema._globales._sis_clasificaciones.getSize()-1);
                _contador = 0;
                this.state = 32;
                break;

            case 6:
                this.state = 33;
                // The label counts from 1, so with three classifications it shows "1 / 3", "2 / 3"
                // and "3 / 3".
                parent._cprogresolabelventasseleccionar.setText(BA.ObjectToCharSequence(BA.NumberToString(_contador+1)+" / "+BA.NumberToString(csistema._globales._sis_clasificaciones.getSize())));
                _registro = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) csistema._globales._sis_clasificaciones.Get(_contador));
                parent._additemtoselection(_registro);
                // Sleep(0) after each item keeps the screen responsive and lets the label update
                // between rows.
                Common.Sleep(ba,this,0);
                this.state = 34;
                return;
            case 34:
                this.state = 33;
                break;

            case 7:
                this.state = 25;
                break;

            case 9:
                this.state = 10;
                csistema._wsjson._initialize(ba);
                csistema._wsjson._cabecera._loadcredentials();
                csistema._wsjson._instrucciones._configurerequest(csistema._wsjson._instrucciones._ins_getarticulos);
                // Single quotes in the class code are doubled so the code stays inside the quoted
                // literal, for example AB'C becomes 'AB''C'; results are ordered by iart_nom.
                csistema._wsjson._npparametros._where = "iart_clf = '"+parent._selectedclasscode.replace("'", "''")+"'";
                csistema._wsjson._npparametros._orderby = "iart_nom";
                Common.WaitFor("complete", ba, this, csistema._conexion._ejecutar());
                this.state = 35;
                return;
            case 35:
                this.state = 10;
                _resultado = (negoprosacwsjsonresult) result[0];
                break;

            case 10:
                this.state = 21;
                // A failed request or empty data shows the server message; either way the flow
                // then reaches state 21.
                if (_resultado._success==Common.False || _resultado._data.equals("")) { 
                this.state = 12;
                }else {
                this.state = 14;
                }
                break;

            case 12:
                this.state = 21;
                parent._cprogresoventasseleccionar.setVisible(Common.False);
                parent._cprogresolabelventasseleccionar.setVisible(Common.False);
                _messagebox = B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence(_resultado._message),BA.ObjectToCharSequence("Error inesperado"));
                Common.WaitFor("msgbox_result", ba, this, _messagebox);
                this.state = 36;
                return;
            case 36:
                this.state = 21;
                _result = (Integer) result[0];
                break;

            case 14:
                this.state = 15;
                break;

            case 15:
                this.state = 20;
                // catchState 19 marks the parsing steps as guarded, so an exception there jumps to
                // state 19 instead of leaving resume.
                this.catchState = 19;
                this.state = 17;
                break;

            case 17:
                this.state = 20;
                this.catchState = 19;
                _parserregistros = new JSONParser();
                _parserregistros.Initialize(BA.ObjectToString(_resultado._data));
                // NextArray replaces _recordlist with the parsed top-level JSON array of product
                // records.
                parent._recordlist = _parserregistros.NextArray();
                break;

            case 19:
                this.state = 20;
                this.catchState = 0;
                // A parse failure is only logged; _recordlist stays cleared from state 0, so no
                // products are added.
                Common.LogImpl("61900588",BA.ObjectToString(Common.LastException(ba)),0);
                break;

            case 20:
                this.state = 21;
                this.catchState = 0;
                break;

            case 21:
                this.state = 24;
                loopStep2 = 1;
                // After a failed request or a parse error the list is empty, so the limit is -1,
                // the loop is skipped and state 24 follows.
                loopLimit2 = (int) (parent._recordlist.getSize()-1);
                _contador = 0;
                this.state = 37;
                break;

            case 23:
                this.state = 38;
                // Same 1-based "n / total" count as for classifications, now over the product
                // records.
                parent._cprogresolabelventasseleccionar.setText(BA.ObjectToCharSequence(BA.NumberToString(_contador+1)+" / "+BA.NumberToString(parent._recordlist.getSize())));
                _registro = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._recordlist.Get(_contador));
                parent._additemtoselection(_registro);
                Common.Sleep(ba,this,0);
                this.state = 39;
                return;
            case 39:
                this.state = 38;
                break;

            case 24:
                this.state = 25;
                break;

            case 25:
                this.state = 30;
                // The view scrolls back to the first item whenever there is at least one.
                if (parent._clistviewventasseleccionar._getsize()>0) {
                this.state = 27;
                }
                break;

            case 27:
                this.state = 30;
                parent._clistviewventasseleccionar._jumptoitem(0);
                break;

            case 30:
                this.state = -1;
                // The progress views are hidden and _isloading is released only here, where every
                // load path ends.
                parent._cprogresoventasseleccionar.setVisible(Common.False);
                parent._cprogresolabelventasseleccionar.setVisible(Common.False);
                parent._isloading = Common.False;
                break;

            case 32:
                this.state = 7;
                // loopStep is always 1, so this reads as _contador <= loopLimit; with no
                // classifications the limit is -1 and state 7 follows.
                if ((loopStep > 0 && _contador <= loopLimit) || (loopStep < 0 && _contador >= loopLimit)) this.state = 6;
                break;

            case 33:
                this.state = 32;
                _contador = _contador + loopStep;
                break;

            case 37:
                this.state = 24;
                if ((loopStep2 > 0 && _contador <= loopLimit2) || (loopStep2 < 0 && _contador >= loopLimit2)) this.state = 23;
                break;

            case 38:
                this.state = 37;
                _contador = _contador + loopStep2;
                break;
            }
        } catch (Exception e) {
            // Only the parsing step has a handler; anything else propagates
            if (this.catchState == 0) {
                throw e;
            }
            // The loop resumes at the catch state, and setLastException lets that state read the
            // error through LastException.
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
    
   
/**
 * Sub lookup table, loaded once and shared by every instance of the class.
 */
private static HashMap<String, Method> htSubs;

public Common __c = null;
public B4XViewWrapper _pageview = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Back menu item; its tag "Regresar" is the one ResumableSub_B4XPage_MenuClick matches.
 */
public b4xpagesmanager._b4amenuitem _backmenuitem = null;
public LabelWrapper _cnombreventas = null;
public TabStripViewPager _ctabuladorventas = null;
public B4XViewWrapper _cprogresoventasseleccionar = null;
public LabelWrapper _cprogresolabelventasseleccionar = null;
public customlistview _clistviewventasseleccionar = null;
public ButtonWrapper _cfinalizarventasresumen = null;
public customlistview _clistviewventasresumen = null;
public B4XViewWrapper _cprogresoventasresumen = null;
/**
 * Height of every row in both lists, 80 dip from _class_globals; the row label positions are
 * derived from it.
 */
public int _rowheight = 0;
/**
 * Item view fields are rebound by each LoadLayout of a row layout, so they always point to the
 * views of the row built last.
 */
public LabelWrapper _ccodigoinventarioitem = null;
public LabelWrapper _cnombreinventarioitem = null;
public LabelWrapper _cnombreventasresumenitem = null;
public LabelWrapper _ccodigoventasresumenitem = null;
public ImageViewWrapper _celiminarventasresumenitem = null;
public ImageViewWrapper _ccomentarioventasresumenitem = null;
/**
 * Table name, shown in the header as "Mesa: " plus the name and sent as the "Mesa" parameter.
 */
public String _tablename = "";
public b4xfloattextfield _ctextoventascomentarios = null;
/**
 * Product records from the last web request; cleared at every load and after an order is sent.
 */
public List _recordlist = null;
/**
 * True while RealizaAccion rebuilds the selection list; item clicks and the finish button check
 * it.
 */
public boolean _isloading = false;
public b4xdialog _dialog = null;
/**
 * True only while the comment dialog is open; B4XPage_CloseRequest reads it.
 */
public boolean _commentdialogopen = false;
/**
 * Action codes 0 and 1. _currentaction holds one of them and decides whether a tap in the
 * selection list opens a classification or adds a product.
 */
public int _accion_clasificaciones = 0;
public int _accion_productos = 0;
public int _currentaction = 0;
/**
 * "Código" of the classification tapped last; used to filter the product request.
 */
public String _selectedclasscode = "";
public dateutils _dateutils = null;
public main _main = null;
public csistema _csistema = null;
public starter _starter = null;
public whatsapp _whatsapp = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Creates the BA runtime object once per instance and the sub table once for the class, then runs
 * _class_globals, by reflection in shell mode and otherwise through the class_globals event.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "garnerel.sac.restaurantes.pventas");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", pventas.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Each time the page appears it shows the table name, returns to the capture tab in classification
 * mode and reloads the list; the summary list is not cleared here.
 */
public String  _b4xpage_appear() throws Exception{
_cnombreventas.setText(BA.ObjectToCharSequence("Mesa: "+_tablename));
_ctabuladorventas.ScrollTo(0,__c.True);
_clistviewventasseleccionar._clear();
_currentaction = _accion_clasificaciones;
// The finish button follows the current summary size, so it is enabled only if rows are already
// present.
csistema._controles._setbuttonenabled(_cfinalizarventasresumen,_clistviewventasresumen._getsize()>0);
_realizaaccion();
return "";
}
/**
 * Starts the close check and returns a wrapper at once; the page's answer comes later, when the
 * resumable returns its value.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The root view is kept as _pageview, which the comment dialog is later initialized on.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
_pageview.LoadLayout("lVentas",ba);
b4xpages._settitle(ba,this,"REGISTRO DE PEDIDO");
// The tabs titled "Captura" and "Resumen" are indexes 0 and 1; MenuClick treats index 0 as the
// capture tab.
_ctabuladorventas.LoadLayout("lVentasSeleccionar",BA.ObjectToCharSequence("Captura"));
_ctabuladorventas.LoadLayout("lVentasResumen",BA.ObjectToCharSequence("Resumen"));
csistema._controles._setprogressbar((ProgressBarWrapper) AbsObjectWrapper.ConvertToWrapper(new ProgressBarWrapper(), (ProgressBar) _cprogresoventasseleccionar.getObject()));
// The finish button starts disabled and is re-enabled as summary rows are added.
csistema._controles._setbuttonenabled(_cfinalizarventasresumen,__c.False);
csistema._controles._setprogressbar((ProgressBarWrapper) AbsObjectWrapper.ConvertToWrapper(new ProgressBarWrapper(), (ProgressBar) _cprogresoventasresumen.getObject()));
_backmenuitem = b4xpages._addmenuitem(ba,this,"Regresar");
_backmenuitem.AddToBar = __c.True;
_backmenuitem.Bitmap = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"iconoregresar.png",__c.DipToCurrent(64),__c.DipToCurrent(64),__c.True);
// Initialized here so RealizaAccion can clear and read it from the first load on.
_recordlist.Initialize();
return "";
}
/**
 * Closing an open dialog with CANCEL ends a pending comment edit without saving. Both lists are
 * emptied and the finish button disabled, so unsent rows are dropped when the page goes away.
 */
public String  _b4xpage_disappear() throws Exception{
if (_dialog.IsInitialized()) { 
_dialog._close(DialogResponse.CANCEL);
 };
_cnombreventas.setText(BA.ObjectToCharSequence(""));
_clistviewventasseleccionar._clear();
_clistviewventasresumen._clear();
csistema._controles._setbuttonenabled(_cfinalizarventasresumen,__c.False);
return "";
}
/**
 * Each click or menu handler creates a new resumable and runs it up to its first wait.
 */
public void  _b4xpage_menuclick(final String _tag) throws Exception{
ResumableSub_B4XPage_MenuClick rsub = new ResumableSub_B4XPage_MenuClick(this,_tag);
rsub.resume(ba, null);
}
public void  _ccomentarioventasresumenitem_click() throws Exception{
ResumableSub_cComentarioVentasResumenItem_Click rsub = new ResumableSub_cComentarioVentasResumenItem_Click(this);
rsub.resume(ba, null);
}
public void  _celiminarventasresumenitem_click() throws Exception{
ResumableSub_cEliminarVentasResumenItem_Click rsub = new ResumableSub_cEliminarVentasResumenItem_Click(this);
rsub.resume(ba, null);
}
public void  _cfinalizarventasresumen_click() throws Exception{
ResumableSub_cFinalizarVentasResumen_Click rsub = new ResumableSub_cFinalizarVentasResumen_Click(this);
rsub.resume(ba, null);
}
/**
 * Sets defaults: _accion_clasificaciones is 0, _accion_productos is 1, and the page starts in
 * classification mode with an empty table name and class code.
 */
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_backmenuitem = new b4xpagesmanager._b4amenuitem();
_cnombreventas = new LabelWrapper();
_ctabuladorventas = new TabStripViewPager();
_cprogresoventasseleccionar = new B4XViewWrapper();
_cprogresolabelventasseleccionar = new LabelWrapper();
_clistviewventasseleccionar = new customlistview();
_cfinalizarventasresumen = new ButtonWrapper();
_clistviewventasresumen = new customlistview();
_cprogresoventasresumen = new B4XViewWrapper();
_rowheight = __c.DipToCurrent(80);
_ccodigoinventarioitem = new LabelWrapper();
_cnombreinventarioitem = new LabelWrapper();
_cnombreventasresumenitem = new LabelWrapper();
_ccodigoventasresumenitem = new LabelWrapper();
_celiminarventasresumenitem = new ImageViewWrapper();
_ccomentarioventasresumenitem = new ImageViewWrapper();
_tablename = "";
_ctextoventascomentarios = new b4xfloattextfield();
_recordlist = new List();
_isloading = __c.False;
_dialog = new b4xdialog();
_commentdialogopen = __c.False;
_accion_clasificaciones = 0;
_accion_productos = 1;
_currentaction = _accion_clasificaciones;
_selectedclasscode = "";
return "";
}
/**
 * Taps are ignored while loading. In classification mode the tapped record's "Código" becomes the
 * filter and products are loaded; in product mode the record is added to the summary, so tapping
 * the same product twice adds two rows.
 */
public String  _clistviewventasseleccionar_itemclick(int _index,Object _value) throws Exception{
if (_isloading) { 
return "";}
switch (BA.switchObjectToInt(_currentaction,_accion_clasificaciones,_accion_productos)) {
case 0:
_selectedclasscode = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value)).Get("Código"));
_currentaction = _accion_productos;
_realizaaccion();
 break;
case 1:
_additemtosummary((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value));
 break;
}
return "";
}
/**
 * Builds one summary row from a product record. The panel tag holds the comment, starting empty,
 * and the record map is stored as the row value that cFinalizarVentasResumen_Click reads.
 */
public String  _additemtosummary(Map _record) throws Exception{
B4XViewWrapper _panel = null;
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel.SetLayoutAnimated(0,0,0,_clistviewventasresumen._getbase().getWidth(),_rowheight);
_panel.LoadLayout("lVentasResumenItem",ba);
_panel.setTag((Object)(""));
// Icons are loaded from assets and resized to 32 dip, keeping their aspect ratio.
_ccomentarioventasresumenitem.setBitmap((B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"iconocomentario.png",__c.DipToCurrent(32),__c.DipToCurrent(32),__c.True)).getObject());
_cnombreventasresumenitem.setText(BA.ObjectToCharSequence(_record.Get((Object)("Nombre"))));
_ccodigoventasresumenitem.setText(BA.ObjectToCharSequence(_record.Get((Object)("Código"))));
_celiminarventasresumenitem.setBitmap((B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(),"iconoeliminar.png",__c.DipToCurrent(32),__c.DipToCurrent(32),__c.True)).getObject());
// Icons are centred vertically; a 32 dip icon in an 80 dip row gets a top of 24 dip.
_ccomentarioventasresumenitem.setTop((int) ((_panel.getHeight()-_ccomentarioventasresumenitem.getHeight())/(double)2));
// The name's bottom sits 8 dip below the middle and the code starts 2 dip below it; in an 80 dip
// row, a 30 dip name label gets a top of 18 dip and the code a top of 42 dip.
_cnombreventasresumenitem.setTop((int) ((_panel.getHeight()/(double)2)-_cnombreventasresumenitem.getHeight()+__c.DipToCurrent(8)));
_ccodigoventasresumenitem.setTop((int) ((_panel.getHeight()/(double)2)+__c.DipToCurrent(2)));
_celiminarventasresumenitem.setTop((int) ((_panel.getHeight()-_celiminarventasresumenitem.getHeight())/(double)2));
csistema._controles._setlabelstyle(_cnombreventasresumenitem);
_clistviewventasresumen._add(_panel,_record.getObject());
csistema._controles._setbuttonenabled(_cfinalizarventasresumen,_clistviewventasresumen._getsize()>0);
__c.ToastMessageShow(BA.ObjectToCharSequence("Se ha agregado el platillo a la comanda"),__c.False);
return "";
}
/**
 * Builds one selection row; the record map is stored as the value that
 * _clistviewventasseleccionar_itemclick receives as its second argument.
 */
public String  _additemtoselection(Map _record) throws Exception{
B4XViewWrapper _panel = null;
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel.SetLayoutAnimated(0,0,0,_clistviewventasseleccionar._getbase().getWidth(),_rowheight);
_panel.LoadLayout("lInventarioItem",ba);
_ccodigoinventarioitem.setText(BA.ObjectToCharSequence(_record.Get((Object)("Código"))));
_cnombreinventarioitem.setText(BA.ObjectToCharSequence(_record.Get((Object)("Nombre"))));
// Same vertical placement as in summary rows, based on the 80 dip row height.
_cnombreinventarioitem.setTop((int) ((_panel.getHeight()/(double)2)-_cnombreinventarioitem.getHeight()+__c.DipToCurrent(8)));
_ccodigoinventarioitem.setTop((int) ((_panel.getHeight()/(double)2)+__c.DipToCurrent(2)));
csistema._controles._setlabelstyle(_cnombreinventarioitem);
_clistviewventasseleccionar._add(_panel,_record.getObject());
return "";
}
/**
 * Returns the page object itself once the runtime is set up.
 */
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return this;
}
public void  _realizaaccion() throws Exception{
ResumableSub_RealizaAccion rsub = new ResumableSub_RealizaAccion(this);
rsub.resume(ba, null);
}
/**
 * Only B4XPAGE_CREATED is dispatched directly, after the sender is stored; any other name returns
 * SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
// Event targets resumed through Wait For
public void  _complete(int _result) throws Exception{
}
/**
 * Empty bodies; the waiting resumable receives the value in result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
