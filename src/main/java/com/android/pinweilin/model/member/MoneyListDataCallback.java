/*
 * Fixes HttpCallback to MoneyListData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class MoneyListDataCallback extends HttpCallback<MoneyListData> {
    public MoneyListDataCallback() {
        super(MoneyListData.class);
    }
}
