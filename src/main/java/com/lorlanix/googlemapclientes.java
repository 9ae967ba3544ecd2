/*
 * Shows the user's clients on a Google map as round markers with their initials, loads them from a
 * remote query, and lets the user filter by active state, change the current route, refresh, or
 * open a route through the nearest clients. The Android lifecycle methods forward each event to
 * the BA runtime, which calls the static underscore-prefixed subs, and those subs reach the live
 * screen through the static mostCurrent. Nothing is raised until the layout has a real size; then
 * globals, activity_create and resume run in that order. The map's ready event asks for
 * fine-location permission, configures the map and calls _cargaclientes, which every later resume
 * repeats. Long tasks are ResumableSub state machines that return at each WaitFor and carry on
 * when the awaited event passes its results back into resume.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.google.android.gms.maps.model.Marker;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.com.google.android.gms.maps.googlemap.InfoWindowAdapter;
import uk.co.martinpearman.b4a.googlemapsextras.GoogleMapsExtras;

/**
 * Implements B4AActivity so the runtime can add menu items and raise events against this screen;
 * the statics below let one process-wide runtime serve whichever instance is current.
 */
public class googlemapclientes extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance events act on: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set. Every static sub below dereferences it, so those subs need a live
	 * instance.
	 */
	public static googlemapclientes mostCurrent;
	/**
	 * Becomes true once the layout has a nonzero width; WaitForLayout stops polling when it is
	 * set, and each onCreate sets it back to false for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; afterFirstLayout passes
	 * it as the FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime, built by the first onCreate and reused by every later instance; it
	 * holds this class's subs and raises all of the events.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, and onResume
	 * uses that to tell a first create from a later resume.
	 */
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Filled by addMenuItem and read in onCreateOptionsMenu; created lazily, so null means no
	 * items were added.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it still exists and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Caches whether activity_keypress exists; null means not asked yet, so subExists runs once
     * per instance. onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Builds an empty BALayout and defers all event raising until that layout has been measured; until
 * then processBA stays marked as paused.
 */
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Only the first instance in the process gets here; it loads this class's subs and
			// stores the screen density used by later dip conversions.
			processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.googlemapclientes");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A previous instance that paused without finishing is still alive, so it is finished
			// to keep a single live copy of the screen.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (googlemapclientes).");
				p.finish();
			}
		}
        // Events stay marked paused until afterFirstLayout clears the flag, so nothing acts on
        // views that have not been laid out.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView, which is why
		// this comes before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Drops the shared reference to the previous activity runtime so nothing is routed to it
		// while this instance waits for its layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is passed to the starter helper as well; only when that call returns true is the
        // first poll posted here, 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout has a width, then freezes the layout
	 * params at the measured size and runs afterFirstLayout once. A null mostCurrent, meaning the
	 * instance paused meanwhile, stops the poll.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				// Copying the measured size into the layout params keeps later views sized against
				// fixed dimensions rather than the wrap or fill values.
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
                afterFirstLayout = true;
                mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * Creates the per-instance runtime, then raises globals, activity_create and activity_resume
	 * in that order. _globals must run first because it builds the wrappers that _activity_create
	 * uses.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the poll ran; a stale instance does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.googlemapclientes");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for each new instance's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: raises SHELL on the first create and CREATE with the runtimes, then
        // rebinds _activity to the new runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.googlemapclientes", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main class by reflection and run before this screen's own
        // globals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (googlemapclientes) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to this instance no longer being current (onPause sets
		// mostCurrent to null), in which case resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (googlemapclientes) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps the call working where invalidateOptionsMenu is not known at build
        // level; it rebuilds the menu now that events can be handled.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
    /**
     * Collects runtime menu items for onCreateOptionsMenu; items added after the menu is built
     * show up only when the menu is rebuilt.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	/**
	 * Builds the options menu: enables the action bar home button if a handler exists, lets a hook
	 * take over, then adds each collected item with its icon and click listener.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
	        try {
                // Home clicks are only useful when activity_actionbarhomeclick exists, so the
                // button is enabled only then; reflection failures are printed and ignored.
                if (processBA.subExists("activity_actionbarhomeclick")) {
					Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
							getClass().getMethod("getActionBar").invoke(this), true);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
            // A hook returning true has built the menu itself, so the default items are skipped.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
			// Returning false tells Android not to show a menu at all.
			if (menuItems == null)
				return false;
			for (B4AMenuItem bmi : menuItems) {
				android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
			                // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on
			                // the action bar when it fits.
			                android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
                // The event name is lowercased with the runtime's locale, so an item with event
                // name Save raises save_click when clicked.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
            return true;
        }   
 /**
  * android.R.id.home is the action bar home button; it raises activity_actionbarhomeclick and
  * consumes the click, while any other id goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true so the menu is shown; the hook may change the menu before it appears.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to the hooks; the screen's own subs are driven by pause and
  * resume.
  */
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
/**
 * Raised only when activity_windowfocuschanged exists, passing whether the window now has focus.
 */
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName_click with the item title as sender, and returns true so Android does no
	 * further handling of the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class object is used as the target for CallSubDelayed and as the owner of queries and
     * menus created here.
     */
    public static Class<?> getObject() {
		return googlemapclientes.class;
	}
    /**
     * Hooks go first; then, if activity_keypress exists, the key goes to it. Returning false lets
     * onKeyDown fall back to the default handling.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled in a posted runnable and reported as
			// consumed right away, so the sub runs after onKeyDown returns.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys go to the sub synchronously so its answer decides whether the key is
				// consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return false;
	}
	/**
	 * Runs activity_keypress either posted through run with kc, or directly through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true answer consumes the key; false on the back key finishes the screen, and
		 * false on any other key falls through. _activity_keypress returns true for back after
		 * finishing the screen itself.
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
    /**
     * Keys not consumed by the handler go to the default behaviour, such as back closing the
     * screen.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event))
			return true;
		else
        	return super.onKeyDown(keyCode, event);
	}
    /**
     * Same order as key down: hook, then activity_keyup if it exists; a null or true answer
     * consumes the key.
     */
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
	/**
	 * setIntent makes getIntent return the newest intent instead of the one that started the
	 * screen.
	 */
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the screen is finishing, then marks the runtime paused
     * and clears mostCurrent unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Open dialogs are dismissed so they do not outlive the window.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (googlemapclientes) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (googlemapclientes) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when the screen is not finishing, so a recreated instance can finish this one
        // in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	/**
	 * Clears previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance; the resume event itself is posted so it runs after the
     * lifecycle call returns.
     */
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference, so a queued message does not keep a finished activity alive; it
     * raises activity_resume only if that activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            googlemapclientes current = mostCurrent;
            // Another instance may have become current, or this one paused, between posting and
            // running; then nothing is raised.
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (googlemapclientes) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The runtime delivers the result to whatever started the request; the hook receives only the
	 * request and result codes, not the data intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which runs _globals and resets this screen's fields for the new instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission; a grant result of 0 is
     * PackageManager.PERMISSION_GRANTED, so two permissions asked together give two events.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Calls the static initializeProcessGlobals of the package's main class by reflection; any
     * failure, including a missing class, is rethrown as a RuntimeException and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Starts as an empty wrapper; MapFragment1_Ready replaces it with the real map, and IsInitialized
 * tells code whether that has happened yet.
 */
public MapFragmentWrapper.GoogleMapWrapper _googlemap = null;
public MapFragmentWrapper _mapfragment1 = null;
/**
 * Reused by _map_movecam for every camera move.
 */
public MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;
public ACToolbarDarkWrapper _toolbar = null;
/**
 * Hidden in _activity_create and not shown again by the code here.
 */
public ImageViewWrapper _center = null;
/**
 * Opened from _infowindowclick_event with the clicked marker's client id.
 */
