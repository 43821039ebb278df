/*
 * Shows the signed-in user's group-buy teams as a paged list, filtered by the status string given
 * to newInstance, where "0" asks for every status. Loading starts from setlazyLoad once the views
 * exist and the fragment is visible. Swipe-to-refresh, the retry area and the return from sharing
 * each reload page 1, while scrolling to the end asks for the next page. Every request goes
 * through GetDataListData, which shares the page field with these callers and rolls it back when a
 * later page fails. Row taps open order or team detail screens, or a share screen whose result
 * triggers a refresh.
 */
package com.android.pinweilin.fragment.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.activity.mine.TransparentActivity;
import com.android.pinweilin.adapt.listMineTeamAdapt;
import com.android.pinweilin.model.member.TeamListData;
import com.android.pinweilin.model.member.TeamListDataCallback;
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

/**
 * 我的拼团列表
 */
public class Fragment_Mine_Team extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Request code for the share screen. onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int TO_REPLY = 1;
    private View rootView;
    private FragmentActivity mcontext;

    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.progress)
    RelativeLayout progress;

    /**
     * Set at the end of onCreateView. Until then setlazyLoad returns without loading.
     */
    private boolean isPrepared;
    private listMineTeamAdapt adapter;
    /**
     * The page last requested: reset to 1 by every reload, raised by onLoadMoreRequested, and
     * lowered again when that page cannot be loaded.
     */
    private int page = 1;
    /**
     * Row to overwrite with fresh data after a share returns. -1 means none, and the response
     * handler clears it after one use.
     */
    private int pos=-1;
    private int Current_page=1;
    /**
     * Row whose share button was last tapped; it is copied into pos when the share screen returns.
     */
    private int position;
    /**
     * Status filter for every request. It must be non-null because GetDataListData calls equals on
     * it.
     */
    private String mParam1;
    private boolean networkConnected;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;

    public Fragment_Mine_Team() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    public static Fragment_Mine_Team newInstance(String param1) {
        // The single status argument is stored in the bundle and read back into mParam1 in
        // onCreate.
        Fragment_Mine_Team fragment = new Fragment_Mine_Team();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful share, the list scrolls to the top and page 1 reloads with pos set,
        // so that row is replaced. The cast requires the host to be MainTab, whose isupdate flag
        // is raised.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_REPLY) {//分享返回后刷新
            mRecyclerView.scrollToPosition(0);
            page=1;
            pos=position;
            GetDataListData(page, mParam1);
            ((MainTab) mcontext).isupdate = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // The shared list layout's own toolbar is hidden on this screen.
        mainTopBg.setVisibility(View.GONE);
        initUI();

        // The flag is set only after initUI, so setlazyLoad never touches an adapter that does not
        // exist yet.
        isPrepared = true;
        setlazyLoad();
        return rootView;
    }

    private void initUI() {
        // The adapter starts with no rows. Rows come only from setNewData and addData in the
        // response handler.
        adapter = new listMineTeamAdapt(R.layout.item_list_mine_team, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Reaching the end of the list calls this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);//设置加载更多

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        //item监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "订单详情");
                intent.putExtra("need_id", ((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getOrder_sn());
                mcontext.startActivity(intent);
            }
        });
        //子item监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                switch (view.getId()) {
                    // Invite falls through to team detail, so both open the team screen keyed by
                    // common_id.
                    case R.id.item_list_mine_tuan_invaite://立即邀请
                    case R.id.item_list_mine_tuan_pintuandetail: {//拼团详情
                        Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                        intent_tuan.putExtra("title", "团详情");
                        intent_tuan.putExtra("need_id", ((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getCommon_id());
                        startActivity(intent_tuan);
                    }
                    break;
                    case R.id.item_list_mine_tuan_dingdangdetail: {//订单详情
                        Intent intent = new Intent(mcontext, BaseObject.class);
                        intent.putExtra("title", "订单详情");
                        intent.putExtra("need_id", ((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getOrder_sn());
                        startActivity(intent);
                    }
                    break;
                    case R.id.item_list_mine_tuan_update://立即分享
                        // The row is remembered so onActivityResult can refresh just that row
                        // after sharing.
                        Fragment_Mine_Team.this.position=position;
                        Intent share = new Intent(mcontext, TransparentActivity.class);
                        share.putExtra("show_type",2);
                        share.putExtra("team_id",((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getId());
                        share.putExtra("team_thumb",((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getThumb());
                        share.putExtra("team_title",((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getName());
                        share.putExtra("team_num",((TeamListData.MineTuanData.MineTuandata) adapter.getItem(position)).getTeam_num());
                        // The result returns to this fragment's onActivityResult with TO_REPLY.
                        startActivityForResult(share, TO_REPLY);
                        break;
                }
                return false;
            }
        });
    }


    @Override
    protected void setlazyLoad() {
        super.setlazyLoad();
        // isVisible comes from BaseFragment. Both flags must be true, so a call made before the
        // views exist, or while the fragment is hidden, does nothing.
        if (!isPrepared || !isVisible) {
            return;
        }
        page = 1;
        mRecyclerView.scrollToPosition(0);
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page, mParam1);
        } else {
            // When offline, the retry area and spinner go to ObjectUtils.GetDataNet with state 4
            // and no request is made.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
        // The refresh listener is installed on each lazy load and replaces the previous one.
        ReFreshData();
    }

    //刷新数据
    private void ReFreshData() {
        swipeRefreshLayout.setColorSchemeResources(R.color.app_title);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    page = 1;
                    GetDataListData(page, mParam1);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    // No request callback will stop the refresh spinner here, so it is stopped
                    // directly.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void GetDataListData(final int page, String type) {
        String address;
        // Status "0" leaves out the status parameter; any other value is appended. For example,
        // page 2 with type "1" ends in page=2&status=1.
        if (type.equals("0")) {
            address = "https://www.shop.example/api/member/team?&page=" + page;
        } else {
            address = "https://www.shop.example/api/member/team?&page=" + page + "&status=" + type;
        }
        MyLog.e("地址", address);
        // Connectivity is checked again here because load-more, retry and activity results also
        // reach this method directly.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<String, String>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            //请求数据
            HttpUtils.get(address, header, null, new TeamListDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The page parameter shadows the field. A failed first page shows the retry
                    // state. A failed later page lowers the field, so the next load-more requests
                    // the same page again: for example, the field drops from 3 to 2 and the next
                    // scroll asks for 3.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Mine_Team.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(TeamListData response, int id) {
                    swipeRefreshLayout.setRefreshing(false);
                    // The retry area is set to state 1 on every reply, before the code is checked.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {//成功
                        ArrayList<TeamListData.MineTuanData.MineTuandata> listdata = new ArrayList<>();
                        //没有数据
                        if (response.getData() == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {//有数据
                            noData.setVisibility(View.GONE);
                            // Only a non-empty list changes rows. Any other reply reaching this
                            // branch, including an empty list on page 1, ends load-more.
                            if(response.getData()!= null&&response.getData().getList().size()>0){
                                listdata.addAll(response.getData().getList());

                                //刷新,加载
                                if (page == 1) {
                                    // Page 1 replaces all rows. Later pages append their rows and
                                    // close the load-more footer.
                                    adapter.setNewData(listdata);
                                }
                                else{
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }

                                //只在分享返回后的刷新中更新一次该条目
                                if(pos>-1){
                                    if(pos<response.getData().getList().size()){
                                        adapter.setData(pos, response.getData().getList().get(pos));
                                    }
                                    pos=-1;
                                }
                            }
                            else{
                                adapter.loadMoreEnd();
                            }
                        }
                    } else {//返回错误
                        // A non-zero code shows the server message in the empty view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {//手机没联网
            // Here page is the parameter and this.page is the field, so an offline later page
            // rolls the field back just as onError does. loadMoreFail runs in both cases.
            if(page==1){
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }else{
                this.page--;
            }
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


    @OnClick(R.id.click_resetnetwork)
    public void onClick() {
        // The retry tap sets state 3 and then reloads from page 1.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page, mParam1);
    }

    //滑到底部加载监听
    @Override
    public void onLoadMoreRequested() {
        // The field is raised before the request, and GetDataListData lowers it again if the
        // request cannot be made or fails.
        page++;
        GetDataListData(page, mParam1);
    }
}
