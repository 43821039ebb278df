/*
 * Shows a shipping panel for one order: a nested list filled with ten identical text rows, and a
 * grid of recommended goods loaded from the server. initView inflates the layout and binds the
 * views, initPrepare builds both adapters, and initData starts the goods request, so the first two
 * must run before the request. The goods list is shared by the grid adapter and its click
 * listener, and it is refilled in place.
 */
package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.adapt.GridDetaillikeAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyGridView;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;

import okhttp3.Call;

public class Fragment_Mine_Express extends BaseLazyFragment {

    /**
     * Bundle key under which newInstance stores the order number and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.top)
    View top;
    @BindView(R.id.wuliu_list)
    NestFullListView wuliuList;
    @BindView(R.id.detail_like_grid)
    MyGridView detailLikeGrid;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    private String order_sn;
    private View view;
    private LayoutInflater inflater;
    private FragmentActivity mcontext;
    private boolean networkConnected;
    private GridDetaillikeAdapt adapter;
    /**
     * Backing list for the grid adapter; it is changed in place so the adapter, built once in
     * initExpress, keeps pointing at the same instance.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<MainList.MainListdata.Mainlistdata>();//猜你喜欢的列表
    private ArrayList<String> list_express = new ArrayList<String>();//展示物流数据


    public static Fragment_Mine_Express newInstance(String need_id) {
        Fragment_Mine_Express fragment = new Fragment_Mine_Express();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, need_id); //need_id 传递order——sn
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance, and order_sn then
        // stays null.
        if (getArguments() != null) {
            order_sn = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initPrepare() {
        initExpress();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        GetDataListData("&typeid=1");//猜你喜欢数据
        ObjectUtils.toast(mcontext, "无物流接口");
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_order_express, container, false);
        // mcontext is set here, and the adapter, the network check and the toasts all use it
        // later, so they depend on initView having run.
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initExpress() {
        // Scrolls to the start and moves focus to the top view, so the screen opens at its top.
        scroll.smoothScrollTo(0, 0);
        top.setFocusable(true);
        top.setFocusableInTouchMode(true);
        top.requestFocus();
        // The grid adapter wraps listdata directly, so clear/addAll followed by
        // notifyDataSetChanged is what updates the grid.
        adapter = new GridDetaillikeAdapt(mcontext, listdata);
        detailLikeGrid.setAdapter(adapter);
        detailLikeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position indexes listdata directly, which works because the adapter shows that same
            // list in the same order.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //item详情数据
                ObjectUtils.ToDetailActivity(mcontext, 1, listdata.get(position).getId(), "");
            }
        });



        // Fills ten rows of the same text into the field list before it is handed to the nested
        // list adapter.
        for (int i = 0; i < 10; i++) {
            list_express.add("无物流信息");
        }
        // onBind writes each string into the row's text view; pos is not used, and the row text
        // comes from the item alone.
        wuliuList.setAdapter(new NestFullListViewAdapter<String>(R.layout.item_express, list_express) {
            @Override
            public void onBind(int pos, String testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_express_tv, testBean);

            }
        });
    }
    /**
     * type is appended to the query string, so "&typeid=1" gives a request with size=8 and
     * typeid=1 parameters.
     */
    private void GetDataListData(String type) {
        String address = "http://www.shop-server.example/api/goods/lists?size=8" + type;
        // Connectivity is checked before each request; when offline, no request is made and
        // GetDataNet gets state 4 instead.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }
                @Override
                public void onResponse(MainList response, int id) {
                    // Clearing before adding replaces the previous result rather than appending to
                    // it, so a retry does not duplicate goods.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    listdata.clear();
                    if (response.getData() != null) {
                        listdata.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        // Passes state 3 before retrying, then repeats the same two steps as initData.
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetDataListData("&typeid=1");
        ObjectUtils.toast(mcontext, "无物流接口");
    }
}
