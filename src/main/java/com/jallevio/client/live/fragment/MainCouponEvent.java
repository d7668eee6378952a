/*
 * Shows a coupon popup for a live activity after a delay and then closes it on its own. showDialog
 * builds the dialog and starts the 10 s CountShow timer. When that timer finishes, it shows the
 * dialog at full screen width and starts the 5.5 s MyCount timer, which ticks a countdown label
 * and then closes the dialog. The dialog, both timers and the showPending/showCancelled flags are
 * shared by the timers, the dialog listeners and the public methods. cancelShowTimer and
 * resumeShowTimer pause and restart a pending show, closeDialog ends a round, and releaseDialog
 * also detaches the outside listeners.
 */
package com.jallevio.client.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;

public class MainCouponEvent {

    /**
     * Sent as the live activity id in both analytics reports; setLiveActivityId can replace it.
     */
    public String liveActivityId;
    /**
     * The constructor doesn't set this, so it stays null in logs and reports until setLiveId is
     * called.
     */
    public String liveId;
    public LiveActivityCouponInfo couponInfo;
    public Context context;
    /**
     * Set by buildDialogView; a dialog that is non-null but not showing means the show is still
     * waiting on CountShow.
     */
    public Dialog dialog;
    public IActivityDialogShowChangeListener dialogShowChangeListener;
    public View.OnClickListener receiveClickListener;
    /**
     * Reassigned on every build to the label inside the newest dialog view.
     */
    public TextView countdownView;
    public CountShow showTimer;
    public MyCount closeTimer;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * True from scheduling or resuming until the dialog shows, is dismissed, or the show timer is
     * dropped.
     */
    public boolean showPending = false;
    /**
     * Set by cancelShowTimer while showPending stays true, so both being true means a paused show;
     * cleared on resume, show, dismiss or when the timer is dropped.
     */
    public boolean showCancelled = false;

    /**
     * liveId is not among the parameters; it comes only through setLiveId.
     */
    public MainCouponEvent(Context context, String liveActivityId,
                           LiveActivityCouponInfo couponInfo,
                           View.OnClickListener receiveClickListener,
                           IActivityDialogShowChangeListener dialogShowChangeListener,
                           DialogInterface.OnShowListener dialogListener,
                           DialogInterface.OnDismissListener dismissListener) {

        this.liveActivityId = liveActivityId;
        this.context = context;
        this.dialogShowChangeListener = dialogShowChangeListener;
        this.couponInfo = couponInfo;
        this.receiveClickListener = receiveClickListener;
        this.showListener = dialogListener;
        this.dismissListener = dismissListener;
    }

    /**
     * Returns false during the 10 s wait, because the dialog already exists then but has not been
     * shown.
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isShowCancelled() {
        return showCancelled;
    }

    public boolean isShowPending() {
        return showPending;
    }

    /**
     * CountDownTimer.start restarts from the full 10 s, not from the time left at cancel. Does
     * nothing once closeDialog or releaseDialog has cleared showTimer.
     */
    public void resumeShowTimer() {
        if (showTimer != null) {
            LogMaker.Companion.info("MainCouponEvent", "10s showDialogTimer start");
            showTimer.start();
            showPending = true;
            showCancelled = false;
        }
    }

    /**
     * Pauses the wait but keeps the built dialog and the timer object, so resumeShowTimer can
     * start it again.
     */
    public void cancelShowTimer() {
        if (showTimer != null) {
            LogMaker.Companion.info("MainCouponEvent", "10s showDialogTimer cancel");
            showTimer.cancel();
            showCancelled = true;
        }
    }

    /**
     * Stops the auto-close and blanks the label but leaves the dialog showing, and it keeps
     * closeTimer. The next CountShow finish therefore restarts the countdown from the full 5.5 s.
     */
    public void resetCloseCountdown() {
        if (closeTimer != null) {
            LogMaker.Companion.info("MainCouponEvent", "5s closeDialogTimer cancel");
            closeTimer.cancel();
        }
        if (countdownView != null) {
            countdownView.setText("");
        }
    }

