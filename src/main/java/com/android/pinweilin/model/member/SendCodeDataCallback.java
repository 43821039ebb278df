/*
 * Binds SendCodeData as the parse target, and subclasses read code and msg from it.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class SendCodeDataCallback extends HttpCallback<SendCodeData> {
    public SendCodeDataCallback() {
        super(SendCodeData.class);
    }
}
