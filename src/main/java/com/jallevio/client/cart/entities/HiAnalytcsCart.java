/*
 * Builds analytics event content for cart actions by filling the map inherited from
 * HiAnalyticsContent. The four-string constructor passes everything to the parent. Every other
 * constructor clears the map first and then adds only the arguments that are not null. SKU and
 * bundle codes go under literal keys, the rest under the parent's key fields. putKeyValue adds
 * further entries after construction under the same skip-null rule.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.cart.entities.RecommandPrdInfoEntity;
import com.jallevio.client.common.entities.HiAnalyticsContent;

import java.util.ArrayList;
import java.util.List;

public class HiAnalytcsCart extends HiAnalyticsContent {
    public HiAnalytcsCart(String load, String slide, String location, String click) {
        super(load, slide, location, click);
    }

    public HiAnalytcsCart(Object SKUCode, Object bundleId, String number, String clickType, String editType, String click) {
        map.clear();
        if (SKUCode != null) {
            map.put("SKUCode", SKUCode);
        }
        if (bundleId != null) {
            // The bundle id goes under the literal key packagecode, not under one of the parent's
            // key fields.
            map.put("packagecode", bundleId);
        }
        if (number != null) {
            map.put(this.number, number);
        }
        if (clickType != null) {
            map.put(this.clickType, clickType);
        }
        if (editType != null) {
            map.put(this.editType, editType);
        }
        putClick(click);
    }

    public HiAnalytcsCart(String SKUCode, String click) {
        map.clear();
        if (SKUCode != null) {
            map.put("SKUCode", SKUCode);
        }
        putClick(click);
    }

    public HiAnalytcsCart(String SKUCode, String location, String click) {
        map.clear();
        if (SKUCode != null) {
            map.put("SKUCode", SKUCode);
        }
        if (location != null) {
            map.put(this.location, location);
        }
        putClick(click);
    }

    public HiAnalytcsCart(List<RecommandPrdInfoEntity> recPRDList, String load) {
        map.clear();
        // A null or empty list leaves the SKUCode key out; otherwise the SKU codes go in as a
        // String array in list order, so two items give a two-element array.
        if (recPRDList != null && recPRDList.size()>0) {
            List<String> Newlst = new ArrayList<String>();
            for (RecommandPrdInfoEntity recommandPrdInfoEntity :
                    recPRDList) {
                Newlst.add(recommandPrdInfoEntity.getSkuCode());

            }
            map.put("SKUCode", Newlst.toArray(new String[Newlst.size()]));
        }
        if (load != null) {
            map.put(this.load, load);
        }
    }

    public HiAnalytcsCart(String load) {
        map.clear();
        if (load != null) {
            map.put(this.load, load);
        }
    }

    public void putKeyValue(String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
