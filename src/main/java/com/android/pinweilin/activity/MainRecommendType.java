/*
 * Shows a paged, pull-to-refresh list of goods for one category, chosen by the "sortlink" intent
 * extra stored in type. onCreate reads the extras, builds the list and its listeners in initUI,
 * then calls GetTypeData if the network is up. GetTypeData maps type to a query suffix and, for
 * types "3" and "6", also fetches a header banner. GetListData's callback replaces the adapter
 * data on page 1 and appends on later pages; the shared page field is moved forward by load-more
 * and rolled back when a request fails. Item taps open detail screens, and for types "3" and "6"
 * the extra sent is derived from the item's run, start and end times.
 */
package com.android.pinweilin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.adapt.MainlistAdapt;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.model.group.SortHeadThumbData;
import com.android.pinweilin.model.group.SortHeadThumbDataCallback;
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
 * Implements the adapter's load-more listener, so reaching the end of the list calls
 * onLoadMoreRequested.
 */
public class MainRecommendType extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private LinearLayoutManager mLayoutManager;
    /**
     * Two-column grid, used only when a page-1 response for a type other than "3" or "6" has a
     * non-zero list_type.
     */
    private GridLayoutManager mGridLayoutManager;
    /**
     * Holds this so the anonymous listeners and callbacks can pass the activity as a Context.
     */
    private MainRecommendType mcontext;
    private MainlistAdapt adapter;


    /**
     * Inflated in initUI and added as the list header only for types "3" and "6"; GetDataHeadImage
     * fills its image.
     */
    private View head;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;

    /**
     * Rechecked before each request rather than trusted from onCreate.
     */
    private boolean networkConnected;
    /**
     * One-based page number shared by refresh, retry and load-more; refresh and retry reset it to
     * 1 so the response replaces the list.
     */
    private int page = 1;
    private String sorttitle;
    /**
     * Drives the switches in initUI, GetTypeData and the item click handler; a switch on a null
     * String throws NullPointerException, so the "sortlink" extra must be present.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.layout_recycle_refresh);
        ButterKnife.bind(this);
        mcontext = this;
        sorttitle = getIntent().getStringExtra("sorttitle");
        type = getIntent().getStringExtra("sortlink");
        initTitle(0, sorttitle);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Runs before any request so the adapter and refresh layout exist when a callback arrives.
        initUI();
        if (networkConnected) {
            GetTypeData(true);
        } else {
            // Offline at start, no request is sent; the retry button bound to onClick loads the
            // first page later.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    private void initRecycle() {
        // Starts with no data; type is passed on to the adapter.
        adapter = new MainlistAdapt(mcontext, null, type);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mLayoutManager = new LinearLayoutManager(mcontext);
        // Both managers are made once so GetListData can switch between them without rebuilding.
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) findViewById(R.id.top), 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Types "3" and "6" open GoodsDetailActivity with a computed extra; every other
                // type goes through ObjectUtils.ToDetailActivity with mode 1.
                switch (type) {
                    case "6":
                    case "3":
                        Intent intent = new Intent(mcontext, GoodsDetailActivity.class);
                        // End and start come as strings and are parsed, while run is already an
                        // int; Integer.parseInt throws NumberFormatException on a non-numeric
                        // value.
                        int end = Integer.parseInt(MainRecommendType.this.adapter.getItem(position).getEnd_time());
                        int start = Integer.parseInt(MainRecommendType.this.adapter.getItem(position).getStart_time());
                        int run = MainRecommendType.this.adapter.getItem(position).getRun_time();
                        // With start 100 and end 200: run 250 gives 5, run 150 gives 1, run 50
                        // gives 3; run equal to 100 or 200 matches no branch and no "iskaipin"
                        // extra is put.
                        if (run > end && run > start) {
                            intent.putExtra("iskaipin", 5);
                        } else if (run > start && run < end) {
                            intent.putExtra("iskaipin", 1);
                        } else if (run < start) {
                            intent.putExtra("iskaipin", 3);
                        }
                        intent.putExtra("detailid", MainRecommendType.this.adapter.getItem(position).getId());
                        startActivity(intent);
                        break;
                    default:
                        ObjectUtils.ToDetailActivity(mcontext, 1, MainRecommendType.this.adapter.getItem(position).getId(), "");
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Chooses by the tapped child's id: ll_start_soon uses mode 3,
                // main_list_item_go_kai and ll_free use mode 1, and ll_result opens BaseObject
                // with a title and the item id.
                switch (view.getId()) {
                    case R.id.ll_start_soon:
                        ObjectUtils.ToDetailActivity(mcontext, 3, MainRecommendType.this.adapter.getItem(position).getId(), "");
                        break;
                    case R.id.main_list_item_go_kai:
                    case R.id.ll_free:
                        ObjectUtils.ToDetailActivity(mcontext, 1, MainRecommendType.this.adapter.getItem(position).getId(), "");
                        break;
                    case R.id.ll_result:
                        Intent intent = new Intent(mcontext, BaseObject.class);
                        intent.putExtra("title", "\u8bd5\u7528\u7ed3\u679c");
                        intent.putExtra("need_id", MainRecommendType.this.adapter.getItem(position).getId());
                        startActivity(intent);
                        break;

                }
                return false;
            }
        });
    }

    private void initUI() {
        // Inflated without a parent; it only joins the list through addHeaderView below.
        head = getLayoutInflater().inflate(R.layout.item_list_sort_dapai, null, false);
        head.findViewById(R.id.ll_msg).setVisibility(View.GONE);
        initRecycle();
        switch (type) {
            case "6":
            case "3":
                adapter.addHeaderView(head);
                break;
        }
        // Only installs the pull-to-refresh listener; it sends no request itself.
        Refresh();
    }

    private void Refresh() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull checks the network again before asking for page 1.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetTypeData(true);
                } else {
                    ObjectUtils.toast(mcontext, "\u7f51\u7edc\u8fde\u63a5\u51fa\u73b0\u5f02\u5e38");
                    // No request will end the spinner here, so it is stopped directly.
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Retry reloads from page 1, banner included.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetTypeData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; a failed page is rolled back, so a later load-more asks
        // for it again.
        page++;
        // Passing false skips the banner, which only page-1 loads fetch.
        GetTypeData(false);
    }

    private void GetTypeData(boolean isloadhead) {
        // A type not listed here matches no case, so no request is sent.
        switch (type) {
            case "3":
                if (isloadhead) {
                    GetDataHeadImage("goods/ad/5");
                }
                // Passes the current page field; GetListData's callback compares that copy against
                // 1.
                GetListData(page, "&typeid=5&order=lottery");
                break;
            case "6":
                if (isloadhead) {
                    GetDataHeadImage("goods/ad/6");
                }
                GetListData(page, "&typeid=6&order=lottery");
                break;
            case "4":
                // Type "4" is sent as typeid=2; the other plain types send their own number.
                GetListData(page, "&typeid=2");
                break;
            case "7":
                GetListData(page, "&typeid=7");
                break;
            case "8":
                GetListData(page, "&typeid=8");
                break;
            case "9":
                GetListData(page, "&typeid=9");
                break;
            case "10":
                GetListData(page, "&typeid=10");
                break;
        }
    }

    // Loads one page of the goods list for the given type filter
    private void GetListData(int page, String linktype) {
        // The page parameter is a copy of the field taken at call time; the callbacks branch on
        // this copy but roll back the field through MainRecommendType.this.page.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // For page 2 of type "7" the query part reads page=2&typeid=7.
        String address = "http://www.shop.example/api/goods/lists?page=" + page + linktype;
        MyLog.e("\u5730\u5740", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The spinner is stopped on both outcomes, whether the request came from a
                    // pull or not.
                    mRefreshLayout.setRefreshing(false);
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // Rolling the field back makes the next load-more ask for the same page.
                        MainRecommendType.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // A code of 0 is the only case where the list is read.
                    if (response.getCode() == 0) {
                        List<MainList.MainListdata.Mainlistdata> list = response.getData().getList();
                        // A null list on page 1 shows the empty view; an empty but non-null list
                        // on page 1, or any empty list on a later page, reaches loadMoreEnd
                        // instead.
                        if (list == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                // Types other than "3" and "6" carry the response's list_type into
                                // each item; types "3" and "6" get 0 and stay on the linear
                                // layout.
                                if (!type.equals("3") && !type.equals("6")) {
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
                                    // On page 1 the data is replaced and the manager is chosen
                                    // from list_type: 0 picks the linear list, anything else the
                                    // grid; the adapter is set again after the manager changes.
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
                                        adapter.addData(listdata);
                                        // Ends the loading state so a later scroll can request the
                                        // next page.
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    for (int i = 0; i < list.size(); i++) {
                                        listdata.add(new MainList.MainListdata.Mainlistdata(
                                                0,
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
                                    // The adapter is set again only for page 1, so a load-more
                                    // page keeps the scroll position.
                                    if (page == 1) {
                                        mRecyclerView.setLayoutManager(mLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                        adapter.setNewData(listdata);
                                    } else {
                                        adapter.addData(listdata);
                                        adapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // Tells the adapter there are no more pages to load.
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (page > 1) {
                        // A non-zero code on a later page marks load-more as failed.
                        MainRecommendType.this.page--;
                        adapter.loadMoreFail();
                    } else {
                        // A non-zero code on page 1 shows the server's message in the empty view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    }
                }
            });
        } else {
            // Only the first page swaps in the full-screen network error; later pages roll the page
            // back and just mark load-more as failed.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(mcontext, "\u7f51\u7edc\u8fde\u63a5\u51fa\u73b0\u5f02\u5e38");
            adapter.loadMoreFail();
        }

    }

    // Loads the header banner image
    private void GetDataHeadImage(String imagetype) {
        // The path argument, such as "goods/ad/5", is appended to the API base.
        String address = "http://www.shop.example/api/" + imagetype;
        HttpUtils.get(address, null, new SortHeadThumbDataCallback() {
            // Failures are ignored, so the header keeps its inflated content.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SortHeadThumbData response, int id) {
                if (response.getData() != null) {
                    // Passes the response data and the header's ImageView to ObjectUtils.photo2.
                    ObjectUtils.photo2(mcontext, response.getData(), ((ImageView) head.findViewById(R.id.item_list_sort_dapai_img)));
                    // Redraws the list so the header change is shown.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
