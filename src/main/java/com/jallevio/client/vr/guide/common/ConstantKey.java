package com.jallevio.client.vr.guide.common;

/**
 * 常量key
 */
public class ConstantKey {
    /**
     * url
     */
    public static final String KEY_GUIDE_VR_URL = "vrUrl";

    /**
     * weShape类型
     */
    public static final String VR_TYPE_WE_SHAPE = "2";
}
