package com.android.pinweilin.member;

import com.android.pinweilin.AppTestBase;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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

    /** The view of data row i, laid out at phone size. */
    static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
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

}
