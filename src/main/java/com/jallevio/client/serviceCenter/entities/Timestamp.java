/*
 * Maps the xUtils table timestamp_tab, the same name as ConstData.TABLE_TIMESTAMP_NAME. Each row
 * holds a province and a city timestamp beside the language column inherited from BaseColumn, and
 * BaseRequest.writeXml reads one of these columns by the name constants, filtered by language.
 */
package com.jallevio.client.serviceCenter.entities;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 
 * 时间戳表的字段
 * 
 */
@Table(name = "timestamp_tab")
public class Timestamp extends BaseColumn {

    /** 默认序列号*/
    private static final long serialVersionUID = 1L;
    /** 省份时间戳*/
    @Column(autoGen = false, isId = true, name = "province_timestamp")
    private String provinceTimestamp;
    /** 城市字段使用的名称*/
    public final static String COLUMN_CITY_TIMESTAMP = "city_timestamp";
    /** province字段使用的名称*/
    public final static String COLUMN_PROVINCE_TIMESTAMP = "province_timestamp";
    /** 城市时间戳*/
    @Column(name = "city_timestamp", property = "NOT NULL")
    private String cityTimestamp;

    /**
     * 获取省份时间戳字段
     * 
     * @return province时间戳字段
     */
    public String getProvinceTimestamp() {
        return provinceTimestamp;
    }

    /**
     * 设置城市时间戳.
     * 
     * @param cityTimestamp
     *            城市时间戳字段
     */
    public void setCityTimestamp(String cityTimestamp) {
        this.cityTimestamp = cityTimestamp;
    }

    /**
     * 设置省份时间戳.
     * 
     * @param provinceTimestamp
     *            省份时间戳字段
     */
    public void setProvinceTimestamp(String provinceTimestamp) {
        // The province timestamp is the row's id column and is not generated by the database, so
        // the value set here is the key the row is stored under.
        this.provinceTimestamp = provinceTimestamp;
    }
}
