/*
 * Message entity that describes the result of a campaign lookup: whether the request succeeded,
 * whether the activity is online, and the activity's URL and text content, plus an error code.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.AbstractMessageEntity;

public class Campaign
    extends AbstractMessageEntity
{
    private static final long serialVersionUID = -3611069280268592358L;
    
    /**
     * Starts as an empty string, so obtainActivityUrl returns "" rather than null until
     * setActivityUrl stores something else; passing null to the setter gives up that default.
     */
    private String activityUrl = "";
    
    private boolean success;
    
    private boolean activitiyIsOnline;
    
    /**
     * Same empty-string default as activityUrl, read through obtainActivityContent.
     */
    private String activityContent = "";

    /**
     * Read through getErrCode and starts at 0.
     */
    private int errCode;

    public int getErrCode()
    {
        return this.errCode;
    }
    
    public String obtainActivityUrl()
    {
        return activityUrl;
    }
    
    public void setActivityUrl(String activityUrl)
    {
        this.activityUrl = activityUrl;
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public String obtainActivityContent()
    {
        return activityContent;
    }
    
    public void setActivityContent(String activityContent)
    {
        this.activityContent = activityContent;
    }
    
    public boolean isActivitiyIsOnline()
    {
        return activitiyIsOnline;
    }
    
    public void setActivitiyIsOnline(boolean activitiyIsOnline)
    {
        this.activitiyIsOnline = activitiyIsOnline;
    }
}
