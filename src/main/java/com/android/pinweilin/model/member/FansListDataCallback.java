/*
 * Binds HttpCallback to FansListData by passing FansListData.class up; subclasses finish it.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class FansListDataCallback extends HttpCallback<FansListData> {
    public FansListDataCallback() {
        super(FansListData.class);
    }
}
