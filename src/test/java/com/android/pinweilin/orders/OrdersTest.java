/*
 * Tests the member's order list inside MainTab (type 4), where each tab index selects a page of
 * sort_viewpager backed by Fragment_Mine_Order. open() signs in, starts MainTab on the wanted tab
 * and waits for its first rows, keeping the activity in tab for fragment() and next(tab). Tests
 * act on a row's buttons, then check the list, the toast and the server's records. Per-status
 * counters are read from /api/member/index. Further pages are requested by calling
 * onLoadMoreRequested() on the visible fragment directly.
 */
package com.android.pinweilin.orders;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.RefundDetailActivity;
import com.android.pinweilin.fragment.member.Fragment_Mine_Order;
import com.android.pinweilin.model.member.OrderListData;
import com.android.pinweilin.utils.LoginState;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.android.pinweilin.orders.Ui.card;
import static com.android.pinweilin.orders.Ui.confirm;
import static com.android.pinweilin.orders.Ui.retryFailedPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的订单 (MainTab type 4, tabs 全部 待付款 待发货 待收货 待评价): jobs 120-131. */
public class OrdersTest extends AppTestBase {
    /**
     * Set by each open() call and replaced when open() runs again. fragment(), next(tab) and
     * tab::isFinishing read it, so open() must run first.
     */
    private MainTab tab;

    private RecyclerView open(int index) throws Exception {
        login();
        Intent intent = new Intent(context(), MainTab.class).putExtra("tabsort_type", 4).putExtra("tabsort_id", index);
        tab = Robolectric.buildActivity(MainTab.class, intent).setup().get();
        // Waits until the chosen page's adapter has at least one item, so tests can index rows
        // immediately after open() returns.
        waitFor(() -> list(page(tab, R.id.sort_viewpager, index)).getAdapter().getItemCount() > 0);
        return list(page(tab, R.id.sort_viewpager, index));
    }

    private int count(String key) throws Exception {
        // Reads one counter, such as dfkCount or dshCount, from the member index data. A missing
        // key makes get return null and the call throw.
        return get("/api/member/index").getAsJsonObject("data").get(key).getAsInt();
    }

