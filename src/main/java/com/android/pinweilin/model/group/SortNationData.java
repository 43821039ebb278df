/*
 * Models the pavilion list response: code, msg and a list of entries each with id, thumb and
 * catname. data is a list directly, with no paging wrapper, and toString writes the whole object
 * back to JSON through GsonUtils.
 */
package com.android.pinweilin.model.group;

import com.android.pinweilin.utils.GsonUtils;

import java.util.List;

/** Country pavilions. */
public class SortNationData {
    private int code;
    private String msg;
    private List<Nationdata> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Nationdata> getData() {
        return data;
    }

    /** The whole response as JSON: it is cached and parsed back later. */
    @Override
    public String toString() {
        return GsonUtils.toJSON(this);
    }

    public static class Nationdata {
        private String id;
        private String thumb;
        private String catname;

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getCatname() {
            return catname;
        }
    }
}
