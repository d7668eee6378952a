/*
 * Serializable bean of seven strings, each with a plain getter and setter and no validation or
 * defaults; a new instance holds null in every field until a setter runs. ShareData carries it as
 * a nested field, so Gson writes it as a nested object.
 */
package com.jallevio.client.share.bean;

import java.io.Serializable;

public class WechatMpPicData implements Serializable {
    /**
     * Fixed serialization version; changing it stops earlier serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 3840504703995762400L;
    private String buttonText;
    private String iconText;
    private String keyInfo;
    private String originalPrice;
    private String picUrl;
    private String routineUrl;
    private String unitPrice;

    public String getButtonText() {
        return this.buttonText;
    }

    public String getIconText() {
        return this.iconText;
    }

    public String getKeyInfo() {
        return this.keyInfo;
    }

    public String getOriginalPrice() {
        return this.originalPrice;
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    public String getRoutineUrl() {
        return this.routineUrl;
    }

    public String getUnitPrice() {
        return this.unitPrice;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setIconText(String iconText) {
        this.iconText = iconText;
    }

    public void setKeyInfo(String keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRoutineUrl(String routineUrl) {
        this.routineUrl = routineUrl;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
