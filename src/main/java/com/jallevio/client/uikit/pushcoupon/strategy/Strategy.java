/*
 * Serializable middle level of the popup strategy tree and one entry of StrategyContent's list. It
 * has its own field, function, type and time in seconds, plus a list of Rule objects, all kept
 * exactly as set.
 */
package com.jallevio.client.uikit.pushcoupon.strategy;

import java.io.Serializable;
import java.util.List;

/**
 * 弹券策略
 *
 *
 */
public class Strategy implements Serializable {

    /** 属性*/
    private String field;

    /** 函数*/
    private String function;

    /** 规则 */
    private List<Rule> rules;

    /** 时间 */
    private int timeSeconds;

    /** 类型 */
    private String type;

    public String getField() {
        return field;
    }

    public String getFunction() {
        return function;
    }

    /**
     * Returns the stored list itself, or null if setRules was never called, so callers should
     * check before iterating.
     */
    public List<Rule> getRules() {
        return rules;
    }

    public int getTimeSeconds() {
        return timeSeconds;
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

    public void setRules(List<Rule> rules) {
        this.rules = rules;
    }

    public void setTimeSeconds(int timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public void setType(String type) {
        this.type = type;
    }

    private static final long serialVersionUID = 8808940707860608278L;
}
