// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.group.MainSquareData;

import java.util.List;

public class MainlistSquareAdapt extends BaseQuickAdapter<MainSquareData.DataBean.ListBean, BaseViewHolder> {
    public MainlistSquareAdapt(int layoutResId, List<MainSquareData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainSquareData.DataBean.ListBean item) {
    }
}
