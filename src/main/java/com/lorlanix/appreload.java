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

/**
 * Broadcast receiver whose state lives in static fields, so it persists across broadcasts within
 * one process.
 */
public class appreload extends BroadcastReceiver {
    public static BA processBA;
    public static preferenceactivity.PreferenceManager preferenceManager;
    private static boolean firstTime = true;
    static appreload mostCurrent;
    public Common __c = null;
    public ReceiverHelper receiverHelper = null;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public codigo codigoModule = null;
    public starter starterModule = null;
    public edicion edicionModule = null;
    public adjuntosemail adjuntosEmailModule = null;
    public biometricactividad biometricActividadModule = null;
    public bitmaps bitmapsModule = null;
    public buscador buscadorModule = null;
    public buscaold buscaOldModule = null;
    public calendario calendarioModule = null;
    public catalogo catalogoModule = null;
    public condiciones condicionesModule = null;
    public creadocumento creaDocumentoModule = null;
    public cropimage cropImageModule = null;
    public downloadservice downloadServiceModule = null;
    public edit editModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public firmacontratoservicio firmaContratoServicioModule = null;
    public firmar firmarModule = null;
    public firmarprotecciondatos firmarProteccionDatosModule = null;
    public googlemapclientes googleMapClientesModule = null;
    public googlemapedit googleMapEditModule = null;
    public infoamigos infoAmigosModule = null;
    public infocuenta infoCuentaModule = null;
    public login loginModule = null;
    public muestraimagen muestraImagenModule = null;
    public pdfview pdfViewModule = null;
    public pdfwebview pdfWebViewModule = null;
    public preferencias preferenciasModule = null;
    public scanner scannerModule = null;
    public scanner_land _scanner_land = null;
    public slideimage slideImageModule = null;
    public tpv tpvModule = null;
    public tt projectCodeModule = null;
    public asschedulerinternshared asSchedulerInternSharedModule = null;
    public asschedulerutils asSchedulerUtilsModule = null;
    public httputils2service httpUtils2ServiceModule = null;
    public b4xcollections b4xCollectionsModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;
    private ReceiverHelper _receiver;

    public static Class<?> getObject() {
        return appreload.class;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Always points at the instance handling the latest broadcast; _receiver_receive reads it.
        mostCurrent = this;
        // Process-wide setup runs only on the first broadcast after the process starts; later
        // broadcasts reuse processBA.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.lorlanix.appreload");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false, new Object[0]);
            }
            try {
                // Process globals, including preferenceManager, must exist before any event is
                // raised. Any reflection failure is rethrown unchecked, so the broadcast is not
                // handled.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Event subs are registered only after the globals are initialized.
            processBA.loadHtSubs(getClass());
        }
        // A new helper is created for every broadcast, even after setup has run.
        this._receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.appreload", processBA, this._receiver, Common.Density);
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (appreload) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper w = new IntentWrapper();
        w.setObject(intent);
        // The handler receives true only on the first broadcast in this process.
        processBA.raiseEvent(null, "receiver_receive", Boolean.valueOf(firstTime), w);
        // Cleared after the event, so a handler that throws leaves it true for the next broadcast.
        firstTime = false;
    }

    public static String _process_globals() throws Exception {
        // Runs through initializeProcessGlobals; _receiver_receive needs this field set.
        preferenceManager = new preferenceactivity.PreferenceManager();
        return "";
    }

    // Relaunches the main activity once when the "appreload" preference flag is set.
    public static String _receiver_receive(boolean firstTime, IntentWrapper intent) throws Exception {
        if (preferenceManager.GetBoolean("appreload")) {
            // The flag is cleared before the activity starts, so each set of the flag causes
            // exactly one relaunch.
            preferenceManager.SetBoolean("appreload", false);
            Common.StartActivity(processBA, main.getObject());
        }
        return "";
    }
}
