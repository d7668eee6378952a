package unnamed;

import android.content.Context;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The products recommended under a search's results, with the keyword and the recommendation's
 * sid and rule that the page reports a click with (event 100090702).
 */
public class RecommendHelper {
    private final Context context;
    private String keyword;
    private List<PrdRecommendDetailEntity> productList;
    private String sid;
    private String ruleId;

    public RecommendHelper(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setProductList(List<PrdRecommendDetailEntity> productList) {
        this.productList = productList;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Shows the recommended products of the last search: the skus that the recommendation area
     * lists, in order.
     */
    public List<String> show() {
        List<String> skuCodes = new ArrayList<>();
        if (productList != null) {
            for (PrdRecommendDetailEntity product : productList) {
                if (product != null && !CommonUtils2.isEmpty(product.getSkuCode())) {
                    skuCodes.add(product.getSkuCode());
                }
            }
        }
        return skuCodes;
    }
}
