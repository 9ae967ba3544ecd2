/*
 * Exercises the account information screen reached from main's drawer. offers seeds the login and
 * two offer rows. open starts main, sets starter's days left and builds the activity from the
 * intent main started. Tests wait for the server to fill the toolbar menu, tap items by id, and
 * check the status label, offer titles, dialogs and the URLs given to the web view. page fetches
 * that URL itself and then calls onPageFinished by hand, because the shadow web view neither loads
 * pages nor calls its client.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import anywheresoftware.b4a.keywords.constants.Colors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** main → "Información de la cuenta": days left, the account request (refused), the offers, the pages. */
@RunWith(RobolectricTestRunner.class)
public class infocuentaTest extends AppTest {
    /** The login; then one BASIC offer (21% VAT, up to 25 clients) and one other. */
    private static void offers() throws Exception {
        login();
        // Both rows store a PVP equal to PRECIO; whether a title shows that figure or adds the 21%
        // IVA depends on the codehelper preference.
        sql("DELETE FROM ofertapaypal",
                "INSERT INTO ofertapaypal (id, TARIFA, PRECIO, IVA, PVP, `DECIMAL`, MONEDA, CLIENTES, ARTICULOS, DIAS, ACTIVO, PAIS) VALUES"
                        + " (31, 'BASIC_MENSUAL', 10, 21, 10.00, 2, 'EUR', 25, 0, 30, 2, 'ESP'),"
                        + " (32, 'PREMIUM_ANUAL', 100, 21, 100.00, 2, 'EUR', 0, 0, 365, 2, 'ESP')");
    }

