/*
 * Holds a queue state: an int flag, a queue sign string and a retry flag, with plain accessors.
 */
package com.huawei.jallevio.data.bean;

public class YYIsQueue {

    /**
     * Starts explicitly at 0, while retryRush defaults to false and queueSign to null.
     */
    private int isqueue = 0; 
    private String queueSign;
    
    private boolean retryRush;
    
    public int getIsqueue() {
        return isqueue;
    }
    public String getQueueSign() {
        return queueSign;
    }
    public boolean isRetryRush() {
        return retryRush;
    }
    public void setIsqueue(int isqueue) {
        this.isqueue = isqueue;
    }
    public void setQueueSign(String queueSign) {
        this.queueSign = queueSign;
    }
    public void setRetryRush(boolean retryRush) {
        this.retryRush = retryRush;
    }
    
}
