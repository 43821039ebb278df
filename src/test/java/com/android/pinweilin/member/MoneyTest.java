/*
 * Drives the commission pages of BaseObject against the test server: the commission list, the
 * withdrawal records and the withdrawal form, each opened by title through M.object after logging
 * in. Each test checks what the page shows, which page a button starts next, and how an offline
 * first load recovers through the refresh button. The withdrawal test also reads the new record
 * back from the server with the stored credentials.
 */
package com.android.pinweilin.member;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的佣金, 提现记录 and 提现: the commission records, a withdrawal and its record. */
public class MoneyTest extends AppTestBase {

    /**
     * Waits for exactly the expected count, so a test fails if the server returns more or fewer
     * records than the store holds.
     */
    private RecyclerView records(BaseObject activity, final int rows) {
        final RecyclerView list = (RecyclerView) M.frag(activity).findViewById(R.id.listView);
        waitFor(() -> rows(list) == rows);
        return list;
    }

    @Test
    public void commissionRecordsLeadToTheWithdrawal() throws Exception {
        login();
        BaseObject activity = M.object("我的佣金", null);
        RecyclerView list = records(activity, 3);
        View newest = row(list, 0);
        assertEquals("好友 Kiki 拼团返佣", text(newest, R.id.item_list_mine_money_title));
        // The title starts right at the row's left padding, so nothing is drawn before it in the
        // newest row.
        assertEquals(newest.getPaddingLeft(), newest.findViewById(R.id.item_list_mine_money_title).getLeft());
        assertEquals("+38.00", text(newest, R.id.item_list_mine_money_price));
        click(M.frag(activity), R.id.ll_bottom_cash);
        Intent cash = next(activity);
        assertEquals("提现", cash.getStringExtra("title"));
        // The withdrawal page gets the available commission as its need_id, the same 36.50 the
        // withdrawal tests pass in.
        assertEquals("36.50", cash.getStringExtra("need_id"));
    }

    @Test
    public void withdrawalRecordsHaveNoWithdrawButton() throws Exception {
        login();
        BaseObject activity = M.object("提现记录", null);
        View row = row(records(activity, 1), 0);
        assertEquals("-91.50", text(row, R.id.item_list_mine_money_price));
        assertEquals("已到账", text(row, R.id.item_list_mine_money_status));
        assertFalse(shown(M.frag(activity), R.id.ll_bottom_cash));
    }

    @Test
    public void offlineRecordsRetryOnline() throws Exception {
        login();
        // Offline, the page shows the reconnect view instead of the list; the list loads only
        // after the refresh tap, once the network is back.
        network(false);
        BaseObject activity = M.object("我的佣金", null);
        assertTrue(shown(M.frag(activity), R.id.click_resetnetwork));
        network(true);
        click(M.frag(activity), R.id.click_resetnetwork_refresh);
        records(activity, 3);
    }

    @Test
    public void withdrawalLowersTheCommissionAndIsRecorded() throws Exception {
        login();
        BaseObject activity = M.object("提现", "36.50");
        final View root = M.frag(activity);
        assertEquals("36.50", text(root, R.id.price));
        // The form is used only once its progress view hides, after the page's own load.
        waitFor(() -> !shown(root, R.id.progress));
        click(root, R.id.cash_style);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second choice of the payout dialog, which the label then shows as bank card.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("银行卡", text(root, R.id.cash_style));
        type(root, R.id.cash_name, "林小林");
        type(root, R.id.cash_num, "6222000011112222");
        type(root, R.id.cash_price, "20");
        click(root, R.id.cash_post);
        // 36.50 available minus the 20 withdrawn gives 16.50; the amount field is emptied after
        // the submit.
        waitFor(() -> "16.50".equals(text(root, R.id.price)));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(root, R.id.cash_price));

        // The credentials saved at login let this direct call see the same member's withdrawal
        // list.
        String uid = context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).getString("threeid", "");
        String upsw = context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).getString("threepd", "");
        JsonObject record = call("GET", "/api/member/cashList?page=1", null, uid, upsw)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The newest record comes first: the 20 withdrawn, shown negative, still under review,
        // titled with the card number typed above.
        assertEquals("-20.00", record.get("money").getAsString());
        assertEquals("审核中", record.get("status").getAsString());
        assertEquals("提现到银行卡（6222000011112222）", record.get("title").getAsString());
    }

    @Test
    public void withdrawalNeedsEveryFieldAndEnoughCommission() throws Exception {
        login();
        BaseObject activity = M.object("提现", "36.50");
        final View root = M.frag(activity);
        waitFor(() -> !shown(root, R.id.progress));
        // Only the amount is filled, so the first submit fails the completeness check before the
        // amount is judged.
        type(root, R.id.cash_price, "20");
        click(root, R.id.cash_post);
        waitFor(() -> "请填写完整的提现信息".equals(ShadowToast.getTextOfLatestToast()));
        type(root, R.id.cash_name, "林小林");
        type(root, R.id.cash_num, "13800000000");
        // 36.51 is one cent above the 36.50 available, and 0 is rejected as an amount; the shown
        // commission stays 36.50 after all three refusals.
        type(root, R.id.cash_price, "36.51");
        click(root, R.id.cash_post);
        waitFor(() -> "可提现佣金不足".equals(ShadowToast.getTextOfLatestToast()));
        type(root, R.id.cash_price, "0");
        click(root, R.id.cash_post);
        waitFor(() -> "请输入正确的提现金额".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("36.50", text(root, R.id.price));
    }

    @Test
    public void recordsLinkAndOfflineRetry() throws Exception {
        login();
        network(false);
        // With no need_id the page gets the available amount from the server, so 36.50 appears
        // only after the retry; the record link then opens the withdrawal records page.
        BaseObject activity = M.object("提现", null);
        View root = M.frag(activity);
        assertTrue(shown(root, R.id.click_resetnetwork));
        network(true);
        click(root, R.id.click_resetnetwork_refresh);
        waitFor(() -> "36.50".equals(text(root, R.id.price)));
        click(root, R.id.cash_record);
        assertEquals("提现记录", next(activity).getStringExtra("title"));
    }
}
