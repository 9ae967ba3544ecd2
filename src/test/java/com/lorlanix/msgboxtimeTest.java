/*
 * Robolectric checks of the timed SMS-code dialog, shown as an AlertDialog with a seconds
 * countdown. The dialog can end through the OK button, through the countdown reaching zero, or
 * through the cancel button. Whichever way it ends, it answers the caller once with
 * msgboxtime_result and a code.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class msgboxtimeTest extends AppTest {
    @Test
    public void theCodeTypedIsAcceptedByTheButton() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        msgboxtime box = new msgboxtime();
        // The last argument is the countdown length in seconds, shown unchanged in the seconds
        // label.
        box._initialize(m.activityBA, caller, null, "Verificación", "Le hemos enviado un SMS", "ACEPTAR", "CANCELAR", "30");
        idle(100);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Verificación", box._lbltitulo.getText());
        assertEquals("30", box._lblseconds.getText());
        assertEquals("Enter the code you received by SMS", box._codigosms.getObject().getHint().toString());
        box._codigosms.setText("4821");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("msgboxtime_result[4821]", caller.last());
        // Closing the dialog clears the shared popup flag.
        assertFalse(codigo._popupshown);
    }

    @Test
    public void itClosesItselfWhenTheTimeRunsOutAndCancelGivesZero() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        msgboxtime box = new msgboxtime();
        box._initialize(m.activityBA, caller, null, "Verificación", "", "ACEPTAR", "CANCELAR", "2");
        idle(100);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        box._codigosms.setText("77");
        idle(1000);
        // Worked trace: with "2" seconds, about one second in the label reads "1" and no answer
        // has gone out yet.
        assertEquals("1", box._lblseconds.getText());
        assertNull(caller.last());
        idle(1200);
        assertFalse(d.isShowing());
        // About 2.2 seconds in, the countdown has run out, the dialog is dismissed and the typed
        // 77 is answered as if OK had been pressed.
        assertEquals("msgboxtime_result[77]", caller.last());

        box._initialize(m.activityBA, caller, null, "Verificación", "", "ACEPTAR", "CANCELAR", "30");
        idle(100);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(100);
        // The CANCELAR label sits on the neutral button, which answers 0 instead of the typed
        // code.
        assertEquals("msgboxtime_result[0]", caller.last());
    }
}
