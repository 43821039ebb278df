/*
 * Reads the stored login from a private SharedPreferences file on each call and keeps no state of
 * its own, so the singleton only saves callers from creating instances. A member counts as logged
 * in when the stored id is non-empty. getHeader packs the id and the value of getpd into the two
 * headers that HttpUtils.send adds to a request.
 */
package com.android.pinweilin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The login kept in the prefs "userthreedata": threename, threephoto, threeid, threepd and the int
 * threeplogintype.
 */
public class LoginState {
    private static final LoginState INSTANCE = new LoginState();

    public static LoginState getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("userthreedata", Context.MODE_PRIVATE);
    }

    public boolean isLogin(Context context) {
        // An absent key reads as "", which TextUtils.isEmpty treats the same as a stored empty id.
        return !TextUtils.isEmpty(getid(context));
    }

    public String getid(Context context) {
        return prefs(context).getString("threeid", "");
    }

    public String getpd(Context context) {
        return prefs(context).getString("threepd", "");
    }

    /** The UID/UPSW headers that member requests carry. */
    public HashMap<String, String> getHeader(Context context) {
        HashMap<String, String> header = new HashMap<>();
        header.put("UID", getid(context));
        header.put("UPSW", getpd(context));
        return header;
    }

    /** 0 nickname, 1 avatar, 2 id, 3 login type. */
    public String getUserInfo(Context context, int index) {
        SharedPreferences prefs = prefs(context);
        switch (index) {
            case 0:
                return prefs.getString("threename", "");
            case 1:
                return prefs.getString("threephoto", "");
            case 2:
                return prefs.getString("threeid", "");
            // Every index other than 0, 1 and 2, negatives included, returns the login type as
            // text, and "0" when it is unset.
            default:
                return String.valueOf(prefs.getInt("threeplogintype", 0));
        }
    }
}
