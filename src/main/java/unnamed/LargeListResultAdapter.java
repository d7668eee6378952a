/*
 * Lays out large-screen search results two cells a row through ListResultAdapter, the left and
 * right cells taking distinct ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Large-screen result list: two products a row.
 */
public class LargeListResultAdapter extends ListResultAdapter {
    public LargeListResultAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        // Five products give (5+1)/2 = 3 rows, the last with one blank cell.
        super(context, products, clickListener, recommendDetails, 2);
    }
}
