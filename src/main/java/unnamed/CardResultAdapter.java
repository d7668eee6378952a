package unnamed;

import android.content.Context;
import android.view.View;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Product cards. Built with recommended products it shows them two a row (one a row from the
 * category page), each card clicking through the listener; built with products it shows one
 * product a cell for a GridView, whose item click handles the card.
 */
public class CardResultAdapter extends ListResultAdapter {
    public CardResultAdapter(Context context, boolean fromCategory, List<PrdRecommendDetailEntity> recommendDetails,
        View.OnClickListener clickListener) {
        super(context, null, clickListener, recommendDetails, fromCategory ? 1 : 2);
    }

    public CardResultAdapter(Context context, List<ProductModelInfo> products) {
        super(context, products, null, null, 1);
    }
}
