/*
 * Wraps a PopupWindow that shows a GiftPackageListAdapter in a list under a title and a confirm
 * button, at 70% of the screen height. The constructor inflates and wires the window, and
 * showAsDropDown and dismiss open and close it, telling an activity-level listener whether a
 * dialog is showing. Closing the window, directly or through the close and confirm buttons, runs
 * the dismiss callback, which can reset the adapter's selection back to what it was before the
 * user's clicks.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.cart.R;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;

public class GiftPackagePopWindow {
    /**
     * For example, a 2000 px screen gives a 1400 px window; notifyIsLandscape applies the same
     * ratio to the height it is given.
     */
    private static final double PERCENT_OF_WINHEIGHT7 = 0.7;
    private PopupWindow giftPackagePopupWindow;

    private TextView giftTitle;

    private RadiusJallevioButton confirmButton;

    private ListView giftListView;

    private View popGiftView;

    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    public GiftPackagePopWindow(Context context, final GiftPackageListAdapter adapter,
        final View.OnClickListener confirmListener,
        final PopupWindow.OnDismissListener dismissListener,
        final IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        popGiftView = LayoutInflater.from(context).inflate(R.layout.cart_gift_popwindow, null);
        // The width fills the parent; only the height is fixed from the screen height.
        giftPackagePopupWindow = new PopupWindow(popGiftView, ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (CommonUtils2.getScreenHeight(context) * PERCENT_OF_WINHEIGHT7));
        giftPackagePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        giftTitle = popGiftView.findViewById(R.id.gift_title);
        confirmButton = popGiftView.findViewById(R.id.ok_button);
        giftListView = popGiftView.findViewById(R.id.gift_list);

        RelativeLayout titleBigLayout =
            (RelativeLayout) popGiftView.findViewById(R.id.titleLayout);

        giftListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        giftListView.setAdapter(adapter);
        giftPackagePopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // Giving the window a background together with outside-touchable and focusable lets
        // touches outside it dismiss it.
        giftPackagePopupWindow.setBackgroundDrawable(new ColorDrawable());
        giftPackagePopupWindow.setOutsideTouchable(true);
        giftPackagePopupWindow.setFocusable(true);

        ImageView colsePop = popGiftView.findViewById(R.id.btn_gift_close);
        colsePop.setOnClickListener(closePopWindow);

        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        // override onclicklistener
        if (confirmListener != null) {
            confirmButton.setOnClickListener(confirmListener);
        } else {
            confirmButton.setOnClickListener(closePopWindow);
            if (adapter != null) {
                adapter.resetSelect();
            }
        }

        // The activity listener here is the constructor argument, not the field, so release
        // clearing the field does not stop this notification.
        giftPackagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (activityDialogShowChangeListener != null) {
                    activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
                }
                // others popwindow dismiss callback
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    if (adapter != null) {
                        adapter.resetSelect();
                    }
                }
            }
        });

        // When the global screen type is 2, the title gets side padding and the confirm button
        // gets extra margins.
        if (2 == AppGlobals.getScreenType()) {
            int marginBottom = CommonUtils2.dpToPx(context, 5);
            int marginTop = CommonUtils2.dpToPx(context, 6);
            int margin = CommonUtils2.dpToPx(context, 8);
            int giftLayout = CommonUtils2.dpToPx(context, 32);
            titleBigLayout.setPadding(margin, 0, margin, 0);
            CommonUtils2.setMargins(confirmButton, giftLayout, marginTop, giftLayout, marginBottom);
        }

        initTitleAndBtnText();
    }

    private View.OnClickListener closePopWindow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * dismiss dialog
     */
    public void dismiss() {
        if (giftPackagePopupWindow != null && giftPackagePopupWindow.isShowing()) {
            giftPackagePopupWindow.dismiss();
        }
    }

    /**
     * init title and button text
     */
    public void initTitleAndBtnText() {
        giftTitle.setText(R.string.cart_select_diy_gift_pop_title);
        confirmButton.setText(R.string.confirm);
    }

    /**
     * gift list is showing
     *
     * @return is show
     */
    public boolean isShowing() {
        return giftPackagePopupWindow != null ? giftPackagePopupWindow.isShowing() : false;
    }

    /**
     * update window show
     *
     * @param width width
     * @param height height
     */
    public void notifyIsLandscape(int width, int height) {
        if (giftPackagePopupWindow != null) {
            giftPackagePopupWindow.setWidth(width);
            giftPackagePopupWindow.setHeight((int) (height * PERCENT_OF_WINHEIGHT7));
        }
    }

    /**
     * release popupWindow resouce
     */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
        activityDialogShowChangeListener = null;
    }

    /**
     * popupWindow showAsDropDown
     *
     * @param parent parent view
     */
    public void showAsDropDown(View parent) {
        // Without an anchor, the window is placed at the bottom of the screen.
        if (parent == null) {
            giftPackagePopupWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
        } else {
            // A vertical offset of minus the window height moves the window up from the anchor's
            // bottom edge, so the window's bottom lines up with the anchor's bottom.
            giftPackagePopupWindow.showAsDropDown(parent, 0, -giftPackagePopupWindow.getHeight());
        }

        if (activityDialogShowChangeListener != null) {
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }
}
