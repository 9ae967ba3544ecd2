// Stand-in for the app server's report pages and client form (PHP, not available):
// /application/views/informes/<report>.php answers an HTML table of the report's rows, pdf.php the
// same report (link=<report>) as a PDF made with OpenPDF; /android/view/fichaedit updates the
// posted client's fields. All SQL takes the request's values as parameters.
package appserver;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Reports {
    /** A report: its column headings, its SQL and the request parameters its ?s take, in order. */
    private static final Map<String, String[][]> REPORTS = new HashMap<>();

    private static void report(String link, String[] headings, String sql, String... params) {
        REPORTS.put(link, new String[][] {headings, {sql}, params});
    }

    static {
        report("facturas", new String[] {"Número", "Fecha", "Total", "Pagado", "Pendiente"},
                "SELECT i.invoice_number, DATE_FORMAT(i.invoice_date_created,'%d/%m/%Y'), a.invoice_total, a.invoice_paid, a.invoice_balance"
                        + " FROM fi_invoices i LEFT JOIN fi_invoice_amounts a ON a.invoice_id = i.invoice_id"
                        + " WHERE i.client_id = ? ORDER BY i.invoice_date_created, i.invoice_id", "cliente");
        report("albaranes", new String[] {"Número", "Fecha", "Total", "Pendiente"},
                "SELECT q.aquote_number, DATE_FORMAT(q.aquote_date_created,'%d/%m/%Y'), a.aquote_total, a.aquote_balance"
                        + " FROM fi_aquotes q LEFT JOIN fi_aquote_amounts a ON a.aquote_id = q.aquote_id"
                        + " WHERE q.client_id = ? ORDER BY q.aquote_date_created, q.aquote_id", "cliente");
        report("efectos_clientes", new String[] {"Número", "Fecha", "Vencimiento", "Pendiente"},
                "SELECT i.invoice_number, DATE_FORMAT(i.invoice_date_created,'%d/%m/%Y'), DATE_FORMAT(i.invoice_date_due,'%d/%m/%Y'), a.invoice_balance"
                        + " FROM fi_invoices i JOIN fi_invoice_amounts a ON a.invoice_id = i.invoice_id"
                        + " WHERE i.client_id = ? AND ROUND(a.invoice_balance, 2) <> 0 ORDER BY i.invoice_date_due, i.invoice_id", "cliente");
        report("salida_articulos", new String[] {"Artículo", "Cantidad", "Importe"},
                "SELECT it.item_name, SUM(it.item_quantity), SUM(it.item_quantity * it.item_price)"
                        + " FROM fi_invoice_items it JOIN fi_invoices i ON i.invoice_id = it.invoice_id"
                        + " WHERE i.client_id = ? AND (? <= 0 OR YEAR(i.invoice_date_created) = ?)"
                        + " AND (? <= 0 OR QUARTER(i.invoice_date_created) = ?)"
                        + " GROUP BY it.item_lookup_id, it.item_name ORDER BY it.item_name",
                "cliente", "ano", "ano", "trimestre", "trimestre");
        report("movimiento_articulos", new String[] {"Fecha", "Número", "Cliente", "Cantidad", "Precio"},
                "SELECT DATE_FORMAT(i.invoice_date_created,'%d/%m/%Y'), i.invoice_number, c.client_name, it.item_quantity, it.item_price"
                        + " FROM fi_invoice_items it JOIN fi_invoices i ON i.invoice_id = it.invoice_id"
                        + " LEFT JOIN fi_clients c ON c.client_id = i.client_id"
                        + " WHERE it.item_lookup_id = ? ORDER BY i.invoice_date_created, i.invoice_id", "articulo");
        report("protecciondatos", new String[] {"Nombre", "NIF", "Dirección", "CP", "Población", "Provincia", "Email"},
                "SELECT client_name, client_nif, client_address_1, client_zip, client_city, client_state, client_email"
                        + " FROM fi_clients WHERE client_id = ?", "cliente");
    }

    /** The report named by the page (or, for pdf.php, by link=): HTML or PDF. */
    static void page(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String page = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
            Map<String, String> q = AppServer.form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
            boolean pdf = page.equals("pdf");
            String[][] r = REPORTS.get(pdf ? q.getOrDefault("link", "") : page);
            if (r == null) {
                send(ex, 404, "text/plain", "no such report".getBytes(StandardCharsets.UTF_8));
                return;
            }
            List<String[]> rows = rows(q.get("db"), r[1][0], r[2], q);
            String title = q.getOrDefault("informe", page).replace("_", " ");
            if (pdf) send(ex, 200, "application/pdf", pdf(title, r[0], rows));
            else send(ex, 200, "text/html; charset=utf-8", html(title, r[0], rows).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }


    private static List<String[]> rows(String db, String sql, String[] params, Map<String, String> q) throws SQLException {
        List<String[]> out = new ArrayList<>();
        try (Connection c = AppServer.connect(db); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) st.setString(i + 1, q.getOrDefault(params[i], "0"));
            try (ResultSet rs = st.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    String[] row = new String[n];
                    for (int col = 1; col <= n; col++) row[col - 1] = rs.getString(col) == null ? "" : rs.getString(col);
                    out.add(row);
                }
            }
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String[] headings, List<String[]> rows) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body><h1>").append(escape(title)).append("</h1><table><tr>");
        for (String h : headings) b.append("<th>").append(escape(h)).append("</th>");
        b.append("</tr>");
        for (String[] row : rows) {
            b.append("<tr>");
            for (String v : row) b.append("<td>").append(escape(v)).append("</td>");
            b.append("</tr>");
        }
        return b.append("</table></body></html>").toString();
    }

    private static byte[] pdf(String title, String[] headings, List<String[]> rows) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document d = new Document();
        PdfWriter.getInstance(d, out);
        d.open();
        d.add(new Paragraph(title));
        PdfPTable t = new PdfPTable(headings.length);
        for (String h : headings) t.addCell(h);
        for (String[] row : rows) for (String v : row) t.addCell(v);
        d.add(t);
        d.close();
        return out.toByteArray();
    }

    /** The client form: tokenpost, tabla, idtable and the client_* fields, each value in Base64. */
    static void fichaedit(HttpExchange ex) throws IOException {
        Map<String, String> f = AppServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String key = f.get("tabla") == null ? null : f.get("tabla").equals("fi_clients") ? "client_id"
                : f.get("tabla").equals("fi_proveedores") ? "proveedor_id" : null;
        if (key == null || !AppServer.setting("token", "").equals(AppServer.b64OrEmpty(f.get("tokenpost")))) {
            send(ex, 403, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> columns = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (String c : new String[] {"client_name", "client_address_1", "client_zip", "client_city", "client_state", "client_nif", "client_email"}) {
            if (f.containsKey(c)) {
                columns.add(c + " = ?");
                values.add(AppServer.b64OrEmpty(f.get(c)));
            }
        }
        try (Connection c = AppServer.connect(null);
             PreparedStatement st = c.prepareStatement("UPDATE " + f.get("tabla") + " SET " + String.join(", ", columns) + " WHERE " + key + " = ?")) {
            for (int i = 0; i < values.size(); i++) st.setString(i + 1, values.get(i));
            st.setString(values.size() + 1, f.get("idtable"));
            if (columns.isEmpty() || st.executeUpdate() == 0 && !exists(c, f.get("tabla"), key, f.get("idtable"))) {
                send(ex, 404, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } catch (SQLException e) {
            send(ex, 500, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean exists(Connection c, String table, String key, String id) throws SQLException {
        try (PreparedStatement st = c.prepareStatement("SELECT 1 FROM " + table + " WHERE " + key + " = ?")) {
            st.setString(1, id);
            try (ResultSet rs = st.executeQuery()) {
                return rs.next();
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
