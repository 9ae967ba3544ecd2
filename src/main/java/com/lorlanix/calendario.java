/*
 * Runs an Android activity through the B4A runtime: each lifecycle, key, menu and permission
 * callback is forwarded as a named event or hook through the process-wide processBA. When the
 * first layout has a real size, activity_create builds a toolbar, a 300dip calendar panel and a
 * list panel below it. It then runs one mysqlphp query picked by the static _currentmode and
 * filtered by _client_id, and groups the rows into _items by day. Only after that does it create
 * the month view, so its dot lookups (_getappointmentsbydate) and date selection
 * (_calendarview_selecteddatechanged) read an already filled map. The static mode, client id and
 * name are read at create time, so they must be set before the activity starts.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACToolbarDarkWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// The calendar of one mode (agenda entries, invoice due dates, purchase due dates) for a client, or
// for all when _client_id is "0": the month view with a dot on each day that has items, and the
// items of the day chosen.
public class calendario extends AppCompatActivity implements B4AActivity{
	/**
	 * Instance in front; set in onCreate and onResume, cleared in onPause unless dontPause. The
	 * static subs reach every view and _items through it.
	 */
	public static calendario mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout once the layout has a nonzero width, so the
	 * create event runs only once per instance and only with measured sizes.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed to it as
	 * FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and kept across instances; every event and hook
	 * goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance paused without finishing; a later onCreate finishes it so at
     * most one such instance stays.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers of subExists for activity_keypress and activity_keyup; null until the first
     * key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
/**
 * Picks the query and the toolbar title. "Vencimiento Facturas", "Vencimiento Compras" or any
 * other value for the agenda.
 */
public static String _currentmode = "";
/**
 * Bound to both query placeholders; "0" makes the (?='0' or ...) test true for every row.
 */
public static String _client_id = "";
public static String _client_name = "";
/**
 * Height of the toolbar in pixels, 50dip; the two panels are placed below it.
 */
public static int _toolbarheight;
public ACToolbarDarkWrapper _toolbar = null;
public PanelWrapper _pnlcalendario = null;
public PanelWrapper _pnlitems = null;
public asscheduler_calendarviewmonth _calendarview = null;
public customlistview _clvitems = null;
/**
 * Key "yyyy-MM-dd" to a List of the texts of that day in query order; filled once per create and
 * the only source for the dots and the day list.
 */
public Map _items = null;

/**
 * Calls main's initializeProcessGlobals by reflection; any failure is rethrown unchecked.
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
        // Set first so WaitForLayout and the static subs find this instance.
        mostCurrent = this;
        // First instance of the process: build processBA, load its subs and set the device scale
        // once.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.calendario");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			// An older paused instance still alive is finished so it cannot receive events meant
			// for this one.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (calendario).");
				p.finish();
			}
        }
        // Stays paused until afterFirstLayout has raised activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the previous instance's BA; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // Another instance became current while this one waited for layout; it must not build its
        // views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.calendario");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.calendario", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then _globals, must run before activity_create because create uses the
        // wrappers that _globals makes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (calendario) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current while it ran; resume is
		// then skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (calendario) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Invoked by reflection so a failure is only printed.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; onCreateOptionsMenu turns them into menu entries.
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
		// A hook returning true replaces the menu building below.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// A click raises the lower-cased event name plus "_click".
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
		return calendario.class;
	}
	private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		// Order: the hook first, then activity_keypress if such a sub exists, otherwise the
		// default handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is posted and consumed at once; the event and any finish()
			// run after the key callback returns.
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
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// Null or True means the sub consumed the key. False on Back finishes the activity,
			// and any other key falls through to the system.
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
			// Null or True consumes the key; False lets the default onKeyUp run.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later reads of getIntent see it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause before afterFirstLayout has made _activity, or for an instance no
        // longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (calendario) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (calendario) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that will come back is remembered; onCreate of the next one finishes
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, after onResume has returned.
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
		@Override
		public void run() { 
			calendario current = mostCurrent;
			// The message is dropped if another instance became current, or none did, since it was
			// posted.
			if (current == null || current != activity.get())
				return;
		    processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (calendario) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
		protected void onActivityResult(int requestCode, int resultCode,
		      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // Granted when the result is 0, PackageManager.PERMISSION_GRANTED; one event per
            // permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Polls every 5 ms until the layout has a width, then fixes its LayoutParams to the measured
     * size and runs afterFirstLayout once.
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
 * New wrappers, not yet initialized, for the current instance; activity_create initializes them.
 */
