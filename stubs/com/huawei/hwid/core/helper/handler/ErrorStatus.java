// Stand-in for the old HwID account SDK com.huawei.hwid.core.helper.handler.ErrorStatus: the code and
// reason of a failed account request.
package com.huawei.hwid.core.helper.handler;

public class ErrorStatus {
    private final int errorCode;

    private final String errorReason;

    public ErrorStatus(int errorCode, String errorReason) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    @Override
    public String toString() {
        return "ErrorStatus{errorCode=" + errorCode + ", errorReason=" + errorReason + "}";
    }
}
