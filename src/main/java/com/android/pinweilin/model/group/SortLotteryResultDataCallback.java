/*
 * Fixes HttpCallback's type to SortLotteryResultData and passes its class object to the base
 * constructor.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class SortLotteryResultDataCallback extends HttpCallback<SortLotteryResultData> {
    public SortLotteryResultDataCallback() {
        super(SortLotteryResultData.class);
    }
}
