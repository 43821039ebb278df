/*
 * Robolectric tests that drive the promotion lists in MainRecommendType and the pages of
 * BaseObject against the test server that AppTestBase sets up, and check rows, visible panels,
 * toasts and the intents each tap starts. The promotion helper builds a list for one sortlink and
 * waits until that list holds enough rows. The page helper builds BaseObject from extras chosen by
 * the caller. Tests switch off network() or serverDown() to reach the offline panel or the
 * footer's failed-page view, then switch it back on and retry. Each test edits server.store()
 * before it builds the activity, so the first request already sees those rows.
 */
package com.android.pinweilin.browse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainRecommendType;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shop.server.Api;
import shop.server.CatalogApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Promotion lists (trial, lottery, AA...), trial results, and BaseObject's web and unknown pages. */
public class RecommendTest extends AppTestBase {

    /**
     * sortlink selects the promotion mode, and sorttitle fills the top title. rows is the least
     * number of rows the caller expects from the first page, so the returned list is already
     * filled.
     */
    private MainRecommendType promotion(String link, int rows) {
        MainRecommendType activity = Robolectric.buildActivity(MainRecommendType.class, new Intent(context(),
                MainRecommendType.class).putExtra("sorttitle", "新专团").putExtra("sortlink", link)).setup().get();
        // rowsAtLeast is a ">=" check, so a list with more rows than asked also passes.
        waitFor(Ui.rowsAtLeast(list(activity.getWindow().getDecorView()), rows));
        return activity;
    }

    private BaseObject page(Intent extras) {
        // setClass keeps the caller's extras (title, need_id, web_url, web_content), and those
        // extras decide what BaseObject shows.
        BaseObject activity = Robolectric.buildActivity(BaseObject.class,
                extras.setClass(context(), BaseObject.class)).setup().get();
        // The condition holds at once. Callers that need loaded content wait again with their own
        // condition, as the trial-results tests do for winner rows.
        waitFor(() -> true);
        return activity;
    }

    @Test
    public void trialListShowsEachItemsStateAndOpensItAccordingly() {
        // Mode "3" gives three trial rows in this order: running at position 0, starting soon at 1
        // and ended at 2.
        MainRecommendType activity = promotion("3", 3);
        RecyclerView list = list(activity.getWindow().getDecorView());
        // The trial list carries one header view. The newcomer list in
        // otherPromotionModesShowLotteryAaAndNewcomerRows has none.
        assertEquals(1, Ui.adapter(list).getHeaderLayoutCount());
        View running = row(list, 0);
        assertEquals("试用", text(running, R.id.main_list_item_count));
        assertEquals("限量20件", text(running, R.id.main_list_item_stock));
        assertTrue(shown(running, R.id.ll_free));
        View coming = row(list, 1);
        assertTrue(shown(coming, R.id.ll_start_soon));
        View ended = row(list, 2);
        assertEquals("活动已经结束", text(ended, R.id.main_list_item_stock));
        assertTrue(shown(ended, R.id.ll_result));
        // modes and ids pair up by position. Row 0 opens detail 22 with iskaipin 1, row 1 opens 24
        // with 3, and row 2 opens 23 with 5. Row order is therefore not id order.
        int[] modes = {1, 3, 5};
        String[] ids = {"22", "24", "23"};
        for (int i = 0; i < 3; i++) {
            row(list, i).performClick();
            Intent next = next(activity);
            assertEquals(ids[i], next.getStringExtra("detailid"));
            assertEquals(modes[i], next.getIntExtra("iskaipin", 0));
        }
        // Each state button gives the same iskaipin as its row: 1 for ll_free and 3 for
        // ll_start_soon. The ended row's result button opens the trial results page for goods 23
        // instead.
        click(running, R.id.ll_free);
        assertEquals(1, next(activity).getIntExtra("iskaipin", 0));
        click(coming, R.id.ll_start_soon);
        assertEquals(3, next(activity).getIntExtra("iskaipin", 0));
        click(ended, R.id.ll_result);
        Intent results = next(activity);
        assertEquals("试用结果", results.getStringExtra("title"));
        assertEquals("23", results.getStringExtra("need_id"));
    }