    /** Starts main, sets the days left and opens the entry. */
    private static infocuenta open(int days) throws Exception {
        launch();
        // Set after main is launched and before the entry is clicked, so the screen reads the
        // value given here.
        starter._daysleft = days;
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(2).getObject()).getParent()).performClick();
        idle(100);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirms that main started this screen and no other before building it by hand.
        assertEquals(infocuenta.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(infocuenta.class, started).setup();
        idle(100);
        return infocuenta.mostCurrent;
    }

    private static Menu menu(infocuenta a) throws Exception {
        // More than two items means the offers have been appended; isFinishing covers the
        // failed-load path, where the screen closes instead.
        idleUntil(() -> a._toolbar.getObject().getMenu().size() > 2 || a.isFinishing());
        return a._toolbar.getObject().getMenu();
    }

    private static void click(infocuenta a, int id) {
        a._toolbar.getObject().getMenu().performIdentifierAction(id, 0);
        idle(100);
    }

    /** What the web view shows: the page it was given, fetched as the host's web view would, then its page-finished. */
    private static String page(infocuenta a) throws Exception {
        WebView w = a._webview1.getObject();
        // The URL is fetched from the test server directly, giving the HTML that a real web view
        // would render.
        String url = shadowOf(w).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Calling the client's onPageFinished by hand runs the screen's page-finished handling,
        // which the tests check through the progress indicator.
        shadowOf(w).getWebViewClient().onPageFinished(w, url);
        idle(600);
        return html;
    }

    private static int background(infocuenta a) {
        // The label's background is a ColorDrawable, so the cast gives its colour for comparison
        // with the Colors constants.
        return ((ColorDrawable) ((View) a._statuslabel.getObject()).getBackground()).getColor();
    }

    @Test
    public void theStatusShowsTheDaysLeftInTheColourOfTheirRangeAndTheRefusedAccountRequestKeepsThem() throws Exception {
        offers();
        infocuenta a = open(7);
        assertEquals("LE QUEDAN: 7 DIAS DE SERVICIO", a._statuslabel.getText());
        // Seven days left falls in the range shown on yellow.
        assertEquals(Colors.Yellow, background(a));
        // Waiting for the menu lets the account request be answered; days left still reading 7
        // shows that the refused request left it unchanged.
        menu(a);
        assertEquals(7, starter._daysleft);

        a.finish();
        // A negative count shows the ended-subscription text on red.
        starter._daysleft = -2;
        // Built as a new instance without an intent, so it reads the updated days left.
        Robolectric.buildActivity(infocuenta.class).setup();
        idle(100);
        a = infocuenta.mostCurrent;
        assertEquals("HA FINALIZADO SU SUSCRIPCIÓN", a._statuslabel.getText());
        assertEquals(Colors.Red, background(a));
        menu(a);
        assertEquals(-2, starter._daysleft);
    }

    @Test
    public void theMenuListsTheOffersWithTheirPriceAsStored() throws Exception {
        offers();
        // A codehelper of -1 makes the titles show PVP as stored, 10.00 and 100.00, without IVA
        // added.
        prefs().edit().putString("codehelper", "-1").commit();
        Menu m = menu(open(12));
        // Four items: the two offers plus two other entries.
        assertEquals(4, m.size());
        assertEquals("- Basic mensual (10.00 EUR)", m.findItem(31).getTitle().toString());
        assertEquals("- Premium anual (100.00 EUR)", m.findItem(32).getTitle().toString());
    }

    @Test
    public void aBasicOfferOverTheAccountsLimitsIsRefusedWithItsReasons() throws Exception {
        offers();
        infocuenta a = open(12);
        Menu m = menu(a);
        // Without codehelper set, the BASIC title adds 21% IVA: 10.00 × 1.21 = 12.10.
        assertEquals("- Basic mensual (12.10 EUR)", m.findItem(31).getTitle().toString());
        // the account's figures, as the account check leaves them
        starter._limiteclientes = "40";
        starter._limitearticulos = "10";
        starter._companytype = "NIF";
        starter._sizemb = "30";
        // Initialised only if nothing has done so yet, so the click handler finds a usable map.
        if (!starter._settings.IsInitialized()) starter._settings.Initialize();
        click(a, 31);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No puede seleccionar esta tarifa", shadowOf(d).getTitle().toString());
        // With these figures only two reasons are listed: 40 clients exceed the offer's 25, and 30
        // MB exceeds the 25 MB storage bound.
        assertEquals("* Supera límite clientes\n* Supera 25Mb en espacio almacenamiento\n", shadowOf(d).getMessage().toString());
        // After the refusal the web view is given the purchase history report for this database
        // and server.
        assertEquals("https://localhost:" + server().port() + "/application/views/informes/historialdecompras.php?db=" + DATABASE
                + "&psalt=&dir=localhost:" + server().port() + "&link=historialdecompras&informe=Historial_de_compras",
                shadowOf(a._webview1.getObject()).getLastLoadedUrl());
    }

    @Test
    public void anotherOfferOpensItsPaymentPageWhichStaysUnpaid() throws Exception {
        offers();
        infocuenta a = open(12);
        menu(a);
        click(a, 32);
        // The progress indicator shows as soon as the payment page is requested.
        assertTrue(a._circleprogress._isprogressvisible());
        // The payment URL carries the database, the user's mail, offer id 32 and the 12 days left.
        assertEquals("https://localhost:" + server().port() + "/tpv/pago.php?db=" + DATABASE + "&m=ana@example.com&i=32&y=12",
                shadowOf(a._webview1.getObject()).getLastLoadedUrl());
        String html = page(a);
        // The page lists the chosen offer at its stored price as an unpaid order.
        assertTrue(html, html.contains("<td>PREMIUM_ANUAL</td><td>100.00</td><td>EUR</td><td>No pagado</td>"));
        assertFalse(a._circleprogress._isprogressvisible());
    }

    @Test
    public void theHistoryAndTariffPagesShowTheDatabaseAndTheBackKeyCloses() throws Exception {
        offers();
        // One payment belongs to this database and one to another, so the history page must filter
        // by database.
        sql("DELETE FROM fi_pagos", "INSERT INTO fi_pagos (dbname, articulo, importe, fecha) VALUES ('" + DATABASE
                + "', 'BASIC_MENSUAL', 12.10, '2026-01-05'), ('otra', 'PREMIUM_ANUAL', 121, '2026-02-01')");
        infocuenta a = open(12);
        menu(a);
        click(a, 9991);
        assertTrue(a._circleprogress._isprogressvisible());
        String html = page(a);
        assertTrue(html, html.contains("<td>2026-01-05</td><td>BASIC_MENSUAL</td><td>12.10</td>"));
        // The other database's payment must not appear.
        assertFalse(html.contains("PREMIUM"));
        assertFalse(a._circleprogress._isprogressvisible());
        // On the history page the web view sits just below the status label; on the tariff page it
        // moves up to the top.
        assertEquals(a._statuslabel.getHeight(), a._webview1.getTop());

        click(a, 9992);
        html = page(a);
        assertTrue(html, html.contains("<td>BASIC_MENSUAL</td><td>10.00</td><td>21.00</td>"));
        assertTrue(html, html.contains("<td>PREMIUM_ANUAL</td>"));
        assertEquals(0, a._webview1.getTop());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(a.isFinishing());
    }

    @Test
    public void withTheServerDownItTellsItCannotConnectAndCloses() throws Exception {
        offers();
        // The host is changed before the screen opens, so its first request fails.
        prefs().edit().putString("serverhost", "localhost:1").commit();
        infocuenta a = open(12);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("NO PUEDE CONECTAR CON EL SERVER", ShadowToast.getTextOfLatestToast());
        // The screen closes on its own some two seconds after the toast, so the test idles past
        // that.
        idle(2100);
        assertTrue(a.isFinishing());
    }
}