public bottomsheetmenu _bottomsheetmenu = null;
/**
 * Coordinates as "lat,lon" of the last marker added by _cargaclientes, used as a fallback map
 * centre.
 */
public static String _lastclient_latlon = "";
/**
 * Last known map centre as "lat,lon", updated on every camera change; empty or "0,0" counts as
 * unset in _map_movecam.
 */
public static String _mapcenterlatlon = "";
/**
 * Client filter for both queries: 0 adds no active condition, 1 keeps client_active=1, 2 keeps
 * client_active=0; any other value adds no condition.
 */
public static int _mapmode;
/**
 * One map per marker with its id, name, address, city, notes and hours, rebuilt on each load and
 * scanned by the info window sub.
 */
public List _clientes = null;
/**
 * Shared info window content, loaded from the InfoWindow layout; its three labels are filled for
 * each marker before it is returned.
 */
public PanelWrapper _clientinfopanel = null;
public LabelWrapper _titlelabel = null;
public LabelWrapper _addresslabel = null;
public LabelWrapper _notalabel = null;
public dateutils _dateutils = null;
/**
 * References to the app's other modules; none is assigned in the code here, which reaches those
 * modules through their static members.
 */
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
 * Shows only active clients at first, stops if Google Play Services is missing, loads the layout,
 * styles the toolbar and queues the menu build. Markers are not loaded here; the map's ready event
 * does that.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
    starter._biometric_bloquear = false;
    codigo._setanimationactivity(mostCurrent.activityBA, "noanim", "noanim");
    // Overrides the 0 set by _globals, so the first load and the filter dialog both start on the
    // second choice, active clients.
    _mapmode = 1;
    // Without Play Services the map cannot work, so a message is shown and the screen finishes
    // before any layout is loaded.
    if (!mostCurrent._mapfragment1.IsGooglePlayServicesAvailable(mostCurrent.activityBA)) {
        Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Porfavor instale Google Play Services")), true);
        mostCurrent._activity.Finish();
        return "";
    }
    codigo._setstatusbarcolor(mostCurrent.activityBA, starter._colorprimarydark);
    // Loading the layout binds its views to the fields of matching names, such as _toolbar,
    // _center and _mapfragment1, which are used right after.
    mostCurrent._activity.LoadLayout("googlemaplayout", mostCurrent.activityBA);
    mostCurrent._center.setVisible(false);
    mostCurrent._toolbar.InitMenuListener();
    mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Mapa")));
    mostCurrent._toolbar.setTitleTextColor(Colors.White);
    mostCurrent._toolbar.setColor(starter._colorprimary);
    // CallSubDelayed runs _cargamenu after the current event finishes rather than inside
    // activity_create.
    Common.CallSubDelayed(processBA, getObject(), "cargamenu");
    return "";
}
/**
 * Back closes the screen through _salir; returning true stops HandleKeyDelayed from finishing it a
 * second time. Other keys return false and get default handling.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
    if (_keycode == KeyCodes.KEYCODE_BACK) {
        _salir();
        return true;
    }
    return false;
}
/**
 * Reloads markers without moving the camera. On the first resume the map is usually not ready yet,
 * so _cargaclientes returns early and the ready event does the first load.
 */
public static String _activity_resume() throws Exception {
    _cargaclientes(false);
    return "";
}
/**
 * Starts the load and returns at its first WaitFor; callers do not wait for the markers to appear.
 */
public static void _cargaclientes(boolean _movecam) throws Exception {
    new ResumableSub_cargaclientes(null, _movecam).resume(processBA, null);
}
/**
 * Rebuilds the toolbar menu; does nothing if the toolbar is not initialized, such as after
 * _activity_create finished early.
 */
public static String _cargamenu() throws Exception {
    if (!mostCurrent._toolbar.IsInitialized()) {
        return "";
    }
    // Clearing first keeps repeated calls from adding duplicate items.
    mostCurrent._toolbar.getMenu().Clear();
    // The navigation icon is sized from the toolbar's current height.
    mostCurrent._toolbar.setNavigationIconDrawable(codigo._getnavigationicon(mostCurrent.activityBA, true, mostCurrent._toolbar.getHeight()).getObject());
    if (starter._shownavigation) {
        // Item id 1, navigate, is added only when starter._shownavigation is set.
        mostCurrent._toolbar.getMenu().Add(1, 1, BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Navegar")),
                codigo._buildicon(mostCurrent.activityBA, BA.ObjectToString(starter._material_navigation), Colors.White, false).getObject())
                .setShowAsAction(starter._show_as_action_always);
    }
    // Item id 2, change route, needs route access set to 1, a positive route count and a non-empty
    // route list.
    if (starter._acceso_rutas == 1 && starter._numrutas > 0 && starter._rutas.getSize() > 0) {
        mostCurrent._toolbar.getMenu().Add(2, 2, BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Cambiar ruta actual")),
                codigo._buildicon(mostCurrent.activityBA, BA.ObjectToString(starter._icon_map_signs), Colors.White, true).getObject())
                .setShowAsAction(starter._show_as_action_always);
    }
    // Ids 3 and 4 are always added; ids 1 to 4 become cases 0 to 3 in
    // ResumableSub_ToolBar_MenuItemClick.
    mostCurrent._toolbar.getMenu().Add(3, 3, BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Filtrar")),
            codigo._buildicon(mostCurrent.activityBA, BA.ObjectToString(starter._material_filter_list), Colors.White, false).getObject())
            .setShowAsAction(starter._show_as_action_always);
    mostCurrent._toolbar.getMenu().Add(4, 4, BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Refrescar")),
            codigo._buildicon(mostCurrent.activityBA, BA.ObjectToString(starter._material_autorenew), Colors.White, false).getObject())
            .setShowAsAction(starter._show_as_action_always);
    return "";
}
/**
 * Calls the static Bitmap.createScaledBitmap through JavaObject; the false argument turns off
 * filtering, so pixels are sampled rather than smoothed.
 */
public static CanvasWrapper.BitmapWrapper _scalebitmap(CanvasWrapper.BitmapWrapper _bitmap, int _width, int _height) throws Exception {
    JavaObject _jo = new JavaObject();
    _jo.InitializeStatic("android.graphics.Bitmap");
    return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
            (Bitmap) _jo.RunMethod("createScaledBitmap", new Object[]{_bitmap.getObject(), _width, _height, false}));
}
/**
 * Runs on every create through initializeGlobals, so the static map state resets with each new
 * instance, not only once per process.
 */
public static String _globals() throws Exception {
    mostCurrent._googlemap = new MapFragmentWrapper.GoogleMapWrapper();
    mostCurrent._mapfragment1 = new MapFragmentWrapper();
    mostCurrent._cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
    mostCurrent._toolbar = new ACToolbarDarkWrapper();
    _mapcenterlatlon = "";
    _lastclient_latlon = "";
    mostCurrent._center = new ImageViewWrapper();
    mostCurrent._bottomsheetmenu = new bottomsheetmenu();
    _mapmode = 0;
    mostCurrent._clientes = new List();
    mostCurrent._clientinfopanel = new PanelWrapper();
    mostCurrent._titlelabel = new LabelWrapper();
    mostCurrent._addresslabel = new LabelWrapper();
    mostCurrent._notalabel = new LabelWrapper();
    return "";
}
/**
 * Raised by the info window adapter created in _cargaclientes for the marker being opened. Finds
 * the cached client whose client_id equals the marker title, fills the labels and returns the
 * shared panel; the scan is linear over _clientes.
 */
