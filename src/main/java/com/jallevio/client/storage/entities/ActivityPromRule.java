package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 活动规则
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivityPromRule implements Serializable {
    /**
     * Codes stored in isRealNameAuth. The field defaults to REAL_NAME_AUTH_TRUE, so an object
     * whose JSON omits the field keeps "0".
     */
    public static final String REAL_NAME_AUTH_FALSE = "1";
    public static final String REAL_NAME_AUTH_TRUE = "0";

    private static final long serialVersionUID = 3494414285158655075L;

    private String gradeCodes;

    private String ruleCode;

    private String ruleDescription;

    private String isRealNameAuth = REAL_NAME_AUTH_TRUE;

    /**
     * @return the gradeCodes
     */
    public String getGradeCodes() {
        return gradeCodes;
    }

    /**
     * 获取真实姓名认证编码
     *
     * @return 真实姓名认证编码
     */
    public String getIsRealNameAuth() {
        return isRealNameAuth;
    }

    /**
     * 获取规则编码
     *
     * @return 规则编码
     */
    public String getRuleCode() {
        return ruleCode;
    }

    /**
     * 获取描述
     *
     * @return 描述
     */
    public String getRuleDescription() {
        return ruleDescription;
    }

    /**
     * 是否需要真实姓名认证
     *
     * @return 是否需要真实姓名认证
     */
    public boolean isRealNameAuth() {
        // Returns true only when the stored code equals REAL_NAME_AUTH_FALSE. "0", any other code
        // and null all give false, and calling equals on the constant never throws on null.
        return REAL_NAME_AUTH_FALSE.equals(isRealNameAuth);
    }

    /**
     * @param gradeCodes the gradeCodes to set
     */
    public void setGradeCodes(String gradeCodes) {
        this.gradeCodes = gradeCodes;
    }

    /**
     * @param isRealNameAuth the isRealNameAuth to set
     */
    public void setIsRealNameAuth(String isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    /**
     * @param ruleCode the ruleCode to set
     */
    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    /**
     * @param ruleDescription the ruleDescription to set
     */
    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
