/*
 * Dialog that asks the user which message channels to turn on: trade, activity, service and SMS.
 * The constructor inflates the layout and runs setupViews. That step configures the window, finds
 * the views, hides rows for channels already on, sizes the layout for tablet or phone, binds
 * listeners and scales fonts. Toggling a switch only records its state in four boolean fields.
 * Confirm turns those flags into a SetSaleInfoReq and sends it on a background thread. The result
 * is posted back to the main thread, where handleSaleResult shows feedback, calls the close
 * callback and dismisses the dialog. Analytics events are sent when the dialog is shown, confirmed
 * or closed. The close time is saved except in scene mode.
 */
package com.jallevio.client.message.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.MarketInfoBeen;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.runnable.SetSaleInfoRunnable;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.message.R;
import com.jallevio.client.message.bean.NotificationOpenSettings;
import com.jallevio.client.message.bean.NotificationSwitchState;
import com.jallevio.client.mine.entities.MsgNotifyClickBean;
import com.jallevio.client.mine.entities.MsgNotifyShownBean;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开启消息通知的弹窗类。
 * 继承View.OnClickListener处理点击事件。
 */
public class OpenMessageNotifyDialog implements View.OnClickListener {
    public Context context;

    public Dialog dialog;

    /**
     * 通知里面的订阅项
     */
    public NotificationOpenSettings settings;

    // 关闭回调
    public CloseCallBack closeCallBack;

    // 是否为聚合通知栏，若为聚合通知栏则部分布局有变化且不需要记录关闭时间
    public boolean isScene;

    public LinearLayout sysContainer;

    public RelativeLayout rootContainer;

    public RelativeLayout tradeContainer;

    public HwSwitch tradeSwitch;

    public RelativeLayout activityContainer;

    public HwSwitch activitySwitch;

    public RelativeLayout serviceContainer;

    public HwSwitch serviceSwitch;

    public LinearLayout smsContainer;

    public HwSwitch smsSwitch;

    public View activityDivider;

    public View serviceDivider;

    public LinearLayout msgContainer;

    /**
     * The four flags start false and change only through switchListener, so they reflect toggles
     * made in this dialog, not the switches' first state.
     */
    public boolean tradeChecked = false;

    public boolean activityChecked = false;

    public boolean serviceChecked = false;

    public boolean smsChecked = false;

    // 提交请求进行中
    private boolean isSubmitting = false;

