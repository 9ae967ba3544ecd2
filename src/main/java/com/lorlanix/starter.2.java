package com.lorlanix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Process-wide service that keeps the shared state below; B4A framework code reaches it through
 * the static members, so they outlive any single service instance.
 */
public class starter extends  android.app.Service{
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static and survives service restarts within the same process, so this block
        // builds the runtime only once per process; later onCreate calls just rebind it to the new
        // instance.
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.lorlanix", "com.lorlanix.starter");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
        try {
            // Process globals of main are set up through reflection before any event fires, so
            // code run from service_create sees initialized globals; any failure aborts creation
            // as a RuntimeException instead of running with half-initialized state.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
        // Event subs are loaded before the first raiseEvent below; without this, service_create
        // would find no handler.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A fresh ServiceHelper and the service binding are set for every instance, even when
        // processBA already exists, because the old Service object is gone after a restart.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// In shell mode the CREATE event carries the BA, helper and screen density to the
			// shell before the normal create event is raised.
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // The BA is marked active before raising service_create so that events raised from inside
        // it are not held back as if paused.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		// When runWaitForLayouts returns false, the service stops itself right after create; the
		// create event and hook above have still run by then.
		if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
			stopSelf();
		}
}

/**
 * Module references start as null; the framework fills them in, so they are not usable before
 * initialization.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.lorlanix.main _main = null;
public com.lorlanix.codigo _codigo = null;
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
public com.lorlanix.firmar _firmar = null;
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
 * Static process globals keep the default value shown until code elsewhere assigns them, and they
 * are shared by every module in the process.
 */
public static int _intvalue1 = 0;
public static int _intvalue2 = 0;
public static int _intvalue3 = 0;
public static int _intvalue4 = 0;
public static int _intvalue5 = 0;
public static int _intvalue6 = 0;
public static int _intvalue7 = 0;
public static int _intvalue8 = 0;
public static int _intvalue9 = 0;
public static int _intvalue10 = 0;
public static int _intvalue11 = 0;
public static int _intvalue12 = 0;
public static int _intvalue13 = 0;
public static int _intvalue14 = 0;
public static int _intvalue15 = 0;
public static int _intvalue16 = 0;
public static int _intvalue17 = 0;
public static int _intvalue18 = 0;
public static int _intvalue19 = 0;
public static String _stringvalue1 = "";
public static String _stringvalue2 = "";
public static String _stringvalue3 = "";
public static String _serverhost = "";
public static String _stringvalue5 = "";
public static String _stringvalue6 = "";
public static String _stringvalue7 = "";
public static String _stringvalue8 = "";
public static String _stringvalue9 = "";
public static String _phpscriptpath = "";
public static String _stringvalue11 = "";
public static String _stringvalue12 = "";
public static String _stringvalue13 = "";
public static String _phpauthkey = "";
public static String _phppassword = "";
public static String _stringvalue16 = "";
public static String _stringvalue17 = "";
public static String _stringvalue18 = "";
public static String _host = "";
public static String _stringvalue20 = "";
public static String _stringvalue21 = "";
public static String _stringvalue22 = "";
public static String _path = "";
public static String _stringvalue24 = "";
public static String _stringvalue25 = "";
public static String _stringvalue26 = "";
public static String _stringvalue27 = "";
public static String _stringvalue28 = "";
public static String _stringvalue29 = "";
public static String _stringvalue30 = "";
public static String _stringvalue31 = "";
public static String _stringvalue32 = "";
public static String _copycount = "";
public static anywheresoftware.b4a.objects.collections.List _listvalue = null;
public static anywheresoftware.b4a.objects.collections.Map _bitmapcache = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bitmapvalue = null;
public static String _headertext = "";
public static String _pendingtoken = "";
public static String _stringvalue36 = "";
public static String _footertext = "";
public static String _stringvalue38 = "";
public static String _stringvalue39 = "";
public static String _stringvalue40 = "";
public static String _stringvalue41 = "";
public static de.torviro.GeoLocatorwrapper _geolocatorvalue = null;
public static String _stringvalue42 = "";
public static String _stringvalue43 = "";
public static String _stringvalue44 = "";
public static boolean _booleanvalue1 = false;
public static anywheresoftware.b4a.phone.Phone.LogCat _logcat = null;
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _stringbuilder = null;
public static anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
/**
 * Meant as a shared monitor for synchronized access; it is null until assigned, so synchronizing
 * on it before that throws a NullPointerException.
 */
public static Object _lockobject = null;
public static com.lorlanix.escposprinter _escposprinter = null;
public static boolean _booleanvalue2 = false;
public static String _whatsapp_chat = "";
}
