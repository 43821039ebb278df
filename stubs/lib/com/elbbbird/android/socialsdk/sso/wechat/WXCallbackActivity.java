/*
 * Stand-in for the unserved social sign-in/share library (SocialSDK): the activity that receives
 * WeChat sign-in/share callbacks. This stand-in signs nobody in and shares nothing, so the
 * callback activity handles no result and just finishes. Written from this app's callers.
 */
package com.elbbbird.android.socialsdk.sso.wechat;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
