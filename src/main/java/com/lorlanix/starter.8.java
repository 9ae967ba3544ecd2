package com.lorlanix;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Service that holds the shared server settings, credentials and helper modules used by the upload
 * sub below.
 */
public class starter extends  Service {

    public static String _user_url = "";
    public static fileprovider fileProvider;
    public static String authPassword = "";
    public static int timeout = 0;
    public static String apiUser = "";
    public static String token = "";
    public static String password = "";
    public static String serverHost = "";
    public static String apiPath = "";
    static starter mostCurrent;
    public static BA processBA;
    public codigo codeHelper = null;
    public tt translator = null;

    // Uploads the photo taken into the shared folder to the server and reports the result to the caller.
    public static class ResumableSub_subeimagen extends BA.ResumableSub {
        String _numdoc = "";
        String _nombrefichero = "";
        String _carpeta = "";
        List _imagens = null;
        httpjob._multipartfiledata _fd = null;
        String _sizefile = "";
        String _stringpost = "";
        httpjob _j = null;
        String _mensajeerror = "";
        starter parent;
        Object _vcallback;
        Object[] _args;

        public ResumableSub_subeimagen(starter parent, Object _vcallback, Object[] _args) {
            this.parent = parent;
            this._vcallback = _vcallback;
            this._args = _args;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        codigo._log(starter.processBA,"starter_subeimagen");
                        // _args holds, in order, the document number, the target file name and the
                        // folder; all three are sent as form fields.
                        _numdoc = BA.ObjectToString(_args[0]);
                        _nombrefichero = BA.ObjectToString(_args[1]);
                        _carpeta = BA.ObjectToString(_args[2]);
                        if (true) break;

                    // If no foto.jpg exists in the shared folder, the sub ends at state 49 with no
                    // upload, no toast and no up_sendfile callback.
                    case 1:
                        state = 49;
                        if (File.Exists(starter.fileProvider._sharedfolder,"foto.jpg")) { 
                            state = 3;
                        }
                        if (true) break;

                    case 3:
                        state = 4;
                        // The photo is copied under the caller's file name into internal storage,
                        // and the multipart part points at that copy, so the upload does not read
                        // the shared folder.
                        File.Copy(starter.fileProvider._sharedfolder,"foto.jpg",File.getDirInternal(),_nombrefichero);
                        _imagens = new List();
                        _imagens.Initialize();
                        _fd = new httpjob._multipartfiledata();
                        _fd.Initialize();
                        _fd.KeyName = "archivo1";
                        _fd.Dir = File.getDirInternal();
                        _fd.FileName = _nombrefichero;
                        _fd.ContentType = "image/jpeg";
                        _imagens.Add((Object)(_fd));
                        // The size is taken from the internal copy after the copy has finished, so
                        // it matches the bytes actually sent in the multipart body.
                        _sizefile = BA.NumberToString(File.Size(File.getDirInternal(),_nombrefichero));
                        _stringpost = "https://"+starter.serverHost+starter.apiPath;
                        _j = new httpjob();
                        _j._initialize(starter.processBA,"",starter.getObject());
                        // Every form field is passed through _encodetext before posting, including
                        // the token and the user URL, so the server receives each value in that
                        // encoded form.
                        _j._postmultipart(_stringpost,Common.createMap(new Object[] {(Object)("sizefile"),(Object)(parent.mostCurrent.codeHelper._encodetext(starter.processBA,_sizefile)),(Object)("tokenpost"),(Object)(parent.mostCurrent.codeHelper._encodetext(starter.processBA,starter.token)),(Object)("user_url"),(Object)(parent.mostCurrent.codeHelper._encodetext(starter.processBA,starter._user_url)),(Object)("numdoc"),(Object)(parent.mostCurrent.codeHelper._encodetext(starter.processBA,_numdoc)),(Object)("nombrefichero"),(Object)(parent.mostCurrent.codeHelper._encodetext(starter.processBA,_nombrefichero)),(Object)("carpeta"),(Object)(parent.mostCurrent.codeHelper._encodetext(starter.processBA,_carpeta))}),_imagens);
                        OkHttpClientWrapper.OkHttpRequest request = _j._getrequest();
                        // The Authorization header is built from apiUser and authPassword joined
                        // by a colon and encoded with _encodetext; the same credentials are also
                        // set on the job itself.
                        request.SetHeader("Authorization","Basic "+parent.mostCurrent.codeHelper._encodetext(starter.processBA,starter.apiUser+":"+starter.authPassword));
                        _j._username = starter.apiUser;
                        _j._password = starter.authPassword;
                        // The timeout is taken from starter.timeout when the upload starts, so a
                        // later change does not affect a request already sent.
                        _j._getrequest().setTimeout(starter.timeout);
                        // resumes in state 50 once the job is done
                        Common.WaitFor("jobdone", starter.processBA, this, _j);
                        // Setting state after WaitFor is safe because WaitFor only registers the
                        // wait; the job's result arrives later through resume() with state 50,
                        // which stores it and jumps to state 4.
                        this.state = 50;
                        return;

                    case 4:
                        state = 48;
                        if (_j._success) { 
                            state = 6;
                        }else {
                            state = 43;
                        }
                        if (true) break;

                    // Cleanup happens only after a successful transfer: both the shared foto.jpg
                    // and the internal copy are deleted before the response body is checked.
                    case 6:
                        state = 7;
                        if (true) break;

                    case 7:
                        state = 12;
                        if (File.Exists(starter.fileProvider._sharedfolder,"foto.jpg")) { 
                            state = 9;
                        }
                        if (true) break;

                    case 9:
                        state = 12;
                        File.Delete(starter.fileProvider._sharedfolder,"foto.jpg");
                        if (true) break;

                    case 12:
                        state = 13;
                        if (true) break;

                    case 13:
                        state = 18;
                        if (File.Exists(File.getDirInternal(),_nombrefichero)) { 
                            state = 15;
                        }
                        if (true) break;

                    case 15:
                        state = 18;
                        File.Delete(File.getDirInternal(),_nombrefichero);
                        if (true) break;

                    case 18:
                        state = 19;
                        if (true) break;

                    // A transport success is not enough; only a response body exactly equal to
                    // "success" counts as an accepted file.
                    case 19:
                        state = 30;
                        if (_j._getstring().equals("success")) { 
                            state = 21;
                        }else {
                            state = 23;
                        }
                        if (true) break;

                    case 21:
                        state = 30;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent.translator._translate(starter.processBA,"Fichero Añadido Correctamente")),false);
                        if (true) break;

