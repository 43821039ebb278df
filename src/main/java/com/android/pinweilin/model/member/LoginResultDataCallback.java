/*
 * Fixes HttpCallback to LoginResultData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class LoginResultDataCallback extends HttpCallback<LoginResultData> {
    public LoginResultDataCallback() {
        super(LoginResultData.class);
    }
}
