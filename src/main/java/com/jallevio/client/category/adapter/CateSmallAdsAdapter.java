/*
 * Feeds a RecyclerView with small ad images for one second-level category, tagging each image with
 * its entity, the category name and the category position for a shared click listener. updateData
 * stores data without notifying, so the caller must trigger a refresh. clearData empties the list
 * and notifies. The overridden create and bind callbacks delegate to the public helper methods.
 */
package com.jallevio.client.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.category.R;
import com.jallevio.client.framework.data.CategoryInfoEntity;
import com.jallevio.client.framework.view.base.CircleBorderImageView;

import java.util.List;

import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 二级分类 广告位置
 */
public class CateSmallAdsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CategoryInfoEntity> entities;
    /**
     * Set only by updateData with a non-empty list, and clearData does not reset it, so it can
     * outlive the entities it counted.
     */
    private int listSize;
    private int categoryPosition;
    private String categoryName;
    private View.OnClickListener clickListener;

    public CateSmallAdsAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * The parent's context replaces the constructor's when available, so inflation uses the
     * hosting view's context.
     */
    public ViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        if (null != parent && null != parent.getContext()) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.category_sub_small_item, parent, false);
        return new ViewHolder(view);
    }

    public void clearData() {
        this.entities = null;
        this.notifyDataSetChanged();
    }

    /**
     * The spacer is decided before the empty-data check, so it is set even when nothing is bound.
     * With five items, position 4 hides it; with four items, every spacer stays visible.
     */
    public void bindAdViewHolder(ViewHolder holder, int position) {
        // With more than four items, the last one has no trailing spacer
        if (listSize > 4 && position == listSize - 1) {
            holder.placeHolderView.setVisibility(View.GONE);
        } else {
            holder.placeHolderView.setVisibility(View.VISIBLE);
        }
        if (BaseUtils.isListEmpty(entities)) {
            return;
        }
        CategoryInfoEntity categoryInfo = entities.get(position);
        if (null != categoryInfo) {
            ImageLoader.loadString(context, categoryInfo.obtainPicUrl(), holder.adImage);
            // The shared listener reads these three tags from the clicked view to know which ad
            // and category were tapped.
            holder.adImage.setTag(R.id.category_obj, categoryInfo);
            holder.adImage.setTag(R.id.category_name, categoryName);
            holder.adImage.setTag(R.id.category_position, categoryPosition);
            holder.adImage.setOnClickListener(clickListener);
        }
    }

    /**
     * An empty or null list keeps the previous entities and size, while name, position and
     * listener are still replaced.
     */
    public void updateData(String name, int categoryPosition, List<CategoryInfoEntity> infoEntities, View.OnClickListener clickListener) {
        this.categoryName = name;
        this.categoryPosition = categoryPosition;
        if (!BaseUtils.isListEmpty(infoEntities)) {
            this.entities = infoEntities;
            this.listSize = this.entities.size();
        }
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // After clearData this is zero.
        return BaseUtils.isListEmpty(entities) ? 0 : entities.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAdViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private CircleBorderImageView adImage;
        private View placeHolderView;

        private ViewHolder(View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.iv_ad);
            placeHolderView = itemView.findViewById(R.id.placeHolder_view_5dp);
        }
    }
}
