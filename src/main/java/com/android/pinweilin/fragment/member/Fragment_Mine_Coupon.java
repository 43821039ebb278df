/*
 * Shows the member's coupons in a paged, pull-to-refresh list, with the coupon type taken from the
 * param1 argument. onCreateView binds the views, builds the adapter and calls setlazyLoad, which
 * loads page 1 once the fragment is both prepared and visible. Every load goes through
 * GetDataListData. It sends the logged-in user's credentials as headers, and its callback either
 * replaces the list (page 1) or appends to it. Load-more raises the shared page field, and a
 * failed later page lowers it again, so the next request retries the same page.
 */
package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.android.pinweilin.adapt.listMineCouponAdapt;
import com.android.pinweilin.model.member.CouponListData;
import com.android.pinweilin.model.member.CouponListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class Fragment_Mine_Coupon extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Activity captured in onCreateView and used for network checks, credentials and toasts.
     */
    private FragmentActivity mcontext;
    private View rootView;
    /**
     * Read again from ObjectUtils before each request rather than relying on an earlier check.
     */
    private boolean networkConnected;
    private listMineCouponAdapt adapter;
    /**
     * Last requested page. Refresh and retry reset it to 1, load-more raises it, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private String mParam1;
    /**
     * Set to true only after the views and adapter exist, so any earlier setlazyLoad call returns
     * at once.
     */
    private boolean isPrepared;
    private static final String ARG_PARAM1 = "param1";

    public Fragment_Mine_Coupon() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * The coupon type passed here reaches the adapter and the type parameter of every request.
     */
    public static Fragment_Mine_Coupon newInstance(String param1) {
        Fragment_Mine_Coupon fragment = new Fragment_Mine_Coupon();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());

            rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
            ButterKnife.bind(this, rootView);
            mcontext = getActivity();
            networkConnected = ObjectUtils.isNetworkConnected(mcontext);
            //HEADER
            mainTopBg.setVisibility(View.GONE);

            // Starts with no data; the first page arrives later through setNewData.
            adapter = new listMineCouponAdapt(R.layout.item_list_mine_coupon, null, mParam1);
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            adapter.setLoadMoreView(new CustomLoadMoreView());
            // Ties load-more to this RecyclerView, so reaching the end of the list calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, mRecyclerView);
            mRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getActivity())
            );
            mRecyclerView.setAdapter(adapter);
            isPrepared = true;
            setlazyLoad();



        return rootView;
    }

    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        // isVisible comes from BaseFragment. Both flags must hold, so loading waits until the
        // views are bound and the fragment is shown.
        if (!isPrepared || !isVisible) {
            return;
        }

        // Each visible load restarts at page 1 and scrolls to the top, so the list is rebuilt
        // rather than appended to.
        page = 1;
        mRecyclerView.scrollToPosition(0);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page, mParam1);

        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }

        // Installs the pull-to-refresh listener, replacing the one set on any earlier pass through
        // here.
        ReFreshData();

    }


    private void ReFreshData() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_title);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    // Refresh restarts at page 1 so the response replaces the list. When offline,
                    // the spinner is stopped here because no callback will stop it.
                    page = 1;
                    GetDataListData(page, mParam1);


                } else {
                    ObjectUtils.toast(getActivity(), "无法连接网络");
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void GetDataListData(final int page, String type) {
        // The query carries the page and the type, while the credentials go in headers.
        String address = "https://www.shopsite.example/api/member/coupon?" + "&page=" + page + "&type=" + type;
        MyLog.e("地址", address);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);

            // Inside these callbacks, page is this call's final parameter, while
            // Fragment_Mine_Coupon.this.page is the shared field that later requests read.
            HttpUtils.get(address,header, null, new CouponListDataCallback() {
                @Override
                public void onError(Call call, Exception e,int id) {
                    MyLog.e("e", "" + e.toString());
                    swipeRefreshLayout.setRefreshing(false);
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // Undoes the increment from onLoadMoreRequested. If page 3 fails, the
                        // field returns to 2, so the next load-more asks for page 3 again.
                        Fragment_Mine_Coupon.this.page--;
                        adapter.loadMoreFail();
                    }

                }

                @Override
                public void onResponse(CouponListData response,int id) {
                    swipeRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        ArrayList<CouponListData.Mineyouhuiquandata> listdata = new ArrayList<>();
                        // Null data on page 1 clears the list and shows the empty view.
                        if (response.getData() == null && page==1) {
                            adapter.setNewData(listdata);
                            noData.setVisibility(View.VISIBLE);

                        } else if (response.getData() != null && response.getData().size() > 0) {
                            listdata.addAll(response.getData());
                            // A non-empty page 1 replaces the list. A later page is appended, and
                            // loadMoreComplete lets load-more trigger again.
                            if (page == 1) {
                                noData.setVisibility(View.GONE);
                                adapter.setNewData(listdata);

                            } else {
                                adapter.addData(listdata);
                                adapter.loadMoreComplete();
                            }
                        } else {
                            // An empty list on any page, or null data after page 1, tells the
                            // adapter there is nothing more to load.
                            adapter.loadMoreEnd();

                        }

                    } else if (page > 1) {
                        // A non-zero code on a later page is handled like a failed request: the
                        // page is rolled back and load-more shows its failure state.
                        Fragment_Mine_Coupon.this.page--;
                        adapter.loadMoreFail();
                    } else {
                        // A non-zero code on page 1 shows the server's message text in the empty
                        // view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);

                    }

                }
            });


        } else {
            // Offline, page 1 switches to the network-error view and a later page is rolled back.
            // loadMoreFail runs in both cases.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_Mine_Coupon.this.page--;
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();


        }
    }


    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Retrying from the network-error view restarts at page 1.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page, mParam1);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and GetDataListData lowers it again if that page
        // fails.
        page++;
        GetDataListData(page, mParam1);

    }
}
