/*
 * Supplies the items of one landscape region row to a RecyclerView, showing at most spanCount
 * products. With spanCount 4, each item is a four-column holder whose layout file is picked by
 * layoutType: 14 gives rectangle, 13 square and anything else main. Any other span count uses the
 * horizontal six-column holder. Every bound holder gets the same sortIndex, title and click
 * listener, plus the size array that sizeMap holds for layoutType.
 */
package com.jallevio.client.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductInfo;
import com.jallevio.client.R;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;

public class RegionLandscapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int layoutType;
    private Context context;

    /**
     * Stays null when the constructor gets a null list; productCount is then 0, so no items are
     * shown.
     */
    private List<ProductInfo> products = null;
    private ArrayMap<Integer, Integer[]> sizeMap;
    private int spanCount = 4;
    /**
     * Size snapshot taken in the constructor; later changes to the list do not change
     * getItemCount.
     */
    private int productCount;
    private String title;
    private int sortIndex;
    private View.OnClickListener clickListener;

    /**
     * RegionLandscapeAdapter
     *
     * @param context context
     * @param productsT product
     * @param onClickListener onClickListener
     * @param sortIndex        sortIndex
     * @param mTitle            mTitle
     * @param mRegionType       mRegionType
     * @param map          map
     * @param mGridCount        mGridCount
     */
    public RegionLandscapeAdapter(Context context, List<ProductInfo> productsT,
        View.OnClickListener onClickListener, int sortIndex, String mTitle, int mRegionType,
        ArrayMap<Integer, Integer[]> map, int mGridCount) {
        if (context != null) {
            this.context = context;
        }
        if (productsT != null) {
            this.products = productsT;
            productCount = productsT.size();
        }
        if (map != null) {
            sizeMap = map;
        }
        this.clickListener = onClickListener;
        this.sortIndex = sortIndex;
        this.title = mTitle;
        this.layoutType = mRegionType;
        // The default of 4 is always overwritten here, so mGridCount decides both the item cap and
        // which holder type is built.
        spanCount = mGridCount;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        // The item count is the smaller of the product count and the span count: 7 products with
        // span 4 give 4 items, and 3 products give 3.
        return (productCount > spanCount) ? spanCount : productCount;
    }

    /**
     * getItemId
     *
     * @param position position
     * @return  value
     */
    @Override
    public long getItemId(int position) {
        // With stable ids on, RecyclerView treats the item at a given position as the same item
        // across data changes.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions rejected by CommonUtils.isValidIndex leave the holder unbound; the holder type
        // must also match spanCount, or nothing is drawn into it.
        if (holder != null && CommonUtils.isValidIndex(products, position)) {
            ProductInfo product = products.get(position);
            if (spanCount == 4) {
                if (holder instanceof RegionLandFourViewHolder) {
                    ((RegionLandFourViewHolder) holder).refreshView(product, sortIndex, title, clickListener, sizeMap.get(layoutType));
                }
            } else {
                if (holder instanceof RegionLandSixViewHolder) {
                    ((RegionLandSixViewHolder) holder).refreshView(product, sortIndex, title, clickListener, sizeMap.get(layoutType));
                }
            }
        }
    }

    /**
     * onCreateViewHolder
     *
     * @param parent   parent
     * @param viewType viewType
     * @return RecyclerView.ViewHolder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (parent != null && parent.getContext() != null) {
            // The context is refreshed from the parent, so inflation uses the RecyclerView's
            // context rather than only the one given to the constructor.
            this.context = parent.getContext();
        }
        if (spanCount == 4) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view;
            switch (layoutType) {
                case 14:
                    view =
                        inflater.inflate(R.layout.home_region_landscape_item_rect, parent, false);
                    break;
                case 13:
                    view = inflater.inflate(R.layout.home_region_landscape_item_square, parent, false);
                    break;
                default:
                    view =
                        inflater.inflate(R.layout.home_region_landscape_item_main, parent, false);
                    break;
            }
            return new RegionLandFourViewHolder(view);
        } else {
            View landSixView = LayoutInflater.from(this.context).inflate(R.layout.home_region_landscape_horizonitem, parent, false);
            return new RegionLandSixViewHolder(landSixView);
        }
    }
}
