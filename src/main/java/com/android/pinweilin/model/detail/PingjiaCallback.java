/*
 * Binds the generic HTTP callback to Pingjia via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class PingjiaCallback extends HttpCallback<Pingjia> {
    public PingjiaCallback() {
        super(Pingjia.class);
    }
}
