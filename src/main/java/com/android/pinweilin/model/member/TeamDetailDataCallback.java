/*
 * Binds TeamDetailData as the parse target, so subclasses receive one parsed group detail.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class TeamDetailDataCallback extends HttpCallback<TeamDetailData> {
    public TeamDetailDataCallback() {
        super(TeamDetailData.class);
    }
}
