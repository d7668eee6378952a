/*
 * Adds no behaviour of its own. It hands the context, products, click listener and recommendation
 * details to ListResultAdapter in the order received, together with the value 2.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Result grid of the phone style: two products a row.
 */
public class SearchResultAdapter2 extends ListResultAdapter {
    public SearchResultAdapter2(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        super(context, products, clickListener, recommendDetails, 2);
    }
}
