/*
 * Caches server-side whitelist switches as plain strings. For each DicKey, saveData reads the
 * public WhiteListInfoData field whose SerializedName matches the key and stores that field's
 * systemConfigValue in a map. getDataByKey and putDataByKey share this map through the single
 * instance.
 */
package com.jallevio.client.framework.manager;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jallevio.client.framework.data.whitelist.WhiteListData;
import com.jallevio.client.framework.data.whitelist.WhiteListInfoData;

import java.lang.reflect.Field;
import java.util.HashMap;

import unnamed.LogManager;

/**
 * 白名单管理类
 *
 */
public class WhiteListManager {

    private static final String TAG = "WhiteListManager";


    public static WhiteListManager getInstance() {
        return Singleton.INSTANCE;
    }

    public static class Singleton {
        public static final WhiteListManager INSTANCE = new WhiteListManager();

        private Singleton() {
        }
    }

    /**
     * 白名单键值，与 WhiteListInfoData 字段的 SerializedName 对应
     */
    public enum DicKey {
        RNPRODUCT_NEWSTYLE_OPENALLFLAG("RnProduct_newStyle_openAllFlag"),
        RNPRODUCT_NEWSTYLE_DISLAYPRDS("RnProduct_newStyle_dislayPrds"),
        RNPRODUCT_PROTECTPRICE("RnProduct_protectPrice"),
        PRD_DETAIL_SHARE_LINK_TO_MAP_BUTTON_LIST("prdDetail_shareLinkToMp_buttonList"),
        RN_PRD_DETAIL_FEATURE_PUSH_COUPON("RN_PRD_DETAIL_FEATURE_PUSH_COUPON"),
        IS_OPEN_RN_COUPON_USE("is_open_rn_coupon_use"),
        RN_CALC_IMG_COLOR("Rn_ImmersiveSwiperImage_AutoSetColor"),
        APK_RN_BUNDLE_SWITCH("APK_RN_BUNDLE_SWITCH"),
        APK_RN_PRODUCT_PRICE_MODES("est.price.support.modes"),
        MUDU_LIVE_ACCOUNT("APP_LIVE_ACCOUNT_KEY"),
        JUMP_DEEPLINK_WHITE_URL("APP_DEEPLINK_WHITE_URL"),
        LOGIN_NEEDAT_URL("LOGIN_NEEDAT_URL"),
        COMMENT_FEATURE_SHOW_POINTS("COMMENT_FEATURE_SHOW_POINTS"),
        LIVE_WBS_URL("LIVE_WBS_URL"),
        FEATURE_PRODUCT_PAGE_TYPE_SWITCH("feature_product_pagetype_switch"),
        MALL_DOMAIN("MALL_DOMAIN"),
        PRODUCT_QUERYSBOM_SWITCH("product_querySbomDetail_switch"),
        RN_EVALUATE_LIST_SWITCH("evaluate_switch_to_rn"),
        RN_USER_FTL_TO_RN("USER_FTL_TO_RN"),
        RN_CAR_ORDERLIST_INDEPENDENT("car.orderlist.independent"),
        CP_RN_AI_PRINT_SPEED("rn_ai_word_speed");

        /**
         * The key string that must equal a SerializedName value in WhiteListInfoData for saveData
         * to pick up the field.
         */
        public String mValue;
        DicKey(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }


    private WhiteListManager() {
    }

    private HashMap< String,String > whiteListMap = new HashMap<String,String>();

    /**
     * Scans every public field, inherited ones included, on each call, and returns null when no
     * annotation matches or mValue is null.
     */
    private Field getWhiteListField(String mValue) {
        Field[] fields = WhiteListInfoData.class.getFields();
        for (Field field : fields) {
            SerializedName serializedName = field.getAnnotation(SerializedName.class);
            if (serializedName != null && mValue != null && mValue.equals(serializedName.value())) {
                return field;
            }
        }
        return null;
    }

    /**
     * 通过键值从白名单中获取配置的数据
     *
     * @param key WhiteListManager.DicKey的mValue值：例如RnProduct_newStyle_openAllFlag
     * @return 键值对应的白名单数据，没有时返回空字符串
     */
    public String getDataByKey(String key) {
        // Empty or absent keys give "", but a key stored with a null systemConfigValue passes
        // containsKey and so returns null.
        if (TextUtils.isEmpty(key) || whiteListMap == null || !whiteListMap.containsKey(key)) {
            return "";
        }

        return whiteListMap.get(key);
    }

    /**
     * A value set here stays until saveData finds the same key with a WhiteListData value and
     * overwrites it.
     */
    public void putDataByKey(String key, String value) {
        if (whiteListMap != null) {
            whiteListMap.put(key, value);
        }
    }

    /**
     * 将白名单配置信息保存至缓存
     *
     * @param infoData 白名单配置信息
     */
    public void saveData(WhiteListInfoData infoData) {

        if (whiteListMap == null) {
            whiteListMap = new HashMap<String,String>();
        }
        // Keys are handled in enum declaration order, so that order decides which keys are already
        // written before an early exit.
        for (DicKey key : DicKey.values()) {
            try {
                Field field = getWhiteListField(key.mValue);
                if (field == null) {
                    // Returns from the whole method, not just from this key, so keys later in
                    // DicKey are left unchanged for this call.
                    return;
                }
                Object fieldData = field.get(infoData);
                // Keys whose field is null or not a WhiteListData keep their old cached value,
                // because nothing is ever removed from the map.
                if (fieldData instanceof WhiteListData) {
                    WhiteListData jsonData  = (WhiteListData) fieldData;
                    whiteListMap.put(key.mValue,jsonData.systemConfigValue);
                }
            } catch (IllegalAccessException e) {
                LogManager.getHomeLog().logError(TAG,"saveData exception");
            }
        }
    }
}
