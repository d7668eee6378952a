// Stand-in for the wisesecurity KFS SDK com.huawei.wisesecurity.kfs.exception.KfsValidationException:
// a value or constraint that fails validation.
package com.huawei.wisesecurity.kfs.exception;

public class KfsValidationException extends KfsException {
    public KfsValidationException(String message) {
        super(message);
    }
}
