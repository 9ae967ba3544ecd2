// Stand-in for the Google Places web service (Place Details), which cannot be had: an HTTPS server on
// the address that maps.googleapis.com resolves to (build/hosts) and port appserver.placesport (443). It
// answers the place of that id from the database's fi_places, NOT_FOUND for an id it does not hold, or the
// service's error statuses for a request it refuses.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;


public class Places {
    private final HttpsServer server;

    private Places(HttpsServer server) {
        this.server = server;
    }

    public void stop() {
        server.stop(0);
    }

    public static Places start() throws Exception {
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("maps.googleapis.com"),
                Integer.parseInt(AppServer.setting("placesport", "443"))), 0);
        s.setHttpsConfigurator(AppServer.tls());
        s.createContext("/maps/api/place/details/json", Places::details);
        s.start();
        return new Places(s);
    }

    /** placeid and key: REQUEST_DENIED without a key, INVALID_REQUEST without a place id, else the place or NOT_FOUND. */
    static void details(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> q = AppServer.form(query == null ? "" : query);
        String id = q.getOrDefault("placeid", ""), key = q.getOrDefault("key", "");
        String json;
        if (key.isEmpty()) {
            json = "{\"status\":\"REQUEST_DENIED\",\"error_message\":\"The provided API key is invalid.\"}";
        } else if (id.isEmpty()) {
            json = "{\"status\":\"INVALID_REQUEST\"}";
        } else {
            try {
                List<?> rows = (List<?>) AppServer.run(null,
                        List.of("SELECT place_id, name FROM fi_places WHERE place_id = ?"), List.of(id)).get("q1");
                json = rows.isEmpty() ? "{\"status\":\"NOT_FOUND\"}" : "{\"status\":\"OK\",\"result\":" + Json.write(rows.get(0)) + "}";
            } catch (SQLException e) {
                json = "{\"status\":\"UNKNOWN_ERROR\"}";
            }
        }
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
