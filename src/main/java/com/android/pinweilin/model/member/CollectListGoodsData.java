/*
 * Models a page of the member's favourite goods: code and msg, then data of type MineCollectData
 * wrapping a list of MineCollectdata items. Each item keeps goods_id, mid and id as separate
 * strings beside name, thumb, price, team_price and team_num.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's favourite goods. */
public class CollectListGoodsData {
    private int code;
    private String msg;
    /**
     * Null if the response lacks data, and getList() on it may also be null, so check both before
     * iterating.
     */
    private MineCollectData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MineCollectData getData() {
        return data;
    }

    public static class MineCollectData {
        private List<MineCollectdata> list;

        public List<MineCollectdata> getList() {
            return list;
        }

        public static class MineCollectdata {
            private String goods_id;
            private String mid;
            private String id;
            private String name;
            private String thumb;
            /**
             * Prices are strings; parse price and team_price before comparing or summing them.
             */
            private String price;
            private String team_price;
            private String team_num;

            public String getGoods_id() {
                return goods_id;
            }

            public String getMid() {
                return mid;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPrice() {
                return price;
            }

            public String getTeam_price() {
                return team_price;
            }

            public String getTeam_num() {
                return team_num;
            }
        }
    }
}
