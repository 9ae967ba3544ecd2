/*
 * Receives Firebase Cloud Messaging broadcasts, turns each data payload into a local notification,
 * and reports each shown notification back to a server. onReceive sets up the shared processBA and
 * raises receiver_receive, which hands the intent to firebaseMessage so that fm_messagearrived
 * runs. That resumable sub copies payload keys into static fields, drops the message if the user
 * and preference checks fail, and then takes one of three branches: a checkconnect page load, a
 * WhatsApp notification, or a standard notification that may first download an image and finish in
 * jobdone. Every branch schedules confirmanotificacion, which reads the same static fields, so a
 * second message arriving before the first finishes overwrites what the first one reports.
 */
package com.lorlanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

public class firebasemessaging extends BroadcastReceiver {
    /**
     * Static fields hold one message's values across the asynchronous steps; each is reset to an
     * empty value or false in _process_globals.
     */
    public static String _aviso_user_email = "";
    public static String _current_user_email = "";
    /**
     * Alert flags passed to _setalerts; each is true unless its payload key is present with a
     * value other than "1".
     */
    public static boolean _notif_light;
    public static boolean _notif_sound;
    public static boolean _notif_vibra;
    /**
     * Created in _process_globals and re-initialized for each message in the standard branch or in
     * _notificacion_whatsapp, then attached to the built notification.
     */
    public static IntentWrapper _open_intent;
    public static String _promo_packagename = "";
    public static String _promo_subtitulo = "";
    public static String _promo_titulo = "";
    public static String _tag_main = "";
    public static String _urlimage = "";
    /**
     * False only when the payload's autocancel key is exactly "0".
     */
    public static boolean _autocancel;
    public static String _tipo = "";
    public static String _checkconnect = "";
    public static String _openurl = "";
    public static String _forcepopup = "";
    /**
     * Cleared before the checkconnect page load and then set to the URL reported when the page
     * finishes, so a failed load reports an empty finishurl.
     */
    public static String _finishurl = "";
    public static String _avisowhatsapp = "";
    public static String _notifyicon = "";
    public static String _urlpromo = "";
    public static String _importancelevel = "";
    public static String _avisolinea1 = "";
    public static String _avisolinea2 = "";
    public static String _avisolinea3 = "";
    // Path appended to the server host when confirming a notification
    public static String _confirmpath = "";
    /**
     * Created in _process_globals and initialized on the first receive or in _subscribetotopics;
     * the topic methods do nothing until it is initialized.
     */
    public static FirebaseNotificationsService.FirebaseMessageWrapper firebaseMessage;
    /**
     * Small icon chosen from assets by the notifyicon payload value and reused by the text and
     * image notifications.
     */
    public static CanvasWrapper.BitmapWrapper _notifybitmap;
    /**
     * Replaced on every broadcast; the resumable subs reach codigo and starter through it.
     */
    static firebasemessaging mostCurrent;
    /**
     * Built once per process on the first broadcast and shared by every later receive and by all
     * static subs.
     */
    public static BA processBA;
    private ReceiverHelper _receiver;
    public Common __c = null;
    public ReceiverHelper receiverHelper = null;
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

    /**
     * Used as the event target for CallSubDelayed and httpjob, so delayed calls and job events
     * come back to this module.
     */
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
    @Override
	public void onReceive(Context context, Intent intent) { 
		mostCurrent = this;
        // Only the first broadcast in the process builds the BA, initializes process globals and
        // registers subs; later broadcasts reuse it.
        if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.lorlanix.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
				// A failure here is rethrown unchecked, which aborts this broadcast.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
			    throw new RuntimeException(e);
			}
			// Registers this class's methods so that event names such as receiver_receive and
			// jobdone can be resolved to them.
			processBA.loadHtSubs(this.getClass());
        }
		_receiver = new ReceiverHelper(this); 
		if (BA.isShellModeRuntimeCheck(processBA)) 
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lorlanix.firebasemessaging", processBA, _receiver, Common.Density);
		processBA.setActivityPaused(false);
		BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***"); 
		IntentWrapper wrapper = new IntentWrapper();
		wrapper.setObject(intent);
		// Passes firstTime so that receiver_receive initializes firebaseMessage only once.
		processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
        firstTime = false;
	}
    /**
     * True until the first broadcast of the process has been handled.
     */
    private static boolean firstTime = true;


