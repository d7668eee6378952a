/*
 * Pager adapter for a full-screen preview of picked media. Each position gets an inflated page: a
 * zoomable photo page loaded by ImageLoader, or a video page with a play button. Pages are kept in
 * viewCache by position, so returning to a position reuses its page. For video items a thumbnail
 * is fetched on JallevioThreadPool and set on the page's photo_view through an ImageLoadHandler.
 * The host's listeners hear when the starting page is instantiated and when a play button is
 * tapped, and setItems replaces the data and drops the cached pages.
 */
package com.jallevio.client.localAlbum.adapter;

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

import com.jallevio.client.R;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.localAlbum.entities.ImageItem;
import com.jallevio.client.localAlbum.utils.AlbumHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;

public class AlbumGalleryAdapter extends PagerAdapter {
    private Context context;
    /**
     * Maps positions to pages; entries survive destroyItem and are dropped only by setItems.
     */
    private Map<Integer, View> viewCache = new HashMap<>();
    private List<ImageItem> items = new ArrayList<>();
    private boolean wideMargin = false;
    private AlbumGalleryAdapter.ItemShownListener itemShownListener;
    private AlbumGalleryAdapter.VideoPlayListener videoPlayListener;
    /**
     * The starting position fixed at construction; instantiating this page fires
     * itemShownListener.
     */
    private int currentPosition;
    private View.OnLongClickListener longClickListener;

