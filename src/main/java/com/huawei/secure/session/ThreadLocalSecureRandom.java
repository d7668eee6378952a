/*
 * Gives each thread its own AES CTR DRBG from Bouncy Castle, seeded from the platform's strong
 * SecureRandom. It is built on a thread's first getSecureRandom call and reused by that thread
 * afterwards.
 */
package com.huawei.secure.session;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.prng.SP800SecureRandomBuilder;

/**
 * @descripition: ThreadLocal下共享DRBG实例
 */
public class ThreadLocalSecureRandom {

    public static final ThreadLocal<SecureRandom> perThreadRandom = ThreadLocal.withInitial(() -> createStrongSecureRandom());

    /**
     * 每次获取一个强DRBG实例并随机生成种子
     */
    public static SecureRandom createStrongSecureRandom() {
        try {
            SecureRandom strongInstance = SecureRandom.getInstanceStrong();
            AESEngine blockCipher = new AESEngine();
            // These 32 strong random bytes go into buildCTR's nonce position; 256 is the key size
            // in bits, and prediction resistance is off.
            byte[] key = new byte[32];
            strongInstance.nextBytes(key);
            SecureRandom finalRandom = new SP800SecureRandomBuilder(strongInstance, true)
                    .setEntropyBitsRequired(384)
                    .buildCTR(blockCipher, 256, key, false);
            //第一次使用真随机数据源熵源，后续使用ctrDRBG自循环免去重种子
            finalRandom.nextInt();
            return finalRandom;
        } catch (NoSuchAlgorithmException e) {
            // Because this runs inside the ThreadLocal initializer, the exception surfaces from
            // getSecureRandom.
            throw new IllegalStateException("cannot get strong random instance", e);
        }
    }

    /**
     * 线程共享实例
     */
    public static SecureRandom getSecureRandom() {
        return perThreadRandom.get();
    }
}
