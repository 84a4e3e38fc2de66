/*
 * Holds the two entries of the map a payment call returns; with a null map, both stay null.
 */
package com.jalmelia.ljtq.ljweather.zfb;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回：resultStatus 为状态码（9000 成功，6001 取消），result 为服务端签名的订单结果（JSON）。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A key missing from the map also leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
