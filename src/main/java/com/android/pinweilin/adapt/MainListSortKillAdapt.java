/*
 * Binds flash-sale entries and picks one of three row states by comparing the item's run_time with
 * its start and end times. Ended items show a gray "活动已结束" badge. Running items show a
 * sold-percentage progress bar with either a gray sold-out button or a red buy button. Upcoming
 * items show the start time with a "即将开始" badge. A child click listener is registered only on the
 * buy container, and only while scale is below 100.
 */
package com.android.pinweilin.adapt;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.group.SortKillData;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainListSortKillAdapt extends BaseQuickAdapter<SortKillData.SortXianshiData.ListBean, BaseViewHolder> {


    public MainListSortKillAdapt(int layoutResId, List<SortKillData.SortXianshiData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortKillData.SortXianshiData.ListBean listBean) {
        ((TextView) helper.getView(R.id.item_list_sort_kill_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ObjectUtils.photo2(mContext, listBean.getThumb(), (ImageView) helper.getView(R.id.item_list_sort_kill_img));
        // The size span covers index 0 to 1, the "￥" alone, and sets it to 13dp; a team price of
        // 29.9 renders as a small "￥" followed by "29.9".
        SpannableString msp = new SpannableString("￥" + listBean.getTeam_price());
        msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.item_list_sort_kill_title, listBean.getName());
        helper.setText(R.id.item_list_sort_kill_after, msp);
        helper.setText(R.id.item_list_sort_kill_before, "￥" + listBean.getPrice());

        // Start and end times arrive as strings and are parsed to int, while run_time is already
        // an int; a non-integer string throws NumberFormatException.
        int endtime = Integer.parseInt(listBean.getEnd_time());
        int starttime = Integer.parseInt(listBean.getStart_time());
        int run_time = listBean.getRun_time();
        // Example with start 100 and end 200: run_time 250 takes this ended branch, 150 the
        // running branch and 50 the upcoming branch. A run_time of exactly 100 or 200 matches none
        // of them and leaves the row's views as they were.
        if (run_time > endtime && run_time > starttime) {
            helper.setVisible(R.id.item_list_sort_kill_start_ll, true);
            helper.setVisible(R.id.item_list_sort_kill_time, true);
            helper.setVisible(R.id.item_list_sort_kill_kai_ll, false);
            helper.setText(R.id.item_list_sort_kill_time, "活动已结束");
            helper.setText(R.id.item_list_sort_kill_start_tv, "活动已结束");
            helper.setBackgroundRes(R.id.item_list_sort_kill_start_tv, R.drawable.corner_gray_bg);

        } else if (run_time > starttime && run_time < endtime) {
            helper.setVisible(R.id.item_list_sort_kill_start_ll, false);
            helper.setVisible(R.id.item_list_sort_kill_time, false);
            helper.setVisible(R.id.item_list_sort_kill_kai_ll, true);
            helper.setText(R.id.item_list_sort_kill_progress_tv, "已售：" + listBean.getScale() + "%");
            helper.setProgress(R.id.item_list_sort_kill_progress, listBean.getScale());
            // Only an exact 100 counts as sold out; a scale of 99 still gets the red buy button
            // and its click listener.
            if (listBean.getScale() == 100) {
                helper.setText(R.id.item_list_sort_kill_kai, "已被抢完");
                helper.setBackgroundRes(R.id.item_list_sort_kill_kai, R.drawable.corner_gray_bg);
            } else {
                helper.setText(R.id.item_list_sort_kill_kai, "立即抢购");
                helper.setBackgroundRes(R.id.item_list_sort_kill_kai, R.drawable.corner_red_bg);
                helper.addOnClickListener(R.id.item_list_sort_kill_kai_ll);
            }

        } else if (run_time < starttime) {
            helper.setVisible(R.id.item_list_sort_kill_start_ll, true);
            helper.setVisible(R.id.item_list_sort_kill_time, true);
            helper.setVisible(R.id.item_list_sort_kill_kai_ll, false);
            // The time shown is the start time, formatted like
            // "05月01日 10:00".
            String strStartTime = ObjectUtils.getStrTime(listBean.getStart_time(), "MM月dd日 HH:mm");
            helper.setText(R.id.item_list_sort_kill_time, strStartTime + "开抢");
            helper.setText(R.id.item_list_sort_kill_start_tv, "即将开始");
            helper.setBackgroundRes(R.id.item_list_sort_kill_start_tv, R.drawable.corner_kill_bg);
        }

    }
}
