/*
 * Shows a web page in a modal overlay built on a panel the caller supplies, with an optional left
 * button, a right button, an optional message and an optional invoice-check box. _initialize must
 * run first: it builds every view, marks the popup as shown in codigo and covers the web area with
 * a white panel and a progress circle while the page loads. _webview1_pagefinished zooms the page
 * fully out, then removes the cover and the progress circle. Either button hides the overlay and
 * sends msgboxweb_result(response, check state) to the stored callback. The check box handler
 * writes starter's _comprobarfacturas, asking for confirmation before it turns the flag off.
 */
package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance gets its own BA the first time innerInitialize runs. callSub resolves only
 * CIRCLEPROGRESS_BACK by name.
 */
public class msgboxweb extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances: the first instance loads the sub table from the
     * class, and later instances pass that same map into their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created once per instance, but class_globals runs on every call, so calling
     * _initialize again on the same instance replaces every view wrapper with a fresh one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.msgboxweb");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection with a single null argument;
        // otherwise it is raised as an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.lorlanix.msgboxweb.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * True from the end of _initialize until either button is pressed, so callers can check whether
 * the dialog is open.
 */
public boolean _visible = false;
public anywheresoftware.b4a.objects.PanelWrapper _backgroundpanel = null;
/**
 * The white dialog card, inset by _dialogmargin on every side of the dimmed background.
 */
public anywheresoftware.b4a.objects.PanelWrapper _currentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelweb = null;
/**
 * A white cover laid over the web area while the page loads; it also hosts the progress circle.
 */
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
/**
 * The object that receives msgboxweb_result(response, check state) from both button handlers.
 */
public Object _callback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclose = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public uk.co.martinpearman.b4a.webviewsettings.WebViewSettings _webviewsettings1 = null;
/**
 * Set to 20 dip and 50 dip by _initialize; both stay 0 until then, so every layout sum depends on
 * _initialize running first.
 */
public int _dialogmargin = 0;
public int _buttonheight = 0;
/**
 * Created with the class but initialized only on the first _setprogressvisible(True).
 */
public com.lorlanix.circleprogres _circleprogress = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
/**
 * Sent as the second result value. class_globals resets it to False, and it stays False unless the
 * check box is shown.
 */
public boolean _checkboxenabled = false;
public b4a.example.dateutils _dateutils = null;
/**
 * Of these module references, only _codigo, _starter and _tt are used in this class.
 */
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

public String _btnclose_click() throws Exception{
// Both buttons hide the overlay with the same 200 ms animation, clear codigo's popup flag, and report
// through CallSubDelayed3. The callback runs after this event returns, so the caller sees _visible
// already false.
_backgroundpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.False);
_visible = anywheresoftware.b4a.keywords.Common.False;
// The left button reports DialogResponse.CANCEL. The check state is sent as it stands, so it is
// False whenever the check box was never shown.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,"msgboxweb_result",(Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL),(Object)(_checkboxenabled));
return "";
}
/**
 * Reports DialogResponse.POSITIVE. This button is always created, while the left button exists
 * only when its label is non-empty.
 */
public String  _btnok_click() throws Exception{
_backgroundpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.False);
_visible = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,"msgboxweb_result",(Object)(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE),(Object)(_checkboxenabled));
return "";
}
/**
 * Runs as a resumable sub because unchecking the box waits for a confirmation dialog before it
 * decides the outcome.
 */
public void  _checkbox1_checkedchange(boolean _checked) throws Exception{
ResumableSub_CheckBox1_CheckedChange rsub = new ResumableSub_CheckBox1_CheckedChange(this,_checked);
rsub.resume(ba, null);
}
/**
 * Each case sets the next state and breaks, or returns while waiting. Checking the box goes
 * 0→1→11→12. Unchecking it goes 0→1→3, waits, then 13→4→6 or 8→9→12, and state -1 ends the loop.
 */
