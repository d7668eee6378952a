// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.credential.nativelib.UcsLib, the
// SDK's native library: unwrapping a key-encryption key needs the device-bound native code, which a
// plain host has none of, so it is refused with a UcsException.
package com.huawei.wisesecurity.ucs.credential.nativelib;

import com.huawei.wisesecurity.ucs.common.exception.UcsException;

public class UcsLib {
    private static final long ERROR_NATIVE_UNAVAILABLE = 1001L;

    public static byte[] decryptKek(byte[] kekBytes, int alg) throws UcsException {
        throw new UcsException(ERROR_NATIVE_UNAVAILABLE, "ucs native library is not available");
    }
}
