/*
 * Wraps the map returned by the Alipay SDK and copies three known keys into fields when it is
 * constructed. Any other keys are ignored. A null map leaves all three fields null.
 */
package net.melvono.magic.drawer.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 SDK 返回的结果: resultStatus 为 "9000" 表示支付成功
 */
public class AliPayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * Keys are matched exactly with TextUtils.equals. A key missing from the map leaves its field
     * unchanged, which is null after construction.
     */
    public void parse() {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Prints null for any field the map did not supply.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
