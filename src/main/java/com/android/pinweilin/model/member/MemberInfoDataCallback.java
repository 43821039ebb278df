/*
 * Fixes HttpCallback to MemberInfoData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class MemberInfoDataCallback extends HttpCallback<MemberInfoData> {
    public MemberInfoDataCallback() {
        super(MemberInfoData.class);
    }
}
