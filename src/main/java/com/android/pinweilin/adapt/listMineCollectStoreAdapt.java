/*
 * Binds one followed store to its row: logo, name, and how many goods it has on sale.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.detail.CollectStore;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 店铺收藏：one followed store per row (logo, name, goods count).
 */
public class listMineCollectStoreAdapt extends BaseQuickAdapter<CollectStore.DataBean.ListBean, BaseViewHolder> {
    public listMineCollectStoreAdapt(int layoutResId, List<CollectStore.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectStore.DataBean.ListBean item) {
        ObjectUtils.photo2(mContext, item.getLogo(), (ImageView) helper.getView(R.id.item_list_mine_collect_store_logo));
        helper.setText(R.id.item_list_mine_collect_store_name, item.getName());
        // For example, goods_total 12 shows "在售商品 12 件".
        helper.setText(R.id.item_list_mine_collect_store_num, "在售商品 " + item.getGoods_total() + " 件");
    }
}
