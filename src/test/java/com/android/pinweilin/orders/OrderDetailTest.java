/*
 * Drives the BaseObject page in its order-detail, tracking and review modes, choosing the mode by
 * the "title" extra and the record by "need_id" or by "id" and "good_id". Each test signs in
 * through open(), builds the activity, then clicks views and checks texts, toasts, visibility and
 * the intents the page starts against the test server's data. Server-side effects are read back
 * through get() or call() only after a toast or a waitFor condition shows that the request ended.
 */
package com.android.pinweilin.orders;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.android.pinweilin.orders.Ui.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 订单详情, 物流详情 and 评价 (BaseObject pages): jobs 144-163. */
public class OrderDetailTest extends AppTestBase {

    /**
     * Signs in before the activity is built, so the page is created for a logged-in member.
     * setClass retargets whatever intent the caller built, so callers only fill extras.
     * Robolectric's setup() takes the activity through create, start and resume.
     */
    private BaseObject open(Intent intent) throws Exception {
        login();
        return Robolectric.buildActivity(BaseObject.class, intent.setClass(context(), BaseObject.class)).setup().get();
    }

    private BaseObject detail(String sn) throws Exception {
        final BaseObject page = open(new Intent().putExtra("title", "订单详情").putExtra("need_id", sn));
        // The order number view is empty until the detail request returns, so waiting for it to
        // have text ensures the page has loaded before any assertion reads its fields.
        waitFor(() -> text(page, R.id.ll_orderdetail_goods_order_sn).length() > 0);
        return page;
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached to a window,
     * so a bar hidden through its parent also counts as not shown.
     */
    private static boolean shown(BaseObject page, int id) {
        return page.findViewById(id).isShown();
    }

    // Jobs 144, 152, 153, 151, 155: an unpaid order with its pay methods; paying is not enabled
    // here; cancelling swaps the pay bar for the delete bar, deleting hides it.
    @Test
    public void showsCancelsAndDeletesAnUnpaidOrder() throws Exception {
        // SO1001 is unpaid. The assertions below check a 129.00 total, less the 10 coupon, giving
        // the 119.00 paid.
        BaseObject page = detail("SO1001");
        assertEquals("等待买家付款", text(page, R.id.ll_orderdetail_stauts_tv));
        assertEquals("林小林", text(page, R.id.ll_orderdetail_address_name));
        assertEquals("碎花雪纺连衣裙", text(page, R.id.ll_orderdetail_goods_title));
        assertEquals("￥129.00", text(page, R.id.ll_orderdetail_goods_price_total));
        assertEquals("-￥10", text(page, R.id.ll_orderdetail_goods_coupon_general_tv));
        assertEquals("￥119.00", text(page, R.id.ll_orderdetail_goods_price_pay));
        assertEquals("支付宝", text(page, R.id.ll_orderdetail_goods_paystyle));
        // Pay methods are child rows of pay_style_list, and tapping row 1 must check that row's
        // own check box.
        ViewGroup styles = (ViewGroup) page.findViewById(R.id.pay_style_list);
        click(styles.getChildAt(1));
        assertTrue(((Checkable) styles.getChildAt(1).findViewById(R.id.item_list_mine_pay_check)).isChecked());
        // Paying only raises the "not enabled" toast, whichever method is checked.
        click(page.findViewById(R.id.ll_orderdetail_bottom_pay_topay));
        assertEquals("抱歉，支付方式还未启用", ShadowToast.getTextOfLatestToast());

        // confirm() returns the popup's message and presses its confirm button, and the cancel
        // request runs after that. The delete bar is therefore awaited before the toast is read.
        click(page.findViewById(R.id.ll_orderdetail_bottom_pay_canel));
        assertEquals("是否取消订单？", confirm());
        waitFor(() -> shown(page, R.id.ll_orderdetail_bottom_detele_ll));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // After the cancel, both the pay bar and the pay-method list must be hidden, not only its
        // buttons.
        assertTrue(!shown(page, R.id.ll_orderdetail_bottom_pay_ll) && !shown(page, R.id.pay_style_ll));
        click(page.findViewById(R.id.ll_orderdetail_bottom_detele_todetele));
        assertEquals("是否删除订单？", confirm());
        // The test waits on the delete button disappearing rather than on the toast, so the delete
        // request has finished before the toast is checked.
        waitFor(() -> !shown(page, R.id.ll_orderdetail_bottom_detele_todetele));
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }

    // Jobs 149, 150, 154: a shipped order is tracked and received, then offers the review.
    @Test
    public void receivesAShippedOrderAndOffersTheReview() throws Exception {
        BaseObject page = detail("SO1005");
        assertEquals("等待买家收货", text(page, R.id.ll_orderdetail_stauts_tv));
        click(page.findViewById(R.id.ll_orderdetail_bottom_receive_express));
        // next(page) returns the intent the click started. The tracking mode is chosen by its
        // title and keyed by the same order number.
        Intent express = next(page);
        assertEquals("物流详情", express.getStringExtra("title"));
        assertEquals("SO1005", express.getStringExtra("need_id"));
        click(page.findViewById(R.id.ll_orderdetail_bottom_receive_sure));
        assertEquals("是否确认收到货物？", confirm());
        // After receipt the rate bar appears, but its refund button stays hidden and so does the
        // receive button.
        waitFor(() -> shown(page, R.id.ll_orderdetail_bottom_rate_ll));
        assertTrue(!shown(page, R.id.ll_orderdetail_bottom_rate_applyrefound));
        assertTrue(!shown(page, R.id.ll_orderdetail_bottom_receive_sure));
        click(page.findViewById(R.id.ll_orderdetail_bottom_rate_torate));
        Intent rate = next(page);
        assertEquals("评价", rate.getStringExtra("title"));
        // The review intent carries the order id in "id" and the goods id in "good_id", here 5 and
        // 7.
        assertEquals("5", rate.getStringExtra("id"));
        assertEquals("7", rate.getStringExtra("good_id"));
    }

    // Jobs 145, 146, 147, 148, 158, 159: a group order opens its goods and group; stubs answer at
    // once; "you may like" fills; retry reloads the order.
    @Test
    public void groupOrderLinksAndReload() throws Exception {
        BaseObject page = detail("SO1004");
        // The leader discount shows one decimal place ("-￥5.0") while the general coupon shows
        // "-￥10", so each field is checked with its own format.
        assertEquals("-￥5.0", text(page, R.id.ll_orderdetail_goods_coupon_leader_tv));
        click(page.findViewById(R.id.ll_orderdetail_goods_teamdetail));
        assertEquals("1", next(page).getStringExtra("need_id"));
        click(page.findViewById(R.id.ll_orderdetail_goods_img));
        Intent goods = next(page);
        // Tapping the goods image leaves BaseObject for GoodsDetailActivity, passing the goods id
        // under "detailid".
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("2", goods.getStringExtra("detailid"));
        click(page.findViewById(R.id.ll_orderdetail_goods_contact));
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.ll_orderdetail_goods_call));
        assertEquals("拨打电话", ShadowToast.getTextOfLatestToast());
        GridView like = (GridView) page.findViewById(R.id.detail_like_grid);
        // The recommendation grid fills separately from the order, so its eight items are awaited
        // rather than read at once.
        waitFor(() -> like.getAdapter().getCount() == 8);

