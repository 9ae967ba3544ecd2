/*
 * Robolectric checks of the new-password dialog. Its two entry fields are found by walking the
 * dialog's panel. As the fields change, the status label reports a password that is too short or
 * does not match. OK answers only with a confirmed password; when the dialog is cancelable, an
 * empty entry closes it silently.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class password_dialogTest extends AppTest {
    private static void edits(View v, ArrayList<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        // The walk is depth-first, so the list keeps the fields in view order: the entry first,
        // then the confirmation.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) edits(((ViewGroup) v).getChildAt(i), out);
    }

    private static ArrayList<EditText> fields(password_dialog d) {
        ArrayList<EditText> out = new ArrayList<>();
        edits((View) d.currentPanel.getObject(), out);
        return out;
    }

    @Test
    public void aConfirmedStrongPasswordIsReturned() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        password_dialog d = new password_dialog();
        // The third argument names the answer sub, seen below as pwd_result; the last one makes
        // the dialog cancelable.
        d._initialize(m.activityBA, caller, "pwd", m._activity, "Nueva clave", "Escriba su nueva clave dos veces", false);
        idle(50);
        assertTrue(d.isVisible());
        assertEquals("NUEVA CLAVE", d._lbltitulo.getText());
        ArrayList<EditText> f = fields(d);
        f.get(0).setText("abc");
        f.get(1).setText("abc");
        idle(50);
        // Both fields match, yet the 6-character minimum length is reported first.
        assertEquals("La clave tiene que tener mínimo 6 Caracteres", d._lblstatus.getText());
        f.get(0).setText("Abcd1!");
        idle(50);
        assertEquals("La contraseña introducida no coincide", d._lblstatus.getText());
        d._btnok.getObject().performClick();
        idle(50);
        // Pressing OK while the fields still differ keeps the dialog open and sends nothing.
        assertTrue(d.isVisible());
        assertNull(caller.last());
        f.get(1).setText("Abcd1!");
        idle(50);
        assertFalse(d._lblstatus.getVisible());
        d._btnok.getObject().performClick();
        idle(50);
        assertEquals("pwd_result[Abcd1!]", caller.last());
        assertFalse(d.isVisible());
    }

    @Test
    public void anEmptyEntryClosesACancelableDialogWithoutAnswer() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        password_dialog d = new password_dialog();
        d._initialize(m.activityBA, caller, "pwd", m._activity, "Nueva clave", "", true);
        idle(50);
        d._btnok.getObject().performClick();
        idle(50);
        assertFalse(d.isVisible());
        assertNull(caller.last());
    }
}
