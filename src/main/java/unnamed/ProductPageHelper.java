package unnamed;

import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Paging arithmetic of the search result lists: the grid shows two products a row, the list one,
 * and recommended products come after the results in pages of 20.
 */
public final class ProductPageHelper {
    private static final int RECOMMEND_PAGE_SIZE = 20;

    private ProductPageHelper() {
    }

    /**
     * Rows the products take in the two-column grid, e.g. 5 products take 3 rows.
     */
    public static int getProductRowCount(List<ProductModelInfo> products) {
        return products == null ? 0 : (products.size() + 1) / 2;
    }

    /**
     * True once the last visible row is the last row of the recommendations loaded so far
     * (recommendPageNum pages), so the next recommendation page is due.
     */
    public static boolean needLoadRecommend(int lastVisiblePosition, boolean isGrid, List<ProductModelInfo> products,
        int recommendPageNum) {
        int productRows = isGrid ? getProductRowCount(products) : (products == null ? 0 : products.size());
        int recommendRows = recommendPageNum * RECOMMEND_PAGE_SIZE;
        if (isGrid) {
            recommendRows = (recommendRows + 1) / 2;
        }
        return lastVisiblePosition >= productRows + recommendRows - 1;
    }
}
