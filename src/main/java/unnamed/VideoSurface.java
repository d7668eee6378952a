/*
 * Contract for a video rendering surface. It covers attaching to and detaching from a parent
 * ViewGroup, resume, pause and release calls, wiring to a VideoRenderer and a PlayerController,
 * and view-like measurement, layout, visibility, scale-type and focus-point operations.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.jallevio.client.uikit.media.model.ScaleType;

public interface VideoSurface {
    void onResume();

    void attachTo(ViewGroup parent);

    void detachFrom(ViewGroup parent);

    void setVisibility(int visibility);

    void bringToFront();

    int getMeasuredHeight();

    int getMeasuredWidth();

    void onPause();

    void release();

    void requestRender();

    void setVideoRenderer(VideoRenderer videoRenderer);

    View getView();

    ScaleType getScaleType();

    void setScaleType(ScaleType scaleType);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setFocusPoint(float x, float y);

    void setPlayerController(PlayerController controller);

    boolean isPlaying();


}
