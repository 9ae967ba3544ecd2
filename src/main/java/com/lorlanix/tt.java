package com.lorlanix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Static-only code module: callers use the static methods, and the single instance exists only to
 * hold the module references below.
 */
public class tt {

    /**
     * Created once when the class loads; _translate reads its starterService field.
     */
    private static tt mostCurrent = new tt();

    public Common common = null;
    public dateutils dateUtils = null;
    public main mainActivity = null;
    public codigo codigoActivity = null;
    public starter starterService = null;
    public edicion edition = null;
    public adjuntosemail adjuntosEmailActivity = null;
    public appreload appReloadService = null;
    public biometricactividad biometricActivity = null;
    public bitmaps bitmapsHelper = null;
    public buscador buscadorActivity = null;
    public buscaold buscaOldActivity = null;
    public calendario calendarioActivity = null;
    public catalogo catalogoActivity = null;
    public condiciones conditions = null;
    public creadocumento documentCreator = null;
    public cropimage cropImage = null;
    public downloadservice downloadService = null;
    public edit edit = null;
    public firebasemessaging firebaseMessaging = null;
    public firmacontratoservicio firmaContratoService = null;
    public firmar signing = null;
    public firmarprotecciondatos signingDataProtection = null;
    public googlemapclientes googleMapClients = null;
    public googlemapedit googleMapEdit = null;
    public infoamigos infoAmigos = null;
    public infocuenta accountInfo = null;
    public login login = null;
    public muestraimagen showImage = null;
    public pdfview pdfView = null;
    public pdfwebview pdfWebView = null;
    public preferencias preferences = null;
    public scanner scanner = null;
    public scanner_land _scanner_land = null;
    public slideimage slideImage = null;
    public tpv tpvActivity = null;
    public asschedulerinternshared asSchedulerInternShared = null;
    public asschedulerutils asSchedulerUtils = null;
    public httputils2service httpUtils2Service = null;
    public b4xcollections collections = null;
    public xuiviewsutils xuiViewsUtils = null;

public static Object getObject() {
    // Always throws, because a code module has no object to hand out.
    throw new RuntimeException("Code module does not support this method.");
}
// Translates a term through the starter service's localizator; an empty term stays empty.
public static String _translate(anywheresoftware.b4a.BA ba,String _term) throws Exception {
// Returns before touching the localizator, so an empty term never reaches it. A null term throws
// NullPointerException here.
if ((_term).equals((""))) 
       { return ""; };
// This local is never read; the lookup below goes through starter's static _localizator, not
// through this instance field.
starter starterModule = mostCurrent.starterService;
return starter._localizator._translate(_term);
}
/**
 * Has no state to set up and always returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
