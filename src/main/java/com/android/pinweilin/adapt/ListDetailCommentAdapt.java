/*
 * Binds each review entry to a row of the layout given in the constructor: nickname, time, text,
 * star rating, and an avatar that is passed with mContext to ObjectUtils.photoCircle.
 * BaseQuickAdapter supplies the row holder and calls convert for each entry it binds.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.detail.Pingjia;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListDetailCommentAdapt extends BaseQuickAdapter<Pingjia.PingjiaData.Pingjiadata, BaseViewHolder> {


    public ListDetailCommentAdapt(int layoutResId, List<Pingjia.PingjiaData.Pingjiadata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Pingjia.PingjiaData.Pingjiadata pingjiadata) {
        holder.setText(R.id.item_item_detail_comment_name, pingjiadata.getNickname());
        holder.setText(R.id.item_item_detail_comment_time, pingjiadata.getC_time());
        holder.setText(R.id.item_item_detail_comment_comment, pingjiadata.getContent());
        // getStar must be a plain integer string such as "4"; any other value makes parseInt throw
        // NumberFormatException during binding.
        holder.setRating(R.id.item_item_detail_comment_star, Integer.parseInt(pingjiadata.getStar()));
        ObjectUtils.photoCircle(mContext

                , pingjiadata.getAvatar(), (ImageView) holder.getView(R.id.item_item_detail_comment_img));

    }


}
