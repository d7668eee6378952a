package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 到货预估信息
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArrivalEstimate implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = -1166416717232032377L;
    /**
     * 仓库名称
     */
    private String wareName;
    /**
     * 仓库Id
     */
    private String wareId;
    /**
     * 到货预估
     */
    private String deliveryTime;

    /**
     * getDeliveryTime.
     *
     * @return 到货预估
     */
    public String getDeliveryTime() {
        // Returned exactly as received. The estimate is not parsed into a date here, so callers
        // must not assume a format, and it may be null.
        return deliveryTime;
    }

    /**
     * getWareId.
     *
     * @return 仓库Id
     */
    public String getWareId() {
        // The warehouse id is kept as a string and is never converted to a number in this class.
        return wareId;
    }

    /**
     * getWareName.
     *
     * @return 仓库名称
     */
    public String getWareName() {
        return wareName;
    }

    /**
     * setDeliveryTime.
     *
     * @param deliveryTime 到货预估
     */
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * setWareId.
     *
     * @param wareId 仓库Id
     */
    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    /**
     * setWareName.
     *
     * @param wareName 仓库名称
     */
    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

}
