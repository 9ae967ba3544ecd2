/*
 * Covers the document, article, report and pending-balance actions of the record menu opened from
 * main's client search. data logs in and resets the all-years preference and starter's print and
 * all-years flags. It then empties the document tables and seeds three clients, a supplier, an
 * article and their invoices, delivery notes, quotes and purchases. menu walks main's drawer to
 * the search screen, lists every record of the chosen type and taps the named row, returning the
 * bottom sheet; tap then picks a sheet item by its visible title. Document lists are read back
 * from main's listadocumentos as joined row texts. Report pages and PDFs are fetched from their
 * URLs, and printed tickets are read from printer.txt.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

/** The record menu's documents (10-12, 17), article (19), reports (13-16, 21, 100) and pending balance (18). */
@RunWith(RobolectricTestRunner.class)
public class informesTest extends AppTest {
    @Before
    public void data() throws Exception {
        login();
        // Stored as 1 so the all-years question is skipped, except in the test that removes it.
        prefs().edit().putString("mostrarvertodosejercicios", "1").commit();
        // a new process: no print yet, no "all years" answer
        starter._lastprinttime = 0;
        starter._vertodosejercicios = false;
        // Each table is emptied so a test sees only the rows inserted below, whatever earlier
        // tests left.
        for (String t : new String[] {"fi_clients", "fi_proveedores", "fi_invoices", "fi_invoice_amounts", "fi_aquotes", "fi_aquote_amounts",
                "fi_quotes", "fi_quote_amounts", "fi_compras", "fi_compra_amounts", "fi_item_lookups", "fi_familias", "fi_invoice_items"})
            sql("DELETE FROM " + t);
        // Client 7 has a paid invoice, one with a balance of 50, a delivery note of 30 and a quote
        // of 75. Client 9's unpaid invoice lets the reports prove they exclude other clients, and
        // client 8 has no documents. One purchase is dated in the current year through CURDATE, so
        // the purchases test holds in any year, while the older one must be filtered out.
        sql("INSERT INTO fi_clients (client_id, client_name, client_nif, client_email) VALUES (7, 'Bar Sol', 'B123', 'sol@example.com'), (8, 'Sin Docs', '', ''), (9, 'Otro', '', '')",
                "INSERT INTO fi_invoices (invoice_id, client_id, invoice_number, invoice_date_created, invoice_date_due) VALUES"
                        + " (1, 7, 'F-1', '2024-01-10', '2024-02-10'), (2, 7, 'F-2', '2024-03-05', '2024-04-05'), (3, 9, 'F-9', '2024-03-06', NULL)",
                "INSERT INTO fi_invoice_amounts (invoice_id, invoice_total, invoice_paid, invoice_balance) VALUES (1, 100, 100, 0), (2, 50, 0, 50), (3, 20, 0, 20)",
                "INSERT INTO fi_aquotes (aquote_id, client_id, aquote_number, aquote_date_created) VALUES (1, 7, 'A-1', '2024-02-01')",
                "INSERT INTO fi_aquote_amounts (aquote_id, aquote_total, aquote_balance) VALUES (1, 30, 30)",
                "INSERT INTO fi_quotes (quote_id, client_id, quote_number, quote_date_created) VALUES (1, 7, 'P-1', '2024-01-02')",
                "INSERT INTO fi_quote_amounts (quote_id, quote_total) VALUES (1, 75)",
                "INSERT INTO fi_proveedores (proveedor_id, client_name) VALUES (3, 'Almacenes Ruiz')",
                "INSERT INTO fi_compras (compra_id, proveedor_id, compra_number, compra_date_created) VALUES"
                        + " (1, 3, 'C-1', CONCAT(YEAR(CURDATE()), '-05-20')), (2, 3, 'C-0', '2020-05-20')",
                "INSERT INTO fi_compra_amounts (compra_id, compra_total) VALUES (1, 210), (2, 99)",
                "INSERT INTO fi_familias (familia_id, familia_name) VALUES (2, 'Ferreteria')",
                "INSERT INTO fi_item_lookups (item_lookup_id, item_name, item_description, item_price, item_familia) VALUES (5, 'Tornillo', 'De acero', 2.5, 2)",
                "INSERT INTO fi_invoice_items (invoice_id, item_lookup_id, item_name, item_quantity, item_price) VALUES (1, 5, 'Tornillo', 40, 2.5)");
    }