// Posts the notification details to the server and releases the job once it completes.
public static class ResumableSub_confirmanotificacion extends BA.ResumableSub {
public ResumableSub_confirmanotificacion(firebasemessaging parent,String _modo) {
this.parent = parent;
this._modo = _modo;
}
firebasemessaging parent;
String _modo;
httpjob _j = null;
String _stringpost = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_j = new httpjob();
// The job has an empty name and targets this module, and the WaitFor below catches its jobdone
// event, so this sub resumes instead of the image-handling _jobdone.
_j._initialize(processBA,"",firebasemessaging.getObject());
// Each value goes through codigo._encode before being joined into the form body; it adds the FCM
// token, the android_id setting, the mode, every stored payload field, finishurl and the app
// version name.
_stringpost = "tokenpost="+mostCurrent._codigo._encode(processBA,mostCurrent._starter._token)+"&tipo="+mostCurrent._codigo._encode(processBA,_tipo)+"&modo="+mostCurrent._codigo._encode(processBA,_modo)+"&imei="+mostCurrent._codigo._encode(processBA,mostCurrent._starter._phonehelper.GetSettings("android_id"))+"&current_user_email="+mostCurrent._codigo._encode(processBA,_current_user_email)+"&aviso_user_email="+mostCurrent._codigo._encode(processBA,_aviso_user_email)+"&forcepopup="+mostCurrent._codigo._encode(processBA,_forcepopup)+"&urlpromo="+mostCurrent._codigo._encode(processBA,_urlpromo)+"&tag_main="+mostCurrent._codigo._encode(processBA,_tag_main)+"&promo_titulo="+mostCurrent._codigo._encode(processBA,_promo_titulo)+"&promo_subtitulo="+mostCurrent._codigo._encode(processBA,_promo_subtitulo)+"&promo_packagename="+mostCurrent._codigo._encode(processBA,_promo_packagename)+"&urlimage="+mostCurrent._codigo._encode(processBA,_urlimage)+"&notifyicon="+mostCurrent._codigo._encode(processBA,_notifyicon)+"&importancelevel="+mostCurrent._codigo._encode(processBA,_importancelevel)+"&avisowhatsapp="+mostCurrent._codigo._encode(processBA,_avisowhatsapp)+"&avisolinea1="+mostCurrent._codigo._encode(processBA,_avisolinea1)+"&avisolinea2="+mostCurrent._codigo._encode(processBA,_avisolinea2)+"&avisolinea3="+mostCurrent._codigo._encode(processBA,_avisolinea3)+"&finishurl="+mostCurrent._codigo._encode(processBA,_finishurl)+"&version="+mostCurrent._codigo._encode(processBA,Common.Application.getVersionName());
_j._poststring("https://"+mostCurrent._starter._serverhost+_confirmpath,_stringpost);
// The header is "Basic " plus the encoded "user:password" pair; the same credentials are also set
// on the job itself.
_j._getrequest().SetHeader("Authorization","Basic "+mostCurrent._codigo._encode(processBA,mostCurrent._starter._apiuser+":"+mostCurrent._starter._authpassword));
_j._username = mostCurrent._starter._apiuser;
_j._password = mostCurrent._starter._authpassword;
// Suspends until the job finishes; state 1 is stored first so the next resume starts at case 1
// with the job in result[0].
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 1;
return;

case 1:
this.state = -1;
_j = (httpjob) result[0];
// The response is not inspected; the job is released whether the post succeeded or failed.
_j._release();
continue;

default:
continue;
            }
        }
    }
}

