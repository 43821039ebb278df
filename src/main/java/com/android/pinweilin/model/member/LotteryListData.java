package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's trial/lottery orders. */
public class LotteryListData {
    private int code;
    private String msg;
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
        }
    }
}
