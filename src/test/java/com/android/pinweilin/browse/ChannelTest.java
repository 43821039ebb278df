/*
 * Exercises the brand, country, sub-category and flash-sale channel lists hosted by BaseObject and
 * by the tabbed MainTab, against the test server and the on-disk cache. BaseObject pages are
 * picked by the title extra; MainTab takes tabsort_type, tabsort_id for the starting tab and
 * sort_type, and in these tests types 0, 1 and 2 go with brand, nation and category data while 3
 * opens the flash sales. Tests of types 0 to 2 first store the server's reply under the matching
 * DiskLruCacheHelper key with cache(). Failures are forced with network(false), serverDown and the
 * Ui refuse and heal pair, and each case then checks the toast, the retry panel, the no-data view
 * or a later page.
 */
package com.android.pinweilin.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.cache.DiskLruCacheHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Brand sales, country pavilions, flash sales and the tabbed list host MainTab. */
public class ChannelTest extends AppTestBase {

    /**
     * Waits for at least rows rows rather than an exact count, so a page that loads more still
     * passes.
     */
    private BaseObject sortPage(String title, int rows) {
        BaseObject activity = Robolectric.buildActivity(BaseObject.class,
                new Intent(context(), BaseObject.class).putExtra("title", title)).setup().get();
        waitFor(Ui.rowsAtLeast(list(activity.getWindow().getDecorView()), rows));
        return activity;
    }

    /**
     * start picks the tab the pager opens on; sortType is null except in the sub-category test.
     */
    private MainTab tabs(int type, int start, String sortType) {
        return Robolectric.buildActivity(MainTab.class, new Intent(context(), MainTab.class).putExtra("tabsort_type", type)
                .putExtra("tabsort_id", start).putExtra("sort_type", sortType)).setup().get();
    }

