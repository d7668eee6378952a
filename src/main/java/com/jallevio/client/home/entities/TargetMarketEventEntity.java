/*
 * Event wrapper carrying one TargetMarket; unknown JSON fields are ignored, and the obtain-named
 * reader is not picked up as a Jackson getter.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.EventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetMarketEventEntity extends EventEntity {
    /**
     * 所有数据
     */
    private TargetMarket targetMarket;

    public TargetMarket obtainTargetMarket() {
        return targetMarket;
    }

    public void setTargetMarket(TargetMarket targetMarket) {
        this.targetMarket = targetMarket;
    }
    
}
