// Stand-in for the B4A runtime (not served by any registry): XUI's cross-platform view (any android
// View), with the XUI helpers, fonts and bitmaps.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.io.OutputStream;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    private View view() {
        return (View) getObject();
    }

    /** The position members work as those of the other view wrappers. */
    private ConcreteViewWrapper vw() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(view());
        return w;
    }

    private TextView textView() {
        return (TextView) getObject();
    }

    private static B4XViewWrapper wrap(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    public int getLeft() {
        return vw().getLeft();
    }

    public void setLeft(int left) {
        vw().setLeft(left);
    }

    public int getTop() {
        return vw().getTop();
    }

    public void setTop(int top) {
        vw().setTop(top);
    }

    public int getWidth() {
        return vw().getWidth();
    }

    public int getHeight() {
        return vw().getHeight();
    }

    public void setHeight(int height) {
        vw().setHeight(height);
    }

    /**
     * The duration is ignored in this stub, which sets the new layout at once, unlike B4A's XUI,
     * which animates the view to it over duration milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        vw().SetLayout(left, top, width, height);
    }

    public boolean getVisible() {
        return view().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        view().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The duration is ignored in this stub, which shows or hides the view at once, unlike B4A's
     * XUI, which fades it in or out over duration milliseconds.
     */
    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }

    /**
     * The duration is ignored in this stub, which sets the rotation at once, unlike B4A's XUI,
     * which animates the view to the given angle over duration milliseconds.
     */
    public void SetRotationAnimated(int duration, float degrees) {
        view().setRotation(degrees);
    }

    /** A background from SetColorAndBorder keeps its border and corners. */
    public void setColor(int color) {
        Drawable d = view().getBackground();
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(color);
            view().invalidate();
        } else {
            view().setBackgroundColor(color);
        }
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setStroke(borderWidth, borderColor);
        gd.setCornerRadius(cornerRadius);
        view().setBackground(gd);
    }

    public void setText(CharSequence text) {
        textView().setText(text);
    }

    public void setTextColor(int color) {
        textView().setTextColor(color);
    }

    public void setFont(B4XFont font) {
        textView().setTypeface(font.typeface);
        textView().setTextSize(TypedValue.COMPLEX_UNIT_SP, font.size);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int g;
        switch (vertical.toUpperCase(BA.cul)) {
            case "TOP": g = Gravity.TOP; break;
            case "BOTTOM": g = Gravity.BOTTOM; break;
            default: g = Gravity.CENTER_VERTICAL;
        }
        switch (horizontal.toUpperCase(BA.cul)) {
            case "LEFT": g |= Gravity.LEFT; break;
            case "RIGHT": g |= Gravity.RIGHT; break;
            default: g |= Gravity.CENTER_HORIZONTAL;
        }
        textView().setGravity(g);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, new anywheresoftware.b4a.BALayout.LayoutParams(left, top, width, height));
    }

    public B4XViewWrapper GetView(int index) {
        return wrap(((ViewGroup) getObject()).getChildAt(index));
    }

    public int getNumberOfViews() {
        return ((ViewGroup) getObject()).getChildCount();
    }

    public void RemoveViewFromParent() {
        vw().RemoveView();
    }

    public B4XViewWrapper getParent() {
        return wrap(view().getParent());
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject());
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public void BringToFront() {
        vw().BringToFront();
    }

    public void SendToBack() {
        vw().SendToBack();
    }

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        if (getObject() instanceof ImageView) {
            ((ImageView) getObject()).setImageBitmap(bitmap);
        } else {
            view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
        }
    }

    public static class XUI {
        public static final int Color_White = 0xFFFFFFFF;
        public static final int DialogResponse_Positive = DialogResponse.POSITIVE;
        public static final int DialogResponse_Cancel = DialogResponse.CANCEL;

        /** A new panel whose events go to <eventName>_<event> subs of ba's module. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return wrap(p.getObject());
        }

        public static int Color_ARGB(int alpha, int red, int green, int blue) {
            return android.graphics.Color.argb(alpha, red, green, blue);
        }

        /** A colour given as a number or as a colour drawable. */
        public static int PaintOrColorToColor(Object o) {
            if (o instanceof ColorDrawable) return ((ColorDrawable) o).getColor();
            return (int) BA.ObjectToNumber(o);
        }

        public static B4XFont CreateDefaultFont(float size) {
            return new B4XFont(Typeface.DEFAULT, size);
        }

        public static B4XFont CreateDefaultBoldFont(float size) {
            return new B4XFont(Typeface.DEFAULT_BOLD, size);
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }

        public static boolean SubExists(BA ba, Object target, String sub, int numberOfArguments) {
            return Common.SubExists(ba, target, sub);
        }

        public static B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(Common.LoadBitmap(dir, fileName).getObject());
            return b;
        }
    }

    /** A typeface with a size (in the units of TextSize). */
    public static class B4XFont {
        public final Typeface typeface;
        public final float size;

        public B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        private static B4XBitmapWrapper of(Bitmap bmp) {
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(bmp);
            return b;
        }

        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            Bitmap src = getObject();
            if (keepAspectRatio) {
                double r = Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
                width = (int) Math.round(src.getWidth() * r);
                height = (int) Math.round(src.getHeight() * r);
            }
            return of(Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true));
        }

        public B4XBitmapWrapper Rotate(int degrees) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap src = getObject();
            return of(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true));
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws java.io.IOException {
            getObject().compress(format, quality, out);
            out.flush();
        }
    }
}
