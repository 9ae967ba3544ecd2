/*
 * Shows and hides a translucent full-size overlay with a loading indicator over a given panel,
 * plus a timer that hides it automatically. initialize builds the overlay and then calls
 * showprogress. showprogress restarts the timer and, only if the overlay is hidden, reveals and
 * tints it. hideprogress, called directly or from timer1_tick, stops the timer, hides the
 * indicator and overlay, and calls circleprogress_back on the callback target when that sub
 * exists. Both run as resumable state machines, so their Sleep calls hand control back to the
 * caller, and both set the popup flag in codigo.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class circleprogres extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table loaded by reflection for the first instance and then shared by all later instances
     * through this static field.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance; later calls go straight to rerunning
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.circleprogres");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise it is raised as an
        // event; either way every field is reset to its default.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.lorlanix.circleprogres.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public PanelWrapper _parentpanel = null;
/**
 * Used as the timer interval in milliseconds, so it sets how long the overlay stays before it
 * hides itself.
 */
public long _tag = 0L;
public Object _callbacktarget = null;
public boolean _darkbackground = false;
public Timer _timer1 = null;
public PanelWrapper _panelmcp1 = null;
public b4xloadingindicator2 _b4xloadingindicator21 = null;
public dateutils _dateutils = null;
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
/**
 * Replaces fields with fresh objects, so initialize must assign its arguments after
 * innerInitialize runs this, as it does.
 */
public String  _class_globals() throws Exception{
_parentpanel = new PanelWrapper();
_tag = 0L;
_callbacktarget = new Object();
_darkbackground = false;
_timer1 = new Timer();
_panelmcp1 = new PanelWrapper();
_b4xloadingindicator21 = new b4xloadingindicator2();
return "";
}
public void  _hideprogress() throws Exception{
ResumableSub_hideprogress rsub = new ResumableSub_hideprogress(this);
rsub.resume(ba, null);
}
/**
 * Each case is one step and state picks the next; a return right after Sleep suspends the sub
 * until the framework calls resume again.
 */
public static class ResumableSub_hideprogress extends BA.ResumableSub {
public ResumableSub_hideprogress(com.lorlanix.circleprogres parent) {
this.parent = parent;
}
com.lorlanix.circleprogres parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
codigo._setpopupshown(ba,parent.__c.False);
if (true) break;

case 1:
this.state = 6;
// Guards against hideprogress running before showprogress has initialized the timer.
if (parent._timer1.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._timer1.setEnabled(parent.__c.False);
if (true) break;

case 6:
this.state = 7;

case 7:
this.state = 12;
if (parent._b4xloadingindicator21.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
parent._b4xloadingindicator21._hide();
if (true) break;

case 12:
this.state = 13;

case 13:
this.state = 18;
if (parent._panelmcp1.IsInitialized()) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
parent._panelmcp1.setVisible(parent.__c.False);
if (true) break;

case 18:
this.state = 19;

case 19:
this.state = 22;
// The callback is optional: without a circleprogress_back sub on the target the hide ends without
// notifying anyone.
if (parent.__c.SubExists(ba,parent._callbacktarget,"circleprogress_back")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent.__c.CallSubNew(ba,parent._callbacktarget,"circleprogress_back");
if (true) break;

case 22:
this.state = -1;
// Sleep(0) yields once to the message queue before the sub ends in state 23.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 23;
return;

case 23:
this.state = -1;
if (true) break;
}
}
}
}

public boolean  _isprogressvisible() throws Exception{
// True from the moment showprogress makes the panel visible until hideprogress hides it.
return _panelmcp1.getVisible();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbacks,PanelWrapper _p,boolean _darkbackgr,long _tagv) throws Exception{
innerInitialize(_ba);
_callbacktarget = _callbacks;
_parentpanel = _p;
_tag = _tagv;
_darkbackground = _darkbackgr;
// Created hidden so that the showprogress call below sees it as not visible and runs the full
// reveal path.
_panelmcp1.Initialize(ba,"panelmcp1");
_panelmcp1.setVisible(__c.False);
// Placed at 0,0 with the parent's current width and height, so it covers the parent only at the
// size the parent has now.
_parentpanel.AddView((android.view.View)(_panelmcp1.getObject()),(int) (0),(int) (0),_parentpanel.getWidth(),_parentpanel.getHeight());
// An elevation of 10 dip lifts the overlay above sibling views that have a lower elevation.
_panelmcp1.setElevation((float) (__c.DipToCurrent((int) (10))));
_panelmcp1.LoadLayout("loadingindicator",ba);
_showprogress();
return "";
}
public String  _panelmcp1_click() throws Exception{
return "";
}
public void  _showprogress() throws Exception{
ResumableSub_showprogress rsub = new ResumableSub_showprogress(this);
rsub.resume(ba, null);
}
public static class ResumableSub_showprogress extends BA.ResumableSub {
public ResumableSub_showprogress(com.lorlanix.circleprogres parent) {
this.parent = parent;
}
com.lorlanix.circleprogres parent;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Re-initialized and enabled on every call, even when the overlay is already visible, so each call
// restarts the _tag-millisecond auto-hide countdown.
parent._timer1.Initialize(ba,"Timer1",parent._tag);
parent._timer1.setEnabled(parent.__c.True);
if (true) break;

case 1:
// an already visible overlay is left as it is
this.state = 15;
if (!parent._panelmcp1.getVisible()) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._panelmcp1.setVisible(parent.__c.True);
codigo._setpopupshown(ba,parent.__c.True);
if (true) break;

case 4:
this.state = 9;
if (parent._darkbackground) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Dark mode uses black at alpha 141 of 255, about 55 percent; the light case below uses alpha 40,
// about 16 percent.
parent._panelmcp1.setColor(Colors.ARGB((int) (141),(int) (0),(int) (0),(int) (0)));
if (true) break;

case 8:
this.state = 9;
parent._panelmcp1.setColor(Colors.ARGB((int) (40),(int) (0),(int) (0),(int) (0)));
if (true) break;

case 9:
this.state = 14;
if (parent._b4xloadingindicator21.IsInitialized()) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
parent._b4xloadingindicator21._show();
if (true) break;

case 14:
this.state = 15;
// Waits 800 ms; resume then continues at state 16, which only leads to the end state.
parent.__c.Sleep(ba,this,(int) (800));
this.state = 16;
return;

case 15:
this.state = -1;
if (true) break;

case 16:
this.state = 15;
if (true) break;
}
}
}
}

public String  _timer1_tick() throws Exception{
// Timeout path: hideprogress disables the timer in its first synchronous step, so the tick does
// not repeat.
codigo._logmessage(ba,"timer1_tick: circleoff y home");
_hideprogress();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender but returns SubNotFound for every name, so no sub is dispatched through this
// method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
