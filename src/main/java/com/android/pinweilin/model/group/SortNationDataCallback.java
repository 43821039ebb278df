/*
 * Fixes HttpCallback to SortNationData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class SortNationDataCallback extends HttpCallback<SortNationData> {
    public SortNationDataCallback() {
        super(SortNationData.class);
    }
}
