/*
 * Shows a list of selectable types in a popup that spans the full width and 70% of the screen
 * height, reusing a gift layout with its confirm button hidden. The constructor inflates the
 * layout, wires the close icon, attaches the adapter and sets the popup's dismiss behaviour.
 * showAsDropDown opens it and tells the listener it is showing; dismiss, isShowing,
 * initTitleAndBtnText and updateListState all act on the same popup.
 */
package com.jallevio.client.mine.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.mine.R;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

/**
 * 举报类型列表
 *
 */
public class FeedBackTypePopWindow {

    /**
     * 70% of the screen height: a 2000 px screen gives a height of 1400 px.
     */
    private static final double PERCENT_OF_WINHEIGHT7 = 0.7;
    private TextView titleTv;
    private RadiusJallevioButton confirmButton;
    private ListView listView;
    private View contentView;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;
    private PopupWindow feedBackTypePopWindow;

    public FeedBackTypePopWindow(Context context, TypeAdapter adapter,
                                 PopupWindow.OnDismissListener listener, IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        // Inflated without a parent, so the root's layout params are ignored and the popup's own
        // width and height apply.
        contentView = LayoutInflater.from(context).inflate(R.layout.product_giftinfo, null);
        feedBackTypePopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (CommonUtils2.getScreenHeight(context) * PERCENT_OF_WINHEIGHT7));
        ImageView mCloseButton = contentView.findViewById(R.id.btn_gift_close);
        mCloseButton.setOnClickListener(closePopWindow);
        titleTv = contentView.findViewById(R.id.gift_title);
        confirmButton = contentView.findViewById(R.id.ok_button);
        // Hidden, so choosing a type needs no confirmation step; the padding set on it later has
        // no visible effect.
        confirmButton.setVisibility(View.GONE);
        listView = contentView.findViewById(R.id.gift_list);
        RelativeLayout titleLayout = contentView.findViewById(R.id.titleLayout);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(adapter);
        feedBackTypePopWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // Setting a background together with outside touch and focus lets a touch outside the
        // popup or the back key close it.
        feedBackTypePopWindow.setBackgroundDrawable(new ColorDrawable());
        feedBackTypePopWindow.setOutsideTouchable(true);
        feedBackTypePopWindow.setFocusable(true);
        // Without a listener nobody is told when the popup closes; showAsDropDown reports only the
        // showing side.
        if (listener != null) {
            feedBackTypePopWindow.setOnDismissListener(listener);
        }
        // Only when getDeviceType returns 2 are wider paddings added to the title bar, button and
        // list.
        if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
            ViewUtils.setViewPaddingsCompat(titleLayout, UIUtils.dpToPx(context, 24), 0,
                    UIUtils.dpToPx(context, 8), 0);
            ViewUtils.setViewPaddingsCompat(confirmButton, UIUtils.dpToPx(context, 24),
                    UIUtils.dpToPx(context, 6), UIUtils.dpToPx(context, 24),
                    UIUtils.dpToPx(context, 6));
            ViewUtils.addHorizontalPadding(listView);
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * close icon is wired to it.
     */
    private View.OnClickListener closePopWindow = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * 消失
     */
    public void dismiss() {
        // Safe to call when already closed; it does nothing then.
        if (feedBackTypePopWindow != null && feedBackTypePopWindow.isShowing()) {
            feedBackTypePopWindow.dismiss();
        }
    }

    /**
     * setTitle
     *
     * @param title title
     */
    public void initTitleAndBtnText(String title) {
        titleTv.setText(title);
    }


    /**
     * isShow
     *
     * @return boolean
     */
    public boolean isShowing() {
        return feedBackTypePopWindow != null && feedBackTypePopWindow.isShowing();
    }

    /**
     * @param parent 锚点视图，为空时显示在底部
     */
    public void showAsDropDown(View parent) {
        // Without an anchor the popup sits at the bottom of the window.
        if (parent == null) {
            feedBackTypePopWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        } else {
            // The negative y offset equal to the popup height moves it up over the anchor; with a
            // 1400 px popup it is shifted 1400 px from the spot just below the anchor.
            feedBackTypePopWindow.showAsDropDown(parent, 0, -feedBackTypePopWindow.getHeight());
        }
        if (activityDialogShowChangeListener != null) {
            //通知监听方弹窗已显示
            activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    /**
     * updateListState
     *
     * @param adapter adapter
     */
    public void updateListState(TypeAdapter adapter) {
        // Swapping the adapter redraws the list with the new item states.
        listView.setAdapter(adapter);
    }

}
