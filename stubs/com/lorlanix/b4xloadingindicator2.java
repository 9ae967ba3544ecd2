// Stand-in for the B4X library B4XLoadingIndicator2 (compiled into the app, not served by any registry): a ring of dots with a highlight that turns while shown.
package com.lorlanix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xloadingindicator2 extends B4AClass.ImplB4AClass {
    private B4XViewWrapper mBase;
    private Indicator indicator;

    /** Draws 8 dots on a circle; the dot at "step" is full colour, the others fade behind it. */
    private static class Indicator extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color;
        int step;
        boolean running = true;

        Indicator(Context c, int color) {
            super(c);
            this.color = color;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f;
            float r = Math.min(cx, cy);
            float dot = r / 5f;
            for (int i = 0; i < 8; i++) {
                double a = 2 * Math.PI * i / 8;
                int behind = (step - i + 8) % 8;
                paint.setColor(color);
                paint.setAlpha(Math.max(40, 255 - behind * 30) * android.graphics.Color.alpha(color) / 255);
                canvas.drawCircle(cx + (float) ((r - dot) * Math.cos(a)), cy + (float) ((r - dot) * Math.sin(a)), dot, paint);
            }
            if (running) {
                step = (step + 1) % 8;
                postInvalidateDelayed(100);
            }
        }
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.b4xloadingindicator2");
        return "";
    }

    /** Props: IndicatorColor (default: the designer label's text colour). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        View base = (View) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
        mBase = new B4XViewWrapper();
        mBase.setObject(base);
        int color = color(_props.GetDefault("IndicatorColor", _lbl.getTextColor()));
        indicator = new Indicator(ba.context, color);
        ((ViewGroup) base).addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return "";
    }

    /** A colour given as a number, "0xAARRGGBB" or "#AARRGGBB". */
    private static int color(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        String s = String.valueOf(o).trim();
        if (s.startsWith("#")) return android.graphics.Color.parseColor(s);
        if (s.toLowerCase(BA.cul).startsWith("0x")) return (int) Long.parseLong(s.substring(2), 16);
        return (int) Double.parseDouble(s);
    }

    public String _show() {
        ((View) mBase.getObject()).setVisibility(View.VISIBLE);
        indicator.running = true;
        indicator.invalidate();
        return "";
    }

    public String _hide() {
        indicator.running = false;
        ((View) mBase.getObject()).setVisibility(View.GONE);
        return "";
    }
}
