/*
 * Fixes HttpCallback's type to CollectListGoodsData and passes its class object to the base
 * constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class CollectListGoodsDataCallback extends HttpCallback<CollectListGoodsData> {
    public CollectListGoodsDataCallback() {
        super(CollectListGoodsData.class);
    }
}
