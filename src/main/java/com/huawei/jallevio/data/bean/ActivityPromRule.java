/*
 * Serializable rule attached to a promotion. It holds grade codes, a rule code, a description and
 * a real-name-authentication flag stored as a string.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ActivityPromRule implements Serializable {
    /**
     * The flag is inverted against the usual sense: "0" means authentication is true and "1" means
     * false.
     */
    public static final String REAL_NAME_AUTH_FALSE = "1";
    public static final String REAL_NAME_AUTH_TRUE = "0";
    private static final long serialVersionUID = 3494414285158655075L;
    private String gradeCodes;
    /**
     * Defaults to "0", that is REAL_NAME_AUTH_TRUE. The setter takes any string without checking
     * it against the two constants.
     */
    private String isRealNameAuth = "0";
    private String ruleCode;
    private String ruleDescription;

    public String getGradeCodes() {
        return this.gradeCodes;
    }

    public String getIsRealNameAuth() {
        return this.isRealNameAuth;
    }

    public String getRuleCode() {
        return this.ruleCode;
    }

    public String getRuleDescription() {
        return this.ruleDescription;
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
