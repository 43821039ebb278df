/*
 * Models a page of invited members: code and msg, then data holding ivt_count and a list of
 * entries with username, c_time and photo, all strings.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the members this member invited, with their total. */
public class FansListData {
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
         * The total across all pages, kept as a string; it can exceed getList().size(), which
         * counts only this page.
         */
        private String ivt_count;
        private List<ListBean> list;

        public String getIvt_count() {
            return ivt_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String username;
            private String c_time;
            private String photo;

            public String getUsername() {
                return username;
            }

            public String getC_time() {
                return c_time;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
