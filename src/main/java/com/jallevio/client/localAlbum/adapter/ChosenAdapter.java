/*
 * RecyclerView adapter that shows the chosen images and videos as thumbnails. Each cell's
 * imageView carries the path it is showing under R.id.image_url. bindHolder reloads only when that
 * tag differs from the item's path. ImageLoadCallback checks the same tag before applying a
 * downloaded bitmap, so a recycled cell never shows a late result meant for another path. http
 * images go through ImageUtils.getBitmap, while local images and video thumbnails go through
 * ImageLoader.
 */
package com.jallevio.client.localAlbum.adapter;

import unnamed.ImageUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.R;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.widget.RoundImageView;

import java.io.File;
import java.util.List;

import unnamed.BitmapResultCallback;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import unnamed.LruBitmapCache;
import com.jallevio.client.framework.utils.BaseUtils;

public class ChosenAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<ImageItem> items;

    private View.OnClickListener clickListener;

    private int hasVideo = 0;

    public ChosenAdapter(Context context, List<ImageItem> items, LruBitmapCache mCache,
        View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        // Stable ids are the adapter positions themselves (see getItemId).
        setHasStableIds(true);
    }

    /**
     * The bitmap arrives through ImageLoadCallback, which applies it only if imageView's
     * R.id.image_url tag still equals url at that moment.
     */
    private void loadImage(ImageView imageView, String url) {
        boolean readFromCache = true;
        ImageUtils.getBitmap(url, readFromCache, new ImageLoadCallback(imageView, url));
    }

    /**
     * The position argument actually receives the viewType from onCreateViewHolder and is ignored.
     * The parent's context replaces the stored one when present, so inflation uses the
     * RecyclerView's context.
     */
    public Holder createHolder(ViewGroup parent, int position) {
        View convertView;
        if (parent != null && parent.getContext() != null) {
            context = parent.getContext();
        }
        convertView =
            LayoutInflater.from(context).inflate(R.layout.item_image_chosen, parent, false);
        Holder holder = new Holder(convertView);
        return holder;
    }

    /**
     * Only swaps the list and recomputes hasVideo, which becomes 1 if any item is a video and 0
     * otherwise. The list and each of its elements must be non-null, because the loop calls
     * isVideo on every element.
     */
    public void setItems(List<ImageItem> items) {
        this.items = items;
        hasVideo = 0;
        for (ImageItem item : items) {
            if (item.isVideo()) {
                hasVideo = 1;
            }
        }
    }

    @Override
    public int getItemCount() {
        return BaseUtils.isListEmpty(items) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Because the id equals the position, an item that moves from position 3 to position 1
        // changes its id from 3 to 1.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Holder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(Holder holder, int position) {
        ImageItem imageItem;
        String url;
        Object imageTag;
        // Positions outside the list return without touching the holder, so the cell keeps its
        // previous content.
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(items, position))
            return;
        imageItem = items.get(position);
        // Clears the URL tag and returns before the other tags and click listener are set, so
        // such a cell keeps whatever listener it had.
        if (imageItem == null || TextUtils.isEmpty(imageItem.getImagePath())) {
            holder.imageView.setTag(R.id.image_url, null);
            holder.imageView.setImageResource(R.drawable.placeholder_white);
            return;
        }
        url = imageItem.getImagePath();
        imageTag = holder.imageView.getTag(R.id.image_url);
        // When the tag already equals url, the cell already shows this path, so the tags and
        // loading are skipped and only the click listener below is set again.
        if (!url.equals(imageTag)) {
            // The layout and the check image carry the bound ImageItem under the same
            // R.id.image_url key that the imageView uses for its path string.
            holder.chosenLayout.setTag(R.id.image_url, imageItem);
            holder.chosenImageView.setTag(R.id.image_url, imageItem);
            holder.imageView.setTag(R.id.image_url, url);
            // 在网络图片时显示背景图
            if (url.startsWith("http")) {
                holder.imageView.setImageResource(R.drawable.placeholder_white);
            } else
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageItem.isVideo()) {
                holder.videoPlayIcon.setVisibility(View.VISIBLE);
                // When the path itself is a video file, the thumbnail is loaded from a file Uri
                // built from videoPath; otherwise the path is loaded as an image string.
                if (CommonUtils2.isVideoPath(url)) {
                    ImageLoader.loadUri(context, Uri.fromFile(new File(imageItem.getVideoPath())),
                        holder.imageView);
                } else {
                    ImageLoader.loadString(context, url, holder.imageView);
                }
            } else {
                holder.videoPlayIcon.setVisibility(View.GONE);
                // Only non-video http images go through loadImage and its tag-checked callback;
                // local images load directly through ImageLoader.
                if (url.startsWith("http")) {
                    loadImage(holder.imageView, url);
                } else
                    ImageLoader.loadString(context, url, holder.imageView);
            }
        }
        // Reached on every bind that passes the checks above, including binds where the path was
        // unchanged.
        holder.chosenLayout.setOnClickListener(clickListener);
    }

    /**
     * Remembers the view and the URL requested for it, so the result can be compared with what the
     * view is expected to show when it arrives.
     */
    static class ImageLoadCallback implements BitmapResultCallback {

        private ImageView imageView;

        private String expectedUrl;

        public ImageLoadCallback(ImageView imageView, String expectedUrl) {
            this.imageView = imageView;
            this.expectedUrl = expectedUrl;

        }

        @Override
        public void onPostResult(Bitmap bitmap) {
            // A null bitmap leaves the placeholder or the current image in place.
            if (bitmap == null)
                return;

            // 当ImageView填充的图片与当前期望的图片不一致时，就不让其显示，否则会出现图片加载错误（加载了别的图片）
            Object imageTag = imageView.getTag(R.id.image_url);
            if (expectedUrl.equals(imageTag)) {
                imageView.setImageBitmap(bitmap);
            }
        }

    }

    /**
     * The constructor is private, so the enclosing adapter's createHolder is the only place a
     * Holder is built. The views are looked up once from item_image_chosen.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        private RoundImageView imageView;

        private RoundImageView chosenImageView;

        private RelativeLayout chosenLayout;

        private ImageView videoPlayIcon;

        private Holder(View convertView) {
            super(convertView);
            imageView = (RoundImageView) convertView.findViewById(R.id.image);
            chosenImageView = (RoundImageView) convertView.findViewById(R.id.image_chosen);
            chosenLayout = (RelativeLayout) convertView.findViewById(R.id.rl_chosen);
            videoPlayIcon = (ImageView) convertView.findViewById(R.id.video_play);
        }
    }

}
