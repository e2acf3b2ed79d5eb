// Stand-in for the app's backend server (the real one can't be had): a small HTTP server on
// loopback that answers the app's /mobileapi/ calls from in-memory state seeded by seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The app reaches this server through the JVM proxy settings (http.proxyHost=127.0.0.1,
 * http.proxyPort=port), so every request arrives here whatever host the app names; dispatch is on
 * the path alone. POST /mobileapi/... gives the JSON envelope the app's HttpUrlProtocol parses;
 * GET /uploadimg/... and /H5/... serve the file host (:8055).
 *
 * <p>Start it alone with {@code java -cp <test classes>:<gson jar> backend.BackendServer <port>}
 * (or -Dhttp.proxyPort=<port>); tests use {@link BackendRule}. The seeded accounts (seed.json)
 * all have the password 123456 and a ready session token: 13800000002 enterprise (role 2),
 * 13800000003 bureau (3), 13800000004 dealer (4), 13800000005 cooperative (5), 13800000006 and
 * 13800000016 machine owners (6), 13800000007 grower (7). SMS codes go to standard output.
 */
public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Computes the data of one endpoint; throws {@link Fail} for a logic error (code 110). */
    interface Handler {
        JsonElement handle(Req r);
    }

    /** A logic error: the reply carries code 110 and this message, and no data, under this HTTP status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(String message) {
            this(message, 200);
        }

        Fail(String message, int status) {
            super(message);
            this.status = status;
        }
    }

    private static volatile BackendServer current;

    private final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    private HttpServer http;
    private ExecutorService pool;

    /** A server with fresh state from /backend/seed.json; call {@link #start(int)} to listen. */
    public BackendServer() {
        store = new Store();
        AccountApi.register(this);
        OrderApi.register(this);
        MachineApi.register(this);
        ContentApi.register(this);
    }

    void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        current = this;
        log("listening on 127.0.0.1:" + http.getAddress().getPort());
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            log("stopped");
        }
        if (current == this) current = null;
    }

    public int port() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The server most recently started through this copy of the class, or null. */
    public static BackendServer current() {
        return current;
    }

    /**
     * The last SMS code a server in this JVM sent to the phone (what the user would read on it).
     * Kept in a system property, so it is the same whichever class loader the caller's copy of this
     * class came from (Robolectric loads test classes in its own).
     */
    public static String lastSmsCode(String phone) {
        return System.getProperty("backend.sms." + phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("http.proxyPort", 8090);
        new BackendServer().start(port);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if ("GET".equalsIgnoreCase(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
            }
            int at = path.toLowerCase(Locale.ROOT).indexOf("/mobileapi/");
            Handler h = at < 0 ? null : routes.get(path.substring(at + 11).toLowerCase(Locale.ROOT));
            if (h == null) {
                log("POST " + path + " -> 404");
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
                return;
            }
            Req r = new Req(store, ex.getRequestHeaders().getFirst("token"), query(ex.getRequestURI().getRawQuery()));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String reply;
            int status = 200;
            synchronized (store) {
                try {
                    if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                        r.parseMultipart(raw, type);
                    } else {
                        r.parseJson(new String(raw, StandardCharsets.UTF_8));
                    }
                    reply = envelope(0, "成功", h.handle(r));
                } catch (Fail f) {
                    reply = envelope(110, f.getMessage(), null);
                    status = f.status;
                }
            }
            log("POST " + path + " " + r.bodyForLog() + " -> " + (status == 200 ? "" : status + " ") + (reply.length() > 300 ? reply.substring(0, 300) + "…" : reply));
            String enc = ex.getRequestHeaders().getFirst("Accept-Encoding");
            send(ex, status, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8),
                    enc != null && enc.toLowerCase(Locale.ROOT).contains("gzip"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
        } finally {
            ex.close();
        }
    }

    /**
     * The envelope HttpUrlProtocol.unpackResponse reads: compact, the data last, and nothing in the
     * description that its comma/colon split or its bracket search could trip on. The unpacker
     * only finds a data body between braces or brackets, so data is always an object or an array
     * ({"Status":true} for a status-only reply, [] for an empty list); a bare string, number or
     * boolean would never reach Swapper, and none of the app's live services asks for one.
     */
    static String envelope(int code, String desc, JsonElement data) {
        String d = desc.replaceAll("[,:{}\\[\\]\"\\\\]", " ");
        return "{\"mStatusCode\":" + code + ",\"mStatusDesc\":\"" + d + "\""
                + (data == null ? "" : ",\"Data\":" + GSON.toJson(data)) + "}";
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body;
        String type;
        synchronized (store) {
            if (path.startsWith("/uploadimg/")) {
                String name = URLDecoder.decode(path.substring(11), "UTF-8");
                body = store.fileBytes(name);
                type = Store.contentType(name);
            } else if (path.startsWith("/H5/") || path.startsWith("/wap/")) {
                String html = store.page(path, ex.getRequestURI().getRawQuery());
                body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = null;
                type = null;
            }
        }
        log("GET " + path + " -> " + (body == null ? 404 : body.length + " bytes"));
        if (body == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), false);
        } else {
            send(ex, 200, type, body, false);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(body);
            }
            body = bos.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail("请求格式错误");
        }
    }
}
