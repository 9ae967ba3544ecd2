/*
 * Downloads a file from the URL held in static fields, saves it in the starter module's shared
 * folder and then hands it to one action chosen by the static action string. The Android lifecycle
 * methods create one process-wide BA and raise service_create, service_start and service_destroy
 * through it. handleStart reaches _service_start, which runs a resumable state machine: it shows
 * an ongoing notification, waits for the httpjob's jobdone, empties the shared folder, writes the
 * response body to fileName and calls _abrefichero. _abrefichero checks the saved file and
 * dispatches on action. The two subs share the static strings, notification, processBA and
 * mostCurrent.
 */
package com.lorlanix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class downloadservice extends Service {
	/**
	 * Relays any broadcast to the service: the received intent travels as the
	 * "b4a_internal_intent" extra of a new explicit intent for downloadservice, and StarterHelper
	 * decides how the service is started.
	 */
	public static class downloadservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (downloadservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, downloadservice.class);
			// A null broadcast intent still starts the service, just without that extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; both resumable subs reach the other modules
     * through it, so they throw NullPointerException if they run while it is null.
     */
    static downloadservice mostCurrent;
	/**
	 * Created only on the first onCreate in a process; later service instances reuse it, so the
	 * global initialization and the event-method lookup run once per process.
	 */
	public static BA processBA;
    public static NotificationWrapper notification;
    public static nb6 notificationBuilder;
    private ServiceHelper _service;
    /**
     * Inputs read by the resumable subs; _process_globals resets the strings to empty and creates
     * a fresh builder and notification.
     */
    public static String action  = "";
    public static String downloadUrl = "";
    public static String fileName = "";
    public static String fileTitle = "";
    public static String tempPath  = "";
    public static String recipient  = "";
    public static String phoneNumber = "";

	public static Class<?> getObject() {
        return downloadservice.class;
    }
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.lorlanix", "com.lorlanix.downloadservice");
		    if (BA.isShellModeRuntimeCheck(processBA)) {
			    processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                
                // Calls initializeProcessGlobals reflectively on the package's main class; any
                // failure, including an exception thrown inside it, becomes a RuntimeException and
                // aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Indexes this class's event methods into htSubs, which handleStart searches for
            // service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.downloadservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when StarterHelper allows it; otherwise the deferred
        // runnable in onStartCommand raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloadservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards with zero flags and a zero startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper returns true it takes charge of running the runnable, so the empty
    	// statement leaves nothing to do in this branch.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// The queued runnable raises service_create itself before handling the start, then
			// removes the wait marker.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: a service killed by the system is not recreated until another start
		// request arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
       
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	// If service_start is absent the start does nothing; if it declares a parameter the intent
    	// is wrapped, otherwise the event is raised with no arguments.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloadservice) Destroy **");
		// The destroy event is raised before processBA.service and mostCurrent are cleared, so its
		// handler can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

/**
 * Module references; the subs read _codigo, _starter, _tt and _edicion through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static void  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A null parent works because every parent.* access inside the sub is a static member; only
// mostCurrent has to be non-null.
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks back into the while loop; a return after WaitFor
 * suspends the sub, and state -1 ends it. A non-zero catchState sends exceptions to a handler
 * state instead of out of resume.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(com.lorlanix.downloadservice parent,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
com.lorlanix.downloadservice parent;
IntentWrapper _startingintent;
File.OutputStreamWrapper _target = null;
List _mylist = null;
CanvasWrapper.BitmapWrapper _smalliconbmp = null;
int _i = 0;
httpjob _j = null;
String _strresult = "";
String _filedirname = "";
/**
 * Hold the loop direction and bound between states 17, 34 and 35.
 */
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// An empty URL goes to state 3, which returns before any notification or request is made.
if ((parent.downloadUrl).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
// Returns without setting state to -1, so this instance is never resumed again.
if (true) return ;
 if (true) break;

case 6:
//C
this.state = 7;
parent.mostCurrent._codigo._logmessage(processBA,"downloadservice: "+parent.downloadUrl);
_smalliconbmp = new CanvasWrapper.BitmapWrapper();
// Loads the asset icon resized to 24 by 24 dip, with the aspect-ratio flag false.
_smalliconbmp = Common.LoadBitmapResize(Common.File.getDirAssets(),"descargando"+".png",Common.DipToCurrent((int) (24)),Common.DipToCurrent((int) (24)),Common.False);
// Channel "default" at importance "LOW" and marked ongoing, so the notification stays until it is
// cancelled by ID 1.
parent.notificationBuilder._initialize(processBA,"default",B4AApplication.getLabelName(),"LOW")._setongoing(Common.True)._setsmallicon(_smalliconbmp);
parent.notificationBuilder._seticonname("descargando");
parent.notificationBuilder._setalerts(Common.False,Common.False,Common.False);
parent.notification = parent.notificationBuilder._build(parent.mostCurrent._tt._translate(processBA,"Descargando..."),parent.mostCurrent._tt._translate(processBA,"espere"),"download",downloadservice.getObject(),(IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) Common.Null));
// ID 1 is cancelled on both outcomes of the job: first thing in the success try block and in the
// failure state 31.
parent.notification.Notify((int) (1));
_j = new httpjob();
_j._initialize(processBA,"",downloadservice.getObject());
_j._download(parent.downloadUrl);
// Registers this sub for jobdone with _j as sender and suspends; when the event fires, resume
// continues at state 33 with the job in result[0].
Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 33;
return;
case 33:
//C
this.state = 7;
_j = (httpjob) result[0];
;
 if (true) break;

case 7:
//if
this.state = 32;
if (_j._success) { 
this.state = 9;
}else {
this.state = 31;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//Try
this.state = 29;
// From here until state 29, exceptions, including those thrown by _abrefichero before it first
// suspends, are logged at state 28 instead of leaving resume.
this.catchState = 28;
this.state = 12;
if (true) break;

case 12:
//C
this.state = 13;
this.catchState = 28;
parent.notification.Cancel((int) (1));
_strresult = _j._getstring();
 if (true) break;

case 13:
//if
this.state = 16;
// A body rejected by _isinvalidresponse or equal to "fail" ends the sub without writing the file;
// it returns early, so the job is released here rather than in state 32.
if ((parent.mostCurrent._codigo._isinvalidresponse(processBA,_strresult)) || (_strresult.equals("fail"))) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
parent.mostCurrent._codigo._logmessage(processBA,"downloadservice_errinhtml");
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(processBA,"NO PUEDE CONECTAR CON EL SERVER")),Common.True);
_j._release();
 if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
_mylist = new List();
_mylist.Initialize();
// ListFiles replaces the list that was just initialized.
_mylist = Common.File.ListFiles(parent.mostCurrent._starter._fileprovider._sharedfolder);
 if (true) break;

case 17:
//for
this.state = 26;
// The loop counts down from the last index: with 3 entries i takes 2, 1, 0, and at -1 the check in
// state 34 fails and moves to state 26. An empty list starts at -1 and skips the loop.
this.step = -1;
this.limit = (int) (0);
_i = (int) (_mylist.getSize()-1) ;
this.state = 34;
if (true) break;

case 19:
//C
this.state = 20;
_filedirname = BA.ObjectToString(_mylist.Get(_i));
if (true) break;

case 20:
//if
this.state = 25;
// Each listed name is checked again before deletion; deletion is by name inside the shared folder.
if (Common.File.Exists(parent.mostCurrent._starter._fileprovider._sharedfolder,_filedirname)) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 25;
Common.File.Delete(parent.mostCurrent._starter._fileprovider._sharedfolder,_filedirname);
 if (true) break;

case 25:
//C
this.state = 35;
;
if (true) break;

case 34:
//C
this.state = 26;
// Shared for-loop test for either direction; when it fails the state stays 26 and the loop ends.
if ((this.step > 0 && _i <= limit) || (this.step < 0 && _i >= limit)) this.state = 19;
if (true) break;

case 35:
//C
this.state = 34;
_i = ((int)(0 + _i + this.step)) ;
if (true) break;

case 26:
//C
this.state = 29;
;
_target = new File.OutputStreamWrapper();
// Append is false, so an existing file with the same name is overwritten.
_target = Common.File.OpenOutput(parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName,Common.False);
// If the copy throws, the close is skipped and state 28 logs the exception.
Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_target.getObject()));
_target.Close();
// _abrefichero runs synchronously until it sleeps or finishes, so it has the saved file to work
// with.
_abrefichero();
 if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 0;
