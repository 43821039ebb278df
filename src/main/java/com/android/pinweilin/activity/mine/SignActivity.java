/*
 * Runs a screen with two modes chosen by a radio group: signing in with account and password, or
 * registering with a phone number, a verification code requested from the server, and a password.
 * Taps reach onClick, which trims and checks the active mode's inputs and then posts a form
 * through HttpUtils. Every request first checks connectivity and shows a loading overlay that both
 * callbacks hide again. A successful sign-in or registration ends in PostLoginThree, which stores
 * the returned user fields in shared preferences and closes both this activity and LoginActivity's
 * instance. Requesting a code starts a 60-second countdown that keeps the send button disabled
 * until it ends.
 */
package com.android.pinweilin.activity.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.member.LoginResultData;
import com.android.pinweilin.model.member.LoginResultDataCallback;
import com.android.pinweilin.model.member.SendCodeData;
import com.android.pinweilin.model.member.SendCodeDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登录/注册页面
 */
public class SignActivity extends BaseActivity {
    /**
     * Refreshed at the start of each request method and read only right after, so it never carries
     * a stale value between requests.
     */
    private boolean networkConnected;
    /**
     * Built in onCreate with 60000 ms total and 1000 ms steps; started only when a code request
     * returns code 0.
     */
    private TimeCount time;
    /**
     * True while the sign-in radio is selected; onClick uses it to pick which fields to validate
     * and which request to send.
     */
    private boolean isCheck;
    @BindView(R.id.ll_sign_code_send)
    TextView llSignCodeSend;

