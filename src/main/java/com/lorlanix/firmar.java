/*
 * Shows a full-screen signature screen whose buttons and labels are turned sideways. It saves the
 * drawing as a JPEG in internal storage, uploads it over HTTP, and reports success or cancellation
 * to the edicion module through back_firmar. The Android lifecycle callbacks forward to a
 * process-wide BA object, which raises named events such as activity_create, activity_pause and
 * activity_permissionresult that land on the static underscore-prefixed methods. Creation is
 * deferred: onCreate installs a BALayout, WaitForLayout polls until it has a width, then
 * afterFirstLayout builds the activity BA, runs the globals and fires create and resume. Static
 * state such as mostCurrent, processBA and previousOne is shared by every instance, and saving
 * runs as a resumable state machine that pauses at each WaitFor.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

import de.torviro.SignPad;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static handlers reach views only through mostCurrent, so they assume an instance is current
 * while they run; the lifecycle code keeps at most one live instance.
 */
public class firmar extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set;
	 * afterFirstLayout, ResumeMessage and WaitForLayout compare against it to ignore stale
	 * instances.
	 */
	public static firmar mostCurrent;
	/**
	 * False until WaitForLayout sees a measured layout; every onCreate resets it, so each new
	 * instance waits again before create runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is passed to the create event and
	 * then cleared for good.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and reused by later instances, so the subs
	 * are loaded only once.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answer of subExists, looked up on the first key event; null means it has not been
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // First instance in the process: build the shared BA, load its subs and record the display
        // density used by the dip and percentage conversions.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.firmar");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (firmar).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is the constant false, so the title bar is always removed; requestFeature
		// has to run before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Drops the previous instance's activity BA, so nothing reaches it before afterFirstLayout shares
// the new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout has no size until its first measure pass; WaitForLayout retries every 5 ms
        // until the width is known.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size, which the percentage sizes in activity_create depend on; it
	 * does nothing if another instance became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.firmar");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter, so ids given out for this instance start from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create is also sent as events, with SHELL sent only for the first
        // instance.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.firmar", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from main through reflection, then the globals event lets _globals
        // create the view wrappers; this has to happen before activity_create, which dereferences
        // them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (firmar) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create event may have handed control to another instance; in
		// that case no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (firmar) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is rebuilt through reflection, because create may have added items; a
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; errors in the reflective calls are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, the menu is not shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {				
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);				
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lowercased event name plus _click, with the item title as
			// sender; for example eventName "MnuSave" raises "mnusave_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is the one turned into activity_actionbarhomeclick; every other item goes to
    // the base class.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and the menu is always shown.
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
       // Raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return firmar.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks run first; when one consumes the key, activity_keypress is not consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and up, Back is posted to the handler and reported as handled at once; if
            // the event later returns false, HandleKeyDelayed finishes the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
				// Other keys run the event synchronously, so its answer decides whether the base
				// class sees the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result consumes the key; only an explicit false passes it on to the
			// base class.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause during startup raises
        // nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (firmar) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (firmar) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is logged as
        // UserClosed.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, this instance stays current and the process is not marked paused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered, so a new onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted, not raised inline; ResumeMessage checks again when it runs that
        	// this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if it is still mostCurrent when
     * run, so a pause or a replacement between post and run cancels the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			firmar current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (firmar) Resume **");
		    // Checked a second time after setActivityPaused and the log, just before raising.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to processBA; the hook receives only the request and result codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult per permission; a grant value of 0
        // (PackageManager.PERMISSION_GRANTED) is sent as true and any other value as false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
			
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View and module references stay null until _globals and activity_create fill them; the static
 * handlers reach them through mostCurrent.
 */
public de.torviro.SignPad _signpad = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnclear = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnidentificar = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelhint = null;
/**
 * Static and reset only in _process_globals, so it survives across instances; it goes into the
 * upload query and into the starter's GPS fields.
 */
public static String _signaturename = "";
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Text from the signer identification dialog. Empty or blank selects the plain signature layout
 * when saving; any other text is drawn above the signature.
 */
public static String _inputvalue = "";
public com.lorlanix.inputtemplate _inputtemplate = null;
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
 * Looks up the package's main class by name and invokes its static initializeProcessGlobals; any
 * failure, including a missing class, is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Raises the globals event, which _globals handles for the current instance.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Builds the screen in code. Each control is created hidden, added with zero size, rotated by
 * _rotarvista, then sized and shown, so it first appears already turned. The GPS check at the end
 * can close the screen before the user sees it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._starter._biometric_bloquear = false;
