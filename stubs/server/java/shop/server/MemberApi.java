// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shop.server.Store.i;
import static shop.server.Store.s;

/** The member's addresses, favourites, followed stores, coupons and groups. */
public class MemberApi {

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.route("/api/member/addressList", r -> addresses(st, r));
        server.route("/api/member/addressDefault", r -> addressDefault(st, r));
        server.route("/api/member/addressDelete", r -> delete(st, r, "addresses", "地址不存在"));
        server.route("/api/member/fav", r -> favs(st, r));
        server.route("/api/member/favDelete", r -> delete(st, r, "favs", "收藏不存在"));
        server.route("/api/member/store_fav", r -> storeFavs(st, r));
        server.route("/api/member/coupon", r -> coupons(st, r));
        server.route("/api/member/team", r -> teams(st, r));
    }

    /** The member's addresses (an array; data null when there are none). */
    private static JsonObject addresses(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : st.where("addresses", "mid", i(m, "mid"))) {
            JsonObject o = new JsonObject();
            for (String key : new String[]{"id", "name", "mobile", "area", "address", "is_default", "city_id"}) {
                o.addProperty(key, s(a, key));
            }
            rows.add(o);
        }
        return Api.ok(rows.isEmpty() ? null : Api.array(rows));
    }

    /** Makes the address the member's only default. */
    private static JsonObject addressDefault(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
        JsonObject chosen = st.byId("addresses", r.num("id", 0));
        if (chosen == null || i(chosen, "mid") != i(m, "mid")) {
            return Api.fail("地址不存在");
        }
        for (JsonObject a : st.where("addresses", "mid", i(m, "mid"))) {
            a.addProperty("is_default", a == chosen ? "1" : "0");
        }
        return Api.done("设置成功");
    }

    /**
     * addressDelete and favDelete: the app sends no login headers here (and mid=1 or the row's mid),
     * so the row is deleted by its id.
     */
    private static JsonObject delete(Store st, Request r, String coll, String missing) {
        JsonObject row = st.byId(coll, r.num("id", 0));
        if (row == null) {
            return Api.fail(missing);
        }
        st.remove(coll, row);
        return Api.done("删除成功");
    }

    /** Goods favourites, newest first; past the end data null. */
    private static JsonObject favs(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
        List<JsonObject> all = st.where("favs", "mid", i(m, "mid"));
        all.sort(Comparator.comparingInt(f -> -i(f, "id")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Api.page(all, r.page())) {
            JsonObject g = st.byId("goods", i(f, "goods"));
            JsonObject o = new JsonObject();
            o.addProperty("id", s(f, "id"));
            o.addProperty("mid", s(f, "mid"));
            o.addProperty("goods_id", s(g, "id"));
            o.addProperty("typeid", s(g, "typeid"));
            o.addProperty("name", s(g, "name"));
            o.addProperty("thumb", r.img("goods" + s(g, "id")));
            o.addProperty("price", s(g, "price"));
            o.addProperty("team_price", s(g, "team_price"));
            o.addProperty("team_num", s(g, "team_num"));
            rows.add(o);
        }
        return Api.listOrNull(rows);
    }

    /** Followed stores, latest follow first; past the end data null. */
    private static JsonObject storeFavs(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
        List<JsonObject> all = st.where("store_favs", "mid", i(m, "mid"));
        all.sort(Comparator.comparingInt(f -> -i(f, "created")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : Api.page(all, r.page())) {
            JsonObject store = st.byId("stores", i(f, "sid"));
            JsonObject o = new JsonObject();
            o.addProperty("sid", s(store, "id"));
            o.addProperty("name", s(store, "name"));
            o.addProperty("logo", r.img("store" + s(store, "id")));
            o.addProperty("goods_total", String.valueOf(st.where("goods", "sid", i(store, "id")).size()));
            o.addProperty("sell_total", s(store, "sell_total"));
            rows.add(o);
        }
        return Api.listOrNull(rows);
    }

    /**
     * Coupons by state, type=1 unused, 2 used, 3 expired (an unused coupon past its end), "2|3"
     * either. An array; past the end data null.
     */
    private static JsonObject coupons(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
        Set<String> types = new HashSet<>();
        for (String t : (r.param("type") == null ? "1" : r.param("type")).split("\\|")) {
            types.add(t.trim());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject mc : st.where("member_coupons", "mid", i(m, "mid"))) {
            JsonObject c = st.byId("coupons", i(mc, "cid"));
            int end = i(c, "end");
            String state = i(mc, "used") != 0 ? "2" : end != 0 && end < Store.now() ? "3" : "1";
            if (types.contains(state)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(mc, "id"));
                o.addProperty("cid", s(c, "id"));
                o.addProperty("sid", s(c, "sid"));
                o.addProperty("store_name", s(st.byId("stores", i(c, "sid")), "name"));
                o.addProperty("amount", s(c, "amount"));
                o.addProperty("need_amount", s(c, "need_amount"));
                o.addProperty("end_time", String.valueOf(end));
                o.addProperty("type", state);
                rows.add(o);
            }
        }
        rows = Api.page(rows, r.page());
        return Api.ok(rows.isEmpty() ? null : Api.array(rows));
    }

    /**
     * The member's group orders, by the group's status (1 open, 10 formed, 2 failed; none = all).
     * id is the order id. Past the end data null.
     */
    private static JsonObject teams(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
        int status = r.num("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : OrderApi.orders(st, m)) {
            JsonObject group = st.byId("groups", i(o, "common"));
            if (group != null && (status == 0 || i(group, "status") == status)) {
                all.add(o);
            }
        }
        for (JsonObject o : Api.page(all, r.page())) {
            JsonObject group = st.byId("groups", i(o, "common"));
            JsonObject g = st.byId("goods", i(group, "goods"));
            JsonObject row = new JsonObject();
            row.addProperty("id", s(o, "id"));
            row.addProperty("order_sn", s(o, "order_sn"));
            row.addProperty("common_id", s(group, "id"));
            row.addProperty("goods_id", s(g, "id"));
            row.addProperty("thumb", r.img("goods" + s(g, "id")));
            row.addProperty("name", s(g, "name"));
            row.addProperty("team_num", s(group, "team_num"));
            row.addProperty("team_price", s(g, "team_price"));
            row.addProperty("price", s(g, "price"));
            row.addProperty("status_common", s(group, "status"));
            row.addProperty("joined_num", s(group, "joined"));
            row.addProperty("need_num", String.valueOf(i(group, "team_num") - i(group, "joined")));
            row.addProperty("end_time", s(group, "end"));
            row.addProperty("run_time", Store.now());
            rows.add(row);
        }
        return Api.listOrNull(rows);
    }
}
