package com.lorlanix;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends android.app.Service{
	public static String _authpassword = "";
	public static String _apiuser = "";
	public static String _password = "";
	// downloaded bitmaps, keyed by their link
	public static Map _bitmapcache;
    static starter mostCurrent;
	public static BA processBA;
	public codigo _codehelper = null;

/**
 * Loads a bitmap from a link into an image view, using the shared cache first and downloading only
 * on a miss.
 */
public static class ResumableSub_Downloadimage extends BA.ResumableSub {
public ResumableSub_Downloadimage(com.lorlanix.starter parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
com.lorlanix.starter parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
httpjob _job = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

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
this.state = 32;
// A link already in the cache is never downloaded again; a cached value that does not wrap as an
// initialized bitmap is skipped silently, and the view keeps its old image.
if (parent._bitmapcache.ContainsKey((Object)(_link))) { 
this.state = 3;
;}
else {
this.state = 11;
}if (true) break;

case 3:
//C
this.state = 4;
 // bitmap already in the cache
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(parent._bitmapcache.Get((Object)(_link)))));
if (true) break;

case 4:
//if
this.state = 9;
if (_bmp.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
parent.mostCurrent._codehelper._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 9:
//C
this.state = 32;
if (true) break;

case 11:
//C
this.state = 12;
 // download the bitmap and wait for the job to finish
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job._download(_link);
// Suspends this sub until the job raises jobdone; resume continues in state 33 with the finished
// job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 33;
return;
case 33:
//C
this.state = 12;
_job = (httpjob) result[0];
if (true) break;

case 12:
//if
this.state = 31;
// On a failed download nothing is cached or shown, and the next call for this link tries again.
if (_job._success) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//try
this.state = 30;
// Any exception thrown while decoding the downloaded bitmap jumps to state 29, which logs it; the
// job is still released afterwards in state 31.
this.catchState = 29;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 18;
this.catchState = 29;
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_job._getbitmap().getObject())));
if (true) break;

case 18:
//if
this.state = 27;
if (_bmp.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
// The bitmap is cached before the view check, so a download finished after its view is gone still
// serves later requests for the same link.
parent._bitmapcache.Put((Object)(_link),(Object)(_bmp.getObject()));
if (true) break;

case 21:
//if
this.state = 26;
// The view may no longer be initialized when the download completes, so showing it is skipped
// then, while the cache keeps the bitmap.
if (_imageview.IsInitialized()) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 26;
parent.mostCurrent._codehelper._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 26:
//C
this.state = 27;
;
if (true) break;

case 27:
//C
this.state = 30;
;
 if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
parent.mostCurrent._codehelper._logmessage(parent.processBA,"Starter_downloadimage: Error job.GetBitmap");
parent.mostCurrent._codehelper._logmessage(parent.processBA,BA.ObjectToString(Common.LastException(parent.processBA)));
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 0;
;
 if (true) break;

case 31:
//C
this.state = 32;
// Runs on every path after a download, whether it failed, decoding threw, or the bitmap was shown,
// so each job is released exactly once.
_job._release();
 if (true) break;

case 32:
//C
this.state = -1;
;
if (true) break;
            }
        }
    catch (Exception e) {
// catchState 0 means no try block is active, so the exception leaves resume; otherwise control
// jumps to the handler state and the exception is kept for LastException.
if (catchState == 0) throw e;
this.state = catchState;
processBA.setLastException(e);
}
    }
}
}
/**
 * Same flow as the plain download, but the request carries Basic authentication built from the API
 * user and auth password.
 */
public static class ResumableSub_DownloadFitimageSecurity extends BA.ResumableSub {
public ResumableSub_DownloadFitimageSecurity(com.lorlanix.starter parent,String _link,anywheresoftware.b4a.objects.ImageViewWrapper _imageview) {
this.parent = parent;
this._link = _link;
this._imageview = _imageview;
}
com.lorlanix.starter parent;
String _link;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview;
httpjob _job = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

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
this.state = 32;
if (parent._bitmapcache.ContainsKey((Object)(_link))) { 
this.state = 3;
;}
else {
this.state = 11;
}if (true) break;

case 3:
//C
this.state = 4;
 // bitmap already in the cache
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(parent._bitmapcache.Get((Object)(_link)))));
if (true) break;

case 4:
//if
this.state = 9;
if (_bmp.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
parent.mostCurrent._codehelper._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 9:
//C
this.state = 32;
if (true) break;

case 11:
//C
this.state = 12;
 // download with basic authentication and wait for the job to finish
_job = new httpjob();
_job._initialize(processBA,"",starter.getObject());
_job._download(_link);
// The header is set after _download because the request object it goes on is available through
// _getrequest only from then on; its value is the Base64-style encoding of "user:password".
_job._getrequest().SetHeader("Authorization","Basic "+parent.mostCurrent._codehelper._encodecredentials(parent.processBA,parent._apiuser+":"+parent._authpassword));
// The job also keeps the same credentials, so a server challenge can be answered with them as well
// as the preset header.
_job._username = parent._apiuser;
_job._password = parent._authpassword;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 33;
return;
case 33:
//C
this.state = 12;
_job = (httpjob) result[0];
if (true) break;

case 12:
//if
this.state = 31;
if (_job._success) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//try
this.state = 30;
this.catchState = 29;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 18;
this.catchState = 29;
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_job._getbitmap().getObject())));
if (true) break;

case 18:
//if
this.state = 27;
if (_bmp.IsInitialized()) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
parent._bitmapcache.Put((Object)(_link),(Object)(_bmp.getObject()));
if (true) break;

case 21:
//if
this.state = 26;
if (_imageview.IsInitialized()) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 26;
parent.mostCurrent._codehelper._showbitmap(parent.processBA,_bmp,(anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_imageview.getObject()))));
if (true) break;

case 26:
//C
this.state = 27;
;
 if (true) break;

case 27:
//C
this.state = 30;
;
if (true) break;

case 29:
//C
this.state = 30;
this.catchState = 0;
parent.mostCurrent._codehelper._logmessage(parent.processBA,"Starter_Download_Fitimage: Error job.GetBitmap");
parent.mostCurrent._codehelper._logmessage(parent.processBA,BA.ObjectToString(Common.LastException(parent.processBA)));
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 0;
;
 if (true) break;

case 31:
//C
this.state = 32;
_job._release();
 if (true) break;

case 32:
//C
this.state = -1;
;
if (true) break;
            }
        }
    catch (Exception e) {
if (catchState == 0) throw e;
this.state = catchState;
processBA.setLastException(e);
}
    }
}
}
}
