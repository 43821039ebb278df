/*
 * Lets a signed-in member confirm and pay for a single goods order. onCreate reads the intent
 * extras, builds the two-row payment list and loads the order preview, and onResume loads the
 * member's addresses. Address, coupon and pay_code hold the current choices; submitting sends them
 * to the create request, stores the returned order_sn, then asks the server for payment parameters
 * and hands them to Alipay on a worker thread or to the WeChat SDK. The Alipay result returns
 * through mHandler, and success leads to a lookup that may open the group detail before the page
 * closes. Once order_sn is set, later submits skip creation and only pay.
 */
package com.android.pinweilin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.MainTabData;
import com.android.pinweilin.model.detail.OrderConfirm;
import com.android.pinweilin.model.detail.OrderConfirmCallback;
import com.android.pinweilin.model.detail.OrderCreate;
import com.android.pinweilin.model.detail.OrderCreateCallback;
import com.android.pinweilin.model.detail.paydone;
import com.android.pinweilin.model.detail.paydoneCallback;
import com.android.pinweilin.model.detail.paydonetoshare;
import com.android.pinweilin.model.detail.paydonetoshareCallback;
import com.android.pinweilin.model.detail.wchatpaydone;
import com.android.pinweilin.model.detail.wchatpaydoneCallback;
import com.android.pinweilin.model.member.AddressListData;
import com.android.pinweilin.model.member.AddressListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.utils.alipay.PayResult;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 确认订单: the goods detail opens it with "goods_id", "pay_type" (0 单独购买, 1 开团, 2 参团,
 * 3 支付定金) and, to join a group, "common_id". The member picks an address, a coupon and the payment method;
 * 提交订单 places the order (it then waits under 待付款) and pays it with Alipay or WeChat.
 */
public class PayActivity extends BaseActivity {

