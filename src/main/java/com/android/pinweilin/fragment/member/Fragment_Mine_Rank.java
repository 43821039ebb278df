/*
 * Shows a ranking list with one row per entry: position, user name, team-open count and round
 * avatar. initView inflates the refresh-list layout and hides its toolbar, initPrepare wires the
 * adapter and the pull-to-refresh listener, and initData makes the first request. Every load,
 * whether first, pulled or from the reset button, goes through GetDataListData. Its reply either
 * replaces all rows or shows the no-data panel.
 */
package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.member.RankListData;
import com.android.pinweilin.model.member.RankListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 拼团王：按开团次数排名
 */
public class Fragment_Mine_Rank extends BaseLazyFragment {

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
    private FragmentActivity mcontext;
    private View view;
    private RankAdapt adapter;
    /**
     * Result of the latest network check, rewritten before each load and read only right after it
     * is set.
     */
    private boolean networkConnected;

    public static Fragment_Mine_Rank newInstance() {
        Fragment_Mine_Rank fragment = new Fragment_Mine_Rank();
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
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, view);
        mcontext = getActivity();
        // main_top_bg belongs to the inflated layout but is not shown on this screen.
        mainTopBg.setVisibility(View.GONE);
        return view;
    }

    private void initUI() {
        // Starts with no rows; setNewData replaces the whole list on each successful load, so a
        // refresh never appends.
        adapter = new RankAdapt(R.layout.item_list_mine_rank, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    GetDataListData();
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void GetDataListData() {
        String address = "https://www.shop.example/api/member/rank";
        MyLog.e("地址", address);
        HashMap<String, String> header = LoginState.getInstance().getHeader(mcontext);
        HttpUtils.get(address, header, null, new RankListDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks stop the pull spinner, so a refresh always ends once a reply or
                // an error arrives.
                mRefreshLayout.setRefreshing(false);
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(RankListData response, int id) {
                mRefreshLayout.setRefreshing(false);
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                // An empty list and an error both end in the no-data panel, with different text:
                // code 0 with no entries shows 暂无排名, any other code shows the server's message.
                // Rows from an earlier load stay in the adapter behind the panel.
                if (response.getCode() == 0 && response.getData().getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                    adapter.setNewData(response.getData().getList());
                } else {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getCode() == 0 ? "暂无排名" : response.getMsg());
                }
            }
        });
    }

    /**
     * The displayed rank is the item's place in the list exactly as delivered; no sorting happens
     * here.
     */
    private class RankAdapt extends BaseQuickAdapter<RankListData.DataBean.ListBean, BaseViewHolder> {

        public RankAdapt(int layoutResId, List<RankListData.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RankListData.DataBean.ListBean item) {
            // Rank is the indexOf position plus one, so the third entry of the list shows 3.
            helper.setText(R.id.item_list_mine_rank_num, (getData().indexOf(item) + 1) + "");
            helper.setText(R.id.item_list_mine_rank_name, item.getUsername());
            helper.setText(R.id.item_list_mine_rank_count, "开团 " + item.getTeam_count() + " 次");
            ObjectUtils.photoCircle(mcontext, item.getPhoto(), (ImageView) helper.getView(R.id.item_list_mine_rank_avatar));
        }
    }

    /**
     * Reset button: code 3 to GetDataNet, then a normal load whose callbacks report 1 or 2.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetDataListData();
    }
}
