package com.android.pinweilin.model.member;

/** The about-us texts. */
public class AboutUs {
    private int code;
    private String msg;
    /**
     * Null when no data object came back. Each text below may also be null.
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
        private String content;
        private String tel;
        private String site_name;
        private String copyright;
        private String icp_code;

        public String getContent() {
            return content;
        }

        public String getTel() {
            return tel;
        }

        public String getSite_name() {
            return site_name;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getIcp_code() {
            return icp_code;
        }
    }
}