    @BindView(R.id.progress_loading)
    FrameLayout progress_loading;
    @BindView(R.id.ll_login_phone)
    EditText llLoginPhone;
    @BindView(R.id.ll_login_pd)
    EditText llLoginPd;
    @BindView(R.id.ll_sign_phone)
    EditText llSignPhone;
    @BindView(R.id.ll_sign_code)
    EditText llSignCode;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_sign_pd)
    EditText llSignPd;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.login_radio_login)
    RadioButton loginRadioLogin;
    @BindView(R.id.login_radio_sign)
    RadioButton loginRadioSign;
    @BindView(R.id.login_radio_ll)
    RadioGroup loginRadioLl;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.login)
    TextView login;

    /**
     * setContentView must precede ButterKnife.bind, which looks views up in that layout. initUI
     * needs the bound fields, so it comes after both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        isCheck = true;
        initUI();
        time = new TimeCount(60000, 1000);

    }

    /**
     * setChecked runs before the listener is attached, so the initial state is set directly here
     * rather than through the listener.
     */
    private void initUI() {
        loginRadioLogin.setChecked(isCheck);
        llLogin.setVisibility(View.VISIBLE);
        loginRadioLl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than checkedId; any selection other than the
                // sign-in radio is treated as registration.
                if (group.getCheckedRadioButtonId() == R.id.login_radio_login) {
                    isCheck = true;
                    llLogin.setVisibility(View.VISIBLE);
                    llSign.setVisibility(View.GONE);
                    login.setText("登录");
                } else {
                    isCheck = false;
                    llSign.setVisibility(View.VISIBLE);
                    llLogin.setVisibility(View.GONE);
                    login.setText("注册");
                }

            }
        });

    }

    /**
     * On code 0 the returned user fields go to PostLoginThree; any other code shows the server's
     * msg. A transport error only hides the overlay and shows no message.
     */
    private void PostLogin(String phone, String pd) {
        networkConnected = ObjectUtils.isNetworkConnected(this);
        String address = "https://www.shop.example/api/login/act_login";
        HashMap<String, String> map = new HashMap<>();
        MyLog.e("地址", address);
        map.put("username", phone);
        map.put("password", pd);

        // When offline, no request is sent and only a toast appears.
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HttpUtils.post(address, map, new LoginResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(LoginResultData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    // Code 0 is the only success value; the data object is read only on this
                    // branch.
                    if (response.getCode() == 0) {
                        PostLoginThree(response.getData().getUNAME(),
                                response.getData().getAvatar(),
                                response.getData().getUID(),
                                response.getData().getUPSW());
                    } else {
                        ObjectUtils.toast(SignActivity.this, response.getMsg());
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }

    }

    /**
     * Registration posts mobile, verifycode and password. Success follows the same path as
     * sign-in, so a new account is signed in right away.
     */
    private void PostSign(String phone, String code, String pd) {
        networkConnected = ObjectUtils.isNetworkConnected(this);
        String address = "https://www.shop.example/api/login/register";
        MyLog.e("地址", address);
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("verifycode", code);
            map.put("password", pd);
            HttpUtils.post(address, map, new LoginResultDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(LoginResultData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    if (response.getCode() == 0) {
                        PostLoginThree(response.getData().getUNAME(),
                                response.getData().getAvatar(),
                                response.getData().getUID(),
                                response.getData().getUPSW());
                    } else {
                        ObjectUtils.toast(SignActivity.this, response.getMsg());
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }

    /**
     * The server's msg is shown for every response, success or not. The countdown starts only on
     * code 0, so a failed request leaves the button usable.
     */
    private void SendCode(String phone) {
        String address = "http://www.shop.example/api/login/send_verify_code";
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        networkConnected = ObjectUtils.isNetworkConnected(this);
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HttpUtils.post(address, map, new SendCodeDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(SendCodeData response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    ObjectUtils.toast(SignActivity.this, response.getMsg());
                    if (response.getCode() == 0) {
                        time.start();
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }

    /**
     * One handler for three views; ButterKnife attaches a debounced listener to each, and the
     * switch separates them by id.
     */
    @OnClick({R.id.ll_sign_code_send, R.id.back, R.id.login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sign_code_send:
                String sign_phone = llSignPhone.getText().toString().trim();
                // The phone is trimmed first, so input made only of spaces counts as empty and no
                // request is sent.
                if ("".equals(sign_phone)) {
                    ObjectUtils.toast(this, "请输入手机号码");
                } else {
                    SendCode(sign_phone);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // Fields are checked in order and only the first empty one is reported. For
                // example, with both phone and password empty, only the account prompt appears.
                if (isCheck) {
                    String lgphone = llLoginPhone.getText().toString().trim();
                    String lgpd = llLoginPd.getText().toString().trim();
                    if ("".equals(lgphone)) {
                        ObjectUtils.toast(this, "请输入账号");
                    } else if ("".equals(lgpd)) {
                        ObjectUtils.toast(this, "请输入密码");
                    } else {
                        PostLogin(lgphone, lgpd);
                    }
                } else {
                    String sgphone = llSignPhone.getText().toString().trim();
                    String sgcode = llSignCode.getText().toString().trim();
                    String sgpd = llSignPd.getText().toString().trim();
                    if ("".equals(sgphone)) {
                        ObjectUtils.toast(this, "请输入手机号");
                    } else if ("".equals(sgcode)) {
                        ObjectUtils.toast(this, "请输入验证码");
                    } else if ("".equals(sgpd)) {
                        ObjectUtils.toast(this, "请设置密码");
                    } else {
                        PostSign(sgphone, sgcode, sgpd);
                    }
                }

                break;
        }
    }

    /**
     * Drives the send-code button label while a code request is cooling down. millisUntilFinished
     * is divided by 1000 with integer division, e.g. 59500 ms shows 59. The first tick, at about
     * 60000 ms left, shows 60.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Restores the red background and makes the button clickable again, which is the only
            // place that re-enables it.
            llSignCodeSend.setText("重新获取验证码");
            llSignCodeSend.setTextColor(Color.parseColor("#ffffff"));
            llSignCodeSend.setBackgroundResource(R.drawable.corner_red_bg);
            llSignCodeSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so a second code request cannot start while the countdown
            // runs.
            llSignCodeSend.setClickable(false);
            llSignCodeSend.setTextColor(Color.parseColor("#5a5a5a"));
            llSignCodeSend.setBackgroundResource(R.drawable.corner_gray_bg);
            llSignCodeSend.setText("重新发送(" + millisUntilFinished / 1000 + ")秒");
        }


    }

    /**
     * Saves the returned name, avatar, id and password under the userthreedata preferences with
     * login type 0. commit writes synchronously, so the values are stored before either activity
     * finishes.
     */
    private void PostLoginThree(String uname, String avatar, String uid, String upsw) {
        SharedPreferences sp = getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("threename", uname);
        edit.putString("threephoto", avatar);
        edit.putString("threeid", uid);
        edit.putString("threepd", upsw);
        edit.putInt("threeplogintype", 0);
        edit.commit();
        ObjectUtils.toast(this, "登录成功");
        // Closes the LoginActivity held in its static instance field as well as this activity.
        LoginActivity.instance.finish();
        finish();

    }


}