public static ConcreteViewWrapper _infowindowadapter1_getinfocontents(MapFragmentWrapper.MarkerWrapper _marker) throws Exception {
    codigo._logmessage(mostCurrent.activityBA, "InfoWindowAdapter1_GetInfoContents");
    // The marker title holds the client id
    String _title = _marker.getTitle();
    // Titles are client ids: an empty title or a value of 0 or less is skipped, "12" is accepted,
    // and a non-numeric title makes Double.parseDouble throw NumberFormatException.
    if (!_title.equals("") && Double.parseDouble(_title) > 0.0) {
        BA.IterableList _list = mostCurrent._clientes;
        int _size = _list.getSize();
        for (int _i = 0; _i < _size; _i++) {
            Map _cliente = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _list.Get(_i));
            // Both sides are strings, because _cargaclientes stores the id as a string and also
            // sets it as the title.
            if (_cliente.Get("client_id").equals(_title)) {
                mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(_cliente.Get("client_name")));
                mostCurrent._addresslabel.setText(BA.ObjectToCharSequence(_cliente.Get("client_address_1")));
                String _city = BA.ObjectToString(_cliente.Get("client_city"));
                // A non-blank city is appended after a comma, so "Street 5" and "Town" give
                // "Street 5, Town"; a blank city leaves the address alone.
                if (!_city.trim().equals("")) {
                    mostCurrent._addresslabel.setText(BA.ObjectToCharSequence(mostCurrent._addresslabel.getText() + ", " + _city));
                }
                // Hours come first and notes on the next line; a missing value shows as whatever
                // BA.ObjectToString gives for it.
                mostCurrent._notalabel.setText(BA.ObjectToCharSequence(BA.ObjectToString(_cliente.Get("client_horario"))
                        + "\n" + BA.ObjectToString(_cliente.Get("client_notas"))));
                return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._clientinfopanel.getObject());
            }
        }
    }
    // A null view makes the map fall back to its default info window content.
    return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) Common.Null);
}
/**
 * Handles the info window click listener set in MapFragment1_Ready; _eventargs[0] is the clicked
 * Marker, and the returned null stands for the listener's void result.
 */
public static Object _infowindowclick_event(String _eventname, Object[] _eventargs) throws Exception {
    MapFragmentWrapper.MarkerWrapper _clickedmarker = (MapFragmentWrapper.MarkerWrapper) AbsObjectWrapper.ConvertToWrapper(
            new MapFragmentWrapper.MarkerWrapper(), (Marker) _eventargs[0]);
    String _title = _clickedmarker.getTitle();
    // Same title rule as the info window: only a positive numeric client id opens the bottom
    // sheet, passing "c" and the id.
    if (!_title.equals("") && Double.parseDouble(_title) > 0.0) {
        mostCurrent._bottomsheetmenu._initialize(mostCurrent.activityBA, getObject(), "c", _title, "");
    }
    return Common.Null;
}
/**
 * Centres the map at zoom 15 on _mapcenterlatlon if it holds a usable point; otherwise picks a
 * centre from the device location, the last client, starter._gpsposition or a fixed coordinate, in
 * that order, and stores it.
 */
public static String _map_movecam() throws Exception {
    List _ans = new List();
    _ans.Initialize();
    float _lat = 0.0F;
    float _lon = 0.0F;
    // Only a set centre is split; lat and lon stay 0 otherwise, and a centre with a single part
    // makes Get(1) throw.
    if (!_mapcenterlatlon.equals("")) {
        _ans = starter._stringfunctions._split(_mapcenterlatlon, ",");
        _lat = (float) BA.ObjectToNumber(_ans.Get(0));
        _lon = (float) BA.ObjectToNumber(_ans.Get(1));
    }
    // A point counts as usable unless both coordinates round to 0: "40.4,-3.7" is used, while
    // "0.3,0.2" rounds to 0 and 0 and falls through to the fallbacks.
    if (!_mapcenterlatlon.equals("") && !_mapcenterlatlon.equals("0,0")
            && (Common.Round((double) _lat) != 0L || Common.Round((double) _lon) != 0L)) {
        // The camera moves only when the split gave exactly two parts, yet the method returns in
        // either case without trying the fallbacks.
        if (_ans.getSize() == 2) {
            mostCurrent._cameraposition.Initialize2((double) _lat, (double) _lon, 15.0F, 0.0F, 0.0F);
            mostCurrent._googlemap.AnimateCamera(mostCurrent._cameraposition.getObject());
        }
        return "";
    }
    // The device location, when known, also updates starter._gpsposition for other screens.
    if (mostCurrent._googlemap.IsInitialized() && mostCurrent._googlemap.getMyLocation().IsInitialized()) {
        _mapcenterlatlon = BA.NumberToString(mostCurrent._googlemap.getMyLocation().getLatitude()) + ","
                + BA.NumberToString(mostCurrent._googlemap.getMyLocation().getLongitude());
        starter._gpsposition = _mapcenterlatlon;
    } else if (!_lastclient_latlon.equals("")) {
        _mapcenterlatlon = _lastclient_latlon;
    } else if (!starter._gpsposition.equals("") && !starter._gpsposition.equals("0,0")) {
        _mapcenterlatlon = starter._gpsposition;
    } else {
        // Last resort when no location, client or stored position is known.
        _mapcenterlatlon = "40.41170323355248,-3.7073124200105667";
    }
    _ans = starter._stringfunctions._split(_mapcenterlatlon, ",");
    mostCurrent._cameraposition.Initialize2(BA.ObjectToNumber(_ans.Get(0)), BA.ObjectToNumber(_ans.Get(1)), 15.0F, 0.0F, 0.0F);
    mostCurrent._googlemap.AnimateCamera(mostCurrent._cameraposition.getObject());
    return "";
}
/**
 * Keeps _mapcenterlatlon on the last viewed centre, so a later reload with camera movement returns
 * there instead of to a fallback.
 */
public static String _mapfragment1_camerachange(MapFragmentWrapper.CameraPositionWrapper _position) throws Exception {
    _mapcenterlatlon = BA.NumberToString(_position.getTarget().getLatitude()) + ","
            + BA.NumberToString(_position.getTarget().getLongitude());
    return "";
}
/**
 * Opens the info window and returns false, which leaves the map's default click behaviour in place
 * as well.
 */
public static boolean _mapfragment1_markerclick(MapFragmentWrapper.MarkerWrapper _marker) throws Exception {
    _marker.setInfoWindowShown(true);
    return false;
}
/**
 * Called once the map fragment is ready; starts the permission request and map setup.
 */
public static void _mapfragment1_ready() throws Exception {
    new ResumableSub_MapFragment1_Ready(null).resume(processBA, null);
}
/**
 * Started from the navigate menu item after starter._lastlocation is set; it does nothing if that
 * location is not initialized.
 */
public static void _navegar() throws Exception {
    new ResumableSub_navegar(null).resume(processBA, null);
}
public static String _salir() throws Exception {
    mostCurrent._activity.Finish();
    return "";
}
/**
 * Scales to a 32 dip square and tags the bitmap with the screen's dpi; at density 2.0 that is 64
 * by 64 pixels and setDensity(320), since 160 dpi is density 1.
 */
