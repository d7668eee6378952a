/*
 * Shows a message popup over the activity and dims the activity until it closes. build stores the
 * activity and registers for configuration changes when the host is a DiscoverVideoActivity. It
 * then writes the same text into both content views and sizes the window from the screen width.
 * showAsDropDown must follow build, and onConfigurationChanged recomputes the size with the same
 * formula.
 */
package com.jallevio.client.discovernew.view.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.activity.DiscoverVideoActivity;

import unnamed.ActivityRecorder;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 领奖成功弹窗
 */
public class PrizeGetWindow implements DiscoverVideoActivity.ConfigurationChangeListener {

    private PopupWindow mPopupWindow;

    private Activity mActivity;

    private View mBasePopView;

    /**
     * The activity window's attributes: alpha is set to 0.6 on show and back to 1.0 on dismiss.
     */
    private WindowManager.LayoutParams mLp;

    /**
     * 弹窗构建
     */
    public PrizeGetWindow build(Activity context, String prizeDisc) {
        mActivity = context;
        if (mActivity instanceof DiscoverVideoActivity) {
            DiscoverVideoActivity activity = (DiscoverVideoActivity) mActivity;
            activity.setConfigurationChangeListener(this);
        }
        mLp = context.getWindow().getAttributes();
        mBasePopView = LayoutInflater.from(context).inflate(R.layout.window_get_prize, null);
        TextView mAnswerPrizeContent1 = mBasePopView.findViewById(R.id.prize_first_content);
        mAnswerPrizeContent1.setText(prizeDisc);
        TextView mAnswerPrizeContent2 = mBasePopView.findViewById(R.id.prize_second_content);
        mAnswerPrizeContent2.setText(prizeDisc);
        View closeBtn = mBasePopView.findViewById(R.id.prize_window_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // The width is 75% of the screen width, and the height is 1.13 times that plus 53 dp. On a
        // 1080 px screen at density 3, that gives 810 px wide and 915 + 159 = 1074 px high.
        int width = (int) (UIUtils.getScreenWidth(context) * 0.75);
        int height = (int) (width * 1.13) + BaseUtils.dpToPx(context, 53.0f);
        mPopupWindow = new PopupWindow(mBasePopView, width, height);
        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        ColorDrawable drawable = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.setFocusable(true);
        // Focusable and outside-touchable with a background set, so a tap outside can close it,
        // unlike the answer popup.
        mPopupWindow.setOutsideTouchable(true);
        // Runs on every dismissal, by the close button or by an outside tap.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mLp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(mLp);
            }
        });
        return this;
    }

    /**
     * 展示活动弹窗
     */
    public void showAsDropDown(View view) {
        // With no anchor, the popup is centred. With an anchor, it is offset up by the fixed
        // height from build.
        if (view == null) {
            mPopupWindow.showAtLocation(mBasePopView, Gravity.CENTER, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(view, 0, -mPopupWindow.getHeight());
        }
        ActivityRecorder.adaptPopupView(mPopupWindow.getContentView());
        mLp.alpha = 0.6f;
        mActivity.getWindow().setAttributes(mLp);
    }

    /**
     * Keeps the same proportions when the screen changes, applying the build formula through
     * update.
     */
    @Override
    public void onConfigurationChanged(boolean isFullScreen) {
        if (mActivity != null) {
            int width = (int) (UIUtils.getScreenWidth(mActivity) * 0.75);
            int height = (int) (width * 1.13) + BaseUtils.dpToPx(mActivity, 53.0f);
            mPopupWindow.update(width, height);
        }
    }
}
