/*
 * A store header response: code and msg wrap a DataBean holding a nested BusinessBean, the goods
 * count, a follow flag and a coupon list. Unlike StoreInfo, it puts the name, logo and sales total
 * in BusinessBean rather than keeping them flat.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** A store's header: the store, its goods count, whether it is followed, and its coupons. */
public class StoreMessage {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BusinessBean business;
        private String goods_total;
        /**
         * is_fav is a real boolean, read through isIs_fav, while every count here stays a String.
         */
        private boolean is_fav;
        private List<CouponBean> coupon;

        public BusinessBean getBusiness() {
            return business;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public boolean isIs_fav() {
            return is_fav;
        }

        /**
         * Returns the stored coupon list itself, not a copy, and may be null.
         */
        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public static class BusinessBean {
            private String name;
            private String sell_total;
            private String logo;

            public String getName() {
                return name;
            }

            public String getSell_total() {
                return sell_total;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class CouponBean {
            private String id;
            /**
             * is_has is a String, not a boolean, so callers must compare its text rather than test
             * it directly.
             */
            private String is_has;
            private String amount;
            private String need_amount;
            /**
             * end_time is kept as received text, unlike the int run_time in GoodsDetail.
             */
            private String end_time;

            public String getId() {
                return id;
            }

            public String getIs_has() {
                return is_has;
            }

            public String getAmount() {
                return amount;
            }

            public String getNeed_amount() {
                return need_amount;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
