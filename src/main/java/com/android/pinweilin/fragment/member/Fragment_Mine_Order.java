/*
 * Shows the signed-in member's orders for one status filter as a paged, pull-to-refresh list, and
 * lets each row be cancelled, confirmed as received, deleted, rated, tracked, sent to after-sales
 * or paid. Lazy load, refresh, retry and load-more all call GetDataListData with the shared page
 * counter and the mParam1 filter, and each response either replaces or extends the adapter's rows.
 * Paying stores the row's order_sn and pay_code, then GetToPay fetches payment parameters and
 * launches either the Alipay SDK on a worker thread or a WeChat PayReq. The Alipay result comes
 * back through mHandler, and on success GetToSharePage looks up a group id and opens its detail
 * page. Row actions that change an order go through setCancel, which drops the row once the server
 * returns code 0.
 */
package com.android.pinweilin.fragment.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.mine.RefundDetailActivity;
import com.android.pinweilin.adapt.listMineOrderAdapt;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.detail.paydone;
import com.android.pinweilin.model.detail.paydoneCallback;
import com.android.pinweilin.model.detail.paydonetoshare;
import com.android.pinweilin.model.detail.paydonetoshareCallback;
import com.android.pinweilin.model.detail.wchatpaydone;
import com.android.pinweilin.model.detail.wchatpaydoneCallback;
import com.android.pinweilin.model.member.OrderListData;
import com.android.pinweilin.model.member.OrderListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.utils.alipay.PayResult;
import com.android.pinweilin.view.dialog.MainMsg;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的订单
 */

