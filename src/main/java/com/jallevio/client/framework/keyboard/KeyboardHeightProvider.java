/*
 * Tracks the soft keyboard with an invisible popup that has zero width, full height, and a window
 * that resizes with the input method. On each global layout of that popup it reads the visible
 * frame and reports the frame's bottom edge to the observer. Callers construct it with an
 * activity, set an observer, call show once the content view is attached, and call close when
 * done. The last non-zero bottom for each orientation is kept in portraitKeyboardHeight or
 * landscapeKeyboardHeight.
 */
package com.jallevio.client.framework.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.logmaker.LogMaker;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * keyboard status observer
 *
 */
public class KeyboardHeightProvider extends PopupWindow {

    public Activity activity;

    public KeyboardHeightObserver observer;

    public View popupView;

    public View parentView;

    public int portraitKeyboardHeight;

    public int landscapeKeyboardHeight;

    /**
     * construction methods
     *
     * @param activity parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        LogMaker.Companion.info("KeyboardHeightProvider", "KeyboardHeightProvider");

        this.activity = activity;
        LayoutInflater inflater = null;
        if (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) instanceof LayoutInflater) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // Without an inflater the constructor stops before creating popupView or registering the
        // layout listener, so no heights are ever reported.
        if (inflater == null) {
            return;
        }

        popupView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(popupView);
        // ADJUST_RESIZE together with INPUT_METHOD_NEEDED lets the popup window shrink when the
        // keyboard appears, and that is what changes the visible frame read in handleGlobalLayout.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setHeight(LayoutParams.MATCH_PARENT);
        // Zero width keeps the popup from covering any of the activity, while the full height
        // still follows the keyboard.
        setWidth(0);
        parentView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null != popupView) {
                    handleGlobalLayout();
                }
            }
        });
    }

    /**
     * 关闭监听器
     */
    public void close() {
        // The observer is cleared before dismissing, so layouts fired during dismissal are logged
        // but not delivered.
        observer = null;
        dismiss();
    }

    /**
     * 处理键盘的高度
     */
    public final void handleGlobalLayout() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        LogMaker.Companion.info("KeyboardHeightProvider", "handleOnGlobalLayout 内容区域宽高:" + size.x + " " + size.y);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int currentOrientation = getOrientation();
        // The reported value is this bottom edge in pixels, not a difference from the screen
        // height; for example a portrait frame ending at 1500 is stored and reported as 1500.
        int bottom = rect.bottom;
        //vivo 8.x 机型在窗口支持该特性时需减去状态栏高度
        if ("vivo".equals(DeviceUtils.getBrand())
            && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
            && ViewUtils.hasFtFeatureSupport(activity.getWindow())) {
            bottom = rect.bottom - ViewUtils.getStatusBarHeight(activity);
        }
        //平板大屏布局下，底部接近屏幕高度时按屏幕高度处理
        if (DeviceUtils.isTablet(activity) && ViewUtils.isLargeLayout(activity)) {
            int displayHeight = BaseUtils.getScreenHeight();
            // Example: with a screen height of 2560 and a 120 navigation bar, any bottom from 2440
            // upward is snapped to 2560.
            if (bottom >= displayHeight - UIViewUtils.getNavBarHeight(activity)) {
                bottom = displayHeight;
            }
        }
        // A zero bottom reports 0 and leaves both stored heights unchanged.
        if (bottom == 0) {
            notifyKeyboardHeightChanged(0, currentOrientation);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = bottom;
            notifyKeyboardHeightChanged(portraitKeyboardHeight, currentOrientation);
        } else {
            landscapeKeyboardHeight = bottom;
            notifyKeyboardHeightChanged(landscapeKeyboardHeight, currentOrientation);
        }
    }

    public final void notifyKeyboardHeightChanged(int height, int orientation) {
        LogMaker.Companion.info("KeyboardHeightProvider", "notifyKeyboardHeightChanged height:" + height + " observer:" + observer);
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * 开始监听键盘
     */
    public void show() {
        LogMaker.Companion.info("KeyboardHeightProvider", "start");
        // Does nothing if the popup is already showing or the content view has no window token
        // yet, so calling show before attachment needs a later call.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public final int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    public void setObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }
}
