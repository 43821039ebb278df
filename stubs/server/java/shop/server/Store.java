// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The server's state: the collections of shop-seed.json as Gson objects, a fresh copy per server.
 * In the seed, a key ending in "_h" is a time in hours from the server's start; loading turns it
 * into Unix seconds under the key without "_h" (so flash sales, lotteries and groups always run
 * relative to now). Members are keyed by "mid", all other rows by "id".
 */
public class Store {
    public final JsonObject db;
    public final int started = now();
    private final SecureRandom random = new SecureRandom();
    /** mobile -> {code, expiry seconds} of the SMS codes sent. */
    private final Map<String, String[]> smsCodes = new HashMap<>();

    private Store(JsonObject db) {
        this.db = db;
        for (Entry<String, JsonElement> coll : db.entrySet()) {
            if (coll.getValue().isJsonArray()) {
                for (JsonElement row : coll.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        toSeconds(row.getAsJsonObject());
                    }
                }
            }
        }
        // An order keeps the shipping address it was placed with.
        for (JsonObject order : rows("orders")) {
            JsonObject address = byId("addresses", i(order, "aid"));
            for (String key : new String[]{"name", "mobile", "area", "address"}) {
                order.addProperty(key, address == null ? "" : s(address, key));
            }
        }
    }

    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/shop-seed.json")) {
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("shop-seed.json not readable", e);
        }
    }

    private void toSeconds(JsonObject row) {
        for (String key : new ArrayList<>(row.keySet())) {
            if (key.endsWith("_h")) {
                double hours = row.remove(key).getAsDouble();
                row.addProperty(key.substring(0, key.length() - 2), started + (int) Math.round(hours * 3600));
            }
        }
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** A collection (created empty when the seed has none). */
    public JsonArray all(String coll) {
        if (!db.has(coll)) {
            db.add(coll, new JsonArray());
        }
        return db.getAsJsonArray(coll);
    }

    public List<JsonObject> rows(String coll) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all(coll)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The rows whose number field key equals value. */
    public List<JsonObject> where(String coll, String key, int value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(coll)) {
            if (i(row, key) == value) {
                list.add(row);
            }
        }
        return list;
    }

    public JsonObject find(String coll, String key, int value) {
        List<JsonObject> list = where(coll, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    public JsonObject byId(String coll, int id) {
        return find(coll, "id", id);
    }

    public JsonObject member(int mid) {
        return find("members", "mid", mid);
    }

    public JsonObject add(String coll, String key, JsonObject row) {
        int max = 0;
        for (JsonObject r : rows(coll)) {
            max = Math.max(max, i(r, key));
        }
        row.addProperty(key, max + 1);
        all(coll).add(row);
        return row;
    }

    public void remove(String coll, JsonObject row) {
        all(coll).remove(row);
    }

    /** The member whose UID and UPSW headers match, else null. */
    public JsonObject member(Request r) {
        if (r.uid == null || r.upsw == null) {
            return null;
        }
        try {
            JsonObject m = member(Integer.parseInt(r.uid.trim()));
            return m != null && m.has("upsw") && s(m, "upsw").equals(r.upsw) ? m : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The member's UPSW token: made at the first login or registration, then kept. */
    public String token(JsonObject member) {
        if (!member.has("upsw")) {
            member.addProperty("upsw", hex(bytes(16)));
        }
        return s(member, "upsw");
    }

    /** Makes and keeps a 6-digit code for the mobile, valid 10 minutes. */
    public String newSmsCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(now() + 600)});
        return code;
    }

    /** The code last sent to the mobile while still valid, else null. */
    public String smsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null || Integer.parseInt(sent[1]) < now() ? null : sent[0];
    }

    public void dropSmsCode(String mobile) {
        smsCodes.remove(mobile);
    }

    public byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    public static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** A field as text ("" when absent). */
    public static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A number field (0 when absent). */
    public static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    public static double d(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }
}