public static CanvasWrapper.BitmapWrapper _densitybitmap(CanvasWrapper.BitmapWrapper _bitmap) throws Exception {
    CanvasWrapper.BitmapWrapper _b1 = _scalebitmap(_bitmap, Common.DipToCurrent(32), Common.DipToCurrent(32));
    JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _b1.getObject());
    _jo.RunMethod("setDensity", new Object[]{(int) (Common.Density * 160.0F)});
    return _b1;
}
// Draws a round marker of the given colour with the client's initials in white
public static B4XViewWrapper.B4XBitmapWrapper _createmarkerbitmap(String _text, int _color) throws Exception {
    // The label is the first two characters of the uppercased text returned by codigo._leftchars,
    // so "xyz" shows as "XY". Drawing uses a temporary 40 dip panel as the canvas target.
    String _uppercasetext = codigo._leftchars(mostCurrent.activityBA, _text.toUpperCase(), 2);
    int _size = Common.DipToCurrent(40);
    PanelWrapper _bitmappanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
            (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA, "").getObject());
    // The panel must be given its size before the canvas is created on it, since the canvas takes
    // its target rectangle from the panel.
    _bitmappanel.SetLayoutAnimated(0, 0, 0, _size, _size);
    B4XCanvas _cvs = new B4XCanvas();
    _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _bitmappanel.getObject()));
    B4XViewWrapper.B4XFont _font = B4XViewWrapper.XUI.CreateFont(((TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
            TypefaceWrapper.DEFAULT)).getObject(), 18.0F);
    B4XCanvas.B4XRect _textsize = _cvs.MeasureText(_uppercasetext, _font);
    // MeasureText gives a top relative to the baseline, so subtracting it centres the glyphs
    // vertically: on a 40 px bitmap with height 13 and top -13, the baseline is 20 - 6.5 + 13,
    // truncated to 26.
    int _top = (int) ((double) _cvs.getTargetRect().getCenterY() - (double) _textsize.getHeight() / 2.0 - (double) _textsize.getTop());
    double _halfsize = _size / 2.0;
    float _radius = (float) _halfsize;
    // Filled disc in the given colour, its radius half the bitmap size.
    _cvs.DrawCircle(_radius, _radius, _radius, _color, true, Common.DipToCurrent(1));
    // White ring 2 dip wide, inset 3 dip from the edge.
    _cvs.DrawCircle(_radius, _radius, (float) (_halfsize - Common.DipToCurrent(3)), Colors.White, false, Common.DipToCurrent(2));
    _cvs.DrawText(processBA, _uppercasetext, _cvs.getTargetRect().getCenterX(), _top, _font, Colors.White,
            BA.getEnumFromString(Paint.Align.class, "CENTER"));
    // The bitmap is copied out before the canvas is released; the panel is never added to a view.
    B4XViewWrapper.B4XBitmapWrapper _bitmap = _cvs.CreateBitmap();
    _cvs.Release();
    return _bitmap;
}
/**
 * Starts the menu handler; it may wait for a dialog before it finishes.
 */
public static void _toolbar_menuitemclick(ACMenuItemWrapper _item) throws Exception {
    new ResumableSub_ToolBar_MenuItemClick(null, _item).resume(processBA, null);
}
/**
 * The toolbar navigation icon closes the screen just like the back key.
 */
public static String _toolbar_navigationitemclick() throws Exception {
    _salir();
    return "";
}
/**
 * Nothing is saved on pause; each resume reloads from the server.
 */
public static String _activity_pause(boolean _userclosed) throws Exception {
    return "";
}
/**
 * The subs from here down to _query_finish have empty bodies; their events are used through
 * WaitFor, which passes the values to the waiting ResumableSub.
 */
public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
}
public static void _inputlist_result(int _result) throws Exception {
}
public static String _mapfragment1_click(MapFragmentWrapper.LatLngWrapper _location) throws Exception {
    return "";
}
public static String _mapfragment1_longclick(MapFragmentWrapper.LatLngWrapper _location) throws Exception {
    return "";
}
public static void _msgbox_result(int _result) throws Exception {
}
public static String _process_globals() throws Exception {
    return "";
}
public static void _query_finish(boolean _success, List _root) throws Exception {
}

/**
 * Handles a toolbar item by id: 1 navigates from the device location, 2 picks the current route, 3
 * picks the active filter, 4 reloads the markers. Dialog waits suspend it and resume it at the
 * state set before returning.
 */
public static class ResumableSub_ToolBar_MenuItemClick extends BA.ResumableSub {
    BA.IterableList routeList;
    int routeCount;
    int routeIndex;
    String _lat = "";
    String _lon = "";
    List _mylist = null;
    Map _indexmap = null;
    int _checkitem = 0;
    int _indexid = 0;
    Map _colroot = null;
    int _ret = 0;
    googlemapclientes parent;
    ACMenuItemWrapper _item;

    public ResumableSub_ToolBar_MenuItemClick(googlemapclientes parent, ACMenuItemWrapper _item) {
        this.parent = parent;
        this._item = _item;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        // Each pass runs the current state's step and sets the next state; -1 ends the sub, and a
        // return after WaitFor suspends it until the awaited event calls resume again.
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    continue;
                case 1:
                    state = 64;
                    // Item ids 1 to 4 map to 0 to 3; any other id leaves state 64, which ends the
                    // sub.
                    switch (BA.switchObjectToInt(_item.getId(), 1, 2, 3, 4)) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 13;
                            break;
                        case 2:
                            state = 55;
                            break;
                        case 3:
                            state = 63;
                            break;
                    }
                    continue;
                case 3:
                    state = 4;
                    continue;
                case 4:
                    state = 11;
                    // Without a device location nothing happens and no message is shown.
                    if (mostCurrent._googlemap.getMyLocation().IsInitialized()) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    _lat = BA.NumberToString(mostCurrent._googlemap.getMyLocation().getLatitude());
                    _lon = BA.NumberToString(mostCurrent._googlemap.getMyLocation().getLongitude());
                    continue;
                case 7:
                    state = 10;
                    if (!_lat.equals("") && !_lon.equals("")) {
                        state = 9;
                    }
                    continue;
                case 9:
                    state = 10;
                    codigo._logmessage(mostCurrent.activityBA, "Navigation Location Origin: " + _lat + "," + _lon);
                    // _navegar requires starter._lastlocation, so it is set from the device
                    // location first.
                    starter._lastlocation.Initialize2(_lat, _lon);
                    _navegar();
                    continue;
                case 10:
                    state = 11;
                    continue;
                case 11:
                    state = 64;
                    continue;
                case 13:
                    state = 14;
                    continue;
                case 14:
                    state = 53;
                    // With no routes loaded, only a toast is shown.
                    if (starter._rutas.getSize() > 0) {
                        state = 16;
                    } else {
                        state = 52;
                    }
                    continue;
                case 16:
                    state = 17;
                    _mylist = new List();
                    _mylist.Initialize();
                    _indexmap = new Map();
                    _indexmap.Initialize();
                    _checkitem = 0;
                    // Positions 0 and 1 are fixed choices for no route and all routes; real routes
                    // follow from position 2.
                    _mylist.Add(tt._translate(mostCurrent.activityBA, "Rutas sin definir"));
                    _mylist.Add(tt._translate(mostCurrent.activityBA, "Todas las rutas"));
                    continue;
                case 17:
                    state = 22;
                    // Route id "-1" preselects position 0 and id "0" preselects position 1; any
                    // other id keeps 0 unless a route matches it below.
                    if (starter._user_ruta_id.equals(BA.NumberToString(-1))) {
                        state = 19;
                    }
                    continue;
                case 19:
                    state = 22;
                    _checkitem = 0;
                    continue;
                case 22:
                    state = 23;
                    continue;
                case 23:
                    state = 28;
                    if (starter._user_ruta_id.equals(BA.NumberToString(0))) {
                        state = 25;
                    }
                    continue;
                case 25:
                    state = 28;
                    _checkitem = 1;
                    continue;
                case 28:
                    state = 29;
                    // Starting at 1 and incrementing before each add gives the first route
                    // position 2, matching its list position.
                    _indexid = 1;
                    continue;
                case 29:
                    state = 36;
                    _colroot = new Map();
                    routeList = starter._rutas;
                    routeIndex = 0;
                    routeCount = routeList.getSize();
                    state = 65;
                    continue;
                case 31:
                    // Entries 0 and 1 of the list are fixed, routes start at index 2
                    state = 32;
                    _indexid++;
                    _mylist.Add(_colroot.Get("ruta_name"));
                    // _indexmap maps a list position to its route id: routes with ids 7 and 9 give
                    // 2 to 7 and 3 to 9.
                    _indexmap.Put(_indexid, _colroot.Get("ruta_id"));
                    continue;
                case 32:
                    state = 35;
                    // The route matching the user's current route becomes the preselected list
                    // entry.
                    if (_colroot.Get("ruta_id").equals(starter._user_ruta_id)) {
                        state = 34;
                    }
                    continue;
                case 34:
                    state = 35;
                    _checkitem = _indexid;
                    continue;
                case 35:
                    state = 66;
                    continue;
                case 36:
                    state = 37;
                    // Shows the list with the current route checked and suspends; state 67 then
                    // stores the chosen index in _ret.
                    Common.InputListAsync(_mylist, BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "CAMBIAR RUTA")),
                            _checkitem, processBA, true);
                    Common.WaitFor("inputlist_result", processBA, this, null);
                    state = 67;
                    return;
                case 37:
                    state = 50;
                    // A cancelled dialog ends the sub without changing the route.
                    if (_ret == DialogResponse.CANCEL) {
                        state = 39;
                    } else {
                        state = 41;
                    }
                    continue;
                case 39:
                    state = 50;
                    return;
                case 41:
                    state = 42;
                    continue;
                case 42:
                    state = 49;
                    // Position 0 stores "-1", position 1 stores "0", any other position stores its
                    // route id from _indexmap, or 0 if missing.
                    if (_ret == 0) {
                        state = 44;
                    } else if (_ret == 1) {
                        state = 46;
                    } else {
                        state = 48;
                    }
                    continue;
                case 44:
                    state = 49;
                    starter._user_ruta_id = BA.NumberToString(-1);
                    continue;
                case 46:
                    state = 49;
                    starter._user_ruta_id = BA.NumberToString(0);
                    continue;
                case 48:
                    state = 49;
                    starter._user_ruta_id = BA.ObjectToString(_indexmap.GetDefault(_ret, 0));
                    continue;
                case 49:
                    state = 50;
                    codigo._logmessage(mostCurrent.activityBA, "seleccionada la ruta: " + starter._user_ruta_id);
                    // Reloads markers for the new route without moving the camera and sets
                    // main._recargar.
                    _cargaclientes(false);
                    main._recargar = true;
                    continue;
                case 50:
                    state = 53;
                    continue;
                case 52:
                    state = 53;
                    Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "No hay rutas disponibles")), false);
                    continue;
                case 53:
                    state = 64;
                    continue;
                case 55:
                    state = 56;
                    _mylist = new List();
                    _mylist.Initialize();
                    // List positions 0, 1 and 2 match the _mapmode values, so the current mode is
                    // preselected and the chosen index can be stored as is.
                    _mylist.Add(tt._translate(mostCurrent.activityBA, "TODOS"));
                    _mylist.Add(tt._translate(mostCurrent.activityBA, "ACTIVOS"));
                    _mylist.Add(tt._translate(mostCurrent.activityBA, "INACTIVOS"));
                    Common.InputListAsync(_mylist, BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "VISUALIZAR")),
                            _mapmode, processBA, true);
                    Common.WaitFor("inputlist_result", processBA, this, null);
                    state = 68;
                    return;
                case 56:
                    state = 61;
                    if (_ret == DialogResponse.CANCEL) {
                        state = 58;
                    }
                    continue;
                case 58:
                    state = 61;
                    return;
                case 61:
                    state = 64;
                    // The chosen index becomes the new filter, then the markers are reloaded in
                    // place.
                    _mapmode = _ret;
                    _cargaclientes(false);
                    continue;
                case 63:
                    state = 64;
                    // Refresh only reloads; the camera stays where it is.
                    _cargaclientes(false);
                    continue;
                case 64:
                    state = -1;
                    continue;
                // States 65 and 66 loop over starter._rutas: 65 loads the next route into _colroot
                // or leaves for the dialog, 66 moves the index on.
                case 65:
                    state = 36;
                    if (routeIndex < routeCount) {
                        state = 31;
                        _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) routeList.Get(routeIndex));
                    }
                    continue;
                case 66:
                    state = 65;
                    routeIndex++;
                    continue;
                // result[0] is the index chosen in the list dialog, or DialogResponse.CANCEL.
                case 67:
                    state = 37;
                    _ret = (Integer) result[0];
                    continue;
                case 68:
                    state = 56;
                    _ret = (Integer) result[0];
                    continue;
                default:
                    continue;
            }
        }
    }
}

