/*
 * Shows the package's sub-products as a strip of photos, each loaded from the item's photo path,
 * the fixed size prefix and its photo name. The caller's listener is attached when a holder is
 * created, so every cell shares it and binding only swaps the image. setData replaces the list and
 * redraws all rows.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.SubPackageInfo;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import com.jallevio.client.framework.utils.CommonUtils;

public class PackagePrdsAdapter extends RecyclerView.Adapter {


    private Context context;

    private List<SubPackageInfo> data;

    private View.OnClickListener clickListener;

    public PackagePrdsAdapter(Context context, List<SubPackageInfo> data, View.OnClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;
        // Ids are positions from getItemId, so they follow slots rather than items.
        setHasStableIds(true);
    }

    public PrdsViewHolder createPrdsHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.prd_package_prds_item, parent, false);
        return new PrdsViewHolder(view);
    }

    public void bindViewHolder(PrdsViewHolder holder, int position) {
        if (!CommonUtils.isValidIndex(data, position)) {
            return;
        }
        SubPackageInfo info = data.get(position);
        // The click listener is not set here; it stays from holder creation.
        ImageLoader.loadString(context, ImageUrlBuilder.build(info.getPhotoPath(), "428_428_", info.getPhotoName()), holder.photoView);


    }

    public void setData(List<SubPackageInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PrdsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPrdsHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must not be null while the adapter is
        // attached.
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class PrdsViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;


        private PrdsViewHolder(View view) {
            super(view);
            // The root of the item layout must itself be an ImageView; otherwise photoView stays
            // null and the cell gets no click listener.
            if (view instanceof ImageView) {
                photoView = (ImageView) view;
                photoView.setOnClickListener(clickListener);
            }
        }
    }
}
