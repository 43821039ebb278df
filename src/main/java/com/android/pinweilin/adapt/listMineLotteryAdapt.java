/*
 * Binds each lottery or trial order of the user into an order card with the store, status text,
 * picture, goods name, spec, unit price, count and paid total. It then passes the status, rating
 * flag and type to listMineOrderAdapt.setButtons, so this list and the order list always show the
 * same buttons for the same status.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.member.LotteryListData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的抽奖: the order card of a trial or lottery order, with the buttons of its status.
 */
public class listMineLotteryAdapt extends BaseQuickAdapter<LotteryListData.MineChoujiangData.MineChoujiangdata, BaseViewHolder> {
    public listMineLotteryAdapt(int layoutResId, List<LotteryListData.MineChoujiangData.MineChoujiangdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryListData.MineChoujiangData.MineChoujiangdata item) {
        helper.setText(R.id.item_list_mine_dingdang_storename, item.getStore_name());
        helper.setText(R.id.item_list_mine_dingdang_status, item.getStatus_name());
        ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_mine_dingdang_img));
        helper.setText(R.id.item_list_mine_dingdang_title, item.getGoods_name());
        helper.setText(R.id.item_list_mine_dingdang_spec, item.getGoods_spec());
        helper.setText(R.id.item_list_mine_dingdang_price, "￥" + item.getGoods_price());
        helper.setText(R.id.item_list_mine_dingdang_num, "x" + item.getBuy_num());
        // The numbers are joined as the getters return them, with no formatting: buy_num 2 and
        // order_amount 39.8 give 共2件商品 实付：￥39.8.
        helper.setText(R.id.item_list_mine_dingdang_total, "共" + item.getBuy_num() + "件商品 实付：￥" + item.getOrder_amount());
        listMineOrderAdapt.setButtons(helper, item.getStatus_id(), item.getIs_rate(), item.getTypeid());
    }
}
