/*
 * Drives the member's group list, MainTab with type 5, whose view pager holds one list page per
 * group state. Tests wait for a page's rows, then check status texts, shown buttons and the intent
 * each tap starts. One test builds the share sheet from such an intent and plays its result back
 * into the tab, and another grows the store past one page to exercise the footer retry.
 */
package com.android.pinweilin.member;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.TransparentActivity;
import com.android.pinweilin.utils.LoginState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的团 (MainTab type 5): the groups by state, their detail and order, sharing one to the square. */
public class TeamTest extends AppTestBase {

    /**
     * Waits for at least the given rows, so callers that need an exact count assert it afterwards.
     */
    private RecyclerView groups(MainTab activity, int tab, final int rows) {
        final RecyclerView list = list(page(activity, R.id.sort_viewpager, tab));
        waitFor(() -> rows(list) >= rows);
        return list;
    }

    @Test
    public void groupsByStateOpenTheirOrder() throws Exception {
        login();
        // An unpaid join does not make the member one of the group's members.
        call("POST", "/api/order/create", "goods_id=1&type=2&common_id=4&address_id=1&pay_code=alipayapp",
                LoginState.getInstance().getid(context()), LoginState.getInstance().getpd(context()));
        MainTab activity = M.tab(5, 0);
        // Waiting for three and then asserting exactly three catches a fourth row from the order
        // just created.
        RecyclerView list = groups(activity, 0, 3);
        assertEquals(3, rows(list));
        View open = row(list, 0);
        assertEquals("拼团中，还差1人", text(open, R.id.item_list_mine_tuan_status));
        assertTrue(shown(open, R.id.item_list_mine_tuan_update));
        // Tapping the row body opens the order detail of the member's order in that group, SO1004.
        open.performClick();
        Intent order = next(activity);
        assertEquals("订单详情", order.getStringExtra("title"));
        assertEquals("SO1004", order.getStringExtra("need_id"));
        View formed = row(list, 1);
        assertEquals("拼团成功", text(formed, R.id.item_list_mine_tuan_status));
        assertFalse(shown(formed, R.id.item_list_mine_tuan_invaite));
        click(formed, R.id.item_list_mine_tuan_dingdangdetail);
        assertEquals("SO1005", next(activity).getStringExtra("need_id"));

        ((ViewPager) activity.findViewById(R.id.sort_viewpager)).setCurrentItem(3);
        // Page 3 of the pager holds the failed groups.
        RecyclerView failed = groups(activity, 3, 1);
        assertEquals(1, rows(failed));
        assertEquals("拼团失败", text(row(failed, 0), R.id.item_list_mine_tuan_status));
    }

    @Test
    public void detailAndInviteOpenTheGroup() throws Exception {
        login();
        // Tab 1 opens the pager at its second page, where group 1 is the first row.
        MainTab activity = M.tab(5, 1);
        View row = row(groups(activity, 1, 1), 0);
        click(row, R.id.item_list_mine_tuan_pintuandetail);
        Intent detail = next(activity);
        assertEquals("团详情", detail.getStringExtra("title"));
        assertEquals("1", detail.getStringExtra("need_id"));
        click(row, R.id.item_list_mine_tuan_invaite);
        assertEquals("1", next(activity).getStringExtra("need_id"));
    }

    /** Jobs 177, 191 and 24: the square's "post a group" opens this tab for a result. */
    @Test
    public void sharingAGroupPostsItToTheSquareAndReportsBack() throws Exception {
        login();
        // Sets group 1's square field to 0 before sharing, so its later appearance in the square
        // comes from this share.
        server.store().byId("groups", 1).addProperty("square", 0);
        MainTab activity = M.tab(5, 1);
        click(row(groups(activity, 1, 1), 0), R.id.item_list_mine_tuan_update);
        Intent share = next(activity);
        assertEquals(TransparentActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, share.getIntExtra("show_type", 0));
        assertEquals("4", share.getStringExtra("team_id"));

        // Robolectric records the started intent without launching it, so the sheet is built from
        // that intent by hand.
        TransparentActivity sheet = Robolectric.buildActivity(TransparentActivity.class, share).setup().get();
        assertEquals("纯棉短袖T恤", text(sheet, R.id.share_title));
        click(sheet, R.id.share_wechat);
        waitFor(sheet::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The public square list now includes the shared group's common_id 1, read without
        // credentials.
        assertTrue(call("GET", "/api/goods/square?page=1", null, null, null).toString().contains("\"common_id\":\"1\""));

        // Feeding the sheet's OK result back marks the tab as updated; a volume key leaves it
        // open, while back finishes it and passes RESULT_OK on to its caller.
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        assertTrue(activity.isupdate);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void offlineListRetriesOnline() throws Exception {
        login();
        network(false);
        MainTab activity = M.tab(5, 0);
        View page = page(activity, R.id.sort_viewpager, 0);
        assertTrue(shown(page, R.id.click_resetnetwork));
        network(true);
        click(page, R.id.click_resetnetwork_refresh);
        groups(activity, 0, 3);
    }

    /** A second page of groups that failed (server down, then offline) is offered again by the footer, and the retry brings it. */
    @Test
    public void retriesAFailedPage() throws Exception {
        login();
        // The first page already holds three groups; eight copies of order 4 make eleven, one more
        // than the ten-row page, so a second page is needed.
        for (int i = 0; i < 8; i++) {
            server.store().add("orders", "id", server.store().byId("orders", 4).deepCopy());
        }
        final RecyclerView list = groups(M.tab(5, 0), 0, 10);
        // With the server down, the second-page request fails and the footer turns into a retry.
        serverDown(true);
        waitFor(() -> retryOffered(list));
        serverDown(false);
        // Offline, the retry tap on the footer at index 10 fails again; back online, it loads the
        // eleventh row.
        network(false);
        click(row(list, 10));
        waitFor(() -> retryOffered(list));
        network(true);
        click(row(list, 10));
        waitFor(() -> rows(list) == 11);
    }

    /** Whether the footer at the end of the list (binding it asks for the next page) offers a retry. */
    private static boolean retryOffered(RecyclerView list) {
        // rows counts only the data rows, so index rows(list) is the footer after them.
        return shown(row(list, rows(list)), R.id.load_more_load_fail_view);
    }
}
