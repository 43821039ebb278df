/*
 * Fixes HttpCallback to SortHeadThumbData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class SortHeadThumbDataCallback extends HttpCallback<SortHeadThumbData> {
    public SortHeadThumbDataCallback() {
        super(SortHeadThumbData.class);
    }
}
