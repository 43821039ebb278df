/*
 * Shows one product's price header and a paged list of entries (phone, order number, user name,
 * avatar), fetched from a remote endpoint keyed by resultid. The id arrives through newInstance's
 * arguments and onCreate reads it. initView inflates and binds the views, initPrepare attaches the
 * list adapter over listdata, and initData requests page 1. GetListData fills the header, puts
 * rows into listdata (the list the adapter reads) and calls updateUI. The load-more text's click
 * raises page and fetches again while isLoading is true, and the retry view sets page back to 1.
 */
package com.android.pinweilin.fragment.group;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.group.SortLotteryResultData;
import com.android.pinweilin.model.group.SortLotteryResultDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;

import okhttp3.Call;

public class Fragment_Main_Type_Result extends BaseLazyFragment {

    /**
     * Bundle key under which newInstance stores the id that onCreate reads back into resultid.
     */
    private static final String ARG_PARAM1 = "param1";
    private View view;
    private FragmentActivity mcontext;
    private String resultid;
    /**
     * Next page to request; starts at 1, is raised only by the load-more click and is set back to
     * 1 by the retry click.
     */
    private int page = 1;
    /**
     * True after a page returned rows, meaning another page may exist; the load-more click fetches
     * only while it is true, so an empty page stops further requests.
     */
    private boolean isLoading = false;
    /**
     * Backing list handed to the adapter in initUI; rows are added here and shown by calling
     * updateUI, so replacing this list object would leave the adapter reading the old one.
     */
    private ArrayList<SortLotteryResultData.DataBean.ListBean> listdata = new ArrayList<>();
    private boolean networkConnected;
    private LayoutInflater inflater;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.money_after)
    TextView moneyAfter;
    @BindView(R.id.money_before)
    TextView moneyBefore;
    @BindView(R.id.list_free_result)
    NestFullListView listFreeResult;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.result_list_loadmore_pb)
    ProgressBar resultListLoadmorePb;
    @BindView(R.id.result_list_loadmore_tv)
    TextView resultListLoadmoreTv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    public Fragment_Main_Type_Result() {
        // Required empty public constructor
    }

    /**
     * The id goes into the arguments Bundle, so it is still there when the fragment is recreated
     * through the empty constructor.
     */
    public static Fragment_Main_Type_Result newInstance(String param1) {
        Fragment_Main_Type_Result fragment = new Fragment_Main_Type_Result();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resultid = getArguments().getString(ARG_PARAM1);
        }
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
        GetListData(page, resultid);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_main_type_result, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        // Strikes through the original price so it reads as crossed out; the anti-alias flag is
        // included because setFlags replaces all of the paint's flags.
        moneyBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中线
        return view;
    }

    private void initUI() {
        // Each row shows phone, order number and user name from one ListBean, plus the avatar
        // drawn as a circle by ObjectUtils.photoCircle.
        listFreeResult.setAdapter(new NestFullListViewAdapter<SortLotteryResultData.DataBean.ListBean>(R.layout.item_list_sort_free_result, listdata) {
            @Override
            public void onBind(int pos, SortLotteryResultData.DataBean.ListBean testBean, NestFullViewHolder holder) {
                holder.setText(R.id.item_list_sort_free_result_phone, testBean.getMobile());
                holder.setText(R.id.item_list_sort_free_result_number, testBean.getOrder_sn());
                holder.setText(R.id.item_list_sort_free_result_name, testBean.getUsername());
                ObjectUtils.photoCircle(mcontext, testBean.getAvatar(), (ImageView) holder.getView(R.id.item_list_sort_free_result_img));
            }
        });
        LoadMore();
    }

    private void LoadMore() {

    }


    /**
     * The parameter page shadows the field, so the response handler checks the page that was
     * requested, not whatever the field holds when the reply arrives.
     */
    private void GetListData(int page, String id) {

        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        // Page and id go into the query string as given; page 2 and id 15 give page=2&id=15.
        String address = "http://www.shop.example/api/goods/luck?page=" + page + "&id=" + id;
        MyLog.e("地址", address);
        // Without a connection no request is made; the retry view is shown and a toast is raised
        // instead.
        if (networkConnected) {
            HttpUtils.get(address, null, new SortLotteryResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(SortLotteryResultData response, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    // Code 0 with data counts as success; any other reply shows the server's
                    // message in the no-data view.
                    if (response.getCode() == 0 && response.getData() != null) {
                        String img_cover = response.getData().getGoods().getImg_cover();
                        title.setText(response.getData().getGoods().getName());
                        String team_price = response.getData().getGoods().getTeam_price();
                        String price = response.getData().getGoods().getPrice();
                        // Team price goes into moneyAfter and price into the struck-through
                        // moneyBefore.
                        moneyAfter.setText("￥" + team_price);
                        moneyBefore.setText("￥" + price);
                        ObjectUtils.photo(mcontext, img_cover, img);
                        // An empty first page turns load-more off and leaves listdata untouched.
                        if (response.getData().getList().size() == 0 && page == 1) {
                            isLoading = false;

                        } else {
                            // Page 1 (the first load or a retry) replaces the existing rows; later
                            // pages are added after them.
                            if (page == 1) {
                                listdata.clear();
                            }
                            if (response.getData().getList().size() > 0) {
                                isLoading = true;
                                listdata.addAll(response.getData().getList());
                                listFreeResult.updateUI();
                                resultListLoadmoreTv.setVisibility(View.VISIBLE);
                                resultListLoadmorePb.setVisibility(View.GONE);
                            } else {
                                isLoading = false;
                                resultListLoadmoreTv.setVisibility(View.VISIBLE);
                                resultListLoadmoreTv.setText("已经到底了");
                                resultListLoadmorePb.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext,"网络连接出现异常");
        }
    }

    /**
     * The load-more click fetches the next page only while isLoading is true, and otherwise shows
     * the end-of-list text. The retry click resets page to 1, so the response clears listdata
     * before adding rows.
     */
    @OnClick({R.id.result_list_loadmore_tv, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result_list_loadmore_tv:
                if (isLoading) {
                    resultListLoadmoreTv.setVisibility(View.GONE);
                    resultListLoadmorePb.setVisibility(View.VISIBLE);
                    // The page advances before the request is sent, for example from 1 to 2, and
                    // the spinner replaces the text until the reply arrives.
                    page += 1;
                    GetListData(page,resultid);
                } else {
                    resultListLoadmoreTv.setText("已经到底了");
                }
                break;
            case R.id.click_resetnetwork_refresh:
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                page = 1;
                GetListData(page, resultid);
                break;
        }
    }
}
