/*
 * Describes the logistics detail of one shipment: carrier name, tracking number, delivery time and
 * a list of Delivery log entries. Both time getters cut the value at its first plus sign and store
 * the shortened text back into the field. After the first call, every later call returns the
 * shortened string, and the removed suffix cannot be recovered.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import com.jallevio.client.utils.Utils;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 类描述：物流详情实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsDetailEntity extends AbstractMessageEntity {

    private static final long serialVersionUID = 943791488900945642L;

    private String deliveryName;
    private String deliveryNumber;
    private String deliveryTime;
    /**
     * Jackson fills this list from the JSON key logs, not from a key named delivers.
     */
    @JsonProperty("logs")
    private List<Delivery> delivers;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<Delivery> getDelivers() {
        return delivers;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDeliveryNumber() {
        return deliveryNumber;
    }

    public String getDeliveryTime() {
        /**添加处理多余时间格式**/
        if (!Utils.isEmpty(deliveryTime) && deliveryTime.contains("+")) {
            deliveryTime = deliveryTime.substring(0, deliveryTime.indexOf("+"));
        }
        return deliveryTime;
    }

    public void setDelivers(List<Delivery> delivers) {
        this.delivers = delivers;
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

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Delivery {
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
            /**添加处理多余时间格式**/
            if (!Utils.isEmpty(logTime) && logTime.contains("+")) {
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
