/*
 * Shows one of two category lists in a pull-to-refresh RecyclerView, picked by the integer type
 * given to newInstance: type 0 fetches brand categories and type 1 fetches nation categories.
 * initView inflates and binds the layout and takes a network snapshot. initPrepare builds the
 * adapter for the type and wires the refresh listener. The first load starts from onStart for type
 * 0 or from initData for type 1, and pull-to-refresh and the retry button re-read the network flag
 * and repeat the same fetch. Each fetch stops the spinner, switches the progress and error views
 * through ObjectUtils.GetDataNet, caches a successful response on disk when it can and replaces
 * the adapter's rows.
 */
package com.android.pinweilin.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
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
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.adapt.MainListSortBrandAdapt;
import com.android.pinweilin.adapt.MainNationAdapt;
import com.android.pinweilin.cache.DiskLruCacheHelper;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.SortBrandData;
import com.android.pinweilin.model.group.SortBrandDataCallback;
import com.android.pinweilin.model.group.SortNationData;
import com.android.pinweilin.model.group.SortNationDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 品牌分类（type 0）和国家馆分类（type 1）列表
 */
public class Fragment_group_BrandNation_Sort extends BaseLazyFragment {
    /**
     * Argument key under which newInstance stores type and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * 0 selects the brand list and 1 the nation list; any other value leaves both adapters unset,
     * and no fetch is ever started, because every load path switches or tests on 0 and 1 only.
     */
    private int type;

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    /**
     * Set only in initPrepare for type 0; the brand response handler writes into it, so
     * initPrepare must have run before that response is handled.
     */
    private MainListSortBrandAdapt adapter;
    /**
     * Set only in initPrepare for type 1 and filled by the nation response handler.
     */
    private MainNationAdapt adapter_nation;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
     @BindView(R.id.no_data_tv)
    TextView noDataTv;

    private View rootView;
    private FragmentActivity mcontext;
    /**
     * Read once in initView and again on each pull-to-refresh and each tap of the retry button.
     */
    private boolean networkConnected;
    /**
     * Kept from initView so that initPrepare can inflate the nation header without a parent
     * container.
     */
    private LayoutInflater inflater;
    /**
     * Stays null if the cache directory cannot be opened; the responses are then not cached.
     */
    private DiskLruCacheHelper helper;

