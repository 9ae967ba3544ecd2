/*
 * Obtains one image, from the camera when _camerapermissionneeded is set or from a file picker
 * otherwise. It writes the image to foto.jpg in the starter's shared folder and shows it in an
 * xresizeandcrop panel for rotating and cropping. The Android lifecycle methods forward into a
 * process-wide BA, which raises the named subs below (globals, activity_create, keypress, click
 * handlers) by event name. Results go back to the object held in _callbacktarget through a delayed
 * "cropback" call carrying a boolean, after which the activity finishes. Static fields are shared
 * by every instance, and mostCurrent marks the one allowed to handle events.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class cropimage extends  Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; code that runs late compares itself
	 * with this to drop work for an instance that is no longer current.
	 */
	public static cropimage mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised, and passed to it as
	 * the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by later instances, so static state
	 * and sub lookups survive activity recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so the next onCreate can finish it and keep
     * one live instance.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means the sub has not been looked up yet; after the first key event the answer is
     * cached for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Receiver of every "cropback" result call; _process_globals starts it as a plain Object.
 */
public static Object _callbacktarget;
/**
 * Chooses the source in activity_create: true takes a photo after asking for camera permission,
 * false opens the file picker.
 */
public static boolean _camerapermissionneeded;
/**
 * Folder that _btn_ok_click writes the cropped foto.jpg into; activity_create sets it to the
 * shared folder after _globals has reset it to empty.
 */
public static String _directory = "";

public Common __c = null;
public xresizeandcrop _xresizeandcrop1 = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _pnlcroppedimage = null;
public ButtonWrapper _btn_cancel = null;
public ButtonWrapper _btn_ok = null;
public ButtonWrapper _rotizq = null;
public ButtonWrapper _rotder = null;
public filehandler _filehandler = null;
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

public cropimage() {
}
public static Class<?> getObject() {
		return cropimage.class;
	}

