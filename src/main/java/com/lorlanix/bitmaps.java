/*
 * Static image and colour helpers: they convert bitmaps to and from byte arrays, files and
 * drawables, transform bitmaps by scaling, rotating or changing density, draw a file's image into
 * an ImageView, and build or take apart colour ints. The methods keep no shared state; each works
 * only on its arguments and returns a new wrapper or value, or mutates the object passed in.
 * _bitmaptopngbytes and _bytestobitmap form an encode/decode pair for moving images through byte
 * arrays. _darkencolor is the one method that calls another in this module, reusing
 * _splitargbcomponents to get the channels. Both file-saving methods open the target with append
 * False, so an existing file is replaced.
 */
package com.lorlanix;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class bitmaps {
    /**
     * Single instance kept for the module; every method here is static and none reads it.
     */
    private static bitmaps mostCurrent = new bitmaps();
    /**
     * References to the application's other modules, each starting as null; the methods below work
     * through static calls and read none of these fields.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public codigo _codigo = null;
    public starter _starter = null;
    public edicion _edicion = null;
    public adjuntosemail _adjuntosemail = null;
    public appreload _appreload = null;
    public biometricactividad _biometricactividad = null;
    public buscador _buscador = null;
    public buscaold _buscaold = null;
    public calendario _calendario = null;
    public catalogo _catalogo = null;
    public condiciones _condiciones = null;
    public creadocumento _creadocumento = null;
    public cropimage _cropimage = null;
    public downloadservice _downloadservice = null;
    public edit _edit = null;
    public firebasemessaging _firebasemessaging = null;
    public firmacontratoservicio _firmacontratoservicio = null;
    public firmar _firmar = null;
    public firmarprotecciondatos _firmarprotecciondatos = null;
    public googlemapclientes _googlemapclientes = null;
    public googlemapedit _googlemapedit = null;
    public infoamigos _infoamigos = null;
    public infocuenta _infocuenta = null;
    public login _login = null;
    public muestraimagen _muestraimagen = null;
    public pdfview _pdfview = null;
    public pdfwebview _pdfwebview = null;
    public preferencias _preferencias = null;
    public scanner _scanner = null;
    public scanner_land _scanner_land = null;
    public slideimage _slideimage = null;
    public tpv _tpv = null;
    public tt _tt = null;
    public asschedulerinternshared _asschedulerinternshared = null;
    public asschedulerutils _asschedulerutils = null;
    public httputils2service _httputils2service = null;
    public b4xcollections _b4xcollections = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Object getObject() {
        // The module holds only static code and has no wrapped object, so any call here throws.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * The module declares no process-level variables, so there is nothing to set up and the empty
     * string is returned.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Wraps the bitmap's underlying android.graphics.Bitmap in a BitmapDrawable, so it can be used
     * wherever a drawable is expected, such as a view background.
     */
    public static anywheresoftware.b4a.objects.drawable.BitmapDrawable  _bitmaptodrawable(anywheresoftware.b4a.BA _ba,
                                                                                          anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception {
        anywheresoftware.b4a.objects.drawable.BitmapDrawable result = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();

        result.Initialize((android.graphics.Bitmap)(_bm.getObject()));

        return result;
    }

    /**
     * Encodes the bitmap to _folder/_filename using the named format and _quality (0 to 100, where
     * lossless formats disregard it), overwriting any existing file.
     */
    public static String  _savebitmaptofile(anywheresoftware.b4a.BA _ba,
                                            anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,
                                            String _folder,
                                            String _filename,
                                            String _format,
                                            int _quality) throws Exception {
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

        new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
        _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_filename,anywheresoftware.b4a.keywords.Common.False);
        // The format name is upper-cased before the enum lookup, so "jpeg", "Png" or "webp" all
        // resolve; a name matching no Bitmap.CompressFormat constant makes the lookup fail before
        // anything is written.
        _bm.WriteToStream((java.io.OutputStream)(_out.getObject()),_quality, anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,_format.toUpperCase()));
        _out.Close();
        return "";
    }

    /**
     * Decodes encoded image bytes, such as the output of _bitmaptopngbytes, back into a bitmap by
     * reading them through an in-memory input stream.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _bytestobitmap(anywheresoftware.b4a.BA _ba,
                                                                                                    byte[] _data) throws Exception {
        anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;

        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;

        _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
        // The stream covers the whole array from offset 0 to its length, so the bytes must hold
        // exactly one complete encoded image.
        _in.InitializeFromBytesArray(_data,(int) (0),_data.length);
        _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        _bmp.Initialize2((java.io.InputStream)(_in.getObject()));
        return _bmp;
    }

    /**
     * Resizes through Bitmap.createScaledBitmap, called by reflection: the result is exactly
     * _maxwidth by _maxheight, so the aspect ratio is not kept unless the caller passes
     * proportional sizes; _filter true asks for smoothed (bilinear) sampling.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _scalebitmap(anywheresoftware.b4a.BA _ba,
                                                                                                  anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _src,
                                                                                                  int _maxwidth,
                                                                                                  int _maxheight,
                                                                                                  boolean _filter) throws Exception {
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _out = null;

        anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        // The reflection call takes the argument types as strings in the same order as the
        // arguments; the returned Bitmap is then wrapped in a new BitmapWrapper.
        _out = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_r.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{(android.graphics.Bitmap)(_src.getObject()),(Object)(_maxwidth),(Object)(_maxheight),(Object)(_filter)}, new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"}))));

        return _out;
    }

    /**
     * Loads the image file, paints it onto the ImageView through a canvas into the rectangle
     * computed below, then asks the view to redraw; the view must already be laid out, because its
     * width and height drive the rectangle.
     */
    public static String  _drawbitmapcentercrop(anywheresoftware.b4a.BA _ba,
                                                anywheresoftware.b4a.objects.ImageViewWrapper _iv,
                                                String _folder,
                                                String _fname) throws Exception {
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;

        anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;

        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;

        new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        _bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(_folder,_fname);
        _c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        // A canvas built on a view draws onto that view's background, so the painted image
        // replaces what was previously shown there.
        _c.Initialize((android.view.View)(_iv.getObject()));
        _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
        // Fits the bitmap inside the view, centered, keeping its aspect ratio
        if (_bmp.getWidth()/(double)_bmp.getHeight()>_iv.getWidth()/(double)_iv.getHeight()) { 
            // Runs when the bitmap is relatively wider than the view. The drawn height is
            // bmpH/bmpW*viewW, and half of the leftover height becomes the top and bottom offset.
            // Example: bitmap 200x100 in a 100x100 view gives (100 - 50)/2 = 25, so the rect is
            // (0,25,100,75).
            int _top1 = (int) (_iv.getHeight()-_bmp.getHeight()/(double)_bmp.getWidth()*_iv.getWidth())/2;
            _r.Initialize((int) (0),_top1,_iv.getWidth(),(int) (_iv.getHeight()-_top1));
        }
        else {
            // Runs when the bitmap is taller or equally proportioned. The drawn width is
            // bmpW/bmpH*viewH, and half of the leftover width becomes the left and right offset.
            // Example: bitmap 100x200 in a 100x100 view gives (100 - 50)/2 = 25, so the rect is
            // (25,0,75,100).
            int _left1 = (int) (_iv.getWidth()-_bmp.getWidth()/(double)_bmp.getHeight()*_iv.getHeight())/2;
            _r.Initialize(_left1,(int) (0),(int) (_iv.getWidth()-_left1),_iv.getHeight());
        };
        // A null source rectangle means the whole bitmap is used, scaled to fill the destination
        // rectangle _r.
        _c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r.getObject()));
        // Invalidate schedules a redraw so the new background contents appear on screen.
        _iv.Invalidate();
        return "";
    }

    /**
     * Splits a packed colour int into {alpha, red, green, blue}, each 0 to 255; for example
     * 0x80FF4020 gives {128, 255, 64, 32}.
     */
    public static int[]  _splitargbcomponents(anywheresoftware.b4a.BA _ba,
                                              int _arg) throws Exception {
        int[] _op = new int[(int) (4)];
        // The unsigned shift matters here: alpha sits in the sign bit, and a signed shift of
        // 0x80000000 by 24 would give -128 instead of 128.
        _op[(int) (0)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(/*unsigned*/anywheresoftware.b4a.keywords.Common.Bit.And((int) (0xff000000),_arg),(int) (24));
        _op[(int) (1)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(/*unsigned*/anywheresoftware.b4a.keywords.Common.Bit.And((int) (0xff0000),_arg),(int) (16));
        _op[(int) (2)] = anywheresoftware.b4a.keywords.Common.Bit.UnsignedShiftRight(/*unsigned*/anywheresoftware.b4a.keywords.Common.Bit.And((int) (0xff00),_arg),(int) (8));
        _op[(int) (3)] = anywheresoftware.b4a.keywords.Common.Bit.And((int) (0xff),_arg);
        return _op;
    }

    /**
     * Encodes the bitmap as PNG into an in-memory stream and returns the bytes; PNG is lossless,
     * so the quality value of 100 has no effect on the output.
     */
    public static byte[]  _bitmaptopngbytes(anywheresoftware.b4a.BA _ba,
                                            anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

        _out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
        // The initial capacity of 1 is only a starting size; the byte stream grows as the encoder
        // writes.
        _out.InitializeToBytesArray((int) (1));
        _bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100), anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
        // The bytes are taken before Close so the completed buffer is returned.
        byte[] _b = _out.ToBytesArray();
        _out.Close();
        return _b;
    }

    /**
     * Plain solid-colour drawable with corner radius 0; the same result as
     * _colordrawablewithradius with a radius of 0.
     */
    public static anywheresoftware.b4a.objects.drawable.ColorDrawable  _colordrawablefromcolor(anywheresoftware.b4a.BA _ba,
                                                                                               int _color) throws Exception {
        anywheresoftware.b4a.objects.drawable.ColorDrawable _g = null;

        _g = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        _g.Initialize(_color,(int) (0));
        return _g;
    }

    /**
     * Solid-colour drawable whose corners are rounded by _radius.
     */
    public static anywheresoftware.b4a.objects.drawable.ColorDrawable  _colordrawablewithradius(anywheresoftware.b4a.BA _ba,
                                                                                                int _color,
                                                                                                int _radius) throws Exception {
        anywheresoftware.b4a.objects.drawable.ColorDrawable _g = null;

        _g = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        _g.Initialize(_color,_radius);
        return _g;
    }

    /**
     * Parses a six-digit hex colour such as "ff8000" or "#ff8000" into an opaque colour int.
     */
    public static int  _parsehexcolor(anywheresoftware.b4a.BA _ba,
                                      String _code) throws Exception {
        String _c = "";

        anywheresoftware.b4a.objects.collections.Map _mapcolour = null;

        int _r = 0;

        int _g = 0;

        int _b = 0;

        // "###" is collapsed before "##" because replacing "##" first would turn "###" into "##";
        // after both steps, "##ff8000" becomes "#ff8000".
        _c = _code.replace("###","#");
        _c = _c.replace("##","#");
        // When the string lacks a leading '#', one is added, so "ff8000" becomes "#ff8000"; an
        // empty input makes substring throw here.
        if ((_c.substring((int) (0),(int) (1))).equals("#") == false) { 
            _c = "#"+_c;};
        _mapcolour = new anywheresoftware.b4a.objects.collections.Map();
        _mapcolour.Initialize();
        // Characters 1-2, 3-4 and 5-6 are read as base-16 red, green and blue, so "#ff8000" gives
        // r=255, g=128, b=0; fewer than six digits after the '#' makes substring throw.
        _r = (int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_c.substring((int) (1),(int) (3)),(int) (16)));
        _g = (int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_c.substring((int) (3),(int) (5)),(int) (16)));
        _b = (int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_c.substring((int) (5),(int) (7)),(int) (16)));
        _mapcolour.Put((Object)("r"),(Object)(_r));
        _mapcolour.Put((Object)("g"),(Object)(_g));
        _mapcolour.Put((Object)("b"),(Object)(_b));
        // Colors.RGB sets alpha to 255, so the result is always fully opaque.
        return anywheresoftware.b4a.keywords.Common.Colors.RGB(_r,_g,_b);
    }

    /**
     * Builds an opaque colour and returns its lowercase hex form without a leading '#', including
     * the alpha byte; for example (255, 128, 0) gives "ffff8000".
     */
    public static String  _rgbtohexstring(anywheresoftware.b4a.BA _ba,
                                          int _r,
                                          int _g,
                                          int _b) throws Exception {
        return anywheresoftware.b4a.keywords.Common.Bit.ToHexString(anywheresoftware.b4a.keywords.Common.Colors.RGB(_r,_g,_b));
    }

    /**
     * Returns a new bitmap holding _source rotated by _rotateangle degrees; the source is not
     * changed.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _rotatebitmap(anywheresoftware.b4a.BA _ba,
                                                                                                   anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _source,
                                                                                                   float _rotateangle) throws Exception {
        anywheresoftware.b4j.object.JavaObject _matrix = null;

        anywheresoftware.b4j.object.JavaObject _bitmapclass = null;

        _matrix = new anywheresoftware.b4j.object.JavaObject();
        // Passing Null to the constructor uses Matrix's no-argument constructor (the identity
        // matrix), and postRotate then adds the rotation in degrees.
        _matrix.InitializeNewInstance("android.graphics.Matrix",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
        _matrix.RunMethod("postRotate",new Object[]{(Object)(_rotateangle)});
        _bitmapclass = new anywheresoftware.b4j.object.JavaObject();
        _bitmapclass.InitializeStatic("android.graphics.Bitmap");
        new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        // createBitmap applies the matrix to the full source region and sizes the result to the
        // rotated bounds, so a 200x100 bitmap rotated by 90 becomes 100x200; the final True turns
        // on filtering for smoother edges at angles other than right angles.
        return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bitmapclass.RunMethod("createBitmap",new Object[]{(Object)(_source.getObject()),(Object)(0),(Object)(0),(Object)(_source.getWidth()),(Object)(_source.getHeight()),(Object)(_matrix.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.True)}))));
    }

    /**
     * Saves with a fixed quality of 70; unlike _savebitmaptofile the format string is not
     * upper-cased, so it must match a CompressFormat constant name exactly, for example "JPEG" or
     * "PNG".
     */
    public static String  _savebitmaptofilewithformat(anywheresoftware.b4a.BA _ba,
                                                      anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,
                                                      String _folder,
                                                      String _name,
                                                      String _format) throws Exception {
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_destination = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out_destination = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
        int _quality = 70;
        _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_folder,_name,anywheresoftware.b4a.keywords.Common.False);
        // The finally block closes the stream whether or not the encode throws, so the file handle
        // is released before any exception propagates.
        try {
        _bm.WriteToStream((java.io.OutputStream)(_out.getObject()),_quality, anywheresoftware.b4a.BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,_format));
        } finally {
        _out.Close();
        }
        return "";
    }

    /**
     * Sets the bitmap's density to the device density in dpi, Density times 160, so a Density of 2
     * gives 320; the same bitmap object is changed in place and returned.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _setdensityforbitmap(anywheresoftware.b4a.BA _ba,
                                                                                                          anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception {
        new anywheresoftware.b4j.object.JavaObject();
        ((anywheresoftware.b4j.object.JavaObject) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _bitmap.getObject())))
                .RunMethod("setDensity",new Object[]{(Object)((int) (anywheresoftware.b4a.keywords.Common.Density*160))});
        return _bitmap;
    }

    /**
     * Uses the bitmap as a repeating background for the given view instead of a single stretched
     * image.
     */
    public static String  _settiledbackground(anywheresoftware.b4a.BA _ba,
                                              anywheresoftware.b4a.objects.ConcreteViewWrapper _text1,
                                              anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception {
        anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;

        _bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
        _bd.Initialize((android.graphics.Bitmap)(_bitmap.getObject()));
        anywheresoftware.b4a.agraham.reflection.Reflection _refl1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
        _refl1.Target = _bd.getObject();
        // setTileModeXY with REPEAT on both axes, called by reflection with the enum type named
        // for each argument, makes the drawable tile horizontally and vertically.
        _refl1.RunMethod3("setTileModeXY","REPEAT","android.graphics.Shader$TileMode","REPEAT","android.graphics.Shader$TileMode");
        _text1.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
        return "";
    }

    /**
     * Scales red, green and blue by 0.75 and truncates each result; the alpha component (index 0)
     * is not passed on, so Colors.RGB returns an opaque colour.
     */
    public static int  _darkencolor(anywheresoftware.b4a.BA _ba,
                                    int _color) throws Exception {
        int[] _arrcolors = null;

        float _factor = 0.75f;
        _arrcolors = _splitargbcomponents(_ba,_color);
        // Example: 0xFFC86432 splits into r=200, g=100, b=50, which become 150, 75 and 37 (37.5
        // truncated).
        return anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (_arrcolors[(int) (1)]*_factor),(int) (_arrcolors[(int) (2)]*_factor),(int) (_arrcolors[(int) (3)]*_factor));
    }
}
