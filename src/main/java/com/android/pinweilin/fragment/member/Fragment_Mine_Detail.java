/*
 * Shows one order's detail screen. It loads the order by its serial number from a member API,
 * sending the stored login id and password as headers, then fills the address, goods, price,
 * coupon, order number and pay-time views. It picks the status text, image and visible bottom
 * action bar from the order's status_id and group-buy status. A second, independent request fills
 * a grid of recommended goods under the order. Clicks open goods, group, logistics or review
 * pages, or, after a confirm dialog, send finish, cancel or delete requests through setCancel,
 * which swaps one action bar for another on success. The fields goods_id, order_id, common_id and
 * status_id are set by the detail response and read later by the click handlers, so they hold 0
 * until that response arrives.
 */
package com.android.pinweilin.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.adapt.GridDetaillikeAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.MainTabData;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.model.member.OrderDetailData;
import com.android.pinweilin.model.member.OrderDetailDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyGridView;
import com.android.pinweilin.view.dialog.MainMsg;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/*
*
* 订单详情
* */

public class Fragment_Mine_Detail extends BaseLazyFragment {
    /**
     * Bundle key under which newInstance stores the order serial number and onCreate reads it
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.ll_orderdetail_stauts_tv)
    TextView llOrderdetailStautsTv;
    @BindView(R.id.ll_orderdetail_bottom_pay_canel)
    TextView llOrderdetailBottomPayCanel;
    @BindView(R.id.ll_orderdetail_bottom_pay_ll)
    LinearLayout llOrderdetailBottomPayLl;
    @BindView(R.id.ll_orderdetail_address_name)
    TextView llOrderdetailAddressName;
    @BindView(R.id.ll_orderdetail_address_phone)
    TextView llOrderdetailAddressPhone;
    @BindView(R.id.ll_orderdetail_address_address)
    TextView llOrderdetailAddressAddress;
    @BindView(R.id.ll_orderdetail_goods_storename)
    TextView llOrderdetailGoodsStorename;
    @BindView(R.id.ll_orderdetail_goods_stutas)
    TextView llOrderdetailGoodsStutas;
    @BindView(R.id.ll_orderdetail_goods_img)
    ImageView llOrderdetailGoodsImg;
    @BindView(R.id.ll_orderdetail_goods_title)
    TextView llOrderdetailGoodsTitle;
    @BindView(R.id.ll_orderdetail_goods_spec)
    TextView llOrderdetailGoodsSpec;
    @BindView(R.id.ll_orderdetail_goods_price)
    TextView llOrderdetailGoodsPrice;
    @BindView(R.id.ll_orderdetail_goods_num)
    TextView llOrderdetailGoodsNum;
    @BindView(R.id.ll_orderdetail_goods_yunfree)
    TextView llOrderdetailGoodsYunfree;
    @BindView(R.id.ll_orderdetail_bottom_receive_express)
    TextView llOrderdetailBottomReceiveExpress;
    @BindView(R.id.ll_orderdetail_bottom_receive_sure)
    TextView llOrderdetailBottomReceiveSure;
    @BindView(R.id.ll_orderdetail_bottom_receive_ll)
    LinearLayout llOrderdetailBottomReceiveLl;
    @BindView(R.id.ll_orderdetail_bottom_rate_torate)
    TextView llOrderdetailBottomRateTorate;
    @BindView(R.id.ll_orderdetail_bottom_rate_applyrefound)
    TextView ll_orderdetail_bottom_rate_applyrefound;
    @BindView(R.id.ll_orderdetail_bottom_rate_ll)
    LinearLayout llOrderdetailBottomRateLl;
    @BindView(R.id.ll_orderdetail_goods_price_pay)
    TextView llOrderdetailGoodsPricePay;
    @BindView(R.id.ll_orderdetail_goods_price_total)
    TextView llOrderdetailGoodsPriceTotal;
    @BindView(R.id.ll_orderdetail_goods_order_sn)
    TextView llOrderdetailGoodsOrderSn;
    @BindView(R.id.ll_orderdetail_goods_paystyle)
    TextView llOrderdetailGoodsPaystyle;
    @BindView(R.id.ll_orderdetail_goods_paytime)
    TextView llOrderdetailGoodsPaytime;
    @BindView(R.id.ll_orderdetail_bottom_detele_todetele)
    TextView llOrderdetailBottomDeteleTodetele;
    @BindView(R.id.ll_orderdetail_bottom_detele_ll)
    LinearLayout llOrderdetailBottomDeteleLl;
    @BindView(R.id.ll_orderdetail_bottom_lottery_detail)
    TextView llOrderdetailBottomLotteryDetail;
    @BindView(R.id.ll_orderdetail_bottom_lottery_ll)
    LinearLayout llOrderdetailBottomLotteryLl;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.ll_orderdetail_stauts_img)
    ImageView llOrderdetailStautsImg;
    @BindView(R.id.pay_style_list)
    NestFullListView payStyleList;
    @BindView(R.id.ll_orderdetail_goods_price_coupon)
    TextView llOrderdetailGoodsPriceCoupon;
    @BindView(R.id.ll_orderdetail_goods_coupon_general_tv)
    TextView llOrderdetailGoodsCouponGeneralTv;
    @BindView(R.id.ll_orderdetail_goods_coupon_general_ll)
    LinearLayout llOrderdetailGoodsCouponGeneralLl;
    @BindView(R.id.ll_orderdetail_goods_coupon_store_tv)
    TextView llOrderdetailGoodsCouponStoreTv;
    @BindView(R.id.ll_orderdetail_goods_coupon_store_ll)
    LinearLayout llOrderdetailGoodsCouponStoreLl;
    @BindView(R.id.ll_orderdetail_goods_coupon_leader_tv)
    TextView llOrderdetailGoodsCouponLeaderTv;
    @BindView(R.id.ll_orderdetail_goods_coupon_leader_ll)
    LinearLayout llOrderdetailGoodsCouponLeaderLl;
    @BindView(R.id.pay_style_ll)
    LinearLayout payStyleLl;
    @BindView(R.id.ll_orderdetail_goods_teamdetail)
    TextView llOrderdetailGoodsTeamdetail;
    /**
     * Order serial number taken from the arguments. It keys the detail request and is passed as
     * need_id to the logistics page. It stays null if the fragment was built without arguments.
     */
    private String order_sn;
    /**
     * Host activity captured in initView. It is the context for requests, toasts, dialogs and
     * adapters, and its window's decor view anchors the confirm dialogs.
     */
    private FragmentActivity mcontext;
    private View view;
    private LayoutInflater inflater;
    /**
     * Each confirm-style click replaces this with a new dialog. The sure listener reads the field
     * when it runs and closes whichever instance the field holds then.
     */
    private MainMsg mainMsg;
    /**
     * Backing list handed to the grid adapter and indexed by the grid click handler.
     * GetDataListData clears and refills it in place rather than assigning a new list.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    private GridDetaillikeAdapt adapter;
    /**
     * Set from the order response and 0 until it arrives; common_id is parsed from a string field.
     */
    private int goods_id, order_id, common_id;// 该订单的商品ID 订单ID 团ID
    /**
     * Read by setCancel so that a successful action on an unpaid order (100) also hides the
     * payment-method list.
     */
    private int status_id;// 订单状态ID
    /**
     * Kept from the response together with the image and spec, so the review page can get
     * quantity, spec and thumbnail without another request.
     */
    private String goods_buy_num;
    private String goods_img_src;
    private String goods_spec;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    /**
     * Result of the most recent connectivity check; both loaders overwrite it.
     */
    private boolean networkConnected;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    /**
     * Rows of the payment-method list, added once in initUI.
     */
    private ArrayList<MainTabData> mSortListdata = new ArrayList<>();
    @BindView(R.id.scroll)
    ScrollView scroll;
    // 选中的支付方式位置与ID
    private int pospay = 0;
    /**
     * Id of the selected payment method. It starts as "42", matching the first row that pospay 0
     * preselects, and each list click changes it.
     */
    private String pay_id = "42";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param need_id 订单号
     * @return A new instance of fragment Fragment_Mine_Detail.
     */
    public static Fragment_Mine_Detail newInstance(String need_id) {
        // Stores the serial number in the arguments Bundle rather than a field, so it is available
        // again in onCreate when the framework recreates the fragment.
        Fragment_Mine_Detail fragment = new Fragment_Mine_Detail();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_Mine_Detail() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance.
        if (getArguments() != null) {
            order_sn = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {

        // initUI uses bound views, so it depends on initView having already run ButterKnife.bind.
        initUI();

    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initData() {

        // Both requests start here and may finish in either order. The detail callback writes only
        // the order views, and the list callback writes only listdata and the grid.
        GetDataOrder(order_sn);

        // The type string is appended to the query as is, giving lists?size=8&typeid=1.
        GetDataListData("&typeid=1");

    }

    @Override
    protected View initView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;

        // attachToRoot is false because the returned view is attached by the fragment framework,
        // not by this inflate call.
        view = inflater.inflate(R.layout.fragment_mine_order_detail, container, false);

        mcontext = getActivity();

        // Binding has to happen before any @BindView field or @OnClick handler is used. initUI and
        // every network callback rely on it.
        ButterKnife.bind(this, this.view);

        return view;
    }

    private void initUI() {

        // 设置ScrollView的顶端
        scroll.smoothScrollTo(0, 0);
        // Moving focus to the top view keeps a focusable child lower down, such as the grid, from
        // pulling the scroll position away from the top.
        top.setFocusable(true);
        top.setFocusableInTouchMode(true);
        top.requestFocus();

        // listdata is still empty here. The grid fills when GetDataListData refills the list and
        // notifies this adapter.
        adapter = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter);

        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes listdata directly, so it matches what the grid shows only while the
            // adapter and this handler read the same list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到详情页
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");
            }
        });

        // 支付方式列表
        mSortListdata.add(new MainTabData("微信(未开通)", "42", R.mipmap.support_pay_wx));
        // Two fixed rows. The first carries id "42" and the second an empty id, so choosing the
        // second row sets pay_id to "".
        mSortListdata.add(new MainTabData("支付宝(未开通)", "", R.mipmap.support_pay_ali));
        // Each bind checks the row whose position equals pospay and unchecks every other row, so
        // the check marks follow pospay.
        payStyleList.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_pay, mSortListdata) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.pay_name,testBean.getName());
                holder.setImageResource(R.id.pay_logo, testBean.getThumb());
                if (pospay == pos) {
                    holder.setChecked(R.id.item_list_mine_pay_check, true);
                } else {
                    holder.setChecked(R.id.item_list_mine_pay_check, false);
                }
            }
        });
        payStyleList.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // pospay is set before updateUI so the rebind sees the new choice. For example,
                // tapping row 1 checks row 1, unchecks row 0 and sets pay_id to "".
                pospay = position;
                parent.updateUI();
                pay_id = mSortListdata.get(position).getId();
            }
        });
    }

    /**
     * One handler serves all listed view ids, and the switch picks the action by id. Most actions
     * use ids saved by the detail response.
     */
    @OnClick({R.id.ll_orderdetail_goods_img, R.id.ll_orderdetail_goods_teamdetail, R.id.ll_orderdetail_goods_contact
            , R.id.ll_orderdetail_goods_call, R.id.ll_orderdetail_bottom_receive_express
            , R.id.ll_orderdetail_bottom_receive_sure, R.id.ll_orderdetail_bottom_pay_canel, R.id.ll_orderdetail_bottom_pay_topay, R.id.ll_orderdetail_bottom_rate_torate, R.id.ll_orderdetail_bottom_detele_todetele
            , R.id.ll_orderdetail_bottom_rate_applyrefound, R.id.ll_orderdetail_bottom_lottery_detail})
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            // goods_id is 0 until the detail has loaded, so a tap before then opens the detail
            // page with id "0".
            case R.id.ll_orderdetail_goods_img:
                // 跳转到详情页
                ObjectUtils.ToDetailActivity(mcontext, 1, goods_id + "", "");
                break;

            // This view is made visible only when common_id > 0, so the group page normally
            // receives a positive id.
            case R.id.ll_orderdetail_goods_teamdetail:
                // 进入团详情
                Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                intent_tuan.putExtra("title", "团详情");
                intent_tuan.putExtra("need_id", common_id + "");
                mcontext.startActivity(intent_tuan);
                break;

            case R.id.ll_orderdetail_goods_contact:
                // 点击联系卖家
                ObjectUtils.toast(mcontext, "功能开发中");
                break;

            case R.id.ll_orderdetail_goods_call:
                // 拨打电话
                ObjectUtils.toast(mcontext, "拨打电话");

                break;

            // Logistics are looked up by the order serial number, not by the numeric order_id.
            case R.id.ll_orderdetail_bottom_receive_express:
                // 物流详情
                Intent intent_express = new Intent(mcontext, BaseObject.class);
                intent_express.putExtra("title", "物流详情");
                intent_express.putExtra("need_id", order_sn);
                startActivity(intent_express);
                break;

            case R.id.ll_orderdetail_bottom_receive_sure:
                // 是否确认收到货物
                mainMsg = new MainMsg(mcontext);
                // The dialog is anchored on the activity's decor view. Nothing is sent unless the
                // user presses sure.
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否确认收到货物？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        String address = "https://www.shop.example/api/member/finish_order?id=" + order_id;
                        // On success this hides only the confirm button, leaving the logistics
                        // button in the same bar, and shows the review bar.
                        setCancel(address, llOrderdetailBottomReceiveSure, llOrderdetailBottomRateLl);
                        // The dialog closes at once while the request runs. The outcome appears as
                        // a toast from setCancel.
                        mainMsg.close();
                    }
                });
                break;

            case R.id.ll_orderdetail_bottom_pay_canel:
                // 取消订单
                mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否取消订单？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        String address = "https://www.shop.example/api/member/orderCancel?id=" + order_id;
                        // A successful cancel swaps the pay bar for the delete bar. The pay bar is
                        // shown only when status_id is 100, so setCancel also hides the payment
                        // list here.
                        setCancel(address, llOrderdetailBottomPayLl, llOrderdetailBottomDeteleLl);
                        mainMsg.close();
                    }
                });

                break;

            // No payment request is made from this screen; the click only shows a toast.
            case R.id.ll_orderdetail_bottom_pay_topay:
                // 支付尚未启用
                ObjectUtils.toast(mcontext, "抱歉，支付方式还未启用");
                break;

            // Sends the goods id, order id, buy count, spec and thumbnail saved from the detail
            // response, all as strings. Before the response has arrived, goods_buy_num + ""
            // becomes the text "null".
            case R.id.ll_orderdetail_bottom_rate_torate:
                // 点击去评价
                intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "评价");
                intent.putExtra("good_id", goods_id + "");
                intent.putExtra("id", order_id + "");
                intent.putExtra("buy_num", goods_buy_num + "");
                intent.putExtra("goods_spec", goods_spec);
                intent.putExtra("thumb", goods_img_src);
                startActivity(intent);
                break;

            case R.id.ll_orderdetail_bottom_detele_todetele:
                // 是否删除订单
                mainMsg = new MainMsg(mcontext);
                mainMsg.show(mcontext.getWindow().getDecorView(), 0, "是否删除订单？");
                mainMsg.setOnSetSureClickListener(new MainMsg.OnSetSureClickListener() {
                    @Override
                    public void onSure() {
                        String address = "https://www.shop.example/api/member/orderDelete?id=" + order_id;
                        // With null as the second view, a successful delete hides only the delete
                        // button and shows nothing in its place.
                        setCancel(address, llOrderdetailBottomDeteleTodetele, null);
                        mainMsg.close();
                    }
                });
                break;
        }
    }

    /**
     * Checks connectivity first. When offline it sends no request, calls GetDataNet with 4 and
     * shows a toast. When online it sends a GET and fills the screen in the callback on success.
     */
    private void GetDataOrder(String id) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.shop.example/api/member/orderDetail?order_sn=" + id;
        MyLog.e("地址", address);
        if (networkConnected){
            // Credentials come from the stored login state. They travel as the UID and UPSW
            // headers, as in setCancel.
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new OrderDetailDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request calls GetDataNet with 2 and leaves every order view
                    // unfilled.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(OrderDetailData response, int id) {

                    // Only code 0 with non-null data fills the page. Any other response shows the
                    // no-data panel with the server's message.
                    if (response.getCode() == 0 && response.getData() != null) {

                        String status_common = response.getData().getStatus_common();
                        // status_common is compared as a string. The status_id switch below runs
                        // afterwards and overwrites the same text and image when it matches. For
                        // example, status_common "10" with status_id 101 ends with the
                        // seller-shipping text, so the group-buy text stays only when status_id
                        // matches none of its cases.
                        switch (status_common){
                            case "0":
                                // 1 拼团还未成功
                                // 2 未成团已退款
                                // 10 拼团成功
                                llOrderdetailGoodsCouponLeaderLl.setVisibility(View.GONE);
                                // The discount check further down sets this same row's visibility
                                // again, so that check decides its final state.
                                break;

                            case "1":
                                // 参团的状态
                                llOrderdetailStautsTv.setText("拼团还未成功，\n邀请小伙伴们都来拼团吧");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                break;

                            case "2":
                                // 参团的状态
                                llOrderdetailStautsTv.setText("未成团,退款成功");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang_no);
                                break;

                            case "10":
                                // 参团的状态
                                llOrderdetailStautsTv.setText("拼团成功等待发货");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang_yes);
                                break;
                        }

                        status_id = response.getData().getStatus_id();
                        // Each case sets the header text and image and may show one bottom bar.
                        // Bars not named in a case keep the visibility they already had.
                        switch (status_id) {
//                    100 未支付   101 待发货
//                    102 待收货   110待评价    111已取消
//                    112 待退款/待退货     113 退款完成/退货完成

                            case 100:// 等待买家付款
                                llOrderdetailStautsTv.setText("等待买家付款");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                payStyleLl.setVisibility(View.VISIBLE);
                                llOrderdetailBottomPayLl.setVisibility(View.VISIBLE);
                                break;

                            case 101:// 等待卖家发货
                                llOrderdetailStautsTv.setText("等待卖家发货");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                break;

                            case 102:// 等待买家收货
                                llOrderdetailStautsTv.setText("等待买家收货");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);

                                llOrderdetailBottomReceiveLl.setVisibility(View.VISIBLE);
                                break;

                            case 110:// 等待买家评价
                                llOrderdetailStautsTv.setText("等待买家评价");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                llOrderdetailBottomRateLl.setVisibility(View.VISIBLE);
                                // The review bar was just made visible and is hidden again unless
                                // is_rate is "0", so an order already reviewed shows no review
                                // bar.
                                if (response.getData().getIs_rate().equals("0")) {
                                    llOrderdetailBottomRateLl.setVisibility(View.VISIBLE);
                                } else {
                                    llOrderdetailBottomRateLl.setVisibility(View.GONE);
                                }
                                // The refund button inside the review bar is hidden in this state.
                                ll_orderdetail_bottom_rate_applyrefound.setVisibility(View.GONE);
                                break;

                            // The delete bar is shown on load only in this state. setCancel shows
                            // it again after a successful cancel.
                            case 111:// 订单已取消
                                llOrderdetailStautsTv.setText("订单已取消");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                llOrderdetailBottomDeteleLl.setVisibility(View.VISIBLE);
                                break;

                            case 112:// 等待退款
                                llOrderdetailStautsTv.setText("等待处理退款");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                break;

                            case 113:// 退款已成功
                                llOrderdetailStautsTv.setText("退款已成功");
                                llOrderdetailStautsImg.setImageResource(R.mipmap.dingdang);
                                break;
                        }

                        // 设置界面
                        goods_id = response.getData().getGoods_id();
                        // From here on the click handlers see the real ids instead of 0.
                        order_id = response.getData().getOrder_id();
                        llOrderdetailAddressName.setText(response.getData().getName());
                        llOrderdetailAddressPhone.setText(response.getData().getMobile());
                        // Area and street are joined with no separator between them.
                        llOrderdetailAddressAddress.setText(response.getData().getArea() + response.getData().getAddress());

                        llOrderdetailGoodsStutas.setText(response.getData().getStatus_name());
                        llOrderdetailGoodsTitle.setText(response.getData().getGoods_name());
                        llOrderdetailGoodsPrice.setText("￥" + response.getData().getGoods_sell_price());
                        goods_buy_num = response.getData().getGoods_buy_num();
                        llOrderdetailGoodsNum.setText("x" + goods_buy_num);
                        goods_img_src = response.getData().getGoods_img_src();
                        goods_spec = response.getData().getGoods_spec();
                        llOrderdetailGoodsSpec.setText(goods_spec);
                        ObjectUtils.photo(mcontext, goods_img_src, llOrderdetailGoodsImg);
                        // 获取用户common_id,大于0时,显示团详情
                        common_id = Integer.parseInt(response.getData().getCommon_id());
                        // For example, common_id "12" shows the team-detail entry and "0" hides
                        // it.
                        if (common_id > 0) {
                            llOrderdetailGoodsTeamdetail.setVisibility(View.VISIBLE);
                        } else {
                            llOrderdetailGoodsTeamdetail.setVisibility(View.GONE);
                        }
                        //                获取用户实付款
                        llOrderdetailGoodsPricePay.setText("￥" + response.getData().getOrder_amount());
                        //                获取用户商品总金额
                        llOrderdetailGoodsPriceTotal.setText("￥" + response.getData().getTotal_price());
