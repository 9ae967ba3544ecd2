package com.lorlanix;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class starter extends Service{
    static starter mostCurrent;
    public static BA processBA;
    public main mainActivity = null;
    public codigo codeHelper = null;
    public downloadservice downloadService = null;
    public tt codeHelper2 = null;



        public static int _db_user_id = 0;
        public static String _prt_user_email = "";
        public static String gpsPosition = "";
        public static String dbName = "";
        public static String serverDomain = "";
        public static String articles = "";
        public static String pendingToken = "";

    // Stores the current GPS position and time on the given document row.
    public static class ResumableSub_gpsfirma extends BA.ResumableSub {
        public ResumableSub_gpsfirma(com.lorlanix.starter parent,String _tabla,String _id_doc) {
            this.parent = parent;
            this._tabla = _tabla;
            this._id_doc = _id_doc;
        }
        com.lorlanix.starter parent;
        String _tabla ;
        String _id_doc ;
        String _datetimenow = "";
        String _sql_inserta_gps = "";
        mysqlphp _mysqlPhp = null;
        boolean _success = false;
        List _root = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_datetimenow = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_datetimenow = _datetimenow+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_sql_inserta_gps = " UPDATE fi_"+_tabla+"s SET gps_locate='"+starter.gpsPosition+"', gps_datetime='"+_datetimenow+"' WHERE "+_tabla+"_id='"+_id_doc+"'; ";
_mysqlPhp = new mysqlphp();
_mysqlPhp._initialize(processBA,starter.getObject(),(anywheresoftware.b4a.objects.ActivityWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (anywheresoftware.b4a.BALayout)(anywheresoftware.b4a.keywords.Common.Null))),new String[]{_sql_inserta_gps},starter.dbName,anywheresoftware.b4a.keywords.Common.False);
_mysqlPhp.execute();
// Resumes in state 1 once the query has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("query_finish", processBA, this, (Object)(_mysqlPhp));
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
_root = (List) result[1];
if (true) break;

            }
        }
    }
;
   }

    // Posts an HTML e-mail to the server mailer and, on success, checks the message key.
    public static class ResumableSub_enviar_email_html extends BA.ResumableSub {
        public ResumableSub_enviar_email_html(com.lorlanix.starter parent,String _txt,String _urladjuntos,String _database) {
            this.parent = parent;
            this._txt = _txt;
            this._urladjuntos = _urladjuntos;
            this._database = _database;
        }
        com.lorlanix.starter parent;
        String _txt ;
        String _urladjuntos ;
        String _database ;
        String _mensaje_key = "";
        httpjob _job = null;
        String _stringpost = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
_mensaje_key = starter.mostCurrent.codeHelper.generateMessageKey(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_stringpost = "from="+starter._prt_user_email+"&to="+starter.mostCurrent.downloadService._buscadormodule+"&cco="+starter.articles+"&subject= "+starter.mostCurrent.downloadService._tempPath+"&messagebase64="+starter.mostCurrent.codeHelper.encodeBase64(processBA,_txt)+"&mensaje_key="+_mensaje_key+"&db_user_id="+BA.NumberToString(starter._db_user_id)+"&database="+_database+"&iddocument="+starter.mostCurrent.mainActivity._result_id_from_listview+"&urllink="+starter.mostCurrent.codeHelper.encodeBase64(processBA,starter.mostCurrent.downloadService._downloadurl)+"&urladjuntos="+starter.mostCurrent.codeHelper.encodeBase64(processBA,_urladjuntos);
_job.PostString("https://"+starter.serverDomain+"/mailer/sendmailandroid",_stringpost);
// Resumes in state 5 once the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 5;
return;
case 5:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_job.success) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(starter.mostCurrent.codeHelper2._translate(processBA,"Enviando email... espere por favor")),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,starter.getObject(),"comprueba_mensaje_key",_mensaje_key,"");
_mensaje_key = "";
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
;
   }

    // Downloads the profile image and stores it in the internal folder.
    public static class ResumableSub_DownloadProfileImage extends BA.ResumableSub {
        public ResumableSub_DownloadProfileImage(com.lorlanix.starter parent,String _link) {
            this.parent = parent;
            this._link = _link;
        }
        com.lorlanix.starter parent;
        String _link ;
        httpjob _job = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpprofile = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
if (true) break;

    case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profileimage.jpg")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profileimage.jpg");
 if (true) break;

case 6:
this.state = 7;
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job.Download(_link);
_job.getRequest().setTimeout((int) (5000));
// Resumes in state 15 once the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 15;
return;
case 15:
this.state = 7;
_job = (httpjob) result[0];
if (true) break;

case 7:
this.state = 14;
if (_job.success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_bmpprofile = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpprofile = _job.GetBitmap();
 if (true) break;

case 10:
this.state = 13;
if (_bmpprofile.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
starter.mostCurrent.codeHelper.saveBitmap(processBA,_bmpprofile,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"profileimage.jpg",(int) (95));
 if (true) break;

case 13:
this.state = 14;
 if (true) break;

case 14:
this.state = -1;
_job.Release();
if (true) break;

            }
        }
    }
;
   }

    // Downloads the QR image for the given code and stores it in the internal folder.
    public static class ResumableSub_DownloadQRImage extends BA.ResumableSub {
        public ResumableSub_DownloadQRImage(com.lorlanix.starter parent,String _linkb64) {
            this.parent = parent;
            this._linkb64 = _linkb64;
        }
        com.lorlanix.starter parent;
        String _linkb64 ;
        httpjob _job = null;
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpprofile = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
if (true) break;

    case 1:
this.state = 6;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qr.jpg")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qr.jpg");
 if (true) break;

case 6:
this.state = 7;
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job.Download("https://qr.service.example/phpqrcode/showqr.php?codeqr="+_linkb64);
_job.getRequest().setTimeout((int) (5000));
// Resumes in state 15 once the job has finished.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 15;
return;
case 15:
this.state = 7;
_job = (httpjob) result[0];
if (true) break;

case 7:
this.state = 14;
if (_job.success) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_bmpprofile = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpprofile = _job.GetBitmap();
 if (true) break;

case 10:
this.state = 13;
if (_bmpprofile.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
starter.mostCurrent.codeHelper.saveBitmap(processBA,_bmpprofile,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"qr.jpg",(int) (60));
 if (true) break;

case 13:
this.state = 14;
starter.pendingToken = "qr.jpg";
 if (true) break;

case 14:
this.state = -1;
_job.Release();
if (true) break;

            }
        }
    }
;
   }
}
