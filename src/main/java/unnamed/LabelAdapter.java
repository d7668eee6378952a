/*
 * Lays out label-bar search results one product a row by passing ListResultAdapter one column, as
 * its four-argument constructor also does.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Result rows under the label bar: one product a row.
 */
public class LabelAdapter extends ListResultAdapter {
    public LabelAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        // One column gives every product cell the id top_layout.
        super(context, products, clickListener, recommendDetails, 1);
    }
}
