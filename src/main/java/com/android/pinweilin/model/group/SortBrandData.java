/*
 * Models a brand-sale response: code and msg, then data wrapping a list of brands with id,
 * catname, end_day, sale, thumb and an int end_time. toString writes the whole object back to JSON
 * through GsonUtils.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.GsonUtils;

import java.util.List;

/** Brand sales; end_time is the seconds left. */
public class SortBrandData {
    private int code;
    private String msg;
    /**
     * Null when the response carries no data; check it and its list before iterating.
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

    /** The whole response as JSON: it is cached and parsed back later. */
    @Override
    public String toString() {
        return GsonUtils.toJSON(this);
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            /**
             * The only int in the list bean: when absent it reads as 0, the same as no seconds
             * left, while the String fields read as null.
             */
            private int end_time;
            private String catname;
            private String end_day;
            private String sale;
            private String thumb;

            public String getId() {
                return id;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getCatname() {
                return catname;
            }

            public String getEnd_day() {
                return end_day;
            }

            public String getSale() {
                return sale;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
