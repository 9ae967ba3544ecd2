package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class whatsappcontacta extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lorlanix.whatsappcontacta");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.lorlanix.whatsappcontacta.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.ActivityWrapper _class_activity = null;
    public Object _parentpanel = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _buttonclose = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panel_touch_whatsapp = null;
    // Panel Touch para hacer Llamada
    public anywheresoftware.b4a.objects.PanelWrapper _panel_touch_llamar = null;
    public int _overlaycolor = 0;
    public int _distancia_botton_whatsapp = 0;
    public int _overridex = 0;
    public int _overridey = 0;
    public boolean _panelvisible = false;
    public long _lastclicktime = 0L;
   // Variable para crear la animacion
    public de.torviro.AnimationComposerWrapper _animator = null;
    public com.lorlanix.pinchzoomandmove _pinchzoom = null;
    public char _iconchar = '\0';
    public boolean _isclosed = false;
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

public String  _class_globals() throws Exception{
 //BA.debugLine="Sub Class_Globals"
 //BA.debugLine="Private class_activity As Activity"
_class_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_parentpanel = new Object();
 //BA.debugLine="Private button1 As Button"
_button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private buttonclose As Button"
_buttonclose = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLine="Private panel As Panel"
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private panel_touch_whatsapp As Panel"
_panel_touch_whatsapp = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private panel_touch_llamar As Panel"
_panel_touch_llamar = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLine="Private overlayColor As Int 'Negro con transparen"
_overlaycolor = 0;
 //BA.debugLine="Private distancia_botton_whatsapp As Int"
_distancia_botton_whatsapp = 0;
 //BA.debugLine="Private overrideX	, overrideY As Int"
_overridex = 0;
_overridey = 0;
 //BA.debugLine="Private panelvisible As Boolean"
_panelvisible = false;
 //BA.debugLine="Private lastClicktime As Long"
_lastclicktime = 0L;
 //BA.debugLine="Private animator As AnimationComposer"
_animator = new de.torviro.AnimationComposerWrapper();
 //BA.debugLine="Private pinchzoom As pinchzoomandmove"
_pinchzoom = new com.lorlanix.pinchzoomandmove();
 //BA.debugLine="Private iconChar As Char 'para el button flotante"
_iconchar = '\u0000';
 //BA.debugLine="Private isclosed As Boolean = False 'para depurar"
_isclosed = false;
 //BA.debugLine="End Sub"
return "";
}
public String  _animate( Object pnl) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapactions = null;
 //BA.debugLine="Sub animate (pnl As Object)"
 //BA.debugLine="Dim mapActions As Map = animator.GetTechniques"
_mapactions = new anywheresoftware.b4a.objects.collections.Map();
_mapactions = _animator.getTechniques();
 //BA.debugLine="animator.Initialize(\"vanim\", mapActions.GetValueA"
_animator.Initialize(ba,"vanim",(com.daimajia.androidanimations.library.Techniques)(_mapactions.GetValueAt((int) (34))));
_animator.delay((long) (0)).duration((long) (1200)).playOn((android.view.View)(pnl));
 //BA.debugLine="End Sub"
return "";
}
public String  _buttonclose_click() throws Exception{
 //BA.debugLine="Private Sub buttonclose_Click"
 //BA.debugLine="isclosed = True 'para poder depurar"
_isclosed = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="hideAll 'para ocultar la apertura"
_hideall();
 //BA.debugLine="End Sub"
return "";
}
public String  _button1_click() throws Exception{
 //BA.debugLine="Private Sub button1_Click"
 //BA.debugLine="If panelVisible Then"
if (_panelvisible) { 
 //BA.debugLine="panelVisible = False"
_panelvisible = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="panel.RemoveView"
_panel.RemoveView();
 //BA.debugLine="showButton(False) ' disparamos el boton flotante"
_showbutton(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="Return"
if (true) return "";
 };
 //BA.debugLine="showButton(True) ' True para ocultar el logo"
_showbutton(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLine="panel.Initialize(\"\")"
_panel.Initialize(ba,"");
 //BA.debugLine="class_activity.AddView(panel, distancia_botton_wh"
_class_activity.AddView((android.view.View)(_panel.getObject()),_distancia_botton_whatsapp,(int) (_button1.getTop()-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba)-_distancia_botton_whatsapp),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_distancia_botton_whatsapp*2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),ba));
 //BA.debugLine="panel.AddView(CreateBackgroundImage(panel, 10dip,"
