/*
 * An account-information screen that shows a toolbar, a coloured label with the days of service
 * left, and a WebView that opens on the purchase-history page. On create, a resumable sub builds
 * the views. It then posts session and device data to the server to refresh starter._daysleft,
 * runs an SQL query for offers, and fills _tarifas with one map per offer. Finally it calls
 * cargamenu later to build the toolbar menu from those maps. Menu clicks load the history page,
 * starter._urltarifa, or a per-offer URL after checks on "BASIC" offers. The lifecycle code shares
 * static state through mostCurrent and processBA, and runs the create sequence only after
 * WaitForLayout sees a measured layout.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Static members are shared by every instance in the process, so the static subs further down
 * reach the views of whichever instance mostCurrent points to at that moment.
 */
public class infocuenta extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set;
	 * afterFirstLayout and ResumeMessage compare against it to drop work for an instance that is
	 * no longer current.
	 */
	public static infocuenta mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true once by WaitForLayout, so the create
	 * sequence in afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firsttime argument of activity_create and set to false right after, so only
	 * the first create in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; a later onCreate finishes it if it is still
     * alive and is not the new instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means processBA has not been asked yet; after the first key event the answer is cached
     * so subExists runs once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Static, so the last URL loaded survives a new instance until _globals resets it to an empty
 * string.
 */
public static String _currenturl = "";
public static String _historialurl = "";
/**
 * Set to 50 dip in activity_create and reused to place the panel and to size the WebView in both
 * create and page-finished handling.
 */
public static int _toolbarheight;
public circleprogres _circleprogress = null;
public WebViewWrapper _webview1 = null;
public WebViewSettings _webviewsettings1 = null;
public PanelWrapper _panelprincipal = null;
public LabelWrapper _statuslabel = null;
public ButtonWrapper _button = null;
public ACToolbarDarkWrapper _toolbar = null;
/**
 * Holds one map per offer row with lowercase keys (tarifas, precio, iva, pvp, decimal, moneda,
 * usuarios, clientes, articulos, dias, id); written by activity_create and read by cargamenu and
 * the menu-click handler.
 */
