package com.jallevio.client.framework;

/**
 * 常量
 */
public class Constance {
    /**
     * 国家
     */
    public static final String mallCountry = JallevioFrameworkApplication.getInstance().getString(R.string.mall_country);

}
