package com.android.pinweilin;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.android.pinweilin.cache.DiskLruCacheHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashCarouselAdvancesEveryFiveSeconds() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.bannerpager_fragment);
        int first = pager.getCurrentItem();
        assertTrue(pager.getChildCount() > 0);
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
                return cache.getAsString("cache_home_sortdata_search") != null;
            }
        });
        assertTrue(cache.getAsString("cache_home_sortdata_search").contains("catname"));
    }

    @Test
    public void splashContinuesToTheMainScreenAfterFiveSeconds() throws Exception {
        final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        Thread.sleep(4000);
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (next[0] == null) {
                    next[0] = shadowOf(activity).getNextStartedActivity();
                }
                return next[0] != null && activity.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