public List _tarifas = null;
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
 * Looks up the main class of the app package by reflection and invokes its static
 * initializeProcessGlobals; any failure, including a missing class or method, is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its subs and records the
        // display density; later instances reuse it.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.infocuenta");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (infocuenta).");
				p.finish();
			}
        }
        // The activity counts as paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the reference to any earlier instance's activity BA until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // WaitForLayout is posted with a 5 ms delay only when startFromActivity returns true;
        // otherwise the runnable is passed to that helper as its argument.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Builds the activity-level BA and wrapper, then raises in order: process globals, globals,
	 * activity_create and activity_resume. It returns early whenever this instance is no longer
	 * mostCurrent, because the create sub can start or finish activities.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.infocuenta");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.infocuenta", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // _globals must run before activity_create because it creates the toolbar, panel, label,
        // button and WebView wrappers that the create sub initializes; skipping it would leave
        // those fields null.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (infocuenta) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused this instance and cleared or replaced mostCurrent, in
		// which case the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (infocuenta) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, and only on API 11 or later, so the
        // options menu is rebuilt after create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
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
             if (processBA.subExists("activity_actionbarhomeclick")) {
                 Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                     getClass().getMethod("getActionBar").invoke(this), true);
             }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // marked addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul so that the raised name matches the sub name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 
	@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the click; any other
        // item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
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
    @Override
    protected void onStart() {
        super.onStart();
		processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
		processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, which avoids a dispatch for every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return infocuenta.class;
	}
	/**
	 * Back on API 18 or later is consumed at once, and activity_keypress runs on the next handler
	 * pass. Other keys run it directly and return its verdict. For example, back on API 21 returns
	 * true now, and the posted runnable finishes the activity if the sub returns false.
	 */
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				return hk.runDirectly(keyCode);
			}
		}
		else
			return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for back
		 * calls finish(). Here _activity_keypress returns false after calling Finish for back, so
		 * this branch runs as well.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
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
		// Replaces the stored intent so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early if create never completed (_activity still null) or if a newer instance is
        // current, so pause is raised only for the live instance.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // With dontPause set, the pause event is still raised, but mostCurrent and the paused flag
        // are left untouched.
        if (!dontPause)
            BA.LogInfo("** Activity (infocuenta) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (infocuenta) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this; 
        Msgbox.isDismissing = false; 
        // The first resume of an instance is raised by afterFirstLayout, so a posted resume is
        // needed only once activityBA exists.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent); 
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
       /**
        * Holds the instance weakly and raises activity_resume only if that same instance is still
        * mostCurrent when the message runs; the check is repeated after logging.
        */
       private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) { 
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() { 
			infocuenta current = mostCurrent;
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (infocuenta) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      Intent data) {
		// The result is passed to processBA before the hook runs; only the request and result
		// codes reach the hook, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the "globals" event, which reaches _globals and recreates the view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission, with true when the result
        // equals 0 (PERMISSION_GRANTED); grantResults is indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Re-posts itself every 5 ms until the layout has a non-zero width. It then fixes the layout
     * params to the measured size and runs afterFirstLayout once. It stops silently if no instance
     * is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }



/**
 * Creates fresh, uninitialized wrappers on mostCurrent and resets the static URL and height
 * fields, so each create starts with empty URLs and an empty offer list.
 */
public static String _globals() throws Exception{
mostCurrent._circleprogress = new circleprogres();
mostCurrent._webview1 = new WebViewWrapper();
mostCurrent._webviewsettings1 = new WebViewSettings();
mostCurrent._panelprincipal = new PanelWrapper();
mostCurrent._statuslabel = new LabelWrapper();
mostCurrent._button = new ButtonWrapper();
mostCurrent._toolbar = new ACToolbarDarkWrapper();
_toolbarheight = 0;
_historialurl = "";
_currenturl = "";
mostCurrent._tarifas = new List();
return "";
}
public static String _process_globals() throws Exception{
return "";
}
/**
 * parent is null, so the resumable sub reaches the views only through mostCurrent.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and continues. WaitFor and Sleep store the resume state and
 * return, and the framework calls resume again with the awaited result. Fields keep the values
 * that must survive those suspensions, including both loop indexes.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(infocuenta parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
infocuenta parent;
boolean _firsttime;
BA.IterableList groupRoot;
BA.IterableList groupQuery;
int groupLenRoot;
int groupLenQuery;
int indexRoot;
int indexQuery;
httpjob _j = null;
String _stringpost = "";
String _strresult = "";
JSONParser _json1 = null;
Map _rootmap = null;
String _sqlofertas = "";
mysqlphp _mysqlphp2 = null;
boolean _success = false;
List _root = null;
Map _colroot = null;
List _q1 = null;
Map _colquery_1 = null;
Map _ofertapaypal = null;
String _url_tarifa = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Case 0 builds the screen: a 50 dip toolbar set as the action bar at the top, a light-blue panel
// filling the rest of the height, a 1 dip transparent button near the right edge, and a 20 dip
// status label.
starter._biometric_bloquear = false;
codigo._setanimationactivity(mostCurrent.activityBA,"noanim","noanim");
codigo._applytheme(mostCurrent.activityBA,starter._themename);
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"toolbar");
_toolbarheight = Common.DipToCurrent(50);
mostCurrent._activity.AddView(mostCurrent._toolbar.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_toolbarheight);
// light popup theme
mostCurrent._toolbar.setPopupTheme(2);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.setElevation(Common.DipToCurrent(4));
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Información de la cuenta")));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(""));
mostCurrent._toolbar.setTitleTextColor(starter._titlecolor);
mostCurrent._toolbar.setSubTitleTextColor(Colors.Transparent);
mostCurrent._toolbar.setColor(starter._primarycolor);
starter._toolbarcolor = starter._primarycolor;
mostCurrent._panelprincipal.Initialize(mostCurrent.activityBA,"panelprincipal");
mostCurrent._activity.AddView(mostCurrent._panelprincipal.getObject(),0,_toolbarheight,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_toolbarheight);
mostCurrent._panelprincipal.setColor(Colors.RGB(231,238,255));
mostCurrent._button.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelprincipal.AddView(mostCurrent._button.getObject(),Common.PerXToCurrent(99.0F,mostCurrent.activityBA),Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1));
mostCurrent._button.setColor(Colors.Transparent);
mostCurrent._statuslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._panelprincipal.AddView(mostCurrent._statuslabel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(20));
// The label uses starter._daysleft as it stands on entry; the request further down updates that
// value, and the label is not redrawn after it.
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Le Quedan").toUpperCase()+": "+BA.NumberToString(starter._daysleft)+" "+tt._translate(mostCurrent.activityBA,"dias").toUpperCase()+" "+tt._translate(mostCurrent.activityBA,"de servicio").toUpperCase()));
mostCurrent._statuslabel.setGravity(Gravity.CENTER);
mostCurrent._statuslabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
mostCurrent._statuslabel.setVisible(true);
continue;

// States 1 to 12 colour the label with four disjoint integer ranges: below 0 red with the
// "finalizado" text, 0 to 5 red, 6 to 9 yellow, 10 or more green. For example, -3 shows red, 5
// red, 7 yellow and 12 green.
case 1:
this.state = 4;
if (starter._daysleft<0) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
mostCurrent._statuslabel.setColor(Colors.Red);
mostCurrent._statuslabel.setTextColor(Colors.Black);
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Ha finalizado su suscripción").toUpperCase()));
continue;

case 4:
this.state = 7;
if (starter._daysleft>=0 && starter._daysleft<=5) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
mostCurrent._statuslabel.setColor(Colors.Red);
mostCurrent._statuslabel.setTextColor(Colors.Black);
continue;

case 7:
this.state = 10;
if (starter._daysleft>5 && starter._daysleft<10) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
mostCurrent._statuslabel.setColor(Colors.Yellow);
mostCurrent._statuslabel.setTextColor(Colors.Black);
continue;

case 10:
this.state = 13;
if (starter._daysleft>=10) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
mostCurrent._statuslabel.setColor(Colors.Green);
mostCurrent._statuslabel.setTextColor(Colors.Black);
continue;

case 13:
this.state = 14;
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"WebView1");
// The WebView starts below the label, and its height is the screen height minus the toolbar and
// the label, so it ends at the panel bottom.
mostCurrent._panelprincipal.AddView(mostCurrent._webview1.getObject(),0,mostCurrent._statuslabel.getHeight(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_toolbarheight-mostCurrent._statuslabel.getHeight());
mostCurrent._webview1.setZoomEnabled(true);
// The informe parameter is the translated title with spaces turned into underscores before URL
// encoding; for example, "Historial de compras" becomes "Historial_de_compras" if the translation
// returns it unchanged.
_historialurl = "https://"+starter._serverhost+"/application/views/informes/historialdecompras.php?db="+starter._dbname+"&psalt="+starter._sessionkey+"&dir="+starter._serverhost+"&link=historialdecompras&informe="+codigo._urlencode(mostCurrent.activityBA,tt._translate(mostCurrent.activityBA,"Historial de compras").replace(" ","_"));
_currenturl = _historialurl;
mostCurrent._webview1.LoadUrl(_currenturl);
continue;

case 14:
this.state = 19;
// Display zoom controls are hidden only when starter._sdkversion is 19 or higher; pinch zoom stays
// enabled either way.
if (starter._sdkversion>=19) { 
this.state = 16;
}
continue;

case 16:
this.state = 19;
WebViewSettings.setDisplayZoomControls(mostCurrent._webview1.getObject(),false);
continue;

case 19:
this.state = 20;
mostCurrent._webview1.BringToFront();
_j = new httpjob();
_j._initialize(processBA,"",infocuenta.getObject());
// Each form field value passes through codigo._encode before it is joined with "&"; the
// Authorization header and the job's username and password take the same starter values.
_stringpost = "tokenpost="+codigo._encode(mostCurrent.activityBA,starter._token)+"&user_email="+codigo._encode(mostCurrent.activityBA,starter._articles)+"&tips="+codigo._encode(mostCurrent.activityBA,BA.NumberToString(starter._tips))+"&operator="+codigo._encode(mostCurrent.activityBA,starter._networkoperator)+"&dbname="+codigo._encode(mostCurrent.activityBA,starter._dbname)+"&imei="+codigo._encode(mostCurrent.activityBA,starter._androidid)+"&mstime="+codigo._encode(mostCurrent.activityBA,BA.NumberToString(starter._mstime))+"&networktype="+codigo._encode(mostCurrent.activityBA,codigo._getnetworktype(mostCurrent.activityBA));
_j._poststring("https://"+starter._serverhost+starter._phpscriptpath+"?u="+starter._stringvalue8,_stringpost);
_j._getrequest().SetHeader("Authorization","Basic "+codigo._encode(mostCurrent.activityBA,starter._apiuser+":"+starter._authpassword));
_j._username = starter._apiuser;
_j._password = starter._authpassword;
_j._getrequest().setTimeout(starter._timeout);
// Execution stops here and resumes in state 70, where result[0] replaces _j with the finished job.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 70;
return;

case 20:
this.state = 31;
// On success the body is decoded. A decoded "fail" logs the job error, and anything else is parsed
// as a JSON object. A failed job logs the error without touching the days count.
if (_j._success) { 
this.state = 22;
continue;
}
this.state = 30;
continue;

case 22:
this.state = 23;
_strresult = codigo._decoderesponse(mostCurrent.activityBA,_j._getstring());
continue;

case 23:
this.state = 28;
if (_strresult.equals("fail")) { 
this.state = 25;
continue;
}
this.state = 27;
continue;

case 25:
this.state = 28;
codigo._logmessage(mostCurrent.activityBA,"Error: "+_j._errormessage);
continue;

case 27:
this.state = 28;
_json1 = new JSONParser();
_json1.Initialize(_strresult);
_rootmap = new Map();
_rootmap = _json1.NextObject();
// The "dias" value replaces the days left, with 0 when the key is missing or null; for example,
// {"dias":12} gives 12.
starter._daysleft = (int) BA.ObjectToNumber(codigo._nulltodefault(mostCurrent.activityBA,_rootmap.GetDefault("dias",0),0));
codigo._logmessage(mostCurrent.activityBA,"Dias:"+BA.NumberToString(starter._daysleft));
continue;

case 28:
this.state = 31;
continue;

case 30:
this.state = 31;
codigo._logmessage(mostCurrent.activityBA,"Error: "+_j._errormessage);
continue;

case 31:
this.state = 32;
// Both the success and the failure paths reach this release before the offers query starts.
_j._release();
continue;

case 32:
this.state = 37;
// When starter._user_precio_antiguo is "1", the query unions the row with id 10 (or id -1 when
// fi_pagos has no 'basic' article for this database) with the active rows for 'ESP', ordered by
// price; otherwise only rows with ACTIVO=2 for 'ESP' are read.
if (starter._user_precio_antiguo.equals("1")) { 
this.state = 34;
continue;
}
this.state = 36;
continue;

case 34:
this.state = 37;
_sqlofertas = " select * from(  select * from ofertapaypal where id= (Case when (Select count(*) FROM fi_pagos where articulo like '%basic%' and dbname = '"+starter._dbname+"') > 0 then 10 else -1 end)  union all  select * from ofertapaypal where ACTIVO=1 and pais='ESP'  ) As resultados order by precio ; ";
continue;

case 36:
this.state = 37;
_sqlofertas = " select * from ofertapaypal where ACTIVO=2 and PAIS='ESP'; ";
continue;

case 37:
this.state = 38;
_mysqlphp2 = new mysqlphp();
_mysqlphp2._initialize(mostCurrent.activityBA,infocuenta.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(BALayout) Common.Null),new String[]{_sqlofertas},starter._mysqlendpoint,false);
_mysqlphp2._query();
// Resumes in state 71 with result[0] as the success flag and result[1] as the root list.
Common.WaitFor("query_finish", processBA, this, _mysqlphp2);
this.state = 71;
return;

case 38:
this.state = 69;
// A failure short-circuits before _root is read. A failure or an empty root shows the connection
// error, sleeps 2000 ms, finishes the activity in state 72, and still reaches state 69, which
// schedules cargamenu.
if (!Common.Not(_success) && _root.getSize()!=0) { 
this.state = 42;
continue;
}
this.state = 40;
continue;

case 40:
this.state = 69;
codigo._mensaje_error_conexion(mostCurrent.activityBA,true);
Common.Sleep(mostCurrent.activityBA,this,2000);
this.state = 72;
return;

case 42:
this.state = 43;
continue;

case 43:
// States 73 and 74 loop over the root list; each element is a map whose "q1" entry holds the rows
// of the query.
this.state = 68;
_colroot = new Map();
groupRoot = _root;
indexRoot = 0;
groupLenRoot = groupRoot.getSize();
this.state = 73;
continue;

case 45:
this.state = 46;
codigo._logmessage(mostCurrent.activityBA,"***Carga ofertapaypal");
// _tarifas is cleared for every root element, so after the loop it holds only the rows taken from
// the last element.
mostCurrent._tarifas.Initialize();
mostCurrent._tarifas.Clear();
_q1 = new List();
_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
continue;

case 46:
this.state = 67;
_colquery_1 = new Map();
groupQuery = _q1;
indexQuery = 0;
groupLenQuery = groupQuery.getSize();
this.state = 75;
continue;

case 48:
this.state = 49;
continue;

case 49:
this.state = 54;
// States 49 to 57 skip a row whose EMPRESA equals "0" when starter._mod_empresa is "1" or when
// starter._url_web_woocommerce is not empty; skipping jumps to state 76, which advances the row
// index.
if (starter._mod_empresa.equals("1") && _colquery_1.Get("EMPRESA").equals("0")) { 
this.state = 51;
}
continue;

case 51:
// skip this offer
this.state = 76;
continue;

case 54:
this.state = 55;
continue;

case 55:
this.state = 60;
if (!starter._url_web_woocommerce.equals("") && _colquery_1.Get("EMPRESA").equals("0")) { 
this.state = 57;
}
continue;

case 57:
// skip this offer
this.state = 76;
continue;

case 60:
this.state = 61;
// Copies the row's columns under the lowercase keys that cargamenu and the menu-click handler
// read; TARIFA is stored as "tarifas".
_ofertapaypal = new Map();
_ofertapaypal.Initialize();
_ofertapaypal.Put("tarifas",_colquery_1.Get("TARIFA"));
_ofertapaypal.Put("precio",_colquery_1.Get("PRECIO"));
_ofertapaypal.Put("iva",_colquery_1.Get("IVA"));
_ofertapaypal.Put("pvp",_colquery_1.Get("PVP"));
_ofertapaypal.Put("decimal",_colquery_1.Get("DECIMAL"));
_ofertapaypal.Put("moneda",_colquery_1.Get("MONEDA"));
_ofertapaypal.Put("usuarios",_colquery_1.Get("USUARIOS"));
_ofertapaypal.Put("clientes",_colquery_1.Get("CLIENTES"));
_ofertapaypal.Put("articulos",_colquery_1.Get("ARTICULOS"));
_ofertapaypal.Put("dias",_colquery_1.Get("DIAS"));
_ofertapaypal.Put("id",_colquery_1.Get("id"));
_url_tarifa = BA.ObjectToString(_colquery_1.GetDefault("URL",""));
continue;

case 61:
this.state = 66;
// A non-empty URL column replaces starter._urltarifa, so the last such row in the loop wins; empty
// or missing values leave it unchanged.
if (!_url_tarifa.equals("")) { 
this.state = 63;
}
continue;

case 63:
this.state = 66;
starter._urltarifa = _url_tarifa;
continue;

case 66:
this.state = 76;
mostCurrent._tarifas.Add(_ofertapaypal.getObject());
continue;

case 67:
this.state = 74;
continue;

case 68:
this.state = 69;
continue;

case 69:
this.state = -1;
// cargamenu is called later, after this sub returns, so it builds the menu from the filled
// _tarifas list, or from an empty one on the error path.
Common.CallSubDelayed(processBA,infocuenta.getObject(),"cargamenu");
continue;

case 70:
this.state = 20;
_j = (httpjob) result[0];
continue;

case 71:
this.state = 38;
_success = (Boolean) result[0];
_root = (List) result[1];
continue;

case 72:
this.state = 69;
mostCurrent._activity.Finish();
continue;

// Loop head for the root list: while indexRoot is below the size, the element is wrapped as a Map
// and handled from state 45; otherwise control goes to state 68.
case 73:
this.state = 68;
if (indexRoot < groupLenRoot) {
this.state = 45;
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groupRoot.Get(indexRoot));
}
continue;

case 74:
this.state = 73;
indexRoot++;
continue;

// Loop head for the q1 rows: each row is wrapped as a Map and handled from state 48; at the end
// control returns to state 67, which advances the root index.
case 75:
this.state = 67;
if (indexQuery < groupLenQuery) {
this.state = 48;
_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) groupQuery.Get(indexQuery));
}
continue;

case 76:
this.state = 75;
indexQuery++;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Back calls Finish and returns false; HandleKeyDelayed.runDirectly treats false for back as a
 * request to call finish(). Other keys also return false, so onKeyDown passes them to the default
 * handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 }
return false;
}
public static void _query_finish(boolean _success,List _root) throws Exception{
}
public static void _jobdone(httpjob _job) throws Exception{
}
/**
 * If the progress view is initialized, the flag shows or hides it. If not, a hide request does
 * nothing, and a show request initializes it over the activity's root view with starter._timeout
 * plus 2000 as its last argument.
 */
public static String _showprogress(boolean _show) throws Exception{
if (mostCurrent._circleprogress.IsInitialized()) {
if (_show) {
mostCurrent._circleprogress._showprogress();
}else {
mostCurrent._circleprogress._hideprogress();
}
}else if (_show) {
mostCurrent._circleprogress._initialize(mostCurrent.activityBA,getObject(),(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),true,starter._timeout+2000);
}
return "";
}
/**
 * Does nothing until the toolbar is initialized. It clears the menu, sets the navigation icon,
 * adds fixed items 9991 (history) and 9992 (tariff information), and then adds one item per offer
 * with a non-empty "tarifas" value, using the offer id as the item id.
 */
public static String _cargamenu() throws Exception{
ACMenuItemWrapper _menuitem = null;
Map _r = null;
String _s = "";

if (!mostCurrent._toolbar.IsInitialized()) { 
return "";}
mostCurrent._toolbar.getMenu().Clear();
mostCurrent._toolbar.setNavigationIconDrawable(codigo._getnavigationicon(mostCurrent.activityBA,true,mostCurrent._toolbar.getHeight()).getObject());
_menuitem = mostCurrent._toolbar.getMenu().Add(9991,1,BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Ver el Historial de la cuenta")),(Bitmap) Common.Null);
_menuitem.setShowAsAction(starter._show_as_action_with_text);
_menuitem = mostCurrent._toolbar.getMenu().Add(9992,1,BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Información de Tarifas")),(Bitmap) Common.Null);
_menuitem.setShowAsAction(starter._show_as_action_with_text);
if (mostCurrent._tarifas.IsInitialized() && mostCurrent._tarifas.getSize()>0) { 
int size = mostCurrent._tarifas.getSize();
for (int index = 0; index < size; index++) {
_r = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._tarifas.Get(index));
if (!_r.Get("tarifas").equals("")) { 
// price shown either as stored or with VAT added
_s = " ("+Common.NumberFormat2(Double.parseDouble(starter._codehelper.equals("-1") ? BA.ObjectToString(_r.Get("pvp")) : BA.NumberToString(BA.ObjectToNumber(_r.Get("pvp"))*(BA.ObjectToNumber(_r.Get("iva"))+100.0)/100.0)),1,(int) BA.ObjectToNumber(_r.Get("decimal")),(int) BA.ObjectToNumber(_r.Get("decimal")),false)+" "+BA.ObjectToString(_r.Get("moneda"))+")";
_menuitem = mostCurrent._toolbar.getMenu().Add((int) BA.ObjectToNumber(_r.Get("id")),3,BA.ObjectToCharSequence("- "+codigo._formattarifaname(mostCurrent.activityBA,tt._translate(mostCurrent.activityBA,BA.ObjectToString(_r.Get("tarifas"))))+_s),(Bitmap) Common.Null);
_menuitem.setShowAsAction(starter._show_as_action_with_text);
 }
 }
 }
return "";
}
public static String _toolbar_menuitemclick(ACMenuItemWrapper _item) throws Exception{
Map _r = null;
String _id = "";
String _clientes = "";
String _articulos = "";
String _tarifas = "";
String _s = "";
String _print = "";
int _i = 0;

// switchObjectToInt gives 0 for id 9991, 1 for 9992 and -1 for anything else, so offer items fall
// to the default branch.
switch (BA.switchObjectToInt(_item.getId(),(Object)(9991),(Object)(9992))) {
case 0: {
_showprogress(true);
mostCurrent._webview1.LoadUrl(_historialurl);
 break; }
case 1: {
_showprogress(true);
mostCurrent._webview1.LoadUrl(starter._urltarifa);
 break; }
default: {
if (mostCurrent._tarifas.IsInitialized() && mostCurrent._tarifas.getSize()>0) { 
int size = mostCurrent._tarifas.getSize();
// The loop stops at the offer whose id string matches the item id and keeps its fields; if none
// matches, the variables keep the values of the last offer.
for (int index = 0; index < size; index++) {
_r = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._tarifas.Get(index));
_id = BA.ObjectToString(_r.Get("id"));
_clientes = BA.ObjectToString(_r.Get("clientes"));
_articulos = BA.ObjectToString(_r.Get("articulos"));
_tarifas = BA.ObjectToString(_r.Get("tarifas"));
if (_id.equals(BA.NumberToString(_item.getId()))) { 
break;}
 }
// Offers whose name contains "BASIC" are refused when the account exceeds them: each failed check
// adds one line, and any line shows a message box and returns without loading a URL. For example,
// clientes "100" with starter._limiteclientes "150" adds the client-limit line; a clientes value
// of 0 skips that check.
if (_tarifas.toUpperCase().contains("BASIC")) { 
_print = BA.ObjectToString(starter._settings.Get("print"));
_s = "";
if (Double.parseDouble(_clientes)>0 && Double.parseDouble(starter._limiteclientes)>Double.parseDouble(_clientes)) { 
_s = _s+"* Supera límite clientes"+"\n";}
if (Double.parseDouble(_articulos)>0 && Double.parseDouble(starter._limitearticulos)>Double.parseDouble(_articulos)) { 
_s = _s+"* Supera límite articulos"+"\n";}
if (_print.contains(":")) { 
_s = _s+"* Usa Impresora Bluetooth"+"\n";}
if (!starter._companytype.equals("NIE") && !starter._companytype.equals("NIF")) { 
_s = _s+"* NIF/NIE incorrecto"+"\n";}
if (starter._items_price_client>0) { 
_s = _s+"* Usa precios por cliente"+"\n";}
if (starter._items_images>0) { 
_s = _s+"* Usa catalogo de productos"+"\n";}
if (starter._contratosrgpd>5) { 
_s = _s+"* Mas de 5 contratos RGPD"+"\n";}
if (Double.parseDouble(starter._sizemb)>25.0) { 
_s = _s+"* Supera 25Mb en espacio almacenamiento"+"\n";}
if (!_s.equals("")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"No puede seleccionar esta tarifa")),processBA);
return "";
 }
 }
// Negative days are sent as 0; for example, -3 becomes 0 and 12 stays 12.
_i = 0;
if (starter._daysleft>=0) { 
_i = starter._daysleft;}
// starter._urlmode "1" selects starter._urlprefix and any other value selects
// starter._urlprefixalt; the rest of the query string is the same.
if (starter._urlmode.equals("1")) { 
_currenturl = starter._urlprefix+starter._dbname+"&m="+starter._master_user_email+"&i="+_id+"&y="+BA.NumberToString(_i);
 }else {
_currenturl = starter._urlprefixalt+starter._dbname+"&m="+starter._master_user_email+"&i="+_id+"&y="+BA.NumberToString(_i);
 }
mostCurrent._webview1.LoadUrl(_currenturl);
_showprogress(true);
 }
 break; }
}
return "";
}
public static String _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void _webview1_pagefinished(String _url) throws Exception{
ResumableSub_WebView1_PageFinished rsub = new ResumableSub_WebView1_PageFinished(null,_url);
rsub.resume(processBA, null);
}
/**
 * States 0 and 14 wait 500 ms. State 1 then zooms out until Zoom(false) returns false, and later
 * states log the URL, hide the progress view for matching URLs, and place the WebView.
 */
