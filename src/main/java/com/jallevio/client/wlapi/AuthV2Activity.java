/*
 * An activity that links the signed-in account to a WeLink account through the WeLink auth SDK.
 * onCreate sets up views and the auth API, subscribes to EventBus and checks login. If the user is
 * logged in it queries the bind state; otherwise it starts native login with request code 127.
 * Login results come back as EventBus events, and their code (127 or 128) decides whether to
 * re-query binding or start WeLink auth. A WeLink reply with code 0 carries an auth code that is
 * bound on the server, after which user group info is saved and the home page is opened.
 */
package com.jallevio.client.wlapi;

import com.jallevio.client.framework.utils.UIUtils;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Router;
import unnamed.RequestCallback;
import com.huawei.jallevio.data.bean.UserInfoLevel;
import com.huawei.jallevio.data.bean.UserInfoResult;
import com.huawei.jallevio.data.bean.mine.QueryEepBindInfoResp;
import com.huawei.jallevio.data.bean.product.BaseEopResponse;
import com.huawei.works.auths.IApiEventHandler;
import com.huawei.works.auths.IWeLinkAuthApi;
import com.huawei.works.auths.WeLinkAuthApiFactory;
import com.huawei.works.auths.base.BaseResp;
import com.huawei.works.auths.base.WeLinkAuthReq;
import com.jallevio.client.cache.CacheManager;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/mine/StaffLoginActivity")
public class AuthV2Activity extends BaseActivity implements IApiEventHandler, View.OnClickListener {
    private static final String TAG = "AuthV2Activity";

    public RelativeLayout authLayout;

    public TextView staffDesc;

    public TextView loginButton;

    /**
     * Created in initWeLinkAuthApi during onCreate. onNewIntent and startWeLinkAuth use it without
     * a null check.
     */
    public IWeLinkAuthApi authApi;

