/*
 * Binds HttpCallback to SortKillData by passing SortKillData.class up; subclasses finish it.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.HttpCallback;

public abstract class SortKillDataCallback extends HttpCallback<SortKillData> {
    public SortKillDataCallback() {
        super(SortKillData.class);
    }
}
