/*
 * Robolectric tests of MainActivity's hot tab and square tab, each reached by tab(), which builds
 * the activity and clicks a bottom tab view. Hot pages are looked up by pager tag in the last
 * Fragment2's child fragment manager, and hot() waits until the wanted page exists. square()
 * returns the first Fragment3's view. Each test loads against the test server, then breaks that
 * load and checks the retry panel, footer, toast or empty view that follows. The ways of breaking
 * it are: turning the network off, taking the server down, refusing a route, or pointing the
 * server property at a dead address.
 */
package com.android.pinweilin.browse;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.MainActivity;
import com.android.pinweilin.R;
import com.android.pinweilin.SearchActivity;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.fragment.Fragment2;
import com.android.pinweilin.fragment.Fragment3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shop.server.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hot tab (best sellers / newest) and the group square tab. */
public class HotSquareTest extends AppTestBase {

    /**
     * Builds the activity and clicks the tab without waiting for anything. Callers wait for the
     * page or rows they need.
     */
    private MainActivity tab(int id) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), id);
        return activity;
    }

    /** Page index of the hot tab's pager; the hot tab's own fragment manager holds the pages. */
    private static Fragment hotPage(MainActivity activity, int index) {
        // Keeps the last Fragment2. With none, hot stays null and the lookup below throws.
        Fragment hot = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            hot = fragment instanceof Fragment2 ? fragment : hot;
        }
        return hot.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_hot + ":" + index);
    }

    private View hot(MainActivity activity, int index) {
        // Right after the click, the pager may not have created the page yet, so the test waits
        // before calling getView.
        waitFor(() -> hotPage(activity, index) != null);
        return hotPage(activity, index).getView();
    }

    private View square(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment3) {
                return fragment.getView();
            }
        }
        // Returns null when no Fragment3 is attached, and list(null) would then fail.
        return null;
    }

    @Test
    public void hotTabsListBestSellersAndNewestGoods() {
        MainActivity activity = tab(R.id.main_tab_hot);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_hot);
        assertEquals("大家都在买", tabs.getTabAt(0).getText());
        RecyclerView sales = list(hot(activity, 0));
        waitFor(Ui.rowsAtLeast(sales, 10));
        // Row 0 of the best sellers page has a title that ends with the given goods name. Row 0 of
        // the newest page opens detail "30".
        assertTrue(text(row(sales, 0), R.id.main_list_item_title).endsWith("新人专享坚果礼盒"));
        tabs.getTabAt(1).select();
        RecyclerView newest = list(hot(activity, 1));
        waitFor(Ui.rowsAtLeast(newest, 10));
        row(newest, 0).performClick();
        assertEquals("30", next(activity).getStringExtra("detailid"));
    }

    @Test
    public void hotTabsStayTwoWithTheirPagesInTheNewPagerWhenTheViewIsRebuilt() {
        MainActivity activity = tab(R.id.main_tab_hot);
        Fragment hot = hotPage(activity, 0).getParentFragment();
        activity.getSupportFragmentManager().beginTransaction().detach(hot).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(hot).commitNow();
        // After reattaching, the hot tab must still have exactly two tabs, not a second set added
        // on top of the first.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_hot)).getTabCount());
        assertSame(activity.findViewById(R.id.pager_hot), hot(activity, 0).getParent());
        waitFor(Ui.rowsAtLeast(list(hot(activity, 0)), 10));
    }

    @Test
    public void hotListFailureShowsTheRetryPanelAndRetryReloads() {
        // Points the server property at port 1 on loopback, where the connection fails, so the
        // first load shows the retry panel. The retry succeeds only after the property is restored
        // to base().
        System.setProperty("shop.server", "http://127.0.0.1:1");
        MainActivity activity = tab(R.id.main_tab_hot);
        View page = hot(activity, 0);
        waitFor(() -> shown(page, R.id.click_resetnetwork));
        assertEquals("网络加载未成功！", text(page, R.id.click_resetnetwork_msg));
        System.setProperty("shop.server", base());
        click(page, R.id.click_resetnetwork_refresh);
        waitFor(Ui.rowsAtLeast(list(page), 10));
        network(false);
        Ui.pull(page);
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void squareListsOpenGroupsAndOpensAGroupOrItsGoods() {
        MainActivity activity = tab(R.id.main_tab_square);
        RecyclerView list = list(square(activity));
        waitFor(Ui.rowsAtLeast(list, 6));
        // Exactly six open groups. Row 0 opens BaseObject with need_id "7", while its thumbnail
        // opens the goods detail "29".
        assertEquals(6, rows(list));
        View row = row(list, 0);
        assertEquals("每日混合坚果", text(row, R.id.item_list_square_title));
        assertEquals("还差1人成团", text(row, R.id.item_list_square_need));
        row.performClick();
        Intent next = next(activity);
        assertEquals(BaseObject.class.getName(), next.getComponent().getClassName());
        assertEquals("团详情", next.getStringExtra("title"));
        assertEquals("7", next.getStringExtra("need_id"));
        click(row, R.id.item_list_square_thumb);
        assertEquals("29", next(activity).getStringExtra("detailid"));
        Ui.toEnd(list);
        waitFor(() -> { Ui.toEnd(list); return shown(list, R.id.load_more_load_end_view); });
    }

    @Test
    public void squareLoadMoreFailureKeepsTheListAndTheFooterRetriesThatPage() {
        // Five copies of group 7 make eleven groups in all. That is ten rows for the first page
        // and one more for the page that fails and is retried.
        for (int i = 0; i < 5; i++) {
            server.store().add("groups", "id", server.store().byId("groups", 7).deepCopy());
        }
        MainActivity activity = tab(R.id.main_tab_square);
        RecyclerView list = list(square(activity));
        waitFor(Ui.rowsAtLeast(list, 10));
        serverDown(true);
        waitFor(() -> { Ui.toEnd(list); return shown(list, R.id.load_more_load_fail_view); });
        // When loading more fails, only the footer shows the failure; the list is kept and the
        // full retry panel stays hidden.
        assertFalse(shown(square(activity), R.id.click_resetnetwork));
        serverDown(false);
        Ui.tapFooter(list);
        waitFor(Ui.rowsAtLeast(list, 11));
    }

    @Test
    public void squareSuccessWithoutDataShowsTheEmptyView() {
        // A success reply with null data must show the empty view and not the retry panel.
        server.route("/api/goods/square", r -> Api.ok(null));
        MainActivity activity = tab(R.id.main_tab_square);
        waitFor(() -> shown(square(activity), R.id.no_data));
    }

    @Test
    public void squareSearchBarOpensSearch() {
        MainActivity activity = tab(R.id.main_tab_square);
        click(square(activity), R.id.search_layout);
        Intent next = next(activity);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("search_type", 0));
    }

    @Test
    public void postingToTheSquareAsksForLoginThenOpensMyGroupsForAResult() throws Exception {
        MainActivity activity = tab(R.id.main_tab_square);
        click(square(activity), R.id.update);
        // Without a login, the post button opens LoginActivity. After login() it opens MainTab
        // with tabsort_type 5 and tabsort_id 1, for a result.
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
        login();
        click(square(activity), R.id.update);
        Intent next = next(activity);
        assertEquals(MainTab.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("tabsort_type", -1));
        assertEquals(1, next.getIntExtra("tabsort_id", -1));
        RecyclerView list = list(square(activity));
        waitFor(Ui.rowsAtLeast(list, 6));
        Ui.toEnd(list);
        // Returning RESULT_OK shows the progress view and reloads the list. Although it was
        // scrolled to the end, the list comes back with exactly six rows.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent());
        assertTrue(shown(square(activity), R.id.progress));
        waitFor(() -> !shown(square(activity), R.id.progress));
        assertEquals(6, rows(list));
    }

    @Test
    public void squareOfflineShowsThePanelUntilRetriedOnline() {
        network(false);
        MainActivity activity = tab(R.id.main_tab_square);
        View page = square(activity);
        assertTrue(shown(page, R.id.click_resetnetwork));
        network(true);
        click(page, R.id.click_resetnetwork_refresh);
        waitFor(Ui.rowsAtLeast(list(page), 6));
        network(false);
        Ui.pull(page);
        // Going offline after a successful load makes a pull show the toast.
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotListPagesFailedOfflineOrOnTheServerAreRetriedOverTheKeptRows() {
        View page = hot(tab(R.id.main_tab_hot), 0);
        waitFor(Ui.rowsAtLeast(list(page), 10));
        // 30 rows in total are expected from the hot list's pages.
        Ui.offlineAndFailedPagesAreRetried(page, this::serverDown, 30, AppTestBase::waitFor);
    }

    @Test
    public void hotListRefusedShowsTheMessageUntilAPullAndARefusedPageIsRetried() {
        Ui.refuse(server, "/api/goods/lists").run();
        View page = hot(tab(R.id.main_tab_hot), 0);
        // The route is refused before the tab is opened, so the first load shows the empty view,
        // and a pull after healing fills the list.
        waitFor(() -> shown(page, R.id.no_data));
        Ui.heal(server).run();
        Ui.pull(page);
        waitFor(Ui.rowsAtLeast(list(page), 10));
        assertFalse(shown(page, R.id.no_data));
        Ui.refusedPageIsRetried(page, server, "/api/goods/lists", 30, AppTestBase::waitFor);
    }
}
