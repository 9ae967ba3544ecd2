/*
 * Drives the date dialog under Robolectric. Each test launches the main activity and initializes a
 * date_dialog with a Caller that records the events raised back to it. It lets the looper run,
 * then reaches the shown AlertDialog and its DatePicker through Robolectric's shadows. A date is
 * set and a button clicked, and the recorded event is compared with a result code and an
 * epoch-millisecond date.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class date_dialogTest extends AppTest {
    /**
     * Midnight of a calendar day in the default time zone, as epoch milliseconds. m is 1-based, so
     * day(2026, 3, 15) sets month index 2. clear() drops the current time of day, so two calls for
     * the same day give equal values.
     */
    private static long day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis();
    }

    @Test
    public void returnsThePickedDate() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        new date_dialog()._initialize(m.activityBA, caller, m._activity, "Fecha de entrega", "factura", day(2026, 3, 15), 0);
        idle(50);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) shadowOf(d).getView()).updateDate(2026, 3, 20);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        // The first number is the result code: -1 is the value of DialogInterface.BUTTON_POSITIVE.
        assertEquals("date_dialog_completed[-1, " + day(2026, 4, 20) + "]", caller.last());
    }

    @Test
    public void aDateBeforeTheMinimumIsRefusedAndCancelAnswersCancel() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        new date_dialog()._initialize(m.activityBA, caller, m._activity, "Fecha", "factura", day(2026, 1, 2), day(2026, 2, 1));
        idle(50);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        DatePicker picker = (DatePicker) shadowOf(d).getView();
        // The initial date is 2 January but the minimum is 1 February; month index 1 shows the
        // picker opens on the minimum's month.
        assertEquals(1, picker.getMonth());
        // 10 January is before the minimum, so OK must bring up the refusal instead of raising an
        // event.
        picker.updateDate(2026, 0, 10);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        AlertDialog refusal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(refusal).getTitle().toString().startsWith("Fecha Incorrecta"));
        refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // After the refusal is acknowledged, a new date dialog is shown, a different instance from
        // d.
        assertTrue(again.isShowing() && again != d);
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(50);
        // -3 is the value of BUTTON_NEUTRAL; one event in total shows the refused OK raised
        // nothing.
        assertTrue(caller.last().startsWith("date_dialog_completed[-3, "));
        assertEquals(1, caller.events.size());
    }
}
