/*
 * Robolectric checks of what starting the main activity leaves behind. The starter module's state
 * is set up, and the navigation drawer lists four screens. The drawer's second entry launches the
 * client map activity.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class mainTest extends AppTest {
    @Test
    public void theStarterRunsFirstThenTheDrawerListsTheScreens() {
        Robolectric.buildActivity(main.class).setup();
        idle(100);
        assertTrue(starter._localizator.IsInitialized());
        assertEquals(35, starter._sdkversion);
        assertEquals(4, main.mostCurrent._navigationviewmenu._getsize());
        // Index 1 is the drawer's second entry, and the second test clicks that same entry.
        assertEquals("googlemapclientes", main.mostCurrent._navigationviewmenu._getvalue(1));
    }

    @Test
    public void theMapEntryStartsTheClientMap() {
        Robolectric.buildActivity(main.class).setup();
        idle(100);
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(1).getObject()).getParent()).performClick();
        idle(100);
        // The shadow application records each activity start, and getNextStartedActivity returns
        // the oldest one not yet taken.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(googlemapclientes.class.getName(), started.getComponent().getClassName());
    }
}
