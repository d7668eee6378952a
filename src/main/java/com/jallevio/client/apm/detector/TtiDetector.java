/*
 * Polls a view tree until it looks loaded, and reports the time elapsed since a given start. A
 * daemon Timer fires every 50 ms, and each tick is re-posted to the main looper. There,
 * checkContentReady walks the tree breadth-first, counting texts and images that lie in a vertical
 * band between topBound and bottomBound. The run ends when content is found, when 10 seconds have
 * passed since startTime, or when stopDetection is called from outside. stopDetection cancels the
 * timer, clears the view reference and pending posts, and calls the listener's onCanceled unless
 * detectionDone was set first. The band defaults to 20% to 75% of screen height and can be changed
 * with setDetectRange.
 */
package com.jallevio.client.apm.detector;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.logger.ILogger;
import com.jallevio.client.apm.logger.LoggerLevel;
import com.jallevio.client.apm.utils.MainLooperHandler;
import com.jallevio.client.apm.utils.ScreenUtils;
import com.jallevio.client.apm.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TtiDetector
 */
public class TtiDetector {
    /**
     * Set before stopDetection on success and timeout, so stopDetection does not also report a
     * cancel.
     */
    public final AtomicBoolean detectionDone = new AtomicBoolean(false);
    public WeakReference<View> viewRef;
    public ILogger logger;
    /**
     * Set to null by stopDetection; startDetection and every tick check it, so a stopped detector
     * cannot run again.
     */
    public Timer timer;
    public int screenWidth;
    public int screenHeight;
    public long startTime;
    public DetectionListener listener;
    /**
     * Pixel bounds of the band, measured from the top of the screen; the constructor sets their
     * defaults.
     */
    public int topBound;
    public int bottomBound;
    public final MainLooperHandler mainHandler = new MainLooperHandler();
    /**
     * Incremented once for each tick that neither timed out nor found content.
     */
    public int pollCount = 0;

    private TtiDetector() {
    }

    /**
     * find enough image
     *
     * @param sumImgArea image area
     * @param area       visible area
     * @param loadImages image count
     * @return boolean
     */
    public final boolean hasEnoughImages(int sumImgArea, int area, int loadImages) {
        // Ratio of the summed visible image area to the band area. Example: a 1080 px wide, 600 px
        // tall band is 648000; images summing 200000 give about 0.309, which is over 0.3, so the
        // result is true. Otherwise three or more images with a visible area are enough.
        float intersectAreaRatio = (sumImgArea * 1.0f) / area;
        if (intersectAreaRatio > 0.3f) {
            logger.log(LoggerLevel.DEBUG, ">> detect image area: " + area + ", intersectAreaRatio: " + intersectAreaRatio, null);
            return true;
        }

        if (loadImages >= 3) {
            logger.log(LoggerLevel.DEBUG, ">> detect image count >=3", null);
            return true;
        }
        return false;
    }

    /**
     * find TextView
     *
     * @param textView text view
     * @return boolean
     */
    public final boolean hasLoadedText(TextView textView) {
        if (textView != null && textView.getText() != null) {
            String text = textView.getText().toString();
            // Text counts as loaded only when it is non-empty and does not contain the phrase
            // checked here.
            if (!TextUtils.isEmpty(text) && !text.contains("正在加载")) {
                return true;
            }
        }
        return false;
    }

