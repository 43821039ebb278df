/*
 * A three-level response: code and msg at the top, a DataBean wrapping the list, and one ListBean
 * per followed store.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** A page of the stores the member follows. */
public class CollectStore {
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
         * Returns the held list itself, not a copy, and may be null when nothing was set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String sid;
            private String name;
            private String logo;
            /**
             * goods_total stays a String as received; parse it before doing arithmetic.
             */
            private String goods_total;

            public String getSid() {
                return sid;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getGoods_total() {
                return goods_total;
            }
        }
    }
}
