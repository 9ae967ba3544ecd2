/*
 * Wraps a signature-drawing view for B4A. The pad is built either in code, with Initialize
 * followed by AddToParent, or from the designer, where DesignerCreateView puts it in place of its
 * placeholder panel. Capture turns the <event>_onsigned event on or off. The position getters and
 * setters work through the absolute layout parameters set when the view is added, and
 * saveBitmapToJPG writes a signature bitmap to a file.
 */
package de.torviro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@BA.ShortName("SignPad")
@BA.Version(0.21f)
public class SignPad extends ViewWrapper<SignaturePad> implements Common.DesignerCustomView  {
    private BA ba;
    private String eventName;
    /**
     * Width last set through setStrokeWidth; the getter returns this copy, which is 0 until set.
     */
    private float strokeWidth;

    public void Initialize(final BA ba, String EventName) {
        // Pads created in code reuse the designer entry point with no extra object.
        _initialize(ba,null, EventName);
    }

    @Override
    public void _initialize(final BA ba, Object nullObject, String EventName) {

        this.eventName = EventName.toLowerCase(BA.cul);
        this.ba = ba;
        // The pad is built without XML attributes.
        setObject(new SignaturePad(ba.context,null));
        // Signing events are on by default.
        this.Capture(true);

    }

    public void AddToParent(ViewGroup v, int left, int top, int width, int height){
        // Gives an absolute position in the parent; the left and top accessors depend on these
        // parameters.
        v.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
    }

    public void Capture(boolean value){
        // while capturing, raises the onsigned event with the transparent signature bitmap
        SignaturePad.OnSignedListener signedListener = new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                Bitmap bitmap = getObject().getTransparentSignatureBitmap();
                // For EventName "Sig" the event is "sig_onsigned", with the transparent bitmap as
                // its only argument.
                ba.raiseEvent(this, eventName+"_onsigned", bitmap);
            }

            @Override
            public void onStartSigning() {
            }

            @Override
            public void onClear() {
                BA.Log("onClear() event");
            }
        };
        // Passing false installs a null listener, which stops the events.
        getObject().setOnSignedListener(value ? signedListener : null);
        // Returning false leaves each touch unconsumed, so the pad still receives it and drawing
        // keeps working.
        getObject().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }

        });

    }

    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // The bounds are read from the placeholder before RemoveView drops it from its parent.
        ViewGroup v = (ViewGroup) base.getObject().getParent();
        AddToParent(v, base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
        base.RemoveView();

    }

    /**
     * Valid only after the pad has been added with BALayout parameters; requestLayout makes the
     * parent apply the new position.
     */
    public void setLeft(int left){
        ((BALayout.LayoutParams)getObject().getLayoutParams()).left = left;
        getObject().getParent().requestLayout();
    }
    public int getLeft(){
        return ((BALayout.LayoutParams)getObject().getLayoutParams()).left;
    }
    public void setTop(int top){
        ((BALayout.LayoutParams)getObject().getLayoutParams()).top = top;
        getObject().getParent().requestLayout();
    }
    public int getTop(){
        return ((BALayout.LayoutParams)getObject().getLayoutParams()).top;
    }

    public void clear()
    {
        this.getObject().clear();
    }
    public Bitmap getSignatureBitmap()
    {
        return this.getObject().getSignatureBitmap();
    }
    public Bitmap getTransparentSignatureBitmap()
    {
        return this.getObject().getTransparentSignatureBitmap();
    }

    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the directory already exists, so the log line does not
        // always mean failure; the File is returned either way.
        if (!file.mkdirs()) {
            BA.Log("SignaturePad: Directory not created");
        }
        return file;
    }

    public float getStrokeWidth()
    {
        return strokeWidth;
    }
    public void setStrokeWidth(float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        // Setting equal minimum and maximum widths gives a stroke of fixed thickness.
        this.getObject().setMinWidth(strokeWidth);
        this.getObject().setMaxWidth(strokeWidth);
    }
    /**
     * Saves the given android.graphics.Bitmap as a JPEG on a white background, quality 100
     */

    public void saveBitmapToJPG(Bitmap bitmap, String fullPathFilename) throws IOException {
        BA.Log("Writing " + fullPathFilename);
        File imageFile = new File(fullPathFilename);

        // A fresh opaque copy is painted white first because JPEG stores no transparency, so
        // transparent parts of the signature come out white.
        Bitmap converetdImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(converetdImage);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        // Creates the file at the given path, or overwrites it if it exists.
        OutputStream fout = new FileOutputStream(imageFile);
        converetdImage.compress(Bitmap.CompressFormat.JPEG, 100, fout);
        fout.close();
    }
}
