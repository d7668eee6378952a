package com.huawei.jallevio.data.manager;

/**
 * ProductBasicManager
 */

public class ProductBasicManager {
    /**
     * 查询省份 By Code
     */
    public static final int GET_AREA_PROVINCE_BY_CODE = 9;
    /**
     * 查询城市 By Code
     */
    public static final int GET_AREA_CITY_BY_CODE = 10;
    /**
     * 查询城区 By Code
     */
    public static final int GET_AREA_DISTRICT_BY_CODE = 11;
}
