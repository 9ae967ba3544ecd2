/*
 * Robolectric checks of the remote SQL runner against a live test server. Statements go out as one
 * batch. The caller's query_finish sub gets a success flag and a list whose first item maps q1, q2
 * and so on to each statement's rows, affected-row count or error. Placeholders are filled from a
 * parameter array. A refused token or an unreachable host gives false with no rows.
 */
package com.lorlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class mysqlphpTest extends AppTest {
    /** A caller module: its query_finish sub receives the result. */
    public static class Caller extends B4AClass.ImplB4AClass {
        /**
         * This stays null until the callback runs, so the helper can wait on it.
         */
        Boolean success;
        List rows;

        Caller() {
            ba = new BA(main.processBA, this, null, "com.lorlanix.Caller");
            // Registers the underscore-prefixed subs so that query_finish can be raised by name.
            ba.loadHtSubs(getClass());
        }

        public void _query_finish(boolean success, List rows) {
            this.success = success;
            this.rows = rows;
        }
    }

    private Caller run(String... statements) throws Exception {
        return run(null, statements);
    }

    private Caller run(String[] parameters, String... statements) throws Exception {
        launch();
        Caller caller = new Caller();
        mysqlphp q = new mysqlphp();
        q._initialize(caller.getBA(), caller, main.mostCurrent._activity, statements, starter._dbname, true);
        // Parameters are set after initialization and before the query is sent; the single-list
        // overload leaves them null.
        q._parameters = parameters;
        q._query();
        idleUntil(() -> caller.success != null);
        // The extra second lets the progress circle be hidden after the callback.
        idle(1000);
        assertFalse(q._circleprogress._isprogressvisible());
        return caller;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<Map<String, Object>> result(Caller c, int n) {
        // For example, asking for 2 reads key "q2" from the map in the first list item, which
        // holds the second statement's rows.
        return (java.util.List<Map<String, Object>>) ((Map<String, Object>) c.rows.Get(0)).get("q" + n);
    }

    @Test
    public void sendsTheStatementsAndCallsBackWithEachOnesRows() throws Exception {
        login();
        sql("DELETE FROM fi_familias", "INSERT INTO fi_familias (familia_id, familia_name) VALUES (1, 'Frutas'), (2, 'Verduras')");
        Caller c = run("select familia_name from fi_familias order by familia_id;",
                "update fi_familias set familia_name = 'Fruta; fresca' where familia_id = 1");
        assertTrue(c.success);
        assertEquals("Verduras", result(c, 1).get(1).get("familia_name"));
        assertEquals("1", result(c, 2).get(0).get("mysqli_affected_rows"));
    }

    @Test
    public void parametersFillThePlaceholdersInOrderAcrossTheStatements() throws Exception {
        login();
        sql("DELETE FROM fi_familias", "INSERT INTO fi_familias (familia_id, familia_name) VALUES (1, 'Frutas')");
        // Worked trace: the update's two placeholders take "O'Neil; ?" and "1", the quoted '?'
        // stays literal, and the select's placeholder takes "Frutas".
        Caller c = run(new String[] {"O'Neil; ?", "1", "Frutas"},
                "update fi_familias set familia_name = ? where familia_id = ? and familia_name <> '?'",
                "select count(*) as n from fi_familias where familia_name = ?");
        assertEquals("1", result(c, 1).get(0).get("mysqli_affected_rows"));
        // The count is zero because the update just renamed the only row away from Frutas.
        assertEquals("0", result(c, 2).get(0).get("n"));
        c = run(new String[] {"O'Neil; ?"}, "select familia_id from fi_familias where familia_name = ?");
        // A new run finds the row by the odd name, so its quote, semicolon and question mark were
        // stored as given.
        assertEquals("1", result(c, 1).get(0).get("familia_id"));
    }

    @Test
    public void aRejectedStatementComesBackWithItsError() throws Exception {
        login();
        Caller c = run("select no_such_column from fi_familias");
        // A rejected statement still counts as success; its error and the statement text come back
        // as its only row.
        assertTrue(c.success);
        assertTrue(String.valueOf(result(c, 1).get(0).get("error")).contains("no_such_column"));
        assertEquals("select no_such_column from fi_familias", result(c, 1).get(0).get("sqlquery"));
    }

    @Test
    public void aFailAnswerCallsBackFalse() throws Exception {
        login();
        prefs().edit().putString("token", "wrong").commit();
        Caller c = run("select 1");
        assertFalse(c.success);
        assertNull(c.rows);
    }

    @Test
    public void anUnreachableServerCallsBackFalse() throws Exception {
        login();
        prefs().edit().putString("serverhost", "localhost:1").commit();
        Caller c = run("select 1");
        assertFalse(c.success);
        assertNull(c.rows);
    }
}
