package com.android.pinweilin.model.detail;

/** Alipay payment: the order string to pay with. */
public class paydone {
    /**
     * This response reports success through flag, not a code; flag reads false when absent.
     */
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payment;

        public String getPayment() {
            return payment;
        }
    }
}
