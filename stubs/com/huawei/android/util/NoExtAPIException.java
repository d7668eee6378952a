// Stand-in for the EMUI system extension com.huawei.android.util.NoExtAPIException: thrown by
// extension members a device does not support.
package com.huawei.android.util;

public class NoExtAPIException extends RuntimeException {
    public NoExtAPIException(String message) {
        super(message);
    }
}
