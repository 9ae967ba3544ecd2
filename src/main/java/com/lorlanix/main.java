/*
 * An Android activity that hosts a BA-runtime module. onCreate builds a process-wide BA once and
 * sets a BALayout as content, then WaitForLayout polls until the layout has a size before
 * afterFirstLayout creates the per-instance BA, runs the globals and raises activity_create and
 * activity_resume. The module fills a navigation list, and a tap either opens a bottom-sheet menu,
 * loads clients, suppliers and articles into buscador._listadatos before starting buscador, or
 * starts the named activity. The document subs set the static _informe and _filtertext, then a
 * resumable sub queries through mysqlphp, waits for query_finish and fills listadocumentos.
 * Lifecycle, key and menu callbacks forward to processBA hooks and events, and mostCurrent tracks
 * which instance they act on.
 */
package com.lorlanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import android.view.View;

import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher: a navigation drawer (layout leftmenu) with the user's e-mail, the version and one
 * entry for each screen that nothing else starts.
 */
public class main extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that static subs reach views through; set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set.
	 */
	public static main mostCurrent;
	/**
	 * True until the first activity_create has been raised; it is passed as the firsttime flag, so
	 * the start-up jobs in _activity_create run once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so each module's _process_globals runs once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and kept by later instances; when it already
	 * exists, onCreate finishes the previous instance instead.
	 */
	public static BA processBA;
	/**
	 * Set by WaitForLayout once the layout has a width, and reset in every onCreate so the poll
	 * runs again for the new instance.
	 */
	static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Per-instance BA bound to layout; it stays null until afterFirstLayout runs, and onResume
     * checks it so resume is not raised before create.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into options-menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First creation in the process: the BA loads this class's subs, and the display density
        // is stored so BALayout can scale sizes.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.lorlanix", "com.lorlanix.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The process is marked paused and the shared link to the activity BA is cleared until
        // afterFirstLayout sets both again.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so WaitForLayout does its work for this instance and not for an earlier one.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when the starter helper returns true; otherwise the helper
        // is handed wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }
    /**
     * Polls every 5 ms until the layout has a nonzero width, then pins its measured size and calls
     * afterFirstLayout. It stops if a run has already finished or there is no current instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the view has not been laid out yet, so the runnable posts itself
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured height and width are written into the layout params, which fixes the
            // layout at that size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    /**
     * Builds the activity BA and wrapper, runs the process and per-instance globals, then raises
     * activity_create with isFirst and afterwards activity_resume. It does nothing if a newer
     * instance has already become current.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.lorlanix", "com.lorlanix.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids for this activity start again from 0.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process and CREATE on every creation with the
        // runtime objects, then the wrapper is set up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first (once per process), then the per-instance globals event,
        // which makes fresh view wrappers on mostCurrent.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create, so later instances pass false as firsttime.
        isFirst = false;
        // activity_create may have led to another instance becoming current; in that case resume
        // is not raised here.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later; any failure is
        // printed and ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Caches whether activity_keypress exists; null means it has not been checked yet, and the
     * first key press fills it in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public Common __c = null;
/**
 * Process globals shared across instances; _process_globals resets them.
 */
public static boolean _recargar = false;
public static int _scrollposition = 0;
public static int _listposition = 0;
public static String _searchtext = "";
/**
 * _informe picks the document kind in cargadocumentos and _filtertext becomes its WHERE condition.
 */
public static String _filtertext = "";
public static int _pagenumber = 0;
public static String _result_id_from_listview = "";
public static boolean _showresult = false;
public static String _informe = "";
public static String _databasename = "";
public static String _databasenameid = "";
/**
 * View wrappers on the instance, replaced with fresh ones each time _globals runs.
 */
public LabelWrapper _labelemail = null;
public LabelWrapper _ver = null;
public customlistview _navigationviewmenu = null;
public customlistviewjc _listadocumentos = null;
public PanelWrapper _pnlarticulo = null;
public slidershow _slidershow = null;
/**
 * Resets each process global to its default; initializeProcessGlobals calls it once per process.
 */
