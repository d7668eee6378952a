/*
 * Receives the account SDK's login callbacks for one LoginManager and turns a successful login
 * into app state. onLogin takes the chosen CloudAccount, copies its name, user id, tokens and site
 * id into the manager's fields and preferences, and arms a 15-second timer whose task posts
 * end-of-loading and toast messages to the screen named by the manager's source index. It also
 * starts a thread that posts the push token to the server, then has the manager's WebView run the
 * callback login and refreshes unread message data. onError only notifies the current screen, and
 * onLogout clears account data and resets the static account.
 */
package com.jallevio.client.service;

import android.text.TextUtils;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.client.activity.FansActivity;
import com.jallevio.client.activity.LoginActivity;
import com.jallevio.client.activity.SinglePageActivity;
import com.jallevio.client.storage.entities.ShowToastEventEntity;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.JsonUtil;
import com.jallevio.client.activity.fragment.WebFragment;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CloudHandler implements LoginHandler {
    private static final String TAG = "AccountManager";
    /**
     * The manager whose fields this handler writes; loadUrl and the timer task read the same
     * instance afterwards.
     */
    final LoginManager loginManager;

    CloudHandler(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onError(ErrorStatus errStatus) {
        int errCode = errStatus.getErrorCode();
        String strMsg = errStatus.getErrorReason();
        // The handler is chosen by the index of the screen hosting the WebView; any index other
        // than 5, 13 or 20 posts nothing, and the error is only logged.
        if (5 == loginManager.mCurrentActivityIndex) {
            FansActivity.mHandler.sendEmptyMessage(84);
        } else if (13 == loginManager.mCurrentActivityIndex) {
            LoginActivity.sendHandlerMessage(84);
        } else if (20 == loginManager.mCurrentActivityIndex) {
            SinglePageActivity.mHandler.sendEmptyMessage(84);
        }
        Logger.e(TAG, "errCode: " + errCode + "msg: " + strMsg);
    }

    /**
     * Left empty: a finished account query without a login changes no state and notifies no
     * screen.
     */
    @Override
    public void onFinish(CloudAccount[] users) {
    }


    @Override
    public void onLogin(CloudAccount[] logedusers, int index) {
        Logger.d(TAG, "onlogin()");
        // Starts the loading indicator before the account list and index are checked.
        Utils.sendLoadingMsg(-1); //开启进度动画
        if (logedusers != null && logedusers.length > 0) {
            Logger.d(TAG, "onLogin: index=" + index);
            // index is the position of the chosen account in logedusers; -1 means none was chosen,
            // and only a log line follows.
            if (index != -1) {
                // Static, so every LoginManager, including onlyLogoutJallevio, now sees this
                // account.
                LoginManager.mAccount = logedusers[index];
                Logger.d(TAG, "the accounts's length is : " + logedusers.length);
                loginManager.mAccountName = LoginManager.mAccount.getAccountInfo().getString("accountName");  //mAccount是 华为用户结构体对象
                loginManager.mUserId = LoginManager.mAccount.getAccountInfo().getString("userId");
                Logger.d(TAG, "mUserId:" + loginManager.mUserId);
                loginManager.mServiceToken = LoginManager.mAccount.getServiceToken();
                loginManager.mSiteId = LoginManager.mAccount.getSiteId();

                //更换华为账号弹出的提示
                loginManager.changeAccountTip(loginManager.mUserId, loginManager.mAccountName);

                // Saved only after changeAccountTip has run, because the tip compares the new
                // userId with the uid still saved from the previous login; saving first would hide
                // it.
                loginManager.spManager.saveString("uid", loginManager.mUserId);
                loginManager.spManager.saveString("accountName", loginManager.mAccountName);
                loginManager.spManager.saveString("serviceToken", loginManager.mServiceToken);
                // saveInt takes the value first and the key second, the reverse of saveString.
                loginManager.spManager.saveInt(loginManager.mSiteId, "siteId");
                Logger.d(TAG, "mSiteId :" + loginManager.mSiteId);
                //存放格式为old_userid or guest:times or 上一次新用户的userid
                String imgSetValue = loginManager.spManager.getString("target_ads_img_set_value", "");
                // The saved value is either "guest:<n>" or "<userId>:<n>". With new user u1:
                // "guest:3" becomes "u1:3", "guest:" splits to one element and is cleared, "u0:3"
                // is cleared, and "u1:3" is kept. A value without ':' is left alone.
                if (!TextUtils.isEmpty(imgSetValue) && imgSetValue.contains(":")) {
                    String[] sz = imgSetValue.split(":");
                    String userId = sz[0];
                    if (TextUtils.equals(userId, "guest")) {
                        if (sz.length > 1) {
                            String value = loginManager.mUserId + ":" + sz[1];
                            loginManager.spManager.saveString("target_ads_img_set_value", value);
                        } else {
                            loginManager.spManager.saveString("target_ads_img_set_value", "");
                        }
                    } else {
                        //已经登录
                        if (!TextUtils.equals(userId, loginManager.mUserId)) {
                            loginManager.spManager.saveString("target_ads_img_set_value", "");
                        }
                    }
                }

                // Saved under "authToken"; stLogin treats an empty value there as a reason to run
                // a full account login again.
                loginManager.mToken = LoginManager.mAccount.getAuthToken();
                loginManager.spManager.saveString("authToken", loginManager.mToken);
                Logger.d(TAG, "mToken saved");
                //设置webviewclient的timeout
                loginManager.mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread 15 seconds after scheduling. Branches go by the
                        // source index (mActivityIndex), not the current-screen index used by
                        // onError; indexes other than 19, 20, 13 and 102 do nothing.
                        if (19 == loginManager.mActivityIndex) {
                            Utils.sendEndLoadMsg(19);
                            //关闭进度动画
                            new ShowToastEventEntity(35).sendToTarget();
                            //展示吐司
                            WebFragment.getHandler().sendEmptyMessage(14);
                        }
                        if (20 == loginManager.mActivityIndex) {
                            Utils.sendEndLoadMsg(20); //结束动画
                            SinglePageActivity.mHandler.sendEmptyMessage(35);
                            //显示吐司
                            String backUrl = Utils.popWebViewUrl(loginManager.mActivityIndex);
                            if (backUrl != null && loginManager.mWebView != null) {
                                try {
                                    loginManager.mWebView.post(() -> loginManager.mWebView.loadUrl(backUrl));
                                } catch (Exception e) {
                                    Logger.e(TAG, "Exception in LoginManager: e = " + e.toString());
                                }
                            }
                        }
                        if (13 == loginManager.mActivityIndex) {
                            LoginActivity.sendHandlerMessage(24);
                            LoginActivity.sendHandlerMessage(35);
                            //显示吐司
                        }
                        if (102 == loginManager.mActivityIndex) {
                            Logger.e(TAG, "cyq2 login timeout");
                            new ShowToastEventEntity(35).sendToTarget();
                            //展示吐司
                        }
                    }
                };
                //起定时器
                loginManager.mTimer = new Timer();
                // Fires once; the Timer is kept on the manager so recovereWebview can hand it to
                // WebViewManager.
                loginManager.mTimer.schedule(loginManager.mTimerTask, 15000L);

                //开启一个线程，保存压入push通道标识到服务器
                new Thread() {
                    @Override
                    public void run() {
                        // httpsService writes the reply into this buffer, which is then parsed as
                        // JSON.
                        StringBuffer response = new StringBuffer();
                        List<NameValuePair> postdata = new ArrayList<NameValuePair>();
                        postdata.add(new BasicNameValuePair("userId", loginManager.mUserId));  //uid
                        postdata.add(new BasicNameValuePair("token", loginManager.spManager.getPushToken()));
                        // versionCode and appID are fixed strings here, not read from the
                        // installed package.
                        postdata.add(new BasicNameValuePair("versionCode", "121"));  //版本号
                        postdata.add(new BasicNameValuePair("st", loginManager.mToken)); //st 换取的值
                        // The site id and device fields are read from the static account when this
                        // thread runs.
                        postdata.add(new BasicNameValuePair("siteID", String.valueOf(LoginManager.mAccount.getSiteId())));
                        postdata.add(new BasicNameValuePair("appID", "com.jallevio.client"));  //包名
                        postdata.add(new BasicNameValuePair("deviceid", LoginManager.mAccount.getDeviceId()));
                        postdata.add(new BasicNameValuePair("devicetype", LoginManager.mAccount.getDeviceType()));
                        postdata.add(new BasicNameValuePair("terminalType", ""));
                        final HttpClientUtils utils = new HttpClientUtils();
                        // A blocking HTTPS POST of the form fields, which is why the request runs
                        // on its own thread rather than in the login callback.
                        int nStatus = utils.httpsService("POST", "https://mall.example/push/recordToken.json", postdata, response, loginManager.mContext);
                        if (200 == nStatus) {
                            Map<String, Object> resultMap = new HashMap<String, Object>();
                            try {
                                resultMap = JsonUtil.toMap(new JSONObject(response.toString()));
                                // A second attempt is scheduled only when the server answers with
                                // success false and code "2001"; other replies, non-200 statuses
                                // and JSON errors are only logged.
                                if (resultMap.get("code") != null && resultMap.get("success") != null &&
                                        !Boolean.valueOf(String.valueOf(resultMap.get("success"))) &&
                                        resultMap.get("code").equals("2001")) {
                                    //注册push通道失败，则需要10s 之后尝试再次向服务器注册
                                    TimerTask timerTaskRegister = new TimerTask() {
                                        @Override
                                        public void run() {
                                            // Same form data as before; only a non-200 status is
                                            // logged, and this reply is not parsed, so a second
                                            // "2001" schedules no further attempt.
                                            int nStatus = utils.httpsService("POST", "https://mall.example/push/recordToken.json",
                                                    postdata, response, loginManager.mContext);
                                            if (200 != nStatus) {
                                                Logger.e(TAG, "Server save pushToken failed, response : " + String.valueOf(response));
                                            }
                                        }
                                    };
                                    Timer timerRegister = new Timer();
                                    timerRegister.schedule(timerTaskRegister, 10000L);
                                }
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            Logger.e(TAG, "Server save pushToken failed, response : " + response);
                        }
                    }
                }.start();

                // Starts the WebView login with the source screen's callback URL; loadUrl passes
                // the account name and auth token to the page's autoLogin script.
                loginManager.loadUrl(loginManager.callbackUrl, "1", "com.jallevio.client", loginManager.mAccountName, loginManager.mToken);
                MessageCenterManager manager = new MessageCenterManager(loginManager.mContext);
                manager.getMessageData(manager.initurlUnreadMap(), 6);
            } else {
                Logger.e(TAG, "wrong index");
            }
        } else {
            Logger.e(TAG, "have no account, failed to login");
        }
    }

    /**
     * 华为账号退出时清除账号数据
     *
     * @param logedusers 用户信息
     * @param index      脚标
     */
    @Override
    public void onLogout(CloudAccount[] logedusers, int index) {
        // Local account data is cleared first, whatever the arguments.
        CloudAccount.clearAccountData(loginManager.mContext);   //清除用户信息
        // A non-null list with a valid index keeps that entry as the static account; otherwise the
        // static account is dropped, and onlyLogoutJallevio then skips its SDK logout.
        if (logedusers != null && index != -1) {
            LoginManager.mAccount = logedusers[index];
        } else {
            LoginManager.mAccount = null;
        }
    }
}