    public Fragment_group_BrandNation_Sort() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type keeps its default of 0, and Bundle.getInt also yields 0 for a
        // missing key, so either way the brand list is shown.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }
    /**
     * Puts type in the argument bundle, which the system restores when it recreates the fragment,
     * unlike a constructor parameter.
     */
    public static Fragment_group_BrandNation_Sort newInstance(int type) {
        Fragment_group_BrandNation_Sort fragment = new Fragment_group_BrandNation_Sort();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nothing is paused or cleared when the fragment becomes hidden.
     */
    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initPrepare() {
        // Builds the adapter and click handler for the current type; both adapters start with null
        // data and are filled later through setNewData.
        switch (type){
            case 0:
                adapter=new MainListSortBrandAdapt(R.layout.item_list_sort_dapai,null);
                adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter position goes to MainTab as tabsort_id and the list kind as
                        // tabsort_type.
                        Intent intent =new Intent(mcontext, MainTab.class);
                        intent.putExtra("tabsort_id",position);
                        intent.putExtra("tabsort_type",0);
                        startActivity(intent);
                    }
                });
                break;
            case 1:
                // The nation list reuses the brand row layout as a header, hiding its image block
                // and showing the nation logo block instead.
                View head = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
                head.findViewById(R.id.ll_img).setVisibility(View.GONE);
                head.findViewById(R.id.ll_nation_logo).setVisibility(View.VISIBLE);
                adapter_nation = new MainNationAdapt(R.layout.item_list_sort_dapai, null);
                adapter_nation.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                adapter_nation.addHeaderView(head);
                mRecyclerView.setAdapter(adapter_nation);
                adapter_nation.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Same extras as the brand click, but with tabsort_type 1.
                        Intent intent =new Intent(mcontext, MainTab.class);
                        intent.putExtra("tabsort_id",position);
                        intent.putExtra("tabsort_type",1);
                        startActivity(intent);
                    }
                });
                break;
        }
        // Refresh only installs the pull listener and spinner colour; it loads nothing itself.
        Refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The brand list is fetched on every onStart, so it reloads each time the fragment starts
        // again, using the last stored network snapshot.
        if (type==0) {
            GetListData_Brand();
        }
    }

    @Override
    protected void initData() {
        // Unlike the brand list, the nation list is not fetched from onStart; its first load comes
        // from this hook.
        if (type==1) {
            GetListData_Nation();
        }
    }

    @Override
    protected View initView(final LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView= inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding has to come before initUI, which uses the bound toolbar and recycler view.
        ButterKnife.bind(this, rootView);
        mcontext=getActivity();
        // The first load relies on this snapshot; it is taken again on pull-to-refresh and retry.
        networkConnected= ObjectUtils.isNetworkConnected(getActivity());
        initUI();

        return rootView;
    }

    private void initUI() {
        try {
            helper=new DiskLruCacheHelper(mcontext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Hides the toolbar entirely, while INVISIBLE keeps the space of the top area in the
        // layout.
        mainTopBg.setVisibility(View.GONE);
        rootView.findViewById(R.id.top).setVisibility(View.INVISIBLE);
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(mcontext);
        //绑定布局管理器
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * 设置刷新圈的颜色
     */
    private void Refresh() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        // A pull rechecks connectivity before fetching; when offline the spinner is stopped here,
        // because no fetch callback will come to stop it.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected= ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    switch (type) {
                        case 0:
                            GetListData_Brand();
                            break;
                        case 1:
                            GetListData_Nation();
                            break;
                    }
                }else{
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.toast(mcontext,"网络出现异常");
                }
            }
        });
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Passes code 3 to GetDataNet before rechecking the network; if the device is still
        // offline, the fetch method then switches the views with code 4 and shows a toast.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        networkConnected= ObjectUtils.isNetworkConnected(mcontext);
        switch (type){
            case 0:
                GetListData_Brand();
                break;
            case 1:
                GetListData_Nation();
                break;
        }
    }
    //品牌分类
    private void GetListData_Brand(){
        String address = "http://www.shop.example/api/goods/brand";
        MyLog.e("地址",address);
        // Tests the stored snapshot rather than the live network state, so callers that need a
        // fresh answer update networkConnected first.
        if (networkConnected) {
            HttpUtils.get(address, null, new SortBrandDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the spinner stops and the views switch with code 2; the list
                    // keeps the rows it already showed.
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }
                @Override
                public void onResponse(SortBrandData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Every parsed response, whatever its code, switches the views with code 1
                    // before the code is checked.
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                    // Code 0 counts as success here, and the response text is cached under a
                    // per-list key before it is displayed.
                    if (response.getCode()==0){
                        if (helper != null) {
                            helper.put("cache_home_sortdata_dapai",response.toString());
                        }
                        ArrayList<SortBrandData.DataBean.ListBean> listdata=new ArrayList<>();
                        // A success with null data shows the empty view but leaves the previous
                        // rows in the adapter.
                        if (response.getData()==null){
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            noData.setVisibility(View.GONE);
                            listdata.addAll(response.getData().getList());
                            // setNewData swaps the adapter's rows for this copy of the returned
                            // list instead of appending to them.
                            adapter.setNewData(listdata);
                        }
                    }else {
                        // A non-zero code shows the empty view with the server's message as its
                        // text.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            // When offline nothing is requested; the views switch with code 4 and a toast is
            // shown, and the spinner is left alone because the pull listener calls this only when
            // online.
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
            ObjectUtils.toast(mcontext,"网络连接出现异常");
        }
    }
    //国家馆分类
    private void GetListData_Nation(){
        // Follows the same steps as GetListData_Brand, but the response data is the list itself
        // and it is cached under its own key.
        String address = "http://www.shop.example/api/goods/nation";
        MyLog.e("地址",address);
        if (networkConnected) {
            HttpUtils.get(address, null, new SortNationDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }
                @Override
                public void onResponse(SortNationData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                    if (response.getCode()==0){
                        if (helper != null) {
                            helper.put("cache_home_sortdata_nation",response.toString());
                        }
                        ArrayList<SortNationData.Nationdata> listleftdata=new ArrayList<>();
                        if (response.getData()==null){
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            noData.setVisibility(View.GONE);
                            // Here getData() is the list directly, with no nested getList step as
                            // in the brand response.
                            listleftdata.addAll(response.getData());
                            adapter_nation.setNewData(listleftdata);
                        }
                    }else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
            ObjectUtils.toast(mcontext,"网络连接出现异常");
        }
    }
}
