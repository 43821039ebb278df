/*
 * Shows the signed-in member's messages in a paged, pull-to-refresh RecyclerView where tapping a
 * row expands it and each row has a delete button. The lazy-fragment hooks run in order: initView
 * inflates and binds the views, initPrepare builds the adapter and listeners, and initData loads
 * page 1 when the network is up. The initial load, swipe refresh, load-more and the retry button
 * all go through GetDataListData. They share the page field: it is reset to 1 for a reload, raised
 * for load-more, and stepped back when a later page fails. Expanding a row calls setRead, and
 * delete calls setDetele, which removes the row only when the server answers with code 0.
 */
package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.member.MessageList;
import com.android.pinweilin.model.member.MessageListCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements RequestLoadMoreListener so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class Fragment_Mine_Message extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    /**
     * Re-read from ObjectUtils before every request, so it only reflects the most recent check.
     */
    private boolean networkConnected;
    private View rootView;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Set from the tapped row's current content visibility and forced back to false in convert, so
     * it holds no per-item state.
     */
    private boolean iszhankai;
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
     * One-based page number of the last requested page.
     */
    private int page = 1;
    private SlideAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    /**
     * The arguments bundle is left empty, and onCreate reads nothing from it.
     */
    public static Fragment_Mine_Message newInstance() {
        Fragment_Mine_Message fragment = new Fragment_Mine_Message();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initPrepare() {
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            GetDataListData(page);
        } else {
            // With no network at first load, GetDataNet gets state code 4 along with the retry and
            // progress views, and no request is made.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.mcontext = getActivity();
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        // Must run before mainTopBg is touched, because the generated
        // Fragment_Mine_Message_ViewBinding fills the @BindView fields and wires onClick here.
        ButterKnife.bind(this, rootView);
        mainTopBg.setVisibility(View.GONE);
        return rootView;
    }

    private void initUI() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts without rows, which arrive later through setNewData or addData in
        // GetDataListData.
        adapter = new SlideAdapter(R.layout.item_list_mine_message, null);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Tying the listener to mRecyclerView lets the adapter detect the scroll to the end and
        // call onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Expansion follows what the row shows right now: a hidden content_ll means
                // expand, and a visible one means collapse.
                iszhankai = view.findViewById(R.id.content_ll).getVisibility() != View.VISIBLE;
                if (iszhankai) {
                    view.findViewById(R.id.content_ll).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.tv_in)).setImageResource(R.mipmap.detail_zhankai);
                    // A read request goes out on every expand, including expanding the same row
                    // again.
                    setRead(adapter.getItem(position).getId());
                } else {
                    view.findViewById(R.id.content_ll).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.tv_in)).setImageResource(R.mipmap.mine_in);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The adapter position is passed along so that a successful delete removes
                        // that same index from the list.
                        setDetele(adapter.getItem(position).getId(), position);
                        break;
                }
                return false;
            }
        });
        Refresh();
    }

    /**
     * Only sets up the swipe listener; the first load comes from initData.
     */
    private void Refresh() {
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    // Resetting to page 1 makes the response replace the list through setNewData
                    // instead of appending to it.
                    page = 1;
                    GetDataListData(page);
                } else {
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    // No request is started here, so the spinner has to be stopped directly.
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request and stepped back on failure. Example: from page 2
        // this asks for page 3, and if that fails page returns to 2, so the next load-more asks
        // for 3 again.
        page++;
        GetDataListData(page);
    }

    private void setDetele(String id, final int position) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.mall.example/api/member/messageRemove?id=" + id;
        if (networkConnected) {
            // The loading overlay stays up until one of the two callbacks hides it.
            progressLoading.setVisibility(View.VISIBLE);
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progressLoading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progressLoading.setVisibility(View.GONE);

                    // The row is removed only on code 0, but the server message is toasted in
                    // every response case.
                    if (response.getCode() == 0) {
                        // The backing list is changed first and the adapter notified afterwards,
                        // so the removal animation matches the data; `position` is the index
                        // captured when the button was clicked.
                        adapter.getData().remove(position);
                        adapter.notifyItemRemoved(position);
                        // When the last row has been deleted, the empty-state view is shown.
                        if (adapter.getData().size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        }
                    }

                    ObjectUtils.toast(mcontext, response.getMsg());

                }

            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }

    /**
     * Binds one message item to item_list_mine_message, showing its title and content.
     */
    private class SlideAdapter extends BaseQuickAdapter<MessageList.MineMessageData.MineMessagedata, BaseViewHolder> {

        public SlideAdapter(int layoutResId, List<MessageList.MineMessageData.MineMessagedata> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageList.MineMessageData.MineMessagedata item) {
            helper.setText(R.id.tv_title, item.getMessage_title());
            helper.setText(R.id.content_tv, item.getMessage_content());
            // Registering tv_delete sends its clicks to the OnItemChildClickListener set in
            // initUI.
            helper.addOnClickListener(R.id.tv_delete);
            // Every bound or recycled row starts collapsed, whatever state it was in earlier.
            iszhankai = false;
            if (iszhankai) {
                helper.setVisible(R.id.content_ll, true);
            } else {
                helper.setVisible(R.id.content_ll, false);
            }

        }
    }

    /**
     * Sends the read call for one message id, using the same headers as the other requests.
     */
    private void setRead(String id) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.mall.example/api/member/messageRead?id=" + id;
        if (networkConnected) {
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(data response, int id) {

                }

            });
        } else {
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }


    /**
     * The parameter shadows the field, so the rollbacks below change the field through
     * Fragment_Mine_Message.this.page or this.page.
     */
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        String address = "https://www.mall.example/api/member/message?page=" + page;
        MyLog.e("地址", address);
        if (networkConnected) {
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            // The stored login id and pd from LoginState go in the UID and UPSW headers on each
            // request.
            HashMap<String, String> header = new HashMap<>();
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HttpUtils.get(address, header, null, new MessageListCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // A failure on page 1 shows the retry view with state code 2. A failure on a
                    // later page undoes the increment from onLoadMoreRequested and marks load-more
                    // as failed.
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        Fragment_Mine_Message.this.page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MessageList response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Any response, whatever its code, passes state code 1 to GetDataNet.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        ArrayList<MessageList.MineMessageData.MineMessagedata> listdata = new ArrayList<>();
                        // Example cases: null data on page 1 shows the no-data view; a non-empty
                        // list replaces the rows on page 1 or is appended on later pages; anything
                        // else, such as an empty list on page 1 or null data on page 3, ends
                        // load-more.
                        if (response.getData() == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else if (response.getData() != null && response.getData().getList().size() > 0) {
                            listdata.addAll(response.getData().getList());
                            noData.setVisibility(View.GONE);
                            if (page == 1) {
                                adapter.setNewData(listdata);
                            } else {
                                adapter.addData(listdata);
                                // Marks the load as finished so that scrolling to the end again
                                // can request the next page.
                                adapter.loadMoreComplete();

                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // A non-zero code puts the server's message into the no-data view.
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Without a network the same rollback as in onError is applied, so page stays in step
            // with the data actually loaded.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                this.page--;
                adapter.loadMoreFail();
            }
            ObjectUtils.toast(mContext, "网络连接出现异常");
        }
    }

    /**
     * The retry button passes state code 3 to GetDataNet, then reloads from page 1.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page = 1;
        GetDataListData(page);
    }
}
