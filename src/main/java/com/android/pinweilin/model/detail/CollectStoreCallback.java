/*
 * Binds the generic HTTP callback to CollectStore via its class object.
 */
package com.android.pinweilin.model.detail;

import com.android.pinweilin.utils.HttpCallback;

public abstract class CollectStoreCallback extends HttpCallback<CollectStore> {
    public CollectStoreCallback() {
        super(CollectStore.class);
    }
}
