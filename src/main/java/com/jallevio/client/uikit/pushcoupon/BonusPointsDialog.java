/*
 * Shows a modal bonus-points popup built from a PageContentResponse and lets the user claim the
 * points with a pickup request. The constructor builds the Dialog once: it finds the views, fills
 * in the text and wires the clicks, in that order. show then opens the dialog only when the
 * success tip parses as a points number, the host activity is alive and the activity is not
 * already showing a dialog. Every close path (the close icon, the pickup result or the delayed
 * handler message) goes through dismiss, which drops the dialog reference, so a dismissed instance
 * cannot be shown again.
 */
package com.jallevio.client.uikit.pushcoupon;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.utils.StrategyReport;

/**
 * 领取豆弹窗
 */
public class BonusPointsDialog implements RnStrategyPopup {

    public RnBaseActivity activity;

    public PageContentResponse response;

    public Dialog dialog;

    public ImageView closeIcon;

    public TextView pointTitleView;

    public TextView successTipView;

    public TextView expireTipView;

    public TextView pickupButton;

    /**
     * 隐藏 Dialog 用的 handler
     */
    public Handler dismissHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismiss();
            }
        }
    };

    public BonusPointsDialog(RnBaseActivity activity, PageContentResponse response) {
        this.activity = activity;
        this.response = response;
        initDialog();
    }

    public final void bindContent() {
        // Views keep their layout text when extendParams is missing. The expire tip and the title
        // are overwritten only when non-empty, while the success tip is set even if empty.
        if (this.response != null && response.getExtendParams() != null) {
            successTipView.setText(response.getExtendParams().getSuccessTip());
            if (!BaseUtils.isEmpty(response.getExtendParams().getExpireTip())) {
                expireTipView.setText(response.getExtendParams().getExpireTip());
            }
            String pointTitle = response.getExtendParams().getPointTitle();
            if (!BaseUtils.isEmpty(pointTitle)) {
                // Long titles get a smaller font: "Bonus" (5 chars) is shown at 14dp, "Gift" (4
                // chars) at 18dp.
                pointTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pointTitle.length() >= 5 ? 14 : 18);
                pointTitleView.setText(pointTitle);
            }
        }
    }

    @Override
    public void onConfigChanged(Configuration configuration) {

    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared after every dismiss, so the dialog != null check in show fails from then on.
        dialog = null;
    }

    public final long getAutoCloseDelay() {
        // Seconds from the response become milliseconds, e.g. 5 gives 5000; zero or negative falls
        // back to 10 seconds.
        if (response != null && response.getExtendParams() != null
            && response.getExtendParams().getAutoCloseSeconds() > 0) {
            return response.getExtendParams().getAutoCloseSeconds() * 1000L;
        }
        return 10 * 1000L;
    }

    public final void initDialog() {
        dialog = new Dialog(activity, R.style.AgreementDialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.hmDialogAnimation);
        window.setDimAmount(0.4f); // 背后遮罩透明度
        // Back press and outside taps cannot close it, leaving only the close icon, the pickup
        // result and the timer.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_bonus_point, null);
        // findViews must run before bindContent and bindClickListeners, which read the view fields
        // it sets.
        findViews(dialogView);
        bindContent();
        dialog.setContentView(dialogView);
        bindClickListeners();
    }

    public final void bindClickListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StrategyReport.reportPopupClose(activity, response.getActivityCode(), "3");
            }
        });
        pickupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that arrive within 600 ms of the previous one so a double tap does
                // not send two pickup requests.
                if (BaseUtils.isFastClick(600L, 26)) {
                    return;
                }
                requestPickup();
                StrategyReport.reportPopupClick(activity, response.getActivityCode(), "3");
            }
        });
    }

    public final void findViews(View dialogView) {
        successTipView = dialogView.findViewById(R.id.tv_points_num);
        expireTipView = dialogView.findViewById(R.id.tv_tips);
        pickupButton = dialogView.findViewById(R.id.tv_pickup);
        closeIcon = dialogView.findViewById(R.id.iv_point_close);
        pointTitleView = dialogView.findViewById(R.id.tv_point_title);
    }

    /**
     * Accepts integers without a leading zero ("25" yes, "0" and "05" no) and decimals whose
     * integer part is not a zero followed by more digits ("0.5" and "12.5" yes, "05.5" no).
     */
    public final boolean isValidPoint(String successTip) {
        if (TextUtils.isEmpty(successTip)) {
            return false;
        } else {
            return successTip.matches("[1-9]+[0-9]*") || (!successTip.matches("0[0-9]+\\.[0-9]+") && successTip.matches("[0-9]+\\.[0-9]+"));
        }
    }

    public final void requestPickup() {
        BaseRequest request = new PickupPointRequest(response.getActivityCode());
        // The popup closes whether the claim succeeds or fails; only failure shows a toast.
        request.setRequestCallback(new Callback() {
            @Override
            public void onFail(int errorCode, String failReason) {
                dismiss();
                ToastUtils.getInstance().showShortToastResId(activity, R.string.pick_up_points_fail);
            }

            @Override
            public void onSuccess(Object object) {
                dismiss();
            }
        });
        HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
    }

    @Override
    public void show() {
        if (response != null && response.getExtendParams() != null) {
            if (TextUtils.isEmpty(response.getExtendParams().getSuccessTip())) {
                return;
            }
            if (!isValidPoint(response.getExtendParams().getSuccessTip())) {
                return;
            }
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Skips when the activity reports that another dialog is already visible, so popups do
            // not stack.
            if (activity.getMActivityDialogIsShow()) {
                return;
            }
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                // The auto-close timer and the exposure report start only when the dialog actually
                // opens here.
                dismissHandler.sendEmptyMessageDelayed(1, getAutoCloseDelay());
                StrategyReport.reportPopupExpose(activity, response.getActivityCode(), "3");
            }
        }
    }
}
