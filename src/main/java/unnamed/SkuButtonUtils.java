package unnamed;

import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.SkuInfo;

import java.util.List;

/**
 * Button states of a product's SKUs.
 */
public class SkuButtonUtils {
    private SkuButtonUtils() {
    }

    /**
     * A SKU of the product that can be engraved or bought with a gift, whose buy bar shows those choices.
     */
    public static boolean isEngraveOrGiftSku(SkuInfo skuInfo, ProductBasicInfoEntity basicInfo) {
        return skuInfo != null && basicInfo != null
            && (!CommonUtils2.isListEmpty(skuInfo.getEngravePrdInfo()) || !CommonUtils2.isListEmpty(skuInfo.getGiftBuyPrdList()));
    }

    /**
     * Without a rush-buy answer the SKUs leave rush buying (mode 255); requestBack marks the answer as come.
     */
    public static void resetRushBuyState(List<SkuInfo> skuList, boolean requestBack) {
        if (skuList == null) {
            return;
        }
        for (SkuInfo skuInfo : skuList) {
            if (skuInfo != null) {
                skuInfo.resetRushBuyButtonMode(255);
                skuInfo.setDepositRushBuyRequestBack(requestBack);
            }
        }
    }
}
