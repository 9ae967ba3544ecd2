// Stand-in for the app's PHP/MySQL server (cannot be had): the uploads (the signature that firmar
// posts, the photo that starter's subeimagen posts) stored in the folder appserver.uploads (default
// target/uploads), and the files of that folder served back under /uploads/ (attachments, reports,
// pictures; files under privado/ only with the Basic credentials).
package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class Uploads {
    static Path folder() {
        return Paths.get(AppServer.setting("uploads", "target/uploads")).toAbsolutePath().normalize();
    }


    private static boolean allowed(HttpExchange ex, String tokenpost) {
        return AppServer.basic(ex) && AppServer.setting("token", "").equals(AppServer.b64OrEmpty(tokenpost));
    }

    /** A name inside the uploads folder, or null when it would leave it. */
    private static Path inside(String... parts) {
        Path p = folder();
        for (String s : parts) p = p.resolve(s);
        p = p.normalize();
        return p.startsWith(folder()) && !p.equals(folder()) ? p : null;
    }

    private static void answer(HttpExchange ex, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static void store(Path f, byte[] data) throws IOException {
        java.nio.file.Files.createDirectories(f.getParent());
        java.nio.file.Files.write(f, data);
    }

    /**
     * The signature: the file's bytes as the body, the query tokenpost, db, cadena (the document
     * kind), id (the document); stored as <cadena>/<id>/<the file name of the request>.
     */
    static void signature(HttpExchange ex) throws IOException {
        Map<String, String> q = AppServer.form(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String name = filename(ex.getRequestHeaders().getFirst("Content-Disposition"));
        Path f = inside(AppServer.b64OrEmpty(q.get("cadena")), AppServer.b64OrEmpty(q.get("id")), name);
        if (!allowed(ex, q.get("tokenpost")) || body.length == 0 || f == null) {
            answer(ex, "fail");
            return;
        }
        store(f, body);
        answer(ex, "success");
    }

    /** A photo: multipart fields tokenpost, carpeta, nombrefichero... and the file; stored as <carpeta>/<nombrefichero>. */
    static void photo(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        if (b >= 0) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + type.substring(b + 9))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || !part.endsWith("\r\n")) continue;
                String headers = part.substring(0, end), value = part.substring(end + 4, part.length() - 2);
                String name = attribute(headers, "name");
                if (attribute(headers, "filename") != null) file = value.getBytes(StandardCharsets.ISO_8859_1);
                else if (name != null) fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        Path f = inside(AppServer.b64OrEmpty(fields.get("carpeta")), AppServer.b64OrEmpty(fields.get("nombrefichero")));
        if (!allowed(ex, fields.get("tokenpost")) || file == null || file.length == 0 || f == null) {
            answer(ex, "Error al subir el fichero");
            return;
        }
        store(f, file);
        answer(ex, "success");
    }

    /**
     * The attachments of a record (slidershow): form fields tokenpost and d (the record, as "U" and
     * the article's id); the answer is Base64 of the JSON list of the URLs of the files in
     * documentos/<d>/ ("fail" for a wrong token).
     */
    static void attachments(HttpExchange ex) throws IOException {
        Map<String, String> f = AppServer.form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Path dir = inside("documentos", AppServer.b64OrEmpty(f.get("d")));
        if (!allowed(ex, f.get("tokenpost")) || dir == null) {
            answer(ex, "fail");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        if (java.nio.file.Files.isDirectory(dir)) {
            try (java.util.stream.Stream<Path> files = java.nio.file.Files.list(dir)) {
                for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                    if (json.length() > 1) json.append(',');
                    json.append(Json.write("https://" + ex.getRequestHeaders().getFirst("Host") + "/uploads/"
                            + folder().relativize(p).toString().replace('\\', '/')));
                }
            }
        }
        answer(ex, Base64.getEncoder().encodeToString(json.append(']').toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** A file of the uploads folder, by its path under /uploads/. */
    static void get(HttpExchange ex) throws IOException {
        String name = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/uploads/".length()), StandardCharsets.UTF_8);
        Path f = inside(name);
        if (name.startsWith("privado/") && !AppServer.basic(ex)) {
            ex.sendResponseHeaders(401, -1);
            ex.close();
            return;
        }
        if (f == null || !java.nio.file.Files.isRegularFile(f)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] data = java.nio.file.Files.readAllBytes(f);
        String type = java.nio.file.Files.probeContentType(f);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String filename(String disposition) {
        String name = disposition == null ? null : attribute(disposition, "filename");
        return name == null ? "upload" : Paths.get(name).getFileName().toString();
    }

    /** name="value" in a Content-Disposition header. */
    private static String attribute(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }
}
