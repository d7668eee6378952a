// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.exception.KfsException: the base
// checked exception of the KFS crypto and validation helpers.
package com.huawei.wisesecurity.kfs.exception;

public class KfsException extends Exception {
    public KfsException(String message) {
        super(message);
    }
}
