/*
 * Binds one coupon to its row. The list's tab type picks the red or grey backgrounds and label,
 * and the item's amount, threshold and end time fill the three texts.
 */
package com.android.pinweilin.adapt;

import com.android.pinweilin.R;
import com.android.pinweilin.model.member.CouponListData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的优惠券：one coupon per row, drawn like the store's coupons; the tab type "1" (unused) is red,
 * the used/expired tab grey with the coupon's own state.
 */
public class listMineCouponAdapt extends BaseQuickAdapter<CouponListData.Mineyouhuiquandata, BaseViewHolder> {
    /**
     * Fixed when the adapter is built, so every row in one list gets the same colour scheme.
     */
    private String type;

    public listMineCouponAdapt(int layoutResId, List<CouponListData.Mineyouhuiquandata> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponListData.Mineyouhuiquandata item) {
        // Only "1" gives the red scheme. Any other tab value, including null, gives grey.
        if ("1".equals(type)) {
            helper.setBackgroundRes(R.id.coupon_bg_left, R.mipmap.store_coupon_red_left);
            helper.setBackgroundRes(R.id.coupon_bg_right, R.mipmap.store_coupon_red_right);
            helper.setText(R.id.coupon_bg_right, "未使用");
        } else {
            helper.setBackgroundRes(R.id.coupon_bg_left, R.mipmap.store_coupon_gray_left);
            helper.setBackgroundRes(R.id.coupon_bg_right, R.mipmap.store_coupon_gray_right);
            // In the grey scheme, item type "2" is shown as used and any other type as expired.
            helper.setText(R.id.coupon_bg_right, "2".equals(item.getType()) ? "已使用" : "已过期");
        }
        helper.setText(R.id.coupon_tv1, item.getAmount());
        // A threshold of "0" means the coupon applies to the whole store. For example, "100" gives
        // "满100元立减".
        if (item.getNeed_amount().equals("0")) {
            helper.setText(R.id.coupon_tv2, item.getStore_name() + " 全场通用");
        } else {
            helper.setText(R.id.coupon_tv2, item.getStore_name() + " 满" + item.getNeed_amount() + "元立减");
        }
        // An end_time of "0" means the coupon never expires. Any other value is formatted by
        // ObjectUtils.getStrTime as yyyy-MM-dd.
        if (item.getEnd_time().equals("0")) {
            helper.setText(R.id.coupon_tv3, "有效期不限");
        } else {
            helper.setText(R.id.coupon_tv3, "有效期至" + ObjectUtils.getStrTime(item.getEnd_time(), "yyyy-MM-dd"));
        }
    }
}
