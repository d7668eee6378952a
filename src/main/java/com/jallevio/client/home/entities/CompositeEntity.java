/*
 * Groups one composite item: an ad entity, a product info, a dark-mode string and an int area
 * type. The MODEL_ values 1, 2 and 4 are distinct powers of two, so they can be combined as bit
 * flags.
 */
package com.jallevio.client.home.entities;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.framework.data.HonorAdsEntity;

public class CompositeEntity {

    public static final int MODEL_ABC = 1;

    public static final int MODEL_AC = 2;

    public static final int MODEL_BC = 4;

    public static final int AREA_TYPEA = 1;

    public static final int AREA_TYPEB = 2;

    public static final int AREA_TYPEC = 3;


    /**
     * Kept without any range check, so setAreaType stores any int.
     */
    private int areaType;

    public HonorAdsEntity adsEntity;

    public ProductInfo productInfo;

    /**
     * Has a getter but no setter, so it is written only through the public field.
     */
    public String darkMode;

    public HonorAdsEntity getAdsEntity() {
        return this.adsEntity;
    }

    public void setAdsEntity(HonorAdsEntity adsEntity) {
        this.adsEntity = adsEntity;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public ProductInfo getProductInfo() {
        return this.productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    public String getDarkMode() {
        return this.darkMode;
    }
}