    @Test
    public void trialLoadMoreFailureKeepsTheListAndTheFooterRetriesThatPage() {
        // deepCopy gives each added row its own JsonObject. The 3 trial goods plus these 10 copies
        // make 13 rows in all, and the first page shows 10 of them.
        for (int i = 0; i < 10; i++) {
            server.store().add("goods", "id", server.store().byId("goods", 22).deepCopy());
        }
        MainRecommendType activity = promotion("3", 10);
        View root = activity.getWindow().getDecorView();
        RecyclerView list = list(root);
        serverDown(true);
        // The lambda scrolls to the end on each poll, so the footer keeps asking for page 2 until
        // the failed-load view shows.
        waitFor(() -> { Ui.toEnd(list); return shown(list, R.id.load_more_load_fail_view); });
        // A failed later page keeps the shown rows and does not raise the full-screen offline
        // panel.
        assertFalse(shown(root, R.id.click_resetnetwork));
        serverDown(false);
        Ui.tapFooter(list);
        // The retried page brings the remaining 3 rows, 10 + 3 = 13. Exactly 13 means the retry
        // asked for the same page, not the one after it.
        waitFor(Ui.rowsAtLeast(list, 13));
        assertEquals(13, rows(list));
        layout(list);
        // A first visible position above 0 shows that the retry kept the scroll position rather
        // than jumping back to the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void promotionErrorPanelGoesWhenAPullBringsRows() {
        // This route replaces the goods-list handler with a failure that carries a message.
        // CatalogApi.register further down puts the normal routes back.
        server.route("/api/goods/lists", r -> Api.fail("活动未开始"));
        MainRecommendType activity = Robolectric.buildActivity(MainRecommendType.class, new Intent(context(),
                MainRecommendType.class).putExtra("sorttitle", "自选团").putExtra("sortlink", "4")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.no_data));
        assertEquals("活动未开始", text(root, R.id.no_data_tv));
        CatalogApi.register(server);
        // The pull asks again. Rows arriving from that pull must hide the error panel.
        Ui.pull(root);
        waitFor(Ui.rowsAtLeast(list(root), 2));
        assertFalse(shown(root, R.id.no_data));
    }

    @Test
    public void otherPromotionModesShowLotteryAaAndNewcomerRows() {
        // Mode "6" is the lottery list, with a running row that has the go_kai button and an ended
        // row that has the result button. Mode "7" is the AA list, whose row hides the normal
        // price block. Mode "4" is the newcomer list, which has no header.
        RecyclerView lottery = list(promotion("6", 2).getWindow().getDecorView());
        assertEquals("抽奖", text(row(lottery, 0), R.id.main_list_item_count));
        assertTrue(shown(row(lottery, 0), R.id.main_list_item_go_kai));
        assertTrue(shown(row(lottery, 1), R.id.ll_result));
        View aa = row(list(promotion("7", 1).getWindow().getDecorView()), 0);
        assertEquals("4人团总价:", text(aa, R.id.item_list_sort_aa_tuanshu2));
        assertEquals("每人50元", text(aa, R.id.item_list_sort_aa_after));
        assertFalse(shown(aa, R.id.ll_price_normal));
        RecyclerView newcomer = list(promotion("4", 2).getWindow().getDecorView());
        assertEquals(0, Ui.adapter(newcomer).getHeaderLayoutCount());
        assertEquals("新人专享", text(row(newcomer, 0), R.id.title_type));
    }

    @Test
    public void promotionOfflineShowsThePanelUntilRetried() {
        // The network is off before the build, so the first load, made during setup, already finds
        // no network. That is why the panel is checked at once, without waitFor.
        network(false);
        MainRecommendType activity = Robolectric.buildActivity(MainRecommendType.class, new Intent(context(),
                MainRecommendType.class).putExtra("sorttitle", "自选团").putExtra("sortlink", "4")).setup().get();
        View root = activity.getWindow().getDecorView();
        assertEquals("自选团", text(root, R.id.main_top_title));
        assertTrue(shown(root, R.id.click_resetnetwork));
        // A pull made while still offline only shows the network toast.
        Ui.pull(root);
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
        network(true);
        click(root, R.id.click_resetnetwork_refresh);
        waitFor(Ui.rowsAtLeast(list(root), 2));
    }

    @Test
    public void trialResultsShowTheWinnersAndLoadMoreToTheEnd() {
        // Adds 7 winners for goods 23, each with its own order_sn. Together with the store's own
        // rows for that goods they make 11. The first page shows 10 rows, the next page adds 1,
        // and a third tap only changes the label to the end text.
        for (int i = 0; i < 7; i++) {
            JsonObject win = new JsonObject();
            win.addProperty("goods", 23);
            win.addProperty("mid", 2);
            win.addProperty("order_sn", "SO99" + i);
            server.store().all("lucks").add(win);
        }
        View root = page(new Intent().putExtra("title", "试用结果").putExtra("need_id", "23")).getWindow().getDecorView();
        LinearLayout winners = (LinearLayout) root.findViewById(R.id.list_free_result);
        waitFor(() -> winners.getChildCount() == 10);
        assertEquals("有机婴儿米粉", text(root, R.id.title));
        assertEquals("￥0.00", text(root, R.id.money_after));
        // The phone number is shown masked, keeping only the first three and the last four digits.
        assertEquals("138****0000", text(winners.getChildAt(0), R.id.item_list_sort_free_result_phone));
        click(root, R.id.result_list_loadmore_tv);
        waitFor(() -> winners.getChildCount() == 11);
        assertTrue(shown(root, R.id.result_list_loadmore_tv));
        click(root, R.id.result_list_loadmore_tv);
        waitFor(() -> "已经到底了".equals(text(root, R.id.result_list_loadmore_tv)));
        assertEquals(11, winners.getChildCount());
    }

    @Test
    public void trialResultsOfflineShowThePanelUntilRetried() {
        // Offline, the toast appears straight after setup. After the retry, goods 26 shows its two
        // winners.
        network(false);
        View root = page(new Intent().putExtra("title", "试用结果").putExtra("need_id", "26")).getWindow().getDecorView();
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
        network(true);
        click(root, R.id.click_resetnetwork_refresh);
        waitFor(() -> ((LinearLayout) root.findViewById(R.id.list_free_result)).getChildCount() == 2);
    }

    @Test
    public void webPageLoadsItsUrlStepsBackThroughHistoryAndCloses() {
        // An empty title hides the top bar (main_top_bg), and web_url is loaded into webView1.
        BaseObject activity = page(new Intent().putExtra("title", "").putExtra("web_url", "http://help.example/content/index/1"));
        assertFalse(shown(activity.getWindow().getDecorView(), R.id.main_top_bg));
        WebView web = (WebView) activity.findViewById(R.id.webView1);
        assertEquals("http://help.example/content/index/1", shadowOf(web).getLastLoadedUrl());
        // Once the shadow reports history, the back key steps back in the WebView and onKeyDown
        // returns true instead of closing the page. Only the close button finishes it.
        shadowOf(web).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        click(activity.getWindow().getDecorView(), R.id.close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageShowsRichTextOrClosesWithoutContentOrShowsOffline() {
        // With web_url empty, web_content is loaded as data behind a style prefix that holds
        // max-width:100%, and the content comes last.
        BaseObject html = page(new Intent().putExtra("title", "").putExtra("web_url", "").putExtra("web_content", "<p>说明</p>"));
        String data = shadowOf((WebView) html.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.contains("max-width:100%") && data.endsWith("<p>说明</p>"));
        // With neither a URL nor content, the page finishes at once and shows the "无内容" toast.
        assertTrue(page(new Intent().putExtra("title", "").putExtra("web_url", "")).isFinishing());
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
        // Offline, a page with a URL shows the panel and the network toast instead of loading.
        network(false);
        BaseObject offline = page(new Intent().putExtra("title", "").putExtra("web_url", "http://help.example/content/index/1"));
        assertTrue(shown(offline.getWindow().getDecorView(), R.id.click_resetnetwork));
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownTitleShowsAnEmptyTitledPageThatBackCloses() {
        // A title that matches no known page still shows in the top bar, leaves the frament
        // container empty, and closes on back.
        BaseObject activity = page(new Intent().putExtra("title", "阶梯团"));
        assertEquals("阶梯团", text(activity.getWindow().getDecorView(), R.id.main_top_title));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.frament)).getChildCount());
        click(activity.getWindow().getDecorView(), R.id.main_top_back);
        assertTrue(activity.isFinishing());
    }
}
