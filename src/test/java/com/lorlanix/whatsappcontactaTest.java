/*
 * Tests the floating button of whatsappcontacta from start to end. Touch events drag it, a tap
 * opens the contact card, and each card action runs: a callback to the Caller, or a dial intent.
 * The close button then detaches the button. All steps share one instance and must run in this
 * order, because each step starts from the button position and panel state that the previous step
 * left.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class whatsappcontactaTest extends AppTest {
    /**
     * Sends one synthetic event at view-local coordinates, with the same down time and event time.
     * It then recycles the event, because MotionEvent.obtain takes it from a shared pool.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void theFloatingButtonDragsOpensTheCardAndItsActions() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        whatsappcontacta w = new whatsappcontacta();
        w._initialize(m.activityBA, caller, m._activity, false, false);
        // Idles 1.5 s so the work queued by _initialize has run and button1 is attached before the
        // test reads it.
        idle(1500);
        View button = (View) w._button1.getObject();
        assertEquals(m._activity.getObject(), button.getParent());

        int left0 = w._button1.getLeft();
        // dragged, the button keeps its place when shown again
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving from (10,10) to (-90,-190) shifts the button by -100 in x and -200 in y. So
        // _overridex must equal left0 - 100, and both overrides must match the position after
        // release.
        touch(button, MotionEvent.ACTION_MOVE, -90, -190);
        touch(button, MotionEvent.ACTION_UP, -90, -190);
        assertEquals(w._button1.getLeft(), w._overridex);
        assertEquals(w._button1.getTop(), w._overridey);
        assertEquals(left0 - 100, w._overridex);
        // a tap opens the contact card
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_UP, 10, 10);
        idle(50);
        assertTrue(w._panelvisible);
        ((View) w._panel_touch_whatsapp.getObject()).performClick();
        idle(50);
        assertEquals("abrewhatsapp[]", caller.last());
        assertFalse(w._panelvisible);
        assertEquals(left0 - 100, w._button1.getLeft());

        w._button1.getObject().performClick();
        ((View) w._panel_touch_llamar.getObject()).performClick();
        // Robolectric records started activities instead of launching them, so the dial intent
        // from the call action can be read back here.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+34600000000", dial.getDataString());

        w._button1.getObject().performClick();
        assertTrue(w._hideviews());
        w._buttonclose.getObject().performClick();
        assertTrue(w._isclosed);
        // After close, the button no longer has a parent view.
        assertNull(((View) w._button1.getObject()).getParent());
    }
}
