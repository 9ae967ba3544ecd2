// Stand-in for the B4X library xResizeAndCrop (compiled into the app, not served by any registry): a custom view that shows a bitmap with a crop frame the user drags and resizes.
package com.lorlanix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class xresizeandcrop extends B4AClass.ImplB4AClass {
    private Bitmap bitmap;
    /** The crop frame, in bitmap pixels. */
    private final RectF crop = new RectF();
    private CropView cropView;
    private ImageView preview;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.xresizeandcrop");
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        ViewGroup base = (ViewGroup) _base;
        cropView = new CropView(base.getContext());
        base.addView(cropView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** The image to crop; the frame starts as the whole image. */
    public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception {
        bitmap = _bmp.getObject();
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        changed();
        return "";
    }

    /** The panel that shows the cropped image as the frame changes. */
    public String _setpanel(B4XViewWrapper _panel) throws Exception {
        ViewGroup p = (ViewGroup) _panel.getObject();
        preview = new ImageView(p.getContext());
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        p.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        changed();
        return "";
    }

    /** The frame's aspect: the app sets "None", a free frame, which is the only one made here. */
    public String _setmode(String _mode) throws Exception {
        return "";
    }

    /** Rotates the image by degrees (multiples of 90); the frame becomes the whole image again. */
    public String _rotate(int _degrees) throws Exception {
        Matrix m = new Matrix();
        m.postRotate(_degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        changed();
        return "";
    }

    public B4XViewWrapper.B4XBitmapWrapper _getcroppedbitmap() throws Exception {
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), cropped());
    }

    private Bitmap cropped() {
        int l = Math.round(crop.left), t = Math.round(crop.top);
        return Bitmap.createBitmap(bitmap, l, t, Math.max(1, Math.round(crop.right) - l), Math.max(1, Math.round(crop.bottom) - t));
    }

    private void changed() {
        if (bitmap == null) return;
        if (cropView != null) cropView.invalidate();
        if (preview != null) preview.setImageBitmap(cropped());
    }

    private class CropView extends View {
        final Paint shade = new Paint();
        final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float handle = Common.DipToCurrent(24);
        int corner;
        float lastX, lastY;

        CropView(Context context) {
            super(context);
            shade.setColor(Color.argb(120, 0, 0, 0));
            frame.setColor(Color.WHITE);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(Common.DipToCurrent(2));
        }

        /** Bitmap pixels to view pixels: the image fits the view, centered. */
        float scale() {
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        RectF toView(RectF r) {
            float s = scale(), dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
            return new RectF(dx + r.left * s, dy + r.top * s, dx + r.right * s, dy + r.bottom * s);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || getWidth() == 0) return;
            RectF img = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            canvas.drawBitmap(bitmap, null, img, null);
            RectF c = toView(crop);
            canvas.drawRect(img.left, img.top, img.right, c.top, shade);
            canvas.drawRect(img.left, c.bottom, img.right, img.bottom, shade);
            canvas.drawRect(img.left, c.top, c.left, c.bottom, shade);
            canvas.drawRect(c.right, c.top, img.right, c.bottom, shade);
            canvas.drawRect(c, frame);
        }

        /** Dragging a corner resizes the frame, dragging inside moves it; it stays inside the image. */
        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (bitmap == null) return false;
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                RectF c = toView(crop);
                corner = 0;
                float[][] corners = {{c.left, c.top}, {c.right, c.top}, {c.left, c.bottom}, {c.right, c.bottom}};
                for (int i = 0; i < 4; i++)
                    if (Math.abs(e.getX() - corners[i][0]) < handle && Math.abs(e.getY() - corners[i][1]) < handle) corner = i + 1;
                if (corner == 0 && !c.contains(e.getX(), e.getY())) return false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float s = scale(), dx = (e.getX() - lastX) / s, dy = (e.getY() - lastY) / s;
                float min = handle / s, w = bitmap.getWidth(), h = bitmap.getHeight();
                if (corner == 0) {
                    dx = Math.max(-crop.left, Math.min(dx, w - crop.right));
                    dy = Math.max(-crop.top, Math.min(dy, h - crop.bottom));
                    crop.offset(dx, dy);
                } else {
                    if (corner == 1 || corner == 3) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - min));
                    else crop.right = Math.min(w, Math.max(crop.right + dx, crop.left + min));
                    if (corner == 1 || corner == 2) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - min));
                    else crop.bottom = Math.min(h, Math.max(crop.bottom + dy, crop.top + min));
                }
                changed();
            }
            lastX = e.getX();
            lastY = e.getY();
            return true;
        }
    }
}