    /**
     * Tags the message that carries the Alipay result; mHandler ignores messages with any other
     * what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.pay_address_name)
    TextView payAddressName;
    @BindView(R.id.pay_address_phone)
    TextView payAddressPhone;
    @BindView(R.id.pay_address_address)
    TextView payAddressAddress;
    @BindView(R.id.pay_goods_storename)
    TextView payGoodsStorename;
    @BindView(R.id.pay_goods_img)
    ImageView payGoodsImg;
    @BindView(R.id.pay_goods_title)
    TextView payGoodsTitle;
    @BindView(R.id.pay_goods_spec)
    TextView payGoodsSpec;
    @BindView(R.id.pay_goods_price)
    TextView payGoodsPrice;
    @BindView(R.id.pay_goods_num)
    TextView payGoodsNum;
    @BindView(R.id.pay_coupon_tv)
    TextView payCouponTv;
    @BindView(R.id.pay_style_list)
    NestFullListView payStyleList;
    @BindView(R.id.pay_price_total)
    TextView payPriceTotal;
    @BindView(R.id.pay_price_coupon)
    TextView payPriceCoupon;
    @BindView(R.id.pay_price_pay)
    TextView payPricePay;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    /**
     * Set in onCreate and used as the Context for toasts, requests, dialogs, intents and PayTask.
     */
    private PayActivity mcontext;
    private boolean networkConnected;
    private String goods_id;
    /**
     * Defaults to 0 when the extra is absent, and is sent as "type" to both the confirm and the
     * create request.
     */
    private int pay_type;
    private String common_id;
    /**
     * Always "1" here; the quantity shown comes from the server's buy_num in the confirm response.
     */
    private String buy_num;
    /**
     * Order total from the confirm response before any coupon; showPrice subtracts the chosen
     * coupon from it.
     */
    private double total_price;
    private List<OrderConfirm.DataBean.CouponBean> coupons = new ArrayList<>();
    private OrderConfirm.DataBean.CouponBean coupon; // 选中的优惠券，null 为不使用
    private List<AddressListData.AddressData> addresses = new ArrayList<>();
    private AddressListData.AddressData address; // 选中的收货地址
    private ArrayList<MainTabData> mPayListdata = new ArrayList<>();
    /**
     * Index of the checked payment row; it starts at 0, which is the wxpay row, matching the
     * default pay_code.
     */
    private int pospay = 0;
    private String pay_code = "wxpay"; // 微信 wxpay，支付宝 alipayapp
    private String order_sn; // 已下的订单号，再次提交时直接支付
    private IWXAPI iwxapi;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs there and may show toasts and call finish even though the Alipay worker
     * thread sends the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the result map produced by payV2 on the worker thread.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 9000 为支付成功，订单是否真实支付以服务端为准
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ObjectUtils.toast(mcontext, "支付成功");
                    // GetToSharePage finishes the activity itself once its request completes.
                    GetToSharePage();
                } else {
                    ObjectUtils.toast(mcontext, "支付失败");
                    // Any other status closes the confirm page.
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        mcontext = this;
        initTitle(0, "确认订单");
        goods_id = getIntent().getStringExtra("goods_id");
        pay_type = getIntent().getIntExtra("pay_type", 0);
        common_id = getIntent().getStringExtra("common_id");
        buy_num = "1";
        initPayStyle();
        GetDataOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从收货地址页返回时重新读取地址
        GetDataAddress();
    }

    // 支付方式列表
    private void initPayStyle() {
        // Row order fixes the mapping from position to pay_code: position 0 is wxpay, position 1
        // is alipayapp.
        mPayListdata.add(new MainTabData("微信支付", "wxpay", R.mipmap.support_pay_wx));
        mPayListdata.add(new MainTabData("支付宝", "alipayapp", R.mipmap.support_pay_ali));
        payStyleList.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_pay, mPayListdata) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.pay_name, testBean.getName());
                holder.setImageResource(R.id.pay_logo, testBean.getThumb());
                // The checked state is recomputed from pospay on every bind, so updateUI after a
                // click moves the check mark to the new row.
                holder.setChecked(R.id.item_list_mine_pay_check, pospay == pos);
            }
        });
        payStyleList.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // pospay and pay_code are changed together so the check mark and the method
                // GetToPay uses stay in step.
                pospay = position;
                parent.updateUI();
                pay_code = mPayListdata.get(position).getId();
            }
        });
    }

    // 待下单的商品、价格和可用优惠券
    private void GetDataOrder() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (!networkConnected) {
            // Offline: the request is not sent and the page shows the reset-network view with a
            // toast.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            return;
        }
        // This local address is the request URL and shadows the selected-address field inside this
        // method.
        String address = "https://api.shop.example/api/order/confirm?goods_id=" + goods_id + "&type=" + pay_type
                + "&common_id=" + common_id + "&buy_num=" + buy_num;
        HttpUtils.get(address, LoginState.getInstance().getHeader(mcontext), null, new OrderConfirmCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(OrderConfirm response, int id) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                // A non-zero code or missing data shows the empty view with the server's message,
                // and the goods and price views keep their previous text.
                if (response.getCode() != 0 || response.getData() == null) {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getMsg());
                    return;
                }
                OrderConfirm.DataBean data = response.getData();
                payGoodsStorename.setText(data.getStore_name());
                ObjectUtils.photo2(mcontext, data.getThumb(), payGoodsImg);
                payGoodsTitle.setText(data.getGoods_name());
                payGoodsSpec.setText(data.getGoods_spec());
                payGoodsPrice.setText("￥" + data.getPrice());
                payGoodsNum.setText("x" + data.getBuy_num());
                // The total arrives as a string; Double.parseDouble throws if it is not a decimal
                // number.
                total_price = Double.parseDouble(data.getTotal_price());
                // The coupon list is replaced on every load, and the selection is cleared so it
                // can only point into the current list.
                coupons.clear();
                if (data.getCoupon() != null) {
                    coupons.addAll(data.getCoupon());
                }
                coupon = null;
                showPrice();
            }
        });
    }

    // 我的收货地址，默认选中默认地址
    private void GetDataAddress() {
        // Offline the load is skipped silently and the address on screen stays as it was.
        if (!ObjectUtils.isNetworkConnected(mcontext)) {
            return;
        }
        HttpUtils.get("https://www.shop.example/api/member/addressList", LoginState.getInstance().getHeader(mcontext), null, new AddressListDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(AddressListData response, int id) {
                addresses.clear();
                if (response.getCode() == 0 && response.getData() != null) {
                    addresses.addAll(response.getData());
                }
                AddressListData.AddressData chosen = null;
                // The condition reads (same id as the current selection) or (nothing chosen yet
                // and is_default is "1"), so the previous selection wins over the default: with [A
                // default, B] and B selected before, A is chosen first and B then replaces it.
                for (AddressListData.AddressData item : addresses) {
                    if (address != null && item.getId().equals(address.getId())
                            || chosen == null && "1".equals(item.getIs_default())) {
                        chosen = item;
                    }
                }
                // With neither a match nor a default, the first address is used; an empty list
                // leaves chosen null.
                if (chosen == null && addresses.size() > 0) {
                    chosen = addresses.get(0);
                }
                showAddress(chosen);
            }
        });
    }

    /**
     * Updates the field that the submit case and PostOrder read, not only the text; null shows the
     * add-address prompt.
     */
    private void showAddress(AddressListData.AddressData chosen) {
        address = chosen;
        if (address == null) {
            payAddressName.setText("请添加收货地址");
            payAddressPhone.setText("");
            payAddressAddress.setText("");
        } else {
            payAddressName.setText(address.getName());
            payAddressPhone.setText(address.getMobile());
            // Area and street are joined with no separator.
            payAddressAddress.setText(address.getArea() + address.getAddress());
        }
    }

    private void showPrice() {
        // Coupon amounts arrive as strings and are parsed each time the price is shown.
        double amount = coupon == null ? 0 : Double.parseDouble(coupon.getAmount());
        // Without a selection the label shows the count of available coupons, or that none exist;
        // with one it shows couponName.
        payCouponTv.setText(coupon == null ? (coupons.size() > 0 ? coupons.size() + "张可用" : "无可用优惠券") : couponName(coupon));
        payPriceTotal.setText("￥" + money(total_price));
        payPriceCoupon.setText("-￥" + money(amount));
        // The payable amount never goes below zero: total 99.5 with a 10 coupon shows "实付：￥89.50",
        // while total 8 with a 10 coupon shows "实付：￥0.00".
        payPricePay.setText("实付：￥" + money(Math.max(0, total_price - amount)));
    }

    private static String money(double value) {
        // Locale.US keeps the dot as decimal separator on every device, and %.2f rounds to two
        // places, so 3 becomes "3.00".
        return String.format(Locale.US, "%.2f", value);
    }

    private static String couponName(OrderConfirm.DataBean.CouponBean bean) {
        // need_amount "0" reads as an outright discount, e.g. amount "5" gives "立减5元"; otherwise
        // need_amount "100" and amount "10" give "满100减10".
        return "0".equals(bean.getNeed_amount()) ? "立减" + bean.getAmount() + "元" : "满" + bean.getNeed_amount() + "减" + bean.getAmount();
    }

    /**
     * One method serves all four ids and switches on view.getId().
     */
    @OnClick({R.id.pay_address_ll, R.id.pay_coupon_ll, R.id.pay_submit, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_address_ll:
                // 没有地址时去收货地址页添加，否则从我的地址中选择
                if (addresses.size() == 0) {
                    // The new address is picked up by GetDataAddress when onResume runs after
                    // returning.
                    Intent intent = new Intent(mcontext, BaseObject.class);
                    intent.putExtra("title", "收货地址");
                    startActivity(intent);
                } else {
                    // Dialog rows are built in list order, so the clicked index maps straight back
                    // into addresses.
                    String[] items = new String[addresses.size()];
                    for (int i = 0; i < items.length; i++) {
                        AddressListData.AddressData item = addresses.get(i);
                        items[i] = item.getName() + " " + item.getMobile() + "\n" + item.getArea() + item.getAddress();
                    }
                    new AlertDialog.Builder(mcontext).setTitle("选择收货地址")
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showAddress(addresses.get(which));
                                }
                            }).show();
                }
                break;
            case R.id.pay_coupon_ll:
                // Row 0 means no coupon, so every coupon sits one row lower: clicking row 2
                // selects coupons.get(1).
                String[] items = new String[coupons.size() + 1];
                items[0] = "不使用优惠券";
                for (int i = 0; i < coupons.size(); i++) {
                    items[i + 1] = couponName(coupons.get(i));
                }
                new AlertDialog.Builder(mcontext).setTitle("选择优惠券")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                coupon = which == 0 ? null : coupons.get(which - 1);
                                showPrice();
                            }
                        }).show();
                break;
            case R.id.pay_submit:
                // With an order already created only payment is retried; address and coupon
                // changes made after creation are not sent again, while pay_code still chooses the
                // payment branch.
                if (order_sn != null) {
                    GetToPay();
                } else if (address == null) {
                    ObjectUtils.toast(mcontext, "请选择收货地址");
                } else {
                    PostOrder();
                }
                break;
            case R.id.click_resetnetwork_refresh:
                // After switching the view state, both the order preview and the addresses are
                // requested again.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetDataOrder();
                GetDataAddress();
                break;
        }
    }

    // 提交订单，成功后去支付
    private void PostOrder() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (!networkConnected) {
            ObjectUtils.toast(mcontext, "网络未连接");
            return;
        }
        // The loading overlay stays up until either callback hides it.
        progressLoading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("type", pay_type + "");
        map.put("common_id", common_id);
        map.put("buy_num", buy_num);
        map.put("address_id", address.getId());
        // "0" is sent as coupon_id when no coupon is selected.
        map.put("coupon_id", coupon == null ? "0" : coupon.getId());
        map.put("pay_code", pay_code);
        HttpUtils.post("https://api.shop.example/api/order/create", LoginState.getInstance().getHeader(mcontext), map, new OrderCreateCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(mcontext, "网络连接出现异常");
            }

            @Override
            public void onResponse(OrderCreate response, int id) {
                progressLoading.setVisibility(View.GONE);
                if (response.getCode() == 0) {
                    // Saving order_sn first means a later submit pays this order instead of
                    // creating another.
                    order_sn = response.getData().getOrder_sn();
                    GetToPay();
                } else {
                    ObjectUtils.toast(mcontext, response.getMsg());
                }
            }
        });
    }

    /**
     * 调用支付宝或微信支付
     */
    private void GetToPay() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (!networkConnected) {
            ObjectUtils.toast(mcontext, "网络未连接");
            return;
        }
        progressLoading.setVisibility(View.VISIBLE);
        // Both payment methods call the same endpoint; the callback type decides how the response
        // is parsed.
        String address = "https://api.shop.example/api/order/pay";
        HashMap<String, String> map = new HashMap<>();
        map.put("order_sn", order_sn);
        // Any pay_code other than "alipayapp" takes the WeChat branch.
        if (pay_code.equals("alipayapp")) {
            HttpUtils.get(address, LoginState.getInstance().getHeader(mcontext), map, new paydoneCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    // A failed request closes the page instead of leaving the overlay up.
                    finish();
                }

                @Override
                public void onResponse(paydone response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    // When flag is false the overlay is hidden and nothing else happens, so the
                    // page stays open for another submit.
                    if (response.isFlag()) {
                        final String orderInfo = response.getData().getPayment();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // its result map reaches the main thread through mHandler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mcontext);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        }).start();
                    }
                }
            });
        } else {
            HttpUtils.get(address, LoginState.getInstance().getHeader(mcontext), map, new wchatpaydoneCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                    finish();
                }

                @Override
                public void onResponse(wchatpaydone response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    if (response.isFlag()) {
                        // 微信支付结果页 WXPayEntryActivity 从这里读取订单号
                        getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE).edit()
                                .putString("order_sn", order_sn).commit();
                        iwxapi = WXAPIFactory.createWXAPI(mcontext, "YOUR_WECHAT_APP_ID", true);
                        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = "YOUR_WECHAT_APP_ID";
                        req.partnerId = response.getData().getPayment().getPartnerid();
                        req.prepayId = response.getData().getPayment().getPrepayid();
                        req.packageValue = response.getData().getPayment().getWxpackage();
                        req.nonceStr = response.getData().getPayment().getNoncestr();
                        req.timeStamp = response.getData().getPayment().getTimestamp();
                        req.sign = response.getData().getPayment().getSign();
                        // false means the request could not be handed to WeChat; a true result is
                        // reported later outside this activity.
                        if (!iwxapi.sendReq(req)) {
                            ObjectUtils.toast(mcontext, "支付失败");
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * 支付成功后进入拼团详情邀请好友
     */
    private void GetToSharePage() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (!networkConnected) {
            ObjectUtils.toast(mcontext, "网络未连接");
            return;
        }
        progressLoading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("order_sn", order_sn);
        HttpUtils.get("https://api.shop.example/api/order/getcommonid", LoginState.getInstance().getHeader(mcontext), map, new paydonetoshareCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onResponse(paydonetoshare response, int id) {
                progressLoading.setVisibility(View.GONE);
                // common_id must be an integer string; a value above 0 opens the group detail with
                // it as need_id, while "0" only closes the page.
                if (Integer.parseInt(response.getData().getCommon_id()) > 0) {
                    Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                    intent_tuan.putExtra("title", "团详情");
                    intent_tuan.putExtra("need_id", response.getData().getCommon_id());
                    startActivity(intent_tuan);
                }
                // The page closes whether or not the group detail was opened.
                finish();
            }
        });
    }
}
