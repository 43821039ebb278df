/*
 * Opens the pages the member tests drive under Robolectric. object starts a BaseObject page from a
 * title and a need_id extra, tab starts a MainTab at a sort type and tab, and frag reaches the
 * view of the fragment a BaseObject page holds. Pages from object are kept in one static list so
 * closeAll can end them after a test; pages from tab are not kept.
 */
package com.android.pinweilin.member;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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

    /**
     * Static, so it outlives a single test; each entry stays until closeAll runs, whichever test
     * class calls it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    static BaseObject object(String title, String needId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseObject.class)
                .putExtra("title", title).putExtra("need_id", needId);
        // setup() takes the page through create, start and resume, so its fragment and views exist
        // once it is returned.
        ActivityController<BaseObject> controller = Robolectric.buildActivity(BaseObject.class, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Destroys the pages opened by object(), which stops the group countdowns' timer threads. */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // Winds each page down in lifecycle order, starting from the resumed state setup left
            // it in.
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

}
