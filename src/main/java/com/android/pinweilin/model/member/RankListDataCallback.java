/*
 * Binds RankListData as the parse target for the ranking request's callback.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class RankListDataCallback extends HttpCallback<RankListData> {
    public RankListDataCallback() {
        super(RankListData.class);
    }
}
