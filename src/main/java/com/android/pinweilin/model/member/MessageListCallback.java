/*
 * Binds HttpCallback to MessageList by passing MessageList.class up; subclasses finish it.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class MessageListCallback extends HttpCallback<MessageList> {
    public MessageListCallback() {
        super(MessageList.class);
    }
}
