/*
 * Shows the signed-in member's favourite stores as a paged, pull-to-refresh list; tapping a row
 * opens GoodsStoreActivity for that store. initView inflates and binds the shared list layout,
 * initUI sets up the adapter, the row click and the refresh listener, and initData requests the
 * first page. All loads go through GetDataListData, which sends the login headers. It then
 * replaces the list for page 1, appends for later pages, or ends or fails load-more. The page
 * field is shared: refresh and retry reset it to 1, load-more increments it first, and a failed
 * later page steps it back.
 */
package com.android.pinweilin.fragment.member;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.GoodsStoreActivity;
import com.android.pinweilin.adapt.listMineCollectStoreAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.detail.CollectStore;
import com.android.pinweilin.model.detail.CollectStoreCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 功能模块：  店铺收藏
 */

public class Fragment_Mine_CollectStore  extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{


    private View rootView;

    /**
     * Next page to request, starting at 1. After a failed page n it is rolled back to n-1, so that
     * n is asked for again.
     */
    private int page = 1;
    /**
     * Overwritten by a fresh connectivity check before each fetch or refresh.
     */
    private boolean networkConnected;
    private listMineCollectStoreAdapt adapter;
    /**
     * Host activity, set in initView. It is the context for network checks, login lookups, toasts
     * and the store intent, and it is null before initView runs.
     */
    private FragmentActivity mcontext;

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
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
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * 产生新的实例
     *
     * @return Fragment_Mine_CollectStore
     */
    public static Fragment_Mine_CollectStore newInstance() {
        // The empty argument bundle carries nothing, and onCreate reads nothing from it.
        Fragment_Mine_CollectStore fragment = new Fragment_Mine_CollectStore();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Only the initial load starts here. When offline, the network-error views are switched
        // with state code 4 instead of requesting.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if(networkConnected){
            GetDataListData(page);
        }else{
            ObjectUtils.GetDataNet(clickResetnetwork,progress,4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Must run before any bound view is used here or in initUI.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    private void  initUI (){
        // The adapter starts empty and is filled by GetDataListData. This fragment is registered
        // as the load-more listener, so reaching the end of mRecyclerView calls
        // onLoadMoreRequested.
        adapter = new listMineCollectStoreAdapt(R.layout.item_list_mine_collect_store,null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // A row tap passes the row's sid to GoodsStoreActivity as the storeid extra. The
        // fragment's adapter field is named explicitly because the listener parameter shadows it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到该商家界面
                Intent intent = new Intent(mcontext, GoodsStoreActivity.class);
                intent.putExtra("storeid",Fragment_Mine_CollectStore.this.adapter.getItem(position).getSid());
                startActivity(intent);
            }
        });

        Refresh();
    }

    private void Refresh(){
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 1 so the reply replaces the list. When offline,
                // the spinner is stopped here because no request will end it.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if(networkConnected){
                    page = 1;
                    GetDataListData(page);
                }else{
                    ObjectUtils.toast(mcontext,"网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * The page parameter shadows the field. Callbacks test the requested page and roll back the
     * field through Fragment_Mine_CollectStore.this.page.
     */
    private void GetDataListData(final int page) {

        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address  = "https://www.shop.example/api/member/store_fav?page=" + page;
        MyLog.e("地址",address);
        if(networkConnected){
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            // The member id and password from LoginState are sent as the UID and UPSW headers.
            header.put("UID",getid);
            header.put("UPSW",getpd);
            HttpUtils.get(address, header, null,new CollectStoreCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyLog.e("e",e.toString()+"");
                    mRefreshLayout.setRefreshing(false);
                    // A failed first page shows the network-error views. A failed later page rolls
                    // back: a failed page 2 returns the counter to 1 and marks load-more failed,
                    // so the retry requests 2 again.
                    if(page == 1){
                        ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
                    }else{
                        Fragment_Mine_CollectStore.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(CollectStore response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Any reply first hides the error and progress views with state code 1.
                    ObjectUtils.GetDataNet(clickResetnetwork,progress,1);
                    if(response.getCode() == 0){
                        ArrayList<CollectStore.DataBean.ListBean> listdata = new ArrayList<>();
                        // Code 0 with no data on the first page clears the adapter and shows the
                        // empty view.
                        if(response.getData() == null && page == 1){
                            //无数据
                            adapter.setNewData(listdata);
                            noData.setVisibility(View.VISIBLE);
                        }else {
                            // A non-empty list replaces the rows on page 1, hiding the empty view,
                            // or is appended on later pages. Otherwise load-more is ended and no
                            // more pages are requested.
                            if(response.getData() != null && response.getData().getList().size() > 0){
                                listdata.addAll(response.getData().getList());
                                if(page == 1){
                                    noData.setVisibility(View.GONE);
                                    adapter.setNewData(listdata);
                                }else{
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            }else{
                                adapter.loadMoreEnd();
                            }
                        }
                    }else if(page > 1){
                        // A non-zero code on a later page rolls back and marks load-more failed so
                        // it can be retried.
                        Fragment_Mine_CollectStore.this.page--;
                        adapter.loadMoreFail();
                    }else{
                        // A non-zero code on the first page shows the server's message in the
                        // empty view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else{
            // When offline, the first page shows the network-error views and a later page rolls
            // back; load-more is marked failed either way.
            if(page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork,progress,2);
            }else{
                Fragment_Mine_CollectStore.this.page--;
            }
            ObjectUtils.toast(mcontext,"网络未连接");
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick() {
        // Retry button: switches the views with state code 3 and reloads from page 1.
        ObjectUtils.GetDataNet(clickResetnetwork,progress,3);
        page = 1;
        GetDataListData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; GetDataListData steps it back if the page fails.
        page++;
        GetDataListData(page);
    }

}
