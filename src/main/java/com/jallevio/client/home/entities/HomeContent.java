/*
 * Adds a text column named type to BaseContent and stores instances in the xUtils table
 * homeContent; the value is read through obtainType.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 首页内容实体类
 *
 * 
 */
@Table(name = "homeContent")
public class HomeContent extends BaseContent {

    private static final long serialVersionUID = 1L;
    
    /**
     * 类型
     */
    @Column(name = "type")
    protected String type;

    public String obtainType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
