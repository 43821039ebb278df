package com.android.pinweilin.browse;

import com.android.pinweilin.AppTestBase;
import android.support.v4.app.FragmentActivity;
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

    /** Lays a list out at phone size, so that the rows in its scrolled range exist as views. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The view of data row i, scrolled to first. */
    static View row(RecyclerView list, int i) {
        int position = i + adapter(list).getHeaderLayoutCount();
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list end, so that its footer asks for the next page. */
    static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }

    /** The view of page index of a pager whose pages the activity's fragment manager holds. */
    static View page(FragmentActivity activity, int pagerId, int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index).getView();
    }

    static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(com.android.pinweilin.R.id.listView);
    }

    /** Pulls the list down to refresh, as the user's swipe does. */
    static void pull(View root) {
        AppTestBase.pull((SwipeRefreshLayout) root.findViewById(com.android.pinweilin.R.id.swipe_refresh_layout));
    }

    static void click(View root, int id) {
        AppTestBase.tap(root.findViewById(id));
    }

    static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
