/*
 * Shows a paged list of timed sale items under a banner header, loaded from two HTTP endpoints
 * into a RecyclerView with pull-to-refresh and load-more. initView binds the views and builds the
 * header and adapter, and initPrepare wires the refresh gesture. initData, the refresh gesture,
 * the retry button and load-more all funnel into GetListData and GetHeadImageData. The shared page
 * field drives the list request: refresh and retry reset it to 1, load-more increments it, and a
 * failed later page rolls it back. Item taps open GoodsDetailActivity with a flag derived from the
 * item's times.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.GoodsDetailActivity;
import com.android.pinweilin.adapt.MainListSortKillAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.SortHeadThumbData;
import com.android.pinweilin.model.group.SortHeadThumbDataCallback;
import com.android.pinweilin.model.group.SortKillData;
import com.android.pinweilin.model.group.SortKillDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import okhttp3.Call;

public class Fragment_TabKillList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the list parameter and onCreate reads it back into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private View rootView;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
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
    private MainListSortKillAdapt adapter;
    /**
     * Appended verbatim to the list URL after the page number; it stays null when the fragment was
     * created without arguments.
     */
    private String mParam1;
    private FragmentActivity mcontext;
    private boolean networkConnected;
    /**
     * Next list page to request, shared by refresh, retry and load-more; GetListData's own page
     * parameter shadows it, so its callbacks write the field through
     * Fragment_TabKillList.this.page.
     */
    private int page = 1;
    private LayoutInflater inflater;
    /**
     * Header view built in initUI; it must exist before initRecycle adds it to the adapter, and
     * GetHeadImageData later fills its image.
     */
    private View inflate;

    public Fragment_TabKillList() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Passing param1 through the arguments Bundle rather than the constructor lets the value
     * survive when the system recreates the fragment.
     */
    public static Fragment_TabKillList newInstance(String param1) {
        Fragment_TabKillList fragment = new Fragment_TabKillList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        ReFreshData();
    }

    private void initRecycle() {
        // Starts with no data; rows arrive only through setNewData or addData in GetListData's
        // response handler.
        adapter = new MainListSortKillAdapt(R.layout.item_list_sort_kill, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.addHeaderView(inflate);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, GoodsDetailActivity.class);
                SortKillData.SortXianshiData.ListBean listBean = (SortKillData.SortXianshiData.ListBean) Fragment_TabKillList.this.adapter.getItem(position);
                // Start and end times are parsed from strings, so a non-numeric value throws
                // NumberFormatException here, while run_time is already an int.
                int end = Integer.parseInt(listBean.getEnd_time());
                int start = Integer.parseInt(listBean.getStart_time());
                int run = listBean.getRun_time();
                // Example with start 100 and end 200: run 250 passes 5, run 150 passes 4 when
                // scale is 100 and 1 otherwise, run 50 passes 3, and run exactly 100 or 200
                // matches no branch, so no iskaipin extra is added.
                if (run > end && run > start) {//结束
                    intent.putExtra("iskaipin", 5);
                } else if (run > start && run < end) {//秒杀中
                    if (listBean.getScale() == 100) {
                        intent.putExtra("iskaipin", 4);
                    } else {
                        intent.putExtra("iskaipin", 1);
                    }
                } else if (run < start) {//未开始
                    intent.putExtra("iskaipin", 3);
                }
                intent.putExtra("detailid", listBean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item_list_sort_kill_kai_ll child is handled; it opens the detail screen
                // through ObjectUtils.ToDetailActivity with 1 and an empty string instead of
                // computing a flag from the times.
                switch (view.getId()) {
                    case R.id.item_list_sort_kill_kai_ll:
                        ObjectUtils.ToDetailActivity(mcontext, 1,
                                ((SortKillData.SortXianshiData.ListBean) Fragment_TabKillList.this.adapter.getItem(position)).getId(), "");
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
        // Connectivity is checked again rather than reusing the value from initView, since it may
        // have changed after the view was built.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetHeadImageData();
            GetListData(page, mParam1);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so initUI can inflate the list header with the same inflater.
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Binding must come before initUI, because initRecycle and the toolbar call below use the
        // bound views.
        ButterKnife.bind(this, rootView);
        mainTopBg.setVisibility(View.GONE);
        initUI();
        return rootView;
    }

    private void initUI() {
        inflate = inflater.inflate(R.layout.item_list_sort_dapai, null, false);
        inflate.findViewById(R.id.ll_msg).setVisibility(View.VISIBLE);

        initRecycle();
    }

    private void ReFreshData() {
        // Only configures the gesture; nothing is loaded until the user pulls.
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    // Resetting to 1 makes the response replace the list through setNewData
                    // instead of appending to it.
                    page = 1;
                    GetHeadImageData();
                    GetListData(page, mParam1);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    // No request is made here, so no callback would stop the spinner; it is
                    // cleared directly.
                    mRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    @OnClick({ R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Both requests are issued again for page 1; GetListData makes its own
                // connectivity check, so an offline tap lands in its offline branch.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetHeadImageData();
                GetListData(page, mParam1);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; a failed load moves it back for the retry.
        page++;
        GetListData(page, mParam1);
    }

    // 数据获取
    private void GetListData(final int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // type is appended right after the page number with no separator, so page 2 with type
        // "&x=1" gives an address ending in page=2&x=1.
        String address = "http://api.shop.example/api/goods/kill?page=" + page + type;
        MyLog.e("address", "" + address);
        if (networkConnected) {
            HttpUtils.get(address, null, new SortKillDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Every error stops the refresh spinner, whichever page failed.
                    mRefreshLayout.setRefreshing(false);
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // A later page keeps the rows shown and is asked again on retry.
                        Fragment_TabKillList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(SortKillData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Runs for every response, including ones with an error code, before the code
                    // is checked.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        ArrayList<SortKillData.SortXianshiData.ListBean> listdata = new ArrayList<>();
                        SortKillData.SortXianshiData data = response.getData();
                        // With code 0, null data on page 1 shows the empty view, and a non-empty
                        // list replaces or appends rows. Anything else, such as an empty list on
                        // any page or null data on a later page, ends load-more and leaves the
                        // existing rows and empty view unchanged.
                        if (data == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else if (data != null && data.getList().size() > 0) {
                            noData.setVisibility(View.GONE);
                            listdata.addAll(data.getList());
                            if (page == 1) {
                                adapter.setNewData(listdata);
                            } else {
                                // Later pages append, and loadMoreComplete lets the adapter accept
                                // the next load-more request.
                                adapter.addData(listdata);
                                adapter.loadMoreComplete();
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);

                    } else {
                        Fragment_TabKillList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }

                }
            });


        } else {
            // The refresh spinner and error state only apply to the first page. Later pages just
            // mark load-more as failed and are asked again on retry.
            if (page == 1) {
                mRefreshLayout.setRefreshing(false);
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);

            } else {
                Fragment_TabKillList.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }

    }

    private void GetHeadImageData() {
        String address = "http://api.shop.example/api/goods/ad/4";
        HttpUtils.get(address, null, new SortHeadThumbDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SortHeadThumbData response, int id) {
                if (response.getData() != null) {
                    // Passes the data to ObjectUtils.photo2 with the header's image view, then
                    // notifyDataSetChanged rebinds the list, which includes the header.
                    ObjectUtils.photo2(getActivity(), response.getData(), (ImageView) inflate.findViewById(R.id.item_list_sort_dapai_img));
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }
}
