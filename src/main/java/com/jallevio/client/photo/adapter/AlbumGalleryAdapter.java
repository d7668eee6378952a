/*
 * Supplies a ViewPager with full-screen pages for a list of image and video items. instantiateItem
 * reuses the view cached for a position or builds one with createPageView, then adds it to the
 * container. For a video whose layout has a photo_view, it also decodes a thumbnail on
 * JallevioThreadPool and posts it through an ImageLoadHandler back to the thread that created the
 * page. destroyItem detaches the page, shows its photo_view again and stops any video, but keeps
 * the cached view. setItems resets both the items and the cache.
 */
package com.jallevio.client.photo.adapter;

import com.jallevio.client.photo.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.photo.entity.ImageItem;
import com.jallevio.client.photo.utils.AlbumHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.ViewUtils3;

public class AlbumGalleryAdapter extends PagerAdapter {
    public Context context;
    /**
     * Filled by copying the passed list, so later changes to the caller's list are not seen here.
     */
    public List<ImageItem> items = new ArrayList<>();
    /**
     * Chooses 12dp instead of 6dp side padding for photo pages. It is read only when a page view
     * is created, so cached pages keep the padding they were built with.
     */
    public boolean isWideMargin = false;
    /**
     * Entries stay after destroyItem until setItems clears them. Cached views are
     * therefore tied to positions, not to items.
     */
    public Map<Integer, View> viewCache = new HashMap<>();
    public PageShowListener pageShowListener;
    /**
     * Fixed at construction. pageShowListener fires every time this position is instantiated, not
     * only the first time.
     */
    public int currentPosition;
    /**
     * Must be set before a video play button is tapped, because the click handler calls it
     * directly.
     */
    public VideoPlayListener videoPlayListener;

    public AlbumGalleryAdapter(Context context, ArrayList<ImageItem> imageItems, View.OnLongClickListener longClickListener, int currentPosition) {
        this.context = context;
        this.currentPosition = currentPosition;
        // A null list leaves the pager with zero pages.
        if (imageItems != null) items.addAll(imageItems);
    }

    /**
     * Clearing the cache matters because cached views are keyed by position; without it, a new
     * list would show the old items' pages. imageItems must not be null, and no notify call is
     * made here.
     */
    public void setItems(List<ImageItem> imageItems) {
        this.items.clear();
        this.viewCache.clear();
        this.items.addAll(imageItems);
    }

    public final void loadImageAsync(final ImageView imageView, final ImageItem item) {

        // Handler() binds to the calling thread's looper. Here that is the main thread inside
        // instantiateItem, so handleMessage sets the bitmap on the main thread.
        final Handler handler = new ImageLoadHandler(imageView);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception while getting the thumbnail is logged and swallowed, and the
                    // image view keeps its current content.
                    loadBitmapAsync(AlbumGalleryAdapter.this, item, handler);
                } catch (Exception ex) {
                    LogManager.LogFacade.error("AlbumGalleryAdapter", "asyncLoadImage Exception");
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
        // The cached view outlives destruction, so its state is reset here: photo_view is made
        // visible and any video is stopped, ready for reuse when the position comes back.
        if (viewCache.containsKey(position)) {
            container.removeView(viewCache.get(position));
            final View view = viewCache.get(position);
            if (view != null) {
                View vp = view.findViewById(R.id.photo_view);
                if (vp != null) {
                    vp.setVisibility(View.VISIBLE);
                }
                VideoView videoView = view.findViewById(R.id.video_ivv);
                if (videoView != null) {
                    stopVideo(videoView);
                }
            }
        }
    }

    public static class ImageLoadHandler extends Handler {
        public ImageView imageView;

