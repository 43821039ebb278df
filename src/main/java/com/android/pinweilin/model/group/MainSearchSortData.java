/*
 * Models the category tree response: code and msg, then a list of top categories, each with id,
 * catname and a list of sub-categories that add thumb and parentid. The fields are private and
 * have no setters, so outside DataBean's constructor they are filled only reflectively or stay
 * null and 0. toString turns the whole object back into JSON through GsonUtils.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

/** The category tree: top categories with their sub-categories. */
public class MainSearchSortData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** The whole response as JSON: it is cached and parsed back later. */
    @Override
    public String toString() {
        return GsonUtils.toJSON(this);
    }

    public static class DataBean implements Serializable {
        private String id;
        private String catname;
        private List<SubBeanX> sub;

        /**
         * Sets only id and catname and leaves sub null, so callers must null-check getSub() before
         * iterating.
         */
        public DataBean(String id, String catname) {
            this.id = id;
            this.catname = catname;
        }

        public String getId() {
            return id;
        }

        public String getCatname() {
            return catname;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }

        /**
         * Serializable too, because serializing a DataBean also writes its sub list and every
         * element in it.
         */
        public static class SubBeanX implements Serializable {
            private String id;
            private String catname;
            private String thumb;
            private String parentid;

            public String getId() {
                return id;
            }

            public String getCatname() {
                return catname;
            }

            public String getThumb() {
                return thumb;
            }

            public String getParentid() {
                return parentid;
            }
        }
    }
}
