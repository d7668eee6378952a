/*
 * Binds a video player view to an OrientationUtils instance and drives full-screen switching for
 * it. toggleFullscreen first runs enterFullscreen or exitFullscreen. Those set the
 * OrientationUtils state and the player's full-screen flag and notify the listener. It then calls
 * OrientationUtils.setFullscreen, which acts on that state, and finally repaints the full-screen
 * button. toggleFullscreen does nothing until setOrientationUtils has been called, and it reads
 * the orientation given to setScreenMode. setPaused switches the rotation sensor listener on or
 * off.
 */
package com.jallevio.client.product.widget.media;

import android.app.Activity;
import android.content.res.Configuration;

import com.jallevio.client.framework.view.listener.FullScreenListener;

/**
 * 播放控制器
 */
public class ExoPlayerManager {

    /**
     * Orientation reported by the caller through setScreenMode and compared with
     * Configuration.ORIENTATION_LANDSCAPE in toggleFullscreen; it stays 0 until set.
     */
    public int screenMode;

    public OrientationUtils orientationUtils;

    public Activity activity;

    public ExoVideoPlayer player;

    public FullScreenListener fullScreenListener;

    public ExoPlayerManager(Activity activity, ExoVideoPlayer player, VideoAllCallBack videoAllCallBack) {
        this.player = player;
        this.activity = activity;
        // The callback is attached only when a player is given.
        if(player != null) {
            player.setVideoAllCallBack(videoAllCallBack);
        }
    }

    /**
     * 切换全屏状态
     *
     * @param lock 传给 OrientationUtils.setFullscreen 的参数
     */
    public void toggleFullscreen(boolean lock) {
        if (orientationUtils == null){
            return;
        }

        Configuration configuration = activity.getResources().getConfiguration();

        // Only in landscape with static full screen does lock choose between entering and exiting;
        // every other case enters.
        if (screenMode == Configuration.ORIENTATION_LANDSCAPE && ExoBaseViewControlView.isStaticFullscreen()) {
            if (lock) {
                enterFullscreen(configuration);
            } else { //退出全屏
                exitFullscreen();
            }
        } else {
            enterFullscreen(configuration);
        }

        // enterFullscreen leaves the state at 0 and exitFullscreen at 1, so setFullscreen takes
        // its landscape branch after entering and its portrait branch after exiting. Example: in
        // portrait with lock false, the state becomes 0, then setFullscreen requests landscape and
        // stores 1.
        orientationUtils.setFullscreen(lock);
        // Runs after setFullscreen so the icon reflects the state setFullscreen just wrote,
        // replacing the icon that call set.
        updateFullscreenButton();
    }

    public void enterFullscreen(Configuration configuration) {
        configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        orientationUtils.setOrientationState(0);
        player.setmIfFullscreen(true);
        if (null != fullScreenListener) {
            fullScreenListener.onEnterFullScreen();
        }
    }

    public void exitFullscreen() {
        orientationUtils.setOrientationState(1);
        player.setmIfFullscreen(false);
        if (null != fullScreenListener) {
            fullScreenListener.onFullScreenChanged();
        }
    }

    public void updateFullscreenButton(){
        if (orientationUtils != null && player != null){
            // Only state 1 (landscape) with static full screen shows the shrink icon; states 0 and
            // 2 show the enlarge icon.
            if(orientationUtils.getOrientationState() == 1 && ExoBaseViewControlView.isStaticFullscreen()){
                player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
            }else {
                player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
            }
        }
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        if(null != player) {
            // Besides being kept for enterFullscreen and exitFullscreen, the listener is handed to
            // the player.
            player.onPlayerEvent(fullScreenListener);
        }
    }

    public void setOrientationUtils(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
        // Here the icon follows the player's own full-screen flag, not the orientation state.
        if(player.isFullscreen()){
            player.getFullscreenButton().setImageResource(player.getShrinkImageRes());
        }else{
            player.getFullscreenButton().setImageResource(player.getEnlargeImageRes());
        }
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    /**
     * While paused (the page is hidden or the activity paused) the screen does not follow the
     * sensor's rotation.
     */
    public void setPaused(boolean paused) {
        if (orientationUtils != null) {
            // The sensor listener is enabled exactly when not paused.
            orientationUtils.setOrientationEnabled(!paused);
        }
    }

    public void pause() {
        setPaused(true);
    }
}
