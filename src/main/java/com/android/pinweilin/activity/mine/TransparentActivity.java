/*
 * Shows one of two panels over the caller, chosen in onCreate from the show_type extra, and fills
 * it from intent extras. onClick then sends each tap to closing, saving the address form or
 * sharing the team. Saving posts the form to the add or edit endpoint picked by the number field
 * that onCreate set. Sharing hands the team's title, thumb and link to SocialSDK and then calls
 * setShare. Both requests show the loading overlay until their callback runs, toast the server's
 * message, and close the panel only when the code is 0.
 */
package com.android.pinweilin.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.ObjectUtils;
import com.elbbbird.android.socialsdk.SocialSDK;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 透明弹层：show_type 0 新增(number 2)或修改(number 1)收货地址；show_type 2 分享我的团，分享后
 * 团发布到拼团广场并回传 RESULT_OK。
 */
public class TransparentActivity extends BaseActivity {
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.address_name)
    EditText addressName;
    @BindView(R.id.address_phone)
    EditText addressPhone;
    @BindView(R.id.address_city)
    EditText addressCity;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.progress_loading)
    FrameLayout progressLoading;

    /**
     * Read only in onCreate: 1 means edit an existing address, and any other value, including the
     * default 2, means add one. saveAddress reads it again to pick the endpoint and to decide
     * whether to send id.
     */
    private int number;
    /**
     * id and cityid are read from the intent only in edit mode, and the team_ fields only in share
     * mode. Otherwise they stay null.
     */
    private String id, cityid, team_id, team_thumb, team_title, team_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing show_type gives 0, so the address panel is shown. Any value other than 0 or 2
        // matches no case, and onCreate then makes neither panel visible.
        switch (intent.getIntExtra("show_type", 0)) {
            case 0://收货地址
                llAddress.setVisibility(View.VISIBLE);
                // A missing number extra gives 2, so the form opens in add mode.
                number = intent.getIntExtra("number", 2);
                if (number == 1) {//修改
                    addressTitle.setText("编辑收货地址");
                    id = intent.getStringExtra("id");
                    cityid = intent.getStringExtra("cityid");
                    addressName.setText(intent.getStringExtra("name"));
                    addressPhone.setText(intent.getStringExtra("phone"));
                    addressCity.setText(intent.getStringExtra("city"));
                    addressDetail.setText(intent.getStringExtra("address"));
                } else {//新增
                    addressTitle.setText("新增收货地址");
                }
                break;
            case 2://分享团
                llShare.setVisibility(View.VISIBLE);
                // share() and setShare build their texts, link and request from these fields, so
                // share mode needs all four extras.
                team_id = intent.getStringExtra("team_id");
                team_thumb = intent.getStringExtra("team_thumb");
                team_title = intent.getStringExtra("team_title");
                team_num = intent.getStringExtra("team_num");
                shareTitle.setText(team_title);
                break;
        }
    }

    /**
     * A tap on the background closes the panel the same way the cancel button does.
     */
    @OnClick({R.id.transparent_bg, R.id.share_cancel, R.id.address_save, R.id.share_wechat, R.id.share_circle, R.id.share_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transparent_bg:
            case R.id.share_cancel:
                finish();
                break;
            case R.id.address_save:
                saveAddress();
                break;
            case R.id.share_wechat:
            case R.id.share_circle:
            case R.id.share_qq:
                // The clicked view's id is passed on so that share() can pick the platform.
                share(view.getId());
                break;
        }
    }

    //分享到微信好友、朋友圈或QQ
    private void share(int id) {
        // For example, team_num "3" gives "3人团，快来和我一起拼吧".
        String desc = team_num + "人团，快来和我一起拼吧";
        String url = "http://www.shop.example/team/" + team_id;
        if (id == R.id.share_wechat) {
            SocialSDK.shareToWeChat(this, team_title, desc, team_thumb, url);
        } else if (id == R.id.share_circle) {
            SocialSDK.shareToWeChatTimeline(this, team_title, desc, team_thumb, url);
        } else {
            SocialSDK.shareToQQ(this, team_title, desc, team_thumb, url);
        }
        // setShare is called as soon as the SocialSDK call returns. No share result is checked
        // here.
        setShare();
    }

    //保存地址：新增或修改
    private void saveAddress() {
        // Checked before the overlay is shown, so a tap while offline only shows a toast and sends
        // nothing.
        if (!ObjectUtils.isNetworkConnected(this)) {
            ObjectUtils.toast(this, "网络连接出现异常");
            return;
        }
        // number 1 selects addressEdit and any other value selects addressAdd, matching the choice
        // made in onCreate.
        String address = number == 1 ? "https://www.shop.example/api/member/addressEdit" : "https://www.shop.example/api/member/addressAdd";
        HashMap<String, String> params = new HashMap<>();
        // Only an edit request names the address to change.
        if (number == 1) {
            params.put("id", id);
        }
        // Values are trimmed. Empty fields are sent as empty strings, and the user then sees
        // whatever message the server returns.
        params.put("name", addressName.getText().toString().trim());
        params.put("mobile", addressPhone.getText().toString().trim());
        params.put("area", addressCity.getText().toString().trim());
        params.put("city_id", cityid);
        params.put("address", addressDetail.getText().toString().trim());
        // The overlay stays visible until onError or onResponse hides it.
        progressLoading.setVisibility(View.VISIBLE);
        HttpUtils.post(address, LoginState.getInstance().getHeader(this), params, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(TransparentActivity.this, "网络连接出现异常");
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(TransparentActivity.this, response.getMsg());
                // Any other code leaves the form open, with the server's message shown, so the
                // user can correct it and save again.
                if (response.getCode() == 0) {
                    finish();
                }
            }
        });
    }

    //分享后把团发布到拼团广场
    private void setShare() {
        if (!ObjectUtils.isNetworkConnected(this)) {
            ObjectUtils.toast(this, "网络连接出现异常");
            return;
        }
        progressLoading.setVisibility(View.VISIBLE);
        // A GET with team_id in the query string and no parameters.
        HttpUtils.get("https://www.shop.example/api/member/teamShare?id=" + team_id, LoginState.getInstance().getHeader(this), null, new dataCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(TransparentActivity.this, "网络连接出现异常");
            }

            @Override
            public void onResponse(data response, int id) {
                progressLoading.setVisibility(View.GONE);
                ObjectUtils.toast(TransparentActivity.this, response.getMsg());
                if (response.getCode() == 0) {
                    // RESULT_OK tells the caller that the team was published. On failure no result
                    // is set, so the caller gets Android's default RESULT_CANCELED if the panel is
                    // later closed.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
