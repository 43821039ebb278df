/*
 * Shows the signed-in user's lottery orders as a paged list with pull-to-refresh and load-more,
 * fetching each page over HTTP with the stored login values sent as headers. The shared page field
 * ties the entry points together: it starts at 1, swipe refresh and the retry button reset it to
 * 1, load-more increments it, and a failed load of a later page decrements it again. Row buttons
 * open detail, logistics, rating, refund or result screens, or, after a confirm dialog, pass an
 * order action to setCancel, which drops the row when the server accepts it.
 */
package com.android.pinweilin.fragment.member;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.mine.RefundDetailActivity;
import com.android.pinweilin.adapt.listMineLotteryAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.member.LotteryListData;
import com.android.pinweilin.model.member.LotteryListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.dialog.MainMsg;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的订单中的抽奖全部列表
 */

public class Fragment_Mine_Lottery extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Holds the rows on screen; click handlers read order fields back from it by position, and
     * setCancel removes rows from it.
     */
    private listMineLotteryAdapt adapter;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data)
    RelativeLayout noData;//没数据界面
    @BindView(R.id.progress)
    RelativeLayout progress;//网络出现加载中、重新连接
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private View rootView;
    /**
     * Overwritten by a fresh connectivity check before each request and only read right after
     * being set.
     */
    private boolean networkConnected;
    /**
     * Page last requested, starting at 1; onLoadMoreRequested increments it, refresh and retry
     * reset it to 1, and a failed later page decrements it so the next load-more asks for that
     * page again.
     */
    private int page = 1;
    /**
     * Set in initView and used for toasts, dialogs, intents, connectivity checks and login values,
     * so it is null until views are created.
     */
    private FragmentActivity mcontext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    /**
     * Attaches an empty argument bundle, so getArguments() in onCreate is non-null but carries
     * nothing.
     */
    public static Fragment_Mine_Lottery newInstance() {
        Fragment_Mine_Lottery fragment = new Fragment_Mine_Lottery();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        // initUI dereferences mRecyclerView and mRefreshLayout, so it must run after initView has
        // bound them.
        initUI();
    }


    @Override
    protected void onInvisible() {

    }

    /**
     * Requests the current page when online; offline, it only shows the reload panel through
     * GetDataNet with state code 4 and sends nothing.
     */
    @Override
    protected void initData() {
        //请求网络数据
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page);
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned root is what the fragment attaches.
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Binding must happen before any bound field is used, including mainTopBg on the next
        // line.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    private void initUI() {
        //第一个参数为当前需要布局的文件，第二个参数是列表内容，默认为空
        adapter = new listMineLotteryAdapt(R.layout.item_list_mine_order, null);
        // 1. 设置动画
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 2. 设置加载更多样式和监听事件
        adapter.setLoadMoreView(new CustomLoadMoreView()); //自定义加载样式
        // Passing the list view lets the adapter call onLoadMoreRequested when the user scrolls to
        // the end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // 3. 设置布局管理，并设置 adapter
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //设置单体点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //打开某一个订单详情
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "订单详情");
                // The row's order_sn is passed as need_id together with the screen title.
                intent.putExtra("need_id", adapter.getItem(i).getOrder_sn());
                mcontext.startActivity(intent);
            }
        });
        //设置内部按钮的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Each case reads the row at position; the confirm callbacks capture that same
                // index and use it later when the user taps sure.
                switch (view.getId()) {
                    //待付款取消订单
                    case R.id.daifukuang_canceldingdang:
                        final MainMsg mainMsg = new MainMsg(mcontext);
                        mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否取消订单？");
                        mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                // The cancel request is built from the row's id and goes through
                                // setCancel, which removes the row on success.
                                String address = "https://www.shop.example/api/member/orderCancel?id=" + adapter.getItem(position).getId();
                                setCancel(address, position);
                                mainMsg.close();
                            }
                        });
                        break;
                    //待付款付款
                    case R.id.daifukuang_pay:
                        ObjectUtils.toast(mcontext, "付款");
                        break;
                    //待收货查看物流
                    case R.id.daishouhuo_wuliu:
                        //跳到物流详情
                        Intent intent_express = new Intent(mcontext, BaseObject.class);
                        intent_express.putExtra("title", "物流详情");
                        intent_express.putExtra("need_id", adapter.getItem(position).getOrder_sn());
                        startActivity(intent_express);
                        break;
                    case R.id.daishouhuo_queren:
                        final MainMsg mainMsg1 = new MainMsg(mcontext);
                        mainMsg1.show(mcontext.getWindow().getDecorView(), 0, "是否确认收到货物？");
                        mainMsg1.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                // Confirming receipt shares setCancel, so a confirmed order also
                                // leaves this list.
                                String address = "https://www.shop.example/api/member/finish_order?id=" + adapter.getItem(position).getId();
                                setCancel(address, position);
                                mainMsg1.close();
                            }
                        });
                        break;
                    case R.id.daishouhuo_daifahuo_lianximaijia:
                        ObjectUtils.toast(mcontext, "联系卖家");
                        break;
                    case R.id.daishouhuo_daifahuo_detail:
                        Intent intent = new Intent(mcontext, BaseObject.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("need_id", adapter.getItem(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case R.id.daipinjia_pinjia:
                        //跳到评价页
                        Intent intent_rate = new Intent(mcontext, BaseObject.class);
                        intent_rate.putExtra("title", "评价");
                        // The rating screen gets goods id, order id, quantity, spec and thumbnail
                        // as separate extras.
                        intent_rate.putExtra("good_id", adapter.getItem(position).getGoods_id());
                        intent_rate.putExtra("id", adapter.getItem(position).getId());
                        intent_rate.putExtra("buy_num", adapter.getItem(position).getBuy_num());
                        intent_rate.putExtra("goods_spec", adapter.getItem(position).getGoods_spec());
                        intent_rate.putExtra("thumb", adapter.getItem(position).getThumb());
                        startActivity(intent_rate);
                        break;
                    case R.id.daipinjia_wuliu:
                        //跳到退款详情
                        Intent intent_refound = new Intent(mcontext, RefundDetailActivity.class);
                        // The id is joined with an empty string to send it as a String extra, with
                        // refund_type fixed at 2.
                        intent_refound.putExtra("refund_id", adapter.getItem(position).getId() + "");
                        intent_refound.putExtra("refund_type", 2);
                        startActivity(intent_refound);
                        break;
                    //删除订单
                    case R.id.daipinjia_detele:
                        final MainMsg mainMsg2 = new MainMsg(mcontext);
                        mainMsg2.show(mcontext.getWindow().getDecorView(), 0, "是否删除订单？");
                        mainMsg2.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                String address = "https://www.shop.example/api/member/orderDelete?id=" + adapter.getItem(position).getId();
                                setCancel(address, position);
                                mainMsg2.close();
                            }
                        });
                        break;
                    //查看试用结果
                    case R.id.item_list_mine_dingdang_lottery_result:
                        Intent intent_result = new Intent(mcontext, BaseObject.class);
                        intent_result.putExtra("title", "试用结果");
                        intent_result.putExtra("need_id", adapter.getItem(position).getGoods_id());
                        startActivity(intent_result);
                        break;
                }
                return false;
            }
        });
        //刷新
        Refresh();
    }
    //刷新
    private void Refresh() {
        // Each pull resets page to 1 and reloads; offline, it toasts and stops the spinner itself,
        // because no callback will clear it.
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据，告知当页是第1页
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page = 1;
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //获取当前页面列表的数据，page为页码
    private void GetDataListData(final int page) {
        // The page parameter shadows the field, so the rewinds below name the field explicitly
        // through this.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        //刷新页面
        String address = "https://www.shop.example/api/member/order_lottery?page=" + page;
        MyLog.e("地址", address);
        //获取数据
        if (networkConnected) {
            // Login values are read again on every request and sent as the UID and UPSW headers.
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new LotteryListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    MyLog.e("e", e.toString() + "");
                    // The spinner is cleared on both callbacks, whatever the outcome.
                    mRefreshLayout.setRefreshing(false);
                    // A failed first page shows the reload panel with state code 2; a failed later
                    // page rewinds the field, e.g. field 3 becomes 2 and the next scroll asks for
                    // page 3 again.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Mine_Lottery.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(LotteryListData response, int i) {
                    mRefreshLayout.setRefreshing(false);
                    // State code 1 is applied on every response before the result code is checked.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        ArrayList<LotteryListData.MineChoujiangData.MineChoujiangdata> listdata = new ArrayList<>();
                        // Only a null data block on page 1 counts as empty; on a later page a null
                        // block or empty list falls through to loadMoreEnd, e.g. page 4 returning
                        // an empty list ends load-more and keeps noData hidden.
                        if (response.getData() == null && page == 1) {
                            //没数据,显示无消息
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            if (response.getData() != null && response.getData().getList().size() > 0) {
                                //有数据,加载数据
                                listdata.addAll(response.getData().getList());
                                if (page == 1) {
                                    // Page 1 replaces the whole list, so a refresh discards rows
                                    // from earlier pages; later pages append and then close the
                                    // load-more state.
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                //没有更多数据了
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {
                        //请求出错，显示错误信息
                        noData.setVisibility(View.VISIBLE);
                        // For a non-zero code the server's message replaces the no-data text.
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }

                }
            });
        } else {
            //没连接网络
            if (page == 1) {
                // Offline, page 1 shows the reload panel while a later page only rewinds the
                // field; both paths then toast and mark load-more failed.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // The retry button sets state code 3, then reloads from page 1.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page);
    }

    //加载更多，page加一页
    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; GetDataListData lowers it again if the request
        // fails.
        page++;
        GetDataListData(page);
    }

    /**
     * Shared by cancel, confirm receipt and delete: the loading overlay stays up until the reply,
     * the server message is toasted, and on code 0 the row at position is removed, e.g. deleting
     * the only row leaves size 0 and shows noData.
     */
    private void setCancel(String url, final int position) {
        progressLoading.setVisibility(View.VISIBLE);
        String getid = LoginState.getInstance().getid(mcontext);
        String getpd = LoginState.getInstance().getpd(mcontext);
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid);
        header.put("UPSW", getpd);
        HttpUtils.get(url, header, null, new dataCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure only the overlay is hidden; the row stays in the list.
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int i) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(mcontext, response.getMsg());
                if (response.getCode() == 0) {
                    adapter.remove(position);
                    if (adapter.getData().size() == 0) {
                        //没数据,显示无消息
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