    /**
     * Copies the given items, so later changes to the caller's list don't reach the adapter; a
     * null list gives an empty pager.
     */
    public AlbumGalleryAdapter(Context context, ArrayList<ImageItem> items, View.OnLongClickListener longClickListener, int currentPosition) {
        this.context = context;
        this.currentPosition = currentPosition;
        this.longClickListener = longClickListener;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * A non-empty image id is parsed as an int for AlbumHelper's thumbnail lookup; otherwise a
     * thumbnail is built from the video path. A non-numeric id throws NumberFormatException, which
     * the catch in loadImageAsync logs.
     */
    private Bitmap loadBitmap(ImageItem item) {
        return !CommonUtils2.isEmpty(item.getImageId()) ? AlbumHelper.getInstance(this.context).getVideoThumbnail(Integer.parseInt(item.getImageId())) : AlbumHelper.getInstance(this.context).createVideoThumbnail(item.getVideoPath());
    }

    private void loadImageAsync(ImageView imageView, ImageItem item) {
        // The handler is created on the calling thread, the one running instantiateItem, so
        // setImageBitmap runs there and not on the pool thread.
        Handler handler = new AlbumGalleryAdapter.ImageLoadHandler(imageView);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (item != null) {
                        Bitmap bitmap = AlbumGalleryAdapter.this.loadBitmap(item);
                        Message msg = new Message();
                        // ImageLoadHandler acts only on code 1.
                        msg.what = 1;
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Logger2.Companion.error("AlbumGalleryAdapter", e.getMessage());
                }
            }
        });
    }

    public View getViewAt(int position) {
        // Returns the cached page even after destroyItem, or null if the position hasn't been
        // instantiated since the last setItems.
        return this.viewCache.containsKey(position) ? (View)this.viewCache.get(position) : null;
    }

    protected View createPageView(ImageItem item, int position) {
        View view;
        // Video pages set their path on the VideoView but don't start playback; a tap on the play
        // button is passed to videoPlayListener.
        if (item.isVideo()) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_albm_big_video_gallery, (ViewGroup)null);
            final ImageView playButton = view.findViewById(R.id.video_play_iv);
            final VideoView videoView = view.findViewById(R.id.video_ivv);
            videoView.setVideoPath(item.getVideoPath());
            if (this.longClickListener != null) {
                view.setOnLongClickListener(this.longClickListener);
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayListener.onVideoPlayClick(playButton);
                }
            });
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_albm_big_photo_gallery, (ViewGroup)null);
            JallevioPhotoView photoView = view.findViewById(R.id.photo_view);
            int padding12dp = UIUtils.dpToPx(this.context, 12.0F);
            int padding6dp = UIUtils.dpToPx(this.context, 6.0F);
            // Horizontal margins are 12dp on each side when wideMargin is set, and 6dp otherwise.
            if (this.wideMargin) {
                UIUtils.setViewMargins(photoView, padding12dp, 0, padding12dp, 0);
            } else {
                UIUtils.setViewMargins(photoView, padding6dp, 0, padding6dp, 0);
            }

            photoView.setDoubleTapListener(null);
            if (this.longClickListener != null) {
                photoView.setOnLongClickListener(this.longClickListener);
            }
            String path = item.getImagePath();
            ImageLoader.loadWithOptions(this.context, path, photoView, R.drawable.placeholder_white, false, false);
            photoView.setTag(path);
        }


        return view;
    }

    public void setItemShownListener(AlbumGalleryAdapter.ItemShownListener itemShownListener) {
        this.itemShownListener = itemShownListener;
    }

    public void setVideoPlayListener(AlbumGalleryAdapter.VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void setItems(List<ImageItem> items) {
        // The cache is cleared along with the data, otherwise positions would reuse pages built
        // for the old items; the pager still needs notifyDataSetChanged to see the new count.
        this.viewCache.clear();
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Returns a new list of the items that are non-null and have a non-empty image path, leaving
     * the adapter's items untouched; for example, [photo, null, item with empty path] yields
     * [photo].
     */
    public List<ImageItem> filterValidImages(List<ImageItem> original) {
        List<ImageItem> filteredList = new ArrayList<>();
        Iterator iterator = original.iterator();

        while(iterator.hasNext()) {
            ImageItem item = (ImageItem)iterator.next();
            if (item != null && !CommonUtils2.isEmpty(item.getImagePath())) {
                filteredList.add(item);
            }
        }

        return filteredList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View)object);
        }

        // The cached page is removed as well, in case it differs from the object passed in. Its
        // photo view is made visible again and any video playback is stopped, but the cache entry
        // stays for reuse.
        if (this.viewCache.containsKey(position)) {
            container.removeView((View)this.viewCache.get(position));

            View view = this.viewCache.get(position);
            if (view != null) {
                View jallevioPhotoView = view.findViewById(R.id.photo_view);
                if (jallevioPhotoView != null) {
                    jallevioPhotoView.setVisibility(View.VISIBLE);
                }

                final VideoView videoView = view.findViewById(R.id.video_ivv);
                if (videoView != null) {
                    videoView.stopPlayback();
                }
            }
        }

    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An out-of-range position returns null and adds nothing to the container.
        if (CommonUtils.isValidIndex(this.items, position)) {
            ImageItem item = (ImageItem)this.items.get(position);
            View view;
            if (this.viewCache.containsKey(position)) {
                view = (View)this.viewCache.get(position);
            } else {
                view = this.createPageView(item, position);
                this.viewCache.put(position, view);
            }

            ImageView imageView = view.findViewById(R.id.photo_view);
            // Runs on every instantiation of a video page, cached or not, so its thumbnail is
            // fetched again each time.
            if (imageView != null && item.isVideo()) {
                this.loadImageAsync(imageView, item);
            }

            if (position == this.currentPosition && this.itemShownListener != null) {
                this.itemShownListener.onItemShown();
            }

            // Adding the view here and returning it as the key is what the identity check in
            // isViewFromObject relies on.
            container.addView(view);
            return view;
        } else {
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    static class ImageLoadHandler extends Handler {
        private ImageView imageView;

        public ImageLoadHandler(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bitmap bitmap;
            // Other codes and non-bitmap payloads are ignored, so a failed or null thumbnail
            // leaves the image as it was.
            if (msg.what == 1 && msg.obj instanceof Bitmap) {
                bitmap = (Bitmap)msg.obj;
                if (this.imageView != null && bitmap != null) {
                    this.imageView.setImageBitmap(bitmap);
                }
            }

        }
    }

    public interface ItemShownListener {
        void onItemShown();
    }

    public interface VideoPlayListener {
        void onVideoPlayClick(ImageView playerView);
    }
}
