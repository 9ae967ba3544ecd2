/*
 * Runs _getplacename of tplacesdetail against the fi_places table and checks the callback text
 * that each lookup leaves with the Caller. A known id gives the name, and an unknown id gives an
 * empty name. An empty key gives a request-denied error, and once the Places service has stopped,
 * the lookup gives a connection error.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;

import appserver.Places;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class tplacesdetailTest extends AppTest {
    /**
     * A new Caller and a new tplacesdetail are built for each lookup, so last() holds only this
     * lookup's answer. The place id must be readable as soon as _getplacename returns, before any
     * answer arrives. The method then idles until caller.last() is non-null and returns that text.
     */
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
        server(); // the database that the Places stand-in reads
        sql("DELETE FROM fi_places", "INSERT INTO fi_places (place_id, name) VALUES ('ChIJ4a2b', 'Cafe Sol - Centro')");
        main m = launch();
        Places service = Places.start();
        try {
            assertEquals("place_onsuccess[Cafe Sol]", lookUp(m, "k3y", "ChIJ4a2b"));
            assertEquals("place_onsuccess[]", lookUp(m, "k3y", "ChIJzzzz")); // NOT_FOUND
            assertEquals("place_onerror[Error: Request denied.]", lookUp(m, "", "ChIJ4a2b"));
        } finally {
            service.stop();
        }
        // This lookup runs after service.stop() in the finally block, so the request has nothing
        // to connect to and must report the connection error.
        assertEquals("place_onerror[Unable to connect to Google.]", lookUp(m, "k3y", "ChIJ4a2b"));
    }
}
