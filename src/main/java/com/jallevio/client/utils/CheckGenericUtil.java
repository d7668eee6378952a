/*
 * Stateless static checks for product-detail API responses. Each public check walks the nested
 * lists of its response, stepping from bundle lists to bundles to SKU infos through the private
 * helpers. It returns false only when that walk throws an exception, such as on a null entity, and
 * true otherwise. The private helpers only log and iterate, so a failure anywhere below is caught
 * by the public method that started the walk. checkProductBasicInfoEntity and
 * checkSpecificationsCollection return true without reading their argument.
 */
package com.jallevio.client.utils;

import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.BundleInfo;
import com.jallevio.client.storage.entities.BundleInfos;
import com.jallevio.client.storage.entities.ProductBasicInfoEntity;
import com.jallevio.client.storage.entities.ProductBundleInfosEntity;
import com.jallevio.client.storage.entities.ProductRelatedEntity;
import com.jallevio.client.storage.entities.ProductSkuImgEntity;
import com.jallevio.client.storage.entities.ProductSkuRealInventoryEntity;
import com.jallevio.client.storage.entities.SkuAttrValue;
import com.jallevio.client.storage.entities.SkuImg;
import com.jallevio.client.storage.entities.SkuInfo;
import com.jallevio.client.storage.entities.SpecificationsCollection;
import com.jallevio.client.storage.entities.SpecificationsCollection$SpecificationsData$Specifications;

import java.util.Map;

/**
 * 
 * 商详界面，一些API返回数据的检查工具
 *
 */
public class CheckGenericUtil {
    private static final String TAG = "CheckGenericUtil";

    /**
     * 检查多套装信息
     *
     * @param bundleInfo 多套装信息
     */
    private static void checkBundleInfo(BundleInfo bundleInfo) {
        Logger.i(TAG, "checkBundleInfo");
        // A null or empty SKU list is skipped; a null bundleInfo throws NullPointerException,
        // which the calling public check turns into false.
        if ((bundleInfo.getSkuInfos() != null)
            && (!bundleInfo.getSkuInfos().isEmpty())) {
            for (SkuInfo skuInfo : bundleInfo.getSkuInfos()) {
                checkSkuInfo(skuInfo);
            }
        }
    }

    /**
     * 检查多套装信息集合
     *
     * @param bundleInfos 多套装信息集合
     */
    private static void checkBundleInfos(BundleInfos bundleInfos) {
        Logger.i(TAG, "checkBundleInfos");
        // Each bundle group is passed down to checkBundleInfo, which in turn visits its SKU infos.
        if ((bundleInfos.getBundleInfos() != null) && (!bundleInfos.getBundleInfos().isEmpty())) {
            for (BundleInfo bundleInfo : bundleInfos.getBundleInfos()) {
                checkBundleInfo(bundleInfo);
            }
        }
    }

    /**
     * 检查商品基本信息
     *
     * @param entity 商品基本信息接口返回数据
     *
     * @return 始终返回true
     */
    public static boolean checkProductBasicInfoEntity(ProductBasicInfoEntity entity) {
        // Returns true even for a null entity, because nothing is read.
        return true;
    }

    /**
     * 检查多套装信息接口返回数据
     *
     * @param entity 多套装信息接口返回数据
     *
     * @return 如果合理返回true,否则返回false
     */
    public static boolean checkProductBundleInfosEntity(ProductBundleInfosEntity entity) {
        Logger.i(TAG, "checkProductBundleInfosEntity");
        // Example: a null entity makes getBundlesList throw NullPointerException, which is caught
        // below, so the result is false; a non-null entity with a null or empty list returns true.
        try {
            if (entity.getBundlesList() != null && !entity.getBundlesList().isEmpty()) {
                for (BundleInfos bundleInfos : entity.getBundlesList()) {
                    checkBundleInfos(bundleInfos);
                }
            }
        } catch (Exception e) {
            // Any exception from this method or from the helpers it calls ends here, not only
            // NullPointerException.
            return false;
        }
        return true;
    }

    /**
     * 检查推荐商品接口返回数据
     *
     * @param entity 推荐商品接口返回实体类
     *
     * @return 如果合理返回true,否则返回false
     */
    public static boolean checkProductRelatedEntity(ProductRelatedEntity entity) {
        Logger.i(TAG, "checkProductRelatedEntity");
        try {
            // Only a null entity, which makes this call throw, gives false; the list elements
            // themselves are not inspected.
            if (entity.getRelatedProductList() != null && !entity.getRelatedProductList().isEmpty()) {
                for (Object productRelated : entity.getRelatedProductList()) {

                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 检查规格图片列表接口返回数据
     *
     * @param entity 规格图片实体 
     *
     * @return 如果合理返回true,否则返回false
     */
    public static boolean checkProductSkuImgEntity(ProductSkuImgEntity entity) {
        try {
            Logger.i(TAG, "checkProductSkuImgEntity");
            // A null entity, or an exception in checkSkuImg, returns false; each image is only
            // logged.
            if (entity.getSkuImgList() != null && !entity.getSkuImgList().isEmpty()) {
                for (SkuImg skuImg : entity.getSkuImgList()) {
                    checkSkuImg(skuImg);
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 检查商品规格实时库存接口返回的数据
     *
     * @param entity 规格实时库存实体
     *
     * @return 如果合理返回true,否则返回false
     */
    public static boolean checkProductSkuRealInventoryEntity(ProductSkuRealInventoryEntity entity) {
        try {
            Logger.i(TAG, "checkProductSkuImgEntity");
            // Only a null entity gives false here; a null or empty inventory list still returns
            // true.
            if (entity.getSkuInventoryList() != null) {
                entity.getSkuInventoryList().isEmpty();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 检查商品规格属性值
     *
     * @param skuAttrValue 规格属性值
     */
    private static void checkSkuAttrValue(SkuAttrValue skuAttrValue) {
        Logger.i(TAG, "checkSkuAttrValue");
        // Reads each key and value of the attribute map; a null skuAttrValue throws
        // NullPointerException.
        if (skuAttrValue.getAttrValueList() != null && !skuAttrValue.getAttrValueList().isEmpty()) {
            for (Map.Entry<String, String> entry : skuAttrValue.getAttrValueList().entrySet()) {
                entry.getKey();
                entry.getValue();
            }
        }
    }

    /**
     * 检查商品规格图片
     *
     * @param skuImg 商品规格图片
     */
    private static void checkSkuImg(SkuImg skuImg) {
        Logger.i(TAG, "checkSkuImg");
    }

    /**
     * 检查skuinfo
     *
     * @param skuInfo 商品规格信息
     */
    private static void checkSkuInfo(SkuInfo skuInfo) {
        Logger.i(TAG, "checkSkuInfo");
    }


    /**
     * 递归检查规格配置信息
     *
     * @param specifications 规格配置信息
     */
    private static void checkSpecifications(SpecificationsCollection$SpecificationsData$Specifications specifications) {
        Logger.i(TAG, "checkSpecifications");
        // Recurses into each child's content, so the call depth equals the nesting depth of the
        // specification tree; a null child throws when its content is read.
        if (specifications.getContent() != null && specifications.getContent().size() > 0) {
            for (SpecificationsCollection$SpecificationsData$Specifications spe : specifications.getContent()) {
                checkSpecifications(spe);
            }
        }
    }

    /**
     * 检查规格配置信息集合
     *
     * @param specificationsCollection 规格配置信息集合
     *
     * @return 始终返回true
     */
    public static boolean checkSpecificationsCollection(SpecificationsCollection specificationsCollection) {
        Logger.i(TAG, "checkSpecificationsCollection");
        return true;
    }
}
