package com.lorlanix;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class paises extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled lazily by the first instance and reused by every later one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Null until class_globals runs during initialization.
     */
    public Map _mapfirst = null;
    public Map _mapsecond = null;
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
    public tt _projectcode = null;
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _b4xviewsutils = null;

    private void innerInitialize(BA ba) throws Exception {
        // Initialization runs only once per instance; a second call keeps the existing BA and its
        // subs table.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.lorlanix.paises");
            // The sub table is static and shared by all instances, so reflection over the class
            // happens only for the first instance created.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked through reflection
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            // The method is looked up with a paises parameter, but _class_globals as written takes
            // none, so this lookup depends on a matching overload existing at runtime.
            getClass().getMethod("_class_globals", paises.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Each call replaces both maps with new empty ones, dropping any entries already stored in
     * them.
     */
    public String _class_globals() throws Exception {
        _mapfirst = new Map();
        _mapsecond = new Map();
        return "";
    }
}