/**
 * Payload handling as a state machine: each case sets the next state, continue moves on inside one
 * resume, and return ends the run or waits for an event.
 */
public static class ResumableSub_fm_MessageArrived extends BA.ResumableSub {
public ResumableSub_fm_MessageArrived(firebasemessaging parent,FirebaseNotificationsService.RemoteMessageWrapper _message) {
this.parent = parent;
this._message = _message;
}
firebasemessaging parent;
FirebaseNotificationsService.RemoteMessageWrapper _message;
String _auto_cancel = "";
WebViewWrapper _webview1 = null;
String _url = "";
httpjob _j = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

  while (true) {
   try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._codigo._logmessage(processBA,"Message arrived");
// GetDefault yields "" for each absent key, so a bare payload leaves these fields empty.
_tipo = BA.ObjectToString(_message.GetData().GetDefault("tipo",""));
_checkconnect = BA.ObjectToString(_message.GetData().GetDefault("checkconnect",""));
_openurl = BA.ObjectToString(_message.GetData().GetDefault("openurl",""));
_aviso_user_email = BA.ObjectToString(_message.GetData().GetDefault("aviso_user_email",""));
_forcepopup = BA.ObjectToString(_message.GetData().GetDefault("forcepopup",""));
_current_user_email = mostCurrent._starter._preferencemanager.GetString("usuario");
continue;

case 1:
this.state = 14;
// User filtering applies only when the payload names an aviso_user_email; otherwise handling goes
// straight to state 14.
if (_aviso_user_email.equals("") == false) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 13;
// Each failed check jumps to a state that returns without scheduling another resume, so the
// message is dropped without any notification or confirmation.
if (_current_user_email.equals("")) { 
this.state = 6;
continue;
}
if (_current_user_email.toUpperCase().equals(_aviso_user_email.toUpperCase()) == false) { 
this.state = 8;
continue;
}
// Popups turned off ("0") block the message unless the payload forces it with forcepopup "1".
if (mostCurrent._starter._preferencemanager.GetString("avisos_popup").equals("0") && _forcepopup.equals("1") == false) { 
this.state = 10;
continue;
}
if (mostCurrent._starter._preferencemanager.GetString("user_type").equals("1") == false) { 
this.state = 12;
}
continue;

case 6:
this.state = 13;
return;

case 8:
this.state = 13;
return;

case 10:
this.state = 13;
return;

case 12:
this.state = 13;
return;

case 13:
this.state = 14;
continue;

case 14:
this.state = 15;
_tag_main = BA.ObjectToString(_message.GetData().GetDefault("tag_main",""));
_promo_titulo = BA.ObjectToString(_message.GetData().GetDefault("promo_titulo",""));
_promo_subtitulo = BA.ObjectToString(_message.GetData().GetDefault("promo_subtitulo",""));
_promo_packagename = BA.ObjectToString(_message.GetData().GetDefault("promo_packagename",""));
_urlpromo = BA.ObjectToString(_message.GetData().GetDefault("urlpromo",""));
_urlimage = BA.ObjectToString(_message.GetData().GetDefault("urlimage",""));
_notifyicon = BA.ObjectToString(_message.GetData().GetDefault("notifyicon",""));
// Importance falls back to "DEFAULT" when the payload omits it.
_importancelevel = BA.ObjectToString(_message.GetData().GetDefault("importancelevel","DEFAULT"));
continue;

case 15:
this.state = 22;
// Only the exact string "1" enables sound; an absent key defaults to "1", so a missing key means
// enabled and "0" or "true" means disabled.
if (_message.GetData().GetDefault("notif_sound","1").equals("1")) { 
this.state = 17;
continue;
}
this.state = 19;
continue;

case 17:
this.state = 22;
_notif_sound = true;
continue;

case 19:
this.state = 22;
_notif_sound = false;
continue;

case 22:
this.state = 23;
continue;

case 23:
this.state = 30;
if (_message.GetData().GetDefault("notif_light","1").equals("1")) { 
this.state = 25;
continue;
}
this.state = 27;
continue;

case 25:
this.state = 30;
_notif_light = true;
continue;

case 27:
this.state = 30;
_notif_light = false;
continue;

case 30:
this.state = 31;
continue;

case 31:
this.state = 38;
if (_message.GetData().GetDefault("notif_vibra","1").equals("1")) { 
this.state = 33;
continue;
}
this.state = 35;
continue;

case 33:
this.state = 38;
_notif_vibra = true;
continue;

case 35:
this.state = 38;
_notif_vibra = false;
continue;

case 38:
this.state = 39;
_auto_cancel = BA.ObjectToString(_message.GetData().GetDefault("autocancel",""));
continue;

case 39:
this.state = 46;
// Autocancel is the reverse rule: only "0" turns it off, and an absent or any other value leaves
// it on.
if (_auto_cancel.equals("0")) { 
this.state = 41;
continue;
}
this.state = 43;
continue;

case 41:
this.state = 46;
_autocancel = false;
continue;

case 43:
this.state = 46;
_autocancel = true;
continue;

case 46:
this.state = 47;
_avisowhatsapp = BA.ObjectToString(_message.GetData().GetDefault("avisowhatsapp",""));
_avisolinea1 = BA.ObjectToString(_message.GetData().GetDefault("avisolinea1",""));
_avisolinea2 = BA.ObjectToString(_message.GetData().GetDefault("avisolinea2",""));
_avisolinea3 = BA.ObjectToString(_message.GetData().GetDefault("avisolinea3",""));
continue;

case 47:
this.state = 90;
// Branch priority: checkconnect "1" wins over avisowhatsapp, and the standard notification runs
// only when neither applies.
if (_checkconnect.equals("1")) { 
this.state = 49;
continue;
}
if (_avisowhatsapp.equals("") == false) { 
this.state = 61;
continue;
}
this.state = 63;
continue;

case 49:
this.state = 50;
continue;

case 50:
this.state = 59;
// Without an openurl the page load is skipped and the checkconnect confirmation is scheduled
// straight away.
if (_openurl.equals("") == false) { 
this.state = 52;
}
continue;

case 52:
this.state = 53;
_finishurl = "";
continue;

case 53:
this.state = 58;
// Setting catchState to 57 routes any exception in the WebView steps to the logging case instead
// of ending the sub.
this.catchState = 57;
this.state = 55;
continue;

case 55:
this.state = 58;
this.catchState = 57;
_webview1 = new WebViewWrapper();
_webview1.Initialize(processBA,"WebView1");
_webview1.LoadUrl(_openurl);
// Suspends until the WebView raises page finished; the resume lands in case 91 with the loaded URL
// in result[0].
Common.WaitFor("webview1_pagefinished", processBA, this, null);
this.state = 91;
return;

case 57:
this.state = 58;
this.catchState = 0;
// The load error is logged and handling still goes on to the confirmation.
mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
continue;

case 58:
this.state = 59;
this.catchState = 0;
continue;

case 59:
this.state = 90;
// Scheduled rather than called directly, so the confirmation runs later and reads the static
// fields as they are then, including finishurl.
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"confirmanotificacion","checkconnect");
continue;

case 61:
this.state = 90;
Common.CallSubDelayed(processBA,firebasemessaging.getObject(),"notificacion_whatsapp");
continue;

case 63:
this.state = 64;
continue;

case 64:
this.state = 77;
this.catchState = 76;
this.state = 66;
continue;

case 66:
this.state = 67;
this.catchState = 76;
continue;

case 67:
this.state = 74;
// Intent choice: a non-empty tag_main opens the app's main activity, otherwise a non-empty
// urlpromo is viewed, otherwise a market details link is built from promo_packagename.
if (mostCurrent._codigo._nulltodefault(processBA,_tag_main,"").equals("") == false) { 
this.state = 69;
continue;
}
if (mostCurrent._codigo._nulltodefault(processBA,_urlpromo,"").equals("") == false) { 
this.state = 71;
continue;
}
this.state = 73;
continue;

case 69:
this.state = 74;
_open_intent.Initialize("android.intent.action.MAIN","");
_open_intent.SetComponent(Common.Application.getPackageName()+"/.main");
continue;

case 71:
this.state = 74;
_open_intent.Initialize("android.intent.action.VIEW",_urlpromo);
continue;

case 73:
this.state = 74;
_open_intent.Initialize("android.intent.action.VIEW","market://details?id="+_promo_packagename);
continue;

case 74:
this.state = 77;
continue;

// An exception while building the intent is only logged; icon selection and the notification still
// follow.
case 76:
this.state = 77;
this.catchState = 0;
mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
continue;

case 77:
this.state = 84;
this.catchState = 0;
// "playstore" and "descarga" pick their own asset images; any other value, including empty, uses
// icontray.png, each scaled to 24 dip square.
if (_notifyicon.equals("playstore")) { 
this.state = 79;
continue;
}
if (_notifyicon.equals("descarga")) { 
this.state = 81;
continue;
}
this.state = 83;
continue;

case 79:
this.state = 84;
_notifybitmap = Common.LoadBitmapResize(Common.File.getDirAssets(),"playstore.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false);
continue;

case 81:
this.state = 84;
_notifybitmap = Common.LoadBitmapResize(Common.File.getDirAssets(),"descarga.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false);
continue;

case 83:
this.state = 84;
_notifybitmap = Common.LoadBitmapResize(Common.File.getDirAssets(),"icontray.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false);
continue;

case 84:
this.state = 89;
// With an image URL the notification is built later in _jobdone after the download; without one
// the text notification is shown now.
if (_urlimage.equals("") == false) { 
this.state = 86;
continue;
}
this.state = 88;
continue;

case 86:
this.state = 89;
_j = new httpjob();
_j._initialize(processBA,_urlimage,firebasemessaging.getObject());
// A 5000 ms timeout on the image request; a failed download still ends in _jobdone, which then
// shows the text notification.
_j._getrequest().setTimeout(5000);
_j._download(_urlimage);
continue;

case 88:
this.state = 89;
_notificacion_texto();
continue;

case 89:
this.state = 90;
continue;

case 90:
this.state = -1;
continue;

case 91:
this.state = 58;
// Stores the finished URL for the confirmation, then state 58 clears the catch handler.
_finishurl = _url = (String) result[0];
continue;

default:
continue;
            }
        }
   } catch (Exception e) {
       // With no handler set the exception goes to the caller; otherwise the sub jumps to the
       // handler state and records the exception for LastException.
       if (this.catchState == 0) {
           throw e;
       }
       this.state = this.catchState;
       processBA.setLastException(e);
   }
  }
    }
}

