/*
 * Lays out large-screen search results four cells a row through ListResultAdapter: products fill
 * rows first, then recommendations.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Large-screen result grid: four products a row.
 */
public class LargeGridResultAdapter extends ListResultAdapter {
    public LargeGridResultAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        // Ten products give (10+3)/4 = 3 rows, the last with two blank cells.
        super(context, products, clickListener, recommendDetails, 4);
    }
}
