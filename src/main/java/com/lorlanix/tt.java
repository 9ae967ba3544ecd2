/*
 * Provides a static translation helper: _translate hands a non-empty term to the localizator held
 * statically by starter and returns its text. The class acts as a code module, so getObject
 * refuses to return an instance object. The instance fields referencing other modules are declared
 * but left null. Translation therefore needs starter's localizator to exist before any call.
 */
package com.lorlanix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class tt {

    /**
     * Created once when the class loads.
     */
    private static tt mostCurrent = new tt();

    /**
     * Every field below starts null, nothing in this class assigns one, and neither static method
     * reads them.
     */
    public Common __c = null;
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
    public cropimage _cropimage = null;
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
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

/**
 * Always throws, so callers cannot obtain an object for this module through it.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// Translates a term through the starter service's localizator; an empty term stays empty.
public static String _translate(anywheresoftware.b4a.BA ba,String _term) throws Exception {
// The comparison calls equals on _term itself, so a null term throws a NullPointerException
// instead of returning.
if ((_term).equals((""))) 
       { return ""; };
// Reads starter._localizator at call time.
return starter._localizator._translate(_term);
}
/**
 * Sets up no globals and always returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
