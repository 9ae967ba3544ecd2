/*
 * Shows a scrollable list of records taken from the shared static list _listadatos, filtered by a
 * type letter (c, p or a) and by the "activate" flag, and opens a bottom-sheet menu for the record
 * the user taps. Android lifecycle callbacks go through processBA into the static subs: onCreate
 * installs the layout and posts WaitForLayout, which waits until the layout has a width and then
 * runs afterFirstLayout to build activityBA, run globals, and raise activity_create and then
 * activity_resume. _activity_create builds the toolbar, the header labels and the panels, then
 * calls _recargarlista, which refills clv1 and rebuilds the index scroller and the search template
 * from the rows it added. Tapping the title and the two toolbar items run resumable subs that wait
 * on list or search dialogs, then reload the list or hand an id to _salir. State is shared through
 * static fields and through mostCurrent, the live instance that every static sub dereferences.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class buscador extends  AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause (unless dontPause is set). The static
	 * subs read it without null checks, so they depend on an instance being current when they run.
	 */
	public static buscador mostCurrent;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed as
	 * the firsttime argument and decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so the static
	 * globals it serves outlive any single activity.
	 */
	public static BA processBA;
	/**
	 * Reset by each onCreate and set by WaitForLayout. Once set, any further WaitForLayout posts
	 * return at once, so setup runs only once per creation.
	 */
	static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so two copies of this screen do not stay alive side by side.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA, loads its sub table and records
        // the display density that later dip conversions rely on. Later creations instead close
        // any leftover previous instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.buscador");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (buscador).");
                p.finish();
            }
        }
        // The activity is reported as paused until afterFirstLayout has built activityBA and
        // raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to an earlier instance's activity BA. afterFirstLayout stores a
        // fresh one once the layout is measured.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when the starter helper returns true; otherwise the helper
        // is handed wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Runs on the main handler and polls every 5 ms until the root layout has been measured. It
     * then pins the layout params to the measured size and runs afterFirstLayout exactly once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the runnable reposts
            // itself and tries again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Freezing the measured height and width keeps percentage-based sizes computed later
            // in activity_create stable.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending. In that case this
        // stale instance does no setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.buscador");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.buscador", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, then the per-instance wrappers created by _globals. Both
        // must exist before activity_create starts using them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (buscador) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create runs user code. If another instance became current meanwhile, this one
        // does not raise activity_resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (buscador) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection on API 11 and above, so the options menu
        // is rebuilt after create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Cached answers to subExists for activity_keypress and activity_keyup. Each is filled on the
     * first matching key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * Process-wide list of maps read through the keys tipo, activate, texto and id. _recargarlista
 * builds rows from it and the Buscar result is looked up in it; if it is not initialized,
 * activity_create finishes the screen.
 */
public static List _listadatos = null;
/**
 * A non-empty value is passed to _recargarlista as the type at create time, and it also blocks the
 * title picker in ResumableSub_lblTitulo_Click.
 */
public static String _textobusqueda = "";
/**
 * Starts at 0 in _process_globals and changes only through the Filtrar menu. The same value is
 * kept across instances because the field is static.
 */
public static int _modofiltro = 0;
public static int _margenizq = 0;
/**
 * Row metric set to 55dip in _globals. _crearfila uses it both as the avatar square size and as
 * the left offset of the main text.
 */
public static int _alturafila = 0;
public static int _alturabarra = 0;
public static int _colortextoavatar = 0;
public customlistview _clv1 = null;
public clvindexscroller _clvindexscroller = null;
public b4xdialog _dialogob4x = null;
public B4XViewWrapper _panelprincipal = null;
public b4xsearchtemplate _plantillabusqueda = null;
public B4XViewWrapper.XUI _xuipanel = null;
public ACToolbarDarkWrapper _toolbar = null;
public PanelWrapper _panelcabecera = null;
public PanelWrapper _panelfondo = null;
public LabelWrapper _lbltitulo = null;
public LabelWrapper _lblsubtitulo = null;
public GradientDrawable _gradienteverde = null;
public GradientDrawable _gradientegris = null;
public GradientDrawable _gradientearticulo = null;
public bottomsheetmenu _bottomsheetmenu = null;
public dateutils _dateutils = null;
public main _main = null;
public codigo _codigo = null;
public starter _starter = null;
public edicion _edicion = null;
public adjuntosemail _adjuntosemail = null;
public appreload _appreload = null;
public biometricactividad _biometricactividad = null;
public bitmaps _bitmaps = null;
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
 * Builds all views in order: toolbar, header labels, full-screen background panel, dialog and
 * avatar drawables. It then fills the list and queues the menu setup.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._starter._biometric_bloquear = Common.False;
