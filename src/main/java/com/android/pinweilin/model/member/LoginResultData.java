/*
 * Models the login or registration response: code and msg, then data holding four string fields,
 * none of which has a setter.
 */
package com.android.pinweilin.model.member;

/** Login or registration result: the member's name, avatar and the UID/UPSW request headers. */
public class LoginResultData {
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
         * The uppercase field names carry over to the getters, as in getUNAME, getUID and getUPSW.
         */
        private String UNAME;
        private String avatar;
        private String UID;
        private String UPSW;

        public String getUNAME() {
            return UNAME;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUID() {
            return UID;
        }

        public String getUPSW() {
            return UPSW;
        }
    }
}
