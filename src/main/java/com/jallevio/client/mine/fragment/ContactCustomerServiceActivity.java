/*
 * Contact page offering a phone hotline and, when configured, an online service entry. onCreate
 * registers with EventBus, sets orientation, builds the action bar and views, then getData asks
 * for two system config keys. manageResult uses the reply to show the online service row and
 * replace the default hotline. Tapping online service checks login: a logged-in user gets a server
 * login status check whose callback opens the service URL; otherwise ShareNavigator.navigateToTab
 * is called with 95, and a later LoginSuccessEntity carrying 95 opens the URL. Registration in
 * onCreate is paired with unregister in onDestroy.
 */
package com.jallevio.client.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;

import java.text.MessageFormat;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginStatusRequest;
import com.huawei.jallevio.network.HttpManager;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.ShareNavigator;
import unnamed.TracedRequest;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;
import unnamed.ViewUtils3;

public class ContactCustomerServiceActivity extends BaseActivity {
    private static final String TAG = "ContactCustomerServiceActivity";
    /**
     * Shown in the hotline title from initViews until config supplies a replacement.
     */
    private static final String JALLEVIO_HOT_LINE = "400-555-0100";
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private RelativeLayout onlineServiceRL;
    private LinearLayout mProgressLayout;
    private View contactLine;
    private LinearLayout contentView;
    private RelativeLayout phoneServiceRL;
    private TextView phoneOnlineServiceTitle;
    /**
     * This default is used until the config returns a non-empty JALLEVIO_HOT_LINE. The dial click
     * reads this field at tap time, so it always uses the latest value.
     */
    private String phoneCode = JALLEVIO_HOT_LINE;
    /**
     * Stays null until setOnlineServiceClick finds a non-empty URL. toOnlineService returns
     * without action while it is empty.
     */
    private String onlineServiceUrl;

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect aspect = PageMonitorAspect.aspectOf();

