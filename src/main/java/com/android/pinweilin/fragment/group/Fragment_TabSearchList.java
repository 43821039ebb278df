/*
 * Shows one search-category tab as a paged product list, with a grid of sub-category shortcuts as
 * its header. The arguments from newInstance pick the category: an index into the serialized
 * category list builds the header, and an id string filters the product query. The first load,
 * pull-to-refresh and the retry button each reset page to 1 and call GetListData, while the
 * adapter's load-more callback advances page. The HTTP callback then replaces the rows, appends
 * them, or rolls page back on failure. Views must be bound and the adapter built before the header
 * or any request touches them.
 */
package com.android.pinweilin.fragment.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.adapt.MainlistAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.MainHeadNestSortData;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.model.group.MainSearchSortData;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.MyGridView;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_TabSearchList#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_TabSearchList extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    @BindView(R.id.listView)
    CustomRecycleView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;
    /**
     * Root of the inflated layout; initRecycle looks up the back-to-top image in it, so it must be
     * set before initRecycle runs.
     */
    private View rootView;
    /**
     * 1-based page of the product list; every full reload resets it to 1, load-more increments it,
     * and a failed page decrements it again.
     */
    private int page = 1;

    /**
     * Host activity, captured in initView and used as the context for the adapter, layout
     * managers, image loading and navigation.
     */
    private FragmentActivity mcontext;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Index into mParam3 choosing the category whose sub-categories fill the header.
     */
    private int mParam1;
    /**
     * Category id appended to each list request as the id query parameter.
     */
    private String mParam2;
    /**
     * Category list whose entry at mParam1 supplies the header shortcuts; when it is null or
     * empty, no header is added.
     */
    private List<MainSearchSortData.DataBean> mParam3;

    public Fragment_TabSearchList() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Fragment_TabSearchList.
     */
    public static Fragment_TabSearchList newInstance(int param1, String param2, List<MainSearchSortData.DataBean> param3) {
        Fragment_TabSearchList fragment = new Fragment_TabSearchList();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The cast means param3 must be a Serializable list such as ArrayList, otherwise a
        // ClassCastException is thrown here; null passes through.
        args.putSerializable(ARG_PARAM3, (Serializable) param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: index 0, a null id and a null list.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Unchecked cast back to the list type stored by newInstance.
            mParam3 = (List<MainSearchSortData.DataBean>) getArguments().getSerializable(ARG_PARAM3);
        }
    }

    @Override
    protected void initPrepare() {
        // Only installs the refresh listener, which relies on the views bound in initView.
        ReFreshData();
    }

    private LinearLayoutManager mLayoutManager;//声明layout对象
    private GridLayoutManager mGridLayoutManager;
    private MainlistAdapt adapter;
    private LayoutInflater inflater;

    private void initRecycle() {
        // Starts with no rows; data arrives later through setNewData and addData in GetListData.
        adapter = new MainlistAdapt(mcontext, null, "0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Scrolling near the end now calls onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mLayoutManager = new LinearLayoutManager(mcontext);
        // Two layout managers are kept so that the response's list_type can switch between a
        // single-column list and a two-column grid without rebuilding them.
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // Wires the back-to-top image found in rootView to this list.
        mRecyclerView.GetToTop((ImageView) rootView.findViewById(R.id.top), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Tapping a row opens its detail screen by the row's id.
                ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                switch (view.getId()) {
                    // The go button inside a row opens the same detail screen as tapping the row
                    // itself.
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext, 1, adapter.getItem(position).getId(), "");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        // Connectivity is re-checked before the first load, and page is reset so that the response
        // replaces rows rather than appending them.
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        if (networkConnected) {
            page = 1;
            GetListData(page, "&id=" + mParam2);
        } else {
            // When offline at start, only the network panel state is updated and no request is
            // made.
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    private boolean networkConnected;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for initHeadSort, which inflates the header with it.
        this.inflater = inflater;
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        rootView = inflater.inflate(R.layout.layout_recycle_refresh, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        // initRecycle must run before initHeadSort, because the header is added to the adapter
        // that initRecycle creates.
        initRecycle();
        initHeadSort(mParam3);
        return rootView;
    }

    private View inflate;

    private void initHeadSort(List<MainSearchSortData.DataBean> tj_list) {
        // Cleared first so that a repeated call does not duplicate tiles; this same list also
        // backs the header adapter.
        mList_HeadSort.clear();
        if (tj_list == null || tj_list.size() == 0) {
            return;
        }
        // Assumes mParam1 is a valid index into tj_list.
        List<MainSearchSortData.DataBean.SubBeanX> sub = tj_list.get(mParam1).getSub();
        if (sub == null || sub.size() == 0) {
            return;
        }
        // With eight or more sub-categories, only the first seven are shown plus a view-all tile,
        // eight in all. For example, 10 subs give tiles 0..6 plus the extra tile, while 5 subs
        // give 5 tiles and no extra tile.
        if (sub.size() >= 8) {
            for (int i = 0; i < sub.size(); i++) {
                mList_HeadSort.add(new MainHeadNestSortData(sub.get(i).getId(), sub.get(i).getCatname(), sub.get(i).getThumb(), 0, sub.get(i).getParentid()));
                // Stops after index 6, the seventh tile.
                if (i == 6) {
                    break;
                }
            }
            // The view-all tile has an empty id, a local drawable instead of a thumb, and the
            // parent category's own id as its parent id; its nonzero drawable is what marks it in
            // the header adapter.
            mList_HeadSort.add(new MainHeadNestSortData("", "查看全部", null, R.mipmap.main_sort_all, tj_list.get(mParam1).getId()));
        } else {
            for (int i = 0; i < sub.size(); i++) {
                mList_HeadSort.add(new MainHeadNestSortData(sub.get(i).getId(), sub.get(i).getCatname(), sub.get(i).getThumb(), 0, sub.get(i).getParentid()));
            }
        }
        // Inflated without a parent so that the adapter can take it as a header view.
        inflate = inflater.inflate(R.layout.head_search_sort_list_p, null, false);
        MyGridView nestlist_p = (MyGridView) inflate.findViewById(R.id.head_search_sort_list_nestlist_p);
        Adapt adapt = new Adapt(mList_HeadSort);
        nestlist_p.setAdapter(adapt);
        adapter.addHeaderView(inflate);
    }

    //头部sort数据
    List<MainHeadNestSortData> mList_HeadSort = new ArrayList<>();

    private void ReFreshData() {
        //设置SwipeRefreshLayout控件的颜色（进度条颜色）
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        //设置SwipeRefreshLayout的监听函数
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Connectivity is checked on each pull; an offline pull stops the spinner at once,
                // since no callback will do it.
                networkConnected = ObjectUtils.isNetworkConnected(getActivity());
                if (networkConnected) {
                    page = 1;
                    GetListData(page, "&id=" + mParam2);
                } else {
                    ObjectUtils.toast(getActivity(), "网络连接出现异常");
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_resetnetwork_refresh:
                // Updates the retry panel state before reloading from page 1.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page, "&id=" + mParam2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, and a failed request rolls it back.
        page++;
        GetListData(page, "&id=" + mParam2);
    }

    /**
     * The parameter page shadows the field, so the callbacks below read the requested page and
     * write the field through Fragment_TabSearchList.this.page.
     */
    private void GetListData(int page, String type) {
        networkConnected = ObjectUtils.isNetworkConnected(getActivity());
        // type is appended as it is, so it must begin with its own ampersand, as the callers' id
        // suffix does.
        String address = "http://www.shop.example/api/goods/lists?page=" + page + type;
        Log.e("address", address);
        if (networkConnected) {
            HttpUtils.get(address, null, new MainListCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // An error on page 1 shows the retry panel; a later page keeps the rows shown,
                    // fails the load-more footer and is asked again on retry.
                    mRefreshLayout.setRefreshing(false);
                    if (page == 1) {
                        ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                    } else {
                        // Undoes the increment from onLoadMoreRequested. For example, a failed
                        // request for page 3 leaves the field at 2, so the next load-more asks for
                        // 3 again.
                        Fragment_TabSearchList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(MainList response, int id) {
                    mRefreshLayout.setRefreshing(false);
                    // Any response, even one with a non-zero code, stops the spinner and updates
                    // the retry panel state.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 means success; any other code is handled as a failure below.
                    if (response.getCode() == 0) {
                        List<MainList.MainListdata.Mainlistdata> list = response.getData().getList();
                        // Only a missing list on the first page shows the empty view; a null list
                        // on a later page falls through to loadMoreEnd.
                        if (list == null && page == 1) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            noData.setVisibility(View.GONE);
                            ArrayList<MainList.MainListdata.Mainlistdata> listdata = new ArrayList<MainList.MainListdata.Mainlistdata>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Each row is rebuilt with the response-wide list_type as its
                                    // first field, followed by the row's own values.
                                    listdata.add(new MainList.MainListdata.Mainlistdata(response.getData().getList_type(),
                                            list.get(i).getId(), list.get(i).getTypeid(), list.get(i).getName(), list.get(i).getPrice(), list.get(i).getTeam_price(),
                                            list.get(i).getDiscount_price(), list.get(i).getThumb(), list.get(i).getTeam_num(), list.get(i).getTeam_people_num(),
                                            list.get(i).getLuck_num(), list.get(i).getEnd_time(), list.get(i).getStart_time(), list.get(i).getRun_time()));
                                }
                                // Page 1 replaces all rows and then picks the layout manager from
                                // list_type: 0 uses the single-column list and any other value the
                                // two-column grid. The adapter is set again after the switch.
                                if (page == 1) {
                                    adapter.setNewData(listdata);
                                    if (response.getData().getList_type() == 0) {
                                        mRecyclerView.setLayoutManager(mLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    } else {
                                        mRecyclerView.setLayoutManager(mGridLayoutManager);
                                        mRecyclerView.setAdapter(adapter);
                                    }
                                } else {
                                    adapter.addData(listdata);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty page, or a null list after page 1, ends paging in the
                                // load-more footer.
                                adapter.loadMoreEnd();
                            }
                        }
                    } else if (page == 1) {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    } else {
                        // On a later page the counter is rolled back, as in onError.
                        Fragment_TabSearchList.this.page = page - 1;
                        adapter.loadMoreFail();
                    }
                }
            });
        } else {
            // Offline on page 1 shows the retry panel; on later pages only the toast and the
            // load-more failure footer appear, and that page is asked again on retry.
            if (page == 1) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            } else {
                Fragment_TabSearchList.this.page = page - 1;
            }
            ObjectUtils.toast(getActivity(), "网络连接出现异常");
            adapter.loadMoreFail();
        }
    }


    /**
     * Header grid adapter over the same list object as mList_HeadSort; it inflates a new tile view
     * on every getView call.
     */
    private class Adapt extends BaseAdapter {
        List<MainHeadNestSortData> listdata;

        public Adapt(List<MainHeadNestSortData> listdata) {
            this.listdata = listdata;
        }

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            View inflate_paystyle = View.inflate(mcontext, R.layout.list_pro_type_item, null);
            TextView typename = inflate_paystyle.findViewById(R.id.typename);
            ImageView typeicon = inflate_paystyle.findViewById(R.id.typeicon);
            typename.setText(listdata.get(pos).getCatname());
            // A zero drawable marks a real sub-category, whose thumb is loaded remotely; the
            // view-all tile shows its local drawable instead.
            if (listdata.get(pos).getDrawable() == 0) {
                ObjectUtils.photo(mcontext, listdata.get(pos).getThumb(), typeicon);
            } else {
                typeicon.setImageResource(listdata.get(pos).getDrawable());
            }
            inflate_paystyle.findViewById(R.id.typell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, MainTab.class);
                    // Opens MainTab with the tile's parent category. A real sub-category at
                    // position p sends tabsort_id p + 1, so the third tile sends 3, while the
                    // view-all tile sends 0.
                    intent.putExtra("tabsort_type", 2);
                    // mList_HeadSort and listdata are the same list, so this reads the clicked
                    // tile's parent id.
                    intent.putExtra("sort_type",mList_HeadSort.get(pos).getParentid());
                    if (listdata.get(pos).getDrawable() == 0) {
                        intent.putExtra("tabsort_id", pos + 1);
                    } else {
                        intent.putExtra("tabsort_id", 0);
                    }
                    startActivity(intent);
                }
            });

            return inflate_paystyle;
        }
    }
}
