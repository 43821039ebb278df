/*
 * Robolectric tests for SearchActivity with search_type 1. They type a keyword, fire the
 * keyboard's search action, and check the results, the history and the offline path. open() builds
 * a fresh activity each time, so history saved by one instance is read back by the next. The
 * history tests rely on that to check that past searches persist on the device.
 */
package com.android.pinweilin.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.android.pinweilin.AppTestBase;
import com.android.pinweilin.R;
import com.android.pinweilin.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching goods by keyword, the search history, and the results. */
public class SearchTest extends AppTestBase {

    private SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("search_type", 1)).setup().get();
    }

    /**
     * Returns the results list, which fills only after the request returns. Callers wait on
     * progress_loading or on the number of rows.
     */
    private RecyclerView search(SearchActivity activity, String keyword) {
        EditText box = (EditText) activity.findViewById(R.id.et_search);
        box.setText(keyword);
        // Fires the keyboard's search action, as the user's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return (RecyclerView) activity.findViewById(R.id.listView_result);
    }

    @Test
    public void searchFindsGoodsByKeywordAndOpensOne() {
        SearchActivity activity = open();
        View root = activity.getWindow().getDecorView();
        RecyclerView results = search(activity, "耳机");
        // When loading ends, the results panel replaces the history panel. "耳机" matches two goods,
        // and the first one opens detail 25.
        waitFor(() -> !shown(root, R.id.progress_loading));
        assertTrue(shown(root, R.id.ll_result));
        assertFalse(shown(root, R.id.ll_search));
        assertEquals(2, rows(results));
        View row = row(results, 0);
        assertTrue(text(row, R.id.main_list_item_title).endsWith("无线蓝牙耳机"));
        row.performClick();
        assertEquals("25", next(activity).getStringExtra("detailid"));
        Ui.toEnd(results);
        // Paging reaches the load-end view, so no further page exists beyond these two rows.
        waitFor(() -> { Ui.toEnd(results); return shown(results, R.id.load_more_load_end_view); });
        // A keyword with no match shows no_data and empties the list, dropping the rows of the
        // earlier search.
        search(activity, "没有这件商品");
        waitFor(() -> shown(root, R.id.no_data));
        assertEquals(0, rows(results));
    }

    @Test
    public void historyKeepsPastSearchesOnTheDeviceAndRepeatsOne() {
        // Two searches, each from its own instance. The newest comes first, so "外套" is at 0 and
        // "耳机" at 1. Clicking position 1 puts "耳机" back in the box and runs that search again.
        search(open(), "耳机");
        search(open(), "外套");
        SearchActivity activity = open();
        ListView history = (ListView) activity.findViewById(R.id.listView);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("外套", history.getAdapter().getItem(0));
        history.performItemClick(null, 1, 0);
        assertEquals("耳机", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        waitFor(Ui.rowsAtLeast((RecyclerView) activity.findViewById(R.id.listView_result), 2));
    }

    @Test
    public void searchAndClearWorkWhenTheDiskCacheCannotOpen() throws Exception {
        // A plain file named "data" is created in the cache directory before the activity opens.
        // Search still works, history still counts the one search, and clear still hides the tip.
        assertTrue(new File(context().getCacheDir(), "data").createNewFile());
        SearchActivity activity = open();
        waitFor(Ui.rowsAtLeast(search(activity, "耳机"), 2));
        assertEquals(1, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        click(activity, R.id.tv_clear);
        assertFalse(shown(activity, R.id.tv_tip));
    }

    @Test
    public void clearEmptiesTheHistoryForGood() {
        // The tip shows while history holds entries. After clear, the list is empty, and a new
        // instance also reads 0, so clear removes the stored history and not only the adapter.
        search(open(), "耳机");
        SearchActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(shown(root, R.id.tv_tip));
        click(root, R.id.tv_clear);
        assertEquals(0, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        assertFalse(shown(root, R.id.tv_tip));
        assertEquals(0, ((ListView) open().findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void cancelClosesTheSearch() {
        SearchActivity activity = open();
        click(activity.getWindow().getDecorView(), R.id.canel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineSearchShowsThePanelAndRetryFindsTheGoods() {
        SearchActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The network goes off after open(), so only the search meets it. The search gives the
        // toast and the panel, and the retry loads the rows and hides progress.
        network(false);
        RecyclerView results = search(activity, "耳机");
        assertEquals("网络连接出现异常", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(root, R.id.click_resetnetwork));
        network(true);
        click(root, R.id.click_resetnetwork_refresh);
        waitFor(Ui.rowsAtLeast(results, 2));
        assertFalse(shown(root, R.id.progress));
    }
}
