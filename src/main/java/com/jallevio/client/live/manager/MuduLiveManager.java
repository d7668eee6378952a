/*
 * Prepares a live room. It configures the MD library with the activity id and account key, gets a
 * ticket for signed-in users or falls back to anonymous login, and fetches the stream pull address
 * and viewer count. initMuduConfig resets the comment manager and config, then getTicket picks
 * ticketed or anonymous login; both end in MuduLiveCommentManager.init with afterLogin as the
 * callback. afterLogin records the user hash id, reports progress steps and spans to LiveManager,
 * and forwards the result to the caller's loginCallback. getLiveAddress first reads the activity
 * info to learn the live status, then requests the address and reports through the
 * LiveAddressCallback.
 */
package com.jallevio.client.live.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.live.bean.MuduTicketResp;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.ixtavik.commentlib.MDActivityManager;
import tv.ixtavik.commentlib.MDBaseManager;
import tv.ixtavik.commentlib.MDConfig;
import tv.ixtavik.commentlib.entity.activitymanager.MDLiveEntity;
import tv.ixtavik.commentlib.listener.MDCallback;
import tv.ixtavik.commentlib.listener.MDLiveAddressCallback;

import unnamed.AppUtils2;
import unnamed.LiveAddressCallback;
import unnamed.LogManager;
import unnamed.LoginUtils;
import com.jallevio.client.live.callback.LoginMuduCommentCallback;
import unnamed.MuduTicketRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.live.callback.GetTicketCallback;
import unnamed.LiveCommentManager;
import com.jallevio.client.live.callback.GetRoomNuberCallback;
import com.jallevio.client.framework.constant.EnvConstants;

public class MuduLiveManager {
    /**
     * Fallback account key from EnvConstants, used when the whitelist has no APP_LIVE_ACCOUNT_KEY
     * value.
     */
    private static final String MUDU_DEFAULT_KEY = EnvConstants.getMuduUser();
    private static final String TAG = "MuduLiveManager";
    private String activityHashId;
    private String muduUserId;
    private GetTicketCallback getTicketCallback;
    private LoginMuduCommentCallback loginCallback;
    private String userName;
    private Context mContext = JallevioFrameworkApplication.getInstance();
    /**
     * Set by each initMuduConfig and reset to true by release(boolean). When false, the login
     * handlers record step 3 instead of 0 or 2.
     */
    private boolean isMudu = true;
    private GetRoomNuberCallback getRoomNuberCallback;

    /**
     * Intermediary passed to MuduLiveCommentManager.init. The span is always recorded, but the
     * step is set and the result forwarded only while loginCallback is non-null. On failure the
     * step becomes 0, or 3 when isMudu is false.
     */
    private LoginMuduCommentCallback afterLogin = new LoginMuduCommentCallback() {
        @Override
        public void loginMuduCommentFail(int statusCode, String msg) {
            LiveManager.getInstance().generateBuguChannelInitSpan("live_channel_login", statusCode + "", false);
            if (loginCallback != null) {
                LiveManager.getInstance().setCurLiveInfoStep(0);
                if (!isMudu) {
                    LiveManager.getInstance().setCurLiveInfoStep(3);
                }
                loginCallback.loginMuduCommentFail(statusCode, msg);
            }
        }

        @Override
        public void loginMuduCommentSuccess(String userInfo) {
            // muduUserId comes from "hash_id" in the user info JSON. An empty or malformed
            // userInfo throws a JSONException, which is logged, and the previous muduUserId is
            // kept. A non-null userInfo gives step 2, or 3 when isMudu is false; null gives 0.
            try {
                JSONObject ticketObj = new JSONObject(userInfo);
                if (ticketObj.has("hash_id")) {
                    muduUserId = ticketObj.getString("hash_id");
                }
            } catch (JSONException e) {
                LogManager.getInstance().logError(TAG, e.getMessage());
            }
            LiveManager.getInstance().generateBuguChannelInitSpan("live_channel_login", "success", true);
            if (loginCallback != null) {
                LiveManager.getInstance().setCurLiveInfoStep(userInfo == null ? 0 : 2);
                if(!isMudu){
                    LiveManager.getInstance().setCurLiveInfoStep(userInfo == null ? 0 : 3);
                }
                loginCallback.loginMuduCommentSuccess(userInfo);
            }
        }
    };

