// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shop.server.Store.i;
import static shop.server.Store.s;

/** A store's page: store/*; and the goods detail with its favourite button (goods/detail, member/favAdd). */
public class StoreApi {
    /** The group-buy process the detail opens (rule_content). */
    static final String FLOW = "<h3>拼团流程</h3><p>1. 选择商品，支付开团或参加好友的团</p>"
            + "<p>2. 邀请好友参团，人满即成团</p><p>3. 成团后商家发货；到期人数不足自动退款</p>";

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.route("/api/store/index", r -> index(st, r));
        server.memberRoute("/api/store/guanzhu", (r, m) -> follow(st, r, m));
        server.memberRoute("/api/store/coupon_get", (r, m) -> couponGet(st, r, m));
        server.route("/api/store/goods", r -> goods(st, r));
        server.route("/api/store/info", r -> info(st, r));
        server.route("/api/goods/detail", r -> detail(st, r));
        server.memberRoute("/api/member/favAdd", (r, m) -> favAdd(st, r, m));
    }

    /**
     * Store header and its coupons still valid. The app sends no login headers here; when they come
     * and match, is_fav and is_has are the member's, else false and "0".
     */
    private static JsonObject index(Store st, Request r) {
        JsonObject store = st.byId("stores", r.num("bid", 0));
        if (store == null) {
            return Api.fail("店铺不存在");
        }
        JsonObject m = st.member(r);
        int sid = i(store, "id");
        JsonObject business = new JsonObject();
        business.addProperty("name", s(store, "name"));
        business.addProperty("sell_total", s(store, "sell_total"));
        business.addProperty("logo", r.img("store" + sid));
        JsonArray coupons = new JsonArray();
        for (JsonObject c : st.where("coupons", "sid", sid)) {
            if (i(c, "end") == 0 || i(c, "end") > Store.now()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(c, "id"));
                o.addProperty("is_has", m != null && claim(st, m, i(c, "id")) != null ? "1" : "0");
                o.addProperty("amount", s(c, "amount"));
                o.addProperty("need_amount", s(c, "need_amount"));
                o.addProperty("end_time", String.valueOf(i(c, "end")));
                coupons.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("business", business);
        data.addProperty("goods_total", String.valueOf(st.where("goods", "sid", sid).size()));
        data.addProperty("is_fav", m != null && followed(st, m, sid) != null);
        data.add("coupon", coupons);
        return Api.ok(data);
    }

    /** The member's follow of a store (a store_favs row), or null. */
    static JsonObject followed(Store st, JsonObject m, int sid) {
        for (JsonObject f : st.where("store_favs", "mid", i(m, "mid"))) {
            if (i(f, "sid") == sid) {
                return f;
            }
        }
        return null;
    }

    /** The member's claim of a store coupon (a member_coupons row), or null. */
    static JsonObject claim(Store st, JsonObject m, int couponId) {
        for (JsonObject mc : st.where("member_coupons", "mid", i(m, "mid"))) {
            if (i(mc, "cid") == couponId) {
                return mc;
            }
        }
        return null;
    }

    /** Toggles the follow: "关注成功" when now followed, "取消成功" when no longer. */
    private static JsonObject follow(Store st, Request r, JsonObject m) {
        int sid = r.num("bid", 0);
        if (st.byId("stores", sid) == null) {
            return Api.fail("店铺不存在");
        }
        JsonObject f = followed(st, m, sid);
        if (f != null) {
            st.remove("store_favs", f);
            return Api.done("取消成功");
        }
        f = new JsonObject();
        f.addProperty("mid", i(m, "mid"));
        f.addProperty("sid", sid);
        f.addProperty("created", Store.now());
        st.add("store_favs", "id", f);
        return Api.done("关注成功");
    }

    /** Claims a store coupon once ("领取成功"); a second claim is refused. */
    private static JsonObject couponGet(Store st, Request r, JsonObject m) {
        JsonObject c = st.byId("coupons", r.num("id", 0));
        if (c == null) {
            return Api.fail("优惠券不存在");
        }
        if (i(c, "end") != 0 && i(c, "end") < Store.now()) {
            return Api.fail("优惠券已过期");
        }
        if (claim(st, m, i(c, "id")) != null) {
            return Api.fail("您已经领取过该优惠券");
        }
        JsonObject mc = new JsonObject();
        mc.addProperty("mid", i(m, "mid"));
        mc.addProperty("cid", i(c, "id"));
        mc.addProperty("used", 0);
        st.add("member_coupons", "id", mc);
        return Api.done("领取成功");
    }

    /** The store's goods, paged; past the end data null. */
    private static JsonObject goods(Store st, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : Api.page(st.where("goods", "sid", r.num("bid", 0)), r.page())) {
            rows.add(CatalogApi.goodsRow(g, r));
        }
        return Api.listOrNull(rows);
    }

    /** The store's details page. */
    private static JsonObject info(Store st, Request r) {
        JsonObject store = st.byId("stores", r.num("bid", 0));
        if (store == null) {
            return Api.fail("店铺不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", s(store, "name"));
        data.addProperty("logo", r.img("store" + s(store, "id")));
        data.addProperty("intro", s(store, "intro"));
        data.addProperty("goods_total", String.valueOf(st.where("goods", "sid", i(store, "id")).size()));
        data.addProperty("sell_total", s(store, "sell_total"));
        data.addProperty("address", s(store, "address"));
        data.addProperty("tel", s(store, "tel"));
        data.addProperty("c_time", Api.date(i(store, "created"), "yyyy-MM-dd"));
        return Api.ok(data);
    }

    /**
     * One goods as its detail page shows it: the goods row plus images, description, rules, services,
     * commission, ladder (typeid 10), its open groups and rating count. With matching login headers
     * is_fav is the member's favourite and is_can false for a 新人专享 goods (typeid 2) once the member
     * has ordered; without them both are as for a new visitor.
     */
    private static JsonObject detail(Store st, Request r) {
        JsonObject g = st.byId("goods", r.num("id", 0));
        if (g == null) {
            return Api.fail("商品不存在");
        }
        JsonObject m = st.member(r);
        int id = i(g, "id");
        int type = i(g, "typeid");
        JsonObject o = CatalogApi.goodsRow(g, r);
        o.addProperty("scale", i(g, "scale"));
        o.addProperty("sid", s(g, "sid"));
        JsonArray imgs = new JsonArray();
        for (String n : new String[]{"", "_2", "_3"}) {
            imgs.add(r.img("goods" + id + n));
        }
        o.add("imgs", imgs);
        o.addProperty("content", "<p>" + s(g, "name") + "</p><img src=\"" + r.img("goods" + id + "_detail") + "\"/>");
        o.addProperty("recommend_reason", s(g, "reason"));
        String[] rule = RULES.length > type ? RULES[type] : RULES[1];
        o.addProperty("rule_type", rule[0]);
        o.addProperty("rule", rule[1]);
        o.addProperty("rule_content", FLOW);
        JsonArray service = new JsonArray();
        for (String sv : new String[]{"正品保证", "全场包邮", "7天退换"}) {
            service.add(sv);
        }
        o.add("service", service);
        o.addProperty("commission", g.has("commission") ? s(g, "commission") : "0");
        o.addProperty("deposit", s(g, "deposit"));
        o.addProperty("ladder_num", String.valueOf(i(g, "ladder_num")));
        o.add("ladder", g.has("ladder") ? g.get("ladder") : new JsonArray());
        JsonArray team = new JsonArray();
        for (JsonObject grp : st.where("groups", "goods", id)) {
            if (i(grp, "status") == 1 && i(grp, "end") > Store.now() && i(grp, "joined") < i(grp, "team_num")) {
                JsonObject leader = st.member(i(grp, "leader"));
                JsonObject t = new JsonObject();
                t.addProperty("common_id", s(grp, "id"));
                t.addProperty("nickname", s(leader, "nickname"));
                t.addProperty("avatar", r.img("avatar" + s(leader, "mid")));
                t.addProperty("need_num", String.valueOf(i(grp, "team_num") - i(grp, "joined")));
                team.add(t);
            }
        }
        o.add("team", team);
        o.addProperty("rate_num", String.valueOf(st.where("rates", "goods", id).size()));
        o.addProperty("is_fav", m != null && fav(st, m, id) != null);
        o.addProperty("is_can", type != 2 || m == null || OrderApi.orders(st, m).isEmpty());
        return Api.ok(o);
    }

    /** rule_type and rule by typeid (index 0 unused). */
    private static final String[][] RULES = {
            {"", ""},
            {"拼团", "支付开团，邀请好友参团，人满成团发货；人数不足自动退款"},
            {"新人专享", "仅限首次下单的新用户购买，每人限购1件"},
            {"限时秒杀", "活动时间内以秒杀价购买，抢完即止"},
            {"限时秒杀", "活动时间内以秒杀价购买，抢完即止"},
            {"免费试用", "活动结束后抽取试用名额，中奖者免费获得商品"},
            {"抽奖", "支付1元参与抽奖，活动结束后开奖，未中奖自动退款"},
            {"AA团", "团总价由成团的所有人平摊"},
            {"推广团", "分享给好友，好友下单后可得佣金"},
            {"自选团", "自选商品规格后开团，人满成团发货"},
            {"阶梯团", "支付定金参团，参团人数越多价格越低，按结束时达到的阶梯价补尾款"},
    };

    /** The member's favourite of a goods (a favs row), or null. */
    static JsonObject fav(Store st, JsonObject m, int goodsId) {
        for (JsonObject f : st.where("favs", "mid", i(m, "mid"))) {
            if (i(f, "goods") == goodsId) {
                return f;
            }
        }
        return null;
    }

    /**
     * The detail's favourite button: adds the goods to the member's favourites ("收藏成功", then it
     * shows in member/fav), or takes it out when it is one already ("取消收藏").
     */
    private static JsonObject favAdd(Store st, Request r, JsonObject m) {
        JsonObject g = st.byId("goods", r.num("id", 0));
        if (g == null) {
            return Api.fail("商品不存在");
        }
        JsonObject f = fav(st, m, i(g, "id"));
        if (f != null) {
            st.remove("favs", f);
            return Api.done("取消收藏");
        }
        f = new JsonObject();
        f.addProperty("mid", i(m, "mid"));
        f.addProperty("goods", i(g, "id"));
        st.add("favs", "id", f);
        return Api.done("收藏成功");
    }
}
