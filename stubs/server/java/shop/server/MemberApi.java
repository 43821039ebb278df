// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shop.server.Store.d;
import static shop.server.Store.i;
import static shop.server.Store.s;

/** The member's addresses, favourites, followed stores, coupons, groups and commission. */
public class MemberApi {

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.memberRoute("/api/member/addressList", (r, m) -> addresses(st, r, m));
        server.memberRoute("/api/member/addressDefault", (r, m) -> addressDefault(st, r, m));
        server.memberRoute("/api/member/addressDelete", (r, m) -> addressDelete(st, r, m));
        server.memberRoute("/api/member/addressAdd", (r, m) -> addressSave(st, r, m, false));
        server.memberRoute("/api/member/addressEdit", (r, m) -> addressSave(st, r, m, true));
        server.memberRoute("/api/member/fav", (r, m) -> favs(st, r, m));
        server.route("/api/member/favDelete", r -> delete(st, r, "favs", "收藏不存在"));
        server.memberRoute("/api/member/store_fav", (r, m) -> storeFavs(st, r, m));
        server.memberRoute("/api/member/coupon", (r, m) -> coupons(st, r, m));
        server.memberRoute("/api/member/team", (r, m) -> teams(st, r, m));
        server.route("/api/member/teamDetail", r -> teamDetail(st, r));
        server.memberRoute("/api/member/teamShare", (r, m) -> teamShare(st, r, m));
        server.memberRoute("/api/member/commission", (r, m) -> money(st, r, m, "commissions"));
        server.memberRoute("/api/member/cashList", (r, m) -> money(st, r, m, "cashes"));
        server.memberRoute("/api/member/cashApply", (r, m) -> cashApply(st, r, m));
    }

    /** The member's addresses (an array; data null when there are none). */
    private static JsonObject addresses(Store st, Request r, JsonObject m) {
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
    private static JsonObject addressDefault(Store st, Request r, JsonObject m) {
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
     * addressAdd (a member's first address becomes the default) and addressEdit (id): name, mobile,
     * area and address are required, city_id is kept as sent.
     */
    private static JsonObject addressSave(Store st, Request r, JsonObject m, boolean edit) {
        JsonObject a = edit ? st.byId("addresses", r.num("id", 0)) : new JsonObject();
        if (a == null || edit && i(a, "mid") != i(m, "mid")) {
            return Api.fail("地址不存在");
        }
        for (String key : new String[]{"name", "mobile", "area", "address"}) {
            if (r.param(key) == null || r.param(key).trim().isEmpty()) {
                return Api.fail("请填写完整的收货信息");
            }
        }
        for (String key : new String[]{"name", "mobile", "area", "city_id", "address"}) {
            a.addProperty(key, r.param(key) == null ? "" : r.param(key).trim());
        }
        if (edit) {
            return Api.done("修改成功");
        }
        a.addProperty("mid", i(m, "mid"));
        a.addProperty("is_default", st.where("addresses", "mid", i(m, "mid")).isEmpty() ? "1" : "0");
        st.add("addresses", "id", a);
        return Api.done("添加成功");
    }

    /**
     * Deletes the member's own address by id (mid must name the member too); when the default goes, the
     * member's first other address takes its place.
     */
    private static JsonObject addressDelete(Store st, Request r, JsonObject m) {
        JsonObject a = st.byId("addresses", r.num("id", 0));
        if (a != null && (i(a, "mid") != i(m, "mid") || r.num("mid", 0) != i(m, "mid"))) {
            return Api.fail("地址不存在");
        }
        JsonObject answer = delete(st, r, "addresses", "地址不存在");
        if (a != null && "1".equals(s(a, "is_default"))) {
            List<JsonObject> left = st.where("addresses", "mid", i(a, "mid"));
            if (!left.isEmpty()) {
                left.get(0).addProperty("is_default", "1");
            }
        }
        return answer;
    }

    /**
     * Deletes the row by its id; favDelete comes without login headers (and with the row's mid), so
     * only the id counts there.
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
    private static JsonObject favs(Store st, Request r, JsonObject m) {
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
    private static JsonObject storeFavs(Store st, Request r, JsonObject m) {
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
    private static JsonObject coupons(Store st, Request r, JsonObject m) {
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
     * The member's group orders, by the group's status (1 open, 10 formed, 2 failed; none = all), in
     * the groups that hold the member. id is the order id. Past the end data null.
     */
    private static JsonObject teams(Store st, Request r, JsonObject m) {
        int status = r.num("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : OrderApi.orders(st, m)) {
            JsonObject group = st.byId("groups", i(o, "common"));
            if (group != null && joined(st, m, i(group, "id")) && (status == 0 || i(group, "status") == status)) {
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

    /** Whether the group holds the member as one of its members (group_members). */
    private static boolean joined(Store st, JsonObject m, int group) {
        for (JsonObject gm : st.where("group_members", "group", group)) {
            if (i(gm, "mid") == i(m, "mid")) {
                return true;
            }
        }
        return false;
    }

    /** The member's order in the group, else null. */
    private static JsonObject orderIn(Store st, JsonObject m, int group) {
        if (m != null && joined(st, m, group)) {
            for (JsonObject o : OrderApi.orders(st, m)) {
                if (i(o, "common") == group) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * One group: goods, state, members (leader first), ladder prices of its goods (阶梯团), the other
     * open groups of the same goods; is_join, team_id and order_sn come from the caller's order in it
     * when the group holds the caller as a member (no login needed).
     */
    private static JsonObject teamDetail(Store st, Request r) {
        final int now = Store.now();
        JsonObject grp = st.byId("groups", r.num("id", 0));
        if (grp == null) {
            return Api.fail("该团不存在");
        }
        JsonObject g = st.byId("goods", i(grp, "goods"));
        JsonObject mine = orderIn(st, st.member(r), i(grp, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("common_id", s(grp, "id"));
        d.addProperty("goods_id", s(g, "id"));
        d.addProperty("name", s(g, "name"));
        d.addProperty("thumb", r.img("goods" + s(g, "id")));
        d.addProperty("price", s(g, "price"));
        d.addProperty("team_price", s(g, "team_price"));
        d.addProperty("team_num", s(grp, "team_num"));
        d.addProperty("joined_num", s(grp, "joined"));
        d.addProperty("need_num", String.valueOf(i(grp, "team_num") - i(grp, "joined")));
        d.addProperty("status", s(grp, "status"));
        d.addProperty("end_time", i(grp, "end"));
        d.addProperty("run_time", now);
        d.addProperty("is_join", mine == null ? "0" : "1");
        d.addProperty("team_id", mine == null ? "" : s(mine, "id"));
        d.addProperty("order_sn", mine == null ? "" : s(mine, "order_sn"));
        JsonArray imgs = new JsonArray();
        imgs.add(r.img("goods" + s(g, "id")));
        imgs.add(r.img("goods" + s(g, "id") + "_2"));
        d.add("imgs", imgs);
        List<JsonObject> members = st.where("group_members", "group", i(grp, "id"));
        members.sort(Comparator.comparingInt(gm -> i(gm, "created")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject gm : members) {
            JsonObject who = st.member(i(gm, "mid"));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", s(who, "nickname"));
            o.addProperty("avatar", AccountApi.photo(who, r));
            o.addProperty("c_time", Api.date(i(gm, "created"), "yyyy-MM-dd HH:mm"));
            rows.add(o);
        }
        d.add("members", Api.array(rows));
        d.add("ladder", g.has("ladder") ? g.get("ladder") : new JsonArray());
        rows = new ArrayList<>();
        for (JsonObject other : st.where("groups", "goods", i(g, "id"))) {
            if (other != grp && i(other, "status") == 1 && i(other, "end") > now) {
                JsonObject leader = st.member(i(other, "leader"));
                JsonObject o = new JsonObject();
                o.addProperty("common_id", s(other, "id"));
                o.addProperty("nickname", s(leader, "nickname"));
                o.addProperty("avatar", AccountApi.photo(leader, r));
                o.addProperty("need_num", String.valueOf(i(other, "team_num") - i(other, "joined")));
                rows.add(o);
            }
        }
        d.add("others", Api.array(rows));
        return Api.ok(d);
    }

    /** Shares the group of the member's order id to the square; only an open group can be shared. */
    private static JsonObject teamShare(Store st, Request r, JsonObject m) {
        JsonObject o = st.byId("orders", r.num("id", 0));
        JsonObject grp = o == null || i(o, "mid") != i(m, "mid") ? null : st.byId("groups", i(o, "common"));
        if (grp == null) {
            return Api.fail("该团不存在");
        }
        if (i(grp, "status") != 1 || i(grp, "end") <= Store.now()) {
            return Api.fail("该团已结束，无法分享");
        }
        grp.addProperty("square", 1);
        return Api.done("分享成功");
    }

    /**
     * commission (earnings) and cashList (withdrawals), newest first: {commission left to withdraw,
     * list}; past the end list [].
     */
    private static JsonObject money(Store st, Request r, JsonObject m, String coll) {
        List<JsonObject> all = st.where(coll, "mid", i(m, "mid"));
        all.sort(Comparator.comparingInt(x -> -i(x, "created")));
        boolean cash = coll.equals("cashes");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : Api.page(all, r.page())) {
            JsonObject o = new JsonObject();
            o.addProperty("title", cash ? "提现到" + s(x, "style") + "（" + s(x, "account") + "）" : s(x, "title"));
            o.addProperty("money", (cash ? "-" : "+") + Api.money(d(x, "money")));
            o.addProperty("c_time", Api.date(i(x, "created"), "yyyy-MM-dd HH:mm"));
            o.addProperty("status", cash ? s(x, "status") : "");
            rows.add(o);
        }
        JsonObject data = Api.list(rows);
        data.addProperty("commission", s(m, "commission"));
        return Api.ok(data);
    }

    /**
     * A withdrawal (style, name, account, money): all required, money above 0 and at most the
     * commission left, which it lowers; recorded as 审核中.
     */
    private static JsonObject cashApply(Store st, Request r, JsonObject m) {
        for (String key : new String[]{"style", "name", "account", "money"}) {
            if (r.param(key) == null || r.param(key).trim().isEmpty()) {
                return Api.fail("请填写完整的提现信息");
            }
        }
        double money;
        try {
            money = Double.parseDouble(r.param("money").trim());
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (!(money >= 0.01)) {
            return Api.fail("请输入正确的提现金额");
        }
        money = Math.round(money * 100) / 100.0;
        double left = d(m, "commission");
        if (money > left + 1e-9) {
            return Api.fail("可提现佣金不足");
        }
        m.addProperty("commission", Api.money(left - money));
        JsonObject cash = new JsonObject();
        cash.addProperty("mid", i(m, "mid"));
        cash.addProperty("style", r.param("style").trim());
        cash.addProperty("name", r.param("name").trim());
        cash.addProperty("account", r.param("account").trim());
        cash.addProperty("money", Api.money(money));
        cash.addProperty("status", "审核中");
        cash.addProperty("created", Store.now());
        st.add("cashes", "id", cash);
        return Api.done("提现申请已提交");
    }
}
