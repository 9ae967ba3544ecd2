/*
 * Runs an Android screen through a BA runtime object. onCreate builds processBA once per process
 * and waits until the layout has a width; then afterFirstLayout creates the per-screen BA, runs
 * the globals and raises activity_create and activity_resume. Those raises reach the static
 * underscore methods. activity_create lays out a title, a scrolling panel with one labelled box
 * per column and two buttons, then starts the record load. Loading and saving are resumable state
 * machines that stop at the query_finish wait on mysqlphp and continue in resume with its result.
 * The static fields are shared by every instance; _tablename and _selectedclientid are read in
 * activity_create, so they need their values before the screen starts.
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Edits a client, supplier or article (started by bottomsheetmenu with _selectedclientid and
 * _tablename): loads the record from the server, shows its fields in edit boxes and saves the
 * changed ones with one UPDATE.
 */
public class edit extends  AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the static
	 * handlers reach views through it, so they fail if they run while it is null.
	 */
	public static edit mostCurrent;
	/**
	 * Stays true until the first activity_create of this process has been raised; it is passed to
	 * that handler as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide and created only when null, so it outlives each screen instance and keeps the
	 * loaded handler table.
	 */
	public static BA processBA;
	/**
	 * Keeps WaitForLayout from running setup twice for the same onCreate.
	 */
	static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the screen marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Null until afterFirstLayout; onResume uses that null to tell a first start from a real
     * resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so the last instance that paused without finishing is not kept alive; a later onCreate
     * finishes it if it still exists.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.edit");
            processBA.loadHtSubs(this.getClass());
            // The display density scales every dip value that BALayout later converts.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // An older copy left behind a new one is closed so that only one instance of this
            // screen stays open.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (edit).");
                p.finish();
            }
        }
        // The screen counts as paused until afterFirstLayout calls setActivityPaused(false).
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The previous screen's BA is dropped; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the new WaitForLayout can run setup for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when the starter helper returns true; otherwise the helper
        // is handed wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the layout has been measured, pins the layout params to that size and
     * runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the check is posted
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Fixing the params to the measured size keeps percentage-based positions from
            // changing on a later relayout.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited; the stale one does no
        // setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.edit");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids start again from 0 for the views this screen creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.edit", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before screen globals, and those run before activity_create, because
        // _globals creates the wrappers that activity_create initializes.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (edit) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If another instance became current during activity_create, this one raises no resume.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (edit) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Rebuilds the options menu so items added during create appear; a failure is only
                // printed.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Null means not checked yet; the first key event looks up the handler once and caches the
     * answer.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;

/**
 * Bound as the only parameter of the SELECT and as the last parameter of the UPDATE.
 */
public static int _selectedclientid = 0;
/**
 * Chooses the table, the column set and the id column; a name that is not one of the three known
 * tables gives an empty id column.
 */
public static String _tablename = "";
/**
 * Set only after a successful load, for example "fi_clients.42".
 */
public static String _lastloadedkey = "";
/**
 * True from activity_create until the user closes the screen.
 */
public static boolean _editarespendiente = false;
/**
 * True while at least one box differs from its loaded value; recomputed on every text change.
 */
public static boolean _haycambiospendientes = false;
public LabelWrapper _lbltitulo = null;
public ScrollViewWrapper _scrollview1 = null;
public ButtonWrapper _btnguardar = null;
public ButtonWrapper _btncancelar = null;
/**
 * Maps each column name to its native EditText view.
 */
public Map _cajas = null;
/**
 * Maps each column name to the text loaded for it, the reference that change detection compares
 * against.
 */
public Map _valores = null;
/**
 * Reached through the "globals" event before activity_create; every instance gets new,
 * uninitialized wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._lbltitulo = new LabelWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._btnguardar = new ButtonWrapper();
mostCurrent._btncancelar = new ButtonWrapper();
mostCurrent._cajas = new Map();
mostCurrent._valores = new Map();
return "";
}
// The columns edited: those the record menu reads, or an article's name, description and price.
public static String[]  _campos() throws Exception{
// The comparison is exact, so any other table name, fi_proveedores included, gets the ten client_
// columns.
if (_tablename.equals("fi_item_lookups")) { 
return new String[]{"item_name","item_description","item_price"};};
return new String[]{"client_name","client_phone","client_mobile","client_address_1","client_zip","client_city","client_state","client_country","client_nif","client_email"};
}
/**
 * Pairs with _campos by index: activity_create labels box i with title i, so both arrays must keep
 * the same length and order.
 */
