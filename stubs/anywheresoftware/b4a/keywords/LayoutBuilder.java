// Stand-in for the B4A runtime (not served by any registry): what the designer scripts call
// (auto scale) and the views they place.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.Map;

public class LayoutBuilder {
    private static double scaleRate = 0.3;
    /** The size, in pixels, and the density of the layout being built; the loader sets them. */
    static int layoutWidth, layoutHeight;
    static float layoutScale = 1f;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;
        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** 1 on a 320 x 430 dip screen, growing with the screen by the scale rate. */
    public static double getScale() {
        if (layoutWidth == 0 || layoutHeight == 0) return 1;
        double delta = (layoutWidth + layoutHeight) / layoutScale / (320.0 + 430.0) - 1;
        return 1 + scaleRate * delta;
    }

    @SuppressWarnings("unchecked")
    public static void scaleAll(Map props) {
        double s = getScale();
        if (s == 1) return;
        for (Object o : props.values()) {
            ViewWrapper<?> vw = ((ViewWrapperAndAnchor) o).vw;
            vw.SetLayout((int) (vw.getLeft() * s), (int) (vw.getTop() * s), (int) (vw.getWidth() * s), (int) (vw.getHeight() * s));
            View v = vw.getObject();
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }
}