        aspect.beforeBaseActivityOnCreate(joinPoint);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_service);
        // Registration lets onEvent receive login events. onDestroy must unregister, or the bus
        // keeps a reference to this activity.
        EventBus.getDefault().register(this);
        // isSpecialDevice picks the true or false orientation mode.
        if (ViewUtils3.isSpecialDevice(this)) {
            ViewUtils3.setScreenOrientation(this, true);
        } else {
            ViewUtils3.setScreenOrientation(this, false);
        }
        initActionBar(getString(R.string.contact_customer_service));
        initViews();
        getData();
    }

    private void initActionBar(String title) {
        this.mJallevioActionBar = findViewById(R.id.actionbar);
        this.mJallevioActionBar.setVisibility(View.VISIBLE);
        this.mJallevioActionBar.setTitle(title);
        this.mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
                    onBackPressed();
                }
            }
        });
    }

    private void initViews() {
        ViewUtils3.setViewHeightToStatusBar(this, findViewById(R.id.top_view));
        this.contentView = findViewById(R.id.content_view);
        this.mProgressLayout = findViewById(R.id.progress_layout);
        this.onlineServiceRL = findViewById(R.id.online_service_rl);
        this.contactLine = findViewById(R.id.contact_line);
        this.phoneServiceRL = findViewById(R.id.phone_online_service_rl);
        this.phoneOnlineServiceTitle = findViewById(R.id.phone_online_service_title);
        TextView serviceTimeTv = findViewById(R.id.service_time);
        // MessageFormat fills the first two placeholders of each resource with "7" and "24".
        serviceTimeTv.setText(MessageFormat.format(getString(R.string.online_description_long), "7", "24"));
        TextView onlineTime = findViewById(R.id.online_time_tv);
        onlineTime.setText(MessageFormat.format(getString(R.string.online_description_new), "7", "24"));
        // Shows the default phoneCode now. setPhoneCode rewrites this title if config returns a
        // number.
        this.phoneOnlineServiceTitle.setText(getString(R.string.service_hotline, this.phoneCode));
        this.phoneServiceRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isEmpty(ContactCustomerServiceActivity.this.phoneCode)) {
                    return;
                }
                // Dashes and then spaces are stripped before dialing, so "400-555-0100" becomes
                // "4005550100".
                String phoneNum = ContactCustomerServiceActivity.this.phoneCode.replace("-", "");
                ContactCustomerServiceActivity.this.callPhone(phoneNum.replace(" ", ""));
            }
        });
        // Only when the app id is 2 does the content get 8dp left and right padding.
        if (2 == JallevioFrameworkApplication.getInstance2().getAppId()) {
            this.contentView.setPadding(BaseUtils.dpToPx(this, 8.0f), 0, BaseUtils.dpToPx(this, 8.0f), 0);
        }
    }

    private void getData() {
        // The progress view stays up until either callback runs. Both success and failure hide it
        // and show the content, so on failure the page keeps the default hotline.
        this.mProgressLayout.setVisibility(View.VISIBLE);
        // One request fetches both the online service URL key and the hotline key.
        UserCenterManager.querySingleSystemConfigRequest("service_robot_url_4app", "JALLEVIO_HOT_LINE", new RequestCallback<SystemConfig>() {
            @Override
            public void onSuccess(SystemConfig response) {
                ContactCustomerServiceActivity.this.manageResult(response);
                ContactCustomerServiceActivity.this.mProgressLayout.setVisibility(View.GONE);
                ContactCustomerServiceActivity.this.contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ContactCustomerServiceActivity.this.mProgressLayout.setVisibility(View.GONE);
                ContactCustomerServiceActivity.this.contentView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void manageResult(SystemConfig systemConfig) {
        // A null config or null map leaves the online row untouched and the default hotline in
        // place.
        if (systemConfig != null) {
            Map<String, SystemConfigInfo> systemConfigInfoMap = systemConfig.getSystemConfigInfos();
            if (systemConfigInfoMap != null) {
                setOnlineServiceClick(systemConfigInfoMap);
                setPhoneCode(systemConfigInfoMap);
            }
        }
    }

    private void setOnlineServiceClick(Map<String, SystemConfigInfo> systemConfigInfoMap) {
        // Missing entry or empty value leaves onlineServiceUrl null and the row not wired.
        SystemConfigInfo serviceInfo = systemConfigInfoMap.get("service_robot_url_4app");
        if (serviceInfo != null) {
            String serviceUrl = serviceInfo.getSystemConfigValue();
            if (BaseUtils.isEmpty(serviceUrl)) {
                return;
            }
            // Adds from=05 as a query parameter, joined with "&" if the URL already has "?" and
            // with "?" otherwise. Example: "a/b" becomes "a/b?from=05", and "a/b?x=1" becomes
            // "a/b?x=1&from=05".
            if (CommonUtils.containsText(serviceUrl, "?")) {
                this.onlineServiceUrl = serviceUrl + "&from=05";
            } else {
                this.onlineServiceUrl = serviceUrl + "?from=05";
            }
            // The click handler and visibility are set only after a usable URL exists. The divider
            // line is shown together with the row.
            this.onlineServiceRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactCustomerServiceActivity.this.onlineServiceLoginHandle();
                }
            });
            this.onlineServiceRL.setVisibility(View.VISIBLE);
            this.contactLine.setVisibility(View.VISIBLE);
        }
    }

    private void setPhoneCode(Map<String, SystemConfigInfo> systemConfigInfoMap) {
        SystemConfigInfo phoneInfo = systemConfigInfoMap.get("JALLEVIO_HOT_LINE");
        if (phoneInfo != null) {
            String phoneNum = phoneInfo.getSystemConfigValue();
            // An empty value keeps the current phoneCode and title.
            if (BaseUtils.isEmpty(phoneNum)) {
                return;
            }
            this.phoneCode = phoneNum;
            this.phoneOnlineServiceTitle.setText(getString(R.string.service_hotline, phoneNum));
        }
    }

    private void onlineServiceLoginHandle() {
        // A logged-in user's session is checked by serviceLoginTaskCallBack. A logged-out user is
        // sent off with 95, which onEvent later matches.
        if (BaseUtils.isLoggedIn(this)) {
            TracedRequest request = new LoginStatusRequest(this.serviceLoginTaskCallBack, this);
            HttpManager.enqueue(request.getRequest(), request.getListener());
        } else {
            ShareNavigator.navigateToTab(this, 95);
        }
    }

    /**
     * Initialized when the activity is constructed, so it exists before any click can call
     * onlineServiceLoginHandle.
     */
    private ITaskDataCallBack serviceLoginTaskCallBack = new ITaskDataCallBack() {
        @Override
        public void onError() {
            // A failed status request only shows a toast and never opens the service.
            LogManager.Companion.e(ContactCustomerServiceActivity.TAG, "onError session loginStatus is false");
            Activity activity = ContactCustomerServiceActivity.this;
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.login_failed));
        }

        @Override
        public void postResult(ResponseBean responseBean) {
            // The reply can arrive after the user left, and then it is ignored so no page is
            // opened from a dying activity.
            if (ContactCustomerServiceActivity.this.isFinishing() || ContactCustomerServiceActivity.this.isDestroyed()) {
                return;
            }
            // Any other response type is ignored with no feedback.
            if (!(responseBean instanceof MemberStatusResBean)) {
                return;
            }
            MemberStatusResBean response = (MemberStatusResBean) responseBean;
            // Success opens the service. Any other result takes the same 95 path as a logged-out
            // user.
            if (response.isSuccess()) {
                ContactCustomerServiceActivity.this.toOnlineService();
            } else {
                LogManager.Companion.i(ContactCustomerServiceActivity.TAG, "postResult session loginStatus is false ");
                ShareNavigator.navigateToTab(ContactCustomerServiceActivity.this, 95);
            }
        }
    };

    private void toOnlineService() {
        // Guards the case where onEvent or the status callback runs but config never gave a URL.
        if (TextUtils.isEmpty(this.onlineServiceUrl)) {
            return;
        }
        PageUtils.startActivityByPrdUrlDefault(this, this.onlineServiceUrl);
    }

    private void callPhone(String phoneNum) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent intent = new Intent("android.intent.action.DIAL");
            intent.setData(Uri.parse("tel:" + phoneNum));
            ActivitySkipUtils.startActivitySafely(this, intent, null);
        } catch (NullPointerException e) {
            LogManager.Companion.e(TAG, "NullPointerException");
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect aspect = PageMonitorAspect.aspectOf();

        aspect.beforeBaseActivityOnDestroy(joinPoint);
        // Unregistering here balances the register in onCreate, so no events reach a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the main thread, which lets toOnlineService start an activity. Only a
     * login with source 95 reacts; null events and other sources are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        if (entity == null) {
            return;
        }
        int loginFrom = entity.getLoginFrom();
        if (95 == loginFrom) {
            toOnlineService();
        }
    }

    /**
     * Runs once at class load via the static block, so onCreate and onDestroy always find their
     * static parts set.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ContactCustomerServiceActivity.java", ContactCustomerServiceActivity.class);

        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.mine.fragment.ContactCustomerServiceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 81);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.mine.fragment.ContactCustomerServiceActivity", "", "", "", "void"), 298);
    }

}
