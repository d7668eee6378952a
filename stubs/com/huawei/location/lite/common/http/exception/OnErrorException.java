/*
 * Stand-in for the HMS location kit's request failure (com.huawei.location.lite.common.http.exception.
 * OnErrorException, Huawei SDK, not served).
 */
package com.huawei.location.lite.common.http.exception;

public class OnErrorException extends Exception {
    public OnErrorException(String message) {
        super(message);
    }
}
