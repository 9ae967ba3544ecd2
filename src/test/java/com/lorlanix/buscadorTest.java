/*
 * Drives the buscador list screen through Robolectric from main, against client, supplier and
 * article rows seeded by SQL. open() logs in, launches main and taps its first drawer panel. It
 * then waits until main has either started an activity or shown a toast, builds buscador from the
 * captured Intent and drains any extra start records. The other helpers read state back through
 * the static buscador.mostCurrent, so they only make sense after open() has run. rows() gives the
 * shown names, pick() and menuItem() drive dialogs and the toolbar, and views(), text() and
 * sheet() search view trees.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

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
import java.util.List;

/** The client, supplier and article list (buscador), opened from main's "Clientes" entry. */
@RunWith(RobolectricTestRunner.class)
public class buscadorTest extends AppTest {
    /** Two active clients and one inactive, one supplier, two articles. */
    static void data() throws Exception {
        // The DELETEs run first so rows from earlier tests cannot leak in. Clients 11 and 12 are
        // active and 13 is inactive, so each filter entry yields a different expected list.
        sql("DELETE FROM fi_clients", "DELETE FROM fi_proveedores", "DELETE FROM fi_item_lookups",
                "INSERT INTO fi_clients (client_id, client_name, client_active) VALUES (11,'Bodegas Sol',1),(12,'Ana Ruiz',1),(13,'Casa Vieja',0)",
                "INSERT INTO fi_proveedores (proveedor_id, client_name, client_active) VALUES (21,'Distribuciones Norte',1)",
                "INSERT INTO fi_item_lookups (item_lookup_id, item_name, item_active) VALUES (31,'Harina',1),(32,'Aceite',1)");
    }

