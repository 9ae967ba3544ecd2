/*
 * Shared base for the Robolectric tests. Before every test it uses reflection to reset each listed
 * module's static process fields and to empty the service, wait and module-wait registries, so a
 * test starts as if in a new app process. A single AppServer is started lazily and kept in a
 * static field. login fills the default shared preferences so the app addresses that server with
 * the matching credentials. The other helpers seed the database over JDBC, launch main, advance
 * the main Looper and search view trees; the tests shown call login before launch when they need
 * an account.
 */
package com.lorlanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import appserver.AppServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

/** Each test starts as a new app process: the modules' process state is cleared first. */
public abstract class AppTest {
    /**
     * Modules whose statics newProcess resets; a module missing from this array would carry its
     * processBA, mostCurrent and first-run flags over from the previous test.
     */
    private static final Class<?>[] MODULES = {main.class, starter.class, buscador.class, googlemapclientes.class,
            infocuenta.class, firmar.class, cropimage.class, downloadservice.class, appreload.class, firebasemessaging.class,
            pdfview.class, muestraimagen.class, edit.class};

    /**
     * JUnit runs this before each test method of every subclass, so no test sees another's
     * activity, process BA or pending waits.
     */
    @Before
    public void newProcess() throws Exception {
        // The same five field names are tried on each module; set skips any name a module does not
        // declare, so one list of names serves every module.
        for (Class<?> c : MODULES) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
            set(c, "firstTime", true);
        }
        set(main.class, "processGlobalsRun", false);
        ((Map<?, ?>) get(ServiceHelper.class, "running")).clear();
        ((Collection<?>) get(BA.class, "waiters")).clear();
        ((Map<?, ?>) get(Common.class, "waitingForModule")).clear();
    }

    /**
     * Reads a static field through reflection, ignoring access modifiers; unlike set it lets
     * NoSuchFieldException through, so a missing registry field makes setup fail instead of being
     * skipped.
     */
    private static Object get(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Writes a static field, ignoring access modifiers; a name the class does not declare is
     * ignored, while a value of the wrong type still throws.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (NoSuchFieldException e) {
            // not every module has every field
        }
    }

    /**
     * newProcess does not reset this, so after the first server() call the same instance is reused
     * by later callers in the run.
     */
    static AppServer server;
    /**
     * Credentials configured into the server and written by login into the preferences, so the
     * app's requests carry the values the server was given.
     */
    static final String TOKEN = "t0ken", API_USER = "api", API_PASSWORD = "secret";
    /** The server's database (build/database.sh makes it; -Dtest.database=... for another). */
    static final String DATABASE = System.getProperty("test.database", "lorlanix");

    /** The app server stand-in on a free port of this machine, with MariaDB's database "lorlanix". */
    protected static AppServer server() throws Exception {
        // Started lazily on first use; every property is set before start so it is in place when
        // the server comes up.
        if (server == null) {
            // Port 0 asks for any free port; callers read the chosen one back through port().
            System.setProperty("appserver.port", "0");
            System.setProperty("appserver.token", TOKEN);
            System.setProperty("appserver.apiuser", API_USER);
            System.setProperty("appserver.authpassword", API_PASSWORD);
            System.setProperty("appserver.database", DATABASE); // for the posts that name no database
            server = AppServer.start();
        }
        return server;
    }

    /** The account the login would have stored, pointing at the server stand-in: a user with full access (flag13, which hides the catalogue's Ver, off). */
    protected static void login() throws Exception {
        // The https base URL is built from the server's port for the price-list and payment URLs,
        // while serverhost keeps only host and port without a scheme.
        String host = "https://localhost:" + server().port();
        android.content.SharedPreferences.Editor e = prefs().edit()
                .putString("serverhost", "localhost:" + server().port())
                .putString("scriptpath", "/android/query.php")
                .putString("phpscriptpath", "/android/cuenta.php")
                .putString("signatureuploadpath", "/android/firma.php")
                .putString("apipath", "/android/upload.php")
                .putString("attachmentspath", "/android/adjuntos.php")
                .putString("path", "/android/password.php")
                .putString("mysqlendpoint", DATABASE)
                .putString("urltarifa", host + "/tarifas/?db=" + DATABASE)
                .putString("urlmode", "1")
                .putString("urlprefix", host + "/tpv/pago.php?db=")
                .putString("apkurl", "https://app.invoicing.example/apk/lorlanix.apk")
                .putString("token", TOKEN)
                .putString("apiuser", API_USER)
                .putString("authpassword", API_PASSWORD)
                .putString("basededatos", DATABASE)
                .putString("usuario", "ana@example.com")
                .putString("db_user_id", "1")
                .putString("user_name", "Ana")
                .putString("master_user_email", "ana@example.com")
                .putString("idioma", "es")
                .putString("user_url", "documentos")
                .putString("gps_sign", "1")
                .putString("menu_clientes", "Clientes")
                .putString("menu_proveedores", "Proveedores")
                .putString("menu_presupuestos", "Presupuestos")
                .putString("menu_albaranes", "Albaranes")
                .putString("menu_facturas", "Facturas")
                .putString("menu_compras", "Compras");
        // Each listed area gets the key acceso_ plus its name with the value "1", e.g.
        // acceso_rutas.
        for (String a : new String[] {"clientes", "presupuestos", "albaranes", "facturas", "compras", "informes", "historicos",
                "editaficha", "rutas"})
            e.putString("acceso_" + a, "1");
        // These flags are stored as the string "true" through putString, not as booleans.
        for (String s : new String[] {"iswhatsappclient", "iswhatsapppvp", "flag7", "flag8", "flag9", "flag12",
                "whatsappmenuenabled", "clienteditenabled", "shownavigation", "logenabled"})
            e.putString(s, "true");
        // commit writes synchronously, so the values are stored before this method returns, unlike
        // apply.
        e.commit();
    }

    protected static android.content.SharedPreferences prefs() {
        // Opens the file named packageName + "_preferences" in private mode (0), the name Android
        // uses for the default shared preferences, so the app and the tests read the same store.
        return RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
    }

    /** Runs statements on the server's database (test data). */
    protected static void sql(String... statements) throws Exception {
        // Connects straight to the database on port 3306 with fixed credentials, not through the
        // AppServer; connection and statement are closed when the loop ends or throws.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/" + DATABASE, "lorlanix", "lorlanix");
             Statement st = c.createStatement()) {
            // Statements run in the given order, and the first one that fails throws and skips the
            // rest.
            for (String s : statements) st.execute(s);
        }
    }

    /** Starts the app: main and, before it, the starter service. */
    protected static main launch() throws Exception {
        // setup drives the activity through create, start, resume and becoming visible.
        Robolectric.buildActivity(main.class).setup();
        // Runs the work posted within the first 100 ms of looper time, so startup tasks finish
        // before the test continues.
        idle(100);
        // Returns the instance the app stored in main.mostCurrent rather than the controller's
        // activity.
        return main.mostCurrent;
    }

    /** Idles the main Looper until done says so, giving background threads (HTTP) real time. */
    protected static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        // Each round advances 50 ms of looper time and sleeps 10 ms of real time, capped at 1000
        // rounds (about 10 s real, 50 s looper time); it returns quietly if done stays false, so
        // callers assert the outcome afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(10);
        }
    }

    /** Runs the main Looper's tasks due within ms (Sleep, posted events, the layout wait). */
    protected static void idle(long ms) {
        // idleFor moves the paused main Looper's clock forward by ms and runs every task that
        // falls due, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first view of the tree that p accepts, or null. */
    protected static android.view.View find(android.view.View v, java.util.function.Predicate<android.view.View> p) {
        // Depth-first: a view is tested before its children, and children in index order; the
        // first match ends the search.
        if (p.test(v)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }
}
