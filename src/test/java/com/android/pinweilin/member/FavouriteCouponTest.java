/*
 * Tests the member favourites and coupons lists, which appear as ViewPager pages of MainTab. Type
 * 6 has favourite goods and followed stores, and type 7 has unused and used or expired coupons.
 * Each test logs in, gets the tab activity and waits through rows for a page's RecyclerView to
 * reach a row count. pageTwoAfterFailuresAndAnEmptyRefresh is shared by three tests. It seeds ten
 * more rows so a second page exists, then pageTwoAfterFailures drives the load-more footer through
 * three kinds of failure before a successful retry. Last, emptyThenBack empties and restores the
 * server collection around two pulls to refresh.
 */
package com.android.pinweilin.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.GoodsStoreActivity;
import com.android.pinweilin.activity.MainTab;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的收藏 (MainTab type 6: goods, stores) and 我的优惠券 (type 7: unused, used/expired). */
public class FavouriteCouponTest extends AppTestBase {

    private RecyclerView rows(MainTab activity, int tab, final int rows) {
        // The list is found on page tab of the sort view pager, and the wait needs exactly rows
        // rows.
        final RecyclerView list = list(page(activity, R.id.sort_viewpager, tab));
        waitFor(() -> rows(list) == rows);
        return list;
    }

    /**
     * With ten more rows of coll (key = value) for member 1, tab of MainTab type shows page 1 of the list,
     * then page 2 after failures (all rows in all), then an empty refresh.
     */
    private void pageTwoAfterFailuresAndAnEmptyRefresh(int type, int tab, String coll, String key, int value, int all)
            throws Exception {
        login();
        // With ten more rows the list exceeds one page of ten, so page 2 exists. all is the total
        // after page 2: 3 seeded goods favourites + 10 = 13, and 2 + 10 = 12 for stores and for
        // coupons.
        for (int k = 0; k < 10; k++) {
            JsonObject row = new JsonObject();
            row.addProperty("mid", 1);
            row.addProperty(key, value);
            server.store().add(coll, "id", row);
        }
        MainTab activity = M.tab(type, tab);
        RecyclerView list = rows(activity, tab, 10);
        View page = page(activity, R.id.sort_viewpager, tab);
        pageTwoAfterFailures(page, list, all);
        emptyThenBack(page, list, coll);
    }

    private static int footer(RecyclerView list) {
        // The adapter keeps its LoadMoreView in the private mLoadMoreView field, read by
        // reflection so the test can wait for STATUS_FAIL.
        return ReflectionHelpers.<LoadMoreView>getField(list.getAdapter(), "mLoadMoreView").getLoadMoreStatus();
    }

    /** Scrolls to the list end, whose footer then asks for the next page, and taps the footer (a retry after a failure). */
    private static void tapFooter(RecyclerView list) {
        int end = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(end);
        // Laying out after the scroll creates the view holder at end; without it
        // findViewHolderForAdapterPosition would give null and the click would fail.
        layout(list);
        click(list.findViewHolderForAdapterPosition(end).itemView);
    }

    /**
     * Page 2 fails offline, on a broken network and with a refused session: each time the footer offers a
     * retry over the loaded list, and the retry asks page 2 again until its rows arrive.
     */
    private void pageTwoAfterFailures(View page, final RecyclerView list, final int all) {
        // Failure one: no network while the footer asks for page 2.
        network(false);
        tapFooter(list);
        waitFor(() -> footer(list) == LoadMoreView.STATUS_FAIL);
        network(true);
        // Failure two: network up but the server down.
        serverDown(true);
        tapFooter(list);
        waitFor(() -> footer(list) == LoadMoreView.STATUS_FAIL);
        serverDown(false);
        SharedPreferences login = context().getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
        String upsw = login.getString("threepd", "");
        // Failure three: the stored password is replaced by "stale" so the server refuses the
        // session. commit writes the change before the tap, and the saved value is put back after
        // the failure.
        login.edit().putString("threepd", "stale").commit();
        tapFooter(list);
        waitFor(() -> footer(list) == LoadMoreView.STATUS_FAIL);
        login.edit().putString("threepd", upsw).commit();
        tapFooter(list);
        // Only the last retry may add rows, to all in total, and neither the retry view nor the
        // no-data view may cover the page.
        waitFor(() -> rows(list) == all);
        assertFalse(shown(page, R.id.click_resetnetwork) || shown(page, R.id.no_data));
    }

    /** A refresh with none of coll left empties the list under the no-data view; with them back, it shows them alone. */
    private void emptyThenBack(View page, RecyclerView list, String coll) {
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.findViewById(R.id.swipe_refresh_layout);
        JsonArray rows = server.store().all(coll);
        // The rows are removed from the array that all returns and later restored from a deep
        // copy, so the two refreshes see the collection emptied and then refilled.
        JsonArray saved = rows.deepCopy();
        while (rows.size() > 0) {
            rows.remove(0);
        }
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // An empty reply must clear the old rows, not keep them under the no-data view.
        assertEquals(0, rows(list));
        assertTrue(shown(page, R.id.no_data));
        rows.addAll(saved);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // After the rows are restored, only their return is checked, not an exact count.
        assertTrue(rows(list) > 0);
        assertFalse(shown(page, R.id.no_data));
    }

