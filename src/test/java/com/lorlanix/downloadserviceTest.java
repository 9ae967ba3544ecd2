/*
 * Tests the download service and the file viewers. Before each test, files are written under
 * target/uploads, the paths the tests' URLs ask for under /uploads on a localhost HTTPS port.
 * There are two ways in: attachment walks the UI from the record menu to the article's attachment
 * sheet and taps a file, while download sets the service's static globals and starts it directly.
 * Each way waits for a toast or a started activity. The tests then check the intent, the copy in
 * the FileProvider shared folder and the notification manager, and the last two go on to build
 * pdfview and muestraimagen with the captured intent.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** The download service, started by the attachment menu or the report screen with its globals set; and the file viewers. */
@RunWith(RobolectricTestRunner.class)
public class downloadserviceTest extends AppTest {
    /**
     * Content of nota.txt, compared byte for byte with the downloaded copy.
     */
    static final String TEXT = "Pedido 7: 3 cajas\n";
    /**
     * Phone number handed to the service; JUnit makes a new instance per test, so it is empty
     * except where the WhatsApp test sets it.
     */
    String phone = "";

    @Before
    public void filesOnTheServer() throws Exception {
        // FileProvider caches its path strategies in a static map; clearing it makes the
        // shared-folder root resolve again for this test's application instead of one cached by an
        // earlier test.
        Field f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
        Path docs = Paths.get("target/uploads/docs");
        Files.createDirectories(docs);
        Files.write(docs.resolve("nota.txt"), TEXT.getBytes(StandardCharsets.UTF_8));
        // The link is padded with spaces; urlOpensTheLinkTheFileHolds expects the trimmed address.
        Files.write(docs.resolve("enlace.url"), "  https://www.example.com/catalogo \n".getBytes(StandardCharsets.UTF_8));
        Files.write(docs.resolve("factura.pdf"), "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n".getBytes(StandardCharsets.UTF_8));
        // A 64 x 48 JPEG; the image test checks that the shown bitmap keeps these dimensions.
        cropimageTest.jpeg(docs.resolve("foto.jpg").toFile(), 64, 48);
        // The article's copies go under documentos/U5; the PDF test shows the attachment flow
        // fetches from there rather than docs.
        Path article = Paths.get("target/uploads/documentos/U5");
        Files.createDirectories(article);
        for (String n : new String[] {"nota.txt", "factura.pdf", "foto.jpg"})
            Files.copy(docs.resolve(n), article.resolve(n), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }


    /** The article view of an article with files (the record menu's VER), its attachments button, then the file with that title. */
    private Intent attachment(String title) throws Exception {
        // Article 5 with item_scan_files set to 1, so its view offers an attachments button.
        sql("DELETE FROM fi_item_lookups", "INSERT INTO fi_item_lookups (item_lookup_id, item_name, item_description, item_price, item_scan_files) VALUES (5, 'Tornillo', 'De acero', 2.5, 1)");
        login();
        launch();
        new bottomsheetmenu()._initialize(main.mostCurrent.activityBA, main.getObject(), "a", "5", "");
        tap("VER");
        // The first Button found in the article panel is taken as the attachments button, so the
        // wait also needs one to exist.
        idleUntil(() -> main.mostCurrent._pnlarticulo.IsInitialized() && find((View) main.mostCurrent._pnlarticulo.getObject(), v -> v instanceof Button) != null);
        find((View) main.mostCurrent._pnlarticulo.getObject(), v -> v instanceof Button).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(title);
        // peek leaves the intent queued, and get then removes it, so the intent returned is the
        // first activity started since the queue was last emptied.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the sheet's item with that title. */
    private static void tap(String title) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(title)).getParent()).performClick();
        idle(100);
    }

    static String url(String file) throws Exception {
        // The test server's port comes from the shared test base; the path is the docs folder
        // written in the setup.
        return "https://localhost:" + server().port() + "/uploads/docs/" + file;
    }

    /** As the caller does: the globals, then StartService; returns the activity the service started. */
    private Intent download(String url, String fileName, String action) throws Exception {
        login();
        launch();
        downloadservice.downloadUrl = url;
        downloadservice.fileName = fileName;
        downloadservice.fileTitle = "";
        downloadservice.action = action;
        downloadservice.recipient = "";
        downloadservice.phoneNumber = phone;
        // Started through processBA, as the callers do. The wait ends on a toast, which the error
        // path shows, or on a started activity, whichever comes first. The extra idle lets the
        // service finish after that, so checks such as the notification count see the final state.
        Common.StartService(main.processBA, downloadservice.getObject());
        idleUntil(() -> ShadowToast.shownToastCount() > 0 || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        idle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static File shared(String name) {
        // The shared folder of the provider set up by starter; files handed out by URI are copied
        // here.
        return new File(starter._fileprovider._sharedfolder, name);
    }

    static Uri uri(String name) {
        // The content URI expected for a shared file: authority com.lorlanix.provider, path
        // segment shared.
        return Uri.parse("content://com.lorlanix.provider/shared/" + name);
    }

    @Test
    public void aTextAttachmentDownloadsAndOpensWithItsViewer() throws Exception {
        // A leftover file in the shared folder; the test expects it gone after the attachment
        // opens.
        File old = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared/viejo.txt");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[] {1});
        // The sheet lists the title in capitals, and the shared copy and its URI keep that name.
        Intent i = attachment("NOTA.TXT");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(uri("NOTA.TXT"), i.getData());
        assertEquals("text/plain", i.getType());
        assertEquals(TEXT, new String(Files.readAllBytes(shared("NOTA.TXT").toPath()), StandardCharsets.UTF_8));
        assertFalse(old.exists());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void urlOpensTheLinkTheFileHolds() throws Exception {
        Intent i = download(url("enlace.url"), "enlace.url", "url");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(Uri.parse("https://www.example.com/catalogo"), i.getData());
    }

    @Test
    public void compartirSendsTheFile() throws Exception {
        Intent i = download(url("nota.txt"), "nota.txt", "compartir");
        // compartir wraps an ACTION_SEND in a chooser; the inner intent carries the content URI
        // and the MIME type.
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri("nota.txt"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void guardarKeepsTheFileOnly() throws Exception {
        // guardar starts no activity; the file is only left in the shared folder.
        assertNull(download(url("factura.pdf"), "factura.pdf", "guardar"));
        assertTrue(shared("factura.pdf").length() > 0);
    }

    @Test
    public void whatsappSendsTheFileToTheNumber() throws Exception {
        // A package named com.whatsapp is installed so the service finds the app.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        phone = "+34 600 111 222";
        Intent i = download(url("factura.pdf"), "factura.pdf", "whatsapp");
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("com.whatsapp", i.getPackage());
        // The jid keeps only the number's digits: "+34 600 111 222" becomes 34600111222, then
        // @s.whatsapp.net is appended.
        assertEquals("34600111222@s.whatsapp.net", i.getStringExtra("jid"));
        assertEquals(uri("factura.pdf"), i.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("application/pdf", i.getType());
    }

    @Test
    public void anEmptyUrlDoesNothing() throws Exception {
        // With an empty URL there is no toast, no file and no activity.
        assertNull(download("", "nota.txt", "auto"));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(shared("nota.txt").exists());
    }

    @Test
    public void aRefusedDownloadSaysSoAndOpensNothing() throws Exception {
        // The file is not on the server: an error toast, no shared copy, and no notification left
        // behind.
        assertNull(download(url("no-existe.txt"), "no-existe.txt", "auto"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error downloading file: "));
        assertFalse(shared("no-existe.txt").exists());
        assertEquals(0, shadowOf(notifications()).size()); // the progress notification is gone
    }

    @Test
    public void aPdfAttachmentOpensPdfviewWhichReportsThatTheRendererCannotOpenIt() throws Exception {
        Intent i = attachment("FACTURA.PDF");
        assertEquals(pdfview.class.getName(), i.getComponent().getClassName());
        // The viewer is given the article folder's URL: docs replaced by documentos/U5.
        assertEquals(url("factura.pdf").replace("docs", "documentos/U5"), pdfview._filepath);
        Robolectric.buildActivity(pdfview.class, i).setup();
        pdfview p = pdfview.mostCurrent;
        // pdfview writes the download to files/pdfview.pdf. The wait needs both that file and the
        // page label no longer starting with "Desc".
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pdfview.pdf");
        idleUntil(() -> pdf.exists() && !p._lblpagina.getText().startsWith("Desc"));
        assertTrue(pdf.length() > 0);
        // The file is the minimal PDF from the setup, and the viewer reports it with this toast.
        assertEquals("Error en PDF", ShadowToast.getTextOfLatestToast());
        // Back must finish the viewer.
        p.onBackPressed();
        idle(100);
        assertTrue(p.isFinishing());
    }

    @Test
    public void anImageAttachmentOpensMuestraimagenShowingIt() throws Exception {
        Intent i = attachment("FOTO.JPG");
        assertEquals(muestraimagen.class.getName(), i.getComponent().getClassName());
        Robolectric.buildActivity(muestraimagen.class, i).setup();
        muestraimagen m = muestraimagen.mostCurrent;
        android.widget.ImageView v = (android.widget.ImageView) m._imageview1.getObject();
        idleUntil(() -> v.getDrawable() != null);
        // The decoded bitmap keeps the 64 x 48 size of the JPEG written in the setup.
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        assertEquals(64, b.getWidth());
        assertEquals(48, b.getHeight());
        m.onBackPressed();
        idle(100);
        assertTrue(m.isFinishing());
    }
}
