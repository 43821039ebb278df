/*
 * Shows a paged list of reviews for one goods id, fetched over HTTP, with pull-to-refresh, a retry
 * button and load-more on scroll. initView inflates and binds the views, hides the toolbar and
 * builds the adapter; initPrepare wires the refresh listener; initData loads the first page or
 * shows the network error view. Every fetch goes through GetDataComment, which rechecks
 * connectivity. The shared page field is reset to 1 by refresh and retry, raised by load-more and
 * lowered again when a later page fails. Page 1 replaces the adapter's data, while later pages
 * append to it.
 */
package com.android.pinweilin.fragment.detail;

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
import com.android.pinweilin.adapt.ListDetailCommentAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.detail.Pingjia;
import com.android.pinweilin.model.detail.PingjiaCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Implements RequestLoadMoreListener so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its footer.
 */
public class Fragment_Detail_GoodsDetail_Comment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key for the goods id handed to newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    /**
     * Goods id sent as the id query parameter; it stays null if the fragment has no arguments.
     */
    private String mParam1;
    private FragmentActivity mcontext;
    /**
     * One-based number of the most recently requested page, shared by refresh, retry, load-more
     * and the HTTP callbacks.
     */
    private int page = 1;
    private ListDetailCommentAdapt adapter;
    private View view;
    private boolean networkConnected;


    /**
     * Puts the id in the arguments bundle, which Android keeps when it recreates the fragment,
     * rather than in a field.
     */
    public static Fragment_Detail_GoodsDetail_Comment newInstance(String param1) {
        Fragment_Detail_GoodsDetail_Comment fragment = new Fragment_Detail_GoodsDetail_Comment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    protected void initPrepare() {
        ReFreshData();//设置刷新
    }

    private void initRecycle() {
        // The adapter starts with no items; data arrives only through setNewData or addData in the
        // response callback.
        adapter = new ListDetailCommentAdapt(R.layout.item_item_detail_comment, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Ties load-more to scrolling of mRecyclerView, so it must run after ButterKnife has bound
        // that view.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        /**
         * 设定布局管理器
         */
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInvisible() {

    }


    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetDataComment(page, mParam1);
        } else {
            // When offline on first load, no request is made and the reset and progress views go
            // to ObjectUtils.GetDataNet instead.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        view = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        mcontext = getActivity();
        // Must run before any @BindView field is used, since mainTopBg and initRecycle both rely
        // on the bound views.
        ButterKnife.bind(this, view);
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return view;
    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    // Resetting to page 1 makes the response replace the list instead of appending
                    // to it.
                    page = 1;
                    GetDataComment(page, mParam1);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    // No request is made here, so the spinner has to be stopped by hand.
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Retry button on the error view: it starts over from page 1, and GetDataComment checks
     * connectivity again itself.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataComment(page, mParam1);
    }

    //加载更多的监听
    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request and is rolled back if the request fails, so
        // the next load-more asks for the same page again.
        page++;
        GetDataComment(page, mParam1);
    }

    /**
     * The page parameter shadows the field: callbacks test the captured value, while rollbacks
     * change the field through the outer this. For example, with the field at 2, load-more sets it
     * to 3, and if page 3 fails the field goes back to 2.
     */
    private void GetDataComment(final int page, String goodsId) {
        String address = "http://www.shop.example/api/goods/rate?page=" + page + "&id=" + goodsId;
        MyLog.e("地址", address);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(address, null, new PingjiaCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The spinner is stopped on every failure, whether it came from a refresh or a
                    // load-more.
                    mRefreshLayout.setRefreshing(false);
                    // A first-page failure shows the error view, while a later-page failure undoes
                    // the increment and lets the footer offer a retry.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Detail_GoodsDetail_Comment.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(final Pingjia response, final int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        // A fresh list is made for each response, so setNewData never receives a
                        // list the adapter already holds.
                        ArrayList<Pingjia.PingjiaData.Pingjiadata> list_comment = new ArrayList();
                        // A code of 0 with no data on page 1 means there are no reviews, so the
                        // empty view is shown.
                        if (response.getData() == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            if (response.getData() != null) {
                                list_comment.addAll(response.getData().getList());
                                // Page 1 comes from initial load, refresh or retry and replaces
                                // the data, while later pages append and close the load-more
                                // footer.
                                if (page == 1) {
                                    adapter.setNewData(list_comment);
                                } else {
                                    adapter.addData(list_comment);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // No data on a later page ends paging, so the footer shows its end
                                // state and stops asking for more.
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (page > 1) {
                        // A nonzero code on a later page marks load-more as failed.
                        Fragment_Detail_GoodsDetail_Comment.this.page--;
                        adapter.loadMoreFail();
                    } else {
                        // A nonzero code on page 1 shows the server message in the empty view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // A failure on page 1 switches to the error view, a later one rolls the page back. Any
            // failure toasts and marks load-more as failed, so the footer offers a retry.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


}
