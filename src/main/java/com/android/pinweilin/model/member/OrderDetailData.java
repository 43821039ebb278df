/*
 * Models one order's detail response: code and msg, then a flat data bean with the consignee
 * fields, the goods fields, the price fields, order_sn, pay_name, c_time and the status fields.
 * Types are mixed: goods_id, order_id, status_id and amount are ints, discount_amount is a double,
 * and every other field is a string, so each kind reads differently when absent, as 0, 0.0 or
 * null.
 */
package com.android.pinweilin.model.member;

/** One order in full: consignee, goods, prices, group and state. */
public class OrderDetailData {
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
        private String status_common;
        /**
         * Defaults to 0 when absent; status_common and status_name are kept as separate strings.
         */
        private int status_id;
        private String is_rate;
        /**
         * goods_id and order_id are ints while common_id is a String, so pass each on in the type
         * its getter returns.
         */
        private int goods_id;
        private int order_id;
        private String name;
        private String mobile;
        private String area;
        private String address;
        private String status_name;
        private String goods_name;
        private String goods_sell_price;
        private String goods_buy_num;
        private String goods_img_src;
        private String goods_spec;
        private String common_id;
        /**
         * order_amount, total_price and preferential_price are text; parse them before any
         * arithmetic, and expect null if missing.
         */
        private String order_amount;
        private String total_price;
        private String preferential_price;
        private String order_sn;
        private String pay_name;
        private String c_time;
        /**
         * An int, unlike the price strings, and 0 when missing.
         */
        private int amount;
        /**
         * A double, so a value like 0.1 is not stored exactly and String.valueOf(3.0) gives "3.0";
         * format it explicitly for display. Defaults to 0.0 when absent.
         */
        private double discount_amount;

        public String getStatus_common() {
            return status_common;
        }

        public int getStatus_id() {
            return status_id;
        }

        public String getIs_rate() {
            return is_rate;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sell_price() {
            return goods_sell_price;
        }

        public String getGoods_buy_num() {
            return goods_buy_num;
        }

        public String getGoods_img_src() {
            return goods_img_src;
        }

        public String getGoods_spec() {
            return goods_spec;
        }

        public String getCommon_id() {
            return common_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getC_time() {
            return c_time;
        }

        public int getAmount() {
            return amount;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }
    }
}
