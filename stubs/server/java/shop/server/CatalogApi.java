// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shop.server.Store.i;
import static shop.server.Store.s;

/** Catalogue reads: goods/*, home/*. */
public class CatalogApi {

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.route("/api/goods/getcat", r -> getcat(st, r));
        server.route("/api/goods/lists", r -> lists(st, r));
        server.route("/api/goods/search", r -> search(st, r));
        server.route("/api/goods/brand", r -> brand(st, r));
        server.route("/api/goods/nation", r -> nation(st, r));
        server.route("/api/goods/kill", r -> kill(st, r));
        for (final String slot : new String[]{"4", "5", "6"}) {
            server.route("/api/goods/ad/" + slot, r -> ad(st, r, slot));
        }
        server.route("/api/goods/luck", r -> luck(st, r));
        server.route("/api/goods/rate", r -> rate(st, r));
        server.route("/api/goods/square", r -> square(st, r));
        server.route("/api/home/banner", r -> banner(st, r));
        server.route("/api/home/contactUs", r -> Api.ok(st.db.getAsJsonObject("site")));
    }

    /** A goods row as goods/lists and store/goods send it (13 fields, ids as strings, times as Unix seconds). */
    public static JsonObject goodsRow(JsonObject g, Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("typeid", s(g, "typeid"));
        o.addProperty("name", s(g, "name"));
        o.addProperty("price", s(g, "price"));
        o.addProperty("team_price", s(g, "team_price"));
        o.addProperty("discount_price", s(g, "discount_price"));
        o.addProperty("thumb", r.img("goods" + s(g, "id")));
        o.addProperty("team_num", s(g, "team_num"));
        o.addProperty("team_people_num", s(g, "sales"));
        o.addProperty("luck_num", String.valueOf(i(g, "luck_num")));
        o.addProperty("start_time", String.valueOf(i(g, "start")));
        o.addProperty("end_time", String.valueOf(i(g, "end")));
        o.addProperty("run_time", Store.now());
        return o;
    }

    private static JsonObject getcat(Store st, Request r) {
        JsonArray data = new JsonArray();
        for (JsonObject top : st.where("categories", "parentid", 0)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(top, "id"));
            o.addProperty("catname", s(top, "catname"));
            JsonArray sub = new JsonArray();
            for (JsonObject c : st.where("categories", "parentid", i(top, "id"))) {
                JsonObject so = new JsonObject();
                so.addProperty("id", s(c, "id"));
                so.addProperty("catname", s(c, "catname"));
                so.addProperty("thumb", r.img("cat" + s(c, "id")));
                so.addProperty("parentid", s(c, "parentid"));
                sub.add(so);
            }
            o.add("sub", sub);
            data.add(o);
        }
        return Api.ok(data);
    }

    /**
     * Goods filtered by id (a category with its sub-categories; 0 or none = all), bid (brand), nid
     * (nation), typeid and best=1, ordered by order=sales|new (sort DESC by default, or ASC) or
     * order=lottery (running, then coming, then ended; each by end time); paged with page, else the
     * first size rows. Past the end: {list_type, list:[]}.
     */
    private static JsonObject lists(Store st, Request r) {
        int cat = r.num("id", 0);
        Set<Integer> cats = new HashSet<>();
        cats.add(cat);
        for (JsonObject c : st.where("categories", "parentid", cat)) {
            cats.add(i(c, "id"));
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : st.rows("goods")) {
            if ((cat == 0 || cats.contains(i(g, "cat")))
                    && matches(r, "bid", g, "brand") && matches(r, "nid", g, "nation")
                    && matches(r, "typeid", g, "typeid") && matches(r, "best", g, "best")) {
                goods.add(g);
            }
        }
        String order = r.param("order");
        if ("sales".equals(order) || "new".equals(order)) {
            final String key = "sales".equals(order) ? "sales" : "created";
            Comparator<JsonObject> by = Comparator.comparingInt(g -> i(g, key));
            goods.sort("ASC".equalsIgnoreCase(r.param("sort")) ? by : by.reversed());
        } else if ("lottery".equals(order)) {
            final int now = Store.now();
            goods.sort(Comparator.<JsonObject>comparingInt(g -> i(g, "end") < now ? 2 : i(g, "start") > now ? 1 : 0)
                    .thenComparingInt(g -> i(g, "end")));
        }
        List<JsonObject> rows = r.param("page") != null ? Api.page(goods, r.page())
                : goods.subList(0, Math.min(goods.size(), Math.max(0, r.num("size", Api.PAGE_SIZE))));
        JsonObject data = new JsonObject();
        data.addProperty("list_type", 0);
        JsonArray list = new JsonArray();
        for (JsonObject g : rows) {
            list.add(goodsRow(g, r));
        }
        data.add("list", list);
        return Api.ok(data);
    }

    /** Goods whose name holds the keyword, best sellers first, paged with page; past the end list []. */
    private static JsonObject search(Store st, Request r) {
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : st.rows("goods")) {
            if (!keyword.isEmpty() && s(g, "name").contains(keyword)) {
                goods.add(g);
            }
        }
        goods.sort(Comparator.comparingInt(g -> -i(g, "sales")));
        JsonObject data = new JsonObject();
        data.addProperty("list_type", 0);
        JsonArray list = new JsonArray();
        for (JsonObject g : Api.page(goods, r.page())) {
            list.add(goodsRow(g, r));
        }
        data.add("list", list);
        return Api.ok(data);
    }

    /** True when the filter parameter is absent (or not a number) or equals the goods field. */
    private static boolean matches(Request r, String param, JsonObject g, String key) {
        int value = r.num(param, -1);
        return value == -1 || i(g, key) == value;
    }

    private static JsonObject brand(Store st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        int now = Store.now();
        for (JsonObject b : st.rows("brands")) {
            int left = Math.max(0, i(b, "end") - now);
            JsonObject o = new JsonObject();
            o.addProperty("id", s(b, "id"));
            o.addProperty("catname", s(b, "catname"));
            o.addProperty("thumb", r.img("brand" + s(b, "id")));
            o.addProperty("end_day", left / 86400);
            o.addProperty("sale", s(b, "sale"));
            o.addProperty("end_time", left);
            rows.add(o);
        }
        return Api.ok(Api.list(rows));
    }

    private static JsonObject nation(Store st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : st.rows("nations")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(n, "id"));
            o.addProperty("catname", s(n, "catname"));
            o.addProperty("thumb", r.img("nation" + s(n, "id")));
            rows.add(o);
        }
        return Api.ok(Api.array(rows));
    }

    /**
     * Flash sales (typeid 3 and 4): time=now those started, running ones first (each by end),
     * time=well those to come (by start). Past the end: data null.
     */
    private static JsonObject kill(Store st, Request r) {
        final int now = Store.now();
        boolean coming = "well".equals(r.param("time"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : st.rows("goods")) {
            int type = i(g, "typeid");
            if ((type == 3 || type == 4)
                    && (coming ? i(g, "start") > now : i(g, "start") <= now)) {
                goods.add(g);
            }
        }
        final String key = coming ? "start" : "end";
        goods.sort(Comparator.<JsonObject>comparingInt(g -> i(g, "end") <= now ? 1 : 0).thenComparingInt(g -> i(g, key)));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Api.page(goods, r.page())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(g, "id"));
            o.addProperty("name", s(g, "name"));
            o.addProperty("thumb", r.img("goods" + s(g, "id")));
            o.addProperty("team_price", s(g, "team_price"));
            o.addProperty("price", s(g, "price"));
            o.addProperty("start_time", s(g, "start"));
            o.addProperty("end_time", s(g, "end"));
            o.addProperty("run_time", now);
            o.addProperty("scale", i(g, "scale"));
            rows.add(o);
        }
        return Api.listOrNull(rows);
    }

    private static JsonObject ad(Store st, Request r, String slot) {
        for (JsonObject ad : st.rows("ads")) {
            if (s(ad, "slot").equals(slot)) {
                return Api.ok(new JsonPrimitive(r.img("ad" + slot)));
            }
        }
        return Api.ok(null);
    }

    /** Winners of a trial/lottery goods: the goods on every page, list [] past the end. */
    private static JsonObject luck(Store st, Request r) {
        JsonObject g = st.byId("goods", r.num("id", 0));
        if (g == null) {
            return Api.fail("商品不存在");
        }
        JsonObject goods = new JsonObject();
        goods.addProperty("img_cover", r.img("goods" + s(g, "id")));
        goods.addProperty("name", s(g, "name"));
        goods.addProperty("team_price", s(g, "team_price"));
        goods.addProperty("price", s(g, "price"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject win : Api.page(st.where("lucks", "goods", i(g, "id")), r.page())) {
            JsonObject m = st.member(i(win, "mid"));
            String mobile = s(m, "mobile");
            JsonObject o = new JsonObject();
            o.addProperty("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
            o.addProperty("order_sn", s(win, "order_sn"));
            o.addProperty("username", s(m, "nickname"));
            o.addProperty("avatar", r.img("avatar" + s(m, "mid")));
            rows.add(o);
        }
        JsonObject data = Api.list(rows);
        data.add("goods", goods);
        return Api.ok(data);
    }

    /** Ratings of a goods, newest first; past the end data null. */
    private static JsonObject rate(Store st, Request r) {
        List<JsonObject> rates = st.where("rates", "goods", r.num("id", 0));
        rates.sort(Comparator.comparingInt(x -> -i(x, "created")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rate : Api.page(rates, r.page())) {
            JsonObject m = st.member(i(rate, "mid"));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", s(m, "nickname"));
            o.addProperty("avatar", r.img("avatar" + s(m, "mid")));
            o.addProperty("c_time", Api.date(i(rate, "created"), "yyyy-MM-dd HH:mm"));
            o.addProperty("content", s(rate, "content"));
            o.addProperty("star", s(rate, "star"));
            o.addProperty("goods_spec", s(rate, "spec"));
            rows.add(o);
        }
        return Api.listOrNull(rows);
    }

    /** Open groups shared to the square, the closest deadline first; past the end list []. */
    private static JsonObject square(Store st, Request r) {
        final int now = Store.now();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject grp : st.where("groups", "square", 1)) {
            if (i(grp, "status") == 1 && i(grp, "end") > now) {
                groups.add(grp);
            }
        }
        groups.sort(Comparator.comparingInt(grp -> i(grp, "end")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject grp : Api.page(groups, r.page())) {
            JsonObject g = st.byId("goods", i(grp, "goods"));
            JsonObject leader = st.member(i(grp, "leader"));
            JsonObject o = new JsonObject();
            o.addProperty("common_id", s(grp, "id"));
            o.addProperty("extension_id", s(g, "id"));
            o.addProperty("name", s(g, "name"));
            o.addProperty("thumb", r.img("goods" + s(g, "id")));
            o.addProperty("team_price", s(g, "team_price"));
            o.addProperty("price", s(g, "price"));
            o.addProperty("team_num", s(grp, "team_num"));
            o.addProperty("need_num", String.valueOf(i(grp, "team_num") - i(grp, "joined")));
            o.addProperty("nickname", s(leader, "nickname"));
            o.addProperty("avatar", r.img("avatar" + s(leader, "mid")));
            o.addProperty("end_time", s(grp, "end"));
            o.addProperty("run_time", now);
            rows.add(o);
        }
        return Api.ok(Api.list(rows));
    }

    private static JsonObject banner(Store st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : st.rows("banners")) {
            JsonObject o = new JsonObject();
            o.addProperty("thumb", r.img("banner" + s(b, "id")));
            o.addProperty("link", s(b, "link"));
            rows.add(o);
        }
        return Api.ok(Api.array(rows));
    }
}