// With no data there is nothing to show, so the screen finishes and returns before any view is
// built.
if (_listadatos.IsInitialized()==Common.False) { 
mostCurrent._activity.Finish();
return "";
 };
mostCurrent._codigo._comprobarcierre(mostCurrent.activityBA,mostCurrent._starter._estadocierre);
mostCurrent._codigo._setanimationactivity(mostCurrent.activityBA,"noanim","noanim");
mostCurrent._activity.LoadLayout("clv1busca",mostCurrent.activityBA);
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"toolbar");
// The toolbar is 50dip tall and full width at the top. _recargarlista later places clv1 directly
// below toolbar.getHeight().
_alturabarra = Common.DipToCurrent((int) (50));
mostCurrent._activity.AddView((View)(mostCurrent._toolbar.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_alturabarra);
mostCurrent._toolbar.setPopupTheme((int) (2));
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setElevation((float) (Common.DipToCurrent((int) (4))));
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._toolbar.setTitleTextColor(Colors.White);
mostCurrent._toolbar.setSubTitleTextColor(Colors.Transparent);
mostCurrent._toolbar.setColor(mostCurrent._starter._colortema);
mostCurrent._panelcabecera.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelcabecera.setElevation((float) (mostCurrent._toolbar.getElevation()));
mostCurrent._panelcabecera.setColor(Colors.Transparent);
// The header panel lies over the toolbar at the same elevation, so it is drawn at the same level.
// It holds the title and subtitle labels, whose click events switch the record type.
mostCurrent._activity.AddView((View)(mostCurrent._panelcabecera.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent._toolbar.getHeight());
mostCurrent._lbltitulo.Initialize(mostCurrent.activityBA,"lblTitulo");
mostCurrent._lbltitulo.setTextColor(mostCurrent._starter._colortexto);
mostCurrent._lbltitulo.setTextSize((float) (16));
mostCurrent._panelcabecera.AddView((View)(mostCurrent._lbltitulo.getObject()),Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (7)),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent((int) (20)));
mostCurrent._lbltitulo.setVisible(Common.True);
// The title starts as the clients label. Its text is what both resumable subs compare against to
// know which type is on screen.
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(mostCurrent._starter._menu_clientes));
mostCurrent._lblsubtitulo.Initialize(mostCurrent.activityBA,"lblSubTitulo");
mostCurrent._lblsubtitulo.setTextColor(mostCurrent._starter._colortexto);
mostCurrent._lblsubtitulo.setTextSize((float) (10));
// The subtitle sits below the title. With the title at 20dip high, the subtitle's top is 20 + 8 =
// 28dip.
mostCurrent._panelcabecera.AddView((View)(mostCurrent._lblsubtitulo.getObject()),Common.DipToCurrent((int) (50)),(int) (mostCurrent._lbltitulo.getHeight()+Common.DipToCurrent((int) (8))),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent((int) (20)));
mostCurrent._lblsubtitulo.setVisible(Common.True);
mostCurrent._lblsubtitulo.setText(BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"Pulse aqu\u00ed para cambiar")));
mostCurrent._panelfondo.Initialize(mostCurrent.activityBA,"");
// The background panel covers the whole screen at elevation 10dip. panelprincipal, created inside
// it, is the parent the b4xdialog is initialized with.
mostCurrent._activity.AddView((View)(mostCurrent._panelfondo.getObject()),(int) (0),Common.DipToCurrent((int) (0)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelfondo.setElevation((float) (Common.DipToCurrent((int) (10))));
mostCurrent._panelprincipal = mostCurrent._xuipanel.CreatePanel(processBA,"");
mostCurrent._panelfondo.AddView((View)(mostCurrent._panelprincipal.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._dialogob4x._initialize(mostCurrent.activityBA,mostCurrent._panelprincipal);
mostCurrent._dialogob4x._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = mostCurrent._starter._colortema;
mostCurrent._dialogob4x._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = -1;
mostCurrent._dialogob4x._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = Colors.Transparent;
mostCurrent._dialogob4x._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = mostCurrent._starter._colortema;
mostCurrent._dialogob4x._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 = Common.True;
// Three drawables with 5dip corners. Each uses the same colour at both ends, so it is a solid
// fill. _crearfila picks gris for p, articulo for a and verde for any other type.
mostCurrent._gradienteverde.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{mostCurrent._starter._colorverde,mostCurrent._starter._colorverde});
mostCurrent._gradienteverde.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
mostCurrent._gradientegris.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{mostCurrent._starter._colorgris,mostCurrent._starter._colorgris});
mostCurrent._gradientegris.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
mostCurrent._gradientearticulo.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB((int) (0),(int) (137),(int) (32)),Colors.RGB((int) (0),(int) (137),(int) (32))});
mostCurrent._gradientearticulo.setCornerRadius((float) (Common.DipToCurrent((int) (5))));
// An empty _textobusqueda loads the clients type "c". Otherwise its value is used directly as the
// type letter.
if (_textobusqueda.equals("")) { 
_recargarlista("c");
 }else {
_recargarlista(_textobusqueda);
 };
