/*
 * Measures time to interactive for a page. startDetection schedules a daemon Timer tick every 50
 * ms; the tick moves to the main thread and scans the view tree breadth first. A WebView, two
 * TextViews with real text inside a vertical band, or enough image area in that band count as
 * rendered; then the elapsed ms goes to onDetected. After 10 s the tick instead checks the React
 * Native root container, sets renderSuccess and failureCode, and calls onTimeout. finishDetection
 * cancels the timer, clears the view references and drops pending main-thread posts; once it has
 * run, startDetection only logs.
 */
package unnamed;

import com.jallevio.client.apm.utils.MainLooperHandler;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.logger.LoggerLevel;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class TtiDetector {
    /**
     * Set to null by finishDetection. Both startDetection and each tick test this field to stop.
     */
    public Timer timer;

    /**
     * Set by the tick before it calls finishDetection on success or timeout, so in those paths
     * finishDetection skips onComplete.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Compared with System.currentTimeMillis, so callers must pass a start time from that same
     * clock.
     */
    public long startTime;
    public TtiListener listener;

    public WeakReference<View> viewRef;

    public int screenHeight;
    public int screenWidth;
    /**
     * topLimit and bottomLimit are pixel rows bounding the band in which text and images count.
     */
    public int topLimit;
    public int bottomLimit;

    public LogSink mLogSink;
    /**
     * Holds the ReactRootView that findRnRoot picks during scans. checkRnContainer judges it, and
     * finishDetection clears it.
     */
    public WeakReference<ViewGroup> rnRootRef;
    public final MainLooperHandler mainThreadHandler = new MainLooperHandler();
    public boolean rnPage = false;
    /**
     * Starts true and is changed only by checkRnContainer, which runs only after 5 s.
     */
    public boolean renderSuccess = true;
    public String failureCode;
    public int checkCount = 0; // 检测次数

    public TtiDetector() {
    }

    /**
     * Screen size is read only if the view has a context. Otherwise both sizes stay 0, the band
     * collapses to 0..0, and the image check is skipped because maxImageArea is 0. With a 2000 px
     * screen the band is 400 to 1500.
     */
    public TtiDetector(View pageMain, long start, TtiListener listener, LogSink mLogSink) {
        timer = new Timer(true);
        startTime = start;
        this.listener = listener;
        this.viewRef = new WeakReference<>(pageMain);
        this.mLogSink = mLogSink;
        if (getContext() != null){
            screenHeight = ScreenUtil.getScreenHeight(getContext());
            screenWidth = ScreenUtil.getScreenWidth(getContext());
        }
        topLimit = (int) (1.0F * screenHeight * 0.2f); //自定义去头部0.2, 去除尾部 0.25
        bottomLimit = (int) (1.0F * screenHeight * 0.75f);
    }

    public void setRnPage(boolean rnPage) {
        this.rnPage = rnPage;
    }

    /**
     * Ratios apply to the screen height read in the constructor. For example, 0.1 and 0.9 on 2000
     * px give rows 200 and 1800.
     */
    public void updateLimits(float rTopLimit, float rBottomLimit) {
        topLimit = (int) (1.0F * screenHeight * rTopLimit);
        bottomLimit = (int) (1.0F * screenHeight * rBottomLimit);
    }

    /**
     * A view counts if its top or its bottom lies strictly inside the band, or if its bottom runs
     * past the screen. With band 400 to 1500, a view spanning 100 to 450 counts through its
     * bottom.
     */
    public final boolean isWithinBand(View textView) {
        Rect rect = new Rect();
        textView.getGlobalVisibleRect(rect);

        boolean topInBand = (rect.top > topLimit && rect.top < bottomLimit);
        boolean bottomInBand = rect.bottom > topLimit && rect.bottom < bottomLimit;
        boolean bottomBelowScreen = rect.bottom > screenHeight;

        return topInBand || bottomInBand || bottomBelowScreen;
    }


    /**
     * The first ReactRootView seen is kept. A different one replaces it only when the kept root
     * has no children and the new one has some; the same instance is ignored.
     */
    public final void findRnRoot(View view) {
        if (view instanceof ViewGroup && "ReactRootView".equals(view.getClass().getSimpleName())) {
            ViewGroup curr = rnRootRef != null ? rnRootRef.get() : null;

            if (curr == view) {
                return;
            }
            if (curr == null) {
                rnRootRef = new WeakReference<>((ViewGroup) view);
                return;
            }
            if (curr.getChildCount() == 0 && ((ViewGroup) view).getChildCount() > 0) {
                rnRootRef = new WeakReference<>((ViewGroup) view);
            }
        }
    }

    /**
     * intersect shrinks rect in place to its overlap with the full-width band, so the product is
     * the overlap area. It is 0 when the two do not overlap.
     */
    public final int getVisibleArea(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Rect viewRect = new Rect(0, topLimit, screenWidth, bottomLimit);

        int area = 0;
        boolean intersect = rect.intersect(viewRect);
        if (intersect) {
            area = Math.abs(rect.right - rect.left) * Math.abs(rect.bottom - rect.top);
        }
        return area;
    }

    /**
     * Example: a band of 1100 by 1080 has an area of 1,188,000, so an accumulated 400,000 px gives
     * a ratio of about 0.34, which is enough. Failing that, three or more images with visible area
     * in the band also suffice.
     */
    public final boolean isImageAreaEnough(int area, int maxImageArea, int imgCount) {
        float ratio = 1.0F * area / maxImageArea;
        if (ratio > 0.3f) { // 阈值0.3
            String message = ">> detect image area: " + maxImageArea + ", intersectAreaRatio: " + ratio;
            mLogSink.log(LoggerLevel.DEBUG, (message));
            return true;
        }

        if (imgCount >= 3) {
            String message = ">> detect image count >=3";
            mLogSink.log(LoggerLevel.DEBUG, (message));
            return true;
        }
        return false;
    }

    /**
     * Text counts only when it is non-empty and does not contain the loading placeholder.
     */
    public final boolean hasRealText(TextView tv) {
        boolean ret = false;
        if (tv != null && tv.getText() != null) {
            String text = tv.getText().toString();
            if (!TextUtils.isEmpty(text) && !text.contains("正在加载")) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Only a ViewGroup root is scanned; any other view returns false. Image area and image count
     * accumulate across the whole scan. Each child goes through findRnRoot first. Because the scan
     * returns on the first qualifying condition, later children are never passed to findRnRoot.
     */
    public boolean isRenderComplete(View targetView) {
        int matchNum = 0;
        int pendingImgCount = 0;
        int pendingImgArea = 0;
        if (targetView == null) {
            return false;
        }
        if (targetView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) targetView;
            LinkedList<ViewGroup> queue = new LinkedList<ViewGroup>();
            queue.add(parent);

            while (!queue.isEmpty()) {
                ViewGroup group = queue.removeFirst();
                if (group == null) {
                    continue;
                }
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    findRnRoot(child);
                    if (child instanceof WebView) { // 存在WebView直接默认规范页面
                        mLogSink.log(LoggerLevel.DEBUG, ">> detect WebView");
                        return true;
                    } else if (child instanceof ViewGroup) {
                        queue.addLast((ViewGroup) child);
                    } else if (child instanceof TextView && isWithinBand((TextView) child)) {
                        if (hasRealText((TextView) child)) {
                            matchNum++;
                            if (matchNum >= 2) { // 至少2个有效的TextView即视为满足TTI
                                mLogSink.log(LoggerLevel.DEBUG, ">> detect text count >= 2");
                                return true;
                            }
                        }
                    } else if (child instanceof ImageView) {
                        int visibleArea = getVisibleArea(child);
                        pendingImgArea += visibleArea;
                        if (visibleArea > 0) {
                            pendingImgCount += 1;
                        }
                        int maxImageArea = (bottomLimit - topLimit) * screenWidth;
                        if (maxImageArea > 0 && isImageAreaEnough(pendingImgArea, maxImageArea, pendingImgCount)) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    /**
     * Returns null once the page view has been collected or finishDetection has cleared the
     * reference.
     */
    public final Context getContext() {
        if (viewRef != null && viewRef.get() != null) {
            return viewRef.get().getContext();
        }
        return null;
    }

    /**
     * The log needs the tracking flag. The toast additionally needs the full-monitor flag and a
     * live context.
     */
    public final void showTti(long ttiTime) {
        if (ConfigOptions.getInstance().isTrackingEnabled()) {
            String message = "tti" + ": " + ttiTime;
            mLogSink.log(LoggerLevel.DEBUG, (message));
            if (getContext() != null && ConfigOptions.getInstance().isMonitorFullyEnabled()) {
                ToastUtil.getInstance().showToast(getContext(), "TTI" + ": " + ttiTime + "ms", Toast.LENGTH_SHORT);
            }
        }
    }

    public void startDetection() {
        if (timer == null) {
            mLogSink.log(LoggerLevel.DEBUG, "TTIDetector has been stopped and released");
            return;
        }
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // The view tree is read, and the listener told, on the main thread, which lays out
                // and changes that tree; a check that comes after finishDetection does nothing.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // The same TimerTask is posted as a Runnable, so the timer thread returns at
                    // once. Pending posts are removed in finishDetection.
                    mainThreadHandler.post(this);
                    return;
                }
                if (timer == null) {
                    return;
                }
                View view = viewRef.get();
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - startTime;

                // checkRnContainer must run before finishDetection, which clears rnRootRef.
                // Setting finished first makes finishDetection skip onComplete, so this path
                // reports only through onTimeout.
                if (duration > 10 * 1000L) {
                    mLogSink.log(LoggerLevel.DEBUG, ("tti detection timeout"));
                    finished.set(true);
                    checkRnContainer();
                    finishDetection();
                    notifyTimeout(renderSuccess, failureCode);
                } else {
                    boolean renderComplete = false;
                    try {
                        // An exception thrown during the scan counts as not yet rendered, and the
                        // next tick tries again.
                        renderComplete = isRenderComplete(view);
                    } catch (Exception e) {
                    }

                    if (renderComplete) {
                        // The result is taken when a tick succeeds, so it can run late by up to
                        // the 50 ms period plus any delay in the main-thread post.
                        long result = System.currentTimeMillis() - startTime;

                        showTti(result);

                        finished.set(true);
                        finishDetection();
                        notifyDetected(result);
                    } else {
                        checkCount++;
                    }
                }
            }
        }, 0L, 50L);
    }

    /**
     * Before 5 s nothing changes. After that, failure codes are set as follows: 1001 when a page
     * marked as RN has no root (other pages are left as they are), 1002 when the root has no
     * children, and 1003 when the first child has height 0. A first child with nonzero height
     * restores success and clears the code.
     */
    public final void checkRnContainer() {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - startTime;
        if (duration <= 5 * 1000L) {
            return;
        }

        ViewGroup rnRoot = rnRootRef != null ? rnRootRef.get() : null;
        if (rnRoot == null) {
            if (rnPage) {
                renderSuccess = false;
                failureCode = "1001";
                mLogSink.log(LoggerLevel.ERROR, "tti detection RnPage no Rn Root container after 5s → render failure");
            }
            return;
        }
        int childCount = rnRoot.getChildCount();
        if (childCount > 0) {
            View child = rnRoot.getChildAt(0);
            if (child.getHeight() != 0) {
                renderSuccess = true;
                failureCode = null;
            } else {
                renderSuccess = false;
                failureCode = "1003";
                mLogSink.log(LoggerLevel.ERROR, "tti detection RN container first child Height is 0 after 5s → render failure");
            }
        } else {
            renderSuccess = false;
            failureCode = "1002";
            mLogSink.log(LoggerLevel.ERROR, "tti detection RN container detected but has no child nodes after 5s → render failure");
        }
    }

    public final void notifyDetected(Long result) {
        if (listener != null) {
            listener.onDetected(result);
        }
    }

    public final void notifyTimeout(boolean rSuccess, String failureCode) {
        if (listener != null) {
            listener.onTimeout(rSuccess, failureCode);
        }
    }

    /**
     * onComplete is reached only when this method is called before a tick has set finished, and
     * then only after checkRnContainer has run. The cleanup block runs while timer is non-null and
     * sets it to null.
     */
    public void finishDetection() {
        if (!finished.get()) {
            checkRnContainer();
            if (listener != null) {
                listener.onComplete(renderSuccess, failureCode);
            }
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
            if (viewRef != null) {
                viewRef.clear();
            }
            if (rnRootRef != null) {
                rnRootRef.clear();
                rnRootRef = null;
            }
            // Drops tick reposts on the main thread that have not run yet.
            mainThreadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * onDetected receives the TTI in ms. onTimeout and onComplete receive the render result and
     * the failure code, which is null on success.
     */
    public interface TtiListener {
        void onTimeout(boolean rSuccess, String failureCode);

        void onDetected(Long result);

        void onComplete(boolean rSuccess, String failureCode);
    }
}
