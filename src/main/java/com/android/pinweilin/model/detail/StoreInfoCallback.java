/*
 * Binds the generic HTTP callback to StoreInfo via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class StoreInfoCallback extends HttpCallback<StoreInfo> {
    public StoreInfoCallback() {
        super(StoreInfo.class);
    }
}
