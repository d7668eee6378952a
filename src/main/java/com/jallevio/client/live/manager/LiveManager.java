/*
 * LiveManager is a singleton that coordinates a live session, passing login, address, user name
 * and id, config and room count calls to muduLiveManager. It keeps the host Activity to copy trace
 * ids into requests and to report timing spans, and it tracks activity loading in
 * mCurLiveInfoStep. It holds a listener list and registers itself on EventBus when created so it
 * can react to logout and login-success events. getRoomNumber starts a main-thread handler loop
 * that polls the room count every 10 seconds until removehandle, releaseMuDu or release stops it.
 */
package com.jallevio.client.live.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.huawei.jallevio.data.bean.live.QueryLiveActivityReq;
import com.jallevio.client.monitor.HmiLogControl;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.LogManager;
import unnamed.BaseRequest2;
import unnamed.LiveAddressCallback;
import unnamed.LoginComponent;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.live.callback.GetRoomNuberCallback;
import com.jallevio.client.live.callback.GetTicketCallback;
import com.jallevio.client.live.callback.LoginMuduCommentCallback;
import com.jallevio.client.live.request.LiveActivityRequest;
import com.huawei.jallevio.data.BaseRequest;

public class LiveManager {
    public static final String SPAN_NAME_CHANNEL_LOGIN = "live_channel_login";
    public static final String SPAN_NAME_GET_CHANNEL_INFO = "live_get_channel_info";
    public static final String GET_CHANNEL_DETAIL_RESULT_TIMEOUT = "timeOut";
    public static final String GET_CHANNEL_DETAIL_RESULT_FAIL = "fail";
    public static final String GET_CHANNEL_DETAIL_RESULT_SUCCESS = "success";
    private static final String TAG = "LiveManager";
    public static final int LIVE_LOGIN_FROM = 90011;//从直播登录跳转过来的登录
    /**
     * Start time in milliseconds for the channel-info span; zero means no measurement is pending,
     * and generateBuguChannelInitSpan resets it to zero after reporting.
     */
    public long mBuguInitChannelBeginTime;
    /**
     * Start time for the channel-login span, with the same zero convention as above.
     */
    public long mBuguLoginBeginTime;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread iterates;
     * created lazily and set to null by release.
     */
    public CopyOnWriteArrayList<LiveStateListener> mLiveStateListeners;
    /**
     * Loading step: 0 means idle or failed, 3 means loaded, and any other value counts as loading,
     * per isLiveInfoLoadSuccess and isLiveInfoLoading.
     */
    private int mCurLiveInfoStep = 0;
    private boolean isMuDu;
    private MuduLiveManager muduLiveManager = new MuduLiveManager();
    private Activity mHostActivity;
    private boolean handleMsg = true;
    private boolean isChildAccount = false;
    private Handler handleNumberHandler;

