/*
 * Stores, per language, the stamp values the server sent for province-level and city-level outlet
 * data, in timestamp_tab. BaseRequest.writeXml queries this table filtered by the inherited
 * language column, selects one of the two columns by the name constants below, and sends the first
 * non-empty value back as the request's stamp element. The province stamp is the primary key and
 * is not generated, so it must be set on each row before saving.
 */
package com.jallevio.client.service.serviceCenter.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "timestamp_tab")
public class Timestamp extends BaseColumn {
    /**
     * stamp表city_timestamp列名称
     */
    public static final String COLUMN_CITY_TIMESTAMP = "city_timestamp";

    /**
     * stamp表province_timestamp列名称
     */
    public static final String COLUMN_PROVINCE_TIMESTAMP = "province_timestamp";

    private static final long serialVersionUID = 1L;

    /**
     * 地级市服务机构stamp值
     */
    @Column(name = COLUMN_CITY_TIMESTAMP, property = "NOT NULL")
    private String cityTimestamp;

    /**
     * 省级服务机构stamp值
     */
    @Column(name = COLUMN_PROVINCE_TIMESTAMP, isId = true, autoGen = false)
    private String provinceTimestamp;

    /**
     * 获取cityTimestamp属性值
     *
     * @return cityTimestamp属性值
     */

    public String getCityTimestamp() {
        return cityTimestamp;
    }

    /**
     * 获取provinceTimestamp属性值
     *
     * @return provinceTimestamp属性值
     */

    public String getProvinceTimestamp() {
        return provinceTimestamp;
    }

    /**
     * 设置cityTimestamp属性值
     *
     * @param cityTimestamp cityTimestamp属性值
     */

    public void setCityTimestamp(String cityTimestamp) {
        this.cityTimestamp = cityTimestamp;
    }

    /**
     * 设置provinceTimestamp属性值
     *
     * @param provinceTimestamp provinceTimestamp属性值
     */

    public void setProvinceTimestamp(String provinceTimestamp) {
        this.provinceTimestamp = provinceTimestamp;
    }


}
