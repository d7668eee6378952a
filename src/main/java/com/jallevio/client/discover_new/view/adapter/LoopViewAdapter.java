/*
 * Shows a list of pictures as image pages in a RecyclerView, loading each URL through Glide with a
 * GlideUrl built by ImageLoader. setDataSource stores the list, refreshes, and rebuilds a
 * comma-separated string of width-to-height ratios. A tap on any image opens the gallery route at
 * that index with every URL and that ratio string.
 */
package com.jallevio.client.discover_new.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.GlideUrl;
import com.huawei.jallevio.data.bean.discover.PictureDetail;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;

public class LoopViewAdapter extends RecyclerView.Adapter {
    private List<PictureDetail> imageViewList;
    private Activity activity;

    public LoopViewAdapter(Activity activity) {
        this.activity = activity;
    }

    ImageView.ScaleType scaleType;
    /**
     * Holds ratios such as "0.7,1.0"; it is rebuilt from empty on each setDataSource call.
     */
    private StringBuffer picSize = new StringBuffer();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loop_imgview, parent, false);
        return new LoopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LoopViewHolder imgHolder = null;
        if (holder instanceof LoopViewHolder) {
            imgHolder = (LoopViewHolder) holder;
        }
        if (imgHolder == null) {
            return;
        }
        imgHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that CommonUtils2.isFastClick flags for this activity are ignored, so quick
                // repeat taps do not open the gallery twice.
                if (!CommonUtils2.isFastClick(600L, activity.hashCode())) {
                    Bundle bundle = new Bundle();
                    // The index is the bound position, and the URL list is rebuilt at tap time
                    // from the current data.
                    bundle.putInt("index", position);
                    bundle.putBoolean("isFromProduct", false);
                    bundle.putStringArrayList("image_arrays", getGalleryList());
                    bundle.putString("galleyPicRatio", picSize.toString());
                    VMPostcard postcard = new VMPostcard("/product/gallery");
                    postcard.with(bundle);
                    VMRouter.navigation(activity, postcard);
                }
            }
        });
        GlideUrl cacheUrl = ImageLoader.buildGlideUrl(imageViewList.get(position).getPictureUrl());
        Glide.with(activity).load(cacheUrl).into(imgHolder.imageView);
    }

    /**
     * 把详情对象中的图片信息取出来
     *
     * @return List<String>用于前往大图页面时的数据传递
     */
    private ArrayList<String> getGalleryList() {
        ArrayList<String> urls = new ArrayList<>();
        if (!CommonUtils2.isEmpty(imageViewList)) {
            for (int i = 0; i < imageViewList.size(); i++) {
                urls.add(imageViewList.get(i).getPictureUrl());
            }
        }
        return urls;
    }

    /**
     * 计算比例 传入如：“350:500”计算得到 0.7
     *
     * @param data 需要计算的宽高比例
     * @return 比例数值
     */
    private double getRatioFloatValue(String data) {
        if (data == null) {
            return 1.0;
        }
        // Only the first two parts are used: "350:500" gives 350 / 500 = 0.7, and text with no
        // colon stays 1.0. The parts must parse as numbers, or Double.valueOf throws.
        String[] parts = data.split(":");
        double value = 1.0;
        if (parts.length > 1) {
            value = Double.valueOf(parts[0]) / Double.valueOf(parts[1]);
        }
        return value;
    }

    @Override
    public int getItemCount() {
        // Empty or null data shows no pages.
        return CommonUtils2.isEmpty(imageViewList) ? 0 : imageViewList.size();
    }


    public static class LoopViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public LoopViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.loop_img);
        }
    }

    public void setDataSource(List<PictureDetail> imgList) {
        imageViewList = imgList;
        // Observers are notified before the ratio string is rebuilt; the string is read only when
        // an image is tapped.
        notifyDataSetChanged();

        List<String> sizeLsit = new ArrayList<>();
        for (PictureDetail imagePojo : imageViewList) {
            // Pictures with no size are skipped, so the ratio list can be shorter than the image
            // list and its entries no longer line up by index.
            if (imagePojo.getPictureSize() != null) {
                sizeLsit.add(imagePojo.getPictureSize());
            }
        }

        picSize.setLength(0);
        int position = 0;
        for (String size : sizeLsit) {
            picSize.append("" + getRatioFloatValue(size));
            position++;
            // A comma goes only between entries: sizes "350:500" and "1:1" give "0.7,1.0".
            if (position < sizeLsit.size()) {
                picSize.append(",");
            }
        }
    }

    public void setScaleType(ImageView.ScaleType type) {
        scaleType = type;
    }
}
