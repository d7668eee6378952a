/*
 * Shows a live-stream lucky-draw popup where pressing the button shakes a box image, then after
 * one second asks the server for a draw result and renders a win, no-prize or refused state. The
 * dialog and its views are built lazily on the first startDraw, which also reads a stored flag to
 * decide whether drawing is still allowed. A weakly held Handler carries message 198 from the
 * button click to handleLuckDrawMessage, which sends the draw request; the result arrives in
 * callback. dismiss closes the dialog and drops the handler, and startDraw creates a new one. Show
 * and dismiss events reach the listener as true and false.
 */
package unnamed;

import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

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

import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.CommonPrizeResp;
import com.jallevio.client.live.manager.LiveActiveManager;

import java.lang.ref.WeakReference;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * 直播抽奖弹窗.
 */
public class LuckDrawDialog {
    public Context context;
    public Dialog dialog;
    public RelativeLayout luckDrawLayout;
    public TextView topText;
    public ImageView boxImage;
    public ImageView boxNoImage;
    public TextView contentText;
    public TextView returnText;
    public Button receiveButton;

    /**
     * 活动代码
     */
    public String activityCode;


    public IActivityDialogShowChangeListener listener;

    /**
     * Set to null by dismiss and recreated by startDraw, so any code that posts to it must check
     * for null first.
     */
    public Handler handler = new LuckDrawHandler(this);


    /**
     * Static, and holds the dialog only through a WeakReference, so a pending delayed message does
     * not keep the dialog or its Context reachable; if the dialog has been collected, the message
     * is dropped.
     */
    public static class LuckDrawHandler extends Handler {
        public WeakReference<LuckDrawDialog> luckDrawDialog;

        public LuckDrawHandler(LuckDrawDialog dialog) {
            luckDrawDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (luckDrawDialog.get() == null) {
                return;
            }
            luckDrawDialog.get().handleLuckDrawMessage(msg);
        }
    }

    /**
     * Message 198 is sent by the receive button one second after the shake starts. It requests a
     * draw for the current activityCode with callback as the receiver, stops the shake, and sends
     * ARS data built from the bot-check URL and the mall URL with "live" appended. Any other code
     * is only logged.
     */
    public final void handleLuckDrawMessage(Message msg) {
        switch (msg.what) {
            case 198:
                LiveActiveManager.getInstance().getLuckdraw(activityCode, callback);
                boxImage.clearAnimation();
                String mallUrl = URLConstants.getBotCheckUrl();
                String insMsDomain = URLConstants.mallUrl + "live";
                ArsSdk.sendArsData(context, mallUrl, insMsDomain, "", "");
                break;
            default:
                LogManager.Logger.logInfo("LuckDrawDialogEvent", "");
                break;
        }
    }

