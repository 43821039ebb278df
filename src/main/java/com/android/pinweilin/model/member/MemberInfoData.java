/*
 * Models the member page response: code, then data holding a MemberBean, the commission values,
 * the unread message count and five order counts. Unlike the other responses here it has no msg
 * field. The commission values and msgUnreadCount are strings, while the order counts are ints.
 */
package com.android.pinweilin.model.member;

/** The member page: profile, commission, unread messages and order counts per state. */
public class MemberInfoData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the response omits it; check before reading nickname, photo, mobile or mid.
         */
        private MemberBean member;
        private String commission_total;
        private String commission;
        /**
         * A String, unlike the int counts below, so it must be parsed before being compared with
         * 0.
         */
        private String msgUnreadCount;
        /**
         * These counts default to 0 when missing, so an absent count reads the same as none.
         */
        private int dfkCount;
        private int dfhCount;
        private int dshCount;
        private int dpjCount;
        private int tkCount;
        private String scomss;

        public MemberBean getMember() {
            return member;
        }

        public String getCommission_total() {
            return commission_total;
        }

        public String getCommission() {
            return commission;
        }

        public String getMsgUnreadCount() {
            return msgUnreadCount;
        }

        public int getDfkCount() {
            return dfkCount;
        }

        public int getDfhCount() {
            return dfhCount;
        }

        public int getDshCount() {
            return dshCount;
        }

        public int getDpjCount() {
            return dpjCount;
        }

        public int getTkCount() {
            return tkCount;
        }

        public String getScomss() {
            return scomss;
        }

        public static class MemberBean {
            private String nickname;
            private String photo;
            private String mobile;
            private String mid;

            public String getNickname() {
                return nickname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMid() {
                return mid;
            }
        }
    }
}
