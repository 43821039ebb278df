/*
 * Shows a paged list of goods from a remote list endpoint, with pull-to-refresh, load-more and
 * views for network errors and empty results. initView inflates the layout, binds the views and
 * builds the adapter; initPrepare attaches the refresh listener; initData fetches the first page
 * or shows the offline view. Every fetch goes through GetListData, which shares the page field
 * with refresh, the retry button and load-more. A first-page response replaces the rows and picks
 * a linear or two-column grid layout from the response's list_type, while later pages are
 * appended. A failed later page moves the field back one page.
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
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_TabRecommendList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Argument key for the string that is appended to every request address right after the page
     * number.
     */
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
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    /**
     * Read from the arguments in onCreate and passed to GetListData as its type, which is
     * concatenated with no separator after the page digits.
     */
    private String mParam1;

    private FragmentActivity mcontext;
    private LinearLayoutManager mLayoutManager;
    /**
     * Two-column grid, used instead of mLayoutManager when a first-page response has a non-zero
     * list_type.
     */
    private GridLayoutManager mGridLayoutManager;
    private MainlistAdapt adapter;
    /**
     * Re-read from ObjectUtils before each fetch rather than trusted from an earlier check.
     */
    private boolean networkConnected;
    /**
     * Page to fetch next, starting at 1; refresh and retry reset it to 1, load-more increments it,
     * and failed later pages move it back.
     */
    private int page = 1;
    private View rootView;
    private LayoutInflater inflater;

    public Fragment_TabRecommendList() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Stores param1 in the fragment arguments, where onCreate reads it back into mParam1.
     */
    public static Fragment_TabRecommendList newInstance(String param1) {
        Fragment_TabRecommendList fragment = new Fragment_TabRecommendList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    /**
     * Needs rootView and the bound mRecyclerView, so it runs only from initView after
     * ButterKnife.bind. The adapter starts with no data and a linear layout until the first
     * response picks the layout.
     */
    private void initRecycle() {
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment so the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field; the cast holds because GetListData only ever
                // gives the adapter Mainlistdata rows.
                ObjectUtils.ToDetailActivity(mcontext, 1, ((MainList.MainListdata.Mainlistdata) Fragment_TabRecommendList.this.adapter.getItem(position)).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        // This child view inside a row opens the same detail screen, with the same
                        // id, as a click on the whole row.
                        ObjectUtils.ToDetailActivity(mcontext, 1, ((MainList.MainListdata.Mainlistdata) Fragment_TabRecommendList.this.adapter.getItem(position)).getId(), "");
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
    protected void initData() {
        // First load: fetches the current page when online, otherwise switches the state views
        // with code 4.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            GetListData(page, mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

    }

    @Nullable
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        // The toolbar in the shared layout is hidden for this list.
        mainTopBg.setVisibility(View.GONE);
        initRecycle();
        return rootView;
    }

    /**
     * Only attaches the listener; data is fetched when the user pulls. Resetting page to 1 makes
     * the response replace the rows instead of appending them.
     */
    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetListData(page, mParam1);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    // When offline no callback will run, so the spinner must be stopped here.
                    mRefreshLayout.setRefreshing(false);
                }

            }
        });
    }


    /**
     * Retry button on the network-error view: switches the state views with code 3, then fetches
     * the first page again.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page, mParam1);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request; a failure rolls it back, so the retry asks the same page.
        page++;
        GetListData(page, mParam1);

    }

    /**
     * The page parameter shadows the field, so the callbacks test the page that was requested, and
     * rollbacks write the field through Fragment_TabRecommendList.this.page.
     */
    private void GetListData(int page, String type) {
        // With page 2 and a type of "&cat=5", the query ends in "page=2&cat=5".
        String address = "http://www.shop.example/api/goods/lists?page=" + page + type;
        MyLog.e("地址", address);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Every outcome stops the refresh spinner, whether the fetch came from a pull
                    // or not.
                    mRefreshLayout.setRefreshing(false);
                    if (page == 1) {
                        // A failed first page leaves no rows, so the network-error view is shown
                        // with code 2.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // A later page keeps the rows shown and is asked again on retry.
                        Fragment_TabRecommendList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Any response hides the state views with code 1 before the result code is
                    // checked.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 marks success; other codes go to the message branch below.
                    if (response.getCode() == 0) {
                        List<MainList.MainListdata.Mainlistdata> list = response.getData().getList();
                        // A null list counts as empty only on the first page; on a later page it
                        // reaches the branch that ends load-more.
                        if (list == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
                            // A null or empty list ends load-more, so the adapter stops asking for
                            // further pages.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Rebuilds each row and copies the response-level list_type
                                    // into it together with the item fields.
                                    MainList.MainListdata.Mainlistdata mainlistdata = new MainList.MainListdata.Mainlistdata(response.getData().getList_type(), list.get(i).getId(),
                                            list.get(i).getTypeid(), list.get(i).getName(), list.get(i).getPrice(),
                                            list.get(i).getTeam_price(), list.get(i).getDiscount_price(), list.get(i).getThumb(), list.get(i).getTeam_num(),
                                            list.get(i).getTeam_people_num(), list.get(i).getLuck_num(), list.get(i).getEnd_time(), list.get(i).getStart_time(), list.get(i).getRun_time());
                                    listdata.add(mainlistdata);
                                }
                                // On the first page the rows are replaced, and the adapter is set
                                // again after the layout manager changes; for example, list_type 1
                                // gives the two-column grid.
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
                                    // A later page is appended, and load-more is released so the
                                    // next page can be requested.
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    } else {
                        Fragment_TabRecommendList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }
            });
        } else {
            // Offline on the first page shows the network-error view; on a later page the field is
            // moved back so the same page is requested again.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_TabRecommendList.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            // Marks load-more as failed so the user can retry the same page.
            adapter.loadMoreFail();
        }
    }
}