_panel.AddView((android.view.View)(_createbackgroundimage(_panel,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
 //BA.debugLine="panel_touch_whatsapp.Initialize(\"button_abre_what"
_panel_touch_whatsapp.Initialize(ba,"button_abre_whatsapp");
 //BA.debugLine="panel_touch_whatsapp.Color = Colors.Transparent b"
_panel_touch_whatsapp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="panel.AddView(panel_touch_whatsapp, 0, 0, panel.W"
_panel.AddView((android.view.View)(_panel_touch_whatsapp.getObject()),(int) (0),(int) (0),_panel.getWidth(),(int) (_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(70)));
 //BA.debugLine="panel_touch_llamar.Initialize(\"panel_touch_llama"
_panel_touch_llamar.Initialize(ba,"panel_touch_llamar");
 //BA.debugLine="panel_touch_llamar.Color = Colors.Transparent bo"
_panel_touch_llamar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="panel.AddView(panel_touch_llamar, 0, panel_touch"
_panel.AddView((android.view.View)(_panel_touch_llamar.getObject()),(int) (0),(int) (_panel_touch_whatsapp.getTop()+_panel_touch_whatsapp.getHeight()),_panel.getWidth(),(int) (_panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(170)));
 //BA.debugLine="buttonclose.Initialize(\"buttonclose\")"
_buttonclose.Initialize(ba,"buttonclose");
 //BA.debugLine="buttonclose.Typeface = Typeface.MATERIALICONS"
_buttonclose.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_buttonclose.setText(BA.ObjectToCharSequence(Character.valueOf(starter._material_close)));
 //BA.debugLine="buttonclose.TextSize = 26"
_buttonclose.setTextSize((float) (26));
 //BA.debugLine="buttonclose.TextColor = Colors.White"
_buttonclose.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="buttonclose.Color = Colors.Transparent"
_buttonclose.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="buttonclose.Gravity = Bit.Or(Gravity.CENTER_HORIZ"
_buttonclose.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="panel.AddView(buttonclose, PerXToCurrent(100%x, B"
_panel.AddView((android.view.View)(_buttonclose.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_distancia_botton_whatsapp*2-anywheresoftware.b4a.keywords.Common.DipToCurrent(50)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
 //BA.debugLine="panelVisible = True"
_panelvisible = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLine="End Sub"
return "";
}
public String  _button_abre_whatsapp_click() throws Exception{
 //BA.debugLine="Private Sub button_abre_whatsapp_Click"
 //BA.debugLine="Log(\"button_abre_whatsapp_Click\")"
codigo._logmessage(ba,"button_abre_whatsapp_Click");
 //BA.debugLine="hideViews 'simular que se cierra la solapa"
_hideviews();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_parentpanel,"whatsappcontacta_abrewhatsapp_click")) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_parentpanel, "whatsappcontacta_abrewhatsapp_click");};
 //BA.debugLine="End Sub"
return "";
}
public anywheresoftware.b4a.objects.ImageViewWrapper  _createbackgroundimage(anywheresoftware.b4a.objects.PanelWrapper _p,float _rad,int _shadowcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper c = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath path = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect r = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable gd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper rct = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmpOriginal = null;
anywheresoftware.b4a.objects.ImageViewWrapper res = null;
 //BA.debugLine="Private Sub CreateBackgroundImage(p As Panel, rad"
 //BA.debugLine="Dim b1 As Bitmap"
b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
b1.InitializeMutable(_p.getWidth(),_p.getHeight());
 //BA.debugLine="Dim c As Canvas"
c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 //BA.debugLine="c.Initialize2(b1)"
c.Initialize2(b1.getObject());
 //BA.debugLine="c.DrawColor(shadowColor)"
c.DrawColor(_shadowcolor);
 //BA.debugLine="Dim path As Path"
path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
 //BA.debugLine="Dim r As B4XRect"
r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
r.Initialize((float) (0),(float) (0),(float) (_p.getWidth()),(float) (_p.getHeight()));
 //BA.debugLine="path.InitializeRoundedRect(r, rad)"
path.InitializeRoundedRect(r,_rad);
 //BA.debugLine="c.ClipPath(path)"
c.ClipPath((android.graphics.Path)(path.getObject()));
 //BA.debugLine="c.DrawColor(Colors.Transparent)"
c.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLine="Dim gd As GradientDrawable"
gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
 //BA.debugLine="gd.Initialize(\"TOP_BOTTOM\", Array As Int(Colors.W"
gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.White});
 //BA.debugLine="gd.CornerRadius = rad"
