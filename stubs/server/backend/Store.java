// Stand-in for the app's backend server: the in-memory state (tables of JSON records seeded from
// /backend/seed.json), sessions, SMS codes, uploaded files, and small shared helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Keeps the backend's whole state in memory: the constructor reads /backend/seed.json from the
 * class path, replaces each TODAY or TODAY±n marker with that day's date, turns every top-level
 * JSON array into a table of rows, stores seeded passwords as MD5 hashes, registers seeded tokens
 * as sessions, and builds a checked PNG for each seeded image and a small byte package for each
 * version as served files. Lookups compare values as strings ignoring case, and a new row without
 * an Id gets the table's highest Id plus one. Sessions, six-digit SMS codes valid for ten minutes
 * (printed to standard output and copied into backend.sms.* system properties, which the
 * constructor clears first) and uploaded files live only in maps on this object.
 */
final class Store {
    static final String IMG = "http://203.0.113.10:8055/uploadimg/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    final JsonObject seed;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {code, expiry millis}
    private final Map<String, byte[]> files = new HashMap<>();
    private int fileSeq = 0;

    Store() {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            text = new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Seed times are written relative to the start day: "TODAY 08:00:00", "TODAY-3 10:00:00".
        Matcher m = Pattern.compile("TODAY([+-]\\d+)?").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
            m.appendReplacement(sb, LocalDate.now().plusDays(days).toString());
        }
        m.appendTail(sb);
        seed = JsonParser.parseString(sb.toString()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("backend.sms.")).forEach(System::clearProperty);
        for (JsonObject u : t("users")) {
            if (u.has("Password")) u.addProperty("Pwd", md5(u.remove("Password").getAsString()));
            if (u.has("Token")) tokens.put(u.remove("Token").getAsString(), i(u, "Id"));
        }
        for (Map.Entry<String, JsonElement> img : seed.getAsJsonObject("images").entrySet()) {
            files.put(img.getKey(), png(Integer.parseInt(img.getValue().getAsString().substring(1), 16)));
        }
        // each announced version's package, so its DownloadUrl can be fetched
        for (Map.Entry<String, JsonElement> v : seed.getAsJsonObject("versions").entrySet()) {
            JsonObject ver = v.getValue().getAsJsonObject();
            files.put(s(ver, "File"), ("package " + v.getKey() + " " + s(ver, "Version")).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (created empty on first use). */
    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : t(table)) {
            if (String.valueOf(value).equalsIgnoreCase(s(o, key))) return o;
        }
        return null;
    }

    JsonObject byId(String table, Object id) {
        return find(table, "Id", id);
    }

