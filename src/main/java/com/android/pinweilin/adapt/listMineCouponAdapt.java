// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.member.CouponListData;

import java.util.List;

public class listMineCouponAdapt extends BaseQuickAdapter<CouponListData.Mineyouhuiquandata, BaseViewHolder> {
    public listMineCouponAdapt(int layoutResId, List<CouponListData.Mineyouhuiquandata> data, String type) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListData.Mineyouhuiquandata item) {
    }
}