//                获取用户平台优惠券优惠的金额
                        llOrderdetailGoodsPriceCoupon.setText("￥" + response.getData().getPreferential_price());
                        //                获取用户订单号
                        llOrderdetailGoodsOrderSn.setText(response.getData().getOrder_sn());
                        //                支付方式名称
                        llOrderdetailGoodsPaystyle.setText(response.getData().getPay_name());
                        llOrderdetailGoodsPaytime.setText(response.getData().getC_time());

                        // A zero amount hides the general coupon row. Any other value shows it
                        // with a leading "-￥".
                        if (response.getData().getAmount() == 0) {
                            llOrderdetailGoodsCouponGeneralLl.setVisibility(View.GONE);
                        } else {
                            llOrderdetailGoodsCouponGeneralLl.setVisibility(View.VISIBLE);
                            llOrderdetailGoodsCouponGeneralTv.setText("-￥" + response.getData().getAmount());
                        }

                        // Same rule for the leader discount, using an exact comparison with 0.00.
                        // A value of 0 hides the row, which also settles the visibility set in the
                        // status_common switch.
                        if (response.getData().getDiscount_amount() == 0.00) {
                            llOrderdetailGoodsCouponLeaderLl.setVisibility(View.GONE);
                        } else {
                            llOrderdetailGoodsCouponLeaderLl.setVisibility(View.VISIBLE);
                            llOrderdetailGoodsCouponLeaderTv.setText("-￥" + response.getData().getDiscount_amount());
                        }
                        // The store-coupon row is hidden on every successful load, whatever the
                        // response holds.
                        llOrderdetailGoodsCouponStoreLl.setVisibility(View.GONE);

                        // Called with 1 only after every view above has been filled.
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline loads call GetDataNet with 4. Nothing reloads until the user taps the retry
            // view, whose handler calls this method again.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }

    }

    /**
     * Loads recommended goods with no headers. onError is empty, so a failed request leaves the
     * grid as it was.
     */
    private void GetDataListData(String type) {
        String address = "http://www.shop.example/api/goods/lists?size=8" + type;
        // Connectivity is checked again here. When offline the grid is left unchanged and no
        // message is shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(MainList response, int id) {
                    // The list is cleared before the null check, so a response without data leaves
                    // listdata empty.
                    listdata.clear();
                    if (response.getData() != null) {
                        // notifyDataSetChanged makes the grid redraw from the refilled list.
                        listdata.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    /**
     * Retry handler: calls GetDataNet with 3, then repeats the same two loads as initData.
     */
    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetDataOrder(order_sn);
        GetDataListData("&typeid=1");
    }

    // 提交订单操作，成功后隐藏view1并显示view2
    private void setCancel(String url, View view1, LinearLayout view2) {
        // The loading overlay stays visible while the request runs and is hidden in both the error
        // and success callbacks.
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
                // The server's message is shown for any code. The views change only when the code
                // is 0.
                ObjectUtils.toast(mcontext, response.getMsg());
                if (response.getCode() == 0) {
                    // 未付款状态下隐藏支付方式
                    if (status_id == 100) {
                        // status_id is the value loaded with the order; these actions do not
                        // update it.
                        payStyleLl.setVisibility(View.GONE);
                    }
                    view1.setVisibility(View.GONE);
                    // view2 is null for delete, so nothing is shown in the hidden view's place.
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }
}
