/*
 * Shows one goods item fetched by its id, and lets the user buy, open or join a team, collect,
 * share or open the store. onCreate reads the extras, then initUI sets up adapters over the
 * activity's own empty lists, then GetData loads the goods. On success, ShowData fills the page
 * and separate requests start for reviews, store info, store goods and the like grid. Each
 * callback clears and refills its list in place and then tells its view to update. The detail
 * field stays null until the first successful load. The bottom bar shown depends on the state that
 * GetState computes.
 */
package com.android.pinweilin.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.adapt.GridDetaillikeAdapt;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.fragment.detail.Fragment_Detail_Goods;
import com.android.pinweilin.fragment.detail.Fragment_Detail_GoodsDetail_DetailWeb;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.detail.GoodsDetail;
import com.android.pinweilin.model.detail.GoodsDetailCallback;
import com.android.pinweilin.model.detail.Pingjia;
import com.android.pinweilin.model.detail.PingjiaCallback;
import com.android.pinweilin.model.detail.StoreGood;
import com.android.pinweilin.model.detail.StoreGoodCallback;
import com.android.pinweilin.model.detail.StoreMessage;
import com.android.pinweilin.model.detail.StoreMessageCallback;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 详情界面: 商品图片、价格、拼团规则、正在开的团、评价、店铺、猜你喜欢, 底部按商品状态显示购买按钮。
 * Extras: "detailid" 商品id, "iskaipin" 1 进行中 / 3 未开始 / 4 已抢完 / 5 已结束 (the goods' own times
 * decide once loaded; goods without times keep it).
 */