                    // Any other body is trimmed and shown translated; an empty body falls back to
                    // the generic upload error message.
                    case 23:
                        state = 24;
                        _mensajeerror = _j._getstring().trim();
                        if (true) break;

                    case 24:
                        state = 29;
                        if ((_mensajeerror.equals("") == false)) { 
                            state = 26;
                        }else {
                            state = 28;
                        }
                        if (true) break;

                    case 26:
                        state = 29;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent.translator._translate(starter.processBA,_mensajeerror)),true);
                        if (true) break;

                    case 28:
                        state = 29;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent.translator._translate(starter.processBA,"Error al subir el fichero")),true);
                        if (true) break;

                    case 29:
                        state = 30;
                        if (true) break;

                    // The callback is optional; up_sendfile is called only if the caller's module
                    // defines it, and CallSubDelayed2 runs it later instead of inside this sub.
                    case 30:
                        state = 41;
                        if (Common.SubExists(starter.processBA,_vcallback,"up_sendfile")) { 
                            state = 32;
                        }
                        if (true) break;

                    case 32:
                        state = 33;
                        if (true) break;

                    case 33:
                        state = 40;
                        if (_j._getstring().equals("success")) { 
                            state = 35;
                        }else {
                            state = 37;
                        }
                        if (true) break;

                    case 35:
                        state = 40;
                        Common.CallSubDelayed2(starter.processBA,_vcallback,"up_sendfile",(Object)(Common.True));
                        if (true) break;

                    case 37:
                        state = 40;
                        Common.CallSubDelayed2(starter.processBA,_vcallback,"up_sendfile",(Object)(Common.False));
                        if (true) break;

                    case 40:
                        state = 41;
                        if (true) break;

                    case 41:
                        state = 48;
                        if (true) break;

                    // When the job fails, the local files are kept, an error toast is shown and,
                    // if up_sendfile exists, it receives False.
                    case 43:
                        state = 44;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent.translator._translate(starter.processBA,"Error al subir el fichero")),true);
                        if (true) break;

                    case 44:
                        state = 47;
                        if (Common.SubExists(starter.processBA,_vcallback,"up_sendfile")) { 
                            state = 46;
                        }
                        if (true) break;

                    case 46:
                        state = 47;
                        Common.CallSubDelayed2(starter.processBA,_vcallback,"up_sendfile",(Object)(Common.False));
                        if (true) break;

                    case 47:
                        state = 48;
                        if (true) break;

                    case 48:
                        state = 49;
                        if (true) break;

                    case 49:
                        state = -1;
                        if (true) break;

                    // Resume point after "jobdone": result[0] is the finished httpjob, and it
                    // replaces _j so that _success and _getstring() are read from the completed
                    // job.
                    case 50:
                        this.state = 4;
                        _j = (httpjob) result[0];
                        if (true) break;
                }
            }
        }
    }
}
