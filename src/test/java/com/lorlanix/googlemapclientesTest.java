/*
 * Drives the client map screen under Robolectric against the test server and database. start seeds
 * fi_clients, logs in, stores the server host in preferences, grants fine location and launches
 * main. openMap then taps main's drawer entry and builds the started activity by hand. It idles
 * until the first asynchronous load leaves markers, a dialog or a toast, so every assertion runs
 * after the fetch. titles, marker, menu, pick and reload read marker titles, tap toolbar items by
 * id, choose dialog items and wait for later reloads. They all go through
 * googlemapclientes.mostCurrent, so they work only after openMap.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class googlemapclientesTest extends AppTest {
    /** A global that starter's process globals leave as it is (the route count of tablas). */
    @Before
    public void settings() {
        // Zeroed before each test so the route test's wait for a count of two sees a load made in
        // that test, not a value left in the static by an earlier one.
        starter._numrutas = 0;
    }

    /** Three clients with coordinates (Casa Luz inactive) and one without, on routes 1 and 2; then main. */
    private static void start() throws Exception {
        // Points at the embedded server's port so the screen's requests reach the seeded database;
        // the overload below lets the error test pass a host with no server.
        start("localhost:" + server().port());
    }

    private static void start(String serverhost) throws Exception {
        // Four clients cover each filter case: ids 1 and 2 are active with coordinates, id 3 has
        // coordinates but is inactive, and id 4 is active without coordinates; client_ruta puts
        // ids 1 and 4 on route 1 and ids 2 and 3 on route 2.
        sql("DELETE FROM fi_clients", "INSERT INTO fi_clients (client_id, client_name, client_latlon, client_address_1,"
                + " client_city, client_horario, client_notas, client_active, client_ruta) VALUES"
                + " (1, 'Ana Ruiz', '40.42,-3.70', 'Calle Mayor 1', 'Madrid', '9-14', 'Timbre 2', 1, 1),"
                + " (2, 'Bar Sol', '40.43,-3.71', 'Plaza 3', '', '', '', 1, 2),"
                + " (3, 'Casa Luz', '40.44,-3.72', 'Rio 5', 'Toledo', '', '', 0, 2),"
                + " (4, 'Sin Sitio', '', 'Calle 4', 'Avila', '', '', 1, 1)");
        login();
        // commit writes synchronously, so the host is stored before the app is launched below.
        prefs().edit().putString("serverhost", serverhost).commit();
        // Fine location is granted before launch so permission checks made by the app already see
        // it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        launch();
    }

    /** main's "Mapa" entry, then the screen it starts, until its first load is answered. */
    private static GoogleMap openMap() throws Exception {
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(1).getObject()).getParent()).performClick();
        // Robolectric records the activity main starts rather than running it, so the intent is
        // taken from the shadow application and built explicitly.
        idle(100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(googlemapclientes.class, started).setup();
        idle(100);
        // The map is read only after setup has run; its marker list is what the assertions
        // inspect.
        GoogleMap map = googlemapclientes.mostCurrent._googlemap.getObject();
        // Stops on whichever outcome of the first load arrives: markers for a normal load, an
        // alert for the empty case, a toast for a failed connection.
        idleUntil(() -> !map.getMarkers().isEmpty() || ShadowAlertDialog.getLatestAlertDialog() != null
                || ShadowToast.getLatestToast() != null);
        return map;
    }

    /**
     * Sorting makes assertions independent of the order in which markers were added; the titles
     * are the client ids as strings.
     */
    private static ArrayList<String> titles(GoogleMap map) {
        ArrayList<String> t = new ArrayList<String>();
        for (Marker m : map.getMarkers()) t.add(m.getTitle());
        Collections.sort(t);
        return t;
    }

    /**
     * Throws instead of returning null, so a missing marker fails the test at the lookup rather
     * than later.
     */
    private static Marker marker(GoogleMap map, String title) {
        for (Marker m : map.getMarkers()) if (m.getTitle().equals(title)) return m;
        throw new AssertionError("no marker " + title);
    }

    private static Toolbar toolbar() {
        return googlemapclientes.mostCurrent._toolbar.getObject();
    }

    /** Taps a toolbar item. */
    private static void menu(int id) throws Exception {
        // performIdentifierAction runs the item's handler as a tap would, selecting by item id,
        // not by position; the tests use ids 1 to 4.
        toolbar().getMenu().performIdentifierAction(id, 0);
        idle(100);
    }

    private static void pick(int item) throws Exception {
        // Acts on the most recent alert dialog, so it must follow the call that opened the list
        // dialog.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(item);
        idle(100);
    }

    /** Waits for the reload that done tells of, and for its progress to close. */
    private static void reload(java.util.function.BooleanSupplier done) throws Exception {
        // The condition can already hold before the reload has finished its remaining work, hence
        // the fixed idle after it.
        idleUntil(done);
        idle(500);
    }

    @Test
    public void theMapHoldsAMarkerPerActiveClientWithCoordinatesAndMovesToThem() throws Exception {
        start();
        GoogleMap map = openMap();
        // Only the two active clients with coordinates get markers; the inactive one and the one
        // without coordinates are left out.
        assertEquals(Arrays.asList("1", "2"), titles(map));
        // With no GPS fix set in this test, the camera ends on client 2's coordinates,
        // 40.43,-3.71, at zoom 15.
        assertEquals(40.43, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(-3.71, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        assertEquals("Mapa", toolbar().getTitle().toString());
        assertEquals(3, toolbar().getMenu().size());
        // Index 1 holds Filtrar when no routes are loaded; the route test, which loads two routes,
        // finds the route change item there instead.
        assertEquals("Filtrar", toolbar().getMenu().getItem(1).getTitle().toString());
        // Back goes straight to onKeyDown; mostCurrent may already be cleared, so either null or
        // finishing counts as closed.
        googlemapclientes.mostCurrent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(googlemapclientes.mostCurrent == null || googlemapclientes.mostCurrent.isFinishing());
    }

    @Test
    public void theInfoWindowShowsTheClientAndItsClickOpensTheClientsRecordMenu() throws Exception {
        start();
        GoogleMap map = openMap();
        Marker ana = marker(map, "1");
        // clickMarker opens the info window as a user tap would.
        map.clickMarker(ana);
        assertTrue(ana.isInfoWindowShown());
        View window = map.getInfoWindowView(ana);
        // From client 1's row, the window uppercases the name, joins address and city with a
        // comma, and puts the schedule and the notes on separate lines.
        assertEquals("ANA RUIZ", ((TextView) window.findViewById(R.id.titlelabel)).getText().toString());
        assertEquals("Calle Mayor 1, Madrid", ((TextView) window.findViewById(R.id.addresslabel)).getText().toString());
        assertEquals("9-14\nTimbre 2", ((TextView) window.findViewById(R.id.notalabel)).getText().toString());
        // Tapping the info window fills the record menu asynchronously, so the sheet's client name
        // is polled.
        map.clickInfoWindow(ana);
        bottomsheetmenu sheet = googlemapclientes.mostCurrent._bottomsheetmenu;
        idleUntil(() -> sheet._mclient_name.equals("Ana Ruiz"));
        // The sheet opens as a client record: user type c and the marker's id, 1.
        assertEquals("c", sheet._usertype);
        assertEquals("1", sheet._mclient_id);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void navegarOpensTheRouteFromTheGpsPositionThroughTheClientsByDistance() throws Exception {
        start();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.40);
        here.setLongitude(-3.69);
        here.setTime(1);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS enabled and this last known fix, the camera centres on the fix at 40.40 rather
        // than on a client.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        GoogleMap map = openMap();
        assertEquals(40.40, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals("Navegar", toolbar().getMenu().getItem(0).getTitle().toString());
        // Id 1 opens the confirmation that lists the clients in visiting order.
        menu(1);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Letters follow distance from the fix at 40.40,-3.69: client 1 is 0.02 and 0.01 away,
        // client 2 is 0.03 and 0.02, so client 1 is A and client 2 is B.
        assertEquals("A. Ana Ruiz\nB. Bar Sol\n", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        Uri u = route.getData();
        // The farthest client becomes the destination and the nearer one a waypoint, so the route
        // runs from the fix through A to B.
        assertEquals("40.43,-3.71", u.getQueryParameter("destination"));
        assertEquals("40.42,-3.70", u.getQueryParameter("waypoints"));
    }

    @Test
    public void filtrarAndRefrescarReloadTheMarkers() throws Exception {
        start();
        GoogleMap map = openMap();
        // Id 3 opens the filter list; item 0 shows every client with coordinates, including the
        // inactive id 3.
        menu(3);
        pick(0);
        reload(() -> map.getMarkers().size() == 3);
        assertEquals(Arrays.asList("1", "2", "3"), titles(map));
        menu(3);
        // Item 2 keeps only inactive clients, which leaves id 3.
        pick(2);
        reload(() -> map.getMarkers().size() == 1);
        assertEquals(Arrays.asList("3"), titles(map));
        // Client 2 is deactivated in the database and id 4 refreshes the map; the markers for 2
        // and 3 show the refetch kept the inactive-only filter.
        sql("UPDATE fi_clients SET client_active = 0 WHERE client_id = 2");
        menu(4);
        reload(() -> map.getMarkers().size() == 2);
        assertEquals(Arrays.asList("2", "3"), titles(map));
    }

    @Test
    public void cambiarRutaListsTheRoutesAndShowsTheChosenRoutesClients() throws Exception {
        // Two named routes are seeded before launch so that starter loads a route count of two.
        sql("DELETE FROM fi_rutas", "INSERT INTO fi_rutas (ruta_id, ruta_name) VALUES (1, 'Norte'), (2, 'Sur')");
        start();
        // The map opens only after the route count has arrived, so its menu is built with routes
        // present.
        idleUntil(() -> starter._numrutas == 2);
        GoogleMap map = openMap();
        assertEquals("Cambiar ruta actual", toolbar().getMenu().getItem(1).getTitle().toString());
        menu(2);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The chosen route's name sits at index 3 of the dialog's items.
        assertEquals("Sur", shadowOf(d).getItems()[3].toString());
        pick(3);
        reload(() -> map.getMarkers().size() == 1);
        // Choosing route 2 stores its id as the user's route and flags main to reload. Of route
        // 2's clients, only active id 2 gets a marker.
        assertEquals("2", starter._user_ruta_id);
        assertEquals(Arrays.asList("2"), titles(map));
        assertTrue(main._recargar);
    }

    @Test
    public void withNoClientOnTheMapItSaysSoAndCloses() throws Exception {
        start();
        // Coordinates are blanked after seeding but before the map opens, so the first load finds
        // no client to place.
        sql("UPDATE fi_clients SET client_latlon = ''");
        GoogleMap map = openMap();
        assertTrue(map.getMarkers().isEmpty());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No hay clientes en el mapa", shadowOf(d).getTitle().toString());
        // The screen stays open while the alert is up and closes only once it is confirmed.
        assertFalse(googlemapclientes.mostCurrent.isFinishing());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(googlemapclientes.mostCurrent == null || googlemapclientes.mostCurrent.isFinishing());
    }

    @Test
    public void withTheServerDownItShowsTheConnectionError() throws Exception {
        // The host given here has no server behind it, so the first load fails.
        start("localhost:1");
        GoogleMap map = openMap();
        assertTrue(map.getMarkers().isEmpty());
        // A failed load leaves the screen open with no markers and reports through a toast rather
        // than the empty-map dialog.
        assertFalse(googlemapclientes.mostCurrent.isFinishing());
        assertEquals("NO PUEDE CONECTAR CON EL SERVER", ShadowToast.getTextOfLatestToast());
    }
}
