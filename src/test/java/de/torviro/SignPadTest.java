/*
 * Draws one horizontal stroke on a 200 by 100 SignPad and checks that the signed bitmap reaches
 * the static _sign_onsigned sub. It then checks that saveBitmapToJPG writes a file with a JPEG
 * header, and that the decoded file is 200 pixels wide. The view is measured and laid out by hand
 * because it is never attached to a window.
 */
package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class SignPadTest {
    /**
     * The field is static because BA invokes a static sub with no target. It is set once the
     * signed event arrives.
     */
    static Bitmap signed;

    public static void _sign_onsigned(Bitmap bitmap) {
        signed = bitmap;
    }

    @Test
    public void recordsAStrokeAndSavesItAsJpeg() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        BA ba = new BA(context, null, null, "com.lorlanix", "test");
        ba.loadHtSubs(SignPadTest.class);
        // Unpauses the BA. Otherwise it counts as a paused activity and drops the signed event.
        ba.setActivityPaused(false);
        PanelWrapper parent = new PanelWrapper();
        parent.Initialize(ba, "");
        SignPad pad = new SignPad();
        pad.Initialize(ba, "sign");
        pad.AddToParent(parent.getObject(), 0, 0, 200, 100);
        View v = pad.getObject();
        // The exact 200 by 100 measure and layout give the view the size that the saved bitmap's
        // width is checked against.
        v.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 200, 100);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 50, 0));
        // Ten moves of 15 px each, 10 ms apart, take the stroke along y=50 from x=20 to x=170,
        // which is the x of the final up event.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 15, 50, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 170, 50, 0));
        // Runs the queued main-looper work so the signed event has been raised before signed is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(signed);
        File jpg = new File(context.getCacheDir(), "firma.jpg");
        pad.saveBitmapToJPG(signed, jpg.getPath());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(jpg)) {
            assertEquals(2, in.read(head));
        }
        // The bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the file was written as a
        // JPEG.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap back = BitmapFactory.decodeFile(jpg.getPath());
        assertEquals(200, back.getWidth());
    }
}