// The exception was stored by setLastException in the catch block before jumping here.
parent.mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
 if (true) break;

case 29:
//C
this.state = 32;
this.catchState = 0;
;
 if (true) break;

case 31:
//C
this.state = 32;
// Reached only when the HTTP job failed; the notification from state 6 is cancelled here too.
parent.notification.Cancel((int) (1));
// The job's error message is appended to the toast text.
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(processBA,"Error downloading file: ")+_j._errormessage),Common.True);
 if (true) break;

case 32:
//C
this.state = -1;
;
// Reached after success, after a caught exception and after a failed job, so the job is released
// on all three.
_j._release();
 if (true) return ;
 if (true) break;
            }
        }
        catch (Exception e0) {
            // catchState 0 means no Try block is active, so the exception leaves resume; otherwise
            // the loop resumes at the handler state.
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            processBA.setLastException(e0);
        }
        }
    }
}
public static void  _jobdone(httpjob _j) throws Exception{
// The result is received through Wait For in Service_Start
}
public static String  _process_globals() throws Exception{
// Resets all routing strings and replaces the builder and notification with new, uninitialized
// objects.
downloadUrl = "";
fileName = "";
fileTitle = "";
action = "";
tempPath = "";
recipient = "";
phoneNumber = "";
notificationBuilder = new nb6();
notification = new NotificationWrapper();
return "";
}
public static void  _abrefichero() throws Exception{
// Runs synchronously until its Sleep in the email branch or until it ends.
ResumableSub_abrefichero rsub = new ResumableSub_abrefichero(null);
rsub.resume(processBA, null);
}
/**
 * Validates the saved file, then performs one action selected by the action string; an action
 * matching no branch ends at state 82 with nothing done.
 */
