package com.jallevio.client.uikit.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.jallevio.client.uikit.media.model.ScaleType;

/**
 * Stand-in for the alpha video view: the GL renderer that blends the video's alpha channel is
 * not rebuilt, so this is a plain SurfaceView that the player draws into and that sizes itself
 * to the video by its scale type.
 */
public class AlphaGLSurfaceView extends SurfaceView {
    private ScaleType scaleType = ScaleType.TOP_FIT;

    private int videoWidth;

    private int videoHeight;

    public AlphaGLSurfaceView(Context context) {
        super(context);
    }

    public AlphaGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        if (scaleType != null) {
            this.scaleType = scaleType;
            requestLayout();
        }
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        requestLayout();
    }

    /**
     * SCALE_FIT_CENTER fits the whole video into the space; the TOP types take the full width and
     * the height that keeps the video's ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float ratio = (float) videoHeight / videoWidth;
        int measuredWidth = width;
        int measuredHeight = (int) (width * ratio);
        if (scaleType == ScaleType.SCALE_FIT_CENTER && height > 0 && measuredHeight > height) {
            measuredHeight = height;
            measuredWidth = (int) (height / ratio);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
