// Stand-in for the B4X library B4XDialog (compiled into the app, not served by any registry): a dialog panel shown over a parent view, completing a resumable sub with the button pressed.
package com.lorlanix;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Shows a template's panel over the parent on a half-transparent overlay that closes with CANCEL
 * when tapped. The overlay holds a bordered panel with a plain title bar, the body, and a button
 * for each non-empty caption, placed right to left as cancel, no, yes. The show method calls the
 * template's GetPanel and Show subs and returns a fresh resumable sub. _close removes the overlay,
 * calls the template's DialogClosed and completes that sub with the result. Showing again while
 * open first closes with CANCEL. The width is the body's, capped at the parent width less two
 * margins. The height is title plus body plus buttons, capped at the parent height less two
 * margins.
 */
public class b4xdialog extends B4AClass.ImplB4AClass {
    /** the colour of the title bar */
    public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = 0xFF303030;
    /** the background colour */
    public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = 0xFFFFFFFF;
    /** the border colour */
    public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4 = 0xFF808080;
    /** the colour of the buttons' text */
    public int _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = 0xFF303030;
    /** place the dialog at the top of the parent instead of its centre */
    public boolean _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 = false;
    private B4XViewWrapper parent;
    private BALayout overlay;
    private Object template;
    private ResumableSub_ShowTemplate rsub;

    /** Completed by _close with the result (DialogResponse POSITIVE, NEGATIVE or CANCEL). */
    public static class ResumableSub_ShowTemplate extends BA.ResumableSub {
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
        }
    }

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.b4xdialog");
        parent = _parent;
        return "";
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    private TextView button(final String text, final int result) {
        TextView b = new TextView(ba.context);
        b.setText(text);
        b.setTextColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        b.setGravity(Gravity.CENTER);
        b.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _close(result);
            }
        });
        return b;
    }

    /**
     * Shows the template's panel in the dialog with the buttons whose text is not empty (yes, no, cancel).
     * The returned sub completes with the button's DialogResponse value, or with the template's choice.
     */
    public BA.ResumableSub _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(Object _template, Object _yes, Object _no, Object _cancel) throws Exception {
        if (overlay != null) _close(DialogResponse.CANCEL);
        template = _template;
        rsub = new ResumableSub_ShowTemplate();
        B4XViewWrapper content = (B4XViewWrapper) Common.CallSubNew2(ba, template, "getpanel", this);
        View body = (View) content.getObject();
        int bodyW = size(body, true), bodyH = size(body, false);
        int titleH = Common.DipToCurrent(24), buttonsH = Common.DipToCurrent(50), margin = Common.DipToCurrent(10);
        ViewGroup host = (ViewGroup) parent.getObject();
        int hostW = size(host, true), hostH = size(host, false);

        overlay = new BALayout(ba.context);
        overlay.setBackgroundColor(0x88000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                _close(DialogResponse.CANCEL);
            }
        });
        host.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int w = Math.min(bodyW, Math.max(0, hostW - 2 * margin));
        int h = titleH + bodyH + buttonsH;
        if (hostH > 0) h = Math.min(h, hostH - 2 * margin);
        int left = Math.max(0, (hostW - w) / 2);
        int top = _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv7 ? margin : Math.max(0, (hostH - h) / 2);
        BALayout panel = new BALayout(ba.context);
        panel.setClickable(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5);
        bg.setStroke(Common.DipToCurrent(1), _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4);
        panel.setBackground(bg);
        overlay.addView(panel, new BALayout.LayoutParams(left, top, w, h));

        View title = new View(ba.context);
        title.setBackgroundColor(_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1);
        panel.addView(title, new BALayout.LayoutParams(0, 0, w, titleH));
        if (body.getParent() != null) ((ViewGroup) body.getParent()).removeView(body);
        int bodyShown = Math.max(0, h - titleH - buttonsH);
        panel.addView(body, new BALayout.LayoutParams((w - bodyW) / 2, titleH, bodyW, bodyShown));

        String[] texts = {BA.ObjectToString(_cancel), BA.ObjectToString(_no), BA.ObjectToString(_yes)};
        int[] results = {DialogResponse.CANCEL, DialogResponse.NEGATIVE, DialogResponse.POSITIVE};
        int right = w - margin;
        for (int i = 0; i < texts.length; i++) {
            if (texts[i].length() == 0) continue;
            TextView b = button(texts[i], results[i]);
            b.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int bw = b.getMeasuredWidth() + 2 * margin;
            right -= bw;
            panel.addView(b, new BALayout.LayoutParams(right, h - buttonsH, bw, buttonsH));
        }
        Common.CallSubNew2(ba, template, "show", this);
        return rsub;
    }

    /** Closes the dialog and completes the shown template's sub with the result. */
    public String _close(int _result) {
        if (overlay == null) return "";
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        Common.CallSubNew2(ba, template, "dialogclosed", _result);
        Common.ReturnFromResumableSub(rsub, _result);
        return "";
    }
}
