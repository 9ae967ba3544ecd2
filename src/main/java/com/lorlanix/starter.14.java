package com.lorlanix;

import android.app.Service;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

// Starter service: resumable subroutines that download, cache and show images,
// plus the state of the account check.
public class starter extends Service {
	// Downloaded bitmaps keyed by their link; "noimage" holds the placeholder.
	public static Map bitmapCache;
	public static B4XViewWrapper.B4XBitmapWrapper _bitmapvalue;
	static starter mostCurrent;
	public static BA processBA;
	public codigo _f = null;

	/**
	 * Resume states: 0 starts, -1 finishes; any other value has no case here and throws, so this
	 * routine ends as soon as it is resumed.
	 */
	public static class ResumableSub_compruebacuenta extends BA.ResumableSub {

		public ResumableSub_compruebacuenta(starter parent) {
			this.parent = parent;
		}
		starter parent;
		httpjob _j = null;
		String _stringpost = "";
		String _strresult = "";
		JSONParser _json1 = null;
		Map _root = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

default:
throw new IllegalStateException("Error executing class, state =  " + state);

}
}
}
}
/**
 * Shows the bitmap for a link in an ImageView, taking it from bitmapCache when present and
 * otherwise downloading it, with the placeholder shown while the download runs.
 */
public static class ResumableSub_DownloadFitimage extends BA.ResumableSub {

		public ResumableSub_DownloadFitimage(starter parent,String _link,ImageViewWrapper _iv) {
			this.parent = parent;
			this._link = _link;
			this._iv = _iv;
		}
		starter parent;
		String _link;
		ImageViewWrapper _iv;
		B4XViewWrapper.B4XBitmapWrapper _bmp = null;
		httpjob _job = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
switch (state) {

case 0:
state = 1;
if (true) break;

case 1:
state = 39;
if (starter.bitmapCache.ContainsKey(_link)) {
state = 3;
}
else {
state = 11;
}if (true) break;

case 3:
state = 4;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter.bitmapCache.Get((Object)(_link))));
if (true) break;

case 4:
state = 9;
if (_bmp.IsInitialized()) { 
state = 6;
}if (true) break;

case 6:
state = 9;
// A cached entry is drawn straight away and no request is made, so a link that is cached never
// gets downloaded again.
starter.mostCurrent._f._showbitmap(starter.processBA,_bmp,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject())));
 if (true) break;

case 9:
state = 39;
if (true) break;

case 11:
state = 12;
if (true) break;

case 12:
state = 15;
// The placeholder is loaded from the assets at most once, sized to the first view that needs it;
// later views resize that cached copy.
if (starter.bitmapCache.ContainsKey("noimage")==false) { 
state = 14;
}if (true) break;

case 14:
state = 15;
starter._bitmapvalue = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"noimage.png",_iv.getWidth(),_iv.getHeight(),false).getObject()));
starter.bitmapCache.Put((Object)("noimage"),starter._bitmapvalue.getObject());
 if (true) break;

case 15:
state = 18;
if (starter.bitmapCache.ContainsKey("noimage")) { 
state = 17;
}if (true) break;

case 17:
state = 18;
starter._bitmapvalue = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter.bitmapCache.Get((Object)("noimage"))));
// The placeholder is set as the background image, so the final bitmap drawn by _showbitmap still
// goes into the same view.
_iv.SetBackgroundImageNew(starter._bitmapvalue.Resize(_iv.getWidth(),_iv.getHeight(),true).getObject());
 if (true) break;

case 18:
state = 19;
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download(_link);
// Suspends until the job raises "jobdone"; state 40 picks up the finished job from result[0].
Common.WaitFor("jobdone", starter.processBA, this, (Object)(_job));
this.state = 40;
return;
case 40:
this.state = 19;
_job = (httpjob) result[0];
if (true) break;

case 19:
state = 38;
// A failed job skips the decode and goes straight to the release in state 38.
if (_job._success) { 
state = 21;
}if (true) break;

case 21:
state = 22;
if (true) break;

case 22:
state = 37;
// catchState 36 routes any exception thrown while decoding to the logging case instead of out of
// resume.
catchState = 36;
state = 24;
if (true) break;

case 24:
state = 25;
catchState = 36;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_job._getbitmap().getObject()));
 if (true) break;

case 25:
state = 34;
if (_bmp.IsInitialized()) { 
state = 27;
}if (true) break;

case 27:
state = 28;
// Only a bitmap that decoded is cached, so a failed link is requested again on the next call.
starter.bitmapCache.Put((Object)(_link),_bmp.getObject());
if (true) break;

case 28:
state = 33;
// Checked again after the wait, because the view may no longer be initialized by the time the
// download finishes.
if (_iv.IsInitialized()) { 
state = 30;
}if (true) break;

case 30:
state = 33;
starter.mostCurrent._f._showbitmap(starter.processBA,_bmp,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iv.getObject())));
 if (true) break;

case 33:
state = 34;
 if (true) break;

case 34:
state = 37;
 if (true) break;

