package com.lorlanix;

import android.app.Service;
import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class starter extends Service {
    // Downloaded bitmaps, keyed by their link
    public static Map _bitmapcache;
    static starter mostCurrent;
    public static BA processBA;
    public codigo _codigo = null;

    /**
     * Resumable state machine that walks an ImageView-to-link map and sets each view's background,
     * using the shared cache or downloading the image. Each download suspends the sub at a WaitFor
     * and resumes here with the finished job.
     */
    public static class ResumableSub_DownloadMapimages extends BA.ResumableSub {
        public ResumableSub_DownloadMapimages(com.lorlanix.starter parent, anywheresoftware.b4a.objects.collections.Map _imageviewsmap) {
            this.parent = parent;
            this._imageviewsmap = _imageviewsmap;
        }
        com.lorlanix.starter parent;
        anywheresoftware.b4a.objects.collections.Map _imageviewsmap;
        int limit1;
        int step1;
        int _i = 0;
        String _link = "";
        ImageViewWrapper _iv = null;
        httpjob _job = null;
        CanvasWrapper.BitmapWrapper _bmp = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop restarts the switch after a caught exception, jumping to catchState.
            // An exception while catchState is 0 is rethrown to the caller.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                // for i = 0 to imageviewsmap.Size - 1
                                this.state = 20;
                                step1 = 1;
                                // An empty map gives a limit of -1, so the test in state 21 fails
                                // at once and the sub ends without doing anything.
                                limit1 = _imageviewsmap.getSize() - 1;
                                _i = 0;
                                this.state = 21;
                                continue;
                            case 3:
                                this.state = 4;
                                // Entries are read by index, so the map must not change size while
                                // the sub is suspended in a download.
                                _link = BA.ObjectToString(_imageviewsmap.GetValueAt(_i));
                                continue;
                            case 4:
                                // cached bitmaps are reused, others are downloaded
                                this.state = 19;
                                if (starter._bitmapcache.ContainsKey(_link)) {
                                    this.state = 6;
                                } else {
                                    this.state = 8;
                                }
                                continue;
                            case 6:
                                this.state = 19;
                                _iv = new ImageViewWrapper();
                                _iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                                        (ImageView) _imageviewsmap.GetKeyAt(_i));
                                // A cached entry is applied as stored, without being resized for
                                // this view.
                                _iv.SetBackgroundImageNew((Bitmap) starter._bitmapcache.Get(_link));
                                continue;
                            case 8:
                                this.state = 9;
                                _job = new httpjob();
                                _job._initialize(starter.processBA, "", starter.getObject());
                                _job._download(_link);
                                // The sub suspends here until the job raises jobdone. Setting the
                                // state to 23 before returning makes the next resume pick up the
                                // finished job from result[0].
                                Common.WaitFor("jobdone", starter.processBA, this, _job);
                                this.state = 23;
                                // Downloads run one at a time, and the loop does not move to the
                                // next link until this one completes.
                                return;
                            case 9:
                                this.state = 18;
                                // A failed job skips decoding and goes straight to state 18, so
                                // the job is still released.
                                if (_job._success) {
                                    this.state = 11;
                                }
                                continue;
                            case 11:
                                this.state = 12;
                                continue;
                            case 12:
                                this.state = 17;
                                // A failure while decoding or caching the bitmap goes to state 16.
                                // It is logged there instead of ending the whole loop.
                                this.catchState = 16;
                                this.state = 14;
                                continue;
                            case 14:
                                this.state = 17;
                                this.catchState = 16;
                                _bmp = new CanvasWrapper.BitmapWrapper();
                                // The bitmap is decoded at about 170x170 dip. That same scaled
                                // bitmap is what gets cached, so later views sharing the link
                                // receive this size.
                                _bmp = _job._getbitmap(Common.DipToCurrent(170), Common.DipToCurrent(170), false);
                                // The entry is cached before it is applied to the view. If only
                                // the view update fails, the link still reuses the bitmap next
                                // time.
                                starter._bitmapcache.Put(_link, _bmp.getObject());
                                _iv = new ImageViewWrapper();
                                _iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                                        (ImageView) _imageviewsmap.GetKeyAt(_i));
                                _iv.SetBackgroundImageNew(_bmp.getObject());
                                continue;
                            case 16:
                                this.state = 17;
                                this.catchState = 0;
                                // After logging, the loop carries on with the next link, and the
                                // image view keeps its old background.
                                mostCurrent._codigo.logError(processBA, "Starter_DownloadMapimages: Error job.GetBitmap");
                                mostCurrent._codigo.logError(processBA, BA.ObjectToString(Common.LastException(processBA)));
                                continue;
                            case 17:
                                this.state = 18;
                                this.catchState = 0;
                                continue;
                            case 18:
                                this.state = 19;
                                // The job is released on success, on failure and after a decoding
                                // error alike.
                                _job._release();
                                continue;
                            case 19:
                                this.state = 22;
                                continue;
                            case 20:
                                this.state = -1;
                                continue;
                            case 21:
                                this.state = 20;
                                // The step is always 1, but both directions are tested. The loop
                                // stops once _i passes limit1.
                                if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) {
                                    this.state = 3;
                                }
                                continue;
                            case 22:
                                this.state = 21;
                                _i = _i + step1;
                                continue;
                            case 23:
                                this.state = 9;
                                // The job delivered by the jobdone event replaces the local
                                // reference before its success flag is checked.
                                _job = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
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
     * Resumable sub that sets one button's background from the link, using the cache or a single
     * download. The button is shown only once an image has been applied.
     */
    public static class ResumableSub_DownloadimageButton extends BA.ResumableSub {
        public ResumableSub_DownloadimageButton(com.lorlanix.starter parent, String _link, anywheresoftware.b4a.objects.ButtonWrapper _but) {
            this.parent = parent;
            this._link = _link;
            this._but = _but;
        }
        com.lorlanix.starter parent;
        String _link;
        ButtonWrapper _but;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;
        httpjob _job = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                this.state = 1;
                                continue;
                            case 1:
                                this.state = 16;
                                // Both this sub and DownloadMapimages share _bitmapcache keyed by
                                // link. A bitmap cached here at full decoded size may be reused
                                // there unscaled, and a 170 dip one from there may be stretched
                                // here.
                                if (starter._bitmapcache.ContainsKey(_link)) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 5;
                                continue;
                            case 3:
                                this.state = 16;
                                _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) starter._bitmapcache.Get(_link));
                                // The cached bitmap is resized to the button's current width and
                                // height, keeping the aspect ratio. A button with no size yet can
                                // yield an unusable resize.
                                _but.SetBackgroundImageNew(_bmp.Resize(_but.getWidth(), _but.getHeight(), true).getObject());
                                _but.setGravity(Gravity.FILL);
                                // The button is made visible only on a cache hit or a successful
                                // decode. On failure its visibility is left unchanged.
                                _but.setVisible(true);
                                continue;
                            case 5:
                                this.state = 6;
                                _job = new httpjob();
                                _job._initialize(starter.processBA, "", starter.getObject());
                                _job._download(_link);
                                // The sub suspends until jobdone. State 17 then stores the
                                // returned job and goes on to check its success.
                                Common.WaitFor("jobdone", starter.processBA, this, _job);
                                this.state = 17;
                                return;
                            case 6:
                                this.state = 15;
                                if (_job._success) {
                                    this.state = 8;
                                }
                                continue;
                            case 8:
                                this.state = 9;
                                continue;
                            case 9:
                                this.state = 14;
                                // An exception while converting, caching or resizing is logged in
                                // state 13. It does not reach the caller.
                                this.catchState = 13;
                                this.state = 11;
                                continue;
                            case 11:
                                this.state = 14;
                                this.catchState = 13;
                                _bmp = new B4XViewWrapper.B4XBitmapWrapper();
                                _bmp = (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                                        (Bitmap) _job._getbitmapwrapper().getObject());
                                // The unresized original is cached. Each use resizes it to the
                                // size of the button at hand.
                                starter._bitmapcache.Put(_link, _bmp.getObject());
                                _but.SetBackgroundImageNew(_bmp.Resize(_but.getWidth(), _but.getHeight(), true).getObject());
                                _but.setGravity(Gravity.FILL);
                                _but.setVisible(true);
                                continue;
                            case 13:
                                this.state = 14;
                                this.catchState = 0;
                                mostCurrent._codigo.logError(processBA, "Starter_DownloadimageButton: Error job.GetBitmap");
                                mostCurrent._codigo.logError(processBA, BA.ObjectToString(Common.LastException(processBA)));
                                continue;
                            case 14:
                                this.state = 15;
                                this.catchState = 0;
                                continue;
                            case 15:
                                this.state = 16;
                                // The job is released on every path after a download, whether it
                                // succeeded or not.
                                _job._release();
                                continue;
                            case 16:
                                this.state = -1;
                                continue;
                            case 17:
                                this.state = 6;
                                _job = (httpjob) result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
}