    /**
     * A non-empty whitelist value takes precedence over MUDU_DEFAULT_KEY.
     */
    private String getAccountKey() {
        String aCCOUNT_KEY = WhiteListManager.getInstance().getDataByKey("APP_LIVE_ACCOUNT_KEY");
        if (TextUtils.isEmpty(aCCOUNT_KEY)) {
            aCCOUNT_KEY = MUDU_DEFAULT_KEY;
        }
        return aCCOUNT_KEY;
    }

    /**
     * The address arrives either as a single string or as an entity list, and both routes go
     * through handeleLiveAddress to record the step and span. The viewer count is requested right
     * after the address request is issued, not after it completes.
     */
    private void getLiveAdressAfterLive(final LiveAddressCallback callback, final boolean isLive, final String errcode) {
        MDActivityManager.getInstance().getLiveAddress(new MDLiveAddressCallback() {
            @Override
            public void onListLiveAddress(String liveAddress) {
                LogManager.getInstance().logInfo(TAG, "get liveAddress is:");
                if (handeleLiveAddress(TextUtils.isEmpty(liveAddress), callback)) return;
                if (callback != null) {
                    callback.getLiveAddressSuccess(isLive, liveAddress, errcode);
                }
            }

            @Override
            public void onLiveAddress(List<MDLiveEntity> liveEntityList) {
                // The second emptiness check stops here even when handeleLiveAddress did not
                // report a failure (null callback or activityHashId), so get(0) never runs on an
                // empty list. The pull address comes from the first entity's first resolution, and
                // that entity's stream is registered for stream events.
                if (handeleLiveAddress(AppUtils2.isListEmpty(liveEntityList), callback) || AppUtils2.isListEmpty(liveEntityList)) return;
                LogManager.getInstance().logInfo(TAG, "liveEntityList size is:" + liveEntityList.size());
                if (callback != null) {
                    List<MDLiveEntity.MDResolutionEntity> resolutions = liveEntityList.get(0).getResolutions();
                    String address = resolutions.get(0).getPullAddress();

                    MuduLiveCommentManager.getInstance().liveSteamEvent(liveEntityList.get(0).getStream());
                    callback.getLiveAddressSuccess(isLive, address, errcode);
                }
            }

            @Override
            public void subscribeStream(String eventTopic) {

            }
            @Override
            public void onError(MDBaseManager.MDException e) {
                LogManager.getInstance().logInfo(TAG, "get pullAddress fail" + e.getCode());
                LiveManager.getInstance().setCurLiveInfoStep(0);
                LiveManager.getInstance().generateBuguChannelInitSpan("live_get_channel_info", "fail", false);
                // Failure is reported with code 3 only while activityHashId is set. After release
                // nulls it, late errors stay silent.
                if (callback != null && activityHashId != null) {
                    callback.getLiveAddressFail(3, e.getCode() + "_" + e.getMessage() + "_getLiveAddress");
                }
            }
        });
        //获取观看人数
        LiveManager.getInstance().getRoomNumber();
    }

    /**
     * Signed-in users fetch a ticket from the server; everyone else logs in anonymously.
     */
    private void getTicket() {
        if (LoginUtils.isUserLoggedIn(mContext)) {
            getTicketByAms();
        } else {
            touristLogin();
        }
    }

