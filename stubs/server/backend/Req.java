// Stand-in for the app's backend server: one incoming request (JSON body or multipart form) with
// the field, paging and session helpers the endpoint handlers share.
package backend;

import backend.BackendServer.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    /** One uploaded file part. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final Store s;
    final String token;
    final Map<String, String> query;
    JsonObject body = new JsonObject();
    final List<Part> files = new ArrayList<>();

    Req(Store s, String token, Map<String, String> query) {
        this.s = s;
        this.token = token;
        this.query = query;
    }

    void parseJson(String text) {
        body = BackendServer.parseObject(text);
    }

    /** Text parts become body fields; parts with a filename (the app names them uploadfile) become files. */
    void parseMultipart(byte[] raw, String contentType) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) throw new Fail("请求格式错误");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + bm.group(1)))) {
            int head = chunk.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = chunk.substring(0, head);
            String content = chunk.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.add(new Part(new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), bytes));
            } else if (name.find()) {
                body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    String bodyForLog() {
        return files.isEmpty() ? body.toString() : body + " +" + files.size() + " file(s)";
    }

    // ---------------------------------------------------------------- fields

    /** The field's text, or null; key lookup ignores case (the app mixes PageSize/pageSize). */
    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : body.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) {
                    e = en.getValue();
                    break;
                }
            }
        }
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    JsonElement raw(String key) {
        for (Map.Entry<String, JsonElement> en : body.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key)) return en.getValue();
        }
        return null;
    }

    /** A required text field; missing or blank gives "<label>不能为空". */
    String need(String key, String label) {
        String v = str(key);
        if (v == null || v.isEmpty()) throw new Fail(label + "不能为空");
        return v;
    }

    int integer(String key, int def) {
        String v = str(key);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数格式错误 " + key);
        }
    }

    double number(String key, double def) {
        String v = str(key);
        if (v == null || v.isEmpty()) return def;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("参数格式错误 " + key);
        }
    }

    /** A required number; missing gives "<label>不能为空". */
    double needNumber(String key, String label) {
        need(key, label);
        return number(key, 0);
    }

    // ---------------------------------------------------------------- session

    /** The user the token header names, or null. */
    JsonObject userOrNull() {
        return s.userByToken(token);
    }

    /** The user the token header names; an unknown token is refused with HTTP 401. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw new Fail("用户不存在 请重新登录", 401);
        return u;
    }

    int uid() {
        return Store.i(user(), "Id");
    }

    // ---------------------------------------------------------------- paging

    /** The page PageIndex (from 1) of PageSize rows, each built by the mapper. */
    <T> JsonArray page(List<T> rows, Function<T, JsonElement> mapper) {
        int index = Math.max(1, integer("PageIndex", 1));
        int size = integer("PageSize", 10);
        if (size <= 0) size = 10;
        JsonArray out = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) out.add(mapper.apply(rows.get(i)));
        return out;
    }

    static JsonArray all(List<JsonObject> rows, Function<JsonObject, JsonElement> mapper) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows) out.add(mapper.apply(o));
        return out;
    }
}
