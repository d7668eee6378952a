/*
 * Shows first-level categories as cards with a name and a remotely loaded icon, and highlights
 * those whose isSelect is true. bindItem fills each card, then applyMargins sets edge margins from
 * the position and the list size, with wideMargin widening the outer edges. Every card shares one
 * click listener and carries its position under the first_category tag. setCategories swaps the
 * list without notifying the RecyclerView.
 */
package com.jallevio.client.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ProductLabel;
import com.jallevio.client.R;

import java.util.List;

import unnamed.DeviceUtil;
import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import com.jallevio.client.framework.utils.BaseUtils;

public class FirstCategoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private View.OnClickListener clickListener;
    private List<ProductLabel> categories;
    /**
     * Makes applyMargins use 20 dp instead of 16 dp for the outer edge margins.
     */
    private boolean wideMargin = false;

    public FirstCategoryAdapter(Context context, View.OnClickListener clickListener, List<ProductLabel> categories, boolean wideMargin) {
        this.context = context;
        this.clickListener = clickListener;
        this.categories = categories;
        this.wideMargin = wideMargin;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHodler) holder, position);
    }

    public ViewHodler createItemViewHolder(ViewGroup parent, int viewType) {
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.search_first_category_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }


    /**
     * Reads the entry directly with get, so pos must lie within categories; a null entry leaves
     * the recycled card untouched, with no listener or tag set.
     */
    public void bindItem(ViewHodler holder, final int pos) {
        ProductLabel category = categories.get(pos);
        if (category != null) {
            holder.nameView.setText(category.getCategoryName());
            String iconUrl = ImageUrlBuilder.build(category.getCategoryPhotoPath(), "", category.getCategoryPhotoName());
            ImageLoader.loadWithOptions(context, iconUrl, holder.iconView, com.jallevio.client.search.R.drawable.placeholder_white, false, false);
            // Both branches set the text color and the card background, so a recycled card does
            // not keep the previous selection.
            if (category.isSelect()) {
                holder.nameView.setTextColor(context.getResources().getColor(com.jallevio.client.search.R.color.bg_enable_red));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.red_shape));
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(com.jallevio.client.search.R.color.color_666666));
                holder.cardView.setBackground(context.getResources().getDrawable(R.drawable.white_shape));
            }

            // Applied to both the card and the name so that they share the same horizontal
            // offsets.
            applyMargins(pos, holder.cardView);
            applyMargins(pos, holder.nameView);

            holder.cardView.setOnClickListener(clickListener);
            holder.cardView.setTag(com.jallevio.client.search.R.id.first_category, pos);

        }
    }

    /**
     * The left margin is the edge margin (20 dp wide or 16 dp) for the first item and 8 dp for
     * every other item. The right margin is the edge margin only for the last item, and only when
     * it sits at position 4 or later. With six categories, position 5 gets 8 dp left and the edge
     * margin right. With four, position 3 is last but gets 0 on the right because it is below 4.
     */
    private void applyMargins(int position, View v) {
        if(v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
            params.rightMargin = position < 4 ? 0 : position == (categories.size() - 1) ? wideMargin ? DeviceUtil.dpToPx(context, 20.0f) : DeviceUtil.dpToPx(context, 16.0f) : 0;
            params.leftMargin = position == 0 ? wideMargin ? DeviceUtil.dpToPx(context, 20.0f) : DeviceUtil.dpToPx(context, 16.0f) : DeviceUtil.dpToPx(context, 8.0f);

            // Setting the params back makes the view lay out again with the new margins.
            v.setLayoutParams(params);
        }
    }

    /**
     * Only swaps the reference; the caller must refresh the adapter for the change to show.
     */
    public void setCategories(List<ProductLabel> categories) {
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return BaseUtils.isListEmpty(categories) ? 0 : categories.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        CardView cardView;

        public ViewHodler(View view) {
            super(view);

            iconView =  view.findViewById(R.id.first_category_iv);
            nameView =  view.findViewById(R.id.first_category_tv);
            cardView =  view.findViewById(R.id.first_category_cv);

        }

    }
}
