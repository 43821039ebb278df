/*
 * Shows a tab bar whose tabs come from a category list, read from a disk cache when present and
 * otherwise fetched from the network. Both paths fill mListSort with a fixed first entry followed
 * by the server categories, then call initUI, which sets a new pager adapter that reads mListSort
 * for tab count, titles and pages. A successful fetch stores the response text under the same key
 * onCreateView reads, so later views of this fragment skip the request. Network failures and
 * server errors build no tabs and update the retry, progress or no-data views instead.
 */
package com.android.pinweilin.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.fragment.group.Fragment_Group;
import com.android.pinweilin.fragment.group.Fragment_TabSearchList;
import com.android.pinweilin.model.group.MainSearchSortData;
import com.android.pinweilin.model.group.MainSearchSortDataCallback;
import com.android.pinweilin.utils.GsonUtils;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类展示Fragment
 */
public class Fragment1 extends Fragment {

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.main_top_title)
    TextView mainTopTitle;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    private View view;
    private FragmentActivity mcontext;
    /**
     * After each load, index 0 is the fixed 首页 entry with an empty id, followed by the server
     * categories in response order.
     */
    private List<MainSearchSortData.DataBean> mListSort = new ArrayList<>();
    /**
     * Stays null when the cache cannot be opened; every cache read and write checks for that.
     */
    private DiskLruCacheHelper helper;
    private boolean networkConnected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fragment1, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        mainTopTitle.setText("示例店铺");
        mainTopTitle.setTextColor(Color.parseColor("#ffffff"));
        mainTopBg.setBackgroundColor(Color.parseColor("#FF2741"));
        try {
            helper = new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A cached response skips the network request entirely; only an empty or missing cache
        // string, or a cache that could not be opened, triggers a fetch.
        String cache_sort = helper == null ? null : helper.getAsString("cache_home_sortdata_search");
        if (!TextUtils.isEmpty(cache_sort)) {
            MainSearchSortData response = GsonUtils.parseJSON(cache_sort, MainSearchSortData.class);
            mListSort.clear();
            List<MainSearchSortData.DataBean> data = response.getData();
            // Added before the server list so that tab 0 maps to Fragment_Group in getItem and
            // category tabs start at index 1.
            mListSort.add(new MainSearchSortData.DataBean("", "首页"));
            if (response.getData() != null && response.getData().size() > 0) {
                mListSort.addAll(data);
            }
            initUI();
            // No network callback runs on this path, so the progress view is hidden here directly.
            progress.setVisibility(View.GONE);
        } else {
            GetSortData();
        }

        return view;
    }

    /**
     * Built from the child fragment manager, so the pages belong to this fragment and its view.
     */
    private void initUI() {
        GroupFragmentPagerAdapter pagerAdapter = new GroupFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Updates the progress and retry views through GetDataNet with state 3, then always
        // fetches from the network, even when a cache entry exists.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetSortData();
    }

    // 网络请求分类数据
    private void GetSortData() {
        // Connectivity is checked on every call; offline, no request is made, GetDataNet gets
        // state 4 and a toast is shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "http://shop.example/api/goods/getcat";
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainSearchSortDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MainSearchSortData response, int id) {
                    // Runs before the code check, so the progress and retry views are updated for
                    // server errors too.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        if (helper != null) {
                            // The cached text is response.toString(), which onCreateView later
                            // parses with GsonUtils, so the two must stay compatible for the
                            // cached path to work.
                            helper.put("cache_home_sortdata_search", response.toString());
                        }
                        mListSort.clear();
                        List<MainSearchSortData.DataBean> data = response.getData();
                        mListSort.add(new MainSearchSortData.DataBean("", "首页"));
                        if (response.getData() != null && response.getData().size() > 0) {
                            mListSort.addAll(data);
                        }
                        // A new adapter is set on each successful load, so the tabs are rebuilt
                        // from the refreshed list.
                        initUI();
                    } else {
                        // With a non-zero code no tabs are built and the server message is shown
                        // instead.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "连接连接出现异常");
        }
    }

    private class GroupFragmentPagerAdapter extends FragmentPagerAdapter {
        public GroupFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Example: with server categories A and B the list is [首页, A, B]; position 2 creates
            // Fragment_TabSearchList with index 2, B's id and the whole list.
            return position == 0 ? Fragment_Group.newInstance() : Fragment_TabSearchList.newInstance(position, mListSort.get(position).getId(), mListSort);
        }

        @Override
        public int getCount() {
            return mListSort.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mListSort.get(position).getCatname();
        }
    }
}
