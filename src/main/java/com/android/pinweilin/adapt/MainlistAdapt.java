/*
 * Binds product entries as two view types: type 0 is the full row (item_list_main) and type 1 the
 * compact grid cell (item_grid_detail_like). For a full row, a first switch on the item's typeid
 * sets the activity label and a space-padded title. A second switch on the adapter-wide type
 * string then chooses which state blocks appear. Lottery ("6") and trial ("3") lists compare
 * run_time with start and end times, and AA lists ("7") add a per-person price. Clicks on the four
 * action blocks go to the adapter's child click listener.
 */
package com.android.pinweilin.adapt;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pinweilin.R;
import com.android.pinweilin.model.group.MainList;
import com.android.pinweilin.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MainlistAdapt extends BaseMultiItemQuickAdapter<MainList.MainListdata.Mainlistdata, BaseViewHolder> {

    /**
     * Set once in the constructor and shared by every row; it drives the second switch in convert,
     * so a null value throws when a type-0 row binds.
     */
    private String type;

    public MainlistAdapt(Context context, List<MainList.MainListdata.Mainlistdata> data,
                         String type) {
        super(data);
        this.type = type;
        // BaseMultiItemQuickAdapter picks the layout from each item's own item type, so these ints
        // must match what the items report.
        addItemType(0, R.layout.item_list_main);  // type = 0 --> 主要展示对象
        addItemType(1, R.layout.item_grid_detail_like); // type = 1 ---> 网格展示对象
    }

    @Override
    protected void convert(BaseViewHolder helper, MainList.MainListdata.Mainlistdata item) {

        // The view type is the value registered in the constructor; any other type matches neither
        // case and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                ((TextView) helper.getView(R.id.item_list_sort_aa_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.main_list_item_image));
                // A discount_price of 8.5 shows as "8.5折"; lottery and trial lists overwrite this
                // text further down.
                helper.setText(R.id.main_list_item_count, item.getDiscount_price() + "折");
                helper.setText(R.id.main_list_item_tuannumber, item.getTeam_num() + "人团");
                // The same "N人团" text goes into all three team-size labels, so it is present in
                // whichever block the later switch shows.
                helper.setText(R.id.ll_start_soon_num, item.getTeam_num() + "人团");
                helper.setText(R.id.ll_free_num, item.getTeam_num() + "人团");
                // For example, team_people_num 36 gives "已团36件"; types "6" and "3" later replace
                // this with the struck-through original price.
                helper.setText(R.id.main_list_item_alltuannumber2, "已团" + item.getTeam_people_num() + "件");
                String price1 = item.getTeam_price();
                SpannableString msp = new SpannableString("￥" + price1);
                msp.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.main_list_item_money_after, msp);
                // These are parsed before either switch because the lottery and trial branches
                // compare run_time with them. A non-integer string throws NumberFormatException,
                // even for list types that never use the values.
                int endtime = Integer.parseInt(item.getEnd_time());
                int starttime = Integer.parseInt(item.getStart_time());
                int run_time = item.getRun_time();


                // "3" and "4" both read "限时秒杀". Titles under 拼团, 抽奖 and AA团 get the shortest space
                // padding, 推广团, 自选团 and 阶梯团 a middle one, and the rest the longest. A typeid not
                // listed here leaves both views unchanged.
                switch (item.getTypeid()) {
                    case "1":
                        helper.setText(R.id.title_type, "拼团");
                        helper.setText(R.id.main_list_item_title, "             " + item.getName());
                        break;
                    case "2":
                        helper.setText(R.id.title_type, "新人专享");
                        helper.setText(R.id.main_list_item_title, "                     " + item.getName());
                        break;
                    case "3":
                        helper.setText(R.id.title_type, "限时秒杀");
                        helper.setText(R.id.main_list_item_title, "                     " + item.getName());
                        break;
                    case "4":
                        helper.setText(R.id.title_type, "限时秒杀");
                        helper.setText(R.id.main_list_item_title, "                     " + item.getName());
                        break;
                    case "5":
                        helper.setText(R.id.title_type, "免费试用");
                        helper.setText(R.id.main_list_item_title, "                     " + item.getName());
                        break;
                    case "6":
                        helper.setText(R.id.title_type, "抽奖");
                        helper.setText(R.id.main_list_item_title, "             " + item.getName());

                        break;
                    case "7":
                        helper.setText(R.id.title_type, "AA团");
                        helper.setText(R.id.main_list_item_title, "             " + item.getName());

                        break;
                    case "8":
                        helper.setText(R.id.title_type, "推广团");
                        helper.setText(R.id.main_list_item_title, "                 " + item.getName());

                        break;
                    case "9":
                        helper.setText(R.id.title_type, "自选团");
                        helper.setText(R.id.main_list_item_title, "                 " + item.getName());

                        break;
                    case "10":
                        helper.setText(R.id.title_type, "阶梯团");
                        helper.setText(R.id.main_list_item_title, "                 " + item.getName());

                        break;

                }

                // The adapter-wide type picks the state blocks, not the item's typeid; any value
                // other than "6", "3" or "7" only shows the go-kai button.
                switch (type) {
                    case "6":
                        helper.setText(R.id.main_list_item_count, "抽奖");
                        helper.setVisible(R.id.item_list_sort_lottory_time, true);
                        String strendTime = ObjectUtils.getStrTime(item.getEnd_time(), "MM月dd日 HH:mm");
                        helper.setText(R.id.item_list_sort_lottory_time, "截止时间" + strendTime);
                        // This is the same three-way test as the flash-sale rows. With start 100
                        // and end 200, run_time 250 shows the result block, 150 the go-kai button
                        // and 50 the start-soon block. A run_time equal to either bound changes
                        // none of them.
                        if (run_time > endtime && run_time > starttime) {
                            helper.setVisible(R.id.ll_result, true);
                            helper.setVisible(R.id.main_list_item_go_kai, false);
                            helper.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time > starttime && run_time < endtime) {
                            helper.setVisible(R.id.ll_result, false);
                            helper.setVisible(R.id.main_list_item_go_kai, true);
                            helper.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time < starttime) {
                            helper.setVisible(R.id.ll_result, false);
                            helper.setVisible(R.id.main_list_item_go_kai, false);
                            helper.setVisible(R.id.ll_start_soon, true);
                        }
                        // Replaces the "已团" count set earlier with the original price, struck
                        // through.
                        helper.setText(R.id.main_list_item_alltuannumber2, "￥" + item.getPrice());
                        ((TextView) helper.getView(R.id.main_list_item_alltuannumber2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    case "3":
                        helper.setText(R.id.main_list_item_count, "试用");
                        helper.setVisible(R.id.item_list_sort_lottory_time, true);
                        String strendTime1 = ObjectUtils.getStrTime(item.getEnd_time(), "MM月dd日 HH:mm");
                        helper.setText(R.id.item_list_sort_lottory_time, "截止时间" + strendTime1);
                        helper.setVisible(R.id.main_list_item_stock, true);
                        // While the trial runs, ll_free is shown instead of go-kai. The stock
                        // label reads "活动已经结束" once the trial has ended and otherwise uses
                        // luck_num, so a luck_num of 5 gives "限量5件".
                        if (run_time > endtime && run_time > starttime) {
                            helper.setText(R.id.main_list_item_stock, "活动已经结束");
                            helper.setVisible(R.id.ll_result, true);
                            helper.setVisible(R.id.ll_free, false);
                            helper.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time > starttime && run_time < endtime) {
                            helper.setText(R.id.main_list_item_stock, "限量" + item.getLuck_num() + "件");
                            helper.setVisible(R.id.ll_result, false);
                            helper.setVisible(R.id.ll_free, true);
                            helper.setVisible(R.id.ll_start_soon, false);
                        } else if (run_time < starttime) {
                            helper.setText(R.id.main_list_item_stock, "限量" + item.getLuck_num() + "件");
                            helper.setVisible(R.id.ll_result, false);
                            helper.setVisible(R.id.ll_free, false);
                            helper.setVisible(R.id.ll_start_soon, true);
                        }
                        helper.setText(R.id.main_list_item_alltuannumber2, "￥" + item.getPrice());
                        ((TextView) helper.getView(R.id.main_list_item_alltuannumber2)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        break;


                    case "7":
                        // AA rows hide the normal price block and show the team total together
                        // with a per-person share.
                        helper.setVisible(R.id.ll_price_aa, true);
                        helper.setVisible(R.id.main_list_item_go_kai, true);
                        helper.setVisible(R.id.ll_price_normal, false);
                        SpannableString msp_aa = new SpannableString("￥" + item.getTeam_price());
                        msp_aa.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.item_list_sort_aa_total, msp_aa);
                        helper.setText(R.id.item_list_sort_aa_before, "￥" + item.getPrice());
                        helper.setText(R.id.item_list_sort_aa_tuanshu2, item.getTeam_num() + "人团总价:");
                        // The per-person price divides team_price by team_num through
                        // ObjectUtils.div, with 2 as the last argument; both strings must parse,
                        // or binding throws.
                        double v = Double.parseDouble(price1);
                        int tuan = Integer.parseInt(item.getTeam_num());
                        String price = ObjectUtils.div(v, tuan, 2) + "";
                        // The result's string form is split at the dot, and a fraction of exactly
                        // "0" is dropped. So "30.0" becomes "30" and "每人30元", while "29.95" is
                        // kept as it is.
                        String[] split = price.split("\\.");
                        if (split[1].equals("0")) {
                            price = split[0];
                        }
                        helper.setText(R.id.item_list_sort_aa_after, "每人" + price + "元");
                        break;

                    default:
                        helper.setVisible(R.id.main_list_item_go_kai, true);

                        break;
                }
                // All four action blocks are registered on every full row whether or not they are
                // visible; the owner's child click listener tells them apart by view id.
                helper.addOnClickListener(R.id.main_list_item_go_kai).addOnClickListener(R.id.ll_free)
                        .addOnClickListener(R.id.ll_start_soon).addOnClickListener(R.id.ll_result);
                break;

            case 1:
                ((TextView) helper.getView(R.id.item_grid_detail_like_number_before)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setText(R.id.item_grid_detail_like_title, item.getName());
                helper.setText(R.id.item_grid_detail_like_number_after, "￥" + item.getTeam_price());
                helper.setText(R.id.item_grid_detail_like_number_before, "￥" + item.getPrice());
                helper.setText(R.id.item_grid_detail_like_tuanshu, item.getTeam_people_num() + "人参团");
                ObjectUtils.photo2(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_grid_detail_like_img));
                break;
        }
    }


}
