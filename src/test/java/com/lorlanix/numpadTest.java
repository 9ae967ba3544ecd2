/*
 * Robolectric check of the number-pad custom view. The view is built the way the layout loader
 * builds a designer view, from a base panel and a property map. The test then drives its text
 * field, key panel and keys through show, focus and hide.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class numpadTest extends AppTest {
    /**
     * Looks a key up by its resource id name in the app package, inside the key panel, and clicks
     * it.
     */
    private static void press(numpad np, String id) throws Exception {
        View keys = (View) np._numpadpanel.getObject();
        keys.findViewById(keys.getResources().getIdentifier(id, "id", "com.lorlanix")).performClick();
    }

    @Test
    public void theNumberPadTypesIntoItsFieldAndHides() throws Exception {
        main m = launch();
        // as the layout loader creates it for a designer custom view
        PanelWrapper base = new PanelWrapper();
        base.Initialize(m.activityBA, "");
        m._activity.AddView((View) base.getObject(), 20, 40, 300, 60);
        Map props = new Map();
        props.Initialize();
        props.Put("DecimalButton", true);
        props.Put("Hint", "Cantidad");
        numpad np = new numpad();
        np._initialize(m.activityBA, new Caller(m.activityBA), "np");
        LabelWrapper lbl = new LabelWrapper();
        lbl.Initialize(m.activityBA, "");
        np._designercreateview(base, lbl, props);
        np._settext("7");
        idle(100);
        assertEquals("7", np._getvalue());
        assertEquals("Cantidad", np._fledittext1.getEditText().getObject().getHint().toString());
        // The field is placed inside the designer's base panel.
        assertEquals(base.getObject(), ((View) np._fledittext1.getObject()).getParent());
        assertFalse(np._numpadpanel.getVisible());

        np._requestfocus();
        idle(50);
        assertTrue(np._numpadpanel.getVisible());
        // below the field, where _designercreateview placed it
        assertEquals(75 + "," + 100, np._numpadpanel.getLeft() + "," + np._numpadpanel.getTop());
        press(np, "b1");
        press(np, "b2");
        press(np, "btndecimal");
        press(np, "b5");
        press(np, "btndecimal");
        // The second decimal-point press adds nothing, and the earlier 7 is not kept in front of
        // the new digits.
        assertEquals("12.5", np._getvalue());
        press(np, "btndel");
        // A single delete removes only the last character.
        assertEquals("12.", np._fledittext1.getText());
        np._numpadpanel.getObject().findViewById(np._numpadpanel.getObject().getResources()
                .getIdentifier("btndel", "id", "com.lorlanix")).performLongClick();
        // A long press on delete empties the field, which then reads back as "0".
        assertEquals("0", np._getvalue());
        press(np, "btnv");
        assertFalse(np._numpadpanel.getVisible());
        np._show();
        assertTrue(np._numpadpanel.getVisible());
        np._hide();
        assertFalse(np._numpadpanel.getVisible());
    }
}