// CallSubDelayed queues cargamenu, so the menu is built after activity_create returns and the
// toolbar has been set as the action bar.
Common.CallSubDelayed(processBA,buscador.getObject(),"cargamenu");
return "";
}
/**
 * Back finishes the screen. Returning False marks the key as unhandled for
 * HandleKeyDelayed.runDirectly.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return Common.False;
}
public static String  _cargamenu() throws Exception{
// Returns without doing anything if the toolbar was never initialized, for example when
// activity_create finished early for lack of data.
if (mostCurrent._toolbar.IsInitialized()==Common.False) { 
return "";}
;
// Clearing first keeps repeated calls from adding the two items twice.
mostCurrent._toolbar.getMenu().Clear();
mostCurrent._toolbar.setNavigationIconDrawable((android.graphics.drawable.Drawable)(mostCurrent._codigo._getnavigationicon(mostCurrent.activityBA,Common.True,mostCurrent._toolbar.getHeight()).getObject()));
// Item ids 1 (Filtrar) and 2 (Buscar) are the values matched by the switch in
// ResumableSub_ToolBar_MenuItemClick.
mostCurrent._toolbar.getMenu().Add((int) (1),(int) (1),BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"Filtrar")),(android.graphics.drawable.Drawable)(mostCurrent._codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._starter._material_filter_list),Colors.White,Common.False).getObject())).setShowAsAction(mostCurrent._starter._show_as_action_always);
mostCurrent._toolbar.getMenu().Add((int) (2),(int) (2),BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"Buscar")),(android.graphics.drawable.Drawable)(mostCurrent._codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._starter._material_text_format),Colors.White,Common.False).getObject())).setShowAsAction(mostCurrent._starter._show_as_action_always);
return "";
}
/**
 * The value is the map's id that _recargarlista stored with the row. It is passed on to _salir,
 * which decides the type from the letter it contains.
 */
public static String  _clv1_itemclick(int _index,Object _value) throws Exception{
mostCurrent._clv1._asview().BringToFront();
_salir(BA.ObjectToString(_value));
return "";
}
public static String  _clv1_reachend() throws Exception{
mostCurrent._codigo._mostrarmensaje(mostCurrent.activityBA,"reach end");
return "";
}
/**
 * Forwards the scroll only once the index scroller has been initialized. That happens the first
 * time _recargarlista produces at least one row.
 */
public static String  _clv1_scrollchanged(int _y) throws Exception{
if (mostCurrent._clvindexscroller.IsInitialized()) { 
mostCurrent._clvindexscroller._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
};
return "";
}
/**
 * Builds one row: a main text label to the right, an avatar square with the first two letters of
 * the translated type word, and a subtitle in the same square with up to ten letters. For example,
 * with tipo "a" and a translation of "ARTICULO", the avatar reads "AR" and the subtitle reads
 * "ARTICULO".
 */
