/*
 * Binds the generic HTTP callback to OrderConfirm via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class OrderConfirmCallback extends HttpCallback<OrderConfirm> {
    public OrderConfirmCallback() {
        super(OrderConfirm.class);
    }
}
