/*
 * Shows a full-screen popup confirming a sign-in and listing its rewards, and reports the popup's
 * show and dismiss over EventBus and to an optional listener. The constructor registers with
 * EventBus, and release must be called to unregister. Callers pass the response to setData before
 * calling show. show builds the views on first use, fills them from the response and displays the
 * popup. Each way of closing it (the button, a tap on the content, or a SignDialogCloseEvent) ends
 * in the one dismiss listener, which undoes what show announced.
 */
package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.SignInResponse;
import com.jallevio.client.common.entities.RefreshCoverEvent;
import com.jallevio.client.common.entities.RefreshSignStateEvent;
import com.jallevio.client.common.entities.SignDialogCloseEvent;
import com.jallevio.client.mine.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class SignInDialogEvent {
    /**
     * Reward label resources indexed by reward type, so valid types are 0 to 3.
     */
    private static final int[] RES_SIGN = {R.string.point, R.string.experience, R.string.flower, R.string.sign};
    private View resultParameters;
    private PopupWindow resultDialog;
    private TextView btnKnow;
    private SignInResponse mSignResponse;
    private TextView tvRelatedReward;
    private TextView tvReward;
    private Context mContext;
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    public SignInDialogEvent(Context context, IActivityDialogShowChangeListener listener) {
        this.mContext = context;
        this.activityDialogShowChangeListener = listener;
        EventBus.getDefault().register(this);
    }

    /**
     * Bounds check against RES_SIGN, so an unknown type from the response cannot index past the
     * array.
     */
    private boolean canSetReward(int type) {
        return type >= 0 && type < RES_SIGN.length;
    }

    /**
     * For an unknown type it returns early and leaves the view's text and visibility as the caller
     * set them. Otherwise a value of zero or less hides the view. For example, type 1 with value 5
     * shows the R.string.experience text followed by "+5".
     */
    private void setRewardText(TextView view, int type, int rewardValue) {
        int tag = View.GONE;
        if (!canSetReward(type)) {
            return;
        }
        if (rewardValue > 0) {
            tag = View.VISIBLE;
            view.setText(mContext.getResources().getString(RES_SIGN[type]) + "+" + rewardValue);
        }
        view.setVisibility(tag);
    }

    public void initView() {
        resultParameters = View.inflate(mContext, R.layout.layout_signin_success, null);
        // The top padding is 32dp minus the status bar height, since the popup is laid out to fill
        // the whole window.
        resultParameters.setPadding(0, UIUtils.dpToPx(mContext, 32.0F) - ViewUtils.getStatusBarHeight(mContext), 0, 0);
        resultParameters.setFocusable(true);
        resultParameters.setFocusableInTouchMode(true);
        resultDialog = new PopupWindow(resultParameters, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        resultDialog.setContentView(resultParameters);
        resultDialog.setOutsideTouchable(true);
        if (resultDialog.isShowing()) {
            return;
        }
        tvReward = resultParameters.findViewById(R.id.tv_point);
        tvRelatedReward = resultParameters.findViewById(R.id.tv_experience);
        btnKnow = resultParameters.findViewById(R.id.btn_know);
        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        TextView tvSignSuccess = resultParameters.findViewById(R.id.tv_sign_success);
        tvSignSuccess.setText(mContext.getString(R.string.signin_success) + " ");
        // A tap anywhere on the content closes the popup just as the button does.
        resultParameters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        resultDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reports false here to pair with the true reported in show, then posts refreshes
                // for the sign state and the cover.
                if (activityDialogShowChangeListener != null) {
                    activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
                }
                EventBus.getDefault().post(new RefreshSignStateEvent());
                EventBus.getDefault().post(new RefreshCoverEvent(false));
            }
        });
    }

    // 刷新数据 销毁界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignDialogCloseEvent event) {
        // Ignores the event if the popup was never built or is already closed.
        if (event != null && resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
    }

    /**
     * Without this call EventBus keeps a reference to this object. After it, SignDialogCloseEvent
     * no longer closes the popup.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    public void setData(SignInResponse response) {
        mSignResponse = response;
    }

    /**
     * Nothing is shown until setData has supplied a response. A call made while the popup is
     * already up does nothing.
     */
    public void show(View view) {
        if (resultDialog == null) {
            initView();
        }
        if (!resultDialog.isShowing() && mSignResponse != null && tvReward != null && tvRelatedReward != null) {
            int rewardType = mSignResponse.getRewardType();
            int relateRewardType = mSignResponse.getRelateRewardType();
            // Different types get two lines. The same type gets one line with the values added, so
            // type 0 with 10 and 5 shows R.string.point followed by "+15".
            if (rewardType != relateRewardType) {
                tvReward.setVisibility(View.VISIBLE);
                tvRelatedReward.setVisibility(View.VISIBLE);
                setRewardText(tvReward, rewardType, mSignResponse.getRewardValue());
                setRewardText(tvRelatedReward, relateRewardType, mSignResponse.getRelateRewardValue());
            } else {
                tvReward.setVisibility(View.VISIBLE);
                tvRelatedReward.setVisibility(View.GONE);
                setRewardText(tvReward, rewardType, mSignResponse.getRewardValue() + mSignResponse
                        .getRelateRewardValue());
            }
            // Anchored at the top of the window that holds the given view.
            resultDialog.showAtLocation(view, Gravity.TOP, 0, 0);
            if (activityDialogShowChangeListener != null) {
                activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, null);
            }
            // RefreshCoverEvent(true) here is undone by RefreshCoverEvent(false) in the dismiss
            // listener.
            EventBus.getDefault().post(new RefreshCoverEvent(true));
        }
    }
}
