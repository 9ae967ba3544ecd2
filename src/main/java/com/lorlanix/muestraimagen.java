/*
 * Shows a single image across the whole screen on a black background, inside an Android activity
 * that the B4A runtime drives through named events. onCreate builds one process-wide BA the first
 * time and installs an empty BALayout. WaitForLayout then polls until that layout has a width, and
 * afterFirstLayout creates the activity BA and its wrapper and raises globals, activity_create and
 * activity_resume. activity_create runs a resumable state machine: it either loads the image from
 * a file path, or downloads it and resumes on the job's jobdone before setting the bitmap. The
 * static mostCurrent marks the live instance, and onPause, afterFirstLayout and ResumeMessage
 * return early for any other instance.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields are shared by every instance in the process. processBA lasts for the whole
 * process, while mostCurrent, afterFirstLayout and isFirst track the instance currently being
 * created or shown.
 */
public class muestraimagen extends AppCompatActivity implements B4AActivity{
	public static muestraimagen mostCurrent;
	/**
	 * Each onCreate sets this to false, and WaitForLayout sets it to true after its one successful
	 * run, so polls still queued afterwards do nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised and is handed to it as the
	 * first-time flag; after that it stays false for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that was paused without finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks processBA paused nor clears
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for activity_keypress and activity_keyup; null means not looked
     * up yet, so each lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // processBA is static, so only the first onCreate in the process builds it and loads this
        // class's subs; later creates reuse it and instead close a leftover instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.muestraimagen");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// An instance left behind by onPause (paused, not finishing) is closed here so only
			// one muestraimagen stays alive; the current instance is never finished by this check.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (muestraimagen).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout, once the layout has been measured,
        // calls setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView below; the platform rejects window
		// features requested after content is added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Drops the reference to any earlier activity BA; afterFirstLayout stores the new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is passed to startFromActivity, and it is posted here with a 5 ms delay only when
        // that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // Runs from WaitForLayout once per create; an instance that a newer onCreate has replaced
        // returns without building anything.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.muestraimagen");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets ViewWrapper's static lastId counter to 0 before globals and activity_create add
        // this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first create only and CREATE hands out this
        // activity's objects; the wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.muestraimagen", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals go first, through main's initializeProcessGlobals. Then _globals creates
        // the ImageView wrapper that activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (muestraimagen) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create has run: if another instance has become current,
		// this one raises no resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (muestraimagen) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and later, so the menu is rebuilt
        // with items added during create; an exception is only printed.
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
		// The list is created on first use and keeps items in call order, duplicates included;
		// onCreateOptionsMenu adds them in that order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 @Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // sub exists; any exception is printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely. With no items, false is
        // returned and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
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
			// The event name is lower-cased with BA.cul, so an item whose eventName is "Mnu"
			// raises "mnu_click" when tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
           
		}
		
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // An item with this id raises activity_actionbarhomeclick and is consumed; any other item goes
    // to the default handler.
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
    // The hook's result is ignored; true is always returned, so the menu is shown.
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
       // Raised only when the sub exists, with hasFocus as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item; each holds the item's lower-cased event name.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is the sender, and returning true marks the click as consumed.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Passed as the target class when the download job is initialized, so the job's events are
     * routed to this activity.
     */
    public static Class<?> getObject() {
		return muestraimagen.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hook runs first. If activity_keypress exists, Back on API 18 and later is posted as
        // a HandleKeyDelayed and consumed at once, while any other key is handled inline. Only
        // when runDirectly returns false does the default handler run.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
    @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result consumes the key; only an explicit false lets the default
			// handler run.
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
        // There is no wrapper before afterFirstLayout has run, so a pause during creation, or a
        // pause of a stale instance, raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (muestraimagen) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (muestraimagen) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing(): true when the activity is closing, for example after
        // Back finished it, and false when it is only being paused.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes any queued ResumeMessage or WaitForLayout for this instance
        // do nothing until onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);

	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any destroy clears previousOne, whichever instance it pointed to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        // Set before the resume is posted, so ResumeMessage can check that this instance is still
        // current when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, through the handler, and skips it if another instance or none
     * is current by then. The weak reference keeps a queued message from holding the activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			muestraimagen current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (muestraimagen) Resume **");
		    // Checked again after logging, just before activity_resume is raised.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// processBA gets the whole result, including the data intent; the hook gets only the two
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	    @Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each permission raises its own activity_permissionresult event: true when its grant
        // result is 0 (PackageManager.PERMISSION_GRANTED), false otherwise.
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
// The image to show: a file path, or a URL that is downloaded (slidershow sets it)
public static String _imagepath = "";
/**
 * Created by _globals on every create, then initialized, sized to the screen and filled in
 * activity_create.
 */
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;

/**
 * Finds main's initializeProcessGlobals by reflection from the package name; any failure is
 * rethrown unchecked and ends afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Raises globals, which runs _globals and gives this instance a fresh view wrapper.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}

/**
 * Starts the sub with no parent in state 0; the call returns when the sub finishes or first waits.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// The image fills the screen, its ratio kept; a URL is downloaded first and a failed download closes the screen.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.lorlanix.muestraimagen parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.lorlanix.muestraimagen parent;
boolean _firsttime;
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state before its work. case 0 either loads a file and ends at
        // -1, or moves to state 1 for a download.
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
mostCurrent._activity.setColor(Common.Colors.Black);
mostCurrent._imageview1.Initialize(mostCurrent.activityBA,"");
((android.widget.ImageView) mostCurrent._imageview1.getObject()).setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imageview1.getObject()),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
// Any path starting with "http", including "https", counts as a URL. Anything else is split for
// LoadBitmap, so "/sdcard/a/b.jpg" loads b.jpg from /sdcard/a.
if (_imagepath.startsWith("http")) {
this.state = 1;
}else {
mostCurrent._imageview1.setBitmap(Common.LoadBitmap(new java.io.File(_imagepath).getParent(),new java.io.File(_imagepath).getName()).getObject());
}
// Leaves the switch, and the loop then runs the state set above: -1 returns, 1 starts the
// download.
if (true) break;

case 1:
this.state = 2;
_j = new httpjob();
_j._initialize(processBA,"",muestraimagen.getObject());
_j._download(_imagepath);
// WaitFor ties this sub to the job's jobdone; resume is called again later in state 2, with the
// job as result[0].
Common.WaitFor("jobdone", processBA, this, _j);
return;

case 2:
this.state = -1;
_j = (httpjob) result[0];
// Success alone is not enough: the data must also decode to an initialized bitmap, otherwise the
// error toast is shown and the activity finishes.
if (_j._success && _j._getbitmap().IsInitialized()) {
mostCurrent._imageview1.setBitmap(_j._getbitmap().getObject());
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Error downloading file: ")+_j._errormessage),true);
mostCurrent._activity.Finish();
}
// The job is released on both outcomes, after its bitmap or error message has been read.
_j._release();
if (true) break;
            }
        }
    }
}
/**
 * The job's result is taken from result[0] in state 2 of the resumable sub, not here.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs through the globals event on each create, so each instance gets a new wrapper.
 */
public static String  _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
_imagepath = "";
return "";
}
/**
 * Raises activity_keypress for one key code; run() lets onKeyDown post it for Back.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
	
    public void run() {	 
		   runDirectly(kc);
	}
    public boolean runDirectly(int kc) {
        Boolean res =  (Boolean)processBA.raiseEvent2(muestraimagen.this._activity, false, "activity_keypress", false, kc);
        // A null or true result consumes the key. A false result finishes the activity on Back
        // and, for any other key, lets onKeyDown use the default handler.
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
 * Re-posts itself every 5 ms until the layout has a width, then fixes the layout size and runs
 * afterFirstLayout once.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        // Stops polling if an earlier run already completed or if no instance is current, for
        // example after onPause cleared mostCurrent.
        if (afterFirstLayout)
            return;
        if (mostCurrent == null)
            return;
        
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
        // Copies the measured pixel size into the layout params, so later layout passes keep this
        // size.
        mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
        mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
        afterFirstLayout = true;
        mostCurrent.afterFirstLayout();
    }
}
}