mostCurrent._codigo._applytheme(mostCurrent.activityBA,mostCurrent._starter._activitystyle);
mostCurrent._codigo._setanimationactivity(mostCurrent.activityBA,"noanim","noanim");
// Width of the button column along the left edge
int _altoboton = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)6);
mostCurrent._btnsave.Initialize(mostCurrent.activityBA,"btnsave");
mostCurrent._btnsave.setColor(mostCurrent._starter._verde);
mostCurrent._btnsave.setTextColor(Common.Colors.White);
mostCurrent._btnsave.setText(BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"OK").toUpperCase()));
mostCurrent._btnsave.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._btnsave.getObject(),0,0,0,0);
_rotarvista((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._btnsave.getObject())));
// Width and height are given before rotation, so they come from the screen height. With a 1080 x
// 1920 px screen, _altoboton is 1080/6 = 180, each button is 640 x 180, and the tops are 640 for
// save, 1280 for clear and 1920 for cancel.
mostCurrent._btnsave.SetLayout(0,(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3*2),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3),_altoboton);
mostCurrent._btnsave.setVisible(true);

mostCurrent._btnclear.Initialize(mostCurrent.activityBA,"btnclear");
mostCurrent._btnclear.setColor(mostCurrent._starter._verde);
mostCurrent._btnclear.setTextColor(Common.Colors.White);
mostCurrent._btnclear.setText(BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"Limpiar").toUpperCase()));
mostCurrent._btnclear.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._btnclear.getObject(),0,0,0,0);
_rotarvista((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._btnclear.getObject())));
mostCurrent._btnclear.SetLayout(0,(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3*1),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3),_altoboton);
mostCurrent._btnclear.setVisible(true);

mostCurrent._btncancel.Initialize(mostCurrent.activityBA,"btncancel");
mostCurrent._btncancel.setColor(mostCurrent._starter._verde);
mostCurrent._btncancel.setTextColor(Common.Colors.White);
mostCurrent._btncancel.setText(BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"Cancelar").toUpperCase()));
mostCurrent._btncancel.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._btncancel.getObject(),0,0,0,0);
_rotarvista((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._btncancel.getObject())));
mostCurrent._btncancel.SetLayout(0,(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3*0),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3),_altoboton);
mostCurrent._btncancel.setVisible(true);

mostCurrent._labelhint.Initialize(mostCurrent.activityBA,"");
mostCurrent._labelhint.setText(BA.ObjectToCharSequence(""));
mostCurrent._labelhint.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._labelhint.getObject(),0,0,0,0);
_rotarvista((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._labelhint.getObject())));
// Placed 10 dip right of the button column with a button's size; its top is the full height minus
// 10 dip, 1900 px at density 2 on a 1920 px screen.
mostCurrent._labelhint.SetLayout(Common.DipToCurrent(10)+_altoboton,(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3*0-Common.DipToCurrent(10)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)/(double)3),_altoboton);
mostCurrent._labelhint.setVisible(true);

mostCurrent._panel1.Initialize(mostCurrent.activityBA,"");
mostCurrent._panel1.setColor(Colors.RGB(158,158,158));
// A 2 dip wide gray line over the full height, 40 dip in from the right edge.
mostCurrent._activity.AddView(mostCurrent._panel1.getObject(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent(40),0,Common.DipToCurrent(2),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));

mostCurrent._label1.Initialize(mostCurrent.activityBA,"");
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._tt._translate(mostCurrent.activityBA,"Firme aqu\u00ed")));
mostCurrent._label1.setTextSize((float) (18));
mostCurrent._label1.setTextColor(Colors.RGB(158,158,158));
mostCurrent._label1.setGravity(Gravity.CENTER_HORIZONTAL);
// Uses crossed axes because the label is rotated: its width is the screen height and its top is
// the screen width minus 30 dip.
mostCurrent._activity.AddView(mostCurrent._label1.getObject(),0,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent(30),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent(30));
_rotarvista((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._label1.getObject())));

