/*
 * Tests calendario's month view, reached through main's drawer panel 3 and the bottom sheet it
 * opens, or through a record menu. data() seeds agenda entries, an unpaid invoice and a purchase
 * at offsets from MONTH, so the expected day numbers hold in any month the tests run. open()
 * chains fromMain(), which clicks the drawer entry and a sheet item and returns the started
 * Intent, with show(), which builds calendario and waits until the current month's page has cells.
 * page(), cell() and dots() then find pages and day cells by their tick values, converted from
 * epoch millis to local dates.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.TreeMap;

/** main's Calendario entry → the calendar menu → calendario's month view, over the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class calendarioTest extends AppTest {
    /**
     * First day of the current month, computed once per class load; for example, day(10) is the
     * 10th of this month.
     */
    static final LocalDate MONTH = LocalDate.now().withDayOfMonth(1);

    /** calendario starts as in a new process too. */
    @Before
    public void newCalendario() {
        // Static fields outlive a test in the same JVM; resetting them makes calendario run its
        // first-start path again.
        calendario.processBA = null;
        calendario.mostCurrent = null;
        calendario.isFirst = true;
        calendario.afterFirstLayout = false;
    }

    private static String day(int d) {
        // LocalDate.toString gives yyyy-MM-dd; the agenda inserts append a time to it.
        return MONTH.withDayOfMonth(d).toString();
    }

    /** Client 1 has agenda entries on the 10th and 20th, client 2 one on the 5th; an unpaid invoice is due on the 15th, a purchase on the 12th of next month. */
    private static void data() throws Exception {
        login();
        // Every table the views read is cleared first, so only these rows can make dots. The
        // invoice balance equals its total, so it is unpaid, and the purchase falls in next month,
        // so this month's page shows nothing for it.
        sql("DELETE FROM fi_agenda", "DELETE FROM fi_clients", "DELETE FROM fi_proveedores", "DELETE FROM fi_invoices",
                "DELETE FROM fi_invoice_amounts", "DELETE FROM fi_compras", "DELETE FROM fi_compra_amounts",
                "INSERT INTO fi_clients (client_id, client_name) VALUES (1, 'Ana Ruiz'), (2, 'Bar Sol')",
                "INSERT INTO fi_proveedores (proveedor_id, client_name) VALUES (1, 'Frutas SL')",
                "INSERT INTO fi_agenda (client_id, agenda_date, agenda_text) VALUES (1, '" + day(10) + " 10:00', 'Visita'), "
                        + "(1, '" + day(20) + " 17:30', 'Entrega'), (2, '" + day(5) + " 09:00', 'Llamada')",
                "INSERT INTO fi_invoices (invoice_id, client_id, invoice_number, invoice_date_due) VALUES (1, 1, 'F-1', '" + day(15) + "')",
                "INSERT INTO fi_invoice_amounts (invoice_id, invoice_total, invoice_balance) VALUES (1, 100, 100)",
                "INSERT INTO fi_compras (compra_id, proveedor_id, compra_number, compra_date_due) VALUES (1, 1, 'C-1', '"
                        + MONTH.plusMonths(1).withDayOfMonth(12) + "')",
                "INSERT INTO fi_compra_amounts (compra_id, compra_total, compra_balance) VALUES (1, 50, 50)");
    }

    /** Clicks the item of the shown bottom sheet whose title is the translated, upper-cased text. */
    private static void clickMenuItem(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // The title is translated through main's activityBA and upper-cased the way the sheet
        // shows it. The click then goes to the title's parent, the item row.
        View t = find(d.getWindow().getDecorView(), tt._translate(main.mostCurrent.activityBA, text).toUpperCase());
        ((View) t.getParent()).performClick();
        idle(100);
    }

    private static View find(View v, String text) {
        // Depth-first search; the first TextView with exactly this text wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** From main: the drawer's Calendario entry, then the menu item. */
    private static Intent fromMain(String item) throws Exception {
        launch();
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(3).getObject()).getParent()).performClick();
        // The idle lets the drawer's sheet show before clickMenuItem looks for its latest dialog.
        idle(100);
        clickMenuItem(item);
        // Returns the next recorded start, which is not calendario for the device-calendar item.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the calendario that was asked for and waits for its month to be drawn. */
    private static calendario open(String item) throws Exception {
        return show(fromMain(item));
    }

    private static calendario show(Intent started) throws Exception {
        assertEquals(calendario.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(calendario.class, started).setup();
        // Waits until this month's page has children, then idles half a second more so the dots
        // are drawn.
        idleUntil(() -> page(0) != null);
        idle(500);
        return calendario.mostCurrent;
    }

    private static LocalDate date(Object ticks) {
        // The ticks are epoch millis, and converting them in the system zone gives the local date
        // the app shows.
        return Instant.ofEpochMilli((Long) ticks).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The drawn page of this month plus months, or null. */
    private static ViewGroup page(int months) {
        calendario c = calendario.mostCurrent;
        // Returns null before calendario or its pager exists, so idleUntil can poll this safely.
        if (c == null || c._calendarview._xasvp_main == null) return null;
        asviewpager._pages pages = c._calendarview._xasvp_main._getpages();
        for (int i = 0; i < pages._getsize(); i++) {
            // Setting the day to 1 compares only the month, so any tick inside the page's month
            // matches.
            if (date(pages._getvalue(i)).withDayOfMonth(1).equals(MONTH.plusMonths(months))) {
                ViewGroup p = (ViewGroup) pages._getpanel(i).getObject();
                // A page with no children is not drawn yet and counts as absent.
                return p.getChildCount() > 0 ? p : null;
            }
        }
        return null;
    }

    /** The day cell of that month's page. */
    private static View cell(int months, int day) {
        ViewGroup p = page(months);
        for (int i = 0; i < p.getChildCount(); i++) {
            View v = p.getChildAt(i);
            // Cells carry their date as a Long tag; children without one are skipped.
            if (v.getTag() instanceof Long && date(v.getTag()).equals(MONTH.plusMonths(months).withDayOfMonth(day))) return v;
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** Day of the month → its dots, for the days of that month that have any. */
    private static Map<Integer, Integer> dots(int months) {
        Map<Integer, Integer> m = new TreeMap<>();
        ViewGroup p = page(months);
        for (int i = 0; i < p.getChildCount(); i++) {
            View v = p.getChildAt(i);
            // Skips children without a Long tag and cells dated in another month.
            if (!(v.getTag() instanceof Long) || !date(v.getTag()).withDayOfMonth(1).equals(MONTH.plusMonths(months))) continue;
            for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                View strip = ((ViewGroup) v).getChildAt(j);
                // Only the child tagged "Appointment" counts, and each of its children is one dot.
                // Days without dots stay out of the map, so Map.of() means a blank month.
                if ("Appointment".equals(strip.getTag()) && ((ViewGroup) strip).getChildCount() > 0)
                    m.put(date(v.getTag()).getDayOfMonth(), ((ViewGroup) strip).getChildCount());
            }
        }
        return m;
    }

    private static String items(calendario c) {
        StringBuilder s = new StringBuilder();
        // Each value is followed by '|', so one item reads "x|" and an empty list reads "".
        for (int i = 0; i < c._clvitems._getsize(); i++) s.append(c._clvitems._getvalue(i)).append('|');
        return s.toString();
    }

    private static void tap(int months, int day) {
        // Clicking a cell selects that day and refills _clvitems with its entries.
        cell(months, day).performClick();
        idle(100);
    }

    @Test
    public void agendaDotsEveryClientsEntryDaysAndListsTheTappedDay() throws Exception {
        data();
        calendario c = open("Agenda");
        assertEquals(tt._translate(c.activityBA, "Agenda"), c._toolbar.getObject().getTitle().toString());
        // The 5th comes from client 2 and the 10th and 20th from client 1, so this view shows
        // every client's entries.
        assertEquals(Map.of(5, 1, 10, 1, 20, 1), dots(0));
        tap(0, 10);
        // Each item reads as time, text, then client name.
        assertEquals("10:00 Visita Ana Ruiz|", items(c));
        tap(0, 11);
        // A day without entries leaves the list empty.
        assertEquals("", items(c));
    }

    @Test
    public void invoiceDueDatesShowTheUnpaidInvoicesDay() throws Exception {
        data();
        calendario c = open("Venc.Facturas");
        assertEquals(Map.of(15, 1), dots(0));
        tap(0, 15);
        // Each item reads as invoice number, client and amount with two decimals.
        assertEquals("F-1 Ana Ruiz 100.00|", items(c));
    }

    @Test
    public void purchaseDueDatesAppearOnTheNextMonthsPage() throws Exception {
        data();
        calendario c = open("Venc.Compras");
        assertEquals(Map.of(), dots(0));
        // Header view 0 shows the month title; clicking view 2 moves the view to the next month,
        // as the title check below confirms.
        View header = (View) c._calendarview._xpnl_header.GetView(0).getObject();
        ((View) c._calendarview._xpnl_header.GetView(2).getObject()).performClick();
        idle(500);
        // dateutils builds the ticks of day 1 of next month, so the expected title uses the app's
        // own month name.
        long next = b4a.example.dateutils._setdate(null, MONTH.plusMonths(1).getYear(), MONTH.plusMonths(1).getMonthValue(), 1);
        assertEquals(b4a.example.dateutils._getmonthname(null, next) + " " + MONTH.plusMonths(1).getYear(), ((TextView) header).getText().toString());
        assertEquals(Map.of(12, 1), dots(1));
        tap(1, 12);
        assertEquals("C-1 Frutas SL 50.00|", items(c));
    }

    @Test
    public void theRecordMenusCalendarShowsThatClientsAgendaOnly() throws Exception {
        data();
        launch();
        bottomsheetmenu menu = new bottomsheetmenu();
        // Starts a record menu for client 1 of type "c", then waits until it has loaded the
        // client's name.
        menu._initialize(main.mostCurrent.activityBA, main.getObject(), "c", "1", "");
        idleUntil(() -> menu._mclient_name.length() > 0);
        clickMenuItem("Agrega Calendar");
        calendario c = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Ana Ruiz", c._toolbar.getObject().getSubtitle().toString());
        // Only client 1's days appear; client 2's entry on the 5th does not.
        assertEquals(Map.of(10, 1, 20, 1), dots(0));
    }

    @Test
    public void withTheServerDownTheMonthShowsNoDots() throws Exception {
        data();
        // The unreachable host makes the load fail, so the month gets the connection toast and no
        // dots.
        prefs().edit().putString("serverhost", "localhost:1").commit();
        open("Agenda");
        assertEquals(tt._translate(main.mostCurrent.activityBA, "NO PUEDE CONECTAR CON EL SERVER"), ShadowToast.getTextOfLatestToast());
        assertEquals(Map.of(), dots(0));
    }

    @Test
    public void theGoogleItemOpensTheDeviceCalendar() throws Exception {
        login();
        Intent started = fromMain("Google");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The device calendar is opened with ACTION_VIEW on a calendar content URI under its time
        // path.
        assertTrue(started.getDataString().startsWith("content://com.android.calendar/time/"));
    }
}
