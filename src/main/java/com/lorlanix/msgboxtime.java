/*
 * Shows a dialog that asks for an SMS code and closes itself when a countdown runs out.
 * _initialize stores the caller module and the start seconds, marks a popup as shown and starts
 * ResumableSub_muestramsg, which opens the dialog, fills its layout once it is ready and then
 * starts ResumableSub_AutoClose. The two coroutines share a one-element boolean array: the dialog
 * side sets it once a result arrives, so the countdown stops, and the countdown closes the dialog
 * with -1 when its label reaches zero. The caller's msgboxtime_result sub, if it exists, gets the
 * trimmed code, or "0" when the code is empty or the result is neither -1 nor -2; a -2 result
 * calls nothing back.
 */
package com.lorlanix;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class msgboxtime extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built by reflection only for the first instance and
     * reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.msgboxtime");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals after the BA exists, so every wrapper field is reset before
        // _initialize assigns the caller module and seconds.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", msgboxtime.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
	public boolean _dialogopen = false;
	public Object _callbackmodule = null;
	public LabelWrapper _lblseconds = null;
	public LabelWrapper _lbltitulo = null;
	public LabelWrapper _lbltext = null;
	/**
	 * Start value of the countdown as text; AutoClose parses it with Double.parseDouble, so a
	 * non-numeric string throws there.
	 */
	public String _secondstext = "";
	public InputDialog.CustomLayoutDialog _dialog = null;
	public EditTextWrapper _codigosms = null;
	public IME _ime = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public codigo _codigo = null;
	public starter _starter = null;
	public edicion _edicion = null;
	public adjuntosemail _adjuntosemail = null;
	public appreload _appreload = null;
	public biometricactividad _biometricactividad = null;
	public bitmaps _bitmaps = null;
	public buscador _buscador = null;
	public buscaold _buscaold = null;
	public calendario _calendario = null;
	public catalogo _catalogo = null;
	public condiciones _condiciones = null;
	public creadocumento _creadocumento = null;
	public cropimage _cropimage = null;
	public downloadservice _downloadservice = null;
	public edit _edit = null;
	public firebasemessaging _firebasemessaging = null;
	public firmacontratoservicio _firmacontratoservicio = null;
	public firmar _firmar = null;
	public firmarprotecciondatos _firmarprotecciondatos = null;
	public googlemapclientes _googlemapclientes = null;
	public googlemapedit _googlemapedit = null;
	public infoamigos _infoamigos = null;
	public infocuenta _infocuenta = null;
	public login _login = null;
	public muestraimagen _muestraimagen = null;
	public pdfview _pdfview = null;
	public pdfwebview _pdfwebview = null;
	public preferencias _preferencias = null;
	public scanner _scanner = null;
	public scanner_land _scanner_land = null;
	public slideimage _slideimage = null;
	public tpv _tpv = null;
	public tt _tt = null;
	public asschedulerinternshared _asschedulerinternshared = null;
	public asschedulerutils _asschedulerutils = null;
	public httputils2service _httputils2service = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;
/**
 * Starts the countdown coroutine and returns at its first Sleep. The boolean array is a shared
 * mutable holder, so a flag set later by the dialog coroutine is seen here.
 */
public void _autoclose(InputDialog.CustomLayoutDialog _timeddialog,LabelWrapper _updatelabel,boolean[] _disablebol) throws Exception{
new ResumableSub_AutoClose(this,_timeddialog,_updatelabel,_disablebol).resume(ba, null);
}
public static class ResumableSub_AutoClose extends BA.ResumableSub {
public ResumableSub_AutoClose(msgboxtime parent,InputDialog.CustomLayoutDialog _timeddialog,LabelWrapper _updatelabel,boolean[] _disablebol) {
this.parent = parent;
this._timeddialog = _timeddialog;
this._updatelabel = _updatelabel;
this._disablebol = _disablebol;
}
msgboxtime parent;
InputDialog.CustomLayoutDialog _timeddialog;
LabelWrapper _updatelabel;
boolean[] _disablebol;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//show the starting seconds
this.state = 1;
// The label text itself is the counter: each step parses it, subtracts one and writes it back.
_updatelabel.setText(BA.ObjectToCharSequence(parent._secondstext));
break;

case 1:
//count down while seconds remain
this.state = 10;
// A value of 0 or below skips the loop and closes at once; for example "3" shows 3, 2, 1, 0 at
// one-second steps and closes after about three seconds.
if (Double.parseDouble(_updatelabel.getText()) > 0.0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Sleep(ba,this,1000);
this.state = 11;
return;

case 11:
this.state = 4;
break;

case 4:
//stop when the dialog was already answered
this.state = 9;
// Checked after each sleep and before the decrement, so an answer given during a sleep ends the
// coroutine without touching the label or closing the dialog again.
if (_disablebol[0]) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
return;

case 9:
this.state = 1;
// NumberFormat with zero decimals keeps the text a whole number for the next parse.
_updatelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat(Double.parseDouble(_updatelabel.getText())-1.0,0,0)));
break;

case 10:
//time is up: close as if accepted
this.state = -1;
// Closing with -1 sends the dialog down the same path as pressing accept, so whatever code was
// typed is still read and sent.
_timeddialog.CloseDialog(ba,-1);
break;

