/*
 * Holds one after-sale detail response as Gson fills it from JSON keys of the same names.
 * RefundDetailDataCallback makes HttpUtils parse into this class and deliver it on the main
 * thread.
 */
package com.android.pinweilin.model.member;

/**
 * One after-sale case: status 0 waiting, 10 agreed, 2 refused; type 1 refund only, 2 return;
 * the store's return address and the return shipment sent (status_shipping 1).
 */
public class RefundDetailData {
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
        /**
         * The int fields default to 0 when their key is absent, so a missing status cannot be told
         * apart from status 0, and the same holds for status_shipping and type.
         */
        private int status;
        private int status_shipping;
        private int type;
        private String reason;
        private String content;
        private String store_name;
        private String store_phone;
        private String store_address;
        /**
         * express_name and express_number stay null whenever the JSON omits them, so check them
         * before display.
         */
        private String express_name;
        private String express_number;

        public int getStatus() {
            return status;
        }

        public int getStatus_shipping() {
            return status_shipping;
        }

        public int getType() {
            return type;
        }

        public String getReason() {
            return reason;
        }

        public String getContent() {
            return content;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public String getStore_address() {
            return store_address;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_number() {
            return express_number;
        }
    }
}