    public ImageView appIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar icons are asked to be dark only when night mode is off.
        boolean isnightConfig = ViewUtils.isNightConfig(getResources().getConfiguration());
        // 设置状态栏颜色
        ViewUtils.setStatusBarColor(this, com.jallevio.client.framework.R.color.color_c32);
        // 设置状态栏硬件图标为深色
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setMiuiStatusBarDarkMode(this.getWindow(), !isnightConfig);
        ViewUtils.setActivityLightStatusBar(this, !isnightConfig);
        setContentView(R.layout.activity_staff_login);
        // Drops any cached response for the queryUserInfo URL before the bind flow runs.
        CacheManager.getInstance().remove(URLConstants.rootUrl + "mcp/queryUserInfo");
        // Must run before any onNewIntent call or login button click, since both dereference
        // authApi.
        initWeLinkAuthApi();
        // The check avoids registering the same instance twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // Reads appIcon and loginButton, so it must follow initView.
        adjustPadLayout();
        BaseUtils.checkLoginStatus(this, new BaseUtils.LoginStateCallBack() {
            @Override
            public void onLoginStatus(boolean isLogin) {
                if (isLogin) {
                    initData();
                } else {
                    // Request code 127 tags this login. When its result returns as a
                    // LoginSuccessEntity or LoginError carrying 127, onEvent reloads the bind data
                    // or closes the screen.
                    ComponentLoginUtils.nativeLoginForResult(AuthV2Activity.this, 127);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only on tablets: pushes the icon down by a quarter of the screen height and sets the login
     * button to half the width left after a 24dp margin on each side. For example, a 1600px width
     * with 24dp = 48px gives (1600 - 96) / 2 = 752px.
     */
    public final void adjustPadLayout() {
        if (isPad()) {
            int height = BaseUtils.getScreenHeight();
            UIUtils.setViewMargins(appIcon, 0, height / 4, 0, 0);
            int width = BaseUtils.getScreenWidth();
            int margin = BaseUtils.dpToPx(this, 24f);
            int loginButtonWidth = (width - 2 * margin) / 2;
            ViewGroup.LayoutParams layoutParams = loginButton.getLayoutParams();
            layoutParams.width = loginButtonWidth;
            loginButton.setLayoutParams(layoutParams);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError event) {
        if (null == event) {
            return;
        }
        // Only a failed login that this screen started with 127 closes it. An error tagged 128,
        // from the login button, leaves the screen open.
        if (127 == event.getCurrentPage()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity entity) {
        if (null == entity) {
            return;
        }
        // loginFrom says which login finished: 127 comes from onCreate or the bind query and
        // reloads bind data, while 128 comes from the login button and goes straight on to WeLink
        // auth.
        int loginFrom = entity.getLoginFrom();
        //初始化刷新数据回调
        if (127 == loginFrom) {
            initData();
        } else if (128 == loginFrom) {
            startWeLinkAuth();
        } else {
            // A login from any other source only reveals the auth layout.
            authLayout.setVisibility(View.VISIBLE);
            LogMaker.Companion.info(TAG, "onEvent");
        }
    }

    /**
     * Any bindType other than 1 or 4, a null response, or a failed request leaves the auth layout
     * visible so the user can start WeLink auth from the button.
     */
    public final void initData() {
        UserCenterManager.getInstance(AuthV2Activity.this)
                .queryEepBindInfo(new RequestCallback<QueryEepBindInfoResp>() {
                    @Override
                    public void onSuccess(QueryEepBindInfoResp res) {
                        if (res == null) {
                            authLayout.setVisibility(View.VISIBLE);
                            LogMaker.Companion.info(TAG, "res == null");
                            return;
                        }
                        // bindType=1，表示已经完成授权绑定，直接进入首页
                        if (res.getBindType() == 1) {
                            authLayout.setVisibility(View.GONE);
                            VMRouter.navigation(AuthV2Activity.this,
                                    "jallevio://com.jallevio.client/home/activity?pn=innerPurchasePageAPK&isShowLayout=false");
                            finish();
                        } else if (res.getBindType() == 4) {
                            // bindType=4，表示未登录，先进行登录流程
                            ComponentLoginUtils.nativeLoginForResult(AuthV2Activity.this, 127);
                        } else {
                            authLayout.setVisibility(View.VISIBLE);
                            LogMaker.Companion.info(TAG, "else");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String reason) {
                        authLayout.setVisibility(View.VISIBLE);
                        LogMaker.Companion.info(TAG, "queryEepBindInfo -> onFail");
                    }
                });
    }

    public final void initView() {
        authLayout = findViewById(R.id.rl_auth_welink);
        appIcon = findViewById(R.id.iv_app_icon);
        staffDesc = findViewById(R.id.tv_staff_des);
        FontUtils.setTextSizeScaledWithMax(staffDesc, 20f, 2.0f);
        loginButton = findViewById(R.id.tv_login);
        FontUtils.setTextSizeScaledWithMax(loginButton, 16f, 2.0f);
        // The activity itself is the click listener, and onClick acts only on tv_login.
        loginButton.setOnClickListener(this);
    }

    public final void initWeLinkAuthApi() {
        if (EnvConstants.isSandbox()) {
            // Sandbox builds pass environment 2 to the factory; all other builds use the default
            // create call.
            authApi = WeLinkAuthApiFactory.createWithEnvironment(this, 2);
        } else {
            authApi = WeLinkAuthApiFactory.create(this);
        }
        // Lets the SDK inspect the launching intent for a WeLink reply, which it reports through
        // onResp.
        authApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, so later reads see the intent
        // that carried the WeLink reply rather than the original launch.
        setIntent(intent);
        authApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Expects every response delivered here to be a WeLinkAuthReq.Resp, since the cast is
        // unconditional.
        WeLinkAuthReq.Resp response = (WeLinkAuthReq.Resp) resp;
        // errorCode -1 shows the error toast, 0 passes the auth code on to binding, and 1 closes
        // the screen. Any other code is only logged.
        if (response.errorCode == -1) {
            ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.auth_login_error));
        } else if (response.errorCode == 0) {
            bindEepAccount(response.authCode);
        } else if (response.errorCode == 1) {
            finish();
        } else {
            LogMaker.Companion.info(TAG, "resp");
        }
    }

    /**
     * Sends the WeLink auth code to the server to bind the accounts. On success it stores the
     * encrypted groupflag as "true" and continues with queryUserInfoAndNavigate; on a rejected
     * result it shows a toast.
     */
    public final void bindEepAccount(String authCode) {
        UserCenterManager.getInstance(AuthV2Activity.this).bindInfo(new RequestCallback<BaseEopResponse>() {
            @Override
            public void onSuccess(BaseEopResponse res) {
                // A null response returns silently, with no toast, and the screen stays open.
                if (res == null) {
                    LogMaker.Companion.info(TAG, "res == null");
                    return;
                }
                if (res.isSuccess()) {
                    SharedPerformanceManager.getInstance(AuthV2Activity.this).putEncryptedString("groupflag", "true");
                    queryUserInfoAndNavigate();
                } else {
                    try {
                        // resultCode arrives as a string. A non-numeric code lands in the catch
                        // and, like every code except 6200117, gets the generic error toast.
                        int errCode = Integer.parseInt(res.getResultCode());
                        if (errCode == 6200117) {
                            ToastUtils.getInstance().showShortToast(AuthV2Activity.this, getResources().getString(R.string.auth_login_more));
                        } else {
                            ToastUtils.getInstance().showShortToast(AuthV2Activity.this, getResources().getString(R.string.auth_login_error));
                        }
                    } catch (NumberFormatException e) {
                        ToastUtils.getInstance().showShortToast(AuthV2Activity.this, getResources().getString(R.string.auth_login_error));
                    }

                }

            }

            @Override
            public void onFail(int errCode, String reason) {
                // Code 6200117 gets the auth_login_more toast here too. Every other transport
                // failure is only logged, with no message shown.
                if (errCode == 6200117) {
                    ToastUtils.getInstance().showShortToast(AuthV2Activity.this, getResources().getString(R.string.auth_login_more));
                }
                LogMaker.Companion.info(TAG, "bindEep -> onFail" + errCode);
            }
        }, authCode);
    }

    public final void queryUserInfoAndNavigate() {
        UserCenterManager.getInstance(AuthV2Activity.this).queryUserInfo(new RequestCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult userInfoResult) {
                // If the user is no longer logged in when the reply arrives, the result is dropped
                // without saving or navigating.
                if(!LoginUtils.isLoggedIn(AuthV2Activity.this)){
                    return;
                }
                if (userInfoResult != null && userInfoResult.getUserInfo()  != null) {
                    UserInfoLevel userInfo = userInfoResult.getUserInfo();
                    // An empty or null group id or name is stored as "", so the stored values are
                    // never null.
                    SharedPerformanceManager.getInstance(AuthV2Activity.this)
                            .putEncryptedString("user_group_id", TextUtils.isEmpty(userInfo.getGroupId()) ? "" : userInfo.getGroupId());
                    SharedPerformanceManager.getInstance(AuthV2Activity.this)
                            .putEncryptedString("user_group_name", TextUtils.isEmpty(userInfo.getGroupName()) ? "" : userInfo.getGroupName());
                    VMRouter.navigation(AuthV2Activity.this, "jallevio://com.jallevio.client/home/activity?pn=innerPurchasePageAPK&isShowLayout=false");
                    finish();
                } else {
                    // A missing user info block shows the error toast and keeps the screen open.
                    ToastUtils.getInstance().showShortToast(AuthV2Activity.this, getResources().getString(R.string.auth_login_error));
                }
            }

            @Override
            public void onFail(int errCode, String reason) {
                // A failed query is only logged; the user sees no message and stays on this
                // screen.
                LogMaker.Companion.debug(TAG, "queryUserInfo:onFail");
            }
        });
    }

    public final void startWeLinkAuth() {
        // WeLink auth runs only when the app's package name is com.jallevio.client; under any
        // other package, this method does nothing.
        if ("com.jallevio.client".equals(getPackageName())) {
            if (!authApi.isWeLinkInstalled()) {
                ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.not_installed_welink));
            } else if (!authApi.isWeLinkSupportAuth()) {
                ToastUtils.getInstance().showShortToast(this, getResources().getString(R.string.welink_low));
            } else {
                //获取授权code
                WeLinkAuthReq.Req req = new WeLinkAuthReq.Req();
                req.clientId = "YOUR_WELINK_CLIENT_ID";
                // The SDK's reply comes back through handleIntent, either at launch or in
                // onNewIntent, and is then passed to onResp.
                authApi.sendReq(req);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super; the 127 and 128 login flows are completed in the onEvent handlers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login) {
            // Login is re-checked at click time. A logged-in user goes straight to WeLink auth;
            // otherwise login starts with code 128, so a successful login resumes startWeLinkAuth
            // through onEvent.
            BaseUtils.checkLoginStatus(this, new BaseUtils.LoginStateCallBack() {
                @Override
                public void onLoginStatus(boolean isLogin) {
                    if (isLogin) {
                        startWeLinkAuth();
                    } else {
                        ComponentLoginUtils.nativeLoginForResult(AuthV2Activity.this, 128);
                    }
                }
            });
        }
    }
}
