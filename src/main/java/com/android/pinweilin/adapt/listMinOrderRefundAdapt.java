/*
 * Binds one after-sale case to the order card. The status text comes from
 * RefundDetailActivity.statusText, and this method picks the apply button's label itself from
 * status, type and status_shipping.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.activity.mine.RefundDetailActivity;
import com.android.pinweilin.model.member.OrderRefoundData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 退款/售后: the order card of an after-sale case. Refund status 0 waits for the store, 10 agreed,
 * 2 refused; type 1 is a refund only, 2 a return (status_shipping 1 once the goods are sent back).
 * The apply button offers the next step, as the caller's branches do.
 */
public class listMinOrderRefundAdapt extends BaseQuickAdapter<OrderRefoundData.DataBean.ListBean, BaseViewHolder> {
    public listMinOrderRefundAdapt(int layoutResId, List<OrderRefoundData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefoundData.DataBean.ListBean item) {
        helper.setText(R.id.item_list_mine_dingdang_storename, item.getStore_name());
        ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_mine_dingdang_img));
        helper.setText(R.id.item_list_mine_dingdang_title, item.getGoods_name());
        helper.setText(R.id.item_list_mine_dingdang_spec, item.getGoods_spec());
        helper.setText(R.id.item_list_mine_dingdang_price, "￥" + item.getGoods_price());
        helper.setText(R.id.item_list_mine_dingdang_num, "x" + item.getBuy_num());
        helper.setText(R.id.item_list_mine_dingdang_total, "退款金额：￥" + item.getRefund_amount());
        // null means there is no next step for the user, so the button is hidden.
        String apply = null;
        // Status 10 with type 2 and status_shipping 0 gives "填写退货物流", and a non-zero
        // status_shipping gives "查看退货物流". Status 2 gives "重新申请". Status 0, or status 10 with type
        // 1, leaves apply null.
        if (item.getStatus() == 10 && item.getType() == 2) {
            apply = item.getStatus_shipping() == 0 ? "填写退货物流" : "查看退货物流";
        } else if (item.getStatus() == 2) {
            apply = "重新申请";
        }
        helper.setText(R.id.item_list_mine_dingdang_status,
                RefundDetailActivity.statusText(item.getStatus(), item.getType(), item.getStatus_shipping()));
        // Visibility is set on every bind because rows are reused and may still carry an earlier
        // item's state.
        helper.setVisible(R.id.item_list_mine_dingdang_refound_contact, true);
        helper.setVisible(R.id.item_list_mine_dingdang_refound_detail, true);
        helper.setVisible(R.id.item_list_mine_dingdang_refound_apply, apply != null);
        helper.setText(R.id.item_list_mine_dingdang_refound_apply, apply);
        // All three buttons go to the caller's child-click listener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.item_list_mine_dingdang_refound_apply)
                .addOnClickListener(R.id.item_list_mine_dingdang_refound_detail)
                .addOnClickListener(R.id.item_list_mine_dingdang_refound_contact);
    }
}
