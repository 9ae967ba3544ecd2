// Stand-in for the QR image service that starter's DownloadQRImage names literally
// (https://qr.service.example/phpqrcode/showqr.php?codeqr=<Base64 text>; build/hosts points the
// host at 127.0.0.2): an HTTPS server on appserver.qrhost:appserver.qrport (127.0.0.2:443) that
// answers a PNG QR code of the text, drawn with com.google.zxing:core. Started by AppServer.start();
// when another process of this machine already serves that address, that one answers.
package appserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class QrService {
    private static HttpsServer server;

    static synchronized void start() throws Exception {
        if (server != null) return;
        try {
            server = HttpsServer.create(new InetSocketAddress(AppServer.setting("qrhost", "127.0.0.2"),
                    Integer.parseInt(AppServer.setting("qrport", "443"))), 0);
        } catch (BindException e) {
            return;
        }
        server.setHttpsConfigurator(AppServer.tls());
        server.createContext("/phpqrcode/showqr.php", QrService::showqr);
        server.start();
    }

    /** codeqr: the text in Base64; the answer: its QR code as a 200x200 PNG. */
    static void showqr(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String code = AppServer.form(query == null ? "" : query).get("codeqr");
        int status = 200;
        byte[] b;
        try {
            BitMatrix m = new QRCodeWriter().encode(AppServer.b64(code), BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
        } catch (Exception e) {
            status = 400;
            b = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "image/png" : "text/plain");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
