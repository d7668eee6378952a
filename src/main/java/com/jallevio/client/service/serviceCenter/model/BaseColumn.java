package com.jallevio.client.service.serviceCenter.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

/**
 * Base of every table row in this package. The language column lets rows for several languages
 * share one table, and queries filter on it with WHERE_OP_EQUAL.
 */
public class BaseColumn implements Serializable {
    /**
     * Used both as the column name below and in where clauses, so changing it renames the queried
     * column.
     */
    public static final String COLUMN_LANGUAGE = "language";

    /**
     * where 子句相等
     */
    public static final String WHERE_OP_EQUAL = "=";

    private static final long serialVersionUID = 1L;

    /**
     * 当前语言码
     */
    @Column(name = COLUMN_LANGUAGE, property = "NOT NULL")
    protected String language;

    /**
     * 预留字段0
     */
    @Column(name = "retention0", property = "NOT NULL")
    protected String retention0;

    /**
     * 预留字段1
     */
    @Column(name = "retention1", property = "NOT NULL")
    protected String retention1;

    /**
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return the retention0
     */
    public String getRetention0() {
        return retention0;
    }

    /**
     * @return the retention1
     */
    public String getRetention1() {
        return retention1;
    }

    /**
     * @param language  the language to set
     * @param retention  the retention0 to set
     * @param retention1 the retention1 to set
     */
    public void setAllData(String language, String retention, String retention1) {
        // The second argument is stored in retention0.
        this.language = language;
        this.retention0 = retention;
        this.retention1 = retention1;

    }


    /**
     * @param language the language to set
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * @param retention the retention0 to set
     */
    public void setRetention0(String retention) {
        this.retention0 = retention;
    }

    /**
     * @param retention1 the retention1 to set
     */
    public void setRetention1(String retention1) {
        this.retention1 = retention1;
    }

}
