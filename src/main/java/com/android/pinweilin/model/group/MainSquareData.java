/*
 * Models one page of the group square: code and msg, then data wrapping a list of entries. Every
 * entry field, prices and counts included, is a String, so team_price, team_num and need_num must
 * be parsed before any arithmetic. With no constructors or setters, fields stay null unless filled
 * reflectively.
 */
package com.android.pinweilin.model.group;

import java.util.List;

/** A page of the group square. */
public class MainSquareData {
    private int code;
    private String msg;
    /**
     * Null when the response had no data, so reaching the entries means checking getData() and
     * then getList().
     */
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String extension_id;
            private String common_id;
            private String name;
            private String thumb;
            /**
             * Kept as text: a value such as "12.50" needs parsing, and a missing one is null, not
             * 0.
             */
            private String team_price;
            private String team_num;
            private String need_num;
            private String nickname;
            private String avatar;

            public String getExtension_id() {
                return extension_id;
            }

            public String getCommon_id() {
                return common_id;
            }

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTeam_price() {
                return team_price;
            }

            public String getTeam_num() {
                return team_num;
            }

            public String getNeed_num() {
                return need_num;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
