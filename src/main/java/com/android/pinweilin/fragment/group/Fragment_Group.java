/*
 * Builds a paged goods list whose header holds an auto-scrolling banner, two rows of category
 * shortcuts and a row of featured goods, and fills all three from HTTP requests. initView binds
 * the layout, fills the category lists and builds the header, adapters and refresh listener.
 * initData, pull-to-refresh and the retry button each reset page to 1 and send the banner, list
 * and featured requests. Load-more raises page and fetches the next list page, and every failed
 * later-page request lowers it again so the same page is asked for next time. The page-1 list
 * response also picks a linear or two-column grid layout from the list_type it returns, and item
 * taps open the detail screen with the item id.
 */
package com.android.pinweilin.fragment.group;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.activity.MainRecommendType;
import com.android.pinweilin.activity.MainTab;
import com.android.pinweilin.adapt.MainlistAdapt;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.MainTabData;
import com.android.pinweilin.model.detail.Banner;
import com.android.pinweilin.model.detail.BannerCallback;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.model.group.MainListCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.view.group.ViewPagerIndicator;
import com.android.pinweilin.view.recycleview.CustomLoadMoreView;
import com.android.pinweilin.view.recycleview.CustomRecycleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Registers itself as the load-more listener in initRecycle, so onLoadMoreRequested runs when the
 * list adapter reaches its end.
 */
