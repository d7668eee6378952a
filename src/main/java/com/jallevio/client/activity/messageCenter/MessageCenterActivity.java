/*
 * Shows two message lists in a ViewPager, activity messages at index 0 and system messages at
 * index 1, and chooses the credentials used to fetch them. Opening from a notification selects the
 * system tab and either shows a protocol dialog or runs app initialization; any other entry goes
 * straight to checkLoginState. The login outcome (onResult, onActivityResult) and the phone-state
 * permission result lead to loadMessageData, which asks MessageCenterManager for both lists.
 * Results come back as EventBus events on the main thread, are kept per tab, and are handed to
 * each fragment with loadCallback, which sets the unread marker in the tab title. A local
 * broadcast can close the screen, and update and whitelist events are passed to handler.
 */
package com.jallevio.client.activity.messageCenter;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;

import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.activity.BaseFragmentActivity;
import com.jallevio.client.activity.JallevioWapActivity;
import com.jallevio.client.activity.fragment.MessageListFragment;
import com.jallevio.client.service.AccountLoginLogic;
import com.jallevio.client.service.DownLoadHandler;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.MessageCenterManager;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.callback.MultiTaskHandler;
import com.jallevio.client.storage.entities.BasicLoadEventEntity;
import com.jallevio.client.storage.entities.MessageUpdateEntity;
import com.jallevio.client.storage.entities.SystemMessageEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.storage.entities.UpdateInfo;
import com.jallevio.client.storage.entities.WhiteListEventEntity;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;
import com.jallevio.client.view.ViewPagerNavigator;
import com.jallevio.client.view.adapter.MessageTabAdapter;
import com.jallevio.client.view.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_messagecenter)
public class MessageCenterActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        AccountLoginLogic.LoginCallBack {

    /**
     * 页面上下文
     */
    private Context context;

    /**
     * ViewPager
     */
    @ViewInject(R.id.vp_message)
    private ViewPager viewPager;

    /**
     * 导航条
     */
    @ViewInject(R.id.vpn_message)
    private ViewPagerNavigator navigator;
    ActivityMessageFragment activityMessageFragment;
    SystemMessageFragment systemMessageFragment;
    /**
     * One manager instance is shared by this activity and both fragments.
     */
    MessageCenterManager messageManager;
    /**
     * Shared request map that buildRequestParams reuses; setting it to null makes the next call
     * rebuild the credentials.
     */
    Map<String, String> requestParams;
    /**
     * 判断是否是从notification入口过来
     */
    private boolean fromNotification = false;
    /**
     * 用户在用户登录页点击不登录时设置为true，若为true则不再拉取登录用户的PUSH消息
     */
    private boolean loginSkipped = false;
    /**
     * ViewPager适配器列表
     */
    private List<MessageListFragment> fragments = new ArrayList<MessageListFragment>();
    SharedPerformanceManager prefs = SharedPerformanceManager.newInstance(JallevioApplication.getInstance());
    Dialog protocolDialog;
    private SystemMessageEntity systemMessage;
    private SystemMessageEntity activityMessage;
    /**
     * Gates the optional update dialog in the UpdateInfo handler (notify type 55).
     */
    boolean initialized = false;
    /**
     * Once a force-update dialog has been shown, a cancelled login no longer leaves for the user
     * center.
     */
    boolean forceUpdate = false;
    boolean whiteListed = false;
    /**
     * Null until initAppAfterProtocol runs, which is why the basic-load and whitelist handlers
     * check it before posting.
     */
    private MultiTaskHandler handler = null;
    /**
     * Kept so the APK download can start after the permission request with code 3 is granted.
     */
    private String forceUpdateUrl = null;

