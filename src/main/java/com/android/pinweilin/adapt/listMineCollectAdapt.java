// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.member.CollectListGoodsData;

import java.util.List;

public class listMineCollectAdapt extends BaseQuickAdapter<CollectListGoodsData.MineCollectData.MineCollectdata, BaseViewHolder> {
    public listMineCollectAdapt(int layoutResId, List<CollectListGoodsData.MineCollectData.MineCollectdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListGoodsData.MineCollectData.MineCollectdata item) {
    }
}
