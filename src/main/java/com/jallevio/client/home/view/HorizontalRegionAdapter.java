/*
 * Adapter for a horizontally scrolling row of products, each shown in a
 * HomeRegionHorizontalLayout. bindItem sets edge padding from the position and the orientation. It
 * then passes the shared margins, and the product wrapped in a RegionTwoNewProduct, to the item
 * layout along with the shared click listener. setProducts swaps the list and redraws everything.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.home.entities.RegionTwoNewProduct;

import java.util.List;

import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 横竖双模版 横向滑动适配器 Adapter
 */
public class HorizontalRegionAdapter extends RecyclerView.Adapter {
    private List<ProductInfo> products;
    private Context context;
    private View.OnClickListener itemClickListener;

    /**
     * Margins shared by every item, passed unchanged to each layout's setLayoutParams.
     */
    private Integer[] margins;

    public HorizontalRegionAdapter(Context mContext, List<ProductInfo> products,
                                   View.OnClickListener itemClickListener, Integer[] margins) {
        this.context = mContext;
        this.products = products;
        this.itemClickListener = itemClickListener;
        this.margins = margins;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public ViewHolder createItemView(ViewGroup viewgroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.home_region_horizonitem,
                viewgroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        ProductInfo product = getItem(position);
        // The orientation is read from the application's current configuration on every bind, so
        // items bound after a rotation get the new padding.
        int orientation = JallevioFrameworkApplication.getInstance().getResources().getConfiguration().orientation;
        boolean isLandscape = (Configuration.ORIENTATION_LANDSCAPE == orientation);
        // The last-item test comes first, so a one-item landscape list gets only the 8 dp right
        // padding, not the left. In landscape, position 0 of a longer list gets 8 dp on the left.
        // Every other case is reset to 0 because holders are recycled.
        if (position == products.size() - 1) {
            if (isLandscape) {
                int space = UIUtils.dpToPx(context, 8.0F);
                holder.layout.setPadding(0, 0, space, 0);
            } else {
                holder.layout.setPadding(0, 0, 0, 0);
            }
        } else if (position == 0 && isLandscape) {
            int space = UIUtils.dpToPx(context, 8.0F);
            holder.layout.setPadding(space, 0, 0, 0);
        } else {
            holder.layout.setPadding(0, 0, 0, 0);
        }
        // A null entry, or a position that getItem rejects, leaves the layout showing what it was
        // last bound to, apart from the padding set above.
        if (product != null) {
            holder.layout.setLayoutParams(margins, position);
            holder.layout.setRegionDataAndEvent(new RegionTwoNewProduct(null, product, position), itemClickListener);
        }
    }

    /**
     * 设置数据并刷新
     *
     * @param list 数据
     */
    public void setProducts(List<ProductInfo> list) {
        // Keeps the given reference without copying it.
        this.products = list;
        notifyDataSetChanged();
    }

    /**
     * 根据位置获取ProductInfo
     *
     * @param i 下标
     * @return ProductInfo ProductInfo
     */
    private ProductInfo getItem(int i) {
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(products, i)) {
            return products.get(i);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return BaseUtils.isListEmpty(products) ? 0 : products.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private HomeRegionHorizontalLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view with this id must be a HomeRegionHorizontalLayout, or the cast throws.
            layout = (HomeRegionHorizontalLayout) itemView.findViewById(R.id.home_region_horizontal_item_hrhl);
        }
    }
}
