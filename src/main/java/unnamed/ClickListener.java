package unnamed;

import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * What a page does when a product card is tapped: add the product to the cart or open it.
 * Registered per cell type in a ClickSupportRegistry. Written from its callers.
 */
public interface ClickListener {
    void addToCart(String productId, BaseCell cellData);

    void openProduct(String pdUrl, String productId, String preloadData, BaseCell cellData);
}
