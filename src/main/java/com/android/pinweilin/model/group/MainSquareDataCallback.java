/*
 * Fixes HttpCallback to MainSquareData and hands its class object to the base constructor.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class MainSquareDataCallback extends HttpCallback<MainSquareData> {
    public MainSquareDataCallback() {
        super(MainSquareData.class);
    }
}
