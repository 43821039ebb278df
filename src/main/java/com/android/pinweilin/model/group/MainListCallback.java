/*
 * Binds HttpCallback to MainList by passing MainList.class up; subclasses finish it.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class MainListCallback extends HttpCallback<MainList> {
    public MainListCallback() {
        super(MainList.class);
    }
}
