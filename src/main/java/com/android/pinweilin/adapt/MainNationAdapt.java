/*
 * Binds country entries into rows of the constructor's layout and shows ll_nation with the
 * category name and thumbnail. The image goes into item_list_sort_dapai_img, the same view id that
 * MainListSortBrandAdapt uses, so the row layout must contain that id.
 */
package com.android.pinweilin.adapt;

import android.widget.ImageView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.group.SortNationData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainNationAdapt extends BaseQuickAdapter<SortNationData.Nationdata, BaseViewHolder> {
    public MainNationAdapt(int layoutResId, List<SortNationData.Nationdata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortNationData.Nationdata nationdata) {

        holder.setVisible(R.id.ll_nation, true);
        holder.setText(R.id.item_list_main_haitao_city, nationdata.getCatname());
        ObjectUtils.photo2(mContext, nationdata.getThumb(), (ImageView) holder.getView(R.id.item_list_sort_dapai_img));
    }
}
