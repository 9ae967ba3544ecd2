// Stand-in for the B4X library xCustomListView (compiled into the app, not served by any registry): a vertical scrolling list of panels.
package b4a.example3;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

/**
 * Keeps the rows in a list and stacks their containers in a scrolled panel whose height is the sum
 * of the row heights. It raises ItemClick, ScrollChanged, ReachEnd and VisibleRangeChanged through
 * the callback, using the lowercased event name. _designercreateview must run before _add, _clear
 * or any scrolling, because those use the scroll view and inner panel that it builds.
 */
public class customlistview extends B4AClass.ImplB4AClass {
    private B4XViewWrapper mBase;
    public B4XViewWrapper _sv = null;
    public LabelWrapper _designerlabel = null;
    public int _defaulttextcolor = 0xFFFFFFFF;
    public int _defaulttextbackgroundcolor = 0xFF000000;
    private Object callback;
    private String eventName = "";
    private Inner inner;
    private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
    private int lastFirst = -1, lastCount = -1;
    private int reachEndHeight = -1;
    private boolean rangeCheckPosted;

    /** One row: its panel (as given to Add) and its value; Offset and Size place it in the list. */
    public static class _clvitem {
        public boolean IsInitialized;
        public B4XViewWrapper Panel;
        public Object Value;
        int Offset;
        int Size;
        View container;

        public void Initialize() {
            IsInitialized = true;
            Panel = new B4XViewWrapper();
            Value = null;
            Offset = 0;
            Size = 0;
        }
    }

    /** The scrolled panel; it is as tall as the rows it holds. */
    private static class Inner extends BALayout {
        int contentHeight;

        Inner(android.content.Context c) {
            super(c);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "b4a.example3.customlistview");
        callback = _callback;
        eventName = _eventname.toLowerCase(BA.cul);
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        View base = (View) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
        mBase = wrap(base);
        _designerlabel = _lbl;
        ScrollView sv = new ScrollView(ba.context);
        sv.setVerticalScrollBarEnabled(true);
        inner = new Inner(ba.context);
        sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) base).addView(sv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        _sv = wrap(sv);
        sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                scrolled(y);
            }
        });
        sv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != ob - ot) postRangeCheck();
            }
        });
        return "";
    }

    private static B4XViewWrapper wrap(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    public B4XViewWrapper _asview() {
        return mBase;
    }

    private ScrollView sv() {
        return (ScrollView) _sv.getObject();
    }

    private static int size(View v, boolean width) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : width ? lp.width : lp.height;
        return s >= 0 ? s : width ? v.getWidth() : v.getHeight();
    }

    public String _add(B4XViewWrapper _pnl, Object _value) {
        View p = (View) _pnl.getObject();
        int width = size(p, true);
        if (width <= 0) width = size((View) mBase.getObject(), true);
        int height = Math.max(0, size(p, false));
        if (p.getParent() != null) ((ViewGroup) p.getParent()).removeView(p);
        final BALayout container = new BALayout(ba.context);
        container.addView(p, new BALayout.LayoutParams(0, 0, width, height));
        final _clvitem item = new _clvitem();
        item.Initialize();
        item.Panel = _pnl;
        item.Value = _value;
        item.Size = height;
        item.container = container;
        container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int i = items.indexOf(item);
                if (i >= 0) Common.CallSubNew3(ba, callback, eventName + "_itemclick", i, item.Value);
            }
        });
        items.add(item);
        inner.addView(container, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, height));
        relayout();
        return "";
    }

    /** Adds a row that shows text, styled as the designer label with the default text colours. */
    public String _addtextitem(Object _text, Object _value) {
        TextView t = new TextView(ba.context);
        TextView d = _designerlabel == null ? null : _designerlabel.getObject();
        t.setText(BA.ObjectToCharSequence(_text));
        t.setTextColor(_defaulttextcolor);
        t.setBackgroundColor(_defaulttextbackgroundcolor);
        t.setGravity(d != null ? d.getGravity() : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        if (d != null) {
            t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, d.getTextSize());
            t.setTypeface(d.getTypeface());
        }
        int pad = Common.DipToCurrent(10);
        t.setPadding(pad, pad / 2, pad, pad / 2);
        int width = size((View) mBase.getObject(), true);
        t.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = Math.max(Common.DipToCurrent(50), t.getMeasuredHeight());
        t.setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
        return _add(wrap(t), _value);
    }

    public String _clear() {
        items.clear();
        inner.removeAllViews();
        sv().scrollTo(0, 0);
        relayout();
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int _index) {
        return items.get(_index);
    }

    public B4XViewWrapper _getpanel(int _index) {
        return items.get(_index).Panel;
    }

    public Object _getvalue(int _index) {
        return items.get(_index).Value;
    }

    public String _scrolltoitem(int _index) {
        if (_index < 0 || _index >= items.size()) return "";
        sv().scrollTo(0, items.get(_index).Offset);
        return "";
    }

    /** The index of the row at the top of the visible area, or -1 when the list is empty. */
    public int _getfirstvisibleindex() {
        return indexAt(sv().getScrollY());
    }

    private int indexAt(int offset) {
        for (int i = 0; i < items.size(); i++) {
            _clvitem it = items.get(i);
            if (offset < it.Offset + it.Size) return i;
        }
        return items.size() - 1;
    }

    /** Stacks the rows one below the other. */
    private void relayout() {
        // Each row starts where the one above ends, with no gap, whereas xCustomListView leaves a
        // divider between items.
        int top = 0;
        for (_clvitem it : items) {
            it.Offset = top;
            BALayout.LayoutParams lp = (BALayout.LayoutParams) it.container.getLayoutParams();
            lp.top = top;
            lp.height = it.Size;
            it.container.setLayoutParams(lp);
            top += it.Size;
        }
        inner.contentHeight = top;
        inner.requestLayout();
        reachEndHeight = -1;
        postRangeCheck();
    }

    private void scrolled(int offset) {
        Common.CallSubNew2(ba, callback, eventName + "_scrollchanged", offset);
        int visible = sv().getHeight();
        if (visible > 0 && inner.contentHeight > visible && offset + visible >= inner.contentHeight
                && reachEndHeight != inner.contentHeight) {
            reachEndHeight = inner.contentHeight;
            Common.CallSubNew(ba, callback, eventName + "_reachend");
        }
        checkRange();
    }

    private void postRangeCheck() {
        if (rangeCheckPosted) return;
        rangeCheckPosted = true;
        BA.handler.post(new Runnable() {
            public void run() {
                rangeCheckPosted = false;
                checkRange();
            }
        });
    }

    /** Raises VisibleRangeChanged(first index, number of visible rows) when the visible rows change. */
    private void checkRange() {
        if (items.isEmpty()) {
            lastFirst = lastCount = -1;
            return;
        }
        int visible = sv().getHeight();
        if (visible <= 0) visible = size((View) mBase.getObject(), false);
        int y = sv().getScrollY();
        int first = indexAt(y);
        int last = indexAt(y + Math.max(0, visible - 1));
        int count = last - first + 1;
        if (first == lastFirst && count == lastCount) return;
        lastFirst = first;
        lastCount = count;
        Common.CallSubNew3(ba, callback, eventName + "_visiblerangechanged", first, count);
    }
}
