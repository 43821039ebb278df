/*
 * Ties the HTTP callback base to Banner by passing its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class BannerCallback extends HttpCallback<Banner> {
    public BannerCallback() {
        super(Banner.class);
    }
}
