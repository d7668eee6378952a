package unnamed;

import android.view.View;

import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;
import java.util.Map;

/**
 * The product card click service of a UIKit page: one ClickListener per cell type. A tap on the
 * cart icon (iv_buy_icon) adds the product, any other tap opens it. Written from its callers.
 */
public class ClickSupportRegistry {
    private final Map<String, ClickListener> listeners = new HashMap<>();

    public void register(String cellType, ClickListener listener) {
        listeners.put(cellType, listener);
    }

    public void onClick(View view, BaseCell cell) {
        ClickListener listener = listeners.get(cell.stringType);
        if (listener == null) {
            return;
        }
        String productId = cell.optStringParam("productId");
        if (view != null && view.getId() == com.jallevio.client.uikit.R.id.iv_buy_icon) {
            listener.addToCart(productId, cell);
        } else {
            listener.openProduct(cell.optStringParam("prdUrl"), productId,
                    cell.optStringParam("preloadData"), cell);
        }
    }
}
