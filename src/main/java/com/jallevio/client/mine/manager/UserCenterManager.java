/*
 * Single shared entry point for the user-centre server calls. Each method builds a request object,
 * sets its fields or params, and hands it with the caller's callback to RequestSender or
 * JallevioDataManager. Many endpoints reuse UserCenterRequest with a path and a response bean
 * class, adding params by chaining param(). The only state is the context kept by the singleton,
 * and only getSystemConfig uses it. Callers obtain the instance through getInstance, while
 * querySingleSystemConfigRequest is static and needs none.
 */
package com.jallevio.client.mine.manager;

import android.content.Context;

import com.huawei.jallevio.data.bean.UserInfoResult;
import com.huawei.jallevio.data.bean.mine.QueryEepBindInfoResp;
import com.huawei.jallevio.data.bean.product.BaseEopResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;

import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.QueryReservationListBean;
import com.huawei.jallevio.data.requests.mine.BindEepInfoRequest;
import com.huawei.jallevio.data.requests.mine.QueryReservationListRequest;
import unnamed.EepBindInfoRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SingleSystemConfigRequest;
import unnamed.UserInfoRequest;
import unnamed.BalanceAmountRequest;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;

import com.huawei.jallevio.data.bean.IsSignInReq;
import com.huawei.jallevio.data.bean.MenuData;
import com.huawei.jallevio.data.bean.QueryCouponActivityInfoDetailResp;
import com.huawei.jallevio.data.bean.SignInResponse;
import com.huawei.jallevio.data.bean.UserCouponCntInfo;
import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.mine.BirthdayPrivilegesBean;
import com.huawei.jallevio.data.bean.mine.UpGradeGiftBean;
import com.huawei.jallevio.data.bean.AddCalendarEntity;
import com.huawei.jallevio.data.bean.BirthDayGiftEntity;
import com.huawei.jallevio.data.bean.UpgradeGiftEntity;
import com.google.gson.Gson;
import com.huawei.jallevio.data.manager.BindPhoneManager;
import com.huawei.jallevio.data.requests.cart.PrdRecommendRequest;
import com.huawei.jallevio.data.requests.mine.QueryAdvertisementRequest;
import com.huawei.jallevio.data.requests.mine.QueryMyOrderInfoRequest;
import com.huawei.jallevio.data.requests.mine.QueryUserPointBalanceDetailRequest;
import com.huawei.jallevio.data.requests.product.GetCouponRequest;
import com.huawei.jallevio.data.runnable.SystemConfigRunable;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.search.entities.RemarkNum;

/**
 * 我的request
 *
 */
public class UserCenterManager {
    /**
     * Volatile, so a thread that reads the instance outside the lock in getInstance sees it fully
     * constructed after another thread created it.
     */
    private static volatile UserCenterManager instance = null;

    /** The daily sign-in activity. */
    private static final String SIGN_IN_ACTIVITY = "S1812000050";
    /**
     * Context captured by the first getInstance call and kept for the singleton's whole life; only
     * getSystemConfig reads it.
     */
    private Context context;

