/*
 * Shows a lucky-draw dialog for one activity code and runs a single draw per button press. The
 * click starts a shaking animation and posts message 198 through LuckHandler with a one-second
 * delay, and handleDialogMessage then requests the draw with prizeCallback, which renders a win,
 * lose or refused result. A stored flag and the last stored activity code in
 * SharedPerformanceManager decide whether the button starts enabled. setActivityCode must be
 * called before the first show, because createDialogView compares the stored code with it.
 * dismissDialog drops pending messages and the handler, and show creates a new handler.
 */
package com.jallevio.client.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.vmall.data.Callback;
import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.CommonPrizeResp;
import com.jallevio.client.live.manager.LiveActiveManager;

import java.lang.ref.WeakReference;

public class LuckDrawDialogEvent {
    private static final String TAG = "LuckDrawDialogEvent";
    public Dialog dialog;
    public RelativeLayout rootLayout;
    public TextView topText;
    public ImageView boxImage;
    public ImageView noBoxImage;
    public TextView contentText;
    public Button receiveButton;
    public TextView returnText;
    public Context context;
    public String activityCode;
    // handle 消息
    public Handler handler = new LuckHandler(this);
    
    /**
     * Told true when the dialog shows and false when it is dismissed.
     */
    public IActivityDialogShowChangeListener dialogShowListener;
    
    public Callback<CommonPrizeResp> prizeCallback = new Callback<CommonPrizeResp>() {
        @Override
        public void onSuccess(CommonPrizeResp commonPrizeResp) {
            LogMaker.Companion.debug(TAG, "onSuccess: " + commonPrizeResp);
            // A successful response hides the box and enables the button again; an empty type or
            // type "0" counts as a loss, and any other type counts as a win.
            if (commonPrizeResp.getSuccess()) {
                boxImage.setVisibility(View.INVISIBLE);
                receiveButton.setEnabled(true);
                receiveButton.setAlpha(1f);
                if (TextUtils.isEmpty(commonPrizeResp.getType()) || "0".equals(commonPrizeResp.getType())) {
                    showLoseResult(commonPrizeResp);
                } else {
                    showWinResult(commonPrizeResp);
                }
            } else {
                // A refused draw shows the server message and keeps the button disabled.
                rootLayout.setBackgroundResource(R.drawable.img_luckdraw_no);
                topText.setText(R.string.time_limited);
                boxImage.setVisibility(View.VISIBLE);
                boxImage.setBackgroundResource(R.drawable.img_luckdraw_box);
                contentText.setText(commonPrizeResp.getMsg());
                returnText.setText("");
                receiveButton.setText(R.string.instant_lucky_draw);
                receiveButton.setAlpha(0.3f);
                receiveButton.setEnabled(false);
            }
            
        }
        
        @Override
        public void onFail(int errorCode, String url) {
            // A failed request closes the dialog, which also cancels pending messages, and then
            // shows a toast.
            dismissDialog();
            ToastUtils.getInstance().showShortToastResId(context, R.string.live_commonprizeresp_err);
        }
    };
    
    public LuckDrawDialogEvent(final Context context,
        IActivityDialogShowChangeListener dialogShowChangeListener) {
        this.context = context;
        dialogShowListener = dialogShowChangeListener;
    }
    
    public static class LuckHandler extends Handler {
        /**
         * A weak reference, so a pending delayed message does not keep the dialog object alive; if
         * that object is collected, the message is dropped.
         */
        public WeakReference<LuckDrawDialogEvent> ownerRef;
        
        /**
         * 创建handler
         *
         * @param liveRoomFragment 持有该 handler 的抽奖弹框
         */
        public LuckHandler(final LuckDrawDialogEvent liveRoomFragment) {
            ownerRef = new WeakReference<>(liveRoomFragment);
        }

