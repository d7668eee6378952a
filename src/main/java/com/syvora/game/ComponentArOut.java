/*
 * Passes a product's gift-benefit details (product, spec and gift IDs) to the product component,
 * which it finds by its route path.
 */
package com.syvora.game;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.product.IComponentProduct;

/**
 *  AR组件对外调用
 */
public class ComponentArOut {
    /**
     * 将赠品信息传给商品组件
     * @param context 上下文
     * @param prdId 商品ID
     * @param sbomCode 规格ID
     * @param giftId 赠品ID
     */
    public static void giveBenefitInfo(Context context, String prdId, String sbomCode, String giftId) {
        IComponent component = VMRouter.navigation("/component_product/product");
        // If the router returns nothing, or an object that is not an IComponentProduct, the data
        // is quietly dropped.
        if (component instanceof IComponentProduct) {
            IComponentProduct instance = (IComponentProduct) component;
            instance.benefitInfoAdapterGiveData(context, prdId, sbomCode, giftId);
        }
    }
}
