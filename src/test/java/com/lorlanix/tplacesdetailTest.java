package com.lorlanix;

import static org.junit.Assert.assertEquals;

import appserver.Places;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class tplacesdetailTest extends AppTest {
    private static String lookUp(main m, String key, String placeId) throws Exception {
        Caller caller = new Caller(m.activityBA);
        tplacesdetail places = new tplacesdetail();
        places._initialize(m.activityBA, caller, "place", key);
        places._getplacename(placeId);
        assertEquals(placeId, places._getplaceid());
        idleUntil(() -> caller.last() != null);
        return caller.last();
    }

    @Test
    public void theNameOfAPlaceOrTheErrorOfAFailedAnswer() throws Exception {
        main m = launch();
        Places service = Places.start();
        try {
            assertEquals("place_onsuccess[Place ChIJ4a2b]", lookUp(m, "k3y", "ChIJ4a2b"));
            assertEquals("place_onerror[Error: Request denied.]", lookUp(m, "", "ChIJ4a2b"));
        } finally {
            service.stop();
        }
        assertEquals("place_onerror[Unable to connect to Google.]", lookUp(m, "k3y", "ChIJ4a2b"));
    }
}
