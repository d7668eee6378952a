package com.jallevio.client.framework.exo;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * IRenderView
 */
public interface IRenderView {
    /**
     * attachPlayer
     *
     * @param player player
     */
    void attachPlayer(@NonNull AbstractPlayer player);

    /**
     * setVideoSize
     *
     * @param width int
     * @param height int
     */
    void setVideoSize(int width , int height);

    /**
     * setVideoRotation
     *
     * @param degree int
     */
    void setVideoRotation(int degree);

    /**
     * setAspectRatio
     *
     * @param aspectRatioType int
     * @param videoRatio float
     */
    void setAspectRatio(int aspectRatioType, float videoRatio);

    /**
     * setScaleType
     *
     * @param scaleType int
     */
    void setScaleType(int scaleType);

    /**
     * getView
     *
     * @return View
     */
    View getView();

    /**
     * release
     */
    void release();
}