    private UserCenterManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from both creating one. A null
     * context falls back to the application instance; once the instance exists, the context
     * argument of later calls is ignored.
     */
    public static UserCenterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                if (instance == null) {
                    Context outSide = context;
                    if (context == null) {
                        outSide = JallevioFrameworkApplication.getInstance();
                    }
                    instance = new UserCenterManager(outSide);
                }
            }
        }
        return instance;
    }

    /**
     * 查询绑定Eep人员信息
     *
     * @param eepCallback 回调
     */
    public void queryEepBindInfo(RequestCallback<QueryEepBindInfoResp> eepCallback) {
        RequestSender.attachCallback(new EepBindInfoRequest(), eepCallback);
    }

    /**
     * 分页查询我的预约记录
     *
     * @param pageNo 页码，从1开始
     * @param pageSize 每页条数
     * @param callback 回调
     */
    public void queryReservationRecord(int pageNo, int pageSize, RequestCallback<QueryReservationListBean> callback) {
        JallevioDataManager.startRequest(new QueryReservationListRequest(pageNo, pageSize), callback);
    }

    /**
     * vmall查询用户信息
     *
     * @param callback 回调
     */
    public void queryUserInfo(RequestCallback<UserInfoResult> callback) {
        RequestSender.attachCallback(new UserInfoRequest(), callback);
    }

    /**
     * Static, so it needs no instance: it asks for the two keys in the order given, key1 then
     * key2, and a null key is added to the list as is.
     */
    public static void querySingleSystemConfigRequest(String key1, String key2, RequestCallback callback) {
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key1);
        keys.add(key2);
        request.setKeys(keys);
        RequestSender.attachCallback(request, callback);

    }

    /**
     * 绑定
     *
     * @param callback 回调
     * @param value 绑定值
     */
    public void bindInfo(RequestCallback<BaseEopResponse> callback, String value) {
        // The bind value is sent as the request's uniportal code, via attachCallbackAndCancel
        // rather than the plain attachCallback used by the queries above.
        BindEepInfoRequest bindInfoRequest = new BindEepInfoRequest();
        bindInfoRequest.setUniportalCode(value);
        RequestSender.attachCallbackAndCancel(bindInfoRequest, callback);
    }

    /**
     * 系统配置接口: the settings the app keeps (stored by SystemConfigRunable).
     */
    public void getSystemConfig() {
        // Runs SystemConfigRunable on a thread from BaseHttpManager with the context held by the
        // singleton, not a caller's.
        BaseHttpManager.startThread(new SystemConfigRunable(context));
    }

    /**
     * 用户中心的本地登录状态判断: true only for a signed-in user whose session is valid; a signed-in user
     * without one is sent to sign in again.
     */
    public boolean loginStateForUserCenter(Context context) {
        // Starts false, so a user who is not logged in gets false with no login prompt.
        boolean sessionState = false;
        if (LoginUtils.isUserLoggedIn(context)) {
            // A logged-in user's answer is the stored session_state flag, defaulting to false. For
            // example, a logged-in user with no stored flag starts the native login for result
            // with code 2 and still gets false from this call.
            sessionState = SharedPerformanceManager.getInstance(context).getBoolean2("session_state", false);
            if (!sessionState) {
                LoginComponentUtils.nativeLoginForResult(context, 2);
            }
        }
        return sessionState;
    }

    public void queryAdvertisement(RequestCallback callback) {
        JallevioDataManager.startRequest(new QueryAdvertisementRequest(), callback);
    }

    public void queryMyOrderNum(RequestCallback callback) {
        JallevioDataManager.startRequest(new QueryMyOrderInfoRequest(), callback);
    }

    /**
     * 待评价数量
     */
    public void queryPreReviewNum(RequestCallback callback) {
        // This count comes from the generic UserCenterRequest, parsed into RemarkNum.
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/queryUserPreReviewCnt", RemarkNum.class), callback);
    }

    public void queryUserPointNum(RequestCallback callback) {
        JallevioDataManager.startRequest(new QueryUserPointBalanceDetailRequest(), callback);
    }

    public void queryUserCouponNum(RequestCallback callback) {
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/queryUserCouponCnt", UserCouponCntInfo.class),
            callback);
    }

    /**
     * 查询专项券余额
     */
    public void queryBalanceAmount(RequestCallback callback) {
        // Sent with RequestSender.post, like getCouponCode and signInActivity, instead of the
        // JallevioDataManager path used by most queries here.
        RequestSender.post(new BalanceAmountRequest(), callback);
    }

    /**
     * 会员专享券: the coupons that the user centre offers (all of them, whatever isQueryByPage says).
     */
    public void queryMyCoupons(boolean isQueryByPage, RequestCallback<QueryCouponActivityInfoDetailResp> callback) {
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/coupon/queryCouponActivityInfoDetail",
            QueryCouponActivityInfoDetailResp.class), callback);
    }

    /**
     * 领券 from the user centre (receive channel 4).
     */
    public void getCouponCode(String activityCode, String batchCode, boolean isPoint,
        RequestCallback<CouponCodeEntity> callback) {
        GetCouponRequest request = new GetCouponRequest();
        request.setActivityCode(activityCode);
        request.setBatchCode(batchCode);
        request.receiveChannel = 4;
        request.isPoint = isPoint;
        RequestSender.post(request, callback);
    }

    public void isSessionOK(RequestCallback<BindPhoneSession> callback) {
        // Creates a new BindPhoneManager on every call and delegates to it; no state is kept here.
        new BindPhoneManager().isSessionOK(callback);
    }

    /**
     * 大数据接口: the targeted ad of a display position.
     */
    public void getTargetMarketData(String displayPosition, RequestCallback callback) {
        // The caller's displayPosition is the only param added, and the answer is parsed into
        // TargetMarket.
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/promotion/queryOrienteeringAd", TargetMarket.class)
            .param("displayPosition", displayPosition), callback);
    }

    /**
     * 精彩推荐: one page of recommended products.
     */
    public void getRecommendPrdList(int pageNum, int pageSize, String sid, boolean recommended, RequestCallback callback) {
        PrdRecommendRequest request = new PrdRecommendRequest();
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.sid = sid;
        request.recommended = recommended;
        // The page fields are set directly on the request and passed on unchecked, then sent with
        // RequestSender.sendAsync.
        RequestSender.sendAsync(request, callback);
    }

    /**
     * 我的服务菜单
     */
    public void getAllMenus(RequestCallback callback) {
        // mobileType and versionCode are fixed strings sent with every menu request, not read from
        // the running app.
        JallevioDataManager.startRequest(new UserCenterRequest("personal/myMenus.json", MenuData.class)
            .param("mobileType", "2").param("versionCode", "490"), callback);
    }

    /**
     * 签到活动配置信息查询
     */
    public void querySignInActivity(RequestCallback callback) {
        // Both sign-in calls send the same activity code. This one queries through
        // JallevioDataManager, while signInActivity calls inBody() and posts via RequestSender.
        JallevioDataManager.startRequest(new UserCenterRequest("ams/signIn/isSignIn", IsSignInReq.class)
            .param("activityCode", SIGN_IN_ACTIVITY), callback);
    }

    /**
     * 签到
     */
    public void signInActivity(RequestCallback<SignInResponse> callback) {
        RequestSender.post(new UserCenterRequest("ams/signIn/signIn", SignInResponse.class).inBody()
            .param("activityCode", SIGN_IN_ACTIVITY), callback);
    }

    /**
     * 生日礼包提醒
     */
    public void queryBirthdayPrivileges(RequestCallback callback) {
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/member/queryBirthdayPrivileges",
            BirthdayPrivilegesBean.class), callback);
    }

    /**
     * 会员升级礼包
     */
    public void queryUpGradeGift(RequestCallback callback) {
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/member/queryUpgradeGiftRights",
            UpGradeGiftBean.class), callback);
    }

    /**
     * 弹窗文案: the server's text of a popup; the answer's bean follows the popup asked for (upgrade
     * gift, birthday gift or the calendar reminder).
     */
    public void queryDialogText(ArrayList<String> codes, RequestCallback callback) {
        // The bean is picked by the first match in a fixed order. A list holding both popup codes,
        // such as [app_popup_birthday_privilege, app_popup_upgrade_gift], yields
        // UpgradeGiftEntity. A list with neither code, including an empty one, yields
        // AddCalendarEntity. A null list throws NullPointerException here.
        Class<?> bean = codes.contains("app_popup_upgrade_gift") ? UpgradeGiftEntity.class
            : codes.contains("app_popup_birthday_privilege") ? BirthDayGiftEntity.class : AddCalendarEntity.class;
        // Gson turns the codes into a JSON array string, such as ["app_popup_upgrade_gift"], which
        // is sent as the templateCodes param.
        JallevioDataManager.startRequest(new UserCenterRequest("mcp/queryTemplateMapping", bean)
            .param("templateCodes", new Gson().toJson(codes)), callback);
    }
}
