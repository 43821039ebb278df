/*
 * Binds RefundDetailData as the parse target, so subclasses receive one parsed after-sale case.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class RefundDetailDataCallback extends HttpCallback<RefundDetailData> {
    public RefundDetailDataCallback() {
        super(RefundDetailData.class);
    }
}
