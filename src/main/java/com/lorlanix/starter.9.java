package com.lorlanix;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.preferenceactivity;

public class starter extends Service {

    static starter mostCurrent;
    public static BA processBA;
    public static boolean reloadPending;
    public static int timeout;
    public static String apiUser = "";
    public static String authPassword = "";
    public static String password = "";
    public static String host = "";
    public codigo codeHelper = null;
    public appreload appReload = null;
    public static preferenceactivity.PreferenceManager preferenceManager;

    /**
     * Resumable state machine for one crash report: each resume call runs states until it has to
     * wait for the HTTP job, then returns and is re-entered with the job as result[0].
     */
    public static class ResumableSub_SendLogs extends BA.ResumableSub {
        public ResumableSub_SendLogs(starter parent, String stackTrace) {
            this.parent = parent;
            this._stacktrace = stackTrace;
        }
        starter parent;
        String _stacktrace;
        String _dbname = "";
        String _email = "";
        String _version = "";
        String _device_id = "";
        String _dbuser_id = "";
        String _error = "";
        StringUtils _su = null;
        httpjob _j = null;
        String _cadena = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                // The try block starts here: catchState 5 sends any exception
                                // thrown before the request completes to the logging state instead
                                // of out of resume.
                                this.state = 6;
                                catchState = 5;
                                this.state = 3;
                                continue;
                            case 3:
                                // Posts the stack trace and log history to the server
                                this.state = 6;
                                catchState = 5;
                                this._dbname = starter.preferenceManager.GetString("basededatos");
                                this._email = starter.preferenceManager.GetString("usuario");
                                this._version = Common.Application.getVersionName();
                                this._device_id = starter.preferenceManager.GetString("deviceID");
                                this._dbuser_id = starter.preferenceManager.GetString("db_user_id");
                                // The log history is appended after the stack trace under a fixed
                                // separator line, so the server receives both in one error field.
                                this._error = _stacktrace + "\n---------------------- HISTORICO LOG ---------------------\n\n" + BA.ObjectToString(starter.logHistory);
                                _su = new StringUtils();
                                _j = new httpjob();
                                _j._initialize(starter.processBA, "", starter.getObject());
                                // The other form fields go out without URL encoding, so a
                                // preference value containing '&' or '=' would split or shift the
                                // fields; only the error text is encoded.
                                this._cadena = "dbname=" + _dbname + "&email=" + _email + "&version=" + _version + "&device_id=" + _device_id + "&dbuser_id=" + _dbuser_id;
                                // The error text is passed through sanitize before UTF-8 URL
                                // encoding; this depends on starter.mostCurrent and its codeHelper
                                // being set, otherwise the failure lands in state 5.
                                this._cadena = _cadena + "&error=" + _su.EncodeUrl(starter.mostCurrent.codeHelper.sanitize(starter.processBA, _error), "UTF8");
                                _j._postbytes("https://" + starter.host + "/insert_error.php", _cadena.getBytes("UTF8"));
                                // Authorization is set by hand as Basic
                                // base64(apiUser:authPassword), and the same credentials are also
                                // copied onto the job.
                                _j._getrequest().SetHeader("Authorization", "Basic " + starter.mostCurrent.codeHelper.encodeBase64(starter.processBA, starter.apiUser + ":" + starter.authPassword));
                                _j._username = starter.apiUser;
                                _j._password = starter.authPassword;
                                _j._getrequest().setTimeout(starter.timeout);
                                // State 7 is set before returning, so the next resume, triggered
                                // by the job's jobdone event, releases the job.
                                Common.WaitFor("jobdone", starter.processBA, this, _j);
                                this.state = 7;
                                return;
                            case 5:
                                this.state = 6;
                                catchState = 0;
                                // A failure while reporting is only logged; flow still reaches
                                // state 6, so the app exits whether or not the report was sent.
                                starter.mostCurrent.codeHelper.logMessage(starter.processBA, BA.ObjectToString(Common.LastException(starter.processBA)));
                                continue;
                            case 6:
                                this.state = -1;
                                catchState = 0;
                                // Exiting is the final step on every path, success or failure, so
                                // a crash report always ends the process.
                                Common.ExitApplication();
                                continue;
                            case 7:
                                this.state = 6;
                                _j = (httpjob) result[0];
                                _j._release();
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no try block is active, so the exception goes to the
                    // caller; any other value redirects to that handler state.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    starter.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Resumable state machine that schedules a restart through the appreload receiver, optionally
     * shows a message, then exits.
     */
    public static class ResumableSub_reloadapp extends BA.ResumableSub {
        public ResumableSub_reloadapp(starter parent, String mensaje) {
            this.parent = parent;
            this._mensaje = mensaje;
        }
        starter parent;
        String _mensaje;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (this.state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 14;
                                catchState = 13;
                                this.state = 3;
                                continue;
                            case 3:
                                this.state = 4;
                                catchState = 13;
                                continue;
                            case 4:
                                this.state = 11;
                                // When reloadPending is false nothing is scheduled, no message is
                                // shown and the app does not exit; the sub just ends.
                                if (starter.reloadPending) {
                                    this.state = 6;
                                }
                                continue;
                            case 6:
                                // Schedules the app to be restarted shortly
                                this.state = 7;
                                starter.mostCurrent.codeHelper.logMessage(starter.processBA, "Reload");
                                // The appreload preference is written before the receiver is
                                // scheduled, so the restarted process can see that it was started
                                // by a reload.
                                starter.preferenceManager.SetBoolean("appreload", true);
                                // The receiver fires about 3.5 seconds from now, which leaves time
                                // for the optional 1.5 second toast wait and the exit below.
                                Common.StartReceiverAt(starter.processBA, starter.mostCurrent.appReload.getObject(), DateTime.getNow() + 3500L, true);
                                // The flag is cleared only after scheduling succeeds; if an
                                // earlier call throws, it stays true and a later call can try
                                // again.
                                starter.reloadPending = false;
                                continue;
                            case 7:
                                this.state = 10;
                                // An empty message skips the toast and goes straight to exit.
                                if (!_mensaje.equals("")) {
                                    this.state = 9;
                                }
                                continue;
                            case 9:
                                this.state = 10;
                                Common.ToastMessageShow(BA.ObjectToCharSequence(_mensaje), true);
                                // The pause keeps the process alive long enough for the long toast
                                // to be seen before ExitApplication; resume continues in state 15
                                // and then 10.
                                Common.Sleep(starter.processBA, this, 1500);
                                this.state = 15;
                                return;
                            case 10:
                                this.state = 11;
                                Common.ExitApplication();
                                continue;
                            case 11:
                                this.state = 14;
                                continue;
                            case 13:
                                this.state = 14;
                                catchState = 0;
                                starter.mostCurrent.codeHelper.logMessage(starter.processBA, BA.ObjectToString(Common.LastException(starter.processBA)));
                                continue;
                            case 14:
                                this.state = -1;
                                catchState = 0;
                                continue;
                            case 15:
                                this.state = 10;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    starter.processBA.setLastException(e);
                }
            }
        }
    }
}
