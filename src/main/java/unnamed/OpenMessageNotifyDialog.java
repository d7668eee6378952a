/*
 * Shows a dialog that lets the user turn on up to four kinds of message: trade updates, marketing
 * and service push, message notifications and marketing SMS. The constructor inflates the layout,
 * and initViews prepares it in a fixed order: window setup, view lookup, hiding rows from
 * NotificationOpenSettings, layout, listeners, then fonts. Each switch toggle updates one of four
 * boolean flags. On confirm, the flags become a SetSaleInfoReq that is sent on a worker thread,
 * and handleSaleResult runs on the main thread to give feedback and close. Showing the dialog,
 * closing it and confirming each send an analytics event whose JSON lists button locations and
 * states.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.FontUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.MarketInfoBeen;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.runnable.SetSaleInfoRunnable;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.message.R;
import com.jallevio.client.message.bean.NotificationOpenSettings;
import com.jallevio.client.message.bean.NotificationSwitchState;
import com.jallevio.client.mine.entities.MsgNotifyClickBean;
import com.jallevio.client.mine.entities.MsgNotifyShownBean;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.List;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * 开启消息通知弹窗
 */
public class OpenMessageNotifyDialog implements View.OnClickListener {

    // 交易动态开关状态
    public boolean tradeChecked = false;

    // 营销和服务消息推送开关状态
    public boolean atyChecked = false;

    // 消息通知开关状态
    public boolean serviceChecked = false;

    // 营销短信开关状态
    public boolean smsChecked = false;

    // 提交请求进行中
    private boolean isSubmitting = false;

    // 系统通知区域
    public LinearLayout sysContainer;

    // 交易动态区域
    public RelativeLayout tradeContainer;

    // 营销和服务信息区域
    public RelativeLayout atyContainer;

    // 消息通知区域
    public RelativeLayout serviceContainer;

    // 营销短信区域
    public LinearLayout atySmsContainer;

    // 交易动态开关
    public HwSwitch tradeSwitch;

    // 营销和服务消息推送开关
    public HwSwitch atySwitch;

    // 消息通知开关
    public HwSwitch serviceSwitch;

    // 是否接收营销短信开关
    public HwSwitch receiveAtySmsSwitch;

    // 关闭回调
    public CloseCallBack closeCallback;

    // 消息区域
    public LinearLayout msgContainer;

    // 整个弹框
    public RelativeLayout rootContainer;

    // 弹窗
    public Dialog dialog;

    // 上下文
    public Context context;

    /**
     * Gives the row-hiding states, the scene flag, and the page URL and type used in the exposure
     * report. The constructor reads it through applySwitchVisibility, so it must be non-null when
     * the dialog is built.
     */
    public NotificationOpenSettings openSettings;

    /**
     * Set in applySwitchVisibility when getScene() is "1". It hides the trade and service rows,
     * drops them from the exposure report, and stops saveCloseTime from writing.
     */
    public boolean isSceneMode;

    // 营销和服务开关下方分割线
    public View atyDivider;

    // 通知开关下方分割线
    public View serviceDivider;

