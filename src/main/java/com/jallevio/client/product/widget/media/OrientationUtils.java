/*
 * Keeps the activity's requested orientation and the control view's full-screen button and flag in
 * step with the rotation sensor and with explicit full-screen requests. An
 * OrientationEventListener, enabled from the constructor, maps angles to toPortrait, toLandscape
 * or toReverseLandscape. setFullscreen and exitFullscreenDelay force an orientation directly.
 * orientationState holds 0 for portrait, 1 for landscape and 2 for reverse landscape. A forced
 * change sets isTransitioning. While it is set, sensor callbacks request no orientation and only
 * end the transition once the sensor agrees with the forced state, so a forced orientation is not
 * undone while the device is still held the other way.
 */
package com.jallevio.client.product.widget.media;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 横竖屏监听切换处理
 */
public class OrientationUtils {
    public Activity activity;
    public ExoVideoControlView videoControlView;
    /**
     * 当前屏幕状态
     */
    public int orientationState;
    /**
     * Set by setFullscreen and exitFullscreenDelay; while true, the to* methods only update flags
     * and never call setRequestedOrientation.
     */
    public boolean isTransitioning;
    public OrientationEventListener orientationListener;
    /**
     * Set when a landscape or reverse-landscape reading ends a transition, and it lets toPortrait
     * end a later transition even while the state is still landscape; setFullscreen clears it on
     * entering landscape.
     */
    public boolean isForced;
    /**
     * Records the last requested orientation; both landscape states store
     * SCREEN_ORIENTATION_LANDSCAPE.
     */
    public int lockMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 是否监听rotationsensor
     */
    public boolean orientationEnabled = true;
    /**
     * 自动跟随转屏幕判断
     */
    public boolean autoRotateEnabled = true;
    /**
     * 是否即将切换横竖屏
     */
    public boolean isPendingRotation;

    /**
     * 横竖屏监听切换处理
     *
     * @param activity         activity
     * @param videoControlView videoControlView
     */
    public OrientationUtils(Activity activity, ExoVideoControlView videoControlView) {
        this.activity = activity;
        this.videoControlView = videoControlView;
        initOrientationListener();
    }

    /**
     * 退出全屏切换延迟
     *
     * @return 延迟时间
     */
    public int exitFullscreenDelay() {
        // States 1 and 2 are full screen. From either, portrait is forced and the transition flag
        // is set so sensor readings cannot swing the screen back before the device is upright.
        // Returns 500 as the delay, or 0 when already portrait, in which case nothing changes.
        if(orientationState > 0) {
            isTransitioning = true;
            setPortraitOrientation();
            if (videoControlView != null) {
                videoControlView.getFullscreenButton().setImageResource(
                        videoControlView.getEnlargeImageRes());
            }
            orientationState = 0;
            this.isPendingRotation = false;
            return 500;
        }
        return 0;
    }

    /**
     * 初始化旋转传感器
     */
    public final void initOrientationListener() {
        orientationListener = new OrientationEventListener(activity) {

            @Override
            public void onOrientationChanged(int orientation) {
                // When the system auto-rotate setting is off and autoRotateEnabled is true, every
                // sensor reading is ignored.
                if (!DeviceUtils.isAutoRotateEnabled(activity) && autoRotateEnabled) {
                    return;
                }
                // Angle bands: 0–30 and ≥330 give portrait; 230–310 give landscape and 31–94
                // reverse landscape, both ignored in multi-window mode. The values 95–229, 311–329
                // and -1 (device flat) only log.
                if (orientation >= 0 && orientation <= 30 || orientation >= 330) {
                    toPortrait();
                } else if (orientation >= 230 && orientation <= 310 && !ViewUtils.isInMultiWindowMode(activity)) {
                    toLandscape();
                } else if (orientation > 30 && orientation < 95 && !ViewUtils.isInMultiWindowMode(activity)) {
                    toReverseLandscape();
                } else {
                    LogMaker.Companion.info("OrientationEventListener", "onOrientationChanged else");
                }
            }
        };
        orientationListener.enable();
    }

