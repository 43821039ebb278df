/*
 * Robolectric tests that build MainActivity, wait for the home screen's category tabs, and then
 * drive its nested pages against the test server: the feed, banner, channel grid, hot picks row
 * and a category tab's goods. The private helpers find each page by its
 * "android:switcher:<pagerId>:<index>" tag in the child fragment manager of the last Fragment1 in
 * the activity. Most tests call home() first and feed() before touching rows, so the first page is
 * already on screen. Network and server state are switched through the base class, and each broken
 * load is checked for its retry panel, toast or empty view before it is healed and reloaded.
 */
package com.android.pinweilin.browse;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.MainActivity;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainRecommendType;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.fragment.Fragment1;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The home tab: category tabs, banners, channel grid, hot picks, the feed and a category's goods. */
public class HomeTest extends AppTestBase {

    /**
     * Waits for exactly seven tabs, which the other tests treat as the sign that categories have
     * loaded. The offline and cached-category tests build the activity themselves, because their
     * tab counts differ or come later.
     */
    private MainActivity home() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TabLayout) activity.findViewById(R.id.tab)).getTabCount() == 7);
        return activity;
    }

    /** The fragment of page index of a pager in the home tab, whose own fragment manager holds the pages. */
    private static Fragment tabPage(MainActivity activity, int pagerId, int index) {
        // Keeps the last Fragment1 in the list. If there is none, home stays null and the lookup
        // below throws a NullPointerException.
        Fragment home = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            home = fragment instanceof Fragment1 ? fragment : home;
        }
        // This is the tag a FragmentPagerAdapter gives each page it adds. findFragmentByTag
        // returns null for a page that has not been created yet, so page() then fails.
        return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
    }

    /** The view of page index of a pager in the home tab (in place of AppTestBase.page for the main screen). */
    private static View page(MainActivity activity, int pagerId, int index) {
        return tabPage(activity, pagerId, index).getView();
    }

    /**
     * The first page has ten rows, and the paging tests count up from it to 20 and 30.
     */
    private RecyclerView feed(MainActivity activity) {
        RecyclerView list = list(page(activity, R.id.pager, 0));
        waitFor(Ui.rowsAtLeast(list, 10));
        return list;
    }

    @Test
    public void homeShowsCategoryTabsAndOpensAFeedItem() {
        MainActivity activity = home();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab);
        assertEquals("首页", tabs.getTabAt(0).getText());
        assertEquals("女装", tabs.getTabAt(1).getText());
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        // Row 1 is checked here, and it is the same row the two clicks below open.
        View row = row(feed(activity), 1);
        assertEquals("￥49.00", text(row, R.id.main_list_item_money_after));
        row.performClick();
        assertEquals("2", next(activity).getStringExtra("detailid"));
        // The inner button sends the same detailid as the row click, plus iskaipin set to 1.
        click(row, R.id.main_list_item_go_kai);
        Intent next = next(activity);
        assertEquals("2", next.getStringExtra("detailid"));
        assertEquals(1, next.getIntExtra("iskaipin", 0));
    }

    @Test
    public void homePagesSitInTheNewPagerWhenTheHomeViewIsRebuilt() {
        MainActivity activity = home();
        feed(activity);
        Fragment home = tabPage(activity, R.id.pager, 0).getParentFragment();
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // The rebuilt view fills its tab layout again, so the test waits for seven tabs once more
        // before looking up pages.
        waitFor(() -> ((TabLayout) activity.findViewById(R.id.tab)).getTabCount() == 7);
        assertSame(activity.findViewById(R.id.pager), page(activity, R.id.pager, 0).getParent());
        feed(activity);
    }

    @Test
    public void categoriesOfflineShowTheRetryPanelUntilRetriedOnline() {
        network(false);
        // Builds the activity directly, because home() would wait for tabs that cannot load while
        // offline.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity.getWindow().getDecorView(), R.id.click_resetnetwork));
        assertEquals("网络连接出现问题！", text(activity.getWindow().getDecorView(), R.id.click_resetnetwork_msg));
        // This toast differs from the "网络连接出现异常" toast that a pull gives offline, so each string
        // is asserted as it stands.
        assertEquals("连接连接出现异常", ShadowToast.getTextOfLatestToast());
        network(true);
        click(activity.getWindow().getDecorView(), R.id.click_resetnetwork_refresh);
        waitFor(() -> ((TabLayout) activity.findViewById(R.id.tab)).getTabCount() == 7);
        feed(activity);
    }

    /** The banner's current page; the home page's own fragment manager holds the banner pages. */
    private View bannerPage(MainActivity activity) {
        // The list is scrolled to the top and laid out so its header, which holds the banner, is
        // attached. It is laid out again after the banner adapter appears so that the banner pages
        // get created.
        feed(activity).scrollToPosition(0);
        layout(feed(activity));
        final ViewPager banner = (ViewPager) page(activity, R.id.pager, 0).findViewById(R.id.bannerpager_fragment);
        waitFor(() -> banner.getAdapter() != null);
        layout(feed(activity));
        // Banner pages are nested one level deeper, under the home page fragment's own child
        // manager, and are keyed by the banner pager's current item.
        return tabPage(activity, R.id.pager, 0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.bannerpager_fragment + ":" + banner.getCurrentItem()).getView();
    }

    @Test
    public void bannerPageOpensItsLinkInTheWebPage() {
        MainActivity activity = home();
        View page = bannerPage(activity);
        page.performClick();
        Intent next = next(activity);
        assertEquals(BaseObject.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("title"));
        assertEquals("http://help.example/content/index/1", next.getStringExtra("web_url"));
    }

    @Test
    public void channelGridOpensEachChannel() {
        MainActivity activity = home();
        layout(feed(activity));
        View home = page(activity, R.id.pager, 0);
        // The ten entries sit in two rows of five: i<5 picks the first row and i%5 the child, so
        // i=7 is child 2 of the second row.
        String[] names = {"秒杀团", "品牌团", "新专团", "自选团", "阶梯团", "海淘团", "抽奖", "AA团", "推广团", "自选团"};
        // A null link marks an entry that does not open MainRecommendType. Entries 0, 1 and 5 are
        // checked after the loop instead.
        String[] links = {null, null, "3", "4", "10", null, "6", "7", "8", "9"};
        Intent[] started = new Intent[10];
        for (int i = 0; i < 10; i++) {
            View entry = ((LinearLayout) home.findViewById(i < 5 ? R.id.main_fragment_grid_sort1
                    : R.id.main_fragment_grid_sort2)).getChildAt(i % 5);
            assertEquals(names[i], text(entry, R.id.item_grid_fragment_sort_tv));
            entry.performClick();
            started[i] = next(activity);
            if (links[i] != null) {
                assertEquals(MainRecommendType.class.getName(), started[i].getComponent().getClassName());
                assertEquals(links[i], started[i].getStringExtra("sortlink"));
                assertEquals(names[i], started[i].getStringExtra("sorttitle"));
            }
        }
        assertEquals(MainTab.class.getName(), started[0].getComponent().getClassName());
        assertEquals(3, started[0].getIntExtra("tabsort_type", -1));
        assertEquals("品牌团", started[1].getStringExtra("title"));
        assertEquals(BaseObject.class.getName(), started[5].getComponent().getClassName());
        assertEquals("海淘团", started[5].getStringExtra("title"));
        // Starts MainRecommendType with the intent from entry 4 (sortlink "10") and checks that
        // its first row carries that channel's name.
        RecyclerView ladder = list(Robolectric.buildActivity(MainRecommendType.class, started[4]).setup().get()
                .getWindow().getDecorView());
        waitFor(Ui.rowsAtLeast(ladder, 1));
        assertEquals("阶梯团", text(row(ladder, 0), R.id.title_type));
        // Entry 5's intent opens BaseObject, where the test waits for four rows and reads the name
        // in row 2.
        RecyclerView nations = list(Robolectric.buildActivity(BaseObject.class, started[5]).setup().get()
                .getWindow().getDecorView());
        waitFor(Ui.rowsAtLeast(nations, 4));
        assertEquals("澳大利亚", text(row(nations, 2), R.id.item_list_main_haitao_city));
    }

    @Test
    public void homePagesAreWholeAgainAfterGoingTwoTabsAwayAndBack() {
        MainActivity activity = home();
        bannerPage(activity);
        RecyclerView feed = feed(activity);
        // Paging the feed to 20 rows means the state left behind is more than a freshly loaded
        // first page.
        Ui.toEnd(feed);
        waitFor(Ui.rowsAtLeast(feed, 20));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        RecyclerView goods = list(page(activity, R.id.pager, 1));
        waitFor(Ui.rowsAtLeast(goods, 4));
        // Scrolling is repeated inside the wait because each scroll can load another page before
        // the end footer shows.
        waitFor(() -> { Ui.toEnd(goods); return shown(goods, R.id.load_more_load_end_view); });
        // Moves from tab 1 out to tabs 2 and 3 and then back to tab 1, so the category page is
        // left two tabs away before being shown again.
        for (int tab : new int[] {2, 3, 2, 1}) {
            tabs.getTabAt(tab).select();
        }
        View category = page(activity, R.id.pager, 1);
        waitFor(Ui.rowsAtLeast(list(category), 4));
        list(category).scrollToPosition(0);
        layout(list(category));
        // The sub-category grid must again hold its three entries, the same count the category
        // test sees on a first visit.
        assertEquals(3, ((GridView) category.findViewById(R.id.head_search_sort_list_nestlist_p)).getAdapter().getCount());
        tabs.getTabAt(0).select();
        View banner = bannerPage(activity);
        View home = page(activity, R.id.pager, 0);
        // After the round trip the banner's current page must sit in the banner pager of the home
        // page now shown. Five channel entries and the first-page price must also still be there.
        assertSame(home.findViewById(R.id.bannerpager_fragment), banner.getParent());
        assertEquals(5, ((LinearLayout) home.findViewById(R.id.main_fragment_grid_sort1)).getChildCount());
        assertEquals("￥49.00", text(row(feed(activity), 1), R.id.main_list_item_money_after));
    }

    /** The home page's hot picks row, once its seven picks show. */
    private LinearLayout hotRow(MainActivity activity, View root) {
        // The hot row is part of the feed's header, so the feed is laid out first to attach it.
        layout(feed(activity));
        final LinearLayout hot = (LinearLayout) root.findViewById(R.id.grid);
        waitFor(() -> hot.getChildCount() == 7);
        return hot;
    }

    @Test
    public void hotPicksRowShowsBestGoodsAndOpensOne() {
        MainActivity activity = home();
        View root = page(activity, R.id.pager, 0);
        final LinearLayout hot = hotRow(activity, root);
        assertTrue(shown(root, R.id.grid));
        assertFalse(shown(root, R.id.progress_hot));
        assertEquals("碎花雪纺连衣裙", text(hot.getChildAt(0), R.id.item_grid_detail_like_title));
        hot.getChildAt(1).performClick();
        assertEquals("2", next(activity).getStringExtra("detailid"));
    }

    /**
     * Each scroll to the end adds a page of ten rows, so the feed grows 10, 20, 30. An extra
     * scroll then reaches the end footer, and the feed stops at 30.
     */
    @Test
    public void feedPagesToTheEndAndPullReloadsTheFirstPage() {
        MainActivity activity = home();
        RecyclerView list = feed(activity);
        Ui.toEnd(list);
        waitFor(Ui.rowsAtLeast(list, 20));
        Ui.toEnd(list);
        waitFor(Ui.rowsAtLeast(list, 30));
        Ui.toEnd(list);
        waitFor(() -> { Ui.toEnd(list); return shown(list, R.id.load_more_load_end_view); });
        assertEquals(30, rows(list));
        network(false);
        Ui.pull(page(activity, R.id.pager, 0));
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
        network(true);
        Ui.pull(page(activity, R.id.pager, 0));
        // A pull while online reloads from the first page, so the thirty kept rows drop back to
        // exactly ten.
        waitFor(() -> rows(list) == 10);
    }

    @Test
    public void homeOfflineShowsThePanelAndRetryLoadsFeedAndHotPicks() throws Exception {
        // Caches the server's category reply under the home cache key so the tabs can build while
        // offline. Because of that, home() still finds its seven tabs, and only the page itself
        // shows the retry panel.
        new DiskLruCacheHelper(context()).put("cache_home_sortdata_search",
                call("GET", "/api/goods/getcat", null, null, null).toString());
        network(false);
        MainActivity activity = home();
        View page = page(activity, R.id.pager, 0);
        assertTrue(shown(page, R.id.click_resetnetwork));
        network(true);
        click(page, R.id.click_resetnetwork_refresh);
        RecyclerView list = feed(activity);
        assertFalse(shown(page, R.id.progress));
        layout(list);
        waitFor(() -> ((LinearLayout) page.findViewById(R.id.grid)).getChildCount() == 7);
        // After the retry, the feed holds one page of ten rows, its progress view is hidden and
        // the hot row is filled with seven picks.
        assertEquals(10, rows(list));
    }

    @Test
    public void categoryTabListsItsGoodsAndOpensASubCategory() {
        MainActivity activity = home();
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        View page = page(activity, R.id.pager, 1);
        RecyclerView list = list(page);
        waitFor(Ui.rowsAtLeast(list, 4));
        // The category holds exactly four goods, one short page, and its first row opens detail
        // "1".
        assertEquals(4, rows(list));
        row(list, 0).performClick();
        assertEquals("1", next(activity).getStringExtra("detailid"));
        list.scrollToPosition(0);
        layout(list);
        GridView subs = (GridView) page.findViewById(R.id.head_search_sort_list_nestlist_p);
        assertEquals(3, subs.getAdapter().getCount());
        // getView builds the cell outside the grid, so its click listener can be driven directly.
        // Cell 1 sends tabsort_type 2, sort_type "1" and tabsort_id 2.
        View cell = subs.getAdapter().getView(1, null, subs);
        assertEquals("T恤", text(cell, R.id.typename));
        click(cell, R.id.typell);
        Intent next = next(activity);
        assertEquals(2, next.getIntExtra("tabsort_type", -1));
        assertEquals("1", next.getStringExtra("sort_type"));
        assertEquals(2, next.getIntExtra("tabsort_id", -1));
        network(false);
        Ui.pull(page);
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cachedCategoryOfEightSubsShowsSevenAndViewAll() throws Exception {
        StringBuilder subs = new StringBuilder();
        // Builds eight sub-category objects with ids "91" to "98" and names 子类1 to 子类8, separated
        // by commas. For i=1 no comma is prepended.
        for (int i = 1; i <= 8; i++) {
            subs.append(i > 1 ? "," : "").append("{\"id\":\"9").append(i).append("\",\"catname\":\"子类").append(i)
                    .append("\",\"thumb\":\"\",\"parentid\":\"9\"}");
        }
        new DiskLruCacheHelper(context()).put("cache_home_sortdata_search",
                "{\"code\":0,\"data\":[{\"id\":\"9\",\"catname\":\"百货\",\"sub\":[" + subs + "]}]}");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab);
        // With only the cached data, there are two tabs: home plus the single cached category.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        View page = page(activity, R.id.pager, 1);
        layout(list(page));
        GridView grid = (GridView) page.findViewById(R.id.head_search_sort_list_nestlist_p);
        // Eight cells: the first seven subs, with "子类7" at position 6, then a view-all cell at
        // position 7 in place of 子类8.
        assertEquals(8, grid.getAdapter().getCount());
        assertEquals("子类7", text(grid.getAdapter().getView(6, null, grid), R.id.typename));
        View all = grid.getAdapter().getView(7, null, grid);
        assertEquals("查看全部", text(all, R.id.typename));
        click(all, R.id.typell);
        Intent next = next(activity);
        // The view-all cell sends the parent category id "9" as sort_type and 0 as tabsort_id.
        assertEquals("9", next.getStringExtra("sort_type"));
        assertEquals(0, next.getIntExtra("tabsort_id", -1));
    }

    @Test
    public void hotPicksRowEmptiesWhenAPullFindsNoBestGoods() {
        MainActivity activity = home();
        View root = page(activity, R.id.pager, 0);
        final LinearLayout hot = hotRow(activity, root);
        // Clears the best flag on every goods row in the server store, so the next pull finds no
        // hot picks.
        for (JsonObject goods : server.store().rows("goods")) {
            goods.addProperty("best", 0);
        }
        Ui.pull(root);
        waitFor(() -> hot.getChildCount() == 0);
    }

    @Test
    public void feedPagesFailedOfflineOrOnTheServerAreRetriedOverTheKeptRows() {
        MainActivity activity = home();
        feed(activity);
        // Hands the loaded home page to the shared paging scenario, with 30 as its expected total.
        Ui.offlineAndFailedPagesAreRetried(page(activity, R.id.pager, 0), this::serverDown, 30, AppTestBase::waitFor);
    }

    @Test
    public void feedRefusedShowsTheMessageUntilAPullAndARefusedPageIsRetried() {
        // Refuses the list route before the activity exists, so the very first feed load already
        // shows the empty view.
        Ui.refuse(server, "/api/goods/lists").run();
        MainActivity activity = home();
        View root = page(activity, R.id.pager, 0);
        waitFor(() -> shown(root, R.id.no_data));
        Ui.heal(server).run();
        Ui.pull(root);
        feed(activity);
        assertFalse(shown(root, R.id.no_data));
        Ui.refusedPageIsRetried(root, server, "/api/goods/lists", 30, AppTestBase::waitFor);
    }

    /** The first category tab, 女装, with twenty more goods, so that it has three pages. */
    private View category() {
        // Waits for the first page of ten before returning, so callers start from a loaded list.
        Ui.moreGoods(server.store(), 1, "cat", 11, 20);
        MainActivity activity = home();
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        View page = page(activity, R.id.pager, 1);
        waitFor(Ui.rowsAtLeast(list(page), 10));
        return page;
    }

    @Test
    public void categoryPagesFailedOfflineOrOnTheServerAreRetriedOverTheKeptRows() {
        // 24 rows in total: the category's four goods plus the twenty added by category().
        Ui.offlineAndFailedPagesAreRetried(category(), this::serverDown, 24, AppTestBase::waitFor);
    }

    @Test
    public void categoryRefusedShowsTheMessageUntilAPullAndARefusedPageIsRetried() {
        View page = category();
        // Here the route is refused only after the first page has loaded, so it is a pull that
        // turns up the empty view.
        Ui.refuse(server, "/api/goods/lists").run();
        Ui.pull(page);
        waitFor(() -> shown(page, R.id.no_data));
        Ui.heal(server).run();
        Ui.pull(page);
        waitFor(() -> !shown(page, R.id.no_data));
        Ui.refusedPageIsRetried(page, server, "/api/goods/lists", 24, AppTestBase::waitFor);
    }
}
