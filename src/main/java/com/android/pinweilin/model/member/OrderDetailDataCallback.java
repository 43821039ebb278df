/*
 * Binds OrderDetailData as the parse target, so subclasses receive parsed order details in
 * onResponse.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class OrderDetailDataCallback extends HttpCallback<OrderDetailData> {
    public OrderDetailDataCallback() {
        super(OrderDetailData.class);
    }
}
