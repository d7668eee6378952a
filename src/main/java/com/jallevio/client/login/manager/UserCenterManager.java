/*
 * Holds the application context in a lazily created singleton and fires user-center requests. Each
 * request method builds one runnable from that context and its arguments and hands it to
 * BaseHttpManager.startThread, returning at once, so results arrive through the runnables' own
 * delivery, never as return values. loginStateForUserCenter is the one synchronous method: it
 * reads a stored session flag and may start the native login.
 */
package com.jallevio.client.login.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.runnable.BindPhoneRunnable;
import com.huawei.jallevio.data.runnable.GetCouponRunnable;
import com.huawei.jallevio.data.runnable.MineRecommendRunnable;
import com.huawei.jallevio.data.runnable.QueryAdvertisementRunnable;
import com.huawei.jallevio.data.runnable.QueryMyCouponRunnable;
import com.huawei.jallevio.data.runnable.QueryMyOrderInfoRunnable;
import com.huawei.jallevio.data.runnable.QueryPreReviewRunnable;
import com.huawei.jallevio.data.runnable.QuerySignInActivityInfoRunnable;
import com.huawei.jallevio.data.runnable.QueryUnreadSysMsgRunnable;
import com.huawei.jallevio.data.runnable.QueryUserCouponCntRunnable;
import com.huawei.jallevio.data.runnable.QueryUserInfoRunnable;
import com.huawei.jallevio.data.runnable.QueryUserPointBalanceDetailRunnable;
import com.huawei.jallevio.data.runnable.SetSaleInfoRcvCfgRunnable;
import com.huawei.jallevio.data.runnable.SignInActivityInfoRunnable;
import com.huawei.jallevio.data.runnable.SystemConfigRunable;
import com.huawei.jallevio.data.runnable.TargetMarketRunnable;
import com.huawei.jallevio.data.runnable.UnReadMsgNumRunnable;
import com.huawei.jallevio.data.runnable.JallevioAndServiceRunnable;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.manager.login.LoginProxy;
import com.jallevio.client.login.HwidLoginChecker;

import java.util.HashMap;

/**
 * 用户中心管理类
 */
public class UserCenterManager {
    /**
     * Always the application context, taken in getInstance, so the singleton does not keep a
     * passed Activity alive.
     */
    private Context context;
    private static UserCenterManager instance;
    private UserCenterManager(Context context) {
        this.context = context;
    }

