/*
 * Stand-in for the HMS location kit's failure (com.huawei.location.lite.common.exception.
 * LocationServiceException, Huawei SDK, not served): an unchecked exception; the code is
 * part of its message.
 */
package com.huawei.location.lite.common.exception;

public class LocationServiceException extends RuntimeException {
    public LocationServiceException(int exceptionCode, String message) {
        super(exceptionCode + ": " + message);
    }
}
