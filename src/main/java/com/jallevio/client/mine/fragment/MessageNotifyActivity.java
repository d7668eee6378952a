/*
 * Shows a settings screen with four notification switches (trade logistics, activity push,
 * service, SMS) and an entry to the system notification setting. It loads their current values
 * from the server and sends each change back. Loading goes through MarketMessageManager and
 * returns as a SaleQueryInfo event on EventBus. Each change builds a SetSaleInfoReq, runs it on a
 * background thread and comes back through SwitchResultCallback and SwitchResultRunnable to
 * manageSetResult on the main thread. The shared codeSetSwitch flag lets code set switches without
 * the change listener sending a new request, and the system setting is read on create and again on
 * resume after a jump to the system page.
 */
package com.jallevio.client.mine.fragment;

import com.huawei.jallevio.network.HttpManager;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.huawei.uikit.phone.hwswitch.widget.HwSwitch;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.MarketInfoBeen;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.SaleConfigVO;
import com.jallevio.client.framework.bean.SaleQueryInfo;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.manager.MarketMessageManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.entities.MsgNotifyClickBean;
import com.jallevio.client.mine.entities.MsgNotifyShownBean;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.AppUtils2;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.MemberStatusCallback;
import com.jallevio.client.mine.dialog.MessageTipsDialog;
import com.jallevio.client.framework.runnable.SetSaleInfoRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.mine.dialog.SysMessageCloseTipsDialog;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.TracedRequest;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import unnamed.ViewUtils3;

