/*
 * Binds a list of region infos into two kinds of rows built in code. A type-0 region becomes a
 * TextView title. Any other type becomes a horizontal LinearLayout holding one cell per product,
 * and each cell stacks an image, a name and an optional price. getItemViewType and getView test
 * the same type-0 condition, so a recycled view is always of the kind the row needs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.IndexRegionInfo;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;

import java.util.List;

/**
 * The channel page's region list: a type-0 row shows the region name, every other row shows its
 * products side by side (type 2: two columns, types 1 and 3: three, type 6: four). Tapping a
 * product opens its detail page. Written from its caller (HuaweiChannelActivity).
 */
public class RegionAdapter extends BaseAdapter {
    private final Context context;
    private final List<IndexRegionInfo> regionList;

    public RegionAdapter(Context context, List<IndexRegionInfo> regionList, int subChannel, int orientation) {
        this.context = context;
        this.regionList = regionList;
    }

    @Override
    public int getCount() {
        return regionList == null ? 0 : regionList.size();
    }

    @Override
    public Object getItem(int position) {
        return regionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two kinds, title and product row; this count must stay in step with getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return regionList.get(position).obtainType() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexRegionInfo region = regionList.get(position);
        // Computed on every bind and used for the title and for every product cell.
        int padding = DisplayUtils.dpToPx(context, 8);
        if (region.obtainType() == 0) {
            TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            title.setPadding(padding, padding, padding, padding);
            title.setText(region.obtainName());
            return title;
        }
        // A recycled row still holds the previous region's cells, so they are removed before the
        // new ones are added.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(context);
        row.removeAllViews();
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The weight sum is the column count, not the product count. With type 1 (three columns)
        // and two products, the two cells fill two thirds of the width and the last third stays
        // empty.
        row.setWeightSum(getColumns(region));
        List<ProductInfo> products = region.obtainProductList();
        if (products != null) {
            for (ProductInfo product : products) {
                // Each cell has width 0 and weight 1, so all cells get equal shares of the weight
                // sum.
                row.addView(createProductView(product, padding),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        return row;
    }

    private int getColumns(IndexRegionInfo region) {
        switch (region.obtainType()) {
            case 2:
                return 2;
            case 1:
            case 3:
                return 3;
            case 6:
                return 4;
            default:
                // Any other type gets one column per product, e.g. 5 products give 5. A null or
                // empty list still gives 1, so the weight sum is never 0.
                return region.obtainProductList() == null ? 1 : Math.max(1, region.obtainProductList().size());
        }
    }

    private View createProductView(final ProductInfo product, int padding) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // The placeholder is set before loading and is also passed to the loader with the picture
        // URL.
        image.setImageResource(R.drawable.placeholder_white);
        ImageLoader.loadWithOptions(context, product.obtainPrdPicUrl(), image, R.drawable.placeholder_white, false, false);
        // Every image is stretched to the cell's width at a fixed 96dp height.
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 96)));
        TextView name = new TextView(context);
        name.setMaxLines(2);
        name.setText(product.obtainPrdName());
        cell.addView(name);
        // A cell gets a price line only when the current price is non-empty, so cell heights can
        // differ within one row.
        if (!TextUtils.isEmpty(product.obtainPrdCurrentPrice())) {
            TextView price = new TextView(context);
            price.setText(product.obtainPrdCurrentPrice());
            cell.addView(price);
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page with the product's prd and sku ids, passing null and false
                // for the remaining arguments.
                ProductRouter.openProductDetail(context, product.getPrdId(), product.getSkuId(), null, false);
            }
        });
        return cell;
    }
}
