/*
 * Maps the templateContentList table through xUtils: an id key, a content string and an update
 * time. The final accessors can't be overridden by subclasses.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.TemplateContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 模板内容数据库表
 * 
 */
@Table(name = "templateContentList")
public class TemplateContentList
{
    /**
     * isId marks this column as the table's key.
     */
    @Column(name = "_id", isId = true)
    private long id;
    
    @Column(name = "TemplateContent")
    private String content;
    
    @Column(name = "updateTime")
    private long updateTime;
    
    public final String getContent()
    {
        return content;
    }
    
    public final long getId()
    {
        return id;
    }
    
    public final long getUpdateTime()
    {
        return updateTime;
    }
    
    public final void setContent(String content)
    {
        this.content = content;
    }
    
    public final void setId(long id)
    {
        this.id = id;
    }
    
    public final void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }
    
}
