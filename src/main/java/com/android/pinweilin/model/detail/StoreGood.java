/*
 * A store goods page response: code and msg wrap a DataBean list of ListBean rows. Each row has
 * the same fields as MainList's Mainlistdata but no itemType, no constructor and no
 * MultiItemEntity interface, so it cannot go straight into a multi-type adapter.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** A page of a store's goods. */
public class StoreGood {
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
        private List<ListBean> list;

        /**
         * Returns the stored list reference, or null if none was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * id and typeid are Strings, as in GoodsDetail.
             */
            private String id;
            private String typeid;
            private String name;
            private String price;
            private String team_price;
            /**
             * price, team_price and discount_price are three separate Strings; nothing here
             * derives one from another.
             */
            private String discount_price;
            private String thumb;
            private String team_num;
            private String team_people_num;
            /**
             * luck_num, team_num and team_people_num are String counts; parse them before
             * comparing.
             */
            private String luck_num;
            private String end_time;
            private String start_time;
            /**
             * run_time is the only int; start_time and end_time stay as text.
             */
            private int run_time;

            public String getId() {
                return id;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getTeam_price() {
                return team_price;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTeam_num() {
                return team_num;
            }

            public String getTeam_people_num() {
                return team_people_num;
            }

            public String getLuck_num() {
                return luck_num;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getRun_time() {
                return run_time;
            }
        }
    }
}
