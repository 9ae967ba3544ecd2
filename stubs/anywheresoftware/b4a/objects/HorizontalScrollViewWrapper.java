// Stand-in for the B4A runtime (not served by any registry): a horizontal scroll view holding one
// panel of a set width; raises <eventname>_scrollchanged(position).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    private int innerWidth;

    public void Initialize(BA ba, int width, String eventName) {
        innerWidth = width;
        Initialize(ba, eventName);
    }

    @Override
    protected HorizontalScrollView createView(BA ba) {
        return new HorizontalScrollView(ba.context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (getObject().getChildCount() == 0)
            getObject().addView(new ScrollViewWrapper.InnerPanel(ba.context), new FrameLayout.LayoutParams(innerWidth, FrameLayout.LayoutParams.MATCH_PARENT));
        final Object view = getObject();
        if (ba.subExists(eventName + "_scrollchanged")) {
            getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    ba.raiseEvent(view, eventName + "_scrollchanged", x);
                }
            });
        }
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }

    public int getScrollPosition() {
        return getObject().getScrollX();
    }

    public void setScrollPosition(int position) {
        getObject().smoothScrollTo(position, 0);
    }

    public void ScrollToNow(int position) {
        getObject().scrollTo(position, 0);
    }
}
