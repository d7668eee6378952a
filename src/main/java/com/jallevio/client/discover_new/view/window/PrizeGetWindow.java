/*
 * A popup announcing a prize. build inflates the layout, puts the same text into both content
 * views and sizes the window to three quarters of the screen width. When the host is a
 * DiscoverVideoActivity, build also registers for its configuration changes. showAsDropDown dims
 * the activity to 0.6 alpha and the dismiss listener restores 1.0, both through the same mLp
 * attributes object. build must run before showAsDropDown or onConfigurationChanged, which use
 * mPopupWindow and mLp.
 */
package com.jallevio.client.discover_new.view.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.activity.DiscoverVideoActivity;

import unnamed.CommonUtils2;

/**
 * 奖品获取Window
 */
public class PrizeGetWindow implements DiscoverVideoActivity.ConfigurationChangeListener{

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mBasePopView;
    private WindowManager.LayoutParams mLp;

    public PrizeGetWindow build(Activity activity, String date){
        mActivity = activity;

        // Only DiscoverVideoActivity hosts get resize callbacks; in other activities the size
        // stays as first computed.
        if( mActivity instanceof DiscoverVideoActivity){
            ((DiscoverVideoActivity) mActivity).setConfigurationChangeListener(this);
        }

        mLp = activity.getWindow().getAttributes();

        mBasePopView = LayoutInflater.from(activity).inflate(R.layout.window_get_prize, null);


        ((TextView) mBasePopView.findViewById(R.id.prize_first_content)).setText(date);
        ((TextView) mBasePopView.findViewById(R.id.prize_second_content)).setText(date);

        mBasePopView.findViewById(R.id.prize_window_close_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

        // On a 1080 px wide screen: width = 810 and height = (int)(810 * 1.13) = 915, plus 53 dp
        // converted to pixels.
        int width = (int)(CommonUtils2.getScreenWidth(activity)*0.75);
        //按宽高比动态计算高度
        int height = (int)(width * 1.13) + CommonUtils2.dp2px(activity, 53);

        mPopupWindow = new PopupWindow(mBasePopView, width, height);

        mPopupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 添加pop窗口关闭事件
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mLp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(mLp);
            }
        });

        return this;
    }

    @Override
    public void onConfigurationChanged(boolean isLandscape) {
        // Recomputes the size with the same formula from the new screen width, so the popup keeps
        // its proportions after rotation.
        if (mActivity != null) {
            int width = (int)(CommonUtils2.getScreenWidth(mActivity) * 0.75);
            //按宽高比动态计算高度
            int height = (int)(width * 1.13) + CommonUtils2.dp2px(mActivity, 53);
            mPopupWindow.update(width, height);
        }
    }

    public void showAsDropDown(View parent){
        if (null == parent) {
            // Without an anchor, the popup is centred on the screen.
            mPopupWindow.showAtLocation(mBasePopView, Gravity.CENTER, 0, 0);
        } else {
            // The negative y offset lifts the popup by its own height, so its bottom lines up with
            // the anchor's bottom instead of hanging below it.
            mPopupWindow.showAsDropDown(parent, 0, -mPopupWindow.getHeight());
        }

        mLp.alpha = 0.6f;
        mActivity.getWindow().setAttributes(mLp);
    }
}
