/*
 * Shows a modal yes/no bottom menu over an activity and reports the answer to a callback module.
 * `_initialize` adds a hidden full-screen overlay, loads the "Overlay" layout into it, and fills
 * `_pnlbottom` with a title, two buttons and a separator image, then calls `_toggle` to slide it
 * in. `_toggle` flips `_shown`, animates the overlay and panel, and updates the popup flag in
 * `codigo` and the system UI. A tap on either button or on the overlay hides the menu and posts
 * "botommenu_result" with false for "No" or the overlay, and true for "Sí".
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottommenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance to initialize fills it through `loadHtSubs`,
     * and later instances reuse that map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context only once per instance, but it runs `class_globals` on every call, so
	 * each `_initialize` resets all fields before they are set again.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.bottommenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `class_globals` is called by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.lorlanix.bottommenu.class).invoke(this, new Object[] {null});
		} else {
		    ba.raiseEvent2(null, true, "class_globals", false);
		}
    }
public anywheresoftware.b4a.keywords.Common __c = null;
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

/**
 * Module that receives "botommenu_result" through `CallSubDelayed2`.
 */
public Object _callbackmodule = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _overlay = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbottom = null;
/**
 * True while the menu is visible; `_toggle` is the only code that changes it after
 * `class_globals`.
 */
public boolean _shown = false;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
/**
 * The `_shown` check makes taps that arrive after the menu is hidden do nothing, so at most one
 * result is posted per showing; the delayed call lets the callback run after this click event
 * returns.
 */
public String  _button1_click() throws Exception{
if (_shown==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_toggle();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callbackmodule,"botommenu_result",(Object)(false));
return "";
}
public String  _button2_click() throws Exception{
if (_shown==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_toggle();
// Same flow as `_button1_click`, but reports true.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callbackmodule,"botommenu_result",(Object)(true));
return "";
}
public boolean  _isshown() throws Exception{
return _shown;
}
/**
 * Resets `_shown` to false, which `_initialize` relies on so that its final `_toggle` shows the
 * menu.
 */
public String  _class_globals() throws Exception{
_callbackmodule = new Object();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_overlay = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlbottom = new anywheresoftware.b4a.objects.B4XViewWrapper();
_shown = anywheresoftware.b4a.keywords.Common.False;
_button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Calls `setSystemUiVisibility` on the activity object by reflection, passing 16 when visible and
 * 0 otherwise; it does nothing below SDK 14, and errors are only logged through
 * `codigo._logmessage`, never rethrown.
 */
public String  _setsystemuivisible(boolean _visible) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
if (starter._sdkversion <14) { 
return "";};
try { 
if (_visible) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_activity.getObject());
_r.RunMethod2("setSystemUiVisibility",BA.NumberToString(16),"java.lang.int");
 }else {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_activity.getObject());
_r.RunMethod2("setSystemUiVisibility","0","java.lang.int");
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
codigo._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return "";
}
/**
 * The `_activity` parameter shadows the field, so `this._activity` is assigned explicitly for
 * later use by `_setsystemuivisible`.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callback,String _title) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _barheight = 0;
int _margin = 0;
b4a.example.bitmapcreator _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _bitmap = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
_callbackmodule = _callback;
this._activity = _activity;
// The "overlay" event prefix routes taps on the dim layer to `_overlay_click`; it starts hidden so
// the final `_toggle` can fade it in.
_overlay = _xui.CreatePanel(ba,"overlay");
_overlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Wraps the same overlay view as a panel only to set its elevation.
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_overlay.getObject()));
_p.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_activity.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// `_pnlbottom` is never added here, yet `_toggle` reads its parent, so this layout must supply it.
_overlay.LoadLayout("Overlay",ba);
// Sizes come from screen percentages: on a 2000 px tall screen the panel is 640 px, the bar 300
// px, and each button is 340 px high with its top 15 dip above the bar height.
_pnlbottom.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (32),ba));
_barheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),ba);
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_button1.Initialize(ba,"button1");
_button2.Initialize(ba,"button2");
_pnlbottom.AddView((android.view.View)(_button1.getObject()),_margin,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),_pnlbottom.getHeight()-_barheight);
// Button2 starts 20 dip left of centre and button1 20 dip from the left edge; both are half the
// screen wide.
_pnlbottom.AddView((android.view.View)(_button2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_margin,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (15),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),_pnlbottom.getHeight()-_barheight);
// Labels pass through `tt._translate`; "No" maps to a false result and "Sí" to true.
_button1.setText(BA.ObjectToCharSequence(tt._translate(ba,"No")));
_button2.setText(BA.ObjectToCharSequence(tt._translate(ba,"Sí")));
_button1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_button2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_button1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_button2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_button1.setTextColor(starter._clr_negro);
_button2.setTextColor(starter._clr_negro);
_button1.setTextSize((float) (17));
_button2.setTextSize((float) (17));
_b = new b4a.example.bitmapcreator();
// The bitmap is full width and 18 dip high; the line drawn next sits at x = 50%, between the
// buttons.
_b._initialize(ba,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
// Vertical separator line between the two buttons
_b._drawline(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),(float) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (169),(int) (169),(int) (169)),(int) (0));
_bitmap = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bitmap.Initialize(ba,"");
_bitmap.SetBackgroundImageNew(_b._getbitmap().getObject());
// Placed 5 dip below the buttons' top edge, spanning the full width with the bar height.
_pnlbottom.AddView((android.view.View)(_bitmap.getObject()),(int) (0),_button1.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_barheight);
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(ba,"");
// Title label starts 13 dip from the panel top, 70% wide and centred by its 15% left offset.
_pnlbottom.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),ba),_barheight);
_label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_label.setTextSize((float) (15));
_label.setTextColor(starter._clr_azuloscurotextos);
_label.setText(BA.ObjectToCharSequence(_title));
// White fill, zero border width, and 2 dip corner radius.
_pnlbottom.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Flips `_shown` from false to true, so the menu appears as soon as `_initialize` finishes.
_toggle();
return "";
}
/**
 * Tapping outside the panel counts as "No" and posts false, guarded like the buttons.
 */
