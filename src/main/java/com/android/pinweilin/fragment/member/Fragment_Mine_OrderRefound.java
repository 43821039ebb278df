/*
 * Shows a paged, pull-to-refresh list of the member's refund orders and opens order or refund
 * detail screens from it. onCreateView inflates the layout, binds the views, builds the adapter in
 * initUI and then calls setlazyLoad, which loads page 1 once the fragment is both prepared and
 * visible. Refresh, the retry button and load-more all go through GetDataListData, whose callback
 * replaces the list for page 1 or appends to it for later pages. The page field is shared state:
 * load-more raises it before requesting, and a failed later page lowers it again so that page is
 * retried.
 */
package com.android.pinweilin.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.mine.RefundDetailActivity;
import com.android.pinweilin.adapt.listMinOrderRefundAdapt;
import com.android.pinweilin.model.member.OrderRefoundData;
import com.android.pinweilin.model.member.OrderRefoundDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_Mine_OrderRefound extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores its argument and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;

    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    /**
     * Next page to fetch, counted from 1; refresh, retry and setlazyLoad reset it to 1.
     */
    private int page = 1;
    private listMinOrderRefundAdapt adapter;
    private FragmentActivity mcontext;
    /**
     * Cached connectivity check, refreshed before each load decision.
     */
    private boolean networkConnected;
    /**
     * Set only after the views are bound, so setlazyLoad does nothing before onCreateView has run.
     */
    private boolean isPrepared;
    private String mParam1;
    private LayoutInflater inflater;
    private View rootView;

    public Fragment_Mine_OrderRefound() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * The argument goes through the Bundle rather than a constructor so that it comes back when
     * the system recreates the fragment.
     */
    public static Fragment_Mine_OrderRefound newInstance(String param1) {
        Fragment_Mine_OrderRefound fragment = new Fragment_Mine_OrderRefound();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        /**
         * 引入布局文件
         */
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        /**
         * 绑定所有控件
         */
        ButterKnife.bind(this, rootView);

        // The activity captured here is the context for network checks, toasts and starting
        // screens.
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // The toolbar in the shared layout is hidden in this fragment.
        mainTopBg.setVisibility(View.GONE);
        initUI();
        // Marks the views as ready before setlazyLoad runs, so its guard lets the first load
        // through when the fragment is visible.
        isPrepared = true;
        setlazyLoad();
        return rootView;

    }

    private void initUI() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts with no data; rows arrive later through setNewData or addData in GetDataListData.
        adapter = new listMinOrderRefundAdapt(R.layout.item_list_mine_order, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is driven by scrolling mRecyclerView and calls back into onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Tapping a row opens BaseObject with a fixed title and the row's order_sn as need_id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent2 = new Intent(mcontext, BaseObject.class);
                intent2.putExtra("title", "订单详情");
                intent2.putExtra("need_id", adapter.getItem(position).getOrder_sn());
                mcontext.startActivity(intent2);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The row item is fetched by position, and the id of the clicked child picks the
                // action.
                OrderRefoundData.DataBean.ListBean listBean = adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.item_list_mine_dingdang_refound_apply://申请售后
                        Intent intent = new Intent(mcontext, RefundDetailActivity.class);
                        intent.putExtra("refund_id", listBean.getRefund_id() + "");
                        // refund_type and refund_number come from status, shipping status and
                        // type. For example, status 10, shipping 1 and type 2 give refund_type 1
                        // and refund_number 2. Status 10, shipping 0 and type 2 give 1 and 1.
                        // Status 2 gives refund_type 2 with no refund_number. Any other
                        // combination sends only refund_id.
                        if (listBean.getStatus() == 10 && listBean.getStatus_shipping() == 0 && listBean.getType() == 2) {
                            intent.putExtra("refund_type", 1);
                            intent.putExtra("refund_number", 1);
                        } else if (listBean.getStatus() == 10 && listBean.getStatus_shipping() == 1 && listBean.getType() == 2) {
                            intent.putExtra("refund_type", 1);
                            intent.putExtra("refund_number", 2);
                        } else if (listBean.getStatus() == 2) {
                            intent.putExtra("refund_type", 2);
                        }
                        startActivity(intent);

                        break;
                    case R.id.item_list_mine_dingdang_refound_detail://售后详情
                        Intent intent_detail = new Intent(mcontext, RefundDetailActivity.class);
                        intent_detail.putExtra("refund_id", listBean.getRefund_id() + "");
                        // The detail button always sends refund_type 0.
                        intent_detail.putExtra("refund_type", 0);
                        startActivity(intent_detail);
                        break;
                    case R.id.item_list_mine_dingdang_refound_contact://联系卖家
                        ObjectUtils.toast(mcontext, "联系卖家");
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        // Skips loading until the views exist and the inherited isVisible flag is true.
        if (!isPrepared || !isVisible) {
            return;
        } else {
            // Every lazy load restarts from page 1 at the top of the list.
            page = 1;
            mRecyclerView.scrollToPosition(0);
            networkConnected = ObjectUtils.isNetworkConnected(mcontext);
            if (networkConnected) {
                GetDataListData(page);
            } else {
                // When offline at this point, the reset-network and progress views are handed to
                // ObjectUtils.GetDataNet with code 4 instead of loading.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            }
            // Registers the refresh listener after the first load attempt; each call replaces any
            // earlier listener.
            ReFreshData();
        }

    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked again on each pull, so a pull while offline stops the
                // spinner and shows a toast instead of loading.
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    page = 1;//重新加载数据
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Bound to the retry view; it calls GetDataNet with code 3 and reloads from page 1.
     */
    @OnClick({R.id.click_resetnetwork_refresh})
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page);
    }

    /**
     * The page parameter shadows the field: the request and the branch tests use the value passed
     * in, while the failure paths decrement the field itself.
     */
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // The page number is appended to the request as a query parameter.
        String address = "https://www.shop.example/api/member/refund_order_lists?page=" + page;
        MyLog.e("地址", address);

        if (networkConnected) {
            HashMap<String, String> header = new HashMap<String, String>();
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            // The values from LoginState's getid and getpd are sent as the UID and UPSW headers on
            // every request.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new OrderRefoundDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyLog.e("e", e.toString() + "");
                    mRefreshLayout.setRefreshing(false);
                    // A failed first page goes to GetDataNet with code 2. A failed later page
                    // rolls the field back, for example from 3 to 2, so the next load-more asks
                    // for page 3 again, and the adapter is told that the load failed.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Mine_OrderRefound.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(OrderRefoundData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Every response, successful or not, stops the refresh spinner and then calls
                    // GetDataNet with code 1.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 counts as success; any other code shows the server's msg in the
                    // no-data view.
                    if (response.getCode() == 0) {
                        ArrayList<OrderRefoundData.DataBean.ListBean> listdata = new ArrayList<>();
                        // Null data on page 1 shows the empty view, and non-null data with rows is
                        // displayed. Anything else, including an empty list, ends load-more.
                        if (response.getData() == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);

                        } else if (response.getData() != null && response.getData().getList().size() > 0) {
                            listdata.addAll(response.getData().getList());
                            noData.setVisibility(View.GONE);
                            if (page == 1) { // 手动刷新
                                // Page 1 replaces the adapter's data, so a refresh drops the pages
                                // loaded before it.
                                adapter.setNewData(listdata);
                            } else { // 加载更多
                                // Later pages are appended, and the load-more footer is reset for
                                // the next request.
                                adapter.addData(listdata);
                                adapter.loadMoreComplete();
                            }

                        } else {
                            adapter.loadMoreEnd();
                        }

                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // The offline path mirrors onError: page 1 goes to GetDataNet with code 2 and later
            // pages roll back the field. In both cases a toast is shown and load-more is marked as
            // failed.
            if (page == 1)
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            else
                this.page--;
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The shared page is advanced before the request, so a response for page n arrives with
        // the field already at n.
        page += 1;//加载更多数据
        GetDataListData(page);
    }
}
