/*
 * Binds one favourite goods item: its image, name, group price, struck-through original price and
 * group size. Its unfavourite icon and "去开团" button are passed to the caller's child-click
 * listener.
 */
package com.android.pinweilin.adapt;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.member.CollectListGoodsData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品收藏：one favourite goods per row, with its unfavourite icon and the "去开团" button.
 */
public class listMineCollectAdapt extends BaseQuickAdapter<CollectListGoodsData.MineCollectData.MineCollectdata, BaseViewHolder> {
    public listMineCollectAdapt(int layoutResId, List<CollectListGoodsData.MineCollectData.MineCollectdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListGoodsData.MineCollectData.MineCollectdata item) {
        ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_mine_collect_img));
        helper.setText(R.id.item_list_mine_collect_title, item.getName());
        // The group price is shown first, and the plain price follows as the crossed-out
        // comparison.
        helper.setText(R.id.item_list_mine_collect_price_after, "￥" + item.getTeam_price());
        helper.setText(R.id.item_list_mine_collect_price_before, "￥" + item.getPrice());
        ((TextView) helper.getView(R.id.item_list_mine_collect_price_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // For example, team_num 5 shows "5人团".
        helper.setText(R.id.item_list_mine_collect_num, item.getTeam_num() + "人团");
        // Both taps reach the caller's child-click listener, which tells them apart by view id.
        helper.addOnClickListener(R.id.item_list_mine_collect_collect);
        helper.addOnClickListener(R.id.item_list_mine_collect_kaituan_ll);
    }
}
