/*
 * Stand-in for the HMS location kit's report record (com.huawei.location.lite.common.report.
 * ReportBuilder, Huawei SDK, not served): the fields of one API-call report, kept locally; the call
 * time starts when the record is made and the cost is the time since.
 */
package com.huawei.location.lite.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();

    private long callTime = System.currentTimeMillis();

    public ReportBuilder setApiName(String apiName) {
        fields.put("apiName", apiName);
        return this;
    }

    public ReportBuilder setTransactionID(String transactionId) {
        fields.put("transactionId", transactionId);
        return this;
    }

    public ReportBuilder setPackage(String packageName) {
        fields.put("package", packageName);
        return this;
    }

    public ReportBuilder setCpAppVersion(String version) {
        fields.put("cpAppVersion", version);
        return this;
    }

    public ReportBuilder setResult(String result) {
        fields.put("result", result);
        return this;
    }

    public ReportBuilder setErrorCode(String errorCode) {
        fields.put("errorCode", errorCode);
        return this;
    }

    public ReportBuilder setCallTime() {
        callTime = System.currentTimeMillis();
        fields.put("callTime", String.valueOf(callTime));
        return this;
    }

    public ReportBuilder setCostTime() {
        fields.put("costTime", String.valueOf(System.currentTimeMillis() - callTime));
        return this;
    }
}