    /**
     * 抽奖结果回调.
     */
    public RequestCallback<CommonPrizeResp> callback = new RequestCallback<CommonPrizeResp>() {
        @Override
        public void onSuccess(CommonPrizeResp commonPrizeResp) {
            LogManager.Logger.logDebug("LuckDrawDialogEvent", "onSuccess: " + commonPrizeResp);
            // A successful response hides the box and re-enables the button. An empty or "0" type
            // then selects the no-prize view and any other type the win view; either view may
            // disable the button again when no draws remain.
            if (commonPrizeResp.getSuccess()) {
                boxImage.setVisibility(View.INVISIBLE);
                receiveButton.setEnabled(true);
                receiveButton.setAlpha(1f);
                // type=0，未中奖
                if (TextUtils.isEmpty(commonPrizeResp.getType()) || "0".equals(commonPrizeResp.getType())) {
                    showNoPrizeResult(commonPrizeResp);
                } else {
                    showWinResult(commonPrizeResp);
                }
            } else {
                // When the server refuses the draw (getSuccess false), the dialog stays open and
                // shows the server message. The button stays dimmed and disabled, so no further
                // draw can start from this state.
                luckDrawLayout.setBackgroundResource(R.drawable.img_luckdraw_no);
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
        public void onFail(int errorCode, String msg) {
            // Closing the dialog also removes the handler, so no further draw is scheduled until
            // startDraw shows the dialog again.
            dismiss();
            ToastUtils.getInstance().showToast(context, R.string.live_commonprizeresp_err);
        }
    };

    /**
     * The prize name fills contentText, and when an app prize tip is present a second format
     * string adds it. getLimit is both the plural quantity and the format argument of
     * lottery_plan, so a limit of 2 selects the form for 2 and prints 2. With a limit of 0 or
     * less, LIVE_LUCKDRAW_LIMIT is cleared and the button is disabled, so a later dialog for the
     * same activity code also opens with the button disabled.
     */
    public final void showWinResult(CommonPrizeResp commonPrizeResp) {
        luckDrawLayout.setBackgroundResource(R.drawable.img_luckdraw_yes);
        topText.setText(R.string.lottery_success);
        boxNoImage.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(commonPrizeResp.getAppPrizeTip())) {
            // 中奖
            contentText.setText(context.getString(R.string.lottery_success_name, commonPrizeResp.getName()));
        } else {
            contentText.setText(
                context.getString(R.string.lottery_success_name_tips, commonPrizeResp.getName(), commonPrizeResp.getAppPrizeTip()));
        }
        returnText.setText(context.getResources().getQuantityString(
            R.plurals.lottery_plan, commonPrizeResp.getLimit(), commonPrizeResp.getLimit()));
        if (commonPrizeResp.getLimit() > 0) {
            receiveButton.setText(com.jallevio.client.framework.R.string.pay_continue_to_draw);
        } else {
            receiveButton.setText(R.string.lottery_no_plan);
            SharedPerformanceManager.getInstance(context).putBoolean("LIVE_LUCKDRAW_LIMIT", false);
            receiveButton.setAlpha(0.3f);
            receiveButton.setEnabled(false);
        }
    }

    /**
     * Handles the limit in the same way as showWinResult. It differs in the background, in showing
     * the no-prize box, and in falling back to answer_no_prized when no tip is given.
     */
    public final void showNoPrizeResult(CommonPrizeResp commonPrizeResp) {
        luckDrawLayout.setBackgroundResource(R.drawable.img_luckdraw_no);
        // 未中奖
        topText.setText(R.string.lottery_no_prized);
        boxNoImage.setVisibility(View.VISIBLE);
        boxNoImage.setBackgroundResource(R.drawable.img_luckdraw_box_no);
        if (TextUtils.isEmpty(commonPrizeResp.getAppNotPrizeTip())) {
            contentText.setText(R.string.answer_no_prized);
        } else {
            contentText.setText("" + commonPrizeResp.getAppNotPrizeTip());
        }
        returnText.setText(
            context.getResources().getQuantityString(R.plurals.lottery_plan, commonPrizeResp.getLimit(), commonPrizeResp.getLimit()));
        if (commonPrizeResp.getLimit() > 0) {
            receiveButton.setText(com.jallevio.client.framework.R.string.pay_continue_to_draw);
        } else {
            receiveButton.setText(R.string.lottery_no_plan);
            SharedPerformanceManager.getInstance(context).putBoolean("LIVE_LUCKDRAW_LIMIT", false);
            receiveButton.setAlpha(0.3f);
            receiveButton.setEnabled(false);
        }
    }


    /**
     * Rotates about the view centre, but CycleInterpolator(count) turns each 2000 ms run into
     * count sine cycles between -20 and +20 degrees. With count 12 the box makes 12 swings every 2
     * seconds, about 167 ms each. A repeat count of -1 (INFINITE) keeps it running until
     * clearAnimation is called in handleLuckDrawMessage.
     */
    public static Animation createShakeAnimation(int count) {
        Animation rotate = new RotateAnimation(
            0.0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new CycleInterpolator(count));
        rotate.setRepeatCount(-1);
        rotate.setDuration(2000);
        return rotate;
    }

    /**
     * Views are not built here. createView runs on the first startDraw().
     */
    public LuckDrawDialog(Context context, IActivityDialogShowChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Creates the Dialog and stores every inflated view in the fields that callback, showWinResult
     * and showNoPrizeResult write to, so those methods need this to have run. The close button
     * goes through dismiss, so closing also cancels a pending draw message.
     */
    @NonNull
    public final View createView() {
        dialog = new Dialog(context, R.style.liveluckdrawDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_main_luckdraw, null);
        luckDrawLayout = view.findViewById(R.id.main_luckdraw);
        topText = view.findViewById(R.id.main_luckdraw_toptxet);
        boxImage = view.findViewById(R.id.luckdraw_box);
        boxNoImage = view.findViewById(R.id.luckdraw_box_no);

        contentText = view.findViewById(R.id.luckdraw_content);
        receiveButton = view.findViewById(R.id.button_receive);
        returnText = view.findViewById(R.id.luckdraw_return);
        view.findViewById(R.id.close_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The draw flag is set to true again only when it is false and the stored code differs
        // from activityCode. A new activity code therefore restores draws, while the same code
        // keeps them used up. setActivityCode must be called before the first startDraw(), because the
        // code is read here.
        if (!SharedPerformanceManager.getInstance(context).getBoolean2("LIVE_LUCKDRAW_LIMIT", false)
            && !(SharedPerformanceManager.getInstance(context).getEncryptString("LIVE_LUCKDRAW_ACTIVITYCODE", "")
            .equals(activityCode))) {
            SharedPerformanceManager.getInstance(context).putEncryptedString("LIVE_LUCKDRAW_ACTIVITYCODE", activityCode);
            SharedPerformanceManager.getInstance(context).putBoolean("LIVE_LUCKDRAW_LIMIT", true);
        }
        return view;
    }

    public void startDraw() {
        // dismiss sets handler to null, so a reopened dialog needs a new handler before the
        // button's delayed message can be sent.
        if (handler == null) {
            handler = new LuckDrawHandler(this);
        }
        // Only the first call builds the views and listeners and reads the draw flag. Later calls
        // just show the existing dialog, so the button keeps whatever state the last result left.
        if (dialog == null) {
            final View contentView = createView();
            // When the flag is false, no click listener is set at all and the button shows the
            // no-plan text, disabled.
            if (SharedPerformanceManager.getInstance(context).getBoolean2("LIVE_LUCKDRAW_LIMIT", false)) {
                receiveButton.setEnabled(true);
                receiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click clears web cookies and resets to the box state. It disables
                        // the button so no second message is queued while one is pending, starts a
                        // 12-cycle shake, and posts 198 after 1000 ms.
                        WebCookieUtils.clearCookies(context);
                        luckDrawLayout.setBackgroundResource(R.drawable.img_luckdraw_no);
                        boxImage.setVisibility(View.VISIBLE);
                        boxNoImage.setVisibility(View.GONE);
                        boxImage.setBackgroundResource(R.drawable.img_luckdraw_box);
                        receiveButton.setAlpha(0.3f);
                        receiveButton.setEnabled(false);
                        boxImage.setAnimation(createShakeAnimation(12));
                        // handler is null once dismiss has run, and then no request is
                        // scheduled.
                        if (LuckDrawDialog.this.handler != null) {
                            LuckDrawDialog.this.handler.sendEmptyMessageDelayed(198, 1000);
                        }

                    }
                });
            } else {
                receiveButton.setText(R.string.lottery_no_plan);
                receiveButton.setAlpha(0.3f);
                receiveButton.setEnabled(false);
            }
            // The listener receives false here on every dismissal and true in onShow, whether the
            // dialog closes through the close button, dismiss() or another path.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (listener != null) {
                        listener.mActivityDialogOnDismissListener(false, null);
                    }
                }
            });

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (listener != null) {
                        listener.mActivityDialogOnDismissListener(true, null);
                    }
                }
            });
            dialog.setContentView(contentView);
            // Touches outside the dialog do not close it; only the close button, dismiss() or
            // cancellation through the Dialog itself do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            dialog.show();
        }

    }

    /**
     * Returns false before the first startDraw, because the dialog is still null then.
     */
    public boolean isShowing() {
        return (dialog != null && dialog.isShowing());
    }

    /**
     * A code set after the first startDraw is still used by later draw requests in
     * handleLuckDrawMessage, but it no longer affects the stored flag check.
     */
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * Can be called repeatedly: the dialog is dismissed only while it is showing, and the handler
     * is cleared only when present. Removing all messages cancels a pending 198, so closing within
     * the one-second delay sends no draw request.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
