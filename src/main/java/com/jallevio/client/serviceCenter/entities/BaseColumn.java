package com.jallevio.client.serviceCenter.entities;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

/**
 * 
 * 公有基类
 * 
 */

public class BaseColumn implements Serializable {
    /** 表示相等*/
    public static final String WHERE_OP_EQUAL = "=";
    /** DB表中的language字段*/
    public static final String COLUMN_LANGUAGE = "language";
    /**
     * 默认序列号
     */
    private static final long serialVersionUID = 1L;
    /** 语言*/
    @Column(name = "language", property = "NOT NULL")
    protected String language;
    /** 保留字段1*/
    @Column(name = "retention0", property = "NOT NULL")
    protected String retention0;
    /** 保留字段2*/
    @Column(name = "retention1", property = "NOT NULL")
    protected String retention1;

    /**
     * 取得语言
     * @return 语言
     */
    public String getLanguage() {
        return language;
    }
    /**
     * 取得对应字段1
     * @return 字段1
     */
    public String getRetention0() {
        return retention0;
    }
    /**
     * 取得对应字段2
     * @return 字段2
     */
    public String getRetention1() {
        return retention1;
    }
    /**
     * 设置所有字段的方法.
     * @param language 语言
     * @param retention0 保留字段1
     * @param retention1 保留字段2
     */
    public void setAllData(String language, String retention0, String retention1) {
        this.language = language;
        this.retention0 = retention0;
        this.retention1 = retention1;
    }
    /**
     * 设置语言
     * @param language 语言
     */
    public void setLanguage(String language) {
        this.language = language;
    }
    /**
     * 设置字段1
     * @param retention0 字段1
     */
    public void setRetention0(String retention0) {
        this.retention0 = retention0;
    }
    /**
     * 设置字段2
     * @param retention1 字段2
     */
    public void setRetention1(String retention1) {
        this.retention1 = retention1;
    }
}
