// Stand-in for the B4A runtime (not served by any registry): typefaces. FONTAWESOME and
// MATERIALICONS are the asset fonts fontawesome.ttf and materialicons.ttf.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static Typeface fontAwesome, materialIcons;

    private static Typeface fromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    public static synchronized Typeface getFONTAWESOME() {
        if (fontAwesome == null) fontAwesome = fromAssets("fontawesome.ttf");
        return fontAwesome;
    }

    public static synchronized Typeface getMATERIALICONS() {
        if (materialIcons == null) materialIcons = fromAssets("materialicons.ttf");
        return materialIcons;
    }
}