public String  _overlay_click() throws Exception{
if (_shown==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_toggle();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_callbackmodule,"botommenu_result",(Object)(false));
return "";
}
// Shows or hides the overlay and slides the bottom panel in or out
public String  _toggle() throws Exception{
// Leaves 8 dip of the panel below the parent's bottom when shown: with a parent of 2000 px, a
// panel of 640 px and 8 dip of 16 px, the offset is 624 and the top lands at 1376.
int _offset = 0;
_shown = anywheresoftware.b4a.keywords.Common.Not(_shown);
_overlay.SetVisibleAnimated((int) (150),_shown);
_offset = (int) (_pnlbottom.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
if (_shown) { 
// The 0 ms call snaps the panel to its start position off-screen below the parent, and the 150 ms
// call then slides it up to match the overlay fade.
_pnlbottom.SetLayoutAnimated((int) (0),(int) (0),_pnlbottom.getParent().getHeight(),_pnlbottom.getWidth(),_pnlbottom.getHeight());
_pnlbottom.SetLayoutAnimated((int) (150),(int) (0),_pnlbottom.getParent().getHeight()-_offset,_pnlbottom.getWidth(),_pnlbottom.getHeight());
// Records the popup state in `codigo` before changing the system UI.
codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.True);
_setsystemuivisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
// Mirrors the show path: snap to the shown position, then slide below the parent's bottom edge.
_pnlbottom.SetLayoutAnimated((int) (0),(int) (0),_pnlbottom.getParent().getHeight()-_offset,_pnlbottom.getWidth(),_pnlbottom.getHeight());
_pnlbottom.SetLayoutAnimated((int) (150),(int) (0),_pnlbottom.getParent().getHeight(),_pnlbottom.getWidth(),_pnlbottom.getHeight());
codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.False);
_setsystemuivisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
