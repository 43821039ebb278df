package com.android.pinweilin.model;

/** Result of an action request: code 0 is success, msg is shown. */
public class data {
    /**
     * code 0 is success; any other value carries msg.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