/**
 * Initializes the messaging wrapper if needed, then subscribes to the general, checkconnect and
 * app-version topics plus the stored master_user_id and deviceID when they are non-empty; errors
 * are logged and not rethrown.
 */
public static String _subscribetotopics() throws Exception{
mostCurrent._codigo._logmessage(processBA,"Firebase-SubscribeToTopics");
try {
if (firebaseMessage.IsInitialized() == false) { 
firebaseMessage.Initialize(processBA,"");
}
if (firebaseMessage.IsInitialized()) { 
firebaseMessage.SubscribeToTopic("general");
firebaseMessage.SubscribeToTopic("checkconnect");
firebaseMessage.SubscribeToTopic(Common.Application.getVersionName());
if (mostCurrent._starter._preferencemanager.GetString("master_user_id").equals("") == false) { 
firebaseMessage.SubscribeToTopic(mostCurrent._starter._preferencemanager.GetString("master_user_id"));
}
if (mostCurrent._starter._preferencemanager.GetString("deviceID").equals("") == false) { 
firebaseMessage.SubscribeToTopic(mostCurrent._starter._preferencemanager.GetString("deviceID"));
}
}
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
}
return "";
}
/**
 * Only logs the new token; storing or sending it is not done here.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
mostCurrent._codigo._logmessage(processBA,"Firebase_TokenRefresh: "+_token);
return "";
}
/**
 * Builds and posts the plain notification from the stored promo fields, then schedules the "texto"
 * confirmation.
 */