public static String[]  _titulos() throws Exception{
if (_tablename.equals("fi_item_lookups")) { 
return new String[]{"Nombre","Descripci\u00f3n","Precio"};};
return new String[]{"Nombre","Tel\u00e9fono","M\u00f3vil","Direcci\u00f3n","C.P.","Ciudad","Provincia","Pa\u00eds","NIF","Email"};
}
public static String  _campoid() throws Exception{
// switchObjectToInt gives the index of the matching name, e.g. "fi_proveedores" gives 1 and so
// "proveedor_id"; with no match no case applies.
switch (BA.switchObjectToInt(_tablename,"fi_clients","fi_proveedores","fi_item_lookups")) {
case 0: {
return "client_id";}
case 1: {
return "proveedor_id";}
case 2: {
return "item_lookup_id";}
}
;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
String[] _c = null;
String[] _t = null;
PanelWrapper _panel = null;
LabelWrapper _lbl = null;
EditTextWrapper _caja = null;
int _i = 0;
_c = _campos();
_t = _titulos();
mostCurrent._lbltitulo.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitulo.setText(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"Editar").toUpperCase()));
mostCurrent._lbltitulo.setTextSize((float) (18));
mostCurrent._lbltitulo.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._activity.AddView((View)(mostCurrent._lbltitulo.getObject()),Common.DipToCurrent((int) (10)),(int) (0),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (50)));
// The inner panel is 70 dip per column tall, e.g. 3 article columns give 210 dip, which sets how
// far the view scrolls.
mostCurrent._scrollview1.Initialize(mostCurrent.activityBA,(int) (_c.length*Common.DipToCurrent((int) (70))));
// Placed below the 50 dip title and ends 110 dip above the bottom of the screen, leaving 60 dip
// for the button strip.
mostCurrent._activity.AddView((View)(mostCurrent._scrollview1.getObject()),(int) (0),Common.DipToCurrent((int) (50)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (110))));
_panel = mostCurrent._scrollview1.getPanel();
mostCurrent._cajas.Initialize();
mostCurrent._valores.Initialize();
// One title and one edit box per column; the box is kept under its column's name.
for (_i = 0; _i < _c.length; _i++) {
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,_t[_i])));
_lbl.setTextSize((float) (12));
// Row i starts at i × 70 dip: a 20 dip label, then a 48 dip box at +20 dip, leaving 2 dip before
// the next row.
_panel.AddView((View)(_lbl.getObject()),Common.DipToCurrent((int) (10)),(int) (_i*Common.DipToCurrent((int) (70))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (20)));
_caja = new EditTextWrapper();
// The "caja" prefix makes every box raise caja_textchanged.
_caja.Initialize(mostCurrent.activityBA,"caja");
// Only the description column accepts several lines.
_caja.setSingleLine(_c[_i].equals("item_description")==Common.False);
_panel.AddView((View)(_caja.getObject()),Common.DipToCurrent((int) (10)),(int) (_i*Common.DipToCurrent((int) (70))+Common.DipToCurrent((int) (20))),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (48)));
// The native view is stored, not the wrapper; _caja wraps it again on each lookup.
mostCurrent._cajas.Put((Object)(_c[_i]),(Object)(_caja.getObject()));
}
mostCurrent._btnguardar.Initialize(mostCurrent.activityBA,"btnGuardar");
mostCurrent._btnguardar.setText(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"GUARDAR")));
// Both buttons sit 55 dip above the bottom, each half the width less 15 dip; save starts at 10 dip
// and cancel at 50% plus 5 dip.
mostCurrent._activity.AddView((View)(mostCurrent._btnguardar.getObject()),Common.DipToCurrent((int) (10)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (55))),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (15))),Common.DipToCurrent((int) (50)));
mostCurrent._btncancelar.Initialize(mostCurrent.activityBA,"btnCancelar");
mostCurrent._btncancelar.setText(BA.ObjectToCharSequence(tt._translate(mostCurrent.activityBA,"CANCELAR")));
mostCurrent._activity.AddView((View)(mostCurrent._btncancelar.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)+Common.DipToCurrent((int) (5))),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (55))),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (15))),Common.DipToCurrent((int) (50)));
// The flags are set before the load starts, so the screen counts as an edit in progress while the
// query is pending.
_editarespendiente = Common.True;
_haycambiospendientes = Common.False;
// Returns at the first wait, so activity_create ends while the query is still outstanding and the
// boxes stay empty until it answers.
_cargaregistro();
return "";
}
/**
 * Looks up the view stored under the column and wraps it; a column that is not in _cajas gives a
 * wrapper around null.
 */
