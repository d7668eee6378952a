package com.jallevio.client.centralService.entities;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

/**
 * The basic data object class for all database models.
 * 所有数据库model的基本数据对象类
 *
 */
public class BaseColumn implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Database query filter with the "=" string.
     * 数据库查询的筛选条件，"="字符串。
     */
    public static final String WHERE_OP_EQUAL = "=";

    /**
     * Database columns, language names.
     * 数据库字段，语言名字。
     */
    public static final String COLUMN_LANGUAGE = "language";

    /**
     * All db model language fields are required, all the same.
     * 所有数据库model的语言字段都是必选字段，都一样。
     */
    @Column(name = COLUMN_LANGUAGE, property = "NOT NULL")
    protected String language;

    /**
     * Two spare columns.
     * 两个备用的列。
     */
    @Column(name = "retention0", property = "NOT NULL")
    protected String retention0;

    @Column(name = "retention1", property = "NOT NULL")
    protected String retention1;

    public String getLanguage()
    {
        return language;
    }

    public String getRetention0()
    {
        return retention0;
    }

    public String getRetention1()
    {
        return retention1;
    }

    public void setAllData(String language, String retention0, String retention1)
    {
        this.language = language;
        this.retention0 = retention0;
        this.retention1 = retention1;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setRetention0(String retention0)
    {
        this.retention0 = retention0;
    }

    public void setRetention1(String retention1)
    {
        this.retention1 = retention1;
    }
}
