// Stand-in for the B4X library CLVIndexScroller (compiled into the app, not served by any registry): a strip of initial letters beside a customlistview that scrolls it to the letter touched.
package com.lorlanix;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class clvindexscroller extends B4AClass.ImplB4AClass {
    private b4a.example3.customlistview clv;
    private boolean autoHide;
    private boolean showBubble;
    private int color = 0xFF303030;
    private final ArrayList<String> letters = new ArrayList<String>();
    private final ArrayList<Integer> firstIndex = new ArrayList<Integer>();
    private final ArrayList<String> rowLetter = new ArrayList<String>();
    private LinearLayout strip;
    private TextView bubble;
    private final Runnable hide = new Runnable() {
        public void run() {
            if (strip != null) strip.setVisibility(View.INVISIBLE);
            if (bubble != null) bubble.setVisibility(View.GONE);
        }
    };

    /**
     * Builds the strip from the list's rows: the initial of each row's value (useValues) or of the
     * first text in its panel. autoHide shows the strip only while the list scrolls; showBubble shows
     * the current letter in a bubble beside the strip.
     */
    public String _initialize(BA _ba, b4a.example3.customlistview _clv, boolean _usevalues, boolean _autohide, boolean _showbubble) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.clvindexscroller");
        clv = _clv;
        autoHide = _autohide;
        showBubble = _showbubble;
        letters.clear();
        firstIndex.clear();
        rowLetter.clear();
        for (int i = 0; i < clv._getsize(); i++) {
            String text = _usevalues ? BA.ObjectToString(clv._getvalue(i)) : firstText((View) clv._getpanel(i).getObject());
            if (text == null) text = "";
            String letter = text.trim().length() == 0 ? "#" : text.trim().substring(0, 1).toUpperCase(BA.cul);
            rowLetter.add(letter);
            if (!letters.contains(letter)) {
                letters.add(letter);
                firstIndex.add(i);
            }
        }
        ViewGroup base = (ViewGroup) clv._asview().getObject();
        int width = Common.DipToCurrent(24), size = Common.DipToCurrent(56);
        strip = new LinearLayout(ba.context);
        strip.setOrientation(LinearLayout.VERTICAL);
        for (String l : letters) {
            TextView t = new TextView(ba.context);
            t.setText(l);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            strip.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        int baseW = size(base, true), baseH = size(base, false);
        base.addView(strip, new BALayout.LayoutParams(baseW - width, 0, width, baseH));
        strip.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                touched(e);
                return true;
            }
        });
        bubble = new TextView(ba.context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        bubble.setTextColor(0xFFFFFFFF);
        bubble.setVisibility(View.GONE);
        base.addView(bubble, new BALayout.LayoutParams(baseW - width - size - Common.DipToCurrent(8), (baseH - size) / 2, size, size));
        if (autoHide) strip.setVisibility(View.INVISIBLE);
        _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(color);
        return "";
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    private static String firstText(View v) {
        if (v instanceof TextView) return String.valueOf(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String s = firstText(g.getChildAt(i));
                if (s != null) return s;
            }
        }
        return v instanceof ViewGroup ? null : "";
    }

    private void touched(MotionEvent e) {
        if (letters.isEmpty()) return;
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            scheduleHide();
            return;
        }
        int i = (int) (e.getY() / Math.max(1, strip.getHeight()) * letters.size());
        i = Math.max(0, Math.min(letters.size() - 1, i));
        clv._scrolltoitem(firstIndex.get(i));
        showLetter(letters.get(i));
    }

    private void showLetter(String letter) {
        strip.setVisibility(View.VISIBLE);
        if (showBubble) {
            bubble.setText(letter);
            bubble.setVisibility(View.VISIBLE);
        }
        BA.handler.removeCallbacks(hide);
    }

    private void scheduleHide() {
        BA.handler.removeCallbacks(hide);
        if (autoHide) BA.handler.postDelayed(hide, 1500);
        else BA.handler.postDelayed(new Runnable() {
            public void run() {
                if (bubble != null) bubble.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /** Sets the colour of the letters and of the bubble. */
    public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(int _color) {
        color = _color;
        if (strip == null) return "";
        for (int i = 0; i < strip.getChildCount(); i++) ((TextView) strip.getChildAt(i)).setTextColor(color);
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.OVAL);
        g.setColor(color);
        bubble.setBackground(g);
        return "";
    }

    /** Called as the list scrolls: shows the letter of the first visible row. */
    public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3() {
        if (strip == null || letters.isEmpty()) return "";
        int first = clv._getfirstvisibleindex();
        if (first < 0 || first >= rowLetter.size()) return "";
        showLetter(rowLetter.get(first));
        scheduleHide();
        return "";
    }

    /** Removes the strip and the bubble from the list. */
    public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1() {
        BA.handler.removeCallbacks(hide);
        if (strip != null) ((ViewGroup) strip.getParent()).removeView(strip);
        if (bubble != null) ((ViewGroup) bubble.getParent()).removeView(bubble);
        strip = null;
        bubble = null;
        return "";
    }
}
