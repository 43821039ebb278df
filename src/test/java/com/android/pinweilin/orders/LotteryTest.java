/*
 * Drives the 我的抽奖 page, a BaseObject listing the member's trial orders, built directly rather than
 * through M.object. Tests read each row's card text with Ui.card, tap its buttons and answer
 * confirmation dialogs with Ui.confirm. They then check the row count and the intents started from
 * the page kept in the field.
 */
package com.android.pinweilin.orders;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.utils.LoginState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.android.pinweilin.orders.Ui.card;
import static com.android.pinweilin.orders.Ui.confirm;
import static com.android.pinweilin.orders.Ui.retryFailedPage;
import static org.junit.Assert.assertEquals;

/** 我的抽奖 (BaseObject page): the member's trial and lottery orders, jobs 164-174. */
public class LotteryTest extends AppTestBase {
    private BaseObject page;

    /**
     * Logs in and waits for any row, so the list's first page has bound before a test reads it.
     */
    private RecyclerView open() throws Exception {
        login();
        page = Robolectric.buildActivity(BaseObject.class, new Intent(context(), BaseObject.class).putExtra("title", "我的抽奖")).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    // Jobs 164, 165, 166, 169, 173: an unpaid trial order can be cancelled (payment is a stub
    // here); rows open the order detail and the trial results.
    @Test
    public void unpaidAndWaitingTrialOrders() throws Exception {
        login();
        // Creates one more unpaid trial order, which becomes the first row and brings the list
        // from three rows to four.
        call("POST", "/api/order/create", "goods_id=22&type=1&address_id=1&pay_code=wxpay",
                LoginState.getInstance().getid(context()), LoginState.getInstance().getpd(context()));
        final RecyclerView list = open();
        assertEquals(4, rows(list));
        View unpaid = row(list, 0);
        assertEquals("等待买家付款: 试用结果 订单详情 取消订单 去支付", card(unpaid));
        // The pay and contact buttons answer with a toast, checked here instead of a started page.
        click(unpaid.findViewById(R.id.daifukuang_pay));
        assertEquals("付款", ShadowToast.getTextOfLatestToast());
        click(unpaid);
        assertEquals("SO1016", next(page).getStringExtra("need_id"));
        click(row(list, 1).findViewById(R.id.daishouhuo_daifahuo_lianximaijia));
        assertEquals("联系卖家", ShadowToast.getTextOfLatestToast());
        click(row(list, 2).findViewById(R.id.item_list_mine_dingdang_lottery_result));
        Intent result = next(page);
        assertEquals("试用结果", result.getStringExtra("title"));
        assertEquals("22", result.getStringExtra("need_id"));
        click(row(list, 2).findViewById(R.id.daishouhuo_daifahuo_detail));
        assertEquals("SO1012", next(page).getStringExtra("need_id"));
        click(unpaid.findViewById(R.id.daifukuang_canceldingdang));
        assertEquals("是否取消订单？", confirm());
        // Cancelling after the confirm removes the unpaid row: four rows become three.
        waitFor(() -> rows(list) == 3);
    }

    // Jobs 167, 168, 174, 170, 171, 172: a shipped trial is tracked and received; after a reload
    // it is offered for review and after-sale, and can be deleted.
    @Test
    public void receivedTrialOrder() throws Exception {
        final RecyclerView list = open();
        click(row(list, 2).findViewById(R.id.daishouhuo_wuliu));
        Intent express = next(page);
        assertEquals("物流详情", express.getStringExtra("title"));
        assertEquals("SO1013", express.getStringExtra("need_id"));
        // Confirming receipt drops the shipped row, three to two; the refresh reloads the list and
        // it returns at index 2 as awaiting review.
        click(row(list, 2).findViewById(R.id.daishouhuo_queren));
        assertEquals("是否确认收到货物？", confirm());
        waitFor(() -> rows(list) == 2);
        click(page.findViewById(R.id.click_resetnetwork_refresh));
        waitFor(() -> rows(list) == 3);
        View received = row(list, 2);
        assertEquals("等待买家评价: 试用结果 订单详情 申请售后 删除订单 评价", card(received));
        click(received.findViewById(R.id.daipinjia_pinjia));
        Intent rate = next(page);
        // Review receives goods 23 and order 13; after-sale receives order 13 with refund type 2.
        assertEquals("23", rate.getStringExtra("good_id"));
        assertEquals("13", rate.getStringExtra("id"));
        click(received.findViewById(R.id.daipinjia_wuliu));
        Intent refund = next(page);
        assertEquals("13", refund.getStringExtra("refund_id"));
        assertEquals(2, refund.getIntExtra("refund_type", 0));
        // Deleting after the confirm leaves two rows.
        click(received.findViewById(R.id.daipinjia_detele));
        assertEquals("是否删除订单？", confirm());
        waitFor(() -> rows(list) == 2);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }

    // A second page of trial orders that failed (server down, then offline) is offered again by the footer, and the retry brings it.
    @Test
    public void retriesAFailedPage() throws Exception {
        // Three trial orders plus eight copies of order 12 make eleven, the count handed to
        // retryFailedPage, so the list runs past one page.
        for (int i = 0; i < 8; i++) {
            server.store().add("orders", "id", server.store().byId("orders", 12).deepCopy());
        }
        retryFailedPage(open(), 11, this::serverDown, AppTestBase::waitFor);
    }
}
