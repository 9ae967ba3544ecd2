/*
 * Builds a bottom sheet over an activity and slides it in or out. Initialization covers the
 * activity with a hidden overlay, loads the "Overlay" layout into it, puts the caller's content
 * panel inside _pnlbottom, and adds a close button. Showing and hiding both go through one toggle
 * that flips _isshown, fades the overlay and button, moves the panel, and reports the new state to
 * codigo. Clicks on the overlay or on the close button end in that same toggle. While shown, the
 * activity's system UI visibility flag is changed through reflection.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bottommenupanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares the sub table: the first instance to initialize loads it
     * and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA context only on the first call, so calling initialize again keeps the
        // existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.bottommenupanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection; otherwise the same setup runs as
        // the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.bottommenupanel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _overlay = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbottom = null;
    public boolean _isshown = false;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnclose = null;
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
_hide();
return "";
}
public boolean  _isshown() throws Exception{
return _isshown;
}
public String  _class_globals() throws Exception{
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_overlay = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_pnlbottom = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel starts out counted as hidden; the first toggle depends on this.
_isshown = __c.False;
_btnclose = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public String  _setsystemuivisible(boolean _isvisible) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// Only runs on SDK 14 or later; on older versions the call does nothing.
if (_starter._sdkversion>=14) { 
try { 
if (_isvisible) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_activity.getObject());
// Passes 16 to setSystemUiVisibility on the activity when the sheet is shown, and 0 when it is
// hidden.
_r.RunMethod2("setSystemUiVisibility",BA.NumberToString(16),"java.lang.int");
 }else {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_activity.getObject());
_r.RunMethod2("setSystemUiVisibility",BA.NumberToString(0),"java.lang.int");
 };
 } 
       catch (Exception e11) {
			// A reflection failure is stored, logged through codigo, and swallowed, so toggling
			// the panel never fails because of it.
			ba.setLastException(e11);
codigo._logerror(ba,BA.ObjectToString(__c.LastException(ba)));
 };
 };
return "";
}
/**
 * _panelwithcontent is the caller's view and ends up as a child of _pnlbottom; _root is not used
 * here.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activityref,Object _root,anywheresoftware.b4a.objects.PanelWrapper _panelwithcontent) throws Exception{
innerInitialize(_ba);
_activity = _activityref;
// full-screen overlay that hosts the bottom panel and the close button
_overlay = _xui.CreatePanel(ba,"overlay");
_overlay.setVisible(__c.False);
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_overlay.getObject()))).setElevation((float) (__c.DipToCurrent((int) (10))));
_activity.AddView((android.view.View)(_overlay.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
// The layout is loaded before _pnlbottom is sized and filled below.
_overlay.LoadLayout("Overlay",ba);
// Height is 35% of the screen height, for example 280 px on an 800 px tall screen.
_pnlbottom.setHeight(__c.PerYToCurrent((float) (35),ba));
// Insets the content by 20 dip on each side and 10 dip at top and bottom. For example, a 280 px
// panel at density 1 leaves the content 260 px tall.
_pnlbottom.AddView((android.view.View)(_panelwithcontent.getObject()),__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (10)),(int) (_pnlbottom.getWidth()-__c.DipToCurrent((int) (40))),(int) (_pnlbottom.getHeight()-__c.DipToCurrent((int) (20))));
_pnlbottom.SetColorAndBorder(_xui.Color_White,__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)));
_btnclose.Initialize(ba,"btnclose");
_btnclose.setTypeface(__c.Typeface.getMATERIALICONS());
_btnclose.setText(BA.ObjectToCharSequence(__c.Chr(_starter._material_close)));
_btnclose.setWidth(__c.DipToCurrent((int) (26)));
_btnclose.setHeight(__c.DipToCurrent((int) (26)));
_btnclose.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.TOP));
_btnclose.setTextColor(__c.Colors.White);
_btnclose.setTextSize((float) (28));
_btnclose.setColor(__c.Colors.Transparent);
_btnclose.setVisible(__c.False);
// The 50×50 dip AddView size replaces the 26 dip set above. The button sits 50 dip in from the
// right and 40 dip above the panel's top edge, read before _hide moves the panel.
_overlay.AddView((android.view.View)(_btnclose.getObject()),(int) (_overlay.getWidth()-__c.DipToCurrent((int) (50))),(int) (_pnlbottom.getTop()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
// _isshown starts false, so this first toggle makes it true and the sheet slides in as soon as
// initialize ends.
_hide();
return "";
}
public String  _overlay_click() throws Exception{
// Ignores clicks while the panel is hidden; toggling then would show it instead.
if (__c.Not(_isshown)) { 
return "";};
_hide();
return "";
}
// Toggles the panel: slides it in from the bottom when shown, slides it out otherwise
public String  _hide() throws Exception{
// The state flips before any animation, so every branch below uses the new value.
_isshown = __c.Not(_isshown);
_overlay.SetVisibleAnimated((int) (150),_isshown);
_btnclose.SetVisibleAnimated((int) (300),_isshown);
// The panel is placed so that 8 dip of it lies below the parent's bottom edge. For example, a 280
// px panel in an 800 px parent at density 1 ends with its top at 800 − 272 = 528.
final int _visibleheight = (int) (_pnlbottom.getHeight()-__c.DipToCurrent((int) (8)));
if (_isshown) { 
// First jumps the panel to just below the parent with no delay, then animates it up over 150 ms,
// so it always slides in from off-screen.
_pnlbottom.SetLayoutAnimated((int) (0),(int) (0),(int) (_pnlbottom.getParent().getHeight()),_pnlbottom.getWidth(),_pnlbottom.getHeight());
_pnlbottom.SetLayoutAnimated((int) (150),(int) (0),(int) (_pnlbottom.getParent().getHeight()-_visibleheight),_pnlbottom.getWidth(),_pnlbottom.getHeight());
_codigo._setpopupshown(ba,__c.True);
_setsystemuivisible(__c.True);
 }else {
// The reverse order: snap to the shown position, then animate down to the parent's height,
// off-screen.
_pnlbottom.SetLayoutAnimated((int) (0),(int) (0),(int) (_pnlbottom.getParent().getHeight()-_visibleheight),_pnlbottom.getWidth(),_pnlbottom.getHeight());
_pnlbottom.SetLayoutAnimated((int) (150),(int) (0),(int) (_pnlbottom.getParent().getHeight()),_pnlbottom.getWidth(),_pnlbottom.getHeight());
_codigo._setpopupshown(ba,__c.False);
_setsystemuivisible(__c.False);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports no sub found for every name, so nothing is dispatched here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