public class Fragment_Group extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private FragmentActivity mcontext;
    private LayoutInflater inflater;
    private View view;
    @BindView(R.id.click_resetnetwork_msg)
    TextView clickResetnetworkMsg;
    @BindView(R.id.click_resetnetwork_refresh)
    TextView clickResetnetworkRefresh;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.main_top_bg)
    Toolbar mainTopBg;
    private SwipeRefreshLayout mRefreshLayout;//刷新组件
    private CustomRecycleView mRecyclerView;//列表组件
    private RelativeLayout progress;//加载动画
    private MainlistAdapt adapter;//主要列表类
    /**
     * Both managers are built once in initRecycle; the page-1 list response picks between them,
     * linear for list_type 0 and two columns otherwise.
     */
    private  LinearLayoutManager mLayoutManager;//布局管理器
    private  GridLayoutManager mGridLayoutManager;//布局管理器
    private NestFullListView tabrow;//热门
    /**
     * Handed to the featured-row adapter in initTab and read by position in its click handler;
     * GetHotListData clears and refills it before calling updateUI.
     */
    private ArrayList<MainList.MainListdata.Mainlistdata> listdatahot =new ArrayList<>();//热门列表数据
    private View progress_hot;//热门列表空
    private TextView progress_hot_tv;//热门列表空
    /**
     * Rechecked before every request path instead of being trusted from an earlier check.
     */
    private boolean networkConnected;

    /**
     * Filled by initGridData before initUI builds the two category adapters; each list is also
     * kept by its MainSortStartTo, which maps a tapped position to an id.
     */
    private ArrayList<MainTabData>  griddata1 =new ArrayList<>();//分类1
    private ArrayList<MainTabData>  griddata2 =new ArrayList<>();//分类2
    private ViewPagerIndicator viewPagerIndicator1;//广告
    /**
     * Cleared on each banner response and passed to the indicator only when the response has at
     * least one entry.
     */
    private ArrayList<Banner.Bannerdata> Bannerlist=new ArrayList<Banner.Bannerdata>();//广告列表数据
    private ViewPager bannerpager;//广告viewpager
    /**
     * Number of the current list page, 1-based: reset to 1 by initData, refresh and retry, raised
     * by load-more and lowered by every failed later-page request.
     */
    private int page=1;

    /**
     * Sets an empty Bundle, so getArguments returns non-null in onCreate.
     */
    public static Fragment_Group newInstance() {
        Fragment_Group fragment = new Fragment_Group();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }
    /**
     * Adds the category entries by calling initGridData, the same call initView makes.
     */
    @Override
    protected void initPrepare() {
        initGridData();//初始化数据
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Starts all three requests with page reset to 1 when online; offline it only switches the
     * network panel through GetDataNet with code 4, leaving refresh and retry to fetch later.
     */
    @Override
    protected void initData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            page=1;
            GetDataListData(page);
            GetDataBanner();
            GetHotListData();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    /**
     * Binding must come before mainTopBg is hidden, and mcontext and the category lists must be
     * set before initUI, whose adapters and listeners use them.
     */
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = this.inflater.inflate(R.layout.layout_recycle_refresh,container,false);
        ButterKnife.bind(this, view);
        mcontext = getActivity();
        mainTopBg.setVisibility(View.GONE);
        initGridData();
        initUI();
        return view;
    }

    /**
     * Category ids "1", "2" and "5" are the keys MainSortStartTo switches on; the other ids are the
     * sortlinks MainRecommendType lists. Both lists are cleared first, as a rebuilt view calls this
     * again.
     */
    private void initGridData() {
        griddata1.clear();
        griddata1.add(new MainTabData("秒杀团","1",R.mipmap.main_tab_1));
        griddata1.add(new MainTabData("品牌团","2",R.mipmap.main_tab_2));
        griddata1.add(new MainTabData("新专团","3",R.mipmap.main_tab_4));
        griddata1.add(new MainTabData("自选团","4",R.mipmap.main_tab_9));
        griddata1.add(new MainTabData("阶梯团","10",R.mipmap.main_tab_10));
        griddata2.clear();
        griddata2.add(new MainTabData("海淘团","5",R.mipmap.main_tab_3));
        griddata2.add(new MainTabData("抽奖","6",R.mipmap.main_tab_5));
        griddata2.add(new MainTabData("AA团","7",R.mipmap.main_tab_6));
        griddata2.add(new MainTabData("推广团","8",R.mipmap.main_tab_7));
        griddata2.add(new MainTabData("自选团","9",R.mipmap.main_tab_8));
    }
    /**
     * Finds the refresh layout, list and progress views in the inflated layout, then builds the
     * header and wires every adapter; it needs view and inflater from initView.
     */
    private void initUI() {
        mRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = view.findViewById(R.id.listView);
        progress = view.findViewById(R.id.progress);


        // Inflated without a parent because it is added to the list adapter as a header in
        // initRecycle rather than to a layout.
        View fragment_head=inflater.inflate(R.layout.main_fragment1_head_banner,null,false);//头部
        bannerpager =  fragment_head.findViewById(R.id.bannerpager_fragment);//广告轮播
        viewPagerIndicator1 = fragment_head.findViewById(R.id.viewPagerIndicator1);//广告轮播
        viewPagerIndicator1.autoScroll(getChildFragmentManager(), bannerpager, 1);
        NestFullListView sort_grid1 = fragment_head.findViewById(R.id.main_fragment_grid_sort1);//第一栏
        NestFullListView sort_grid2=fragment_head.findViewById(R.id.main_fragment_grid_sort2);//第二栏
        //设置Adapter
        initSort(sort_grid1, griddata1);
        initSort(sort_grid2, griddata2);

        tabrow = fragment_head.findViewById(R.id.grid);//网格详情
        progress_hot = fragment_head.findViewById(R.id.progress_hot);
        progress_hot_tv=fragment_head.findViewById(R.id.progress_hot_tv);


        // initTab needs tabrow found above, and initRecycle receives the whole header, so both run
        // after all header lookups.
        initTab();
        initRecycle(fragment_head);
        ReFreshData();
    }

    /**
     * Binds the name and icon of each entry and routes taps through a MainSortStartTo holding the
     * same list, so the tapped position indexes the entry that was drawn.
     */
    private void initSort(NestFullListView sort_grid, ArrayList<MainTabData> griddata) {
        sort_grid.setAdapter(new NestFullListViewAdapter<MainTabData>(R.layout.item_grid_fragment_sort, griddata) {
            @Override
            public void onBind(int pos, MainTabData testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_grid_fragment_sort_tv, testBean.getName());
                holder.setImageResource(R.id.item_grid_fragment_sort_img,testBean.getThumb());
            }
        });
        sort_grid.setOnItemClickListener(new MainSortStartTo(griddata));
    }

    private void initRecycle(View head) {
        // Starts with no data; the first list response fills it through setNewData.
        adapter = new MainlistAdapt(mcontext,null,"0");
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);//加载更多
        // The header takes the first adapter position, ahead of the goods rows.
        adapter.addHeaderView(head); //设置头部


        mLayoutManager = new LinearLayoutManager(mcontext);
        // Two columns per row, used when a page-1 response has a non-zero list_type.
        mGridLayoutManager = new GridLayoutManager(mcontext, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.GetToTop((ImageView) view.findViewById(R.id.top),1);

        // Row taps and taps on the main_list_item_go_kai child both open the detail screen with
        // type 1 and the row's id; getItem(position) is cast because the adapter is untyped here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ObjectUtils.ToDetailActivity(mcontext,1,
                        ((MainList.MainListdata.Mainlistdata) adapter.getItem(position)).getId(),"");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.main_list_item_go_kai:
                        ObjectUtils.ToDetailActivity(mcontext,1,
                                ((MainList.MainListdata.Mainlistdata) adapter.getItem(position)).getId(),"");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }
    /**
     * Maps a tapped category to a screen by its id: id 1 opens MainTab with tabsort_id 0 and
     * tabsort_type 3, ids 2 and 5 open BaseObject titled with the entry name, and any other id
     * opens MainRecommendType with the name as sorttitle and the id as sortlink. For example,
     * tapping the entry with id 10 starts MainRecommendType with sortlink 10.
     */
    class MainSortStartTo implements NestFullListView.OnItemClickListener {
        ArrayList<MainTabData> griddata;
        public MainSortStartTo(ArrayList<MainTabData> griddata) {
            this.griddata=griddata;
        }
        @Override
        public void onItemClick(NestFullListView nestFullListView, View view, int position) {
            Intent intent;
            switch (griddata.get(position).getId()){
                case "1":
                    Intent intent_tab = new Intent(mcontext, MainTab.class);
                    intent_tab.putExtra("tabsort_id", 0);
                    intent_tab.putExtra("tabsort_type", 3);
                    startActivity(intent_tab);
                    break;
                case "2":
                case "5":
                    Intent intent_address = new Intent(mcontext, BaseObject.class);
                    intent_address.putExtra("title", griddata.get(position).getName());
                    startActivity(intent_address);
                    break;
                default:
                    intent = new Intent(mcontext, MainRecommendType.class);
                    intent.putExtra("sorttitle", griddata.get(position).getName());
                    intent.putExtra("sortlink", griddata.get(position).getId());
                    startActivity(intent);
                    break;
            }
        }
    }
    /**
     * Builds the featured row over listdatahot; its layout params are computed once from the
     * screen width and reused for every item.
     */
    private void initTab() {
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen width per item, so two items fill the screen: on a 1080-pixel-wide
        // display each item is 540 pixels wide.
        final LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(dm.widthPixels/2,LinearLayout.LayoutParams.MATCH_PARENT);
        tabrow.setAdapter(new NestFullListViewAdapter<MainList.MainListdata.Mainlistdata>(R.layout.list_main_hor_adapter, listdatahot) {
            @Override
            public void onBind(int pos, MainList.MainListdata.Mainlistdata testBean, NestFullViewHolder holder) {
                holder.getView(R.id.item_grid_detail_like_ll).setLayoutParams(params);//提前设置宽度按比例
                ((TextView)holder.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);//删除线
                String price1=testBean.getTeam_price();
                // The span covers only index 0, the currency sign, at 10 dp: a team price of 29.9
                // gives ￥29.9 with only ￥ shrunk and 29.9 at the view's normal size.
                SpannableString msp = new SpannableString("￥"+price1);//缩小货币符号字号
                msp.setSpan(new AbsoluteSizeSpan(10,true), 0, 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView)holder.getView(R.id.item_grid_detail_like_number_after)).setText(msp);
                holder.setText(R.id.item_grid_detail_like_number_before, "￥"+testBean.getPrice());
                holder.setText(R.id.item_grid_detail_like_title, testBean.getName());
                ObjectUtils.photo2(mcontext,testBean.getThumb(),(ImageView)holder.getView(R.id.item_grid_detail_like_img));
            }
        });
        // pos indexes listdatahot directly, so it relies on the row being drawn from that same
        // list.
        tabrow.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView nestFullListView, View view, int pos) {
                ObjectUtils.ToDetailActivity(mcontext,1,listdatahot.get(pos).getId(),"");
            }
        });
    }
    /**
     * Only sets the spinner colour and the pull listener; the spinner is stopped by the list
     * request's callbacks, not by the banner or featured requests.
     */
    private void ReFreshData() {
//刷新设置
        mRefreshLayout.setColorSchemeResources(R.color.app_title);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkConnected = ObjectUtils.isNetworkConnected(mcontext);
                if (networkConnected) {
                    page=1;
                    GetDataBanner();
                    GetDataListData(page);
                    GetHotListData();
                }else{
                    ObjectUtils.toast(mcontext, "网络连接出现异常");
                    // Offline no request is made, so the spinner has to be stopped here.
                    mRefreshLayout.setRefreshing(false);
                }

            }
        });

    }
    /**
     * Bound to the retry button by the view binding; it resets the panel through GetDataNet with
     * code 3 and refetches without checking the network itself, leaving that to GetDataListData
     * and GetHotListData.
     */
    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        page=1;
        GetDataBanner();
        GetDataListData(page);
        GetHotListData();
    }

    /**
     * Raises page before the request: with pages 1 and 2 shown, page becomes 3, and if that
     * request fails it drops back to 2 so the next load-more asks for 3 again.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        GetDataListData(page);
    }

    /**
     * Paired with onPause to switch the banner indicator on while the fragment is started and off
     * once it pauses.
     */
    @Override
    public void onStart() {
        super.onStart();
        viewPagerIndicator1.setVisible(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        viewPagerIndicator1.setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the banner pages with the view they were in; the rebuilt banner attaches them again.
        bannerpager.setAdapter(null);
    }
    /**
     * Fetches the banner list without a connectivity check; a failed request changes nothing, and
     * an empty or missing data array clears Bannerlist without passing it to the indicator.
     */
    private void GetDataBanner() {
        String address ="http://www.shop.example/api/home/banner";
        MyLog.e("地址", address);
        HttpUtils.get(address, null,
                new BannerCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Banner response, int id) {
                        Bannerlist.clear();
                        if(response.getData()!=null && response.getData().size()>0) {
                            Bannerlist.addAll(response.getData());
                            viewPagerIndicator1.setViewPager(Bannerlist);
                            viewPagerIndicator1.setNotifyDataSetChanged();
                        }
                    }
                });
    }
    /**
     * The page parameter shadows the field, so callbacks read the page this request was made for,
     * while Fragment_Group.this.page writes the shared counter.
     */
    private void GetDataListData(final int page) {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        final String address="http://www.shop.example/api/goods/lists?page="+page;
        MyLog.e("主页列表", address);
        if (networkConnected) {
            HttpUtils.get(address, null,
                    new MainListCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mRefreshLayout.setRefreshing(false);
                            if (page == 1) {
                                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                            } else {
                                // A later page keeps the rows shown and is asked again on retry.
                                Fragment_Group.this.page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onResponse(MainList response, int id) {
                            // Any response stops the refresh spinner and passes code 1 to
                            // GetDataNet, even when the code is non-zero.
                            mRefreshLayout.setRefreshing(false);
                            ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                            if(response.getCode()==0){//正常
                                List<MainList.MainListdata.Mainlistdata> list =response.getData().getList();
                                // With code 0, a null list on page 1 shows the empty view, a
                                // non-empty list is copied in, and any other case, null or empty,
                                // ends load-more.
                                if (list == null && page == 1) {//无数据
                                    noData.setVisibility(View.VISIBLE);
                                }else { //有数据
                                    noData.setVisibility(View.GONE);
                                    ArrayList<MainList.MainListdata.Mainlistdata> listdata=new ArrayList<>();
                                    if(list!=null && list.size()>0){
                                        for (int i = 0; i < list.size(); i++) {
                                            // Each row is rebuilt with the response's list_type as
                                            // its first argument, so every row carries the
                                            // list-wide type alongside its own fields.
                                            listdata.add(new MainList.MainListdata.Mainlistdata(
                                                    response.getData().getList_type(),
                                                    list.get(i).getId(),
                                                    list.get(i).getTypeid(),
                                                    list.get(i).getName(),
                                                    list.get(i).getPrice(),
                                                    list.get(i).getTeam_price(),
                                                    list.get(i).getDiscount_price(),
                                                    list.get(i).getThumb(),
                                                    list.get(i).getTeam_num(),
                                                    list.get(i).getTeam_people_num(),
                                                    list.get(i).getLuck_num(),
                                                    list.get(i).getEnd_time(),
                                                    list.get(i).getStart_time(),
                                                    list.get(i).getRun_time()
                                            ));
                                        }
                                        if (page == 1){
                                            adapter.setNewData(listdata);
                                            // list_type 0 keeps one row per line and any other
                                            // value uses the two-column grid; the adapter is set
                                            // again after the manager is swapped.
                                            if(response.getData().getList_type()==0){
                                                mRecyclerView.setLayoutManager(mLayoutManager);
                                                mRecyclerView.setAdapter(adapter);
                                            }else  {
                                                mRecyclerView.setLayoutManager(mGridLayoutManager);
                                                mRecyclerView.setAdapter(adapter);
                                            }
                                        }
                                        else {
                                            // Appends and clears the loading footer so the next
                                            // scroll to the end can request another page.
                                            adapter.addData(listdata);
                                            adapter.loadMoreComplete();
                                        }
                                    }else {
                                        adapter.loadMoreEnd();//没有更多数据
                                    }
                                }
                            }else if (page == 1){//空白页
                                // A non-zero code shows the empty view with the server's message;
                                // on a later page it fails load-more instead.
                                noData.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.VISIBLE);
                                noDataTv.setText(response.getMsg());
                            }else {
                                Fragment_Group.this.page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }
                    });
        } else {
            // When offline, the error panel is shown only for page 1. Later pages keep their
            // loaded rows, mark load-more as failed and are asked again on retry.
            if (page==1){
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }else {
                Fragment_Group.this.page = page - 1;
            }
            ObjectUtils.toast(mcontext, "网络未连接");
            adapter.loadMoreFail();//加载失败
        }
    }
    /**
     * Requests the featured goods with size=10; a failed request leaves the row and its
     * placeholder unchanged.
     */
    private void GetHotListData() {
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            String address="http://www.shop.example/api/goods/lists?best=1&size=10";
            MyLog.e("地址", address);
            HttpUtils.get(address, null,
                    new MainListCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(MainList response, int id) {
                            // Cleared before filling, and updateUI follows every response, so an empty
                            // answer empties the row. When data is present but the list is null or
                            // empty, the row is still shown and the placeholder hidden.
                            listdatahot.clear();
                            if(response.getData()!=null){
                                if(response.getData().getList()!=null && response.getData().getList().size()>0) {
                                    listdatahot.addAll(response.getData().getList());
                                }
                                tabrow.setVisibility(View.VISIBLE);
                                progress_hot.setVisibility(View.GONE);
                            }
                            tabrow.updateUI();
                        }
                    });
        } else {
            // Offline the placeholder is shown with a retry prompt and tabrow keeps whatever it
            // last showed.
            progress_hot.setVisibility(View.VISIBLE);
            progress_hot_tv.setText("点击重新刷新");
        }

    }


}
