/*
 * Models a page of the member's trial/lottery orders: code and msg, then data of type
 * MineChoujiangData wrapping a list of MineChoujiangdata rows. Each row describes one order and
 * its goods: order_sn and ids, buy_num, goods_spec, thumb, store_name, goods_name and goods_price,
 * order_amount, status, is_rate and typeid. Only status_id is an int; every other field is a
 * string.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's trial/lottery orders. */
public class LotteryListData {
    private int code;
    private String msg;
    /**
     * Null when absent; check it and getList() before iterating rows.
     */
    private MineChoujiangData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MineChoujiangData getData() {
        return data;
    }

    public static class MineChoujiangData {
        private List<MineChoujiangdata> list;

        public List<MineChoujiangdata> getList() {
            return list;
        }

        public static class MineChoujiangdata {
            private String order_sn;
            private String id;
            private String goods_id;
            private String buy_num;
            private String goods_spec;
            private String thumb;
            private String store_name;
            private String goods_name;
            /**
             * goods_price and order_amount are text and need parsing before any arithmetic.
             */
            private String goods_price;
            private String order_amount;
            /**
             * An int that defaults to 0 when the response omits it, so a missing status cannot be
             * told from a real status 0; status_name is kept apart as a String.
             */
            private int status_id;
            private String status_name;
            private String is_rate;
            private String typeid;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getId() {
                return id;
            }

            public String getGoods_id() {
                return goods_id;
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
