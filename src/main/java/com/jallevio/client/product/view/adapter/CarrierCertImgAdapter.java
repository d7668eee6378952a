/*
 * Feeds a RecyclerView with one image row per CarrierCert, loading each cert's file URL into the
 * row's ImageView with a white placeholder. RecyclerView's onCreateViewHolder and onBindViewHolder
 * hand off to the public createHolder and bindHolder, and each holder reads the adapter's context
 * to cap its image width at the screen width.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.CarrierCert;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * 合约机资质图片Adapter
 */
public class CarrierCertImgAdapter extends RecyclerView.Adapter<CarrierCertImgAdapter.ViewHodler> {
    private Context context;
    private List<CarrierCert> certs;

    public CarrierCertImgAdapter(Context context, List<CarrierCert> certs) {
        this.context = context;
        this.certs = certs;
    }

    public List<CarrierCert> getCerts() {
        return certs;
    }

    @Override
    public int getItemCount() {
        // Returns zero whenever CommonUtils2.isListEmpty reports the list empty, so size() is only
        // read once that check passes.
        return CommonUtils2.isListEmpty(certs) ? 0 : certs.size();

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public ViewHodler createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.business_img_adapter_layout, parent, false);
        return new ViewHodler(itemView);
    }

    public void bindHolder(@NonNull ViewHodler holder, int position) {
        // The height is reset to WRAP_CONTENT on every bind, so a recycled row sizes itself to its
        // new image instead of keeping an earlier height.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(layoutParams);
        // When CommonUtils.isValidIndex rejects the position, no image is loaded and the view
        // keeps whatever it already showed.
        if (CommonUtils.isValidIndex(certs, position)){
            String url = certs.get(position).getCertFileUrl();
            ImageLoader.loadWithOptions(context, url, holder.imageView, R.drawable
                    .placeholder_white, false, false );
        }
    }


    /**
     * This is a non-static inner class because its constructor reads the enclosing adapter's
     * context to get the screen width.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public ViewHodler(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.business_img_iv);
            imageView.setMaxWidth(CommonUtils2.getScreenWidth(context));
        }
    }
}