    /**
     * onCreate
     *
     * @param savedInstanceState 保存的页面状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application here and removed again in onDestroy.
        JallevioApplication.getInstance().addActivity(this);
        messageManager = new MessageCenterManager(this);
        context = this;
        fromNotification = getIntent().getBooleanExtra("isFromNotification", false);
        x.view().inject(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        // Unregistered in onDestroy; the receiver only calls finish.
        LocalBroadcastManager.getInstance(context).registerReceiver(finishReceiver, filter);
        Constants.setStartAppFromProduct(true);

        getActionBar().hide();
        titleBar.setTitle(R.string.act_my_msg);
        titleBar.setClickListener(new ShuoMingClickListenerImpl(this));
        initialized = false;
        // With only two pages, a limit of 2 keeps both fragments created while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        activityMessageFragment = new ActivityMessageFragment();
        activityMessageFragment.setMessageManager(messageManager);
        systemMessageFragment = new SystemMessageFragment();
        systemMessageFragment.setMessageManager(messageManager);
        fragments.add(activityMessageFragment);
        // Fragment order must match the tab titles, because updateTabTitle uses the message type
        // as the tab index.
        fragments.add(systemMessageFragment);
        List<String> tabs = new ArrayList<String>();
        tabs.add(getString(R.string.msg_tab_activity));
        tabs.add(getString(R.string.msg_tab_system));
        navigator.setTitles(tabs);
        navigator.setViewPager(viewPager);
        MessageTabAdapter adapter = new MessageTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Notification entry opens the system tab and any other entry opens the activity tab;
        // onNewIntent repeats the same choice.
        viewPager.setCurrentItem(fromNotification ? 1 : 0);
        viewPager.setOnPageChangeListener(this);
        if (fromNotification) {
            HiAnalyticsControl.onEvent(context, "click events", "system_msg");
        } else {
            HiAnalyticsControl.onEvent(context, "click events", "activity_msg");
        }
        if (fromNotification) {
            //从通知进入时，需先处理协议弹框，再执行应用初始化
            if (null == JallevioWapActivity.instance) {
                // With no web activity running, the protocol dialog is shown unless the "do not
                // remind" preference is set.
                if (!prefs.isNotRemindDialog()) {
                    Logger.i("MessageCenterActivity", "null == vmallwap context need show protocol");
                    showProtocolDialog();
                } else {
                    Logger.i("MessageCenterActivity", "null == vmallwap context do not need show protocol");
                    initAppAfterProtocol();
                }
            } else {
                // With the web activity running, the dialog is shown only when "do not remind" is
                // unset and the protocol has not been agreed yet; otherwise the app is
                // initialized.
                if (prefs.isNotRemindDialog()) {
                    Logger.i("MessageCenterActivity", "null != vmallwap context do not need show protocol");
                    initAppAfterProtocol();
                } else {
                    Logger.i("MessageCenterActivity", "null != vmallwap context need show protocol");
                    if (!Constants.isClickAgreeProtocol()) {
                        Logger.i("MessageCenterActivity", "null != vmallwap context need show protocol do not click agree");
                        showProtocolDialog();
                    } else {
                        Logger.i("MessageCenterActivity", "null != vmallwap context need show protocol click agree ");
                        initAppAfterProtocol();
                    }
                }

            }
        } else {
            // Normal entry skips the protocol step and starts the login check at once.
            checkLoginState();
        }
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        // Registered last, after the fragments and manager exist, so events handled here find
        // them; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.setStartAppFromProduct(false);
        if (protocolDialog != null && protocolDialog.isShowing()) {
            protocolDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(finishReceiver);
        EventBus.getDefault().unregister(this);
        JallevioApplication.getInstance().removeActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCenterManager.MessageUpdateInfo info) {
        MessageUpdateEntity entity = info.getEntity();
        // A failed update leaves the tab title unchanged.
        if (entity.isSuccess()) {
            updateTabTitle(info.getType(), entity.getHasUnreadMsg());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageCenterManager.SystemMessageInfo info) {
        SystemMessageEntity entity = info.getEntity();
        // Type 0 stores the activity list and type 1 the system list; any other type is ignored.
        if (info.getType() == 0) {
            activityMessage = entity;
            loadMessages(info.getType());
        } else if (info.getType() == 1) {
            systemMessage = entity;
            loadMessages(info.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasicLoadEventEntity entity) {
        // Only events with target 1 are acted on here.
        if (entity.getTarget() == 1) {
            if (handler != null) {
                handler.sendEmptyMessage(160506);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        if (1 == updateInfo.getTarget()) {
            switch (updateInfo.getNotifyType()) {

                // Stores the URL for the later download; a null URL shows nothing and leaves
                // forceUpdate false.
                case 62:
                    try {
                        forceUpdateUrl = updateInfo.getDownLoadUrl();
                        if (forceUpdateUrl != null) {
                            Utils.showForceUpdateDialog(this, forceUpdateUrl);
                            forceUpdate = true;
                        }
                    } catch (Exception e) {
                        Logger.e("MessageCenterActivity", "Utils.showForceUpdataDialog is error" + e);
                    }
                    break;
                case 55:
                    // Before initialization this posts 160506 and returns early. Otherwise the
                    // shared post after the switch runs, so each target-1 update posts 160506
                    // once.
                    if (initialized) {
                        try {
                            if (SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getIsCheckAndDownload() && updateInfo.getDownLoadUrl() != null) {
                                Utils.showUpdataDialog(this, updateInfo.getUpdateDescription(), updateInfo.getDownLoadUrl(), true);
                            }
                        } catch (Exception e) {
                            Logger.e("MessageCenterActivity", "Utils.showUpdataDialog is error" + e);
                        }
                    } else {
                        handler.sendEmptyMessage(160506);
                        return;
                    }
                    break;

                default:
                    break;
            }
            handler.sendEmptyMessage(160506);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteListEventEntity entity) {
        if (entity.getTarget() == 1) {
            // Keeps whether the whitelist request succeeded.
            whiteListed = entity.isSuccess();
            if (handler != null) {
                handler.sendEmptyMessage(160506);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isFromNotification = intent.getBooleanExtra("isFromNotification", false);
            // A new intent selects the tab the same way onCreate does, then both fragments are
            // told about it.
            viewPager.setCurrentItem(isFromNotification ? 1 : 0);
        }
        if (systemMessageFragment != null) {
            systemMessageFragment.onParentNewIntent();
        }
        if (activityMessageFragment != null) {
            activityMessageFragment.onParentNewIntent();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Called repeatedly during a swipe, once for each scroll callback.
        systemMessageFragment.onParentPageScrolled();
        activityMessageFragment.onParentPageScrolled();
    }

    @Override
    public void onPageSelected(int arg0) {
        navigator.refreshTabs();
        if (arg0 == 0) {
            HiAnalyticsControl.onEvent(context, "click events", "activity_msg");
        } else if (1 == arg0) {
            HiAnalyticsControl.onEvent(context, "click events", "system_msg");
        }
    }

    /**
     * onResult
     *
     * @param success    登录结果是否成功
     * @param resultCode 结果码
     */
    @Override
    public void onResult(boolean success, int resultCode) {
        // Returns without action if context has not been set in onCreate.
        if (null == context) {
            return;
        }
        if (success) {
            // A successful login clears the skipped flag and the shared map, so buildRequestParams
            // builds it again from the stored account.
            loginSkipped = false;
            requestParams = null;
            requestPhonePermission();
        } else {
            // On failure the login screen is opened; its result comes back in onActivityResult.
            AccountLoginLogic.accountLoginForResult(this);
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK counts as a successful login; any other result, including
        // a cancel, is treated as skipped.
        if (1 == requestCode && -1 == resultCode) {
            loginSkipped = false;
            requestParams = null;
            // When the permission is already held, both lists load with logined true; otherwise
            // loading waits for the permission result with code 32.
            boolean isPhonePermission = PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE,
                    32);
            if (isPhonePermission) {
                messageManager.getMessageData(buildRequestParams(15, true), 0);
                messageManager.getMessageData(buildRequestParams(10, true), 1);
            }
        } else {
            loginSkipped = true;
            // Outside a force update, a skipped login sends the user to the user center.
            if (!forceUpdate) {
                goToUserCenter();
            }
        }
    }