/**
 * Queries the filtered clients, builds a waypoint for each with a valid position, sorts them by
 * distance from starter._lastlocation, lists up to ten, and on confirmation passes the waypoint
 * list to codigo._openroute.
 */
public static class ResumableSub_navegar extends BA.ResumableSub {
    BA.IterableList rootList;
    BA.IterableList queryList;
    int rootCount;
    int queryCount;
    int rootIndex;
    int queryIndex;
    int loopLimit;
    int loopStep;
    String _wheretxt = "";
    String _whereclientactive = "";
    List _list_waypoints = null;
    String _sqlclientevacio = "";
    mysqlphp _mysqlphp1 = null;
    boolean _success = false;
    List _root = null;
    Map _colroot = null;
    List _q1 = null;
    Map _colquery_1 = null;
    String _clientlatlon = "";
    List _ans = null;
    String _client_name = "";
    String _lat = "";
    String _lon = "";
    _waypoint _p = null;
    LocationWrapper _l1 = null;
    int _result = 0;
    int _limite = 0;
    String _navclientes = "";
    int _i = 0;
    googlemapclientes parent;

    public ResumableSub_navegar(googlemapclientes parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    continue;
                case 1:
                    state = 6;
                    // Distances need a starting point, so without starter._lastlocation the sub
                    // ends at once.
                    if (!starter._lastlocation.IsInitialized()) {
                        state = 3;
                    }
                    continue;
                case 3:
                    state = 6;
                    return;
                case 6:
                    state = 7;
                    _wheretxt = "";
                    continue;
                case 7:
                    state = 14;
                    // Users with an id above 1 and client access 2 or -2 see only their own
                    // clients; user 1 and everyone else get no user condition.
                    if (starter._db_user_id > 1 && (starter._acceso_clientes == 2 || starter._acceso_clientes == -2)) {
                        state = 9;
                    } else if (starter._db_user_id == 1) {
                        state = 11;
                    } else {
                        state = 13;
                    }
                    continue;
                case 9:
                    state = 14;
                    _wheretxt = " and fi_clients.user_id=" + BA.NumberToString(starter._db_user_id) + "  ";
                    continue;
                case 11:
                    state = 14;
                    _wheretxt = " ";
                    continue;
                case 13:
                    state = 14;
                    _wheretxt = " ";
                    continue;
                case 14:
                    state = 15;
                    // The route condition from codigo._where_ruta is always appended after the
                    // user condition.
                    _wheretxt = _wheretxt + codigo._where_ruta(mostCurrent.activityBA, "");
                    _whereclientactive = "";
                    continue;
                case 15:
                    state = 22;
                    // Same mode rule as _cargaclientes, so navigation covers the clients shown on
                    // the map.
                    if (_mapmode == 0) {
                        state = 17;
                    } else if (_mapmode == 1) {
                        state = 19;
                    } else if (_mapmode == 2) {
                        state = 21;
                    }
                    continue;
                case 17:
                    state = 22;
                    _whereclientactive = " ";
                    continue;
                case 19:
                    state = 22;
                    _whereclientactive = " and (fi_clients.client_active=1) ";
                    continue;
                case 21:
                    state = 22;
                    _whereclientactive = " and (fi_clients.client_active=0) ";
                    continue;
                case 22:
                    state = 23;
                    _list_waypoints = new List();
                    _list_waypoints.Initialize();
                    // Clients with an empty client_latlon are excluded in the query itself.
                    _sqlclientevacio = " select client_id, client_name, client_latlon, client_address_1, client_active from fi_clients where client_latlon<>'' "
                            + _wheretxt + _whereclientactive + "; ";
                    _mysqlphp1 = new mysqlphp();
                    _mysqlphp1._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, new String[]{_sqlclientevacio},
                            starter._dbname, true);
                    _mysqlphp1._query();
                    // Passing _mysqlphp1 as sender means only that query's query_finish resumes
                    // this sub; state 73 then reads success and rows.
                    Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
                    state = 73;
                    return;
                case 23:
                    state = 72;
                    if (_success) {
                        state = 25;
                    } else {
                        state = 71;
                    }
                    continue;
                case 25:
                    state = 26;
                    continue;
                case 26:
                    state = 51;
                    _colroot = new Map();
                    rootList = _root;
                    rootIndex = 0;
                    // Each root entry is a map whose "q1" value holds the row list; each one is
                    // walked by states 74 and 75.
                    rootCount = rootList.getSize();
                    state = 74;
                    continue;
                case 28:
                    state = 29;
                    _q1 = new List();
                    _q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
                    continue;
                case 29:
                    state = 50;
                    // An empty row list shows a message and, once it is closed, finishes the
                    // screen.
                    if (_q1.getSize() > 0) {
                        state = 31;
                    } else {
                        state = 49;
                    }
                    continue;
                case 31:
                    state = 32;
                    continue;
                case 32:
                    state = 47;
                    _colquery_1 = new Map();
                    queryList = _q1;
                    queryIndex = 0;
                    queryCount = queryList.getSize();
                    state = 76;
                    continue;
                case 34:
                    state = 35;
                    _clientlatlon = BA.ObjectToString(_colquery_1.GetDefault("client_latlon", ""));
                    _ans = new List();
                    _ans.Initialize();
                    _ans = starter._stringfunctions._split(_clientlatlon, ",");
                    continue;
                case 35:
                    state = 46;
                    // Only a value with exactly two parts is used: "40.1,-3.2" passes, "40.1" is
                    // skipped.
                    if (_ans.getSize() == 2) {
                        state = 37;
                    }
                    continue;
                case 37:
                    state = 38;
                    _client_name = BA.ObjectToString(_colquery_1.GetDefault("client_name", ""));
                    continue;
                case 38:
                    state = 45;
                    // Rows whose name is blank after codigo._cleantext get no waypoint.
                    if (!codigo._cleantext(mostCurrent.activityBA, _client_name, "").equals("")) {
                        state = 40;
                    }
                    continue;
                case 40:
                    state = 41;
                    _lat = BA.ObjectToString(_ans.Get(0));
                    _lon = BA.ObjectToString(_ans.Get(1));
                    continue;
                case 41:
                    state = 44;
                    // Both parts must be numbers before a location is built from them.
                    if (Common.IsNumber(_lat) && Common.IsNumber(_lon)) {
                        state = 43;
                    }
                    continue;
                case 43:
                    state = 44;
                    _p = new _waypoint();
                    _p.name = _client_name;
                    _p.latitude = _lat;
                    _p.longitude = _lon;
                    _l1 = new LocationWrapper();
                    _l1.Initialize2(_lat, _lon);
                    // DistanceTo gives meters as a float; the cast drops the fraction, so 1234.9
                    // becomes 1234.
                    _p.distance = (int) starter._lastlocation.DistanceTo(_l1.getObject());
                    _list_waypoints.Add(_p);
                    continue;
                case 44:
                    state = 45;
                    continue;
                case 45:
                    state = 46;
                    continue;
                case 46:
                    state = 77;
                    continue;
                case 47:
                    state = 50;
                    continue;
                case 49:
                    state = 50;
                    Common.Msgbox2Async(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,
                            "Puede a\u00f1adir la ubicaci\u00f3n de sus clientes en el mapa desde la ficha del cliente")),
                            BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "No hay clientes en el mapa")),
                            tt._translate(mostCurrent.activityBA, "ACEPTAR"), "", "",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                            processBA, true);
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    state = 78;
                    return;
                case 50:
                    state = 75;
                    continue;
                case 51:
                    state = 69;
                    if (_list_waypoints.IsInitialized() && _list_waypoints.getSize() > 0) {
                        state = 53;
                    }
                    continue;
                case 53:
                    state = 54;
                    // Sorting by the distance field, ascending, puts the nearest client first.
                    _list_waypoints.SortType("distance", true);
                    _limite = 0;
                    _navclientes = "";
                    continue;
                case 54:
                    state = 61;
                    loopStep = 1;
                    // A counted loop from 0 to size - 1 in steps of 1; states 79 and 80 test and
                    // advance it.
                    loopLimit = _list_waypoints.getSize() - 1;
                    _i = 0;
                    state = 79;
                    continue;
                case 56:
                    // Waypoints are labelled A, B, C... in order of distance
                    state = 57;
                    // _limite counts the lines shown: 1 gives Chr(65), "A", and 10 gives "J";
                    // names are cut to 25 characters.
                    _limite++;
                    _p = (_waypoint) _list_waypoints.Get(_i);
                    _navclientes = _navclientes + BA.ObjectToString(Common.Chr(_limite + 64)) + ". "
                            + codigo._leftchars(mostCurrent.activityBA, _p.name, 25) + "\n";
                    continue;
                case 57:
                    state = 60;
                    // After the tenth line a note is added and the loop is left, so the dialog
                    // never lists more than ten clients.
                    if (_limite > 9) {
                        state = 59;
                    }
                    continue;
                case 59:
                    state = 60;
                    _navclientes = _navclientes + "\n* " + tt._translate(mostCurrent.activityBA, "Ruta m\u00e1xima 10 clientes");
                    state = 61;
                    continue;
                case 60:
                    state = 80;
                    continue;
                case 61:
                    state = 68;
                    // With no valid waypoint the text stays empty and no dialog appears.
                    if (!_navclientes.equals("")) {
                        state = 63;
                    }
                    continue;
                case 63:
                    state = 64;
                    Common.Msgbox2Async(BA.ObjectToCharSequence(_navclientes),
                            BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "Abrir ruta en Google Maps").toUpperCase()),
                            tt._translate(mostCurrent.activityBA, "Ver Ruta").toUpperCase(),
                            tt._translate(mostCurrent.activityBA, "NO").toUpperCase(), "",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                            processBA, true);
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    state = 81;
                    return;
                case 64:
                    state = 67;
                    // Only the positive button opens the route; the negative button or dismissing
                    // it does nothing more.
                    if (_result == DialogResponse.POSITIVE) {
                        state = 66;
                    }
                    continue;
                case 66:
                    state = 67;
                    codigo._openroute(mostCurrent.activityBA, _list_waypoints);
                    continue;
                case 67:
                    state = 68;
                    continue;
                case 68:
                    state = 69;
                    continue;
                case 69:
                    state = 72;
                    continue;
                case 71:
                    state = 72;
                    // A failed query shows the connection error and ends the sub.
                    codigo._mensaje_error_conexion(mostCurrent.activityBA, false);
                    continue;
                case 72:
                    state = -1;
                    continue;
                case 73:
                    state = 23;
                    // query_finish passes the success flag first and the row list second.
                    _success = (Boolean) result[0];
                    _root = (List) result[1];
                    continue;
                case 74:
                    state = 51;
                    if (rootIndex < rootCount) {
                        state = 28;
                        _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) rootList.Get(rootIndex));
                    }
                    continue;
                case 75:
                    state = 74;
                    rootIndex++;
                    continue;
                case 76:
                    state = 47;
                    if (queryIndex < queryCount) {
                        state = 34;
                        _colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) queryList.Get(queryIndex));
                    }
                    continue;
                case 77:
                    state = 76;
                    queryIndex++;
                    continue;
                case 78:
                    state = 50;
                    _result = (Integer) result[0];
                    // After the no-clients message the screen is finished, and the outer loop then
                    // goes on to any remaining root entries.
                    mostCurrent._activity.Finish();
                    continue;
                case 79:
                    state = 61;
                    // Tests both step directions, but only the positive step of 1 set above is
                    // used.
                    if (loopStep > 0 && _i <= loopLimit || loopStep < 0 && _i >= loopLimit) {
                        state = 56;
                    }
                    continue;
                case 80:
                    state = 79;
                    _i = _i + loopStep;
                    continue;
                case 81:
                    state = 64;
                    _result = (Integer) result[0];
                    continue;
                default:
                    continue;
            }
        }
    }
}