    private Fragment_Mine_Order fragment() {
        // Returns the first fragment whose user-visible hint is set, and null if none is set. The
        // cast fails if the visible fragment is not an order page, so callers rely on an order tab
        // showing.
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) {
                return (Fragment_Mine_Order) f;
            }
        }
        return null;
    }

    // Job 120 and the rule of which buttons each status shows, over both pages of 全部.
    @Test
    public void listsAllOrdersWithTheButtonsOfTheirStatus() throws Exception {
        final RecyclerView list = open(0);
        // The first page holds ten orders, and loading more adds five, giving fifteen in 全部.
        assertEquals(10, rows(list));
        fragment().onLoadMoreRequested();
        waitFor(() -> rows(list) == 15);
        List<String> cards = new ArrayList<>();
        // card() renders each row as its status followed by the labels of its visible buttons, so
        // one string checks a whole row's button rule.
        for (int i = 0; i < 15; i++) {
            cards.add(card(row(list, i)));
        }
        assertEquals("等待买家付款: 订单详情 取消订单 去支付", cards.get(0));
        assertEquals("等待卖家发货: 联系卖家 订单详情", cards.get(2));
        assertEquals("等待卖家发货: 试用结果 联系卖家 订单详情", cards.get(4));
        assertEquals("等待买家收货: 订单详情 查看物流 确认收货", cards.get(6));
        assertEquals("订单已取消: 订单详情 删除订单", cards.get(8));
        assertEquals("等待处理退款: 订单详情", cards.get(9));
        assertEquals("等待买家评价: 订单详情 申请售后 删除订单 评价", cards.get(11));
        assertEquals("退款已成功: 订单详情 删除订单", cards.get(12));
        assertEquals("交易完成: 订单详情 申请售后 删除订单", cards.get(13));
    }

    // A second page that failed (server down, then offline) is offered again by the footer, and the retry brings it.
    @Test
    public void retriesAFailedPage() throws Exception {
        // Ten rows are loaded and fifteen are expected after the retry. serverDown switches server
        // failure on and off, and waitFor is passed in for the helper's own waits.
        retryFailedPage(open(0), 15, this::serverDown, AppTestBase::waitFor);
    }

    // Job 121: cancelling leaves 待付款 and lowers the Mine tab's count; the order shows as cancelled.
    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        RecyclerView list = open(1);
        // 待付款 starts with two orders. Cancelling the first removes it from this tab, leaving one,
        // and dfkCount falls to 1.
        assertEquals(2, rows(list));
        click(row(list, 0).findViewById(R.id.daifukuang_canceldingdang));
        assertEquals("是否取消订单？", confirm());
        waitFor(() -> rows(list) == 1);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("dfkCount"));
        // The cancelled order can still be read by its number, and its status id must now be 111.
        assertEquals(111, get("/api/member/orderDetail?order_sn=SO1001").getAsJsonObject("data").get("status_id").getAsInt());
    }

    // Job 122 and the mended row lookup: after the second page loaded, paying the second row pays
    // that order (the WeChat order SO1002, whose number is kept for the WeChat result page).
    @Test
    public void paysTheTappedOrderAfterMorePagesLoaded() throws Exception {
        final RecyclerView list = open(0);
        // Both pages are loaded first, so the tapped row must map to its order in the combined
        // data and not to a position within the page it came from.
        fragment().onLoadMoreRequested();
        waitFor(() -> rows(list) == 15);
        click(row(list, 1).findViewById(R.id.daifukuang_pay));
        // The WeChat path stores the order number in the wechat_temporary preferences. Waiting for
        // the key shows that payment started for the tapped row, and row 1 must be SO1002.
        waitFor(() -> context().getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE).contains("order_sn"));
        assertEquals("SO1002", context().getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE).getString("order_sn", ""));
    }

    // Job 122 with Alipay: the SDK answers "not paid", the page closes and the order stays unpaid;
    // a success result (driven here) opens the order's group.
    @Test
    public void alipayLeavesTheOrderUnpaidAndOpensTheGroupOnSuccess() throws Exception {
        login();
        // Creates one more unpaid Alipay order in group 4 through the API, using the signed-in
        // member's credentials. This is the order that row 0 of 待付款 pays below.
        call("POST", "/api/order/create", "goods_id=1&type=2&common_id=4&address_id=1&pay_code=alipayapp",
                LoginState.getInstance().getid(context()), LoginState.getInstance().getpd(context()));
        RecyclerView list = open(1);
        click(row(list, 0).findViewById(R.id.daifukuang_pay));
        // A not-paid result closes MainTab with a failure toast. dfkCount stays at 3: the two
        // existing unpaid orders plus the one created.
        waitFor(tab::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(3, count("dfkCount"));

        // alipayPaid drives a success result into the fragment. The group page's start is awaited
        // before the toast is read.
        alipayPaid(fragment());
        waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent group = next(tab);
        assertEquals("团详情", group.getStringExtra("title"));
        // The group page is keyed by the created order's common_id, 4.
        assertEquals("4", group.getStringExtra("need_id"));
    }

    // Job 124: confirming receipt moves the order from 待收货 to 待评价 (lists and counts).
    @Test
    public void confirmsReceipt() throws Exception {
        RecyclerView list = open(3);
        // 待收货 has three orders. Confirming receipt of the first leaves two, with dshCount at 2 and
        // dpjCount at 3.
        assertEquals(3, rows(list));
        click(row(list, 0).findViewById(R.id.daishouhuo_queren));
        assertEquals("是否确认收到货物？", confirm());
        waitFor(() -> rows(list) == 2);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(2, count("dshCount"));
        assertEquals(3, count("dpjCount"));
    }

    // Job 127: deleting a cancelled order removes it from every list.
    @Test
    public void deletesACancelledOrder() throws Exception {
        RecyclerView list = open(0);
        // Row 8 of 全部 is the cancelled order, and its delete button carries the id
        // daipinjia_detele.
        click(row(list, 8).findViewById(R.id.daipinjia_detele));
        assertEquals("是否删除订单？", confirm());
        // The first page shrinks from ten rows to nine.
        waitFor(() -> rows(list) == 9);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        // Null data from the status-111 list means no order of that status remains on the server.
        assertTrue(get("/api/member/order?page=1&status=111").get("data").isJsonNull());
    }

    // Jobs 123, 125, 126, 128, 129, 130: the row buttons that open another page or answer at once.
    @Test
    public void rowButtonsOpenTheirPages() throws Exception {
        RecyclerView list = open(0);
        // Row 6 is the shipped SO1006, and its tracking button passes the order number as need_id.
        click(row(list, 6).findViewById(R.id.daishouhuo_wuliu));
        Intent express = next(tab);
        assertEquals("物流详情", express.getStringExtra("title"));
        assertEquals("SO1006", express.getStringExtra("need_id"));
        click(row(list, 2).findViewById(R.id.daishouhuo_daifahuo_lianximaijia));
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        click(row(list, 2).findViewById(R.id.daishouhuo_daifahuo_detail));
        Intent detail = next(tab);
        assertEquals("订单详情", detail.getStringExtra("title"));
        assertEquals("SO1004", detail.getStringExtra("need_id"));
        // Row 4 is the trial order, whose result page is keyed by 22.
        click(row(list, 4).findViewById(R.id.item_list_mine_dingdang_lottery_result));
        Intent result = next(tab);
        assertEquals("试用结果", result.getStringExtra("title"));
        assertEquals("22", result.getStringExtra("need_id"));

        // Reopening on 待评价 (index 4) replaces tab, so the next(tab) calls that follow read the new
        // activity.
        list = open(4);
        click(row(list, 0).findViewById(R.id.daipinjia_pinjia));
        Intent rate = next(tab);
        assertEquals("评价", rate.getStringExtra("title"));
        assertEquals("7", rate.getStringExtra("id"));
        assertEquals("4", rate.getStringExtra("good_id"));
        assertEquals("50ml", rate.getStringExtra("goods_spec"));
        // In a 待评价 row the button with id daipinjia_wuliu opens RefundDetailActivity rather than
        // tracking, with refund_id 7 and refund_type 2.
        click(row(list, 0).findViewById(R.id.daipinjia_wuliu));
        Intent refund = next(tab);
        assertEquals(RefundDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("7", refund.getStringExtra("refund_id"));
        assertEquals(2, refund.getIntExtra("refund_type", 0));
    }

    // Job 131: the retry panel reloads the first page from the server.
    @Test
    public void retryReloadsTheList() throws Exception {
        RecyclerView list = open(1);
        get("/api/member/orderCancel?id=2");
        click(page(tab, R.id.sort_viewpager, 1).findViewById(R.id.click_resetnetwork));
        waitFor(() -> rows(list) == 1);
        assertEquals(Collections.singletonList("SO1001"), orderSns(list));
    }

    /**
     * Reads order numbers from the adapter's data rather than from views, so every loaded item
     * counts. Each item is cast to the nested list item type.
     */
    private List<String> orderSns(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            sns.add(((OrderListData.MineOrderdata.MineOrderlistdata) o).getOrder_sn());
        }
        return sns;
    }
}