public static String _globals() throws Exception{
mostCurrent._toolbar = new ACToolbarDarkWrapper();
mostCurrent._pnlcalendario = new PanelWrapper();
mostCurrent._pnlitems = new PanelWrapper();
mostCurrent._calendarview = new asscheduler_calendarviewmonth();
mostCurrent._clvitems = new customlistview();
mostCurrent._items = new Map();
_toolbarheight = 0;
return "";
}
public static void _activity_create(boolean _firsttime) throws Exception{
// Runs the sub until its first WaitFor and returns; the rest continues when query_finish arrives.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine: 0 builds the views and starts the query, 10 takes the answer, 1 checks it, 2
 * fills _items, 3 creates the month view, and -1 ends.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(calendario parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
calendario parent;
boolean _firsttime;
String _sql = "";
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
List _q1 = null;
Map _row = null;
String _fecha = "";
List _dia = null;
LabelWrapper _lbl = null;
Map _props = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_toolbarheight = Common.DipToCurrent(50);
mostCurrent._toolbar.Initialize(mostCurrent.activityBA,"toolbar");
mostCurrent._activity.AddView(mostCurrent._toolbar.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),_toolbarheight);
mostCurrent._toolbar.SetAsActionBar(mostCurrent.activityBA);
mostCurrent._toolbar.InitMenuListener();
mostCurrent._toolbar.setTitle(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,_currentmode)));
mostCurrent._toolbar.setSubTitle(BA.ObjectToCharSequence(_client_name));
mostCurrent._toolbar.setNavigationIconDrawable(codigo._getnavigationicon(mostCurrent.activityBA,true,_toolbarheight).getObject());
mostCurrent._pnlcalendario.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._pnlcalendario.getObject(),0,_toolbarheight,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(300));
mostCurrent._pnlitems.Initialize(mostCurrent.activityBA,"");
// Items panel gets the rest of the height. With a 1600 px screen at density 2: toolbar 100,
// calendar from 100 to 700, items from 700 with height 1600-100-600 = 900.
mostCurrent._activity.AddView(mostCurrent._pnlitems.getObject(),0,_toolbarheight+Common.DipToCurrent(300),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_toolbarheight-Common.DipToCurrent(300));
// Empty label and properties for the list's designer call; the label is reused for the month view.
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_props = new Map();
_props.Initialize();
mostCurrent._clvitems._initialize(mostCurrent.activityBA,calendario.getObject(),"clvitems");
mostCurrent._clvitems._designercreateview(mostCurrent._pnlitems.getObject(),_lbl,_props);
mostCurrent._clvitems._defaulttextcolor = Colors.Black;
mostCurrent._clvitems._defaulttextbackgroundcolor = Colors.White;
mostCurrent._items.Initialize();
// each mode's items as (fecha yyyy-MM-dd, texto), for the client or for all when it is "0"
switch (BA.switchObjectToInt(_currentmode,"Vencimiento Facturas","Vencimiento Compras")) {
case 0: {
// Only invoices with a due date and a balance above 0; text is number, client and balance.
_sql = "select date_format(i.invoice_date_due,'%Y-%m-%d') as fecha, concat(i.invoice_number,' ',ifnull(c.client_name,''),' ',a.invoice_balance) as texto from fi_invoices i join fi_invoice_amounts a on a.invoice_id=i.invoice_id left join fi_clients c on c.client_id=i.client_id where i.invoice_date_due is not null and a.invoice_balance>0 and (?='0' or i.client_id=?) order by i.invoice_date_due";
 break; }
case 1: {
// Purchases with a pending balance; the client id is compared with proveedor_id.
_sql = "select date_format(o.compra_date_due,'%Y-%m-%d') as fecha, concat(o.compra_number,' ',ifnull(p.client_name,''),' ',a.compra_balance) as texto from fi_compras o join fi_compra_amounts a on a.compra_id=o.compra_id left join fi_proveedores p on p.proveedor_id=o.proveedor_id where o.compra_date_due is not null and a.compra_balance>0 and (?='0' or o.proveedor_id=?) order by o.compra_date_due";
 break; }
default: {
// Every agenda entry; the text starts with its time as HH:mm.
_sql = "select date_format(g.agenda_date,'%Y-%m-%d') as fecha, concat(date_format(g.agenda_date,'%H:%i'),' ',g.agenda_text,' ',ifnull(c.client_name,'')) as texto from fi_agenda g left join fi_clients c on c.client_id=g.client_id where (?='0' or g.client_id=?) order by g.agenda_date";
 break; }
}
_mysqlphp1 = new mysqlphp();
_mysqlphp1._initialize(mostCurrent.activityBA,calendario.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(BALayout) Common.Null),new String[]{_sql},starter._dbname,false);
// Both placeholders get the same id, in order.
_mysqlphp1._parameters = new String[]{_client_id,_client_id};
_mysqlphp1._query();
// Resumes in state 10 with result[0] as success and result[1] as the root list.
Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
this.state = 10;
return;

