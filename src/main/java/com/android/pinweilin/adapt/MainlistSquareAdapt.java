/*
 * Binds one group of the group square to its row: leader avatar and nickname, the members still
 * missing, and the goods' image, name and group price.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.group.MainSquareData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Group square adapter; each row shows the group's leader, how many members it still needs and
 * its goods, whose block opens the goods.
 */
public class MainlistSquareAdapt extends BaseQuickAdapter<MainSquareData.DataBean.ListBean, BaseViewHolder> {
    public MainlistSquareAdapt(int layoutResId, List<MainSquareData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainSquareData.DataBean.ListBean item) {
        ObjectUtils.photoCircle(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_list_square_avatar));
        helper.setText(R.id.item_list_square_nickname, item.getNickname());
        // For example, need_num 2 shows "还差2人成团".
        helper.setText(R.id.item_list_square_need, "还差" + item.getNeed_num() + "人成团");
        ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_square_img));
        helper.setText(R.id.item_list_square_title, item.getName());
        // For example, team_num 3 and team_price 9.9 show "3人团 ￥9.9".
        helper.setText(R.id.item_list_square_price, item.getTeam_num() + "人团 ￥" + item.getTeam_price());
        // Taps on this block go to the adapter's child-click listener, which receives the view and
        // the row position.
        helper.addOnClickListener(R.id.item_list_square_thumb);
    }
}
