// Part of the stand-in for the app's remote shop server (not available here).
package shop.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static shop.server.Store.d;
import static shop.server.Store.i;
import static shop.server.Store.s;

/**
 * The member's orders: checkout (new unpaid orders), lists, detail, cancel (100 -> 111), confirm
 * receipt (102 -> 110, unrated), delete, rate, lottery orders, after-sale, payment parameters and
 * the group of an order. Status ids: 100 unpaid, 101 to ship, 102 shipped, 110 received (is_rate
 * "0"/"1"), 111 cancelled, 112 refund pending, 113 refunded. Nothing here marks an order paid: no
 * payment service answers here.
 * After-sale cases (refunds): one per order, named by the order's id (the app's refund_id);
 * status 0 waiting for the store, 10 agreed, 2 refused; type 1 refund only, 2 return
 * (status_shipping 1 once the member has sent the goods back).
 */
public class OrderApi {

    public static void register(ShopServer server) {
        final Store st = server.store();
        server.memberRoute("/api/member/order", (r, m) -> list(st, r, m, false));
        server.memberRoute("/api/member/order_lottery", (r, m) -> list(st, r, m, true));
        server.memberRoute("/api/member/orderDetail", (r, m) -> detail(st, r, m));
        server.memberRoute("/api/member/orderCancel", (r, m) -> change(st, r, m, 100, 111, "订单已取消", "该订单不能取消"));
        server.memberRoute("/api/member/finish_order", (r, m) -> change(st, r, m, 102, 110, "已确认收货", "该订单不能确认收货"));
        server.memberRoute("/api/member/orderDelete", (r, m) -> delete(st, r, m));
        server.memberRoute("/api/member/orderRate", (r, m) -> rate(st, r, m));
        server.memberRoute("/api/member/refund_order_lists", (r, m) -> refunds(st, r, m));
        server.route("/api/order/pay", r -> pay(st, r));
        server.route("/api/order/getcommonid", r -> commonId(st, r));
        server.memberRoute("/api/order/confirm", (r, m) -> confirm(st, r, m));
        server.memberRoute("/api/order/create", (r, m) -> create(st, r, m));
        server.memberRoute("/api/member/refund_detail", (r, m) -> refundDetail(st, r, m));
        server.memberRoute("/api/member/refund_apply", (r, m) -> refundApply(st, r, m));
        server.memberRoute("/api/member/refund_express", (r, m) -> refundExpress(st, r, m));
        server.memberRoute("/api/member/refund_cancel", (r, m) -> refundCancel(st, r, m));
    }

