/*
 * Shows a modal text-input dialog over a given parent panel and reports the result to the caller
 * through subs looked up by name. `_initialize` must be called first: it adds a full-size dimmed
 * panel, loads its layout, sets up the text box, buttons, icon and comment, then calls `_show`.
 * `_show` fades the panel in, raises the `codigo` popup flag and `_shown`, and opens the keyboard
 * 100 ms later. OK reads the text, removes the panel and calls the `_eventname` sub; cancel calls
 * the `_eventname_close` sub and fades the panel out through `_hide`.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class inputtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, filled from this class by whichever instance
     * initializes first.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the `BA` context only once per instance, then always runs `class_globals`:
     * reflectively in shell mode, otherwise through `raiseEvent2`. Because `class_globals` resets
     * every field, `_initialize` calls this before assigning any of its own values; later
     * assignments would otherwise be wiped.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.inputtemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.inputtemplate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _shown = false;
public String _eventname = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblcomment = null;
public anywheresoftware.b4a.objects.PanelWrapper _currentpanel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinput = null;
public String _callbacksub = "";
public Object _eventmodule = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgicon = null;
// needed to show and hide the keyboard
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclose = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlover_error = null;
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
public String  _btnclose_click() throws Exception{
// The cancel callback name is the event name plus `_close`. For example, event name `Pwd` calls
// `Pwd_close` with `_callbacksub` as its only argument. If the module has no such sub, the call is
// skipped and the dialog still hides.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventmodule,_eventname + "_close"))
	 {anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventmodule,_eventname + "_close",_callbacksub);};
_hide();
return "";
}
/**
 * The resumable sub runs synchronously up to its first `Sleep`, so this returns while the dialog
 * is still on screen.
 */
