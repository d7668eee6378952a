/*
 * Event that carries one marketing entry, adding it to the fields inherited from EventEntity;
 * unknown JSON fields are ignored when it is read.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 目标营销活动入口事件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetMarketEventEntity extends EventEntity {
    private TargetMarket targetMarket; // 营销活动入口

    /**
     * Gives back the stored entry unchanged, or null if setTargetMarket was never called or was
     * passed null.
     */
    public TargetMarket obtainTargetMarket() {
        return (targetMarket == null) ? (TargetMarket) null
            : targetMarket;
    }

    public void setTargetMarket(TargetMarket targetMarket) {
        this.targetMarket = targetMarket;
    }
}