    /** The member's orders that are not deleted, newest first. */
    static List<JsonObject> orders(Store st, JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : st.where("orders", "mid", i(m, "mid"))) {
            if (i(o, "deleted") == 0) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt(o -> -i(o, "created")));
        return list;
    }

    /** Refunds waiting to be handled (their order is in 112). */
    static int openRefunds(Store st, JsonObject m) {
        int n = 0;
        for (JsonObject o : orders(st, m)) {
            n += i(o, "status") == 112 ? st.where("refunds", "order", i(o, "id")).size() : 0;
        }
        return n;
    }

    static String statusName(JsonObject o) {
        switch (i(o, "status")) {
            case 100: return "等待买家付款";
            case 101: return "等待卖家发货";
            case 102: return "等待买家收货";
            case 110: return "0".equals(s(o, "is_rate")) ? "等待买家评价" : "交易完成";
            case 111: return "订单已取消";
            case 112: return "等待处理退款";
            case 113: return "退款已成功";
            default: return "";
        }
    }

    /** The group's state "1" | "10" | "2", or "0" for an order outside a group. */
    static String statusCommon(Store st, JsonObject o) {
        JsonObject group = st.byId("groups", i(o, "common"));
        return group == null ? "0" : s(group, "status");
    }

    /** Money of an order: {sell price (as placed, else the group price), goods total, paid amount}. */
    static double[] money(Store st, JsonObject o) {
        double sell = o.has("price") ? d(o, "price") : Double.parseDouble(s(st.byId("goods", i(o, "goods")), "team_price"));
        double total = sell * i(o, "buy_num");
        double paid = total - d(o, "preferential") - d(o, "amount") - d(o, "discount_amount");
        return new double[]{sell, total, Math.max(0, paid)};
    }

    /** An order row of the lists (good_id for member/order, goods_id for order_lottery). */
    static JsonObject row(Store st, JsonObject o, Request r) {
        JsonObject g = st.byId("goods", i(o, "goods"));
        JsonObject store = st.byId("stores", i(g, "sid"));
        double[] money = money(st, o);
        JsonObject row = new JsonObject();
        row.addProperty("id", s(o, "id"));
        row.addProperty("order_sn", s(o, "order_sn"));
        row.addProperty("pay_code", s(o, "pay_code"));
        row.addProperty("good_id", s(g, "id"));
        row.addProperty("goods_id", s(g, "id"));
        row.addProperty("buy_num", s(o, "buy_num"));
        row.addProperty("goods_spec", s(o, "spec"));
        row.addProperty("thumb", r.img("goods" + s(g, "id")));
        row.addProperty("goods_name", s(g, "name"));
        row.addProperty("typeid", s(g, "typeid"));
        row.addProperty("goods_price", Api.money(money[0]));
        row.addProperty("order_amount", Api.money(money[2]));
        row.addProperty("status_id", i(o, "status"));
        row.addProperty("status_name", statusName(o));
        row.addProperty("is_rate", s(o, "is_rate"));
        row.addProperty("store_name", s(store, "name"));
        row.addProperty("sid", s(store, "id"));
        row.addProperty("common_id", String.valueOf(i(o, "common")));
        row.addProperty("status_common", statusCommon(st, o));
        row.addProperty("c_time", Api.date(i(o, "created"), "yyyy-MM-dd HH:mm:ss"));
        return row;
    }

    /** The member's (not deleted) order with the given id, or null. */
    static JsonObject own(Store st, JsonObject m, int id) {
        for (JsonObject o : orders(st, m)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    static JsonObject ownBySn(Store st, JsonObject m, String sn) {
        for (JsonObject o : orders(st, m)) {
            if (s(o, "order_sn").equals(sn)) {
                return o;
            }
        }
        return null;
    }

    /**
     * member/order: all orders, or those of status (with is_rate for 110); order_lottery: the orders
     * of trial and lottery goods (typeid 5, 6). Past the end data null.
     */
    private static JsonObject list(Store st, Request r, JsonObject m, boolean lottery) {
        int status = r.num("status", 0);
        String isRate = r.param("is_rate");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : orders(st, m)) {
            int type = i(st.byId("goods", i(o, "goods")), "typeid");
            if ((status == 0 || i(o, "status") == status) && (isRate == null || isRate.equals(s(o, "is_rate")))
                    && (!lottery || type == 5 || type == 6)) {
                all.add(o);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Api.page(all, r.page())) {
            rows.add(row(st, o, r));
        }
        return Api.listOrNull(rows);
    }

    private static JsonObject detail(Store st, Request r, JsonObject m) {
        JsonObject o = ownBySn(st, m, r.param("order_sn"));
        if (o == null) {
            return Api.fail("订单不存在");
        }
        JsonObject g = st.byId("goods", i(o, "goods"));
        double[] money = money(st, o);
        JsonObject data = new JsonObject();
        data.addProperty("status_common", statusCommon(st, o));
        data.addProperty("status_id", i(o, "status"));
        data.addProperty("is_rate", s(o, "is_rate"));
        data.addProperty("goods_id", i(g, "id"));
        data.addProperty("order_id", i(o, "id"));
        for (String key : new String[]{"name", "mobile", "area", "address"}) {
            data.addProperty(key, s(o, key));
        }
        data.addProperty("status_name", statusName(o));
        data.addProperty("goods_name", s(g, "name"));
        data.addProperty("goods_sell_price", Api.money(money[0]));
        data.addProperty("goods_buy_num", s(o, "buy_num"));
        data.addProperty("goods_img_src", r.img("goods" + s(g, "id")));
        data.addProperty("goods_spec", s(o, "spec"));
        data.addProperty("common_id", String.valueOf(i(o, "common")));
        data.addProperty("order_amount", Api.money(money[2]));
        data.addProperty("total_price", Api.money(money[1]));
        data.addProperty("preferential_price", Api.money(d(o, "preferential")));
        data.addProperty("order_sn", s(o, "order_sn"));
        data.addProperty("pay_name", "alipayapp".equals(s(o, "pay_code")) ? "支付宝" : "微信支付");
        data.addProperty("c_time", Api.date(i(o, "created"), "yyyy-MM-dd HH:mm:ss"));
        data.addProperty("amount", d(o, "amount"));
        data.addProperty("discount_amount", d(o, "discount_amount"));
        return Api.ok(data);
    }

    /** Moves the member's order id from status from to status to (finish_order leaves it unrated). */
    private static JsonObject change(Store st, Request r, JsonObject m, int from, int to, String done, String refused) {
        JsonObject o = own(st, m, r.num("id", 0));
        if (o == null) {
            return Api.fail("订单不存在");
        }
        if (i(o, "status") != from) {
            return Api.fail(refused);
        }
        o.addProperty("status", to);
        if (to == 110) {
            o.addProperty("is_rate", "0");
        }
        if (to == 111 && i(o, "coupon") != 0) {
            // A cancelled order gives its coupon back.
            st.byId("member_coupons", i(o, "coupon")).addProperty("used", 0);
        }
        return Api.done(done);
    }

    /** Deletes (hides) a received, cancelled or refunded order. */
    private static JsonObject delete(Store st, Request r, JsonObject m) {
        JsonObject o = own(st, m, r.num("id", 0));
        if (o == null) {
            return Api.fail("订单不存在");
        }
        int status = i(o, "status");
        if (status != 110 && status != 111 && status != 113) {
            return Api.fail("该订单不能删除");
        }
        o.addProperty("deleted", 1);
        return Api.done("订单已删除");
    }

    /** POST order_id, good_id, star, buy_num, content, goods_spec: rates a received order once. */
    private static JsonObject rate(Store st, Request r, JsonObject m) {
        JsonObject o = own(st, m, r.num("order_id", 0));
        if (o == null) {
            return Api.fail("订单不存在");
        }
        if (i(o, "status") != 110 || !"0".equals(s(o, "is_rate"))) {
            return Api.fail(i(o, "status") == 110 ? "该订单已评价" : "收货后才能评价");
        }
        String content = r.param("content");
        String spec = r.param("goods_spec");
        JsonObject rate = new JsonObject();
        rate.addProperty("goods", i(o, "goods"));
        rate.addProperty("mid", i(m, "mid"));
        rate.addProperty("order", i(o, "id"));
        rate.addProperty("star", Math.max(0, Math.min(5, r.num("star", 5))));
        rate.addProperty("content", content == null || content.isEmpty() ? "未填写评价内容" : content);
        rate.addProperty("spec", spec == null ? s(o, "spec") : spec);
        rate.addProperty("created", Store.now());
        st.add("rates", "id", rate);
        o.addProperty("is_rate", "1");
        return Api.done("评价成功");
    }

    /** Refund and after-sale records of the member's orders, newest first. Past the end data null. */
    private static JsonObject refunds(Store st, Request r, JsonObject m) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject rf : st.rows("refunds")) {
            if (own(st, m, i(rf, "order")) != null) {
                all.add(rf);
            }
        }
        all.sort(Comparator.comparingInt(rf -> -i(rf, "id")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rf : Api.page(all, r.page())) {
            JsonObject o = own(st, m, i(rf, "order"));
            JsonObject row = row(st, o, r);
            row.addProperty("refund_id", s(rf, "order"));
            row.addProperty("status", i(rf, "status"));
            row.addProperty("status_shipping", i(rf, "status_shipping"));
            row.addProperty("type", i(rf, "type"));
            row.addProperty("refund_amount", row.get("order_amount").getAsString());
            row.addProperty("reason", s(rf, "reason"));
            rows.add(row);
        }
        return Api.listOrNull(rows);
    }

    /**
     * The payment parameters of an unpaid order, by its pay_code: an Alipay order string for
     * "alipayapp", else WeChat prepay fields. flag false when the order can't be paid. Paying is
     * left to the payment services, which are not available here, so the order stays unpaid.
     */
    private static JsonObject pay(Store st, Request r) {
        JsonObject m = st.member(r);
        JsonObject answer;
        JsonObject o = m == null ? null : ownBySn(st, m, r.param("order_sn"));
        if (m == null) {
            answer = Api.needLogin(r);
        } else if (o == null || i(o, "status") != 100) {
            answer = Api.fail(o == null ? "订单不存在" : "该订单无需支付");
        } else {
            String sn = s(o, "order_sn");
            String amount = Api.money(money(st, o)[2]);
            JsonObject data = new JsonObject();
            if ("alipayapp".equals(s(o, "pay_code"))) {
                data.addProperty("payment", "method=alipay.trade.app.pay&charset=utf-8&version=1.0&out_trade_no=" + sn
                        + "&total_amount=" + amount + "&subject=" + s(st.byId("goods", i(o, "goods")), "name")
                        + "&timestamp=" + Store.now());
            } else {
                String nonce = Store.hex(st.bytes(8));
                String timestamp = String.valueOf(Store.now());
                JsonObject payment = new JsonObject();
                payment.addProperty("partnerid", "1900000000");
                payment.addProperty("prepayid", "wx" + sn);
                payment.addProperty("wxpackage", "Sign=WXPay");
                payment.addProperty("noncestr", nonce);
                payment.addProperty("timestamp", timestamp);
                payment.addProperty("sign", Store.sha256(sn + nonce + timestamp + amount).substring(0, 32).toUpperCase());
                data.add("payment", payment);
            }
            answer = Api.ok(data);
        }
        answer.addProperty("flag", answer.get("code").getAsInt() == 0);
        return answer;
    }

    /** {common_id}: the order's group, "0" when none (data is always there). */
    private static JsonObject commonId(Store st, Request r) {
        JsonObject m = st.member(r);
        JsonObject o = m == null ? null : ownBySn(st, m, r.param("order_sn"));
        JsonObject answer = m == null ? Api.needLogin(r) : o == null ? Api.fail("订单不存在") : Api.ok(null);
        JsonObject data = new JsonObject();
        data.addProperty("common_id", o == null ? "0" : String.valueOf(i(o, "common")));
        answer.add("data", data);
        return answer;
    }

    /**
     * Why the goods can't be ordered that way (type 0 alone, 1 open a group, 2 join common_id, 3 pay
     * the deposit of a ladder group), or null.
     */
    private static String refused(Store st, Request r, JsonObject g) {
        if (g == null) {
            return "商品不存在";
        }
        if (r.num("type", 0) == 2) {
            JsonObject group = st.byId("groups", r.num("common_id", 0));
            if (group == null || i(group, "goods") != i(g, "id") || i(group, "status") != 1
                    || i(group, "joined") >= i(group, "team_num")) {
                return "该团不能参加";
            }
        }
        return null;
    }

    /**
     * Bought alone at the price, in a group (open or join) at the group price (of an AA group, typeid
     * 7, the member's share of it), or the deposit.
     */
    private static double price(Request r, JsonObject g) {
        int type = r.num("type", 0);
        if ((type == 1 || type == 2) && i(g, "typeid") == 7) {
            return Math.round(d(g, "team_price") * 100 / i(g, "team_num")) / 100.0;
        }
        return type == 3 && d(g, "deposit") > 0 ? d(g, "deposit") : Double.parseDouble(s(g, type == 0 ? "price" : "team_price"));
    }

    /** The member's unused, unexpired coupons of the goods' store whose threshold the total reaches. */
    private static List<JsonObject> usableCoupons(Store st, JsonObject m, JsonObject g, double total) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject mc : st.where("member_coupons", "mid", i(m, "mid"))) {
            JsonObject c = st.byId("coupons", i(mc, "cid"));
            if (i(mc, "used") == 0 && (i(c, "end") == 0 || i(c, "end") > Store.now()) && i(c, "sid") == i(g, "sid")
                    && d(c, "need_amount") <= total) {
                list.add(mc);
            }
        }
        return list;
    }

    /** order/confirm: goods_id, type, common_id, buy_num -> the goods, its price and usable coupons. */
    private static JsonObject confirm(Store st, Request r, JsonObject m) {
        JsonObject g = st.byId("goods", r.num("goods_id", 0));
        String refused = refused(st, r, g);
        if (refused != null) {
            return Api.fail(refused);
        }
        int num = Math.max(1, r.num("buy_num", 1));
        double price = price(r, g);
        JsonObject data = new JsonObject();
        data.addProperty("goods_name", s(g, "name"));
        data.addProperty("thumb", r.img("goods" + s(g, "id")));
        data.addProperty("store_name", s(st.byId("stores", i(g, "sid")), "name"));
        data.addProperty("goods_spec", "默认规格");
        data.addProperty("price", Api.money(price));
        data.addProperty("buy_num", String.valueOf(num));
        data.addProperty("total_price", Api.money(price * num));
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonObject mc : usableCoupons(st, m, g, price * num)) {
            JsonObject c = st.byId("coupons", i(mc, "cid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", s(mc, "id"));
            o.addProperty("amount", s(c, "amount"));
            o.addProperty("need_amount", s(c, "need_amount"));
            coupons.add(o);
        }
        data.add("coupon", Api.array(coupons));
        return Api.ok(data);
    }

    /**
     * order/create (POST goods_id, type, common_id, buy_num, address_id, coupon_id, pay_code): a new
     * unpaid order (100) shipped to a copy of the address; the coupon is used until it is cancelled.
     */
    private static JsonObject create(Store st, Request r, JsonObject m) {
        JsonObject g = st.byId("goods", r.num("goods_id", 0));
        String refused = refused(st, r, g);
        if (refused != null) {
            return Api.fail(refused);
        }
        JsonObject address = st.byId("addresses", r.num("address_id", 0));
        if (address == null || i(address, "mid") != i(m, "mid")) {
            return Api.fail("请选择收货地址");
        }
        int num = Math.max(1, r.num("buy_num", 1));
        double price = price(r, g);
        JsonObject coupon = null;
        for (JsonObject mc : usableCoupons(st, m, g, price * num)) {
            coupon = i(mc, "id") == r.num("coupon_id", 0) ? mc : coupon;
        }
        if (coupon == null && r.num("coupon_id", 0) != 0) {
            return Api.fail("优惠券不可用");
        }
        String payCode = r.param("pay_code");
        JsonObject o = new JsonObject();
        o.addProperty("mid", i(m, "mid"));
        o.addProperty("goods", i(g, "id"));
        o.addProperty("buy_num", num);
        o.addProperty("spec", "默认规格");
        o.addProperty("status", 100);
        o.addProperty("is_rate", "0");
        o.addProperty("pay_code", "alipayapp".equals(payCode) ? "alipayapp" : "wxpay");
        o.addProperty("aid", i(address, "id"));
        for (String key : new String[]{"name", "mobile", "area", "address"}) {
            o.addProperty(key, s(address, key));
        }
        o.addProperty("price", price);
        o.addProperty("common", r.num("type", 0) == 2 ? r.num("common_id", 0) : 0);
        if (coupon != null) {
            o.addProperty("coupon", i(coupon, "id"));
            o.addProperty("amount", d(st.byId("coupons", i(coupon, "cid")), "amount"));
            coupon.addProperty("used", 1);
        }
        o.addProperty("created", Store.now());
        st.add("orders", "id", o);
        o.addProperty("order_sn", "SO" + (1000 + i(o, "id")));
        JsonObject data = new JsonObject();
        data.addProperty("order_sn", s(o, "order_sn"));
        return Api.ok(data);
    }

    /** refund_detail: the case of the member's order id, with the store's return address. */
    private static JsonObject refundDetail(Store st, Request r, JsonObject m) {
        JsonObject o = own(st, m, r.num("id", 0));
        JsonObject rf = o == null ? null : st.find("refunds", "order", i(o, "id"));
        if (rf == null) {
            return Api.fail("售后记录不存在");
        }
        JsonObject back = st.find("refund_addresses", "sid", i(st.byId("goods", i(o, "goods")), "sid"));
        JsonObject data = new JsonObject();
        for (String key : new String[]{"status", "status_shipping", "type"}) {
            data.addProperty(key, i(rf, key));
        }
        for (String key : new String[]{"reason", "content", "express_name", "express_number"}) {
            data.addProperty(key, s(rf, key));
        }
        data.addProperty("store_name", back == null ? "" : s(back, "name"));
        data.addProperty("store_phone", back == null ? "" : s(back, "phone"));
        data.addProperty("store_address", back == null ? "" : s(back, "address"));
        return Api.ok(data);
    }

    /**
     * refund_apply (POST id, type, reason, content, img0..): a case for a paid, not refunded order
     * (or again after a refusal); the order waits for the refund (112).
     */
    private static JsonObject refundApply(Store st, Request r, JsonObject m) {
        JsonObject o = own(st, m, r.num("id", 0));
        if (o == null) {
            return Api.fail("订单不存在");
        }
        JsonObject rf = st.find("refunds", "order", i(o, "id"));
        int status = i(o, "status");
        if (rf != null && i(rf, "status") != 2) {
            return Api.fail("该订单已申请售后");
        }
        if (status != 101 && status != 102 && status != 110) {
            return Api.fail("该订单不能申请售后");
        }
        String reason = r.param("reason");
        if (reason == null || reason.trim().isEmpty()) {
            return Api.fail("请选择退款原因");
        }
        if (rf == null) {
            rf = new JsonObject();
            rf.addProperty("order", i(o, "id"));
            st.add("refunds", "id", rf);
        }
        int images = 0;
        while (r.param("img" + images) != null) {
            images++;
        }
        rf.addProperty("status", 0);
        rf.addProperty("status_shipping", 0);
        rf.addProperty("type", r.num("type", 1) == 2 ? 2 : 1);
        rf.addProperty("reason", reason.trim());
        rf.addProperty("content", r.param("content") == null ? "" : r.param("content"));
        rf.addProperty("images", images);
        rf.addProperty("from", status);
        o.addProperty("status", 112);
        return Api.done("申请已提交");
    }

    /** refund_express (POST id, express_name, express_number): the return sent for an agreed return. */
    private static JsonObject refundExpress(Store st, Request r, JsonObject m) {
        JsonObject o = own(st, m, r.num("id", 0));
        JsonObject rf = o == null ? null : st.find("refunds", "order", i(o, "id"));
        String name = r.param("express_name");
        String number = r.param("express_number");
        if (rf == null || i(rf, "status") != 10 || i(rf, "type") != 2 || i(rf, "status_shipping") != 0) {
            return Api.fail("无需寄回商品");
        }
        if (name == null || name.trim().isEmpty() || number == null || number.trim().isEmpty()) {
            return Api.fail("请填写物流公司和物流单号");
        }
        rf.addProperty("status_shipping", 1);
        rf.addProperty("express_name", name.trim());
        rf.addProperty("express_number", number.trim());
        return Api.done("提交成功");
    }

    /** refund_cancel: withdraws a waiting or refused case; a waiting one gives the order its status back. */
    private static JsonObject refundCancel(Store st, Request r, JsonObject m) {
        JsonObject o = own(st, m, r.num("id", 0));
        JsonObject rf = o == null ? null : st.find("refunds", "order", i(o, "id"));
        if (rf == null || i(rf, "status") != 0 && i(rf, "status") != 2) {
            return Api.fail("该申请不能撤销");
        }
        if (i(rf, "status") == 0) {
            o.addProperty("status", i(rf, "from") == 0 ? 110 : i(rf, "from"));
        }
        st.remove("refunds", rf);
        return Api.done("已撤销申请");
    }
}