@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in a process builds processBA and sets the display scale; later
        // ones instead finish a paused predecessor.
        if (processBA == null) {
		    processBA = new BA(getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.cropimage");
		    processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cropimage).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, which is why the title is removed here.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		// Drops the shared reference to the previous instance's BA; afterFirstLayout stores a new
		// one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here, with a 5 ms delay, only when startFromActivity returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the content view has a nonzero width, then pins its layout params to
	 * the measured height and width and hands over to afterFirstLayout. It stops quietly if layout
	 * already happened or no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was waiting; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.cropimage");
        
        // Kept as a weak reference so the process BA does not hold this activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.cropimage", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then globals (which build the view wrappers), then
        // activity_create, which uses those fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cropimage) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can run code that changes the current instance;
		// resume is raised only for the current one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cropimage) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so the menu is rebuilt from items
        // added during create; failures are only printed.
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
		// The list is created lazily on the first item.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button through reflection only when an
            // activity_actionbarhomeclick sub exists, so onOptionsItemSelected can route
            // android.R.id.home to it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added keeps the menu from being shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, placing the item in the
				        // action bar when it fits.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the item's event name in lower case plus "_click", so "Save"
			// raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
       // Raised only when a matching sub exists, so focus changes cost no event dispatch
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is reported handled at once and the sub runs on a
            // later handler pass; other keys run the sub now and fall through to the platform when
            // it returns false.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and interprets its result; kc carries the key code when the call is
     * posted instead of run now.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result consumes the key; false for back finishes the activity, and
            // false for any other key lets the platform handle it.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Same lazy lookup and caching as onKeyDown, for activity_keyup.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Null or true means handled; false passes the key on to the platform.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised when the pause comes before afterFirstLayout has built _activity, or
        // for an instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event.
		Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised but the activity stays marked running
        // and remains mostCurrent.
        if (!dontPause)
            BA.LogInfo("** Activity (cropimage) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (cropimage) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not finishing stores this instance so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so a destroyed activity is not finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the instance that scheduled it and raises activity_resume only if
     * that instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			cropimage mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cropimage) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// processBA receives the full result including the data intent, while the hook gets only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which creates fresh view and helper wrappers on mostCurrent and
		// clears _directory.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED, so each permission
        // becomes a (name, granted) pair; one activity_permissionresult is raised per entry, which
        // is what the WaitFor in activity_create receives.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Looks up the main class in the app's package by name and calls its
                // process-global setup by reflection; any failure is rethrown unchecked.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Starts the create coroutine, which runs until its first wait; the rest continues when the
 * awaited event arrives.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Runs activity_create as a state machine: resume loops over state, each case sets the next state
 * and breaks, and a WaitFor stores a return state and returns until the event resumes it with the
 * event's arguments in result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * parent is passed as null; parent.mostCurrent below still works because mostCurrent is static, so
 * Java resolves it by the declared type without dereferencing parent.
 */
public ResumableSub_Activity_Create(com.lorlanix.cropimage parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.lorlanix.cropimage parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Setup before choosing a source: the shared folder becomes the output directory and any earlier
// views are removed.
case 0:
this.state = 1;
starter._biometric_bloquear = false;
_directory = starter._fileprovider._sharedfolder;
codigo._logmessage(parent.mostCurrent.activityBA,"cropimage_activity_create");
codigo._applytheme(parent.mostCurrent.activityBA,starter._activitystyle);
codigo._setanimationactivity(parent.mostCurrent.activityBA,"noanim","noanim");
parent.mostCurrent._activity.RemoveAllViews();
if (true) break;

// Picks the camera path (3) or the file picker (11); both end at 12.
case 1:
this.state = 12;
if (_camerapermissionneeded) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

// Requests camera permission and waits; onRequestPermissionsResult raises
// activity_permissionresult, which resumes at 13.
case 3:
this.state = 4;
starter._runtimepermissionshelper.CheckAndRequest(processBA,"android.permission.CAMERA");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
// result holds the permission name and the granted flag from that event.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 9;
// Takes the photo only for a granted CAMERA permission, with the result coming back through
// back_shoot in this class; any other answer shows a translated toast, reports false and finishes.
if (_result && _permission.equals("android.permission.CAMERA")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
starter._cameraintent._takepicture(cropimage.getObject(),"back_shoot",0,"");
if (true) break;

case 8:
this.state = 9;
Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(parent.mostCurrent.activityBA,"Necesita habilitar permiso para poder utilizar la Camara")),true);
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",false);
parent.mostCurrent._activity.Finish();
if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
// The file handler is bound to this activity before pickfile; its "complete" event carries the
// load result and resumes at 14.
parent.mostCurrent._filehandler._initialize(parent.mostCurrent.activityBA,parent.mostCurrent._activity);
Common.WaitFor("complete", processBA, this, parent.mostCurrent._filehandler._pickfile("image/*"));
this.state = 14;
return;
case 14:
this.state = 12;
// The load result goes on to a separate coroutine that copies or downloads the image.
_handleloadresult((com.lorlanix.filehandler._loadresult) result[0]);
if (true) break;

case 12:
// -1 ends the loop at its next pass.
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Handles only the back key: reports false to the callback target, clears the views and finishes,
 * returning true so HandleKeyDelayed does not finish a second time. Other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,KeyCodes.KEYCODE_BACK)) {
case 0:
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",false);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.Finish();
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Camera callback. The picture is accepted only when success is true, what is 0 and the reported
 * file exists; it is reloaded through codigo._loadbitmap, saved to the shared folder as foto.jpg
 * at JPEG quality 80, and shown in the crop layout.
 */
public static String  _back_shoot(Map _results) throws Exception{
Boolean _success = false;
if (_results.GetDefault((Object)("success"),_success).equals(true)) {
switch (BA.switchObjectToInt(_results.GetDefault((Object)("what"),(Object)(-1)),(Object)(0))) {
case 0:
if (Common.File.Exists(BA.ObjectToString(_results.Get((Object)("dirname"))),BA.ObjectToString(_results.Get((Object)("filename"))))) { 
codigo._logmessage(mostCurrent.activityBA,"sube foto");
CanvasWrapper.BitmapWrapper _camerapic = new CanvasWrapper.BitmapWrapper();
_camerapic.Initialize3(codigo._loadbitmap(mostCurrent.activityBA,BA.ObjectToString(_results.Get((Object)("dirname"))),BA.ObjectToString(_results.Get((Object)("filename"))),true).getObject());
codigo._savebitmaptofile(mostCurrent.activityBA,_camerapic,starter._fileprovider._sharedfolder,"foto.jpg",80);
_loadcroplayout();
return "";
 }
break;
}
 }
// Any other case reaches this point with _success still false, so the callback receives false and
// the activity finishes.
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",_success);
mostCurrent._activity.Finish();
return "";
}
public static String  _btn_cancel_click() throws Exception{
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",false);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.Finish();
return "";
}
/**
 * Saves the current crop as foto.jpg in _directory at JPEG quality 90, then reports whether that
 * file exists, so the callback gets true only if a file was written.
 */
public static String  _btn_ok_click() throws Exception{
File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
_out = Common.File.OpenOutput(_directory,"foto.jpg",false);
mostCurrent._xresizeandcrop1._getcroppedbitmap().WriteToStream(_out.getObject(),90,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",Common.File.Exists(_directory,"foto.jpg"));
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.Finish();
return "";
}
public static void  _complete(com.lorlanix.filehandler._loadresult _result) throws Exception{
}
/**
 * Runs before activity_create in afterFirstLayout, so the empty _directory set here is replaced
 * when activity_create assigns the shared folder.
 */
public static String  _globals() throws Exception{
mostCurrent._xresizeandcrop1 = new com.lorlanix.xresizeandcrop();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._pnlcroppedimage = new B4XViewWrapper();
mostCurrent._btn_cancel = new ButtonWrapper();
mostCurrent._btn_ok = new ButtonWrapper();
mostCurrent._rotizq = new ButtonWrapper();
mostCurrent._rotder = new ButtonWrapper();
_directory = "";
mostCurrent._filehandler = new com.lorlanix.filehandler();
return "";
}
public static void  _handleloadresult(com.lorlanix.filehandler._loadresult _result) throws Exception{
// Starts the copy coroutine; like _activity_create it returns at its first wait.
ResumableSub_HandleLoadResult rsub = new ResumableSub_HandleLoadResult(null,_result);
rsub.resume(processBA, null);
}
// Copies the picked image into the shared folder as foto.jpg (downloading it when it is a URL) and opens the crop layout.
public static class ResumableSub_HandleLoadResult extends BA.ResumableSub {
/**
 * parent is null here too; its mostCurrent uses resolve statically.
 */
public ResumableSub_HandleLoadResult(com.lorlanix.cropimage parent,com.lorlanix.filehandler._loadresult _result) {
this.parent = parent;
this._result = _result;
}
com.lorlanix.cropimage parent;
com.lorlanix.filehandler._loadresult _result;
String _normalizedfile = "";
httpjob _job = null;
CanvasWrapper.BitmapWrapper _getbmp = null;
File.OutputStreamWrapper _out = null;

/**
 * An exception jumps to catchState when that is nonzero: 31 inside the bitmap-writing block, 46
 * for the rest of the successful-load branch.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 48;
// A failed load skips straight to 48, which reports false and finishes.
if (_result.Success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 47;
this.catchState = 46;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 46;
if (true) break;

case 7:
this.state = 12;
// Any old foto.jpg is deleted first, so the existence checks below only see a file written in this
// run.
if (Common.File.Exists(starter._fileprovider._sharedfolder,"foto.jpg")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
Common.File.Delete(starter._fileprovider._sharedfolder,"foto.jpg");
if (true) break;

case 12:
this.state = 13;
codigo._logmessage(parent.mostCurrent.activityBA,"CCresult success: TRUE dir:"+_result.Dir+" filename:"+_result.FileName);
// _uritopath gives a file path for a content URI, the string unchanged for a path starting with
// "/", or "" when the lookup fails.
_normalizedfile = _uritopath(_result.FileName);
if (true) break;

case 13:
this.state = 44;
if (_normalizedfile.contains("http")) { 
this.state = 15;
}else {
this.state = 35;
}if (true) break;

case 15:
this.state = 16;
// The job targets this class and uses the shared timeout; WaitFor on "jobdone" resumes at 49 with
// the finished job.
_job = new httpjob();
_job._initialize(processBA,"",getObject());
_job._download(_normalizedfile);
_job._getrequest().setTimeout(starter._timeout);
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 49;
return;
case 49:
this.state = 16;
_job = (httpjob) result[0];
if (true) break;

case 16:
this.state = 33;
// A failed download goes to 33, which reports false and finishes.
if (_job._success) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 32;
this.catchState = 31;
this.state = 21;
if (true) break;

case 21:
this.state = 22;
this.catchState = 31;
if (true) break;

case 22:
this.state = 29;
// The bitmap is written only when codigo._isvalidjob returns false for the response and the job's
// bitmap is initialized; otherwise the flow reaches 33.
if (Common.Not(codigo._isvalidjob(parent.mostCurrent.activityBA,_job._getresponse())) && _job._getbitmap().IsInitialized()) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_getbmp = new CanvasWrapper.BitmapWrapper();
_getbmp = _job._getbitmap();
_out = new File.OutputStreamWrapper();
_out = Common.File.OpenOutput(starter._fileprovider._sharedfolder,"foto.jpg",false);
// Re-encodes the downloaded bitmap as JPEG at quality 90 into foto.jpg.
_getbmp.WriteToStream(_out.getObject(),90,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
if (true) break;

case 25:
this.state = 28;
if (Common.File.Exists(starter._fileprovider._sharedfolder,"foto.jpg")) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// Showing the crop layout ends the coroutine without a callback; the result is sent later by the
// OK or cancel button.
_loadcroplayout();
return;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 32;
if (true) break;

// Errors while reading or writing the bitmap are logged, then the flow reaches 33 and reports
// false.
case 31:
this.state = 32;
this.catchState = 46;
codigo._logmessage(parent.mostCurrent.activityBA,"CropImage_ccResult: Error job.GetBitmap");
codigo._logmessage(parent.mostCurrent.activityBA,BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)));
if (true) break;

case 32:
this.state = 33;
this.catchState = 46;
if (true) break;

case 33:
this.state = 44;
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",false);
parent.mostCurrent._activity.Finish();
return;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 43;
// Copies from the picker's Dir and FileName first and, only if that returns false, from the
// normalized path with an empty folder; || stops at the first success.
if (codigo._copyfile(parent.mostCurrent.activityBA,_result.Dir,_result.FileName,starter._fileprovider._sharedfolder,"foto.jpg") || codigo._copyfile(parent.mostCurrent.activityBA,"",_normalizedfile,starter._fileprovider._sharedfolder,"foto.jpg")) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (Common.File.Exists(starter._fileprovider._sharedfolder,"foto.jpg")) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
// As on the download path, a copied file opens the crop layout and the coroutine ends.
_loadcroplayout();
return;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 47;
if (true) break;

// Other exceptions in the successful-load branch are logged; catchState is cleared so any later
// failure is rethrown.
case 46:
this.state = 47;
this.catchState = 0;
codigo._logmessage(parent.mostCurrent.activityBA,BA.ObjectToString(Common.LastException(parent.mostCurrent.activityBA)));
if (true) break;

case 47:
this.state = 48;
this.catchState = 0;
if (true) break;

// Reached after a failed load, a failed copy or a logged exception: reports false and finishes.
case 48:
this.state = -1;
Common.CallSubDelayed2(processBA,_callbacktarget,"cropback",false);
parent.mostCurrent._activity.Finish();
if (true) break;

            }
        }
        catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates; otherwise it
            // is stored for LastException and the loop resumes at the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _loadcroplayout() throws Exception{
// Loads the "cropimage" layout, raises the four buttons above their sibling views, styles each
// with a translated upper-case label and an icon from starter, then gives the crop helper the
// saved image and its panel.
mostCurrent._activity.LoadLayout("cropimage",mostCurrent.activityBA);
mostCurrent._btn_cancel.BringToFront();
mostCurrent._btn_ok.BringToFront();
mostCurrent._rotizq.BringToFront();
mostCurrent._rotder.BringToFront();
codigo._stylebutton(mostCurrent.activityBA,mostCurrent._btn_cancel,tt._translate(mostCurrent.activityBA,"Cancelar").toUpperCase(),10,(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),(Bitmap) Common.Null),1,starter._buttoncolor,true,codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(starter._material_clear),Common.Colors.White,false).getObject());
codigo._stylebutton(mostCurrent.activityBA,mostCurrent._rotizq,tt._translate(mostCurrent.activityBA,"Izquierda").toUpperCase(),10,(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),(Bitmap) Common.Null),1,starter._buttoncolor,true,codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(starter._material_rotateleft),Common.Colors.White,false).getObject());
codigo._stylebutton(mostCurrent.activityBA,mostCurrent._rotder,tt._translate(mostCurrent.activityBA,"Derecha").toUpperCase(),10,(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),(Bitmap) Common.Null),1,starter._buttoncolor,true,codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(starter._material_rotateright),Common.Colors.White,false).getObject());
codigo._stylebutton(mostCurrent.activityBA,mostCurrent._btn_ok,tt._translate(mostCurrent.activityBA,"Aceptar").toUpperCase(),10,(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),(Bitmap) Common.Null),1,starter._buttoncolor,true,codigo._buildicon(mostCurrent.activityBA,BA.ObjectToString(starter._material_done),Common.Colors.White,false).getObject());
// Reads foto.jpg from the shared folder, so every caller writes that file before coming here.
mostCurrent._xresizeandcrop1._setbitmap(B4XViewWrapper.XUI.LoadBitmap(starter._fileprovider._sharedfolder,"foto.jpg"));
mostCurrent._xresizeandcrop1._setpanel(mostCurrent._pnlcroppedimage);
mostCurrent._xresizeandcrop1._setmode("None");
return "";
}
public static String  _process_globals() throws Exception{
// Process-wide defaults: a plain Object as callback target and the file-picker path.
_callbacktarget = new Object();
_camerapermissionneeded = false;
return "";
}
public static String  _rotder_click() throws Exception{
// Turns the image by 90; the left button below uses -90.
mostCurrent._xresizeandcrop1._rotate(90);
return "";
}
public static String  _rotizq_click() throws Exception{
mostCurrent._xresizeandcrop1._rotate(-90);
return "";
}
// Resolves a content URI to a file path through the "_data" column; plain paths are returned as they are.
public static String  _uritopath(String _uristring) throws Exception{
String _column = "";
String[] _selectionargs = null;
String _selection = "";
SQL.CursorWrapper _c = null;
ContentResolverWrapper.UriWrapper _stringuri = null;
ContentResolverWrapper _cr = null;
codigo._logmessage(mostCurrent.activityBA,">>> uristring:"+_uristring);
try {
// A string starting with "/" is already a path and is returned unchanged.
if (_uristring.startsWith("/")) { 
return _uristring;
 }
_c = new SQL.CursorWrapper();
_stringuri = new ContentResolverWrapper.UriWrapper();
_column = "_data";
_cr = new ContentResolverWrapper();
_cr.Initialize("");
// A media documents URI carries the row id after the encoded colon "%3A";
// ".../document/image%3A42" yields "42", which is looked up as _id in the external images table.
if (_uristring.startsWith("content://com.android.providers.media.documents")) { 
_uristring = _uristring.substring(_uristring.indexOf("%3A")+3);
_stringuri.Parse("content://media/external/images/media");
_selection = "_id = ?";
_selectionargs = new String[]{_uristring};
_c = _cr.Query(_stringuri,new String[]{_column},_selection,_selectionargs,"");
 }else {
_stringuri.Parse(_uristring);
// Any other URI is queried directly for the same column with no selection.
_c = _cr.Query(_stringuri,new String[]{_column},_selection,(String[]) Common.Null,"");
 }
// The first row's _data value is returned, and the finally block closes the cursor even if reading
// fails.
if (_c.IsInitialized()) { 
try {
_c.setPosition(0);
_uristring = _c.GetString(_column);
} finally {
_c.Close();
}
return _uristring;
 }
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
codigo._logmessage(mostCurrent.activityBA,BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 }
// An uninitialized cursor or a caught exception gives "", which the caller treats as a non-http
// path.
return "";
}
}