    @Test
    public void favouriteGoodsOpenAndUnfavourite() throws Exception {
        login();
        MainTab activity = M.tab(6, 0);
        RecyclerView list = rows(activity, 0, 3);
        View first = row(list, 0);
        assertEquals("四人火锅套餐", text(first, R.id.item_list_mine_collect_title));
        // The drawable's source resource must be detail_collect, the icon a favourited row shows.
        assertEquals(R.mipmap.detail_collect, shadowOf(((ImageView) first.findViewById(R.id.item_list_mine_collect_collect))
                .getDrawable()).getCreatedFromResId());
        first.performClick();
        // Tapping a whole row and tapping a row's kaituan area both open goods detail with that
        // favourite's goods id.
        assertEquals("27", next(activity).getStringExtra("detailid"));
        click(row(list, 1), R.id.item_list_mine_collect_kaituan_ll);
        assertEquals("13", next(activity).getStringExtra("detailid"));

        // The favourite icon asks for confirmation first; after it the list reloads to two rows,
        // and the former third row moves to position 1.
        click(row(list, 0), R.id.item_list_mine_collect_collect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否取消收藏？", text(dialog.getWindow().getDecorView(), R.id.main_msg_text));
        click(dialog.getWindow().getDecorView(), R.id.main_msg_sure);
        rows(activity, 0, 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("保湿补水面霜", text(row(list, 1), R.id.item_list_mine_collect_title));
    }

    @Test
    public void offlineFavouritesRetryOnline() throws Exception {
        login();
        network(false);
        MainTab activity = M.tab(6, 0);
        View page = page(activity, R.id.sort_viewpager, 0);
        assertTrue(shown(page, R.id.click_resetnetwork));
        network(true);
        click(page, R.id.click_resetnetwork_refresh);
        rows(activity, 0, 3);
    }

    @Test
    public void favouriteGoodsPageTwoAfterFailuresAndAnEmptyRefresh() throws Exception {
        pageTwoAfterFailuresAndAnEmptyRefresh(6, 0, "favs", "goods", 1, 13);
    }

    @Test
    public void followedStoresOpenTheStoreAndReload() throws Exception {
        login();
        MainTab activity = M.tab(6, 1);
        RecyclerView list = rows(activity, 1, 2);
        View first = row(list, 0);
        assertEquals("数码小铺", text(first, R.id.item_list_mine_collect_store_name));
        assertEquals("在售商品 6 件", text(first, R.id.item_list_mine_collect_store_num));
        first.performClick();
        Intent store = next(activity);
        assertEquals(GoodsStoreActivity.class.getName(), store.getComponent().getClassName());
        // A followed-store row opens the store page with that store's id, and a pull to refresh
        // then keeps both rows.
        assertEquals("4", store.getStringExtra("storeid"));
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) page(activity, R.id.sort_viewpager, 1).findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(2, rows(list));
    }

    @Test
    public void followedStoresPageTwoAfterFailuresAndAnEmptyRefresh() throws Exception {
        pageTwoAfterFailuresAndAnEmptyRefresh(6, 1, "store_favs", "sid", 2, 12);
    }

    @Test
    public void couponsByState() throws Exception {
        login();
        MainTab activity = M.tab(7, 0);
        RecyclerView unused = rows(activity, 0, 2);
        assertEquals("未使用", text(row(unused, 0), R.id.coupon_bg_right));
        ((ViewPager) activity.findViewById(R.id.sort_viewpager)).setCurrentItem(1);
        RecyclerView done = rows(activity, 1, 2);
        assertEquals("已使用", text(row(done, 0), R.id.coupon_bg_right));
        assertEquals("已过期", text(row(done, 1), R.id.coupon_bg_right));
        // coupon_tv1 holds the expired coupon's value text, "8".
        assertEquals("8", text(row(done, 1), R.id.coupon_tv1));
    }

    @Test
    public void offlineCouponsRetryOnline() throws Exception {
        login();
        network(false);
        MainTab activity = M.tab(7, 0);
        View page = page(activity, R.id.sort_viewpager, 0);
        assertTrue(shown(page, R.id.click_resetnetwork));
        network(true);
        click(page, R.id.click_resetnetwork_refresh);
        rows(activity, 0, 2);
    }

    @Test
    public void couponsPageTwoAfterFailuresAndAnEmptyRefresh() throws Exception {
        pageTwoAfterFailuresAndAnEmptyRefresh(7, 0, "member_coupons", "cid", 3, 12);
    }
}
