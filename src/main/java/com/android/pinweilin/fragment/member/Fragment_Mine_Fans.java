/*
 * Lists the fans the logged-in member has recommended, with a header showing their total count, in
 * a pull-to-refresh list that loads more pages as the user scrolls. The page field holds the last
 * requested page. Refresh and retry reset it to 1, load-more increments it, and each failed later
 * page rolls it back so the next attempt asks for the same page again. GetDataListData is the
 * single path for all three triggers: page 1 results replace the list and later pages are
 * appended.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.member.FansListData;
import com.android.pinweilin.model.member.FansListDataCallback;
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
 * 我推荐的粉丝列表
 */
public class Fragment_Mine_Fans extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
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
    /**
     * Header text view, found by hand in initUI because the header is inflated separately and
     * added to the adapter rather than bound by ButterKnife.
     */
    private TextView fans_recommend;
    private FragmentActivity mcontext;

    private View view;
    private FansAdapt adapter;
    private LayoutInflater inflater;
    private boolean networkConnected;
    /**
     * Last requested page, starting at 1; it is shared by refresh, retry and load-more, and rolled
     * back by one when a later page fails.
     */
    private int page = 1;
    public static Fragment_Mine_Fans newInstance() {
        Fragment_Mine_Fans fragment = new Fragment_Mine_Fans();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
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
        // The first load starts only when online; when offline, state 4 is shown and nothing is
        // requested.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, view);
        // mcontext and the inflater are saved here, and both initUI and the request depend on
        // them, so initView has to run first.
        mcontext = getActivity();
        // The layout's own toolbar is hidden on this screen.
        mainTopBg.setVisibility(View.GONE);
        return view;
    }
    private void initUI() {
        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // rows and stays above them.
        View fragment_head = inflater.inflate(R.layout.head_mine_fans, null, false);
        fans_recommend = (TextView) fragment_head.findViewById(R.id.fans_recommend);
        // The adapter starts with no data; the first successful page-1 response fills it through
        // setNewData.
        adapter =new FansAdapt(R.layout.item_list_mine_fans, null);
        adapter.addHeaderView(fragment_head);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is tied to the recycler view, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        ReFreshData();
    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with no network stops the spinner at once, because no request callback
                // would run to stop it.
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    // Refresh restarts from page 1 so the response replaces the whole list.
                    page = 1;
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }

            }
        });
    }
    /**
     * The parameter shadows the field: callbacks test the page that was requested, while rollbacks
     * go through Fragment_Mine_Fans.this.page to change the field. For example, with the field at
     * 3 and a failed request, the field goes back to 2, and the next load-more asks for 3 again.
     */
    private void GetDataListData(int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.shop-server.example/api/member/myivt_list?page="+page;
        MyLog.e("地址",address);
        if (networkConnected) {
            // The values from LoginState getid and getpd are sent as the UID and UPSW headers on
            // each request.
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new FansListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // A failed first page shows the error state; a failed later page only rolls
                    // back the page and marks load-more as failed, so it can be retried.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Mine_Fans.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(FansListData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 with data counts as success, and the header count is updated on every
                    // successful page.
                    if (response.getCode() == 0 && response.getData() != null) {
                        fans_recommend.setText("我推荐的粉丝："+response.getData().getIvt_count()+" 人");
                        ArrayList<FansListData.DataBean.ListBean>  listdata = new ArrayList<FansListData.DataBean.ListBean>();
                        // There are four outcomes: an empty first page shows the empty view, items
                        // on page 1 replace the list, items on later pages are appended and end
                        // that load, and an empty later page ends loading.
                        if (response.getData().getList().size() == 0 && page == 1) {
                            if (page == 1) {
                                noData.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getData().getList().size() > 0) {
                            listdata.addAll(response.getData().getList());
                            if (page == 1) {
                                noData.setVisibility(View.GONE);
                                adapter.setNewData(listdata);
                            } else {
                                adapter.addData(listdata);
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // Reached when a later page returns no items; loadMoreEnd stops
                            // further onLoadMoreRequested calls.
                            adapter.loadMoreEnd();
                        }

                    } else if (page > 1) {
                        Fragment_Mine_Fans.this.page--;
                        adapter.loadMoreFail();
                    } else {
                        // A non-zero code on the first page shows the server's message in the
                        // empty view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline requests are not sent. The first page shows state 2, a later page rolls the
            // field back, and in both cases a toast is shown and load-more is marked failed.
            if(page == 1){
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }else{
                Fragment_Mine_Fans.this.page--;
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();
        }
    }

    private class FansAdapt extends BaseQuickAdapter<FansListData.DataBean.ListBean, BaseViewHolder> {


        public FansAdapt(int layoutResId, List<FansListData.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FansListData.DataBean.ListBean item) {
            // Each row shows the fan's name, the value from getC_time and a circular photo.
            helper.setText(R.id.item_list_mine_fans_name, item.getUsername());
            helper.setText(R.id.item_list_mine_fans_time, item.getC_time());
            ObjectUtils.photoCircle(mcontext,item.getPhoto(),(ImageView)helper.getView(R.id.item_list_mine_fans_avatar));
        }
    }
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Retry passes state 3 and reloads from page 1, replacing the list.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before requesting; a failure inside GetDataListData decrements it again.
        page++;
        GetDataListData(page);
    }
}