// Initialized on processBA with the prefix SignaturePad, so the pad's events go to subs such as
// _signaturepad_onsigned.
mostCurrent._signpad.Initialize(firmar.processBA,"SignaturePad");
// The pad fills everything right of the button column; on 1080 x 1920 px it starts at x 180 and is
// 900 x 1920.
mostCurrent._activity.AddView(mostCurrent._signpad.getObject(),_altoboton,0,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_altoboton,Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._signpad.Capture(false);
mostCurrent._signpad.setStrokeWidth(Common.DipToCurrent(4));

mostCurrent._btnidentificar.Initialize(mostCurrent.activityBA,"btnidentificar");
mostCurrent._btnidentificar.setBackground(mostCurrent._codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._starter._material_person),mostCurrent._starter._verde,false).getObject());
mostCurrent._btnidentificar.setVisible(false);
mostCurrent._activity.AddView(mostCurrent._btnidentificar.getObject(),0,0,0,0);
_rotarvista((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._btnidentificar.getObject())));
// 100 dip in from the right, 80 dip down, 60 dip wide and _altoboton tall; it is brought to the
// front so the pad, added earlier, does not cover it.
mostCurrent._btnidentificar.SetLayout(Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent(100),Common.DipToCurrent(80),Common.DipToCurrent(60),_altoboton);
mostCurrent._btnidentificar.setVisible(true);
mostCurrent._btnidentificar.BringToFront();
try {
// Only when _gps_sign is "1": if GPS is off, the location settings open and this screen closes;
// otherwise fine location is requested even when _gps is not initialized, and the answer arrives
// at _activity_permissionresult.
if ((mostCurrent._starter._gps_sign).equals("1")) { 
if (mostCurrent._starter._gps.IsInitialized()) { 
if (!mostCurrent._starter._gps.getGPSEnabled()) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),true);
Common.StartActivity(firmar.processBA,mostCurrent._starter._gps.getLocationSettingsIntent());
mostCurrent._activity.Finish();
return "";
 };
 };