public static PanelWrapper  _crearfila(String _texto,String _tipo,int _ancho,int _alto) throws Exception{
PanelWrapper _fila = null;
LabelWrapper _lblprincipal = null;
LabelWrapper _lblavatar = null;
LabelWrapper _lblsubtitulo = null;
String _primeraletra = "";
_fila = new PanelWrapper();
_fila.Initialize(mostCurrent.activityBA,"");
_fila.SetLayout((int) (0),(int) (0),_ancho,_alto);
_fila.setColor(Colors.White);
_lblprincipal = new LabelWrapper();
_lblavatar = new LabelWrapper();
_lblsubtitulo = new LabelWrapper();
_lblprincipal.Initialize(mostCurrent.activityBA,"");
_lblavatar.Initialize(mostCurrent.activityBA,"");
_lblsubtitulo.Initialize(mostCurrent.activityBA,"");
_lblprincipal.setTextColor(Colors.Black);
_lblprincipal.setText(BA.ObjectToCharSequence(_texto));
_lblprincipal.setTextSize((float) (12));
_primeraletra = "";
// Only "p" and "a" are matched explicitly. Every other type, including "c", gets the client word
// and the green background.
if (_tipo.equals("p")) { 
_primeraletra = mostCurrent._tt._translate(mostCurrent.activityBA,"PROVEEDOR");
_lblavatar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradientegris.getObject()));
 }else if(_tipo.equals("a")) { 
_primeraletra = mostCurrent._tt._translate(mostCurrent.activityBA,"ARTICULO");
_lblavatar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradientearticulo.getObject()));
 }else {
_primeraletra = mostCurrent._tt._translate(mostCurrent.activityBA,"CLIENTE");
_lblavatar.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradienteverde.getObject()));
 };
_lblavatar.setTextColor(_colortextoavatar);
_lblavatar.setTextSize((float) (34));
_lblavatar.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
// The avatar text is pinned to the top and the subtitle to the bottom of the same square, so the
// two do not overlap.
_lblavatar.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.TOP));
_lblsubtitulo.setTextSize((float) (7));
_lblsubtitulo.setTextColor(_colortextoavatar);
_lblavatar.setText(BA.ObjectToCharSequence(mostCurrent._codigo._leftchars(mostCurrent.activityBA,_primeraletra.toUpperCase(),(int) (2))));
_lblsubtitulo.setText(BA.ObjectToCharSequence(mostCurrent._codigo._leftchars(mostCurrent.activityBA,_primeraletra.toUpperCase(),(int) (10))));
_lblsubtitulo.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.BOTTOM));
// With _alturafila at 55dip, the main label starts at 55 + 5 = 60dip and is ancho - 55 - 35 =
// ancho - 90dip wide.
_fila.AddView((View)(_lblprincipal.getObject()),(int) (_alturafila+Common.DipToCurrent((int) (5))),Common.DipToCurrent((int) (5)),(int) (_ancho-_alturafila-Common.DipToCurrent((int) (35))),_alto);
// The avatar starts at _margenizq + 2 = 7dip and is 55 - 6 = 49dip square. The subtitle below uses
// the same box but starts at 2dip from the top.
_fila.AddView((View)(_lblavatar.getObject()),(int) (_margenizq+Common.DipToCurrent((int) (2))),Common.DipToCurrent((int) (5)),(int) (_alturafila-Common.DipToCurrent((int) (6))),(int) (_alturafila-Common.DipToCurrent((int) (6))));
_fila.AddView((View)(_lblsubtitulo.getObject()),(int) (_margenizq+Common.DipToCurrent((int) (2))),Common.DipToCurrent((int) (2)),(int) (_alturafila-Common.DipToCurrent((int) (6))),(int) (_alturafila-Common.DipToCurrent((int) (6))));
return _fila;
}
/**
 * Runs through the "globals" event before activity_create, giving each instance fresh wrapper
 * objects. The row metrics depend on the device scale set in onCreate.
 */
