package com.huawei.jallevio.security.util;

/**
 * Character types used by JallevioPasswordUtils.
 */
public enum JallevioPasswordUtils$CharType {
    /**
     * <uppercase>
     */
    UPPER,

    /**
     * <lowercase>
     */
    LOWER,

    /**
     * <digit>
     */
    DIGIT,

    /**
     * <special>
     */
    SPECIAL
}
