/*
 * Tests the signature screen. open sets firmar's and main's static inputs, document kind invoice
 * and id 7, launches the activity and returns its current instance. Strokes are drawn by sending
 * synthetic touch events to the pad, and buttons are clicked through their views. The outcome is
 * read from the JPEG under target/uploads/invoice/7, from toasts, and from the call firmar queues
 * for edicion in Common's waitingForModule map. A GPS test simulates a location fix and reads the
 * stamped position back from fi_invoices.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/** The signature screen, started by the document editor (edicion) with the document's kind and id. */
@RunWith(RobolectricTestRunner.class)
public class firmarTest extends AppTest {
    /**
     * Where a saved signature for invoice 7 lands; open deletes it so a file from an earlier run
     * cannot satisfy the checks.
     */
    static final Path SIGNATURE = Paths.get("target/uploads/invoice/7/sign.jpg");

    private firmar open() throws Exception {
        login();
        Files.deleteIfExists(SIGNATURE);
        launch();
        // Set before the activity is built, so the new screen works on invoice 7.
        firmar._signaturename = "invoice";
        main._result_id_from_listview = "7";
        Robolectric.buildActivity(firmar.class).setup();
        idle(100);
        return firmar.mostCurrent;
    }

    /** A stroke across the pad. */
    static void sign(View pad) {
        // Every event shares downTime t. The 20 moves are 20 ms apart, with x from 80 to 650 in 30
        // px steps and y cycling through 140, 180, 220, 260 and 100 via (i % 5) * 40.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 20; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50 + i * 30, 100 + (i % 5) * 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 650, 100, 0));
    }

    static void click(anywheresoftware.b4a.objects.ViewWrapper<?> v) {
        ((View) v.getObject()).performClick();
        idle(100);
    }

    /** The delayed call waiting for the edicion screen to run: the sub's name and its arguments. */
    static Object[] callToEdicion() throws Exception {
        // waitingForModule is a private static map from a module's class name to its pending
        // calls, read by reflection.
        Field f = anywheresoftware.b4a.keywords.Common.class.getDeclaredField("waitingForModule");
        f.setAccessible(true);
        List<?> calls = (List<?>) ((Map<?, ?>) f.get(null)).get(edicion.class.getName());
        assertNotNull("nothing called edicion", calls);
        // The last queued call is taken, so only the most recent call to edicion is checked.
        Object r = calls.get(calls.size() - 1);
        // Each queued entry keeps the sub name and its arguments in the fields val$sub and
        // val$args.
        Field sub = r.getClass().getDeclaredField("val$sub"), args = r.getClass().getDeclaredField("val$args");
        sub.setAccessible(true);
        args.setAccessible(true);
        Object[] a = (Object[]) args.get(r);
        // Only the sub name and the first argument are returned.
        return new Object[] {sub.get(r), a[0]};
    }

    @Test
    public void aSignatureIsSavedUploadedAndEdicionToldTrue() throws Exception {
        firmar f = open();
        assertEquals("OK", f._btnsave.getText());
        assertEquals("Firme aquí", f._label1.getText());
        sign(f._signpad.getObject());
        click(f._btnsave);
        assertEquals("Guardando la firma...", ShadowToast.getTextOfLatestToast());
        idleUntil(f::isFinishing);
        assertTrue(f.isFinishing());
        byte[] jpeg = Files.readAllBytes(SIGNATURE);
        // FF D8 is the JPEG start-of-image marker, so the saved file is a JPEG.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        assertTrue(jpeg.length > 2421);
        assertEquals("back_firmar", callToEdicion()[0]);
        // A saved and uploaded signature reports true to back_firmar.
        assertEquals(true, callToEdicion()[1]);
        assertEquals(edicion.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedUploadAsksToRetryOrCancel() throws Exception {
        firmar f = open();
        // A wrong token makes the server refuse the upload, so no file is written and the
        // retry-or-cancel dialog appears.
        starter._token = "wrong";
        sign(f._signpad.getObject());
        click(f._btnsave);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No se ha podido guardar correctamente", shadowOf(d).getMessage().toString());
        assertFalse(Files.exists(SIGNATURE));
        // The neutral button cancels: the screen closes and edicion is told false.
        d.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertTrue(f.isFinishing());
        assertEquals(false, callToEdicion()[1]);
    }

    @Test
    public void cancelClosesAndTellsEdicionFalse() throws Exception {
        firmar f = open();
        sign(f._signpad.getObject());
        click(f._btncancel);
        assertTrue(f.isFinishing());
        assertEquals(false, callToEdicion()[1]);
        assertFalse(Files.exists(SIGNATURE));
    }

    @Test
    public void identifyNamesTheSignerAndClearEmptiesPadAndName() throws Exception {
        firmar f = open();
        // The identify button opens the inputtemplate prompt; its OK copies the text to the hint
        // label and to firmar._inputvalue.
        click(f._btnidentificar);
        inputtemplate input = f._inputtemplate;
        assertTrue(input._isshown());
        assertEquals("Identificación Firmante", input._lblcomment.getText());
        input._txtinput.setText("Ana Pérez 12345678Z");
        click(input._btnok);
        assertFalse(input._isshown());
        assertEquals("Ana Pérez 12345678Z", f._labelhint.getText());
        assertEquals("Ana Pérez 12345678Z", firmar._inputvalue);
        sign(f._signpad.getObject());
        assertFalse(f._signpad.getObject().isEmpty());
        // Clear empties the pad and also resets the hint label and the static signer name.
        click(f._btnclear);
        assertTrue(f._signpad.getObject().isEmpty());
        assertEquals("", f._labelhint.getText());
        assertEquals("", firmar._inputvalue);
    }

    @Test
    public void theGpsFixStampsTheSignedDocument() throws Exception {
        // Two invoices, so the check on 8 shows the fix stamps only the open document.
        sql("DELETE FROM fi_invoices", "INSERT INTO fi_invoices (invoice_id, invoice_number) VALUES (7, 'F-7'), (8, 'F-8')");
        Context app = RuntimeEnvironment.getApplication();
        // Permission granted and GPS provider enabled before the screen starts; with them,
        // starter's GPS action is gpsfirma.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        login();
        launch();
        firmar._signaturename = "invoice";
        main._result_id_from_listview = "7";
        Robolectric.buildActivity(firmar.class).setup();
        idle(100);
        assertEquals("gpsfirma", starter._gpsaction);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(40.5);
        l.setLongitude(-3.25);
        l.setTime(System.currentTimeMillis());
        // The simulated fix is 40.5, -3.25, which must reach both the invoice row and
        // starter._gpsposition.
        shadowOf(lm).simulateLocation(l);
        idleUntil(() -> !gpsOf(7).isEmpty());
        assertEquals("40.5,-3.25", gpsOf(7));
        assertEquals("", gpsOf(8));
        assertEquals("40.5,-3.25", starter._gpsposition);
    }

    private static String gpsOf(int invoice) {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + DATABASE, "lorlanix", "lorlanix");
             ResultSet rs = c.createStatement().executeQuery("SELECT gps_locate, gps_datetime FROM fi_invoices WHERE invoice_id = " + invoice)) {
            rs.next();
            // Returns gps_locate, adding " (no time)" when a location is stored but gps_datetime
            // is null, so "40.5,-3.25" also proves the time was written; an empty location gets no
            // suffix.
            return rs.getString(1) + (rs.getString(1).isEmpty() || rs.getString(2) != null ? "" : " (no time)");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