public static String  _globals() throws Exception{
mostCurrent._clv1 = new customlistview();
mostCurrent._clvindexscroller = new clvindexscroller();
mostCurrent._dialogob4x = new b4xdialog();
mostCurrent._panelprincipal = new B4XViewWrapper();
mostCurrent._plantillabusqueda = new b4xsearchtemplate();
mostCurrent._xuipanel = new B4XViewWrapper.XUI();
mostCurrent._toolbar = new ACToolbarDarkWrapper();
_alturabarra = (int) (0);
mostCurrent._panelcabecera = new PanelWrapper();
mostCurrent._panelfondo = new PanelWrapper();
mostCurrent._lbltitulo = new LabelWrapper();
mostCurrent._lblsubtitulo = new LabelWrapper();
mostCurrent._gradienteverde = new GradientDrawable();
mostCurrent._gradientegris = new GradientDrawable();
mostCurrent._gradientearticulo = new GradientDrawable();
_colortextoavatar = Colors.White;
_alturafila = Common.DipToCurrent((int) (55));
_margenizq = Common.DipToCurrent((int) (5));
mostCurrent._bottomsheetmenu = new bottomsheetmenu();
return "";
}
/**
 * Tapping the subtitle behaves exactly like tapping the title.
 */
public static String  _lblsubtitulo_click() throws Exception{
_lbltitulo_click();
return "";
}
/**
 * The resumable sub is given a null parent. It only reaches static members through parent, and
 * static access through a null reference is valid Java.
 */
public static void  _lbltitulo_click() throws Exception{
ResumableSub_lblTitulo_Click rsub = new ResumableSub_lblTitulo_Click(null);
rsub.resume(processBA, null);
}
/**
 * A state machine. Each case sets the next state and breaks to loop again. At WaitFor it returns,
 * and it re-enters at state 29 with the dialog result, so locals that must survive the wait are
 * fields.
 */
public static class ResumableSub_lblTitulo_Click extends BA.ResumableSub {
public ResumableSub_lblTitulo_Click(buscador parent) {
this.parent = parent;
}
buscador parent;
int _seleccionado = 0;
List _mylist = null;
int _ret = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// When a fixed type came in through _textobusqueda, switching types is disabled and the sub ends
// here.
if (parent._textobusqueda.equals("")==Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_seleccionado = 0;
if (true) break;

case 7:
this.state = 14;
// Works out the index that is shown now from the title text. If no label matches, _seleccionado
// stays 0.
if (parent.mostCurrent._lbltitulo.getText().equals(parent.mostCurrent._starter._menu_clientes)) { 
this.state = 9;
}else if(parent.mostCurrent._lbltitulo.getText().equals(parent.mostCurrent._starter._menu_proveedores)) { 
this.state = 11;
}else if(parent.mostCurrent._lbltitulo.getText().equals(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"Articulos"))) { 
this.state = 13;
}if (true) break;

case 9:
this.state = 14;
_seleccionado = (int) (0);
 if (true) break;

case 11:
this.state = 14;
_seleccionado = (int) (1);
 if (true) break;

case 13:
this.state = 14;
_seleccionado = (int) (2);
 if (true) break;

case 14:
this.state = 15;
_mylist = new List();
_mylist.Initialize();
_mylist.Add((Object)(parent.mostCurrent._starter._menu_clientes));
_mylist.Add((Object)(parent.mostCurrent._starter._menu_proveedores));
_mylist.Add((Object)(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"Articulos")));
// Shows the three types with the current one preselected. WaitFor registers this sub for
// inputlist_result, and the return suspends it until that event arrives.
Common.InputListAsync(_mylist,BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"BUSCAR").toUpperCase()),_seleccionado,parent.processBA,Common.True);
Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 15;
// result[0] holds the chosen index, or DialogResponse.CANCEL if the dialog was dismissed.
_ret = (Integer) result[0];
if (true) break;

case 15:
this.state = 20;
// Cancelled, or the list already shown was picked again
if (_ret==DialogResponse.CANCEL || _ret==_seleccionado) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 20;
return;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 28;
// switchObjectToInt maps 0, 1 and 2 to the three cases. Any other value falls through to state 28
// and nothing is reloaded.
switch (BA.switchObjectToInt(_ret,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 23;
if (true) break;
}
case 1: {
this.state = 25;
if (true) break;
}
case 2: {
this.state = 27;
if (true) break;
}
}
if (true) break;

case 23:
this.state = 28;
// The list is reloaded before the title changes. The title is the value that later filter reloads
// and this picker read as the current type.
_recargarlista("c");
parent.mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._menu_clientes));
 if (true) break;

case 25:
this.state = 28;
_recargarlista("p");
parent.mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(parent.mostCurrent._starter._menu_proveedores));
 if (true) break;

