package com.jallevio.client.product.view.adapter;

import android.content.Context;
import android.view.View;

import com.huawei.jallevio.data.bean.PrdVideoInfo;
import com.jallevio.client.framework.view.listener.FullScreenListener;
import com.jallevio.client.product.widget.media.ExoVideoPlayer;

import java.util.ArrayList;

import unnamed.ToggleListener;
import unnamed.VideoCallback;

/**
 * The gallery page's adapter: the pictures and video of BaseVideoPagerAdapter, plus what the
 * full-screen gallery asks of its video page (back key, control bar, screen mode).
 */
public class AlarmPagerAdapter extends BaseVideoPagerAdapter {
    /**
     * Opened from a product detail page.
     */
    public boolean fromProduct;

    public boolean largeScreen;

    public boolean clickPlay;

    public View indicatorLayout;

    public AlarmPagerAdapter(Context context, ArrayList<String> imageList, PrdVideoInfo videoInfo, boolean landscape,
                             boolean fromProduct, boolean isPaused, View.OnClickListener galleryClickListener,
                             View.OnClickListener imageClickListener, FullScreenListener playbackCallback,
                             ToggleListener indicatorListener, VideoCallback videoCallback) {
        super(context, imageList, videoInfo, landscape, isPaused, galleryClickListener, imageClickListener,
            playbackCallback, indicatorListener, videoCallback);
        this.fromProduct = fromProduct;
    }

    /**
     * Builds the pages. On a large screen a video that was already playing where the gallery was
     * opened from (clickPlay) starts again at once; swift pages have a transparent background.
     */
    public void setPlayConfig(boolean largeScreen, boolean clickPlay, boolean swift) {
        this.largeScreen = largeScreen;
        this.clickPlay = clickPlay;
        buildPageList(largeScreen, clickPlay, swift);
    }

    public void setIndicatorLayout(View indicatorLayout) {
        this.indicatorLayout = indicatorLayout;
    }

    /**
     * The screen orientation (Configuration.ORIENTATION_*) is the video's play type: 2 plays it
     * in landscape.
     */
    public void setOrientation(int orientation) {
        setPlayType(orientation);
    }

    /**
     * A full-screen video leaves full screen on the back key; returns whether it did.
     */
    public boolean handleBack() {
        ExoVideoPlayer player = obtainVideo();
        if (player != null && player.isFullscreen() && playbackHelper != null) {
            playbackHelper.toggleFullscreen(false);
            return true;
        }
        return false;
    }

    public void hideControlBar() {
        ExoVideoPlayer player = obtainVideo();
        if (player != null) {
            player.resetUi();
        }
    }

    public boolean isVideoFullScreen() {
        ExoVideoPlayer player = obtainVideo();
        return player != null && player.isFullscreen();
    }

    /**
     * Leaving the video's page pauses it.
     */
    public void onPageChanged() {
        pauseIfPlaying();
    }

    /**
     * The system volume changed: the video's mute icon follows it.
     */
    public void onVolumeChanged() {
        ExoVideoPlayer player = obtainVideo();
        if (player != null) {
            player.refreshMuteIcon();
        }
    }
}
