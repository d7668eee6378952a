/*
 * Stand-in for HMS Core's argument checks (com.huawei.hms.utils.Checker, Huawei SDK, not served).
 */
package com.huawei.hms.utils;

public class Checker {
    public static <T> T assertNonNull(T object) {
        if (object == null) {
            throw new NullPointerException("must not refer to a null object");
        }
        return object;
    }
}
