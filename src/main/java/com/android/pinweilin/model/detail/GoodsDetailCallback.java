/*
 * Binds the generic HTTP callback to GoodsDetail via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class GoodsDetailCallback extends HttpCallback<GoodsDetail> {
    public GoodsDetailCallback() {
        super(GoodsDetail.class);
    }
}
