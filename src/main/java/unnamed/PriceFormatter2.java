package unnamed;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.SkuInfo;

/**
 * SKU checks of the product pages' buy bar.
 */
public class PriceFormatter2 {
    /**
     * A SKU with an easy-buy (sincerity buy) link, which stays buyable through that link when out of stock.
     */
    public static boolean isSpecialSku(SkuInfo info) {
        return info != null && !TextUtils.isEmpty(info.getEasyBuyUrl());
    }
}
