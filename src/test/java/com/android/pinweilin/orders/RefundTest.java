/*
 * Tests the member's after-sale cases in MainTab's last tab and in RefundDetailActivity, whose
 * screen follows the refund_type and refund_number extras. open() signs in, starts the activity
 * and waits for its progress view to be hidden. cases() signs in and starts the cases tab. Tests
 * act on rows and forms, then check toasts, started intents and the server's records through
 * get(). Some tests first edit server.store() directly to shape the data the page loads.
 */
package com.android.pinweilin.orders;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.RefundDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.android.pinweilin.orders.Ui.confirm;
import static com.android.pinweilin.orders.Ui.pick;
import static com.android.pinweilin.orders.Ui.retryFailedPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 退款/售后 (MainTab type 4, last tab) and the after-sale page: jobs 132-143. */
public class RefundTest extends AppTestBase {

    /**
     * Reads an order's status id by order number, showing the order change when a case is opened
     * or withdrawn.
     */
    private int orderStatus(String sn) throws Exception {
        return get("/api/member/orderDetail?order_sn=" + sn).getAsJsonObject("data").get("status_id").getAsInt();
    }

    /**
     * type and number select the screen: for example, 2 and 0 give the 申请售后 form, and 1 with 1 or
     * 2 gives the shipping form or the sent shipment.
     */
    private RefundDetailActivity open(String orderId, int type, int number) throws Exception {
        login();
        Intent intent = new Intent(context(), RefundDetailActivity.class).putExtra("refund_id", orderId)
                .putExtra("refund_type", type).putExtra("refund_number", number);
        final RefundDetailActivity activity = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        // A progress view set to GONE is taken as the sign that the page's request has returned.
        waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    /** Signs in and opens the member's after-sale cases (the last tab of 我的订单). */
    private MainTab cases() throws Exception {
        login();
        // tabsort_id 5 selects the sixth tab, the cases list.
        Intent intent = new Intent(context(), MainTab.class).putExtra("tabsort_type", 4).putExtra("tabsort_id", 5);
        return Robolectric.buildActivity(MainTab.class, intent).setup().get();
    }

    // Jobs 132-136: each case with its next step; the row opens the order, the buttons the case.
    @Test
    public void listsAfterSaleCasesAndOpensTheirSteps() throws Exception {
        final MainTab tab = cases();
        waitFor(() -> list(page(tab, R.id.sort_viewpager, 5)).getAdapter().getItemCount() > 0);
        final RecyclerView list = list(page(tab, R.id.sort_viewpager, 5));
        // Three cases are expected. getData counts the adapter's data items, so footer views are
        // not counted.
        assertEquals(3, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        View refused = row(list, 0);
        assertEquals("商家已拒绝", text(refused, R.id.item_list_mine_dingdang_status));
        // Tapping the row body opens the order detail, while the row's apply button opens the
        // case.
        click(refused);
        assertEquals("订单详情", next(tab).getStringExtra("title"));
        assertEquals("重新申请", text(refused, R.id.item_list_mine_dingdang_refound_apply));
        // A refused case offers to apply again, passing case id 8 with refund_type 2.
        click(refused.findViewById(R.id.item_list_mine_dingdang_refound_apply));
        Intent again = next(tab);
        assertEquals("8", again.getStringExtra("refund_id"));
        assertEquals(2, again.getIntExtra("refund_type", 0));
        click(row(list, 1).findViewById(R.id.item_list_mine_dingdang_refound_apply));
        assertEquals(2, next(tab).getIntExtra("refund_number", 0));
        View toSend = row(list, 2);
        assertEquals("商家已同意，请寄回商品", text(toSend, R.id.item_list_mine_dingdang_status));
        // An agreed case asks for the goods back (type 1, number 1), and its detail button opens
        // type 0.
        click(toSend.findViewById(R.id.item_list_mine_dingdang_refound_apply));
        Intent send = next(tab);
        assertEquals(1, send.getIntExtra("refund_type", 0));
        assertEquals(1, send.getIntExtra("refund_number", 0));
        click(toSend.findViewById(R.id.item_list_mine_dingdang_refound_detail));
        assertEquals(0, next(tab).getIntExtra("refund_type", -1));
        click(toSend.findViewById(R.id.item_list_mine_dingdang_refound_contact));
        assertEquals("联系卖家", ShadowToast.getTextOfLatestToast());
        get("/api/member/refund_cancel?id=8");
        click(page(tab, R.id.sort_viewpager, 5).findViewById(R.id.click_resetnetwork_refresh));
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
    }

    // A second page of cases that failed (server down, then offline) is offered again by the footer, and the retry brings it.
    @Test
    public void retriesAFailedPageOfCases() throws Exception {
        // Adds eight deep copies of case 1 to the three seeded cases, making eleven. The first
        // page shows ten and the eleventh arrives only through the retried load.
        for (int i = 0; i < 8; i++) {
            server.store().add("refunds", "id", server.store().byId("refunds", 1).deepCopy());
        }
        // Waiting for ten rows confirms that the first page is full before retryFailedPage tries
        // the next one.
        final RecyclerView list = list(page(cases(), R.id.sort_viewpager, 5));
        waitFor(() -> rows(list) == 10);
        retryFailedPage(list, 11, this::serverDown, AppTestBase::waitFor);
    }

    // Cases that a refresh brings are not hidden by the no-data view of the empty list before.
    @Test
    public void refreshedCasesHideTheNoDataView() throws Exception {
        // Removes the refunds collection before the page opens so the first load finds none and
        // shows no_data. The removed element is kept so it can be put back.
        JsonElement refunds = server.store().db.remove("refunds");
        final View page = page(cases(), R.id.sort_viewpager, 5);
        waitVisible(page.findViewById(R.id.no_data));
        server.store().db.add("refunds", refunds);
        // After the cases are restored, a pull to refresh must bring three rows and hide no_data.
        pull((SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> rows(list(page)) == 3);
        assertFalse(shown(page, R.id.no_data));
    }

    // Jobs 142, 137, 138, 139 and a case's steps: applying puts the order in 待退款 and raises the
    // refund count; the case waits for the store and can be withdrawn, which restores the order.
    @Test
    public void appliesSeesAndWithdrawsACase() throws Exception {
        // Order 7 opens in the apply form (type 2, number 0).
        RefundDetailActivity apply = open("7", 2, 0);
        assertEquals("申请售后", text(apply, R.id.main_top_title));
        // Posting without a reason is rejected by a toast before any request is sent.
        click(apply.findViewById(R.id.post));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        click(apply.findViewById(R.id.service_apply));
        // Each selector opens a list dialog, and pick(1) takes its second item. Both picks and the
        // typed text show up together in the case detail below.
        pick(1);
        click(apply.findViewById(R.id.result_apply));
        pick(1);
        ((EditText) apply.findViewById(R.id.content_apply)).setText("瓶盖破损");
        click(apply.findViewById(R.id.post));
        waitFor(apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // The order now carries status 112, and tkCount becomes 2.
        assertEquals(112, orderStatus("SO1007"));
        assertEquals(2, get("/api/member/index").getAsJsonObject("data").get("tkCount").getAsInt());

        RefundDetailActivity detail = open("7", 0, 0);
        assertEquals("等待商家处理", text(detail, R.id.ll_detail_stauts_tv));
        // The reason line joins the service and the reason with a full-width colon and puts the
        // description on the next line.
        assertEquals("退货退款：商品质量问题\n瓶盖破损", text(detail, R.id.ll_detail_stauts_reason));
        click(detail.findViewById(R.id.ll_detail_contact));
        assertEquals("联系卖家", ShadowToast.getTextOfLatestToast());
        // In the detail screen the back button withdraws the case after a confirm, and the order's
        // status becomes 110.
        click(detail.findViewById(R.id.ll_detail_back));
        assertEquals("是否撤销售后申请？", confirm());
        waitFor(detail::isFinishing);
        assertEquals("已撤销申请", ShadowToast.getTextOfLatestToast());
        assertEquals(110, orderStatus("SO1007"));
    }

    // Job 140: an agreed return shows the store's return address and takes the shipment once.
    @Test
    public void sendsTheReturnedGoods() throws Exception {
        // Case 10 is agreed, so type 1 with number 1 shows the form for the return shipment with
        // the store's address.
        RefundDetailActivity activity = open("10", 1, 1);
        assertEquals("萌宝之家 售后部", text(activity, R.id.ll_express_store_name));
        ((EditText) activity.findViewById(R.id.ll_express_edit_name)).setText("中通快递");
        ((EditText) activity.findViewById(R.id.ll_express_edit_number)).setText("ZT123");
        click(activity.findViewById(R.id.post));
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored case must now have status_shipping 1 and the entered tracking number.
        JsonObject refund = get("/api/member/refund_detail?id=10").getAsJsonObject("data");
        assertEquals(1, refund.get("status_shipping").getAsInt());
        assertEquals("ZT123", refund.get("express_number").getAsString());
    }

    // Jobs 141, 143: the sent shipment is shown read-only; back closes the page.
    @Test
    public void showsTheSentShipment() throws Exception {
        RefundDetailActivity activity = open("11", 1, 2);
        assertEquals("顺丰速运", text(activity, R.id.ll_express_tv_name));
        assertEquals("SF1000000011", text(activity, R.id.ll_express_tv_number));
        // Both the edit area and the submit button are GONE, so the shipment is shown read-only.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_express_edit_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.post).getVisibility());
        // Unlike the detail screen's back button, the top back button closes the page with no
        // confirm, so isFinishing holds without a wait.
        click(activity.findViewById(R.id.main_top_back));
        assertTrue(activity.isFinishing());
    }

    // Rule: a waiting or agreed case can't be applied for twice.
    @Test
    public void refusesASecondApplicationWhileACaseIsOpen() throws Exception {
        // Case 10 is still open (agreed), so a new application for it must be refused.
        RefundDetailActivity activity = open("10", 2, 0);
        click(activity.findViewById(R.id.result_apply));
        // pick(0) supplies a reason, so the form passes its own check and the request reaches the
        // server.
        pick(0);
        click(activity.findViewById(R.id.post));
        // The refusal arrives as a toast after the request, so it is awaited, and the page must
        // stay open.
        waitFor(() -> "该订单已申请售后".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }
}
