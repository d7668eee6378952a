/*
 * Shows toast messages through one shared instance that owns a Handler and the current
 * JallevioToast. showToast cancels any pending repeats, builds a new toast and shows it once for
 * the standard LENGTH_SHORT or LENGTH_LONG codes. Any other duration is taken as milliseconds, and
 * the toast is shown again every 1.8 s until the remaining time runs out. showCenterToast reuses
 * the existing toast object instead of building a new one.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示Toast消息提示
 *
 */
public final class ToastUtils {

    /**
     * Time one short toast is taken to cover; it is subtracted from the remaining duration on each
     * repeat.
     */
    private static final int SHORT_DELAY = 2000; // 2 seconds
    /**
     * Repeat interval, shorter than SHORT_DELAY so that the next show follows closely after the
     * previous one.
     */
    private static final int DELAY_SHORT_DELAY = 1800; // 1.8 seconds

    private static final String TAG = "ToastUtils";

    private static ToastUtils mInstance = new ToastUtils();

    private JallevioToast mToast = null;

    private Handler mHandler = new Handler();

    private ToastUtils() {

    }

    /**
     * Shows the toast, then after 1800 ms repeats while duration - 2000 stays non-negative.
     * Example: showToast(ctx, text, 5000) calls delayToast(3000), which shows at 0 ms and calls
     * delayToast(1000) at 1800 ms; that call shows again, and at 3600 ms 1000 - 2000 is negative,
     * so the repeats stop.
     */
    private void delayToast(final int duration) {

        mToast.show();

        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                int delayDuration = duration - SHORT_DELAY;
                if (delayDuration >= 0) {
                    delayToast(delayDuration);
                }
            }
        }, DELAY_SHORT_DELAY);
    }

    public static ToastUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ToastUtils();
        }
        return mInstance;
    }


    public void showCenterToast(Context context,String text){
        if (TextUtils.isEmpty(text) || null == context){
            return;
        }
        // Cancels repeats left pending by an earlier showToast, so they don't show this message.
        mHandler.removeCallbacksAndMessages(null);
        // Reuses whatever toast exists, including one built with an earlier Context; the centre
        // gravity set here stays on that object until showToast replaces it.
        if (mToast == null) {
            mToast = new JallevioToast(context, false);
        }
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setText(text);
        mToast.setGravity(Gravity.CENTER);
        mToast.show();
    }

    /**
     * 显示长时间Toast消息提示
     *
     * @param strId resource id
     */
    public void showLongToast(Context mContext, int strId) {
        if (mContext != null) {
            showToast(mContext, mContext.getResources().getString(strId),
                    Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示长时间Toast消息提示
     *
     * @param text String
     */
    public void showLongToast(Context mContext, String text) {
        showToast(mContext, text, Toast.LENGTH_LONG);
    }

    /**
     * 显示短时间Toast消息提示
     *
     * @param strId resource id
     */
    public void showShortToast(Context mContext, int strId) {
        if (mContext != null) {
            showToast(mContext, mContext.getResources().getString(strId),
                    Toast.LENGTH_SHORT);
        }
    }

    /**
     * 显示短时间Toast消息提示
     *
     * @param text String
     */
    public void showShortToast(Context mContext, String text) {
        Logger.i(TAG, "获取该进程的ID" + Process.myPid());
        showToast(mContext, text, Toast.LENGTH_SHORT);
    }

    /**
     * @param mContext context
     * @param text     提示文本
     * @param duration 时长参数
     */
    public void showToast(Context mContext, String text, int duration) {
        if (mContext != null) {
            // Clears the pending repeat chain before mToast is replaced.
            mHandler.removeCallbacksAndMessages(null);
            try {
                mToast = new JallevioToast(mContext, false);
                mToast.setDuration(duration);
                mToast.setText(text);
                // Toast.LENGTH_SHORT and Toast.LENGTH_LONG are the codes 0 and 1; any other value
                // is taken as a length in milliseconds.
                if (duration == Toast.LENGTH_SHORT
                        || Toast.LENGTH_LONG == duration) {
                    mToast.show();
                } else {
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    duration -= SHORT_DELAY;
                    delayToast(duration);
                }
            } catch (Exception e) {
                Logger.e(TAG, "Exception: e = " + e.toString());
            }
        }
    }
}
