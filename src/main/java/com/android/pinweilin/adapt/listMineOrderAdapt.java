/*
 * Binds each order of the user's list into a card and chooses its action buttons. convert fills
 * the text and picture, then calls the static setButtons. listMineLotteryAdapt also calls
 * setButtons, so any change to the status rules changes both lists. setButtons decides each button
 * from the status code, the rating flag and the goods type, and registers all ten buttons for the
 * adapter's child clicks.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.member.OrderListData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的订单: an order card whose buttons follow the order status (100 待付款, 101 待发货, 102 待收货,
 * 110 待评价 / 已评价, 111 已取消, 112 待退款, 113 已退款).
 */
public class listMineOrderAdapt extends BaseQuickAdapter<OrderListData.MineOrderdata.MineOrderlistdata, BaseViewHolder> {
    public listMineOrderAdapt(int layoutResId, List<OrderListData.MineOrderdata.MineOrderlistdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.MineOrderdata.MineOrderlistdata item) {
        helper.setText(R.id.item_list_mine_dingdang_storename, item.getStore_name());
        helper.setText(R.id.item_list_mine_dingdang_status, item.getStatus_name());
        ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_mine_dingdang_img));
        helper.setText(R.id.item_list_mine_dingdang_title, item.getGoods_name());
        helper.setText(R.id.item_list_mine_dingdang_spec, item.getGoods_spec());
        helper.setText(R.id.item_list_mine_dingdang_price, "￥" + item.getGoods_price());
        helper.setText(R.id.item_list_mine_dingdang_num, "x" + item.getBuy_num());
        helper.setText(R.id.item_list_mine_dingdang_total, "共" + item.getBuy_num() + "件商品 实付：￥" + item.getOrder_amount());
        setButtons(helper, item.getStatus_id(), item.getIs_rate(), item.getTypeid());
    }

    /** Shows the buttons of an order status; trial (typeid 5) and lottery (6) goods show their result. */
    static void setButtons(BaseViewHolder helper, int status, String is_rate, String typeid) {
        // Every button is set on each bind, to shown or hidden, because rows are recycled;
        // otherwise a pay button left over from a 100 row would appear on a 113 row.
        helper.setVisible(R.id.daifukuang_canceldingdang, status == 100);
        helper.setVisible(R.id.daifukuang_pay, status == 100);
        helper.setVisible(R.id.daishouhuo_daifahuo_lianximaijia, status == 101);
        // The detail button is shown for every status, including codes outside the listed ones.
        helper.setVisible(R.id.daishouhuo_daifahuo_detail, true);
        helper.setVisible(R.id.daishouhuo_wuliu, status == 102);
        helper.setVisible(R.id.daishouhuo_queren, status == 102);
        // Review shows only for 110 with is_rate exactly "0", so a 110 row with is_rate "1" keeps
        // just logistics and delete; calling "0".equals also keeps a null is_rate from throwing.
        helper.setVisible(R.id.daipinjia_pinjia, status == 110 && "0".equals(is_rate));
        helper.setVisible(R.id.daipinjia_wuliu, status == 110);
        // Delete is offered for 110, 111 and 113, but never for 112.
        helper.setVisible(R.id.daipinjia_detele, status == 110 || status == 111 || status == 113);
        // The result button depends on typeid alone, so it shows for a type 5 or 6 order in any
        // status.
        helper.setVisible(R.id.item_list_mine_dingdang_lottery_result, "5".equals(typeid) || "6".equals(typeid));
        // Clicks on these ids go to the adapter's item-child click listener, which receives the
        // tapped view and the row position but not the status.
        helper.addOnClickListener(R.id.daifukuang_canceldingdang)
                .addOnClickListener(R.id.daifukuang_pay)
                .addOnClickListener(R.id.daishouhuo_daifahuo_lianximaijia)
                .addOnClickListener(R.id.daishouhuo_daifahuo_detail)
                .addOnClickListener(R.id.daishouhuo_wuliu)
                .addOnClickListener(R.id.daishouhuo_queren)
                .addOnClickListener(R.id.daipinjia_pinjia)
                .addOnClickListener(R.id.daipinjia_wuliu)
                .addOnClickListener(R.id.daipinjia_detele)
                .addOnClickListener(R.id.item_list_mine_dingdang_lottery_result);
    }
}
