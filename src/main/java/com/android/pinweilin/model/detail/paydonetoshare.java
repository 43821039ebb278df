package com.android.pinweilin.model.detail;

/** The group an order belongs to, after payment. */
public class paydonetoshare {
    /**
     * No code, msg or flag is mapped, so success is judged only by data and common_id being
     * non-null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String common_id;

        public String getCommon_id() {
            return common_id;
        }
    }
}
