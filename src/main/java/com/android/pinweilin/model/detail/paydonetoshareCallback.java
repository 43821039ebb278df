/*
 * Binds the generic HTTP callback to paydonetoshare via its class object, unchanged.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class paydonetoshareCallback extends HttpCallback<paydonetoshare> {
    public paydonetoshareCallback() {
        super(paydonetoshare.class);
    }
}
