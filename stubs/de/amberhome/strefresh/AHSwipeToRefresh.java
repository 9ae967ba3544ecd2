// Stand-in for the B4A SwipeToRefresh library (not served by any registry): wraps the real androidx SwipeRefreshLayout; a pull raises <eventname>_refresh.
package de.amberhome.strefresh;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHSwipeToRefresh extends ViewWrapper<SwipeRefreshLayout> {
    @Override
    protected SwipeRefreshLayout createView(BA ba) {
        return new SwipeRefreshLayout(ba.context);
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final Object view = getObject();
        getObject().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                ba.raiseEvent(view, eventName + "_refresh");
            }
        });
    }

    /** The one child that the layout scrolls and pulls. */
    public void AddView(View child) {
        getObject().addView(child);
    }

    public void SetColorScheme2(int[] colors) {
        getObject().setColorSchemeColors(colors);
    }

    public void setRefreshing(boolean refreshing) {
        getObject().setRefreshing(refreshing);
    }
}
