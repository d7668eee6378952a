/*
 * Environment ids plus the mutable global that selects which target package is used.
 */
package com.huawei.works.auths.constants;

public class Constants {

    public static final int ENV_PRODUCTION = 1;

    public static final int ENV_UAT = 2;

    public static int environment = ENV_PRODUCTION;

}
