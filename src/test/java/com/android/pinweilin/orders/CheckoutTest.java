package com.android.pinweilin.orders;

import android.content.Context;
import android.content.Intent;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.PayActivity;
import com.android.pinweilin.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.pinweilin.orders.Ui.pick;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (PayActivity) as the goods detail opens it, and the WeChat pay result page. */
public class CheckoutTest extends AppTestBase {

    private PayActivity open(String goodsId, int payType, String commonId) throws Exception {
        login();
        Intent intent = new Intent(context(), PayActivity.class).putExtra("goods_id", goodsId)
                .putExtra("pay_type", payType).putExtra("common_id", commonId);
        final PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.pay_goods_title).length() > 0 && text(activity, R.id.pay_address_name).length() > 0);
        return activity;
    }

    /** A member request as the logged-in app sends it. */
    private JsonObject firstOrder() throws Exception {
        return get("/api/member/order?page=1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    // Jobs 83, 84: the goods at the group price (of an AA group, each member's share: 200 / 4), the
    // default address; another address can be chosen.
    @Test
    public void reviewsTheOrderAndChoosesTheAddress() throws Exception {
        PayActivity activity = open("27", 1, "");
        assertEquals("四人火锅套餐", text(activity, R.id.pay_goods_title));
        assertEquals("￥50.00", text(activity, R.id.pay_goods_price));
        assertEquals("x1", text(activity, R.id.pay_goods_num));
        assertEquals("林小林", text(activity, R.id.pay_address_name));
        assertEquals("实付：￥50.00", text(activity, R.id.pay_price_pay));
        click(activity.findViewById(R.id.pay_address_ll));
        pick(2);
        assertEquals("林妈妈", text(activity, R.id.pay_address_name));
    }

    // Jobs 85, 86, 87: a store coupon whose threshold the price reaches, WeChat pay started with the
    // order number kept for its result page; no payment happens, the order waits unpaid.
    @Test
    public void placesTheOrderWithACouponAndStartsWeChatPay() throws Exception {
        final PayActivity activity = open("13", 0, "");
        assertEquals("1张可用", text(activity, R.id.pay_coupon_tv));
        click(activity.findViewById(R.id.pay_coupon_ll));
        pick(1);
        assertEquals("满299减30", text(activity, R.id.pay_coupon_tv));
        assertEquals("实付：￥369.00", text(activity, R.id.pay_price_pay));
        int before = get("/api/member/index").getAsJsonObject("data").get("dfkCount").getAsInt();
        click(activity.findViewById(R.id.pay_submit));
        waitFor(activity::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = firstOrder();
        assertEquals(100, order.get("status_id").getAsInt());
        assertEquals("369.00", order.get("order_amount").getAsString());
        assertEquals(order.get("order_sn").getAsString(), context()
                .getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE).getString("order_sn", ""));
        assertEquals(before + 1, get("/api/member/index").getAsJsonObject("data").get("dfkCount").getAsInt());
        // The coupon is spent on the order until it is cancelled.
        assertTrue(get("/api/member/coupon?page=1&type=2").toString().contains("\"amount\":\"30\""));
    }

    // Job 87 with Alipay, and job 88: the SDK answers "not paid" and the order stays unpaid; a
    // success result (driven here) opens the joined group to invite friends.
    @Test
    public void paysWithAlipayAndOpensTheGroupOnSuccess() throws Exception {
        final PayActivity activity = open("1", 2, "4");
        NestFullListView styles = (NestFullListView) activity.findViewById(R.id.pay_style_list);
        styles.getChildAt(1).performClick();
        click(activity.findViewById(R.id.pay_submit));
        waitFor(activity::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = firstOrder();
        assertEquals("等待买家付款", order.get("status_name").getAsString());
        assertEquals("4", order.get("common_id").getAsString());

        alipayPaid(activity);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseObject.class.getName(), group.getComponent().getClassName());
        assertEquals("团详情", group.getStringExtra("title"));
        assertEquals("4", group.getStringExtra("need_id"));
    }

    // Job 89: a WeChat success looks up the stored order's group and opens it; a cancel just closes.
    @Test
    public void weChatResultOpensTheGroupOfTheStoredOrder() throws Exception {
        login();
        context().getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE).edit().putString("order_sn", "SO1004").commit();
        final WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        BaseResp resp = new PayResp();
        resp.errCode = 0;
        activity.onResp(resp);
        waitFor(activity::isFinishing);
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals("团详情", group.getStringExtra("title"));
        assertEquals("1", group.getStringExtra("need_id"));

        WXPayEntryActivity other = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        resp.errCode = -2;
        other.onResp(resp);
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
