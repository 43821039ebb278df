/*
 * Fixes HttpCallback's type to MainSearchSortData and passes its class object to the base
 * constructor.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class MainSearchSortDataCallback extends HttpCallback<MainSearchSortData> {
    public MainSearchSortDataCallback() {
        super(MainSearchSortData.class);
    }
}
