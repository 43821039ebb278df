/*
 * Binds TeamListData as the parse target for the group list's callback.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class TeamListDataCallback extends HttpCallback<TeamListData> {
    public TeamListDataCallback() {
        super(TeamListData.class);
    }
}
