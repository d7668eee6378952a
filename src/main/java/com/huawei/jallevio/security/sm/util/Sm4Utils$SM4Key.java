/*
 * Wraps raw key bytes as a SecretKey that reports algorithm "SM4-GCM" and format "RAW", copying
 * the bytes on the way in and on every getEncoded call.
 */
package com.huawei.jallevio.security.sm.util;

import java.security.InvalidKeyException;

import javax.crypto.SecretKey;

/**
 * Raw SM4 secret key.
 */
public class Sm4Utils$SM4Key implements SecretKey {
    private final byte[] key;

    public Sm4Utils$SM4Key(byte[] key) throws InvalidKeyException {
        // Null arrays and arrays shorter than 8 bytes are rejected. Longer arrays of any length,
        // such as 16 bytes, are accepted unchanged.
        if (key != null && key.length >= 8) {
            this.key = new byte[key.length];
            System.arraycopy(key, 0, this.key, 0, key.length);
        } else {
            throw new InvalidKeyException("Wrong key size, min key size is 8.");
        }
    }

    @Override
    public byte[] getEncoded() {
        return this.key.clone();
    }

    @Override
    public String getAlgorithm() {
        return "SM4-GCM";
    }

    @Override
    public String getFormat() {
        return "RAW";
    }
}
