/*
 * A WeChat pay response: a flag plus a DataBean whose PaymentBean holds six pay parameters, all
 * Strings, read back unchanged through getters.
 */
package com.android.pinweilin.model.detail;

/** WeChat payment: the parameters of the pay request. */
public class wchatpaydone {
    /**
     * flag is a boolean here, unlike the int code that other responses carry.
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
        private PaymentBean payment;

        public PaymentBean getPayment() {
            return payment;
        }

        public static class PaymentBean {
            private String partnerid;
            private String prepayid;
            /**
             * package cannot serve as a Java field name, so this field is wxpackage.
             */
            private String wxpackage;
            private String noncestr;
            /**
             * timestamp is text, so it is passed on without numeric conversion.
             */
            private String timestamp;
            private String sign;

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getWxpackage() {
                return wxpackage;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