    public OpenMessageNotifyDialog(Context context, NotificationOpenSettings openSettings,
                                   CloseCallBack closeCallback) {
        this.context = context;
        this.openSettings = openSettings;
        this.closeCallback = closeCallback;

        // The dialog must exist before initViews, because configureWindow reads
        // dialog.getWindow().
        dialog = new Dialog(context, R.style.AgreementDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_open_message_notify, null);
        dialog.setContentView(view);
        initViews(openSettings, view);
        // Every path that dismisses the dialog runs this listener, so the dimming applied in show
        // is always undone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ViewUtils3.applyDimmingAsync(OpenMessageNotifyDialog.this.context, false);
            }
        });
    }

    public void show() {
        // The guard makes a second show call a no-op, so exposure is reported and dimming applied
        // once per visible period. After dismiss sets dialog to null, show does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            reportExposure();
            ViewUtils3.applyDimmingAsync(context, true);
        }
    }

    /**
     * 适配pad
     */
    public void adjustDialogLayout() {
        if (dialog == null || msgContainer == null || context == null) {
            return;
        }
        // Side padding is 24dp on tablets and 16dp otherwise; the bottom padding is 8dp in both
        // cases.
        if (DeviceUtils.isTablet(context)) {
            msgContainer.setPadding(ViewUtils3.dipToPx(context, 24.0F), 0,
                    ViewUtils3.dipToPx(context, 24.0F), ViewUtils3.dipToPx(context, 8.0F));
        } else {
            msgContainer.setPadding(ViewUtils3.dipToPx(context, 16.0F), 0,
                    ViewUtils3.dipToPx(context, 16.0F), ViewUtils3.dipToPx(context, 8.0F));
        }
        // Only RelativeLayout params are changed. With any other parent type, the method stops
        // after setting the padding.
        RelativeLayout.LayoutParams layoutParams =
                (msgContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams)
                        ? (RelativeLayout.LayoutParams) msgContainer.getLayoutParams() : null;
        if (layoutParams == null) {
            return;
        }
        ShareUtils.setDialogBottomWidth(dialog, context, rootContainer, ViewGroup.LayoutParams.MATCH_PARENT);
        // Tablets get a width from BaseUtils.getDialogWidth and are centred horizontally. Phones
        // fill the width and are pinned to the bottom, and the centring rule is removed there so
        // it does not remain from a tablet layout.
        if (UIViewUtils.isTablet(context)) {
            layoutParams.width = BaseUtils.getDialogWidth(context);
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        msgContainer.setLayoutParams(layoutParams);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Setting dialog to null turns later show, dismiss and adjustDialogLayout calls into
        // no-ops. It also tells handleSaleResult that the close callback was already sent.
        dialog = null;
    }

    public final void initViews(NotificationOpenSettings notificationOpenSettings, View view) {
        // Order matters: configureWindow needs the dialog, and findViews must fill the view fields
        // before the visibility, layout, listener and font steps use them.
        configureWindow();
        findViews(view);
        applySwitchVisibility(notificationOpenSettings);
        adjustDialogLayout();
        bindListeners(view);
        applyTextStyles(view);
    }

    public final void applySwitchVisibility(NotificationOpenSettings notificationOpenSettings) {
        NotificationSwitchState switchState = notificationOpenSettings.getSwitchState();
        // A row is hidden when its state is "1". Any other value, including null, leaves the row
        // visible.
        boolean isAtyVisible = "1".equals(switchState.getActivity());
        boolean isLogisticsVisible = "1".equals(switchState.getLogistics());
        boolean isServiceVisible = "1".equals(switchState.getService());
        isSceneMode = "1".equals(notificationOpenSettings.getScene());
        if (isSceneMode) {
            tradeContainer.setVisibility(View.GONE);
            serviceContainer.setVisibility(View.GONE);
        } else {
            if (isLogisticsVisible) {
                tradeContainer.setVisibility(View.GONE);
            }
            if (isServiceVisible) {
                serviceContainer.setVisibility(View.GONE);
            }
        }
        // The whole system-notification section is hidden only when activity is "1" and the other
        // two system rows are already gone, either in scene mode or when logistics and service are
        // both "1". Otherwise an activity value of "1" hides only the marketing row.
        if (isSceneMode || (isLogisticsVisible && isServiceVisible)) {
            if (isAtyVisible) {
                sysContainer.setVisibility(View.GONE);
            }
        } else if (isAtyVisible) {
            atyContainer.setVisibility(View.GONE);
        }
        if ("1".equals(switchState.getShortMessage())) {
            atySmsContainer.setVisibility(View.GONE);
        }
        // Dividers follow the hidden rows. Example: scene mode with activity "0" hides trade and
        // service but keeps marketing visible, so only atyDivider is hidden.
        if (tradeContainer.getVisibility() == View.GONE && atyContainer.getVisibility() == View.GONE) {
            serviceDivider.setVisibility(View.GONE);
        } else if (tradeContainer.getVisibility() == View.GONE) {
            atyDivider.setVisibility(View.GONE);
        }
    }

    public final void bindListeners(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // All four switches share one listener, which tells them apart by view id.
        tradeSwitch.setOnCheckedChangeListener(switchCheckedListener);
        atySwitch.setOnCheckedChangeListener(switchCheckedListener);
        serviceSwitch.setOnCheckedChangeListener(switchCheckedListener);
        receiveAtySmsSwitch.setOnCheckedChangeListener(switchCheckedListener);
    }

    public final void findViews(View view) {
        sysContainer = view.findViewById(R.id.ll_sys_container);
        tradeContainer = view.findViewById(R.id.rl_trade_container);
        atyContainer = view.findViewById(R.id.rl_aty_container);
        serviceContainer = view.findViewById(R.id.rl_service_container);
        atySmsContainer = view.findViewById(R.id.ll_aty_sms_container);
        tradeSwitch = view.findViewById(R.id.switch_trade_info);
        atySwitch = view.findViewById(R.id.switch_aty_info);
        serviceSwitch = view.findViewById(R.id.switch_service_info);
        receiveAtySmsSwitch = view.findViewById(R.id.switch_receive_aty_msg);
        atyDivider = view.findViewById(R.id.divider_aty);
        serviceDivider = view.findViewById(R.id.divider_service);
        msgContainer = view.findViewById(R.id.ll_msg_container);
        rootContainer = view.findViewById(R.id.rl_root_container);
    }

    @Override
    public void onClick(View view) {
        // Clicks that BaseUtils.isRepeatClick reports as repeats are dropped before any handling.
        if (BaseUtils.isRepeatClick(800L, 26)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Close order: record the time, tell the callback, dismiss, then report. The report
            // uses context rather than dialog, so it still works after dismiss.
            saveCloseTime();
            notifyClose();
            dismiss();
            reportCloseClick();
        } else if (id == R.id.tv_confirm) {
            // Blocks a second request while one is in flight; isSubmitting is cleared only in
            // handleSaleResult.
            if (isSubmitting) {
                return;
            }
            // The switches stay locked until handleSaleResult runs, or until onConfirmClick finds
            // nothing selected and unlocks them.
            setSwitchesClickable(false);
            onConfirmClick();
            // The report is sent even when nothing was selected; in that case it holds only the
            // confirm entry, location 5.
            reportConfirmClick();
        } else {
            LogManager.LogFacade.i("OpenMessageNotifyDialog", "notify dialog click other");
        }
    }

    public final void configureWindow() {
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the layout's own root set the look
        // at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.BuyParametesAnimation);
        window.setAttributes(layoutParams);
        // The system dim is cleared, because show and the dismiss listener do the dimming through
        // ViewUtils3.applyDimmingAsync.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The back key and outside touches do not close the dialog; the shown code closes it only
        // through dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void onConfirmClick() {
        // At least one flag must be on to submit. With none on, a tip is shown and the switches
        // locked in onClick are unlocked again.
        if (tradeChecked || atyChecked
                || serviceChecked || smsChecked) {
            submitSaleInfo();
        } else {
            showConfirmTips();
            setSwitchesClickable(true);
        }
    }

    public final void applyTextStyles(View view) {
        // Sizes are 20 for the title, 16 for switch labels, and 14 for section headers and tips,
        // each with the same 2.0F argument.
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_open_notify_title), 20.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_sys_notify), 14.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_trade_info), 16.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_trade_info_tips), 14.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_aty_info), 16.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_aty_info_tips), 14.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_service_info), 16.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_service_info_tips), 14.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_sms_notify), 14.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_receive_aty_msg), 16.0F, 2.0F);
        FontUtils.setTextSizeScaledWithMax((TextView) view.findViewById(R.id.tv_receive_aty_msg_tips), 14.0F, 2.0F);
    }

    public final void notifyClose() {
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    public final void reportCloseClick() {
        MsgNotifyClickBean msgNotifyClickBean = new MsgNotifyClickBean();
        msgNotifyClickBean.setClick("1");
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        // A close is reported as one entry with click location 6 and no change status.
        clickState.setClickLocation(String.valueOf(6));
        List<MsgNotifyClickBean.ClickState> list = new ArrayList<>();
        list.add(clickState);
        msgNotifyClickBean.setButtonList(list);
        String reportValue = new Gson().toJson(msgNotifyClickBean);
        // Uses the same event id as reportConfirmClick; the button list tells the two apart.
        HiAnalyticsControl.reportEvent(context, "920010104", reportValue);
    }

    public final void reportConfirmClick() {
        List<MsgNotifyClickBean.ClickState> list = new ArrayList<>();
        // Each selected switch adds an entry with change status "1", and the confirm entry at
        // location 5 is always added last. Example: trade and SMS on gives locations 1, 4, 5.
        if (tradeChecked) {
            list.add(buildClickState(1));
        }
        if (atyChecked) {
            list.add(buildClickState(2));
        }
        if (serviceChecked) {
            list.add(buildClickState(3));
        }
        if (smsChecked) {
            MsgNotifyClickBean.ClickState clickState = buildClickState(4);
            list.add(clickState);
        }
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        clickState.setClickLocation(String.valueOf(5));
        list.add(clickState);
        MsgNotifyClickBean msgNotifyClickBean = new MsgNotifyClickBean();
        msgNotifyClickBean.setClick("1");
        msgNotifyClickBean.setButtonList(list);
        String reportValue = new Gson().toJson(msgNotifyClickBean);
        HiAnalyticsControl.reportEvent(context, "920010104", reportValue);
    }

    public final MsgNotifyClickBean.ClickState buildClickState(int location) {
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        clickState.setChangeStatus("1");
        clickState.setClickLocation(String.valueOf(location));
        return clickState;
    }

    /**
     * Relies on isSceneMode, which the constructor sets through applySwitchVisibility before show
     * can call this method.
     */
    public final void reportExposure() {
        MsgNotifyShownBean msgNotifyShownBean = new MsgNotifyShownBean();
        msgNotifyShownBean.setExposure("1");
        msgNotifyShownBean.setPageURL(openSettings.getPageURL());
        msgNotifyShownBean.setType(openSettings.getType());
        ArrayList<MsgNotifyShownBean.MsgStatus> list = new ArrayList<>();
        NotificationSwitchState switchState = openSettings.getSwitchState();
        // Each row's status is "2" when its switch state is "1", and "1" otherwise. Scene mode
        // leaves out rows 1 and 3, so that report lists only 2 and 4.
        if (!isSceneMode) {
            MsgNotifyShownBean.MsgStatus tradeStatus = new MsgNotifyShownBean.MsgStatus();
            tradeStatus.setButtonName(String.valueOf(1));
            tradeStatus.setButtonStatus("1".equals(switchState.getLogistics()) ? "2" : "1");
            list.add(tradeStatus);
        }
        MsgNotifyShownBean.MsgStatus msgStatus = new MsgNotifyShownBean.MsgStatus();
        msgStatus.setButtonName(String.valueOf(2));
        msgStatus.setButtonStatus("1".equals(switchState.getActivity()) ? "2" : "1");
        list.add(msgStatus);
        if (!isSceneMode) {
            MsgNotifyShownBean.MsgStatus serviceStatus = new MsgNotifyShownBean.MsgStatus();
            serviceStatus.setButtonName(String.valueOf(3));
            serviceStatus.setButtonStatus("1".equals(switchState.getService()) ? "2" : "1");
            list.add(serviceStatus);
        }
        MsgNotifyShownBean.MsgStatus smsStatus = new MsgNotifyShownBean.MsgStatus();
        smsStatus.setButtonName(String.valueOf(4));
        smsStatus.setButtonStatus("1".equals(switchState.getShortMessage()) ? "2" : "1");
        list.add(smsStatus);
        msgNotifyShownBean.setButtonList(list);
        String reportValue = new Gson().toJson(msgNotifyShownBean);
        HiAnalyticsControl.reportEvent(context, "920010103", reportValue);
    }

    /**
     * 保存关闭弹窗时间
     */
    public final void saveCloseTime() {
        // Stores the current epoch milliseconds as a string through putEncryptedString under
        // notifyCloseTime. Scene mode skips the write.
        if (!isSceneMode) {
            SharedPerformanceManager.getInstance(context)
                    .putEncryptedString("notifyCloseTime", System.currentTimeMillis() + "");
        }
    }

    /**
     * 根据开启了哪个开关则请求哪个开关
     */
    public final void submitSaleInfo() {
        SetSaleInfoReq setSaleInfoReq = buildSaleInfoRequest();
        // The flag is set before the thread starts, so a second confirm tap is rejected in
        // onClick.
        isSubmitting = true;
        BaseHttpManager.startThread(new SetSaleInfoRunnable(context, 10,
                setSaleInfoReq, -1, new CallBackListener<MarketInfoBeen>() {
            @Override
            public void listener(final MarketInfoBeen marketInfoBeen) {
                // The result is posted to the main thread because handleSaleResult touches views,
                // toasts and the dialog.
                ThreadModeCallback.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        handleSaleResult(marketInfoBeen);
                    }
                });
            }
        }));
    }

    public final SetSaleInfoReq buildSaleInfoRequest() {
        SetSaleInfoReq setSaleInfoReq = new SetSaleInfoReq();
        // saleinfoConfirm is always "1". Each selected kind sets its field to "1", and unselected
        // fields are left unset. Example: only marketing push on gives saleinfoConfirm and
        // sendPushMsg.
        setSaleInfoReq.setSaleinfoConfirm("1");
        if (tradeChecked) {
            setSaleInfoReq.setTransLogistics("1");
        }
        if (atyChecked) {
            setSaleInfoReq.setSendPushMsg("1");
        }
        if (serviceChecked) {
            setSaleInfoReq.setServiceNotify("1");
        }
        if (smsChecked) {
            setSaleInfoReq.setSendSms("1");
        }
        return setSaleInfoReq;
    }

    public final void handleSaleResult(MarketInfoBeen marketInfoBeen) {
        // The close time is recorded whatever the result, unless in scene mode.
        saveCloseTime();
        // With notifications allowed, a toast shows success or failure from isSuccess. Otherwise
        // system settings open only if one of the three non-SMS kinds was chosen, so an SMS-only
        // choice gets no feedback here.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            ToastUtils.getInstance().showToast(context, marketInfoBeen.isSuccess() ? R.string.open_msg_notify_success : R.string.set_arrive_failed);
        } else if (tradeChecked || atyChecked || serviceChecked) {
            MarketMessageManager.openSysMsgSet(context, 10006);
        }
        setSwitchesClickable(true);
        isSubmitting = false;
        // A null dialog means the user already closed it through the close button, which already
        // sent the callback.
        if (dialog != null) {
            notifyClose();
        }
        dismiss();
    }

    public final void setSwitchesClickable(boolean clickable) {
        // Only the switches are affected. Close and confirm stay clickable, and confirm is held
        // back by isSubmitting instead.
        tradeSwitch.setClickable(clickable);
        atySwitch.setClickable(clickable);
        serviceSwitch.setClickable(clickable);
        receiveAtySmsSwitch.setClickable(clickable);
    }

    /**
     * Copies each switch's state into its flag. The flags start false and change only here, and
     * they are read by confirm, request building, reporting and result handling.
     */
    public CompoundButton.OnCheckedChangeListener switchCheckedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // 交易动态
                    // 营销和服务消息推送
                    // 消息通知
                    // 营销短信
                    int id = compoundButton.getId();
                    if (id == R.id.switch_trade_info) {
                        tradeChecked = isChecked;
                        LogManager.LogFacade.i("OpenMessageNotifyDialog", "trade switch");
                    } else if (id == R.id.switch_aty_info) {
                        atyChecked = isChecked;
                        LogManager.LogFacade.i("OpenMessageNotifyDialog", "aty notify switch");
                    } else if (id == R.id.switch_service_info) {
                        serviceChecked = isChecked;
                        LogManager.LogFacade.i("OpenMessageNotifyDialog", "service notify switch");
                    } else if (id == R.id.switch_receive_aty_msg) {
                        smsChecked = isChecked;
                        LogManager.LogFacade.i("OpenMessageNotifyDialog", "sms notify switch");
                    } else {
                        LogManager.LogFacade.i("OpenMessageNotifyDialog", "unknown click id");
                    }
                }
            };
    public final void showConfirmTips() {
        // Runs only from onConfirmClick, which needs the dialog to still be set.
        ToastUtils.getInstance().showToast(dialog.getContext(), R.string.open_notify_confirm_tips);
    }

}
