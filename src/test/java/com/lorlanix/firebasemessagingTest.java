/*
 * Tests the push-message receiver. Topic subscriptions are read from
 * FirebaseNotificationsService's static topics list, which is cleared before each test. A message
 * is simulated by broadcasting an intent to firebasemessaging with the message data as string
 * extras. Each message test waits for notification id 1 and checks its title, text, picture and
 * content intent. It then reads fi_notificaciones in the MariaDB test database for the
 * confirmation the app sent to the server.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;

/** Push messages: the topics subscribed at start, and each kind of message as the host delivers it. */
@RunWith(RobolectricTestRunner.class)
public class firebasemessagingTest extends AppTest {
    @Before
    public void newReceiver() throws Exception {
        // The list is static and outlives a test, so earlier subscriptions would leak into the
        // order the tests assert.
        FirebaseNotificationsService.topics.clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The host hands the receiver a message: an intent carrying its data. */
    private static void deliver(String... data) throws Exception {
        Intent i = new Intent(app(), firebasemessaging.class);
        // Arguments are name, value pairs; an odd count makes data[k + 1] run past the end of the
        // array.
        for (int k = 0; k < data.length; k += 2) i.putExtra(data[k], data[k + 1]);
        app().sendBroadcast(i);
        idle(100);
    }

    /** The confirmations the server recorded: modo, tipo, titulo, user. */
    private static String confirmations() throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + DATABASE, "lorlanix", "lorlanix");
             ResultSet rs = c.createStatement().executeQuery("SELECT modo, tipo, titulo, user_email FROM fi_notificaciones ORDER BY id")) {
            while (rs.next()) sb.append(rs.getString(1)).append(',').append(rs.getString(2)).append(',').append(rs.getString(3)).append(',').append(rs.getString(4)).append(';');
        }
        return sb.toString();
    }

    /** Waits for the server's confirmation, and for its job to come back. */
    private static String confirmed() throws Exception {
        idleUntil(() -> {
            try {
                // A query that throws counts as not yet confirmed, so the wait keeps polling.
                return !confirmations().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        // After the row appears, it polls every 20 ms, up to 100 times (2 s), while any thread
        // named httpjob is alive. The idle then lets that job's result run on the main looper
        // before the table is read again.
        for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("httpjob")); i++) Thread.sleep(20);
        idle(100);
        return confirmations();
    }

    private static Notification shown() throws Exception {
        // All message kinds are expected under notification id 1.
        idleUntil(() -> shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1) != null);
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private static void start() throws Exception {
        // Emptying the table leaves only this test's confirmations for the string comparisons.
        sql("DELETE FROM fi_notificaciones");
        login();
        launch();
    }

    @Test
    public void theStartSubscribesTheTopicsWithTheMasterUserAndTheDevice() throws Exception {
        // Both values are set before start, so they follow general, checkconnect and 1.0 as the
        // fourth and fifth topics.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        prefs().edit().putString("master_user_id", "m7").commit();
        start();
        assertEquals(Arrays.asList("general", "checkconnect", "1.0", "m7", "dev42"), Arrays.asList(FirebaseNotificationsService.topics.toArray()));
    }

    @Test
    public void withoutThemOnlyTheCommonTopicsAndOneIsAddedAndOneRemoved() throws Exception {
        start();
        assertEquals(Arrays.asList("general", "checkconnect", "1.0"), Arrays.asList(FirebaseNotificationsService.topics.toArray()));
        // A subscribe appends at the end and an unsubscribe removes only that topic, leaving the
        // others in order.
        firebasemessaging._firebasesubscribetotopic("ofertas");
        firebasemessaging._firebaseunsubscribetotopic("general");
        assertEquals(Arrays.asList("checkconnect", "1.0", "ofertas"), Arrays.asList(FirebaseNotificationsService.topics.toArray()));
    }

    @Test
    public void aTextMessageShowsItsNotificationAndTheServerRecordsTheConfirmation() throws Exception {
        start();
        deliver("tipo", "promo", "promo_titulo", "Oferta", "promo_subtitulo", "Nuevo catálogo", "promo_packagename", "com.lorlanix.pro",
                "notifyicon", "playstore");
        Notification n = shown();
        assertTrue(n.getLargeIcon() != null);
        assertEquals("Oferta", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nuevo catálogo", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.lorlanix.pro", open.getDataString());
        // The confirmation records modo texto, the tipo sent, the title and the logged-in user's
        // email.
        assertEquals("texto,promo,Oferta,ana@example.com;", confirmed());
    }

    @Test
    public void anImageMessageShowsTheDownloadedPicture() throws Exception {
        Path dir = Paths.get("target/uploads/imagenes");
        Files.createDirectories(dir);
        // The app's playstore.png asset is served as promo.png; the notification is expected to
        // carry it as a 48-wide picture.
        Files.copy(Paths.get("src/main/assets/playstore.png"), dir.resolve("promo.png"), StandardCopyOption.REPLACE_EXISTING);
        start();
        deliver("promo_titulo", "Foto", "promo_subtitulo", "Con imagen", "urlimage", "https://localhost:" + server().port() + "/uploads/imagenes/promo.png");
        Notification n = shown();
        assertEquals("Foto", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(48, ((Bitmap) n.extras.get(Notification.EXTRA_PICTURE)).getWidth());
        // No tipo was sent, so that column is empty, and modo is imagen.
        assertEquals("imagen,,Foto,ana@example.com;", confirmed());
    }

    @Test
    public void anImageThatCannotBeDownloadedFallsBackToText() throws Exception {
        start();
        // The image URL points at a missing file: the notification still shows, without a picture,
        // and the confirmation says texto.
        deliver("promo_titulo", "Foto", "promo_subtitulo", "Sin imagen", "urlimage", "https://localhost:" + server().port() + "/uploads/imagenes/no-existe.png");
        Notification n = shown();
        assertEquals("Foto", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("texto,,Foto,ana@example.com;", confirmed());
    }

    @Test
    public void aWhatsAppMessageOpensAChatWithItsNumber() throws Exception {
        start();
        deliver("promo_titulo", "Escríbenos", "avisowhatsapp", "34600111222", "avisolinea1", "Hola");
        Notification n = shown();
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The number goes into the phone parameter of the chat link, followed by an empty text
        // parameter.
        assertEquals("https://api.whatsapp.com/send?phone=34600111222&text=", open.getDataString());
        assertEquals("whatsapp,,Escríbenos,ana@example.com;", confirmed());
    }
}