    /**
     * onBackPressed
     */
    @Override
    public void onBackPressed() {
        // super already finishes the activity; the web activity is started when its instance is
        // null, and otherwise finish is called again.
        super.onBackPressed();
        if (null == JallevioWapActivity.instance) {
            Intent intent = new Intent();
            intent.setClass(this, JallevioWapActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * onRequestPermissionsResult
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array does nothing.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            // Only the first result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Code 3 downloads the APK from the stored force-update URL, and code 32 loads
                // both message lists.
                if (3 == requestCode) {
                    if (forceUpdateUrl != null) {
                        Utils.downLoadApk(this, forceUpdateUrl, new DownLoadHandler());
                    }
                } else if (32 == requestCode) {
                    loadMessageData();
                }
            } else {
                //用户拒绝授权后直接跳转到用户中心
                goToUserCenter();
            }
        }
    }

    /**
     * loadMessages
     *
     * @param type 消息类型，活动消息：0；系统消息：1.
     */
    private void loadMessages(int type) {
        // A "1" unread value marks the tab, while "0" or null clears it; a non-numeric value makes
        // Integer.valueOf throw. A failed or missing entity becomes null and leaves the title as
        // it is, but is still passed to the fragment.
        if (type == 0) {
            if (activityMessage == null || !activityMessage.isSuccess()) {
                activityMessage = null;
            } else {
                String hasUnreadMsg1 = activityMessage.getHasUnreadMsg();
                if (hasUnreadMsg1 != null && 1 == Integer.valueOf(hasUnreadMsg1)) {
                    updateTabTitle(0, true);
                } else {
                    updateTabTitle(0, false);
                }
            }
            activityMessageFragment.showMessages(activityMessage, requestParams, loadCallback);
        } else if (type == 1) {
            if (systemMessage == null || !systemMessage.isSuccess()) {
                systemMessage = null;
            } else {
                String hasUnreadMsg1 = systemMessage.getHasUnreadMsg();
                if (hasUnreadMsg1 != null && 1 == Integer.valueOf(hasUnreadMsg1)) {
                    updateTabTitle(1, true);
                } else {
                    updateTabTitle(1, false);
                }
            }
            systemMessageFragment.showMessages(systemMessage, requestParams, loadCallback);

        }
    }

