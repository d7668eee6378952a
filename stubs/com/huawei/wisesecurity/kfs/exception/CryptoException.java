// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.exception.CryptoException: a
// failed key, cipher or signature operation.
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends KfsException {
    public CryptoException(String message) {
        super(message);
    }
}
