package com.jallevio.client.framework.data;

/**
 * One AB test strategy of the stored list.
 */
public class StrategyID {
    private String strategyId;

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
