/*
 * Builds the comment viewer's pages on demand, one root view per CommentPageEntity, and tracks the
 * live ones by position in itemViews so the viewer can reach a page's view. A page with a play URL
 * also registers its video container in videoContainerMap, and release() empties those containers
 * and both maps when the viewer is done. Pages report video completion and removal through the
 * optional VideoListener, which may be set or cleared at any time because each use checks it for
 * null first.
 */
package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.jallevio.client.framework.bean.CommentPageEntity;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.product.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the comment viewer: one picture per page; a video page also holds its ExoVideoView in a
 * container, keyed by its play URL, and keeps that view as the page root's tag for the viewer to
 * play, under an overlay (comment_page_rl) with the play icon that the viewer hides while playing.
 */
public class CommentImagePagerAdapter extends PagerAdapter {
    /**
     * A video page's video played to its end; a page left the pager.
     */
    public interface VideoListener {
        void onVideoCompletion(ImageView view);

        void onItemRemoved(int position);
    }

    /**
     * The play state that onPlayStateChanged compares against to show the overlay with its play
     * icon again; no other state changes the overlay here.
     */
    private static final int STATE_COMPLETED = 5;

    public Context context;

    /**
     * Read by position in instantiateItem, so every position the pager asks for must lie inside
     * this list.
     */
    public ArrayList<CommentPageEntity> pageEntities;

    public ViewPager gallery;

    public View.OnLongClickListener longClickListener;

    /**
     * The page that opens first; only its picture reports to glideListener.
     */
    public int imageIndex;

    public RequestListener<Drawable> glideListener;

    public int commentPageType;

    /**
     * Keyed by play URL, so two pages sharing one URL share one key and the later-built container
     * replaces the earlier one in the map.
     */
    public Map<String, RelativeLayout> videoContainerMap = new HashMap<>();

    /**
     * Holds only the pages the pager currently keeps: instantiateItem adds a page and destroyItem
     * removes it again.
     */
    public SparseArray<View> itemViews = new SparseArray<>();

    public VideoListener videoListener;

    public CommentImagePagerAdapter(Context context, ArrayList<CommentPageEntity> pageEntities, ViewPager gallery,
                                    View.OnLongClickListener longClickListener, int imageIndex,
                                    RequestListener<Drawable> glideListener, int commentPageType) {
        this.context = context;
        this.pageEntities = pageEntities;
        this.gallery = gallery;
        this.longClickListener = longClickListener;
        this.imageIndex = imageIndex;
        this.glideListener = glideListener;
        this.commentPageType = commentPageType;
    }

    /**
     * Only swaps the list; the pager learns of the new count and pages only when the caller
     * notifies the adapter afterwards.
     */
    public void setData(ArrayList<CommentPageEntity> pageEntities) {
        this.pageEntities = pageEntities;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Returns null for any position whose page is not built at the moment, for example one the
     * pager has already destroyed.
     */
    public View getItemView(int position) {
        return itemViews.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager shows nothing instead of failing.
        return pageEntities == null ? 0 : pageEntities.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view itself as the key object, so identity is
        // the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CommentPageEntity entity = pageEntities.get(position);
        RelativeLayout root = new RelativeLayout(context);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnLongClickListener(longClickListener);
        // An empty or null play URL makes a picture-only page, with no container, overlay or tag.
        if (!TextUtils.isEmpty(entity.getVideoPlayUrl())) {
            RelativeLayout videoContainer = new RelativeLayout(context);
            ExoVideoView videoView = new ExoVideoView(context);
            videoContainer.addView(videoView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final RelativeLayout overlay = new RelativeLayout(context);
            overlay.setId(R.id.comment_page_rl);
            final ImageView playIcon = new ImageView(context);
            playIcon.setImageResource(R.drawable.icon_ijk_play);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            overlay.addView(playIcon, iconParams);
            videoView.setOnStateChangeListener(new ExoVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                }

                // Any state other than completed leaves the overlay as it is.
                @Override
                public void onPlayStateChanged(int playState) {
                    if (playState == STATE_COMPLETED) {
                        overlay.setVisibility(View.VISIBLE);
                        if (videoListener != null) {
                            videoListener.onVideoCompletion(playIcon);
                        }
                    }
                }
            });
            root.addView(videoContainer, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(overlay, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The page root's tag is the ExoVideoView, which a caller can read back from
            // getItemView to play the video.
            videoContainerMap.put(entity.getVideoPlayUrl(), videoContainer);
            root.setTag(videoView);
        }
        // Inserted at index 0, below the video container and overlay added above, so the picture
        // stays under them.
        root.addView(imageView, 0, new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(entity.getShowImgUrl())) {
            // Only the first-opened page passes glideListener; every other page loads with no
            // listener, so the viewer hears of just that one picture.
            Glide.with(context).load(entity.getShowImgUrl())
                .listener(position == imageIndex ? glideListener : null).into(imageView);
        }
        container.addView(root);
        itemViews.put(position, root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry keeps itemViews in step with the pager, so getItemView no longer
        // returns a view that has left it.
        container.removeView((View) object);
        itemViews.remove(position);
        if (videoListener != null) {
            videoListener.onItemRemoved(position);
        }
    }

    public void release() {
        // Emptying each container takes its ExoVideoView out of the page, and clearing the
        // listener stops any later callbacks from reaching the viewer.
        for (RelativeLayout videoContainer : videoContainerMap.values()) {
            videoContainer.removeAllViews();
        }
        videoContainerMap.clear();
        itemViews.clear();
        videoListener = null;
    }
}
