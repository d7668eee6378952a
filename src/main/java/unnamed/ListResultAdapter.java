package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.util.List;

/**
 * Search result rows: the found products first, then the recommended products, each row holding
 * as many cells as the adapter has columns (one for the phone list). A product cell carries its
 * index in the product list under R.id.prd_position, a recommendation cell its index in the
 * recommendation list, and the click listener the page hands in tells them apart by view id.
 */
public class ListResultAdapter extends BaseAdapter {
    protected final Context context;
    protected final List<ProductModelInfo> products;
    protected final View.OnClickListener clickListener;
    protected List<PrdRecommendDetailEntity> recommendDetails;
    private final int columns;

    public ListResultAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails) {
        this(context, products, clickListener, recommendDetails, 1);
    }

    protected ListResultAdapter(Context context, List<ProductModelInfo> products, View.OnClickListener clickListener,
        List<PrdRecommendDetailEntity> recommendDetails, int columns) {
        this.context = context;
        this.products = products;
        this.clickListener = clickListener;
        this.recommendDetails = recommendDetails;
        this.columns = Math.max(1, columns);
    }

    /**
     * Replaces the recommended products shown after the results; null shows none.
     */
    public void setData(List<PrdRecommendDetailEntity> recommendDetails) {
        this.recommendDetails = recommendDetails;
    }

    private int rows(List<?> list) {
        return list == null ? 0 : (list.size() + columns - 1) / columns;
    }

    @Override
    public int getCount() {
        return rows(products) + rows(recommendDetails);
    }

    @Override
    public Object getItem(int position) {
        int productRows = rows(products);
        return position < productRows ? products.get(position * columns) : recommendDetails.get((position - productRows) * columns);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int productRows = rows(products);
        boolean isProduct = position < productRows;
        int first = (isProduct ? position : position - productRows) * columns;
        List<?> list = isProduct ? products : recommendDetails;
        for (int i = first; i < first + columns; i++) {
            TextView cell = new TextView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            cell.setLayoutParams(params);
            cell.setGravity(Gravity.CENTER_VERTICAL);
            int padding = CommonUtils2.dpToPx(context, 12.0f);
            cell.setPadding(padding, padding, padding, padding);
            if (i < list.size() && list.get(i) != null) {
                cell.setText(isProduct ? productText((ProductModelInfo) list.get(i))
                    : recommendText((PrdRecommendDetailEntity) list.get(i)));
                cell.setId(isProduct ? productCellId(i - first) : (i - first == 0 ? R.id.left_recommend : R.id.right_recommend));
                cell.setTag(R.id.prd_position, i);
                // Without a listener the cell stays unclickable, so a GridView's item click gets it.
                if (clickListener != null) {
                    cell.setOnClickListener(clickListener);
                }
            }
            row.addView(cell);
        }
        return row;
    }

    private int productCellId(int column) {
        if (columns == 1) {
            return R.id.top_layout;
        }
        return column == 0 ? R.id.left_Layoutcat : R.id.right_Layoutcat;
    }

    private static String productText(ProductModelInfo product) {
        return product.getName() + (product.getPrice() == null ? "" : "\n¥" + product.getPrice());
    }

    private static String recommendText(PrdRecommendDetailEntity product) {
        return product.getName() + (product.getPrice() == null ? "" : "\n¥" + product.getPrice());
    }
}
