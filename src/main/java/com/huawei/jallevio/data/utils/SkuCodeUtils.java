/*
 * Resets a SKU's working collections from their source-data copies. Each method clears a working
 * collection and refills it from the matching source collection, but only when that source is
 * non-null and non-empty; otherwise the collection is left as it is. Nested levels are restored
 * before their parent list is refilled: restorePackagePrdList restores each package through
 * restorePackageList, which restores attribute value maps and sub-package attribute lists, and
 * flattenDiyGifts does the same for DIY gift groups and their gifts.
 */
package com.huawei.jallevio.data.utils;

import com.huawei.jallevio.data.bean.DIYGiftGroup;
import com.huawei.jallevio.data.bean.GiftInfoByP;
import com.huawei.jallevio.data.bean.PackageInfo;
import com.huawei.jallevio.data.bean.SkuAttrValue;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.bean.SubPackageInfo;

public class SkuCodeUtils {
    public static void restorePackageList(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.getPackageListSourceData() != null && !packageInfo.getPackageListSourceData().isEmpty()) {
            for (SubPackageInfo subPackageInfo : packageInfo.getPackageListSourceData()) {
                // Attribute value maps are restored only for sub-packages whose attribute source
                // list is non-empty.
                if (subPackageInfo != null && subPackageInfo.getSubPackageAttrListSourceData() != null && !subPackageInfo.getSubPackageAttrListSourceData().isEmpty()) {
                    for (SkuAttrValue skuAttrValue : subPackageInfo.getGbomAttrListSourceData()) {
                        if (skuAttrValue != null && skuAttrValue.getAttrValueListSourceData() != null && !skuAttrValue.getAttrValueListSourceData().isEmpty()) {
                            // The map is cleared first, so entries missing from the source data do
                            // not survive.
                            skuAttrValue.getAttrValueList().clear();
                            skuAttrValue.getAttrValueList().putAll(skuAttrValue.getAttrValueListSourceData());
                        }
                    }
                    subPackageInfo.getSubPackageAttrList().clear();
                    subPackageInfo.getSubPackageAttrList().addAll(subPackageInfo.getSubPackageAttrListSourceData());
                }
            }
            // The outer list is refilled after its elements are restored, so it holds the
            // refreshed objects.
            packageInfo.obtainPackageList().clear();
            packageInfo.obtainPackageList().addAll(packageInfo.getPackageListSourceData());
        }
    }

    public static void restorePackagePrdList(SkuInfo skuInfo) {
        if (skuInfo != null && skuInfo.getPackagePrdListSourceData() != null && !skuInfo.getPackagePrdListSourceData().isEmpty()) {
            for (PackageInfo packageInfo : skuInfo.getPackagePrdListSourceData()) {
                restorePackageList(packageInfo);
            }

            skuInfo.obtainPackagePrdList().clear();
            skuInfo.obtainPackagePrdList().addAll(skuInfo.getPackagePrdListSourceData());
        }
    }

    public static void flattenDiyGifts(SkuInfo skuInfo) {
        if (skuInfo != null && skuInfo.getDiyGiftListSourceData() != null && !skuInfo.getDiyGiftListSourceData().isEmpty()) {
            // The outer gift list is cleared up front and refilled only after every group has been
            // processed.
            skuInfo.getDiyGiftList().clear();
            for (DIYGiftGroup diyGiftGroup : skuInfo.getDiyGiftListSourceData()) {
                // A group whose source gift list is empty keeps its current gift list, but it is
                // still re-added to the outer list at the end.
                if (diyGiftGroup != null && !diyGiftGroup.getGiftListSourceData().isEmpty()) {
                    for (GiftInfoByP gift : diyGiftGroup.getGiftListSourceData()) {
                        if (gift != null && !gift.getGiftListSourceData().isEmpty()) {
                            gift.getGiftList().clear();
                            gift.getGiftList().addAll(gift.getGiftListSourceData());
                        }
                    }
                    diyGiftGroup.getGiftList().clear();
                    diyGiftGroup.getGiftList().addAll(diyGiftGroup.getGiftListSourceData());
                }
            }
            skuInfo.getDiyGiftList().addAll(skuInfo.getDiyGiftListSourceData());
        }
    }
}
