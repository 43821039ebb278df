/*
 * Fills a grid or list with one cell per Mainlistdata entry, showing image, name, team price,
 * struck-through original price and a joined count. getView inflates item_grid_detail_like only
 * when no recycled view is supplied. It caches the five child views in a ViewHolder stored as the
 * view's tag and reads them back on reuse, so findViewById runs once per created view. The list
 * given to the constructor is kept by reference, so the cell count and contents follow later
 * changes to it.
 */
package com.android.pinweilin.adapt;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.utils.ObjectUtils;

import java.util.ArrayList;

public class GridDetaillikeAdapt extends BaseAdapter {
    private Context context;
    private LayoutInflater Inflater;
    private ArrayList<MainList.MainListdata.Mainlistdata> listdata;

    public GridDetaillikeAdapt(Context context, ArrayList<MainList.MainListdata.Mainlistdata> listdata) {
        this.listdata = listdata;
        this.context = context;
        Inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The cell count comes straight from the backing list; a null list throws
        // NullPointerException here.
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = Inflater.inflate(R.layout.item_grid_detail_like, null);
            holder.item_grid_detail_like_img = (ImageView) convertView.findViewById(R.id.item_grid_detail_like_img);
            holder.item_grid_detail_like_title = (TextView) convertView.findViewById(R.id.item_grid_detail_like_title);
            holder.item_grid_detail_like_number_after = (TextView) convertView.findViewById(R.id.item_grid_detail_like_number_after);
            holder.item_grid_detail_like_number_before = (TextView) convertView.findViewById(R.id.item_grid_detail_like_number_before);
            holder.item_grid_detail_like_tuanshu = (TextView) convertView.findViewById(R.id.item_grid_detail_like_tuanshu);
            // Storing the holder as the tag is what lets the else branch recover the same child
            // views when the view is handed back for another position.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // setFlags replaces the paint's whole flag set rather than adding to it, so anti-aliasing
        // has to be passed together with strike-through to stay on.
        holder.item_grid_detail_like_number_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 添加删除线
        MainList.MainListdata.Mainlistdata mainlistdata = listdata.get(position);
        holder.item_grid_detail_like_title.setText(mainlistdata.getName());
        ObjectUtils.photo2(context,mainlistdata.getThumb(),holder.item_grid_detail_like_img);
        holder.item_grid_detail_like_number_after.setText("￥"+mainlistdata.getTeam_price());
        holder.item_grid_detail_like_number_before.setText("￥"+mainlistdata.getPrice());
        // For example, team_people_num 12 shows as "已有12人参团".
        holder.item_grid_detail_like_tuanshu.setText("已有"+mainlistdata.getTeam_people_num()+"人参团");
        return convertView;
    }


    static class ViewHolder {
        ImageView item_grid_detail_like_img;
        TextView item_grid_detail_like_title;
        TextView item_grid_detail_like_number_after;
        TextView item_grid_detail_like_number_before;
        TextView item_grid_detail_like_tuanshu;
    }


}
