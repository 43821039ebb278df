package com.android.pinweilin.browse;

import com.android.pinweilin.AppTestBase;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Small view helpers shared by the browsing tests. */
final class Ui {
    private Ui() {
    }

    /** Turns the device's network off (false) or on (true), as ObjectUtils.isNetworkConnected sees it. */
    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /** Data rows shown by a list (header and footer not counted). */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : adapter(list).getData().size();
    }

    static Callable<Boolean> rowsAtLeast(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) >= n;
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Scrolls to the list end, so that its footer asks for the next page. */
    static void toEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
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
