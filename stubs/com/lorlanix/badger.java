// Stand-in for the B4X library Badger (compiled into the app, not served by any registry): draws a number badge on a view's top right corner.
package com.lorlanix;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class badger extends B4AClass.ImplB4AClass {

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.badger");
        return "";
    }

    /** Shows value in a red circle over the view; 0 or less removes the badge. */
    public void setBadge(B4XViewWrapper _view, int _value) throws Exception {
        ((View) _view.getObject()).setForeground(_value > 0 ? new Badge(String.valueOf(_value)) : null);
    }

    static class Badge extends Drawable {
        final String text;
        final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

        Badge(String text) {
            this.text = text;
            circle.setColor(Color.RED);
            label.setColor(Color.WHITE);
            label.setTextSize(Common.DipToCurrent(11));
            label.setTextAlign(Paint.Align.CENTER);
            label.setFakeBoldText(true);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float r = Math.max(Common.DipToCurrent(9), label.measureText(text) / 2 + Common.DipToCurrent(4));
            float cx = b.right - r, cy = b.top + r;
            canvas.drawCircle(cx, cy, r, circle);
            canvas.drawText(text, cx, cy - (label.descent() + label.ascent()) / 2, label);
        }

        @Override
        public void setAlpha(int alpha) {
            circle.setAlpha(alpha);
            label.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circle.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
