/*
 * Builds cart analytics records: each constructor clears the inherited map, then adds only the
 * non-empty arguments under fixed keys, turning lists into String arrays. Most constructors finish
 * with putClick, while the change-number one records load instead.
 */
package com.jallevio.client.monitor;

import android.text.TextUtils;

import java.util.List;

import unnamed.CommonUtils2;

public class HiAnalyticsCart extends HiAnalyticsContent {

    private static final long serialVersionUID = 8413305145277926711L;

    /**
     * These three pairs share the values "0" and "1", so the value alone does not tell which pair
     * it came from.
     */
    public static final String MODIFY = "0";
    public static final String BUY = "1";
    public static final String SELECT_NULL = "0";
    public static final String SELECT_ALL = "1";
    public static final String EDIT = "0";
    public static final String COMPLETE = "1";

    public static final String SKUGROUP = "SKUGroup";

    public HiAnalyticsCart(String type,String click){
        map.clear();
        if(type != null){
            map.put("type", type);
        }
        putClick(click);
    }

    public HiAnalyticsCart(String productCode, List<String> skuCode, String click){
        map.clear();
        if(!TextUtils.isEmpty(productCode)){
            map.put("SKUCode", productCode);
        }
        if(!CommonUtils2.isListEmpty(skuCode)){
            map.put("colSKU", skuCode.toArray(new String[skuCode.size()]));
        }
        putClick(click);
    }

    /**
     * If parent is non-empty it overwrites the SKUCode just written from productCode, so for
     * productCode "A" and parent "B" the record holds "B".
     */
    public HiAnalyticsCart(String productCode, List<String> skuCode, String parent, String click){
        map.clear();
        if(!TextUtils.isEmpty(productCode)){
            map.put("SKUCode", productCode);
        }
        if(!CommonUtils2.isListEmpty(skuCode)){
            map.put("colSKU", skuCode.toArray(new String[skuCode.size()]));
        }
        if(!TextUtils.isEmpty(parent)){
            map.put("SKUCode", parent);
        }
        putClick(click);
    }

    /**
     * changeNum goes under SKUCode as an array, unlike the other constructors, which put a single
     * code there; no click is added.
     */
    public HiAnalyticsCart(List<String> changeNum,List<String> productCodeList, String load){
        map.clear();
        if(!CommonUtils2.isListEmpty(changeNum)){
            map.put("SKUCode", changeNum.toArray(new String[changeNum.size()]));
        }
        if(!CommonUtils2.isListEmpty(productCodeList)){
            map.put(SKUGROUP, productCodeList.toArray(new String[productCodeList.size()]));
        }
        if(load != null){
            map.put("load", load);
        }
    }
}
