package devices.esp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ESP32 soft-AP device end (a device, not a library): its small HTTP server on
 * 127.0.0.1 with the paths the app calls. POST /upfile takes a multipart file and keeps it as
 * /data/upfile/&lt;file name&gt;; GET /getfile?filename=&lt;path&gt; sends a kept file back.
 */
public class EspSoftApDevice {

    public static final String UPLOAD_DIR = "/data/upfile/";

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    public EspSoftApDevice(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/upfile", this::upload);
        server.createContext("/getfile", this::download);
    }

    public static void main(String[] args) throws IOException {
        EspSoftApDevice device = new EspSoftApDevice(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
        device.start();
        System.out.println("ESP soft-AP stand-in on http://127.0.0.1:" + device.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The kept file at this path, or null. */
    public byte[] getFile(String path) {
        return files.get(path);
    }

    private void upload(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if ("HEAD".equals(method) || "GET".equals(method)) {
            reply(exchange, 200, new byte[0]);
            return;
        }
        if (!"POST".equals(method)) {
            reply(exchange, 405, "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        String boundary = contentType == null ? null : param(contentType, "boundary");
        if (boundary == null) {
            reply(exchange, 400, "multipart body expected".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int partStart = indexOf(body, delimiter, 0);
        while (partStart >= 0) {
            int headersStart = partStart + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String fileName = param(headers, "filename");
            if (fileName != null) {
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                files.put(UPLOAD_DIR + fileName, data);
                reply(exchange, 200, ("success " + UPLOAD_DIR + fileName + " " + data.length)
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            partStart = next;
        }
        reply(exchange, 400, "no file in request".getBytes(StandardCharsets.UTF_8));
    }

    private void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String path = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("filename=")) {
                    path = URLDecoder.decode(pair.substring("filename=".length()), "UTF-8");
                }
            }
        }
        byte[] data = path == null ? null : files.get(path);
        if (data == null) {
            reply(exchange, 404, ("no file " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            reply(exchange, 200, data);
        }
    }

    private static String param(String header, String name) {
        for (String item : header.split(";")) {
            String t = item.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1).trim();
                int eol = v.indexOf('\r');
                if (eol >= 0) {
                    v = v.substring(0, eol);
                }
                return v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }
}
