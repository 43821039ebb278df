/*
 * Holds one response of the refund list as Gson builds it from JSON, field by field under the same
 * names. OrderRefoundDataCallback makes HttpUtils parse into this class and deliver it on the main
 * thread. Absent keys leave String fields null and the int fields 0.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's refund/after-sale orders. */
public class OrderRefoundData {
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
         * Null if the data object has no list key, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String order_sn;
            private String refund_id;
            /**
             * status, status_shipping and type are ints, so a missing key reads as 0 and cannot be
             * told apart from a real 0.
             */
            private int status;
            private int status_shipping;
            private int type;
            private String store_name;
            private String goods_name;
            private String thumb;
            private String goods_price;
            private String buy_num;
            private String goods_spec;
            /**
             * Amounts and counts arrive as text, so parse them before any arithmetic.
             */
            private String refund_amount;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getRefund_id() {
                return refund_id;
            }

            public int getStatus() {
                return status;
            }

            public int getStatus_shipping() {
                return status_shipping;
            }

            public int getType() {
                return type;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getRefund_amount() {
                return refund_amount;
            }
        }
    }
}
