// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
// A session call failed for good.
package com.huawei.hiar.exceptions;

public class ARFatalException extends RuntimeException {
    public ARFatalException(String message) {
        super(message);
    }
}
