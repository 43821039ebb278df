/*
 * A checkout response: code and msg wrap one DataBean describing the goods line, its unit price,
 * buy count and total, and a list of CouponBean entries. Every amount and count is a String, so
 * totals must be parsed before arithmetic.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** Checkout: the goods to be ordered, its price and the member's coupons usable on it. */
public class OrderConfirm {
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
        private String goods_name;
        private String thumb;
        private String store_name;
        private String goods_spec;
        private String price;
        private String buy_num;
        /**
         * total_price arrives ready-made; nothing here recomputes it from price and buy_num.
         */
        private String total_price;
        private List<CouponBean> coupon;

        public String getGoods_name() {
            return goods_name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getPrice() {
            return price;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public static class CouponBean {
            private String id;
            private String amount;
            /**
             * amount and need_amount are Strings; compare them as numbers, not text, since "9"
             * sorts after "10" as text.
             */
            private String need_amount;

            public String getId() {
                return id;
            }

            public String getAmount() {
                return amount;
            }

            public String getNeed_amount() {
                return need_amount;
            }
        }
    }
}