mostCurrent._starter._runtimepermissionshelper.CheckAndRequest(firmar.processBA,"android.permission.ACCESS_FINE_LOCATION");
 };
} catch (Exception e) {
firmar.processBA.setLastException(e);
mostCurrent._codigo._logmessage(mostCurrent.activityBA,BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only fine location is handled. On grant the starter gets action "gpsfirma", the signature name
// and the selected record id, then StartGps is called; on refusal the screen closes.
if ((_permission).equals("android.permission.ACCESS_FINE_LOCATION")) { 
if (_result) { 
mostCurrent._starter._gpsaction = "gpsfirma";
mostCurrent._starter._gpsfirmafirst = _signaturename;
mostCurrent._starter._gpsfirmasecond = mostCurrent._main._result_id_from_listview;
Common.CallSubNew(firmar.processBA,mostCurrent._starter.getObject(),"StartGps");
 }else {
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Pause and resume do nothing here, though the lifecycle code raises them every time.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _back_inputtemplate(String _type,String _value) throws Exception{
// switchObjectToInt returns the index of the matching value, so 0 means the type is
// "invoice_referencia"; other types are ignored.
if (BA.switchObjectToInt(_type,"invoice_referencia") == 0) { 
if (mostCurrent._labelhint.IsInitialized()) { 
mostCurrent._labelhint.setText(BA.ObjectToCharSequence(_value));};
// Stored even when the label is not initialized, so the save flow still receives the text.
_inputvalue = _value;
 };
return "";
}
public static String  _btncancel_click() throws Exception{
// Cancel queues back_firmar on edicion with false through CallSubDelayed2, then finishes the
// activity.
mostCurrent._signpad.Capture(true);
Common.CallSubDelayed2(firmar.processBA,mostCurrent._edicion.getObject(),"back_firmar",(Object)(false));
mostCurrent._activity.Finish();
mostCurrent._codigo._setanimationactivity(mostCurrent.activityBA,"noanim","noanim");
return "";
}
public static String  _btnclear_click() throws Exception{
// Clearing resets the identification as well as the drawing, so the next save uses the plain
// layout.
_inputvalue = "";
if (mostCurrent._labelhint.IsInitialized()) { 
mostCurrent._labelhint.setText(BA.ObjectToCharSequence(""));};
mostCurrent._signpad.clear();
return "";
}
public static String  _btnidentificar_click() throws Exception{
// Opens the input dialog over the activity's root view; it calls back_inputtemplate here with type
// "invoice_referencia", which is the only type that callback accepts.
mostCurrent._inputtemplate._initialize(mostCurrent.activityBA,firmar.getObject(),"back_inputtemplate",(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._tt._translate(mostCurrent.activityBA,"Identificaci\u00f3n Firmante"),mostCurrent._tt._translate(mostCurrent.activityBA,"Nombre y Dni de la persona que firma"),"","invoice_referencia",mostCurrent._starter._material_person,false,mostCurrent._starter._input_type_text,false);
return "";
}

/**
 * Starts the save flow; resume returns at the first WaitFor and continues when the awaited event
 * arrives. parent is null, which works because every use of it reaches a static member.
 */
public static void  _btnsave_click() throws Exception{
ResumableSub_btnSave_Click rsub = new ResumableSub_btnSave_Click(null);
rsub.resume(processBA, null);
}
/**
 * States: 0 grabs the bitmap, 1 picks the layout, 3 and 5 build it, 6 saves the JPEG, 7 checks its
 * size, 9 to 19 upload and handle the reply, 21 handles an empty pad and 22 ends; 23 and 24 are
 * re-entry points after a WaitFor.
 */
public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
public ResumableSub_btnSave_Click(com.lorlanix.firmar parent) {
this.parent = parent;
}
com.lorlanix.firmar parent;
/**
 * Working values are fields, not locals, so they keep their values across the returns at each
 * WaitFor.
 */
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
int _alto = 0;
int _ancho = 0;
int _altotxt = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrect = null;
long _longitudfichero = 0L;
httpjob _j = null;
String _stringpost = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    // Runs states one after another until a state returns to wait or state -1 is reached.
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(mostCurrent.activityBA,"Guardando la firma")+"..."),anywheresoftware.b4a.keywords.Common.False);
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
// The pad's signature on a transparent background, wrapped as a B4XBitmap for resizing and
// rotating.
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (java.lang.Object)(parent.mostCurrent._signpad.getTransparentSignatureBitmap())));
if (true) break;

case 1:
this.state = 6;
// An empty or whitespace-only identification takes the plain path through state 3.
if ((firmar._inputvalue.trim()).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Fitted into 400 x 900 keeping the aspect ratio, then rotated 90 degrees, which gives an image at
// most 900 x 400.
_bmp = _bmp.Resize((int) (400),(int) (900),anywheresoftware.b4a.keywords.Common.True);
_bmp = _bmp.Rotate((int) (90));
 if (true) break;

case 5:
// Draw the signer's identification above the signature
this.state = 6;
_bmp = _bmp.Rotate((int) (90));
_alto = (int) (0);
_ancho = (int) (0);
// At density 2 the canvas is 1800 x 940 px: the text baseline is at (20, 80) with size 48, and the
// signature fills the rect from y 140 to 940 across the full width.
_altotxt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
_alto = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (400));
_ancho = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (900));
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.InitializeMutable(_ancho,_alto+_altotxt);
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize2((android.graphics.Bitmap)(_bmp1.getObject()));
_canvas1.DrawText(mostCurrent.activityBA,firmar._inputvalue,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT,(float) (48),anywheresoftware.b4a.keywords.Common.Colors.Black,BA.getEnumFromString(Paint.Align.class,"LEFT"));
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),_altotxt,_ancho,_alto+_altotxt);
// A null source rect draws the whole bitmap, stretched into the destination rect below the text
// band.
_canvas1.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_destrect.getObject()));
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (java.lang.Object)(_bmp1.getObject())));
// The composed image is fitted into 900 x 400 keeping the aspect ratio, the same bounds as the
// plain path.
_bmp = _bmp.Resize((int) (900),(int) (400),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 6:
this.state = 7;
;
// Written as sign.jpg in internal storage, replacing any earlier file; its size is read back and
// logged.
parent.mostCurrent._signpad.saveBitmapToJPG((android.graphics.Bitmap)(_bmp.getObject()),anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sign.jpg"));
parent.mostCurrent._signpad.Capture(anywheresoftware.b4a.keywords.Common.True);
_longitudfichero = anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sign.jpg");
parent.mostCurrent._codigo._logmessage(mostCurrent.activityBA,BA.NumberToString(_longitudfichero));
if (true) break;

case 7:
// A file this small means nothing was drawn on the pad
this.state = 22;
// Files of 2421 bytes or less skip the upload, clear the pad and show a toast.
if (_longitudfichero>2421) { 
this.state = 9;
}else {
this.state = 21;
}if (true) break;

case 9:
this.state = 10;
_j = new httpjob();
_j._initialize(processBA,"",firmar.getObject());
// Host and path come from starter; token, database name, signature name and the record id selected
// in main are each passed through _codigo._encode.
_stringpost = "https://"+parent.mostCurrent._starter._serverhost+parent.mostCurrent._starter._signatureuploadpath+"?tokenpost="+parent.mostCurrent._codigo._encode(mostCurrent.activityBA,parent.mostCurrent._starter._token)+"&db="+parent.mostCurrent._codigo._encode(mostCurrent.activityBA,parent.mostCurrent._starter._dbname)+"&cadena="+parent.mostCurrent._codigo._encode(mostCurrent.activityBA,_signaturename)+"&id="+parent.mostCurrent._codigo._encode(mostCurrent.activityBA,parent.mostCurrent._main._result_id_from_listview);
// The saved sign.jpg is posted as the request body.
_j._postfile(_stringpost,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sign.jpg");
// The Basic header carries user:password passed through _codigo._encode; the same credentials are
// also set on the job.
_j._getrequest().SetHeader("Authorization","Basic "+parent.mostCurrent._codigo._encode(mostCurrent.activityBA,parent.mostCurrent._starter._apiuser+":"+parent.mostCurrent._starter._authpassword));
_j._username = parent.mostCurrent._starter._apiuser;
_j._password = parent.mostCurrent._starter._authpassword;
_j._getrequest().setTimeout(parent.mostCurrent._starter._timeout);
// Suspends until jobdone fires for this job, then continues at state 23 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 23;
return;
case 23:
this.state = 10;
_j = (httpjob) result[0];
;
if (true) break;

case 10:
this.state = 19;
// Success needs a successful job and a reply body that is not exactly "fail".
if (_j._success && !_j._getstring().equals("fail")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 19;
// On success, edicion's back_firmar is queued with true and the screen closes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(firmar.processBA,(Object)(parent.mostCurrent._edicion.getObject()),"back_firmar",(Object)(anywheresoftware.b4a.keywords.Common.True));
parent.mostCurrent._activity.Finish();
parent.mostCurrent._codigo._setanimationactivity(mostCurrent.activityBA,"noanim","noanim");
 if (true) break;

case 14:
this.state = 15;
// Asks through a two-button dialog whose positive text comes from "REINTENTAR" and cancel text
// from "CANCELAR"; the chosen answer arrives at state 24.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(mostCurrent.activityBA,"No se ha podido guardar correctamente")),BA.ObjectToCharSequence(" "),parent.mostCurrent._tt._translate(mostCurrent.activityBA,"REINTENTAR").toUpperCase(),parent.mostCurrent._tt._translate(mostCurrent.activityBA,"CANCELAR").toUpperCase(),"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),firmar.processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 15;
_result = (Integer) result[0];
;
if (true) break;

case 15:
this.state = 18;
// Only CANCEL reports false and closes; the positive answer falls through to the end with the
// screen still open, so pressing save again retries from the start.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(firmar.processBA,(Object)(parent.mostCurrent._edicion.getObject()),"back_firmar",(Object)(anywheresoftware.b4a.keywords.Common.False));
parent.mostCurrent._activity.Finish();
parent.mostCurrent._codigo._setanimationactivity(mostCurrent.activityBA,"noanim","noanim");
 if (true) break;

case 18:
this.state = 19;
;
 if (true) break;

case 19:
this.state = 22;
;
 if (true) break;

case 21:
this.state = 22;
// The pad is cleared, so the next attempt starts from a blank pad.
parent.mostCurrent._signpad.clear();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(mostCurrent.activityBA,"No se ha firmado en pantalla.")),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 22:
this.state = -1;
;
 if (true) break;

default:
 if (true) break;
}
}

}
}
/**
 * Runs on every create through the globals event, giving each instance fresh wrappers and clearing
 * the identification text.
 */
