// Part of the app server stand-in (the app's PHP/MySQL server is not available): the endpoints that
// the starter service's own jobs call. The crash report (/insert_error.php) and the mailer
// (/mailer/sendmailandroid: keeps the mail, writes its result into fi_mensajes under the
// mensaje_key) store what they are posted; the history and password posts update the user's
// fi_users row.
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

class StarterJobs {
    private static void answer(HttpExchange ex, int status, String contentType, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static void text(HttpExchange ex, String text) throws IOException {
        answer(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return AppServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Runs one statement with its parameters on the database (the default one when empty); the rows it changed. */
    static int update(String database, String sql, Object... params) throws SQLException {
        try (Connection c = AppServer.connect(database);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
            return st.executeUpdate();
        }
    }

    /** sendlogs: dbname, email, version, device_id, dbuser_id, error. */
    static void insertError(HttpExchange ex) throws IOException {
        try {
            Map<String, String> f = form(ex);
            if (!AppServer.basic(ex)) {
                text(ex, "fail");
                return;
            }
            update(f.get("dbname"), "INSERT INTO fi_app_errors (dbname, email, version, device_id, dbuser_id, error) VALUES (?, ?, ?, ?, ?, ?)",
                    f.getOrDefault("dbname", ""), f.getOrDefault("email", ""), f.getOrDefault("version", ""),
                    f.getOrDefault("device_id", ""), f.getOrDefault("dbuser_id", ""), f.getOrDefault("error", ""));
            text(ex, "success");
        } catch (Exception e) {
            text(ex, "fail");
        }
    }

    /** enviar_email_html: the mail (messagebase64, urllink, urladjuntos in Base64) is kept in fi_mails of database. */
    static void sendMail(HttpExchange ex) throws IOException {
        try {
            Map<String, String> f = form(ex);
            String db = f.get("database"), to = f.getOrDefault("to", "").trim();
            update(db, "INSERT INTO fi_mails (mail_from, mail_to, mail_cco, mail_subject, mail_html, mensaje_key, db_user_id, iddocument, urllink, urladjuntos)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    f.getOrDefault("from", ""), to, f.getOrDefault("cco", ""), f.getOrDefault("subject", "").trim(),
                    AppServer.b64(f.get("messagebase64")), f.getOrDefault("mensaje_key", ""), parseInt(f.get("db_user_id")),
                    f.getOrDefault("iddocument", ""), AppServer.b64(f.get("urllink")), AppServer.b64(f.get("urladjuntos")));
            update(db, "INSERT INTO fi_mensajes (mensaje_key, mensaje_txt) VALUES (?, ?)", f.getOrDefault("mensaje_key", ""),
                    to.isEmpty() ? "Email sin destinatario" : "Email enviado a " + to);
            text(ex, "success");
        } catch (Exception e) {
            text(ex, "fail");
        }
    }

    private static int parseInt(String v) {
        try {
            return Integer.parseInt(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** actualizahistorial: the database the user (db_user_id) last opened, in that database's fi_users. */
    static void historial(HttpExchange ex) throws IOException {
        try {
            Map<String, String> f = form(ex);
            if (!AppServer.setting("token", "").equals(AppServer.b64(f.get("tokenpost")))) {
                text(ex, "fail");
                return;
            }
            String db = f.getOrDefault("databasename", "");
            int n = update(db, "UPDATE fi_users SET user_databasename = ?, user_databasename_id = ? WHERE user_id = ?",
                    db, f.getOrDefault("databasename_id", ""), parseInt(f.get("db_user_id")));
            text(ex, n > 0 ? "success" : "fail");
        } catch (Exception e) {
            text(ex, "fail");
        }
    }

    /** actualiza_pass: e (the user's e-mail) and p (the new password), in Base64. */
    static void password(HttpExchange ex) throws IOException {
        try {
            Map<String, String> f = form(ex);
            if (!AppServer.basic(ex) || !AppServer.setting("token", "").equals(AppServer.b64(f.get("tokenpost")))) {
                text(ex, "fail");
                return;
            }
            int n = update("", "UPDATE fi_users SET user_password = ? WHERE user_email = ?", AppServer.b64(f.get("p")), AppServer.b64(f.get("e")));
            text(ex, n > 0 ? "success" : "fail");
        } catch (Exception e) {
            text(ex, "fail");
        }
    }
}