public static class ResumableSub_abrefichero extends BA.ResumableSub {
public ResumableSub_abrefichero(com.lorlanix.downloadservice parent) {
this.parent = parent;
}
com.lorlanix.downloadservice parent;
int _paginas = 0;
List _uris = null;
int _a = 0;
int step;
int limit;
ContentResolverWrapper.UriWrapper _u = null;
IntentWrapper _i = null;
Phone.PhoneIntents _phoneint = null;
String _ficherourl = "";
String _txtstringfile = "";
JavaObject _jo = null;
String _impresoraseleccionada = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// A missing file shows a toast and ends the sub.
if (!Common.File.Exists(parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(processBA,"Error en la descarga del fichero")),Common.True);
if (true) return ;
 if (true) break;

case 4:
//if
this.state = 11;
// Matches ".PDF" anywhere in the upper-cased name, so "a.pdf.txt" also qualifies; the whole file
// is then read as text.
if (parent.fileName.toUpperCase().contains(".PDF")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_txtstringfile = Common.File.ReadString(parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName);
if (true) break;

case 7:
//if
this.state = 10;
// Text containing both "MPDF" and "ERROR" is treated as an error document, not a PDF, and nothing
// further is done.
if (_txtstringfile.toUpperCase().contains("MPDF") && _txtstringfile.toUpperCase().contains("ERROR")) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._tt._translate(processBA,"Error en PDF")),Common.True);
if (true) return ;
 if (true) break;

case 10:
//C
this.state = 11;
;
 if (true) break;

