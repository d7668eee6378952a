/*
 * Serializable promotion rule with a code, a description, grade codes and a real-name flag kept as
 * a string code. The flag defaults to "0", and isRealNameAuth turns it into a boolean by comparing
 * it against the constants.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

public class ActivityPromRule implements Serializable {

    /**
     * The flag field is compared with these string codes, not parsed, so values such as "00" or "
     * 1" match neither.
     */
    public static final String REAL_NAME_AUTH_TRUE = "0";

    public static final String REAL_NAME_AUTH_FALSE = "1";

    private static final long serialVersionUID = 3494414285158655075L;

    private String ruleCode;

    private String ruleDescription;

    // 是否需要实名认证
    private String isRealNameAuth = "0";

    private String gradeCodes;

    public String getGradeCodes() {
        return gradeCodes;
    }

    public String getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    /**
     * True only when the stored code equals "1"; the default "0", null and any other text give
     * false.
     */
    public boolean isRealNameAuth() {
        return REAL_NAME_AUTH_FALSE.equals(isRealNameAuth);
    }

    public void setGradeCodes(String gradeCodes) {
        this.gradeCodes = gradeCodes;
    }

    public void setIsRealNameAuth(String isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
