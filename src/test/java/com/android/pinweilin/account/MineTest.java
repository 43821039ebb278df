/*
 * Drives the main screen in Robolectric, switches to the Mine tab and checks what the tab shows
 * and what each entry opens, both with and without a login. Every test builds a fresh MainActivity
 * through mine(), which stores it in the main field, and open() reads started intents from that
 * activity's shadow, so mine() must run before open() or assertOpens(). A load counts as finished
 * in waitLoaded only when the progress view is hidden and the num_dfk badge holds the expected
 * count. Server state is changed between loads through call() with the stored session. A failing
 * first load is forced by pointing the shop.server property at an unused port.
 */
package com.android.pinweilin.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.MainActivity;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.DataEditActivity;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.fragment.Fragment5;
import com.android.pinweilin.utils.LoginState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (Fragment5) inside the main screen. */
public class MineTest extends AppTestBase {
    /**
     * Null until mine() runs; open() takes the next started intent from this activity's shadow.
     */
    private MainActivity main;

    /** Starts the app's main screen and shows the Mine tab. */
    private View mine() {
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before the click below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        // The Mine fragment is found by its type among all attached fragments, not by a tag, so
        // the order in which the tabs were added does not matter.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment5) {
                return fragment.getView();
            }
        }
        // Reached only if no Fragment5 is attached after the tab click; the caller would then fail
        // on a null root.
        return null;
    }

    /**
     * Both conditions are needed: the badge may still hold a count from an earlier load while a
     * reload runs, and the hidden progress view shows that the request has ended. For example,
     * waitLoaded(root, "2") returns once the spinner is gone and num_dfk reads 2.
     */
    private void waitLoaded(final View root, final String badge) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !root.findViewById(R.id.progress).isShown() && text(root, R.id.num_dfk).equals(badge);
            }
        });
    }

    /**
     * Returns the raw constant (VISIBLE, INVISIBLE or GONE), so tests can tell a hidden badge from
     * a removed one.
     */
    private int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /** Taps an entry and returns the screen it opened. */
    private Intent open(View root, int id) {
        click(root.findViewById(id));
        // getNextStartedActivity consumes the intent, so each call sees only what this click
        // started, and it returns null when the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The screen is compared by class name and the extra with equals, so value must match the
     * boxed type of the extra: an int extra matches 5 and would not match "5".
     */
    private void assertOpens(View root, int id, Class<?> screen, String extra, Object value) {
        Intent intent = open(root, id);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(extra));
    }

    /** Job 90: name, commission and every badge come from member/index and the orders. */
    @Test
    public void summaryAndBadges() throws Exception {
        login();
        View root = mine();
        // Waiting for num_dfk to read 2 makes the member/index reply bound before the other fields
        // are read.
        waitLoaded(root, "2");
        assertEquals("拼友小林", text(root, R.id.user_name));
        assertEquals("4", text(root, R.id.num_dfh));
        assertEquals("3", text(root, R.id.num_dsh));
        assertEquals("2", text(root, R.id.num_dpj));
        assertEquals("1", text(root, R.id.num_dtk));
        assertEquals("2", text(root, R.id.num_msg));
        // The message badge is VISIBLE here because the unread count is 2; logged out it is
        // INVISIBLE.
        assertEquals(View.VISIBLE, visibility(root, R.id.num_msg));
        assertEquals(View.VISIBLE, visibility(root, R.id.mine_money));
        assertEquals("128.00", text(root, R.id.mine_money_total));
        assertEquals("36.50", text(root, R.id.mine_money_use));
        assertEquals(View.VISIBLE, visibility(root, R.id.mine_exit));
    }

    /** Job 6 and the badge rule: showing the tab again reloads, and the badges follow the orders. */
    @Test
    public void badgesFollowTheOrdersWhenTheTabIsShownAgain() throws Exception {
        login();
        View root = mine();
        waitLoaded(root, "2");
        // The stored id and password act as the session for the direct API calls below, the same
        // credentials the tab sends.
        String uid = LoginState.getInstance().getid(main);
        String upsw = LoginState.getInstance().getpd(main);
        // A reply code of 0 shows the first cancel was accepted; after orders 1 and 2 are
        // cancelled, num_dfk, which read 2, is expected to be hidden while num_dfh stays at 4.
        assertEquals(0, call("GET", "/api/member/orderCancel?id=1", null, uid, upsw).get("code").getAsInt());
        call("GET", "/api/member/orderCancel?id=2", null, uid, upsw);

        // Leaving the tab and coming back is what triggers the reload; the same root view is kept,
        // so it shows the new counts.
        click(main, R.id.main_tab_home);
        click(main, R.id.main_tab_mine);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The empty badge becomes INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                return visibility(root, R.id.num_dfk) == View.INVISIBLE;
            }
        });
        assertEquals("4", text(root, R.id.num_dfh));
    }

    /** Job 91 and the login gate: logged out the tab is empty and member entries ask for a login. */
    @Test
    public void loggedOutTheTabAsksForALogin() {
        // Without login() the tab is already in its logged-out state, so no waitLoaded is needed.
        View root = mine();
        assertEquals("未登录", text(root, R.id.user_name));
        assertEquals(View.GONE, visibility(root, R.id.mine_exit));
        assertEquals(View.INVISIBLE, visibility(root, R.id.num_dfk));
        assertEquals(View.INVISIBLE, visibility(root, R.id.num_msg));
        // Each of these member entries must open LoginActivity instead of its own screen; open()
        // consumes each intent, so every loop pass checks only its own click.
        for (int id : new int[]{R.id.user_ll, R.id.set, R.id.message, R.id.mine_order_all, R.id.mine_group,
                R.id.mine_lottery, R.id.mine_address, R.id.mine_rank, R.id.mine_fans, R.id.mine_coupon}) {
            assertEquals(LoginActivity.class.getName(), open(root, id).getComponent().getClassName());
        }
        // About us is the one entry tried here that opens its page without a session.
        assertOpens(root, R.id.mine_about, BaseObject.class, "title", "关于我们");
    }

    /** Jobs 92 to 105: each entry opens its screen with what that screen needs. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        login();
        View root = mine();
        waitLoaded(root, "2");
        // Logged in, user_ll starts no screen, so the next started intent is null.
        assertNull(open(root, R.id.user_ll));
        Intent profile = open(root, R.id.set);
        assertEquals(DataEditActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("拼友小林", profile.getStringExtra("member_nick"));
        assertEquals("13800000000", profile.getStringExtra("member_phone"));
        // The avatar extra is the server's relative path joined to base(), so it follows the test
        // server's address.
        assertEquals(base() + "/img/avatar1.png", profile.getStringExtra("member_avatar"));
        assertOpens(root, R.id.user_avatar, DataEditActivity.class, "member_nick", "拼友小林");
        assertOpens(root, R.id.message, BaseObject.class, "title", "我的消息");
        assertOpens(root, R.id.mine_message, BaseObject.class, "title", "我的消息");
        // The six order entries share tabsort_type 4 and differ only in tabsort_id, which equals
        // the entry's index in this array: mine_order_all gives 0 and mine_dingdang_5 gives 5.
        int[] orders = {R.id.mine_order_all, R.id.mine_dingdang_1, R.id.mine_dingdang_2, R.id.mine_dingdang_3,
                R.id.mine_dingdang_4, R.id.mine_dingdang_5};
        for (int tab = 0; tab < orders.length; tab++) {
            Intent intent = open(root, orders[tab]);
            assertEquals(MainTab.class.getName(), intent.getComponent().getClassName());
            assertEquals(4, intent.getIntExtra("tabsort_type", -1));
            assertEquals(tab, intent.getIntExtra("tabsort_id", -1));
        }
        assertOpens(root, R.id.mine_money, BaseObject.class, "title", "我的佣金");
        // The cash entry passes the usable amount as a String in need_id, the same 36.50 shown in
        // mine_money_use.
        assertOpens(root, R.id.mine_money_cash, BaseObject.class, "need_id", "36.50");
        // The value here is an int, matching an int extra; a String would fail equals.
        assertOpens(root, R.id.mine_group, MainTab.class, "tabsort_type", 5);
        assertOpens(root, R.id.mine_lottery, BaseObject.class, "title", "我的抽奖");
        assertOpens(root, R.id.mine_collect, MainTab.class, "tabsort_type", 6);
        assertOpens(root, R.id.mine_coupon, MainTab.class, "tabsort_type", 7);
        assertOpens(root, R.id.mine_address, BaseObject.class, "title", "收货地址");
        assertOpens(root, R.id.mine_rank, BaseObject.class, "title", "拼团王");
        assertOpens(root, R.id.mine_fans, BaseObject.class, "title", "我的粉丝");
        assertOpens(root, R.id.mine_question, BaseObject.class, "web_url", "http://help.example/content/index/22");
        assertOpens(root, R.id.mine_about, BaseObject.class, "title", "关于我们");
    }

    /** Job 106: after the confirm dialog a WeChat session is revoked and cleared. */
    @Test
    public void logOutClearsTheSession() throws Exception {
        login();
        // threeplogintype 2 sets the stored login type, so the logout takes the path for that
        // type.
        context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE).edit()
                .putInt("threeplogintype", 2).commit();
        View root = mine();
        waitLoaded(root, "2");
        click(root.findViewById(R.id.mine_exit));
        // The message is read from the dialog's own window, because the dialog is not part of the
        // tab's view tree.
        assertEquals("是否退出登录？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.main_msg_text));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.main_msg_sure));
        assertFalse(LoginState.getInstance().isLogin(main));
        // Slot 0 of the user info, which holds the nickname after a login, becomes an empty
        // string, not null.
        assertEquals("", LoginState.getInstance().getUserInfo(main, 0));
        assertEquals("未登录", text(root, R.id.user_name));
        assertEquals(View.GONE, visibility(root, R.id.mine_exit));
        assertEquals(View.INVISIBLE, visibility(root, R.id.num_dfk));
        // Confirming also dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 107: a failed load offers a retry that loads the summary. */
    @Test
    public void retryLoadsTheSummary() throws Exception {
        login();
        // Nothing answers on port 1: the first load fails.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        final View root = mine();
        // The retry panel appears only after the failed request, so the test waits for it instead
        // of asserting at once.
        waitVisible(root.findViewById(R.id.click_resetnetwork));

        // The property is set back before the tap, so the retry reaches the test server.
        System.setProperty("shop.server", base());
        click(root.findViewById(R.id.click_resetnetwork_refresh));
        waitLoaded(root, "2");
        // After a good retry the panel is GONE, not merely hidden.
        assertEquals(View.GONE, visibility(root, R.id.click_resetnetwork));
    }
}