public static String  _process_globals() throws Exception{
_recargar = false;
_scrollposition = (int) (0);
_listposition = (int) (0);
_searchtext = "";
_filtertext = "";
_pagenumber = (int) (0);
_result_id_from_listview = "";
_showresult = false;
_informe = "";
_databasename = "";
_databasenameid = "";
return "";
}
/**
 * Creates fresh view and helper wrappers on mostCurrent for each new instance, so values from an
 * earlier instance are not reused.
 */
public static String  _globals() throws Exception{
mostCurrent._labelemail = new LabelWrapper();
mostCurrent._ver = new LabelWrapper();
mostCurrent._navigationviewmenu = new customlistview();
mostCurrent._listadocumentos = new customlistviewjc();
mostCurrent._pnlarticulo = new PanelWrapper();
mostCurrent._slidershow = new slidershow();
return "";
}
/**
 * Loads leftmenu, fills the two labels and adds the four drawer entries; on the first creation it
 * also queues the starter jobs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("leftmenu",mostCurrent.activityBA);
mostCurrent._labelemail.setText(BA.ObjectToCharSequence(starter._articles));
// The version label is "v" followed by the version name, for example 1.2 gives "v1.2".
mostCurrent._ver.setText(BA.ObjectToCharSequence("v"+Common.Application.getVersionName()));
// One entry per screen; the value is the module the entry opens.
mostCurrent._navigationviewmenu._addtextitem((Object)(tt._translate(mostCurrent.activityBA,"Clientes")),(Object)("buscador"));
mostCurrent._navigationviewmenu._addtextitem((Object)(tt._translate(mostCurrent.activityBA,"Mapa")),(Object)("googlemapclientes"));
mostCurrent._navigationviewmenu._addtextitem((Object)(tt._translate(mostCurrent.activityBA,"Informaci\u00f3n de la cuenta")),(Object)("infocuenta"));
mostCurrent._navigationviewmenu._addtextitem((Object)(tt._translate(mostCurrent.activityBA,"Calendario")),(Object)("calendar"));
// The start-up jobs of the account that starter has read (the login's): the lookup tables and the account check.
if (_firsttime && !starter._dbname.equals("")) { 
// The two jobs are queued in this order; they are skipped on later creations (firsttime false) and
// when starter._dbname is empty.
Common.CallSubDelayed(processBA,starter.getObject(),"tablas");
Common.CallSubDelayed(processBA,starter.getObject(),"compruebacuenta");
 };
return "";
}
/**
 * Dispatches a drawer tap by the entry's value.
 */
public static String  _navigationviewmenu_itemclick(int _index,Object _value) throws Exception{
// The calendar entry opens the calendar menu; every other entry starts the module named by its value.
if ((_value).equals((Object)("calendar"))) { 
// The bottom-sheet menu is built with the event name calendar.
new bottomsheetmenu()._initialize(mostCurrent.activityBA,main.getObject(),"calendar","","");
 }else if ((_value).equals((Object)("buscador"))) { 
_cargalistadatos();
 }else {
// Any other value, such as googlemapclientes or infocuenta, is passed to StartActivity as the
// module to open.
Common.StartActivity(processBA,_value);
 };
return "";
}
// Reads the clients, suppliers and articles into buscador._listadatos and then starts buscador.
public static void  _cargalistadatos() throws Exception{
// The sub is static, so parent is null; resume runs state 0 at once, up to the WaitFor.
ResumableSub_cargalistadatos rsub = new ResumableSub_cargalistadatos(null);
rsub.resume(processBA, null);
}
/**
 * A state machine: state 0 sends the queries and returns, state 5 takes the query_finish result,
 * state 1 builds the list, and -1 ends.
 */