gd.setCornerRadius(_rad);
 //BA.debugLine="p.Background = gd"
_p.setBackground((android.graphics.drawable.Drawable)(gd.getObject()));
 //BA.debugLine="p.Elevation = 8dip"
_p.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(8)));
 //BA.debugLine="Dim rct As Rect"
rct = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 //BA.debugLine="rct.Initialize(0, 0, p.Width, 100dip)"
rct.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),_p.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
 //BA.debugLine="c.DrawRect(rct, overlayColor, True, 5dip)"
c.DrawRect((android.graphics.Rect)(rct.getObject()),_overlaycolor,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
 //BA.debugLine="c.DrawText(Translator(\"Hola\") & \"!\", 25dip, 48dip"
c.DrawText(ba,tt._translate(ba,"Hola")+"!",anywheresoftware.b4a.keywords.Common.DipToCurrent(25),anywheresoftware.b4a.keywords.Common.DipToCurrent(48),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (30),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
if (starter._flag7 || starter._flag8) { 
c.DrawText(ba,tt._translate(ba,"Contacta con nosotros por WhatsApp"),anywheresoftware.b4a.keywords.Common.DipToCurrent(25),anywheresoftware.b4a.keywords.Common.DipToCurrent(75),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
}else {
c.DrawText(ba,tt._translate(ba,"Contacta con nosotros"),anywheresoftware.b4a.keywords.Common.DipToCurrent(25),anywheresoftware.b4a.keywords.Common.DipToCurrent(75),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (15),anywheresoftware.b4a.keywords.Common.Colors.White,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
};
 //BA.debugLine="rct.Initialize(0, 100dip, p.Width, p.Height)"
rct.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.DipToCurrent(100),_p.getWidth(),_p.getHeight());
 //BA.debugLine="c.DrawRect(rct, Colors.White, True, 5dip)"
c.DrawRect((android.graphics.Rect)(rct.getObject()),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)));
 //BA.debugLine="Dim bmpOriginal As Bitmap"
bmpOriginal = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Foto de soporte girada 90 grados
bmpOriginal = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(codigo._rotarexif(ba,(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"jc.jpg").getObject())),(float) (90)).getObject()));
rct.Initialize(anywheresoftware.b4a.keywords.Common.DipToCurrent(20),anywheresoftware.b4a.keywords.Common.DipToCurrent(140),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(20)+anywheresoftware.b4a.keywords.Common.DipToCurrent(70)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(140)+anywheresoftware.b4a.keywords.Common.DipToCurrent(70)));
 //BA.debugLine="c.DrawBitmap(bmpOriginal, Null, rct)"
