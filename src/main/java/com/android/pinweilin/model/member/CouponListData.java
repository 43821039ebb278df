package com.android.pinweilin.model.member;

import java.util.List;

/** A page of the member's coupons. */
public class CouponListData {
    private int code;
    private String msg;
    private List<Mineyouhuiquandata> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Mineyouhuiquandata> getData() {
        return data;
    }

    public static class Mineyouhuiquandata {
    }
}
