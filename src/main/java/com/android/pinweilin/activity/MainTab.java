/*
 * Builds a tabbed list page whose tabs, titles and per-tab fragments all depend on the integer
 * "tabsort_type" extra, with valid values 0 to 7. onCreate sets the title for that type and calls
 * GETSortData. GETSortData fills exactly one tab source (cached category JSON for types 0 to 2,
 * fixed label/id pairs in names for types 3 to 7) and then calls initUI, which attaches
 * MyFragmentPagerAdapter to the ViewPager and TabLayout. The adapter re-reads tabsort_type on
 * every call, so count, titles and fragments all index the same list. For type 2 a grid popup
 * shows the same search list and jumps the pager to the picked tab. The back key and the top back
 * button both report RESULT_OK when isupdate is set.
 */
package com.android.pinweilin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.fragment.group.Fragment_TabBrandList;
import com.android.pinweilin.fragment.group.Fragment_TabKillList;
import com.android.pinweilin.fragment.group.Fragment_TabNationList;
import com.android.pinweilin.fragment.group.Fragment_TabSearchList;
import com.android.pinweilin.fragment.member.Fragment_Mine_CollectGoods;
import com.android.pinweilin.fragment.member.Fragment_Mine_CollectStore;
import com.android.pinweilin.fragment.member.Fragment_Mine_Coupon;
import com.android.pinweilin.fragment.member.Fragment_Mine_Order;
import com.android.pinweilin.fragment.member.Fragment_Mine_OrderRefound;
import com.android.pinweilin.fragment.member.Fragment_Mine_Team;
import com.android.pinweilin.model.MainTabData;
import com.android.pinweilin.model.group.MainSearchDataTotal;
import com.android.pinweilin.model.group.MainSearchSortData;
import com.android.pinweilin.model.group.SortBrandData;
import com.android.pinweilin.model.group.SortNationData;
import com.android.pinweilin.utils.GsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainTab extends BaseActivity {
    /**
     * Set to the most recently created MainTab in onCreate and never cleared here, so other code
     * can reach the live page through it.
     */
    public static MainTab instance = null;
    @BindView(R.id.sort_tab)
    TabLayout sortTab;
    @BindView(R.id.sort_list)
    ImageView sortList;
    @BindView(R.id.sort_viewpager)
    ViewPager sortViewpager;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.gridView_sort)
    GridView gridView_sort;
    @BindView(R.id.pop_sort)
    LinearLayout popSort;
    /**
     * Tab source for type 0, filled from the cached "cache_home_sortdata_dapai" JSON; position i
     * in the pager is entry i here.
     */
    public ArrayList<SortBrandData.DataBean.ListBean> mSortListdata_dapai = new ArrayList<>();
    /**
     * Tab source for type 1, filled from the cached "cache_home_sortdata_nation" JSON.
     */
    public ArrayList<SortNationData.Nationdata> mSortListdata_nation = new ArrayList<>();
    /**
     * Tab source for type 2 and also the data behind the grid popup, so grid positions and pager
     * positions match; its first entry is always the "全部" tab added in GETSortData.
     */
    public ArrayList<MainSearchDataTotal> mSortListdata_search = new ArrayList<>();
    /**
     * Filled only when type 2 runs with sort_type "0": one leading "全部" entry plus every cached
     * top-level category. The same list is handed to every Fragment_TabSearchList.
     */
    private List<MainSearchSortData.DataBean> mListSort = new ArrayList<>();
    private MyFragmentPagerAdapter pagerAdapter;
    private MainTab mcontext;
    /**
     * Fixed tab label and id pairs for types 3 to 7; getItem passes each id to the tab's fragment.
     */
    private ArrayList<MainTabData> names = new ArrayList<>();
    /**
     * haitaocity comes from the "tabsort_id" extra and is the page shown first. lastPosition is
     * written both by the pager scroll listener and by the grid selection, and it is read to
     * highlight the grid cell.
     */
    private int tabsort_type, lastPosition = 0, haitaocity;
    public boolean isupdate; // 为 true 时返回会回传 RESULT_OK 并关闭页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintab);
        ButterKnife.bind(this);
        mcontext = this;
        instance = this;
        // A missing extra gives type 0, so the page falls back to the cached-category tabs.
        tabsort_type = getIntent().getIntExtra("tabsort_type", 0);
        haitaocity = getIntent().getIntExtra("tabsort_id", 0);
        // A value outside 0 to 7 sets no title and fills no list, so getCount returns
        // names.size(), which is 0, and the pager stays empty.
        switch (tabsort_type) {
            case 0:
                initTitle(0, "品牌团");
                break;
            case 1:
                initTitle(0, "海淘团");
                break;
            case 2:
                initTitle(0, "商品列表");
                break;
            case 3:
                initTitle(0, "秒杀团");
                break;
            case 4:
                initTitle(0, "我的订单");
                break;
            case 5:
                initTitle(0, "我的团");
                break;
            case 6:
                initTitle(0, "我的收藏");
                break;
            case 7:
                initTitle(0, "我的优惠券");
                break;
        }
        // GETSortData ends by calling initUI, so the pager is built before onCreate returns.
        GETSortData();
    }

    /**
     * Fills the tab source for the current type before the adapter exists. For types 0 to 2 the
     * progress view is hidden only when the cache returned text. If the cache helper throws
     * IOException, initUI is skipped and the pager gets no adapter.
     */
    private void GETSortData() {
        // 读取缓存的分类数据并生成标签
        try {
            // The helper is built on mcontext, which was set in onCreate before this call; that
            // ordering is required.
            DiskLruCacheHelper helper = new DiskLruCacheHelper(mcontext);

            switch (tabsort_type) {
                case 0: {
                    // Scrollable mode because the tab count here comes from cached data. Types 3,
                    // 5, 6 and 7 use fixed mode with 2 to 4 known tabs, while type 4 with 6 tabs
                    // also scrolls.
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // Clearing first makes the list hold only this parse's entries, even if the
                    // method runs again.
                    mSortListdata_dapai.clear();
                    String cache_dapai = helper.getAsString("cache_home_sortdata_dapai");
                    // With no cached text the list stays empty, the progress view stays visible
                    // and the pager gets zero tabs.
                    if (!TextUtils.isEmpty(cache_dapai)) {
                        SortBrandData banner = GsonUtils.parseJSON(cache_dapai, SortBrandData.class);
                        // Tabs follow the cached list order, and getItem and getPageTitle use the
                        // same index.
                        mSortListdata_dapai.addAll(banner.getData().getList());
                        progress.setVisibility(View.GONE);
                    }

                    break;
                }
                case 1: {
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    mSortListdata_nation.clear();
                    String cache_nation = helper.getAsString("cache_home_sortdata_nation");
                    if (!TextUtils.isEmpty(cache_nation)) {
                        SortNationData banner = GsonUtils.parseJSON(cache_nation, SortNationData.class);
                        mSortListdata_nation.addAll(banner.getData());
                        progress.setVisibility(View.GONE);
                    }

                    break;
                }
                case 2:
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    //获取分类的缓存
                    final String cache_sort = helper.getAsString("cache_home_sortdata_search");
                    // The first tab's id is sort_type itself. For example, sort_type "7" gives tab
                    // 0 the name "全部" and the id "7".
                    final String sort_type = getIntent().getStringExtra("sort_type");
                    mSortListdata_search.add(new MainSearchDataTotal(sort_type, "全部"));
                    // "0" builds tabs from every top-level category; any other value builds them
                    // from the sub-list of the category whose id equals sort_type.
                    switch (sort_type) {
                        case "0":
                            if (!TextUtils.isEmpty(cache_sort)) {
                                final MainSearchSortData banner = GsonUtils.parseJSON(cache_sort, MainSearchSortData.class);
                                // mListSort mirrors the tabs for the "0" case. In the other branch
                                // it stays empty, and each search fragment receives an empty list.
                                mListSort.add(new MainSearchSortData.DataBean(sort_type, "全部"));
                                mListSort.addAll(banner.getData());
                                for (int j = 0; j < banner.getData().size(); j++) {
                                    mSortListdata_search.add(new MainSearchDataTotal(banner.getData().get(j).getId(), banner.getData().get(j).getCatname()));
                                }
                                progress.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            if (!TextUtils.isEmpty(cache_sort)) {
                                MainSearchSortData banner = GsonUtils.parseJSON(cache_sort, MainSearchSortData.class);
                                for (int i = 0; i < banner.getData().size(); i++) {
                                    // If no category id matches, only the leading "全部" tab
                                    // remains. If several match, all of their subs are appended in
                                    // order.
                                    if (banner.getData().get(i).getId().equals(sort_type)) {
                                        List<MainSearchSortData.DataBean.SubBeanX> sub = banner.getData().get(i).getSub();
                                        for (int j = 0; j < sub.size(); j++) {
                                            mSortListdata_search.add(new MainSearchDataTotal(sub.get(j).getId(), sub.get(j).getCatname()));
                                        }
                                    }
                                }
                                progress.setVisibility(View.GONE);
                            }
                            break;
                    }
                    // Shows the icon that opens the grid popup for the type 2 tabs.
                    sortList.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    progress.setVisibility(View.GONE);
                    // These id strings are passed unchanged to Fragment_TabKillList.
                    names.add(new MainTabData("正在抢购", "&time=now"));
                    names.add(new MainTabData("即将开始", "&time=well"));
                    break;
                case 4:
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // The order matters: getItem treats position 5 as the refund tab, so "退款/售后"
                    // must stay sixth, and its empty id goes to Fragment_Mine_OrderRefound.
                    names.add(new MainTabData("全部", "0"));
                    names.add(new MainTabData("待付款", "100"));
                    names.add(new MainTabData("待发货", "101"));
                    names.add(new MainTabData("待收货", "102"));
                    names.add(new MainTabData("待评价", "110"));
                    names.add(new MainTabData("退款/售后", ""));
                    break;
                case 5:
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("全部", "0"));
                    names.add(new MainTabData("拼团中", "1"));
                    names.add(new MainTabData("已成团", "10"));
                    names.add(new MainTabData("拼团失败", "2"));
                    break;
                case 6:
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    // getItem picks the goods or store fragment by position 0 or 1, so these ids
                    // are not read.
                    names.add(new MainTabData("商品", "0"));
                    names.add(new MainTabData("店铺", "1"));
                    break;
                case 7:
                    progress.setVisibility(View.GONE);
                    sortTab.setTabMode(TabLayout.MODE_FIXED);
                    names.add(new MainTabData("未使用", "1"));
                    // "2|3" reaches the coupon fragment as one string.
                    names.add(new MainTabData("已使用/已过期", "2|3"));
                    break;
            }
            // Must run after the lists are filled, because the adapter reads their sizes as soon
            // as it is set on the pager.
            initUI();
        } catch (IOException e) {

            e.printStackTrace();
        }

    }


    /**
     * 加载标签
     */
    private void initUI() {
        // Fragments are created through the activity's support FragmentManager.
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        sortViewpager.setAdapter(pagerAdapter);
        sortTab.setupWithViewPager(sortViewpager);
        // Set after the adapter is attached, so the starting tab index refers to the filled list.
        // The default of 0 opens the first tab.
        sortViewpager.setCurrentItem(haitaocity);

        // Only onPageScrolled does work. It stores the page index reported during scrolling in
        // lastPosition, which the grid popup then highlights.
        sortViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                lastPosition = position;

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * The three overrides branch on the outer tabsort_type and read the same list for a given
     * type, which keeps the tab count, titles and fragments aligned.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position, so the
         * arguments are read from the list at that moment.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (tabsort_type) {
                case 0:
                    fragment = Fragment_TabBrandList.newInstance(mSortListdata_dapai.get(position).getId(), mSortListdata_dapai.get(position).getEnd_time());
                    break;
                case 1:
                    fragment = Fragment_TabNationList.newInstance(mSortListdata_nation.get(position).getId(), mSortListdata_nation.get(position).getThumb());
                    break;
                case 2:
                    // Passes the tab index, the tab's category id and the shared mListSort.
                    fragment = Fragment_TabSearchList.newInstance(position, mSortListdata_search.get(position).getId(), mListSort);
                    break;
                case 3:
                    fragment = Fragment_TabKillList.newInstance(names.get(position).getId());
                    break;
                case 4:
                    // Position 5 is the "退款/售后" entry added last for type 4.
                    if (position == 5) {
                        fragment = Fragment_Mine_OrderRefound.newInstance(names.get(position).getId());
                    } else {
                        fragment = Fragment_Mine_Order.newInstance(names.get(position).getId());
                    }
                    break;
                case 5:
                    fragment = Fragment_Mine_Team.newInstance(names.get(position).getId());
                    break;
                case 6:
                    // Position 0 is the goods tab and position 1 is the store tab, matching the
                    // names order for type 6.
                    if (position == 0) {
                        fragment = Fragment_Mine_CollectGoods.newInstance();
                    } else {
                        fragment = Fragment_Mine_CollectStore.newInstance();
                    }
                    break;
                case 7:
                    fragment = Fragment_Mine_Coupon.newInstance(names.get(position).getId());
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String catname = "";
            switch (tabsort_type) {
                case 0:
                    catname = mSortListdata_dapai.get(position).getCatname();
                    break;
                case 1:
                    catname = mSortListdata_nation.get(position).getCatname();
                    break;
                case 2:
                    catname = mSortListdata_search.get(position).getCatname();
                    break;
                default:
                    // Types 3 to 7 take their titles from names.
                    catname = names.get(position).getName();
                    break;
            }
            return catname;
        }

        @Override
        public int getCount() {
            int size = 0;
            switch (tabsort_type) {
                case 0:
                    size = mSortListdata_dapai.size();
                    break;
                case 1:
                    size = mSortListdata_nation.size();
                    break;
                case 2:
                    size = mSortListdata_search.size();
                    break;
                // Types 3 to 7, and any unrecognised value, count names, which is empty for
                // unrecognised values.
                default:
                    size = names.size();

            }
            return size;
        }
    }


    /**
     * sort_list opens the grid popup, and close and close_img hide it. Other bound ids reach no
     * case and do nothing.
     */
    @OnClick({R.id.sort_list, R.id.click_resetnetwork_refresh, R.id.close_img, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sort_list:
                popSort.setVisibility(View.VISIBLE);
                // A new adapter and listener are built on each open. They use mSortListdata_search
                // directly, so a grid position is also a pager position.
                final GridSearchSortAdapt adapter_gridsort = new GridSearchSortAdapt(mSortListdata_search);
                gridView_sort.setAdapter(adapter_gridsort);
                gridView_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // setSelection writes lastPosition and notifyDataSetChanged redraws the
                        // highlight. setCurrentItem(position) then shows the same entry in the
                        // pager because both views share one list.
                        adapter_gridsort.setSelection(position);
                        adapter_gridsort.notifyDataSetChanged();
                        sortViewpager.setCurrentItem(position);
                        popSort.setVisibility(View.GONE);
                    }
                });
                break;

            case R.id.close:
            case R.id.close_img:
                popSort.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * Grid adapter over the search tab list. getItem and getItemId return placeholders because the
     * click handler uses only the position.
     */
    private class GridSearchSortAdapt extends BaseAdapter {
        private ArrayList<MainSearchDataTotal> listdata;

        public GridSearchSortAdapt(ArrayList<MainSearchDataTotal> listdata) {
            this.listdata = listdata;
        }

        /**
         * Writes the activity's lastPosition rather than its own field, so a later page scroll
         * also moves the highlight.
         */
        public void setSelection(int position) {
            lastPosition = position;
        }

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh cell for every call without reusing convertView.
            View view = getLayoutInflater().inflate(R.layout.item_main_type_sort, null);
            TextView tv_sort = (TextView) view.findViewById(R.id.tv_sort);
            tv_sort.setText(listdata.get(position).getCatname());
            // The cell whose position equals lastPosition gets the highlight colour; every other
            // cell gets the plain colour.
            if (lastPosition == position) {
                tv_sort.setTextColor(Color.parseColor("#FF2741"));
            } else {
                tv_sort.setTextColor(Color.parseColor("#5a5a5a"));
            }
            return view;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isupdate is true, the back key returns RESULT_OK and closes the page.
        if (isupdate && keyCode == KeyEvent.KEYCODE_BACK) {
            // The result carries an empty Intent; only the RESULT_OK code signals the change.
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.main_top_back)
    public void onClick() {
        // While isupdate is true, the page closes with RESULT_OK.
        if (isupdate) {
            Intent data = new Intent();
            setResult(RESULT_OK, data);
        }
        // Runs in both cases, so the page always closes; without isupdate no result is set here.
        finish();
    }
}
