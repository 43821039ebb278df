/*
 * Shows a paged list of goods for the nid given in the first argument, with a header image from
 * the second argument. newInstance stores both strings, onCreate reads them back, and initView
 * inflates the layout, binds views, builds the header and sets up the adapter. initPrepare wires
 * pull-to-refresh, and initData fetches page 1 or shows the network panel when offline.
 * GetListData requests one page: page 1 replaces the rows and picks a linear or two-column layout,
 * and later pages are appended. The page field is shared by refresh, retry and load-more, and any
 * failure rolls it back.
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

/**
 * The adapter calls onLoadMoreRequested when the list scrolls to its end.
 */
public class Fragment_TabNationList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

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
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private String mParam1;
    private String mParam2;

    /**
     * The 1-based number of the last page asked for. GetListData's parameter shadows it, so
     * callbacks write it through Fragment_TabNationList.this.page.
     */
    private int page = 1;

    private MainlistAdapt adapter;
    private FragmentActivity mcontext;
    private View rootView;
    private LayoutInflater inflater;


    private boolean networkConnected;

    /**
     * Both managers are built once, and the page-1 response swaps between them by list_type.
     */
    private GridLayoutManager mGridLayoutManager;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * param1 becomes the nid query value, and thumb is the image loaded into the header.
     */
    public static Fragment_TabNationList newInstance(String param1, String thumb) {
        Fragment_TabNationList fragment = new Fragment_TabNationList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, thumb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle(View fragment_head) {
        // The adapter starts with no data; rows arrive only through setNewData or addData in
        // GetListData.
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the recycler view ties the load-more trigger to this list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.addHeaderView(fragment_head);
        mLayoutManager = new LinearLayoutManager(mcontext);
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because GetListData only ever adds Mainlistdata items.
                ObjectUtils.ToDetailActivity(mcontext, 1, ((MainList.MainListdata.Mainlistdata) Fragment_TabNationList.this.adapter.getItem(position)).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // This child button opens the same detail screen as a tap on the row.
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, ((MainList.MainListdata.Mainlistdata) Fragment_TabNationList.this.adapter.getItem(position)).getId(), "");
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
        // The network is checked before the first fetch, so offline start shows the reset panel
        // instead of sending a request.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            // page is still 1 here, so with mParam1 "5" the first request asks for page 1 with
            // "&nid=5".
            GetListData(page, "&nid=" + mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initUI();
        return rootView;
    }

    private void initUI() {
        // The header is inflated without a parent because the adapter attaches it; initUI relies
        // on inflater and rootView being set in initView first.
        View fragment_head = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
        ImageView haitao_img = (ImageView) fragment_head.findViewById(R.id.item_list_sort_dapai_img);

        // The shared header layout keeps the nation logo row hidden unless it is turned on here.
        fragment_head.findViewById(R.id.ll_nation_logo).setVisibility(View.VISIBLE);

        ObjectUtils.photo2(getActivity(), mParam2, haitao_img);
        initRecycle(fragment_head);
    }


    /**
     * Only wires the refresh listener; no data is fetched until a pull.
     */
    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    // Resetting to 1 makes the response replace the rows with setNewData instead
                    // of appending.
                    page = 1;
                    GetListData(page, "&nid=" + mParam1);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    // No request is sent, so no callback will stop the spinner; it is stopped
                    // here.
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.click_resetnetwork_refresh:
                // The panel is switched first, then page 1 is asked for again from scratch.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page, "&nid=" + mParam1);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the fetch, and a failure lowers it again, so the retry asks
        // for the same page.
        page++;
        GetListData(page, "&nid=" + mParam1);
    }

    /**
     * page is final so the anonymous callback can read the number this request was sent with, even
     * if the field changes meanwhile.
     */
    private void GetListData(final int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // The query is the page number followed by the type suffix, e.g. page 3 and "&nid=5" give
        // "page=3&nid=5".
        String address = "http://www.shop.example/api/goods/lists?page=" + page + type;
        MyLog.e("地址", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both outcomes stop the pull-to-refresh spinner.
                    mRefreshLayout.setRefreshing(false);
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // A later page keeps the rows shown and is asked again on retry.
                        Fragment_TabNationList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Any reply, whatever its code, updates the status panel before the code is
                    // read.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 counts as success; any other code shows the server message on page 1
                    // or rolls the page back.
                    if (response.getCode() == 0) {
                        List<MainList.MainListdata.Mainlistdata> list = response.getData().getList();
                        // A null list on page 1 shows the empty view, while a null list on a later
                        // page falls through to loadMoreEnd.
                        if (list == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Each row is rebuilt with the response-level list_type, so
                                    // every item carries the layout type of its page.
                                    listdata.add(new MainList.MainListdata.Mainlistdata(response.getData().getList_type(), list.get(i).getId(), list.get(i).getTypeid(), list.get(i).getName(), list.get(i).getPrice(), list.get(i).getTeam_price(), list.get(i).getDiscount_price(), list.get(i).getThumb(), list.get(i).getTeam_num(), list.get(i).getTeam_people_num(), list.get(i).getLuck_num(), list.get(i).getEnd_time(), list.get(i).getStart_time(), list.get(i).getRun_time()));
                                }
                                // Only page 1 picks the layout: list_type 0 gives the linear
                                // manager, and any other value gives the two-column grid. The
                                // adapter is set again after the swap.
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
                                    // loadMoreComplete re-arms the footer so the next scroll to
                                    // the end asks for another page.
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or null list ends paging, so the footer stops calling
                                // onLoadMoreRequested.
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        // The server's message replaces the empty-view text.
                        noDataTv.setText(response.getMsg());
                    } else {
                        // Same rollback as in onError: the next load-more asks for this page
                        // again.
                        Fragment_TabNationList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }
            });
        } else {
            // The error panel is shown only when the first page fails, so rows already loaded stay
            // on screen and only the load-more footer shows failure; that page is asked again on retry.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_TabNationList.this.page = page - 1;
            }
            // The toast is shown offline whichever page was asked for.
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }
}