public static String  _notificacion_texto() throws Exception{
nb6 _notification0 = new nb6();
_notification0._initialize(processBA,"default",Common.Application.getLabelName(),_importancelevel)._setautocancel(_autocancel)._setsmallicon(_notifybitmap);
// A non-empty notifyicon value is also passed as the large-icon file name, on top of choosing the
// small icon earlier.
if (_notifyicon.equals("") == false) { 
_notification0._setlargeiconfile(_notifyicon);
}
_notification0._setalerts(_notif_sound,_notif_light,_notif_vibra);
// The title is the promo title in bold; the notification id is 1 here as on every other path.
_notification0._build(new CSBuilder().Initialize().Bold().Append(BA.ObjectToCharSequence(_promo_titulo)).PopAll().getObject(),_promo_subtitulo,_tag_main,Common.Null,_open_intent).Notify(1);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"confirmanotificacion","texto");
return "";
}
public static void  _webview1_pagefinished(String _url) throws Exception{
}
/**
 * Builds a notification from the avisolinea fields that opens a WhatsApp send link for the
 * avisowhatsapp number, then schedules the "whatsapp" confirmation.
 */
public static String  _notificacion_whatsapp() throws Exception{
nb6 _notification0 = new nb6();
_notification0._initialize(processBA,"default",Common.Application.getLabelName(),_importancelevel)._setautocancel(_autocancel)._setsmallicon(Common.LoadBitmapResize(Common.File.getDirAssets(),"icon.png",Common.DipToCurrent(24),Common.DipToCurrent(24),false));
_notification0._setalerts(_notif_sound,_notif_light,_notif_vibra);
_notification0._setlargeiconfile("icon.png");
CSBuilder _cs = new CSBuilder();
Object _title = _cs.Initialize().Bold().Append(BA.ObjectToCharSequence(_promo_titulo)).PopAll().getObject();
// Body is the three trimmed lines joined by newlines, with an empty line before the third.
_notification0._setinfo(_title,mostCurrent._codigo._getcodevalue(processBA),Common.SmartStringFormatter("",_avisolinea1.trim())+"\n"+Common.SmartStringFormatter("",_avisolinea2.trim())+"\n\n"+Common.SmartStringFormatter("",_avisolinea3.trim())+"\n");
_open_intent.Initialize("android.intent.action.VIEW","https://api.whatsapp.com/send?phone="+Common.SmartStringFormatter("",_avisowhatsapp)+"&text="+Common.SmartStringFormatter("",""));
_open_intent.SetComponent("android/com.android.internal.app.ResolverActivity");
_notification0._build(_cs.Initialize().Bold().Append(BA.ObjectToCharSequence("SampleBilling")).PopAll().getObject(),_promo_subtitulo,"tag",Common.Null,_open_intent).Notify(1);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"confirmanotificacion","whatsapp");
return "";
}
/**
 * Entry point for message events raised by HandleIntent; resuming with null starts the state
 * machine at case 0.
 */