/**
 * Requests fine location, then on a grant configures the map UI, installs the info window click
 * listener and loads the markers with a camera move; on a refusal it finishes the screen.
 */
public static class ResumableSub_MapFragment1_Ready extends BA.ResumableSub {
    String _permission = "";
    boolean _result = false;
    JavaObject _jo = null;
    Object _event = null;
    googlemapclientes parent;

    public ResumableSub_MapFragment1_Ready(googlemapclientes parent) {
        this.parent = parent;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // Waits for activity_permissionresult; state 11 then reads the permission name
                    // and whether it was granted.
                    starter._runtimepermissionshelper.CheckAndRequest(processBA, "android.permission.ACCESS_FINE_LOCATION");
                    Common.WaitFor("activity_permissionresult", processBA, this, null);
                    state = 11;
                    return;
                case 1:
                    state = 10;
                    if (_result) {
                        state = 3;
                    } else {
                        state = 9;
                    }
                    continue;
                case 3:
                    state = 4;
                    // Replaces the placeholder wrapper, so IsInitialized is true from now on and
                    // later resumes can load markers.
                    mostCurrent._googlemap = mostCurrent._mapfragment1.GetMap();
                    mostCurrent._googlemap.setMapType(MapFragmentWrapper.GoogleMapWrapper.MAP_TYPE_NORMAL);
                    mostCurrent._googlemap.GetUiSettings().setMyLocationButtonEnabled(true);
                    mostCurrent._googlemap.GetUiSettings().setCompassEnabled(true);
                    mostCurrent._googlemap.GetUiSettings().setAllGesturesEnabled(true);
                    mostCurrent._googlemap.GetUiSettings().setTiltGesturesEnabled(true);
                    mostCurrent._googlemap.setMyLocationEnabled(true);
                    mostCurrent._googlemap.GetUiSettings().setZoomControlsEnabled(true);
                    continue;
                case 4:
                    state = 7;
                    // Wires the native info window click listener only if the map came back
                    // initialized.
                    if (mostCurrent._googlemap.IsInitialized()) {
                        state = 6;
                    }
                    continue;
                case 6:
                    state = 7;
                    _jo = new JavaObject();
                    _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._googlemap.getObject());
                    // CreateEventFromUI turns the listener callback into the InfoWindowClick event
                    // handled by _infowindowclick_event.
                    _event = _jo.CreateEventFromUI(processBA, "com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener",
                            "InfoWindowClick", Common.Null);
                    _jo.RunMethod("setOnInfoWindowClickListener", new Object[]{_event});
                    continue;
                case 7:
                    state = 10;
                    // The first load also moves the camera, unlike the loads after resume or menu
                    // actions.
                    _cargaclientes(true);
                    continue;
                case 9:
                    state = 10;
                    // A refused location permission finishes the screen.
                    mostCurrent._activity.Finish();
                    continue;
                case 10:
                    state = -1;
                    continue;
                case 11:
                    state = 1;
                    _permission = (String) result[0];
                    _result = (Boolean) result[1];
                    continue;
                default:
                    continue;
            }
        }
    }
}