public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.detail_bottom_pintuan_price)
    TextView detailBottomPintuanPrice;
    @BindView(R.id.detail_bottom_pintuan_ll)
    LinearLayout detailBottomPintuanLl;
    @BindView(R.id.detail_kaituan_single_price)
    TextView detailKaituanSinglePrice;
    @BindView(R.id.detail_kaituan_single_ll)
    LinearLayout detailKaituanSingleLl;
    @BindView(R.id.detail_kaituan_pintuan_prcie)
    TextView detailKaituanPintuanPrcie;
    @BindView(R.id.detail_kaituan_pintuan_ll)
    LinearLayout detailKaituanPintuanLl;
    @BindView(R.id.detail_bottom_kai_pintuan_finish)
    LinearLayout detailBottomKaiPintuanFinish;
    @BindView(R.id.detail_bottom_kaituan_ll)
    LinearLayout detailBottomKaituanLl;
    @BindView(R.id.detail_bottom_pintuan_start_ll)
    LinearLayout detail_bottom_pintuan_start_ll;
    @BindView(R.id.detail_bottom_shouwan_tv)
    TextView detailBottomShouwanTv;
    @BindView(R.id.detail_bottom_shouwan)
    LinearLayout detailBottomShouwan;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.bottom_collect_img)
    ImageView bottomCollectImg;
    @BindView(R.id.bottom_collect_ll)
    LinearLayout bottomCollectLl;
    @BindView(R.id.bottom_contact)
    TextView bottomContact;
    @BindView(R.id.detail_bottom_kai_pintuan_pay_deposit)
    LinearLayout detailBottomKaiPintuanPayDeposit;
    @BindView(R.id.detail_bottom_kai_pintuan_is_can)
    LinearLayout detailBottomKaiPintuanIsCan;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.title_type)
    TextView titleType;
    @BindView(R.id.aa_tuan_tv)
    TextView aaTuanTv;
    @BindView(R.id.detail_title_after)
    TextView detailTitleAfter;
    @BindView(R.id.detail_title_before)
    TextView detailTitleBefore;
    @BindView(R.id.aa_tuan_tv2)
    TextView aaTuanTv2;
    @BindView(R.id.detail_tuan)
    TextView detailTuan;
    @BindView(R.id.detail_rule)
    TextView detailRule;
    @BindView(R.id.detail_list_laituantuijiang)
    NestFullListView detailListLaituantuijiang;
    @BindView(R.id.ll_pintuanvis)
    LinearLayout llPintuanvis;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.recommend_reason)
    TextView recommendReason;
    @BindView(R.id.indicator)
    TextView indicator;
    @BindView(R.id.detail_webView)
    WebView detailWebView;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    @BindView(R.id.rule_type)
    TextView ruleType;
    @BindView(R.id.rule)
    LinearLayout rule;
    @BindView(R.id.banner)
    RelativeLayout banner;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.adder_price_before)
    TextView adderPriceBefore;
    @BindView(R.id.adder_tuan)
    TextView adderTuan;
    @BindView(R.id.adder_gridview)
    MyGridView adderGridview;
    @BindView(R.id.adder_ll)
    LinearLayout adderLl;
    @BindView(R.id.pin_ll)
    LinearLayout pin_ll;
    @BindView(R.id.comss_price)
    TextView comssPrice;
    @BindView(R.id.comss_ll)
    LinearLayout comssLl;
    @BindView(R.id.h_title)
    TextView store_hor_title;
    @BindView(R.id.grid)
    NestFullListView store_hor_list;
    @BindView(R.id.progress_hot_tv)
    TextView store_hor_progress_tv;
    @BindView(R.id.progress_hot)
    RelativeLayout store_hor_progress;
    @BindView(R.id.h_ll)
    LinearLayout hLl;
    @BindView(R.id.store_logo)
    ImageView storeLogo;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.store_goods)
    TextView storeGoods;
    @BindView(R.id.store_sell)
    TextView storeSell;
    @BindView(R.id.store_msg)
    LinearLayout storeMsg;
    @BindView(R.id.adder_price)
    TextView adderPrice;
    @BindView(R.id.adder_team_num_yes)
    TextView adderTeamNumYes;
    @BindView(R.id.adder_team_price)
    TextView adderTeamPrice;
    @BindView(R.id.adder_team_progress)
    ProgressBar adderTeamProgress;
    @BindView(R.id.adder_team_ll)
    LinearLayout adderTeamLl;
    @BindView(R.id.recommend_num)
    TextView recommendNum;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.detail_rate_tv)
    TextView detailRateTv;
    @BindView(R.id.detail_rate_list)
    NestFullListView detailRateList;
    @BindView(R.id.detail_rate_tip)
    LinearLayout detailRateTip;
    @BindView(R.id.detail_kaituan_pintuan_num)
    TextView detail_kaituan_pintuan_num;
    @BindView(R.id.detail_goods_service)
    MyGridView detail_goods_service;
    /**
     * Holds this activity; it is used as the Context for callbacks and helpers.
     */
    private GoodsDetailActivity mcontext;
    /**
     * Looked up by id instead of bound. It is passed with progress to every GetDataNet call that
     * switches between loading, error and content.
     */
    private LinearLayout clickResetnetwork;
    private RelativeLayout progress;
    private boolean networkConnected;
    /**
     * Goods id from the extras. It is reused for the detail request, collect, ordering and the
     * review screen.
     */
    private String detailid;
    /**
     * Starts from the extra (1 if absent) and is replaced by GetState once the goods load.
     * ShowBottom switches on it.
     */
    private int iskaipin;
    /**
     * Null until a response with code 0 arrives. Share checks it before use.
     */
    private GoodsDetail.DataBean detail;
    /**
     * Image URLs read by the pager adapter. ShowData refills it in place and then notifies.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Running teams shown in the team list. Tapping one reads its common_id from here by position.
     */
    private List<GoodsDetail.DataBean.TeamBean> tuanlist = new ArrayList<>();
    /**
     * At most two reviews, filled by GetDataRate.
     */
    private List<Pingjia.PingjiaData.Pingjiadata> ratelist = new ArrayList<>();
    /**
     * Store goods for the horizontal list, converted from the store response type.
     */
    private List<MainList.MainListdata.Mainlistdata> hotlist = new ArrayList<>();
    /**
     * Items for the like grid. The same list object is given to GridDetaillikeAdapt.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<>();
    private GridDetaillikeAdapt adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        /** 绑定初始化注解框架 */
        ButterKnife.bind(this);
        mcontext = this;
        clickResetnetwork = (LinearLayout) findViewById(R.id.click_resetnetwork);
        progress = (RelativeLayout) findViewById(R.id.progress);
        detailid = getIntent().getStringExtra("detailid");
        iskaipin = getIntent().getIntExtra("iskaipin", 1);
        initUI();
        // Loading starts after initUI because the callbacks update adapters that initUI creates.
        GetData(detailid);
    }

    private void initUI() {
        //商品图片
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Fragment_Detail_Goods.newInstance(imgs.get(position));
            }

            @Override
            public int getCount() {
                return imgs.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first of three images shows "1/3".
                indicator.setText((position + 1) + "/" + imgs.size());
            }
        });
        // setFlags replaces all paint flags, so anti-aliasing is passed along with strike-through
        // to keep it.
        detailTitleBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        adderPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //正在开的团, 点击参团
        detailListLaituantuijiang.setAdapter(new NestFullListViewAdapter<GoodsDetail.DataBean.TeamBean>(R.layout.item_detail_tuan, tuanlist) {
            @Override
            public void onBind(int pos, GoodsDetail.DataBean.TeamBean testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_detail_tuan_name, testBean.getNickname());
                holder.setText(R.id.item_detail_tuan_need, "还差" + testBean.getNeed_num() + "人成团");
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_detail_tuan_img));
            }
        });
        detailListLaituantuijiang.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int pos) {
                // Tapping a running team joins it: pay type 2 with that team's common_id.
                ToPay(2, tuanlist.get(pos).getCommon_id());
            }
        });

        //评价
        detailRateList.setAdapter(new NestFullListViewAdapter<Pingjia.PingjiaData.Pingjiadata>(R.layout.item_item_detail_comment, ratelist) {
            // The star field is parsed as an integer string to set the rating bar.
            @Override
            public void onBind(int pos, Pingjia.PingjiaData.Pingjiadata testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_item_detail_comment_name, testBean.getNickname());
                holder.setText(R.id.item_item_detail_comment_time, testBean.getC_time());
                holder.setText(R.id.item_item_detail_comment_comment, testBean.getContent());
                ((RatingBar) holder.getView(R.id.item_item_detail_comment_star)).setRating(Integer.parseInt(testBean.getStar()));
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_item_detail_comment_img));
            }
        });

        //店铺热卖, 每个商品半屏宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each store card is half the screen width, so two fit across: a 1080 px wide screen gives
        // 540 px cards.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dm.widthPixels / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        store_hor_list.setAdapter(new NestFullListViewAdapter<MainList.MainListdata.Mainlistdata>(R.layout.list_main_hor_adapter, hotlist) {
            @Override
            public void onBind(int pos, MainList.MainListdata.Mainlistdata testBean, NestFullViewHolder holder) {
                // All cards share the one params object built above.
                holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);
                ((TextView) holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.setText(R.id.item_grid_detail_like_number_after, "￥" + testBean.getTeam_price());
                holder.setText(R.id.item_grid_detail_like_number_before, "￥" + testBean.getPrice());
                holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                ObjectUtils.photo2(mcontext, testBean.getThumb(), (ImageView) holder.getView(R.id.item_grid_detail_like_img));
            }
        });
        store_hor_list.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int pos) {
                ObjectUtils.ToDetailActivity(mcontext, 1, hotlist.get(pos).getId(), "");
            }
        });

        //猜你喜欢
        adapter = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter);
        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");
            }
        });

        //滑动后显示回到顶部
        scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button shows whenever the scroll view is not at its top.
                top.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void GetData(String id) {
        // Connectivity is checked first. When offline, no request is made and only the offline
        // state and a toast are shown.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String url = "https://www.shop.example/api/goods/detail?id=" + id;
        MyLog.e("地址", "" + url);
        if (networkConnected) {
            HttpUtils.get(url, LoginState.getInstance().getHeader(mcontext), null, new GoodsDetailCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(GoodsDetail response, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 means success. Any other code shows the server's message on the
                    // no-data panel instead of the goods.
                    if (response.getCode() == 0) {
                        detail = response.getData();
                        ShowData(detail);
                        // These requests need ids from the loaded goods, so they start only here.
                        // They run independently and may finish in any order, since each touches
                        // only its own section.
                        GetDataRate(detail.getId());
                        GetDataStore(detail.getSid());
                        GetDataHot(detail.getSid());
                        GetDataLike();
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

    private void ShowData(GoodsDetail.DataBean d) {
        // Clearing and refilling keeps the same list instance that the pager adapter reads.
        imgs.clear();
        if (d.getImgs() != null) {
            imgs.addAll(d.getImgs());
        }
        pager.getAdapter().notifyDataSetChanged();
        // Shows "1/n" when there are images and "0/0" when there are none.
        indicator.setText((imgs.size() > 0 ? 1 : 0) + "/" + imgs.size());

        detailTitle.setText(d.getName());
        titleType.setText(TypeName(d.getTypeid()));
        detailTitleAfter.setText("￥" + d.getTeam_price());
        detailTitleBefore.setText("￥" + d.getPrice());
        detailTuan.setText(d.getTeam_num() + "人团");
        recommendReason.setText(d.getRecommend_reason());
        // The reason line is hidden when it is null or empty.
        recommendReason.setVisibility(d.getRecommend_reason() == null || d.getRecommend_reason().equals("") ? View.GONE : View.VISIBLE);
        recommendNum.setText("已团" + d.getTeam_people_num() + "件");
        //AA团: 每人的价格 = 团总价 / 团人数
        if (d.getTypeid().equals("7")) {
            aaTuanTv.setVisibility(View.VISIBLE);
            aaTuanTv2.setVisibility(View.VISIBLE);
            aaTuanTv.setText(d.getTeam_num() + "人团总价:");
            // The total is divided by the team size to two places and split on the decimal point.
            // A fraction part of exactly "0" is dropped, so "33.0" shows as "33", while "33.33" is
            // kept.
            String price = ObjectUtils.div(Double.parseDouble(d.getTeam_price()), Integer.parseInt(d.getTeam_num()), 2) + "";
            String[] split = price.split("\\.");
            if (split[1].equals("0")) {
                price = split[0];
            }
            aaTuanTv2.setText("每人" + price + "元");
        } else {
            aaTuanTv.setVisibility(View.GONE);
            aaTuanTv2.setVisibility(View.GONE);
        }
        //阶梯团: 定金、各阶梯价格和已参团人数
        if (d.getTypeid().equals("10") && d.getLadder() != null && d.getLadder().size() > 0) {
            pin_ll.setVisibility(View.GONE);
            adderLl.setVisibility(View.VISIBLE);
            adderTeamLl.setVisibility(View.VISIBLE);
            ShowLadder(d);
        } else {
            pin_ll.setVisibility(View.VISIBLE);
            adderLl.setVisibility(View.GONE);
            adderTeamLl.setVisibility(View.GONE);
        }
        //推广团佣金
        if (d.getCommission() != null && !d.getCommission().equals("") && !d.getCommission().equals("0")) {
            comssLl.setVisibility(View.VISIBLE);
            comssPrice.setText("￥" + d.getCommission());
        } else {
            comssLl.setVisibility(View.GONE);
        }
        // The service grid is rebuilt only when a service list is present; otherwise the previous
        // adapter stays.
        if (d.getService() != null) {
            detail_goods_service.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.item_grid_detail_text, d.getService()));
        }
        //规则
        if (d.getRule() != null && !d.getRule().equals("")) {
            rule.setVisibility(View.VISIBLE);
            ruleType.setText(d.getRule_type());
            detailRule.setText(d.getRule());
        } else {
            rule.setVisibility(View.GONE);
        }
        //正在开的团
        tuanlist.clear();
        // Refilled in place, then updateUI redraws the nested list from it.
        if (d.getTeam() != null) {
            tuanlist.addAll(d.getTeam());
        }
        detailListLaituantuijiang.updateUI();
        // The running-teams section is hidden when there are no teams.
        llPintuanvis.setVisibility(tuanlist.size() > 0 ? View.VISIBLE : View.GONE);

        detailRateTv.setText("用户评价(" + d.getRate_num() + ")");
        //图文详情
        if (d.getContent() != null && !d.getContent().equals("")) {
            nodata.setVisibility(View.GONE);
            detailWebView.setVisibility(View.VISIBLE);
            // The prepended style limits images to the WebView width and keeps their aspect ratio.
            String content = "<style>\n" + "img{\n" + " max-width:100%;\n" + "height:auto\n" + "}\n" + "</style>" + d.getContent();
            detailWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            detailWebView.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }
        SetCollect(d.isIs_fav());

        detailKaituanSinglePrice.setText("￥" + d.getPrice());
        detailKaituanPintuanPrcie.setText("￥" + d.getTeam_price());
        detail_kaituan_pintuan_num.setText(d.getTeam_num() + "人团");
        detailBottomPintuanPrice.setText("￥" + d.getTeam_price());
        // iskaipin must be updated before ShowBottom, which reads it to choose the bar.
        iskaipin = GetState(d);
        ShowBottom(d);
    }

    private void ShowLadder(GoodsDetail.DataBean d) {
        List<GoodsDetail.DataBean.LadderBean> ladder = d.getLadder();
        // ladder_num and every step's num are parsed as integer strings. The last step's num is
        // taken as the top size, so the ladder is read as ascending.
        int joined = Integer.parseInt(d.getLadder_num());
        int max = Integer.parseInt(ladder.get(ladder.size() - 1).getNum());
        //已达到的最高阶梯的价格, 一个阶梯都没到时是原价
        String now = d.getPrice();
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < ladder.size(); i++) {
            steps.add(ladder.get(i).getNum() + "人团 ￥" + ladder.get(i).getPrice());
            // The loop keeps the last step reached. With steps 10→¥90, 20→¥80, 30→¥70 and 25
            // joined, the current price is ¥80, the top size is 30, and the bar shows 25 of 30.
            // With 5 joined, no step is reached and the original price stays.
            if (joined >= Integer.parseInt(ladder.get(i).getNum())) {
                now = ladder.get(i).getPrice();
            }
        }
        adderPrice.setText("定金￥" + d.getDeposit());
        adderPriceBefore.setText("￥" + d.getPrice());
        adderTuan.setText("最高" + max + "人团");
        adderGridview.setAdapter(new ArrayAdapter<String>(mcontext, R.layout.item_grid_detail_text, steps));
        adderTeamNumYes.setText("已参团" + joined + "人");
        adderTeamPrice.setText("当前价￥" + now);
        // Max is set before progress so that the progress value is not clamped against an older,
        // smaller max.
        adderTeamProgress.setMax(max);
        adderTeamProgress.setProgress(joined);
    }

    /**
     * 商品状态, 与列表里的判断相同: 5 已结束, 1 进行中 (已抢完为 4), 3 未开始。没有结束时间的商品不限时,
     * 保留进入时的 iskaipin。
     */
    private int GetState(GoodsDetail.DataBean d) {
        // Both times arrive as integer strings; run_time is already an int. All three are compared
        // as plain numbers.
        int end = Integer.parseInt(d.getEnd_time());
        int start = Integer.parseInt(d.getStart_time());
        int run = d.getRun_time();
        if (end == 0) {
            return iskaipin;
        }
        // With start 100 and end 200: run 250 gives 5, run 150 gives 1 (or 4 when scale is 100),
        // and run 50 gives 3. Run exactly 100 or exactly 200 matches no branch and keeps the
        // current iskaipin.
        if (run > end && run > start) {
            return 5;
        } else if (run > start && run < end) {
            return d.getScale() == 100 ? 4 : 1;
        } else if (run < start) {
            return 3;
        }
        return iskaipin;
    }

    /** 底部只显示一种: 已结束 / 未开始 / 已抢完, 进行中时按类型: 阶梯团付定金, 单买+开团, 或直接购买 */
    private void ShowBottom(GoodsDetail.DataBean d) {
        // All seven bars are hidden first, so only the chosen one is visible even when ShowBottom
        // runs again.
        detailBottomKaiPintuanFinish.setVisibility(View.GONE);
        detail_bottom_pintuan_start_ll.setVisibility(View.GONE);
        detailBottomShouwan.setVisibility(View.GONE);
        detailBottomKaiPintuanPayDeposit.setVisibility(View.GONE);
        detailBottomKaiPintuanIsCan.setVisibility(View.GONE);
        detailBottomPintuanLl.setVisibility(View.GONE);
        detailBottomKaituanLl.setVisibility(View.GONE);
        switch (iskaipin) {
            case 5:
                detailBottomKaiPintuanFinish.setVisibility(View.VISIBLE);
                break;
            case 3:
                detail_bottom_pintuan_start_ll.setVisibility(View.VISIBLE);
                break;
            case 4:
                detailBottomShouwanTv.setText("已被抢完");
                detailBottomShouwan.setVisibility(View.VISIBLE);
                break;
            // State 1 and any other value not listed above fall here, and the bar is chosen by
            // goods type.
            default:
                switch (d.getTypeid()) {
                    case "10":
                        detailBottomKaiPintuanPayDeposit.setVisibility(View.VISIBLE);
                        break;
                    // Types 2 to 6 are the kinds TypeName labels as new-user, flash-sale,
                    // free-trial and lottery. is_can chooses between the buy bar and a bar that
                    // only shows a toast.
                    case "2":
                    case "3":
                    case "4":
                    case "5":
                    case "6":
                        //新人专享只能首次下单的用户购买
                        if (d.isIs_can()) {
                            detailBottomPintuanLl.setVisibility(View.VISIBLE);
                        } else {
                            detailBottomKaiPintuanIsCan.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Every other type id, including "1" and "7" to "9", gets the
                    // detailBottomKaituanLl bar.
                    default:
                        detailBottomKaituanLl.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    private String TypeName(String typeid) {
        switch (typeid) {
            case "1":
                return "拼团";
            case "2":
                return "新人专享";
            case "3":
            case "4":
                return "限时秒杀";
            case "5":
                return "免费试用";
            case "6":
                return "抽奖";
            case "7":
                return "AA团";
            case "8":
                return "推广团";
            case "9":
                return "自选团";
            case "10":
                return "阶梯团";
        }
        // An unknown type id gets an empty label.
        return "";
    }

    private void SetCollect(boolean is_fav) {
        bottomCollectImg.setImageResource(is_fav ? R.mipmap.detail_collect : R.mipmap.detail_uncollect);
    }

    private void GetDataRate(String id) {
        String url = "http://www.shop.example/api/goods/rate?page=1&id=" + id;
        HttpUtils.get(url, null, new PingjiaCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Pingjia response, int id) {
                ratelist.clear();
                if (response.getCode() == 0 && response.getData() != null) {
                    //只显示前两条
                    List<Pingjia.PingjiaData.Pingjiadata> list = response.getData().getList();
                    // Min caps the count at two and also handles shorter lists: 5 reviews give 2,
                    // and 1 review gives 1.
                    ratelist.addAll(list.subList(0, Math.min(2, list.size())));
                }
                detailRateList.updateUI();
                // The empty tip shows whenever no review is listed, including after a non-zero
                // code.
                detailRateTip.setVisibility(ratelist.size() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void GetDataStore(String sid) {
        String url = "http://www.shop-api.example/api/store/index?bid=" + sid;
        HttpUtils.get(url, null, new StoreMessageCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(StoreMessage response, int id) {
                // Only code 0 fills the store header. Otherwise it keeps its layout defaults.
                if (response.getCode() == 0) {
                    storeName.setText(response.getData().getBusiness().getName());
                    storeGoods.setText("全部商品(" + response.getData().getGoods_total() + ")");
                    storeSell.setText("销量：" + response.getData().getBusiness().getSell_total());
                    ObjectUtils.photo(mcontext, response.getData().getBusiness().getLogo(), storeLogo);
                }
            }
        });
    }

    private void GetDataHot(String sid) {
        String url = "http://www.shop-api.example/api/store/goods?bid=" + sid + "&page=1";
        HttpUtils.get(url, null, new StoreGoodCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure only changes the progress text; the list stays hidden.
                store_hor_progress_tv.setText("加载失败");
            }

            @Override
            public void onResponse(StoreGood response, int id) {
                hotlist.clear();
                if (response.getCode() == 0 && response.getData() != null) {
                    // Each store item is rebuilt as a main-list item, so the half-width cards and
                    // the detail click use the same type as other goods lists.
                    for (StoreGood.DataBean.ListBean g : response.getData().getList()) {
                        //店铺商品转换为主页列表类型
                        hotlist.add(new MainList.MainListdata.Mainlistdata(1, g.getId(), g.getTypeid(), g.getName(), g.getPrice(), g.getTeam_price(),
                                g.getDiscount_price(), g.getThumb(), g.getTeam_num(), g.getTeam_people_num(), g.getLuck_num(), g.getEnd_time(),
                                g.getStart_time(), g.getRun_time()));
                    }
                }
                // The list replaces the progress area only when it has items. Otherwise the
                // progress area stays and shows the empty text.
                if (hotlist.size() > 0) {
                    store_hor_progress.setVisibility(View.GONE);
                    store_hor_list.setVisibility(View.VISIBLE);
                    store_hor_list.updateUI();
                } else {
                    store_hor_progress_tv.setText("暂无商品");
                }
            }
        });
    }

    private void GetDataLike() {
        // This request does not depend on the current goods; it always asks for the same eight
        // items of type 1.
        String url = "http://www.shop.example/api/goods/lists?size=8&typeid=1";
        HttpUtils.get(url, null, new MainListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MainList response, int id) {
                listdata.clear();
                if (response.getData() != null) {
                    listdata.addAll(response.getData().getList());
                }
                // The grid adapter holds listdata, so a notify is enough to redraw it.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** 收藏按钮: 未收藏时收藏, 已收藏时取消 */
    private void Collect(String id) {
        String url = "https://www.shop.example/api/member/favAdd?id=" + id;
        // When offline, only a toast is shown and no request is made.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            progressLoading.setVisibility(View.VISIBLE);
            HttpUtils.get(url, LoginState.getInstance().getHeader(mcontext), null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // An error only hides the loading overlay; the icon is unchanged.
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);
                    ObjectUtils.toast(mcontext, response.getMsg());
                    if (response.getCode() == 0) {
                        // The same endpoint both adds and removes, and the result is read from the
                        // message text. "收藏成功" marks the goods collected, and "取消收藏" marks it not
                        // collected. Any other message with code 0 leaves the icon as it was.
                        if (response.getMsg().equals("收藏成功")) {
                            SetCollect(true);
                        } else if (response.getMsg().equals("取消收藏")) {
                            SetCollect(false);
                        }
                    }
                }
            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /** 去下单: pay_type 0 单独购买, 1 开团 (团购价), 2 参团 (common_id), 3 支付定金; 先登录 */
    private void ToPay(int pay_type, String common_id) {
        // A user who is not logged in is sent to the login screen and no order starts. Ordering
        // needs another tap afterwards.
        if (!LoginState.getInstance().isLogin(mcontext)) {
            startActivity(new Intent(mcontext, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(mcontext, PayActivity.class);
        // The pay screen gets the goods id from the extras, the pay type, and common_id, which is
        // empty except when joining a team.
        intent.putExtra("goods_id", detailid);
        intent.putExtra("pay_type", pay_type);
        intent.putExtra("common_id", common_id);
        startActivity(intent);
    }

    @OnClick(R.id.detail_rate_ll)
    public void onClick() {
        //评价在 onClick(View) 里打开
    }

    @OnClick({R.id.detail_bottom_pintuan_ll, R.id.detail_kaituan_single_ll, R.id.detail_kaituan_pintuan_ll, R.id.detail_bottom_kai_pintuan_finish,
            R.id.detail_bottom_pintuan_start_ll, R.id.detail_bottom_shouwan, R.id.click_resetnetwork_refresh, R.id.bottom_collect_ll, R.id.bottom_contact,
            R.id.detail_bottom_kai_pintuan_pay_deposit, R.id.detail_bottom_kai_pintuan_is_can, R.id.close, R.id.top, R.id.store_msg, R.id.detail_rate_ll,
            R.id.main_top_back, R.id.main_top_right, R.id.store_in, R.id.detail_liucheng_detail_ll})
    public void onClick(View view) {
        // Shared by the cases below that start another screen.
        Intent intent;
        switch (view.getId()) {
            case R.id.detail_bottom_pintuan_ll:
            case R.id.detail_kaituan_pintuan_ll:
                // The bottom team bar and the team button both open a new team with pay type 1.
                // Single purchase uses 0 and the deposit bar uses 3.
                ToPay(1, "");
                break;
            case R.id.detail_kaituan_single_ll:
                ToPay(0, "");
                break;
            case R.id.detail_bottom_kai_pintuan_pay_deposit:
                ToPay(3, "");
                break;
            // The ended, not-started, sold-out and not-eligible bars only show a toast; none of
            // them opens an order.
            case R.id.detail_bottom_kai_pintuan_finish:
                ObjectUtils.toast(mcontext, "活动已结束");
                break;
            case R.id.detail_bottom_pintuan_start_ll:
                // The start time is formatted with the month-day hour:minute pattern given here.
                ObjectUtils.toast(mcontext, "活动将于" + ObjectUtils.getStrTime(detail.getStart_time(), "MM月dd日 HH:mm") + "开始");
                break;
            case R.id.detail_bottom_shouwan:
                ObjectUtils.toast(mcontext, "商品已被抢完");
                break;
            case R.id.detail_bottom_kai_pintuan_is_can:
                ObjectUtils.toast(mcontext, "新人专享商品仅限首次下单的用户购买");
                break;
            case R.id.bottom_collect_ll:
                // Collecting needs login, like ordering. Otherwise the login screen opens and
                // nothing is sent.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    Collect(detailid);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.bottom_contact:
                ObjectUtils.toast(mcontext, "功能开发中");
                break;
            case R.id.click_resetnetwork_refresh:
                //重新刷新
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetData(detailid);
                break;
            case R.id.close:
                // Hides the rule overlay opened by the flow item; its fragment stays in the frame.
                findViewById(R.id.detail_web_ll).setVisibility(View.GONE);
                break;
            case R.id.detail_liucheng_detail_ll:
                //拼团流程
                findViewById(R.id.detail_web_ll).setVisibility(View.VISIBLE);
                // replace, not add, so opening the flow again swaps the fragment instead of
                // stacking another one.
                getSupportFragmentManager().beginTransaction().replace(R.id.detail_web_frame,
                        Fragment_Detail_GoodsDetail_DetailWeb.newInstance(detail.getRule_content())).commit();
                break;
            case R.id.top:
                // Jumps the scroll view back to its top, which in turn hides this button through
                // the scroll listener.
                scroll.scrollTo(0, 0);
                break;
            case R.id.store_msg:
            case R.id.store_in:
                // Both the store header and the enter-store button open the store screen with the
                // goods' store id.
                intent = new Intent(mcontext, GoodsStoreActivity.class);
                intent.putExtra("storeid", detail.getSid());
                startActivity(intent);
                break;
            case R.id.detail_rate_ll:
                // Reviews open in the BaseObject screen, which gets its title and the goods id as
                // extras.
                intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "用户评价");
                intent.putExtra("need_id", detailid);
                startActivity(intent);
                break;
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_right:
                //分享, 商品加载后才有内容
                if (detail == null) {
                    break;
                }
                // Shares plain text, made of the name and the team price, through the system
                // chooser.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, detail.getName() + " 拼团价￥" + detail.getTeam_price());
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}