public static class ResumableSub_CheckBox1_CheckedChange extends BA.ResumableSub {
public ResumableSub_CheckBox1_CheckedChange(com.lorlanix.msgboxweb parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
com.lorlanix.msgboxweb parent;
boolean _checked;
/**
 * The confirmation dialog's response, read from result[0] when the wait resumes.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// Stored before any branch, so while the confirmation dialog is open _checkboxenabled is already
// False; a button pressed in that time reports False.
parent._checkboxenabled = _checked;
 if (true) break;

case 1:
this.state = 12;
if (_checked==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
// ask for confirmation before turning the invoice check off
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._tt._translate(ba,"Al desactivar temporalmente esta opción, se emitirán y bloquearán las facturas directamente una vez generadas o imprimidas y no se podrán modificar.")+"\n\n"+parent._tt._translate(ba,"Le recomendamos que habilite siempre esta opción para comprobar que la factura es correcta.")+"\n\n*"+parent._tt._translate(ba,"Las facturas una vez generadas no se pueden modificar en cumplimiento con la normativa de la legislación actual.")),BA.ObjectToCharSequence(parent._tt._translate(ba,"Atención")),parent._tt._translate(ba,"CANCELAR"),parent._tt._translate(ba,"DESACTIVAR VALIDACIÓN"),"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
// Resumes this object at state 13 once a msgbox_result event arrives; the empty _msgbox_result sub
// gives that event name a target.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
;
 if (true) break;

case 4:
this.state = 9;
// The second label (disable validation) goes in the cancel slot of Msgbox2Async, so CANCEL here
// means the user confirmed turning the check off. Any other response restores the check.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._checkboxenabled = anywheresoftware.b4a.keywords.Common.False;
parent._starter._comprobarfacturas = parent._checkboxenabled;
 if (true) break;

case 8:
this.state = 9;
parent._checkboxenabled = anywheresoftware.b4a.keywords.Common.True;
parent._starter._comprobarfacturas = parent._checkboxenabled;
// Puts the box back to checked to match the restored flag.
parent._checkbox1.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
this.state = 12;
;
 if (true) break;

case 11:
this.state = 12;
// Checking the box needs no confirmation: _checkboxenabled was already set True in state 0, and
// only the starter flag is written here.
parent._starter._comprobarfacturas = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Before the progress circle is initialized, True initializes it on _contentpanel without a
 * separate _showprogress call, and False does nothing. After that, the argument chooses between
 * show and hide.
 */
public String  _setprogressvisible(boolean _visible2) throws Exception{
if (_circleprogress.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (_visible2) { 
_circleprogress._initialize(ba,msgboxweb.this,_contentpanel,anywheresoftware.b4a.keywords.Common.False,(long) (10000));
 };
 }else {
if (_visible2) { 
_circleprogress._showprogress();
 }else {
_circleprogress._hideprogress();
 };
 };
return "";
}
/**
 * Reached through callSub by name; it marks the popup as shown again in codigo.
 */
public String  _circleprogress_back() throws Exception{
_codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Gives every field an unattached wrapper or its default value; nothing is added to a parent until
 * _initialize runs.
 */
public String  _class_globals() throws Exception{
_visible = anywheresoftware.b4a.keywords.Common.False;
_backgroundpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_currentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_panelweb = new anywheresoftware.b4a.objects.PanelWrapper();
_contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_callback = new Object();
_btnclose = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
_webviewsettings1 = new uk.co.martinpearman.b4a.webviewsettings.WebViewSettings();
_dialogmargin = 0;
_buttonheight = 0;
_circleprogress = new com.lorlanix.circleprogres();
_checkbox1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_checkboxenabled = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Builds the whole dialog inside _npanelmain and loads _urldocument. An empty _btnleftname drops
 * the left button, an empty _msgcheck drops the message label, and _showcheckindo adds the invoice
 * check box.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _tcallback,anywheresoftware.b4a.objects.PanelWrapper _npanelmain,String _title,String _btnrightname,String _btnleftname,String _urldocument,String _msgcheck,boolean _showcheckindo) throws Exception{
innerInitialize(_ba);
_callback = _tcallback;
_dialogmargin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_backgroundpanel.Initialize(ba,"backgroundpanel");
// Covers the full activity area; alpha 121 of 255 dims what lies behind, and the 10 dip elevation
// keeps the overlay above sibling views.
_npanelmain.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_backgroundpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (121),(int) (0),(int) (0),(int) (0)));
_backgroundpanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_currentpanel.Initialize(ba,"currentPanel");
// Example at 400x800 px and one px per dip: margin 20, so the card sits at (20,20) and measures
// 360x760. getWidth and getHeight below return these sizes just passed to AddView.
_backgroundpanel.AddView((android.view.View)(_currentpanel.getObject()),_dialogmargin,_dialogmargin,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_dialogmargin*2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_dialogmargin*2));
_currentpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_currentpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if ((_btnleftname).equals("") == false) { 
_btnclose.Initialize(ba,"btnclose");
// In the example: y = 760-50 = 710, width = 360/2-20 = 160. The right button starts at x 160 and
// is 200 wide, so the two buttons meet with no gap.
_currentpanel.AddView((android.view.View)(_btnclose.getObject()),(int) (0),(int) (_currentpanel.getHeight()-_buttonheight),(int) (_currentpanel.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_buttonheight);
_btnclose.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnclose.setTextColor(_starter._buttontextcolor);
_btnclose.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnclose.setText(BA.ObjectToCharSequence(_btnleftname));
_btnclose.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_btnclose.setTextSize((float) (14));
 };
_btnok.Initialize(ba,"btnok");
_currentpanel.AddView((android.view.View)(_btnok.getObject()),(int) (_currentpanel.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_currentpanel.getHeight()-_buttonheight),(int) (_currentpanel.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_buttonheight);
_btnok.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btnok.setTextColor(_starter._buttontextcolor);
_btnok.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnok.setText(BA.ObjectToCharSequence(_btnrightname));
_btnok.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_btnok.setTextSize((float) (14));
// space kept free below the web panel for the check box and the message
int _checkboxspace = (int) (0);
if (_showcheckindo) { 
_checkboxspace = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
int _msgspace = (int) (0);
if ((_msgcheck).equals("") == false) { 
_msgspace = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80));};
_panelweb.Initialize(ba,"panelweb");
_currentpanel.AddView((android.view.View)(_panelweb.getObject()),(int) (0),(int) (_dialogmargin*2),_currentpanel.getWidth(),(int) (_currentpanel.getHeight()-_buttonheight-_msgspace-_checkboxspace));
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setText(BA.ObjectToCharSequence(_title));
// The title strip takes the top _dialogmargin*2 (40 px in the example), the same offset at which
// _panelweb starts.
_currentpanel.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (0),_currentpanel.getWidth(),(int) (_dialogmargin*2));
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))});
_lbltitle.setTextSize((float) (18));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setColor(_starter._intvalue24);
_webview1.Initialize(ba,"WebView1");
// Coordinates are relative to _panelweb, whose left is 0. The height starts at 590-50-40 = 500 px
// in the example and is enlarged once the page finishes.
_panelweb.AddView((android.view.View)(_webview1.getObject()),_panelweb.getLeft(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_panelweb.getWidth(),(int) (_panelweb.getHeight()-_buttonheight-_dialogmargin*2));
_webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
_webview1.LoadUrl(_urldocument);
// Display zoom controls are turned off only when starter reports SDK 19 or later.
if (_starter._sdkversion>=19) { 
uk.co.martinpearman.b4a.webviewsettings.WebViewSettings.setDisplayZoomControls((android.webkit.WebView)(_webview1.getObject()),anywheresoftware.b4a.keywords.Common.False);
 };
if ((_msgcheck).equals("") == false) { 
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(ba,"");
_lblmsg.setText(BA.ObjectToCharSequence(_msgcheck));
_lblmsg.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// In the example: y = 760-50-80 = 630, height 90 px.
_currentpanel.AddView((android.view.View)(_lblmsg.getObject()),(int) (_panelweb.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18))),(int) (_currentpanel.getHeight()-_buttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),(int) (_panelweb.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)));
 };
