/*
 * Tests the two slide-up sheets. bottommenu asks a yes/no question whose answer reaches the caller
 * as botommenu_result, and bottommenupanel hosts a given content panel. Each sheet is opened,
 * checked for its shown state and overlay, then closed by its own button or by tapping the
 * overlay. Idle calls let the animations run.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class bottommenuTest extends AppTest {
    @Test
    public void yesNoMenuSlidesInAndAnswersByButtonOrOverlay() throws Exception {
        main m = launch();
        Caller caller = new Caller(m.activityBA);
        bottommenu menu = new bottommenu();
        menu._initialize(m.activityBA, m._activity, caller, "¿Borrar el documento?");
        // 300 ms of looper time lets the slide-in finish before the state is checked.
        idle(300);
        assertTrue(menu._isshown());
        // codigo._popupshown is true while the menu shows and goes back to false on close.
        assertTrue(codigo._popupshown);
        assertEquals(View.VISIBLE, ((View) menu._overlay.getObject()).getVisibility());
        ((View) menu._button2.getObject()).performClick();
        ((View) menu._button2.getObject()).performClick(); // a second tap during the fade-out
        idle(300);
        // Two taps on button2 produce one true answer, not two.
        assertEquals("[botommenu_result[true]]", caller.events.toString());
        assertFalse(menu._isshown());
        assertFalse(codigo._popupshown);

        // toggle reopens the closed menu for the overlay path.
        menu._toggle();
        idle(300);
        ((View) menu._overlay.getObject()).performClick();
        idle(300);
        // Tapping the overlay answers false and hides it.
        assertEquals("botommenu_result[false]", caller.last());
        assertFalse(((View) menu._overlay.getObject()).getVisibility() == View.VISIBLE);
    }

    @Test
    public void contentPanelSheetOpensAndClosesByItsButtonOrTheOverlay() throws Exception {
        main m = launch();
        PanelWrapper content = new PanelWrapper();
        content.Initialize(m.activityBA, "");
        bottommenupanel sheet = new bottommenupanel();
        // No caller is given for this sheet.
        sheet._initialize(m.activityBA, m._activity, null, content);
        idle(400);
        assertTrue(sheet._isshown());
        // The content panel is moved into the sheet's bottom panel.
        assertEquals(sheet._pnlbottom.getObject(), ((View) content.getObject()).getParent());
        assertEquals(View.VISIBLE, ((View) sheet._btnclose.getObject()).getVisibility());
        ((View) sheet._btnclose.getObject()).performClick();
        idle(400);
        assertFalse(sheet._isshown());
        assertFalse(((View) sheet._overlay.getObject()).getVisibility() == View.VISIBLE);

        // A hide on the already hidden sheet, followed by an overlay tap, leaves it hidden.
        sheet._hide();
        idle(400);
        ((View) sheet._overlay.getObject()).performClick();
        idle(400);
        assertFalse(sheet._isshown());
    }
}
