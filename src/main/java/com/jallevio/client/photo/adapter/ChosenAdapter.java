/*
 * Binds the chosen items as a grid of thumbnails, each with a play icon for videos and a chosen
 * mark that carries the item as its image_url tag. onBindViewHolder picks a key (the image path,
 * or the video path if there is none) and stores it in the image view's image_url tag. It loads a
 * picture only when that key differs from the stored one. http image paths load through
 * ImageUtils.getBitmap with a BitmapResultCallback, which checks the tag again before drawing;
 * other paths and video thumbnails go through ImageLoader.
 */
package com.jallevio.client.photo.adapter;

import com.jallevio.client.photo.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.widget.RoundImageView;
import com.jallevio.client.photo.entity.ImageItem;

import java.io.File;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.BitmapLruCache;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;

public class ChosenAdapter extends RecyclerView.Adapter<ChosenAdapter.Holder> {
    public Context context;
    public List<ImageItem> items;
    public View.OnClickListener itemClickListener;
    /**
     * 1 if setItems last found any video item, otherwise 0. The constructor's list is not scanned.
     */
    public int hasVideo;

    public ChosenAdapter(Context context, List<ImageItem> items, BitmapLruCache bitmapLruCache, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        // Stable ids are on, and getItemId returns the position, so an id names a slot in the list
        // rather than a particular item.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (!CommonUtils.isValidIndex(items, position)) {
            return;
        }
        ImageItem item = items.get(position);
        // An item with no image path and no usable video path gets the placeholder. Clearing the
        // tag makes the next real item bound to this holder load, even if its key matches an older
        // one.
        if (null == item || (TextUtils.isEmpty(item.getImagePath()) && (!item.isVideo() || TextUtils.isEmpty(item.getVideoPath())))) {
            Holder.getImageView(holder).setImageResource(R.drawable.placeholder_white);
            Holder.getImageView(holder).setTag(R.id.image_url, null);
            Holder.getVideoPlayIcon(holder).setVisibility(View.GONE);
            return;
        }
        String url = TextUtils.isEmpty(item.getImagePath()) ? "" : item.getImagePath();
        // Example: a video with no image path and the video path /a.mp4 gets the key /a.mp4, while
        // a photo keeps its image path as the key.
        String key = TextUtils.isEmpty(url) ? item.getVideoPath() : url;
        // A holder whose tag already holds this key skips reloading, along with the tag updates
        // and the play-icon update.
        if (!key.equals(Holder.getImageView(holder).getTag(R.id.image_url))) {
            Holder.getChosenMark(holder).setTag(R.id.image_url, item);
            Holder.getImageView(holder).setTag(R.id.image_url, key);
            // A network image shows the placeholder while its bitmap arrives by callback. Local
            // images only have their scale type set to center crop.
            if (url.startsWith("http")) {
                Holder.getImageView(holder).setImageResource(R.drawable.placeholder_white);
            } else {
                Holder.getImageView(holder).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if(item.isVideo()){
                Holder.getVideoPlayIcon(holder).setVisibility(View.VISIBLE);
                // A video without an image path loads from a file Uri built from its video path;
                // otherwise its image path is loaded as a string.
                if(BaseUtils.isBlankString(url)){
                    ImageLoader.loadUri(context, Uri.fromFile(new File(item.getVideoPath())), Holder.getImageView(holder));
                }else{
                    ImageLoader.loadString(context, url, Holder.getImageView(holder));
                }
            }else{
                Holder.getVideoPlayIcon(holder).setVisibility(View.GONE);
                if (url.startsWith("http")) {
                    loadNetworkImage(Holder.getImageView(holder), url);
                } else {
                    ImageLoader.loadString(context, url, Holder.getImageView(holder));
                }
            }
        }

        // The listener is attached on every bind, including when the load was skipped. Handlers
        // can get the item from the mark's image_url tag, set above.
        Holder.getChosenMark(holder).setOnClickListener(itemClickListener);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the stored one, so inflation uses the RecyclerView's
        // themed context.
        if (null != parent && null != parent.getContext()) {
            context = parent.getContext();
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_chosen, parent, false);
        return new Holder(itemView);
    }

    /**
     * items must be non-null, and a null element throws during the scan. No notify call is made
     * here.
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
        hasVideo = 0;
        for(ImageItem item:items){
            if(item.isVideo()){
                hasVideo = 1;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (AppUtils2.isListEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    public final void loadNetworkImage(ImageView imageView, String url) {
        BitmapResultCallback listener = new BitmapResultCallback(imageView, url);
        ImageUtils.getBitmap(url, true, listener);
    }

    /**
     * Drops a result whose url no longer matches the view's image_url tag, so a late bitmap for a
     * recycled holder does not cover the newer item. A null bitmap leaves the placeholder in
     * place.
     */
    public static class BitmapResultCallback implements unnamed.BitmapResultCallback {
        public ImageView imageView;
        public String imagePath;

        public BitmapResultCallback(ImageView imageView, String imagePath) {
            this.imageView = imageView;
            this.imagePath = imagePath;
        }

        @Override
        public void onPostResult(Bitmap bitmap) {
            if (null == bitmap)
                return;

            if (imagePath.equals(imageView.getTag(R.id.image_url))) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public RoundImageView imageView;
        public ImageView chosenMark;
        public ImageView videoPlayIcon;
        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            chosenMark = itemView.findViewById(R.id.image_chosen);
            videoPlayIcon = itemView.findViewById(R.id.video_play);
        }

        public static RoundImageView getImageView(Holder holder) {
            return holder.imageView;
        }

        public static ImageView getChosenMark(Holder holder) {
            return holder.chosenMark;
        }

        public static ImageView getVideoPlayIcon(Holder holder){
            return holder.videoPlayIcon;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after an insert or removal the ids shift with the slots.
        return position;
    }
}
