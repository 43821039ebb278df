/*
 * Shows a paged list for the signed-in member. Type 0 loads commission records and shows the
 * bottom cash button; any other type loads withdrawal records with that button hidden. initPrepare
 * sets up MoneyAdapt with load-more and swipe refresh, initData requests page 1, and the adapter's
 * load-more calls onLoadMoreRequested, which advances the page field and requests the next page.
 * GetDataListData sends LoginState's header with each request, replaces the list on page 1 or
 * appends later pages, and keeps the latest commission for the cash screen.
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
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.member.MoneyListData;
import com.android.pinweilin.model.member.MoneyListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的佣金(type 0：佣金明细，底部可去提现) / 提现记录(type 1)
 */
public class Fragment_Mine_Money extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";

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
    @BindView(R.id.ll_bottom_cash)
    LinearLayout llBottomCash;

    private FragmentActivity mcontext;
    private View rootView;
    private MoneyAdapt adapter;
    /**
     * Holds the result of the last network check; it is rechecked before each request.
     */
    private boolean networkConnected;
    /**
     * Next page to request, starting at 1; pull-to-refresh and the retry button reset it to 1, and
     * each load-more request increments it.
     */
    private int page = 1;
    private int type;
    /**
     * Null until a response with code 0 arrives, then overwritten by each successful page.
     */
    private String commission;//可提现佣金

    public static Fragment_Mine_Money newInstance(int type) {
        Fragment_Mine_Money fragment = new Fragment_Mine_Money();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine_money, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        // type must already be read in onCreate; a missing argument leaves it at 0, which shows
        // the cash button.
        llBottomCash.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        return rootView;
    }

    @Override
    protected void initPrepare() {
        // The adapter starts with no data, and later code relies on it existing: even the offline
        // branch of GetDataListData calls adapter.loadMoreFail().
        adapter = new MoneyAdapt(R.layout.item_list_mine_money, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sets the page back to 1 so the response replaces the list; offline, the
                // spinner is stopped at once because no callback will stop it.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * The page parameter shadows the field and is captured by the callback, so each response is
     * handled by the page it was requested for, not by whatever the field holds when it arrives.
     */
    private void GetDataListData(final int page) {
        String address = (type == 0 ? "https://www.shop.example/api/member/commission?page=" : "https://www.shop.example/api/member/cashList?page=") + page;
        MyLog.e("地址", address);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HashMap<String, String> header = LoginState.getInstance().getHeader(mcontext);
            HttpUtils.get(address, header, null, new MoneyListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(MoneyListData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        commission = response.getData().getCommission();
                        ArrayList<MoneyListData.DataBean.ListBean> listdata = new ArrayList<>(response.getData().getList());
                        // Page 1 replaces the adapter data and toggles the empty panel; a later
                        // page with items is appended, and a later page with none ends load-more.
                        // For example, page 3 returning 0 items calls loadMoreEnd().
                        if (page == 1) {
                            noData.setVisibility(listdata.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.setNewData(listdata);
                        } else if (listdata.size() > 0) {
                            adapter.addData(listdata);
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A non-zero code shows the server message in the empty panel, whatever
                        // the page.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Only page 1 switches the retry views, so a failed load-more keeps the current list
            // on screen.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.ll_bottom_cash, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_cash://去提现
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "提现");
                // Passes the last known commission under need_id; before any successful response
                // this extra is null.
                intent.putExtra("need_id", commission);
                startActivity(intent);
                break;
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetDataListData(page);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Called through the adapter's load-more listener; it advances the page field so the next
        // request asks for the following page.
        page++;
        GetDataListData(page);
    }

    private class MoneyAdapt extends BaseQuickAdapter<MoneyListData.DataBean.ListBean, BaseViewHolder> {
        MoneyAdapt(int layoutResId, List<MoneyListData.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MoneyListData.DataBean.ListBean item) {
            helper.setText(R.id.item_list_mine_money_title, item.getTitle());
            helper.setText(R.id.item_list_mine_money_time, item.getC_time());
            helper.setText(R.id.item_list_mine_money_price, item.getMoney());
            helper.setText(R.id.item_list_mine_money_status, item.getStatus());
        }
    }
}
