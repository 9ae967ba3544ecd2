/*
 * Exercises the bitmaps helpers on a red 200×100 bitmap: scaling, rotating, drawing an image file
 * centre-cropped as a view's background, and converting colours between hex strings, integers and
 * ARGB parts. Native graphics mode is enabled so pixels drawn on bitmaps can be read back with
 * getPixel.
 */
package com.lorlanix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class bitmapsTest extends AppTest {
    @Test
    public void scalesRotatesCropsAndParsesColours() throws Exception {
        main m = launch();
        BA ba = m.activityBA;
        CanvasWrapper.BitmapWrapper wide = new CanvasWrapper.BitmapWrapper();
        wide.InitializeMutable(200, 100);
        wide.getObject().eraseColor(Color.RED);

        // The result is exactly 50×60, so with these arguments the 2:1 source is not kept in
        // proportion.
        CanvasWrapper.BitmapWrapper scaled = bitmaps._scalebitmap(ba, wide, 50, 60, true);
        assertEquals(50, scaled.getWidth());
        assertEquals(60, scaled.getHeight());
        // A 90 degree turn swaps the sides: 200×100 becomes 100×200.
        CanvasWrapper.BitmapWrapper turned = bitmaps._rotatebitmap(ba, wide, 90);
        assertEquals(100, turned.getWidth());
        assertEquals(200, turned.getHeight());

        // a wide picture in a square view: drawn over the full width, centred in height
        try (FileOutputStream out = new FileOutputStream(new java.io.File(Common.File.getDirInternal(), "wide.png"))) {
            wide.getObject().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.Initialize(ba, "");
        // The view is 100×100, so the 2:1 image fitted to its width is 100×50.
        m._activity.AddView((View) iv.getObject(), 0, 0, 100, 100);
        idle(10);
        bitmaps._drawbitmapcentercrop(ba, iv, Common.File.getDirInternal(), "wide.png");
        Bitmap drawn = ((BitmapDrawable) iv.getObject().getBackground()).getBitmap();
        // Centred vertically, the 100×50 image covers rows 25 to 74: the centre pixel (50,50) is
        // red and (50,10) above it is still transparent, 0.
        assertEquals(Color.RED, drawn.getPixel(50, 50));
        assertEquals(0, drawn.getPixel(50, 10));

        // Leading # signs are dropped and hex is case-insensitive: 1A, 2B, 3C give 26, 43, 60.
        assertEquals(Color.rgb(26, 43, 60), bitmaps._parsehexcolor(ba, "##1A2B3C"));
        assertEquals(Color.rgb(26, 43, 60), bitmaps._parsehexcolor(ba, "1a2b3c"));
        assertThrows(NumberFormatException.class, () -> bitmaps._parsehexcolor(ba, "#verdes"));
        // Eight lowercase hex digits, alpha first, here ff.
        assertEquals("ffff0000", bitmaps._rgbtohexstring(ba, 255, 0, 0));
        // Components in the order alpha, red, green, blue: 0x80=128, 0xFF=255, 0x40=64, 0x20=32.
        assertArrayEquals(new int[] {128, 255, 64, 32}, bitmaps._splitargbcomponents(ba, 0x80FF4020));
        // Each channel is scaled by 0.75: 200→150, 100→75, 40→30.
        assertEquals(Color.rgb(150, 75, 30), bitmaps._darkencolor(ba, Color.rgb(200, 100, 40)));
    }
}
