/*
 * Follows the reload path end to end. starter's reloadapp shows a toast, stores the appreload
 * preference, schedules an alarm aimed at the appreload receiver and finishes main. Firing the
 * alarm clears the preference and starts main, and a later broadcast with the flag already cleared
 * starts nothing.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The app reload: starter's reloadapp schedules the appreload receiver, which starts main once. */
@RunWith(RobolectricTestRunner.class)
public class appreloadTest extends AppTest {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aReloadExitsThenTheReceiverClearsTheFlagAndStartsMainOnce() throws Exception {
        main m = launch();
        starter._reloadpending = true;
        starter._reloadapp("Recargando");
        idle(100);
        assertEquals("Recargando", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("appreload", false));
        // The shadow AlarmManager exposes the next scheduled alarm; the saved intent of its
        // PendingIntent names the receiver class.
        PendingIntent alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
        assertEquals(appreload.class.getName(), shadowOf(alarm).getSavedIntent().getComponent().getClassName());
        // Main's finishing state is checked after 1500 ms of looper time have run.
        idle(1500);
        assertTrue(m.isFinishing());

        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The loop above drains activities already recorded as started, so the check below sees
        // just what the receiver starts.
        alarm.send();
        idle(100);
        // With the default true, this passes only if the key is present and false, i.e. the
        // receiver wrote false.
        assertFalse(prefs().getBoolean("appreload", true));
        assertEquals(main.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // A second broadcast, now with the flag false, must start no activity.
        app().sendBroadcast(new Intent(app(), appreload.class));
        idle(100);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
