/*
 * Works out the size a video view should take from the parent's measure specs, the video's pixel
 * size, its sample aspect ratio, its rotation and a numeric scale type. doMeasure picks one of the
 * measure methods by spec mode, and each method writes measuredWidth and measuredHeight for the
 * view to read back through the getters. Apart from scale type 3, which doMeasure handles first,
 * the scale type and getAspectRatio matter only when both specs are AT_MOST. The setters only
 * store values, so the view must be measured again for a change to take effect.
 */
package com.jallevio.client.framework.exo;

import android.view.View;

import com.android.logmaker.LogMaker;

/**
 * MeasureHelper
 */
public final class MeasureHelper {
    public int videoWidth;

    public int videoHeight;

    /**
     * The sample aspect ratio is held as numerator and denominator and is applied only when both
     * are positive, in the default case of getAspectRatio.
     */
    public int videoSarNum;

    public int videoSarDen;
    public int measuredWidth;
    public int measuredHeight;

    /**
     * Starts at 6, one of the fit-inside types in measureAtMost.
     */
    public int scaleType = 6;
    public float aspectRatio;
    public int videoRotation;

    /**
     * doMeasure
     *
     * @param widthMeasureSpec int
     * @param heightMeasureSpec int
     */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a 90 or 270 degree rotation the height spec is replaced by the width spec, so the
        // height is measured against the width constraint.
        if (videoRotation == 90 || videoRotation == 270) {
            heightMeasureSpec = widthMeasureSpec;
        }
        //此处根据屏幕来设置视频大小
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        int width2 = View.getDefaultSize(videoWidth, widthMeasureSpec);
        if (scaleType == 3) {
            // scale type 3 compares the spec sizes
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example: a 1080x1920 video in a 400x1000 spec gives 1080*1000 = 1,080,000, which
            // exceeds 400*1920 = 768,000, so the width becomes 1080*1000/1920 = 562 and the height
            // takes the height spec value.
            if (videoHeight > videoWidth && videoWidth * heightSize > widthSize * videoHeight) {
                measuredWidth = videoWidth * heightSize / videoHeight;
            } else {
                measuredWidth = widthMeasureSpec;
            }
            measuredHeight = heightMeasureSpec;
        } else if (videoWidth > 0 && videoHeight > 0) {
            // Both video sides are at least 1 on this branch, so every ratio below divides safely.
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
            if (heightSpecMode == View.MeasureSpec.AT_MOST && widthSpecMode == View.MeasureSpec.AT_MOST) {
                measureAtMost(widthSpecSize, heightSpecSize);
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                measureBothExact(widthSpecSize, heightSpecSize);
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                measureExactWidth(widthSpecSize, heightSpecSize, heightSpecMode);
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                measureExactHeight(widthSpecSize, heightSpecSize, widthSpecMode);
            } else {
                measureMixed(widthSpecSize, heightSpecSize, widthSpecMode, heightSpecMode);
            }
        } else {
            // While the video size is unknown (zero), getDefaultSize returns the spec size for
            // AT_MOST or EXACTLY and the video's own value for UNSPECIFIED.
            measuredWidth = width2;
            measuredHeight = height;
        }
    }

    /**
     * Reached when neither spec is EXACTLY and not both are AT_MOST. It starts from the video's
     * own size and shrinks it, keeping the ratio, first to fit an AT_MOST height and then an
     * AT_MOST width. For example, 1920x1080 under an AT_MOST height of 540 with an UNSPECIFIED
     * width gives 540*1920/1080 = 960 by 540.
     */
    public final void measureMixed(int widthSpecSize, int heightSpecSize, int widthSpecMode, int heightSpecMode) {
        // Mixed modes measure
        int widthWhenHeightExact = videoWidth;
        int heightWhenWidthExact = videoHeight;

        if (heightSpecMode == View.MeasureSpec.AT_MOST && heightWhenWidthExact > heightSpecSize) {
            widthWhenHeightExact = heightSpecSize * videoWidth / videoHeight;
            heightWhenWidthExact = heightSpecSize;
        }
        if (widthSpecMode == View.MeasureSpec.AT_MOST && widthWhenHeightExact > widthSpecSize) {
            widthWhenHeightExact = widthSpecSize;
            heightWhenWidthExact = widthSpecSize * videoHeight / videoWidth;
        }
        measuredWidth = widthWhenHeightExact;
        measuredHeight = heightWhenWidthExact;
    }

    /**
     * Returns width over height for display. Types 1, 2 and 8 use 16:9, 4:3 or the custom ratio,
     * inverted for a 90 or 270 degree rotation. Every other type uses the pixel ratio times the
     * sample aspect ratio with no rotation check; for example, 720x576 with a SAR of 16/15 gives
     * 1.25 * 16 / 15 ≈ 1.333.
     */
    public final float getAspectRatio() {
        float videoAspectRatio;
        switch (scaleType) {
            case 1:
                videoAspectRatio = 16f / 9f;
                if (videoRotation == 90 || videoRotation == 270) {
                    videoAspectRatio = 1f / videoAspectRatio;
                }
                break;
            case 2:
                videoAspectRatio = 4f / 3f;
                if (videoRotation == 90 || videoRotation == 270) {
                    videoAspectRatio = 3f / 4f;
                }
                break;
            case 8:
                videoAspectRatio = aspectRatio;
                if (videoRotation == 90 || videoRotation == 270) {
                    videoAspectRatio = 1f / videoAspectRatio;
                }
                break;
            default:
                videoAspectRatio = (float) videoWidth / (float) videoHeight;
                if (videoSarNum > 0 && videoSarDen > 0) {
                    videoAspectRatio = videoAspectRatio * videoSarNum / videoSarDen;
                }
                break;
        }

        return videoAspectRatio;
    }

    /**
     * The height comes from the spec and the width follows the video ratio, capped when the width
     * is AT_MOST; for example, a 1920x1080 video at height 540 gives width 960.
     */
    public final void measureExactHeight(int widthSpecSize, int heightSpecSize, int widthSpecMode) {
        int widthWhenHeightExact = heightSpecSize * videoWidth / videoHeight;
        if (widthSpecMode == View.MeasureSpec.AT_MOST && widthWhenHeightExact > widthSpecSize) {
            widthWhenHeightExact = widthSpecSize;
        }
        measuredWidth = widthWhenHeightExact;
        measuredHeight = heightSpecSize;
    }

    /**
     * Mirror of measureExactHeight: the width comes from the spec, and the height follows the
     * ratio and is capped by an AT_MOST height.
     */
    public final void measureExactWidth(int widthSpecSize, int heightSpecSize, int heightSpecMode) {
        int heightWhenWidthExact = widthSpecSize * videoHeight / videoWidth;
        if (heightSpecMode == View.MeasureSpec.AT_MOST && heightWhenWidthExact > heightSpecSize) {
            heightWhenWidthExact = heightSpecSize;
        }
        measuredWidth = widthSpecSize;
        measuredHeight = heightWhenWidthExact;
    }

    /**
     * Fits the video inside both exact sizes by shrinking one side, comparing ratios by
     * cross-multiplying so the math stays in integers. Example: a 1920x1080 video in 1000x1000
     * gives 1920*1000 > 1000*1080, so the height becomes 1080*1000/1920 = 562 and the width stays
     * 1000.
     */
    public final void measureBothExact(int widthSpecSize, int heightSpecSize) {
        int _videoWidth = videoWidth;
        int _videoHeight = videoHeight;
        int widthWhenHeightExact = _videoWidth * heightSpecSize / _videoHeight;
        int heightWhenWidthExact = _videoHeight * widthSpecSize / _videoWidth;
        int width = widthSpecSize;
        int height = heightSpecSize;
        if (_videoWidth * heightSpecSize < widthSpecSize * _videoHeight) {
            width = widthWhenHeightExact;
        } else if (_videoWidth * heightSpecSize > widthSpecSize * _videoHeight) {
            height = heightWhenWidthExact;
        } else {
            LogMaker.Companion.error("","");
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public final void measureAtMost(int widthSpecSize, int heightSpecSize) {
        // shouldBeWider holds when the display ratio is greater than the width-to-height ratio of
        // the two spec sizes.
        float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
        float displayAspectRatio = getAspectRatio();
        LogMaker.Companion.debug("dev_aspects",displayAspectRatio+"==="+specAspectRatio+"==="+widthSpecSize+"=="+heightSpecSize);

        boolean shouldBeWider = displayAspectRatio > specAspectRatio;
        int width = widthSpecSize;
        int height = heightSpecSize;
        switch (scaleType){
            case 1:
            case 2:
            case 6:
            case 8:
                // fit inside the given size, keeping the display aspect ratio
                if(shouldBeWider){
                    // Example: a 1080x1920 spec (ratio 0.5625) with 16:9 (≈1.778) sets
                    // shouldBeWider, so the height becomes 1080 / 1.778 ≈ 607 and the width stays
                    // 1080.
                    height = (int) (widthSpecSize / displayAspectRatio);
                } else {
                    width = (int) (heightSpecSize * displayAspectRatio);
                }
                break;
            case 7:
                // fill the given size, keeping the display aspect ratio
                if(shouldBeWider){
                    // Filling grows the other side past the spec: with the same numbers the width
                    // becomes 1920 * 1.778 ≈ 3413 and the height stays 1920.
                    width = (int) (heightSpecSize * displayAspectRatio);
                } else {
                    height = (int) (widthSpecSize / displayAspectRatio);
                }
                break;
            case 101:
                // Type 101 keeps the full spec width and sets the height from the ratio, even when
                // that height exceeds the spec.
                height = (int) (widthSpecSize / displayAspectRatio);
                break;
            default:
                // limited by the video's own size
                if (shouldBeWider) {
                    // Capped at the video's own pixel size, so a small video is not scaled up.
                    width = Math.min(videoWidth,widthSpecSize);
                    height = (int) (width / displayAspectRatio);
                } else {
                    height = Math.min(videoHeight,heightSpecSize);
                    width = (int) (height * displayAspectRatio);
                }
                break;
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    /**
     * setScaleAndAspectRatio
     *
     * @param scaleType int
     * @param aspectRatio float
     */
    public void setScaleAndAspectRatio(int scaleType, float aspectRatio) {
        this.scaleType = scaleType;
        this.aspectRatio = aspectRatio;
    }

    /**
     * setVideoSize
     *
     * @param videoWidth int
     * @param videoHeight int
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * getMeasuredHeight
     *
     * @return int
     */
    public int getMeasuredHeight() {
        return measuredHeight;
    }

    /**
     * getMeasuredWidth
     *
     * @return int
     */
    public int getMeasuredWidth() {
        return measuredWidth;
    }

    /**
     * setScaleType
     *
     * @param scaleType int
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * setVideoRotation
     *
     * @param videoRotation int
     */
    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }
}
