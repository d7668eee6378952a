/*
 * Drives the carousel's auto-advance with a Handler bound to the thread that constructs this
 * object. Each refresh message moves the gallery one item to the right when part of it lies below
 * the search bar, then posts itself again every 4 seconds while the loop is not paused. The
 * isPause flag and a pending-message check keep start and stop calls from posting duplicate loops.
 * resetAdsView must supply the gallery before the first refresh message is handled. release drops
 * every pending message.
 */
package com.jallevio.client.discover.view;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.SearchBar;

/**
 * 轮播的定时处理者
 *
 */
public class ContentScrollTaskAssist{
    
    private Handler mContentAdsHandler;
    
    private AdsGallery mContentAdsView;
    
    private static final int MSG_REFRESH_DOT = 0;
    
    private static final int MSG_STOP_TASK = 3;
    
    private static final int MSG_START_TASK = 4;
    
    private static final String TAG = "ContentScrollTaskAssist";
    
    private static final int PERIOD_TIME = 4000;
    
    /**
     * true means no loop is running. It starts as true so that the first startAdsTask call can
     * begin the loop.
     */
    private boolean isPause = true;
    
    protected SearchBar mySearchBar;
    
    /**
     * Window y of the search bar's bottom edge, measured lazily on a tick. It is -1 until
     * measured, and set to 1 when there is no search bar, so it is computed only once.
     */
    private int mAdsGalleryBaseline = -1;
    
    public ContentScrollTaskAssist(SearchBar mySearchBar) {
        this.mySearchBar = mySearchBar;
        mContentAdsHandler = new Handler() {
            
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH_DOT:
                        int[] aLoc = new int[2];
                        mContentAdsView.getLocationInWindow(aLoc);
                        // If the measured value is still zero or below, it is measured again on
                        // the next tick.
                        if (mAdsGalleryBaseline <= 0 && ContentScrollTaskAssist.this.mySearchBar != null) {
                            final int[] searchbarLoc = new int[2];
                            ContentScrollTaskAssist.this.mySearchBar.getLocationInWindow(searchbarLoc);
                            mAdsGalleryBaseline = searchbarLoc[1] + ContentScrollTaskAssist.this.mySearchBar.getHeight();
                        } else if (mAdsGalleryBaseline <= 0) {
                            mAdsGalleryBaseline = 1;
                        }
                        
                        // The gallery counts as visible when baseline - galleryTop <
                        // galleryHeight. For example, with baseline 200 and height 400, a top of
                        // -150 gives 350 and advances, while -250 gives 450 and skips the advance
                        // but keeps the timer running.
                        if (!isPause) {
                            // 轮播图可见时切换到下一张
                            if (mAdsGalleryBaseline >= 0
                                    && (mAdsGalleryBaseline - aLoc[1]) < mContentAdsView.getHeight()) {
                                // A simulated D-pad right press moves to the next item.
                                mContentAdsView.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                            }
                            // Message 0 is MSG_REFRESH_DOT. Re-posting only while not paused lets
                            // stopAdsTask end the loop.
                            mContentAdsHandler.sendEmptyMessageDelayed(0, PERIOD_TIME);
                        }
                        break;
                    case MSG_STOP_TASK:
                        stopTask();
                        break;
                    case MSG_START_TASK:
                        startTask();
                        break;
                    default:
                        break;
                }
            }
        };
    }
    
    /**
     * 资源释放：handler中的消息清空
     */
    public void release() {
        if (mContentAdsHandler != null) {
            // A null token removes every callback and message of any kind.
            mContentAdsHandler.removeCallbacksAndMessages(null);
        }
    }
    
    public void resetAdsView(AdsGallery view) {
        mContentAdsView = view;
    }
    
    /**
     * 设置轮播图的canmove标志
     * 
     * @param canMove
     */
    public void setMoveEnabled(boolean canMove) {
        if (null != mContentAdsView) {
            mContentAdsView.setIsMoveEnabled(canMove);
        }
    }
    
    /**
     * @Description: 开启消息--定时处理
     */
    public void startAdsTask() {
        // Returns when a loop is already running.
        if (!isPause) {
            return;
        }
        // 轮播图数量不大于1不需要开启定时任务
        if (mContentAdsView == null || mContentAdsView.getAdapter() == null
                || mContentAdsView.getAdapter().getCount() <= 1) {
            // With one item or none there is nothing to rotate.
            return;
        }
        // isPause is cleared only when a message is actually posted, so a failed start leaves the
        // loop marked stopped.
        if (null != mContentAdsHandler && !mContentAdsHandler.hasMessages(MSG_REFRESH_DOT)) {
            isPause = false;
            mContentAdsHandler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, PERIOD_TIME);
        }
    }
    
    public void startTask() {
        this.startAdsTask();
    }
    
    /**
     * @Description: 停止消息--轮播图--定时处理
     */
    public void stopAdsTask() {
        if (isPause) {
            return;
        }
        // Setting the flag and removing the pending tick ends the loop, because only non-paused
        // ticks post again.
        isPause = true;
        if (null != mContentAdsHandler && mContentAdsHandler.hasMessages(MSG_REFRESH_DOT)) {
            mContentAdsHandler.removeMessages(MSG_REFRESH_DOT);
        }
    }
    
    public void stopTask() {
        this.stopAdsTask();
    }
}
