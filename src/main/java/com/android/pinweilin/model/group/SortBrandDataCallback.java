/*
 * Fixes HttpCallback to SortBrandData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class SortBrandDataCallback extends HttpCallback<SortBrandData> {
    public SortBrandDataCallback() {
        super(SortBrandData.class);
    }
}
