/*
 * Carries the values for an alarm dialog, a show flag plus score, content, index and url strings,
 * and posts itself as an event. A sender builds it either with the five-argument constructor or
 * with the empty one plus setters, then calls sendToTarget. That method hands this same instance
 * to the default EventBus, so subscribers receive the object itself and see any change made to it
 * after posting.
 */
package com.jallevio.client.framework.entity;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class AlarmParamEntity implements Serializable
{
    private static final long serialVersionUID = 5064728669166608370L;
    
    /**
     * 显示框
     */
    private boolean showAlarm;
    
    /**
     * 积分数
     */
    private String score;
    
    /**
     * 文字信息
     */
    private String content;
    
    /**
     * 签到天数
     */
    private String index;
    
    /**
     * 我的积分url
     */
    private String url;
    
    public AlarmParamEntity(boolean isShow,String score,String content,String index,String url)
    {
        this.showAlarm = isShow;
        this.score = score;
        this.content = content;
        this.index = index;
        this.url=url;
    }
    
    public boolean isShowAlarm()
    {
        return showAlarm;
    }
    
    public String obtainContent()
    {
        return content;
    }
    
    public String obtainIndex()
    {
        return index;
    }
    
    public String obtainScore()
    {
        return score;
    }

    public String obtainUrl()
    {
        return url;
    }
    
    /**
     * Fields that were never set reach subscribers as null, or as false for showAlarm.
     */
    public void sendToTarget()
    {
        EventBus.getDefault().post(this);
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public void setIndex(String index)
    {
        this.index = index;
    }
    
    public void setScore(String score)
    {
        this.score = score;
    }
    
    public void setShowAlarm(boolean showAlarm)
    {
        this.showAlarm = showAlarm;
    }
    
    public void setUrl(String url)
    {
        this.url = url;
    }

    public AlarmParamEntity()
    {
    }
}
