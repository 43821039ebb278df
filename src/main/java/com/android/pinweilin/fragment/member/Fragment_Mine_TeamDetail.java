/*
 * Loads one team by the id passed to newInstance and renders it. initPrepare attaches adapters to
 * the members, others and likedata lists kept in this class. initData starts two independent
 * requests: GetData for the team and GetDataListData for the like grid. setView stores the reply
 * in detail, refills the lists in place and shows one bottom action chosen from the status and
 * is_join flags. share and most click handlers read detail, so they depend on a successful
 * setView. The countdown view is started in setView and stopped again in onDestroyView.
 */
package com.android.pinweilin.fragment.member;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.PayActivity;
import com.android.pinweilin.activity.mine.LoginActivity;
import com.android.pinweilin.activity.mine.TransparentActivity;
import com.android.pinweilin.adapt.GridDetaillikeAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.model.member.TeamDetailData;
import com.android.pinweilin.model.member.TeamDetailDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyGridView;
import com.android.pinweilin.view.group.CountDownTimerView;
import com.android.pinweilin.view.group.ViewPagerIndicator;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 团详情：团的商品、成员、倒计时(阶梯团显示阶梯进度)，按团的状态给出邀请、参团、重新开团或查看订单，
 * 以及拼团规则、同商品的其他团和猜你喜欢
 */