        /**
         * 处理消息
         *
         * @param msg 消息
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (ownerRef.get() == null) {
                return;
            }
            ownerRef.get().handleDialogMessage(msg);
        }
    }
    
    public final void handleDialogMessage(Message msg) {
        switch (msg.what) {
            // Sent by the button click one second after the press: the draw is requested, and the
            // shaking stops right away, before the response arrives.
            case 198:
                LiveActiveManager.getInstance().getLuckdraw(activityCode, prizeCallback);
                boxImage.clearAnimation();
                ArsSdk.sendArsData(context, URLConstants.getBotCheckUrl(), URLConstants.mallUrl + "live", "", "");
                break;
            default:
                LogMaker.Companion.info(TAG, "");
                break;
        }
    }
    
    @NonNull
    public final View createDialogView() {
        dialog = new Dialog(context, R.style.liveluckdrawDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.live_main_luckdraw, null);
        rootLayout = view.findViewById(R.id.main_luckdraw);
        topText = view.findViewById(R.id.main_luckdraw_toptxet);
        boxImage = view.findViewById(R.id.luckdraw_box);
        noBoxImage = view.findViewById(R.id.luckdraw_box_no);
        contentText = view.findViewById(R.id.luckdraw_content);
        receiveButton = view.findViewById(R.id.button_receive);
        returnText = view.findViewById(R.id.luckdraw_return);
        ((ImageView) view.findViewById(R.id.close_poster)).setOnClickListener(v -> dismissDialog());
        // Runs only when the flag is false and the stored code differs from the current one. For
        // example, a stored "A" with the flag false and a current code "B" stores "B" and sets the
        // flag to true, so a new activity allows draws again.
        if (!SharedPerformanceManager.getInstance(context).getBoolean2("LIVE_LUCKDRAW_LIMIT", false)
            && !SharedPerformanceManager.getInstance(context).getEncryptString("LIVE_LUCKDRAW_ACTIVITYCODE", "")
            .equals(activityCode)) {
            // 与上次保存的活动不同：保存当前活动编码，并恢复可抽奖标志
            SharedPerformanceManager.getInstance(context)
                .putEncryptedString("LIVE_LUCKDRAW_ACTIVITYCODE", activityCode);
            SharedPerformanceManager.getInstance(context).putBoolean("LIVE_LUCKDRAW_LIMIT", true);
        }
        return view;
    }
    
    public final void showWinResult(CommonPrizeResp commonPrizeResp) {
        rootLayout.setBackgroundResource(R.drawable.img_luckdraw_yes);
        topText.setText(R.string.lottery_success);
        noBoxImage.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(commonPrizeResp.getAppPrizeTip())) {
            contentText.setText(context.getString(R.string.lottery_success_name, commonPrizeResp.getName()));
        } else {
            contentText.setText(context.getString(R.string.lottery_success_name_tips, commonPrizeResp.getName(),
                commonPrizeResp.getAppPrizeTip()));
        }
        // The plural form and the number shown both come from the remaining count.
        returnText.setText(context.getResources()
            .getQuantityString(R.plurals.lottery_plan, commonPrizeResp.getLimit(), commonPrizeResp.getLimit()));
        // When no draws are left, the flag is set to false, so a dialog built later for the same
        // activity starts with a disabled button.
        if (commonPrizeResp.getLimit() > 0) {
            receiveButton.setText(com.jallevio.client.framework.R.string.pay_continue_to_draw);
        } else {
            receiveButton.setText(R.string.lottery_no_plan);
            // 抽奖次数已用完
            SharedPerformanceManager.getInstance(context).putBoolean("LIVE_LUCKDRAW_LIMIT", false);
            receiveButton.setAlpha(0.3f);
            receiveButton.setEnabled(false);
        }
        
    }
    
    public final void showLoseResult(CommonPrizeResp commonPrizeResp) {
        rootLayout.setBackgroundResource(R.drawable.img_luckdraw_no);
        topText.setText(R.string.lottery_no_prized);
        noBoxImage.setVisibility(View.VISIBLE);
        noBoxImage.setBackgroundResource(R.drawable.img_luckdraw_box_no);
        if (TextUtils.isEmpty(commonPrizeResp.getAppNotPrizeTip())) {
            contentText.setText(R.string.answer_no_prized);
        } else {
            // Appending "" turns the tip into a String before it is set.
            contentText.setText(commonPrizeResp.getAppNotPrizeTip() + "");
        }
        returnText.setText(context.getResources()
            .getQuantityString(R.plurals.lottery_plan, commonPrizeResp.getLimit(), commonPrizeResp.getLimit()));
        if (commonPrizeResp.getLimit() > 0) {
            receiveButton.setText(com.jallevio.client.framework.R.string.pay_continue_to_draw);
        } else {
            receiveButton.setText(R.string.lottery_no_plan);
            // 抽奖次数已用完
            SharedPerformanceManager.getInstance(context).putBoolean("LIVE_LUCKDRAW_LIMIT", false);
            receiveButton.setAlpha(0.3f);
            receiveButton.setEnabled(false);
        }
        
    }
    
    /**
     * 显示抽奖
     */
    public void show() {
        // The handler is null after dismissDialog, so it is recreated here so that a click on a
        // reused dialog can post its message again.
        if (handler == null) {
            handler = new LuckHandler(this);
        }
        // The view and listeners are built only for the first show; later calls show the same
        // dialog again.
        if (dialog == null) {
            View view = createDialogView();
            // Read after createDialogView, which may have just set this flag to true for a new
            // activity.
            if (SharedPerformanceManager.getInstance(context).getBoolean2("LIVE_LUCKDRAW_LIMIT", false)) {
                receiveButton.setEnabled(true);
                receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebCookieUtils.setArsCookies(context);
                        rootLayout.setBackgroundResource(R.drawable.img_luckdraw_no);
                        boxImage.setVisibility(View.VISIBLE);
                        noBoxImage.setVisibility(View.GONE);
                        boxImage.setBackgroundResource(R.drawable.img_luckdraw_box);
                        receiveButton.setAlpha(0.3f);
                        receiveButton.setEnabled(false);
                        // Runs 12 swings every 2 seconds until handleDialogMessage clears it.
                        boxImage.setAnimation(createLuckAnimation(12));
                        // 一秒后请求抽奖结果
                        if (handler != null) {
                            // The handler field is read at click time, so a click after
                            // dismissDialog and before another show posts nothing.
                            handler.sendEmptyMessageDelayed(198, 1000);
                        }
                    }
                });
            } else {
                receiveButton.setText(R.string.lottery_no_plan);
                receiveButton.setAlpha(0.3f);
                receiveButton.setEnabled(false);
            }
            // The show listener and the dismiss listener call the same callback method, with true
            // on show and false on dismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dialogShowListener != null) {
                        dialogShowListener.mActivityDialogOnDismissListener(false, null);
                    }
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (dialogShowListener != null) {
                        dialogShowListener.mActivityDialogOnDismissListener(true, null);
                    }
                }
            });
            dialog.setContentView(view);
            // Touches outside the dialog do not close it; the close icon calls dismissDialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            dialog.show();
        }
    }
    
    /**
     * 判断弹窗是否显示
     */
    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        if (handler != null) {
            // Removes any pending draw message, so closing within the one-second delay sends no
            // request.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 抽奖宝箱晃动动画
     *
     * @param counts 每次动画内的晃动次数
     * @return 创建动画
     */
    public static Animation createLuckAnimation(int counts) {
        // Rotates around the center of the view. The interpolator outputs values from -1 to 1, so
        // the box swings between -20 and +20 degrees.
        Animation operatingAnim = new RotateAnimation(0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
        // With counts 12 and a duration of 2000 ms, each swing lasts about 167 ms.
        CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
        operatingAnim.setInterpolator(cycleInterpolator);
        // 不停晃动，无限重复
        operatingAnim.setRepeatCount(-1);
        // A repeat count of -1 is Animation.INFINITE, so the 2000 ms cycle repeats until the
        // animation is cleared.
        operatingAnim.setDuration(2000);
        return operatingAnim;
    }

    /**
     * 设置
     *
     * @param activityCode 活动id
     */
    public void setActivityCode(String activityCode) {
        // Used by createDialogView to compare with the stored code and by each draw request, so
        // set it before show.
        this.activityCode = activityCode;
    }
}