        public ImageLoadHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only what == 1 messages, as sent by sendBitmapToHandler, are handled. A null bitmap
            // fails the instanceof check and is ignored.
            if (msg.what == 1) {
                Object object = msg.obj;
                if (!(object instanceof Bitmap)) {
                    return;
                }
                final Bitmap rst = (Bitmap) object;
                if (null != imageView && null != rst) {
                    imageView.setImageBitmap(rst);
                }
            }
        }
    }

    public static void loadBitmapAsync(AlbumGalleryAdapter adapter, ImageItem item, Handler handler) {
        adapter.sendBitmapToHandler(item, handler);
    }

    public static VideoPlayListener getVideoPlayListener(AlbumGalleryAdapter adapter) {
        return adapter.videoPlayListener;
    }

    /**
     * Runs on the pool thread. It loads the bitmap synchronously and then posts it to the handler;
     * a null item sends nothing.
     */
    public final void sendBitmapToHandler(ImageItem item, Handler handler) {
        if (null != item) {
            final Bitmap rst = loadBitmap(item);
            final Message message = new Message();
            message.what = 1;
            message.obj = rst;
            handler.sendMessage(message);
        }
    }

    public View getCachedView(int position) {
        if (viewCache.containsKey(position)) {
            return viewCache.get(position);
        } else {
            return null;
        }
    }

    public View createPageView(final ImageItem item, final int position) {
        View view;
        if (item.isVideo()) {
            // Inflating with a null root drops the root's layout params; the ViewPager supplies
            // its own when the view is added.
            view = LayoutInflater.from(context).inflate(R.layout.item_albm_big_video_gallery, null);
            final ImageView videoPlayBtn = view.findViewById(R.id.video_play_iv);
            VideoView videoView = view.findViewById(R.id.video_ivv);
            videoView.setVideoPath(item.getVideoPath());
            videoPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getVideoPlayListener(AlbumGalleryAdapter.this).onVideoPlayClick(videoPlayBtn);
                }
            });
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_albm_big_photo_gallery, null);
            JallevioPhotoView photoView = view.findViewById(R.id.photo_view);
            // dipToPx scales by the display density. For example, at density 2, 12dp becomes 24 px
            // and 6dp becomes 12 px.
            int wideMargin = ViewUtils3.dipToPx(context, 12.0F);
            int narrowMargin = ViewUtils3.dipToPx(context, 6.0F);
            if (isWideMargin) {
                photoView.setPadding(wideMargin, 0, wideMargin, 0);
            } else {
                photoView.setPadding(narrowMargin, 0, narrowMargin, 0);
            }
            photoView.setDoubleTapListener(null);

            String imgPath = item.getImagePath();
            ImageLoader.loadWithFallback(context, imgPath, photoView, R.drawable.placeholder_white);
            photoView.setTag(imgPath);
        }
        return view;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public final Bitmap loadBitmap(ImageItem imageItem) {
        // A non-blank image id is parsed as an int for getVideoThumbnail, and a non-numeric id
        // throws NumberFormatException, which loadImageAsync's catch logs. With a blank id, the
        // thumbnail is built from the video path instead.
        if (!BaseUtils.isBlankString(imageItem.getImageId())) {
            return AlbumHelper.getInstance(context).getVideoThumbnail(Integer.parseInt(imageItem.getImageId()));
        } else {
            return AlbumHelper.getInstance(context).createVideoThumbnail(imageItem.getVideoPath());
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An invalid position returns null instead of throwing.
        if (!CommonUtils.isValidIndex(items, position)) {
            return null;
        }
        final ImageItem item = items.get(position);
        View view;

        if (viewCache.containsKey(position)) {
            view = viewCache.get(position);
        } else {
            view = createPageView(item, position);
            viewCache.put(position, view);
        }

        ImageView photoView = view.findViewById(R.id.photo_view);
        if (null != photoView && item.isVideo()) {
            // Runs for every video view, whether it comes from the cache or is new; a photo page
            // keeps the full photo that createPageView loads.
            loadImageAsync(photoView, item);
        }

        if (position == currentPosition && null != pageShowListener) {
            pageShowListener.onPageShown();
        }

        // The view must have no parent when it is added; destroyItem removes a cached view before
        // it can come back here.
        container.addView(view);
        return view;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
    }

    public void setPageShowListener(PageShowListener listener) {
        this.pageShowListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so an identity check is
        // enough.
        return view == object;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
        this.videoPlayListener = listener;
    }

    /**
     * stopPlayback runs on the caller's thread, the main thread that destroys the page.
     */
    public final void stopVideo(final VideoView videoView) {
        videoView.stopPlayback();
    }

    public interface PageShowListener {
        void onPageShown();
    }

    public interface VideoPlayListener {
        void onVideoPlayClick(ImageView imageView);
    }
}
