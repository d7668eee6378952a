/*
 * Serializable holder for an arrival estimate: a delivery time string plus the id and name of a
 * warehouse, filled from JSON whose unknown fields are ignored.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 到货预估信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArrivalEstimate implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1166416717232032377L;

    private String deliveryTime;

    private String wareId;

    private String wareName;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getWareId() {
        return wareId;
    }

    public String getWareName() {
        return wareName;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

}
