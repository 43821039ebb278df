package com.android.pinweilin.browse;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shop.server.Api;
import shop.server.CatalogApi;
import shop.server.ShopServer;
import shop.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Small view helpers shared by the browsing tests. */
final class Ui {
    /**
     * Holds static helpers only.
     */
    private Ui() {
    }

    static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /**
     * Condition for waitFor, true once the list shows at least n rows.
     */
    static Callable<Boolean> rowsAtLeast(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppTestBase.rows(list) >= n;
            }
        };
    }

    /** Scrolls to the list end, so that its footer asks for the next page. */
    static void toEnd(RecyclerView list) {
        // The adapter's last position is its load-more footer. Laying out after the scroll binds
        // that footer, which then asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestBase.layout(list);
    }

    /** Taps the list's footer, as the user does to retry a page that failed. */
    static void tapFooter(RecyclerView list) {
        // The click goes to the fail view's parent, the footer view that holds it.
        AppTestBase.click((View) list.findViewById(R.id.load_more_load_fail_view).getParent());
    }

    /** Pulls the list down to refresh, as the user's swipe does. */
    static void pull(View root) {
        AppTestBase.pull((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout));
    }

    /** Adds n copies of goods like with key set to value, e.g. ("brand", 1) for a brand's second page. */
    static void moreGoods(Store store, int like, String key, int value, int n) {
        for (int i = 0; i < n; i++) {
            // Each copy starts from a deep copy, so changing key leaves the stored goods like
            // untouched.
            JsonObject goods = store.byId("goods", like).deepCopy();
            goods.addProperty(key, value);
            store.add("goods", "id", goods);
        }
    }

    /** Makes the server refuse requests to path with a non-zero code. */
    static Runnable refuse(final ShopServer server, final String path) {
        return () -> server.route(path, r -> Api.fail("请稍后再试"));
    }

    /** Gives the server its own goods routes back after refuse. */
    static Runnable heal(final ShopServer server) {
        return () -> CatalogApi.register(server);
    }

    /**
     * With rows of the page's list shown, fail makes the next page fail: the footer offers a retry
     * over the kept rows, with no panel over them; after heal the footer's retry brings more rows.
     * wait is the test's waitFor.
     */
    static void failedPageIsRetried(View page, Runnable fail, Runnable heal, Consumer<Callable<Boolean>> wait) {
        final RecyclerView list = AppTestBase.list(page);
        fail.run();
        // The scroll is repeated on each check, because one pass may bind the footer before the
        // failed request ends.
        wait.accept(() -> { toEnd(list); return AppTestBase.shown(list, R.id.load_more_load_fail_view); });
        assertFalse(AppTestBase.shown(page, R.id.click_resetnetwork));
        assertFalse(AppTestBase.shown(page, R.id.no_data));
        heal.run();
        // Rows are counted after heal and before the retry, so only the retried page can make the
        // count grow.
        final int before = AppTestBase.rows(list);
        // The footer sits at the last adapter position, after all rows.
        AppTestBase.click(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView);
        wait.accept(() -> AppTestBase.rows(list) > before);
    }

    /** Pages the list to its end, which must hold all total rows: no failed page was skipped. */
    static void pagesToTheEnd(RecyclerView list, int total, Consumer<Callable<Boolean>> wait) {
        // Scrolls again on each check so every further page is fetched, until the footer shows its
        // end view.
        wait.accept(() -> { toEnd(list); return AppTestBase.shown(list, R.id.load_more_load_end_view); });
        assertEquals(total, AppTestBase.rows(list));
    }

    /** One later page fails offline and the next with the server down (serverDown); each is retried. */
    static void offlineAndFailedPagesAreRetried(View page, Consumer<Boolean> serverDown, int total,
            Consumer<Callable<Boolean>> wait) {
        // Offline runs first, then server down. Each needs a further page left to fail, so total
        // must span at least three pages.
        failedPageIsRetried(page, () -> AppTestBase.network(false), () -> AppTestBase.network(true), wait);
        failedPageIsRetried(page, () -> serverDown.accept(true), () -> serverDown.accept(false), wait);
        pagesToTheEnd(AppTestBase.list(page), total, wait);
    }

    /** A later page that the server refuses at path is retried. */
    static void refusedPageIsRetried(View page, ShopServer server, String path, int total,
            Consumer<Callable<Boolean>> wait) {
        failedPageIsRetried(page, refuse(server, path), heal(server), wait);
        pagesToTheEnd(AppTestBase.list(page), total, wait);
    }
}
