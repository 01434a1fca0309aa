// Stand-in for the app's server (stubs/server): shared helpers of FleetServer. The stand-in stores and
// selects from its data file, fleet-data.json; it computes nothing a tracking server computes from raw GPS.
// Here: reading a request (JSON, form or multipart), normalising dates, paging and small JSON builders.
package in.daldaza.discovery.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class StubJson {

    /** Key under which a request's multipart file parts are listed (name -> file name). */
    static final String FILES = "__files";

    private StubJson() {
    }

    // ---- requests

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The request's fields as strings: a JSON object, a urlencoded form, or multipart text parts. */
    static JsonObject params(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType.toLowerCase();
        JsonObject q = new JsonObject();
        if (type.startsWith("multipart/")) {
            multipart(contentType, body, q);
            return q;
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (String k : o.keySet()) {
                    JsonElement v = o.get(k);
                    q.addProperty(k, v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException e) {
                q.addProperty("__bad", text);
            }
        } else if (!text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    q.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    /** Text parts become fields; a file part is only noted (its name and file name), its bytes are dropped. */
    private static void multipart(String contentType, byte[] body, JsonObject q) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String s = piece.trim();
            if (s.toLowerCase().startsWith("boundary=")) {
                boundary = s.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        JsonObject files = new JsonObject();
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.addProperty(name, fileName);
            } else {
                q.addProperty(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        q.add(FILES, files);
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** First non-empty value among the given keys (the presenters spell the same field differently). */
    static String p(JsonObject q, String... keys) {
        for (String k : keys) {
            if (q.has(k) && q.get(k).isJsonPrimitive() && !q.get(k).getAsString().trim().isEmpty()) {
                return q.get(k).getAsString().trim();
            }
        }
        return "";
    }

    // ---- dates: the app sends yyyy-MM-dd, unpadded yyyy-M-d, dd-MM-yyyy (fences) and yyyy-MM-dd HH:mm:ss (history)

    /** A date as yyyy-MM-dd, or null when it is none of the shapes the app sends. */
    static String day(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return null;
        }
        String[] p = raw.trim().split("[ T]")[0].split("[-/.]");
        if (p.length != 3) {
            return null;
        }
        try {
            int y;
            int m = Integer.parseInt(p[1]);
            int d;
            if (p[0].length() == 4) {
                y = Integer.parseInt(p[0]);
                d = Integer.parseInt(p[2]);
            } else if (p[2].length() == 4) {
                y = Integer.parseInt(p[2]);
                d = Integer.parseInt(p[0]);
            } else {
                return null;
            }
            return m < 1 || m > 12 || d < 1 || d > 31 ? null : String.format("%04d-%02d-%02d", y, m, d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A moment as yyyy-MM-dd HH:mm:ss (a bare date means the end of that day), or null. */
    static String moment(String raw) {
        String d = day(raw);
        if (d == null) {
            return null;
        }
        String[] parts = raw.trim().split("[ T]+");
        if (parts.length < 2) {
            return d + " 23:59:59";
        }
        String[] t = parts[1].split(":");
        try {
            int h = Integer.parseInt(t[0]);
            int mi = t.length > 1 ? Integer.parseInt(t[1]) : 0;
            int s = t.length > 2 ? Integer.parseInt(t[2].replaceAll("\\..*", "")) : 0;
            return String.format("%s %02d:%02d:%02d", d, h, mi, s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- answers

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = status("1");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(String message) {
        JsonObject o = status("1");
        o.addProperty("message", message);
        o.addProperty("error", "");
        return o;
    }

    /** Status "2" (no data / refused) with an error text; list answers also carry an empty data list. */
    static JsonObject no(String error, boolean list) {
        JsonObject o = status("2");
        o.addProperty("error", error);
        if (list) {
            o.add("data", new JsonArray());
        }
        return o;
    }

    static JsonObject noData() {
        return no("No data found", true);
    }

    /** One page of rows by the request's page (1-based) and limit, with totalPages and currentPage as the models read them. */
    static JsonObject page(JsonArray rows, JsonObject q) {
        int limit = parse(p(q, "limit"), 0);
        if (limit <= 0) {
            limit = Math.max(1, rows.size());
        }
        int page = Math.max(1, parse(p(q, "page"), 1));
        int total = Math.max(1, (rows.size() + limit - 1) / limit);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * limit; i < rows.size() && i < page * limit; i++) {
            slice.add(rows.get(i));
        }
        JsonObject o = slice.size() == 0 ? noData() : ok(slice);
        o.addProperty("totalPages", total);
        o.addProperty("currentPage", String.valueOf(page));
        return o;
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Copies the named fields of {@code from} into {@code to}. */
    static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from != null && from.has(k)) {
                to.add(k, from.get(k).deepCopy());
            }
        }
        return to;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }
}
