/*
 * Carries one reservation record as plain mutable data: app, wap and web purchase links, product
 * and sku identifiers, a display name and image link, several start, stop and event times, an int
 * status and an alarm flag. Every field has its own getter and setter, with no checks, conversion
 * or defaults beyond Java's, so strings start as null, status as 0 and the flag as false. Times
 * are held as raw text, and nothing here parses them or compares one with another. Being
 * Serializable, instances can be written to and read from Java object streams.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ReservationRecordBean
 *
 */
public class ReservationRecordBean implements Serializable
{
    /**
     * Fixed stream version id: while it stays the same, instances written before a compatible
     * field change still deserialize, and changing it makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7427464479607636615L;
    private String appBuyUrl;

    private String buyEndTime;

    private String buyStartTime;

    private String buyTime;

    private String disPrdName;

    private String imgUrl;

    /**
     * The getter isHaveSetAlarm and setter setHaveSetAlarm both drop the field's 'is' prefix, so
     * under JavaBeans naming they form a property called haveSetAlarm, while the field itself
     * keeps the prefixed name.
     */
    private boolean isHaveSetAlarm;

    private String productId;

    private String reservationStartTime;

    private String reservationStopTime;

    private String reservationTime;

    private String skuId;

    private String startTime;

    /**
     * Plain int with no range check; it reads 0 until setStatus is called, so 0 cannot be told
     * apart from a status that was never set.
     */
    private int status;

    private String stopTime;

    private String wapBuyUrl;

    private String webBuyUrl;

    public String getAppBuyUrl()
    {
        return this.appBuyUrl;
    }

    public String getBuyEndTime()
    {
        return this.buyEndTime;
    }

    public String getBuyStartTime()
    {
        return this.buyStartTime;
    }

    public String getBuyTime()
    {
        return this.buyTime;
    }

    public String getDisPrdName()
    {
        return this.disPrdName;
    }

    public String getImgUrl()
    {
        return this.imgUrl;
    }

    public String getProductId()
    {
        return this.productId;
    }

    public String getReservationStartTime()
    {
        return this.reservationStartTime;
    }

    public String getReservationStopTime()
    {
        return this.reservationStopTime;
    }

    public String getReservationTime()
    {
        return this.reservationTime;
    }

    public String getSkuId()
    {
        return this.skuId;
    }

    public String getStartTime()
    {
        return this.startTime;
    }

    public int getStatus()
    {
        return this.status;
    }

    public String getStopTime()
    {
        return this.stopTime;
    }

    public String getWapBuyUrl()
    {
        return this.wapBuyUrl;
    }

    public String getWebBuyUrl()
    {
        return this.webBuyUrl;
    }

    public boolean isHaveSetAlarm()
    {
        return this.isHaveSetAlarm;
    }

    public void setAppBuyUrl(String appBuyUrl)
    {
        this.appBuyUrl = appBuyUrl;
    }

    public void setBuyEndTime(String buyEndTime)
    {
        this.buyEndTime = buyEndTime;
    }

    public void setBuyStartTime(String buyStartTime)
    {
        this.buyStartTime = buyStartTime;
    }

    public void setBuyTime(String buyTime)
    {
        this.buyTime = buyTime;
    }

    public void setDisPrdName(String disPrdName)
    {
        this.disPrdName = disPrdName;
    }

    public void setHaveSetAlarm(boolean isHaveSetAlarm)
    {
        this.isHaveSetAlarm = isHaveSetAlarm;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setReservationStartTime(String reservationStartTime)
    {
        this.reservationStartTime = reservationStartTime;
    }

    public void setReservationStopTime(String reservationStopTime)
    {
        this.reservationStopTime = reservationStopTime;
    }

    public void setReservationTime(String reservationTime)
    {
        this.reservationTime = reservationTime;
    }

    public void setSkuId(String skuId)
    {
        this.skuId = skuId;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setStopTime(String stopTime)
    {
        this.stopTime = stopTime;
    }

    public void setWapBuyUrl(String wapBuyUrl)
    {
        this.wapBuyUrl = wapBuyUrl;
    }

    public void setWebBuyUrl(String webBuyUrl)
    {
        this.webBuyUrl = webBuyUrl;
    }
}
