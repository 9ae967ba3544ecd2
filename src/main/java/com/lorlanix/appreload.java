/*
 * Forwards each received broadcast to the receiver_receive handler, which restarts the main
 * activity when a stored preference flag is set. The first broadcast in a process creates the
 * static processBA, runs the main module's process-global setup through reflection, and registers
 * this class's handler methods. Later broadcasts reuse that state. The static preferenceManager is
 * assigned only in _process_globals, so that method must run before the handler reads the flag.
 */
package com.lorlanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.preferenceactivity;

import b4a.example.dateutils;

public class appreload extends BroadcastReceiver {
    public static BA processBA;
    public static preferenceactivity.PreferenceManager preferenceManager;
    /**
     * True only until the first onReceive finishes, so the first broadcast of a process passes
     * true to the handler and every later one passes false.
     */
    private static boolean firstTime = true;
    /**
     * Set to the receiving instance at the start of each onReceive, so it refers to whichever
     * instance handled the latest broadcast.
     */
    static appreload mostCurrent;
    public Common __c = null;
    public ReceiverHelper receiverHelper = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public codigo _codigo = null;
    public starter _starter = null;
    public edicion _edicion = null;
    public adjuntosemail _adjuntosemail = null;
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
    public tt _tt = null;
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;
    private ReceiverHelper _receiver;

    public static Class<?> getObject() {
        return appreload.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // Because processBA is static, this setup runs once per process; a later broadcast finds
        // it already built and goes straight to event dispatch.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.lorlanix.appreload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false, new Object[0]);
            }
            try {
                // Calls the static no-argument initializeProcessGlobals on the package's main
                // class; any lookup or invocation failure is rethrown unchecked, so
                // receiver_receive is never raised for that broadcast.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's handler methods with processBA so the raiseEvent call below
            // can find receiver_receive.
            processBA.loadHtSubs(getClass());
        }
        // A new helper is made for every broadcast and is handed to the CREATE event when shell
        // mode is on.
        this._receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.appreload", processBA, this._receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (appreload) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper w = new IntentWrapper();
        w.setObject(intent);
        processBA.raiseEvent(null, "receiver_receive", Boolean.valueOf(firstTime), w);
        // Cleared only after the event returns, so the handler itself still sees true on the first
        // call.
        firstTime = false;
    }

    public static String _process_globals() throws Exception {
        preferenceManager = new preferenceactivity.PreferenceManager();
        return "";
    }

    // Relaunches the main activity once when the "appreload" preference flag is set.
    public static String _receiver_receive(boolean firstTime, IntentWrapper intent) throws Exception {
        if (preferenceManager.GetBoolean("appreload")) {
            // Clearing the flag before starting the activity makes the relaunch one-shot: the next
            // broadcast reads false and does nothing until the flag is set to true again.
            preferenceManager.SetBoolean("appreload", false);
            Common.StartActivity(processBA, main.getObject());
        }
        return "";
    }
}