public static EditTextWrapper  _caja(String _campo) throws Exception{
return (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (android.widget.EditText)(mostCurrent._cajas.Get((Object)(_campo))));
}
// The columns whose box no longer holds the loaded value.
public static List  _camposcambiados() throws Exception{
List _l = null;
String[] _c = null;
int _i = 0;
_l = new List();
_l.Initialize();
_c = _campos();
for (_i = 0; _i < _c.length; _i++) {
// A column missing from _valores counts as "", e.g. loaded "Madrid" against a box holding "Madrid
// " lists that column as changed.
if (_caja(_c[_i]).getText().equals(BA.ObjectToString(mostCurrent._valores.GetDefault((Object)(_c[_i]),(Object)(""))))==Common.False) { 
_l.Add((Object)(_c[_i]));};
}
return _l;
}
public static String  _caja_textchanged(String _old,String _new) throws Exception{
// The whole list is rebuilt on each keystroke, so typing a box back to its loaded text clears the
// flag.
_haycambiospendientes = _camposcambiados().getSize()>0;
return "";
}
public static void  _cargaregistro() throws Exception{
// The parent is null; the state machine reaches only static members through mostCurrent.
ResumableSub_cargaregistro rsub = new ResumableSub_cargaregistro(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cargaregistro extends BA.ResumableSub {
public ResumableSub_cargaregistro(edit parent) {
this.parent = parent;
}
edit parent;
String[] _c = null;
String _columnas = "";
int _i = 0;
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
List _q1 = null;
Map _fila = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 builds and sends the query and returns at the wait; state 5 takes the result; state
    // 1 fills the screen or closes it; -1 ends.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_c = _campos();
_columnas = "";
for (_i = 0; _i < _c.length; _i++) {
// Columns are joined with ", ", e.g. "item_name, item_description, item_price" for articles.
_columnas = _columnas+(_i==0 ? "" : ", ")+_c[_i];
}
_mysqlphp1 = new mysqlphp();
_mysqlphp1._initialize(processBA,edit.getObject(),mostCurrent._activity,new String[]{"select "+_columnas+" from "+_tablename+" where "+_campoid()+"=?"},starter._dbname,Common.True);
// The id is bound to the single "?" of the WHERE clause.
_mysqlphp1._parameters = new String[]{BA.NumberToString(_selectedclientid)};
_mysqlphp1._query();
// When mysqlphp raises query_finish, resume runs again with its result and state 5.
Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] tells success; result[1] holds the list of result sets.
_success = (Boolean) result[0];
_root = (List) result[1];
if (true) break;

case 1:
this.state = -1;
if (_success) { 
// The first root entry maps "q1" to the rows of the one statement; since || short-circuits, the
// test below reads _q1 only after this has set it.
_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(((java.util.Map)(_root.Get((int) (0)))).get("q1")));
};
// Without the record (failed request, no such row) the screen closes after the connection error.
if (_success==Common.False || _q1.getSize()==0) { 
codigo._mensaje_error_conexion(processBA,Common.False);
mostCurrent._activity.Finish();
return;
 };
// Only the first row is used; the id is expected to match one record.
_fila = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_q1.Get((int) (0))));
// The loaded values come first, so that filling the boxes counts as no change.
for (_i = 0; _i < _c.length; _i++) {
// A null column becomes "", so boxes and comparisons never see null.
mostCurrent._valores.Put((Object)(_c[_i]),codigo._nulltodefault(processBA,_fila.Get((Object)(_c[_i])),(Object)("")));
}
for (_i = 0; _i < _c.length; _i++) {
_caja(_c[_i]).setText(BA.ObjectToCharSequence(mostCurrent._valores.Get((Object)(_c[_i]))));
}
// Records which table and id were loaded, joined by a dot.
_lastloadedkey = _tablename+"."+BA.NumberToString(_selectedclientid);
if (true) break;

            }
        }
    }
}
public static void  _btnguardar_click() throws Exception{
// As with the load, the parent is null and only static members are used.
ResumableSub_btnGuardar_Click rsub = new ResumableSub_btnGuardar_Click(null);
rsub.resume(processBA, null);
}
// Writes the changed columns back with one UPDATE; the values go as parameters.
public static class ResumableSub_btnGuardar_Click extends BA.ResumableSub {
public ResumableSub_btnGuardar_Click(edit parent) {
this.parent = parent;
}
edit parent;
List _cambiados = null;
String _asignaciones = "";
String[] _parametros = null;
int _i = 0;
mysqlphp _mysqlphp1 = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cambiados = _camposcambiados();
// With nothing changed the screen closes without a request.
if (_cambiados.getSize()==0) { 
mostCurrent._activity.Finish();
return;
 };
_asignaciones = "";
// One slot per changed column plus a last one for the id, matching the order of the "?" marks.
_parametros = new String[_cambiados.getSize()+1];
for (_i = 0; _i < _cambiados.getSize(); _i++) {
// For example, changed city and email give "client_city=?, client_email=?" and three parameters.
_asignaciones = _asignaciones+(_i==0 ? "" : ", ")+BA.ObjectToString(_cambiados.Get(_i))+"=?";
// The value sent is the box text at the moment of the click.
_parametros[_i] = _caja(BA.ObjectToString(_cambiados.Get(_i))).getText();
}
_parametros[_cambiados.getSize()] = BA.NumberToString(_selectedclientid);
_mysqlphp1 = new mysqlphp();
// For the example above: "update fi_clients set client_city=?, client_email=? where client_id=?".
_mysqlphp1._initialize(processBA,edit.getObject(),mostCurrent._activity,new String[]{"update "+_tablename+" set "+_asignaciones+" where "+_campoid()+"=?"},starter._dbname,Common.True);
_mysqlphp1._parameters = _parametros;
_mysqlphp1._query();
Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
this.state = 5;
return;
case 5:
this.state = 1;
_success = (Boolean) result[0];
if (true) break;

case 1:
this.state = -1;
// On failure the screen stays open with the edits still in the boxes, so the user can retry.
if (_success) { 
mostCurrent._activity.Finish();
 }else {
codigo._mensaje_error_conexion(processBA,Common.False);
 };
if (true) break;

            }
        }
    }
}
public static String  _btncancelar_click() throws Exception{
// Closes without saving; activity_pause then clears both pending flags.
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Closing (save, cancel, back) ends the edit with nothing pending.
public static String  _activity_pause(boolean _userclosed) throws Exception{
// _userclosed is isFinishing() from onPause, so going to the background keeps both flags while any
// way of closing clears them.
if (_userclosed) { 
_editarespendiente = Common.False;
_haycambiospendientes = Common.False;
 };
return "";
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
        // The action bar home button is enabled only when a handler for it exists.
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    // A hook that returns true takes over the menu completely.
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
		// Each item's event name is lowercased; a click raises that name with "_click" appended.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
    // The menu is always reported as shown after the hook runs.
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
       // The event is raised only when its handler exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		// The item title is passed as the event's sender.
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return edit.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above the back key is handled in a posted run and consumed at once, so
			// the system does not act on it before the handler decides.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled at once; if the handler does not consume them the default
				// handling runs.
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
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key; false on the back key closes the screen here
			// instead.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// The key-up handler follows the same rule: null or true consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it rather than the starting one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run raises no activity_pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (edit) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (edit) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only a screen that is not finishing is remembered, so a later onCreate can close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed screen is forgotten so no later onCreate tries to finish it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, after onResume returns; on first start
        	// activity_resume comes from afterFirstLayout instead.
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
            edit current = mostCurrent;
			// If a newer instance took over or this one paused before the message ran, no resume
			// is raised.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (edit) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }

@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results are forwarded to the runtime first, then the hook sees the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
    // The "globals" event reaches _globals.
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public void onRequestPermissionsResult(int requestCode,
	String[] permissions, int[] grantResults) {
	// Each permission raises its own event; granted is true when the result code is 0.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure becomes a RuntimeException and stops setup.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
}
}

