package com.android.pinweilin.browse;

import com.android.pinweilin.AppTestBase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.concurrent.Callable;

/** Small view helpers shared by the browsing tests. */
final class Ui {
    private Ui() {
    }

    static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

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
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppTestBase.layout(list);
    }

    /** Taps the list's footer, as the user does to retry a page that failed. */
    static void tapFooter(RecyclerView list) {
        AppTestBase.click((View) list.findViewById(com.android.pinweilin.R.id.load_more_load_fail_view).getParent());
    }

    /** Pulls the list down to refresh, as the user's swipe does. */
    static void pull(View root) {
        AppTestBase.pull((SwipeRefreshLayout) root.findViewById(com.android.pinweilin.R.id.swipe_refresh_layout));
    }
}
