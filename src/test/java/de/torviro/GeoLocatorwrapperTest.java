/*
 * Gives GeoLocatorwrapper a simulated GPS fix through Robolectric's LocationManager shadow. It
 * checks that the location event reaches the static _geo_location sub with success, latitude and
 * provider. It then checks that an address lookup leaves the city and postal code empty.
 */
package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class GeoLocatorwrapperTest {
    /**
     * Keeps only success, latitude, longitude and provider from the last event. The mock flag is
     * dropped.
     */
    static Object[] reported;

    public static void _geo_location(boolean success, double lat, double lon, String provider, boolean mock) {
        reported = new Object[] {success, lat, lon, provider};
    }

    @Test
    public void reportsTheLocationAndLooksUpItsAddress() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BA ba = new BA(context, null, null, "com.lorlanix", "test");
        ba.loadHtSubs(GeoLocatorwrapperTest.class);
        // Unpauses the BA. Otherwise it counts as a paused activity and raiseEvent ignores the
        // location event.
        ba.setActivityPaused(false);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix is set before Initialize, so the wrapper finds both
        // already in place.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        shadowOf(lm).simulateLocation(fix);
        GeoLocatorwrapper geo = new GeoLocatorwrapper();
        geo.Initialize(ba, "geo");
        // Runs the queued main-looper work so any posted location event has reached _geo_location
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, reported[0]);
        assertEquals(40.4168, (Double) reported[1], 1e-9);
        // The provider arrives as the text GPS_PROVIDER, not as the LocationManager constant's
        // value "gps".
        assertEquals("GPS_PROVIDER", reported[3]);
        geo.geoAddress(ba);
        // Robolectric's geocoder shadow is per instance and the wrapper makes its own: no match.
        assertEquals("", geo.getCity());
        assertEquals("", geo.getPostalCode());
    }
}
