/*
 * Models the member's coupons: code and msg, then data as a plain list rather than a wrapper
 * holding one. Each coupon keeps store_name, amount, need_amount, end_time and type as strings, so
 * amounts must be parsed before being compared.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's coupons. */
public class CouponListData {
    private int code;
    private String msg;
    /**
     * Null when absent, which callers must tell apart from an empty list.
     */
    private List<Mineyouhuiquandata> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Mineyouhuiquandata> getData() {
        return data;
    }

    public static class Mineyouhuiquandata {
        private String store_name;
        private String amount;
        private String need_amount;
        private String end_time;
        private String type;

        public String getStore_name() {
            return store_name;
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

        public String getType() {
            return type;
        }
    }
}
