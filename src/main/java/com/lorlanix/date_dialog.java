/*
 * Shows a calendar date picker, keeps the chosen date on or after a minimum date, and reports the
 * outcome to a caller module. `_initialize` stores the callback module, activity, title, item
 * name, start ticks and minimum, then calls `_dialog_date`. That call starts a
 * `ResumableSub_dialog_date`, which runs as a state machine. It shows the picker, waits for its
 * result and checks the date. If the date is too early, it shows a message and reopens the picker;
 * otherwise it calls `date_dialog_completed` on the callback module. Exceptions raised while the
 * dialog runs are logged through `codigo._logerror`, and no callback is sent.
 */
package com.lorlanix;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class date_dialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA object is created once per instance, and the static `htSubs` map is filled only by
     * the first instance and reused after that. `_class_globals` runs on every call and resets the
     * fields, so `_initialize` must assign its arguments after this call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.date_dialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", com.lorlanix.date_dialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Every sub name returns `SubNotFound` here, so nothing is dispatched through this method;
        // only the sender is recorded.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
    public Object _callbackmodule = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    /**
     * `_dateticks` is the date first shown in the picker. When `_mindate` is 0, the lower-bound
     * check at the selection step is skipped.
     */
    public long _dateticks = 0L;
    public long _mindate = 0L;
    public String _dialogtitle = "";
    public String _itemname = "";
    public b4a.example.dateutils _dateutils = null;
    public com.lorlanix.main _main = null;
    public com.lorlanix.codigo _codigo = null;
    public com.lorlanix.starter _starter = null;
    public com.lorlanix.edicion _edicion = null;
    public com.lorlanix.adjuntosemail _adjuntosemail = null;
    public com.lorlanix.appreload _appreload = null;
    public com.lorlanix.biometricactividad _biometricactividad = null;
    public com.lorlanix.bitmaps _bitmaps = null;
    public com.lorlanix.buscador _buscador = null;
    public com.lorlanix.buscaold _buscaold = null;
    public com.lorlanix.calendario _calendario = null;
    public com.lorlanix.catalogo _catalogo = null;
    public com.lorlanix.condiciones _condiciones = null;
    public com.lorlanix.creadocumento _creadocumento = null;
    public com.lorlanix.cropimage _cropimage = null;
    public com.lorlanix.downloadservice _downloadservice = null;
    public com.lorlanix.edit _edit = null;
    public com.lorlanix.firebasemessaging _firebasemessaging = null;
    public com.lorlanix.firmacontratoservicio _firmacontratoservicio = null;
    public com.lorlanix.firmar _firmar = null;
    public com.lorlanix.firmarprotecciondatos _firmarprotecciondatos = null;
    public com.lorlanix.googlemapclientes _googlemapclientes = null;
    public com.lorlanix.googlemapedit _googlemapedit = null;
    public com.lorlanix.infoamigos _infoamigos = null;
    public com.lorlanix.infocuenta _infocuenta = null;
    public com.lorlanix.login _login = null;
    public com.lorlanix.muestraimagen _muestraimagen = null;
    public com.lorlanix.pdfview _pdfview = null;
    public com.lorlanix.pdfwebview _pdfwebview = null;
    public com.lorlanix.preferencias _preferencias = null;
    public com.lorlanix.scanner _scanner = null;
    public com.lorlanix.scanner_land _scanner_land = null;
    public com.lorlanix.slideimage _slideimage = null;
    public com.lorlanix.tpv _tpv = null;
    public com.lorlanix.tt _tt = null;
    public com.lorlanix.asschedulerinternshared _asschedulerinternshared = null;
    public com.lorlanix.asschedulerutils _asschedulerutils = null;
    public com.lorlanix.httputils2service _httputils2service = null;
    public com.lorlanix.b4xcollections _b4xcollections = null;
    public com.lorlanix.xuiviewsutils _xuiviewsutils = null;
    public String  _class_globals() throws Exception{
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_callbackmodule = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dateticks = 0L;
_mindate = 0L;
_dialogtitle = "";
_itemname = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,anywheresoftware.b4a.objects.ActivityWrapper _act,String _title,String _name,long _ticks,long _mindat) throws Exception{
innerInitialize(_ba);
_callbackmodule = _module;
_activity = _act;
_dialogtitle = _title;
_itemname = _name;
_mindate = _mindat;
// Passing 0 ticks opens the picker on the current moment.
if (_ticks==0) { 
_dateticks = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 }else {
_dateticks = _ticks;
 };
// the initial date is never earlier than the minimum date
if (codigo._get_ticks_solo_date(ba,_dateticks)<_mindate) { 
// For example, with ticks 0 and a minimum date later than today, the picker opens on the minimum
// date instead of today.
_dateticks = _mindate;
 };
_dialog_date();
return "";
}
public void  _dialog_date() throws Exception{
// Each call builds a fresh state machine starting at state 0, so reopening the picker after a
// rejected date starts over cleanly.
ResumableSub_dialog_date rsub = new ResumableSub_dialog_date(this);
rsub.resume(ba, null);
}
public static class ResumableSub_dialog_date extends BA.ResumableSub {
public ResumableSub_dialog_date(com.lorlanix.date_dialog parent) {
this.parent = parent;
}
com.lorlanix.date_dialog parent;
/**
 * These values are fields rather than locals because `resume` returns at each wait and must find
 * them again when it is resumed.
 */
InputDialog.DateDialog _dd = null;
Object _sfa = null;
int _result = 0;
long _selecteddate = 0L;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop. Returning after `WaitFor`
    // suspends the routine, and the next `resume` call enters state 19 or 20 with the event result
    // in `result`.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 18;
// From here on, an exception in states 3 to 15 jumps to state 17, which logs it.
this.catchState = 17;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 17;
_dd = new InputDialog.DateDialog();
_dd.ShowCalendar = parent.__c.True;
// The date format is a global `DateTime` setting, so it also affects any later `DateTime.Date`
// calls elsewhere in the app.
parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
_dd.setDateTicks(parent._dateticks);
_sfa = _dd.ShowAsync("",parent._dialogtitle,parent._tt._translate(ba,"ACEPTAR"),parent._tt._translate(ba,"CANCELAR"),"",ba,(Bitmap)(parent.__c.Null),parent.__c.True);
// Waits for `dialog_result` from `_sfa`; `result[0]` then holds the clicked button as an Integer.
parent.__c.WaitFor("dialog_result", ba, this, _sfa);
this.state = 19;
return;
case 19:
this.state = 4;
_result = (int)((Integer) result[0]);
;
if (true) break;

case 4:
//if
this.state = 15;
// Any response other than Positive, such as Cancel, is reported as a cancel in state 14.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_selecteddate = _dd.getDateTicks();
if (true) break;

case 7:
//if
this.state = 12;
// For example, if `_mindate` is 10/03 and 08/03 is picked, this goes to state 9 and the date is
// rejected; picking 10/03 itself is accepted.
if (parent._mindate>0 && _selecteddate<parent._mindate) { 
this.state = 9;
;}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
// The message combines translated text with `_itemname` and the minimum date, and the title shows
// the rejected date.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(""+parent._tt._translate(ba,"No puede elegir esta fecha, porque la última")+" "+parent._itemname+" "+parent._tt._translate(ba,"es del día")+":"+" "+parent.__c.DateTime.Date(parent._mindate)+"\n\n"+"*"+" "+parent._tt._translate(ba,"La fecha tiene que ser igual o posterior a la fecha de la última")+" "+parent._itemname+"."),BA.ObjectToCharSequence(parent._tt._translate(ba,"Fecha Incorrecta")+" "+parent.__c.DateTime.Date(_selecteddate)),parent._tt._translate(ba,"ACEPTAR"),"","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 12;
_result = (int)((Integer) result[0]);
;
// show the picker again after an invalid date
parent._dialog_date();
 return;

case 11:
this.state = 12;
// The Positive response and the selected ticks are passed to `date_dialog_completed` as a delayed
// call, so the caller runs after this routine continues.
parent.__c.CallSubDelayed3(ba,parent._callbackmodule,"date_dialog_completed",(Object)(parent._xui.DialogResponse_Positive),(Object)(_selecteddate));
 if (true) break;

case 12:
this.state = 15;
;
 if (true) break;

case 14:
this.state = 15;
// On cancel, the current time is passed as the date, not `_dateticks`.
parent.__c.CallSubDelayed3(ba,parent._callbackmodule,"date_dialog_completed",(Object)(parent._xui.DialogResponse_Cancel),(Object)(parent.__c.DateTime.getNow()));
 if (true) break;

case 15:
this.state = 18;
;
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
// After logging, the routine ends without calling `date_dialog_completed`, so the caller gets no
// completion for a failed dialog.
parent._codigo._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 18:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // an error inside the Try block continues at its catch state
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            // Storing the exception lets `LastException` in state 17 read it.
            ba.setLastException(e);
        }
    }
}
}
/**
 * Both handlers are empty; the button results reach the waiting state machine through `WaitFor`.
 */
public void  _dialog_result(int _clickedbutton) throws Exception{
}
public void  _msgbox_result(int _clickedbutton) throws Exception{
}
}