public static class ResumableSub_WebView1_PageFinished extends BA.ResumableSub {
public ResumableSub_WebView1_PageFinished(infocuenta parent,String _url) {
this.parent = parent;
this._url = _url;
}
infocuenta parent;
String _url;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
break;

case 0:
this.state = 1;
Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 14;
break;

case 1:
// zoom out as far as possible
this.state = 4;
if (mostCurrent._webview1.Zoom(false)) { 
this.state = 3;
}
continue;

case 3:
this.state = 1;
continue;

case 4:
this.state = 5;
codigo._logmessage(mostCurrent.activityBA,"PageFinished: "+_url);
continue;

case 5:
this.state = 8;
// Only URLs containing one of these substrings hide the progress view; any other page leaves it as
// it was.
if (_url.contains("webscr") || _url.contains("webapps") || _url.contains("redsys") || _url.contains("tarifas") || _url.contains("historialdecompras.php") || _url.contains("/tpv/")) { 
this.state = 7;
}
continue;

case 7:
this.state = 8;
_showprogress(false);
continue;

case 8:
this.state = 13;
// Pages whose URL contains "tarifas" fill the panel from its top and cover the status label; all
// other pages sit below the label.
if (_url.contains("tarifas")) { 
this.state = 10;
continue;
}
this.state = 12;
continue;

case 10:
this.state = 13;
mostCurrent._webview1.setTop(0);
mostCurrent._webview1.setHeight(Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_toolbarheight);
continue;

case 12:
this.state = 13;
mostCurrent._webview1.setTop(mostCurrent._statuslabel.getHeight());
mostCurrent._webview1.setHeight(Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_toolbarheight-mostCurrent._statuslabel.getHeight());
continue;

case 13:
this.state = -1;
continue;

case 14:
this.state = 1;
continue;

default:
continue;
            }
            // Cases -1 and 0 use break, which leaves the switch and reaches this return to end the
            // current resume call; all other cases use continue to keep stepping.
            return;
        }
    }
}
/**
 * Raised from onPause with the finishing flag; there is no pause-time work here.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _circleprogress_back() throws Exception{
return "";
}
}