    int nextId(String table) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, i(o, "Id"));
        return max + 1;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("Id")) row.addProperty("Id", nextId(table));
        t(table).add(row);
        return row;
    }

    /** A device by its product code or its terminal number (the app uses both as "code"). */
    JsonObject device(String code) {
        JsonObject d = find("devices", "Code", code);
        return d != null ? d : find("devices", "DeviceNo", code);
    }

    String regionName(String code) {
        JsonObject r = find("regions", "RegionCode", code);
        return r == null ? null : s(r, "RegionName");
    }

    // ---------------------------------------------------------------- sessions and SMS

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, i(user, "Id"));
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    /** Makes a fresh code for the phone and "sends" it: the server's log stands for the SMS gateway. */
    String sendSms(String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000L)});
        // Also kept JVM-wide, so a test reads it even when its classes come from another class loader.
        System.setProperty("backend.sms." + phone, code);
        System.out.println("[sms] to " + phone + " (" + purpose + "): 验证码 " + code + " 10分钟内有效");
        return code;
    }

    /** Whether the code is the phone's live code; a used code is spent when consume is set. */
    boolean checkSms(String phone, String code, boolean consume) {
        String[] c = sms.get(phone);
        boolean ok = c != null && c[0].equals(code) && Long.parseLong(c[1]) > System.currentTimeMillis();
        if (ok && consume) sms.remove(phone);
        return ok;
    }


    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file and returns the name it is served under (…:8055/uploadimg/<name>). */
    String saveFile(String originalName, byte[] bytes) {
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        String ext = dot < 0 ? "" : originalName.substring(dot).toLowerCase(Locale.ROOT);
        String name = "up" + LocalDate.now().toString().replace("-", "") + "_" + (++fileSeq) + ext;
        files.put(name, bytes);
        return name;
    }

    void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    byte[] fileBytes(String name) {
        return files.get(name);
    }

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    static boolean isVideo(String name) {
        return name.toLowerCase(Locale.ROOT).matches(".*\\.(mp4|3gp|avi|mov|mkv)$");
    }

    /**
     * An H5 page as a minimal HTML document: the seed's page texts, or a product's detail page
     * (…/product/base/detail.html?id=<news Id>) made from the new-product record.
     */
    String page(String path, String query) {
        JsonObject page;
        if (path.endsWith("/product/base/detail.html")) {
            JsonObject n = byId("news", query == null ? null : query.replaceAll(".*\\bid=(\\d+).*", "$1"));
            if (n == null) return null;
            JsonArray body = new JsonArray();
            body.add(s(n, "Summary"));
            body.add(String.format(Locale.ROOT, "建议售价 %.0f - %.0f 元", d(n, "SuggestLowestPrice"), d(n, "SuggestHighestPrice")));
            page = o("Title", s(n, "Title"), "Body", body);
        } else {
            JsonElement p = seed.getAsJsonObject("pages").get(path);
            if (p == null) return null;
            page = p.getAsJsonObject();
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(s(page, "Title")).append("</title></head><body><h3>").append(s(page, "Title")).append("</h3>");
        for (JsonElement para : page.getAsJsonArray("Body")) html.append("<p>").append(para.getAsString()).append("</p>");
        return html.append("</body></html>").toString();
    }

    /** A small checked PNG in the given colour (written by hand, so no desktop toolkit is needed). */
    private static byte[] png(int rgb) {
        int w = 96, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int c = (x / 8 + y / 8) % 2 == 0 ? rgb : (rgb & 0xfefefe) >> 1 | 0x808080;
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream dos = new DeflaterOutputStream(z)) {
            raw.writeTo(dos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ---------------------------------------------------------------- small helpers

    static String imgUrl(String name) {
        return name == null || name.isEmpty() ? null : name.startsWith("http") ? name : IMG + name;
    }

    /** A JSON object from key/value pairs; null values are left out (as Gson does). */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v == null) continue;
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : BackendServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonObject status(boolean ok) {
        return o("Status", ok);
    }

    /** Rows by CreateDate, newest first; rows of the same second, the one added later first. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "CreateDate")).reversed());
        return out;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(TIME);
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]"; null for anything else. */
    static LocalDateTime time(String text) {
        if (text == null) return null;
        String t = text.trim().replace('T', ' ').replace('/', '-');
        try {
            if (t.length() == 10) return LocalDate.parse(t).atStartOfDay();
            if (t.length() == 16) t = t + ":00";
            return LocalDateTime.parse(t, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The time in the app's "yyyy-MM-dd HH:mm:ss" form; a bare date gets 00:00:00. */
    static String full(String text) {
        LocalDateTime t = time(text);
        return t == null ? text : t.format(TIME);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // WGS-84 -> GCJ-02 (AMap) -> BD-09 (Baidu), the usual published approximations.
    static double[] gcj(double lat, double lng) {
        double a = 6378245.0, ee = 0.00669342162296594323;
        double x = lng - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sq) * Math.PI);
        dLng = (dLng * 180.0) / (a / sq * Math.cos(rad) * Math.PI);
        return new double[]{round6(lat + dLat), round6(lng + dLng)};
    }

    static double[] bd(double lat, double lng) {
        double xp = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xp);
        double th = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xp);
        return new double[]{round6(z * Math.sin(th) + 0.006), round6(z * Math.cos(th) + 0.0065)};
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0088 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double round6(double v) {
        return Math.round(v * 1e6) / 1e6;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
