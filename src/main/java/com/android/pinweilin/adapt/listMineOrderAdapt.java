// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.member.OrderListData;

import java.util.List;

public class listMineOrderAdapt extends BaseQuickAdapter<OrderListData.MineOrderdata.MineOrderlistdata, BaseViewHolder> {
    public listMineOrderAdapt(int layoutResId, List<OrderListData.MineOrderdata.MineOrderlistdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.MineOrderdata.MineOrderlistdata item) {
    }
}