    /**
     * Lets the fragments report their own reloads: an unread value of "1" marks the tab, and a
     * failed login runs the login check again.
     */
    MessageLoadCallback loadCallback = new MessageLoadCallback() {
        @Override
        public void onLoaded(int type, final String hasUnreadMsg) {
            if (hasUnreadMsg != null && 1 == Integer.valueOf(hasUnreadMsg)) {
                updateTabTitle(type, true);
            } else {
                updateTabTitle(type, false);
            }
        }

        @Override
        public void onMessageFailedLogin() {
            checkLoginState();
        }
    };

    public final void checkLoginState() {
        // When offline, the login is treated as skipped, so the requests go out with empty uid, st
        // and siteID.
        if (!Utils.isNetworkConnected(this)) {
            loginSkipped = true;
            requestPhonePermission();
        } else {
            AccountLoginLogic accountLoginLogic = new AccountLoginLogic(this);
            // This activity is passed as AccountLoginLogic's LoginCallBack, and onResult handles
            // the outcome.
            AccountLoginLogic.checkLogin(this, accountLoginLogic.getMemStatusCallBack());
        }
    }

    /**
     * 更新消息列表tab标题
     *
     * @param type      活动消息：0；系统消息：1
     * @param notUnread true 未读，否页面没有显示红点，每次界面加载都进行动态设置
     */
    private void updateTabTitle(int type, boolean notUnread) {
        String title;
        String titleActivity = getString(R.string.msg_tab_activity);
        String titleSystem = getString(R.string.msg_tab_system);
        // Type 0 means the activity tab and any other value means the system tab; when unread, a
        // space and the unread icon are added after the title.
        if (type == 0) {
            title = titleActivity;
        } else {
            title = titleSystem;
        }
        CharSequence charSequence = title;
        if (notUnread) {
            charSequence = Utils.getStrWithDrawable(context, title + " ", R.drawable.message_unread_icon);
        }
        navigator.setTabTitle(charSequence, type);
    }

    public final void updateTabUnread(int tabId, int redData) {
        // Only 1 counts as unread; 0, 2 or any other value shows the plain title. For example,
        // updateTabUnread(1, 1) marks the system tab.
        boolean notUnread = 1 == redData;
        updateTabTitle(tabId, notUnread);
    }