    /**
     * Builds and schedules the dialog only while the dialog field is null. closeDialog (the close
     * icon and the auto-close path) clears the field, and so does releaseDialog on a showing
     * dialog.
     */
    public void showDialog() {
        // buildDialogView reads couponInfo fields, so nothing is built or scheduled without one.
        if (couponInfo == null) {
            return;
        }

        if (dialog != null) {
            return;
        }
        // buildDialogView assigns the dialog field that the listener and content calls below
        // dereference, so it must run first.
        View view = buildDialogView();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                LogMaker.Companion.info("MainCouponEvent", "mainCouponDialog onShow");
                if (showListener != null) {
                    showListener.onShow(dialog);
                }
                if (dialogShowChangeListener != null) {
                    // The same listener method reports both states: true here on show, false on
                    // dismiss.
                    dialogShowChangeListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogMaker.Companion.info("MainCouponEvent", "mainCouponDialog onDismiss");
                if (null != dismissListener) {
                    dismissListener.onDismiss(dialog);
                }
                // Dismissal from any path clears both flags and stops the close countdown, so no
                // later MyCount finish fires for this dialog.
                showPending = false;
                showCancelled = false;
                if (closeTimer != null) {
                    closeTimer.cancel();
                }
                if (dialogShowChangeListener!= null) {
                    dialogShowChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        dialog.setContentView(view);
        // Touches outside the dialog don't close it.
        dialog.setCanceledOnTouchOutside(false);

        // An existing timer is reused; a new one is made on the first run or after closeDialog or
        // releaseDialog has dropped it.
        if (showTimer == null) {
            showTimer = new CountShow(10000, 1000);
        }
        showTimer.start();
        showPending = true;
        showCancelled = false;
    }

    /**
     * 延时显示Dialog的定时器
     */
    public class CountShow extends CountDownTimer {
        public CountShow(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogMaker.Companion.info("MainCouponEvent", "10s showDialogTimer onFinish");
            // If closeDialog ran during the wait, the field is null, so nothing is shown and no
            // close timer starts.
            if (dialog != null) {
                dialog.show();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Window attributes are read after show() and set to the screen width in pixels,
                // centered.
                params.width = ViewUtils.getScreenWidthPx(context);
                params.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(params);
                cancel();
                showPending = false;
                showCancelled = false;
                if (closeTimer == null) {
                    closeTimer = new MyCount(5500, 1000);
                }
                closeTimer.start();
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogMaker.Companion.info("MainCouponEvent", "10s showDialogTimer onTick" + millisUntilFinished);
        }
    }

    /**
     * 显示后自动关闭Dialog的定时器
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            LogMaker.Companion.info("MainCouponEvent", "5s closeDialogTimer onFinish");
            // dialog is nulled here if it was still showing; closeDialog below clears it either
            // way.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // The auto-close report sets load to "1" and leaves click null; the close icon's
            // report under the same event id does the reverse, with click set to "2".
            HiAnalyticsLive.LiveBean liveBean = new HiAnalyticsLive.LiveBean();
            liveBean.setLiveactivityID(liveActivityId);
            liveBean.setActivityID(couponInfo.getCouponActivityCode());
            liveBean.setBatchcode(couponInfo.getCouponBatchCode());
            liveBean.setClick(null);
            liveBean.setLoad("1");
            liveBean.setLiveID(liveId);
            HiAnalyticsControl.reportEvent(context, "100320401", new HiAnalyticsLive(liveBean));
            closeDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogMaker.Companion.info("MainCouponEvent", "5s closeDialogTimer onTick" + millisUntilFinished);
            if (countdownView != null) {
                // Integer division of the remaining time: a tick with 5499 ms left shows 5, and
                // one with 1499 ms left shows 1.
                countdownView.setText(context.getString(R.string.auto_close, millisUntilFinished / 1000));
            }
        }
    }

    /**
     * 构建 Dialog的View组件
     *
     * @return dialog view
     */
    @NonNull
    public final View buildDialogView() {
        // Each build creates a new Dialog with its own view, so texts reflect couponInfo as it is
        // at this moment.
        dialog = new Dialog(context, R.style.mainCouponDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.live_main_coupon, null);
        TextView title = view.findViewById(R.id.coupon_title);
        TextView content = view.findViewById(R.id.coupon_content);
        Button receive = view.findViewById(R.id.button_receive);
        countdownView = view.findViewById(R.id.countdown);
        ImageView close = view.findViewById(R.id.close_poster);
        title.setText(couponInfo.getCouponTag());
        content.setText(couponInfo.getCouponName());
        // The outside listener is attached as given; nothing here closes the dialog when the
        // button is tapped.
        receive.setOnClickListener(receiveClickListener);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogMaker.Companion.info("MainCouponEvent", "onClick closeDialog" + liveId);
                HiAnalyticsLive.LiveBean liveBean = new HiAnalyticsLive.LiveBean();
                liveBean.setLiveactivityID(liveActivityId);
                liveBean.setActivityID(couponInfo.getCouponActivityCode());
                liveBean.setBatchcode(couponInfo.getCouponBatchCode());
                liveBean.setClick("2");
                liveBean.setLoad(null);
                liveBean.setLiveID(liveId);
                HiAnalyticsControl.reportEvent(context, "100320401", new HiAnalyticsLive(liveBean));
                closeDialog();
            }
        });
        return view;
    }

    /**
     * 关闭Dialog
     */
    public void closeDialog() {
        // Dismissing runs the dismiss listener, which resets the pending flags. Both timers are
        // cancelled and dropped, and the dialog field is cleared so a later showDialog builds
        // the dialog again.
        LogMaker.Companion.info("MainCouponEvent", "closeDialog()");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
            showPending = false;
            showCancelled = false;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    /**
     * 释放Dialog
     */
    public void releaseDialog() {
        // Unlike closeDialog, this also drops the outside listeners so no later show or dismiss
        // reaches them. The dialog field is cleared only if it was showing.
        LogMaker.Companion.info("MainCouponEvent", "releaseDialog()");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
            showPending = false;
            showCancelled = false;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        dialogShowChangeListener = null;
        showListener = null;
        dismissListener = null;
    }

    /**
     * Read when a log line or report is made, so a new value shows up from the next event on.
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveActivityId(String liveActivityId) {
        this.liveActivityId = liveActivityId;
    }

    /**
     * A view that is already built keeps its old title and name; reports read couponInfo when they
     * fire, so they use the new codes.
     */
    public void setCouponInfo(LiveActivityCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
