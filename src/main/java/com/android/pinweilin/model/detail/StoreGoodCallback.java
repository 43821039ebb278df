/*
 * Binds the generic HTTP callback to StoreGood via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class StoreGoodCallback extends HttpCallback<StoreGood> {
    public StoreGoodCallback() {
        super(StoreGood.class);
    }
}
