package com.huawei.jallevio.security.util;

/**
 * Character types used by JallevioPasswordNoSimilarCharUtils.
 */
public enum JallevioPasswordNoSimilarCharUtils$CharType {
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
    DIGIT
}