    /**
     * Created on first call without locking; later calls ignore their context argument and return
     * the first instance.
     */
    public static UserCenterManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserCenterManager(context.getApplicationContext());
        }
        return instance;
    }

    public void queryUserInfo(){
        QueryUserInfoRunnable queryUserInfoRunnable = new QueryUserInfoRunnable(context);
        BaseHttpManager.startThread(queryUserInfoRunnable);
    }


    public void queryUserPointNum(){
        QueryUserPointBalanceDetailRunnable pointRunnable = new QueryUserPointBalanceDetailRunnable(context);
        BaseHttpManager.startThread(pointRunnable);
    }

    public void queryUserCouponNum(){
        QueryUserCouponCntRunnable couponRunnable = new QueryUserCouponCntRunnable(context);
        BaseHttpManager.startThread(couponRunnable);
    }

    public void queryHasUnReadMsgNum(){
        UnReadMsgNumRunnable msgRunnable = new UnReadMsgNumRunnable(context);
        BaseHttpManager.startThread(msgRunnable);
    }

    public void getRecommend(){
        MineRecommendRunnable mineRecommendRunnable = new MineRecommendRunnable(context);
        BaseHttpManager.startThread(mineRecommendRunnable);
    }

    public void queryAdvertisement(){
        QueryAdvertisementRunnable advertisementRunnable = new QueryAdvertisementRunnable(context);
        BaseHttpManager.startThread(advertisementRunnable);
    }

    public void queryMyOrderNum(){
        QueryMyOrderInfoRunnable myOrderInfoRunnable = new QueryMyOrderInfoRunnable(context);
        BaseHttpManager.startThread(myOrderInfoRunnable);
    }

    public void queryPreReviewNum(){
        QueryPreReviewRunnable queryPreReviewRunnable = new QueryPreReviewRunnable(context);
        BaseHttpManager.startThread(queryPreReviewRunnable);
    }

    /**
     * The paging flag is forwarded unchanged; this method does not track pages itself.
     */
    public void queryMyCoupons(boolean isQueryByPage){
        QueryMyCouponRunnable queryMyCouponRunnable = new QueryMyCouponRunnable(context,isQueryByPage);
        BaseHttpManager.startThread(queryMyCouponRunnable);
    }
    
    
    /**
     * Returns nothing; it only starts a BindPhoneRunnable, so any session outcome arrives
     * asynchronously.
     */
    public void isSessionOK(){
        BindPhoneRunnable runn = new BindPhoneRunnable(context);
        BaseHttpManager.startThread(runn);
    }

    public void getCouponCode(String cpnActivityId, String rule){
        // Every coupon request from here passes the same fixed 4 after the activity id and rule.
        GetCouponRunnable runnable = new GetCouponRunnable(context, cpnActivityId, rule, 4);
        BaseHttpManager.startThread(runnable);
    }

    public void getUnreadMsg(){
        QueryUnreadSysMsgRunnable queryMsg = new QueryUnreadSysMsgRunnable(context);
        BaseHttpManager.startThread(queryMsg);
    }

    /**
     * The checked state is forwarded as given; nothing is stored locally.
     */
    public void setSaleInfoRcvCfg(boolean isChecked){
        BaseHttpManager.startThread(new SetSaleInfoRcvCfgRunnable(context, isChecked));
    }

    /**
     * 用户中心的本地登录状态判断
     */
    public boolean loginStateForUserCenter (Context context) {
        // Uses the context parameter, not the field. Not logged in: returns false without
        // prompting. Logged in with the stored "session_state" flag true: returns true. Logged in
        // but the flag false or absent: starts the native login and returns false, so callers must
        // not treat false as a reason to prompt again.
        boolean sessionState = false;
        if(HwidLoginChecker.isLoggedIn(context)) {
            sessionState = SharedPerformanceManager.newInstance(context).getBoolean("session_state", false);
            if (!sessionState) {
                toLoginForUsercenter(context);
            }
        }
        return sessionState;
    }


    // 到原生登录
    public void toLoginForUsercenter(Context context) {
        // Always passes the fixed 2 to the native login.
        LoginProxy.nativeLogin(context, 2);
    }

    /**
     * Sends the literal mobileType "2" and versionCode "490" on every call, whatever build is
     * installed.
     */
    public void getAllMenus(){
        HashMap<String, String> requests = new HashMap<String, String>();
        requests.put("mobileType", "2");
        requests.put("versionCode", "490");
        BaseHttpManager.startThread(new JallevioAndServiceRunnable(context, requests));
    }

    /**
     * 大数据接口
     */
    public void getTargetMarketData(String displayPosition){
        // The display position is forwarded unchanged to the runnable.
        TargetMarketRunnable targetMarketRunnable = new TargetMarketRunnable(context, displayPosition);
        BaseHttpManager.startThread(targetMarketRunnable);
    }

    /**
     * 系统配置接口
     */
    public void getSystemConfig(){
        // Like the other requests, returns before the configuration is fetched.
        SystemConfigRunable systemConfigRunable = new SystemConfigRunable(context);
        BaseHttpManager.startThread(systemConfigRunable);
    }

    /*
    *签到活动配置信息查询
     */
    public void querySignInActivity() {
        QuerySignInActivityInfoRunnable querySignInActivityRunnable = new QuerySignInActivityInfoRunnable(context);
        BaseHttpManager.startThread(querySignInActivityRunnable);
    }

    /**
     * 签到
     */
    public void signInActivity(){
        // Starts the sign-in request without first checking the query above; the two can be called
        // in any order.
        SignInActivityInfoRunnable signInActivityRunnable = new SignInActivityInfoRunnable(context);
        BaseHttpManager.startThread(signInActivityRunnable);

    }
}
