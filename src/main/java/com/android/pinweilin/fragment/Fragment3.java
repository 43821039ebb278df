/*
 * Shows a list loaded page by page from the network, with pull-to-refresh, load-more and a retry
 * view. onCreateView binds the views, sets up the adapter, click handlers and refresh listener
 * through initUI, then requests page 1 when online. Every load goes through GetDataListData: page
 * 1 replaces the rows and later pages append, while a failed later page rolls back the shared page
 * field so the next load-more asks for the same page. Pull-to-refresh, the retry button and an OK
 * result from the screen opened by the update button all reset page to 1 and reload.
 */
package com.android.pinweilin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.android.pinweilin.SearchActivity;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.adapt.MainlistSquareAdapt;
import com.android.pinweilin.model.group.MainSquareData;
import com.android.pinweilin.model.group.MainSquareDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 拼团Fragment
 */
public class Fragment3 extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Assigned by ButterKnife.bind in onCreateView; initUI and every request path use them.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    /**
     * Request code used when opening the update screen; onActivityResult reloads only for this
     * code with RESULT_OK.
     */
    private static final int TO_REPLY = 1;
    private View view;
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    /**
     * Created in initRecycle with no data; the first successful page fills it through setNewData.
     */
    private MainlistSquareAdapt adapter;
    /**
     * Kept for the extra scroll to the top after a reload in onActivityResult.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Starts at 1. Each load-more adds one to it (and a failed one takes it off again), and a
     * refresh or retry sets it back to 1.
     */
    private int page = 1;
    private boolean networkConnected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_fragment3, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);

        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // initUI runs before the first request so the adapter and refresh listener exist when the
        // response arrives.
        initUI();
        if (networkConnected) {
            GetDataListData(page);
        } else {
            // Offline, nothing is requested; the list stays empty until a pull-to-refresh or the
            // retry button.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

        return view;
    }

    private void initUI() {
        initRecycle();
        // Only the thumbnail child is handled; it opens the detail screen with the item's
        // extension id, while other child views fall through.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_list_square_thumb:
                        ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getExtension_id(), "");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // A tap elsewhere on the row opens BaseObject with a fixed title and the item's
                // common id.
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", adapter.getItem(position).getCommon_id());
                mcontext.startActivity(intent_tuan);
            }
        });

        // Only installs the pull-to-refresh listener; no data is loaded here.
        ReFreshData();
    }

    private void initRecycle() {
        adapter = new MainlistSquareAdapt(R.layout.item_list_square, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment's onLoadMoreRequested as the load-more callback for the list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TO_REPLY:
                    MyLog.e("刷新", "刷新");
                    progress.setVisibility(View.VISIBLE);
                    // Resets to page 1 so the response replaces the rows via setNewData instead of
                    // appending.
                    page = 1;
                    mRecyclerView.scrollToPosition(0);
                    GetDataListData(page);
                    // The request is asynchronous, so this second scroll also runs before the new
                    // data arrives.
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    // Offline, no request will stop the spinner, so it is stopped here.
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The parameter page shadows the field: the callbacks read the requested page, and only
     * Fragment3.this.page or this.page change the field. Example: a load-more for page 3 fails,
     * the field drops to 2, and the next load-more asks for page 3 again.
     */
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "http://shop.example/api/goods/square?page=" + page;
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainSquareDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The spinner is stopped on every outcome, since any request may have come
                    // from a pull.
                    mRefreshLayout.setRefreshing(false);
                    // A first-page failure shows the full error state through GetDataNet; a later
                    // page only rolls back the field and marks the footer failed.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment3.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainSquareData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Called for every response, whatever its code, before the data is handled.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        ArrayList<MainSquareData.DataBean.ListBean> listdata = new ArrayList<>();
                        // An empty first page shows the no-data view; an empty later page ends
                        // loading, e.g. page 4 returning no items calls loadMoreEnd and leaves the
                        // field at 4.
                        if ((response.getData() == null || response.getData().getList().size() == 0) && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            if (response.getData() != null && response.getData().getList().size() > 0) {
                                listdata.addAll(response.getData().getList());
                                if (page == 1) {
                                    // Page 1 replaces all rows, so a refresh drops the pages
                                    // loaded before it.
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        // A non-zero code shows the server message for any page, without rolling
                        // back the page field.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // The full offline view is shown only for the first page; later pages keep the list,
            // roll the page back and only the footer fails.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            // The footer is marked failed on both branches, including for page 1.
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.search_layout, R.id.update, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout://跳转到搜索界面
                Intent intent_search = new Intent(mcontext, SearchActivity.class);
                intent_search.putExtra("search_type", 1);
                startActivity(intent_search);
                break;
            case R.id.update:
                if (LoginState.getInstance().isLogin(mcontext)) {
                    Intent intent = new Intent(mcontext, MainTab.class);
                    intent.putExtra("tabsort_id", 1);
                    intent.putExtra("tabsort_type", 5);
                    // Started from the fragment, so the result arrives in this fragment's
                    // onActivityResult with TO_REPLY.
                    startActivityForResult(intent, TO_REPLY);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.click_resetnetwork_refresh:
                // Retry updates the views through GetDataNet with state 3, then reloads from page
                // 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetDataListData(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request. A failed request lowers it again.
        page++;
        GetDataListData(page);
    }
}
