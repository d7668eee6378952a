/*
 * Tracks at most one ProgressDialog in a static field. showProgress dismisses the current dialog
 * before building a new one, setProgress updates it while it is showing, and dismissProgress
 * closes it and forgets it.
 */
package com.ixlavik.framework.utils;

import android.util.Log;
import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    /**
     * 单例progress
     */
    private static ProgressDialog progress = null;

    /**
     * 构造
     */
    private ProgressDialogUtil() {
        // 屏蔽类外的直接实例化
    }

    /**
     * 显示PROGRESS
     *
     * @param context
     * @param strResId 资源id
     */
    public static void showProgress(Context context, int strResId) {
        showProgress(context, strResId, true, false);
    }

    /**
     * 显示PROGRESS
     *
     * @param context
     * @param strResId    资源id
     * @param cancelable  点击外部事件
     * @param hasProgress
     */
    public static void showProgress(Context context, int strResId, boolean cancelable, boolean hasProgress) {
        // Dismissing first makes a new call replace the shown dialog instead of stacking another
        // on top of it.
        dismissProgress();
        progress = new ProgressDialog(context);
        progress.setCancelable(cancelable);
        String msg = context.getResources().getString(strResId);
        progress.setMessage(msg);
        if (hasProgress) {
            // The horizontal style is what draws a bar for values passed to setProgress, and it
            // starts at 0.
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setProgress(0);
        }
        // show() can throw when the dialog's window cannot be added. The error is only logged, and
        // the field keeps the unshown dialog.
        try {
            progress.show();
        } catch (Exception e) {
            Log.d("ProgressDialogUtils", "Exception = " + e);
        }
    }

    /**
     * 设置PROGRESS
     *
     * @param progress
     */
    public static void setProgress(int progress) {
        if (ProgressDialogUtil.progress != null && ProgressDialogUtil.progress.isShowing()) {
            ProgressDialogUtil.progress.setProgress(progress);
        }
    }

    /**
     * 关闭PROGRESS
     */
    public static void dismissProgress() {
        // A dialog that is not showing is neither dismissed nor cleared.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}
