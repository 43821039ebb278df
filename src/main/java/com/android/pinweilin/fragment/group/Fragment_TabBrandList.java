/*
 * Shows one brand's goods as a paged list, with a countdown header on top and pull-to-refresh.
 * onCreate reads the bid value and countdown time from the arguments. initView binds the views and
 * builds the header and adapter, and initPrepare and initData rely on what it sets up. Initial
 * load, swipe refresh, the retry button and load-more all go through GetListData, which checks the
 * network, fetches a page and then replaces or appends rows. The shared field page is moved
 * forward before a load-more request and moved back when that request fails, so the same page is
 * asked for again.
 */
package com.android.pinweilin.fragment.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.adapt.MainlistAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.group.CountDownTimerView;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The adapter calls onLoadMoreRequested on this fragment when the list scrolls near its end.
 */
public class Fragment_TabBrandList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    private MainlistAdapt adapter;
    /**
     * Checked again before each request, so a stale value never decides whether a fetch runs.
     */
    private boolean networkConnected;
    /**
     * One-based number of the last page asked for; a value of 1 makes the next response replace
     * the list instead of appending to it.
     */
    private int page = 1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Both managers are built once, and a page-1 response switches between them.
     */
    private LinearLayoutManager mLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Kept so initRecycle can find the top button inside the inflated layout.
     */
    private View rootView;

    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Bid value added to every request as "&bid=" plus this value.
     */
    private String mParam1;
    /**
     * Countdown time for the header; the timer only starts when it is above zero.
     */
    private int mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields keep their defaults, so mParam2 stays 0 and no countdown
        // starts.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    /**
     * param1 is sent as the "bid" query value; end_time becomes the header countdown time and is only
     * used when greater than zero.
     */
    public static Fragment_TabBrandList newInstance(String param1, int end_time) {
        Fragment_TabBrandList fragment = new Fragment_TabBrandList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, end_time);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only registers the swipe-refresh listener; the first fetch happens in initData.
     */
    @Override
    protected void initPrepare() {
        SetReFresh();
    }

    /**
     * The adapter starts with no data and the header added; rows arrive later from GetListData.
     */
    private void initRecycle(View head) {
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to this RecyclerView so scrolling near the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.addHeaderView(head);
        // The linear manager is used until a page-1 response with a non-zero list type switches to
        // the two-column grid.
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Hooks the top ImageView from the root layout to the list through the custom view's
        // GetToTop.
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The cast assumes every adapter item is a Mainlistdata, which is all GetListData
                // ever adds.
                ObjectUtils.ToDetailActivity(mcontext, 1,
                        ((MainList.MainListdata.Mainlistdata) adapter.getItem(position)).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the open-group button opens a screen; clicks on other child ids are
                // ignored.
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        //点击了开团活动
                        ObjectUtils.ToDetailActivity(mcontext, 1,
                                ((MainList.MainListdata.Mainlistdata) adapter.getItem(position)).getId(), "");
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The first load uses the current page, which is 1 until load-more or refresh changes it;
     * offline, the network view is updated with code 4 instead.
     */
    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetListData(page, "&bid=" + mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored because initUI inflates the header with it after binding.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding has to happen before initUI, which uses mainTopBg and mRecyclerView.
        ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }

    private void initUI() {
        // mcontext is set here and then used by the adapter, the click handlers and every request.
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);

        View head = inflater.inflate(R.layout.item_list_sort_dapai_head, null, false);

        CountDownTimerView head_time = (CountDownTimerView) head.findViewById(R.id.RushBuyCountDownTimerView);
        // For example, end_time 0 or less leaves the timer unset and stopped.
        if (mParam2 > 0) {
            head_time.setTime(mParam2);
            head_time.start();
        }
        // The header must exist before initRecycle, which adds it to the adapter.
        initRecycle(head);
    }

    private void SetReFresh() {
        //设置刷新控件颜色
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        //设置刷新监听
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Checks the network again on each pull so a refresh offline only shows a toast
                // and stops the spinner.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    // Going back to page 1 makes the response replace the list and choose the
                    // layout again.
                    page = 1;
                    GetListData(page, "&bid=" + mParam1);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The counter moves forward before the request; for example page 1 becomes 2, and a failed
     * response or being offline sets it back to 1.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        GetListData(page, "&bid=" + mParam1);
    }

    /**
     * Updates the network view with code 3, then reloads from the first page.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page=1;
        GetListData(page, "&bid=" + mParam1);
    }

    /**
     * The parameter hides the page field, so the final copy tells the callbacks which page was
     * asked for, and they roll the field back from that value; type is added to the query as it is
     * and starts with "&".
     */
    private void GetListData(final int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Page number first, then the extra query text, for example page 2 with bid 7 ends in
        // page=2&bid=7.
        String address = "http://www.shop.example/api/goods/lists?page=" + page + type;
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(
                    address,
                    null,
                    new MainListCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Stops the refresh spinner on every error, whatever the page.
                            mRefreshLayout.setRefreshing(false);
                            if (page == 1) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                            } else {
                                // A later page keeps the rows shown and is asked again on retry.
                                Fragment_TabBrandList.this.page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(MainList response, int id) {
                            // Every response stops the spinner and updates the network view with
                            // code 1 before the server code is read.
                            mRefreshLayout.setRefreshing(false);
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);

                            // Only code 0 counts as success; any other code shows the server
                            // message in the no-data view on page 1 and fails load-more later.
                            if (response.getCode() == 0) {
                                List<MainList.MainListdata.Mainlistdata> list = response.getData().getList();
                                // A null list on a later page falls through to the else branch,
                                // and its size check then ends load-more.
                                if (list == null && page == 1) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    //---------------------------展示拼团信息---------------------------------
                                    ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
                                    if (list != null && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            listdata.add(new MainList.MainListdata.Mainlistdata(
                                                    response.getData().getList_type(),
                                                    list.get(i).getId(),
                                                    list.get(i).getTypeid(),
                                                    list.get(i).getName(),
                                                    list.get(i).getPrice(),
                                                    list.get(i).getTeam_price(),
                                                    list.get(i).getDiscount_price(),
                                                    list.get(i).getThumb(),
                                                    list.get(i).getTeam_num(),
                                                    list.get(i).getTeam_people_num(),
                                                    list.get(i).getLuck_num(),
                                                    list.get(i).getEnd_time(),
                                                    list.get(i).getStart_time(),
                                                    list.get(i).getRun_time()
                                            ));
                                        }
//-----------------------------------根据列表类型设置显示方式----------------------------------------------
                                        if (page == 1) {
                                            adapter.setNewData(listdata);
                                            if (response.getData().getList_type() == 0) {
                                                mRecyclerView.setLayoutManager(mLayoutManager);
                                                mRecyclerView.setAdapter(adapter);
                                            } else {
                                                mRecyclerView.setLayoutManager(mGridLayoutManager);
                                                mRecyclerView.setAdapter(adapter);
                                            }
                                        } else {
                                            // A later page adds its rows after the current ones
                                            // and reopens load-more for the next page.
                                            adapter.addData(listdata);
                                            adapter.loadMoreComplete();
                                        }
                                    } else {
                                        // An empty list ends load-more; on page 1 this leaves the
                                        // header with no rows, and the no-data view stays hidden.
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                                noDataTv.setText(response.getMsg());
                            } else {
                                // Sets the field back to the page before, so the next load-more
                                // asks for this page again.
                                Fragment_TabBrandList.this.page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }
            );

        } else {
            // Offline: only a first-page request swaps in the network error view; every offline
            // call marks load-more as failed, and a later page is asked again on retry.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                // Undoes the increment done in onLoadMoreRequested.
                Fragment_TabBrandList.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }
}