public static String  _globals() throws Exception{
mostCurrent._signpad = new de.torviro.SignPad();
mostCurrent._btnclear = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnidentificar = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelhint = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._inputtemplate = new com.lorlanix.inputtemplate();
_inputvalue = "";
return "";
}
/**
 * Both events are awaited by WaitFor in the save flow; their values reach the waiting state
 * machine through result[0].
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Runs once per process, which is why _signaturename outlives single activity instances.
 */
public static String  _process_globals() throws Exception{
_signaturename = "";
return "";
}
// Turns the view 270 degrees so it reads sideways
public static String  _rotarvista(anywheresoftware.b4a.objects.B4XViewWrapper _vista) throws Exception{
// A duration of 0 applies the rotation at once.
_vista.SetRotationAnimated((int) (0),(float) (270));
return "";
}
/**
 * The pad's signed event is ignored; saving reads the bitmap from the pad when needed.
 */
public static String  _signaturepad_onsigned(Object _signature) throws Exception{
return "";
}

/**
 * Runs activity_keypress for a key code, either posted to the handler for Back or called directly
 * by onKeyDown.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
	
    public void run() {	 
		   runDirectly(kc);
	}
    public boolean runDirectly(int kc) {
        Boolean res =  (Boolean)processBA.raiseEvent2(firmar.this._activity, false, "activity_keypress", false, kc);
        // A null or true result consumes the key; a false result for Back finishes the activity
        // instead.
        if (res == null || res == true) {
            return true;
        }
        else if (kc == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
		
	}
    
}
/**
 * Posted from the handler and retried every 5 ms while the layout width is 0; it stops if the
 * first layout already ran or no instance is current.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Pins the measured pixel size into the layout params before create runs.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