    /**
     * A response is usable only when it is non-null, marked successful and carries a non-empty
     * ticket; otherwise getTicketFail takes over. The login start time is recorded just before
     * init.
     */
    private void getTicketByAms() {
        MuduTicketRequest muduTicketRequest = new MuduTicketRequest(activityHashId);
        LiveManager.getInstance().fillE2eIdIntoRequest(muduTicketRequest);
        RequestSender.attachCallbackAndCancel(muduTicketRequest, new RequestCallback<MuduTicketResp>() {
            @Override
            public void onSuccess(MuduTicketResp muduTicketResp) {
                if (muduTicketResp == null || TextUtils.isEmpty(muduTicketResp.getTicket()) || !muduTicketResp.isSuccess()) {
                    String ticket = null;
                    LogManager.getInstance().logError(TAG, "Ticket is:" + ticket);
                    getTicketFail(-1, "ticket is null");
                } else {
                    LogManager.getInstance().logInfo(TAG, "get ticket success, to login comment");
                    LiveManager.getInstance().mBuguLoginBeginTime = System.currentTimeMillis();
                    MuduLiveCommentManager.getInstance().init(muduTicketResp.getTicket(), userName, afterLogin);
                }
            }

            @Override
            public void onFail(int statusCode, String msg) {
                getTicketFail(statusCode, msg);
            }
        });
    }

    /**
     * Reports the failure to getTicketCallback and still logs in anonymously, so comments keep
     * working without the account.
     */
    private void getTicketFail(int statusCode, String msg) {
        LogManager.getInstance().logError(TAG, "get muduTickets fail");
        if (getTicketCallback != null) {
            getTicketCallback.getTicketFail(statusCode, msg);
        }
        touristLogin();
    }

    /**
     * Records step 0 for a missing address or 3 otherwise, and always emits a success span. It
     * returns true only when it reported a failure, which needs a non-null callback and
     * activityHashId.
     */
    private boolean handeleLiveAddress(boolean isNull, LiveAddressCallback callback) {
        LiveManager.getInstance().setCurLiveInfoStep(isNull ? 0 : 3);
        LiveManager.getInstance().generateBuguChannelInitSpan("live_get_channel_info", "success", true);
        if (isNull && callback != null && activityHashId != null) {
            callback.getLiveAddressFail(3, "get liveAddress is null");
            return true;
        }
        return false;
    }

    /**
     * Example: {"act_info":{"live_status":1}} gives true. A live_status of 0, missing keys, empty
     * text or malformed JSON all give false.
     */
    private boolean isLive(String info) {
        boolean isLive = false;
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        try {
            JSONObject activity = new JSONObject(info);
            if (!activity.has("act_info")) {
                return false;
            }
            JSONObject actInfo = activity.getJSONObject("act_info");
            if (actInfo == null || !actInfo.has("live_status")) {
                return false;
            }
            int liveStatus = actInfo.getInt("live_status");
            //1 直播中
            isLive = liveStatus == 1;
        } catch (JSONException e) {
            LogManager.getInstance().logError(TAG, "isLive JSONException");
        }
        return isLive;
    }

    /**
     * The empty ticket makes MuduLiveCommentManager choose anonymous login.
     */
    private void touristLogin() {
        LiveManager.getInstance().mBuguLoginBeginTime = System.currentTimeMillis();
        MuduLiveCommentManager.getInstance().init("", userName, afterLogin);
    }

    /**
     * If the activity info request fails, the address is still fetched, with isLive false and an
     * errcode of the error code and message suffixed "_getActivityInfo".
     */
    public void getLiveAddress(LiveAddressCallback liveAddressCallback) {
        LiveManager.getInstance().mBuguInitChannelBeginTime = System.currentTimeMillis();

        MDActivityManager.getInstance().activityInfo(new MDCallback() {
            @Override
            public void onSuccess(Object o) {
                String info = o == null ? "" : o.toString();
                //直播状态
                boolean isLive = isLive(info);
                getLiveAdressAfterLive(liveAddressCallback, isLive, "");
            }

            @Override
            public void onError(MDBaseManager.MDException e) {
                LogManager.getInstance().logInfo(TAG, "getActivityInfo error" + e.getCode());
                getLiveAdressAfterLive(liveAddressCallback, false, e.getCode() + "_" + e.getMessage() + "_getActivityInfo");
            }
        });
    }