    /**
     * One listener serves all four switches and picks the flag by view id; an unknown id only
     * logs.
     */
    public CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.switch_trade_info) {
                tradeChecked = isChecked;
                LogMaker.Companion.info("OpenMessageNotifyDialog", "trade switch");
            } else if (id == R.id.switch_aty_info) {
                activityChecked = isChecked;
                LogMaker.Companion.info("OpenMessageNotifyDialog", "aty notify switch");
            } else if (id == R.id.switch_service_info) {
                serviceChecked = isChecked;
                LogMaker.Companion.info("OpenMessageNotifyDialog", "service notify switch");
            } else if (id ==  R.id.switch_receive_aty_msg) {
                smsChecked = isChecked;
                LogMaker.Companion.info("OpenMessageNotifyDialog", "sms notify switch");
            } else {
                LogMaker.Companion.info("OpenMessageNotifyDialog", "unknown click id");
            }
        }
    };

    /**
     * 构造函数，根据传入的信息和回调函数创建一个开启消息通知的弹窗
     * @param context 上下文环境
     * @param settings 消息通知设置的开关状态和信息
     * @param commonCallBack 关闭弹窗后使用的回调函数
     */
    public OpenMessageNotifyDialog(Context context, NotificationOpenSettings settings, CloseCallBack commonCallBack) {
        this.context = context;

        this.settings = settings;
        this.closeCallBack = commonCallBack;

        // The dialog must exist before setupViews, because configureWindow reads
        // dialog.getWindow().
        dialog = new Dialog(context, R.style.AgreementDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_open_message_notify, null);
        dialog.setContentView(view);

        setupViews(settings, view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores the alpha dimmed in showDialog; it runs on every dismissal, including
                // dismissDialog.
                ViewUtils.updateActivityAlphaOnMain(context, false);
            }
        });
    }

    /**
     * 弹出对话框
     */
    public void showDialog() {
        // The guard keeps a second call from showing the dialog again or sending a duplicate
        // exposure event.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            reportShown();
            ViewUtils.updateActivityAlphaOnMain(context, true);
        }
    }

    /**
     * 调整布局，区分平板和其他设备
     */
    public void adjustLayout() {
        // Returns early until findViews has set msgContainer, and after dismissDialog has cleared
        // dialog.
        if (dialog == null || msgContainer == null || context == null) {
            return;
        }
        Context cur = context;
        // 设置弹窗的内边距
        if (DeviceUtils.isTablet(context)) {
            msgContainer.setPadding(ViewUtils.dipToPx(cur, 24f), 0, ViewUtils.dipToPx(cur, 24f), ViewUtils.dipToPx(cur, 8f));
        } else {
            msgContainer.setPadding(ViewUtils.dipToPx(cur, 16f), 0, ViewUtils.dipToPx(cur, 16f), ViewUtils.dipToPx(cur, 8f));
        }
        // 设置弹窗的大小
        RelativeLayout.LayoutParams params = null;
        if (msgContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams)msgContainer.getLayoutParams();
        }
        if (params == null) {
            return;
        }
        ShareUtils.setDialogBottomWidth(dialog, cur, rootContainer, -1);
        // This tablet check uses UIViewUtils, while the padding above used DeviceUtils; each
        // choice is made on its own.
        if (UIViewUtils.isTablet(cur)) {
            params.width = UIUtils.getMaxDialogHeight(cur);
            // 水平居中显示
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            // The phone branch also removes CENTER_HORIZONTAL, so a centering rule left by an
            // earlier tablet-mode call is cleared.
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // 底部显示
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // The params object was changed in place; setting it again makes the view apply the new
        // layout.
        msgContainer.setLayoutParams(params);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field makes this instance single-use: later showDialog calls do nothing.
        // handleSaleResult then skips invokeClose if the user already closed the dialog.
        dialog = null;
    }

    public final MsgNotifyClickBean.ClickState buildClickState(int buttonLocation) {
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        clickState.setChangeStatus("1");
        clickState.setClickLocation(String.valueOf(buttonLocation));
        return clickState;
    }

    /**
     * saleinfoConfirm is always "1"; unchecked channels stay unset rather than "0". For example,
     * trade and SMS checked give transLogistics "1" and sendSms "1" only.
     */
    public final SetSaleInfoReq buildSaleInfoReq() {
        SetSaleInfoReq setSaleInfoReq = new SetSaleInfoReq();
        setSaleInfoReq.setSaleinfoConfirm("1");
        if (tradeChecked) {
            setSaleInfoReq.setTransLogistics("1");
        }
        if (activityChecked) {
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

    // 处理网络请求返回后的界面调整、结果提示
    public final void handleSaleResult(MarketInfoBeen returnInfo) {
        saveCloseTime();
        // 系统通知已开启时才提示结果
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // 根据请求结果提示成功或失败
            ToastUtils.getInstance().showShortToastResId(context, returnInfo.isSuccess() ? R.string.open_msg_notify_success : R.string.set_arrive_failed);
        } else if (tradeChecked || activityChecked || serviceChecked) {
            // 开启了交易、活动或服务通知时跳转系统通知设置
            MarketMessageManager.openSysMsgSet(context, 10006);
        }

        // Restores the switches locked in onClick and clears the submit lock before the dialog
        // closes.
        setSwitchesClickable(true);
        isSubmitting = false;
        if (dialog != null) {
            invokeClose();
        }
        dismissDialog();
    }

    /**
     * Order matters: configureWindow needs the dialog, and findViews must run before the steps
     * that read the view fields.
     */
    public final void setupViews(NotificationOpenSettings settings, View mainView) {
        configureWindow();

        findViews(mainView);

        applyVisibility(settings);
        adjustLayout();
        bindListeners(mainView);

        initFonts(mainView);
    }

    /**
     * A switch-state value of "1" means that channel is already on, so its row is hidden.
     */
    public final void applyVisibility(NotificationOpenSettings settings) {
        NotificationSwitchState switchState = settings.getSwitchState();
        boolean showActivity = "1".equals(switchState.getActivity());
        boolean showTransaction = "1".equals(switchState.getLogistics());
        boolean showService = "1".equals(switchState.getService());

        isScene = "1".equals(settings.getScene());
        // 聚合场景下交易和服务通知不显示
        if (isScene) {
            tradeContainer.setVisibility(View.GONE);
            serviceContainer.setVisibility(View.GONE);
        } else {
            if (showTransaction) {
                tradeContainer.setVisibility(View.GONE);
            }
            if (showService) {
                serviceContainer.setVisibility(View.GONE);
            }
        }

        // && binds tighter than ||, so this reads (isScene || (trade on && service on)) &&
        // activity on. In that case the whole system-notification block is hidden. Otherwise, if
        // activity alone is on, only its row is hidden.
        if ((isScene || showTransaction && showService) && showActivity) {
            // 交易、服务和活动通知都不需要显示时，隐藏系统通知
            sysContainer.setVisibility(View.GONE);
        } else if (showActivity) {
            // 活动通知已开启时隐藏
            activityContainer.setVisibility(View.GONE);
        }

        if ("1".equals(switchState.getShortMessage())) {
            smsContainer.setVisibility(View.GONE);
        }

        // If both the trade and activity rows are hidden, the service divider goes too; if only
        // trade is hidden, the activity divider goes.
        if (tradeContainer.getVisibility() == View.GONE && activityContainer.getVisibility() == View.GONE) {
            serviceDivider.setVisibility(View.GONE);
        } else if (tradeContainer.getVisibility() == View.GONE) {
            activityDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Both buttons route to this dialog's onClick.
     */
    public final void bindListeners(View mainView) {
        ImageView closeIcon = mainView.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);

        TextView confirmBtn = mainView.findViewById(R.id.tv_confirm);
        confirmBtn.setOnClickListener(this);

        tradeSwitch.setOnCheckedChangeListener(switchListener);

        activitySwitch.setOnCheckedChangeListener(switchListener);

        serviceSwitch.setOnCheckedChangeListener(switchListener);

        smsSwitch.setOnCheckedChangeListener(switchListener);
    }

    public final void findViews(View mainView) {
        sysContainer = mainView.findViewById(R.id.ll_sys_container);

        tradeContainer = mainView.findViewById(R.id.rl_trade_container);

        activityContainer = mainView.findViewById(R.id.rl_aty_container);

        serviceContainer = mainView.findViewById(R.id.rl_service_container);

        smsContainer = mainView.findViewById(R.id.ll_aty_sms_container);

        tradeSwitch = mainView.findViewById(R.id.switch_trade_info);

        activitySwitch = mainView.findViewById(R.id.switch_aty_info);

        serviceSwitch = mainView.findViewById(R.id.switch_service_info);

        smsSwitch = mainView.findViewById(R.id.switch_receive_aty_msg);

        activityDivider = mainView.findViewById(R.id.divider_aty);

        serviceDivider = mainView.findViewById(R.id.divider_service);

        msgContainer = mainView.findViewById(R.id.ll_msg_container);

        rootContainer = mainView.findViewById(R.id.rl_root_container);
    }

    @Override
    public void onClick(View v) {
        // Applies to both buttons: a click that BaseUtils.isRepeatClick flags is dropped before
        // any handling.
        if (BaseUtils.isRepeatClick(800L, 26)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            // 点击标题右边的叉号关闭弹窗
            saveCloseTime();
            invokeClose();
            dismissDialog();
            reportCloseClick();
        } else if (id == R.id.tv_confirm) {
            if (isSubmitting) {
                return;
            }
            // 提交期间禁止切换开关
            setSwitchesClickable(false);
            onConfirm();
            reportConfirmClick();
        } else {
            LogMaker.Companion.info("OpenMessageNotifyDialog", "notify dialog click other");
        }
    }

    /**
     * The dialog is not cancelable by back press or outside touch, so it closes only through the
     * close button or a finished submit.
     */
    public final void configureWindow() {
        Window window = dialog.getWindow();

        // 透明化背景
        ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);

        WindowManager.LayoutParams lp = window.getAttributes();
        // 定位与内边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.BuyParametesAnimation);
        window.setAttributes(lp);

        // Clears the system dim behind the window; showDialog dims the activity through
        // updateActivityAlphaOnMain instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 不可通过返回键关闭
        dialog.setCancelable(false);
        // 点击外部不可关闭
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void onConfirm() {
        if (!tradeChecked && !activityChecked && !serviceChecked && !smsChecked) {
            // 没有一个开关是开着的，提示且不提交
            showConfirmTips();
            // onClick locked the switches before calling here, so they must be unlocked when
            // nothing is submitted.
            setSwitchesClickable(true);
            return;
        } else {
            // 提交选中的开关
            submitSettings();
        }
    }

    /**
     * Each text gets a base size in sp (20 for the title, 16 for row labels, 14 for tips and
     * section labels), scaled with the same 2f cap.
     */
    public final void initFonts(View mainView) {
        TextView notifyTitle = mainView.findViewById(R.id.tv_open_notify_title);
        FontUtils.setTextSizeScaledWithMax(notifyTitle, 20f, 2f);

        TextView sysNotifyText = mainView.findViewById(R.id.tv_sys_notify);
        FontUtils.setTextSizeScaledWithMax(sysNotifyText, 14f, 2f);

        TextView tradeInfoText = mainView.findViewById(R.id.tv_trade_info);
        FontUtils.setTextSizeScaledWithMax(tradeInfoText, 16f, 2f);

        TextView tradeInfoTips = mainView.findViewById(R.id.tv_trade_info_tips);
        FontUtils.setTextSizeScaledWithMax(tradeInfoTips, 14f, 2f);

        TextView atyInfo = mainView.findViewById(R.id.tv_aty_info);
        FontUtils.setTextSizeScaledWithMax(atyInfo, 16f, 2f);

        TextView atyTips = mainView.findViewById(R.id.tv_aty_info_tips);
        FontUtils.setTextSizeScaledWithMax(atyTips, 14f, 2f);

        TextView serviceInfoText = mainView.findViewById(R.id.tv_service_info);
        FontUtils.setTextSizeScaledWithMax(serviceInfoText, 16f, 2f);

        TextView serviceTips = mainView.findViewById(R.id.tv_service_info_tips);
        FontUtils.setTextSizeScaledWithMax(serviceTips, 14f, 2f);

        TextView smsNotifyText = mainView.findViewById(R.id.tv_sms_notify);
        FontUtils.setTextSizeScaledWithMax(smsNotifyText, 14f, 2f);

        TextView receiveSms = mainView.findViewById(R.id.tv_receive_aty_msg);
        FontUtils.setTextSizeScaledWithMax(receiveSms, 16f, 2f);

        TextView receiveSmsTips = mainView.findViewById(R.id.tv_receive_aty_msg_tips);
        FontUtils.setTextSizeScaledWithMax(receiveSmsTips, 14f, 2f);
    }

    public final void invokeClose() {
        if (closeCallBack != null) {
            closeCallBack.onClose();
        }
    }

    /**
     * Close is reported under the same event id as confirm, with click location 6 and no
     * changeStatus.
     */
    public final void reportCloseClick() {
        MsgNotifyClickBean msgNotifyClickBean = new MsgNotifyClickBean();
        msgNotifyClickBean.setClick("1");
        List<MsgNotifyClickBean.ClickState> clickStateList = new ArrayList<>();
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        clickState.setClickLocation(String.valueOf(6));
        clickStateList.add(clickState);
        msgNotifyClickBean.setButtonList(clickStateList);

        String closeClickExt = new Gson().toJson(msgNotifyClickBean);
        HiAnalyticsControl.reportEvent(context, "920010104", closeClickExt);
    }

    /**
     * Locations 1 to 4 are added for checked switches, always followed by 5 for the confirm button
     * itself. For example, activity and SMS checked give [2, 4, 5].
     */
    public final void reportConfirmClick() {
        List<MsgNotifyClickBean.ClickState> buttonList = new ArrayList<>();
        if (tradeChecked) {
            buttonList.add(buildClickState(1));
        }
        if (activityChecked) {
            buttonList.add(buildClickState(2));
        }
        if (serviceChecked) {
            buttonList.add(buildClickState(3));
        }
        if (smsChecked) {
            buttonList.add(buildClickState(4));
        }
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        clickState.setClickLocation(String.valueOf(5));
        buttonList.add(clickState);

        MsgNotifyClickBean msgNotifyClickBean = new MsgNotifyClickBean();
        msgNotifyClickBean.setClick("1");
        msgNotifyClickBean.setButtonList(buttonList);
        String exText = new Gson().toJson(msgNotifyClickBean);
        HiAnalyticsControl.reportEvent(context, "920010104", exText);
    }

    // 上报弹窗曝光及各开关状态
    public final void reportShown() {
        MsgNotifyShownBean msgNotifyShownBean = new MsgNotifyShownBean();
        msgNotifyShownBean.setExposure("1");
        msgNotifyShownBean.setPageURL(settings.getPageURL());
        msgNotifyShownBean.setType(settings.getType());
        List<MsgNotifyShownBean.MsgStatus> statusList = new ArrayList<>();
        NotificationSwitchState mySwitchState = settings.getSwitchState();
        if (!isScene) {
            MsgNotifyShownBean.MsgStatus status = new MsgNotifyShownBean.MsgStatus();
            status.setButtonName(String.valueOf(1));
            status.setButtonStatus("1".equals(mySwitchState.getLogistics()) ? "2" : "1");
            statusList.add(status);
        }
        MsgNotifyShownBean.MsgStatus status = new MsgNotifyShownBean.MsgStatus();
        status.setButtonName(String.valueOf(2));
        status.setButtonStatus("1".equals(mySwitchState.getActivity()) ? "2" : "1");
        statusList.add(status);
        if (!isScene) {
            status = new MsgNotifyShownBean.MsgStatus();
            status.setButtonName(String.valueOf(3));
            status.setButtonStatus("1".equals(mySwitchState.getService()) ? "2" : "1");
            statusList.add(status);
        }
        status = new MsgNotifyShownBean.MsgStatus();
        status.setButtonName(String.valueOf(4));
        status.setButtonStatus("1".equals(mySwitchState.getShortMessage()) ? "2" : "1");
        statusList.add(status);
        msgNotifyShownBean.setButtonList(statusList);

        String showDialogExt = new Gson().toJson(msgNotifyShownBean);
        HiAnalyticsControl.reportEvent(context, "920010103", showDialogExt);
    }

    public final void saveCloseTime() {
        // 只有普通的活动通知弹窗才需要记录关闭时间，聚合的弹窗不需要
        if (!isScene) {
            // Stored as the epoch milliseconds in string form, under the encrypted key
            // "notifyCloseTime".
            SharedPerformanceManager.getInstance(context).putEncryptedString("notifyCloseTime", "" + System.currentTimeMillis());
        }
    }

    public final void submitSettings() {
        SetSaleInfoReq  setSaleInfoReq = buildSaleInfoReq();
        SetSaleInfoRunnable setSaleInfoRunnable = new SetSaleInfoRunnable(context, 10, setSaleInfoReq, -1, new CallBackListener<MarketInfoBeen>() {
            @Override
            public void listener(MarketInfoBeen returnInfo) {
                ThreadModeCallback.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hopping to the main thread is required because handleSaleResult touches
                        // views, toasts and the dialog.
                        handleSaleResult(returnInfo);
                    }
                });
            }
        });
        // Set before the thread starts, so a quick second confirm is already blocked.
        isSubmitting = true;
        BaseHttpManager.startThread(setSaleInfoRunnable);
    }

    /**
     * Only the switches are locked; the close button stays active during a submit.
     */
    public final void setSwitchesClickable(boolean clickable) {
        tradeSwitch.setClickable(clickable);
        activitySwitch.setClickable(clickable);
        serviceSwitch.setClickable(clickable);
        smsSwitch.setClickable(clickable);
    }

    public final void showConfirmTips() {
        // dialog is non-null here, since onConfirm is reached only from a click inside the showing
        // dialog.
        Context cur = dialog.getContext();
        ToastUtils.getInstance().showToastResId(cur, R.string.open_notify_confirm_tips);
    }
}
