/*
 * Shows a row of pictures loaded with Glide and opens a gallery screen when one is tapped.
 * setDataSource stores the picture list, refreshes the view and rebuilds picSize, a
 * comma-separated list of width-to-height ratios taken from each picture's size string. The click
 * handler reads that string, and the URL list from getGalleryList, at click time, so both follow
 * the most recent data source.
 */
package com.jallevio.client.discovernew.view.adapter;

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
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import unnamed.ImageLoader;

public class LoopViewAdapter extends RecyclerView.Adapter {
    /**
     * One buffer, cleared and refilled by each setDataSource call.
     */
    private StringBuffer picSize = new StringBuffer();
    private List<PictureDetail> imageViewList;
    public ImageView.ScaleType scaleType;
    private Activity activity;

    public LoopViewAdapter(Activity activity) {
        this.activity = activity;
    }

    private ArrayList<String> getGalleryList() {
        ArrayList<String> list = new ArrayList<>();
        if (!BaseUtils.isListEmpty(imageViewList)) {
            for (int i = 0; i < imageViewList.size(); i++) {
                list.add(imageViewList.get(i).getPictureUrl());
            }
        }
        return list;
    }

    /**
     * Turns a "w:h" string into w divided by h: "3:4" gives 0.75, while null or a string without a
     * colon gives 1.
     */
    private double getRatioFloatValue(String ratioVal) {
        // 参数有问题就默认为1
        if (ratioVal == null) {
            return 1;
        }
        String[] values = ratioVal.split(":");
        return values.length > 1 ? Double.valueOf(values[0]) / Double.valueOf(values[1]) : 1f;
    }

    @Override
    public int getItemCount() {
        return BaseUtils.isListEmpty(imageViewList) ? 0 : imageViewList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        LoopViewHolder loopViewHolder = null;
        if (holder instanceof LoopViewHolder) {
            loopViewHolder = (LoopViewHolder) holder;
        }
        if (loopViewHolder == null) {
            return;
        }

        loopViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 600 ms, keyed by the activity's hash code, are ignored so the
                // gallery does not open twice.
                if (BaseUtils.isRepeatClick(600L, activity.hashCode())) {
                    return;
                }
                Bundle bundleExtras = new Bundle();
                // The gallery gets the tapped index, all picture URLs and the ratio string, with
                // isFromProduct set to false.
                bundleExtras.putInt("index", position);
                bundleExtras.putBoolean("isFromProduct", false);
                bundleExtras.putStringArrayList("image_arrays", getGalleryList());
                bundleExtras.putString("galleyPicRatio", picSize.toString());
                VMPostcard postcard = new VMPostcard("/product/gallery");
                postcard.with(bundleExtras);
                VMRouter.navigation(activity, postcard);
            }
        });
        // The URL goes through ImageLoader.buildGlideUrl before Glide loads it into the holder's
        // image.
        GlideUrl glideUrl = ImageLoader.buildGlideUrl(imageViewList.get(position).getPictureUrl());
        Glide.with(activity).load(glideUrl).into(loopViewHolder.imageView);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_loop_imgview, parent, false);
        return new LoopViewHolder(view);
    }

    public void setDataSource(List<PictureDetail> imageViewList) {
        this.imageViewList = imageViewList;
        notifyDataSetChanged();
        List<String> list = new ArrayList<>();
        // Pictures with no size string are skipped, so picSize can hold fewer entries than there
        // are pictures.
        for (PictureDetail pictureDetail : imageViewList) {
            String pictureSize = pictureDetail.getPictureSize();
            if (pictureSize != null) {
                list.add(pictureSize);
            }
        }
        picSize.setLength(0);
        int i = 0;
        for (String ratio : list) {
            // For sizes "3:4" and "1:1" the buffer ends as "0.75,1.0", with a comma between
            // entries but none at the end.
            picSize.append("" + getRatioFloatValue(ratio));
            if (i < list.size() - 1) {
                picSize.append(",");
            }
            i++;
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public static class LoopViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public LoopViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.loop_img);
        }
    }
}
