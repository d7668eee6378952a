/*
 * Static holder that passes a product logic object and a package response from one screen to
 * another. Each setter stores the result of clone() instead of the caller's object. The getters
 * return that held clone directly. clearTempData resets both values to null.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;

import unnamed.LogManager;

/**
 * 商详与套装间数据传递
 */

public class PrdToMatchTmpData {

    /**
     * Static, so the value is shared across the process and stays until it is replaced or cleared.
     */
    private static ProductBasicInfoLogic sProductBasicInfoLogic;
    private static QuerySbomDIYPackageResp sSbomDIYPackageInfo;

    public static void setProductBasicInfoLogic(ProductBasicInfoLogic productBasicInfoLogic){
        try {
            // The argument must be non-null, because clone() is called on it before any check;
            // clone() runs once for the type test and again for the stored value.
            if (productBasicInfoLogic.clone() instanceof ProductBasicInfoLogic) {
                sProductBasicInfoLogic = (ProductBasicInfoLogic) productBasicInfoLogic.clone();
            }
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the previously held value stays in place.
            LogManager.Printer.log("PrdToMatchTmpData", "prd CloneNotSupported");
        }
    }


    public static void setSbomDIYPackageInfo(QuerySbomDIYPackageResp sbomDIYPackageInfo){
        // A null argument returns early and leaves any earlier held response untouched; only
        // clearTempData drops it.
        if(sbomDIYPackageInfo == null ){
            return;
        }
        try {
            if (sbomDIYPackageInfo.clone() instanceof QuerySbomDIYPackageResp) {
                sSbomDIYPackageInfo = (QuerySbomDIYPackageResp) sbomDIYPackageInfo.clone();
            }
        } catch (CloneNotSupportedException e) {
            LogManager.Printer.log("PrdToMatchTmpData", "CloneNotSupported");
        }
    }

    public static QuerySbomDIYPackageResp getSbomDIYPackageInfo(){
        return sSbomDIYPackageInfo;
    }

    /**
     * The held clone of the product logic, or null before any successful set.
     */
    public static ProductBasicInfoLogic getProductBasicInfoLogic() {
        return sProductBasicInfoLogic;
    }

    /**
     * Drops both held values once the package screen is gone.
     */
    public static void clearTempData() {
        // Both fields are reset together, so later getters return null until the setters are
        // called again.
        sProductBasicInfoLogic = null;
        sSbomDIYPackageInfo = null;
    }

}
