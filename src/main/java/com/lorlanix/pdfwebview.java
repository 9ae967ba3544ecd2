/*
 * Runs one Android screen and forwards each lifecycle, menu, key and permission callback to event
 * subs, dispatched by name through the shared processBA; the static underscore methods at the end
 * are those subs. onCreate builds the process-wide BA once, shows an empty BALayout, and polls
 * with WaitForLayout until that layout has a width. afterFirstLayout then builds the per-screen
 * BA, runs the globals, raises activity_create and then activity_resume. The static report and
 * client strings are read by activity_create and by the toolbar click handler, so they must be set
 * before the screen starts. mostCurrent marks the live instance, and any instance that is no
 * longer mostCurrent skips its layout, pause and resume work.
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
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The report screen that the record menu starts: the toolbar shows _title, the WebView loads the
 * report page _viewurl, and the menu downloads the report's PDF (_pdfurl) through downloadservice to
 * share it or e-mail it to the client (_client_email).
 */
public class pdfwebview extends AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; WaitForLayout
	 * and ResumeMessage act only on this instance.
	 */
	public static pdfwebview mostCurrent;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout, so that polling stops once the
	 * first measured layout has been handled.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised in this process, and is passed to
	 * that event as its first-time flag.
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
     * Holds an instance that paused without finishing; a later onCreate finishes it if it is a
     * different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means the sub has not been looked up yet; after the first key event the answer is
     * cached for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Static so values set before the screen starts are still there when activity_create runs; an
 * empty _client_email hides the Email menu item.
 */
public static String _viewurl = "";
public static String _pdfurl = "";
public static String _title = "";
public static String _clientid = "";
public static String _client_name = "";
public static String _client_address_1 = "";
public static String _client_zip = "";
public static String _client_city = "";
public static String _client_state = "";
public static String _client_nif = "";
public static String _client_email = "";
/**
 * Set to 50 dip in pixels by activity_create; the WebView is placed just below this height.
 */
public static int _toolbarheight;
public WebViewWrapper _webview1 = null;
public ACToolbarDarkWrapper _toolbar = null;

/**
 * Calls the static method of the same name on the package's main class through reflection; any
 * failure is rethrown unchecked and stops creation.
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
        // Only the first creation in the process builds processBA, loads its subs and records the
        // display density; every later creation reuses them.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.pdfwebview");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (pdfwebview).");
				p.finish();
			}
        }
        // The screen counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the reference to the old screen's BA, so nothing uses it before afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted from here only when startFromActivity returns true; wl is
        // handed to that call in both cases.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Runs once the root layout has a size. It builds the per-screen BA and wrapper, then raises
	 * globals, create and resume in that order, and returns early if a newer instance has become
	 * mostCurrent.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.pdfwebview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.pdfwebview", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the toolbar and
        // WebView wrappers that _activity_create initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (pdfwebview) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again after activity_create; if another instance became mostCurrent in the
		// meantime, this one skips the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pdfwebview) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the options menu is rebuilt after activity_create has added
        // its items.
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
		// A hook that returns true takes over the whole menu, and the stored items are not added.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items flagged
				        // addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased, so a click raises "<name>_click" with the item's title
			// as the sender.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
		return pdfwebview.class;
	}
	/**
	 * Returns true when the key is consumed. When an activity_keypress sub exists, Back on SDK 18
	 * or later is posted to run later and is reported as consumed at once; every other key runs
	 * straight away.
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
		 * A null or true result from the sub means the key is consumed. False for Back finishes
		 * the screen and still returns true. False for any other key returns false, so onKeyDown
		 * passes it to the superclass.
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
			// Same rule as key press: null or true consumes the key, and false falls through to
			// the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has run finds _activity still null and does
        // nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (pdfwebview) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (pdfwebview) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // When dontPause is set, the pause event is still raised, but mostCurrent and the paused
        // flag are left unchanged.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a screen that is not finishing is remembered, so a new onCreate can finish it.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent); 
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
       /**
        * Raises activity_resume after onResume has returned. The event is dropped if pause cleared
        * mostCurrent or another instance replaced it before the message ran.
        */
       private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) { 
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() { 
			pdfwebview current = mostCurrent;
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (pdfwebview) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      Intent data) {
		// Passes the result to processBA first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so each event carries the permission name and a
        // granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Re-posts itself every 5 ms while the root layout's width is still 0. It then sets the flag
     * before calling afterFirstLayout, so any copy of the poll still queued returns at once.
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
            // Pins the root's layout params to the measured size before afterFirstLayout adds any
            // views.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }



/**
 * Builds new, uninitialized wrappers for each creation; _activity_create initializes them under
 * the event prefixes "toolbar" and "WebView1".
 */
public static String _globals() throws Exception{
mostCurrent._webview1 = new WebViewWrapper();
mostCurrent._toolbar = new ACToolbarDarkWrapper();
_toolbarheight = 0;
return "";
}
public static String _process_globals() throws Exception{
return "";
}
/**
 * Places the toolbar at the top, full width and _toolbarheight tall, and gives the WebView the
 * rest of the height. For example, at density 2 the toolbar is 100 px, so with a 1920 px screen
 * height the WebView is 1820 px tall.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
ACMenuItemWrapper _menuitem = null;
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"toolbar");
_toolbarheight = Common.DipToCurrent(50);
mostCurrent._activity.AddView(mostCurrent._toolbar.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_toolbarheight);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(_title));
mostCurrent._toolbar.setTitleTextColor(starter._titlecolor);
mostCurrent._toolbar.setColor(starter._primarycolor);
mostCurrent._toolbar.setNavigationIconDrawable(codigo._getnavigationicon(mostCurrent.activityBA,true,_toolbarheight).getObject());
// 1 shares the report's PDF; 2 e-mails it, offered only when the client has an address.
_menuitem = mostCurrent._toolbar.getMenu().Add(1,1,BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Compartir PDF")),(Bitmap) Common.Null);
_menuitem.setShowAsAction(starter._show_as_action_with_text);
if (!_client_email.equals("")) {
_menuitem = mostCurrent._toolbar.getMenu().Add(2,2,BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Email")),(Bitmap) Common.Null);
_menuitem.setShowAsAction(starter._show_as_action_with_text);
}
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"WebView1");
mostCurrent._activity.AddView(mostCurrent._webview1.getObject(),0,_toolbarheight,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_toolbarheight);
mostCurrent._webview1.setZoomEnabled(true);
// The page is loaded from _viewurl as it stands; the code applies no check to it.
mostCurrent._webview1.LoadUrl(_viewurl);
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Copies the report fields into downloadservice's static fields and then starts that service, so
 * the fields are set before it runs. The file name replaces each space in the title with an
 * underscore, so "Factura 12" becomes "Factura_12.pdf". Item id 2 sets the action to the client's
 * e-mail address, and any other id sets it to "compartir".
 */
public static String _toolbar_menuitemclick(ACMenuItemWrapper _item) throws Exception{
downloadservice.downloadUrl = _pdfurl;
downloadservice.fileName = _title.replace(" ","_")+".pdf";
downloadservice.fileTitle = _title;
downloadservice.recipient = "";
if (_item.getId()==2) {
downloadservice.action = _client_email;
}else {
downloadservice.action = "compartir";
}
Common.StartService(processBA,(Object)(downloadservice.getObject()));
return "";
}
/**
 * Closing the screen through the navigation icon also runs onPause with isFinishing true, so this
 * instance is not kept as previousOne.
 */
public static String _toolbar_navigationitemclick() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
