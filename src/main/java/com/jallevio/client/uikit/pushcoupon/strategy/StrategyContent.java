/*
 * Serializable top of the popup strategy tree, held by PrdCouponPopupStrategyBean: a relation
 * string, a type, a time in seconds and the list of Strategy entries it groups.
 */
package com.jallevio.client.uikit.pushcoupon.strategy;

import java.io.Serializable;
import java.util.List;

/**
 * 策略内容
 *
 *
 */
public class StrategyContent implements Serializable {

    /** 展现规则*/
    private String relation;

    /** 多规则展现*/
    private List<Strategy> strategies;

    /** 时间 */
    private int timeSeconds;

    /** 类型*/
    private String type;

    public String getRelation() {
        return relation;
    }

    /**
     * Null until setStrategies runs; the list is held by reference, not copied.
     */
    public List<Strategy> getStrategies() {
        return strategies;
    }

    /**
     * Primitive, so 0 when never set.
     */
    public int getTimeSeconds() {
        return timeSeconds;
    }

    public String getType() {
        return type;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setStrategies(List<Strategy> strategies) {
        this.strategies = strategies;
    }

    public void setTimeSeconds(int timeSeconds) {
        this.timeSeconds = timeSeconds;
    }

    public void setType(String type) {
        this.type = type;
    }

    private static final long serialVersionUID = 3944752278797786738L;
}
