package com.nordaro.tcpt.bean;

import java.util.Map;

/**
 * Reads the map returned by Alipay's PayTask.payV2. resultStatus "9000" means paid; result is
 * the signed reply to verify.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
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