    private RecyclerView tabList(MainTab activity, int index, int rows) {
        // A fragment pager tags each page android:switcher:<pager id>:<index> once that page is
        // created, so the wait keeps the page from being read before it exists.
        waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.sort_viewpager + ":" + index) != null);
        RecyclerView list = list(page(activity, R.id.sort_viewpager, index));
        waitFor(Ui.rowsAtLeast(list, rows));
        return list;
    }

    private void cache(String key, String path) throws Exception {
        // Fetches the path without a session and stores the whole JSON reply as text under key, so
        // the activity finds the server's data in its cache.
        new DiskLruCacheHelper(context()).put(key, call("GET", path, null, null, null).toString());
    }

    @Test
    public void brandSalesShowDaysLeftAndDiscountAndOpenABrandTab() throws Exception {
        BaseObject activity = sortPage("品牌团", 3);
        View root = activity.getWindow().getDecorView();
        assertEquals("品牌团", text(root, R.id.main_top_title));
        View row = row(list(root), 0);
        assertEquals("花间集", text(row, R.id.item_list_sort_dapai_img_name));
        assertEquals("还剩3天", text(row, R.id.item_list_sort_dapai_img_time));
        assertEquals("5.5折起", text(row, R.id.item_list_sort_dapai_img_count));
        // Tapping the second brand opens MainTab on tab 1 of type 0: the tab index follows the
        // row's position.
        row(list(root), 1).performClick();
        Intent next = next(activity);
        assertEquals(0, next.getIntExtra("tabsort_type", -1));
        assertEquals(1, next.getIntExtra("tabsort_id", -1));
        // Loading the page also writes the brand list under the key the brand tabs read.
        assertTrue(new DiskLruCacheHelper(context()).getAsString("cache_home_sortdata_dapai").contains("北岭农场"));
    }

    @Test
    public void brandSalesOfflineShowThePanelUntilRetried() {
        // The network is off before the activity starts, so the first load fails with one toast
        // and a pull while offline gives a different one.
        network(false);
        BaseObject activity = Robolectric.buildActivity(BaseObject.class,
                new Intent(context(), BaseObject.class).putExtra("title", "品牌团")).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
        Ui.pull(root);
        assertEquals("网络出现异常", ShadowToast.getTextOfLatestToast());
        network(true);
        // Once the network is back, the retry button on the panel is what reloads the rows.
        click(root, R.id.click_resetnetwork_refresh);
        waitFor(Ui.rowsAtLeast(list(root), 3));
    }

    @Test
    public void countryPavilionsListCountriesAndOpenOne() {
        BaseObject activity = sortPage("海淘团", 4);
        View root = activity.getWindow().getDecorView();
        RecyclerView list = list(root);
        list.scrollToPosition(0);
        // Scrolling to the top and laying out again brings the header holding ll_nation_logo into
        // view.
        layout(list);
        assertTrue(shown(root, R.id.ll_nation_logo));
        View row = row(list, 2);
        assertEquals("澳大利亚", text(row, R.id.item_list_main_haitao_city));
        row.performClick();
        // Row 2 opens tab 2 of type 1, again the row's position.
        Intent next = next(activity);
        assertEquals(1, next.getIntExtra("tabsort_type", -1));
        assertEquals(2, next.getIntExtra("tabsort_id", -1));
    }

    @Test
    public void brandTabsCountDownAndListEachBrandsGoods() throws Exception {
        cache("cache_home_sortdata_dapai", "/api/goods/brand");
        // Three tabs are built from the cached brand list, and the pager starts on tab 2.
        MainTab activity = tabs(0, 2, null);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.sort_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("海语", tabs.getTabAt(2).getText());
        assertEquals(3, rows(tabList(activity, 2, 3)));
        // Selecting tab 0 makes the pager create that page, which tabList then waits for.
        tabs.getTabAt(0).select();
        row(tabList(activity, 0, 3), 0).performClick();
        assertEquals("1", next(activity).getStringExtra("detailid"));
        // A pull while offline shows the connection toast instead of reloading.
        network(false);
        Ui.pull(page(activity, R.id.sort_viewpager, 0));
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void brandCountdownBorrowsAcrossTheHours() throws Exception {
        // Only one brand is cached, so the first tab's timer is the one found below.
        new DiskLruCacheHelper(context()).put("cache_home_sortdata_dapai",
                "{\"code\":0,\"data\":{\"list\":[{\"id\":\"1\",\"catname\":\"花间集\",\"end_time\":36000}]}}");
        RecyclerView list = tabList(tabs(0, 0, null), 0, 3);
        list.scrollToPosition(0);
        layout(list);
        View timer = list.findViewById(R.id.RushBuyCountDownTimerView);
        // Waiting for the digit rather than for a fixed time lets the countdown tick however long
        // the load took; the hours and minutes are then expected to join to 09:59 with the day
        // block hidden.
        waitFor(() -> "5".equals(text(timer, R.id.min_tv_decade)));
        assertEquals("09:59", text(timer, R.id.hour_tv_decade) + text(timer, R.id.hour_tv_unit) + ":"
                + text(timer, R.id.min_tv_decade) + text(timer, R.id.min_tv_unit));
        assertTrue(!shown(timer, R.id.day_ll));
    }

    @Test
    public void countryTabListsThatCountrysGoods() throws Exception {
        cache("cache_home_sortdata_nation", "/api/goods/nation");
        MainTab activity = tabs(1, 0, null);
        assertEquals(4, ((TabLayout) activity.findViewById(R.id.sort_tab)).getTabCount());
        RecyclerView list = tabList(activity, 0, 3);
        assertEquals(3, rows(list));
        row(list, 1).performClick();
        assertEquals("15", next(activity).getStringExtra("detailid"));
        network(false);
        Ui.pull(page(activity, R.id.sort_viewpager, 0));
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subCategoryTabsFilterGoodsAndTheGridJumpsToATab() throws Exception {
        cache("cache_home_sortdata_search", "/api/goods/getcat");
        // sort_type "1" with start tab 2; that tab lists a single goods row.
        MainTab activity = tabs(2, 2, "1");
        View root = activity.getWindow().getDecorView();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.sort_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("T恤", tabs.getTabAt(2).getText());
        row(tabList(activity, 2, 1), 0).performClick();
        assertEquals("2", next(activity).getStringExtra("detailid"));
        assertEquals(1, rows(tabList(activity, 2, 1)));
        // sort_list opens the pop_sort panel, whose grid has one cell for each of the four tabs.
        click(root, R.id.sort_list);
        assertTrue(shown(root, R.id.pop_sort));
        GridView grid = (GridView) activity.findViewById(R.id.gridView_sort);
        assertEquals(4, grid.getAdapter().getCount());
        TextView current = (TextView) grid.getAdapter().getView(2, null, grid);
        // The cell of the current tab, index 2, is drawn in #FF2741, which marks it as selected.
        assertEquals(Color.parseColor("#FF2741"), current.getCurrentTextColor());
        // Position 3 moves the pager to tab 3 and closes the panel; no view is passed.
        grid.performItemClick(null, 3, 0);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.sort_viewpager)).getCurrentItem());
        assertTrue(!shown(root, R.id.pop_sort));
        click(root, R.id.sort_list);
        click(root, R.id.close);
        assertTrue(!shown(root, R.id.pop_sort));
    }

    @Test
    public void flashSalesShowRunningSoldOutEndedAndComingStates() {
        MainTab activity = tabs(3, 0, null);
        assertEquals("秒杀团", text(activity.getWindow().getDecorView(), R.id.main_top_title));
        RecyclerView now = tabList(activity, 0, 4);
        View running = row(now, 0);
        assertEquals("已售：35%", text(running, R.id.item_list_sort_kill_progress_tv));
        assertEquals("立即抢购", text(running, R.id.item_list_sort_kill_kai));
        View soldOut = row(now, 2);
        assertEquals("已被抢完", text(soldOut, R.id.item_list_sort_kill_kai));
        assertEquals("活动已结束", text(row(now, 3), R.id.item_list_sort_kill_start_tv));
        // Expected iskaipin for rows 0 to 3: the two running rows give 1, the sold-out row 4 and
        // the ended row 5; an upcoming item gives 3 below.
        int[] modes = {1, 1, 4, 5};
        for (int i = 0; i < 4; i++) {
            row(now, i).performClick();
            assertEquals(modes[i], next(activity).getIntExtra("iskaipin", 0));
        }
        click(running, R.id.item_list_sort_kill_kai_ll);
        assertEquals("18", next(activity).getStringExtra("detailid"));
        // The buy button starts the detail screen only for a running item; on the sold-out row it
        // starts nothing, so next returns null.
        click(soldOut, R.id.item_list_sort_kill_kai_ll);
        assertNull(next(activity));
        ((TabLayout) activity.findViewById(R.id.sort_tab)).getTabAt(1).select();
        View coming = row(tabList(activity, 1, 2), 0);
        assertEquals("即将开始", text(coming, R.id.item_list_sort_kill_start_tv));
        assertTrue(text(coming, R.id.item_list_sort_kill_time).endsWith("开抢"));
        coming.performClick();
        Intent next = next(activity);
        assertEquals("19", next.getStringExtra("detailid"));
        assertEquals(3, next.getIntExtra("iskaipin", 0));
    }

    @Test
    public void flashSalesOfflineShowThePanelUntilRetried() {
        network(false);
        MainTab activity = tabs(3, 0, null);
        // The page fragment must exist before it is read; offline, it holds the retry panel
        // instead of rows.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.sort_viewpager + ":0") != null);
        View page = page(activity, R.id.sort_viewpager, 0);
        assertTrue(shown(page, R.id.click_resetnetwork));
        network(true);
        click(page, R.id.click_resetnetwork_refresh);
        waitFor(Ui.rowsAtLeast(list(page), 4));
    }

    @Test
    public void changedGroupsAreReportedBackToTheOpener() {
        MainTab plain = tabs(3, 0, null);
        click(plain.getWindow().getDecorView(), R.id.main_top_back);
        assertTrue(plain.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());
        MainTab activity = tabs(3, 0, null);
        // With isupdate set, the back button reports RESULT_OK instead of RESULT_CANCELED.
        activity.isupdate = true;
        click(activity.getWindow().getDecorView(), R.id.main_top_back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void brandSalesLoadWithoutACacheFolder() throws Exception {
        // A plain file at cacheDir/data takes the path a cache folder of that name would need; the
        // page must still load its three rows.
        new File(context().getCacheDir(), "data").createNewFile();
        sortPage("品牌团", 3);
    }

    @Test
    public void brandSalesRefusedShowTheMessageUntilAPullLoadsThem() {
        // refuse returns a Runnable that takes effect only on run(); heal(server).run() later
        // lifts it.
        Ui.refuse(server, "/api/goods/brand").run();
        BaseObject activity = Robolectric.buildActivity(BaseObject.class,
                new Intent(context(), BaseObject.class).putExtra("title", "品牌团")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.no_data));
        Ui.heal(server).run();
        Ui.pull(root);
        waitFor(Ui.rowsAtLeast(list(root), 3));
        // Rows arriving after the pull must also hide the no-data view.
        assertFalse(shown(root, R.id.no_data));
    }

    /** The first page of a MainTab of the type, after twenty more goods like the given one with key set to value. */
    private View threePages(int type, String cacheKey, String cachePath, int like, String key, int value) throws Exception {
        // Twenty more goods copied from item like with key set to value push the list past one
        // page; with the first tab's 3 rows this gives 3 + 20 = 23 for the brand and country tabs,
        // and 4 + 20 = 24 for flash sales, the totals passed below.
        Ui.moreGoods(server.store(), like, key, value, 20);
        if (cacheKey != null) {
            cache(cacheKey, cachePath);
        }
        MainTab activity = tabs(type, 0, null);
        // Waiting for ten rows makes the first page arrive before any failure is set up.
        tabList(activity, 0, 10);
        return page(activity, R.id.sort_viewpager, 0);
    }

    /** A refused pull shows the message until a pull loads the list; a refused later page is retried. */
    private void refusedThenRetried(View page, String path, int total) {
        // The refused pull must show no_data, and a second pull after heal must hide it; the
        // refusal of a later page is then left to refusedPageIsRetried with the expected total.
        Ui.refuse(server, path).run();
        Ui.pull(page);
        waitFor(() -> shown(page, R.id.no_data));
        Ui.heal(server).run();
        Ui.pull(page);
        waitFor(() -> !shown(page, R.id.no_data));
        Ui.refusedPageIsRetried(page, server, path, total, AppTestBase::waitFor);
    }

    @Test
    public void brandTabPagesFailedOfflineOrOnTheServerAreRetriedOverTheKeptRows() throws Exception {
        View page = threePages(0, "cache_home_sortdata_dapai", "/api/goods/brand", 1, "brand", 1);
        // serverDown is passed as a method reference so the shared check can switch the server off
        // and on; 23 is the total expected once every page is in.
        Ui.offlineAndFailedPagesAreRetried(page, this::serverDown, 23, AppTestBase::waitFor);
    }

    @Test
    public void brandTabRefusedPagesAreRetried() throws Exception {
        View page = threePages(0, "cache_home_sortdata_dapai", "/api/goods/brand", 1, "brand", 1);
        refusedThenRetried(page, "/api/goods/lists", 23);
    }

    @Test
    public void countryTabPagesFailedOfflineOrOnTheServerAreRetriedOverTheKeptRows() throws Exception {
        View page = threePages(1, "cache_home_sortdata_nation", "/api/goods/nation", 1, "nation", 1);
        Ui.offlineAndFailedPagesAreRetried(page, this::serverDown, 23, AppTestBase::waitFor);
    }

    @Test
    public void countryTabRefusedPagesAreRetried() throws Exception {
        View page = threePages(1, "cache_home_sortdata_nation", "/api/goods/nation", 1, "nation", 1);
        refusedThenRetried(page, "/api/goods/lists", 23);
    }

    @Test
    public void flashSalePagesFailedOfflineOrOnTheServerAreRetriedOverTheKeptRows() throws Exception {
        // No cache entry is needed for flash sales; the extra goods copy item 16 with typeid 3.
        View page = threePages(3, null, null, 16, "typeid", 3);
        Ui.offlineAndFailedPagesAreRetried(page, this::serverDown, 24, AppTestBase::waitFor);
    }

    @Test
    public void flashSaleRefusedPagesAreRetried() throws Exception {
        View page = threePages(3, null, null, 16, "typeid", 3);
        refusedThenRetried(page, "/api/goods/kill", 24);
    }
}
