/*
 * Binds the generic HTTP callback to wchatpaydone via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class wchatpaydoneCallback extends HttpCallback<wchatpaydone> {
    public wchatpaydoneCallback() {
        super(wchatpaydone.class);
    }
}
