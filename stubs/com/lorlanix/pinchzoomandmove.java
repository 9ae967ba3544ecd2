// Stand-in for the B4X library PinchZoomAndMove (compiled into the app, not served by any registry): lets the user drag a view with a finger and reports taps.
package com.lorlanix;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class pinchzoomandmove extends B4AClass.ImplB4AClass {
    private ConcreteViewWrapper view;
    private String eventName;
    private Object callback;
    private boolean keepInside;
    private boolean fullScreen;

    public static class _layoutdata {
        public int Left;
        public int Top;
        public int Width;
        public int Height;
    }

    public static class _touchdata {
        public float X;
        public float Y;
    }

    /**
     * Makes view movable. Raises <eventName>_Change(LayoutData) after a drag, _Click(TouchData) after
     * a tap and _LongClick(TouchData) after a long press, on callback. The app uses mode 1 (move,
     * no zoom), so the scale limits and the rotation are not applied. keepInside keeps the view
     * inside its parent (or the screen, see _setfullscreen).
     */
    public String _initialize(BA _ba, ConcreteViewWrapper _view, String _eventname, int _mode, float _minscale,
            float _maxscale, float _rotation, boolean _keepinside, Object _callback) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.pinchzoomandmove");
        view = _view;
        eventName = _eventname.toLowerCase(BA.cul);
        keepInside = _keepinside;
        callback = _callback;
        view.getObject().setOnTouchListener(new Mover());
        return "";
    }

    /** With True the view may move over the whole screen instead of its parent only. */
    public String _setfullscreen(boolean _fullscreen) throws Exception {
        fullScreen = _fullscreen;
        return "";
    }

    private class Mover implements View.OnTouchListener {
        float downX, downY;
        int startLeft, startTop;
        long downTime;
        boolean dragging;

        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getRawX();
                    downY = e.getRawY();
                    startLeft = view.getLeft();
                    startTop = view.getTop();
                    downTime = e.getEventTime();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) return true;
                    dragging = true;
                    move(v, startLeft + (int) dx, startTop + (int) dy);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        _layoutdata d = new _layoutdata();
                        d.Left = view.getLeft();
                        d.Top = view.getTop();
                        d.Width = view.getWidth();
                        d.Height = view.getHeight();
                        Common.CallSubNew2(ba, callback, eventName + "_change", d);
                    } else {
                        _touchdata t = new _touchdata();
                        t.X = e.getX();
                        t.Y = e.getY();
                        boolean longPress = e.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout();
                        Common.CallSubNew2(ba, callback, eventName + (longPress ? "_longclick" : "_click"), t);
                    }
                    return true;
                default:
                    return true;
            }
        }

        private void move(View v, int left, int top) {
            if (keepInside && v.getParent() instanceof View) {
                View area = fullScreen ? v.getRootView() : (View) v.getParent();
                int[] a = new int[2], p = new int[2];
                area.getLocationInWindow(a);
                ((View) v.getParent()).getLocationInWindow(p);
                int minLeft = a[0] - p[0], minTop = a[1] - p[1];
                left = Math.max(minLeft, Math.min(left, minLeft + area.getWidth() - view.getWidth()));
                top = Math.max(minTop, Math.min(top, minTop + area.getHeight() - view.getHeight()));
            }
            view.setLeft(left);
            view.setTop(top);
        }
    }
}
