/*
 * Shows recommended products two per row by passing 2 to ListResultAdapter, along with the
 * products, the click listener and their recommendation details.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Waterfall of recommended products: two a row.
 */
public class WaterFallAdapter extends ListResultAdapter {
    public WaterFallAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        super(context, products, clickListener, recommendDetails, 2);
    }
}
