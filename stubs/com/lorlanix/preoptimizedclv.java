// Stand-in for the B4X library PreoptimizedCLV (compiled into the app, not served by any registry): adds empty rows to a customlistview and tells which visible rows still need their views.
package com.lorlanix;

import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class preoptimizedclv extends B4AClass.ImplB4AClass {
    /** True while _refresh rebuilds the list; no rows are handed out meanwhile. */
    public boolean _isrefreshing = false;
    /** How many rows before and after the visible ones keep their views. */
    public int _visiblecount = 10;
    private b4a.example3.customlistview clv;
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();

    public String _initialize(BA _ba, Object _callback, String _eventname, b4a.example3.customlistview _clv) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.preoptimizedclv");
        clv = _clv;
        items.clear();
        return "";
    }

    /** Queues a row of the given height and background colour; _refresh adds the queued rows. */
    public String _additems(int _height, int _color, Object _value) {
        items.add(new Object[] {_height, _color, _value});
        return "";
    }

    /** Rebuilds the list with an empty panel per queued row; the list then raises VisibleRangeChanged. */
    public String _refresh() {
        _isrefreshing = true;
        clv._clear();
        int width = clv._asview().getWidth();
        for (Object[] it : items) {
            B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
            ((View) p.getObject()).setLayoutParams(new anywheresoftware.b4a.BALayout.LayoutParams(0, 0, width, (Integer) it[0]));
            p.setColor((Integer) it[1]);
            clv._add(p, it[2]);
        }
        _isrefreshing = false;
        return "";
    }

    /**
     * The rows from firstIndex on (count rows) whose panels are still empty; rows further than
     * _visiblecount away from them are emptied.
     */
    public List _getvisibleitems(int _firstindex, int _count) {
        List result = new List();
        result.Initialize();
        if (_isrefreshing) return result;
        int size = clv._getsize();
        int last = Math.min(size - 1, _firstindex + Math.max(1, _count) - 1);
        for (int i = 0; i < size; i++) {
            B4XViewWrapper p = clv._getpanel(i);
            if (i >= _firstindex && i <= last) {
                if (p.getNumberOfViews() == 0) result.Add(i);
            } else if (i < _firstindex - _visiblecount || i > last + _visiblecount) {
                if (p.getNumberOfViews() > 0) ((android.view.ViewGroup) p.getObject()).removeAllViews();
            }
        }
        return result;
    }
}
