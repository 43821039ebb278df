/*
 * Binds the generic HTTP callback to the action-result type data.
 */
package com.android.pinweilin.model;

import com.android.pinweilin.utils.HttpCallback;

public abstract class dataCallback extends HttpCallback<data> {
    public dataCallback() {
        super(data.class);
    }
}
