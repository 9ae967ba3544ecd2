// Stand-in for the app's PHP/MySQL server (cannot be had): the files it serves (pictures, documents),
// read from the folder appserver.files (default target/appserver-files) by their path under /files/.
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

class Files {
    static Path folder() {
        return Paths.get(AppServer.setting("files", "target/appserver-files")).toAbsolutePath().normalize();
    }

    static void get(HttpExchange ex) throws IOException {
        Path f = folder().resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!f.startsWith(folder()) || !java.nio.file.Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] b = java.nio.file.Files.readAllBytes(f);
        String type = java.nio.file.Files.probeContentType(f);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
