/*
 * Gson target for a delivery detail reply: name, number, time and a list of Delivery log entries.
 * Both time getters cut off the first '+' and everything after it. They also write the shortened
 * text back into the field, so the first read changes the stored value and later reads return it
 * as is.
 */
package com.jallevio.client.logistics.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

/**
 * 物流详情Entity
 */
public class LogisticsDetailEntity extends AbstractMessageEntity {

    private static final long serialVersionUID = 943791488900945642L;

    private String deliveryName;
    private String deliveryNumber;
    private String deliveryTime;
    private List<Delivery> logs;

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public String getDeliveryTime() {
        // 去掉"+"及其后面的部分
        if (null != deliveryTime && deliveryTime.contains("+")) {
            // Example: "12:30:00+08:00" becomes "12:30:00" and is stored that way. A null value,
            // or one without '+', is returned unchanged.
            deliveryTime = deliveryTime.substring(0, deliveryTime.indexOf("+"));
        }
        return deliveryTime;
    }

    public List<Delivery> getLogs() {
        return logs;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDeliveryNumber(String deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setLogs(List<Delivery> logs) {
        this.logs = logs;
    }

    /**
     * Static accessor for the serialization id; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Delivery
     */
    public static class Delivery {
        /**
         * One entry of the logs list, filled by Gson from the reply.
         */
        private String deliveryNo;
        private String desc;
        private String logTime;

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogTime() {
            // 去掉"+"及其后面的部分
            if (null != logTime && logTime.contains("+")) {
                // Same trim as getDeliveryTime: text from the first '+' on is dropped, and the
                // field keeps the shortened value.
                logTime = logTime.substring(0, logTime.indexOf("+"));
            }

            return logTime;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLogTime(String logTime) {
            this.logTime = logTime;
        }

    }
}
