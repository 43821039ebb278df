/*
 * Shows one store's page: a header with the store's name, logo, sales, follow state and coupons,
 * above a two-column grid of its goods that loads page by page. The store id comes from the
 * "storeid" intent extra and is reused by every request. GetData fills the header and refills the
 * shared tj_list, which the coupon list adapter reads, then calls updateUI. GetListData fetches
 * goods for the shared page counter, replacing the grid on page 1 and appending on later pages.
 * Pull-to-refresh and the retry button reset page to 1 and rerun both requests; load-more raises
 * page and lowers it again when the request cannot complete.
 */
package com.android.pinweilin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.adapt.MainlistAdapt;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.detail.StoreGood;
import com.android.pinweilin.model.detail.StoreGoodCallback;
import com.android.pinweilin.model.detail.StoreMessage;
import com.android.pinweilin.model.detail.StoreMessageCallback;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Registered with the adapter as its load-more listener, so scrolling to the end of the grid calls
 * onLoadMoreRequested.
 */
public class GoodsStoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    /**
     * Self reference used as the Context for toasts, network checks, intents and the adapter; it
     * is set in onCreate before any request runs.
     */
    private GoodsStoreActivity mcontext;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * Page number of the goods list, starting at 1. onLoadMoreRequested raises it, refresh and
     * retry reset it to 1, and a failed later page lowers it again so the next load-more asks for
     * the same page.
     */
    private int page = 1;
    /**
     * Holds only the latest connectivity check; each request method overwrites it before deciding
     * whether to send.
     */
    private boolean networkConnected;
    private String storeid;
    /**
     * Header view inflated in initUI and added above the goods grid; GetData writes the store
     * details into its children.
     */
    private View head;
    private MainlistAdapt adapter;
    private TextView store_collect;
    /**
     * Backing list of the coupon adapter set in initTab. GetData clears and refills this same
     * instance, and the item click reads it by position, so the instance must not be replaced.
     */
    private List<StoreMessage.DataBean.CouponBean> tj_list = new ArrayList<>();
    private NestFullListView list_coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doods_store);
        /** 绑定初始化注解框架 */
        ButterKnife.bind(this);
        mcontext = this;
        // Store id used as the bid query value for the header and goods requests, and by the
        // follow and store-detail actions.
        storeid = getIntent().getStringExtra("storeid");

        initTitle(0, "店铺详情");
        // initUI must run before the requests: it creates head, store_collect, list_coupon and
        // adapter, which both request callbacks use.
        initUI();
        // The header and goods requests are sent one after the other without waiting; each
        // callback updates only its own part of the screen.
        GetData(storeid);
        GetListData(page, "?bid=" + storeid);
    }


    private void initUI() {
        // Inflated with a null parent, the header is not attached to any layout until
        // addHeaderView places it in the adapter.
        head = getLayoutInflater().inflate(R.layout.activity_doods_store_head, null);
        store_collect = (TextView) head.findViewById(R.id.store_collect);
        list_coupon = (NestFullListView) head.findViewById(R.id.list_coupon);
        //关注店铺点击
        store_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following needs a logged-in user; otherwise the login screen opens and no
                // request is sent.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    CollectStore(storeid);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
            }
        });

        // The adapter starts with no data; page 1 of GetListData supplies the items through
        // setNewData.
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//淡入动画
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Binding the listener to mRecyclerView lets the adapter call onLoadMoreRequested when the
        // grid scrolls to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.addHeaderView(head);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                // Opens the goods detail for the clicked item's id, passing 1 and an empty string
                // as the other arguments to ObjectUtils.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
        // The coupon adapter is bound to tj_list while it is still empty; GetData fills it later.
        initTab(tj_list);
        ReFreshData();

    }

    private void ReFreshData() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Connectivity is checked before refreshing. Without it, the spinner is stopped at
                // once so it does not keep spinning.
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    // Resetting page to 1 makes GetListData replace the grid with setNewData
                    // instead of appending.
                    page = 1;
                    GetData(storeid);
                    GetListData(page, "?bid=" + storeid);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    /**
     * Binds the coupon list to the given list and starts a claim when a row is clicked. The
     * parameter shadows the field, but when called from initUI both are the same list instance.
     * Each row is styled from the coupon's fields: red with a claim label or grey as claimed, the
     * amount, the minimum spend and the end date.
     */
    private void initTab(List<StoreMessage.DataBean.CouponBean> tj_list) {
        list_coupon.setAdapter(new NestFullListViewAdapter<StoreMessage.DataBean.CouponBean>(R.layout.item_grid_store_coupon, tj_list) {
            @Override
            public void onBind(int position, StoreMessage.DataBean.CouponBean testBean, NestFullViewHolder holder) {
                // An Is_has of "0" shows a red coupon with the claim label; any other value shows
                // it grey as already claimed. getIs_has must not return null, or equals throws.
                if (testBean.getIs_has().equals("0")) {
                    holder.setBackgroundRes(R.id.coupon_bg_right, R.mipmap.store_coupon_red_right);
                    holder.setBackgroundRes(R.id.coupon_bg_left, R.mipmap.store_coupon_red_left);
                    holder.setText(R.id.coupon_bg_right, "领取");

                } else {
                    holder.setBackgroundRes(R.id.coupon_bg_right, R.mipmap.store_coupon_gray_right);
                    holder.setBackgroundRes(R.id.coupon_bg_left, R.mipmap.store_coupon_gray_left);
                    holder.setText(R.id.coupon_bg_right, "已领");
                }

                holder.setText(R.id.coupon_tv1, testBean.getAmount());
                // A Need_amount of "0" means no minimum spend; otherwise, for a value of 50, the
                // text reads 满50元立减.
                if (testBean.getNeed_amount().equals("0")) {
                    holder.setText(R.id.coupon_tv2, "全场通用");
                } else {
                    holder.setText(R.id.coupon_tv2, "满" + testBean.getNeed_amount() + "元立减");
                }
                // The end time is formatted as yyyy-MM-dd before the check but used only when
                // End_time is not "0"; "0" shows the unlimited-validity text instead.
                String end_time = ObjectUtils.getStrTime(testBean.getEnd_time(), "yyyy-MM-dd");


                if (testBean.getEnd_time().equals("0")) {
                    holder.setText(R.id.coupon_tv3, "有效期不限");
                } else {
                    holder.setText(R.id.coupon_tv3, "有限期至" + end_time);
                }

            }
        });
        //item的点击事件
        list_coupon.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int pos) {
                if (LoginState.getInstance().isLogin(mcontext)) {
                    // The clicked row view is passed to getcoupon so a successful claim can
                    // restyle that row directly, without rebinding the list.
                    getcoupon(tj_list.get(pos).getId(), view);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
            }
        });

    }

    /**
     * Loads the store header: name, goods count, sales, logo, follow state and coupons. Errors and
     * a missing connection only change the reset and progress views through
     * ObjectUtils.GetDataNet; the goods grid is left as it is.
     */
    private void GetData(String storeid) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String url = "https://www.shop-api.example/api/store/index?bid=" + storeid;
        MyLog.e("地址", "" + url);
        if (networkConnected) {
            HttpUtils.get(url, LoginState.getInstance().getHeader(mcontext), null, new StoreMessageCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(StoreMessage response, int id) {
                    // A code of 0 with non-null data counts as success; any other result shows the
                    // no-data view with the server's message.
                    if (response.getCode() == 0 && response.getData() != null) {
                        ((TextView) head.findViewById(R.id.store_name)).setText(response.getData().getBusiness().getName());
                        ((TextView) head.findViewById(R.id.store_goods)).setText("全部商品(" + response.getData().getGoods_total() + ")");
                        ((TextView) head.findViewById(R.id.store_sell)).setText("销量：" + response.getData().getBusiness().getSell_total());
                        ObjectUtils.photo(mcontext, response.getData().getBusiness().getLogo(), (ImageView) head.findViewById(R.id.store_logo));
                        if (response.getData() != null) {
                            // The server's follow state is shown only for a logged-in user;
                            // otherwise the button shows the unfollowed style.
                            if (LoginState.getInstance().isLogin(mcontext)) {
                                if (response.getData().isIs_fav()) {
                                    //已关注
                                    store_collect.setBackgroundResource(R.mipmap.detail_collect_store);
                                    store_collect.setText("已关注");

                                } else {
                                    //未关注
                                    store_collect.setBackgroundResource(R.mipmap.detail_uncollect_store);
                                    store_collect.setText("关注店铺");

                                }
                            } else {
                                //未关注
                                store_collect.setBackgroundResource(R.mipmap.detail_uncollect_store);
                                store_collect.setText("关注店铺");
                            }
                        }
                        //优惠券列表
                        tj_list.clear();
                        // tj_list is cleared just before refilling, so a refresh does not
                        // duplicate coupons. A null or empty coupon list shows the
                        // store_coupon_nodata view instead.
                        if (response.getData().getCoupon() != null && response.getData().getCoupon().size() > 0) {
                            tj_list.addAll(response.getData().getCoupon());
                            head.findViewById(R.id.store_coupon_nodata).setVisibility(View.GONE);
                        } else {
                            head.findViewById(R.id.store_coupon_nodata).setVisibility(View.VISIBLE);
                        }
                        // Rebuilds the coupon rows from the refilled tj_list.
                        list_coupon.updateUI();
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    }

                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Toggles following of the store, and the server's message shows which way it went. 关注成功
     * switches the button to followed and 取消成功 back to unfollowed; any other message with code 0
     * leaves the button unchanged. A non-zero code shows the message as a toast.
     */
    private void CollectStore(String storeid) {
        String url = "https://www.shop-api.example/api/store/guanzhu?bid=" + storeid;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The loading overlay is hidden again in both onError and onResponse.
            progressLoading.setVisibility(View.VISIBLE);
            String uid = LoginState.getInstance().getid(this);
            String upsw = LoginState.getInstance().getpd(this);
            // The headers are built from the stored login id and the getpd value, rather than from
            // LoginState.getHeader as in GetData.
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("UID", uid);
            header.put("UPSW", upsw);
            HttpUtils.get(url, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response.getCode() == 0) {
                        if (response.getMsg().equals("关注成功")) {
                            //已关注
                            store_collect.setBackgroundResource(R.mipmap.detail_collect_store);
                            store_collect.setText("已关注");

                        } else if (response.getMsg().equals("取消成功")) {
                            //未关注
                            store_collect.setBackgroundResource(R.mipmap.detail_uncollect_store);
                            store_collect.setText("关注店铺");
                        }
                    } else {
                        ObjectUtils.toast(mcontext, response.getMsg());
                    }


                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Claims one coupon by id. Every response's message is shown as a toast, and only the exact
     * text 领取成功 turns the clicked row grey with the 已领 label. tj_list itself is not changed here.
     */
    private void getcoupon(String id, final View view) {
        String url = "https://www.shop-api.example/api/store/coupon_get?id=" + id;
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String uid = LoginState.getInstance().getid(mcontext);
            String upsw = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("UID", uid);
            header.put("UPSW", upsw);
            HttpUtils.get(url, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext, response.getMsg());
                    if (response.getMsg().equals("领取成功")) {
                        view.findViewById(R.id.coupon_bg_right).setBackgroundResource(R.mipmap.store_coupon_gray_right);
                        view.findViewById(R.id.coupon_bg_left).setBackgroundResource(R.mipmap.store_coupon_gray_left);
                        ((TextView) view.findViewById(R.id.coupon_bg_right)).setText("已领");

                    }


                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }

    /**
     * Fetches page num of the store's goods. params must start with "?" because "&page=" is
     * appended; for example "?bid=12" with 2 gives .../goods?bid=12&page=2.
     */
    private void GetListData(int num, String params) {
        String url = "http://www.shop-api.example/api/store/goods" + params + "&page=" + num;
        MyLog.e("地址", "" + url);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(url, null, new StoreGoodCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // A failed first page shows the network state view. A failed later page undoes
                    // the page increment and marks load-more as failed so the user can retry.
                    if (num == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(StoreGood response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Any response, even one with a non-zero code, clears the network state view.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        // Null data on page 1 shows the empty view; on later pages, null data ends
                        // loading through loadMoreEnd.
                        if (response.getData() == null && num == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {


                            ArrayList<MainList.MainListdata.Mainlistdata> mListdata = new ArrayList<>();
                            if (response.getData() != null) {
                                List<StoreGood.DataBean.ListBean> datalist = response.getData().getList();
                                // Each store item is converted to the MainList row type that
                                // MainlistAdapt displays, with 1 as the first constructor
                                // argument.
                                for (int i = 0; i < datalist.size(); i++) {
                                    //店铺商品转换为主页列表类型
                                    MainList.MainListdata.Mainlistdata mData = new MainList.MainListdata.Mainlistdata(1, datalist.get(i).getId(), datalist.get(i).getTypeid(),
                                            datalist.get(i).getName(), datalist.get(i).getPrice(), datalist.get(i).getTeam_price(),
                                            datalist.get(i).getDiscount_price(), datalist.get(i).getThumb(), datalist.get(i).getTeam_num(),
                                            datalist.get(i).getTeam_people_num(), datalist.get(i).getLuck_num(), datalist.get(i).getEnd_time()
                                            , datalist.get(i).getStart_time(), datalist.get(i).getRun_time());
                                    mListdata.add(mData);
                                }
                                // Page 1 replaces all items, as after a refresh; later pages
                                // append and reopen load-more.
                                if (num == 1) {
                                    adapter.setNewData(mListdata);
                                } else {
                                    adapter.addData(mListdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }

                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }


                }
            });
        } else {
            // Without a network, the first page shows the state view and a later page undoes its
            // increment; loadMoreFail is called in both cases.
            if (num == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }

    }

    /**
     * Handles clicks bound by ButterKnife. Store details opens BaseObject with the title and store
     * id, contact only shows a toast, and retry reloads the header and goods.
     */
    @OnClick({R.id.store_detail, R.id.click_resetnetwork_refresh, R.id.store_contact})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.store_detail:
                //展示店铺详情
                intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "店铺详情");
                intent.putExtra("need_id", storeid);
                startActivity(intent);
                break;
            case R.id.store_contact:
                ObjectUtils.toast(mcontext, "功能开发中");
                //联系店铺的功能开发中
                break;
            // Retry calls GetDataNet with 3, then resets page to 1 and requests the header and
            // first page again, as pull-to-refresh does.
            case R.id.click_resetnetwork_refresh:
                //重新刷新

                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetData(storeid);
                GetListData(page, "?bid=" + storeid);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request, and GetListData lowers it again if the page cannot be
        // loaded, so page stays equal to the last page loaded.
        page++;
        GetListData(page, "?bid=" + storeid);
    }
}