/**
 * Clears the map, queries the filtered clients, adds one coloured initials marker per row with a
 * valid position, caches each client for the info window, and moves the camera if asked.
 */
public static class ResumableSub_cargaclientes extends BA.ResumableSub {
    BA.IterableList rootList;
    BA.IterableList queryList;
    int rootCount;
    int queryCount;
    int rootIndex;
    int queryIndex;
    String _wheretxt = "";
    String _whereclientactive = "";
    String _sqlclientevacio = "";
    mysqlphp _mysqlphp1 = null;
    boolean _success = false;
    List _root = null;
    GoogleMapsExtras _googlemapsextras1 = null;
    InfoWindowAdapter _infowindowadapter1 = null;
    Map _colroot = null;
    List _q1 = null;
    Map _colquery_1 = null;
    String _clientlatlon = "";
    List _ans = null;
    String _client_name = "";
    String _lat = "";
    String _lon = "";
    String _client_active = "";
    int _redondacolor = 0;
    String _client_id = "";
    MapFragmentWrapper.MarkerWrapper _m1 = null;
    Map _cliente = null;
    int _result = 0;
    googlemapclientes parent;
    boolean _movecam;

    public ResumableSub_cargaclientes(googlemapclientes parent, boolean _movecam) {
        this.parent = parent;
        this._movecam = _movecam;
    }

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    continue;
                case 1:
                    state = 6;
                    // Before the map is ready there is nothing to draw on, so the sub ends;
                    // MapFragment1_Ready does the first load.
                    if (!mostCurrent._googlemap.IsInitialized()) {
                        state = 3;
                    }
                    continue;
                case 3:
                    state = 6;
                    return;
                case 6:
                    state = 7;
                    // Old markers are removed first so a reload does not stack duplicates.
                    mostCurrent._googlemap.Clear();
                    _wheretxt = "";
                    continue;
                case 7:
                    state = 14;
                    // Same user and route conditions as ResumableSub_navegar, so both see the same
                    // clients.
                    if (starter._db_user_id > 1 && (starter._acceso_clientes == 2 || starter._acceso_clientes == -2)) {
                        state = 9;
                    } else if (starter._db_user_id == 1) {
                        state = 11;
                    } else {
                        state = 13;
                    }
                    continue;
                case 9:
                    state = 14;
                    _wheretxt = " and fi_clients.user_id=" + BA.NumberToString(starter._db_user_id) + "  ";
                    continue;
                case 11:
                    state = 14;
                    _wheretxt = " ";
                    continue;
                case 13:
                    state = 14;
                    _wheretxt = " ";
                    continue;
                case 14:
                    state = 15;
                    _wheretxt = _wheretxt + codigo._where_ruta(mostCurrent.activityBA, "");
                    _whereclientactive = "";
                    continue;
                case 15:
                    state = 22;
                    if (_mapmode == 0) {
                        state = 17;
                    } else if (_mapmode == 1) {
                        state = 19;
                    } else if (_mapmode == 2) {
                        state = 21;
                    }
                    continue;
                case 17:
                    state = 22;
                    _whereclientactive = " ";
                    continue;
                case 19:
                    state = 22;
                    _whereclientactive = " and (fi_clients.client_active=1) ";
                    continue;
                case 21:
                    state = 22;
                    _whereclientactive = " and (fi_clients.client_active=0) ";
                    continue;
                case 22:
                    state = 23;
                    // Also selects city, notes and hours, which the info window shows.
                    _sqlclientevacio = " select client_id, client_name, client_latlon, client_address_1, client_city, client_notas, client_horario, client_active from fi_clients where client_latlon<>'' "
                            + _wheretxt + _whereclientactive + "; ";
                    _mysqlphp1 = new mysqlphp();
                    _mysqlphp1._initialize(mostCurrent.activityBA, getObject(), mostCurrent._activity, new String[]{_sqlclientevacio},
                            starter._dbname, true);
                    _mysqlphp1._query();
                    // Suspends until this query's query_finish; state 66 then stores the success
                    // flag and the rows.
                    Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
                    state = 66;
                    return;
                case 23:
                    state = 65;
                    if (_success) {
                        state = 25;
                    } else {
                        state = 64;
                    }
                    continue;
                case 25:
                    state = 26;
                    // Emptying the cache keeps it in step with the markers about to be added.
                    mostCurrent._clientes.Initialize();
                    _googlemapsextras1 = new GoogleMapsExtras();
                    _infowindowadapter1 = new InfoWindowAdapter();
                    // The InfoWindowAdapter1 prefix routes the adapter's callback to
                    // _infowindowadapter1_getinfocontents.
                    _infowindowadapter1.Initialize(processBA, "InfoWindowAdapter1");
                    GoogleMapsExtras.SetInfoWindowAdapter(mostCurrent._googlemap.getObject(), _infowindowadapter1.getObject());
                    mostCurrent._clientinfopanel.Initialize(mostCurrent.activityBA, "");
                    mostCurrent._clientinfopanel.LoadLayout("InfoWindow", mostCurrent.activityBA);
                    // Adding the panel at 250 by 170 dip and removing it again gives it that size
                    // while leaving it without a parent, since a view with a parent cannot be
                    // handed to the map as info window content.
                    mostCurrent._activity.AddView(mostCurrent._clientinfopanel.getObject(), 0, 0, Common.DipToCurrent(250), Common.DipToCurrent(170));
                    mostCurrent._clientinfopanel.RemoveView();
                    continue;
                case 26:
                    state = 57;
                    _colroot = new Map();
                    rootList = _root;
                    rootIndex = 0;
                    rootCount = rootList.getSize();
                    state = 67;
                    continue;
                case 28:
                    state = 29;
                    _q1 = new List();
                    _q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
                    continue;
                case 29:
                    state = 56;
                    if (_q1.getSize() > 0) {
                        state = 31;
                    } else {
                        state = 55;
                    }
                    continue;
                case 31:
                    state = 32;
                    continue;
                case 32:
                    state = 53;
                    _colquery_1 = new Map();
                    queryList = _q1;
                    queryIndex = 0;
                    queryCount = queryList.getSize();
                    state = 69;
                    continue;
                case 34:
                    state = 35;
                    _clientlatlon = BA.ObjectToString(_colquery_1.GetDefault("client_latlon", ""));
                    _ans = new List();
                    _ans.Initialize();
                    _ans = starter._stringfunctions._split(_clientlatlon, ",");
                    continue;
                case 35:
                    state = 52;
                    // A value must have exactly two comma parts to be plotted.
                    if (_ans.getSize() == 2) {
                        state = 37;
                    }
                    continue;
                case 37:
                    state = 38;
                    _client_name = BA.ObjectToString(_colquery_1.GetDefault("client_name", ""));
                    continue;
                case 38:
                    state = 51;
                    if (!codigo._cleantext(mostCurrent.activityBA, _client_name, "").equals("")) {
                        state = 40;
                    }
                    continue;
                case 40:
                    state = 41;
                    // The name is uppercased once and used both for the initials and for the
                    // cached name.
                    _client_name = _client_name.toUpperCase();
                    _lat = BA.ObjectToString(_ans.Get(0));
                    _lon = BA.ObjectToString(_ans.Get(1));
                    continue;
                case 41:
                    state = 50;
                    if (Common.IsNumber(_lat) && Common.IsNumber(_lon)) {
                        state = 43;
                    }
                    continue;
                case 43:
                    state = 44;
                    // A missing client_active defaults to 1, which becomes "1" and counts as
                    // active.
                    _client_active = BA.ObjectToString(_colquery_1.GetDefault("client_active", 1));
                    _redondacolor = 0;
                    continue;
                case 44:
                    state = 49;
                    // Only "1" gives the blue-grey marker colour; any other value, such as "0",
                    // gives the red one.
                    if (_client_active.equals("1")) {
                        state = 46;
                    } else {
                        state = 48;
                    }
                    continue;
                case 46:
                    state = 49;
                    _redondacolor = Colors.ARGB(255, 69, 85, 131);
                    continue;
                case 48:
                    state = 49;
                    _redondacolor = Colors.ARGB(255, 195, 11, 11);
                    continue;
                case 49:
                    state = 50;
                    _client_id = BA.ObjectToString(_colquery_1.GetDefault("client_id", ""));
                    _m1 = new MapFragmentWrapper.MarkerWrapper();
                    // The client id is set as the marker title because the info window and click
                    // handlers look the client up by title.
                    _m1 = mostCurrent._googlemap.AddMarker3(Double.parseDouble(_lat), Double.parseDouble(_lon), _client_id,
                            _densitybitmap((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) _createmarkerbitmap(_client_name, _redondacolor).getObject())).getObject());
                    _m1.setTitle(_client_id);
                    // Overwritten for each marker, so it ends up holding the last plotted client
                    // in row order.
                    _lastclient_latlon = _lat + "," + _lon;
                    _cliente = new Map();
                    _cliente.Initialize();
                    // Cached fields are read back by _infowindowadapter1_getinfocontents; missing
                    // columns are stored as empty strings.
                    _cliente.Put("client_id", _client_id);
                    _cliente.Put("client_name", _client_name);
                    _cliente.Put("client_address_1", _colquery_1.GetDefault("client_address_1", ""));
                    _cliente.Put("client_city", _colquery_1.GetDefault("client_city", ""));
                    _cliente.Put("client_notas", _colquery_1.GetDefault("client_notas", ""));
                    _cliente.Put("client_horario", _colquery_1.GetDefault("client_horario", ""));
                    mostCurrent._clientes.Add(_cliente.getObject());
                    continue;
                case 50:
                    state = 51;
                    continue;
                case 51:
                    state = 52;
                    continue;
                case 52:
                    state = 70;
                    continue;
                case 53:
                    state = 56;
                    continue;
                case 55:
                    state = 56;
                    // An empty row list shows a message and, once it is closed, finishes the
                    // screen.
                    Common.Msgbox2Async(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,
                            "Puede a\u00f1adir la ubicaci\u00f3n de sus clientes en el mapa desde la ficha del cliente")),
                            BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA, "No hay clientes en el mapa")),
                            tt._translate(mostCurrent.activityBA, "ACEPTAR"), "", "",
                            (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                            processBA, true);
                    Common.WaitFor("msgbox_result", processBA, this, null);
                    state = 71;
                    return;
                case 56:
                    state = 68;
                    continue;
                case 57:
                    state = 62;
                    // The camera is moved only after every marker is added, so the fallbacks in
                    // _map_movecam can use _lastclient_latlon.
                    if (_movecam) {
                        state = 59;
                    }
                    continue;
                case 59:
                    state = 62;
                    _map_movecam();
                    continue;
                case 62:
                    state = 65;
                    continue;
                case 64:
                    state = 65;
                    // A failed query shows the connection error; returning here leaves the map
                    // cleared and without markers.
                    codigo._mensaje_error_conexion(mostCurrent.activityBA, false);
                    return;
                case 65:
                    state = -1;
                    continue;
                case 66:
                    state = 23;
                    _success = (Boolean) result[0];
                    _root = (List) result[1];
                    continue;
                case 67:
                    state = 57;
                    if (rootIndex < rootCount) {
                        state = 28;
                        _colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) rootList.Get(rootIndex));
                    }
                    continue;
                case 68:
                    state = 67;
                    rootIndex++;
                    continue;
                case 69:
                    state = 53;
                    if (queryIndex < queryCount) {
                        state = 34;
                        _colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) queryList.Get(queryIndex));
                    }
                    continue;
                case 70:
                    state = 69;
                    queryIndex++;
                    continue;
                case 71:
                    state = 56;
                    // result[0] is the button pressed; the screen is finished whichever it was.
                    _result = (Integer) result[0];
                    mostCurrent._activity.Finish();
                    return;
                default:
                    continue;
            }
        }
    }
}

/**
 * One navigation stop: the client name, its coordinates as text, and its distance in meters from
 * starter._lastlocation, which is the field the sort in ResumableSub_navegar reads by name.
 */
public static class _waypoint{
public boolean IsInitialized;
public String name;
public String latitude;
public String longitude;
public int distance;
/**
 * Resets every field to empty or zero and marks the record as initialized.
 */
public void Initialize() {
IsInitialized = true;
name = "";
latitude = "";
longitude = "";
distance = 0;
}
@Override
public String toString() {
// BA.TypeToString builds the text from the record's fields, for logging.
return BA.TypeToString(this, false);
}}
}
