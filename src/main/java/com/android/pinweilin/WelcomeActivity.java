/*
 * Shows a welcome screen with a five-image auto-scrolling pager and, five seconds after creation,
 * opens MainActivity and finishes itself. onCreate publishes the static instance, opens the disk
 * cache, wires the indicator to the pager, fills in the images and starts a category request, then
 * schedules the switch. When the network is up, a successful category response is stored as a
 * string in the disk cache under a fixed key, and errors are ignored.
 */
package com.android.pinweilin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.model.group.MainSearchSortData;
import com.android.pinweilin.model.group.MainSearchSortDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.group.ViewPagerIndicator;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WelcomeActivity extends AppCompatActivity {
    private WelcomeActivity mcontext;
    private ViewPager bannerpager;
    private ViewPagerIndicator viewPagerIndicator1;
    private DiskLruCacheHelper helper;
    private int[] Bannerlist = new int[5];
    /**
     * Set to the most recently created instance in onCreate, so it can be read from other classes
     * without a reference.
     */
    public static WelcomeActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        instance = this;
        mcontext = this;
        ObjectUtils.StatusBarWhiteBg(mcontext, false);
        //加载本地缓存
        try {
            // If the disk cache cannot be opened, helper stays null and nothing is cached.
            helper = new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bannerpager = (ViewPager) findViewById(R.id.bannerpager_fragment);
        viewPagerIndicator1 = (ViewPagerIndicator) findViewById(R.id.viewPagerIndicator1);
        viewPagerIndicator1.autoScroll(getSupportFragmentManager(), bannerpager, 0);
        GetSortData();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The indicator's visible flag is set in onStart and cleared in onPause, so it follows
        // whether this screen is in front.
        viewPagerIndicator1.setVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPagerIndicator1.setVisible(false);
    }

    private void initData() {
        Timer timer = new Timer();
        // The task runs once, 5000 ms after scheduling, on the Timer's own thread; it launches
        // MainActivity and finishes this activity.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(mcontext, MainActivity.class));
                finish();
            }
        }, 5000);
    }

    /**
     * 获取分类数据
     */
    private void GetSortData() {
        Bannerlist[0] = R.mipmap.welcomeone;
        Bannerlist[1] = R.mipmap.welcometwo;
        Bannerlist[2] = R.mipmap.welcomethree;
        Bannerlist[3] = R.mipmap.welcomefour;
        Bannerlist[4] = R.mipmap.welcomfive;
        // All five resource ids are handed to the indicator first, and only then is it told that
        // its data changed.
        viewPagerIndicator1.setViewPager3(Bannerlist);
        viewPagerIndicator1.setNotifyDataSetChanged();
        boolean networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String url = "http://www.shop.example/api/goods/getcat";
        MyLog.e("地址", url);
        if (networkConnected) {
            HttpUtils.get(url, null, new MainSearchSortDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(final MainSearchSortData response, int id) {
                    // Only a response with code 0 is cached, and only when the cache helper was
                    // created in onCreate.
                    if (response.getCode() == 0 && helper != null) {
                        helper.put("cache_home_sortdata_search", response.toString());
                    }
                }
            });
        }
    }
}
