/*
 * Shows a lucky-draw panel (LuckDrawView, inflated from live_luck_draw_view) in a PopupWindow
 * sized to the full window width and a caller-given fraction of its height. The constructor builds
 * the window, hands the prize list and the window width to LuckDrawView, and wires its close
 * button to dismiss(). show() places the window, plays a bounce and reports "shown" to the
 * show-change listener. MyDissmissListener reports "hidden" and forwards to the caller's listener.
 * Unlike the product popup, it does not change the activity alpha. release() should be called once
 * the window is no longer needed, to free the view's adapter.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.huawei.jallevio.data.bean.live.LiveRelatedPrizeInfo;

import java.util.List;

public class LuckdrawWindow {

    public Context context;

    public PopupWindow popupWindow;

    public View contentView;

    public LuckDrawView luckDrawView;

    public List<LiveRelatedPrizeInfo> prizeList;

    public IActivityDialogShowChangeListener showChangeListener;

    /**
     * navpadHeightPercent is a fraction of the window height, e.g. 0.6 of 2400 px gives 1440 px.
     */
    public LuckdrawWindow(Context context, PopupWindow.OnDismissListener listener, boolean isLandscape, double navpadHeightPercent, IActivityDialogShowChangeListener changeListener, List<LiveRelatedPrizeInfo> prizes) {
        this.context = context;
        prizeList = prizes;
        showChangeListener = changeListener;
        // 加载布局，高度按屏幕高度比例
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.live_luck_draw_view, null);
        int width = BaseUtils.getWindowWidth(context);
        int height = (int) (BaseUtils.getWindowHeight(context) * navpadHeightPercent);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // 设置PopWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置可以相应OutsideTouch事件
        popupWindow.setOutsideTouchable(true);
        // 设置获取焦点
        popupWindow.setFocusable(true);
        // Outside touches dismiss the PopupWindow directly, so that path runs this listener but
        // not dismiss() or resetView().
        popupWindow.setOnDismissListener(new MyDissmissListener(listener, changeListener));

        luckDrawView = contentView.findViewById(R.id.live_luck_draw_view);
        luckDrawView.setVisibility(View.VISIBLE);
        luckDrawView.setPrizeList(UIViewUtils.getWindowWidth(this.context), prizeList);

        // Only the close action is wired; closeClickListener is a field initializer and so already
        // set here.
        luckDrawView.setCloseOnClick(closeClickListener);
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void resetView() {
        if (luckDrawView != null) {
            luckDrawView.notifyAdapterChanged();
        }
    }

    /**
     * resetView runs even when the window was not showing, so the adapter is refreshed on every
     * call.
     */
    public void dismiss() {
        // 如果正在显示则隐藏
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        resetView();
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Static, so it holds only the two callbacks and never touches the outer window or context.
     */
    public static class MyDissmissListener implements PopupWindow.OnDismissListener {

        public PopupWindow.OnDismissListener dismissListener;

        public IActivityDialogShowChangeListener showChangeListener;

        public MyDissmissListener(PopupWindow.OnDismissListener listener, IActivityDialogShowChangeListener changeListener) {
            dismissListener = listener;
            showChangeListener = changeListener;
        }

        @Override
        public void onDismiss() {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }

            if (showChangeListener != null) {
                showChangeListener.mActivityDialogOnDismissListener(false, null);
            }
        }

    }

    public void show(View view) {
        if (view == null) {
            // 设置PopupWindow显示在底部
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            // 设置PopupWindow显示在某个控件下面
            popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
        }
        ActivityUtils.playTopMarginBounce(popupWindow.getContentView());

        if (showChangeListener != null) {
            // true marks the window as shown; MyDissmissListener sends false.
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    /**
     * No null check: luckDrawView is assigned in the constructor and must be present in the
     * layout.
     */
    public void release() {
        luckDrawView.releaseAdapter();
    }
}