public class MessageNotifyActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Analytics status strings: "2" means on and "1" means off. REPORT_OFF is also reused as the
     * on value "1" in SetSaleInfoReq and as the flag value in both analytics beans.
     */
    private static final String REPORT_ON = "2";
    private static final String REPORT_OFF = "1";
    private static final String TAG = "MessageNotifyActivity";
    // 延迟时间
    private static final int DELAY_TIME = 500;
    /**
     * Switch types. They select the branch when building requests and handling results, and as
     * strings they become the button names in analytics events, e.g. trade reports as "1" and SMS
     * as "4".
     */
    private static final int INDEX_TRADE = 1;
    private static final int INDEX_ATY = 2;
    private static final int INDEX_SERVICE = 3;
    private static final int INDEX_SMS = 4;
    // 接收系统总开关
    private static final int INDEX_KEEP = 5;
    // 主动开启系统总开关标示
    private static final int RECEIVE_SYS = 5;

    // 使用标示：从跳转到系统后又回到应用
    private static final int SET_EVENT = 2;

    private JallevioActionBar mJallevioActionBar;
    //活动消息说明弹框
    private MessageTipsDialog msgSysTipsDialog;
    //系统消息说明弹框
    private MessageTipsDialog msgAtyTipsDialog;
    // 关闭系统消息前的提示弹框
    private SysMessageCloseTipsDialog sysMessageCloseTipsDialog;
    // 营销消息管理类
    private MarketMessageManager msgManager;

    // 是否跳转过系统设置页
    private boolean hasToSys = false;
    // 是否代码强制设置开关显示状态
    private boolean codeSetSwitch = false;
    // 上次接受系统消息开关的状态
    private boolean sysLastState = false;
    private LinearLayout llProgressBar;
    private HwSwitch tradeSwitch;
    private HwSwitch serviceSwitch;
    private HwSwitch atySwitch;
    private HwSwitch smsSwitch;
    private LinearLayout llSmsContainer;
    private RelativeLayout rlAtyContainer;
    private LinearLayout llSysNotifySwitchContainer;
    private ScrollView rlContainer;
    private LinearLayout llNotifyContainer;
    private LinearLayout llError;
    private TextView tvReceiveMsgTips;
    /**
     * jumpSysMsgSetPage posts SET_EVENT here with a delay, and when it arrives hasToSys marks that
     * the user went to the system page, so the next onResume re-reads the system notification
     * state. The handler runs on the main looper, so hasToSys is only changed on the main thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SET_EVENT) {
                hasToSys = true;
            }
        }
    };

    // 接受营销消息开关监听事件
    private CompoundButton.OnCheckedChangeListener chgListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Two cases stop here. A change made by code while codeSetSwitch is true is ignored
            // silently. A user change inside the 300 ms repeat window is flipped back, so the
            // switch keeps its previous value and no request is sent.
            if (BaseUtils.isRepeatClick(300L, 26) || codeSetSwitch) {
                if (!codeSetSwitch) {
                    LogManager.getInstance().logInfo(TAG, "enter return switch status");
                    // 重复点击，则还原开关状态，不发起设置
                    buttonView.setChecked(!isChecked);
                }
                return;
            }
            // 设置开关不可点击，防止用户重复操作
            setSwitchClickable(false);
            // All four switches share this listener, so the view id picks which request field is
            // filled: turning SMS on builds a request with sendSms "1" and type 4. The switches
            // stay unclickable until SwitchResultRunnable re-enables them after the request
            // returns.
            int resId = buttonView.getId();
            if (resId == R.id.switch_receive_trade) {
                // 跟踪交易物流信息
                manageSwitchChg(getSetSaleInfoReq(INDEX_TRADE, isChecked), INDEX_TRADE);
                // 上报事件
                reportClick(INDEX_TRADE, isChecked);
                LogManager.getInstance().logInfo(TAG, "trade switch");
            } else if (resId == R.id.switch_receive_aty_info) {
                // 接收营销活动 push 通知
                manageSwitchChg(getSetSaleInfoReq(INDEX_ATY, isChecked), INDEX_ATY);
                // 上报事件
                reportClick(INDEX_ATY, isChecked);
                LogManager.getInstance().logInfo(TAG, "aty notify switch");
            } else if (resId == R.id.switch_receive_service) {
                // 接受服务通知开关
                manageSwitchChg(getSetSaleInfoReq(INDEX_SERVICE, isChecked), INDEX_SERVICE);
                // 上报事件
                reportClick(INDEX_SERVICE, isChecked);
                LogManager.getInstance().logInfo(TAG, "service notify switch");
            } else if (resId == R.id.switch_receive_short_msg) {
                // 接受短信通知开关
                manageSwitchChg(getSetSaleInfoReq(INDEX_SMS, isChecked), INDEX_SMS);
                // 上报事件
                reportClick(INDEX_SMS, isChecked);
                LogManager.getInstance().logInfo(TAG, "sms notify switch");
            } else {
                LogManager.getInstance().logInfo(TAG, "unknown click id");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the application reports state -1, the app state is reset before anything else is
        // set up.
        JallevioFrameworkApplication.getInstance();
        if (JallevioFrameworkApplication.getState() == -1) {
            AppUtils2.resetAppState(this);
        }
        // requestWindowFeature has to be called before the content view is set, so it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notify);
        // Registered before initData so the SaleQueryInfo result of the query can reach onEvent;
        // it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: initActionBar and initView look up the views that initData,
        // handleChildAccount, manageShown and the font and layout adjustments use.
        // manageShown(true) reads the system notification state once, whatever hasToSys holds.
        initTopView();
        // 初始化标题栏
        initActionBar();
        // 初始化 view
        initView();
        // 初始化加载数据
        initData();
        // 处理子账号
        handleChildAccount();
        manageShown(true);
        adapterContentDevice();
        resetFontSize();
    }

    @Override
    public void onDestroy() {
        // Dismisses any created dialog, then drops the EventBus subscription made in onCreate.
        super.onDestroy();
        releaseDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-fits the content width and margins, and any dialog that is showing, to the new
        // configuration.
        super.onConfigurationChanged(newConfig);
        adapterContentDevice();
        adapterDialogDevice();
    }

    /**
     * Created lazily on first use and then reused for every query.
     */
    private MarketMessageManager getMsgManager() {
        if (msgManager == null) {
            msgManager = new MarketMessageManager();
        }
        return msgManager;
    }

    // 自适应内容区
    private void adapterContentDevice() {
        // The container is null until initView has run, so an earlier call does nothing.
        if (rlContainer == null) {
            return;
        }
        UIViewUtils.applyLayoutWidth(this, rlContainer);
        UIViewUtils.applyPageMargins(this, rlContainer);
    }

    // 适配弹框
    private void adapterDialogDevice() {
        // Only dialogs that exist and are currently showing are adjusted.
        if (msgSysTipsDialog != null && msgSysTipsDialog.isDialogShowing()) {
            msgSysTipsDialog.adjustPad(this);
        }
        if (msgAtyTipsDialog != null && msgAtyTipsDialog.isDialogShowing()) {
            msgAtyTipsDialog.adjustPad(this);
        }
        if (sysMessageCloseTipsDialog != null && sysMessageCloseTipsDialog.isDialogShowing()) {
            sysMessageCloseTipsDialog.adjustPad(this);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        mJallevioActionBar = findViewById(R.id.bar_title);
        mJallevioActionBar.setTitle(R.string.push_message_new);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        mJallevioActionBar.setLeftTitleSizeDp();
        mJallevioActionBar
                .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
                    @Override
                    public void onClick(JallevioActionBar.ClickType clickType) {
                        // Every click reported by the action bar goes back, whatever its
                        // clickType.
                        onBackPressed();
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 显示进度条
        showLoading();
        // The 3 is a page marker, and onEvent only handles a SaleQueryInfo whose getWhichPage() is
        // 3. The loading view stays until onEvent closes it. The reload button also reaches this
        // method.
        getMsgManager().querySaleInfoCfg(this, 3);
    }

    /**
     * 初始化 top view
     */
    private void initTopView() {
        ViewUtils3.setViewHeightToStatusBar(this, findViewById(R.id.top_msg_view));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The info icons, the system-setting row and the reload button go to onClick, and the four
        // switches use chgListener.
        findViewById(R.id.iv_receive_msg).setOnClickListener(this);
        findViewById(R.id.iv_receive_aty_msg).setOnClickListener(this);
        findViewById(R.id.rl_receive_set_next).setOnClickListener(this);

        llProgressBar = findViewById(R.id.progress_layout);

        tradeSwitch = findViewById(R.id.switch_receive_trade);
        atySwitch = findViewById(R.id.switch_receive_aty_info);
        serviceSwitch = findViewById(R.id.switch_receive_service);
        smsSwitch = findViewById(R.id.switch_receive_short_msg);

        tradeSwitch.setOnCheckedChangeListener(chgListener);
        atySwitch.setOnCheckedChangeListener(chgListener);
        serviceSwitch.setOnCheckedChangeListener(chgListener);
        smsSwitch.setOnCheckedChangeListener(chgListener);

        llSmsContainer = findViewById(R.id.ll_sms_notify_container);
        rlAtyContainer = findViewById(R.id.rl_aty_notify_container);
        llSysNotifySwitchContainer = findViewById(R.id.ll_sys_notify_switch_container);
        rlContainer = findViewById(R.id.sl_container);
        llNotifyContainer = findViewById(R.id.ll_notify_container);
        // The switch list stays hidden until a successful query in onEvent shows it.
        llNotifyContainer.setVisibility(View.GONE);
        llError = findViewById(R.id.ll_error);
        tvReceiveMsgTips = findViewById(R.id.tv_receive_msg_tips);
        Button btnReLoad = findViewById(R.id.btn_reload);
        btnReLoad.setOnClickListener(this);
    }

    /**
     * 处理子账号的情况，隐藏活动通知和短信通知区域
     */
    private void handleChildAccount() {
        // Asks for the member status asynchronously. If the account passes
        // CommonUtils.isConsumeYearValid, the activity and SMS rows are hidden, otherwise both are
        // shown. On an error, or on a result of another type, the rows keep their current
        // visibility.
        TracedRequest request = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean callResult) {
                if (callResult == null || !(callResult instanceof MemberStatusResBean)) {
                    return;
                }
                boolean isChildAccount = CommonUtils.isConsumeYearValid(((MemberStatusResBean) callResult).getAccount());
                if (isChildAccount) {
                    rlAtyContainer.setVisibility(View.GONE);
                    llSmsContainer.setVisibility(View.GONE);
                } else {
                    rlAtyContainer.setVisibility(View.VISIBLE);
                    llSmsContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                LogManager.getInstance().logInfo(TAG, "get UserInfoRequest error, do nothing");
            }
        }, this);
        // The request is queued and its result arrives later on its listener, so the rows can
        // change after the page has already loaded.
        HttpManager.enqueue(request.getRequest(), request.getListener());
    }

    private void releaseDialog() {
        // A dialog is created only when its view is clicked, so any of these fields may still be
        // null.
        if (msgSysTipsDialog != null) {
            msgSysTipsDialog.dismiss();
        }
        if (msgAtyTipsDialog != null) {
            msgAtyTipsDialog.dismiss();
        }
        if (sysMessageCloseTipsDialog != null) {
            sysMessageCloseTipsDialog.dismiss();
        }
    }

    // 显示接收营销消息的弹框
    private void showReceiveSysMsgDialog() {
        msgAtyTipsDialog = new MessageTipsDialog();
        msgAtyTipsDialog.show(this, R.string.receive_msg_sys_tips_title, R.string.receive_msg_sys_tips_content);
    }

    // 显示分享活动信息的提示弹框
    private void showReceiveAtyMsgDialog() {
        msgSysTipsDialog = new MessageTipsDialog();
        msgSysTipsDialog.show(this, R.string.receive_msg_aty_tips_title, R.string.receive_msg_aty_tips_content);
    }

    // 显示关闭系统消息前的提示
    private void showSysMessageCloseTipsDialog() {
        sysMessageCloseTipsDialog = new SysMessageCloseTipsDialog();
        // Keep sends a RECEIVE_SYS request that turns trade logistics and service on and activity
        // push off. Its success is handled by the INDEX_KEEP case, because both constants are 5.
        // Close opens the system page without changing any server setting.
        sysMessageCloseTipsDialog.show(this, new SysMessageCloseTipsDialog.OnNotifyDialogClickListener() {
            @Override
            public void onKeep() {
                // 保留交易物流和服务通知
                manageSwitchChg(getSetSaleInfoReq(RECEIVE_SYS, true), RECEIVE_SYS);
            }

            @Override
            public void onClose() {
                // 进入系统消息管理页面
                jumpSysMsgSetPage();
            }
        });
    }

    // 处理接收系统消息开关
    private void handleReceiveSysNotification() {
        // When system notifications are enabled, the user is first warned by the close dialog.
        // When they are disabled, the system page opens directly so they can be turned on.
        boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpen) {
            // 关闭系统消息前先提示
            showSysMessageCloseTipsDialog();
        } else {
            // 进入系统消息管理页面
            jumpSysMsgSetPage();
        }
    }

    // 跳转到系统消息管理界面
    private void jumpSysMsgSetPage() {
        // 设置跳转标示
        mHandler.sendEmptyMessageDelayed(SET_EVENT, DELAY_TIME);
        // The SET_EVENT message posted just above fires 500 ms later and sets hasToSys, so
        // onResume refreshes the system row when the user comes back.
        MarketMessageManager.openSysMsgSet(this, 10007) ;

    }

    /**
     * 管理开关改变事件
     */
    private void manageSwitchChg(final SetSaleInfoReq req, final int type) {
        // The loading view is shown here and closed in manageSetResult. The request runs on a
        // background thread, and its result reaches manageSetResult on the main thread through
        // SwitchResultCallback and SwitchResultRunnable.
        showLoading();
        // 更新通知设置请求
        BaseHttpManager.startThread(new SetSaleInfoRunnable(this, 11, req,
                -1, new SwitchResultCallback(this, req, type)));
    }

    /**
     * 设置是否可点击的开关状态
     */
    final void setSwitchClickable(boolean clickable) {
        // Locks or unlocks all four switches together. chgListener locks them before a request,
        // and SwitchResultRunnable unlocks them when it returns.
        tradeSwitch.setClickable(clickable);
        atySwitch.setClickable(clickable);
        serviceSwitch.setClickable(clickable);
        smsSwitch.setClickable(clickable);
    }

    // 管理设置结果回调，应该切换到主线程执行
    final void manageSetResult(final MarketInfoBeen result, final SetSaleInfoReq req,
                               final int type) {
        // 判断是否设置成功
        if (result.isSuccess()) {
            // On success the sent values are stored locally, and on failure the switch is flipped
            // back. Both run on the main thread, after SwitchResultRunnable has made the switches
            // clickable again.
            manageSetSuccess(req, type);
        } else {
            manageSetFail(req, type);
        }
        // 关闭进度条
        closeLoading();
    }

    private void manageSetFail(final SetSaleInfoReq req, final int type) {
        // 设置失败
        ToastUtils.getInstance()
                .showToast(this, R.string.set_arrive_failed);
        // The request holds the value that was sent, so the switch is set to the opposite.
        // Example: a failed request with transLogistics "0" (turning off) puts the trade switch
        // back to checked. codeSetSwitch keeps chgListener from treating the rollback as a new
        // user change. A type 5 request falls into default, so nothing is rolled back for it.
        switch (type) {
            case INDEX_TRADE:
                // 显示还原跟踪交易物流信息开关状态
                codeSetSwitch = true;
                tradeSwitch.setChecked("0".equals(req.getTransLogistics()));
                break;
            case INDEX_ATY:
                // 显示还原接收营销活动推送开关状态
                codeSetSwitch = true;
                atySwitch.setChecked("0".equals(req.getSendPushMsg()));
                break;
            case INDEX_SERVICE:
                // 显示还原接收服务通知的开关
                codeSetSwitch = true;
                serviceSwitch.setChecked("0".equals(req.getServiceNotify()));
                break;
            case INDEX_SMS:
                // 显示还原短信通知的开关
                codeSetSwitch = true;
                smsSwitch.setChecked("0".equals(req.getSendSms()));
                break;
            default:
                LogManager.getInstance().logInfo(TAG, "manageSetResult enter default do noting");
                break;
        }
        // Reset on every path, default included, so later user changes are handled again.
        codeSetSwitch = false;
    }

    private void manageSetSuccess(final SetSaleInfoReq req, final int type) {
        // Only the fields the request carried are written, each under its own encrypted preference
        // key; the other keys keep their earlier values.
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(this);
        switch (type) {
            case INDEX_TRADE:
                sp.putEncryptedString("market_trade_trade_logistics", req.getTransLogistics());
                break;
            case INDEX_ATY:
                sp.putEncryptedString("market_message_system_notification", req.getSendPushMsg());
                break;
            case INDEX_SERVICE:
                sp.putEncryptedString("market_service_notify", req.getServiceNotify());
                break;
            // Reached by the keep choice of the close-tips dialog, which sends type RECEIVE_SYS
            // with the same value 5. That request sets three fields, so all three are saved and
            // redrawn: trade and service become checked, activity push becomes unchecked, and SMS
            // is not touched.
            case INDEX_KEEP:
                // 保存接收系统推送消息成功
                sp.putEncryptedString("market_trade_trade_logistics", req.getTransLogistics());
                sp.putEncryptedString("market_service_notify", req.getServiceNotify());
                sp.putEncryptedString("market_message_system_notification", req.getSendPushMsg());
                // 按设置结果刷新三个开关的显示状态
                codeSetSwitch = true;
                tradeSwitch.setChecked("1".equals(req.getTransLogistics()));
                serviceSwitch.setChecked("1".equals(req.getServiceNotify()));
                atySwitch.setChecked("1".equals(req.getSendPushMsg()));
                codeSetSwitch = false;
                // 显示设置成功
                ToastUtils.getInstance().showToast(this, R.string.keep_important_tips);
                break;
            case INDEX_SMS:
                // 保存短信通知设置
                sp.putEncryptedString("market_message_sms", req.getSendSms());
                break;
            default:
                LogManager.getInstance().logInfo(TAG, "manageSetResult enter default do noting");
                break;
        }
    }

    private void manageShown(boolean doFunction) {
        // Called with true from onCreate and with false from onResume, so on resume it only runs
        // after a jump to the system page has set hasToSys.
        if (doFunction || hasToSys) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(this);
            boolean isOpen = notification.areNotificationsEnabled();
            // 控制系统消息的显示与隐藏
            llSysNotifySwitchContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            tvReceiveMsgTips.setText(isOpen ? R.string.receive_msg_tips : R.string.receive_msg_close_tips);
            // Example: notifications were off at create, so sysLastState is false. The user turns
            // them on in the system page and returns, isOpen is true, and one INDEX_KEEP change
            // with status true is reported. Returning with no change reports nothing.
            if (hasToSys) {
                // 重置跳转系统标示
                hasToSys = false;
                // 只有改变了系统消息开关状态，才需要上报事件
                if (sysLastState != isOpen) {
                    reportClick(INDEX_KEEP, isOpen);
                }
            }
            // Remembered for the next comparison, including on the first run from onCreate.
            sysLastState = isOpen;
        }
    }

    // 上报开关页面显示时状态
    private void reportShown() {
        // Called from onEvent after each successful load, once the switches show the server
        // values. Each of the five entries is named by its type number as a string and carries "2"
        // when on and "1" when off. The system entry counts as on when its row is visible, and
        // manageShown shows that row only when system notifications are enabled.
        MsgNotifyShownBean bean = new MsgNotifyShownBean();
        // 使用标示设为开启
        bean.setExposure(REPORT_OFF);
        ArrayList<MsgNotifyShownBean.MsgStatus> list = new ArrayList<>();
        // 设置交易开关
        MsgNotifyShownBean.MsgStatus tradeStatus = new MsgNotifyShownBean.MsgStatus();
        tradeStatus.setButtonName(String.valueOf(INDEX_TRADE));
        tradeStatus.setButtonStatus(tradeSwitch.isChecked() ? REPORT_ON : REPORT_OFF);
        list.add(tradeStatus);
        // 设置活动开关
        MsgNotifyShownBean.MsgStatus atyStatus = new MsgNotifyShownBean.MsgStatus();
        atyStatus.setButtonName(String.valueOf(INDEX_ATY));
        atyStatus.setButtonStatus(atySwitch.isChecked() ? REPORT_ON : REPORT_OFF);
        list.add(atyStatus);
        // 设置服务开关
        MsgNotifyShownBean.MsgStatus serviceStatus = new MsgNotifyShownBean.MsgStatus();
        serviceStatus.setButtonName(String.valueOf(INDEX_SERVICE));
        serviceStatus.setButtonStatus(serviceSwitch.isChecked() ? REPORT_ON : REPORT_OFF);
        list.add(serviceStatus);
        // 设置短信开关
        MsgNotifyShownBean.MsgStatus smsStatus = new MsgNotifyShownBean.MsgStatus();
        smsStatus.setButtonName(String.valueOf(INDEX_SMS));
        smsStatus.setButtonStatus(smsSwitch.isChecked() ? REPORT_ON : REPORT_OFF);
        list.add(smsStatus);
        // 设置系统开关
        MsgNotifyShownBean.MsgStatus sysStatus = new MsgNotifyShownBean.MsgStatus();
        sysStatus.setButtonName(String.valueOf(INDEX_KEEP));
        sysStatus.setButtonStatus(llSysNotifySwitchContainer.getVisibility() == View.VISIBLE ? REPORT_ON : REPORT_OFF);
        list.add(sysStatus);

        bean.setButtonList(list);
        // Gson turns the bean into the JSON string sent with this event id.
        HiAnalyticsControl.reportStringValue(this, "100000823", new Gson().toJson(bean));
    }

    // 上报开关操作事件
    private void reportClick(int tag, boolean status) {
        // Reports a single change: the type number as location and "1" or "0" as the new state,
        // unlike the "2"/"1" of reportShown. Called for user switch changes and for system-setting
        // changes found in manageShown.
        MsgNotifyClickBean bean = new MsgNotifyClickBean();
        // 使用标示设为开启
        bean.setClick(REPORT_OFF);
        MsgNotifyClickBean.ClickState clickState = new MsgNotifyClickBean.ClickState();
        clickState.setClickLocation(String.valueOf(tag));
        clickState.setChangeStatus(status ? "1" : "0");
        List<MsgNotifyClickBean.ClickState> list = new ArrayList<>();
        list.add(clickState);
        bean.setButtonList(list);
        HiAnalyticsControl.reportStringValue(this, "100000824", new Gson().toJson(bean));
    }

    private void resetFontSize() {
        TextView tvSysTips = findViewById(R.id.tv_title_sys_notify);
        // Main row texts use base size 16 and the smaller texts 14, each passed with the same last
        // argument 2. tvReceiveMsgTips is reused from initView rather than looked up again.
        FontUtils.setTextSizeScaledWithMax(tvSysTips, 14, 2);
        TextView tvReceiveSys = findViewById(R.id.tv_receive_msg);
        FontUtils.setTextSizeScaledWithMax(tvReceiveSys, 16, 2);
        FontUtils.setTextSizeScaledWithMax(tvReceiveMsgTips, 14, 2);

        TextView tvTradeInfo = findViewById(R.id.tv_trade_info);
        FontUtils.setTextSizeScaledWithMax(tvTradeInfo, 16, 2);
        TextView tvTradeInfoTips = findViewById(R.id.tv_trade_info_tips);
        FontUtils.setTextSizeScaledWithMax(tvTradeInfoTips, 14, 2);

        TextView tvAtyInfo = findViewById(R.id.tv_aty_info);
        FontUtils.setTextSizeScaledWithMax(tvAtyInfo, 16, 2);
        TextView tvAkyInfoTips = findViewById(R.id.tv_aty_info_tips);
        FontUtils.setTextSizeScaledWithMax(tvAkyInfoTips, 14, 2);

        TextView tvServiceInfo = findViewById(R.id.tv_service_info);
        FontUtils.setTextSizeScaledWithMax(tvServiceInfo, 16, 2);
        TextView tvServiceInfoTips = findViewById(R.id.tv_service_info_tips);
        FontUtils.setTextSizeScaledWithMax(tvServiceInfoTips, 14, 2);

        TextView tvSmsInfo = findViewById(R.id.tv_title_sms_notify);
        FontUtils.setTextSizeScaledWithMax(tvSmsInfo, 14, 2);
        TextView tvReceiveAtyMsg = findViewById(R.id.tv_receive_aty_msg);
        FontUtils.setTextSizeScaledWithMax(tvReceiveAtyMsg, 16, 2);
        TextView tvReceiveAtyMsgTips = findViewById(R.id.tv_receive_aty_msg_tips);
        FontUtils.setTextSizeScaledWithMax(tvReceiveAtyMsgTips, 14, 2);
    }

    private SetSaleInfoReq getSetSaleInfoReq(int tag, boolean check) {
        // Builds a request that carries only the field or fields for the given type, with the
        // other fields left unset, and the confirm field always "1". A checked switch sends "1"
        // and an unchecked one "0", so turning off activity push (2) gives sendPushMsg "0".
        SetSaleInfoReq req = new SetSaleInfoReq();
        // 设置确认信息
        req.setSaleinfoConfirm(REPORT_OFF);
        String status = check ? REPORT_OFF : "0";
        switch (tag) {
            case INDEX_TRADE:
                req.setTransLogistics(status);
                break;
            case INDEX_ATY:
                req.setSendPushMsg(status);
                break;
            case INDEX_SERVICE:
                req.setServiceNotify(status);
                break;
            case INDEX_SMS:
                req.setSendSms(status);
                break;
            // Used for the keep choice. Unlike the single-switch types, it ignores check and sets
            // three fields at once.
            case RECEIVE_SYS:
                // 开启交易物流和服务通知，关闭营销活动推送
                req.setTransLogistics(REPORT_OFF);
                req.setServiceNotify(REPORT_OFF);
                req.setSendPushMsg("0");
                break;
            default:
                LogManager.getInstance().logInfo(TAG, "getSetSaleInfoReq on unknown type");
                break;
        }
        return req;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaleQueryInfo saleQueryInfo) {
        LogManager.getInstance().logInfo(TAG, "saleConfigVO");
        // Loading is hidden for every event, including null events and events for another page.
        closeLoading();
        if (saleQueryInfo == null) {
            return;
        }
        // 判断是否是当前页面
        if (saleQueryInfo.getWhichPage() == 3) {
            // 判断是否成功
            if (saleQueryInfo.isSuccess() && saleQueryInfo.getData() != null) {
                llError.setVisibility(View.GONE);
                llNotifyContainer.setVisibility(View.VISIBLE);
                SaleConfigVO data = saleQueryInfo.getData();
                // Switches are redrawn from the server values while codeSetSwitch is set, so
                // chgListener sends nothing back. Only "1" counts as on, so any other value, null
                // included, leaves a switch off.
                codeSetSwitch = true;
                tradeSwitch.setChecked("1".equals(data.getTransLogistics()));
                atySwitch.setChecked("1".equals(data.getSendPushMsg()));
                serviceSwitch.setChecked("1".equals(data.getServiceNotify()));
                smsSwitch.setChecked("1".equals(data.getSendSms()));
                codeSetSwitch = false;
                reportShown();
            } else {
                // On failure or missing data, the error view with its reload button replaces the
                // switch list.
                llError.setVisibility(View.VISIBLE);
                llNotifyContainer.setVisibility(View.GONE);
            }
        } else {
            LogManager.getInstance().logInfo(TAG, "unknown page");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false means the system row is refreshed only when coming back from the system
        // page.
        manageShown(false);
    }

    @Override
    public void onClick(View v) {
        // Clicks within 800 ms of the previous one are dropped, a wider window than the 300 ms
        // used for the switches.
        if (BaseUtils.isRepeatClick(800L, 26)) {
            return;
        }
        int resId = v.getId();
        if (resId == R.id.iv_receive_msg) {
            // 显示营销信息的弹框
            showReceiveSysMsgDialog();
        } else if (resId == R.id.iv_receive_aty_msg) {
            // 显示分享活动信息的弹框
            showReceiveAtyMsgDialog();
        } else if (resId == R.id.rl_receive_set_next) {
            // 点击接收系统信息的开关
            handleReceiveSysNotification();
        } else if (resId == R.id.btn_reload) {
            // Reload shows the loading view again and repeats the query, and onEvent then picks
            // the list or the error view.
            initData();
        } else {
            LogManager.getInstance().logInfo(TAG, "click no id");
        }
    }

    private void closeLoading() {
        llProgressBar.setVisibility(View.GONE);
    }

    private void showLoading() {
        llProgressBar.setVisibility(View.VISIBLE);
    }
}
