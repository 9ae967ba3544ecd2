// Stand-in for the B4X library BitmapCreator (compiled into the app, not served by any registry): draws on a bitmap of a given size.
package b4a.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bitmapcreator extends B4AClass.ImplB4AClass {
    private Bitmap bitmap;

    public String _initialize(BA _ba, int _width, int _height) throws Exception {
        ba = new BA(_ba, this, null, "b4a.example.bitmapcreator");
        bitmap = Bitmap.createBitmap(Math.max(1, _width), Math.max(1, _height), Bitmap.Config.ARGB_8888);
        return "";
    }

    /** A line in color; a stroke width of 0 draws one pixel wide. */
    public String _drawline(float _x0, float _y0, float _x1, float _y1, int _color, int _strokewidth) throws Exception {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(_color);
        p.setStrokeWidth(_strokewidth);
        p.setStyle(Paint.Style.STROKE);
        new Canvas(bitmap).drawLine(_x0, _y0, _x1, _y1, p);
        return "";
    }

    public B4XViewWrapper.B4XBitmapWrapper _getbitmap() throws Exception {
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap);
    }
}
