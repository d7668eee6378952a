/*
 * Shows a small popup, anchored below a long-pressed cart item, offering delete and find-similar
 * actions. The constructor builds a CommonPopupWindow from a layout, wires the buttons in the
 * builder's child-view callback and shows the window at once. The delete action is the caller's
 * listener. The similar action records an analytics event, opens the similar-goods screen with the
 * converted cart item and closes the popup. Tapping the popup's background also closes it, and
 * dismissPopup and isPopShow let the owner close it or check whether it is showing.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.cart.analytcs.HiAnalytcsCart;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CartPriceUtils;
import unnamed.Logger2;

public class LongClickDeletePopupWindow {
    private static final String TAG = "LongClickDeletePopupWindow";

    private CommonPopupWindow popupWindow;

    /**
     * delete and similar goods popupWindow constructor
     *
     * @param context context
     * @param parent location showing relate to parent view
     * @param cartItemInfo cart item info
     * @param popLayoutWidth passed as the popup height
     * @param popLayoutHeight passed as the popup width
     * @param deleteListener click delete btn
     */
    public LongClickDeletePopupWindow(Context context, View parent, final CartItemInfo cartItemInfo,
        int popLayoutWidth, int popLayoutHeight, final View.OnClickListener deleteListener) {

        // The two size arguments are handed to the builder with height first, then width.
        popupWindow = new CommonPopupWindow.Builder(context).setView(R.layout.cart_delete_pop_layout)
            .setWidthAndHeight(popLayoutHeight, popLayoutWidth)
            .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {

                @Override
                public void getChildView(View view, int layoutResId) {

                    final TextView deleteTextView = view.findViewById(R.id.iv_delete_pop_btn);
                    final TextView similarTextView =
                        (TextView) view.findViewById(R.id.iv_similar_pop_btn);
                    RelativeLayout relParentLayout =
                        (RelativeLayout) view.findViewById(R.id.rel_pop_parent_layout);

                    deleteTextView.setOnClickListener(deleteListener);

                    similarTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the item's code with a type value of 2 before navigating.
                            HiAnalyticsControl.onEvent(context, "100031402",
                                new HiAnalytcsCart(cartItemInfo.getItemCode(), 2));
                            VMPostcard postcard =
                                new VMPostcard("/cart", "similar_activity");
                            // FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing
                            // similar-goods screen, so it comes to the front instead of a second
                            // copy being stacked.
                            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            postcard.withObject("CartItemInfo",
                                CartPriceUtils.convertCartItem(cartItemInfo));
                            VMRouter.navigation(context, postcard);
                            // popupWindow is read only when the button is tapped, after the
                            // constructor has assigned it.
                            popupWindow.dismiss();
                        }
                    });
                    // dismissListener is a field initializer, so it is already set when the
                    // constructor runs this callback.
                    relParentLayout.setOnClickListener(dismissListener);
                }
            }).setOutsideTouchable(true).create();
        // The popup is shown as soon as it is built, so creating this object is enough to display
        // it.
        popupWindow.showAsDropDown(parent);
    }

    /**
     * dismiss popWindow
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            Logger2.INSTANCE.info(TAG, "dismissPopup");
            popupWindow.dismiss();
        }
    }

    /**
     * judge popWindow is show or not,when app show popWindow should dismiss
     *
     * @return is show or not
     */
    public boolean isPopShow() {
        Logger2.INSTANCE.info(TAG, "isPopShow");
        return null != popupWindow && popupWindow.isShowing();
    }

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checking isShowing keeps a repeated background tap from dismissing a window that is
            // already closed.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };
}
