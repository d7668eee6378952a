package com.huawei.jallevio.security.util;

/**
 * Character types used by JallevioPasswordSmallCharUtils.
 */
public enum JallevioPasswordSmallCharUtils$CharType {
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