        // A second page is built for SO1002. The order is then cancelled directly through the API,
        // so the page keeps showing the old status until the retry view refetches it.
        page = detail("SO1002");
        get("/api/member/orderCancel?id=2");
        click(page.findViewById(R.id.click_resetnetwork));
        // The lambda needs an effectively final variable, and page was reassigned above.
        final BaseObject reloaded = page;
        waitFor(() -> "订单已取消".equals(text(reloaded, R.id.ll_orderdetail_stauts_tv)));
    }

    // Jobs 160, 161, 162: no carrier service answers, so the page says so; "you may like" fills.
    @Test
    public void expressPageHasNoTrackingService() throws Exception {
        // Opened without an order number. The page still reports that there is no tracking service
        // and fills its list with placeholder lines.
        final BaseObject page = open(new Intent().putExtra("title", "物流详情"));
        waitFor(() -> ((GridView) page.findViewById(R.id.detail_like_grid)).getAdapter().getCount() == 8);
        assertEquals("无物流接口", ShadowToast.getTextOfLatestToast());
        ViewGroup lines = (ViewGroup) page.findViewById(R.id.wuliu_list);
        // Ten lines are expected even with no data, and the first reads "no info".
        assertEquals(10, lines.getChildCount());
        assertEquals("无物流信息", text(lines.getChildAt(0), R.id.item_express_tv));
        // Resetting the toast shadow proves that the refresh raised the toast again, rather than
        // the assertion seeing the earlier one.
        ShadowToast.reset();
        click(page.findViewById(R.id.click_resetnetwork_refresh));
        assertEquals("无物流接口", ShadowToast.getTextOfLatestToast());
    }

    // Job 163 and the rule that an order is rated once: the review shows on the goods.
    @Test
    public void ratesAReceivedOrderOnce() throws Exception {
        Intent intent = new Intent().putExtra("title", "评价").putExtra("good_id", "4").putExtra("id", "7")
                .putExtra("buy_num", "1").putExtra("goods_spec", "50ml").putExtra("thumb", "");
        BaseObject page = open(intent);
        ((RatingBar) page.findViewById(R.id.activity_pinjia_RatingBar)).setRating(4);
        ((EditText) page.findViewById(R.id.activity_pinjia_edit)).setText("很好用");
        click(page.findViewById(R.id.activity_pinjia_finish));
        // The page closes on success, so isFinishing marks that the review was posted.
        waitFor(page::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Reads the goods' first review page straight from the server and checks the stored text
        // and star together. The rating of 4 set on the bar is stored as the string "4".
        assertTrue(call("GET", "/api/goods/rate?page=1&id=4", null, null, null).toString().contains("\"content\":\"很好用\",\"star\":\"4\""));

        // Submitting the same order again must be refused. The toast is awaited because the
        // refusal comes back from the request, and the page must stay open.
        final BaseObject again = open(intent);
        click(again.findViewById(R.id.activity_pinjia_finish));
        waitFor(() -> "该订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
    }
}
