/*
 * A single-table record holding a province timestamp and a city timestamp as strings. The province
 * timestamp is the primary key and is supplied by the caller, not generated. The city timestamp
 * can be written but not read back through this class.
 */
package com.jallevio.client.centralService.entities;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Database model that saves the province and city timestamps.
 * 保存省级和市级时间戳的数据库model。
 */
@Table(name = "timestamp_tab")
public class Timestamp extends BaseColumn
{
    private static final long serialVersionUID = 1L;
    /**
     * Column names exposed as constants, for example to build equality filters with
     * BaseColumn.WHERE_OP_EQUAL.
     */
    public static final String COLUMN_PROVINCE_TIMESTAMP = "province_timestamp";
    public static final String COLUMN_CITY_TIMESTAMP = "city_timestamp";

    @Column(autoGen = false, name = COLUMN_PROVINCE_TIMESTAMP, isId = true)
    private String provinceTimestamp;

    @Column(name = COLUMN_CITY_TIMESTAMP, property = "NOT NULL")
    private String cityTimestamp;

    public String getProvinceTimestamp()
    {
        return provinceTimestamp;
    }

    public void setCityTimestamp(String cityTimestamp)
    {
        this.cityTimestamp = cityTimestamp;
    }

    public void setProvinceTimestamp(String provinceTimestamp)
    {
        this.provinceTimestamp = provinceTimestamp;
    }
}