public static void  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
ResumableSub_fm_MessageArrived rsub = new ResumableSub_fm_MessageArrived(null,_message);
rsub.resume(processBA, null);
}
/**
 * Reached after the image download started in the message handler; the confirmation post does not
 * land here because its WaitFor catches its own job.
 */
public static String  _jobdone(httpjob _job) throws Exception{
// A big-picture notification is attempted only when the download succeeded and an image URL is
// still set; every other case falls back to the text notification.
if (_job._success && _urlimage.equals("") == false) { 
try {
nb6 _notification0 = new nb6();
_notification0._initialize(processBA,"default",Common.Application.getLabelName(),_importancelevel)._setautocancel(_autocancel)._setsmallicon(_notifybitmap);
CanvasWrapper.BitmapWrapper _img = new CanvasWrapper.BitmapWrapper();
_img = _job._getbitmap();
// The preview is resized to 256 dip with aspect ratio kept, while the full bitmap is also passed.
_notification0._setbigpicture(_img.Resize(Common.DipToCurrent(256),Common.DipToCurrent(256),true),_img,_promo_titulo,_promo_subtitulo);
_notification0._setcolor(-16732417);
if (_notifyicon.equals("") == false) { 
_notification0._setlargeiconfile(_notifyicon);
}
_notification0._setalerts(_notif_sound,_notif_light,_notif_vibra);
_notification0._build(new CSBuilder().Initialize().Bold().Append(BA.ObjectToCharSequence(_promo_titulo)).PopAll().getObject(),_promo_subtitulo,_tag_main,Common.Null,_open_intent).Notify(1);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"confirmanotificacion","imagen");
} 
       catch (Exception e) {
			// Any error while building the image notification is logged and the text notification
			// is shown instead, which sends the "texto" confirmation rather than "imagen".
			processBA.setLastException(e);
mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
_notificacion_texto();
}
}else {
_notificacion_texto();
}
// The job is released on every path, after the notification has been built.
_job._release();
return "";
}
/**
 * Target of the scheduled confirmation calls; each call starts a new post at case 0.
 */
