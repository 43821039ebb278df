/*
 * Holds one version-check response as Gson fills it, and data is null when the JSON has no data
 * key.
 */
package com.android.pinweilin.model.member;

/** The latest app version: its name, what changed and where to download it. */
public class VersionData {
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
         * All three are plain text, and a key absent from the JSON leaves its field null.
         */
        private String version;
        private String content;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
