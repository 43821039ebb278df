/*
 * Holds one response of the member's group list as Gson fills it from matching JSON keys.
 * TeamListDataCallback makes HttpUtils parse into this class and deliver it on the main thread.
 * Every entry field is a String, so absent keys leave them null rather than 0.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's groups. */
public class TeamListData {
    private int code;
    private String msg;
    private MineTuanData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MineTuanData getData() {
        return data;
    }

    public static class MineTuanData {
        /**
         * Null when data has no list key, while an empty JSON array gives an empty list.
         */
        private List<MineTuandata> list;

        public List<MineTuandata> getList() {
            return list;
        }

        public static class MineTuandata {
            private String order_sn;
            private String common_id;
            private String id;
            private String thumb;
            private String name;
            private String team_num;
            private String team_price;
            /**
             * status_common is text, so compare it with equals, and parse team_num, team_price and
             * need_num before arithmetic.
             */
            private String status_common;
            private String need_num;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getCommon_id() {
                return common_id;
            }

            public String getId() {
                return id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getName() {
                return name;
            }

            public String getTeam_num() {
                return team_num;
            }

            public String getTeam_price() {
                return team_price;
            }

            public String getStatus_common() {
                return status_common;
            }

            public String getNeed_num() {
                return need_num;
            }
        }
    }
}
