/*
 * Tests for the all-reviews page, reached as a user reaches it: open GoodsDetailActivity, tap its
 * rating row, then build BaseObject from the intent that tap started. The loaded reviews are read
 * through the ListDetailCommentAdapt data that the tests poll. The tests cover review order, goods
 * with no reviews, a footer retry after a failed page, and a reload after a failed pull.
 */
package com.android.pinweilin.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.GoodsDetailActivity;
import com.android.pinweilin.adapt.ListDetailCommentAdapt;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** All reviews: BaseObject "用户评价", opened from the goods detail. */
public class GoodsCommentTest extends AppTestBase {

    /**
     * The reviews page is built from the detail page's own intent. That intent carries the "用户评价"
     * title and need_id as the detail page sets them.
     */
    private BaseObject reviews(String goodsId) {
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra("iskaipin", 1).putExtra("detailid", goodsId);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        click(detail.findViewById(R.id.detail_rate_ll));
        return Robolectric.buildActivity(BaseObject.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static ListDetailCommentAdapt adapter(BaseObject a) {
        return (ListDetailCommentAdapt) ((RecyclerView) a.findViewById(R.id.listView)).getAdapter();
    }

    @Test
    public void readsTheGoodsReviewsNewestFirst() {
        BaseObject a = reviews("1");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listView);
        // The adapter holding data does not yet mean row 0 is laid out, so the test also waits for
        // its view holder.
        waitFor(() -> adapter(a).getData().size() == 3);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 holds that review's text and a 5-star rating.
        assertEquals("拼团价很划算，已推荐给朋友。", ((TextView) row.findViewById(R.id.item_item_detail_comment_comment)).getText().toString());
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.item_item_detail_comment_star)).getRating(), 0f);
    }

    @Test
    public void goodsWithoutReviewsShowsTheEmptyView() {
        // Goods 30 has no reviews.
        BaseObject a = reviews("30");
        waitVisible(a.findViewById(R.id.no_data));
        assertEquals(0, adapter(a).getData().size());
    }

    @Test
    public void failedLoadMoreOffersTheSamePageAgainFromTheFooter() {
        // Ten copies of the first review of goods 1, added to its 3, make 13 reviews. The first
        // page shows 10 of them.
        JsonObject rate = server.store().where("rates", "goods", 1).get(0);
        for (int i = 0; i < 10; i++) {
            server.store().add("rates", "id", rate.deepCopy());
        }
        BaseObject a = reviews("1");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listView);
        waitFor(() -> adapter(a).getData().size() == 10);
        serverDown(true);
        // Laying out before and after scrolling to position 10, the footer after the 10 rows,
        // binds the footer so that it asks for page 2.
        waitFor(() -> { layout(list); list.scrollToPosition(10); layout(list); return shown(list, R.id.load_more_load_fail_view); });
        assertFalse(shown(a, R.id.click_resetnetwork));
        serverDown(false);
        // The fail view's parent is the footer row, and clicking it retries the same page. That
        // brings all 13 reviews, with none skipped.
        click((View) list.findViewById(R.id.load_more_load_fail_view).getParent());
        waitFor(() -> adapter(a).getData().size() == 13);
    }

    @Test
    public void retryAndPullReload() throws Exception {
        BaseObject a = reviews("1");
        waitFor(() -> adapter(a).getData().size() == 3);
        // The footer's request for page 2 ends before the server goes away.
        waitFor(() -> a.findViewById(R.id.load_more_load_end_view) != null && a.findViewById(R.id.load_more_load_end_view).isShown());
        // Port 1 on localhost gets a refused connection, so the pull fails and the full-screen
        // panel shows.
        System.setProperty("shop.server", "http://127.0.0.1:1");
        pull((SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout));
        waitVisible(a.findViewById(R.id.click_resetnetwork));
        // The server address is restored before the retry. The retry reloads exactly the 3
        // reviews, and the progress view ends as GONE.
        System.setProperty("shop.server", base());
        click(a.findViewById(R.id.click_resetnetwork_refresh));
        waitFor(() -> a.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(3, adapter(a).getData().size());
        // Offline, a pull only shows the network toast.
        network(false);
        pull((SwipeRefreshLayout) a.findViewById(R.id.swipe_refresh_layout));
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
    }
}
