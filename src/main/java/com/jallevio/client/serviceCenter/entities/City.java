/*
 * Maps city table rows through the xUtils database layer: one City per row, keyed by _id and tied
 * to a province by its id and code.
 */
package com.jallevio.client.serviceCenter.entities;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 
 * 城市表的字段
 * 
 */
@Table(name = ConstData.TABLE_CITY_NAME)
public class City extends BaseColumn {

    /** 默认序列号*/
    private static final long serialVersionUID = 1L;
    /** 城市id*/
    @Column(name = "_id", isId = true, autoGen = false)
    private int id;
    /** 城市名称*/
    @Column(name = "cityName", property = "NOT NULL")
    private String cityName;
    /** 城市编码*/
    @Column(name = "cityCode", property = "NOT NULL")
    private String cityCode;
    /** 所属省份id*/
    @Column(name = "provinceId", property = "NOT NULL")
    private String provinceId;
    /** 所属省份编码*/
    @Column(name = "provinceCode", property = "NOT NULL")
    private String provinceCode;

    /**
     * The _id column is not auto generated, so the id set here is the key that gets stored.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Province id is kept as text here, while Province holds its own id as an int.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
