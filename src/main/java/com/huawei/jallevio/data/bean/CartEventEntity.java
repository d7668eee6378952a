/*
 * Event object that carries a request code and an optional result string, and posts itself to the
 * default EventBus so that subscribers for this type receive it.
 */
package com.huawei.jallevio.data.bean;

import org.greenrobot.eventbus.EventBus;

public class CartEventEntity
{
    private int request;
    
    private String result;
    
    public CartEventEntity(int request)
    {
        this.request = request;
    }
    
    public int obtainRequest()
    {
        return request;
    }
    
    public void setRequest(int request)
    {
        this.request = request;
    }
    
    public String getResult()
    {
        return this.result;
    }
    
    public void setResult(String result)
    {
        this.result = result;
    }
    
    public void sendToTarget()
    {
        EventBus.getDefault().post(this);
    }
    
    /**
     * Stores the result before posting, so subscribers read the new value; each call posts the
     * same instance again.
     */
    public void sendResult(String result)
    {
        setResult(result);
        sendToTarget();
    }
}
