/*
 * Builds analytics payloads for cart events. Each constructor starts from an empty inherited map
 * and writes only its non-null arguments under the key names from HiAnalyticsContent, with click
 * written through putClick. One constructor passes load, slide, location and click straight to the
 * parent, and another turns a recommended-product list into an array of SKU codes. putKeyValue
 * lets callers add more keys after construction, again skipping nulls.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.cart.entities.RecommandPrdInfoEntity;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * HiAnalytcsCart
 * 
 */
public class HiAnalytcsCart extends HiAnalyticsContent {
    /**
     * HiAnalytcsCart
     * @param sKUCode
     * @param bindId
     */
    public HiAnalytcsCart(Object sKUCode, Object bindId, String number,
            String clickType, String editType, String click) {
        super();
        map.clear();
        if (sKUCode != null) {
            map.put(SKUCode, sKUCode);
        }
        if (bindId != null) {
            map.put(HiAnalyticsContent.bindId, bindId);
        }
        if (number != null){
            // this. is needed because the parameter shadows the key field; without it the number
            // value itself would become the key.
            map.put(this.number, number);
        }
        if (clickType != null) {
            map.put(this.clickType, clickType);
        }
        if (editType != null) {
            map.put(this.editType, editType);
        }
        this.putClick(click);
    }

    /**
     * HiAnalytcsCart
     * @param load
     */
    public HiAnalytcsCart(String load) {
        super();
        map.clear();
        if (load != null) {
            map.put(this.load, load);
        }
    }

    /**
     * HiAnalytcsCart
     * @param sKUCode
     * @param click
     */
    public HiAnalytcsCart(String sKUCode, String click) {
        super();
        map.clear();
        if (sKUCode != null) {
            map.put(SKUCode, sKUCode);
        }
        this.putClick(click);
    }

    /**
     * 商品名，序列号或购物车
     * @param sKUCode
     * @param location
     * @param click
     */
    public HiAnalytcsCart(String sKUCode, String location, String click) {
        super();
        map.clear();
        if (sKUCode != null) {
            map.put(SKUCode, sKUCode);
        }
        if (location != null) {
            map.put(this.location, location);
        }
        this.putClick(click);
    }

    /**
     * 购物车属性
     * @param load
     * @param slide
     * @param location
     * @param click
     */
    public HiAnalytcsCart(String load, String slide, String location,
            String click) {
        // The parent constructor clears the map and writes each non-null value under the load,
        // slide, location and click keys.
        super(load, slide, location, click);
    }

    /**
     * 推荐商品sku列表
     * @param recommandProdEntities
     * @param click
     *            写入load键的值
     */
    public HiAnalytcsCart(List<RecommandPrdInfoEntity> recommandProdEntities,
            String click) {
        super();
        map.clear();
        if (!Utils.isListEmpty(recommandProdEntities)) {
            ArrayList<String> temp = new ArrayList<String>();
            for (RecommandPrdInfoEntity entity : recommandProdEntities) {
                temp.add(entity.getSkuCode());
            }
            // Two entities with codes A and B give the array {A, B}, and a null code stays as a
            // null element; when Utils.isListEmpty reports the list empty, no SKUCode key is
            // written.
            map.put(SKUCode, temp.toArray(new String[temp.size()]));
        }
        if (click != null) {
            // The click argument is stored under the load key, not under click.
            map.put(this.load, click);
        }
    }

    /**
     * 值不为空时写入自定义键值
     * 
     * @param key
     * @param value
     */
    public void putKeyValue(String key, Object value) {
        if (value != null) {
            // A null value is skipped, so any existing entry for that key is kept; otherwise the
            // value replaces the earlier one.
            map.put(key, value);
        }
    }
}