case 36:
state = 37;
catchState = 0;
starter.mostCurrent._f._logmessage(starter.processBA,"Starter_Download_Fitimage: Error job.GetBitmap");
starter.mostCurrent._f._logmessage(starter.processBA,BA.ObjectToString(Common.LastException(starter.processBA)));
 if (true) break;

case 37:
state = 38;
catchState = 0;
 if (true) break;

case 38:
state = 39;
// Every path that started a job reaches this release, whether it succeeded, failed or threw while
// decoding.
_job._release();
 if (true) break;

case 39:
state = -1;
if (true) break;

case -1:
return;
}
} catch (Exception e) {
// Outside a protected block the exception propagates; inside one, resume continues at catchState
// with LastException set for the log.
if (catchState == 0)
throw e;
state = catchState;
starter.processBA.setLastException(e);
}
}
}
}
/**
 * Same flow as DownloadFitimage, but it draws with _fillbitmap into a B4XView and puts the
 * placeholder in with SetBitmap.
 */
public static class ResumableSub_DownloadFillimage extends BA.ResumableSub {

		public ResumableSub_DownloadFillimage(starter parent,String _link,B4XViewWrapper _iv) {
			this.parent = parent;
			this._link = _link;
			this._iv = _iv;
		}
		starter parent;
		String _link;
		B4XViewWrapper _iv;
		B4XViewWrapper.B4XBitmapWrapper _bmp = null;
		httpjob _job = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

while (true) {
try {
switch (state) {

case 0:
state = 1;
if (true) break;

case 1:
state = 39;
if (starter.bitmapCache.ContainsKey(_link)) {
state = 3;
}
else {
state = 11;
}if (true) break;

case 3:
state = 4;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter.bitmapCache.Get((Object)(_link))));
if (true) break;

case 4:
state = 9;
if (_bmp.IsInitialized()) { 
state = 6;
}if (true) break;

case 6:
state = 9;
starter.mostCurrent._f._fillbitmap(starter.processBA,_bmp,_iv);
 if (true) break;

case 9:
state = 39;
if (true) break;

case 11:
state = 12;
if (true) break;

case 12:
state = 15;
if (starter.bitmapCache.ContainsKey("noimage")==false) { 
state = 14;
}if (true) break;

case 14:
state = 15;
starter._bitmapvalue = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),"noimage.png",_iv.getWidth(),_iv.getHeight(),false).getObject()));
starter.bitmapCache.Put((Object)("noimage"),starter._bitmapvalue.getObject());
 if (true) break;

case 15:
state = 18;
if (starter.bitmapCache.ContainsKey("noimage")) { 
state = 17;
}if (true) break;

case 17:
state = 18;
starter._bitmapvalue = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(starter.bitmapCache.Get((Object)("noimage"))));
// The placeholder is scaled to the view size with its aspect ratio kept, for example a 100x50
// source into 200x200 fits as 200x100.
_iv.SetBitmap(starter._bitmapvalue.Resize(_iv.getWidth(),_iv.getHeight(),true).getObject());
 if (true) break;

case 18:
state = 19;
_job = new httpjob();
_job._initialize(starter.processBA,"",starter.getObject());
_job._download(_link);
Common.WaitFor("jobdone", starter.processBA, this, (Object)(_job));
this.state = 40;
return;
case 40:
this.state = 19;
_job = (httpjob) result[0];
if (true) break;

case 19:
state = 38;
if (_job._success) { 
state = 21;
}if (true) break;

case 21:
state = 22;
if (true) break;

case 22:
state = 37;
catchState = 36;
state = 24;
if (true) break;

case 24:
state = 25;
catchState = 36;
_bmp = new B4XViewWrapper.B4XBitmapWrapper();
_bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap)(_job._getbitmap().getObject()));
 if (true) break;

case 25:
state = 34;
if (_bmp.IsInitialized()) { 
state = 27;
}if (true) break;

case 27:
state = 28;
starter.bitmapCache.Put((Object)(_link),_bmp.getObject());
if (true) break;

case 28:
state = 33;
// The view's grandparent is checked instead of the view, so the bitmap is drawn only while that
// enclosing container is still initialized.
if (_iv.getParent().getParent().IsInitialized()) { 
state = 30;
}if (true) break;

case 30:
state = 33;
starter.mostCurrent._f._fillbitmap(starter.processBA,_bmp,_iv);
 if (true) break;

case 33:
state = 34;
 if (true) break;

case 34:
state = 37;
 if (true) break;

case 36:
state = 37;
catchState = 0;
// The log tag differs from the fit variant so the two failure sources can be told apart.
starter.mostCurrent._f._logmessage(starter.processBA,"Grid_Download_Fillimage: Error job.GetBitmap");
starter.mostCurrent._f._logmessage(starter.processBA,BA.ObjectToString(Common.LastException(starter.processBA)));
 if (true) break;

case 37:
state = 38;
catchState = 0;
 if (true) break;

case 38:
state = 39;
_job._release();
 if (true) break;

case 39:
state = -1;
if (true) break;

case -1:
return;
}
} catch (Exception e) {
if (catchState == 0)
throw e;
state = catchState;
starter.processBA.setLastException(e);
}
}
}
}
}
