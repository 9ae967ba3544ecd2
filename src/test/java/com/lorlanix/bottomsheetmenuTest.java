/*
 * Runs the record menu from buscador against the seeded database and checks the intent each item
 * starts, or the toast shown when data is missing: chat links, dialling, map search, mail, the
 * edit screen, the catalogue hand-off and calendars. data resets three tables to one known row
 * each. open seeds them and opens the client list, row switches the list type when needed and taps
 * its first row, and item taps a sheet entry by its translated, upper-cased title. started,
 * listShown and installed read activity starts, read the latest list dialog and register packages.
 * The nested Caller receives the clicks of menu types built directly.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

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

/** The record menu (bottomsheetmenu) that a row of buscador opens, its items, its other menu types, and edit. */
@RunWith(RobolectricTestRunner.class)
public class bottomsheetmenuTest extends AppTest {
    /** A client with two phones, an address and an e-mail; a supplier with one phone and no address; an article (inactive: the starting filter lists them). */
    static void data() throws Exception {
        // Deleting first leaves each table with exactly one row, whatever earlier tests left; ids
        // 14, 22 and 33 are the ones later assertions check.
        sql("DELETE FROM fi_clients", "DELETE FROM fi_proveedores", "DELETE FROM fi_item_lookups",
                "INSERT INTO fi_clients (client_id, client_name, client_mobile, client_phone, client_address_1, client_city, client_country, client_email, client_latlon, client_active) "
                        + "VALUES (14,'Ana Ruiz','600111222','975222333','Calle Mayor 1','Soria','ESP','ana@example.com','41.76,-2.46',0)",
                "INSERT INTO fi_proveedores (proveedor_id, client_name, client_phone, client_country, client_active) VALUES (22,'Harinas Norte','941555666','ESP',0)",
                "INSERT INTO fi_item_lookups (item_lookup_id, item_name, item_description, item_price, item_active) VALUES (33,'Harina','Saco 25 kg',12.5,0)");
    }

    /**
     * Set by open and used by row.
     */
    static buscador b;

    /** main → Clientes, logged in. */
    static void open() throws Exception {
        // Seeds before buscador opens, so its first load lists these rows.
        data();
        b = buscadorTest.open();
    }

    /** Shows the list of type n (0 clients, 1 suppliers, 2 articles) and taps its row: the record menu, its record loaded. */
    static bottomsheetmenu row(int n) throws Exception {
        // The expected title is Clientes for 0, Proveedores for 1 and the translated Articulos for
        // 2; the type picker is opened only when another list is showing.
        if (!b._lbltitulo.getText().equals(n == 0 ? "Clientes" : n == 1 ? "Proveedores" : tr("Articulos"))) {
            b._lbltitulo.getObject().performClick();
            idle(300);
            buscadorTest.pick(n);
        }
        // Cleared so the wait below notices the tapped record's name instead of a previous
        // record's.
        b._bottomsheetmenu._mclient_name = "";
        ((View) ((View) b._clv1._getpanel(0).getObject()).getParent()).performClick();
        // Clients and suppliers wait for their record to load; articles return straight away.
        if (n < 2) buscadorTest.until(() -> !b._bottomsheetmenu._mclient_name.equals(""));
        return b._bottomsheetmenu;
    }

    static String tr(String s) throws Exception {
        // Translates through tt with main's process BA, so expected texts follow the app's
        // language.
        return tt._translate(main.processBA, s);
    }

