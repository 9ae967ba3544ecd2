package com.lorlanix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

/**
 * Android service that holds the process-wide shared state: lookup lists, maps, device identity
 * and GPS state. Every field is static, so each screen reads the same instances.
 */
public class starter extends Service {
public static List _articulos;
public static stringfunction2 _stringfunctions;
public static preferenceactivity.PreferenceManager _preferencemanager;
public static boolean _printerflag;
public static FirebaseAnalyticsWrapper _analytics;
public static fileprovider _fileprovider;
public static callsubutils _callsubutils;
public static clscameraintent _cameraintent;
public static boolean _gpsflag;
public static GPS _gps;
public static localizator _localizator;
public static Map _itemmap;
public static Map _datamap;
public static long _lastprinttime;
public static String _androidid = "";
public static String _networkoperator = "";
public static List _listvalue9;
public static List _listvalue2;
public static List _itemlookuppacks;
public static List _ivanames;
public static List _ivapercents;
public static List _ivas;
public static List _listvalue12;
public static List _listvalue17;
public static List _ivaids;
public static List _formatos;
public static List _listvalue23;
public static List _listvalue13;
public static List _listvalue14;
public static List _listvalue15;
public static List _domicilios;
public static int _sdkversion;
public static List _familias;
public static List _listvalue;
public static Map _bitmapcache;
    static starter mostCurrent;
	public static BA processBA;
public codigo _codigo = null;

/**
 * Runs as a resumable sub: it continues across waits, so this method returns before that work is
 * finished.
 */
public static void  _reloadapp(String _activityname1) throws Exception{
ResumableSub_reloadapp rsub = new ResumableSub_reloadapp(null,_activityname1);
rsub.resume(processBA, null);
}
public static String  _reproduciryoutube(String _url) throws Exception{
mostCurrent._codigo._playyoutube(processBA,_url);
return "";
}
/**
 * Same as above: the log sending continues after this method has returned.
 */
public static void  _sendlogs(String _srv) throws Exception{
ResumableSub_SendLogs rsub = new ResumableSub_SendLogs(null,_srv);
rsub.resume(processBA, null);
}
	/**
	 * Initializes helpers, collections and device data once when the service is created. Other
	 * code reads these statics, so they must be set up here before any use.
	 */
	public static String _service_create() throws Exception{
_callsubutils._initialize(processBA);
_cameraintent._initialize(processBA);
_localizator._initialize(processBA,File.getDirAssets(),"strings.db");
_fileprovider._initialize(processBA);
_analytics.Initialize();
_stringfunctions._initialize(processBA);
// Checks first so that a second create does not initialize the GPS object again.
if (_gps.IsInitialized()!=anywheresoftware.b4a.keywords.Common.True) { 
_gps.Initialize("GPS");
 };
// Calls "DisableStrictMode" on this service through CallSubNew.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,starter.getObject(),"DisableStrictMode");
_itemmap.Initialize();
_datamap.Initialize();
// Each list is cleared right after Initialize, so it always starts empty even if it held entries
// before.
_listvalue2.Initialize();
_listvalue2.Clear();
_articulos.Initialize();
_articulos.Clear();
_itemlookuppacks.Initialize();
_itemlookuppacks.Clear();
_ivanames.Initialize();
_ivanames.Clear();
_ivapercents.Initialize();
_ivapercents.Clear();
_ivaids.Initialize();
_ivaids.Clear();
_listvalue9.Initialize();
_listvalue9.Clear();
_domicilios.Initialize();
_domicilios.Clear();
_ivas.Initialize();
_ivas.Clear();
_listvalue12.Initialize();
_listvalue12.Clear();
_formatos.Initialize();
_formatos.Clear();
_listvalue13.Initialize();
_listvalue13.Clear();
_listvalue14.Initialize();
_listvalue14.Clear();
_listvalue15.Initialize();
_listvalue15.Clear();
_listvalue17.Initialize();
_listvalue17.Clear();
_listvalue23.Initialize();
_listvalue23.Clear();
_familias.Initialize();
_familias.Clear();
_gpsflag = anywheresoftware.b4a.keywords.Common.False;
_printerflag = anywheresoftware.b4a.keywords.Common.False;
// These collections are only initialized, with no Clear after them.
_listvalue.Initialize();
_bitmapcache.Initialize();
_sessiondata.Initialize();
_sdkversion = Phone.getSdkVersion();
_networkoperator = Phone.GetNetworkOperatorName();
// The id is stored under "deviceID" in preferences, so the value there follows the current device
// setting on every create.
_androidid = Phone.GetSettings("android_id");
_preferencemanager.SetString("deviceID",_androidid);
// Starts capturing logcat in raw format: every tag at fatal level, plus tag B4A at verbose level.
// The output goes to the "logcat" event.
Phone.LogCat.LogCatStart(processBA,new String[]{"-v","raw","*:F","B4A:v"},"logcat");
return "";
}
/**
 * Starts GPS updates once; a repeat call does nothing while _gpsstarted is true.
 */
public static String  _startgps() throws Exception{
try { 
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.True) { 
 } else {
// A minimum time of 0 and a minimum distance of 0 request every location update.
_gps.Start(processBA,(long) (0),(float) (0));
// The flag is set only after Start returns, so a Start that throws leaves GPS marked as stopped.
_gpsstarted = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
mostCurrent._codigo._logerror(processBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
/**
 * Stops GPS and clears the flag only if it was started, so calling this twice is harmless.
 */
public static String  _stopgps() throws Exception{
try { 
if (_gpsstarted==anywheresoftware.b4a.keywords.Common.True) { 
_gps.Stop();
_gpsstarted = anywheresoftware.b4a.keywords.Common.False;
 } else {
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
mostCurrent._codigo._logerror(processBA,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
/**
 * Runs as a resumable sub: the upload goes on after this method has returned.
 */
public static void  _subeimagen(Object _b,Object[] _extra) throws Exception{
ResumableSub_subeimagen rsub = new ResumableSub_subeimagen(null,_b,_extra);
rsub.resume(processBA, null);
}
/**
 * Runs as a resumable sub that loads the tables. Callers that need the data must wait for it to
 * complete, not just for this call to return.
 */
public static void  _tablas() throws Exception{
ResumableSub_tablas rsub = new ResumableSub_tablas(null);
rsub.resume(processBA, null);
}
/**
 * Returns true while a print from the last five seconds may still be running. For example, with
 * the last print at 10000 ms, a call at 14000 shows the toast and returns true; a call at 15001
 * stores 15001 and returns false.
 */
public static boolean  _tiempoespera_bluetooth() throws Exception{
// Returns false (and records the time) once five seconds have passed since the last print; otherwise asks the user to wait
if (DateTime.getNow() > _lastprinttime + 5000L) {
// The time is stored only when the call is allowed, so rejected calls never extend the wait.
_lastprinttime = DateTime.getNow();
return false;
}
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._tt._translate(processBA,"Espere que finalize la impresi\u00f3n")),true);
return true;
}
public static String  _btadmin1_devicefound(String _name,String _macaddress) throws Exception{
return "";
}
public static String  _btadmin1_discoveryfinished() throws Exception{
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static String  _printer1_newdata(byte[] _buffer) throws Exception{
return "";
}
public static void  _query_finish(boolean _success,List _crsr) throws Exception{
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static String  _noop() throws Exception{
return "";
}
	/**
	 * This service does not support binding, so it returns null.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

/**
 * Holds the local state for the tablas sub so it can pause and resume. Each query keeps its own
 * SQL string, result list, column map and row map.
 */
public static class ResumableSub_tablas extends BA.ResumableSub {
public ResumableSub_tablas(com.lorlanix.starter parent) {
this.parent = parent;
}
/**
 * Each group, groupLen and index set with the same suffix tracks the position of one loop, so a
 * loop can pick up again after a resume.
 */
BA.IterableList group103;
BA.IterableList group126;
BA.IterableList group153;
BA.IterableList group173;
BA.IterableList group187;
BA.IterableList group198;
BA.IterableList group210;
BA.IterableList group222;
BA.IterableList group233;
BA.IterableList group249;
BA.IterableList group261;
BA.IterableList group27;
BA.IterableList group273;
BA.IterableList group285;
BA.IterableList group32;
BA.IterableList group77;
BA.IterableList group92;
int groupLen103;
int groupLen126;
int groupLen153;
int groupLen173;
int groupLen187;
int groupLen198;
int groupLen210;
int groupLen222;
int groupLen233;
int groupLen249;
int groupLen261;
int groupLen27;
int groupLen273;
int groupLen285;
int groupLen32;
int groupLen77;
int groupLen92;
int index103;
int index126;
int index153;
int index173;
int index187;
int index198;
int index210;
int index222;
int index233;
int index249;
int index261;
int index27;
int index273;
int index285;
int index32;
int index77;
int index92;
String _sqlarticulos = "";
String _sqliva = "";
String _sqlfamilias = "";
String _sqldomicilios = "";
String _sqldatosfiscales = "";
String _sqltarifas = "";
String _sqltarifascliente = "";
String _sqlmodopago = "";
String _sqlformatos = "";
String _sqlrutas = "";
String _sqlmarcas = "";
String _sqlitemlookupspacks = "";
String _sqlsubfamilias = "";
String _sqlinvoicegroups = "";
String _sqlbancos = "";
String _sqlterminos = "";
mysqlphp _mysqlphp1 = null;
boolean _success = false;
List _root = null;
Map _colroot = null;
List _q1 = null;
Map _colquery_1 = null;
Map _articulo = null;
List _q2 = null;
Map _colquery_2 = null;
Map _iva = null;
List _q3 = null;
Map _colquery_3 = null;
Map _familia = null;
List _q4 = null;
Map _colquery_4 = null;
Map _domicilio = null;
List _q5 = null;
Map _colquery_5 = null;
Map _usuario = null;
List _q6 = null;
Map _colquery_6 = null;
Map _tarifa = null;
List _q7 = null;
Map _colquery_7 = null;
Map _tarifacliente = null;
List _q8 = null;
Map _colquery_8 = null;
Map _modopago = null;
List _q9 = null;
Map _colquery_9 = null;
Map _formato = null;
List _q10 = null;
Map _colquery_10 = null;
Map _ruta = null;
List _q11 = null;
Map _colquery_11 = null;
Map _marca = null;
List _q12 = null;
Map _colquery_12 = null;
Map _itemlookupspack = null;
List _q13 = null;
Map _colquery_13 = null;
Map _subfamilia = null;
List _q14 = null;
Map _colquery_14 = null;
Map _invoicegroup = null;
List _q15 = null;
Map _colquery_15 = null;
Map _modobanco = null;
List _q16 = null;
Map _colquery_16 = null;
Map _termino = null;
com.lorlanix.starter parent;
}
}
