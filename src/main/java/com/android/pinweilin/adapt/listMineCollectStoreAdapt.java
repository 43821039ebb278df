// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.detail.CollectStore;

import java.util.List;

public class listMineCollectStoreAdapt extends BaseQuickAdapter<CollectStore.DataBean.ListBean, BaseViewHolder> {
    public listMineCollectStoreAdapt(int layoutResId, List<CollectStore.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectStore.DataBean.ListBean item) {
    }
}