c.DrawBitmap((android.graphics.Bitmap)(bmpOriginal.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(rct.getObject()));
if (starter._flag7 || starter._flag8) { 
 //BA.debugLine="c.DrawText(Translator(\"Pulsa aquí para Soporte W"
c.DrawText(ba,tt._translate(ba,"Pulsa aquí para Soporte Whatsapp"),anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(170),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
}else {
 //BA.debugLine="c.DrawText(Translator(\"Pulsa aquí para Soporte o"
c.DrawText(ba,tt._translate(ba,"Pulsa aquí para Soporte online"),anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(170),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
};
c.DrawText(ba,"Marta Gil",anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(190),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 //BA.debugLine="c.DrawLine(0, 260dip, p.Width, 260dip, Colors.Gray"
c.DrawLine((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(0)),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(260)),(float) (_p.getWidth()),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(260)),anywheresoftware.b4a.keywords.Common.Colors.Gray,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent(1)));
c.DrawText(ba,tt._translate(ba,"Llámanos")+" 600000000 "+tt._translate(ba,"de")+" 10:00 "+tt._translate(ba,"a")+" 18:00 UTC+1",anywheresoftware.b4a.keywords.Common.DipToCurrent(30),anywheresoftware.b4a.keywords.Common.DipToCurrent(300),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD,(float) (13),anywheresoftware.b4a.keywords.Common.Colors.Gray,BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 //BA.debugLine="Dim res As ImageView"
res = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLine="res.Initialize(\"\")"
res.Initialize(ba,"");
 //BA.debugLine="res.Bitmap = b1"
res.setBitmap((android.graphics.Bitmap)(b1.getObject()));
 //BA.debugLine="Return res"
if (true) return res;
 //BA.debugLine="End Sub"
return null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _parent,anywheresoftware.b4a.objects.ActivityWrapper _activity,boolean _autoclick,boolean _manualshow) throws Exception{
innerInitialize(_ba);
 //BA.debugLine="Public Sub Initialize(parent As Object, activity A"
 //BA.debugLine="parentpanel = parent"
_parentpanel = _parent;
 //BA.debugLine="class_activity = activity"
_class_activity = _activity;
 //BA.debugLine="If isclosed Then Return"
if (_isclosed) { 
if (true) return "";};
 //BA.debugLine="overlayColor = Colors.ARGB(190, 0, 0, 0) 'negro "
_overlaycolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (0),(int) (0),(int) (0));
 //BA.debugLine="distancia_botton_whatsapp = 20dip"
_distancia_botton_whatsapp = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
 //BA.debugLine="overrideX	= 0 '30dip"
_overridex = (int) (0);
 //BA.debugLine="overrideY = 0 '50dip"
_overridey = (int) (0);
if (starter._flag7 || starter._flag8) { 
_iconchar = starter._icon_whatsapp;
 }else {
_iconchar = starter._icon_interrogante;
 };
 //BA.debugLine="If AutoClick Then"
if (_autoclick) { 
 //BA.debugLine="button1_Click"
_button1_click();
 }else {
 //BA.debugLine="showButton(ManualShow)"
_showbutton(_manualshow);
 };
 //BA.debugLine="End Sub"
return "";
}
public String  _panel_touch_llamar_click() throws Exception{
 //BA.debugLine="Private Sub panel_touch_llamar_Click"
 //BA.debugLine="Log(\"panel_touch_llamar_Click\")"
codigo._logmessage(ba,"panel_touch_llamar_Click");
 //BA.debugLine="hideViews 'simular que se cierra la solapa"
_hideviews();
codigo._llamar(ba,"+34600000000");
 //BA.debugLine="End Sub"
return "";
}
public String  _pz_change( com.lorlanix.pinchzoomandmove._layoutdata newvals) throws Exception{
 //BA.debugLine="Private Sub Pz_Change (newvals As LayoutData)"
 //BA.debugLine="overrideX = newvals.Left"
_overridex = newvals.Left;
 //BA.debugLine="overrideY = newvals.Top	"
_overridey = newvals.Top;
 //BA.debugLine="End Sub"
return "";
}
public String  _pz_click( com.lorlanix.pinchzoomandmove._touchdata touchdata) throws Exception{
 //BA.debugLine="Sub Pz_Click(ev As TouchData)"
 //BA.debugLine="button1_Click"
_button1_click();
 //BA.debugLine="End Sub"
return "";
}
public String  _pz_longclick( com.lorlanix.pinchzoomandmove._touchdata ev) throws Exception{
 //BA.debugLine="Sub Pz_LongClick(ev As TouchData)"
 //BA.debugLine="End Sub"
return "";
}
public boolean  _hideviews() throws Exception{
boolean isvisible = false;
 //BA.debugLine="Public Sub hideViews As Boolean"
 //BA.debugLine="If isclosed Then Return False"
if (_isclosed) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 //BA.debugLine="Dim isVisible As Boolean = panelVisible"
isvisible = _panelvisible;
 //BA.debugLine="panelVisible = False 'para poder usar el boton"
_panelvisible = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLine="If panel.IsInitialized Then panel.RemoveView"
if (_panel.IsInitialized()) {
_panel.RemoveView();};
_showbutton(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="If isVisible Then"
if (isvisible) { 
 //BA.debugLine="Return True"
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLine="Return False"
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLine="End Sub"
return false;
}
// Quita el panel, sus zonas de pulsacion y los botones
public String  _hideall() throws Exception{
_panelvisible = anywheresoftware.b4a.keywords.Common.False;
if (_panel.IsInitialized()) {
_panel.RemoveView();};
if (_panel_touch_whatsapp.IsInitialized()) {
_panel_touch_whatsapp.RemoveView();};
if (_panel_touch_llamar.IsInitialized()) {
_panel_touch_llamar.RemoveView();};
if (_buttonclose.IsInitialized()) {
_buttonclose.RemoveView();};
if (_button1.IsInitialized()) {
_button1.RemoveView();};
return "";
}
public String  _showbutton(boolean nologo) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable cd = null;
 //BA.debugLine="Private Sub showButton(nologo As Boolean)"
 //BA.debugLine="If button1.IsInitialized Then button1.RemoveView"
if (_button1.IsInitialized()) {
_button1.RemoveView();};
 //BA.debugLine="If isclosed Then Return"
if (_isclosed) { 
if (true) return "";};
 //BA.debugLine="button1.Initialize(\"button1\")"
_button1.Initialize(ba,"button1");
 //BA.debugLine="class_activity.AddView(button1, PerXToCurrent(100"
_class_activity.AddView((android.view.View)(_button1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280))-_distancia_botton_whatsapp),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_distancia_botton_whatsapp),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (280)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 //BA.debugLine="button1.TextColor = Colors.White"
_button1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="button1.Typeface = Typeface.FONTAWESOME"
_button1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
 //BA.debugLine="button1.TextSize = 18 'es temporal para mostrar"