    /** main → Clientes → buscador (all records, of the type's list) → the row's tap: the record's menu. */
    private static bottomsheetmenu menu(String type, String name) throws Exception {
        // Main is relaunched on every call, so a test can open several record menus in turn.
        launch();
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(0).getObject()).getParent()).performClick();
        // Waits until main has started the search screen, then builds that screen from the
        // recorded intent.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(buscador.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        idle(500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        buscador b = buscador.mostCurrent;
        // Toolbar id 1 opens the list from which the next tap picks the all-records entry.
        b._toolbar.getObject().getMenu().performIdentifierAction(1, 0);
        idle(300);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // TODOS
        idle(300);
        // Clients are the list already shown; other types are chosen from the title's list, item 1
        // for p and item 2 for anything else.
        if (!type.equals("c")) {
            b._lbltitulo.getObject().performClick();
            idle(300);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type.equals("p") ? 1 : 2);
            idle(300);
        }
        // A row matches when its first text is the name followed by the separator, so a longer
        // name that starts the same way is not tapped.
        for (int i = 0; i < b._clv1._getsize(); i++)
            if (texts((View) b._clv1._getpanel(i).getObject()).startsWith(name + "|")) ((View) ((View) b._clv1._getpanel(i).getObject()).getParent()).performClick();
        bottomsheetmenu m = b._bottomsheetmenu;
        // For an article the wait ends on user type a rather than on the name.
        idleUntil(() -> m._mclient_name.equals(name) || m._usertype.equals("a"));
        idle(300);
        return m;
    }


    private static String texts(View v) {
        // Each TextView adds its text and a bar, and groups add their children in order, so a row
        // reads like number|date|total|; other views add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Taps the sheet's item with that title. */
    private static void tap(String title) {
        // The latest dialog's window is the open sheet; the parent of the matching label is
        // clicked rather than the label itself.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(title)).getParent()).performClick();
        idle(100);
    }

    /** The rows of main's document list: each row's texts. */
    private static java.util.List<String> rows() {
        java.util.List<String> rows = new java.util.ArrayList<>();
        customlistviewjc l = main.mostCurrent._listadocumentos;
        // An uninitialised list means no document list has been shown yet, so there are no rows.
        if (!l.IsInitialized()) return rows;
        for (int i = 0; i < l.items.getSize(); i++) {
            String t = texts((View) l.itemPanels.Get(i));
            // Rows whose texts are all empty are skipped, leaving only filled rows.
            if (!t.replace("|", "").isEmpty()) rows.add(t);
        }
        return rows;
    }

    private static String get(String url) throws Exception {
        // ISO-8859-1 maps each byte to one char, so callers can re-encode the string to the
        // original bytes and decode them as UTF-8 where accents matter.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.ISO_8859_1);
    }

    // ---- main's document lists ----

    @Test
    public void facturasAsksForAllYearsThenListsTheClientsInvoicesAndThePullReloads() throws Exception {
        // With the preference removed, FACTURAS asks the all-years question.
        prefs().edit().remove("mostrarvertodosejercicios").commit();
        menu("c", "Bar Sol");
        tap("FACTURAS");
        idle(100);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) find(d.getWindow().getDecorView(), v -> v instanceof CheckBox)).setChecked(true);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !rows().isEmpty());
        assertEquals("1", prefs().getString("mostrarvertodosejercicios", ""));
        java.util.List<String> rows = rows();
        assertEquals(2, rows.size());
        // Dates show as day/month/year and amounts with a decimal comma and the euro sign.
        assertTrue(rows.get(0), rows.get(0).startsWith("F-1|") && rows.get(0).contains("|10/01/2024|") && rows.get(0).contains("100,00 €"));
        assertTrue(rows.get(1), rows.get(1).startsWith("F-2|") && rows.get(1).contains("50,00 €"));

        // A third invoice is added so that only a refetch on pull can show it.
        sql("INSERT INTO fi_invoices (invoice_id, client_id, invoice_number, invoice_date_created) VALUES (4, 7, 'F-3', '2024-06-01')");
        SwipeRefreshLayout pull = main.mostCurrent._listadocumentos.swipeRefresh.getObject();
        // The refresh listener sits in a private field, so it is read by reflection and called
        // directly, as a swipe would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        idleUntil(() -> rows().size() == 3);
        assertTrue(rows().get(2).startsWith("F-3|"));
    }

    @Test
    public void presupuestosAndAlbaranesListThatKindOnly() throws Exception {
        menu("c", "Bar Sol");
        tap("PRESUPUESTOS");
        idleUntil(() -> !rows().isEmpty());
        // Only the quote appears, not the client's invoices or delivery note.
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("P-1|") && rows().get(0).contains("75,00 €"));
        menu("c", "Bar Sol");
        tap("ALBARANES");
        idleUntil(() -> rows().size() == 1 && rows().get(0).startsWith("A-1|"));
        assertTrue(rows().get(0).contains("30,00 €"));
    }

    /** Purchases come straight, without the "all years" question: this year's only. */
    @Test
    public void comprasListsTheSuppliersPurchasesOfThisYear() throws Exception {
        menu("p", "Almacenes Ruiz");
        tap("COMPRAS");
        idleUntil(() -> !rows().isEmpty());
        // The extra idle gives any further rows time to arrive before the count is checked.
        idle(500);
        assertEquals(1, rows().size());
        // The purchase from an earlier year is excluded, leaving the one dated in the current
        // year.
        assertTrue(rows().get(0).startsWith("C-1|") && rows().get(0).contains("|20/05/" + java.time.Year.now().getValue() + "|") && rows().get(0).contains("210,00 €"));
    }

    @Test
    public void aClientWithNoDocumentsGetsAnEmptyList() throws Exception {
        menu("c", "Sin Docs");
        tap("FACTURAS");
        idleUntil(() -> main.mostCurrent._listadocumentos.IsInitialized());
        // An empty result still initialises the list; the idle gives the load time to add any rows
        // before the count is checked.
        idle(1500);
        assertEquals(0, rows().size());
    }

    // ---- the article ----

    @Test
    public void verShowsTheArticleWithItsFamilyPriceAndPlaceholderImage() throws Exception {
        menu("a", "Tornillo");
        tap("VER");
        idleUntil(() -> main.mostCurrent._pnlarticulo.IsInitialized()
                && find((View) main.mostCurrent._pnlarticulo.getObject(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("TORNILLO")) != null);
        View panel = (View) main.mostCurrent._pnlarticulo.getObject();
        String text = texts(panel);
        // Price 2.5 shows as 2,50 €, the family name comes from fi_familias, and the name and
        // description are uppercased.
        assertTrue(text, text.contains("ELEMENTO: TORNILLO") && text.contains("FAMILIA: FERRETERIA") && text.contains("PRECIO BRUTO: 2,50 €") && text.contains("DE ACERO"));
        idle(500);
        // The article has no picture in its row, so the image view is expected to carry a
        // placeholder background.
        assertTrue(((ImageView) find(panel, v -> v instanceof ImageView)).getBackground() != null);
        // the pager, reset and given its page anew, shows it again on refresh
        zpager z = main.mostCurrent._slidershow._zpg;
        // After a reset, an added null page and a refresh, the pager should still render the
        // article panel.
        z._reset();
        z._addpage(null);
        z._refresh();
        idle(100);
        assertTrue(texts((View) z._hsvpager.getPanel().getObject()).contains("ELEMENTO: TORNILLO"));
    }

    // ---- the reports ----

    @Test
    public void theReportsOpenTheReportScreenOnTheirPagesAndItsPdfDownloads() throws Exception {
        // Each entry gives the sheet title, the report page expected in the URL, and a cell that
        // page must contain for client 7.
        String[][] reports = {{"ARTICULOS HISTORICO", "salida_articulos.php", "Tornillo"}, {"INF.ALBARANES", "albaranes.php", "A-1"},
                {"INF.FACTURAS", "facturas.php", "F-2"}, {"EFECTOS PENDIENTES", "efectos_clientes.php", "05/04/2024"}};
        for (String[] r : reports) {
            menu("c", "Bar Sol");
            tap(r[0]);
            // Each report starts pdfwebview with its URL held in the static _viewurl and filtered
            // by client 7.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(pdfwebview.class.getName(), started.getComponent().getClassName());
            assertTrue(pdfwebview._viewurl, pdfwebview._viewurl.contains("/application/views/informes/" + r[1] + "?db=" + DATABASE) && pdfwebview._viewurl.contains("cliente=7"));
            // The bytes are decoded again as UTF-8 so accented text sent by the server reads
            // correctly.
            String page = new String(get(pdfwebview._viewurl).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            // Client 9's invoice must never appear on client 7's reports.
            assertTrue(page, page.contains("<td>" + r[2] + "</td>") && !page.contains("F-9"));
        }
        // The last report fetched, pending items, leaves out the fully paid invoice.
        assertFalse(get(pdfwebview._viewurl).contains("F-1<"));

        menu("a", "Tornillo");
        tap("HISTORICO");
        // For an article the report is keyed by its id, 5, and lists the client that bought it.
        assertTrue(pdfwebview._viewurl.contains("movimiento_articulos.php") && pdfwebview._viewurl.contains("articulo=5"));
        assertTrue(get(pdfwebview._viewurl).contains("<td>Bar Sol</td>"));

        // Built from the last intent started, the article history, to check the screen's title and
        // loaded URL.
        pdfwebview screen = Robolectric.buildActivity(pdfwebview.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        idle(100);
        assertEquals(pdfwebview._title, screen._toolbar.getObject().getTitle().toString());
        assertEquals(pdfwebview._viewurl, ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(screen._webview1.getObject())).getLastLoadedUrl());
        // The toolbar's click listener is private, so it is fetched by reflection and called with
        // the item whose id is 1.
        java.lang.reflect.Field click = androidx.appcompat.widget.Toolbar.class.getDeclaredField("mOnMenuItemClickListener");
        click.setAccessible(true);
        ((androidx.appcompat.widget.Toolbar.OnMenuItemClickListener) click.get(screen._toolbar.getObject())).onMenuItemClick(screen._toolbar.getObject().getMenu().findItem(1));
        // The download is written to the file provider's shared folder under downloadservice's
        // file name, from the screen's PDF URL.
        File pdf = new File(starter._fileprovider._sharedfolder, downloadservice.fileName);
        assertEquals(pdfwebview._pdfurl, downloadservice.downloadUrl);
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Once the file is complete a chooser intent is raised, and the file must begin with the
        // PDF signature.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void rgpdPostsTheClientsFieldsThenOpensTheForm() throws Exception {
        menu("c", "Bar Sol");
        // The NIF is blanked in the database after the menu has loaded it, so finding B123 stored
        // again shows that the action posts the fields it holds.
        sql("UPDATE fi_clients SET client_nif = '' WHERE client_id = 7");
        tap("RGPD");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(pdfwebview.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("sol@example.com", pdfwebview._client_email);
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + DATABASE, "lorlanix", "lorlanix");
             ResultSet rs = c.createStatement().executeQuery("SELECT client_nif FROM fi_clients WHERE client_id = 7")) {
            rs.next();
            assertEquals("B123", rs.getString(1));
        }
        assertTrue(get(pdfwebview._viewurl).contains("<td>B123</td>"));
    }

    @Test
    public void aRefusedRgpdPostOpensNothing() throws Exception {
        bottomsheetmenu m = menu("c", "Bar Sol");
        // With a wrong token the post is refused, so no screen may start.
        starter._token = "wrong";
        tap("RGPD");
        idle(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- the pending balance ----

    private static File printer() {
        // Ticket output lands in this file, so deleting it first makes its existence the sign that
        // a ticket was written.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "printer.txt");
    }

    private static AlertDialog balance(String client) throws Exception {
        menu("c", client);
        tap("BALANCE PENDIENTE");
        // The balance comes from a server call, so the wait is for an alert dialog that is
        // showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theBalanceListsThePendingDocumentsAndPrintsTheTicket() throws Exception {
        // A saved printer and an enabled Bluetooth adapter make the print button appear.
        prefs().edit().putString("print", "00:11:22:33:44:55").commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printer().delete();
        AlertDialog d = balance("Bar Sol");
        // Set after the dialog opens, since the print handler reads days left when the button is
        // tapped.
        starter._daysleft = 30;
        String shown = shadowOf(d).getMessage().toString();
        // Pending is the invoice balance of 50 plus the delivery note's 30, totalling 80; the paid
        // invoice is left out.
        assertTrue(shown, shown.contains("F-2  05/03/2024  50,00") && shown.contains("A-1  01/02/2024  30,00") && !shown.contains("F-1") && shown.contains("TOTAL: 80,00"));
        // The negative button is the print action.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(printer()::exists);
        String ticket = new String(Files.readAllBytes(printer().toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(ticket, ticket.contains("F-2  05/03/2024  50,00") && ticket.contains("TOTAL: 80,00"));
    }

    @Test
    public void withNoPrinterTheBalanceHasNoPrintButton() throws Exception {
        AlertDialog d = balance("Bar Sol");
        // Without a saved printer only the positive button shows; the negative one is either
        // absent or hidden.
        assertTrue(d.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        assertTrue(d.getButton(AlertDialog.BUTTON_NEGATIVE) == null || d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
    }

    @Test
    public void withTheSubscriptionOverTheTicketIsNotPrintedAndTheAccountOpens() throws Exception {
        prefs().edit().putString("print", "00:11:22:33:44:55").commit();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        printer().delete();
        AlertDialog d = balance("Bar Sol");
        // Zero days left blocks printing, and the account screen opens instead.
        starter._daysleft = 0;
        // Earlier starts are cleared so the next intent read is the one caused by the print tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(2000);
        assertFalse(printer().exists());
        assertEquals(infocuenta.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPendingDocumentsOrNoServerGiveAToast() throws Exception {
        menu("c", "Sin Docs");
        tap("BALANCE PENDIENTE");
        // A client with no pending documents gets a toast instead of a dialog.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals("Sin Balance Pendiente"));
        assertEquals("Sin Balance Pendiente", ShadowToast.getTextOfLatestToast());

        menu("c", "Bar Sol");
        // Changed on starter directly because main is already running with the previous host.
        starter._serverhost = "localhost:1";
        // Cleared so the wait below sees only the toast from this tap.
        ShadowToast.reset();
        tap("BALANCE PENDIENTE");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("NO PUEDE CONECTAR CON EL SERVER", ShadowToast.getTextOfLatestToast());
    }
}
