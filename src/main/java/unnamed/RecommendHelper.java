package unnamed;

import android.content.Context;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The products recommended under a search's results: show reports their exposure, once per
 * recommendation page, with the keyword and the recommendation's sid and rule (a click on one is
 * reported by the page as event 100090702 with the same sid and rule).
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

    public void show() {
        if (CommonUtils2.isEmpty(productList)) {
            return;
        }
        List<String> skuCodes = new ArrayList<>();
        for (PrdRecommendDetailEntity product : productList) {
            if (product != null && !CommonUtils2.isEmpty(product.getSkuCode())) {
                skuCodes.add(product.getSkuCode());
            }
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("searchWord", keyword);
        report.put("SKUCode", skuCodes);
        report.put("sId", sid);
        report.put("ruleId", ruleId);
        report.put("exposure", "1");
        HiAnalyticsControl.onEvent(context, "100090701", report);
    }
}