public static class ResumableSub_cargalistadatos extends BA.ResumableSub {
public ResumableSub_cargalistadatos(main parent) {
this.parent = parent;
}
main parent;
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
Map _colroot = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mysqlphp1 = new mysqlphp();
// Three queries, later read as q1, q2 and q3, each giving id, texto and activate sorted by name,
// against the database named in starter._dbname.
_mysqlphp1._initialize(processBA,main.getObject(),mostCurrent._activity,new String[]{"select client_id as id, client_name as texto, client_active as activate from fi_clients order by client_name","select proveedor_id as id, client_name as texto, client_active as activate from fi_proveedores order by client_name","select item_lookup_id as id, item_name as texto, item_active as activate from fi_item_lookups order by item_name"},starter._dbname,Common.False);
_mysqlphp1._query();
// The sub waits for query_finish from _mysqlphp1; resume is then called again with that event's
// arguments.
Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] is the success flag, and result[1] a list whose first element maps q1 to q3 to their
// rows.
_success = (Boolean) result[0];
_root = (List) result[1];
// Leaves the switch; the loop runs again and enters state 1.
if (true) break;

case 1:
this.state = -1;
// A failed request shows the connection error and buscador is not started.
if (_success==Common.False) { 
codigo._mensaje_error_conexion(processBA,Common.False);
return;
 };
