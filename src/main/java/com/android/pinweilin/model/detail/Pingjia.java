/*
 * A comment page response: code and msg wrap PingjiaData, whose list holds one Pingjiadata per
 * comment with nickname, avatar, time, text and star.
 */
package com.android.pinweilin.model.detail;

import java.util.List;

/** A page of a goods' comments. */
public class Pingjia {
    private int code;
    private String msg;
    private PingjiaData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PingjiaData getData() {
        return data;
    }

    public static class PingjiaData {
        private List<Pingjiadata> list;

        /**
         * Returns the stored list itself, and may be null if no list was set.
         */
        public List<Pingjiadata> getList() {
            return list;
        }

        public static class Pingjiadata {
            private String nickname;
            /**
             * c_time is kept as received text, not parsed into a date.
             */
            private String c_time;
            private String content;
            /**
             * star is a String, so any rating display must parse it first.
             */
            private String star;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public String getC_time() {
                return c_time;
            }

            public String getContent() {
                return content;
            }

            public String getStar() {
                return star;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