case 11:
//if
this.state = 82;
// Exact values are tested first; any other action containing "@" takes the email branch, so
// "cloudprint" is reached only by a value without "@".
if ((parent.action).equals("url")) { 
this.state = 13;
}else if((parent.action).equals("auto")) { 
this.state = 19;
}else if((parent.action).equals("compartir")) { 
this.state = 21;
}else if((parent.action).equals("guardar")) { 
this.state = 23;
}else if((parent.action).equals("compartirimagenes")) { 
this.state = 31;
}else if((parent.action).equals("whatsapp")) { 
this.state = 51;
}else if((parent.action).equals("whatsappbusiness")) { 
this.state = 53;
}else if((parent.action).contains("@")) { 
this.state = 55;
}else if((parent.action).equals("cloudprint")) { 
this.state = 67;
}if (true) break;

case 13:
//C
this.state = 14;
if (true) break;

case 14:
//if
this.state = 17;
if (Common.File.Exists(parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName)) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
_phoneint = new Phone.PhoneIntents();
// The file's content is the URL itself; it is trimmed before the browser intent is built.
_ficherourl = Common.File.GetText(parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName);
Common.StartActivity(processBA,(java.lang.Object)(_phoneint.OpenBrowser(_ficherourl.trim())));
 if (true) break;

case 17:
//C
this.state = 82;
;
 if (true) break;

case 19:
//C
this.state = 82;
parent.mostCurrent._codigo._openwithviewer(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName);
 if (true) break;

case 21:
//C
this.state = 82;
parent.mostCurrent._codigo._sharefile(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName);
 if (true) break;

case 23:
//C
this.state = 24;
if (true) break;

case 24:
//if
this.state = 29;
// The file is passed on only while edicion is not paused; otherwise it stays saved with no further
// action. CallSubDelayed2 queues grabafichero with fileName.
if (Common.IsPaused(processBA,parent.mostCurrent._edicion.getObject()) == false) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 29;
Common.CallSubDelayed2(processBA,(Object)("edicion"),"grabafichero",(Object)(parent.fileName));
if (true) break;

case 29:
//C
this.state = 82;
;
 if (true) break;

case 31:
//C
this.state = 32;
;
if (true) break;

case 32:
//if
this.state = 49;
// Lollipop (API 21) or later
if (parent.mostCurrent._starter._sdkversion > 20) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
_paginas = (int) (0);
// A count of zero or less skips sharing entirely.
_paginas = parent.mostCurrent._codigo._countpages(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName);
 if (true) break;

case 35:
//if
this.state = 48;
if (_paginas>0) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 38;
if (true) break;

case 38:
//Try
this.state = 47;
this.catchState = 46;
this.state = 40;
if (true) break;

case 40:
//C
this.state = 41;
this.catchState = 46;
_uris = new List();
_uris.Initialize();
if (true) break;

case 41:
//for
this.state = 44;
this.step = 1;
// Indexes run 0 to paginas-1: for 3 pages the Uris are for imagenes/0.png, imagenes/1.png and
// imagenes/2.png.
this.limit = (int) (_paginas-1);
_a = (int) (0) ;
this.state = 83;
if (true) break;

case 43:
//C
this.state = 84;
_u = new ContentResolverWrapper.UriWrapper();
_u.Parse(BA.ObjectToString(parent.mostCurrent._starter._fileprovider.getFileUri("imagenes/"+BA.NumberToString(_a)+".png")));
_uris.Add((Object)(_u.getObject()));
 if (true) break;

case 44:
//C
this.state = 47;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.SEND_MULTIPLE","");
_i.SetType("image/jpeg");
_jo = new JavaObject();
_jo = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _i.getObject()));
// Called through JavaObject on the underlying Intent to attach the whole Uri list under the stream
// extra.
_jo.RunMethod("putParcelableArrayListExtra",new Object[]{(Object)("android.intent.extra.STREAM"),(Object)(_uris.getObject())});
_i.WrapAsIntentChooser(parent.mostCurrent._tt._translate(processBA,"Compartir con")+"...");
// FLAG_GRANT_READ_URI_PERMISSION
_i.setFlags((int) (1));
Common.StartActivity(processBA,(java.lang.Object)(_i.getObject()));
 if (true) break;

