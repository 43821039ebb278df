/*
 * Shows one store's profile. newInstance stores the store id in the arguments, onCreate reads it
 * back into mParam1, and both initData and the retry button call GetData with it. GetData fetches
 * the store info through HttpUtils with a StoreInfoCallback. On code 0 it fills the logo, name,
 * counts, introduction, address, phone and opening time; on any other code it shows the no-data
 * panel with the server message. ObjectUtils.GetDataNet switches the progress and retry views with
 * a state number at each step.
 */
package com.android.pinweilin.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.detail.StoreInfo;
import com.android.pinweilin.model.detail.StoreInfoCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;

import okhttp3.Call;

/**
 * 店铺详情: the store's logo, name, counts, introduction, address, phone and opening date. The store
 * id comes from the arguments under ARG_PARAM1.
 */
public class Fragment_Store_Info extends BaseLazyFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.store_info_logo)
    ImageView storeInfoLogo;
    @BindView(R.id.store_info_name)
    TextView storeInfoName;
    @BindView(R.id.store_info_goods)
    TextView storeInfoGoods;
    @BindView(R.id.store_info_sell)
    TextView storeInfoSell;
    @BindView(R.id.store_info_intro)
    TextView storeInfoIntro;
    @BindView(R.id.store_info_address)
    TextView storeInfoAddress;
    @BindView(R.id.store_info_tel)
    TextView storeInfoTel;
    @BindView(R.id.store_info_time)
    TextView storeInfoTime;
    /**
     * Store id from the arguments; it stays null when the fragment was built without arguments,
     * since onCreate only reads it when getArguments() is non-null.
     */
    private String mParam1;
    /**
     * Set in initView and used as the context for the network check, image loading and toasts, so
     * GetData must not run before initView.
     */
    private FragmentActivity mcontext;

    public static Fragment_Store_Info newInstance(String param1) {
        Fragment_Store_Info fragment = new Fragment_Store_Info();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_info, container, false);
        mcontext = getActivity();
        // Binding fills every @BindView field and hooks onClick; the GetData callbacks write to
        // these fields, so the view must be bound first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initPrepare() {
    }

    @Override
    protected void initData() {
        GetData(mParam1);
    }

    @Override
    protected void onInvisible() {
    }

    @OnClick(R.id.click_resetnetwork_refresh)
    public void onClick() {
        ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
        GetData(mParam1);
    }

    private void GetData(String storeid) {
        // The id is appended to the query without encoding, so a null id becomes the text null.
        String address = "http://www.shop-api.example/api/store/info?bid=" + storeid;
        MyLog.e("地址", address);
        // Offline, no request is made: the retry views get state 4 and a toast is shown instead.
        if (ObjectUtils.isNetworkConnected(mcontext)) {
            HttpUtils.get(address, null, new StoreInfoCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
                }

                @Override
                public void onResponse(StoreInfo response, int id) {
                    // State 1 is set on every response before the code is checked, so a non-zero
                    // code still passes through it before the empty panel is shown.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                    if (response.getCode() == 0) {
                        StoreInfo.DataBean data = response.getData();
                        ObjectUtils.photo(mcontext, data.getLogo(), storeInfoLogo);
                        storeInfoName.setText(data.getName());
                        // Counts are joined into fixed labels; for example, a goods total of 12
                        // shows as 全部商品(12).
                        storeInfoGoods.setText("全部商品(" + data.getGoods_total() + ")");
                        storeInfoSell.setText("销量：" + data.getSell_total());
                        storeInfoIntro.setText(data.getIntro());
                        storeInfoAddress.setText("地址：" + data.getAddress());
                        storeInfoTel.setText("电话：" + data.getTel());
                        storeInfoTime.setText("开店时间：" + data.getC_time());
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }
}
