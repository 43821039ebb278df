// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/** One request as the handlers see it: method, query and form parameters, login headers, base URL. */
public class Request {
    public final String method;
    public final String path;
    /** http://<Host header>, the prefix of the image links in the answers. */
    public final String base;
    /** Headers UID and UPSW (null when absent). */
    public final String uid;
    public final String upsw;
    public final Map<String, String> query;
    public final Map<String, String> form;

    public Request(String method, String path, String rawQuery, String body, String host, String uid, String upsw) {
        this.method = method;
        this.path = path;
        this.base = "http://" + (host == null ? "127.0.0.1" : host);
        this.uid = uid;
        this.upsw = upsw;
        this.query = parse(rawQuery);
        this.form = parse(body);
    }

    /**
     * Parses a raw query or form body. Empty pairs (the client's "?&page=1") are skipped, a raw or
     * encoded "|" stays in the value ("type=2|3").
     */
    static Map<String, String> parse(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A query parameter, else a form parameter, else null. */
    public String param(String name) {
        String value = query.get(name);
        return value != null ? value : form.get(name);
    }

    /** A number parameter; missing or not a number (the client's "id=null") gives def. */
    public int num(String name, int def) {
        String value = param(name);
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The 1-based page number (default 1). */
    public int page() {
        return Math.max(1, num("page", 1));
    }

    /** Absolute link of a placeholder image served by this server. */
    public String img(String name) {
        return base + "/img/" + name + ".png";
    }
}
