/*
 * Maps province table rows for the xUtils database layer: an id and a required name.
 */
package com.jallevio.client.serviceCenter.entities;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 
 * 省份表的字段
 * 
 */
@Table(name = ConstData.TABLE_PROVINCE_NAME)
public class Province extends BaseColumn {

    /** 默认序列号*/
    private static final long serialVersionUID = 1L;
    /** 省份id*/
    @Column(name = "_id", isId = true, autoGen = false)
    private int id;
    /** 省份名称*/
    @Column(name = "provinceName", property = "NOT NULL")
    private String provinceName;

    public int getId() {
        return id;
    }

    /**
     * The id is stored as given rather than generated by the database.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
