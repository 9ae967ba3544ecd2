// Part of the app server stand-in (the app's PHP server is not available): the account pages.
// The account/subscription request is a licence check and is always refused ("fail"); the purchase
// history and the tariffs are HTML pages from the database; the payment pages always answer unpaid.
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

class Account {
    /** The account request (starter's compruebacuenta, infocuenta): refused, whatever is posted. */
    static void account(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        send(ex, "text/plain", "fail");
    }

    /** historialdecompras.php?db=...: the payments of that database. */
    static void history(HttpExchange ex) throws IOException {
        String db = database(ex);
        page(ex, "Historial de compras", db,
                "SELECT fecha AS Fecha, articulo AS Articulo, importe AS Importe FROM fi_pagos WHERE dbname = ? ORDER BY fecha, id", db);
    }

    /** The tariffs page: the active offers. */
    static void tariffs(HttpExchange ex) throws IOException {
        page(ex, "Tarifas", database(ex),
                "SELECT TARIFA AS Tarifa, PVP, IVA, MONEDA AS Moneda, USUARIOS AS Usuarios, CLIENTES AS Clientes, ARTICULOS AS Articulos, DIAS AS Dias"
                        + " FROM ofertapaypal WHERE ACTIVO > 0 ORDER BY PRECIO");
    }

    /** The payment page of an offer (i=id): nothing is charged, the offer stays unpaid. */
    static void payment(HttpExchange ex) throws IOException {
        page(ex, "Pago pendiente", database(ex),
                "SELECT TARIFA AS Tarifa, PVP, MONEDA AS Moneda, 'No pagado' AS Estado FROM ofertapaypal WHERE id = ?",
                AppServer.form(String.valueOf(ex.getRequestURI().getRawQuery())).getOrDefault("i", ""));
    }

    private static String database(HttpExchange ex) {
        return AppServer.database(AppServer.form(String.valueOf(ex.getRequestURI().getRawQuery())).get("db"));
    }

    /** An HTML page: the title and a table of the statement's rows. */
    private static void page(HttpExchange ex, String title, String db, String sql, String... params) throws IOException {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1><table>");
        try (Connection c = AppServer.connect(db);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setString(i + 1, params[i]);
            try (ResultSet rs = st.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                html.append("<tr>");
                for (int i = 1; i <= n; i++) html.append("<th>").append(escape(rs.getMetaData().getColumnLabel(i))).append("</th>");
                html.append("</tr>");
                while (rs.next()) {
                    html.append("<tr>");
                    for (int i = 1; i <= n; i++) html.append("<td>").append(escape(rs.getString(i))).append("</td>");
                    html.append("</tr>");
                }
            }
        } catch (Exception e) {
            html.append("<tr><td>").append(escape(e.getMessage())).append("</td></tr>");
        }
        send(ex, "text/html; charset=utf-8", html.append("</table></body></html>").toString());
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
