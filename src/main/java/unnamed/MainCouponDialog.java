/*
 * Shows a coupon popup during a live broadcast on a timer. showDialog builds the dialog and starts
 * a 10 second timer; when it finishes, the dialog appears and a 5.5 second timer starts, counting
 * down on screen before dismissing it. The dialog, both timers and two flags are shared state:
 * cancelShowTimer and resumeShowTimer stop and restart the first wait, and the dismiss listener
 * clears the flags and stops the countdown. closeDialog drops the dialog and both timers, so a
 * later showDialog starts over.
 */
package unnamed;

import com.jallevio.client.framework.utils.BaseUtils;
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

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;

public class MainCouponDialog {
    private static final String TAG = "MainCouponEvent";
    public Context context;
    /**
     * Null until showDialog builds it. closeDialog always clears it; releaseDialog and the close
     * timer clear it only while it is showing.
     */
    public Dialog dialog;
    public String liveActivityId;
    /**
     * Used only in logs and analytics events, and stays null unless setLiveId is called.
     */
    public String liveId;
    public LiveActivityCouponInfo couponInfo;
    public IActivityDialogShowChangeListener activityDialogListener;
    public View.OnClickListener receiveClickListener;
    public DialogInterface.OnShowListener showListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * CountDownTimer.start() always runs the full duration again, so this timer is restarted, not
     * resumed.
     */
    public ShowDialogTimer showTimer;
    public CloseDialogTimer closeTimer;
    public TextView countdownView;
    public boolean dialogShowPending = false; // 对话框是否处于延迟显示状态
    public boolean showTimerStarted = false; // 10s定时器是否已开始


    public MainCouponDialog(Context context, String liveActivityId, LiveActivityCouponInfo couponInfo, View.OnClickListener receiveClickListener,
                            IActivityDialogShowChangeListener activityDialogListener,
                            DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener) {
        this.liveActivityId = liveActivityId;
        this.context = context;
        this.activityDialogListener = activityDialogListener;
        this.couponInfo = couponInfo;
        this.receiveClickListener = receiveClickListener;
        this.showListener = showListener;
        this.dismissListener = dismissListener;
    }

