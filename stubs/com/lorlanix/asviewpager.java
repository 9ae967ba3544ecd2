// Stand-in for the B4X library ASViewPager (compiled into the app, not served by any registry): horizontal pages that snap into place, filled lazily around the current page.
package com.lorlanix;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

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
 * Keeps pages as panels laid side by side in a strip inside a HorizontalScrollView, with parallel
 * lists of panels and values indexed by page. Designer creation reads the props and builds the
 * strip, so it must run before any page is added. Its touch listener, on release, snaps to the
 * next or previous page once the drag passes a quarter of the width, else back to the current one.
 * show clamps the index, or wraps it in carousel mode, then scrolls. It then calls load, which
 * raises LazyLoadingAddContent for empty nearby pages and empties distant ones. Last, it raises
 * PageChange. Each page's left edge is its index times the width, so pages added while the width
 * is 0 all sit at 0 until Base_Resize re-lays them.
 */
public class asviewpager extends B4AClass.ImplB4AClass {
    private Object callback;
    private String eventName = "";
    private boolean carousel;
    private boolean lazyLoading;
    private int extraSize;
    private HorizontalScrollView hsv;
    private Strip strip;
    private final ArrayList<B4XViewWrapper> panels = new ArrayList<B4XViewWrapper>();
    private final ArrayList<Object> values = new ArrayList<Object>();
    private int current;
    private int width, height;

    /** The pages in order: each one's panel and value. */
    public class _pages {
        public int _getsize() {
            return panels.size();
        }

        public B4XViewWrapper _getpanel(int _index) {
            return panels.get(_index);
        }

        public Object _getvalue(int _index) {
            return values.get(_index);
        }
    }

    /** The row of pages; as wide as all of them. */
    private static class Strip extends BALayout {
        int contentWidth;

        Strip(Context c) {
            super(c);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "com.lorlanix.asviewpager");
        callback = _callback;
        eventName = _eventname.toLowerCase(BA.cul);
        return "";
    }

    private static int size(View v, boolean w) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        int s = lp == null ? -1 : w ? lp.width : lp.height;
        return s >= 0 ? s : w ? v.getWidth() : v.getHeight();
    }

    /** Props: Carousel (default false), LazyLoading (default false), LazyLoadingExtraSize (default 1). */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
        View base = (View) (_base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) _base).getObject() : _base);
        carousel = BA.ObjectToBoolean(_props.GetDefault("Carousel", false));
        lazyLoading = BA.ObjectToBoolean(_props.GetDefault("LazyLoading", false));
        extraSize = (int) BA.ObjectToNumber(_props.GetDefault("LazyLoadingExtraSize", 1));
        width = size(base, true);
        height = size(base, false);
        hsv = new HorizontalScrollView(ba.context);
        hsv.setHorizontalScrollBarEnabled(false);
        strip = new Strip(ba.context);
        hsv.addView(strip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) base).addView(hsv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hsv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
                    int dx = hsv.getScrollX() - current * width;
                    final int target = width > 0 && Math.abs(dx) > width / 4 ? current + (dx > 0 ? 1 : -1) : current;
                    hsv.post(new Runnable() {
                        public void run() {
                            show(target, true);
                        }
                    });
                }
                return false;
            }
        });
        return "";
    }

    public String _setpagecolor(int _color) {
        strip.setBackgroundColor(_color);
        return "";
    }

    /** Adds a page: the panel shown and a value kept with it. */
    public String _addpage(B4XViewWrapper _panel, Object _value) {
        View p = (View) _panel.getObject();
        if (p.getParent() != null) ((ViewGroup) p.getParent()).removeView(p);
        strip.addView(p, new BALayout.LayoutParams(panels.size() * width, 0, width, height));
        panels.add(_panel);
        values.add(_value);
        strip.contentWidth = panels.size() * width;
        strip.requestLayout();
        return "";
    }

    public _pages _getpages() {
        return new _pages();
    }

    public int _getpagecount() {
        return panels.size();
    }

    /** Goes to a page and fills the pages around it; raises PageChange on a jump or a change. */
    private void show(int index, boolean animated) {
        if (panels.isEmpty()) return;
        if (carousel) index = (index % panels.size() + panels.size()) % panels.size();
        else index = Math.max(0, Math.min(panels.size() - 1, index));
        boolean changed = index != current;
        current = index;
        if (animated) hsv.smoothScrollTo(index * width, 0);
        else _updateposition();
        load();
        if (changed || !animated) Common.CallSubNew2(ba, callback, eventName + "_pagechange", index);
    }

    public String _setcurrentpage(int _index) {
        show(_index, false);
        return "";
    }

    public String showNextPage() {
        show(current + 1, true);
        return "";
    }

    public String showPreviousPage() {
        show(current - 1, true);
        return "";
    }

    /**
     * Raises LazyLoadingAddContent(panel, value) for each empty page near the current one (every
     * empty page without lazy loading) and empties the pages further away.
     */
    private void load() {
        for (int i = 0; i < panels.size(); i++) {
            ViewGroup p = (ViewGroup) panels.get(i).getObject();
            boolean near = !lazyLoading || Math.abs(i - current) <= extraSize;
            if (near && p.getChildCount() == 0) {
                Common.CallSubNew3(ba, callback, eventName + "_lazyloadingaddcontent", panels.get(i), values.get(i));
            } else if (!near && p.getChildCount() > 0) {
                p.removeAllViews();
            }
        }
    }

    public String _refreshpages() {
        load();
        return "";
    }

    /** Empties every page and fills them again. */
    public String _reset() {
        for (B4XViewWrapper p : panels) ((ViewGroup) p.getObject()).removeAllViews();
        return _refreshpages();
    }

    public String _notifychanged() {
        return _reset();
    }

    /** Removes all pages. */
    public String _clear() {
        strip.removeAllViews();
        panels.clear();
        values.clear();
        current = 0;
        strip.contentWidth = 0;
        strip.requestLayout();
        hsv.scrollTo(0, 0);
        return "";
    }

    public String _base_resize(double _width, double _height) {
        width = (int) _width;
        height = (int) _height;
        _resizepages();
        return _updateposition();
    }

    /** Gives every page the pager's size, side by side. */
    public String _resizepages() {
        for (int i = 0; i < panels.size(); i++) {
            View p = (View) panels.get(i).getObject();
            BALayout.LayoutParams lp = (BALayout.LayoutParams) p.getLayoutParams();
            lp.left = i * width;
            lp.width = width;
            lp.height = height;
            p.setLayoutParams(lp);
        }
        strip.contentWidth = panels.size() * width;
        return _updatelayout();
    }

    public String _updatelayout() {
        strip.requestLayout();
        hsv.requestLayout();
        return "";
    }

    /** Scrolls to the current page. */
    public String _updateposition() {
        final int x = current * width;
        hsv.scrollTo(x, 0);
        hsv.post(new Runnable() {
            public void run() {
                hsv.scrollTo(x, 0);
            }
        });
        return "";
    }
}
