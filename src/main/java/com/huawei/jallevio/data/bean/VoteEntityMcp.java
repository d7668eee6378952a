package com.huawei.jallevio.data.bean;

/**
 * Holds one vote result as plain fields with getters and setters and no logic. A String code and
 * an int resultCode sit side by side, and nothing ties one to the other. Both flags default to
 * false, and the numeric fields default to 0 when never set.
 */
public class VoteEntityMcp
{
    /**
     * 状态码
     */
    private String code;
    
    /**
     * 设置状态
     */
    private boolean isSet;
    
    /**
     * Stays null until setInfo is called.
     */
    private String info;
    
    /**
     * Defaults to false, separately from isSet.
     */
    private boolean success;
    
    /**
     * Id标志
     */
    private long messageId;
    
    /**
     * 投票数
     */
    private int voteQuantities;
    
    /**
     * 返回码
     */
    private int resultCode;
    
    /**
     * 创建人员
     */
    private String creatorName;
    
    /**
     * Defaults to 0, the same value an explicit 0 gives.
     */
    private int indexPosition;
    
    /**
     * 来源页面
     */
    private int fromWhichPage;
    
    public String getCode()
    {
        return code;
    }
    
    public String getCreatorName()
    {
        return creatorName;
    }
    
    public int getFromWhichPage()
    {
        return fromWhichPage;
    }
    
    public int getIndexPosition()
    {
        return indexPosition;
    }
    
    public String getInfo()
    {
        return info;
    }
    
    public long getMessageId()
    {
        return messageId;
    }
    
    public int getResultCode()
    {
        return resultCode;
    }
    
    public int getVoteQuantities()
    {
        return voteQuantities;
    }
    
    /**
     * Returns the isSet field; the accessor name keeps both prefixes as written.
     */
    public boolean isIsSet()
    {
        return isSet;
    }
    
    public boolean isSuccess()
    {
        return success;
    }
    
    public void setCode(String code)
    {
        this.code = code;
    }
    
    public void setCreatorName(String creatorName)
    {
        this.creatorName = creatorName;
    }
    
    public void setFromWhichPage(int fromWhichPage)
    {
        this.fromWhichPage = fromWhichPage;
    }
    
    public void setIndexPosition(int indexPosition)
    {
        this.indexPosition = indexPosition;
    }
    
    public void setInfo(String info)
    {
        this.info = info;
    }
    
    public void setIsSet(boolean isSet)
    {
        this.isSet = isSet;
    }
    
    public void setMessageId(long messageId)
    {
        this.messageId = messageId;
    }
    
    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }
    
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    public void setVoteQuantities(int voteQuantities)
    {
        this.voteQuantities = voteQuantities;
    }
}
