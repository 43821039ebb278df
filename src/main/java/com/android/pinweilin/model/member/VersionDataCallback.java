/*
 * Binds VersionData as the parse target for the version check's callback.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class VersionDataCallback extends HttpCallback<VersionData> {
    public VersionDataCallback() {
        super(VersionData.class);
    }
}
