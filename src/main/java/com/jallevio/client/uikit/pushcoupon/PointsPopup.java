/*
 * Shows a points-reward dialog for a page-content response and lets the user claim the points or
 * close it. The constructor builds the dialog straight away. initDialog inflates the layout, binds
 * the view fields, fills the text and then attaches the listeners, so each step can use the fields
 * set by the one before. show() displays the dialog only when the response carries a positive
 * success tip, the activity is alive and the activity reports no other dialog. It then schedules
 * an auto-close message on a main-thread handler. The pickup button submits a claim request and
 * closes the dialog whether the claim succeeds or fails.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.huawei.jallevio.network.HttpManager;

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

import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;

import unnamed.AccountUtils;
import unnamed.PopupReporter;
import com.jallevio.client.framework.utils2.ToastUtils;

public class PointsPopup implements RnStrategyPopup {

    /**
     * Used as the dialog and inflater context, as the toast context on a failed claim, and as the
     * context for every popup report.
     */
    public RnBaseActivity activity;
    public PageContentResponse response;

    /**
     * Set to null by dismiss(), so after the first dismiss a later show() or dismiss() does
     * nothing to any window.
     */
    public Dialog dialog;
    public TextView pointsNumView;
    public TextView tipsView;
    public TextView pickUpView;
    public ImageView closeView;
    public TextView pointTitleView;

    public PointsPopup(RnBaseActivity activity, PageContentResponse response) {
        this.activity = activity;
        this.response = response;

        initDialog();
    }

    /**
     * Needs bindViews() to have run first. With no response or extend params, every view keeps the
     * text from the layout. The expire tip and title replace the layout text only when they are
     * non-blank.
     */
    public final void fillContent() {
        if (response == null || response.getExtendParams() == null) {
            return;
        }

        pointsNumView.setText(response.getExtendParams().getSuccessTip());
        if (!BaseUtils.isBlankString(response.getExtendParams().getExpireTip())) {
            tipsView.setText(response.getExtendParams().getExpireTip());
        }
        String pointTitle = response.getExtendParams().getPointTitle();
        if (!BaseUtils.isBlankString(pointTitle)) {
            // Longer titles get smaller text: "Bonus" (5 chars) is drawn at 14dip, while "Pts" (3
            // chars) is drawn at 18dip.
            int textSize = pointTitle.length() >= 5 ? 14 : 18;
            pointTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            pointTitleView.setText(pointTitle);
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        dialog = null;
    }

    // Closes the popup when the auto-close message arrives
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                dismiss();
            }
        }
    };

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // nothing to do
    }

    /**
     * Example: 5 seconds from the server gives 5000 ms. A missing response, missing params, or a
     * value of zero or less falls back to 10000 ms.
     */
    public final long getAutoCloseMillis() {
        if (response != null && response.getExtendParams() != null && response.getExtendParams().getAutoCloseSeconds() > 0) {
            // The long literal makes the multiplication run in long arithmetic.
            return response.getExtendParams().getAutoCloseSeconds() * 1000L;
        }
        return 10000L;
    }

    public final void initDialog() {
        dialog = new Dialog(activity, R.style.AgreementDialog);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setWindowAnimations(R.style.hmDialogAnimation);
        // Dims the activity behind the dialog by 40%.
        dialogWindow.setDimAmount(0.4F);
        // With back-key and outside-touch cancel turned off, the dialog closes only through the
        // close icon, a claim result or the auto-close timer.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bonus_point, null);
        // Must run before fillContent() and bindListeners(), which read the view fields set here.
        bindViews(view);
        fillContent();
        dialog.setContentView(view);

        bindListeners();
    }

    public final void bindListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                PopupReporter.reportPopupClose(activity, response.getActivityCode(), "3");
            }
        });
        pickUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that BaseUtils.isRepeatClick reports as repeats, so rapid taps do not
                // submit several claim requests.
                if (BaseUtils.isRepeatClick(600L, 26)) {
                    return;
                }

                pickUpPoints();
                // The confirm report is sent as soon as the request is submitted, before the claim
                // result is known.
                PopupReporter.reportPopupConfirm(activity, response.getActivityCode(), "3");
            }
        });
    }

    public final void bindViews(View view) {
        pointsNumView = view.findViewById(R.id.tv_points_num);
        tipsView = view.findViewById(R.id.tv_tips);
        pickUpView = view.findViewById(R.id.tv_pickup);
        closeView = view.findViewById(R.id.iv_point_close);
        pointTitleView = view.findViewById(R.id.tv_point_title);
    }

    /**
     * Runs asynchronously. Both callbacks close the dialog, and only a failure also shows a toast.
     * It reads response.getActivityCode(), so response must be non-null here.
     */
    public final void pickUpPoints() {
        BaseRequest request = new PickupPointRequest(response.getActivityCode());
        request.setRequestCallback(new Callback() {
            @Override
            public void onSuccess(Object object) {
                dismiss();
            }

            @Override
            public void onFail(int responseCode, String msg) {
                dismiss();
                ToastUtils.getInstance().showToast(activity, R.string.pick_up_points_fail);
            }
        });

        HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
    }

    @Override
    public void show() {
        if (response == null || response.getExtendParams() == null) {
            return;
        }
        if (TextUtils.isEmpty(response.getExtendParams().getSuccessTip())) {
            return;
        }
        // The success tip is shown as the points number, so the popup appears only when
        // AccountUtils.isPositiveNumber accepts it.
        if (!AccountUtils.isPositiveNumber(response.getExtendParams().getSuccessTip())) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Skips the popup when the activity reports that another of its dialogs is already
        // showing.
        if (activity.getMActivityDialogIsShow()) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Starts the auto-close countdown at the moment the dialog becomes visible.
            handler.sendEmptyMessageDelayed(1, getAutoCloseMillis());

            PopupReporter.reportPopupExposure(activity, response.getActivityCode(), "3");
        }

    }

}
