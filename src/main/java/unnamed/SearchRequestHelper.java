package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Recommended-products grid of the phone style: two a row after the results.
 */
public class SearchRequestHelper extends ListResultAdapter {
    public SearchRequestHelper(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        super(context, products, clickListener, recommendDetails, 2);
    }
}
