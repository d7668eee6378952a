/*
 * Gives the rest of the client one static place to get a SecureRandom, returning the result of
 * EncryptUtil.c() directly on each call with no caching or wrapping of its own.
 */
package com.jallevio.client.common.utils;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.security.SecureRandom;

/**
 * JallevioSecureRandomUtils
 */
public class JallevioSecureRandomUtils {

    /**
     * getSecureRandom
     *
     * @return SecureRandom
     */
    public static SecureRandom getSecureRandom() {
        return EncryptUtil.c();
    }
}
