// Part of the app server stand-in (the app's PHP server is not available): the confirmation that a
// device posts for each push notification it showed (firebasemessaging's confirmanotificacion). Its
// path is hidden in the app (so the request reaches the server's root): it takes the posts that carry
// the confirmation's "modo", with the Basic credentials and the token, and records them in
// fi_notificaciones; anything else is answered "fail".
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Map;

class Notifications {
    static void confirm(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals(AppServer.setting("confirmpath", "/"))) {
            // the root context sees every path that no endpoint has: those are not found
            ex.getRequestBody().readAllBytes();
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String answer = "fail";
        try {
            Map<String, String> f = AppServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (f.containsKey("modo") && AppServer.basic(ex) && AppServer.setting("token", "").equals(AppServer.b64(f.get("tokenpost")))) {
                try (Connection c = AppServer.connect(null);
                     PreparedStatement st = c.prepareStatement(
                             "INSERT INTO fi_notificaciones (tipo, modo, imei, user_email, titulo, version) VALUES (?, ?, ?, ?, ?, ?)")) {
                    st.setString(1, AppServer.b64(f.get("tipo")));
                    st.setString(2, AppServer.b64(f.get("modo")));
                    st.setString(3, AppServer.b64(f.get("imei")));
                    st.setString(4, AppServer.b64(f.get("current_user_email")));
                    st.setString(5, AppServer.b64(f.get("promo_titulo")));
                    st.setString(6, AppServer.b64(f.get("version")));
                    st.executeUpdate();
                    answer = "ok";
                }
            }
        } catch (Exception e) {
            answer = "fail";
        }
        byte[] b = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