default:
break;
}
}
}
}
public String  _class_globals() throws Exception{
_dialogopen = false;
_callbackmodule = new Object();
_lblseconds = new LabelWrapper();
_lbltitulo = new LabelWrapper();
_lbltext = new LabelWrapper();
_secondstext = "";
_dialog = new InputDialog.CustomLayoutDialog();
_codigosms = new EditTextWrapper();
_ime = new IME();
return "";
}
public void _dialog_ready(PanelWrapper _dialogpanel) throws Exception{
}
public void _dialog_result(int _result) throws Exception{
}
/**
 * Closing with -2 makes the waiting dialog coroutine take its cancel branch, which also sets the
 * stop flag and clears the popup state; any exception is shown through codigo._showerror instead
 * of being thrown.
 */
public String  _dismissdialog() throws Exception{
try {
_dialog.CloseDialog(ba,-2);
_dialogopen = false;
 } 
       catch (Exception e) {
			ba.setLastException(e);
codigo._showerror(ba,BA.ObjectToString(Common.LastException(ba)));
 }
return "";
}
public String  _initialize(BA _ba,Object _module,PanelWrapper _dialog1,String _title,String _message,String _acceptdlgbtn,String _cancelbtn,String _seconds) throws Exception{
innerInitialize(_ba);
_callbackmodule = _module;
_secondstext = _seconds;
// Marks a popup as shown; every branch that handles a result sets this back to false.
codigo._setpopupshown(ba,true);
_dialogopen = true;
_showmessage(_title,_message,_acceptdlgbtn,_cancelbtn);
return "";
}
public void _showmessage(String _title,String _message,String _acceptdlgbtn,String _cancel) throws Exception{
new ResumableSub_muestramsg(this,_title,_message,_acceptdlgbtn,_cancel).resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public static class ResumableSub_muestramsg extends BA.ResumableSub {
public ResumableSub_muestramsg(msgboxtime parent,String _txttitulo,String _txttop,String _txtaceptar,String _txtcancelar) {
this.parent = parent;
this._txttitulo = _txttitulo;
this._txttop = _txttop;
this._txtaceptar = _txtaceptar;
this._txtcancelar = _txtcancelar;
}
msgboxtime parent;
String _txttitulo;
String _txttop;
String _txtaceptar;
String _txtcancelar;
Object _sf = null;
PanelWrapper _dialogpanel = null;
boolean[] _disable = null;
int _result = 0;
String _codsms = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Only the accept and cancel buttons get captions; the returned object is the sender that both
// WaitFor calls below listen on.
_sf = parent._dialog.ShowAsync("",_txtaceptar,_txtcancelar,"",ba,(Bitmap)(Common.Null),false);
// Full screen width by 320 dip.
parent._dialog.SetSize(Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(320));
Common.WaitFor("dialog_ready", ba, this, _sf);
this.state = 19;
return;

case 19:
//dialog is ready: fill the layout and start the countdown
this.state = 1;
_dialogpanel = (PanelWrapper) result[0];
// The layout must fill _lbltitulo, _lbltext, _codigosms and _lblseconds, which are used right
// after loading.
_dialogpanel.LoadLayout("detailsdialogtimer",ba);
parent._lbltitulo.setText(BA.ObjectToCharSequence(_txttitulo));
parent._lbltext.setText(BA.ObjectToCharSequence(_txttop));
parent._codigosms.setHint(tt._translate(ba,"Introduzca aqu\u00ed el c\u00f3digo recibido por SMS"));
//numeric input
parent._codigosms.setInputType(2);
parent._ime = new IME();
parent._ime.Initialize("");
parent._codigosms.RequestFocus();
parent._ime.ShowKeyboard(parent._codigosms.getObject());
_disable = new boolean[1];
_disable[0] = false;
// _lblseconds is the label the countdown rewrites every second.
parent._autoclose(parent._dialog,parent._lblseconds,_disable);
Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 20;
return;

case 20:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
//if
this.state = 14;
// -2 is cancel, which also comes from _dismissdialog; -1 is accept or the timeout close; any other
// value falls through to state 14 and reports "0".
if (_result == -2) { 
this.state = 3;
}else if(_result == -1) { 
this.state = 5;
}
break;

case 3:
this.state = 14;
_disable[0] = true;
codigo._setpopupshown(ba,Common.False);
parent._dialogopen = false;
// Returning here ends the coroutine, so a cancel sends nothing to the caller.
return;

case 5:
this.state = 6;
_codsms = parent._codigosms.getText();
_codsms = _codsms.trim();
break;

case 6:
//if
this.state = 13;
// A non-empty code is sent as is; an empty one goes on to state 14 and the caller gets "0".
if (_codsms.equals("") == false) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
//stop the autoclose countdown
_disable[0] = true;
codigo._setpopupshown(ba,Common.False);
parent._dialogopen = false;
break;

case 9:
//if
this.state = 12;
// SubExists guards the call, so a caller without msgboxtime_result gets nothing and no error.
if (Common.SubExists(ba,parent._callbackmodule,"msgboxtime_result")) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
Common.CallSubDelayed2(ba,parent._callbackmodule,"msgboxtime_result",_codsms);
break;

case 12:
this.state = 13;
// Ends the coroutine after the code has been sent, so state 14 does not also send "0".
return;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
// Reached for an empty code or an unexpected result; stops the countdown and clears the open flags
// the same way the other branches do.
_disable[0] = true;
codigo._setpopupshown(ba,Common.False);
parent._dialogopen = false;
break;

case 15:
//if
this.state = 18;
if (Common.SubExists(ba,parent._callbackmodule,"msgboxtime_result")) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
Common.CallSubDelayed2(ba,parent._callbackmodule,"msgboxtime_result","0");
break;

case 18:
this.state = -1;
break;

default:
break;
        }
    }
}
}
}
