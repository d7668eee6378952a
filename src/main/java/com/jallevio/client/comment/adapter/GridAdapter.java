/*
 * Feeds a RecyclerView grid with an optional leading video tile, then one photo tile per image.
 * When the video list is non-empty, position 0 is the video tile (type 2) and image i sits at
 * position i + 1; otherwise images start at position 0. Only the first video is ever shown. Photo
 * tiles with http sources load through BitmapLoader, and the result is checked against the view's
 * tag so a stale bitmap is not applied to a recycled view. Other photo sources and all video
 * images go through ImageLoaderUtils. Clicks on either holder pass the item view and its adapter
 * position to the listener.
 */
package com.jallevio.client.comment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.product.entities.ImagesEntity;
import com.huawei.jallevio.data.bean.Video;
import com.jallevio.client.comment.R;

import java.util.List;

import unnamed.BitmapCallback;
import unnamed.BitmapLoader;
import unnamed.ImageLoaderUtils;
import com.jallevio.client.framework.view.ItemClickListener;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * GridAdapter
 */
public class GridAdapter extends RecyclerView.Adapter {
    /**
     * Only element 0 is ever read, so any non-empty list adds exactly one tile.
     */
    List<Video> videos;
    List<ImagesEntity> images;
    /**
     * Holds only the most recently computed type and is overwritten on each getItemViewType call.
     */
    private int viewType;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener listener;

    /**
     * 构造函数
     *
     * @param context  context
     * @param videos   videos
     * @param images   images
     * @param listener 监听
     */
    public GridAdapter(Context context, List<Video> videos, List<ImagesEntity> images,
                       ItemClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.images = images;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 2 videos and 3 images give 1 + 3 = 4 items; no videos and 3 images give 3; both
        // lists null or empty give 0.
        int itemCount = 0;
        if (!BaseUtils.isListEmpty(videos)) {
            itemCount = 1;
        }
        if (!BaseUtils.isListEmpty(images)) {
            itemCount += images.size();
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the video tile only when videos exist; every other position is a photo
        // tile.
        if (!BaseUtils.isListEmpty(videos) && position == 0) {
            viewType = 2;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                if (!BaseUtils.isListEmpty(images)) {
                    // The video tile takes position 0, so photo positions are shifted by one:
                    // position 1 maps to images[0].
                    if (!BaseUtils.isListEmpty(videos)) {
                        // Every value is stored as the view tag first. Values starting with
                        // "http" go through loadImage, all others to ImageLoaderUtils.display.
                        photoViewHolder.imageView.setTag(R.id.image_url, images.get(position - 1).getSmall());
                        if (images.get(position - 1).getSmall() != null && images.get(position - 1).getSmall().startsWith("http")) {
                            loadImage(photoViewHolder.imageView, images.get(position - 1).getSmall());
                        } else {
                            ImageLoaderUtils.display(context, images.get(position - 1).getSmall(), photoViewHolder.imageView);
                        }
                    } else {
                        // With no video tile, the position is the image index directly.
                        photoViewHolder.imageView.setTag(R.id.image_url, images.get(position).getSmall());
                        if (images.get(position).getSmall() != null && images.get(position).getSmall().startsWith("http")) {
                            loadImage(photoViewHolder.imageView, images.get(position).getSmall());
                        } else {
                            ImageLoaderUtils.display(context, images.get(position).getSmall(), photoViewHolder.imageView);
                        }
                    }

                }
            }
        } else if (getItemViewType(position) == 2) {
            if (holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                if (!BaseUtils.isListEmpty(videos)) {
                    // Cover choice: with no vod URL, only the temp URL is tried. With a vod URL,
                    // the cover URL wins, then the temp URL, and the vod URL itself is used only
                    // when both are empty.
                    if (TextUtils.isEmpty(videos.get(0).getVodUrl())) {
                        if (TextUtils.isEmpty(videos.get(0).getVideoTempURL())) {
                            // Returns without setting an image, so the holder's ImageView is left
                            // as it was.
                            return;
                        }
                        ImageLoaderUtils.displayWithPlaceholder(context, videos.get(0).getVideoTempURL(), videoViewHolder.imageView,
                                com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                    } else {
                        if (!TextUtils.isEmpty(videos.get(0).getCoverUrl())) {
                            ImageLoaderUtils.displayWithPlaceholder(context, videos.get(0).getCoverUrl(), videoViewHolder.imageView,
                                    com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                        } else if (TextUtils.isEmpty(videos.get(0).getVideoTempURL())) {
                            ImageLoaderUtils.displayWithPlaceholder(context, videos.get(0).getVodUrl(), videoViewHolder.imageView,
                                    com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                        } else {
                            ImageLoaderUtils.displayWithPlaceholder(context, videos.get(0).getVideoTempURL(), videoViewHolder.imageView,
                                    com.jallevio.client.framework.R.drawable.placeholder_white, false, false);
                        }
                    }

                }
            }
        } else {
            Logger2.LOG.info("GridAdapter", "null view type");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // These type values match the two that getItemViewType returns. The layout is inflated
        // against the parent without attaching, because RecyclerView attaches item views itself.
        if (viewType == 1) {
            View inflate = inflater.inflate(R.layout.add_evaluate_photo, viewGroup, false);
            return new PhotoViewHolder(inflate);
        } else if (viewType == 2) {
            View inflate = inflater.inflate(R.layout.add_evaluate_video, viewGroup, false);
            return new VideoViewHolder(inflate);
        }
        return null;
    }

    /**
     * VideoViewHolder
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        /**
         * VideoViewHolder
         *
         * @param itemView itemView
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_video);
            // getAdapterPosition is read at click time, so it reflects the holder's current
            // position rather than the one it was bound at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * PhotoViewHolder
     */
    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        /**
         * PhotoViewHolder
         *
         * @param view view
         */
        public PhotoViewHolder(final View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_photo);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        // itemView is the same view passed to the constructor. When videos exist,
                        // the reported position includes the video offset, so a listener mapping
                        // it to images must subtract one.
                        listener.onItemClick(itemView, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The bitmap arrives later, and by then the ImageView may have been rebound to another URL.
     * The result is applied only if it is non-null and the view's image_url tag still equals this
     * url.
     */
    private void loadImage(final ImageView imageView, final String url) {
        BitmapLoader.load(url, true, new BitmapCallback() {
            @Override
            public void onPostResult(Bitmap result) {
                if (result != null && url.equals(imageView.getTag(R.id.image_url))) {
                    imageView.setImageBitmap(result);
                }
            }

        });
    }
}