    private LiveManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * Returns 1 when the app user is not logged in, 2 when logged in but MuduLiveCommentManager is
     * not and isMuDu is set, and 0 otherwise.
     */
    public int checkLoginStatus() {
        if (!LoginComponent.isLoggedIn(JallevioFrameworkApplication.getInstance2())) {
            return 1;
        } else if (!MuduLiveCommentManager.getInstance().muduIsLogin()) {
            if (LiveManager.getInstance().isMuDu()) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Host is a plain Activity, so the ids are copied only when it is a LiveActivity; any other
     * host leaves the request unchanged.
     */
    public void fillE2eIdIntoRequest(BaseRequest2 baseRequest) {
        // live页面代码
        if (mHostActivity instanceof LiveActivity) {
            baseRequest.setmE2eId(((LiveActivity) mHostActivity).getE2eId());
            baseRequest.setmParentSpanId(((LiveActivity) mHostActivity).getSpanId());
        }
    }

    public void fillE2eIdIntoRequest(BaseRequest baseRequest) {
        if (mHostActivity instanceof LiveActivity) {
            baseRequest.setmE2eId(((LiveActivity) mHostActivity).getE2eId());
            baseRequest.setmParentSpanId(((LiveActivity) mHostActivity).getSpanId());
        }
    }

    /**
     * Reports one timing span for either known span name and then clears its start time, so each
     * recorded start is reported at most once; unknown names or a zero start report nothing.
     */
    public void generateBuguChannelInitSpan(String spanName, String errorCode, boolean success) {
        if (mHostActivity == null) {
            return;
        }

        LogManager.d(TAG, "generateBuguChannelInitSpan spanName = " + spanName);
        long beginTime = 0;
        if (SPAN_NAME_CHANNEL_LOGIN.equals(spanName) && mBuguLoginBeginTime != 0) {
            beginTime = mBuguLoginBeginTime;
            mBuguLoginBeginTime = 0;
        } else if (SPAN_NAME_GET_CHANNEL_INFO.equals(spanName)) {
            if (mBuguInitChannelBeginTime == 0) {
                return;
            }
            beginTime = mBuguInitChannelBeginTime;
            mBuguInitChannelBeginTime = 0;
        } else {
            return;
        }
        // A random UUID with dashes removed gives a 32-character hex span id.
        String spanId = UUID.randomUUID().toString().replaceAll("-", "");
        Map<String, Object> generateSpanInfo = new HashMap<>();
        generateSpanInfo.put("name", spanName);
        // For example, a login start of 1000 read at time 1350 gives rttMill 350.
        generateSpanInfo.put("rttMill", System.currentTimeMillis() - beginTime);
        // live页面代码
        if (mHostActivity instanceof LiveActivity) {
            generateSpanInfo.put("e2eId", ((LiveActivity) mHostActivity).getE2eId());
            generateSpanInfo.put("parentSpanId", ((LiveActivity) mHostActivity).getSpanId());
        }
        generateSpanInfo.put("spanId", spanId);
        generateSpanInfo.put("success", success);
        // The error code is attached only to failed spans.
        if (!success) {
            generateSpanInfo.put("errorCode", errorCode);
        }
        HmiLogControl.generateSpanForHttpRequest(LiveManager.getInstance().getHostActivity(), generateSpanInfo);
    }

    /**
     * Returns without sending anything when callback is null.
     */
    public void getLiveActivity(QueryLiveActivityReq queryLiveActivityReq, final RequestCallback<QueryLiveActivityInfoResp> callback, String channelId) {
        LogManager.d(TAG, "getLiveActivity");
        if (callback == null) {
            return;
        }
        LiveActivityRequest bean = new LiveActivityRequest(queryLiveActivityReq);
        bean.setLiveId(channelId);
        bean.setSourceFlag("1");
        fillE2eIdIntoRequest(bean);
        RequestSender.attachCallback(bean, new RequestCallback<QueryLiveActivityInfoResp>() {
            @Override
            public void onFail(int rspCode, String errorMsg) {
                // A failed fetch resets the step to idle.
                setCurLiveInfoStep(0);
                if (callback != null) {
                    callback.onFail(rspCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(QueryLiveActivityInfoResp liveAddrBean) {
                // 网络请求返回值
                setCurLiveInfoStep(liveAddrBean != null && !TextUtils.isEmpty(liveAddrBean.getNewThirdLiveRelId()) ? 1 : 0);
                if (callback != null) {
                    callback.onSuccess(liveAddrBean);
                }
            }
        });
    }

    /**
     * 获取直播间在线人数
     */
    public void getRoomNumber() {
        if (handleNumberHandler == null) {
            // Created lazily on the main looper, so the polling calls to muduLiveManager run on
            // the main thread.
            handleNumberHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 14:
                            muduLiveManager.getRoomNumber();
                            // Clearing pending code-14 messages before scheduling the next one
                            // keeps at most one poll queued, repeating every 10000 ms.
                            removeMessages(14);
                            sendEmptyMessageDelayed(14, 10000);
                            break;
                        default:
                            LogManager.d(TAG, "");
                            break;
                    }
                }
            };
        }
        // Clearing first means repeated getRoomNumber calls restart the single loop instead of
        // starting another.
        handleNumberHandler.removeMessages(14);
        handleNumberHandler.sendEmptyMessage(14);
    }

    @Subscribe
    public void onEvent(LoginEventEntity loginEvent) {
        switch (loginEvent.obtainEventFlag()) {
            case 104://用户退出
                muduLiveManager.logOut();
                return;
            default:
                return;
        }
    }

    /**
     * Null and duplicate listeners are ignored; the list is created on first registration.
     */
    public void registerStateListener(LiveStateListener stateListener) {
        if (stateListener == null) {
            return;
        }
        if (mLiveStateListeners == null) {
            mLiveStateListeners = new CopyOnWriteArrayList<>();
        }
        if (!mLiveStateListeners.contains(stateListener)) {
            mLiveStateListeners.add(stateListener);
        }
    }

    /**
     * Full reset: stops polling, clears span start times, releases muduLiveManager with the given
     * flag, drops the host activity and discards listeners, so later registrations start a new
     * list.
     */
    public void release(boolean isClearUserData) {
        mCurLiveInfoStep = 0;
        if (handleNumberHandler != null) {
            handleNumberHandler.removeMessages(14);
            handleNumberHandler = null;
        }
        mBuguLoginBeginTime = 0;
        mBuguInitChannelBeginTime = 0;
        muduLiveManager.release(isClearUserData);
        mHostActivity = null;
        if (mLiveStateListeners != null) {
            mLiveStateListeners.clear();
            mLiveStateListeners = null;
        }
    }

    /**
     * Unlike release, keeps the host activity, loading step, span times and listeners.
     */
    public void releaseMuDu() {
        if (handleNumberHandler != null) {
            handleNumberHandler.removeMessages(14);
            handleNumberHandler = null;
        }
        muduLiveManager.release();
    }

    @Subscribe
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        // Reacts only to logins started from the live flow while in MuDu mode.
        if (LIVE_LOGIN_FROM == loginSuccessEntity.getLoginFrom() && LiveManager.getInstance().isMuDu()) {
            muduLiveManager.onEvent();
        }
    }

    public void removeStateListener(LiveStateListener stateListener) {
        if (stateListener == null) {
            return;
        }
        if (mLiveStateListeners != null) {
            mLiveStateListeners.remove(stateListener);
        }
    }

    public void removehandle() {
        if (handleNumberHandler != null) {
            handleNumberHandler.removeMessages(14);
            handleNumberHandler = null;
        }
    }

    /**
     * 单例模式，生成holder类
     */
    public static LiveManager getInstance() {
        return Holder.instance;
    }

    /**
     * 获取运行时Activity上下文
     */
    public Activity getHostActivity() {
        return mHostActivity;
    }

    public void getLiveAddress(LiveAddressCallback addressCallback) {
        muduLiveManager.getLiveAddress(addressCallback);
    }

    public String getName() {
        String name = null;
        name = muduLiveManager.getName();
        return name;
    }

    public String getUserId() {
        return muduLiveManager.getUserId();
    }

    public void initMuduConfig(String appid, GetTicketCallback callback, LoginMuduCommentCallback muduConfig, boolean isPlayer) {
        muduLiveManager.initMuduConfig(appid, callback, muduConfig, isPlayer);
    }

    /**
     * A child account disables message handling whatever handleMsg is set to.
     */
    public boolean isHandleMsg() {
        return handleMsg && !isChildAccount;
    }

    public void setHandleMsg(boolean handleMsg) {
        this.handleMsg = handleMsg;
    }

    public boolean isLiveInfoLoadSuccess() {
        return mCurLiveInfoStep == 3;
    }

    public boolean isLiveInfoLoading() {
        return mCurLiveInfoStep != 0 && mCurLiveInfoStep != 3;
    }

    public boolean isMuDu() {
        return isMuDu;
    }

    public void resetChannelInfo() {
        this.mCurLiveInfoStep = 0;
    }

    public void setChildAccount(boolean childAccount) {
        isChildAccount = childAccount;
    }

    public void setCurLiveInfoStep(int curLiveInfoStep) {
        this.mCurLiveInfoStep = curLiveInfoStep;
    }

    public void setHostActivity(Activity hostActivity) {
        this.mHostActivity = hostActivity;
    }

    public void setMuDu(boolean muDu) {
        isMuDu = muDu;
    }

    public void setResultCallback(GetRoomNuberCallback resultCallback) {
        muduLiveManager.setGetRoomNumberCallback(resultCallback);
    }

    /**
     * 单例模式，具体持有类
     */
    public static class Holder {
        /**
         * Created on the first getInstance call; the constructor registers it with EventBus.
         */
        private static LiveManager instance = new LiveManager();
    }

    public interface LiveStateListener {
        void onError(int what, Object object);

        void onInfo(int what, Object object);
    }
}
