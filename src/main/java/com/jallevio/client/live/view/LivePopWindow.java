/*
 * Shows a product panel (PrdView, inflated from live_prd_view) inside a bottom PopupWindow that
 * spans the full width and takes a share of the window height. The constructor builds and
 * configures the window, passes the activity code and sbom codes to PrdView, and starts the
 * product query. show() places the window, plays a bounce, reports "shown" to the show-change
 * listener and dims the activity. MyDissmissListener undoes the last two steps on any dismissal
 * and also forwards to the caller's listener. The close and confirm buttons both just dismiss the
 * window.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.live.R;

import java.util.List;

public class LivePopWindow {

    /**
     * portrait height
     */
    public double portraitHeightRatio = 0.7;

    /**
     * landscape height
     */
    public double landscapeHeightRatio = 0.8;

    public Context context;

    public PopupWindow popupWindow;

    public View contentView;

    public PrdView prdView;

    public IActivityDialogShowChangeListener showChangeListener;

    public LivePopWindow(Context context, String activityCode, List<String> sbomCodes, PopupWindow.OnDismissListener listener, IActivityDialogShowChangeListener changeListener) {
        this.context = context;
        showChangeListener = changeListener;

        // 加载布局，宽度MATCH_PARENT，高度按屏幕高度比例
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        contentView = layoutInflater.inflate(R.layout.live_prd_view, null);
        // Field initializers run before the constructor body, so 0.7 is already set here; a 2400
        // px window gives (int) 1680.0 = 1680 px.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (BaseUtils.getWindowHeight(context) * portraitHeightRatio));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        prdView = contentView.findViewById(R.id.live_prd_view);
        prdView.setVisibility(View.VISIBLE);
        prdView.setSbomCodes(sbomCodes);
        prdView.setmActivityCode(activityCode);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // 设置PopWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置可以相应OutsideTouch事件
        popupWindow.setOutsideTouchable(true);
        // 设置获取焦点
        popupWindow.setFocusable(true);
        // Wraps both caller listeners so dismissals from an outside touch, focus loss or
        // dismissPopup all go through one path.
        popupWindow.setOnDismissListener(new MyDissmissListener(listener, changeListener));

        // 关闭按钮和确定按钮都收起弹窗
        prdView.setCloseClick(closeClickListener);

        // Confirm gets the same listener as close, so confirming only closes the window.
        prdView.setConfirmClick(closeClickListener);

        // The codes and click handlers are set before initView, and the query runs last, after the
        // view is set up.
        prdView.initView();
        contentView.setAlpha(0.99f);
        prdView.queryPrdInfo(sbomCodes);
    }

    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismissPopup();
        }
    };

    /**
     * Safe to call repeatedly; only a showing window is dismissed, which then fires
     * MyDissmissListener.
     */
    public void dismissPopup() {
        // 如果正在显示则隐藏
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * PopupWindow applies a new width or height to an already showing window only on its next show
     * or a call to update().
     */
    public void updateSize(int maxWidth, int maxHeight, boolean isLandScape) {
        if (null != popupWindow) {
            popupWindow.setWidth(maxWidth);
            if (isLandScape) {
                popupWindow.setHeight((int) (maxHeight * landscapeHeightRatio));
            } else {
                popupWindow.setHeight((int) (maxHeight * portraitHeightRatio));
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
            // true marks the window as shown; MyDissmissListener sends false on dismissal.
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
        ViewUtils.updateActivityAlphaOnMain(context, true);

    }

    /**
     * An inner, non-static class so onDismiss can read the outer context to restore the activity
     * alpha dimmed in show().
     */
    public class MyDissmissListener implements PopupWindow.OnDismissListener {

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
            ViewUtils.updateActivityAlphaOnMain(context, false);
        }
    }

    /**
     * Forwards to PrdView; the other setters below also only pass values through to PrdView.
     */
    public void refreshData() {
        prdView.getData();
    }

    public void setActivityInfo(String activityId, String activityType) {
        prdView.setActivityInfo(activityId, activityType);
    }

    public void setHomeId(String homeId) {
        prdView.setLiveHomeId(homeId);
    }

    public void setLiveId(String liveId) {
        prdView.setLiveId(liveId);
    }
}
