/*
 * Binds the generic HTTP callback to paydone via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class paydoneCallback extends HttpCallback<paydone> {
    public paydoneCallback() {
        super(paydone.class);
    }
}