case 46:
//C
this.state = 47;
this.catchState = 0;
parent.mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
 if (true) break;

case 47:
//C
this.state = 48;
this.catchState = 0;
;
 if (true) break;

case 48:
//C
this.state = 49;
;
 if (true) break;

case 49:
//C
this.state = 82;
;
 if (true) break;

case 51:
//C
this.state = 82;
// The final argument is false here and true in the next branch; all other arguments are the same.
parent.mostCurrent._codigo._compartirwhatsapp_pdf(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName,parent.phoneNumber,Common.False);
 if (true) break;

case 53:
//C
this.state = 82;
parent.mostCurrent._codigo._compartirwhatsapp_pdf(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName,parent.phoneNumber,Common.True);
 if (true) break;

case 55:
//C
this.state = 56;
// Waits 1000 ms and resumes at state 85, then checks again that the file exists.
Common.Sleep(processBA,this,(int) (1000));
this.state = 85;
return;
case 85:
//C
this.state = 56;
;
 if (true) break;

case 56:
//if
this.state = 65;
if (Common.File.Exists(parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName)) { 
this.state = 58;
}if (true) break;

case 58:
//C
this.state = 59;
if (true) break;

case 59:
//if
this.state = 64;
if ((parent.fileTitle).equals("")) { 
this.state = 61;
}if (true) break;

case 61:
//C
this.state = 64;
// For "factura.pdf" the title becomes "factura"; replace is case-sensitive, so ".PDF" is left in
// place.
parent.fileTitle = parent.fileName.replace(".pdf","");
 if (true) break;

case 64:
//C
this.state = 65;
// The action string, which here contains "@", is passed as the first argument.
parent.mostCurrent._codigo._envia_email(processBA,parent.action,parent.fileTitle,parent.recipient,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName);
 if (true) break;

case 65:
//C
this.state = 82;
;
 if (true) break;

case 67:
//C
this.state = 68;
_impresoraseleccionada = "cloud";
if (true) break;

case 68:
//if
this.state = 73;
if (parent.mostCurrent._starter._settings.IsInitialized()) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
// A stored null is mapped to "cloud", as is a missing "print" key; uninitialized settings keep the
// default set above.
_impresoraseleccionada = BA.ObjectToString(parent.mostCurrent._codigo._nulltodefault(processBA,parent.mostCurrent._starter._settings.GetDefault((Object)("print"),(Object)("cloud")),(Object)("cloud")));
 if (true) break;

case 73:
//C
this.state = 74;
;
 if (true) break;

case 74:
//select
this.state = 81;
// All three recognized values make the same _printdocument call; any other stored value prints
// nothing.
if (_impresoraseleccionada.equals("cloud")) { 
this.state = 76;
}else if (_impresoraseleccionada.equals("samsung")) { 
this.state = 78;
}else if (_impresoraseleccionada.equals("hp")) { 
this.state = 80;
}if (true) break;

case 76:
//C
this.state = 81;
parent.mostCurrent._codigo._printdocument(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName,"DOCUMENT");
 if (true) break;

case 78:
//C
this.state = 81;
parent.mostCurrent._codigo._printdocument(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName,"DOCUMENT");
 if (true) break;

case 80:
//C
this.state = 81;
parent.mostCurrent._codigo._printdocument(processBA,parent.mostCurrent._starter._fileprovider._sharedfolder,parent.fileName,"DOCUMENT");
 if (true) break;

case 81:
//C
this.state = 82;
;
 if (true) break;

case 82:
//C
this.state = -1;
;
if (true) break;

case 83:
//C
this.state = 44;
// Ascending loop test; once a exceeds limit, the state stays 44 and the intent is built.
if ((this.step > 0 && _a <= limit) || (this.step < 0 && _a >= limit)) this.state = 43;
if (true) break;

case 84:
//C
this.state = 83;
_a = ((int)(0 + _a + this.step)) ;
if (true) break;
            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            this.state = this.catchState;
            processBA.setLastException(e0);
        }
        }
    }
}
}
