// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.utils.alipay;

import java.util.Map;

public class PayResult {
    public PayResult(Map<String, String> rawResult) {
    }

    public String getResultStatus() {
        return "";
    }

    public String getResult() {
        return "";
    }
}
