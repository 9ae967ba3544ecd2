/*
 * A numeric-entry view that swaps a designer-placed panel for a floating-label text field with its
 * soft keyboard turned off, and shows a popup panel of number buttons beside it.
 * _designercreateview records the host panel, chooses a side and rectangle for the popup, and adds
 * the popup hidden to the host's parent. It then defers _loadpanellayout, which loads the "Numpad"
 * layout, moves the text field into the host and applies the DecimalButton and Hint properties.
 * Focus events on the field show or hide the popup, and button clicks append or replace digits.
 * callSub routes the delayed calls by name.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class numpad extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance's innerInitialize fills
     * it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is built only on the first call, but class_globals runs on every call, so calling
     * _initialize again resets all fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.numpad");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.lorlanix.numpad.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public String _eventname = "";
    public Object _mmodule = null;
    public PanelWrapper _parentpanel = null;
    public PanelWrapper _numpadpanel = null;
    public int _numpadheight = 0;
    public int _numpadwidth = 0;
    /**
     * Holds one of the _side_ codes 1 to 4 set in _class_globals; 0 means no side was chosen, so
     * _show skips the collapsed starting layout.
     */
    public int _popupside = 0;
    public int _side_up = 0;
    public int _side_down = 0;
    public int _side_left = 0;
    public int _side_right = 0;
    public int _popuptop = 0;
    public int _popupleft = 0;
    public Map _layoutmap = null;
    public ButtonWrapper _btndecimal = null;
    public FloatLabeledEditTextWrapper _fledittext1 = null;
    /**
     * Mirrors the last focus-changed value, so a click shows the popup only when the field already
     * has focus.
     */
    public boolean _hasfocus = false;
    /**
     * Set on focus gain so that the next digit overwrites the selected text instead of appending
     * to it.
     */
    public boolean _replacetext = false;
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
     * Removes the last character and does nothing on empty text, e.g. "12.5" becomes "12.".
     */
    public String _btndel_click() throws Exception{
if (_fledittext1.getText().length()>0) { 
_fledittext1.setText(_fledittext1.getText().substring((int) (0),_fledittext1.getText().length()-1));};
return "";
}
public String _btndel_longclick() throws Exception{
_fledittext1.setText("");
return "";
}
public String _btnv_click() throws Exception{
_hide();
return "";
}
public String _btnx_click() throws Exception{
_fledittext1.setText("");
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_mmodule = new Object();
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_numpadpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Both sizes are in pixels after conversion and are used for placement and for every SetLayout
// call.
_numpadheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (265));
_numpadwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (176));
_popupside = 0;
_side_up = 1;
_side_down = 2;
_side_left = 3;
_side_right = 4;
_popuptop = 0;
_popupleft = 0;
_layoutmap = new anywheresoftware.b4a.objects.collections.Map();
_btndecimal = new anywheresoftware.b4a.objects.ButtonWrapper();
_fledittext1 = new anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper();
_hasfocus = false;
_replacetext = false;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypanel = null;
_parentpanel = _base;
_mypanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Wraps the host's parent so that the popup becomes a sibling of the host and shares its
// coordinates, which the host's left and top below rely on.
_mypanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_parentpanel.getParent()));
_numpadpanel.Initialize(ba,"");
_numpadpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The popup starts left of the field's centre by 95dip and is capped so its width fits on screen.
// For a field at left 100 and width 200, the start is 200 minus 95dip, unless the screen width
// minus _numpadwidth is smaller.
_popupleft = (int) (anywheresoftware.b4a.keywords.Common.Min(_parentpanel.getLeft()+_parentpanel.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (95)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_numpadwidth));
// pick the side of the field that has room for the popup: below, above, right, else left
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_parentpanel.getTop()-_parentpanel.getHeight()-_numpadheight>0) { 
// Worked case at a scale where 265dip is 265 pixels: screen height 800, field top 500 and height
// 50 give 800-500-50-265 = -15, so below fails; top 500 exceeds 265, so the popup goes above with
// top 235.
_popupside = _side_down;
_popuptop = (int) (_parentpanel.getTop()+_parentpanel.getHeight());
 }else {
if (_parentpanel.getTop()>_numpadheight) { 
_popupside = _side_up;
_popuptop = (int) (_parentpanel.getTop()-_numpadheight);
 }else {
// On the right and left sides the popup sits at the bottom of the screen and this branch replaces
// the centred left position computed earlier.
if ((_parentpanel.getLeft()+_parentpanel.getWidth()+_numpadwidth)<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_popupside = _side_right;
_popuptop = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_numpadheight);
_popupleft = (int) (_parentpanel.getLeft()+_parentpanel.getWidth());
 }else {
// Last fallback, chosen without a fit check, with the popup's right edge touching the field's left
// edge.
_popupside = _side_left;
_popuptop = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_numpadheight);
_popupleft = (int) (_parentpanel.getLeft()-_numpadwidth);
 };
 };
 };