    /**
     * Returns without effect when there is no coupon info or a dialog already exists, so repeated
     * calls neither rebuild the dialog nor restart the timer. The dialog becomes visible only when
     * the show timer finishes.
     */
    public void showDialog() {
        if (couponInfo == null) {
            return;
        }
        if (dialog == null) {
            // createDialogView assigns the dialog field as a side effect, so it must run before
            // the listeners below are attached.
            View viewDialog = createDialogView();

            // 显示监听
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    LogManager.LogFacade.i(TAG, "mainCouponDialog onShow");
                    if (showListener != null) {
                        showListener.onShow(dialog);
                    }
                    if (activityDialogListener != null) {
                        // The same callback reports both states: true here on show, and false on
                        // dismiss.
                        activityDialogListener.mActivityDialogOnDismissListener(true, dialog);
                    }
                }
            });
            // 对话框关闭（隐藏、消失）监听
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    LogManager.LogFacade.i(TAG, "mainCouponDialog onDismiss");
                    if (dismissListener != null) {
                        dismissListener.onDismiss(dialog);
                    }
                    // Every dismissal path ends here. The dialog field is not cleared here;
                    // closeDialog and the close timer do that.
                    showTimerStarted = false;
                    dialogShowPending = false;	// 清除主会场优惠券对话框显示延迟状态
                    if (closeTimer != null) {
                        closeTimer.cancel();
                    }
                    if (activityDialogListener != null) {
                        activityDialogListener.mActivityDialogOnDismissListener(false, dialog);
                    }

                }
            });
            this.dialog.setContentView(viewDialog);
            dialog.setCanceledOnTouchOutside(false);
            // 10s定时器
            if (showTimer == null) {
                // 10,000 ms total with a tick each second; the ticks only log.
                showTimer = new ShowDialogTimer(10 * 1000, 1000);
            }
            showTimer.start(); // 对话框显示前暂停和需要从头开始开启都使用start
            showTimerStarted = true;
            dialogShowPending = false; // 进入显示前倒计时，显示状态标为false
        }
    }

    /**
     * Creates the dialog into the field and inflates its layout. couponInfo must be non-null,
     * because its tag and name are read directly.
     */
    @NonNull
    public final View createDialogView() {
        dialog = new Dialog(context, R.style.mainCouponDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.live_main_coupon, null);
        TextView couponTitle = view.findViewById(R.id.coupon_title);
        TextView couponContent = view.findViewById(R.id.coupon_content);
        Button receiveButton = view.findViewById(R.id.button_receive);
        countdownView = view.findViewById(R.id.countdown);
        ImageView closeView = view.findViewById(R.id.close_poster);

        couponTitle.setText(couponInfo.getCouponTag());
        couponContent.setText(couponInfo.getCouponName());
        receiveButton.setOnClickListener(receiveClickListener);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.LogFacade.i(TAG, "onClick closeDialog" + liveId);
                HiAnalyticsLive.LiveBean liveBean = new HiAnalyticsLive.LiveBean();
                liveBean.setLiveactivityID(liveActivityId);
                liveBean.setActivityID(couponInfo.getCouponActivityCode());
                liveBean.setBatchcode(couponInfo.getCouponBatchCode());
                // Click "2" with null load is sent from the close button, whereas the close timer
                // sends null click with load "1", under the same event id.
                liveBean.setClick("2");
                liveBean.setLoad(null);
                liveBean.setLiveID(liveId);
                HiAnalyticsControl.onEvent(context,
                        "100320401", new HiAnalyticsLive(liveBean));
                closeDialog();
            }
        });
        return view;
    }

    /**
     * Clears the dialog instance, so a later showDialog builds it again and re-arms the wait.
     * Both timers are dropped, which makes cancelShowTimer and resumeShowTimer no-ops.
     */
    public void closeDialog() {
        LogManager.LogFacade.i(TAG, "closeDialog()");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        // 取消定时器，释放资源
        if (showTimer != null) {
            showTimer.cancel();
            // With the timer gone, the next showDialog creates a fresh one.
            showTimer = null;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
    }

    /**
     * Unlike closeDialog, this clears the dialog reference only when the dialog was showing, and
     * it drops the three listeners. The receive click listener and couponInfo are kept.
     */
    public void releaseDialog() {
        LogManager.LogFacade.i(TAG, "releaseDialog()");
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // 取消定时器，释放资源
        if (showTimer != null) {
            showTimer.cancel();
            showTimer = null;
        }
        if (closeTimer != null) {
            closeTimer.cancel();
            closeTimer = null;
        }
        // 释放监听器资源
        activityDialogListener = null;
        showListener = null;
        dismissListener = null;
    }

    /** 暂停10s定时展示对话框 其实cancel */
    public void cancelShowTimer() {
        if (showTimer != null) {
            LogManager.LogFacade.i(TAG, "10s showDialogTimer cancel");
            showTimer.cancel();
            // The pending flag is set even when the timer has already finished, because only null
            // is checked.
            dialogShowPending = true;
        }
    }

    /** 继续10s定时展示对话框 其实是start*/
    public void resumeShowTimer() {
        if (showTimer != null) {
            LogManager.LogFacade.i(TAG, "10s showDialogTimer start");
            // Restarts the full 10 seconds; time that passed before cancelShowTimer is not kept.
            showTimer.start();
            showTimerStarted = true;
            dialogShowPending = false;
        }
    }

    /** 暂停5.5s定时关闭对话框 其实cancel */
    public void cancelCloseTimer() {
        if (closeTimer != null) {
            LogManager.LogFacade.i(TAG, "5s closeDialogTimer cancel");
            // The close timer object is kept, but nothing here restarts it.
            closeTimer.cancel();
        }
        if (countdownView != null) {
            // Clears the countdown text so stale seconds are not left on screen.
            countdownView.setText("");
        }
    }
    /**
     * Its finish is the only place that shows the dialog and starts the close timer. A finish
     * after closeDialog finds the dialog null and does nothing.
     */
    public class ShowDialogTimer extends CountDownTimer {

        public ShowDialogTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogManager.LogFacade.i(TAG, "10s showDialogTimer onTick" + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            LogManager.LogFacade.i(TAG, "10s showDialogTimer onFinish");
            if (dialog != null) {
                dialog.show();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = BaseUtils.getDialogWidth(context);
                lp.gravity = Gravity.CENTER;
                dialog.getWindow().setAttributes(lp);
                this.cancel();
                // 已逾10s，清除定时器状态
                showTimerStarted = false;
                dialogShowPending = false;
                // 启动5.5s定时器（对话框展示后开始计时）
                if (closeTimer == null) {
                    // With 5,500 ms the first tick truncates to 5 seconds.
                    closeTimer = new CloseDialogTimer(5500, 1000);
                }
                closeTimer.start(); // 定时器维护内部状态确保全量时长，对话框显示前倒计时暂停和需要从头开始都使用start
            }
        }
    }

    /**
     * Shows the remaining seconds, then dismisses the dialog, reports the auto-close event and
     * calls closeDialog.
     */
    public class CloseDialogTimer extends CountDownTimer {

        public CloseDialogTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogManager.LogFacade.i(TAG, "5s closeDialogTimer onTick" + millisUntilFinished);
            if (countdownView != null) {
                // Integer division truncates: 5500 shows 5 and 1500 shows 1, and the last 500 ms
                // pass without a tick.
                countdownView.setText(context.getString(R.string.auto_close, millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            LogManager.LogFacade.i(TAG, "5s closeDialogTimer onFinish");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // dismiss() runs the dismiss listener, which clears the flags and cancels this
                // timer. closeDialog below then releases both timers.
                dialog = null;
            }
            //自动关闭时，上报埋点
            HiAnalyticsLive.LiveBean liveBean = new HiAnalyticsLive.LiveBean();
            liveBean.setLiveactivityID(liveActivityId);
            // couponInfo is read again here, so a value set through setCouponInfo after showing is
            // the one reported.
            liveBean.setActivityID(couponInfo.getCouponActivityCode());
            liveBean.setBatchcode(couponInfo.getCouponBatchCode());
            liveBean.setClick(null);
            liveBean.setLoad("1");
            liveBean.setLiveID(liveId);
            HiAnalyticsControl.onEvent(context,
                    "100320401", new HiAnalyticsLive(liveBean));
            closeDialog();
        }
    }


    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isDialogPending() {
        // True only between cancelShowTimer and the next resume, show or dismissal.
        return dialogShowPending;
    }

    public boolean isShowTimerStarted() {
        return showTimerStarted;
    }

    public void setLiveActivityId(String liveActivityId) {
        this.liveActivityId = liveActivityId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setCouponInfo(LiveActivityCouponInfo couponInfo) {
        // Affects the texts only when the dialog is next built; an existing dialog keeps its old
        // texts.
        this.couponInfo = couponInfo;
    }
}
