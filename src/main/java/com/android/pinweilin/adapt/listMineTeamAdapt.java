/*
 * Binds each group-buy the user joined into a row with the picture, the name, the group size with
 * group price, and a status line built from status_common. The invite and share buttons are shown
 * or hidden on every bind from whether the group is open. The group-detail and order-detail
 * buttons keep their layout visibility. All four buttons are registered for child clicks, so the
 * owning screen handles them by view id.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.member.TeamListData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的拼团：one group per row; invite and share are offered only while the group is open ("1").
 */
public class listMineTeamAdapt extends BaseQuickAdapter<TeamListData.MineTuanData.MineTuandata, BaseViewHolder> {
    public listMineTeamAdapt(int layoutResId, List<TeamListData.MineTuanData.MineTuandata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListData.MineTuanData.MineTuandata item) {
        ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_list_mine_tuan_img));
        helper.setText(R.id.item_list_mine_tuan_title, item.getName());
        // For example, team_num 3 and team_price 19.9 give "3人团  ￥19.9".
        helper.setText(R.id.item_list_mine_tuan_price, item.getTeam_num() + "人团  ￥" + item.getTeam_price());
        boolean open = "1".equals(item.getStatus_common());
        // Any code other than "1" and "10" falls to the default branch and reads as failed.
        switch (item.getStatus_common()) {
            case "1":
                helper.setText(R.id.item_list_mine_tuan_status, "拼团中，还差" + item.getNeed_num() + "人");
                break;
            case "10":
                helper.setText(R.id.item_list_mine_tuan_status, "拼团成功");
                break;
            default:
                helper.setText(R.id.item_list_mine_tuan_status, "拼团失败");
                break;
        }
        // Both buttons are set to shown or hidden on every bind, because a recycled row may still
        // carry the state of an open group.
        helper.setVisible(R.id.item_list_mine_tuan_invaite, open);
        helper.setVisible(R.id.item_list_mine_tuan_update, open);
        helper.addOnClickListener(R.id.item_list_mine_tuan_invaite);
        helper.addOnClickListener(R.id.item_list_mine_tuan_pintuandetail);
        helper.addOnClickListener(R.id.item_list_mine_tuan_dingdangdetail);
        helper.addOnClickListener(R.id.item_list_mine_tuan_update);
    }
}
