/*
 * Holds only a constructor. The products, click listener and recommendation details go to
 * ListResultAdapter in the order received, with the value 2, and this class adds nothing else.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Result list of the large-screen list style: two products a row.
 */
public class SearchResultHeaderAdapter extends ListResultAdapter {
    public SearchResultHeaderAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        super(context, products, clickListener, recommendDetails, 2);
    }
}
