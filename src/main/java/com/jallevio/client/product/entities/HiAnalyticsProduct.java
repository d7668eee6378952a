package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 商品详情上报商品信息
 */

public class HiAnalyticsProduct extends HiAnalyticsContent {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 6733679073347945116L;

    /**
     * 构造函数
     *
     * @param productId
     *            String 商品ID
     * @param type
     *            String 商品类型
     * @param position
     *            商品在列表中的位置
     * @param skuCode
     *            skuCode商品SKU编码
     * @param click
     *            是否是点击
     */
    public HiAnalyticsProduct(final String productId, final String type, final String position, final String skuCode, boolean click) {
        // Clear the inherited map first so only this product's keys are sent; a null argument
        // leaves its key out instead of storing null.
        map.clear();
        if (productId != null) {
            map.put("productId", productId);
        }
        if (type != null) {
            map.put("type", type);
        }
        if (position != null) {
            // The key here is the inherited location field, not a literal string.
            map.put(location, position);
        }
        if (skuCode != null) {
            map.put("SKUCode", skuCode);
        }
        // Click is written as "1" only when true; false adds no key.
        if (click) {
            map.put("click", "1");
        }
    }

    /**
     * 商品的点击上报
     *
     * @param productId
     *            String 商品ID, null leaves the key out
     * @param click
     *            点击标记
     */
    public HiAnalyticsProduct(final String productId, final String click) {
        map.clear();
        if (productId != null) {
            map.put("productId", productId);
        }
        putClick(click);
    }

    /**
     * 商品状态的点击上报
     *
     * @param productId
     *            String 商品ID, null leaves the key out
     * @param type
     *            String 商品状态, null leaves the key out
     * @param click
     *            点击标记
     */
    public HiAnalyticsProduct(final String productId, final String type, final String click) {
        this(productId, click);
        if (type != null) {
            map.put("type", type);
        }
    }

    /**
     * 登录状态
     *
     * @param login
     *            登录状态
     */
    public void setLogin(final String login) {
        // A null login leaves any earlier value in place.
        if (login != null) {
            map.put("login", login);
        }
    }

    /**
     * 搭配购: an item chosen (index, -1 for the layer's title) in a layer of the match-style page
     *
     * @param logic 商品
     * @param subPackages the matching items of the layer, null for the main product's
     * @param layer 层级
     * @param index 款式下标
     */
    public HiAnalyticsProduct(ProductBasicInfoLogic logic, List<SbomDIYPackageInfo> subPackages, int layer, int index) {
        this(logic, subPackages);
        map.put("layer", String.valueOf(layer));
        map.put(INDEX, String.valueOf(index));
    }

    /**
     * 搭配购: add to cart or buy with the matching items picked
     *
     * @param logic 商品
     * @param subPackages the picked matching items
     * @param buttonMode the mode of the button clicked
     */
    public HiAnalyticsProduct(ProductBasicInfoLogic logic, List<SbomDIYPackageInfo> subPackages, int buttonMode) {
        this(logic, subPackages);
        map.put("buttonMode", String.valueOf(buttonMode));
    }

    private HiAnalyticsProduct(ProductBasicInfoLogic logic, List<SbomDIYPackageInfo> subPackages) {
        map.clear();
        if (logic != null && logic.obtainBasicInfo() != null) {
            map.put(PRODUCT_ID, logic.obtainBasicInfo().getDisPrdId());
            map.put(SKUCODE, logic.obtainSelectedSkuCode());
        }
        if (subPackages != null) {
            List<String> codes = new ArrayList<>();
            for (SbomDIYPackageInfo subPackage : subPackages) {
                codes.add(subPackage.getSbomCode());
            }
            map.put("subSKUCodes", String.join(",", codes));
        }
    }
}
