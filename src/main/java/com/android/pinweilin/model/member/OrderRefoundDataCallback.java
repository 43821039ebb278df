/*
 * Binds OrderRefoundData as the parse target, so subclasses receive the parsed refund page.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class OrderRefoundDataCallback extends HttpCallback<OrderRefoundData> {
    public OrderRefoundDataCallback() {
        super(OrderRefoundData.class);
    }
}
