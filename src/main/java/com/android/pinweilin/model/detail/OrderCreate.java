package com.android.pinweilin.model.detail;

/** A placed order: its order number, used to pay it. */
public class OrderCreate {
    private int code;
    private String msg;
    /**
     * Check code before reading data; order_sn is only there when the order was placed.
     */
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
        /**
         * Kept as a string and passed on unchanged for payment.
         */
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
