/*
 * Holds a success flag and two string-to-string maps, one of user votes and one of votes. Each map
 * is reachable both through a public field and through accessors.
 */
package com.huawei.jallevio.data.bean;

import android.util.ArrayMap;

/**
 * 有关投票的地图
 * 
 */
public class VoteMap
{
    /**
     * 是否成功
     */
    boolean success;
    
    /**
     * 用户投票信息地图
     */
    public ArrayMap<String, String> userVotesMap;
    
    /**
     * 投票信息地图
     */
    public ArrayMap<String, String> votesMap;
    
    /**
     * Returns the same reference that is stored; callers that change the map change this object.
     */
    public ArrayMap<String, String> getUserVotesMap()
    {
        return userVotesMap;
    }
    
    public ArrayMap<String, String> getVotesMap()
    {
        return votesMap;
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public void setUserVotesMap(ArrayMap<String, String> userVotesMap)
    {
        this.userVotesMap = userVotesMap;
    }
    
    public void setVotesMap(ArrayMap<String, String> votesMap)
    {
        this.votesMap = votesMap;
    }
}