case 10:
this.state = 1;
_success = (Boolean) result[0];
_root = (List) result[1];
continue;

case 1:
this.state = 3;
// A failed, empty or uninitialized answer shows the connection error but still goes to state 3, so
// the month view is built with no dots.
if (_success && _root.IsInitialized() && _root.getSize()>0) {
this.state = 2;
continue;
}
codigo._mensaje_error_conexion(mostCurrent.activityBA,true);
continue;

case 2:
this.state = 3;
// The rows are the list under "q1" in the first map of the answer.
_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((java.util.Map) _root.Get(0)).get("q1"));
for (_i = 0; _i < _q1.getSize(); _i++) {
_row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _q1.Get(_i));
_fecha = BA.ObjectToString(_row.GetDefault("fecha",""));
// Rows with an empty fecha are skipped and get no day.
if (_fecha.equals("")) {
continue;}
_dia = new List();
if (mostCurrent._items.ContainsKey(_fecha)) {
// Wraps the list already stored, so Add below extends the map entry in place. Two rows with one
// fecha and texts A, B give one entry [A, B].
_dia = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) mostCurrent._items.Get(_fecha));
}else {
_dia.Initialize();
// The new list object is stored before Add, so the row added next lands in the map.
mostCurrent._items.Put(_fecha,_dia.getObject());
}
_dia.Add(_row.Get("texto"));
}
continue;

case 3:
this.state = -1;
// the month view asks calendario (GetAppointmentsByDate) for each day's dots
asschedulerinternshared._apimodulename = "calendario";
mostCurrent._calendarview._initialize(mostCurrent.activityBA,calendario.getObject(),"calendarview");
_props = new Map();
_props.Initialize();
_props.Put("HeaderColor",Colors.RGB(32,33,37));
_props.Put("BodyColor",Colors.RGB(32,33,37));
_props.Put("CurrentDateColor",Colors.RGB(45,136,121));
_props.Put("SelectedDateColor",Colors.RGB(73,98,164));
_props.Put("FirstDayOfWeek","Monday");
// Created only after _items is filled, so the dots asked for on creation already see the data.
mostCurrent._calendarview._designercreateview(mostCurrent._pnlcalendario.getObject(),_lbl,_props);
continue;
            }
        }
    }
}
// "yyyy-MM-dd" of the day, as the items are kept
public static String _diadefecha(long _fecha) throws Exception{
// Month and day padded to two digits (month 3 gives "03") to match date_format's %m and %d; the
// year is not padded.
return BA.NumberToString(DateTime.GetYear(_fecha))+"-"+Common.NumberFormat2(DateTime.GetMonth(_fecha),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_fecha),2,0,0,false);
}
public static List _itemsdeldia(long _fecha) throws Exception{
// Returns the stored list itself when the day has items, otherwise a new empty one, also when
// _items was never initialized.
List _dia = new List();
if (mostCurrent._items.IsInitialized() && mostCurrent._items.ContainsKey(_diadefecha(_fecha))) {
_dia = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) mostCurrent._items.Get(_diadefecha(_fecha)));
}else {
_dia.Initialize();
}
return _dia;
}
// one dot per item of the day
public static List _getappointmentsbydate(long _fecha) throws Exception{
List _citas = new List();
asschedulerutils._asscheduler_appointment _cita = null;
int _i = 0;
_citas.Initialize();
// The dots carry only a colour; texts are not passed to the month view.
for (_i = 0; _i < _itemsdeldia(_fecha).getSize(); _i++) {
_cita = new asschedulerutils._asscheduler_appointment();
_cita.Initialize();
_cita.Color = Colors.RGB(255,152,0);
_citas.Add((Object)(_cita));
}
return _citas;
}
public static String _calendarview_selecteddatechanged(long _fecha) throws Exception{
List _dia = _itemsdeldia(_fecha);
int _i = 0;
// The day list is cleared first so it shows only the chosen day; each text is both the shown item
// and its value.
mostCurrent._clvitems._clear();
for (_i = 0; _i < _dia.getSize(); _i++) {
mostCurrent._clvitems._addtextitem(_dia.Get(_i),_dia.Get(_i));
}
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
// Back finishes here. Returning False also makes HandleKeyDelayed.runDirectly call finish() for
// Back, and lets other keys take their default handling.
if (_keycode==KeyCodes.KEYCODE_BACK) {
mostCurrent._activity.Finish();
 }
return false;
}
public static String _toolbar_navigationitemclick() throws Exception{
// The toolbar's back arrow closes the activity.
mostCurrent._activity.Finish();
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
return "";
}
}