_button1.setTextSize((float) (18));
 //BA.debugLine="button1.Text = Chr(iconChar)&\"  \" & Translator(\""
_button1.setText(BA.ObjectToCharSequence(BA.ObjectToString(Character.valueOf(_iconchar))+"  "+tt._translate(ba,"¿Cómo puedo ayudarte?")));
cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
cd.Initialize(_overlaycolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_button1.setBackground((android.graphics.drawable.Drawable)(cd.getObject()));
if (!nologo) { 
 //BA.debugLine="If overrideX = 0 And overrideY = 0 Then"
if (_overridex==0 && _overridey==0) { 
 //BA.debugLine="button1.SetLayout(PerXToCurrent(100%x, BA) - "
_button1.SetLayout((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_distancia_botton_whatsapp),_button1.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
 //BA.debugLine="button1.SetLayout(overrideX, overrideY, DipT"
_button1.SetLayout(_overridex,_overridey,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
 //BA.debugLine="button1.TextSize = 28 'es temporal para mostrar"
_button1.setTextSize((float) (28));
 //BA.debugLine="button1.Text = Chr(iconChar)"
_button1.setText(BA.ObjectToCharSequence(Character.valueOf(_iconchar)));
_pinchzoom._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_button1.getObject()))),"PZ",(int) (1),(float) (0),(float) (0),(float) (0),anywheresoftware.b4a.keywords.Common.True,this);
 //BA.debugLine="pinchZoom.SetFullScreen(True)"
_pinchzoom._setfullscreen(anywheresoftware.b4a.keywords.Common.True);
 };
 //BA.debugLine="Try"
try { //BA.debugLine="If DateTime.Now > lastClicktime + 20000 Then ' l"
if (anywheresoftware.b4a.keywords.DateTime.getNow()>_lastclicktime+20000) { 
 //BA.debugLine="lastClicktime = DateTime.Now"
_lastclicktime = anywheresoftware.b4a.keywords.DateTime.getNow();
 //BA.debugLine="animate (button1)"
_animate((Object)(_button1.getObject()));
 };
 } 
       catch (Exception e31) {
			ba.setLastException(e31); //BA.debugLine="Log(LastException)"
codigo._logmessage(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
 //BA.debugLine="End Sub"
return "";
}
public String  _vanim_onanimationend() throws Exception{
 //BA.debugLine="Sub vanim_OnAnimationEnd"
 //BA.debugLine="End Sub"
return "";
}
public String  _vanim_onanimationstart() throws Exception{
 //BA.debugLine="Sub vanim_OnAnimationStart"
 //BA.debugLine="End Sub"
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