if (_showcheckindo) { 
// Showing the check box starts the state as checked and enabled, so the result reports True unless
// the user unchecks and confirms.
_checkboxenabled = anywheresoftware.b4a.keywords.Common.True;
_checkbox1.Initialize(ba,"CheckBox1");
_checkbox1.setText(BA.ObjectToCharSequence(_tt._translate(ba,"Comprobar siempre las facturas").toUpperCase()));
_checkbox1.setChecked(anywheresoftware.b4a.keywords.Common.True);
_checkbox1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// In the example, the box sits 25 px above the message (y 605, 20 px high), and the divider below
// is placed at 630-30-12 = 588.
_currentpanel.AddView((android.view.View)(_checkbox1.getObject()),(int) (_panelweb.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_currentpanel.getHeight()-_buttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),_panelweb.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_checkbox1.BringToFront();
anywheresoftware.b4a.objects.PanelWrapper _lblline = new anywheresoftware.b4a.objects.PanelWrapper();
_lblline.Initialize(ba,"");
_lblline.setColor(_starter._intvalue24);
_currentpanel.AddView((android.view.View)(_lblline.getObject()),_panelweb.getLeft(),(int) (_currentpanel.getHeight()-_buttonheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_panelweb.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
 };
_contentpanel.Initialize(ba,"");
// Covers the web panel's area minus the bottom 40 px (550 px in the example) until
// _webview1_pagefinished hides it.
_currentpanel.AddView((android.view.View)(_contentpanel.getObject()),_panelweb.getLeft(),_panelweb.getTop(),_panelweb.getWidth(),(int) (_panelweb.getHeight()-_dialogmargin*2));
_contentpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_contentpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
_setprogressvisible(anywheresoftware.b4a.keywords.Common.True);
// Only the card is animated in here. The background panel was added visible, and the buttons hide
// the background panel, taking the card with it.
_currentpanel.BringToFront();
_currentpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
// Kept in step with _visible; both buttons set the codigo flag back to False.
_codigo._setpopupshown(ba,anywheresoftware.b4a.keywords.Common.True);
_visible = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Runs as a resumable sub because it sleeps 200 ms before adjusting the zoom.
 */
public void  _webview1_pagefinished(String _url) throws Exception{
ResumableSub_WebView1_PageFinished rsub = new ResumableSub_WebView1_PageFinished(this,_url);
rsub.resume(ba, null);
}
public static class ResumableSub_WebView1_PageFinished extends BA.ResumableSub {
public ResumableSub_WebView1_PageFinished(com.lorlanix.msgboxweb parent,String _url) {
this.parent = parent;
this._url = _url;
}
com.lorlanix.msgboxweb parent;
String _url;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 sleeps and resumes at 5. State 1 loops through 3 for as long as Zoom(False) returns
    // True, that is, while a further zoom-out step is possible. State 4 finishes the sub.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 5;
return;

case 1:
// zoom out step by step until no further zoom-out is possible
this.state = 4;
if (parent._webview1.Zoom(anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 1;
 if (true) break;

case 5:
this.state = 1;
;
 if (true) break;

case 4:
this.state = -1;
// Enlarges the web view to the panel height minus 40 px (590-40 = 550 in the example), then
// removes the white cover and hides the progress circle.
parent._webview1.setHeight((int) (parent._panelweb.getHeight()-parent._dialogmargin*2));
parent._contentpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._setprogressvisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;
            }
        }
    }
}
/**
 * Empty, so taps on the dimmed area leave the dialog open.
 */
public String  _backgroundpanel_click() throws Exception{
return "";
}
/**
 * Exists only as the event name that the check box handler's WaitFor resumes on.
 */
public void  _msgbox_result(int _result) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sets the sender first so the called sub can read it; any name other than CIRCLEPROGRESS_BACK
// returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CIRCLEPROGRESS_BACK"))
	return _circleprogress_back();
return BA.SubDelegator.SubNotFound;
}
}