    /**
     * 构建拉取push消息列表数据的请求参数
     *
     * @param pageSize 每一页显示多少条消息数
     * @param logined  是否已经登录
     */
    private Map<String, String> buildRequestParams(int pageSize, boolean logined) {
        // Both tab requests share this one map. After the first call, later calls only rewrite
        // pageSize, so the credentials chosen the first time stay in place until a successful
        // login clears the map.
        if (null != requestParams) {
            requestParams.put("pageSize", String.valueOf(pageSize));
            return requestParams;
        } else {
            requestParams = new HashMap<String, String>();
        }
        // The stored account is used when the intent carries no uid extra or when logined is true;
        // otherwise uid, st and siteID are copied from the intent extras.
        if (getIntent().getExtras() == null || getIntent().getExtras().get("uid") == null || logined) {
            String uid = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");

            // A skipped login or an empty stored uid sends all three credentials as empty strings.
            if (loginSkipped || uid == null || uid.isEmpty()) {
                requestParams.put("uid", "");
                requestParams.put("st", "");
                requestParams.put("siteID", "");
            } else {
                // CloudAccount is looked up by the stored uid and supplies the user id, service
                // token and site id.
                CloudAccount cloudAccountByUserID = CloudAccount.getCloudAccountByUserID(context, uid);
                requestParams.put("uid", cloudAccountByUserID.getUserId());
                requestParams.put("st", cloudAccountByUserID.getServiceToken());
                requestParams.put("siteID", String.valueOf(cloudAccountByUserID.getSiteId()));
            }
        } else {
            requestParams.put("uid", getIntent().getExtras().getString("uid"));
            requestParams.put("st", getIntent().getExtras().getString("st"));
            requestParams.put("siteID", getIntent().getExtras().getString("siteID"));
        }
        // The device fields and pageNo 1 are written only when the map is built fresh.
        requestParams.put("deviceid", Utils.getIMEI());
        requestParams.put("devicetype", String.valueOf(0));
        requestParams.put("terminalType", Build.MODEL);
        requestParams.put("pageNo", "1");
        requestParams.put("pageSize", String.valueOf(pageSize));
        return requestParams;
    }

    /**
     * loadMessageData
     */
    private void loadMessageData() {
        // Type 0 (activity) asks for 15 items per page and type 1 (system) for 10.
        messageManager.getMessageData(buildRequestParams(15, false), 0);
        messageManager.getMessageData(buildRequestParams(10, false), 1);
    }

    /**
     * goToUserCenter
     */
    private void goToUserCenter() {
        new TabShowEventEntity(19).sendToTarget();
        Intent intent = new Intent();
        // CLEAR_TOP brings an existing JallevioWapActivity instance forward and removes activities
        // above it; the extra asks it to show the user center.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, JallevioWapActivity.class);
        intent.putExtra("jumpToUserCenter", true);
        startActivity(intent);
        finish();
    }

    /**
     * 检查新版本
     */
    final void checkNewVersion() {
        Utils.checkNewVersion(getApplicationContext(), 1);
    }

    /**
     * requestPhonePermission
     */
    private void requestPhonePermission() {
        // Request code 32 is the one onRequestPermissionsResult checks before it calls
        // loadMessageData.
        boolean isPhonePermission = PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE,
                32);
        if (isPhonePermission) {
            loadMessageData();
        }
    }

    /**
     * showProtocolDialog
     */
    private void showProtocolDialog() {
        LoginCheckCallback loginCheckCallback = new LoginCheckCallback(this);
        new ProtocolCallback(this);
        // The dialog is kept so onDestroy can dismiss it if it is still showing.
        protocolDialog = ShareHelper.createProtocolDialog(this, prefs, loginCheckCallback);
    }

    /**
     * initAppAfterProtocol
     */
    final void initAppAfterProtocol() {//初始化
        // Creating the handler here is what lets the event handlers that check for null start
        // posting to it.
        handler = new MessageHandler(this);
        Utils.initializingApp(this, 256, 1);
        Constants.setStartAppFromProduct(true);
    }

    /**
     * finishReceiver
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
