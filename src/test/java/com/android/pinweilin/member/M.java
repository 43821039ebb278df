package com.android.pinweilin.member;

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

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.chad.library.adapter.base.BaseQuickAdapter;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** View helpers of the member tests. */
final class M {
    private M() {
    }

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    static BaseObject object(String title, String needId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseObject.class)
                .putExtra("title", title).putExtra("need_id", needId);
        ActivityController<BaseObject> controller = Robolectric.buildActivity(BaseObject.class, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Destroys the pages opened by object(), which stops the group countdowns' timer threads. */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** The view of the fragment BaseObject shows. */
    static View frag(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frament).getView();
    }

    static MainTab tab(int type, int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTab.class)
                .putExtra("tabsort_type", type).putExtra("tabsort_id", tab);
        return Robolectric.buildActivity(MainTab.class, intent).setup().get();
    }

    /** The view of page index of MainTab's pager. */
    static View pageView(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.sort_viewpager + ":" + index).getView();
    }

    /** The list of page index of MainTab's pager. */
    static RecyclerView page(FragmentActivity activity, int index) {
        return (RecyclerView) pageView(activity, index).findViewById(R.id.listView);
    }

    /** Turns the device's network off (false) or on (true), as ObjectUtils.isNetworkConnected sees it. */
    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The view of data row i, laid out at phone size. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static void click(View view) {
        AppTestBase.tap(view);
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