case 27:
this.state = 28;
_recargarlista("a");
parent.mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"Articulos")));
 if (true) break;

case 28:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Resets the shared list and the filter. The new List is not initialized here, so activity_create
 * finishes the screen until the list is initialized and filled.
 */
public static String  _process_globals() throws Exception{
_listadatos = new List();
_textobusqueda = "";
_modofiltro = (int) (0);
return "";
}
/**
 * Places clv1 below the toolbar and sizes it to fill the rest of the screen, clears it, and adds a
 * row for each map whose tipo and activate match. It then rebuilds the index scroller and the
 * search template from the added texts. For example, with tipo "c" and filter 1, a "c" map with
 * activate "1" is added and one with "0" is skipped.
 */
public static String  _recargarlista(String _c_tipo) throws Exception{
List _listcaracteres = null;
Map _contacto = null;
B4XViewWrapper _xlbl = null;
mostCurrent._clv1._asview().setTop(mostCurrent._toolbar.getHeight());
// Height example: with an 800px screen and a toolbar of 50dip at density 2 (100px), the list gets
// 700px.
mostCurrent._clv1._asview().setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight());
mostCurrent._clv1._sv.setHeight(Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._toolbar.getHeight());
mostCurrent._clv1._sv.SetColorAndBorder(Colors.White,(int) (0),(int) (0),(int) (0));
mostCurrent._clv1._defaulttextbackgroundcolor = Colors.White;
mostCurrent._clv1._defaulttextcolor = Colors.Black;
mostCurrent._clv1._sv.setColor(Colors.White);
mostCurrent._clv1._clear();
_listcaracteres = new List();
_listcaracteres.Initialize();
_contacto = new Map();
{
final BA.IterableList group = _listadatos;
final int groupLen = group.getSize()
;int index = 0;
;
for (; index < groupLen;index++){
// Each entry is wrapped as a Map, which requires every element of _listadatos to be a
// java.util.Map.
_contacto = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group.Get(index))));
// modoFiltro: 1 = only active, 0 = only inactive, -1 = all
if ((_contacto.Get((Object)("tipo"))).equals((Object)(_c_tipo)) && (_modofiltro==1 && (_contacto.Get((Object)("activate"))).equals((Object)("1")) || _modofiltro==0 && (_contacto.Get((Object)("activate"))).equals((Object)("0")) || _modofiltro==-1)) { 
_listcaracteres.Add(_contacto.Get((Object)("texto")));
// Each row is 65dip tall and as wide as clv1, and its value is the map's id. Its texto is also
// collected into _listcaracteres, in the same order as the rows.
mostCurrent._clv1._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_crearfila(BA.ObjectToString(_contacto.Get((Object)("texto"))),BA.ObjectToString(_contacto.Get((Object)("tipo"))),mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent((int) (65)))).getObject())),_contacto.Get((Object)("id")));
 };
 }
};
// When no row matched, the method returns before the index scroller and the search template are
// rebuilt.
if (mostCurrent._clv1._getsize()==0) { 
return "";
 };
// An already initialized scroller gets one call before it is initialized again over the refilled
// clv1.
if (mostCurrent._clvindexscroller.IsInitialized()) { 
mostCurrent._clvindexscroller._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1();};
mostCurrent._clvindexscroller._initialize(mostCurrent.activityBA,mostCurrent._clv1,Common.False,Common.True,Common.True);
mostCurrent._clvindexscroller._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2((int) (-172964));
// The search template is re-initialized on every reload and given _listcaracteres. The Buscar
// dialog therefore searches only the texts of the rows currently listed.
mostCurrent._plantillabusqueda._initialize(mostCurrent.activityBA);
mostCurrent._plantillabusqueda._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = (int) (10000);
mostCurrent._plantillabusqueda._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7(_listcaracteres);
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0.setColor(Colors.White);
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.setVisible(Common.False);
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1.setLeft(mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getLeft());
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.setLeft((int) (-Common.DipToCurrent((int) (100))));
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1.setTextColor(mostCurrent._starter._colortema);
mostCurrent._plantillabusqueda._searchfield._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2().setTextColor(Colors.Black);
mostCurrent._plantillabusqueda._customlistview1._sv.setColor(Colors.White);
mostCurrent._plantillabusqueda._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0.setColor(Colors.White);
mostCurrent._plantillabusqueda._customlistview1._defaulttextbackgroundcolor = (int) (0xff8f9ca6);
mostCurrent._plantillabusqueda._customlistview1._defaulttextcolor = Colors.White;
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3 = mostCurrent._tt._translate(mostCurrent.activityBA,"Buscar");
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0 = mostCurrent._starter._colortema;
_xlbl = new B4XViewWrapper();
_xlbl = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(mostCurrent._plantillabusqueda._customlistview1._designerlabel.getObject())));
// The designer label of the template's list is aligned top-left.
_xlbl.SetTextAlignment("TOP","LEFT");
mostCurrent._plantillabusqueda._searchfield._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3();
return "";
}
/**
 * Splits the tapped value into a type letter and a numeric part, clears edit's pending-change
 * flags, and opens the bottom-sheet menu with this class as the owner.
 */
