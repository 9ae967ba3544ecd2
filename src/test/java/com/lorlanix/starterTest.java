package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Base64;

import javax.imageio.ImageIO;

/** starter's own jobs, called as their callers (main at start-up, the screens, the missing modules) call them. */
@RunWith(RobolectricTestRunner.class)
public class starterTest extends AppTest {
    /** A calling module: the printer's end comes back to its BTPrint_Terminated. */
    public static class Caller extends B4AClass.ImplB4AClass {
        Boolean printed;

        Caller() {
            ba = new BA(main.processBA, this, null, "com.lorlanix.Caller");
            ba.loadHtSubs(getClass());
        }

        public void _btprint_terminated(boolean success) {
            printed = success;
        }
    }

    static final Path IMAGES = Paths.get("target/uploads/imagenes");

    @Before
    public void account() throws Exception {
        login();
    }

    private static String one(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + DATABASE, "lorlanix", "lorlanix");
             ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String t(String text) throws Exception {
        return tt._translate(main.processBA, text);
    }

    /** Lets the server and the main Looper work for about ms of real time. */
    private static void settle(int ms) throws Exception {
        for (int i = 0; i < ms / 50; i++) {
            idle(50);
            Thread.sleep(25);
        }
    }

    private static String link(String file) throws Exception {
        return "https://localhost:" + server().port() + "/uploads/imagenes/" + file;
    }

    private static void image(String file, int width, int height) throws Exception {
        Path p = IMAGES.resolve(file);
        Files.createDirectories(p.getParent());
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", p.toFile());
    }

