/*
 * Serializable leaf of the popup strategy tree, held in the rule list of a Strategy: a field,
 * function, type and a time in seconds, all stored without checks.
 */
package com.jallevio.client.uikit.pushcoupon.strategy;

import java.io.Serializable;

/**
 * 商品利益弹框规则
 *
 *
 */
public class Rule implements Serializable {

    /** 属性 */
    private String field;

    /** 函数*/
    private String function;

    /** 时间 */
    private int timeSecond;

    /** 类型 */
    private String type;

    public String getField() {
        return field;
    }

    public String getFunction() {
        return function;
    }

    /**
     * Spelled timeSecond, unlike timeSeconds in Strategy and StrategyContent, so anything that
     * maps by name has to use this spelling; it reads as 0 when unset.
     */
    public int getTimeSecond() {
        return timeSecond;
    }

    public String getType() {
        return type;
    }

    public void setField(String field) {
        this.field = field;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setTimeSecond(int timeSecond) {
        this.timeSecond = timeSecond;
    }

    public void setType(String type) {
        this.type = type;
    }

    private static final long serialVersionUID = 6197326858223080495L;
}