public static String  _salir(String _valor) throws Exception{
String _tipo = "";
String _id = "";
// The id carries its type as a letter: c = cliente, p = proveedor, a = articulo
if (_valor.contains("c")) { 
_id = _valor.replace("c","");
_tipo = "c";
 }else if(_valor.contains("p")) { 
_id = _valor.replace("p","");
_tipo = "p";
 }else if(_valor.contains("a")) { 
_id = _valor.replace("a","");
_tipo = "a";
 };
mostCurrent._edit._editarespendiente = Common.False;
mostCurrent._edit._haycambiospendientes = Common.False;
mostCurrent._bottomsheetmenu._initialize(mostCurrent.activityBA,buscador.getObject(),_tipo,_id,"");
return "";
}
/**
 * Started with a null parent, like the title picker. Only static members are reached through it.
 */
public static void  _toolbar_menuitemclick(ACMenuItemWrapper _item) throws Exception{
ResumableSub_ToolBar_MenuItemClick rsub = new ResumableSub_ToolBar_MenuItemClick(null,_item);
rsub.resume(processBA, null);
}
public static class ResumableSub_ToolBar_MenuItemClick extends BA.ResumableSub {
public ResumableSub_ToolBar_MenuItemClick(buscador parent,ACMenuItemWrapper _item) {
this.parent = parent;
this._item = _item;
}
buscador parent;
ACMenuItemWrapper _item;
List _mylist = null;
int _selec = 0;
int _ret = 0;
int _result = 0;
String _id_value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 59;
// Item id 1 goes to the filter branch (state 3) and id 2 to the search branch (state 54). Any
// other id ends the sub.
switch (BA.switchObjectToInt(_item.getId(),(int) (1),(int) (2))) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 54;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
_mylist = new List();
_mylist.Initialize();
_mylist.Add((Object)(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"ACTIVOS")));
_mylist.Add((Object)(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"INACTIVOS")));
_mylist.Add((Object)(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"TODOS")));
// The preselected entry mirrors the current filter: 1 gives index 0, 0 gives index 1 and -1 gives
// index 2. For example, the starting filter 0 preselects "INACTIVOS".
_selec = (int) (0);
if (true) break;

case 4:
this.state = 9;
if (parent._modofiltro==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_selec = (int) (1);
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (parent._modofiltro==1) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_selec = (int) (0);
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (parent._modofiltro==-1) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_selec = (int) (2);
if (true) break;

case 21:
this.state = 22;
Common.InputListAsync(_mylist,BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"VISUALIZAR")),_selec,parent.processBA,Common.True);
Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 60;
return;
case 60:
this.state = 22;
_ret = (Integer) result[0];
if (true) break;

case 22:
this.state = 27;
// Cancel leaves _modofiltro as it was and does not reload.
if (_ret==DialogResponse.CANCEL) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
return;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 35;
switch (BA.switchObjectToInt(_ret,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 30;
if (true) break;
}
case 1: {
this.state = 32;
if (true) break;
}
case 2: {
this.state = 34;
if (true) break;
}
}
if (true) break;

case 30:
this.state = 35;
parent._modofiltro = (int) (1);
if (true) break;

case 32:
this.state = 35;
parent._modofiltro = (int) (0);
if (true) break;

case 34:
this.state = 35;
parent._modofiltro = (int) (-1);
if (true) break;