    /** Starts the app, logged in, and taps "Clientes". */
    static void tapClientes() throws Exception {
        // login() comes before launch() so main starts already logged in.
        login();
        launch();
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(0).getObject()).getParent()).performClick();
        // The wait accepts either outcome: main starts buscador when it reaches the server, or
        // shows a toast when it cannot, as the last test relies on.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
    }

    /** main → Clientes → the list screen that main started, once up with its menu built. */
    static buscador open() throws Exception {
        tapClientes();
        // getNextStartedActivity removes the record it returns, so a later call sees only starts
        // made after this one.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(buscador.class.getName(), i.getComponent().getClassName());
        Robolectric.buildActivity(buscador.class, i).setup();
        // Half a second of idling lets buscador's queued work build the list and menu. The
        // following loop then empties the start queue, so later assertions on started activities
        // see only new starts.
        idle(500);
        // (the runtime's CallSubDelayed from Activity_Create to itself records one more start of buscador)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        return buscador.mostCurrent;
    }

    /** Idles the main Looper until done, giving the server up to a minute of real time (the machine may be busy). */
    static void until(java.util.function.BooleanSupplier done) throws Exception {
        // The deadline is 60000 ms of wall time. Each pass runs the Looper for 50 ms and then
        // sleeps 20 ms so work on other threads can finish. Once the deadline passes, the method
        // returns without failing and leaves the caller's next assertion to report the failure.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(20);
        }
    }

    /** The names the list shows. */
    static List<String> rows() {
        // Reads child 0 of each panel in list order, so the asserted lists check the displayed
        // order as well as the content. For example, "Ana Ruiz" comes before "Bodegas Sol"
        // although Bodegas Sol was inserted first.
        ArrayList<String> l = new ArrayList<>();
        for (int i = 0; i < buscador.mostCurrent._clv1._getsize(); i++)
            l.add(((TextView) ((ViewGroup) buscador.mostCurrent._clv1._getpanel(i).getObject()).getChildAt(0)).getText().toString());
        return l;
    }

    /** Picks entry n of the list dialog that is open. */
    static void pick(int n) {
        // n is zero-based and applies to the latest alert dialog, so the action that opens that
        // dialog must come just before. idle(300) lets the reload that the pick starts run to
        // completion.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n);
        idle(300);
    }

    static String tr(String s) throws Exception {
        // Translating through tt gives the text the app itself shows, so expected strings follow
        // the app's language.
        return tt._translate(buscador.processBA, s);
    }

    static void menuItem(buscador b, int id) {
        // The tests use id 1 for the filter list and id 2 for the search.
        b._toolbar.getObject().getMenu().performIdentifierAction(id, 0);
        idle(300);
    }

    /** The views of that type under root, in order. */
    static <T extends View> ArrayList<T> views(View root, Class<T> type) {
        ArrayList<T> l = new ArrayList<>();
        // The walk is depth-first pre-order, with a root before its children and children in index
        // order, so get(0) is the first match in layout order.
        if (type.isInstance(root)) l.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) l.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return l;
    }

    /** The view under root that shows text, or null. */
    static TextView text(View root, String text) {
        // The comparison is exact and case-sensitive, and the first match in views() order wins.
        for (TextView t : views(root, TextView.class)) if (t.getText().toString().equals(text)) return t;
        return null;
    }

    /** The item titles of the bottom sheet that is showing. */
    static List<String> sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing. Every TextView in its window is
        // collected, so callers check titles with containsAll rather than equality.
        assertTrue(d.isShowing());
        ArrayList<String> l = new ArrayList<>();
        for (TextView t : views(d.getWindow().getDecorView(), TextView.class)) l.add(t.getText().toString());
        return l;
    }

    @Test
    public void opensWithTheClientsOfTheStartingFilterAndItsMenu() throws Exception {
        data();
        buscador b = open();
        assertEquals(6, buscador._listadatos.getSize());
        // the starting filter (_modofiltro 0) selects the inactive records
        assertEquals(Arrays.asList("Casa Vieja"), rows());
        assertEquals("Clientes", b._lbltitulo.getText());
        assertTrue(b._clvindexscroller.IsInitialized());
        // The two items are the filter action (id 1) and the search action (id 2) used by the
        // other tests.
        assertEquals(2, b._toolbar.getObject().getMenu().size());
        assertFalse(b.isFinishing());
    }

    @Test
    public void theFilterEntriesReloadTheRows() throws Exception {
        data();
        buscador b = open();
        menuItem(b, 1);
        pick(0); // ACTIVOS
        assertEquals(Arrays.asList("Ana Ruiz", "Bodegas Sol"), rows());
        menuItem(b, 1);
        pick(2); // TODOS
        assertEquals(Arrays.asList("Ana Ruiz", "Bodegas Sol", "Casa Vieja"), rows());
        menuItem(b, 1);
        pick(1); // INACTIVOS
        assertEquals(Arrays.asList("Casa Vieja"), rows());
    }

    /** With only the login's settings: the title in a colour that shows on the bar, each type, a filter on clients, the record menu. */
    @Test
    public void theTitleSwitchesToSuppliersAndArticlesAndBack() throws Exception {
        data();
        buscador b = open();
        // ">>> 24" keeps the alpha byte of the ARGB colour, and 0xFF means the title is fully
        // opaque. The next line checks that it also differs from the theme colour.
        assertEquals(0xFF, b._lbltitulo.getTextColor() >>> 24);
        assertFalse(b._lbltitulo.getTextColor() == starter._colortema);
        menuItem(b, 1);
        pick(0); // ACTIVOS
        // A tap on the title opens the type list: entry 1 gives suppliers, entry 0 gives clients,
        // and the subtitle's list offers articles at entry 2.
        b._lbltitulo.getObject().performClick();
        idle(300);
        pick(1);
        assertEquals(Arrays.asList("Distribuciones Norte"), rows());
        assertEquals("Proveedores", b._lbltitulo.getText());
        b._lblsubtitulo.getObject().performClick();
        idle(300);
        pick(2);
        assertEquals(Arrays.asList("Aceite", "Harina"), rows());
        b._lbltitulo.getObject().performClick();
        idle(300);
        pick(0);
        // The list shows only the active clients, so the ACTIVOS filter picked earlier still
        // applies after switching types.
        assertEquals(Arrays.asList("Ana Ruiz", "Bodegas Sol"), rows());
        assertEquals("Clientes", b._lbltitulo.getText());
        menuItem(b, 1);
        pick(1); // INACTIVOS
        assertEquals(Arrays.asList("Casa Vieja"), rows());
        ((View) ((View) b._clv1._getpanel(0).getObject()).getParent()).performClick();
        // The row is tapped through the panel's parent view, and the test waits until the record
        // menu has loaded that record's name.
        until(() -> b._bottomsheetmenu._mclient_name.equals("Casa Vieja"));
        // Sheet titles are shown as upper-cased translations, hence toUpperCase on tr().
        assertTrue(sheet().containsAll(Arrays.asList(tr("Editar").toUpperCase(), tr("Cómo Llegar").toUpperCase())));
    }

    @Test
    public void aTypeWithNoRowsLeavesTheListEmptyAndTheScreenOpen() throws Exception {
        data();
        // With every supplier deleted, switching to suppliers yields no rows.
        sql("DELETE FROM fi_proveedores");
        buscador b = open();
        b._lbltitulo.getObject().performClick();
        idle(300);
        pick(1);
        assertEquals(0, b._clv1._getsize());
        assertFalse(b.isFinishing());
    }

    @Test
    public void theSearchOpensTheChosenRecordAndACancelDoesNothing() throws Exception {
        data();
        buscador b = open();
        menuItem(b, 1);
        pick(2); // TODOS
        // The search dialog is built inside _panelprincipal, so its views are searched there.
        // Counting the shown dialogs lets the test check that cancel opened no new one.
        View dialog = (View) b._panelprincipal.getObject();
        int dialogs = ShadowDialog.getShownDialogs().size();
        menuItem(b, 2);
        views(dialog, EditText.class).get(0).setText("cas");
        idle(100);
        text(dialog, tr("CANCELAR")).performClick();
        idle(300);
        // An empty id shows that cancel loaded no record into the record menu.
        assertEquals("", b._bottomsheetmenu._mclient_id);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        menuItem(b, 2);
        views(dialog, EditText.class).get(0).setText("");
        idle(100);
        // the template lists the texts shown
        assertNotNull(text(dialog, "Ana Ruiz"));
        assertNotNull(text(dialog, "Casa Vieja"));
        // "cas" keeps "Casa Vieja" despite the capital C and drops "Ana Ruiz", so the match
        // ignores case.
        views(dialog, EditText.class).get(0).setText("cas");
        idle(100);
        assertNull(text(dialog, "Ana Ruiz"));
        ((View) text(dialog, "Casa Vieja").getParent()).performClick();
        until(() -> b._bottomsheetmenu._mclient_name.equals("Casa Vieja"));
        // "c" is the type code the record menu receives for a client; calendarioTest passes the
        // same code when it starts the menu itself.
        assertEquals("c", b._bottomsheetmenu._usertype);
        assertEquals("13", b._bottomsheetmenu._mclient_id);
        assertEquals("Casa Vieja", b._bottomsheetmenu._mclient_name);
    }

    @Test
    public void aRowTapOpensTheRecordMenuWithTheRecordLoaded() throws Exception {
        data();
        // The mobile and city values let the test check fields of the loaded record beyond its
        // name and id.
        sql("UPDATE fi_clients SET client_mobile='600111222', client_city='Soria' WHERE client_id=13");
        buscador b = open();
        ((View) ((View) b._clv1._getpanel(0).getObject()).getParent()).performClick();
        until(() -> b._bottomsheetmenu._mclient_name.equals("Casa Vieja"));
        assertEquals("13", b._bottomsheetmenu._mclient_id);
        assertEquals("Soria", b._bottomsheetmenu._client_city);
        // The mobile number becomes the first entry of phoneMap.
        assertEquals("600111222", b._bottomsheetmenu.phoneMap.GetValueAt(0));
    }

    @Test
    public void theEndOfTheListToastsAndBackCloses() throws Exception {
        data();
        // Twelve extra inactive clients make the starting list long enough to scroll; their ids
        // come from the table's default.
        for (int n = 0; n < 12; n++) sql("INSERT INTO fi_clients (client_name, client_active) VALUES ('Extra " + n + "',0)");
        buscador b = open();
        ((ScrollView) b._clv1._sv.getObject()).scrollTo(0, 100000);
        idle(300);
        assertEquals("reach end", ShadowToast.getTextOfLatestToast());
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        assertTrue(b.isFinishing());
    }

    @Test
    public void withTheServerDownMainShowsTheConnectionErrorAndDoesNotStartTheList() throws Exception {
        data();
        login();
        // The host is changed after login() and before launch() so main uses an address it cannot
        // connect to, as the expected toast shows.
        prefs().edit().putString("serverhost", "localhost:1").commit();
        launch();
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(0).getObject()).getParent()).performClick();
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(tr("NO PUEDE CONECTAR CON EL SERVER"), ShadowToast.getTextOfLatestToast());
        // No start is recorded, so buscador never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
