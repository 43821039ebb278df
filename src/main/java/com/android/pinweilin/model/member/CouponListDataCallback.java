/*
 * Fixes HttpCallback to CouponListData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class CouponListDataCallback extends HttpCallback<CouponListData> {
    public CouponListDataCallback() {
        super(CouponListData.class);
    }
}
