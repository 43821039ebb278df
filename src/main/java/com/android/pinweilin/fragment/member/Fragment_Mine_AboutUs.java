package com.android.pinweilin.fragment.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.member.AboutUs;
import com.android.pinweilin.model.member.AboutUsCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.ObjectUtils;
import com.android.pinweilin.utils.update.UpVersionDialog;

import okhttp3.Call;

public class Fragment_Mine_AboutUs extends BaseLazyFragment {

    @BindView(R.id.aboutus_content)
    TextView aboutusContent;
    @BindView(R.id.aboutus_phone)
    TextView aboutusPhone;
    @BindView(R.id.company_name)
    TextView companyname;
    @BindView(R.id.copyright)
    TextView copyright;
    @BindView(R.id.icp_code)
    TextView icpcode;
    @BindView(R.id.aboutus_version)
    TextView aboutusVersion;

    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data)
    RelativeLayout noData;

    /**
     * Host activity captured in initView. It is the context for connectivity checks, toasts and
     * the dialog's fragment manager, so it is null until initView has run.
     */
    private FragmentActivity mcontext;
    /**
     * Holds the result of the latest connectivity check in GetData. It is rewritten on every call
     * and read nowhere else in this class.
     */
    private boolean networkConnected;
    private View view;
    private LayoutInflater inflater;

    public Fragment_Mine_AboutUs() {
        // Required empty public constructor
    }

    public static Fragment_Mine_AboutUs newInstance() {
        Fragment_Mine_AboutUs fragment = new Fragment_Mine_AboutUs();
        // The bundle is empty; it only makes getArguments() non-null.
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

    @Override
    protected void initPrepare() {
        // initUI reads mcontext and aboutusVersion, which initView sets, so it relies on initView
        // having run first.
        initUI();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {
        GetData();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_mine_aboutus, container, false);
        mcontext = getActivity();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        // The version comes from ObjectUtils, not from the server, so this label is filled even
        // when the request in GetData fails.
        String versionName = ObjectUtils.getVersionName(mcontext);
        aboutusVersion.setText("当前版本" + versionName);

    }

    //点击事件的监听
    @OnClick({R.id.aboutus_update, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutus_update:
                // A new dialog instance is created on every click and shown under the tag
                // upVersionDialog through the activity's framework fragment manager.
                UpVersionDialog upVersionDialog = new UpVersionDialog();
                upVersionDialog.show(mcontext.getFragmentManager(), "upVersionDialog");
                break;
            case R.id.click_resetnetwork_refresh:
                // The panel goes to state 3 before GetData re-requests. GetData then moves it to
                // 1, 2 or 4 depending on the outcome.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetData();
                break;
        }
    }

    //请求网络 客户联系方式信息
    private void GetData() {
        String address = "http://www.shop.example/api/home/contactUs";
        // Connectivity is checked first. When offline, no request is made; only the panel state
        // changes and a toast appears.
        networkConnected = ObjectUtils.isNetworkConnected(mcontext);
        if (networkConnected) {
            // The request sends no parameters and no headers. The callback parses the body into
            // AboutUs.
            HttpUtils.get(address, null, new AboutUsCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);//网络加载未成功！
                }

                @Override
                public void onResponse(AboutUs response, int id) {
                    // The panel is marked loaded even when code is non-zero. A server-side error
                    // is shown through the no-data views instead of the retry panel.
                    ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);// 加载完成！
                    // Code 0 fills all five text fields. Any other code shows the server's msg in
                    // noDataTv, and the five fields keep their layout values.
                    if (response.getCode() == 0) {
                        aboutusContent.setText(response.getData().getContent());
                        aboutusPhone.setText(response.getData().getTel());
                        companyname.setText(response.getData().getSite_name());
                        copyright.setText(response.getData().getCopyright());
                        icpcode.setText(response.getData().getIcp_code());
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.VISIBLE);
                        noDataTv.setText(response.getMsg());
                    }
                }
            });
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);//网络连接 出现问题！
            ObjectUtils.toast(mcontext, "网络连接出现异常");
        }
    }


}