    /**
     * check View
     *
     * @param view
     * @return boolean true approve
     */
    public boolean checkContentReady(View view) {
        if (view == null) {
            return false;
        }
        int loadedImgCount = 0;
        int loadedTextSingleCount = 0;
        int sumImgArea = 0;
        if (view instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) view;
            LinkedList<ViewGroup> viewGroups = new LinkedList<>();
            viewGroups.add(rootView);
            while (!viewGroups.isEmpty()) {
                ViewGroup viewGroupItem = viewGroups.removeFirst();
                if (viewGroupItem == null) {
                    continue;
                }
                for (int i = 0; i < viewGroupItem.getChildCount(); i++) {
                    View curView = viewGroupItem.getChildAt(i);
                    if (curView instanceof WebView) {
                        logger.log(LoggerLevel.DEBUG, ">> detect WebView", null);
                        return true;
                    }
                    if (curView instanceof ViewGroup) {
                        viewGroups.addLast((ViewGroup) curView);
                    } else {
                        if (curView instanceof TextView) {
                            // Text outside the band is skipped and does not count toward the two
                            // needed.
                            boolean ret = isInVisibleRange(curView);
                            if (!ret) {
                                continue;
                            }
                            ret = hasLoadedText((TextView) curView);
                            if (ret) {
                                loadedTextSingleCount++;
                                if (loadedTextSingleCount >= 2) {
                                    logger.log(LoggerLevel.DEBUG, ">> detect text count >= 2", null);
                                    return true;
                                }
                            }
                        } else if (curView instanceof ImageView) {
                            // The image's area and count are added before the band check; if the
                            // band has no area, for example when the screen size stayed 0, the
                            // ratio test is skipped.
                            int area = getVisibleArea(curView);
                            sumImgArea += area;
                            if (area > 0) {
                                loadedImgCount++;
                            }

                            boolean ret;
                            int visibleArea = (bottomBound - topBound) * screenWidth;
                            if (visibleArea <= 0) {
                                continue;
                            }
                            ret = hasEnoughImages(sumImgArea, visibleArea, loadedImgCount);
                            if (ret) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final Context getContext() {
        if (this.viewRef == null || this.viewRef.get() == null) {
            return null;
        }
        return this.viewRef.get().getContext();
    }

    /**
     * Returns false only when neither the top nor the bottom edge is strictly inside the band and
     * the bottom is on screen. Example: a band of 400 to 1500 with screenHeight 2000 gives false
     * for top 100 and bottom 300, but true for top 100 and bottom 2100.
     */
    public final boolean isInVisibleRange(View view) {
        boolean ret = true;
        Rect curRect = new Rect();
        view.getGlobalVisibleRect(curRect);
        if (!(curRect.top > topBound && curRect.top < bottomBound)) {
            if (!(curRect.bottom > topBound && curRect.bottom < bottomBound)) {
                if (curRect.bottom <= screenHeight) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Clips the view's global visible rect to the band across the full screen width; intersect
     * changes curRect in place, so the area returned is that of the overlap, or 0 when there is
     * none.
     */
    public final int getVisibleArea(View view) {
        Rect curRect = new Rect();
        view.getGlobalVisibleRect(curRect);
        //判断view是否完全不可见在指定区域的情况
        Rect rect = new Rect(0, topBound, screenWidth, bottomBound);
        boolean isContainOrSetIntersects = curRect.intersect(rect);
        return isContainOrSetIntersects ? Math.abs(curRect.right - curRect.left)
                * Math.abs(curRect.bottom - curRect.top) : 0;
    }

    public final void notifySuccess(Long spendTime) {
        if (listener != null) {
            listener.onSuccess(spendTime);
        }
    }

    public final void notifyTimeout() {
        if (listener != null) {
            listener.onTimeout();
        }
    }

    /**
     * Logs only in debug mode; a toast also needs toasts enabled and a view that can still be
     * reached.
     */
    public final void showTtiResult(long duration) {
        if (ConfigOptions.getInstance().isDebugEnabled()) {
            this.logger.log(LoggerLevel.DEBUG, "tti: " + duration, null);
            if (getContext() == null) {
                return;
            }
            if (ConfigOptions.getInstance().isToastEnabled()) {
                ToastUtils.getInstance().show(getContext(), "TTI: " + duration + "ms", 0);
            }
        }
    }

    /**
     * start
     */
    public void startDetection() {
        if (timer == null) {
            logger.log(LoggerLevel.DEBUG, "TTIDetector has been stopped and released", null);
            return;
        }
        // The timer thread posts a poll to the main thread, which lays out and changes the view
        // tree, every 50 ms, starting now; a poll that comes after stopDetection does nothing. The
        // timeout counts from the startTime given to the constructor, which allows at most about
        // 200 polls.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(this);
                    return;
                }
                if (timer == null) {
                    return;
                }
                boolean approve = false;
                View view = viewRef.get();
                // timeout
                long time = System.currentTimeMillis() - startTime;
                // The 10000 ms limit counts from startTime, not from scheduling, so an earlier
                // startTime leaves fewer polls.
                if (time > 10000) {
                    logger.log(LoggerLevel.DEBUG, "tti detection timeout", null);
                    detectionDone.set(true);
                    stopDetection();
                    notifyTimeout();
                    return;
                }
                //check result
                try {
                    // An exception while walking the tree counts as not ready, and the next tick
                    // tries again.
                    approve = checkContentReady(view);
                } catch (Exception exception) {
                    approve = false;
                }
                if (approve) {
                    long spendTime2 = System.currentTimeMillis() - startTime;
                    showTtiResult(spendTime2);
                    detectionDone.set(true);
                    stopDetection();
                    notifySuccess(spendTime2);
                    return;
                }
                pollCount++;
            }
        }, 0, 50);
    }

    /**
     * stop
     */
    public void stopDetection() {
        // Reports a cancel only when no result was reached first; success and timeout set
        // detectionDone beforehand.
        if (!detectionDone.get()) {
            if (listener != null) {
                listener.onCanceled();
            }
        }

        // Cleanup runs once, because timer is set to null afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (viewRef != null) {
                viewRef.clear();
            }
            mainHandler.removeCallbacksAndMessages(null); // 注意：要清理掉所有notify任务
        }
    }

    /**
     * set view range
     */
    public void setDetectRange(float min, float max) {
        // min and max are fractions of screenHeight, e.g. 0.1 and 0.9 on 2000 px give 200 and
        // 1800; the screen size must already be measured by the constructor.
        this.topBound = (int) (screenHeight * min);
        this.bottomBound = (int) (screenHeight * max);
    }

    /**
     * TtiDetector
     */
    public TtiDetector(View view, long startTime, DetectionListener listener, ILogger logger) {
        // A daemon Timer does not keep the JVM alive on its own.
        this.timer = new Timer(true);
        this.startTime = startTime;
        this.listener = listener;
        this.viewRef = new WeakReference<>(view);
        this.logger = logger;
        // Without a context the screen sizes stay 0, so the band is 0 to 0 and image checks are
        // skipped.
        if (getContext() != null) {
            this.screenHeight = ScreenUtils.getHeight(getContext());
            this.screenWidth = ScreenUtils.getWidth(getContext());
        }
        // Default band, e.g. screenHeight 2000 gives a topBound of 400 and a bottomBound of 1500.
        this.topBound = (int) (screenHeight * 0.2f);
        this.bottomBound = (int) (screenHeight * 0.75f);
    }

    /**
     * DetectionListener
     */
    public interface DetectionListener {
        void onTimeout();

        void onSuccess(Long spendTime);

        void onCanceled();
    }

}
