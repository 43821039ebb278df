/*
 * Shows the user's withdrawable commission and submits a cash-out request. initPrepare shows the
 * amount passed to newInstance at once, then GetData fetches the current figure and overwrites
 * both the commission field and the price text. The user picks a method from STYLES in a dialog
 * and fills in name, account and amount, and setCash posts them. A successful reply clears the
 * amount and calls GetData again, so the shown balance is reloaded after each accepted withdrawal.
 * Load failures and retries report to ObjectUtils.GetDataNet through the reset and progress views.
 */
package com.android.pinweilin.fragment.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.fragment.BaseLazyFragment;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.member.MoneyListData;
import com.android.pinweilin.model.member.MoneyListDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 提现：可提现佣金(need_id，进入后再从服务器取一次)，选择提现方式，填写姓名、账号和金额后申请
 */
public class Fragment_Mine_Money_Cash extends BaseLazyFragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * The two methods offered by the style dialog; the chosen entry becomes cashStyle's text,
     * which setCash sends as the style parameter.
     */
    private static final String[] STYLES = {"支付宝", "银行卡"};

    @BindView(R.id.price_type)
    TextView priceType;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.cash_style)
    TextView cashStyle;
    @BindView(R.id.cash_name)
    EditText cashName;
    @BindView(R.id.cash_num)
    EditText cashNum;
    @BindView(R.id.cash_price)
    EditText cashPrice;
    @BindView(R.id.click_resetnetwork)
    LinearLayout clickResetnetwork;
    @BindView(R.id.progress)
    RelativeLayout progress;
    @BindView(R.id.no_data)
    RelativeLayout noData;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    private FragmentActivity mcontext;
    private View rootView;
    /**
     * Withdrawable amount as text: starts as the argument value, which may be null, and is
     * replaced by each successful GetData.
     */
    private String commission;

    /**
     * The amount goes into the arguments Bundle under ARG_PARAM1 so onCreate can read it back;
     * null is accepted and leaves the price text unset.
     */
    public static Fragment_Mine_Money_Cash newInstance(String commission) {
        Fragment_Mine_Money_Cash fragment = new Fragment_Mine_Money_Cash();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, commission);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commission = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mcontext is assigned here, and GetData, setCash and the click handlers all read it, so
        // they need this method to have run.
        rootView = inflater.inflate(R.layout.fragment_mine_money_cash, container, false);
        ButterKnife.bind(this, rootView);
        mcontext = getActivity();
        return rootView;
    }

    @Override
    protected void initPrepare() {
        // The passed-in value fills the screen while GetData is still in flight.
        if (commission != null) {
            price.setText(commission);
        }
    }

    @Override
    protected void initData() {
        // When offline at load time no request is made; only the refresh button's path calls
        // GetData later.
        if (ObjectUtils.isNetworkConnected(mcontext)) {
            GetData();
        } else {
            ObjectUtils.GetDataNet(clickResetnetwork, progress, 4);
        }
    }

    @Override
    protected void onInvisible() {

    }

    //当前可提现佣金
    private void GetData() {
        HttpUtils.get("https://www.shop.example/api/member/commission?page=1", LoginState.getInstance().getHeader(mcontext), null, new MoneyListDataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 2);
            }

            @Override
            public void onResponse(MoneyListData response, int id) {
                // GetDataNet gets code 1 for any delivered reply; a non-zero body code then shows
                // the no-data panel instead of a new amount.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 1);
                if (response.getCode() == 0) {
                    commission = response.getData().getCommission();
                    price.setText(commission);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //申请提现
    private void setCash() {
        if (!ObjectUtils.isNetworkConnected(mcontext)) {
            ObjectUtils.toast(mcontext, "网络连接出现异常");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Values are sent as the views hold them, with name, account and amount trimmed; the
        // reply's code and message report whether they were accepted.
        params.put("style", cashStyle.getText().toString());
        params.put("name", cashName.getText().toString().trim());
        params.put("account", cashNum.getText().toString().trim());
        params.put("money", cashPrice.getText().toString().trim());
        // The loading overlay stays up until either callback hides it.
        progressLoading.setVisibility(View.VISIBLE);
        HttpUtils.post("https://www.shop.example/api/member/cashApply", LoginState.getInstance().getHeader(mcontext), params, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(mcontext, "网络连接出现异常");
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(mcontext, response.getMsg());
                if (response.getCode() == 0) {
                    // Only the amount is cleared, so name, account and method stay filled; GetData
                    // then reloads the balance.
                    cashPrice.setText("");
                    GetData();
                }
            }
        });
    }

    @OnClick({R.id.cash_style, R.id.cash_post, R.id.cash_record, R.id.click_resetnetwork_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cash_style://提现方式
                // which is the tapped row index into STYLES: 1 picks the second entry, which
                // becomes the method text, and the account hint becomes that entry followed by 账号.
                new AlertDialog.Builder(mcontext).setItems(STYLES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cashStyle.setText(STYLES[which]);
                        cashNum.setHint(STYLES[which] + "账号");
                    }
                }).show();
                break;
            case R.id.cash_post:
                setCash();
                break;
            case R.id.cash_record://提现记录
                Intent intent = new Intent(mcontext, BaseObject.class);
                intent.putExtra("title", "提现记录");
                startActivity(intent);
                break;
            case R.id.click_resetnetwork_refresh:
                // Code 3 goes to GetDataNet before the request; the callbacks then report 1 or 2
                // as on first load.
                ObjectUtils.GetDataNet(clickResetnetwork, progress, 3);
                GetData();
                break;
        }
    }
}
