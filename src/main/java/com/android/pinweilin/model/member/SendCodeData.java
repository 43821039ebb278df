package com.android.pinweilin.model.member;

/** Result of sending a verification code. */
public class SendCodeData {
    /**
     * Only code and msg are kept. Gson ignores any other key in the reply.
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