    private static int width(ImageView v) {
        return v.getDrawable() == null ? -1 : ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void theStartLoadsTheLookupTablesAndTheRefusedAccountCheckLeavesTheDays() throws Exception {
        sql("DELETE FROM fi_familias", "INSERT INTO fi_familias (familia_id, familia_name) VALUES (1, 'Frutas'), (2, 'Verduras')",
                "DELETE FROM fi_tax_rates", "INSERT INTO fi_tax_rates (tax_rate_name, tax_rate_percent) VALUES ('IVA', 21)",
                "DELETE FROM fi_users", "INSERT INTO fi_users (user_id, user_name, user_email) VALUES (1, 'Lorlanix SL', 'ana@example.com')",
                "DELETE FROM fi_tarifas", "INSERT INTO fi_tarifas (tarifa_id, tarifa_name, tarifa_porcentaje) VALUES (2, 'Mayorista', 12.5)");
        starter._limiteclientes = ""; // as a new process has it
        launch();
        idleUntil(() -> starter._familias.getSize() == 2);
        assertEquals("Verduras", ((java.util.Map<?, ?>) starter._familias.Get(1)).get("familia_name"));
        assertEquals("IVA 21.00 %", starter._ivanames.Get(0));
        assertEquals("Lorlanix SL", starter._prt_user_name);
        assertEquals(12.5f, starter._porcentaje_tarifa2, 0);
        // the account check went out; the server refuses it (an unknown endpoint refuses it too)
        assertTrue(starter._lastcheckmillis > 10000L);
        settle(1000);
        assertEquals(1, starter._daysleft);
        assertEquals("", starter._limiteclientes);
        assertFalse(main.mostCurrent.isFinishing());
    }

    @Test
    public void aFailedTableLoadShowsTheConnectionErrorAndExits() throws Exception {
        prefs().edit().putString("serverhost", "localhost:1").commit();
        main m = launch();
        idleUntil(m::isFinishing);
        assertTrue(m.isFinishing());
        assertEquals(t("NO PUEDE CONECTAR CON EL SERVER"), toast());
        assertEquals(0, starter._familias.getSize());
    }

    private Caller print(String mac) throws Exception {
        starter._settings.Initialize();
        starter._settings.Put("print", mac);
        starter._settings.Put("print_copias", "2");
        starter._settings.Put("print_cut", "1");
        starter._settings.Put("print_drawer", "2");
        starter._copiasadd = "0";
        starter._headerticket = "LORLANIX SL";
        starter._printdata = "Saldo: 12,10";
        starter._bottomticket = "Gracias";
        Caller c = new Caller();
        Common.CallSubNew3(c.getBA(), starter.getObject(), "PrintBluetooth", c, starter._settings.Get("print"));
        idle(500);
        return c;
    }

    @Test
    public void printBluetoothSendsEachCopyWithCutAndDrawerThenReportsTheEndAndThrottlesTheNext() throws Exception {
        launch();
        BluetoothAdapter.getDefaultAdapter().enable();
        starter._lastprinttime = 0;
        assertFalse(starter._tiempoespera_bluetooth());
        Caller c = print("00:11:22:33:44:55");
        String sent = new String(Files.readAllBytes(RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("printer.txt")),
                StandardCharsets.ISO_8859_1);
        assertEquals(2, sent.split("LORLANIX SL", -1).length - 1);
        assertEquals(2, sent.split("Saldo: 12,10\n", -1).length - 1);
        assertEquals(2, sent.split("Gracias", -1).length - 1);
        assertEquals(2, sent.split("\u001dV0\u0000", -1).length - 1);
        assertEquals(2, sent.split("\u001bp\u00012\u00fa", -1).length - 1);
        assertNull(c.printed);
        idle(20500);
        assertTrue(c.printed);
        // a second print within 5 s is dropped with a notice
        assertTrue(starter._tiempoespera_bluetooth());
        assertEquals(t("Espere que finalize la impresi\u00f3n"), toast());
    }

    @Test
    public void withBluetoothOffItIsSwitchedOnAndTheCallerToldNothingPrinted() throws Exception {
        launch();
        BluetoothAdapter.getDefaultAdapter().disable();
        Caller c = print("00:11:22:33:44:55");
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(c.printed);
        assertEquals(t("Habilitando Bluetooth, espere") + "...", toast());
        assertFalse(Files.exists(RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("printer.txt")));
    }

    @Test
    public void theImageJobsDownloadDrawAndCacheByLink() throws Exception {
        image("a.png", 40, 30);
        image("privado/b.png", 24, 24);
        main m = launch();
        ImageViewWrapper plain = new ImageViewWrapper(), fit = new ImageViewWrapper(), fill = new ImageViewWrapper(),
                secure = new ImageViewWrapper(), map = new ImageViewWrapper();
        ButtonWrapper button = new ButtonWrapper();
        PanelWrapper panel = new PanelWrapper();
        for (ImageViewWrapper v : new ImageViewWrapper[] {plain, fit, fill, secure, map}) v.Initialize(m.activityBA, "");
        button.Initialize(m.activityBA, "");
        button.setVisible(false);
        panel.Initialize(m.activityBA, "");
        m._activity.AddView(plain.getObject(), 0, 0, 100, 100);
        m._activity.AddView(fit.getObject(), 100, 0, 100, 100);
        m._activity.AddView(panel.getObject(), 200, 0, 100, 100);
        panel.AddView(fill.getObject(), 0, 0, 100, 100);
        m._activity.AddView(secure.getObject(), 0, 100, 100, 100);
        m._activity.AddView(map.getObject(), 100, 100, 100, 100);
        m._activity.AddView(button.getObject(), 200, 100, 80, 60);
        idle(100);
        Common.CallSubDelayed3(m.activityBA, starter.getObject(), "Downloadimage", link("a.png?plain"), plain);
        Common.CallSubDelayed3(m.activityBA, starter.getObject(), "DownloadFitimage", link("a.png?fit"), fit);
        Common.CallSubDelayed3(m.activityBA, starter.getObject(), "DownloadFillimage", link("a.png?fill"),
                AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), fill.getObject()));
        Common.CallSubNew3(m.activityBA, starter.getObject(), "DownloadFitimageSecurity", link("privado/b.png"), secure);
        Map views = new Map();
        views.Initialize();
        views.Put(map.getObject(), link("a.png?map"));
        Common.CallSubNew2(m.activityBA, starter.getObject(), "DownloadMapimages", views);
        Common.CallSubNew3(m.activityBA, starter.getObject(), "DownloadimageButton", link("a.png?button"), button);
        idleUntil(() -> width(plain.getObject()) == 40 && width(fit.getObject()) == 40 && width(fill.getObject()) == 40
                && width(secure.getObject()) == 24 && map.getObject().getBackground() instanceof BitmapDrawable && button.getVisible());
        assertEquals(40, width(plain.getObject()));
        assertEquals(40, width(fit.getObject()));
        assertTrue(fit.getObject().getBackground() instanceof BitmapDrawable);
        assertEquals(40, width(fill.getObject()));
        assertEquals(24, width(secure.getObject()));
        assertEquals(Common.DipToCurrent(170), ((BitmapDrawable) map.getObject().getBackground()).getBitmap().getWidth());
        assertTrue(button.getObject().getBackground() instanceof BitmapDrawable);
        // a link already downloaded is drawn from the cache: no request (the file is gone from the server)
        Files.delete(IMAGES.resolve("a.png"));
        ImageViewWrapper again = new ImageViewWrapper();
        again.Initialize(m.activityBA, "");
        Common.CallSubNew3(m.activityBA, starter.getObject(), "Downloadimage", link("a.png?plain"), again);
        assertEquals(40, width(again.getObject()));
    }

    @Test
    public void theProfileAndQrImagesAreSavedToTheInternalFolder() throws Exception {
        image("perfil.png", 32, 32);
        launch();
        starter._downloadprofileimage(link("perfil.png"));
        String text = "https://app.invoicing.example/f/7";
        starter._downloadqrimage(Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        java.io.File dir = RuntimeEnvironment.getApplication().getFilesDir();
        idleUntil(() -> new java.io.File(dir, "profileimage.jpg").exists() && "qr.jpg".equals(starter._qrimagefile));
        assertEquals(32, ImageIO.read(new java.io.File(dir, "profileimage.jpg")).getWidth());
        BufferedImage qr = ImageIO.read(new java.io.File(dir, "qr.jpg"));
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        assertEquals(text, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void sendlogsStoresTheReportAndExits() throws Exception {
        sql("DELETE FROM fi_app_errors");
        main m = launch();
        starter._sendlogs("java.lang.IllegalStateException: boom");
        idleUntil(m::isFinishing);
        assertEquals("ana@example.com", one("SELECT email FROM fi_app_errors WHERE dbname = '" + DATABASE + "' AND error LIKE '%boom%'"));
    }

    @Test
    public void theMailIsKeptAndItsResultToastedThenAnUnknownKeyGivesTheConfigurationError() throws Exception {
        sql("DELETE FROM fi_mails", "DELETE FROM fi_mensajes");
        launch();
        downloadservice.recipient = "cliente@example.com";
        downloadservice.tempPath = "Factura 7 & 8";
        starter._enviar_email_html("<h2>Pedido 88</h2><p>Total 48,90</p>", "", DATABASE); // its Base64 ends in "+"
        idleUntil(() -> ("Email enviado a cliente@example.com").equals(toast()));
        assertEquals("<h2>Pedido 88</h2><p>Total 48,90</p>", one("SELECT mail_html FROM fi_mails WHERE mail_to = 'cliente@example.com' AND mail_subject = 'Factura 7 & 8'"));
        assertEquals("0", one("SELECT COUNT(*) FROM fi_mensajes"));
        starter._comprueba_mensaje_key("no-such-key", "");
        idleUntil(() -> t_("Error en configuraci\u00f3n").equals(toast()));
        assertEquals(t("Error en configuraci\u00f3n"), toast());
    }

    private static String t_(String text) {
        try {
            return t(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void checkversionapkOpensTheApkDownloadOnlyForANewerVersion() throws Exception {
        sql("DELETE FROM fi_settings", "INSERT INTO fi_settings (setting_key, setting_value) VALUES ('curversion', '1.0')");
        launch();
        starter._checkversionapk();
        idleUntil(() -> t_("Ya tiene instalada la \u00faltima versi\u00f3n de la aplicaci\u00f3n.").equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowToast.reset();
        sql("DELETE FROM fi_settings"); // no version published
        starter._checkversionapk();
        idleUntil(() -> t_("Ya tiene instalada la \u00faltima versi\u00f3n de la aplicaci\u00f3n.").equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        sql("INSERT INTO fi_settings (setting_key, setting_value) VALUES ('curversion', '1.0.1')");
        starter._checkversionapk();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://app.invoicing.example/apk/lorlanix.apk?"));
    }

    @Test
    public void theHistoryAndTheVoteReminderUpdateTheUsersRow() throws Exception {
        sql("DELETE FROM fi_users", "INSERT INTO fi_users (user_id, user_name, user_email) VALUES (3, 'Ana', 'ana@example.com')");
        prefs().edit().putString("db_user_id", "3").commit();
        launch();
        main._databasename = DATABASE;
        main._databasenameid = "12";
        starter._actualizahistorial();
        starter._actualiza_recuerdavoto("2026-12-24");
        idleUntil(() -> {
            try {
                return "12".equals(one("SELECT user_databasename_id FROM fi_users WHERE user_id = 3"))
                        && "2026-12-24".equals(one("SELECT recuerdavoto FROM fi_users WHERE user_id = 3"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(DATABASE, one("SELECT user_databasename FROM fi_users WHERE user_id = 3"));
        assertEquals("2026-12-24", one("SELECT recuerdavoto FROM fi_users WHERE user_id = 3"));
    }

    @Test
    public void actualizaPassStoresTheUserAndPostsTheNewPassword() throws Exception {
        sql("DELETE FROM fi_users", "INSERT INTO fi_users (user_id, user_email, user_password) VALUES (3, 'ana@example.com', 'vieja')");
        prefs().edit().putString("usuario1", "Ana;ana@example.com;vieja;;es").putString("usuario2", "Bob;bob@example.com;x;;es").commit();
        launch();
        starter._actualiza_pass("nueva");
        assertEquals("nueva", prefs().getString("password", ""));
        assertEquals("Ana;ana@example.com;nueva;;es", prefs().getString("usuario1", ""));
        assertEquals("", prefs().getString("usuario2", ""));
        assertEquals("Bob;bob@example.com;x;;es", prefs().getString("usuario3", ""));
        idleUntil(() -> t_("Contrase\u00f1a Actualizada").equals(toast()));
        assertEquals("nueva", one("SELECT user_password FROM fi_users WHERE user_id = 3"));
    }

    @Test
    public void reproduciryoutubeOpensTheVideo() throws Exception {
        launch();
        starter._reproduciryoutube("https://www.youtube.com/watch?v=abc123");
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=abc123", video.getDataString());
    }
}
