/*
 * Lets a signed-in member change their avatar, nickname and bound phone number. onCreate fills the
 * screen from intent extras, and onClick routes four buttons. The avatar tap opens an image
 * picker, and onActivityResult reads the chosen image into avatar, base64-encodes it and hands it
 * to PostEdit. The nickname and phone saves check their inputs and also call PostEdit, which posts
 * the form to the member endpoint named by path and updates the screen only when the server
 * answers code 0. Sending a verification code goes through SendCode instead, and each request
 * shows progress_loading until either callback hides it.
 */
package com.android.pinweilin.activity.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.pinweilin.R;
import com.android.pinweilin.app.BaseActivity;
import com.android.pinweilin.model.data;
import com.android.pinweilin.model.dataCallback;
import com.android.pinweilin.model.member.SendCodeData;
import com.android.pinweilin.model.member.SendCodeDataCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 个人资料：头像、昵称、绑定手机
 */
public class DataEditActivity extends BaseActivity {
    /**
     * The request code matched in onActivityResult, so the result of some other launched activity
     * is not taken as an avatar.
     */
    private static final int PICK_AVATAR = 1;
    /**
     * Refreshed right before each request; it is only read inside the method that set it.
     */
    private boolean networkConnected;
    // The picture being uploaded, shown once the server has it.
    private byte[] avatar;
    @BindView(R.id.data_avatar)
    ImageView dataAvatar;
    @BindView(R.id.data_nick)
    EditText dataNick;
    @BindView(R.id.data_phone)
    TextView dataPhone;
    @BindView(R.id.data_phone_new)
    EditText dataPhoneNew;
    @BindView(R.id.data_phone_code)
    EditText dataPhoneCode;
    @BindView(R.id.progress_loading)
    FrameLayout progress_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_edit);
        ButterKnife.bind(this);
        initTitle(0, "个人资料");
        ObjectUtils.photoCircle(this, getIntent().getStringExtra("member_avatar"), dataAvatar);
        dataNick.setText(getIntent().getStringExtra("member_nick"));
        // member_phone is null until the Mine tab's summary has loaded.
        ShowPhone(getIntent().getStringExtra("member_phone"));
    }

    /**
     * A null phone prints the label with nothing after it, rather than the text "null".
     */
    private void ShowPhone(String phone) {
        dataPhone.setText("绑定手机：" + (phone == null ? "" : phone));
    }

    @OnClick({R.id.data_avatar, R.id.data_nick_save, R.id.data_phone_code_send, R.id.data_phone_save})
    public void onClick(View view) {
        // Built for every click, but only the two save branches put anything into it before it is
        // passed to PostEdit.
        HashMap<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.data_avatar:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_AVATAR);
                break;
            case R.id.data_nick_save:
                String nick = dataNick.getText().toString().trim();
                // Input is trimmed first, so a nickname made only of spaces is rejected like an
                // empty one.
                if ("".equals(nick)) {
                    ObjectUtils.toast(this, "请输入昵称");
                } else {
                    map.put("nickname", nick);
                    PostEdit("editNickname", map);
                }
                break;
            case R.id.data_phone_code_send:
                // Reads the same new-phone field as the phone save, so the code is sent to the
                // number that will later be submitted with it.
                String code_phone = dataPhoneNew.getText().toString().trim();
                if ("".equals(code_phone)) {
                    ObjectUtils.toast(this, "请输入手机号码");
                } else {
                    SendCode(code_phone);
                }
                break;
            case R.id.data_phone_save:
                String phone = dataPhoneNew.getText().toString().trim();
                String code = dataPhoneCode.getText().toString().trim();
                if ("".equals(phone)) {
                    ObjectUtils.toast(this, "请输入手机号");
                } else if ("".equals(code)) {
                    ObjectUtils.toast(this, "请输入验证码");
                } else {
                    map.put("mobile", phone);
                    map.put("verifycode", code);
                    PostEdit("editMobile", map);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no data does nothing, and avatar keeps its previous
        // bytes.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // read returns -1 at end of stream, which ends the loop. For example, a 20000-byte
                // image is copied in chunks of 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                // A later pick overwrites these bytes, and onResponse decodes whatever avatar
                // holds when the reply arrives.
                avatar = out.toByteArray();
                HashMap<String, String> map = new HashMap<>();
                // NO_WRAP keeps the base64 text on one line, with no line breaks inside the form
                // value.
                map.put("avatar", Base64.encodeToString(avatar, Base64.NO_WRAP));
                PostEdit("editAvatar", map);
            } catch (IOException e) {
                // A failed read shows a toast and sends nothing.
                ObjectUtils.toast(this, "图片读取失败");
            }
        }
    }

    //修改资料：editAvatar 头像，editNickname 昵称，editMobile 绑定手机
    private void PostEdit(final String path, final HashMap<String, String> map) {
        // path is appended to the member endpoint, and map becomes the form body, sent with the
        // login header from LoginState.
        networkConnected = ObjectUtils.isNetworkConnected(this);
        String address = "https://www.shop.example/api/member/" + path;
        MyLog.e("地址", address);
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HashMap<String, String> header = LoginState.getInstance().getHeader(this);
            HttpUtils.post(address, header, map, new dataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request only hides the spinner; no message is shown.
                    progress_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(data response, int id) {
                    progress_loading.setVisibility(View.GONE);
                    // The server's message is shown whatever the code, so a refusal is reported
                    // with the server's own text.
                    ObjectUtils.toast(DataEditActivity.this, response.getMsg());
                    // Only the avatar and phone changes update the screen on success; a nickname
                    // change needs no update because the edit field already shows it.
                    if (response.getCode() == 0 && "editAvatar".equals(path)) {
                        dataAvatar.setImageBitmap(BitmapFactory.decodeByteArray(avatar, 0, avatar.length));
                    } else if (response.getCode() == 0 && "editMobile".equals(path)) {
                        // map is the same object built in onClick, so this shows the number that
                        // was just submitted and then clears both input fields.
                        ShowPhone(map.get("mobile"));
                        dataPhoneNew.setText("");
                        dataPhoneCode.setText("");
                    }
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }

    private void SendCode(String phone) {
        networkConnected = ObjectUtils.isNetworkConnected(this);
        // Unlike PostEdit, this request carries no login header and only the mobile field.
        String address = "http://www.shop.example/api/login/send_verify_code";
        if (networkConnected) {
            progress_loading.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            HttpUtils.post(address, map, new SendCodeDataCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    progress_loading.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(SendCodeData response, int id) {
                    // Both callbacks hide the spinner; only a response shows the server's message.
                    progress_loading.setVisibility(View.GONE);
                    ObjectUtils.toast(DataEditActivity.this, response.getMsg());
                }
            });
        } else {
            ObjectUtils.toast(this, "网络连接出错了");
        }
    }
}
