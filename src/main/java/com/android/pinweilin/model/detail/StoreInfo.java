/*
 * A store profile response: code and msg wrap one DataBean with name, logo, intro, goods and sales
 * totals, address, phone and creation time, all held as Strings.
 */
package com.android.pinweilin.model.detail;

/** A store's details page: who it is, where it is and how to reach it. */
public class StoreInfo {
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
        private String name;
        private String logo;
        private String intro;
        /**
         * goods_total and sell_total are text; parse them before sums or comparisons.
         */
        private String goods_total;
        private String sell_total;
        private String address;
        /**
         * tel is raw text; nothing here checks its format.
         */
        private String tel;
        /**
         * c_time stays unparsed text.
         */
        private String c_time;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIntro() {
            return intro;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public String getSell_total() {
            return sell_total;
        }

        public String getAddress() {
            return address;
        }

        public String getTel() {
            return tel;
        }

        public String getC_time() {
            return c_time;
        }
    }
}