public class Fragment_Mine_Order extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Key under which newInstance stores the status filter; onCreate reads it back into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Message codes for mHandler; only SDK_PAY_FLAG has its own case in handleMessage, so any
     * other code falls to default and does nothing.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Status filter for GetDataListData: "0" requests every order, "110" adds is_rate=0, and any
     * other value is sent as the status parameter.
     */
    private String mParam1;

    private FragmentActivity mcontext;
    /**
     * Page counter starting at 1. It is reset to 1 on lazy load, refresh and retry, raised by
     * load-more, and lowered again when a later page fails, so the next load-more asks for the
     * same page.
     */
    private int page=1;
    private listMineOrderAdapt adapter;
    private boolean networkConnected;

    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    private View rootView;
    private boolean isPrepared;
    /**
     * Rows from the latest successful response; a new list is built for each response.
     */
    private ArrayList<OrderListData.MineOrderdata.MineOrderlistdata> listdata;
    /**
     * Group id returned after a successful Alipay payment; GetToSharePage parses it as an int and
     * opens the group page only when it is above zero.
     */
    private String common_id="";
    /**
     * Set from the tapped row; "alipayapp" selects the Alipay branch in GetToPay and any other
     * value selects the WeChat branch.
     */
    private String pay_code; // 微信 alipayapp
    private String orderInfo; // 支付宝信息
    /**
     * Holds the flag of the last pay response; either branch starts a payment only when it is
     * true.
     */
    private boolean isReallyOrder_flag; //是否真的支付成功
    private IWXAPI iwxapi;// 微信支付
    /**
     * Order number of the row whose pay button was tapped last; GetToPay and GetToSharePage both
     * read this field rather than taking a parameter.
     */
    private String order_sn; //订单号


    /**
     * Receives the Alipay result posted from the background pay thread, so the toasts and
     * navigation run on the thread that created this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2; PayResult reads the status and result
                    // text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mcontext, "支付成功", Toast.LENGTH_SHORT).show();
                        // 跳转到 拼单 详情
                        GetToSharePage();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        MyLog.e("zhibaoerror",resultInfo.toString());
                        Toast.makeText(mcontext, "支付失败", Toast.LENGTH_SHORT).show();
                        getActivity().finish();

                    }
                    break;
                    default:
                        break;
            }
        };
    };


    public Fragment_Mine_Order() {
        // Required empty public constructor
    }

    /**
     * Puts the filter into the arguments bundle instead of a field, so onCreate can restore it
     * whenever the system recreates the fragment.
     */
    public static Fragment_Mine_Order newInstance(String param1) {
        Fragment_Mine_Order fragment = new Fragment_Mine_Order();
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

    // 初始化 recycleview
    private void initUI() {

        // The adapter starts with no rows, which arrive later through setNewData or addData.
        // Registering this fragment with the recycler view makes reaching the end of the list call
        // onLoadMoreRequested.
        adapter = new listMineOrderAdapt(R.layout.item_list_mine_order, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Each button inside a row is dispatched by its view id. The position captured here is
        // used later, inside the dialog callbacks.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter1, View view, final int position) {
                switch (view.getId()) {
                    case R.id.daifukuang_canceldingdang://待支付取消订单
                        final MainMsg mainMsg = new MainMsg(mcontext);
                        // Opens a confirmation dialog; the request is sent only from onSure.
                        mainMsg.show(mcontext.getWindow().getDecorView(), 0,"是否取消订单？");
                        mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                // Cancel, confirm receipt and delete all share setCancel, which
                                // removes the row at this position when the server answers with
                                // code 0.
                                String address = "https://api.shop.example/api/member/orderCancel?id=" + adapter.getItem(position).getId();
                                setCancel(address, position);
                                mainMsg.close();
                            }
                        });
                        break;
                    case R.id.daifukuang_pay: //去支付
                        // Both values must be stored in fields before GetToPay runs, because it
                        // reads them from there.
                        order_sn=adapter.getItem(position).getOrder_sn();
                        pay_code=adapter.getItem(position).getPay_code();
                        MyLog.e("pay_code0",pay_code+"0");
                        GetToPay();
                        break;
                    case R.id.daishouhuo_wuliu://查看物流
                        // BaseObject is a host activity whose screen is chosen by the "title"
                        // extra; the logistics screen gets the order number as need_id.
                        Intent intent_express = new Intent(mcontext, BaseObject.class);
                        intent_express.putExtra("title", "物流详情");
                        intent_express.putExtra("need_id", adapter.getItem(position).getOrder_sn());
                        startActivity(intent_express);
                        break;
                    case R.id.daishouhuo_queren://确认收到货物
                        final MainMsg mainMsg1 = new MainMsg(mcontext);
                        mainMsg1.show(mcontext.getWindow().getDecorView(),0,"是否确认收到货物？");
                        mainMsg1.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                String address = "https://api.shop.example/api/member/finish_order?id="+ adapter.getItem(position).getId();
                                setCancel(address,position);
                                mainMsg1.close();
                            }
                        });
                        break;
                    case R.id.daipinjia_pinjia://评价
                        // The review screen gets the goods id, the order id, the quantity, the
                        // spec and the thumbnail of this row.
                        Intent intent_rate = new Intent(mcontext, BaseObject.class);
                        intent_rate.putExtra("title", "评价");
                        intent_rate.putExtra("good_id", adapter.getItem(position).getGood_id());
                        intent_rate.putExtra("id", adapter.getItem(position).getId());
                        intent_rate.putExtra("buy_num", adapter
                                .getItem(position).getBuy_num());
                        intent_rate.putExtra("goods_spec", adapter
                                .getItem(position).getGoods_spec());
                        intent_rate.putExtra("thumb", adapter.getItem(position).getThumb());
                        startActivity(intent_rate);
                        break;
                    case R.id.daipinjia_wuliu://申请售后
                        Intent intent_refound = new Intent(mcontext, RefundDetailActivity.class);
                        // The order id is sent as a string under refund_id, together with refund
                        // type 2.
                        intent_refound.putExtra("refund_id", ""+adapter.getItem(position).getId());
                        intent_refound.putExtra("refund_type", 2);
                        startActivity(intent_refound);
                        break;
                    case R.id.daipinjia_detele://删除订单
                        final MainMsg mainMsg2 = new MainMsg(mcontext);
                        mainMsg2.show(mcontext.getWindow().getDecorView(), 0,"是否删除订单？");
                        mainMsg2.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                            @Override
                            public void onSure() {
                                String address = "https://api.shop.example/api/member/orderDelete?id="
                                        + adapter.getItem(position).getId();
                                setCancel(address, position);
                                mainMsg2.close();
                            }
                        });
                        break;
                    case R.id.daishouhuo_daifahuo_lianximaijia://联系卖家
                        ObjectUtils.toast(mcontext, "功能开发中");
                        break;
                    case R.id.daishouhuo_daifahuo_detail://待发货数据详情
                        Intent intent = new Intent(mcontext, BaseObject.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("need_id", adapter
                                .getItem(position).getOrder_sn());
                        startActivity(intent);
                        break;
                    case R.id.item_list_mine_dingdang_lottery_result://试用商品结果
                        Intent intent_result= new Intent(mcontext, BaseObject.class);
                        intent_result.putExtra("title","试用结果");
                        intent_result.putExtra("need_id",adapter
                                .getItem(position).getGood_id());
                        startActivity(intent_result);
                        break;
                }
                // Returns false so the adapter treats the click as not consumed.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Views must be bound before initUI uses them. isPrepared is set before setlazyLoad so the
        // first call can fetch data if the fragment is already visible.
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        mainTopBg.setVisibility(View.GONE);
        initUI();
        isPrepared = true;
        setlazyLoad();
        return rootView;


    }
    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        if (!isPrepared || !isVisible) {
            return;
        }
        // Every lazy load restarts at page 1 and scrolls to the top, so the response replaces the
        // list rather than extending it.
        page = 1;
        mRecyclerView.scrollToPosition(0);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            GetDataListData(page, mParam1);
        }else {
            // Offline on lazy load, the network-error state is shown with code 4 and nothing is
            // requested.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
        ReFreshData();
    }

    // 刷新功能
    private void ReFreshData() {
        // setOnRefreshListener replaces any earlier listener, so repeated calls from setlazyLoad
        // still leave exactly one.
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    // A refresh restarts at page 1 so that the response goes through setNewData
                    // and replaces the rows.
                    page = 1;
                    GetDataListData(page, mParam1);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    // Offline, no request is sent to stop the spinner, so it has to be stopped
                    // here.
                    mRefreshLayout.setRefreshing(false);
                }


            }
        });
    }

    /**
     * 調用支付宝  /成功页面跳转
     */
    private void GetToPay() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            // Payment endpoint. The login id and password from LoginState go in the UID and UPSW
            // headers, and order_sn goes in the query map.
            String address = "https://api.shop.example/api/order/pay";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn",order_sn);
            MyLog.e("order_snddweixin",order_sn.toString());
            // Only the exact string "alipayapp" takes the Alipay path; every other pay code goes
            // to WeChat.
            if (pay_code.equals("alipayapp")){
                HttpUtils.get(address, header, map, new paydoneCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLoading.setVisibility(View.GONE);
                        getActivity().finish();
                    }

                    @Override
                    public void onResponse(paydone response, int id) {
                        isReallyOrder_flag=response.isFlag();
                        if (isReallyOrder_flag) {
                            orderInfo=response.getData().getPayment();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // and posts its result map to mHandler as an SDK_PAY_FLAG message.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(mcontext);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            progressLoading.setVisibility(View.GONE);
                        }
                        // Hides the loader whether or not the flag allowed payment.
                        progressLoading.setVisibility(View.GONE);
                    }
                });

            }else {
                HttpUtils.get(address, header,map, new wchatpaydoneCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressLoading.setVisibility(View.GONE);
                        getActivity().finish();
                    }

                    @Override
                    public void onResponse(wchatpaydone response, int id) {
                        isReallyOrder_flag=response.isFlag();
                        if (isReallyOrder_flag) {
                            // The order number is kept under "wechat_temporary" in shared
                            // preferences because the WeChat result is not delivered back through
                            // this fragment. commit writes it synchronously, before sendReq.
                            mcontext.getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE).edit().putString("order_sn", order_sn).commit();
                            iwxapi=WXAPIFactory.createWXAPI(mcontext,"YOUR_WECHAT_APP_ID",true);
                            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                            // Every PayReq field except appId is copied directly from the server's
                            // payment block.
                            PayReq req = new PayReq();
                            req.appId ="YOUR_WECHAT_APP_ID";
                            req.partnerId = response.getData().getPayment().getPartnerid();
                            req.prepayId = response.getData().getPayment().getPrepayid();
                            req.packageValue = response.getData().getPayment().getWxpackage();
                            req.nonceStr = response.getData().getPayment().getNoncestr();
                            req.timeStamp = response.getData().getPayment().getTimestamp();
                            req.sign = response.getData().getPayment().getSign();
                            iwxapi.sendReq(req);
                            progressLoading.setVisibility(View.GONE);
                        }
                        progressLoading.setVisibility(View.GONE);

                    }
                });

            }

        }
        else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }
    /**
     * 調用支付宝  /跳转到分享页面
     */
    private void GetToSharePage() {
        // Reached only from the Alipay success case in mHandler; it asks the server for the group
        // id of order_sn.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            String address = "https://api.shop.example/api/order/getcommonid";
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn",order_sn);
            MyLog.e("",order_sn.toString());
            HttpUtils.get(address, header, map, new paydonetoshareCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyLog.e("call",call.toString());
                    MyLog.e("error",e.getMessage());
                    MyLog.e("error1",e.toString());
                    progressLoading.setVisibility(View.GONE);
                    getActivity().finish();
                }

                @Override
                public void onResponse(paydonetoshare response, int id) {
                    MyLog.e("common_idzhibubao",response.getData().getCommon_id());
                    common_id=response.getData().getCommon_id();
                    // A common_id above zero opens the group detail page. The lines after the
                    // closing brace still run, so the host activity finishes in both cases.
                    if (Integer.parseInt(common_id)>0){
                        //拼团详情页
                        Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                        intent_tuan.putExtra("title", "团详情");
                        intent_tuan.putExtra("need_id", common_id);
                        mcontext.startActivity(intent_tuan);}
                        MyLog.e("common_id100","111111");
                        progressLoading.setVisibility(View.VISIBLE);
                        // Runs whether or not the group page was opened.
                        getActivity().finish();
                    }

            });
        }
        else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    // 获取订单数据列表
    private void GetDataListData(int page,String type) {
        String address;
        // For page 2, filter "0" gives order?page=2, filter "110" gives
        // order?page=2&status=110&is_rate=0, and filter "3" gives order?page=2&status=3.
        if (type.equals("0")) {
            address = "https://api.shop.example/api/member/order?page=" + page;
        } else if (type.equals("110")) {
            address = "https://api.shop.example/api/member/order?page=" + page + "&status="+type+"&is_rate=0";
        } else {
            address = "https://api.shop.example/api/member/order?page=" + page + "&status=" + type;
        }
        MyLog.e("地址", address);
        networkConnected=ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected){
            HashMap<String, String> header = new HashMap<>();
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            header.put("UID", getid);
            header.put("UPSW", getpd);
            // No query map is passed because the page and status are already in the URL.
            HttpUtils.get(address, header, null, new OrderListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Here page is the parameter, which equals the field at call time. A failed
                    // first page shows the error state with code 2; a failed later page rolls the
                    // field back so the next load-more retries it.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Mine_Order.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(OrderListData response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        listdata = new ArrayList<>();
                        // Null data on page 1 shows the empty view. Data with an empty list, on
                        // any page, hides the empty view and calls loadMoreEnd to mark the end of
                        // paging.
                        if (response.getData() == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            if (response.getData() != null && (response.getData().getList()).size() > 0) {
                                listdata.clear();
                                listdata.addAll(response.getData().getList());
                                // Page 1 replaces the rows. Later pages are appended and then end
                                // the current load-more.
                                if (page == 1) {
                                    adapter.setNewData(listdata);
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }

                            } else {
                                adapter.loadMoreEnd();

                            }
                        }
                    }else {
                        // A non-zero code shows the server's message inside the empty view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else {

            // Offline, page 1 shows the network-error state and later pages roll the counter back;
            // both cases then mark the load-more as failed.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();

        }
    }


    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        // Switches the view to state 3, then reloads from page 1.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);

        page = 1;
        GetDataListData(page, mParam1);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the fetch, and GetDataListData lowers it again if that page
        // fails.
        page++;
        GetDataListData(page, mParam1);
    }

    //取消订单
    private void setCancel( String url, final int position) {
        progressLoading.setVisibility(View.VISIBLE);
        String getid = LoginState.getInstance().getid(mcontext);
        String getpd = LoginState.getInstance().getpd(mcontext);
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid);
        header.put("UPSW", getpd);
        HttpUtils.get(url, header, null, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(mcontext, response.getMsg());
                if (response.getCode() == 0) {
                    adapter.remove(position);
                    // When the last row is removed, the empty view is shown.
                    if (adapter.getData().size() == 0) {
                        noData.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

}
