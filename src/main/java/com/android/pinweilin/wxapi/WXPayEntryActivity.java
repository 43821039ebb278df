/*
 * Receives a WeChat payment result through the SDK event handler and, on success, asks the server
 * which group-buy the paid order belongs to. The order number is read from shared preferences
 * written elsewhere, and the logged-in user's id and password go in the request headers. A
 * positive returned id opens the group-buy detail screen before this activity finishes. A
 * cancelled payment just finishes, and an offline device only gets a toast.
 */
package com.android.pinweilin.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.pinweilin.activity.BaseObject;
import com.android.pinweilin.model.detail.paydonetoshare;
import com.android.pinweilin.model.detail.paydonetoshareCallback;
import com.android.pinweilin.utils.HttpUtils;
import com.android.pinweilin.utils.LoginState;
import com.android.pinweilin.utils.MyLog;
import com.android.pinweilin.utils.ObjectUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import okhttp3.Call;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Holds this activity so the anonymous HTTP callback can use it as a Context, where this would
     * mean the callback.
     */
    private WXPayEntryActivity mcontext;
    private boolean networkConnected;
    private SharedPreferences sharedPreferences;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // handleIntent parses the launching intent and calls onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent is never passed to handleIntent; the activity simply closes.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // In the WeChat SDK, 0 is success and -2 is user cancel; any other code matches no case
        // and does nothing.
        switch (resp.errCode) {
            case 0:
                //支付完成调用分享界面
                MyLog.e(TAG, "onPayFinish, errCode = " + resp.errCode);
                GetToSharePage();
                break;
            case -2:
                finish();
                break;
        }
    }

    private void GetToSharePage() {
        networkConnected = ObjectUtils.isNetworkConnected(this);
        if (networkConnected) {
            String address = "https://www.shop.example/api/order/getcommonid";
            sharedPreferences = getSharedPreferences("wechat_temporary", Context.MODE_PRIVATE);
            // Falls back to an empty string if no order number was stored.
            String order_sn = sharedPreferences.getString("order_sn", "");
            String getid = LoginState.getInstance().getid(mcontext);
            String getpd = LoginState.getInstance().getpd(mcontext);
            HashMap<String, String> header = new HashMap<>();
            // The server authenticates the request by the stored user id and password headers.
            header.put("UID", getid);
            header.put("UPSW", getpd);
            HashMap<String, String> map = new HashMap<>();
            map.put("order_sn", order_sn);
            MyLog.e("order_snweixin", order_sn.toString());
            HttpUtils.get(address, header, map, new paydonetoshareCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    MyLog.e("call", call.toString());
                    MyLog.e("error", e.getMessage());
                    MyLog.e("error1", e.toString());
                    finish();
                }

                @Override
                public void onResponse(paydonetoshare response, int id) {
                    MyLog.e("common_idweixin", response.getData().getCommon_id());
                    // Only an id above zero counts as a group-buy: "0" skips the jump, while "57"
                    // opens the detail screen with need_id "57".
                    if (Integer.parseInt(response.getData().getCommon_id()) > 0) {
                        String common_id = response.getData().getCommon_id();
                        //跳转拼团详情界面
                        Intent intent_tuan = new Intent(mcontext, BaseObject.class);
                        intent_tuan.putExtra("title", "团详情");
                        intent_tuan.putExtra("need_id", common_id);
                        mcontext.startActivity(intent_tuan);
                    }
                    MyLog.e("common_id100", "111111");
                    // Runs after every response, whether or not the detail screen was opened.
                    finish();
                }
            });

        } else {
            // No finish is called here, so the activity stays open.
            ObjectUtils.toast(mcontext, "网络未连接");
        }
    }
}