public void  _btnok_click() throws Exception{
ResumableSub_btnok_Click rsub = new ResumableSub_btnok_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the OK action. State 0 hides the keyboard and sleeps. State 5 reads the text
 * and tears down the panel. State 1 checks for the callback, state 3 calls it, and state 4 ends at
 * -1.
 */
public static class ResumableSub_btnok_Click extends BA.ResumableSub {
public ResumableSub_btnok_Click(com.lorlanix.inputtemplate parent) {
this.parent = parent;
}
com.lorlanix.inputtemplate parent;
String _inputtext = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
parent._ime.HideKeyboard(ba);
// Returning after setting state 5 hands control back; the runtime calls `resume` again after about
// 50 ms, continuing at case 5.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
this.state = 5;
return;

case 5:
this.state = 1;
_inputtext = "";
// The text is copied before `RemoveView`, and the copy is what the callback receives.
_inputtext = parent._txtinput.getText();
parent._currentpanel.RemoveView();
parent._shown = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 4;
// If the event module has no sub named exactly `_eventname`, the state goes straight to 4 and the
// entered text is dropped without any call.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._eventmodule,parent._eventname)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The callback receives two arguments, the caller's tag and the typed text, for example
// (`"login"`, `"1234"`).
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._eventmodule,parent._eventname,parent._callbacksub,_inputtext);
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _class_globals() throws Exception{
_shown = false;
_eventname = "";
_lblcomment = new anywheresoftware.b4a.objects.LabelWrapper();
_currentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_txtinput = new anywheresoftware.b4a.objects.EditTextWrapper();
_callbacksub = "";
// Placeholder only; `_initialize` replaces it with the caller's module reference.
_eventmodule = new Object();
_imgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_btnclose = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlover_error = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Tapping the dimmed background returns focus to the text box instead of dismissing the dialog.
 */
public String  _currentpanel_click() throws Exception{
_txtinput.RequestFocus();
return "";
}
/**
 * Fades the panel out over 200 ms but leaves it attached to its parent. It is only made invisible,
 * unlike the OK path, which removes it.
 */
public String  _hide() throws Exception{
_currentpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_ime.HideKeyboard(ba);
// Hiding also clears codigo's shared popup flag, which show sets; the OK path removes the panel
// without coming here.
com.lorlanix.codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.False);
_shown = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * `_keyboardtype` goes straight to `setInputType`. `_iconchar` becomes a one-character string for
 * the `codigo` icon. `_txterror` switches to a taller multi-line layout.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventmoduleref,String _eventname_1,anywheresoftware.b4a.objects.PanelWrapper _parentpanel,String _comment,String _txthint,String _txtinitialtext,String _callbacksub_1,char _iconchar,boolean _txterror,int _keyboardtype,boolean _password) throws Exception{
innerInitialize(_ba);
_eventname = _eventname_1;
_currentpanel.Initialize(ba,"currentPanel");
_callbacksub = _callbacksub_1;
_eventmodule = _eventmoduleref;
_ime.Initialize("");
_shown = anywheresoftware.b4a.keywords.Common.False;
// Placed at 0,0 with 100% of the current width and height, so the panel covers the whole parent
// and blocks touches to views underneath.
_parentpanel.AddView((android.view.View)(_currentpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// The view setters below run only after this layout load, which populates the panel.
_currentpanel.LoadLayout("frminput_template",ba);
_currentpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_currentpanel.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (11)));
_btnok.setTextColor(com.lorlanix.starter._primarycolor);
_btnok.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnclose.setTextColor(com.lorlanix.starter._primarycolor);
_btnclose.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnok.setText(BA.ObjectToCharSequence(com.lorlanix.tt._translate(ba,"ACEPTAR")));
_btnclose.setText(BA.ObjectToCharSequence(com.lorlanix.tt._translate(ba,"CANCELAR")));
_txtinput.setHint(_txthint);
// An empty initial text leaves the field untouched, so the hint stays visible.
if ((_txtinitialtext).equals("") == false) { 
_txtinput.setText(BA.ObjectToCharSequence(_txtinitialtext));};
_txtinput.setInputType(_keyboardtype);
if (_password) { 
_txtinput.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);};
// Alpha 121 of 255 (about 47%) black dims the content behind the dialog while keeping it visible.
_currentpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (121),(int) (0),(int) (0),(int) (0)));
_imgicon.setBitmap((android.graphics.Bitmap)(com.lorlanix.codigo._getflatdesignicon(ba,BA.ObjectToString(_iconchar),anywheresoftware.b4a.keywords.Common.False,com.lorlanix.starter._primarycolor).getObject()));
_setlinespacing((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblcomment.getObject())),(float) (1.3));
// Replaces the two-character sequence backslash-n with `CRLF`, so a caller can write line breaks
// as literal `\n` inside one string.
_lblcomment.setText(BA.ObjectToCharSequence(_comment.replace("\\n",anywheresoftware.b4a.keywords.Common.CRLF)));
if (_txterror) { 
// The error layout is sized to 44% of the height; for example, on a 1000 px tall screen this is
// 440 px.
int _height = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (44),ba);
_pnlover_error.setHeight(_height);
// Each button is moved so its bottom edge sits 5 dip above the enlarged panel's bottom; a 100 px
// button with 5 dip = 10 px gets top 440 - 100 - 10 = 330.
_btnclose.setTop((int) (_height-_btnclose.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_btnok.setTop((int) (_height-_btnok.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_txtinput.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The text box fills what remains after one button height and another 15% of the height; with the
// numbers above, 440 - 100 - 150 = 190 px, and text starts at the top.
_txtinput.setHeight((int) (_height-_btnclose.getHeight()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),ba)));
_txtinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP);
 };
// Focus is set before showing, so the keyboard opened by `_show` targets this box.
_txtinput.RequestFocus();
_currentpanel.BringToFront();
_show();
return "";
}
public boolean  _isshown() throws Exception{
return _shown;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * These handlers have empty bodies and return an empty string, so the events they receive have no
 * effect.
 */
public String  _p_longclick() throws Exception{
return "";
}
public String  _p_touch(int _action,float _x,float _y) throws Exception{
return "";
}
public String  _panelback_click() throws Exception{
return "";
}
/**
 * Calls the `TextView` `setLineSpacing` method by reflection with the same value for both float
 * arguments. The first is extra spacing added and the second is a multiplier, so 1.3 adds 1.3 px
 * and scales line height by 1.3.
 */
public String  _setlinespacing(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _lineheight) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_view.getObject());
_r.RunMethod3("setLineSpacing",BA.NumberToString(_lineheight),"java.lang.float",BA.NumberToString(_lineheight),"java.lang.float");
return "";
}
public void  _show() throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this);
rsub.resume(ba, null);
}
/**
 * The panel, the `codigo` popup flag and `_shown` are all set in state 0, so `_isshown` is true at
 * once. The keyboard only appears in state 1, after the 100 ms sleep while the fade-in runs.
 */
public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(com.lorlanix.inputtemplate parent) {
this.parent = parent;
}
com.lorlanix.inputtemplate parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
parent._currentpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
com.lorlanix.codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.True);
parent._shown = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
parent._ime.ShowKeyboard((android.view.View)(parent._txtinput.getObject()));
if (true) break;

            }
        }
    }
}
}
