package com.huawei.jallevio.security.util;

/**
 * Character types used by JallevioPasswordSpecialCharUtils.
 */
public enum JallevioPasswordSpecialCharUtils$CharType {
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
