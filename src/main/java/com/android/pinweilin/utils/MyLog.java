/*
 * Logs at error level, and String.valueOf turns a null msg into the text "null".
 */
package com.android.pinweilin.utils;

import android.util.Log;

public class MyLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
