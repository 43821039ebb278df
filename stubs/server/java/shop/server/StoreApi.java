// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shop.server.Store.i;
import static shop.server.Store.s;

/** A store's page: store/*. */
public class StoreApi {

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.route("/api/store/index", r -> index(st, r));
        server.route("/api/store/guanzhu", r -> follow(st, r));
        server.route("/api/store/coupon_get", r -> couponGet(st, r));
        server.route("/api/store/goods", r -> goods(st, r));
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
    private static JsonObject follow(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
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
    private static JsonObject couponGet(Store st, Request r) {
        JsonObject m = st.member(r);
        if (m == null) {
            return Api.needLogin(r);
        }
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
}
