/*
 * Binds the generic HTTP callback to StoreMessage via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class StoreMessageCallback extends HttpCallback<StoreMessage> {
    public StoreMessageCallback() {
        super(StoreMessage.class);
    }
}
