// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.member.OrderRefoundData;

import java.util.List;

public class listMinOrderRefundAdapt extends BaseQuickAdapter<OrderRefoundData.DataBean.ListBean, BaseViewHolder> {
    public listMinOrderRefundAdapt(int layoutResId, List<OrderRefoundData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefoundData.DataBean.ListBean item) {
    }
}