// Added hidden at its final rectangle; _show later sizes it again before making it visible.
_mypanel.AddView((android.view.View)(_numpadpanel.getObject()),_popupleft,_popuptop,_numpadwidth,_numpadheight);
_layoutmap = _props;
// The props are kept in _layoutmap because _loadpanellayout reads them later, and CallSubDelayed
// queues that call so it runs after this sub returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"LoadPanelLayout");
return "";
}
public String  _fledittext1_click() throws Exception{
// The first tap on the field raises a focus change that already shows the popup, so a click acts
// only once focus is held.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
_show();
 };
return "";
}
public String  _fledittext1_focuschanged(boolean _hasfocus1) throws Exception{
_hasfocus = _hasfocus1;
if (_hasfocus1==anywheresoftware.b4a.keywords.Common.True) { 
_show();
_replacetext = anywheresoftware.b4a.keywords.Common.True;
// Selecting all marks the old text visually, matching the replace mode set just before.
_fledittext1.getEditText().SelectAll();
 }else {
_hide();
 };
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getparentpanel() throws Exception{
return _parentpanel;
}
/**
 * Returns the text only if it is non-empty and numeric; otherwise "0", so "" or "." both give "0".
 */
public String  _getvalue() throws Exception{
if (_fledittext1.getText().length()>0 && anywheresoftware.b4a.keywords.Common.IsNumber(_fledittext1.getText())) { 
return _fledittext1.getText();
 };
return "0";
}
public String  _hide() throws Exception{
_numpadpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _sethint(String _hint) throws Exception{
_fledittext1.setHint(_hint);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ref1,String _ev) throws Exception{
innerInitialize(_ba);
_eventname = _ev;
_mmodule = _ref1;
return "";
}
public String  _loadpanellayout() throws Exception{
ColorDrawable _res = null;
// The loaded layout supplies the views bound by name to _btndecimal and _fledittext1.
_numpadpanel.LoadLayout("Numpad",ba);
_res = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_res.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_numpadpanel.setBackground(_res.getObject());
// The DecimalButton designer property decides whether the decimal key is shown.
_btndecimal.setVisible(BA.ObjectToBoolean(_layoutmap.Get((Object)("DecimalButton"))));
// Detaches the field from the loaded layout so it can be re-added to fill the host panel.
_fledittext1.RemoveView();
// input type 0: no soft keyboard, input comes from the numpad
_fledittext1.getEditText().setInputType((int) (0));
// Applies the designer Hint property to the field after it has been detached.
_fledittext1.setHint(BA.ObjectToString(_layoutmap.Get((Object)("Hint"))));
// The field fills the host panel, at its origin and with the host's full size.
_parentpanel.AddView((android.view.View)(_fledittext1.getObject()),(int) (0),(int) (0),_parentpanel.getWidth(),_parentpanel.getHeight());
return "";
}
/**
 * Shared handler for the digit keys; the pressed key is found through Sender rather than a
 * parameter.
 */
public String  _numpadbutton_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _numpadbutton = null;
_numpadbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_numpadbutton = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// only one decimal point allowed
if (_numpadbutton.getText().equals(".") && _fledittext1.getText().contains(".")) { 
return "";
 };
// After focus with "12" shown, pressing 5 gives "5" and clears replace mode, then pressing 3 gives
// "53".
if (_replacetext) { 
_fledittext1.setText(_numpadbutton.getText());
_replacetext = anywheresoftware.b4a.keywords.Common.False;
 }else {
_fledittext1.setText(_fledittext1.getText()+_numpadbutton.getText());
 };
return "";
}
public String  _requestfocus() throws Exception{
_fledittext1.getEditText().RequestFocus();
return "";
}
public String  _settext(String _text) throws Exception{
// Before _loadpanellayout has run, the field is not ready, so the call re-queues itself through
// callSub's SETTEXT and retries later.
if (_fledittext1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"setText",(Object)(_text));return "";};
_fledittext1.setText(_text);
return "";
}
public String  _show() throws Exception{
// Returns early so a repeat focus or click does not reset an open popup.
if (_numpadpanel.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
return "";};
// Starts collapsed to zero height or width on the edge facing the field, e.g. above with top at
// _popuptop+_numpadheight, which is the field's top edge.
if (_popupside==_side_up) { 
_numpadpanel.SetLayout(_popupleft,(int) (_popuptop+_numpadheight),_numpadwidth,(int) (0));}
else if(_popupside==_side_down) { 
_numpadpanel.SetLayout(_popupleft,_popuptop,_numpadwidth,(int) (0));}
else if(_popupside==_side_left) { 
_numpadpanel.SetLayout(_parentpanel.getLeft(),_popuptop,(int) (0),_numpadheight);}
else if(_popupside==_side_right) { 
_numpadpanel.SetLayout(_parentpanel.getLeft()+_parentpanel.getWidth(),_popuptop,(int) (0),_numpadheight);};
_numpadpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Sets the full rectangle computed in _designercreateview once the popup is visible.
_numpadpanel.SetLayout(_popupleft,_popuptop,_numpadwidth,_numpadheight);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that Sender(ba) works inside the called subs.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "LOADPANELLAYOUT"))
	return _loadpanellayout();
if (BA.fastSubCompare(sub, "SETTEXT"))
	return _settext((String) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
// Names other than these three fall through as not found.
return BA.SubDelegator.SubNotFound;
}
}
