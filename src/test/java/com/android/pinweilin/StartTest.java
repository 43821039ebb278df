/*
 * Tests the splash screen and the main screen against the shop server that AppTestBase starts for
 * each test. The tests cover bottom-tab switching, the splash carousel's timing, caching of the
 * category tree and the hand-off from the splash to MainActivity. Waits on network replies go
 * through waitFor, and timer-driven steps go through the looper clock or real sleeps.
 */
package com.android.pinweilin;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.fragment.Fragment1;
import com.android.pinweilin.fragment.Fragment2;
import com.android.pinweilin.fragment.Fragment3;
import com.android.pinweilin.fragment.Fragment5;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /**
     * After each tab click, exactly the matching screen must be visible, and every other screen
     * must be either absent or hidden.
     */
    @Test
    public void bottomTabsSwitchTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_hot, R.id.main_tab_square, R.id.main_tab_mine};
        Class<?>[] screens = {Fragment1.class, Fragment2.class, Fragment3.class, Fragment5.class};
        // Runs from the last tab to the first, so every click leaves the screen shown by the
        // previous one.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (Class<?> screen : screens) {
                Fragment tab = null;
                for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                    // Keeps the last fragment of this class. A screen that was never added stays
                    // null and counts as not visible.
                    tab = screen.isInstance(fragment) ? fragment : tab;
                }
                assertEquals(screen == screens[i], tab != null && tab.isVisible());
            }
        }
    }

    @Test
    public void splashCarouselAdvancesEveryFiveSeconds() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.bannerpager_fragment);
        int first = pager.getCurrentItem();
        assertTrue(pager.getChildCount() > 0);
        // Because the pager can scroll left at once, it starts past its first page.
        assertTrue(pager.canScrollHorizontally(-1));
        // Moves the looper clock ahead five seconds and runs the delayed tasks that come due,
        // which should move the pager forward exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(first + 1, pager.getCurrentItem());
    }

    @Test
    public void splashCachesTheCategoryTree() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final DiskLruCacheHelper cache = new DiskLruCacheHelper(context());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The splash stores the category tree under this key once the server answers, so
                // the test polls until that happens.
                return cache.getAsString("cache_home_sortdata_search") != null;
            }
        });
        assertTrue(cache.getAsString("cache_home_sortdata_search").contains("catname"));
    }

    @Test
    public void splashAndHomeFetchTheCategoriesWhenTheDiskCacheCannotOpen() throws Exception {
        // A plain file at cacheDir/data stands where the disk cache would open, which the test's
        // name calls the case of a cache that cannot open.
        assertTrue(new File(context().getCacheDir(), "data").createNewFile());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Seven tabs means the categories were fetched from the server, since the failed
                // cache could not supply them.
                return ((TabLayout) main.findViewById(R.id.tab)).getTabCount() == 7;
            }
        });
    }

    @Test
    public void splashContinuesToTheMainScreenAfterFiveSeconds() throws Exception {
        final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // A real sleep. After it, peek checks that nothing has started yet and leaves the queue
        // untouched.
        Thread.sleep(4000);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (next[0] == null) {
                    // getNextStartedActivity removes the intent from the queue, so the first one
                    // seen is kept across polls.
                    next[0] = shadowOf(activity).getNextStartedActivity();
                }
                return next[0] != null && activity.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