public static void  _confirmanotificacion(String _modo) throws Exception{
ResumableSub_confirmanotificacion rsub = new ResumableSub_confirmanotificacion(null,_modo);
rsub.resume(processBA, null);
}
/**
 * Creates the shared objects and resets every message field; the intent and messaging wrapper stay
 * null until this runs.
 */
public static String  _process_globals() throws Exception{
_open_intent = new IntentWrapper();
firebaseMessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
_tipo = "";
_current_user_email = "";
_aviso_user_email = "";
_checkconnect = "";
_openurl = "";
_forcepopup = "";
_finishurl = "";
_avisowhatsapp = "";
_promo_titulo = "";
_promo_subtitulo = "";
_urlimage = "";
_notifyicon = "";
_urlpromo = "";
_promo_packagename = "";
_importancelevel = "";
_tag_main = "";
_avisolinea1 = "";
_avisolinea2 = "";
_avisolinea3 = "";
_notif_sound = false;
_notif_light = false;
_notif_vibra = false;
_autocancel = false;
_notifybitmap = new CanvasWrapper.BitmapWrapper();
// Set once here, so every confirmation posts to the same path.
_confirmpath = main.decodeString(new byte[]{}, 731388);
return "";
}
/**
 * Initializes the messaging wrapper on the first broadcast of the process, then lets it parse the
 * intent and raise the fm_ events.
 */
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
if (_firsttime) { 
firebaseMessage.Initialize(processBA,"");
}
firebaseMessage.HandleIntent(_intent.getObject());
return "";
}
/**
 * Unlike _subscribetotopics, this does not initialize the wrapper, so the request is ignored until
 * it has been initialized.
 */
public static String  _firebasesubscribetotopic(String _topic) throws Exception{
mostCurrent._codigo._logmessage(processBA,"FirebaseSubscribeToTopic:"+_topic);
try {
if (firebaseMessage.IsInitialized()) { 
firebaseMessage.SubscribeToTopic(_topic);
}
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
}
return "";
}
/**
 * Errors are logged and not rethrown, and nothing is done while the wrapper is uninitialized.
 */
public static String  _firebaseunsubscribetotopic(String _topic) throws Exception{
mostCurrent._codigo._logmessage(processBA,"FirebaseUNSubscribeToTopic:"+_topic);
try {
if (firebaseMessage.IsInitialized()) { 
firebaseMessage.UnsubscribeFromTopic(_topic);
}
} 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._codigo._logmessage(processBA,BA.ObjectToString(Common.LastException(processBA)));
}
return "";
}
}