case 35:
this.state = 40;
// Reloads whichever type the title shows. If the title matches none of the three labels, the
// filter changes but the list is not rebuilt.
if (parent.mostCurrent._lbltitulo.getText().equals(parent.mostCurrent._starter._menu_clientes)) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 40;
_recargarlista("c");
if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 46;
if (parent.mostCurrent._lbltitulo.getText().equals(parent.mostCurrent._starter._menu_proveedores)) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
_recargarlista("p");
 if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 52;
if (parent.mostCurrent._lbltitulo.getText().equals(parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"Articulos"))) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 52;
_recargarlista("a");
if (true) break;

case 52:
this.state = 59;
 if (true) break;

case 54:
this.state = 55;
// Shows the search template in the dialog with only a cancel button, then suspends until
// "complete" arrives with the button result.
Common.WaitFor("complete", parent.processBA, this, parent.mostCurrent._dialogob4x._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(parent.mostCurrent._plantillabusqueda,"","",parent.mostCurrent._tt._translate(parent.mostCurrent.activityBA,"CANCELAR")));
this.state = 61;
return;
case 61:
this.state = 55;
_result = (Integer) result[0];
if (true) break;

case 55:
this.state = 58;
// -1 is the result the code treats as a chosen entry. Any other result, such as cancel, skips the
// lookup.
if (_result==-1) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
// The chosen text is matched against the texto key across _listadatos, and the id of the match is
// handed to _salir the same way a row tap is.
_id_value = parent.mostCurrent._codigo._buscaridenlista(parent.mostCurrent.activityBA,parent._listadatos,parent.mostCurrent._plantillabusqueda._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7,"texto","id");
_salir(_id_value);
 if (true) break;

case 58:
this.state = 59;
 if (true) break;

case 59:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * The navigation icon closes the screen, just like Back.
 */
public static String  _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _bottomsheetitemclick(String _texto,int _indice) throws Exception{
return "";
}
/**
 * Empty bodies. The results of inputlist_result and complete are consumed by the resumable subs
 * waiting on those event names.
 */
public static void  _complete(int _result) throws Exception{
}
public static void  _inputlist_result(int _ret) throws Exception{
}

/**
 * Items are collected lazily and turned into platform menu items in onCreateOptionsMenu.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    try {
        // The home button is enabled through reflection only when an activity_actionbarhomeclick
        // sub exists.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over menu creation entirely.
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
	if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
		MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                if (bmi.addToBar) {
                    MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		// Each item gets a listener that raises "<eventName>_click" in lower case, with the item
		// title as the sender.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This is the one item id that raises activity_actionbarhomeclick. All other items go to the
    // superclass.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is raised only when the matching sub exists, with the new focus state as
       // its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * The class object is used as the target for CallSubDelayed and as the owner passed to
     * bottomsheetmenu.
     */
    public static Class<?> getObject() {
		return buscador.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks run first. A hook returning true consumes the key before activity_keypress is
        // considered.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and handled on the next handler turn.
			// Other keys are handled synchronously, and the event's answer decides whether the
			// superclass sees them.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode,  event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true answer means the key was consumed. A false answer for Back finishes the
		 * activity here. For example, _activity_keypress returns False for Back, so this path
		 * calls finish().
		 */
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: hook first, then activity_keyup if present, and the superclass
        // only when the event answers false.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing if setup never finished (no _activity) or if a newer instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (buscador) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (buscador) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its userclosed argument.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		// Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so a
		// queued ResumeMessage from this instance will not fire.
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance can no longer be finished by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            buscador current = mostCurrent;
			// Skips the resume if the weak reference was cleared or another instance became
			// current before the message ran.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (buscador) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }

@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The full result goes to processBA. The hook receives only the request code and the
		// result code.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
    // Raising "globals" runs _globals, which creates this instance's wrapper objects.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public void onRequestPermissionsResult(int requestCode,
	String[] permissions, int[] grantResults) {
	// Raises one activity_permissionresult per permission. The grant flag is true when the result
	// code is 0, for example two permissions give two events.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public static void initializeProcessGlobals() {
             try {
                // Looks up the main class by package name and calls its initializeProcessGlobals
                // through reflection. Any failure is rethrown as a RuntimeException, which aborts
                // afterFirstLayout.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}
}
