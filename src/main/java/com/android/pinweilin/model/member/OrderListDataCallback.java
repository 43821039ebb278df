/*
 * Binds OrderListData as the parse target, so subclasses receive a parsed order page.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class OrderListDataCallback extends HttpCallback<OrderListData> {
    public OrderListDataCallback() {
        super(OrderListData.class);
    }
}
