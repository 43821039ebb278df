package com.android.pinweilin.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.utils.LoginState;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import static com.android.pinweilin.account.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member pages the Mine tab opens in BaseObject: messages, fans, the ranking, about us. */
public class MemberPagesTest extends AppTestBase {
    /**
     * Set by open so unread() and the update check can reach the activity for its stored session
     * and started intents.
     */
    private BaseObject page;

    /** Opens BaseObject as the Mine tab does and returns its content once the list has rows. */
    private View open(String title) {
        page = Robolectric.buildActivity(BaseObject.class,
                new Intent(context(), BaseObject.class).putExtra("title", title)).setup().get();
        return page.getWindow().getDecorView();
    }

    /** The page's list once its rows have arrived and been laid out. */
    private RecyclerView list(final View root, final int rows) {
        final RecyclerView list = (RecyclerView) root.findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Advances the paused main looper by 50 ms on each poll so posted responses and
                // layout passes run; without it the list never fills.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                // Both parts are needed: the adapter can hold the rows before layout, and then
                // getChildAt(0) would still return null.
                return rows(list) == rows && list.getChildCount() > 0;
            }
        });
        return list;
    }

    /**
     * Asks the server itself with the stored session, so the count shows what the server recorded
     * rather than what the page displays.
     */
    private String unread() throws Exception {
        return call("GET", "/api/member/index", null, LoginState.getInstance().getid(page),
                LoginState.getInstance().getpd(page)).getAsJsonObject("data").get("msgUnreadCount").getAsString();
    }

    /** Taps a message row as a finger does. */
    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        // The 10 px offset lands the touch inside the row rather than on its edge; the row's left
        // and top are already in the list's coordinates.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        // DOWN and UP at the same point, 50 ms apart, so the list reads a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Job 215: the messages newest first; tapping one opens it and marks it read, and so does tapping the next. */
    @Test
    public void readAMessage() throws Exception {
        login();
        RecyclerView list = list(open("我的消息"), 4);
        View row = list.getChildAt(0);
        assertEquals("订单发货通知", text(row, R.id.tv_title));
        assertEquals(View.GONE, row.findViewById(R.id.content_ll).getVisibility());
        // Two of the four messages start unread, and each tap below must lower the server's count
        // by one.
        assertEquals("2", unread());

        tap(list, row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.content_ll).getVisibility());
        assertEquals("您的订单 SO1005 已发货，请注意查收。", text(row, R.id.content_tv));
        // Polled because the read mark goes to the server after the row has already expanded.
        waitFor(() -> unread().equals("1"));
        tap(list, list.getChildAt(1));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.content_ll).getVisibility());
        waitFor(() -> unread().equals("0"));
    }

    /** A second page of messages that failed (server down, then offline) is offered again by the footer, and the retry brings it. */
    @Test
    public void retriesAFailedPageOfMessages() throws Exception {
        login();
        // Seven copies of message 4 make 4 + 7 = 11 messages; the first page shows 10, so the 11th
        // can only arrive on page 2, behind the footer at position 10.
        for (int i = 0; i < 7; i++) {
            server.store().add("messages", "id", server.store().byId("messages", 4).deepCopy());
        }
        final RecyclerView list = list(open("我的消息"), 10);
        // The first page is already in, so only the next page's request fails and the footer shows
        // its failure view.
        serverDown(true);
        waitFor(() -> shown(row(list, 10), R.id.load_more_load_fail_view));
        serverDown(false);
        // A second kind of failure: the server is back but the device is offline, and the footer
        // must offer the retry again.
        network(false);
        click(row(list, 10));
        waitFor(() -> shown(row(list, 10), R.id.load_more_load_fail_view));
        network(true);
        click(row(list, 10));
        // Eleven rows means the retry appended the missing message to the rows already shown.
        waitFor(() -> rows(list) == 11);
    }

    /** Messages that a refresh brings are not hidden by the no-data view of the empty list before. */
    @Test
    public void refreshedMessagesHideTheNoDataView() throws Exception {
        login();
        // Keeps the removed table so it can be put back; the first load then finds no messages.
        JsonElement messages = server.store().db.remove("messages");
        View root = open("我的消息");
        waitVisible(root.findViewById(R.id.no_data));
        server.store().db.add("messages", messages);
        // Only this pull asks again. The rows it brings must replace the no-data view.
        pull((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout));
        list(root, 4);
        assertFalse(shown(root, R.id.no_data));
    }

    /** Job 216: delete removes the row here and on the server. */
    @Test
    public void deleteAMessage() throws Exception {
        login();
        final RecyclerView list = list(open("我的消息"), 4);
        click(list.getChildAt(0).findViewById(R.id.tv_delete));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "删除成功".equals(toast()) && rows(list) == 3;
            }
        });
        // The deleted first row was one of the two unread messages, so the server's count drops
        // from 2 to 1.
        assertEquals("1", unread());
    }

    /** Job 193: the people I invited, with their count. */
    @Test
    public void seeMyFans() throws Exception {
        login();
        View root = open("我的粉丝");
        RecyclerView list = list(root, 3);
        assertEquals("我推荐的粉丝：3 人", text(root, R.id.fans_recommend));
        assertEquals("Kiki", text(list.getChildAt(1), R.id.item_list_mine_fans_name));
    }

    /** Page 2 of my fans fails on a broken network, then with a refused session; each tap on the footer asks page 2 again. */
    @Test
    public void myFansPageTwoAfterFailures() throws Exception {
        login();
        // Ten more fans invited by member 1 give 3 + 10 = 13; the first page shows 10 and page 2
        // holds the other 3.
        for (int k = 0; k < 10; k++) {
            JsonObject fan = new JsonObject();
            fan.addProperty("inviter", 1);
            server.store().add("members", "mid", fan);
        }
        View root = open("我的粉丝");
        final RecyclerView list = list(root, 10);
        // The last adapter position is the load-more footer, not a fan.
        final int end = list.getAdapter().getItemCount() - 1;
        SharedPreferences login = context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
        // Kept so the real password can be restored before the third tap.
        String upsw = login.getString("threepd", "");
        serverDown(true);
        // Tap 0 fails with the server down and tap 1 with a refused session. Tap 2 has both
        // repaired and must bring page 2.
        for (int fail = 0; fail < 3; fail++) {
            list.scrollToPosition(end);
            layout(list);
            click(list.findViewHolderForAdapterPosition(end).itemView);
            // The third tap is expected to succeed, so it gets no wait for STATUS_FAIL.
            if (fail < 2) {
                // The footer's status lives in the adapter's private mLoadMoreView field, hence
                // the reflection.
                waitFor(() -> ReflectionHelpers.<LoadMoreView>getField(list.getAdapter(), "mLoadMoreView")
                        .getLoadMoreStatus() == LoadMoreView.STATUS_FAIL);
            }
            serverDown(false);
            // After the first failure the session is made stale so the second tap is refused;
            // after that the real password goes back.
            login.edit().putString("threepd", fail == 0 ? "stale" : upsw).commit();
        }
        waitFor(() -> rows(list) == 13);
        // A failed page 2 must never replace the whole list with the retry panel or the no-data
        // view.
        assertTrue(!shown(root, R.id.click_resetnetwork) && !shown(root, R.id.no_data));
    }

    /** Job 192: 拼团王 ranks the members by the groups they led. */
    @Test
    public void seeTheRanking() throws Exception {
        login();
        RecyclerView list = list(open("拼团王"), 6);
        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.item_list_mine_rank_num));
        assertEquals("拼友小林", text(first, R.id.item_list_mine_rank_name));
        assertEquals("开团 2 次", text(first, R.id.item_list_mine_rank_count));
        assertEquals("开团 1 次", text(list.getChildAt(2), R.id.item_list_mine_rank_count));
    }

    /** A stored session the server no longer accepts gets no member data. */
    @Test
    public void memberPagesAreRefusedWithAStaleSession() {
        // Member 1 with a password the server rejects: a stored session exists, so the page asks,
        // and the refusal must show as a message.
        context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).edit()
                .putString("threeid", "1").putString("threepd", "stale").commit();
        final View root = open("我的消息");
        waitVisible(root.findViewById(R.id.no_data));
        assertEquals("登录已失效，请重新登录", text(root, R.id.no_data_tv));
    }

    /** Job 218: company and contact details, and the app's version. */
    @Test
    public void readAboutUs() {
        final View root = open("关于我们");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The about data arrives asynchronously, so the phone number is the sign that it
                // was bound.
                return text(root, R.id.aboutus_phone).equals("400-000-0000");
            }
        });
        assertEquals("当前版本1.0", text(root, R.id.aboutus_version));
        assertEquals("示例拼团商城", text(root, R.id.company_name));
        assertEquals("示例ICP备00000000号", text(root, R.id.icp_code));
        assertTrue(text(root, R.id.aboutus_content).startsWith("示例拼团商城是"));
    }

    private Dialog checkUpdate(final String message) {
        View root = open("关于我们");
        click(root.findViewById(R.id.aboutus_update));
        // Taken straight after the click: the dialog appears at once and its message is filled in
        // later, hence the wait.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(dialog.getWindow().getDecorView(), android.R.id.message).startsWith(message);
            }
        });
        return dialog;
    }

    /** Job 219: the update check says when the app is current, and offers a newer version. */
    @Test
    public void checkForAnUpdate() {
        Dialog current = checkUpdate("当前已是最新版本1.0");
        // button1 is the dialog's positive button; it is hidden when the app is current, so no
        // download is offered.
        assertEquals(View.GONE, current.findViewById(android.R.id.button1).getVisibility());
        // Dismissed so the next check's dialog is the latest one.
        current.dismiss();

        // Raising the server's version to 1.1, above the app's 1.0, makes the check offer an
        // update.
        server.store().db.getAsJsonObject("version").addProperty("version", "1.1");
        Dialog newer = checkUpdate("发现新版本1.1");
        click(newer.findViewById(android.R.id.button1));
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.shop.example/app/pinweilin.apk", download.getDataString());
    }

    /** Jobs 194, 217, 220 and the ranking's retry: a page whose load failed loads on retry. */
    @Test
    public void retryReloadsEachPage() throws Exception {
        login();
        // Each pair is a page title and a text that only that page's loaded data shows.
        String[][] pages = {{"我的消息", "订单发货通知"}, {"我的粉丝", "我推荐的粉丝：3 人"}, {"拼团王", "拼友小林"},
                {"关于我们", "400-000-0000"}};
        for (final String[] p : pages) {
            // Nothing answers on port 1: the first load fails.
            System.setProperty("shop.server", "http://127.0.0.1:1");
            final View root = open(p[0]);
            waitVisible(root.findViewById(R.id.click_resetnetwork));
            // Restored before the retry so that only the first load fails.
            System.setProperty("shop.server", base());
            click(root.findViewById(R.id.click_resetnetwork_refresh));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    // The progress view alone can hide before the data is bound, so the expected
                    // text is checked as well.
                    return !root.findViewById(R.id.progress).isShown() && Ui.shows(root, p[1]);
                }
            });
        }
    }
}
