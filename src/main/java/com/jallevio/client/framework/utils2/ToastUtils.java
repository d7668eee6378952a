/*
 * Shows short text messages through one shared JallevioToast held in the toast field, which every
 * show request replaces. Each public show path checks its input, cancels the current toast and
 * builds a new one. It then passes the toast through the five-argument showToast, which sets the
 * text, duration, this class as line listener, an optional text-view hook and light or dark
 * colors, and finally sets placement and calls show. The text-view hook attaches an
 * OnGlobalLayoutListener that picks left or centered text from the content's line breaks and
 * measured width. When the toast reports a single line, onLineCountChanged cancels whatever toast
 * is current 2000 ms later on the main thread.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.JallevioToast;

/**
 * 采用单例模式的Toast提示
 */
public final class ToastUtils implements JallevioToast.TextLineListener {

    /**
     * Created when the class loads, so getInstance normally returns this object; the null check
     * there only matters if something resets this public field to null.
     */
    public static ToastUtils instance = new ToastUtils();

    /**
     * Bound to the main looper, so the delayed cancel posted by onLineCountChanged runs on the UI
     * thread whichever thread reported the line count.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The toast shown most recently, or null before the first show. Each show path cancels it and
     * then assigns a new instance, and the styling overloads and the delayed cancel read this
     * field rather than a local copy.
     */
    public JallevioToast toast = null;

    /**
     * 单例
     *
     * @return ToastUtils
     */
    public static ToastUtils getInstance() {
        // Locking on the class object serialises the null check and creation with any other code
        // that locks on ToastUtils.class.
        synchronized (ToastUtils.class) {
            if (instance == null) {
                instance = new ToastUtils();
            }
        }

        return instance;
    }

