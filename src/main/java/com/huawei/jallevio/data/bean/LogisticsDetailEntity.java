/*
 * Message entity for a shipment's tracking details: carrier name, tracking number, delivery time
 * and a list of Delivery log entries. Both time getters cut the stored string at its first '+' and
 * write the shortened value back to the field, so the getter changes state and later reads return
 * the trimmed text.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

public class LogisticsDetailEntity
    extends AbstractMessageEntity
{
    private static final long serialVersionUID = 943791488900945642L;
    
    private String deliveryName;
    
    private String deliveryNumber;
    
    private String deliveryTime;
    
    private List<Delivery> logs;
    
    /**
     * One tracking log entry with a time, a description and a delivery number, kept in the logs
     * list of the enclosing entity.
     */
    public static class Delivery
    {
        private String logTime;
        
        private String desc;
        
        private String deliveryNo;
        
        public String getDesc()
        {
            return desc;
        }
        
        public void setDesc(String desc)
        {
            this.desc = desc;
        }
        
        /**
         * Cuts at the first '+', so "12:30:00+0800" becomes "12:30:00" and is stored back; a
         * second call finds no '+' and returns the same text, and a null logTime stays null.
         */
        public String getLogTime()
        {
            if (null != logTime && logTime.contains("+"))
            {
                logTime = logTime.substring(0, logTime.indexOf("+"));
            }
            return logTime;
        }
        
        public void setLogTime(String logTime)
        {
            this.logTime = logTime;
        }
        
        public String getDeliveryNo()
        {
            return deliveryNo;
        }
        
        public void setDeliveryNo(String deliveryNo)
        {
            this.deliveryNo = deliveryNo;
        }
    }
    
    public String getDeliveryName()
    {
        return deliveryName;
    }
    
    /**
     * Static accessor that returns the class's serialVersionUID constant.
     */
    public static long getSerialversionuid()
    {
        return serialVersionUID;
    }
    
    public void setDeliveryName(String deliveryName)
    {
        this.deliveryName = deliveryName;
    }
    
    /**
     * Same trimming as Delivery.getLogTime, applied to deliveryTime and stored back into the
     * field.
     */
    public String getDeliveryTime()
    {
        if (null != deliveryTime && deliveryTime.contains("+"))
        {
            deliveryTime = deliveryTime.substring(0,
                    deliveryTime.indexOf("+"));
        }
        return deliveryTime;
    }
    
    public void setDeliveryTime(String deliveryTime)
    {
        this.deliveryTime = deliveryTime;
    }
    
    public List<Delivery> getLogs()
    {
        return logs;
    }
    
    public void setLogs(List<Delivery> logs)
    {
        this.logs = logs;
    }
    
    public String getDeliveryNumber()
    {
        return deliveryNumber;
    }
    
    public void setDeliveryNumber(String deliveryNumber)
    {
        this.deliveryNumber = deliveryNumber;
    }
    
}
