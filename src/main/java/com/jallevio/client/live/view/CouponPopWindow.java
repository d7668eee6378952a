/*
 * Hosts a CouponView in a bottom popup that takes 70% of the window height and reports its open
 * and closed state to an IActivityDialogShowChangeListener. The constructor builds the popup
 * first, because every later step works on the CouponView created there. It then loads the
 * activity code and coupon list, registers the dismiss handling and initialises the view. The
 * remaining public methods pass calls through to the CouponView, which is released on every
 * dismissal.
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

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.ActivityUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;

import java.util.List;

public class CouponPopWindow {
    public PopupWindow popupWindow;
    public View contentView;
    public IActivityDialogShowChangeListener showChangeListener;
    public CouponView couponView;
    /**
     * Multiplies the window height, not the width: 2000 px of window height gives 1400 px. It is
     * read once, in initView during construction, so changing it later does not resize the popup.
     */
    public double widthRatio = 0.7;

    /*初始化数据*/
    public CouponPopWindow(Context context, String activityCode, final PopupWindow.OnDismissListener dismissListener,
        final IActivityDialogShowChangeListener changeListener, List<LiveActivityCouponInfo> couponInfoList) {
        this.showChangeListener = changeListener;
        initView(context);
        couponView.setmActivityCode(activityCode);
        couponView.setmLiveActivityCouponInfoList(couponInfoList);
        couponView.initData();
        // On dismissal the caller's listener runs first, then the change listener is told false,
        // and the CouponView is released last.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (changeListener != null) {
                    changeListener.mActivityDialogOnDismissListener(false, null);
                }
                releaseCouponView();
            }
        });
        couponView.initEvent();
        contentView.setAlpha(0.98f);
        couponView.initView();

    }

    //pop关闭
    public View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LogMaker.Companion.info("CouponPopWindow", "onClick pop dismiss");
            dismissPopup();
        }
    };

    //pop关闭
    public void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                LogMaker.Companion.info("CouponPopWindow", "popupWindow dismiss");
            }
        }
    }

    /*初始化布局*/
    public final void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.live_coupon_view, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (BaseUtils.getWindowHeight(context) * widthRatio));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        couponView = contentView.findViewById(R.id.live_coupon_view);
        couponView.setVisibility(View.VISIBLE);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        couponView.setCloseClick(dismissClickListener);
        couponView.setConfirmClick(dismissClickListener);
    }

    /**
     * 返回展开状态
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * A null anchor places the popup at the bottom centre. With an anchor, the negative y offset
     * equal to the popup's own height moves it up so its bottom edge meets the anchor's bottom
     * edge; a 1400 px popup moves 1400 px up. The change listener is then told true, and the
     * CouponView is notified last.
     */
    public void showPopup(View view) {
        if (view == null) {
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
        }
        ActivityUtils.adaptContentView(popupWindow.getContentView());
        if (showChangeListener != null) {
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
        LogMaker.Companion.info("CouponPopWindow", "popupWindow show");
        couponView.onShow();
    }

    public void setActivityCode(String activityCode) {
        couponView.updateActivityCode(activityCode);
    }

    public void refreshCoupons() {
        couponView.refresh();
    }

    public void setHomeId(String liveHomeId) {
        couponView.setLiveHomeId(liveHomeId);
    }

    public void setReceivingCallback(Callback callback) {
        couponView.setReceivingCouponCallback(callback);
    }

    public void setCouponList(List<LiveActivityCouponInfo> couponList) {
        couponView.setmLiveActivityCouponInfoList(couponList);
    }

    public final void releaseCouponView() {
        couponView.release();
    }

    public void updateCouponList(List<LiveActivityCouponInfo> couponList) {
        couponView.updateCouponList(couponList);
    }

    public void appendCouponList(List<LiveActivityCouponInfo> couponList) {
        couponView.appendCouponList(couponList);
    }
}