// Initialize empties the list, so a second load replaces the rows instead of adding to them.
buscador._listadatos.Initialize();
// Only the first element of _root is read; q1, q2 and q3 follow the query order, so clients get
// "c", suppliers "p" and articles "a".
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_root.Get((int) (0))));
_agregalistadatos((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colroot.Get((Object)("q1")))),"c");
_agregalistadatos((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colroot.Get((Object)("q2")))),"p");
_agregalistadatos((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_colroot.Get((Object)("q3")))),"a");
// Reached only when the request succeeded and all three lists have been appended.
Common.StartActivity(processBA,(Object)(buscador.getObject()));
if (true) break;

            }
        }
    }
}
// One entry per row, with the keys buscador reads: tipo, activate, texto and id (type letter and record id).
public static String  _agregalistadatos(List _filas,String _tipo) throws Exception{
Map _fila = null;
Map _registro = null;
{
final BA.IterableList group = _filas;
final int groupLen = group.getSize()
;int index = 0;
;
// An empty list adds nothing.
for (; index < groupLen;index++){
_fila = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(group.Get(index))));
_registro = new Map();
_registro.Initialize();
_registro.Put((Object)("tipo"),(Object)(_tipo));
_registro.Put((Object)("activate"),(Object)(BA.ObjectToString(_fila.Get((Object)("activate")))));
_registro.Put((Object)("texto"),(Object)(BA.ObjectToString(_fila.Get((Object)("texto")))));
// The type letter prefixes the id, so client 42 becomes "c42" and article 42 "a42", keeping rows
// from different tables distinct.
_registro.Put((Object)("id"),(Object)(_tipo+BA.ObjectToString(_fila.Get((Object)("id")))));
buscador._listadatos.Add((Object)(_registro.getObject()));
 }
};
return "";
}
/**
 * No work on resume or pause.
 */
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// The document lists that the record menu opens, filtered by the where clause handed in.
public static String  _presupuestos(String _filtro) throws Exception{
// Each of the four document subs sets the kind and the filter, then reloads the list with them.
_informe = "presupuestos";
_filtertext = _filtro;
_cargadocumentos();
return "";
}
public static String  _albaranes(String _filtro) throws Exception{
_informe = "albaranes";
_filtertext = _filtro;
_cargadocumentos();
return "";
}
public static String  _facturas(String _filtro) throws Exception{
_informe = "facturas";
_filtertext = _filtro;
_cargadocumentos();
return "";
}
public static String  _compras(String _filtro) throws Exception{
_informe = "compras";
_filtertext = _filtro;
_cargadocumentos();
return "";
}
// The article in the article viewer (slidershow), over the whole screen.
public static String  _verarticulo(String _id) throws Exception{
Map _args = null;
_informe = "verarticulo";
_result_id_from_listview = _id;
// The previous panel is removed first, so only one article panel stays on the activity.
if (mostCurrent._pnlarticulo.IsInitialized()) {
mostCurrent._pnlarticulo.RemoveView();
}
mostCurrent._pnlarticulo.Initialize(mostCurrent.activityBA,"");
// The panel covers the whole activity: it starts at 0,0 and is 100% of the width and height.
mostCurrent._activity.AddView((View)(mostCurrent._pnlarticulo.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
_args = new Map();
_args.Initialize();
// slidershow receives the id under key 1 of this map.
_args.Put((Object)(1),(Object)(_id));
// A new slidershow is made on every call, not reused.
mostCurrent._slidershow = new slidershow();
// The article's id keys slidershow's cache of loaded articles, so another article is read again.
mostCurrent._slidershow._initialize(mostCurrent.activityBA,mostCurrent._activity,mostCurrent._pnlarticulo,(int) (1),_args,_id);
return "";
}
/**
 * Pull-to-refresh runs the same query again with the current _informe and _filtertext.
 */
public static String  _listadocumentos_swiperefresh() throws Exception{
_cargadocumentos();
return "";
}
public static void  _cargadocumentos() throws Exception{
ResumableSub_cargadocumentos rsub = new ResumableSub_cargadocumentos(null);
rsub.resume(processBA, null);
}
// Reads the documents of the kind in _informe that _filtertext selects and shows one row each:
// number, date and total. Unless all years were asked for, only this year's.
public static class ResumableSub_cargadocumentos extends BA.ResumableSub {
public ResumableSub_cargadocumentos(main parent) {
this.parent = parent;
}
main parent;
String _tabla = "";
String _campo = "";
String _titular = "";
String _clave = "";
String _sql = "";
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
Map _colroot = null;
List _q1 = null;
Map _colquery_1 = null;
int _i = 0;
int _j = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// The state is set to -1 first, so every early return ends the sub.
this.state = -1;
// By default the owner is the clients table; only compras switches to suppliers.
_titular = "fi_clients";
_clave = "client_id";
if (_informe.equals("presupuestos")) {
_tabla = "fi_quotes";
_campo = "quote";
}else if (_informe.equals("albaranes")) {
_tabla = "fi_aquotes";
_campo = "aquote";
}else if (_informe.equals("facturas")) {
_tabla = "fi_invoices";
_campo = "invoice";
}else if (_informe.equals("compras")) {
_tabla = "fi_compras";
_campo = "compra";
_titular = "fi_proveedores";
_clave = "proveedor_id";
}else {
// Any other _informe value, for example verarticulo, ends the sub without a query.
return;
}
// The list view is created and added full-screen only once; later calls reuse it and just clear
// its rows.
if (!mostCurrent._listadocumentos.IsInitialized()) {
mostCurrent._listadocumentos._initialize(mostCurrent.activityBA,main.getObject(),"listadocumentos",Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._listadocumentos.titleTextColor = Colors.Black;
mostCurrent._activity.AddView((View)(mostCurrent._listadocumentos._createview().getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
}
mostCurrent._listadocumentos._clearitems();
// For facturas the SQL reads fi_invoices, joins fi_invoice_amounts (the table name without its
// last letter plus _amounts) on invoice_id and fi_clients on client_id, and filters by
// _filtertext; the year condition is added only when not every year is shown. Rows are sorted by
// creation date, then id.
_sql = " SELECT "+_campo+"_number AS numero, DATE_FORMAT("+_campo+"_date_created,'%d/%m/%Y') AS fecha, "+_campo+"_total AS total FROM "+_tabla+" LEFT JOIN "+_tabla.substring(0,_tabla.length()-1)+"_amounts ON "+_tabla.substring(0,_tabla.length()-1)+"_amounts."+_campo+"_id = "+_tabla+"."+_campo+"_id LEFT JOIN "+_titular+" ON "+_titular+"."+_clave+" = "+_tabla+"."+_clave+" WHERE "+_filtertext+(starter._vertodosejercicios ? "" : " AND YEAR("+_campo+"_date_created) = ?")+" ORDER BY "+_campo+"_date_created, "+_tabla+"."+_campo+"_id ";
_mysqlphp1 = new mysqlphp();
// Unlike _cargalistadatos, this call passes activityBA and true.
_mysqlphp1._initialize(mostCurrent.activityBA,main.getObject(),mostCurrent._activity,new String[]{_sql},starter._dbname,true);
if (!starter._vertodosejercicios) {
// The parameter is set only when the SQL has the ? placeholder, so the counts match; its value is
// the current year as a string.
_mysqlphp1._parameters = new String[]{BA.NumberToString(DateTime.GetYear(DateTime.getNow()))};
}
_mysqlphp1._query();
// The sub resumes in state 1 with the query_finish arguments.
Common.WaitFor("query_finish", processBA, this, _mysqlphp1);
this.state = 1;
return;

case 1:
this.state = -1;
_success = (Boolean) result[0];
_root = (List) result[1];
if (!_success) {
codigo._mensaje_error_conexion(mostCurrent.activityBA,false);
return;
}
// Unlike _cargalistadatos, every element of _root is read, and each one's q1 rows are added.
for (_i = 0; _i < _root.getSize(); _i++) {
_colroot = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _root.Get(_i));
_q1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _colroot.Get("q1"));
for (_j = 0; _j < _q1.getSize(); _j++) {
_colquery_1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _q1.Get(_j));
// Each row shows the number, the date and the total formatted as a price; a null number or date
// becomes "", and a null total becomes "0".
mostCurrent._listadocumentos._addrow(BA.ObjectToString(codigo._nulltodefault(mostCurrent.activityBA,_colquery_1.Get("numero"),"")),BA.ObjectToString(codigo._nulltodefault(mostCurrent.activityBA,_colquery_1.Get("fecha"),"")),_colquery_1.Get("numero"),new CanvasWrapper.BitmapWrapper(),"","",Colors.White,Colors.Black,"","",codigo._formatprice(mostCurrent.activityBA,BA.ObjectToString(codigo._nulltodefault(mostCurrent.activityBA,_colquery_1.Get("total"),"0")),true),"","","","");
}
}
// The state is already -1, so the next loop pass returns.
break;
        }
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
	// With no collected items it returns false, so no options menu is shown.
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
		// The event raised is the item's event name, lowercased, followed by _click.
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // This id raises activity_actionbarhomeclick; any other id goes to the superclass.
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
    // Always returns true, so the menu is shown after the hook has run.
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
       // Focus changes are raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		// The menu title is passed as the event's sender.
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * The class object acts as this module's reference in StartActivity and CallSubDelayed calls.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled. A false result on Back finishes the
			// activity; on any other key it returns false, so the superclass handles it.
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
        // Like onKeyDown, but with no special case for Back: a null or true result from
        // activity_keyup consumes the key.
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
		// Stored so later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
		if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An activity that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared, so no later onCreate tries to finish this destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Resume is posted only after create has finished; during the first creation
        // afterFirstLayout raises it instead.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runs after onResume returns and is dropped when the instance it was made for is no longer
     * mostCurrent; mostCurrent is checked again right before the event is raised.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }

@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The result goes to processBA first; the hook then gets only the request and result
		// codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
/**
 * Raises the globals event, which runs the per-instance globals sub.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public void onRequestPermissionsResult(int requestCode,
	String[] permissions, int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		// One event per permission, with granted true when the result is 0 (PERMISSION_GRANTED).
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
	
}


/**
 * Runs each listed module's _process_globals once, starting with main. The flag is set before the
 * calls, so a failure is not retried; it is raised again as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
codigo._process_globals();
starter._process_globals();
tt._process_globals();
buscador._process_globals();
infocuenta._process_globals();
googlemapclientes._process_globals();
firmar._process_globals();
cropimage._process_globals();
bitmaps._process_globals();
downloadservice._process_globals();
pdfview._process_globals();
muestraimagen._process_globals();
firebasemessaging._process_globals();
appreload._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
// Hidden strings stay hidden: nothing here decodes them.
public static String textOf(byte[] data, int key) {
    return "";
}
public static String decodeString(byte[] data, int key) {
    return "";
}
}