    /**
     * Destroys the previous commenter and config, then sets the new activity id and account key
     * before getTicket starts the login.
     */
    public void initMuduConfig(String activityHashId, GetTicketCallback getTicketCallback, LoginMuduCommentCallback loginCallback, boolean ismudu) {
        MuduLiveCommentManager.getInstance().commentDestroy();
        MDConfig.destroy();
        this.activityHashId = activityHashId;
        this.getTicketCallback = getTicketCallback;
        this.loginCallback = loginCallback;
        this.isMudu = ismudu;
        MDConfig.setActivityId(JallevioFrameworkApplication.getInstance(), this.activityHashId);
        MDConfig.setAccountKey(JallevioFrameworkApplication.getInstance(), getAccountKey());
        getTicket();
    }

    /**
     * Unlike release, clears only the user fields, to empty strings, and keeps the activity and
     * callbacks.
     */
    public void logOut() {
        userName = "";
        muduUserId = "";
    }

    /**
     * Repeats login with the current activityHashId and userName but with both callbacks cleared.
     * afterLogin still records spans, but it sets no step and forwards to no caller.
     */
    public void onEvent() {
        MuduLiveCommentManager.getInstance().commentDestroy();
        getTicketCallback = null;
        loginCallback = null;
        getTicket();
    }

    /**
     * When isfinishRoom is true, both comment managers are fully released. Otherwise only the
     * commenter is destroyed, and the comment list and handlers remain.
     */
    public void release(boolean isfinishRoom) {
        activityHashId = null;
        muduUserId = "";
        userName = null;
        getTicketCallback = null;
        loginCallback = null;
        isMudu = true;
        getRoomNuberCallback=null;
        MDConfig.destroy();
        if (isfinishRoom) {
            LiveCommentManager.getInstance().destroy();
            MuduLiveCommentManager.getInstance().release();
        } else {
            MuduLiveCommentManager.getInstance().commentDestroy();
        }
    }

    /**
     * Lighter teardown that destroys only the config and the commenter, keeping every field of
     * this manager.
     */
    public void release() {
        MDConfig.destroy();
        MuduLiveCommentManager.getInstance().commentDestroy();
    }

    public String getName() {
        return userName;
    }

    /**
     * Passes the "pv" string from the UPV response to the room number callback. Nothing is
     * reported when the callback is unset, the response is null or it lacks "pv".
     */
    public void getRoomNumber() {
        MDActivityManager.getInstance().getUPV(new MDCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null || getRoomNuberCallback == null) {
                    LogManager.getInstance().logInfo(TAG, "upvObj or callback is null");
                    return;
                }
                try {
                    JSONObject roomsObject = new JSONObject(o.toString());
                    if (!roomsObject.has("pv")) {
                        return;
                    }
                    String peopleNum = roomsObject.getString("pv");
                    getRoomNuberCallback.onRoomNumber(peopleNum);
                } catch (JSONException e) {
                    LogManager.getInstance().logError(TAG, "getRoomNumber JSONException");
                }
            }

            @Override
            public void onError(MDBaseManager.MDException e) {
                LogManager.getInstance().logInfo(TAG, "get upverror:" + e.getCode());
            }
        });
    }

    /**
     * Null before the first successful login that carries a hash_id, and "" after logOut or
     * release(boolean).
     */
    public String getUserId() {
        return muduUserId;
    }
    public void setGetRoomNumberCallback(GetRoomNuberCallback roomNumberCallback){
        getRoomNuberCallback=roomNumberCallback;
    }
}
