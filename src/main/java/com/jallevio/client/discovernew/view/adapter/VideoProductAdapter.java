/*
 * Binds a list of recommended product entities to image tiles, one tile per entity, each inflated
 * from video_product_item. onBindViewHolder loads each entity's photo path into its tile's image.
 * It also attaches a click that passes that entity's product id, SKU code and page type to
 * PageUtils.jumpProductDetail. The list is kept as given to the constructor, so the item count
 * follows its current size.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import unnamed.ImageLoader;

public class VideoProductAdapter extends RecyclerView.Adapter<VideoProductAdapter.VideoProductHolder> {
    /**
     * Held by reference rather than copied; getItemCount reads its size directly.
     */
    private List<PrdRecommendDetailEntity> entity;
    private Context mContext;

    public static class VideoProductHolder extends RecyclerView.ViewHolder {
        private ImageView videoPrd;

        public VideoProductHolder(@NonNull View itemView) {
            super(itemView);
            videoPrd = itemView.findViewById(R.id.video_prd_iv);
        }
    }

    public VideoProductAdapter(Context context, List<PrdRecommendDetailEntity> entity) {
        mContext = context;
        this.entity = entity;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoProductHolder holder, int position) {
        // Binding is skipped when the list is empty or the position falls outside it, which leaves
        // the recycled view as it was.
        if (!BaseUtils.isListEmpty(entity) && CommonUtils.isValidIndex(entity, position)) {
            ImageLoader.loadString(mContext, entity.get(position).getPhotoPath(), holder.videoPrd);
            // The listener reads the entity at the bound position when the tile is clicked, not
            // when it is bound.
            holder.videoPrd.setOnClickListener(v ->
                    PageUtils.jumpProductDetail(mContext, entity.get(position).getProductId(),
                            entity.get(position).getSkuCode(), entity.get(position).getProductPageType()));
        }
    }

    @NonNull
    @Override
    public VideoProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_product_item, parent, false);
        return new VideoProductAdapter.VideoProductHolder(view);
    }

    @Override
    public int getItemCount() {
        return entity.size();
    }

}
