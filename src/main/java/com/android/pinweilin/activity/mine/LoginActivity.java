/*
 * Login entry screen. The phone button opens SignActivity, and the Weibo, WeChat and QQ buttons
 * start SocialSDK OAuth with a ThreeListener that carries a login type. When authorisation
 * completes, the listener passes openid, nickname and avatar to PostLoginThree. That method posts
 * them to the third-party login endpoint and, on code 0, stores the returned account and the type
 * in the "userthreedata" preferences and closes the screen. The static instance is set in onCreate
 * so another screen can close this one.
 */
package com.android.pinweilin.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.member.LoginResultData;
import com.android.pinweilin.model.member.LoginResultDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.elbbbird.android.socialsdk.SocialSDK;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录入口：手机号登录/注册，微博、微信、QQ登录
 */
public class LoginActivity extends BaseActivity {
    // SignActivity finishes this screen through it after a phone login or registration.
    public static LoginActivity instance;
    /**
     * Refreshed at the start of each login request and read only there.
     */
    private boolean networkConnected;
    @BindView(R.id.progress_loading)
    FrameLayout progress_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Each new LoginActivity overwrites instance, and nothing here clears it when the screen
        // finishes.
        instance = this;
        initTitle(0, "登录");
    }

    /**
     * Each button starts at most one flow, and every social flow comes back through its own
     * ThreeListener.
     */
    @OnClick({R.id.login_phone, R.id.login_wechat, R.id.login_weibo, R.id.login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_phone:
                startActivity(new Intent(this, SignActivity.class));
                break;
            // The login type stored with the session: 1 Weibo, 2 WeChat, 3 QQ (logout revokes by it).
            case R.id.login_weibo:
                SocialSDK.oauthWeibo(this, new ThreeListener(1));
                break;
            case R.id.login_wechat:
                SocialSDK.oauthWeChat(this, new ThreeListener(2));
                break;
            case R.id.login_qq:
                SocialSDK.oauthQQ(this, new ThreeListener(3));
                break;
        }
    }

    /**
     * Carries the login type from the button click through OAuth to the server call, because the
     * SDK callback itself does not report which provider ran.
     */
    private class ThreeListener implements SocialSDK.OauthListener {
        private int type;

        ThreeListener(int type) {
            this.type = type;
        }

        @Override
        public void onComplete(String openid, String nickname, String avatar) {
            // Runs only after the SDK reports success, so the server is never called for a
            // cancelled or failed authorisation.
            PostLoginThree(type, openid, nickname, avatar);
        }

        @Override
        public void onError(String msg) {
            // Shows the SDK's own message, and the user stays on this screen.
            ObjectUtils.toast(LoginActivity.this, msg);
        }
    }

    //第三方授权后登录服务器
    private void PostLoginThree(final int type, String openid, String nickname, String avatar) {
        networkConnected = ObjectUtils.isNetworkConnected(this);
        String address = "https://www.shop.example/api/login/third_login";
        MyLog.e("地址", address);
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            // The type is sent as its decimal string, so WeChat's 2 becomes "2".
            map.put("type", type + "");
            map.put("openid", openid);
            map.put("nickname", nickname);
            map.put("avatar", avatar);
            HttpUtils.post(address, map, new LoginResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure only hides the spinner; no message is shown and the screen
                    // stays open.
                    progress_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(LoginResultData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    if (response.getCode() == 0) {
                        // Account name, photo, id and the returned password field are saved
                        // together with the type under fixed keys, so readers of "userthreedata"
                        // must use the same names.
                        SharedPreferences sp = getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("threename", response.getData().getUNAME());
                        edit.putString("threephoto", response.getData().getAvatar());
                        edit.putString("threeid", response.getData().getUID());
                        edit.putString("threepd", response.getData().getUPSW());
                        edit.putInt("threeplogintype", type);
                        // commit writes synchronously, so the preferences are on disk before
                        // finish lets the previous screen resume and read them.
                        edit.commit();
                        ObjectUtils.toast(LoginActivity.this, "登录成功");
                        finish();
                    } else {
                        // For any non-zero code the server's message is shown, and the user can
                        // try again.
                        ObjectUtils.toast(LoginActivity.this, response.getMsg());
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }
}
