// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.member.LotteryListData;

import java.util.List;

public class listMineLotteryAdapt extends BaseQuickAdapter<LotteryListData.MineChoujiangData.MineChoujiangdata, BaseViewHolder> {
    public listMineLotteryAdapt(int layoutResId, List<LotteryListData.MineChoujiangData.MineChoujiangdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryListData.MineChoujiangData.MineChoujiangdata item) {
    }
}
