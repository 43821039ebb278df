/*
 * Copies the two known entries from the Alipay SDK's result map into fields and leaves any other
 * keys out. A null map leaves both fields null, and so does a map without those keys, so compare
 * getResultStatus with equals.
 */
package com.android.pinweilin.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of the Alipay SDK's payV2: resultStatus ("9000" paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
