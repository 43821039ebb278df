/*
 * Holds one ranking response as Gson fills it, with each entry giving a name, a photo and a count.
 * The list keeps the order of the JSON array, since nothing here sorts it.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** The 拼团王 ranking: members by the groups they led, most first. */
public class RankListData {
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String username;
            private String photo;
            /**
             * The count is kept as text, so convert it before comparing entries numerically.
             */
            private String team_count;

            public String getUsername() {
                return username;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTeam_count() {
                return team_count;
            }
        }
    }
}
