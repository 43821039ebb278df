/*
 * Binds HttpCallback to AboutUs by passing AboutUs.class up; subclasses finish it.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class AboutUsCallback extends HttpCallback<AboutUs> {
    public AboutUsCallback() {
        super(AboutUs.class);
    }
}