    /**
     * 取消显示
     */
    public void cancel() {
        // Null until the first show path assigns a toast, so cancelling before anything was shown
        // does nothing.
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 自动销毁
     */
    @Override
    public void onLineCountChanged(int lines) {
        // Only a count of exactly one schedules the cancel; any other count leaves the toast to
        // its own duration.
        if (lines == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the toast field when the runnable runs, 2000 ms later, so it cancels
                    // whichever toast is current then, which may be a newer one than the toast
                    // that reported the line count.
                    toast.cancel();
                }
            }, 2000);

        }
    }

    /**
     * 设置vmall toast
     *
     * @param context 参数为当前的上下文环境
     * @param message 参数为提示信息
     */
    public void showJallevioToast(Context context, String message) {
        // Returns before cancel, so a null context or an empty message leaves any toast already on
        // screen untouched.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        try {
            // The previous toast is cancelled before the field is overwritten; once replaced, it
            // can no longer be reached to cancel.
            cancel();
            // Uses the one-argument constructor, while the other show paths pass a boolean to the
            // constructor.
            toast = new JallevioToast(context);
            // Duration 1 with colors taken from ViewUtils.isDarkMode(). When the toast hands its
            // text view to this wrapper, a layout listener is attached that re-aligns the text
            // after layout.
            showToast(context, message, 1, new TextViewInterface() {
                @Override
                public void onTextViewReady(TextView textView) {
                    addLayoutListener(textView, toast);
                }
            });
            // show comes last so that text, colors and the text-view hook are all in place first.
            toast.show();
        } catch (RuntimeException e) {
            // Any RuntimeException from building or styling the toast is only logged, and the new
            // toast is not shown.
            LogMaker.error("ToastUtils", "showJallevioToast RuntimeException");
        }
    }

    /**
     * 居中显示toast
     *
     * @param context 参数为当前的上下文环境
     * @param message 参数为提示信息
     */
    public void showCenteredToast(Context context, String message) {
        // darkColor false makes the gravity overload apply CENTER to the text inside the toast
        // rather than to the toast's position.
        showToast(context, message, 1, Gravity.CENTER, false);
    }

    /**
     * 黑夜模式居中显示toast
     *
     * @param context 参数为当前的上下文环境
     * @param message 参数为提示信息
     */
    public void showCenteredDarkToast(Context context, String message) {
        // darkColor true makes the gravity overload position the whole toast at CENTER with a zero
        // offset and passes true to the constructor.
        showToast(context, message, 1, Gravity.CENTER, true);
    }

    /**
     * 显示toast
     *
     * @param mContext   上下文
     * @param strContent 显示内容
     * @param duration   显示时长
     */
    public void showToast(Context mContext, String strContent, int duration) {
        // A null context or empty text returns before cancel, leaving the current toast showing.
        if (mContext == null || TextUtils.isEmpty(strContent)) {
            return;
        }
        try {
            cancel();
            // Passes false to the constructor; colors still follow the system dark mode through
            // the four-argument overload.
            toast = new JallevioToast(mContext, false);
            // The wrapper attaches the alignment listener, as in showJallevioToast.
            showToast(mContext, strContent, duration, new TextViewInterface() {

                @Override
                public void onTextViewReady(TextView textView) {
                    addLayoutListener(textView, toast);
                }
            });
            toast.show();
        } catch (RuntimeException e) {
            LogMaker.Companion.error("ToastUtils", "showToast exception");
        }
    }

    /**
     * 按当前主题设置toast内容和样式
     *
     * @param context         上下文
     * @param strContent      显示内容
     * @param duration        显示时长
     * @param textViewWrapper textview包装器
     */
    public final void showToast(Context context, String strContent, int duration, TextViewInterface textViewWrapper) {
        // The dark flag is read from ViewUtils.isDarkMode() at the moment of the call.
        showToast(context, strContent, duration, textViewWrapper, ViewUtils.isDarkMode());
    }

    /**
     * 设置toast内容和样式
     *
     * @param context         上下文
     * @param strContent      显示内容
     * @param duration        显示时长
     * @param textViewWrapper textview包装器
     * @param darkColor       是否显示黑夜主题
     */
    public final void showToast(Context context, String strContent, int duration, TextViewInterface textViewWrapper, boolean darkColor) {
        // Does nothing unless a caller has already assigned the toast field, so every show path
        // creates the toast before calling here.
        if (toast != null && context != null) {
            // Registering this object makes onLineCountChanged fire for this toast, which is where
            // the 2000 ms auto-cancel comes from.
            toast.setTextLineListener(this);
            toast.setText(strContent);
            toast.setDuration(duration);
            // A null wrapper skips the text-view hook, so the gravity and video paths get no
            // automatic alignment.
            if (textViewWrapper != null) {
                toast.applyTextView(textViewWrapper);
            }
            // Text color is passed as a resource id: white on dark, black on light.
            toast.setTextColor(context, darkColor ? R.color.white : R.color.black);
            // Background is passed as an already parsed ARGB int, not a resource id, unlike the
            // text color above.
            toast.setTextBgColor(context, darkColor ? Color.parseColor("#e62e3033") : Color.parseColor("#ffffff"));
        }
    }

    /**
     * 居中或顶部带垂直偏移的toast显示
     *
     * @param context        上下文
     * @param resId          显示内容id
     * @param centerVertical true为居中，false页面顶部显示
     * @param yOffset        垂直偏移量
     */
    public void showVideoToastShort(Context context, int resId, boolean centerVertical, int yOffset) {
        if (context == null) {
            return;
        }
        try {
            cancel();
            // Passes true to the constructor, while the colors still follow the system dark mode.
            toast = new JallevioToast(context, true);
            // getString is inside the try, so an unknown resId throws Resources.NotFoundException,
            // a RuntimeException, which is logged and no toast is shown.
            showToast(context, context.getResources().getString(resId), 1, null);
            // true places the toast at CENTER and false at TOP; in both cases yOffset shifts it
            // vertically.
            int gravity = centerVertical ? Gravity.CENTER : Gravity.TOP;
            toast.setGravity(gravity, yOffset);
            toast.show();
        } catch (RuntimeException e) {
            LogMaker.Companion.error("ToastUtils", "showVideoToastShort exception");
        }
    }

    /**
     * 按指定主题显示toast
     *
     * @param mContext   上下文
     * @param strContent 显示内容
     * @param duration   显示时长
     * @param darkColor  是否显示黑夜主题
     */
    public void showStyledToast(Context mContext, String strContent, int duration, boolean darkColor) {
        if (mContext == null || TextUtils.isEmpty(strContent)) {
            return;
        }
        try {
            cancel();
            toast = new JallevioToast(mContext, false);
            // Same as the three-argument showToast except that the colors follow the darkColor
            // argument instead of the system dark mode.
            showToast(mContext, strContent, duration, new TextViewInterface() {

                @Override
                public void onTextViewReady(TextView textView) {
                    addLayoutListener(textView, toast);
                }
            }, darkColor);
            toast.show();
        } catch (RuntimeException e) {
            LogMaker.Companion.error("ToastUtils", "showToast exception");
        }
    }

    /**
     * 左侧垂直居中显示toast
     *
     * @param context  上下文
     * @param message  显示内容
     * @param duration 显示时长
     */
    public void showBottomToast(Context context, String message, int duration) {
        // Applies LEFT | CENTER_VERTICAL to the text inside the toast, because darkColor false
        // routes the gravity through setTextGravity.
        showToast(context, message, duration, Gravity.LEFT | Gravity.CENTER_VERTICAL, false);
    }

    /**
     * 按指定对齐方式显示toast
     *
     * @param context   上下文
     * @param strRsrc   显示内容
     * @param duration  显示时长
     * @param gravity   对齐方式
     * @param darkColor 是否显示黑夜主题
     */
    public final void showToast(Context context, String strRsrc, int duration, int gravity, boolean darkColor) {
        // Besides choosing the constructor argument, darkColor decides whether the gravity
        // positions the toast or aligns its text.
        if (context != null && !TextUtils.isEmpty(strRsrc)) {
            try {
                cancel();
                toast = new JallevioToast(context, darkColor);
                // Styling here uses ViewUtils.isDarkMode(), not darkColor, so the text and
                // background colors follow the system theme while darkColor only affects the
                // constructor and the gravity branch.
                showToast(context, strRsrc, duration, null);
                if (darkColor) {
                    toast.setGravity(gravity, 0);
                } else {
                    toast.setTextGravity(gravity);
                }
                toast.show();
            } catch (RuntimeException e) {
                LogMaker.Companion.error("ToastUtils", "showGravityToast exception");
            }
        }
    }

    /**
     * 通过资源长显示toast
     *
     * @param context 上下文
     * @param strCode 显示内容id
     */
    public void showToastResId(Context context, int strCode) {
        if (context == null) {
            return;
        }
        // The resource lookup runs before showToast's try block, so an unknown id throws to the
        // caller instead of being logged.
        showToast(context, context.getResources().getString(strCode), 1);
    }

    /**
     * 通过资源按指定主题长显示toast
     *
     * @param context   上下文
     * @param strCode   显示内容id
     * @param darkColor 是否显示黑夜主题
     */
    public void showStyledToastResId(Context context, int strCode, boolean darkColor) {
        if (context == null) {
            return;
        }
        // Resolves the string and delegates with duration 1; an unknown id throws here, outside
        // the try in showStyledToast.
        showStyledToast(context, context.getResources().getString(strCode), 1, darkColor);
    }

    /**
     * 设置长显示模板
     *
     * @param context   上下文
     * @param strString 显示内容
     */
    public void showLongToast(Context context, String strString) {
        // Same as showToast with duration 1.
        showToast(context, strString, 1);

    }

    /**
     * 通过资源短显示toast
     *
     * @param context 上下文
     * @param rsrcID  显示内容id
     */
    public void showShortToastResId(Context context, int rsrcID) {
        if (context == null) {
            return;
        }
        // Duration 0 is the short variant; the null-context guard must run first because
        // getResources is called on the context.
        showToast(context, context.getResources().getString(rsrcID), 0);
    }

    /**
     * 通过资源按指定主题短显示toast
     *
     * @param context   上下文
     * @param strCode   显示内容id
     * @param darkColor 是否显示黑夜
     */
    public void showStyledShortToastResId(Context context, int strCode, boolean darkColor) {
        if (context == null) {
            return;
        }
        // Duration 0 with the caller's theme; the null-context guard protects the getResources
        // call.
        showStyledToast(context, context.getResources().getString(strCode), 0, darkColor);
    }

    /**
     * 通过资源设置vmall toast
     *
     * @param context 上下文
     * @param rsrcID  显示内容id
     */
    public void showJallevioToastResId(Context context, int rsrcID) {
        if (context == null) {
            return;
        }
        // Delegates to showJallevioToast, which returns early on empty text.
        showJallevioToast(context, context.getResources().getString(rsrcID));
    }

    /**
     * 设置短显示模板
     *
     * @param context   上下文
     * @param strString 显示内容
     */
    public void showShortToast(Context context, String strString) {
        LogMaker.Companion.info("ToastUtils", "showShortToast");
        // Duration 0; text checks happen inside showToast.
        showToast(context, strString, 0);
    }

    /**
     * 短显示toast（页面常用的写法）
     *
     * @param context   上下文
     * @param strString 显示内容
     */
    public void showToast(Context context, String strString) {
        // Chains through showShortToast to showToast with duration 0.
        showShortToast(context, strString);
    }

    /**
     * 通过资源短显示toast（页面常用的写法）
     *
     * @param context 上下文
     * @param rsrcID  显示内容id
     */
    public void showToast(Context context, int rsrcID) {
        // Chains through showShortToastResId, so a null context returns without a lookup.
        showShortToastResId(context, rsrcID);
    }

    /**
     * 监听布局，根据文本调整对齐方式
     *
     * @param textView 显示的view
     * @param toast    显示的toast
     */
    public void addLayoutListener(final TextView textView, final JallevioToast toast) {
        // The listener is not removed here, so it re-runs on every global layout of the view's
        // tree and keeps the alignment in step with the text.
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener(textView, toast));
    }

    /**
     * textview的包装类
     */
    public interface TextViewInterface {
        /**
         * 设置回调函数
         *
         * @param textView textview
         */
        void onTextViewReady(TextView textView);
    }

    /**
     * 全局布局
     */
    public static class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The view whose own paint and text are measured on each layout.
         */
        public TextView textView;

        /**
         * The toast whose text gravity is changed; it is captured at creation, not read from the
         * shared field.
         */
        public JallevioToast jallevioToast;

        public OnGlobalLayoutListener(TextView textView, JallevioToast jallevioToast) {
            this.textView = textView;
            this.jallevioToast = jallevioToast;
        }

        @Override
        public void onGlobalLayout() {
            // getPaint returns the view's own paint, and setting its size to the view's text size
            // makes the width measured below match what is drawn.
            TextPaint paint = textView.getPaint();
            paint.setTextSize(textView.getTextSize());
            // Text containing the platform line separator is left-aligned, whatever its width.
            if (textView.getText().toString().contains(System.lineSeparator())) {
                jallevioToast.setTextGravity(Gravity.LEFT);
            } else if ((int) paint.measureText(textView.getText().toString()) > BaseUtils.dpToPxFloat(textView.getContext(), 238f)) {
                jallevioToast.setTextGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                jallevioToast.setTextGravity(Gravity.CENTER);
            }
        }
    }
}
