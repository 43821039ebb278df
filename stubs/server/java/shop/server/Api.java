// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Envelopes, paging and formats shared by the areas. Success is code 0; code is always sent. */
public class Api {
    public static final int PAGE_SIZE = 10;

    /** {code:0, msg:"成功", data}. */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = answer(0, "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** {code:0, msg} for actions whose msg the app shows. */
    public static JsonObject done(String msg) {
        return answer(0, msg);
    }

    /** {code:1, msg, data:null}. */
    public static JsonObject fail(String msg) {
        JsonObject o = answer(1, msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    /** {code:2, msg, data:null}: no or wrong UID/UPSW headers. */
    public static JsonObject needLogin(Request r) {
        JsonObject o = answer(2, r.uid == null || r.uid.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    public static JsonObject answer(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** The rows of one 1-based page of PAGE_SIZE. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    /** {list:[rows]}. */
    public static JsonObject list(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("list", array(rows));
        return o;
    }

    /** ok({list}) for a page with rows, ok(null) past the end (the "data:null" lists). */
    public static JsonObject listOrNull(List<JsonObject> rows) {
        return ok(rows.isEmpty() ? null : list(rows));
    }

    public static String date(int seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
