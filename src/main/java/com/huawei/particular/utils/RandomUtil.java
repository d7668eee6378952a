package com.huawei.particular.utils;

import java.security.SecureRandom;

/**
 * Utility Class to encapsulate Random Number Generation
 */
public abstract class RandomUtil {
    public static final SecureRandom random = new SecureRandom();

    /**
     * 自定义随机数生成器
     */
    public static float randomFloatUpTo(float max) {
        // Result lies in [0, max), since nextFloat returns [0, 1).
        return random.nextFloat() * max;
    }

    /**
     * 自定义随机数生成器
     */
    public static int randomIntBelow(int max) {
        // max must be positive, or nextInt throws IllegalArgumentException.
        return random.nextInt(max);
    }
}
