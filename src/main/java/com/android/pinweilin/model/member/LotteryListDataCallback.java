/*
 * Fixes HttpCallback to LotteryListData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class LotteryListDataCallback extends HttpCallback<LotteryListData> {
    public LotteryListDataCallback() {
        super(LotteryListData.class);
    }
}
