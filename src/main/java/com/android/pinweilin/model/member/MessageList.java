/*
 * Models a page of the member's messages: code and msg, then data of type MineMessageData wrapping
 * a list of rows with id, message_title and message_content, all strings. Check getData() and
 * getList() for null before iterating.
 */
package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's messages. */
public class MessageList {
    private int code;
    private String msg;
    private MineMessageData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MineMessageData getData() {
        return data;
    }

    public static class MineMessageData {
        private List<MineMessagedata> list;

        public List<MineMessagedata> getList() {
            return list;
        }

        /**
         * One message; each field stays null if the response omits it.
         */
        public static class MineMessagedata {
            private String id;
            private String message_title;
            private String message_content;

            public String getId() {
                return id;
            }

            public String getMessage_title() {
                return message_title;
            }

            public String getMessage_content() {
                return message_content;
            }
        }
    }
}
