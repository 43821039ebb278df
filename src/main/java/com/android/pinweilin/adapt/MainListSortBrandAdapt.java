/*
 * Binds brand-sale entries into rows of the constructor's layout. It makes ll_dapai visible and
 * fills in the category name, days left, discount and thumbnail.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.group.SortBrandData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainListSortBrandAdapt extends BaseQuickAdapter<SortBrandData.DataBean.ListBean, BaseViewHolder> {
    public MainListSortBrandAdapt(int layoutResId, List<SortBrandData.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortBrandData.DataBean.ListBean
            listBean) {
        holder.setVisible(R.id.ll_dapai, true);
        holder.setText(R.id.item_list_sort_dapai_img_name, listBean.getCatname());
        // With end_day 3 the label reads "还剩3天"; the value is concatenated as it is, with no range
        // check.
        holder.setText(R.id.item_list_sort_dapai_img_time, "还剩" + listBean.getEnd_day() + "天");
        // A sale value of 5 gives "5折起".
        holder.setText(R.id.item_list_sort_dapai_img_count, listBean.getSale() + "折起");
        ObjectUtils.photo2(mContext, listBean.getThumb(), (ImageView) holder.getView(R.id.item_list_sort_dapai_img));

    }
}