public class Fragment_Mine_TeamDetail extends BaseLazyFragment {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.top)
    View top;
    @BindView(R.id.ll_tuan_goods_stuats)
    ImageView llTuanGoodsStuats;
    @BindView(R.id.ll_tuan_goods_title)
    TextView llTuanGoodsTitle;
    @BindView(R.id.ll_tuan_goods_price_before)
    TextView llTuanGoodsPriceBefore;
    @BindView(R.id.ll_tuan_goods_tip)
    TextView llTuanGoodsTip;
    @BindView(R.id.ll_tuan_goods_price_after)
    TextView llTuanGoodsPriceAfter;
    @BindView(R.id.ll_tuan_goods_img)
    ImageView llTuanGoodsImg;
    @BindView(R.id.ll_tuan_goods_ll)
    RelativeLayout llTuanGoodsLl;
    @BindView(R.id.ll_tuan_detail_num)
    TextView llTuanDetailNum;
    @BindView(R.id.ll_tuan_detail_grid_avatar)
    MyGridView llTuanDetailGridAvatar;
    @BindView(R.id.ll_tuan_detail_msg)
    TextView llTuanDetailMsg;
    @BindView(R.id.ll_tuan_detail_time_finish)
    TextView llTuanDetailTimeFinish;
    @BindView(R.id.ll_tuan_detail_time_time)
    CountDownTimerView llTuanDetailTimeTime;
    @BindView(R.id.ll_tuan_detail_time_ll)
    LinearLayout llTuanDetailTimeLl;
    @BindView(R.id.ll_tuan_detail_info_isopen_tv)
    TextView llTuanDetailInfoIsopenTv;
    @BindView(R.id.ll_tuan_detail_info_isopen_ll)
    LinearLayout llTuanDetailInfoIsopenLl;
    @BindView(R.id.ll_tuan_detail_info_isopen_listview)
    NestFullListView llTuanDetailInfoIsopenListview;
    @BindView(R.id.ll_tuan_bottom_common_invite_tv)
    TextView llTuanBottomCommonInviteTv;
    @BindView(R.id.ll_tuan_bottom_common_invite)
    LinearLayout llTuanBottomCommonInvite;
    @BindView(R.id.ll_tuan_bottom_common_can)
    LinearLayout llTuanBottomCommonCan;
    @BindView(R.id.ll_tuan_bottom_fail_kai)
    LinearLayout llTuanBottomFailKai;
    @BindView(R.id.ll_tuan_bottom_succed_order)
    LinearLayout llTuanBottomSuccedOrder;
    @BindView(R.id.detail_list_laituantuijiang)
    NestFullListView detailListLaituantuijiang;
    @BindView(R.id.ll_pintuanvis)
    LinearLayout llPintuanvis;
    @BindView(R.id.ll_liucheng)
    LinearLayout llLiucheng;
    @BindView(R.id.detail_liucheng_detail_tv)
    TextView detailLiuchengDetailTv;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_tuan_detail_jieti_num)
    TextView llTuanDetailJietiNum;
    @BindView(R.id.team_max)
    TextView teamMax;
    @BindView(R.id.main_top_right)
    ImageView main_top_right;
    @BindView(R.id.team_seekbar)
    SeekBar teamSeekbar;
    @BindView(R.id.ll_tuan_detail_grid_jieti)
    MyGridView llTuanDetailGridJieti;
    @BindView(R.id.ll_jieti)
    LinearLayout llJieti;

    private FragmentActivity mcontext;
    private View rootView;
    /**
     * Team id from the arguments, appended to the detail request.
     */
    private String common_id;
    /**
     * Last loaded team: null until the first successful GetData, then replaced by each later one.
     */
    private TeamDetailData.DataBean detail;
    /**
     * These lists are held by their adapters by reference, so updates clear and refill the same
     * objects and then ask the views to redraw instead of replacing the lists.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> likedata = new ArrayList<>();
    private List<TeamDetailData.DataBean.MemberBean> members = new ArrayList<>();
    private List<TeamDetailData.DataBean.OtherBean> others = new ArrayList<>();
    private GridDetaillikeAdapt likeAdapter;

    public static Fragment_Mine_TeamDetail newInstance(String id) {
        Fragment_Mine_TeamDetail fragment = new Fragment_Mine_TeamDetail();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            common_id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine_team_detail, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        ((TextView) rootView.findViewById(R.id.main_top_title)).setText("团详情");
        // The share icon is set here; setView shows it only for an open team the user has joined.
        main_top_right.setImageResource(R.mipmap.icon_share);
        return rootView;
    }

    @Override
    protected void initPrepare() {
        // Disabled so the seek bar only displays ladder progress and cannot be dragged.
        teamSeekbar.setEnabled(false);
        // Strike-through for the original price; the anti-alias flag is repeated because setFlags
        // replaces all existing paint flags.
        llTuanGoodsPriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        llTuanDetailInfoIsopenListview.setAdapter(new NestFullListViewAdapter<TeamDetailData.DataBean.MemberBean>(R.layout.item_list_team_member, members) {
            @Override
            public void onBind(int pos, TeamDetailData.DataBean.MemberBean member, NestFullViewHolder holder) {
                ObjectUtils.photoCircle(mcontext, member.getAvatar(), (ImageView) holder.getView(R.id.item_list_team_member_avatar));
                holder.setText(R.id.item_list_team_member_name, member.getNickname());
                // Position 0 is labelled 开团 and every later position 参团.
                holder.setText(R.id.item_list_team_member_time, member.getC_time() + (pos == 0 ? " 开团" : " 参团"));
            }
        });
        detailListLaituantuijiang.setAdapter(new NestFullListViewAdapter<TeamDetailData.DataBean.OtherBean>(R.layout.item_list_team_other, others) {
            @Override
            public void onBind(int pos, TeamDetailData.DataBean.OtherBean other, NestFullViewHolder holder) {
                ObjectUtils.photoCircle(mcontext, other.getAvatar(), (ImageView) holder.getView(R.id.item_list_team_other_avatar));
                holder.setText(R.id.item_list_team_other_name, other.getNickname());
                holder.setText(R.id.item_list_team_other_need, "还差" + other.getNeed_num() + "人成团");
            }
        });
        detailListLaituantuijiang.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // Opens another team's detail through BaseObject, with that team's common_id as
                // need_id.
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "团详情");
                intent.putExtra("need_id", others.get(position).getCommon_id());
                startActivity(intent);
            }
        });
        likeAdapter = new GridDetaillikeAdapt(mcontext, likedata);
        detailLikeGrid.setAdapter(likeAdapter);
        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the goods detail for the tapped item, using the same first argument 1 as
                // the goods and restart buttons.
                ObjectUtils.ToDetailActivity(mcontext, 1, likedata.get(position).getId(), "");
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests don't wait on each other; only GetData reports to GetDataNet.
        if (ObjectUtils.isNetworkConnected(mcontext)) {
            GetData();
            GetDataListData();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setView also stops the countdown before each restart.
        llTuanDetailTimeTime.stop();
    }

    //团详情
    private void GetData() {
        // With no arguments common_id is null, and string concatenation appends the text null.
        String address = "https://www.shop.example/api/member/teamDetail?id=" + common_id;
        MyLog.e("地址", address);
        HashMap<String, String> header = LoginState.getInstance().getHeader(mcontext);
        HttpUtils.get(address, header, null, new TeamDetailDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(TeamDetailData response, int id) {
                // Code 1 goes to GetDataNet for every delivered reply; the body's code then picks
                // between setView and the no-data panel showing the server message.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                if (response.getCode() == 0) {
                    noData.setVisibility(View.GONE);
                    setView(response.getData());
                } else {
                    noData.setVisibility(View.VISIBLE);
                    noDataTv.setText(response.getMsg());
                }
            }
        });
    }

    //猜你喜欢
    private void GetDataListData() {
        // Sent without a login header; a failed request leaves the grid unchanged.
        HttpUtils.get("http://www.shop.example/api/goods/lists?size=8&typeid=1", null, new MainListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(MainList response, int id) {
                // Cleared first, so a reply missing data or list empties the grid rather than
                // keeping older items.
                likedata.clear();
                if (response.getData() != null && response.getData().getList() != null) {
                    likedata.addAll(response.getData().getList());
                }
                likeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setView(final TeamDetailData.DataBean data) {
        // detail is replaced before anything else, so handlers use the newly loaded team.
        detail = data;
        indicator.autoScroll(getChildFragmentManager(), pager, 3);
        // The image list is copied into a new ArrayList before the indicator gets it.
        indicator.setViewPager2(new ArrayList<>(data.getImgs()));

        ObjectUtils.photo2(mcontext, data.getThumb(), llTuanGoodsImg);
        llTuanGoodsTitle.setText(data.getName());
        llTuanGoodsTip.setText(data.getTeam_num() + "人团");
        llTuanGoodsPriceAfter.setText("￥" + data.getTeam_price());
        llTuanGoodsPriceBefore.setText("￥" + data.getPrice());

        // Both flags compare strings, so any value other than "1", null included, counts as false.
        boolean join = "1".equals(data.getIs_join());
        boolean open = "1".equals(data.getStatus());
        // An open team shows the countdown; any other status shows the finished text and the
        // success or failure stamp.
        llTuanDetailTimeLl.setVisibility(open ? View.VISIBLE : View.GONE);
        llTuanDetailTimeFinish.setVisibility(open ? View.GONE : View.VISIBLE);
        llTuanGoodsStuats.setVisibility(open ? View.GONE : View.VISIBLE);
        switch (data.getStatus()) {
            case "1":
                llTuanDetailMsg.setText("还差" + data.getNeed_num() + "人成团，快邀请好友来参团吧");
                llTuanDetailTimeTime.stop();
                // Remaining time is end minus run time, floored at zero: end 1000 and run 400 give
                // 600, and a run time past the end gives 0 instead of a negative count.
                llTuanDetailTimeTime.setTime(Math.max(0, data.getEnd_time() - data.getRun_time()));
                llTuanDetailTimeTime.start();
                break;
            case "10":
                llTuanGoodsStuats.setImageResource(R.mipmap.team_succeed);
                llTuanDetailMsg.setText("拼团成功");
                break;
            // Every status other than "1" and "10" is shown as failed.
            default:
                llTuanGoodsStuats.setImageResource(R.mipmap.team_fail);
                llTuanDetailMsg.setText("拼团失败，人数不足，款项将原路退回");
                break;
        }

        //阶梯团显示阶梯进度，普通团显示成员头像
        final List<TeamDetailData.DataBean.LadderBean> ladder = data.getLadder();
        if (ladder != null && ladder.size() > 0) {
            llJieti.setVisibility(View.VISIBLE);
            llNormal.setVisibility(View.GONE);
            // The last ladder step is taken as the largest size and becomes the bar maximum. Steps
            // 3, 5 and 10 with 4 joined give max 10, progress 4 and 10人; parseInt throws
            // NumberFormatException if a count is not a plain integer.
            int max = Integer.parseInt(ladder.get(ladder.size() - 1).getNum());
            teamSeekbar.setMax(max);
            teamSeekbar.setProgress(Integer.parseInt(data.getJoined_num()));
            teamMax.setText(max + "人");
            llTuanDetailJietiNum.setText("已有" + data.getJoined_num() + "人参团");
            // One grid cell per ladder step, showing its size and price.
            llTuanDetailGridJieti.setAdapter(new GridAdapt<TeamDetailData.DataBean.LadderBean>(R.layout.item_grid_team_jieti, ladder) {
                @Override
                void bind(View view, TeamDetailData.DataBean.LadderBean item) {
                    ((TextView) view.findViewById(R.id.item_grid_team_jieti_num)).setText(item.getNum() + "人团");
                    ((TextView) view.findViewById(R.id.item_grid_team_jieti_price)).setText("￥" + item.getPrice());
                }
            });
        } else {
            llJieti.setVisibility(View.GONE);
            llNormal.setVisibility(View.VISIBLE);
            llTuanDetailNum.setText("已有" + data.getJoined_num() + "人参团");
            // Without a ladder, the grid shows one avatar per member.
            llTuanDetailGridAvatar.setAdapter(new GridAdapt<TeamDetailData.DataBean.MemberBean>(R.layout.item_grid_team_avatar, data.getMembers()) {
                @Override
                void bind(View view, TeamDetailData.DataBean.MemberBean item) {
                    ObjectUtils.photoCircle(mcontext, item.getAvatar(), (ImageView) view.findViewById(R.id.item_grid_team_avatar_img));
                }
            });
        }
        // The NestFullListView adapters from initPrepare hold these same list objects, so updateUI
        // redraws from the refilled contents.
        members.clear();
        members.addAll(data.getMembers());
        llTuanDetailInfoIsopenListview.updateUI();
        others.clear();
        others.addAll(data.getOthers());
        detailListLaituantuijiang.updateUI();
        // The other-teams section is hidden when the reply lists none.
        llPintuanvis.setVisibility(others.isEmpty() ? View.GONE : View.VISIBLE);

        //底部：拼团中已参团→邀请，未参团→参团；失败或他人的成功团→去开团；自己的成功团→查看订单
        main_top_right.setVisibility(open && join ? View.VISIBLE : View.GONE);
        // These four conditions are mutually exclusive and cover every mix of open, join and
        // status, so exactly one bottom block is visible; the share icon follows the invite
        // condition.
        llTuanBottomCommonInvite.setVisibility(open && join ? View.VISIBLE : View.GONE);
        llTuanBottomCommonInviteTv.setText("邀请好友参团，还差" + data.getNeed_num() + "人");
        llTuanBottomCommonCan.setVisibility(open && !join ? View.VISIBLE : View.GONE);
        llTuanBottomSuccedOrder.setVisibility(!open && join && "10".equals(data.getStatus()) ? View.VISIBLE : View.GONE);
        llTuanBottomFailKai.setVisibility(!open && !(join && "10".equals(data.getStatus())) ? View.VISIBLE : View.GONE);
        // Each load returns the page to the top.
        scroll.scrollTo(0, 0);
    }

    //分享/邀请好友
    private void share() {
        // Passes the team id, thumb, title and size with show_type 2; detail must already be set,
        // or this throws.
        Intent share = new Intent(mcontext, TransparentActivity.class);
        share.putExtra("show_type", 2);
        share.putExtra("team_id", detail.getTeam_id());
        share.putExtra("team_thumb", detail.getThumb());
        share.putExtra("team_title", detail.getName());
        share.putExtra("team_num", detail.getTeam_num());
        startActivity(share);
    }

    @OnClick({R.id.ll_tuan_goods_ll, R.id.ll_tuan_detail_info_isopen_ll, R.id.ll_tuan_bottom_common_invite, R.id.ll_tuan_bottom_common_can, R.id.ll_tuan_bottom_fail_kai, R.id.ll_tuan_bottom_succed_order, R.id.main_top_right, R.id.detail_liucheng_detail_ll, R.id.main_top_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                mcontext.finish();
                break;
            case R.id.ll_tuan_goods_ll://商品
            case R.id.ll_tuan_bottom_fail_kai://重新开团
                // The goods area and the restart block both open the goods page for detail's
                // goods_id.
                ObjectUtils.ToDetailActivity(mcontext, 1, detail.getGoods_id(), "");
                break;
            case R.id.ll_tuan_bottom_common_can://参团
                // Joining needs a login; without one, only the login screen opens.
                if (LoginState.getInstance().isLogin(mcontext)) {
                    Intent pay = new Intent(mcontext, PayActivity.class);
                    pay.putExtra("goods_id", detail.getGoods_id());
                    // pay_type 2 together with common_id tells the payment screen which team this
                    // payment is for.
                    pay.putExtra("pay_type", 2);
                    pay.putExtra("common_id", detail.getCommon_id());
                    startActivity(pay);
                } else {
                    startActivity(new Intent(mcontext, LoginActivity.class));
                }
                break;
            case R.id.ll_tuan_detail_info_isopen_ll://展开/收起参团记录
                // Toggles the member record list and switches the label to match its new state.
                if (llTuanDetailInfoIsopenListview.getVisibility() == View.VISIBLE) {
                    llTuanDetailInfoIsopenListview.setVisibility(View.GONE);
                    llTuanDetailInfoIsopenTv.setText("查看全部参团记录");
                } else {
                    llTuanDetailInfoIsopenListview.setVisibility(View.VISIBLE);
                    llTuanDetailInfoIsopenTv.setText("收起参团记录");
                }
                break;
            case R.id.ll_tuan_bottom_common_invite:
            case R.id.main_top_right:
                share();
                break;
            case R.id.ll_tuan_bottom_succed_order://查看订单
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "订单详情");
                // The order is opened by passing order_sn under the need_id key.
                intent.putExtra("need_id", detail.getOrder_sn());
                startActivity(intent);
                break;
            case R.id.detail_liucheng_detail_ll://拼团规则
                Intent rule = new Intent(mcontext, BaseObject.class);
                rule.putExtra("title", "");
                // An empty title goes with a web_url extra for the rules page.
                rule.putExtra("web_url", "http://help.example/content/index/23");
                startActivity(rule);
                break;
        }
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // The reset button reloads both the team and the like list.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetData();
        GetDataListData();
    }

    /** A grid of one item layout per element of a list. */
    private abstract class GridAdapt<T> extends BaseAdapter {
        /**
         * layout is inflated for each new cell; list is kept by reference, so changes to it show
         * after the grid redraws.
         */
        private int layout;
        private List<T> list;

        GridAdapt(int layout, List<T> list) {
            this.layout = layout;
            this.list = list;
        }

        /**
         * Fills one cell; it runs for new and recycled views alike, so it must set every view it
         * uses.
         */
        abstract void bind(View view, T item);

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is, and bind then overwrites its content.
            if (convertView == null) {
                convertView = LayoutInflater.from(mcontext).inflate(layout, parent, false);
            }
            bind(convertView, list.get(position));
            return convertView;
        }
    }
}