    /**
     * 设置横屏
     */
    public void toLandscape() {
        if(isTransitioning) {
            // During a transition, a landscape reading ends it only if the state is already 1 or a
            // rotation is pending. Example: after setFullscreen enters landscape from portrait,
            // readings near 0 do nothing until the device reaches 270, which sets isForced and
            // clears the transition.
            if (orientationState == 1 || isPendingRotation) {
                isForced = true;
                isTransitioning = false;
                orientationState = 1;
            }
        }else if (orientationState != 1) {
            lockMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            setLandscapeOrientation();
            videoControlView.getFullscreenButton().setImageResource(videoControlView.getShrinkImageRes());
            videoControlView.setmIfFullscreen(true);
            orientationState = 1;
            isTransitioning = false;
        }
    }

    /**
     * 设置竖屏
     */
    public final void toPortrait() {
        if(isTransitioning) {
            // Example: after exitFullscreenDelay the state is 0. While the device is still
            // sideways, toLandscape sees state 0 with no pending rotation and does nothing. The
            // first upright reading then ends the transition and sets isPendingRotation.
            if (orientationState <= 0 || isForced) {
                this.isPendingRotation = true;
                isTransitioning = false;
                orientationState = 0;
            }
        }else if (orientationState > 0) {
            lockMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setPortraitOrientation();
            // The icon and flag follow the control view's isFullscreen instead of always being
            // reset to the enlarged look.
            if(videoControlView.isFullscreen()) {
                videoControlView.getFullscreenButton().setImageResource(videoControlView.getShrinkImageRes());
                videoControlView.setmIfFullscreen(true);
            }else{
                videoControlView.getFullscreenButton().setImageResource(videoControlView.getEnlargeImageRes());
                videoControlView.setmIfFullscreen(false);
            }

            orientationState = 0;
            isTransitioning = false;
        }
    }

    /**
     * 禁用旋转变化监听
     */
    public void disableOrientationListener() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * 切换全屏横竖屏状态
     *
     * @param hasTransitioning 为 true 时按用户设置随传感器旋转
     */
    public void setFullscreen(boolean hasTransitioning) {
        // Set before the state changes so the sensor readings that follow cannot override this
        // forced orientation.
        isTransitioning = true;
        if(orientationState == 0) {
            lockMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            //设置全屏状态的横竖屏旋转
            if(hasTransitioning) {
                // FULL_USER lets the screen rotate according to the user's rotation setting
                // instead of locking landscape.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            }else{
                setLandscapeOrientation();
            }
            videoControlView.getFullscreenButton().setImageResource(videoControlView.getShrinkImageRes());
            videoControlView.setmIfFullscreen(true);
            orientationState = 1;
            // Cleared so an upright reading cannot end this transition; only a landscape reading
            // can, which then sets isForced again.
            isForced = false;
        }else{
            //设置为竖屏
            lockMode = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            setPortraitOrientation();
            videoControlView.setmIfFullscreen(false);
            if(videoControlView.isFullscreen()) {
                videoControlView.getFullscreenButton().setImageResource(videoControlView.getShrinkImageRes());
            }else{
                videoControlView.getFullscreenButton().setImageResource(videoControlView.getEnlargeImageRes());
            }
            orientationState = 0;
            isPendingRotation = false;
        }
    }

    /**
     * 0 is portrait, 1 landscape, 2 reverse landscape.
     */
    public int getOrientationState() {
        return orientationState;
    }

    public void setOrientationEnabled(boolean enabled) {
        orientationEnabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * 设置反向横屏
     */
    public final void toReverseLandscape() {
        if(isTransitioning) {
            // Same transition rule as toLandscape, using state 2 for reverse landscape.
            if (orientationState == 2 || isPendingRotation) {
                isForced = true;
                isTransitioning = false;
                orientationState = 2;
            }
        }else if (orientationState != 2) {
            lockMode = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            videoControlView.getFullscreenButton().setImageResource(videoControlView.getShrinkImageRes());
            videoControlView.setmIfFullscreen(true);
            orientationState = 2;
            isTransitioning = false;
        }
    }

    public final void setLandscapeOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public final void setPortraitOrientation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * ExoPlayerManager writes this directly before calling setFullscreen, to choose which branch
     * that call takes.
     */
    public void setOrientationState(int orientationState) {
        this.orientationState = orientationState;
    }
}
