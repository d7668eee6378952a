/*
 * Shows a product list in a PopupWindow, placed at the bottom on phones or centered in landscape
 * layouts, dimming the screen while it is open. The constructor inflates the layout and wires the
 * product view, and updateSize then sets size and background for the current layout. show and the
 * dismiss wrapper form a pair: show reports true to the show-change listener and dims, while
 * dismissal calls the caller's dismiss listener, reports false and removes the dim. Close and
 * confirm clicks in the product view both just dismiss the popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.view.PrdView;

import java.util.List;

public class LiveProductPopup {
    public PopupWindow popupWindow;
    public View rootView;
    public PrdView prdView;
    /**
     * Fractions of screen size used for the popup height: 0.7 for phone layouts and 0.9 of the
     * smaller screen side for landscape layouts.
     */
    public double phoneRatio = 7.0 / 10.0;
    public double tabletRatio = 9.0 / 10.0;

    public Context context;
    public IActivityDialogShowChangeListener showChangeListener;

    public LiveProductPopup(Context context, String activityCode, List<String> sbomCodes, PopupWindow.OnDismissListener dismissListener, IActivityDialogShowChangeListener l) {
        this.context = context;
        this.showChangeListener = l;
        // Inflated without a parent, so the popup window becomes the view's only container.
        rootView = LayoutInflater.from(context).inflate(R.layout.live_prd_view, null);

        // The first height is based on screen width; updateSize later recomputes it from the
        // height or the smaller screen side.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (UIViewUtils.getScreenWidth(context) * phoneRatio));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        prdView = rootView.findViewById(R.id.live_prd_view);
        prdView.setVisibility(View.VISIBLE);
        prdView.setSbomCodes(sbomCodes);
        prdView.setmActivityCode(activityCode);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Together with the background drawable and focus, this lets a touch outside the window
        // dismiss the popup through the normal dismiss path.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Wrapped so the caller's listener, the show-change report and the undimming all run on
        // any dismissal, whether from a click, an outside touch or dismiss().
        popupWindow.setOnDismissListener(new DismissListenerWrapper(dismissListener, showChangeListener));

        // clickListener is a field initializer, which Java runs before this constructor body, so
        // it is already set here.
        prdView.setCloseClick(clickListener);
        prdView.setConfirmClick(clickListener);

        prdView.adjustForScreen();

        rootView.setAlpha(0.99f);

        prdView.setEmptyRetry(sbomCodes);
    }

    /**
     * Shared by the close and confirm buttons; both only dismiss, leaving any other handling to
     * the product view.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Guards on isShowing, so repeated calls do not dismiss twice.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }

    public void updateSize() {
        if (popupWindow != null) {
            // Landscape example: on a 1080 × 2340 screen the height is min(2340, 1080) × 0.9 = 972
            // with a fixed width from a dimension resource; in portrait the width is -1 (match
            // parent) and the height is 2340 × 0.7 = 1638.
            int screenHeight = UIViewUtils.getScreenHeightPixels(context);
            if (JallevioBreakpointSystem.isLandscapeLayout()) {
                prdView.setPrdBackground(context.getDrawable(R.drawable.bg_dialog_center));
                prdView.adjustTopMargin();
                int screenWidth = UIViewUtils.getScreenWidthPixels(context);
                popupWindow.setWidth(context.getResources().getDimensionPixelSize(R.dimen.font480));
                int minWidth = Math.min(screenHeight, screenWidth);
                popupWindow.setHeight((int) (minWidth * tabletRatio));
            } else {
                prdView.setPrdBackground(context.getDrawable(com.jallevio.client.framework.R.drawable.hm_dialog_phone_bg));
                popupWindow.setWidth(-1);
                popupWindow.setHeight((int) (screenHeight * phoneRatio));
            }
        }
    }

    public class DismissListenerWrapper implements PopupWindow.OnDismissListener {
        public PopupWindow.OnDismissListener delegate;
        public IActivityDialogShowChangeListener showListener;

        public DismissListenerWrapper(PopupWindow.OnDismissListener delegate, IActivityDialogShowChangeListener showListener) {
            this.delegate = delegate;
            this.showListener = showListener;
        }


        @Override
        public void onDismiss() {
            if (delegate != null) {
                delegate.onDismiss();
            }
            if (showListener != null) {
                showListener.mActivityDialogOnDismissListener(false, null);
            }
            ViewUtils3.applyDimmingAsync(getContext(LiveProductPopup.this), false);
        }
    }

    public void show(View view) {
        // With no anchor, the popup is placed against the popup's own root view, centered in
        // landscape layouts and at the bottom otherwise.
        if (view == null) {
            popupWindow.showAtLocation(rootView,
                    (JallevioBreakpointSystem.isLandscapeLayout()) ? Gravity.CENTER : Gravity.BOTTOM, 0, 0);
        } else {
            // Offsetting by minus the popup height places the popup's bottom on the anchor's
            // bottom edge instead of below it.
            popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
        }
        ActivityCleaner.animateTopMargin(popupWindow.getContentView());
        if (showChangeListener != null) {
            // Reports the popup as shown; the dismiss wrapper sends the matching false.
            showChangeListener.mActivityDialogOnDismissListener(true, null);
        }
        ViewUtils3.applyDimmingAsync(context, true);
    }

    /**
     * Lets the inner dismiss wrapper reach the outer instance's context.
     */
    public static Context getContext(LiveProductPopup p) {
        return p.context;
    }

    public void refreshData() {
        prdView.getData();
    }

    /**
     * Despite its name, this only passes the title and button text to the product view.
     */
    public void setPrdIds(String title, String buttonTxt) {
        prdView.setTitles(title, buttonTxt);
    }

    public void setHomeId(String homeId) {
        prdView.setLiveHomeId(homeId);
    }

    public void setLiveId(String liveId) {
        prdView.setLiveId(liveId);
    }
}
