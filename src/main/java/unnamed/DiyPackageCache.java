package unnamed;

import com.huawei.jallevio.data.utils.ProductBasicInfoLogic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands a product's detail state (its selected SKU, buy count and chosen DIY parts) from the page
 * that opens the DIY settlement page (/product/diypackage, extra prd_id) to that page, keyed by
 * product id; the settlement page drops the entry when it closes. Written from its callers.
 */
public final class DiyPackageCache {
    private static final DiyPackageCache INSTANCE = new DiyPackageCache();

    private final Map<String, ProductBasicInfoLogic> logics = new ConcurrentHashMap<>();

    private DiyPackageCache() {
    }

    public static DiyPackageCache getInstance() {
        return INSTANCE;
    }

    public void put(String prdId, ProductBasicInfoLogic logic) {
        logics.put(prdId, logic);
    }

    public ProductBasicInfoLogic get(String prdId) {
        return logics.get(prdId);
    }

    public void remove(String prdId) {
        if (prdId != null) {
            logics.remove(prdId);
        }
    }
}
