/*
 * WeChat callback activity whose behaviour comes entirely from WXCallbackActivity, adding nothing.
 */
package com.android.pinweilin.wxapi;

import com.elbbbird.android.socialsdk.sso.wechat.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