    /** Taps the item of the showing sheet whose title is s translated. */
    static void item(String s) throws Exception {
        ((View) buscadorTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tr(s).toUpperCase()).getParent()).performClick();
        // The label is found by its translated, upper-cased title and its parent row is clicked;
        // 300 ms lets the action run.
        idle(300);
    }

    static Intent started() {
        // Consumes the next recorded activity start and returns null when none is left, so each
        // call sees a new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static java.util.List<String> listShown() {
        ArrayList<String> l = new ArrayList<>();
        ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The items of the latest alert dialog, in display order.
        for (CharSequence c : d.getItems()) l.add(c.toString());
        return l;
    }

    static void installed(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        // A PackageInfo with only a name is enough for the shadow package manager to report the
        // package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Test
    public void whatsappOpensTheChatOfTheOneOrThePickedNumber() throws Exception {
        open();
        starter._whatsappmenuenabled = false; // an account without the WhatsApp-edit menu
        row(1);
        item("Whatsapp");
        // The supplier's single number opens the chat directly, with 34 put before 941555666.
        assertEquals("https://api.whatsapp.com/send?phone=34941555666", started().getDataString());
        row(0);
        item("Whatsapp");
        // Two numbers give a list, mobile first and then landline, each labelled.
        assertEquals(Arrays.asList(tr("Movil Principal") + " - 600111222", tr("Fijo Principal") + " - 975222333"), listShown());
        buscadorTest.pick(1);
        // Picking index 1 chooses the landline.
        assertEquals("https://api.whatsapp.com/send?phone=34975222333", started().getDataString());
        row(0);
        item("Whatsapp");
        // Cancelling the list starts nothing.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle(300);
        assertNull(started());
        // With the supplier's phone emptied, a toast replaces the chat.
        sql("UPDATE fi_proveedores SET client_phone=''");
        row(1);
        item("Whatsapp");
        assertNull(started());
        assertEquals(tr("No hay numero tlf disponible"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheWhatsappEditSettingsItOffersWhatsappOrBusiness() throws Exception {
        open();
        // With both apps installed the sheet offers WhatsApp and Bussines, and each starts its own
        // package.
        installed("com.whatsapp");
        installed("com.whatsapp.w4b");
        row(0);
        item("Whatsapp");
        item("Bussines");
        buscadorTest.pick(0);
        Intent i = started();
        // Bussines targets com.whatsapp.w4b, and pick(0) chose the mobile.
        assertEquals("com.whatsapp.w4b", i.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=34600111222", i.getDataString());
        row(1);
        item("Whatsapp");
        item("WhatsApp");
        i = started();
        assertEquals("com.whatsapp", i.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=34941555666", i.getDataString());
    }

    @Test
    public void callDialsTheOneOrThePickedNumber() throws Exception {
        open();
        row(1);
        item("Llamar");
        Intent i = started();
        // A single number is dialled straight away with ACTION_DIAL and a +34 prefix.
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:+34941555666", i.getDataString());
        row(0);
        item("Llamar");
        buscadorTest.pick(0);
        assertEquals("tel:+34600111222", started().getDataString());
    }

    @Test
    public void directionsOfferGpsOrAddressAndToastWithoutAddress() throws Exception {
        open();
        row(0);
        item("Cómo Llegar");
        assertEquals(Arrays.asList(tr("Coordenadas GPS"), tr("Dirección Calle y Número")), listShown());
        buscadorTest.pick(1);
        // The address choice searches the map for street and city joined with +.
        assertEquals("https://www.google.com/maps/search/?api=1&query=Calle+Mayor+1+Soria", started().getDataString());
        row(1);
        item("Cómo Llegar");
        // The supplier has no address, so no intent is started and a toast is shown.
        assertNull(started());
        assertEquals(tr("No hay dirección disponible"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emailWritesToTheRecordsAddress() throws Exception {
        open();
        row(0);
        item("Email");
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does; its
        // mailto target is the record's e-mail.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:ana@example.com", mail.getDataString());
    }

    @Test
    public void editStartsTheEditScreenWithTheRecordAndItsTable() throws Exception {
        open();
        String[] tables = {"fi_clients", "fi_proveedores", "fi_item_lookups"};
        int[] ids = {14, 22, 33};
        for (int n = 0; n < 3; n++) {
            row(n);
            item("Editar");
            assertEquals(edit.class.getName(), started().getComponent().getClassName());
            // edit._tablename and edit._selectedclientid are static and are set for each record
            // type by the time edit is started.
            assertEquals(tables[n], edit._tablename);
            assertEquals(ids[n], edit._selectedclientid);
        }
    }

    /** The record's row tap, "Editar", and the edit screen it starts, once it shows the record. */
    static edit editScreen(int n) throws Exception {
        open();
        row(n);
        item("Editar");
        // Builds edit from the intent the item started, then waits until _lastloadedkey shows that
        // a record was loaded.
        Robolectric.buildActivity(edit.class, started()).setup();
        buscadorTest.until(() -> !edit._lastloadedkey.equals(""));
        return edit.mostCurrent;
    }

    @Test
    public void editSavesTheChangedFieldsToTheDatabase() throws Exception {
        edit e = editScreen(0);
        assertEquals("Ana Ruiz", edit._caja("client_name").getText());
        assertEquals("975222333", edit._caja("client_phone").getText());
        // Right after loading, _editarespendiente is true and _haycambiospendientes is false;
        // setText on a field flips the latter.
        assertTrue(edit._editarespendiente);
        assertFalse(edit._haycambiospendientes);
        edit._caja("client_phone").setText("975999000");
        assertTrue(edit._haycambiospendientes);
        e._btnguardar.getObject().performClick();
        // Waits for the screen to finish after saving; in the database only the changed phone
        // differs and the name stays.
        buscadorTest.until(e::isFinishing);
        assertTrue(e.isFinishing());
        assertEquals("975999000", value("select client_phone from fi_clients where client_id=14"));
        assertEquals("Ana Ruiz", value("select client_name from fi_clients where client_id=14"));
    }

    @Test
    public void editKeepsTheRecordWhenTheSaveFailsAndOnCancel() throws Exception {
        edit e = editScreen(2);
        assertEquals("Harina", edit._caja("item_name").getText());
        assertEquals("Saco 25 kg", edit._caja("item_description").getText());
        // The price is shown with four decimals.
        assertEquals("12.5000", edit._caja("item_price").getText());
        edit._caja("item_price").setText("99");
        // Pointing serverhost at port 1 makes the save fail to connect, giving the connection
        // toast while the screen stays open.
        starter._serverhost = "localhost:1";
        e._btnguardar.getObject().performClick();
        buscadorTest.until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(tr("NO PUEDE CONECTAR CON EL SERVER"), ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        e._btncancelar.getObject().performClick();
        idle(300);
        assertTrue(e.isFinishing());
        // Cancel closes the screen, and the stored price is still 12.5000.
        assertEquals("12.5000", value("select item_price from fi_item_lookups where item_lookup_id=33"));
    }

    @Test
    public void verHandsTheArticleToMainAndAgregaCalendarOpensTheClientsAgenda() throws Exception {
        open();
        row(2);
        item("Ver");
        // Ver on an article hands its id to main as a string.
        assertEquals("33", main._result_id_from_listview);
        row(0);
        item("Agrega Calendar");
        assertEquals(calendario.class.getName(), started().getComponent().getClassName());
        // Agrega Calendar starts calendario in Agenda mode for client 14.
        assertEquals("Agenda", calendario._currentmode);
        assertEquals("14", calendario._client_id);
    }

    @Test
    public void googleOpensTheCalendarOrAGoogleCalendarEventAndToastsWhenNeitherIsThere() throws Exception {
        login();
        launch();
        ((View) ((View) main.mostCurrent._navigationviewmenu._getpanel(3).getObject()).getParent()).performClick();
        idle(300);
        // After the tap on the navigation entry at index 3, Google opens the device calendar
        // through a content URI.
        item("Google");
        assertTrue(started().getDataString().startsWith("content://com.android.calendar/time/"));
        bottomsheetmenu m = new bottomsheetmenu();
        m._initialize(main.mostCurrent.activityBA, main.getObject(), "calendar", "", "");
        // Item 204 of a calendar-type menu builds a Google Calendar event template URL.
        m._bottomsheet_bottomsheetitemclick(204);
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("http://www.google.com/calendar/event?location=Online+event&action=TEMPLATE&details=&text=&dates="));
        // checkActivities(true) makes startActivity fail when nothing can handle the intent, so
        // the same item now ends in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        m._bottomsheet_bottomsheetitemclick(204);
        assertEquals(tr("Google Calendar, no disponible"), ShadowToast.getTextOfLatestToast());
    }

    /** A caller of the menu types that have none in this part: it records the clicks it is handed. */
    public static class Caller extends B4AClass.ImplB4AClass {
        /**
         * Accumulates one type+id; entry per generic click, e.g. whatsapp301;.
         */
        String clicked = "";

        /**
         * Parents its BA on main's activity BA, so main must be launched first.
         */
        Caller() {
            ba = new BA(main.mostCurrent.activityBA, this, null, "com.lorlanix.Caller");
            ba.loadHtSubs(getClass());
        }

        public void _bottomsheetitemclick(String type, int id) {
            clicked += type + id + ";";
        }

        /**
         * Catalogue clicks have their own sub and record catalogo;.
         */
        public void _bottomsheetitemclick_catalogo() {
            clicked += "catalogo;";
        }
    }

    static bottomsheetmenu menu(Caller c, String type, String id, String tag) throws Exception {
        bottomsheetmenu m = new bottomsheetmenu();
        m._initialize(main.mostCurrent.activityBA, c, type, id, tag);
        // 300 ms lets the sheet open before its items are read.
        idle(300);
        return m;
    }

    @Test
    public void theOtherMenuTypesShowTheirItems() throws Exception {
        login();
        installed("com.whatsapp"); // found by starter at its start: the document menu offers it
        launch();
        starter._settings.Initialize();
        Caller c = new Caller();
        String[][] menus = {{"whatsapp", "WhatsApp", "Bussines"}, {"whatsapp_edit_cliente", "WhatsApp", "Bussines"},
                {"menuimagen", "GALERIA", "CAMARA"}, {"menuagregafichero", "GALERIA", "CAMARA", "PDF", "EXCEL", "WORD", "TODOS"},
                {"lineasfacturas", "SUBIR L\u00cdNEA", "BAJAR L\u00cdNEA", "BORRAR L\u00cdNEA"},
                {"previewdocument", "Visualizar", "Imprimir", "Email", "Compartir PDF", "WhatsApp"}};
        // Each row is a menu type followed by its expected titles, compared translated and
        // upper-cased; the type is used as the failure message.
        for (String[] m : menus) {
            menu(c, m[0], "14", "");
            ArrayList<String> items = new ArrayList<>();
            for (int n = 1; n < m.length; n++) items.add(tr(m[n]).toUpperCase());
            assertEquals(m[0], items, buscadorTest.sheet());
        }
    }

    @Test
    public void theOtherMenuTypesClicksReachTheirResult() throws Exception {
        data();
        login();
        launch();
        installed("com.whatsapp.w4b");
        Caller c = new Caller();
        menu(c, "whatsapp", "14", "");
        item("Bussines");
        // Bussines on the whatsapp type hands back id 301.
        assertEquals("whatsapp301;", c.clicked);
        menu(c, "whatsapp_edit_cliente", "14", "");
        item("WhatsApp");
        assertEquals(tr("No hay numero tlf disponible"), ShadowToast.getTextOfLatestToast());
        c.clicked = "";
        // Type aa with Ver first calls the catalogue sub, then the generic one with id 22.
        menu(c, "aa", "33", "");
        item("Ver");
        assertEquals("catalogo;aa22;", c.clicked);
        // The tag Hola becomes the text parameter of the chat link.
        bottomsheetmenu m = menu(c, "whatsapp_send_txt", "14", "Hola");
        // Waits for record 14 to load before its mobile is picked.
        buscadorTest.until(() -> !m._mclient_name.equals(""));
        item("Bussines");
        buscadorTest.pick(0);
        Intent i = started();
        assertEquals("com.whatsapp.w4b", i.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=34600111222&text=Hola", i.getDataString());
    }

    static String value(String query) throws Exception {
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + DATABASE, "lorlanix", "lorlanix");
             java.sql.ResultSet r = c.createStatement().executeQuery(query)) {
            // Reads the first column of the first row as a string.
            r.next();
            return r.getString(1);
        }
    }
}
