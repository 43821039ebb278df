/*
 * Holds one response of a member order list as Gson fills it from JSON, matching each private
 * field to the JSON key of the same name. OrderListDataCallback hands this class to HttpUtils,
 * which parses the body into it and passes it to onResponse on the main thread. There are no
 * setters, and a key absent from the JSON leaves its field null, or 0 for the int fields.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's orders; pay_code "alipayapp" is Alipay, else WeChat. */
public class OrderListData {
    private int code;
    private String msg;
    /**
     * Null when the JSON has no data key, so check it before calling getList.
     */
    private MineOrderdata data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MineOrderdata getData() {
        return data;
    }

    public static class MineOrderdata {
        /**
         * Null when the key is missing, while an empty JSON array gives an empty list.
         */
        private List<MineOrderlistdata> list;

        public List<MineOrderlistdata> getList() {
            return list;
        }

        public static class MineOrderlistdata {
            /**
             * Field names must stay identical to the JSON keys because nothing else maps them, so
             * a renamed field stays null after parsing.
             */
            private String id;
            private String order_sn;
            private String pay_code;
            private String good_id;
            private String buy_num;
            private String goods_spec;
            private String thumb;
            private String store_name;
            private String goods_name;
            private String goods_price;
            private String order_amount;
            /**
             * Gson reads status_id as a number, so an absent key gives 0 here, while the String
             * fields give null.
             */
            private int status_id;
            private String status_name;
            private String is_rate;
            private String typeid;

            public String getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getPay_code() {
                return pay_code;
            }

            public String getGood_id() {
                return good_id;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getThumb() {
                return thumb;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public int getStatus_id() {
                return status_id;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getIs_rate() {
                return is_rate;
            }

            public String getTypeid() {
                return typeid;
            }
        }
    }
}
