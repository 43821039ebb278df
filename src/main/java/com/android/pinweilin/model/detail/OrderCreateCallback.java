/*
 * Binds the generic HTTP callback to OrderCreate via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class OrderCreateCallback extends HttpCallback<OrderCreate> {
    public OrderCreateCallback() {
        super(OrderCreate.class);
    }
}
