/*
 * Wraps a CouponView in a PopupWindow that lists activity coupons. The constructor inflates the
 * layout and builds the window through initPopup, then gives the view the activity code and coupon
 * list and installs a dismiss listener. showPopup displays the window and dismiss closes it. The
 * optional IActivityDialogShowChangeListener gets true on each show and false on each dismissal,
 * and each dismissal scrolls the list back to the top. Most other public methods forward straight
 * to the CouponView, so they depend on initPopup having run first, which the constructor ensures.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.live.view.CouponView;

import java.util.List;

public class CouponPopupWindow {
    public View contentView;
    public CouponView couponView;
    public PopupWindow popupWindow;
    public IActivityDialogShowChangeListener showChangeListener;
    /**
     * Both ratios scale the popup height, not its width: the phone height is screen height times
     * 0.7, and the landscape height is the shorter screen side times 0.9.
     */
    public double phoneWidthRatio = 0.7d;
    public double tabletWidthRatio = 0.9d;
    /**
     * The close and confirm buttons share this listener, so either one only dismisses the popup.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            LogManager.getInstance().logInfo("CouponPopWindow", "onClick pop dismiss");
            CouponPopupWindow.this.dismiss();
        }
    };

    /**
     * couponView and popupWindow stay null until this runs, so it must come before any method that
     * touches them.
     */
    public final void initPopup(Context context) {
        this.contentView = LayoutInflater.from(context).inflate(R.layout.live_coupon_view, null);
        this.couponView = this.contentView.findViewById(R.id.live_coupon_view);
        int screenHeight = UIViewUtils.getScreenHeightPixels(context);
        if (JallevioBreakpointSystem.isLandscapeLayout()) {
            this.couponView.setViewBackground(context.getDrawable(R.drawable.bg_dialog_center));
            this.couponView.applyTitleFontSize();
            int screenWidth = UIViewUtils.getScreenWidthPixels(context);
            // In landscape the width is a fixed dimension resource and the height is 0.9 of the
            // shorter screen side, e.g. 1200 by 1920 gives 1080 px.
            this.popupWindow = new PopupWindow(this.contentView, context.getResources().getDimensionPixelSize(R.dimen.font480), (int) (((double) Math.min(screenHeight, screenWidth)) * this.tabletWidthRatio));
        } else {
            this.couponView.setViewBackground(context.getDrawable(com.jallevio.client.framework.R.drawable.hm_dialog_phone_bg));
            // The height is 0.7 of screen height, e.g. 2400 px gives 1680 px.
            this.popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (((double) screenHeight) * this.phoneWidthRatio));
        }
        // The popup resizes when the keyboard opens.
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.couponView.setVisibility(View.VISIBLE);
        this.popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // A non-null background combined with outside-touchable and focusable lets a tap outside
        // the popup or the back key dismiss it.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable());
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.couponView.setCloseClick(this.clickListener);
        this.couponView.setConfirmClick(this.clickListener);
    }

    /**
     * dismissCallback and changeCallback may be null; each is checked inside the dismiss listener
     * before use.
     */
    public CouponPopupWindow(Context context, String activityCode, final PopupWindow.OnDismissListener dismissCallback, final IActivityDialogShowChangeListener changeCallback, List<LiveActivityCouponInfo> couponList) {
        this.showChangeListener = changeCallback;
        initPopup(context);
        this.couponView.setmActivityCode(activityCode);
        this.couponView.setmLiveActivityCouponInfoList(couponList);
        this.couponView.refreshAdapter();
        // This fires on every dismissal, including taps outside, and not only through dismiss():
        // the caller's callback first, then the change listener with false, then the list scrolls
        // back to the top.
        this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                if (changeCallback != null) {
                    changeCallback.mActivityDialogOnDismissListener(false, null);
                }
                CouponPopupWindow.this.resetCouponView();
            }
        });
        this.couponView.adjustForScreen();
        this.contentView.setAlpha(0.98f);
        this.couponView.bindUpdateClick();
    }

    public boolean isShowing() {
        // Returns false rather than throwing when the window was never built.
        return this.popupWindow != null ? this.popupWindow.isShowing() : false;
    }

    public void showPopup(View anchorView) {
        if (anchorView == null) {
            // centered on large-screen layouts, bottom-anchored otherwise
            int gravity = JallevioBreakpointSystem.isLandscapeLayout() ? 17 : 81;
            this.popupWindow.showAtLocation(this.contentView, gravity, 0, 0);
        } else {
            // With an anchor, the popup is moved up by its own height so that its bottom edge
            // lines up with the anchor's bottom; for example, a height of 1680 px gives a y offset
            // of -1680.
            this.popupWindow.showAsDropDown(anchorView, 0, -this.popupWindow.getHeight());
        }
        ActivityCleaner.animateTopMargin(this.popupWindow.getContentView());
        // Reports the shown state as true; the matching false comes from the dismiss listener.
        if (this.showChangeListener != null) {
            this.showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
        LogManager.getInstance().logInfo("CouponPopWindow", "popupWindow show");
        // Coupon states are queried again on every show, after the window is already visible.
        this.couponView.queryCouponStates();
    }

    public void dismiss() {
        // Does nothing when the window is null or already hidden; the dismiss listener handles the
        // rest of the teardown.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
            LogManager.getInstance().logInfo("CouponPopWindow", "popupWindow dismiss");
        }
    }

    /**
     * Sets only the title text; the coupon list is not touched.
     */
    public void loadCoupons(String title) {
        this.couponView.setTitleText(title);
    }

    public void clearCoupons() {
        this.couponView.receiveCouponAfterLogin();
    }

    public void setLiveHomeId(String liveHomeId) {
        this.couponView.setLiveHomeId(liveHomeId);
    }

    public void setReceivingCouponCallback(RequestCallback callback) {
        this.couponView.setReceivingCouponCallback(callback);
    }

    /**
     * Stores the list without refreshing it, whereas the constructor follows this same setter with
     * refreshAdapter and updateCouponList uses setCouponListAndQuery.
     */
    public void setCouponList(List<LiveActivityCouponInfo> couponList) {
        this.couponView.setmLiveActivityCouponInfoList(couponList);
    }

    public final void resetCouponView() {
        // Called from the dismiss listener so that a reopened popup starts at the top.
        this.couponView.scrollToTop();
    }

    public void showCouponList(List<LiveActivityCouponInfo> couponList) {
        this.couponView.updateCouponList(couponList);
    }

    public void updateCouponList(List<LiveActivityCouponInfo> couponList) {
        this.couponView.setCouponListAndQuery(couponList);
    }
}
