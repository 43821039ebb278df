/*
 * Fixes HttpCallback to AddressListData and passes its class object to the base constructor.
 */
package com.android.pinweilin.model.member;

import com.android.pinweilin.utils.HttpCallback;

public abstract class AddressListDataCallback extends HttpCallback<AddressListData> {
    public AddressListDataCallback() {
        super(AddressListData.class);
    }
}
