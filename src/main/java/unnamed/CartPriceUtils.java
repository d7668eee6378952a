package unnamed;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.entities.CartSbomInfo;

import java.math.BigDecimal;

/**
 * Rules of a cart line: its purchase limits, whether it is greyed out (a quick-buy line that sold
 * out, or a product that can no longer be bought), and the price comparisons of its labels.
 */
public final class CartPriceUtils {
    /** Invalid cause of a product out of stock. */
    private static final int CAUSE_OUT_OF_STOCK = 6;

    /** Invalid cause of a quick-buy (rush) product that can't be bought now. */
    private static final int CAUSE_RUSH_NOT_BUY = 5;

    private CartPriceUtils() {
    }

    /**
     * Whether the line is sold as a quick buy (a timed rush of a seckill).
     */
    public static boolean isNeedPurchase(CartItemInfo item) {
        return item != null && item.getTimingRushBuyRule() != null && item.getTimingRushBuyRule().isSeckill();
    }

    /**
     * Whether the line's product can no longer be bought (off the shelf or an invalid SKU): the
     * line is greyed out and offers similar products. Causes 2 to 4 and 15, 16; a sold-out quick
     * buy is not one of these.
     */
    public static boolean isDifferential(CartItemInfo item, boolean quickBuy) {
        if (item == null || isValued(item, quickBuy)) {
            return false;
        }
        int cause = item.getInvalidCauseReason();
        return (cause >= 2 && cause <= 4) || cause == 15 || cause == 16;
    }

    /**
     * Whether the line is a quick buy that sold out: the line is greyed out and offers to choose
     * another version.
     */
    public static boolean isValued(CartItemInfo item, boolean quickBuy) {
        if (item == null || !quickBuy) {
            return false;
        }
        int cause = item.getInvalidCauseReason();
        return cause == CAUSE_OUT_OF_STOCK || cause == CAUSE_RUSH_NOT_BUY;
    }

    /**
     * Most items the line may hold: the quantity still allowed when the server gives one, else the
     * smaller non-zero limit of the SKU and of the product; 0 means no limit.
     */
    public static int getMinLimit(CartItemInfo item) {
        int left = item.getInvalidCauseLeftValue();
        CartSbomInfo sbom = item.getSbom();
        if (left != 0 || sbom == null) {
            return left;
        }
        int sbomLimit = sbom.getSbomLimit();
        int productLimit = sbom.getProductLimit();
        if (sbomLimit == 0 || productLimit == 0) {
            return Math.max(sbomLimit, productLimit);
        }
        return Math.min(sbomLimit, productLimit);
    }

    /**
     * The purchase limit shown on a line over its limit: the same limit as the quantity stepper.
     */
    public static int getBuyLimit(CartItemInfo item) {
        return getMinLimit(item);
    }

    /**
     * The product's own purchase limit (0: none).
     */
    public static int getProductLimit(CartItemInfo item) {
        return item.getSbom() == null ? 0 : item.getSbom().getProductLimit();
    }

    /** Whether the price now is below the price when the line was added. */
    public static boolean isReduced(BigDecimal salePrice, BigDecimal addPrice) {
        return salePrice != null && addPrice != null && salePrice.compareTo(addPrice) < 0;
    }

    /** Whether the SKU's price is below the rule's price. */
    public static boolean isLower(BigDecimal skuPrice, BigDecimal rulePrice) {
        return isReduced(skuPrice, rulePrice);
    }

    /** minuend - subtrahend without binary rounding, e.g. 0.3 - 0.1 gives 0.2. */
    public static double subtract(double minuend, double subtrahend) {
        return BigDecimal.valueOf(minuend).subtract(BigDecimal.valueOf(subtrahend)).doubleValue();
    }

    /**
     * The line as the similar-products page takes it: name, prices, codes, cause and SKU info,
     * without its sub-items.
     */
    public static CartItemInfo convertCartItem(CartItemInfo item) {
        CartItemInfo copy = new CartItemInfo();
        copy.init(item.getItemName(), item.getOriginalPrice(), item.getSalePrice(), item.getMainSkuId(),
            item.getSkuId(), item.getItemCode(), item.getInvalidCauseReason(), item.getItemType());
        copy.setItemId(item.getItemId());
        copy.setQty(item.getQty());
        copy.setSbom(item.getSbom());
        return copy;
    }
}
