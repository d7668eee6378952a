package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Result grid of the phone style: two products a row, then the recommended products.
 */
public class SearchResultAdapter extends ListResultAdapter {
    public SearchResultAdapter(Context context, List<ProductModelInfo> products,
        List<PrdRecommendDetailEntity> recommendDetails, View.OnClickListener clickListener) {
        super(context, products, clickListener, recommendDetails, 2);
    }
}
