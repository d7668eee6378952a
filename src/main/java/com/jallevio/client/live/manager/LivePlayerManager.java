/*
 * Drives one live-broadcast player screen. When staged, it asks LiveManager for the activity info
 * and then takes one of two paths. One path loads a web page URL. The other logs in to a channel,
 * fetches a play address and plays it. When these fail, it falls back to the backup live room or
 * to a configured fallback URL. The state it keeps includes resp, backLiveId, isMain, the failure
 * flags and the cached channel id and address. A persisted failure record plus the static
 * muDuFailNum decide when to skip the main room. Main-looper handler messages act as timeouts, and
 * the timeout flags make late callbacks be ignored. The class is also a LiveManager state
 * listener, which restarts play after state changes, and a WebSocket callback, which handles
 * comments, viewer counts and error reports. liveId must be set before setStage(true), because the
 * first query sends it.
 */
package com.jallevio.client.live.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.exo.AbstractPlayer;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.bean.LiveBackUpInfo;
import com.jallevio.client.live.bean.LiveInfo;
import com.jallevio.client.live.bean.LiveState;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.huawei.jallevio.data.bean.live.QueryLiveActivityReq;
import com.jallevio.client.live.view.LivePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.live.util.LiveHmiReportHelper;
import unnamed.HttpRequestConfig;
import unnamed.LiveActivityInfoCallback;
import unnamed.LiveAddressCallback;
import unnamed.LiveCommentManager;
import unnamed.LogManager;
import com.jallevio.client.live.callback.LoginMuduCommentCallback;
import unnamed.RequestCallback;
import com.jallevio.client.live.callback.GetRoomNuberCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.live.callback.ShowFullCallback;
import com.jallevio.client.live.callback.GetTicketCallback;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;
import unnamed.WebSocketCallback;
import unnamed.WebSocketManager;

public class LivePlayerManager implements LiveManager.LiveStateListener, WebSocketCallback {
    private static final String TAG = LivePlayerManager.class.getName();
    /**
     * Multiplier that turns the cache time, stored in minutes, into milliseconds in isLiveMainUp.
     */
    private static final long ONE_MINUTES = 60 * 1000; // 一分钟
    /**
     * Threshold used in two places: main-room failures (muDuFailNum) needed before isBack diverts
     * to the backup, and activity-query failures (failNum) needed before queryIframeBbd loads the
     * fallback URL. Both compare with >=, so the second failure is the first one that triggers.
     */
    private static final int ALLOWED_AMS_FAIL = 2;
    /**
     * The ERROR_ codes pick the view state in the private onError(int, boolean) switch; only these
     * three values change what is shown.
     */
    private static final int ERROR_NOT_START = 1; // 直播未开始
    private static final int ERROR_FAIL = 2; // 获取数据失败
    private static final int ERROR_NOT_EXIST = 9002; // 直播不存在
    /**
     * Code that LiveManager passes to onError(int, Object); receiving it tells the WiFi callback
     * false.
     */
    private static final int LIVE_MAG_CODE = 3011; // 直播断网提醒
    /**
     * Encrypted-preferences key holding a JSON LiveBackUpInfo for the last main-room failure; it
     * is emptied when the main room plays.
     */
    private static final String LIVE_MAIN_UP = "live_main_up"; // 主直播沉睡表示
    /**
     * LIVE_LOGIN_FAIL and LIVE_CHANNEL_FAIL are the handler message what values for the login and
     * address timeouts. They share the numbers 1 and 2 with the ERROR_ codes but are used in
     * different places.
     */
    private static final int LIVE_LOGIN_FAIL = 1; // 登录失败
    private static final int LIVE_CHANNEL_FAIL = 2; // 获取channel信息失败
    /**
     * Delay in milliseconds before a restart triggered by a live state change.
     */
    private static final long DEFAULT_DELAY_TIME_RESTART = 1000;
    /**
     * Static, so the count outlives this instance. It counts main-room failures; a main success
     * resets it, and so does a stored failure older than the cache time.
     */
    private static int muDuFailNum = 0;
    private Activity mHostActivity;
    private LivePlayerView mLivePlayView;
    private LiveStart liveStart;
    private LiveWiFi liveWiFi;
    private LiveManager mLiveManager;
    /**
     * Backup activity id from the first query. It is used for the backup query and is reported as
     * the back channel hash whenever the current room is not main.
     */
    private String backLiveId;
    /**
     * Gates restartLivePlay, restartLivePlayDelay and onStart, so nothing starts playing once the
     * screen has left the stage.
     */
    private boolean isStage;
    /**
     * Whether the current channel or web page belongs to the main room; reports send "-1" as the
     * back id when it does.
     */
    private boolean isMain;
    /**
     * Set when a channel login or address fetch fails or times out; the next startLivePlay then
     * reuses resp instead of querying again.
     */
    private boolean isMuDuFail;
    /**
     * Written by saveLiveBackUp on failure: true when the main room failed, false when the backup
     * did. It chooses between retrying through handleLiveBack and retrying the backup through
     * backLiveFail.
     */
    private boolean isMainMuDuFail;
    private String liveId;
    /**
     * Latest activity info from the main or backup query; socket and player error reports read it.
     */
    private QueryLiveActivityInfoResp resp;
    private LiveActivityInfoCallback liveActivityInfoCallback;
    // onlyOne message continuous error
    private int failNum = 0;
    /**
     * Carries the timeout messages and the delayed restarts. removeCallbacksAndMessages(null) in
     * stopLivePlay cancels both kinds at once.
     */
    private Handler mHandler;
    private Runnable mDelayRestartRunnable;
    /**
     * Set when the login timeout fires; clearLoginMsg and recordLoginFail then drop the late login
     * callback.
     */
    private boolean muDuLoginTimeOut = false;
    // 获取channel数据超时
    private boolean muDUChannelTimeOut = false;

    // 直播弹幕 接口回调
    private GetRoomNuberCallback getRoomNuberCallback;
    private ShowFullCallback showFullCallback;
    // 全屏使用参数
    private boolean switchLien;
    private String playIframeHost = "";
    private LiveHmiReportHelper hmiReportHelper = new LiveHmiReportHelper();
    // 直播地址
    private String playLiveAddress;
    // 直播地址校验id
    private String muduId = "";

    public LivePlayerManager() {
        // Built on the main looper, so timeout handling and the view updates it triggers run on
        // the UI thread whatever thread posted them.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                // Both timeout cases do the same steps. They set their timeout flag so the late
                // callback is ignored, record the failure for main or backup, report it, and show
                // the retry error in channel style.
                switch (msg.what) {
                    case LIVE_LOGIN_FAIL:
                        // Messages posted by sendMuDuTimeOutMsg carry a LiveInfo; anything else is
                        // dropped.
                        if (!(msg.obj instanceof LiveInfo)) {
                            return;
                        }
                        LiveManager.getInstance().generateBuguChannelInitSpan("live_channel_login",
                            "timeOut", false);
                        muDuLoginTimeOut = true;
                        LiveInfo info = (LiveInfo) msg.obj;
                        LogManager.getLogInstance().logError(TAG, "mudu login callback time out");
                        isMuDuFail = true;
                        // When the failed room is main, this bumps muDuFailNum and stores a
                        // timestamped failure record so repeated failures divert to the backup; it
                        // also sets isMainMuDuFail.
                        saveLiveBackUp(false, info.isMain(), info.getChannelId());
                        // Error type 10 with detail "3" marks a login timeout; the channel case
                        // below uses "4".
                        errorData(info.getActivityCode(), liveId, info.isMain() ? "-1" : backLiveId, info.getChannelId(),
                            10, "3");
                        onError(ERROR_FAIL,false);
                        break;
                    case LIVE_CHANNEL_FAIL:
                        if (!(msg.obj instanceof LiveInfo)) {
                            return;
                        }
                        LiveManager.getInstance().generateBuguChannelInitSpan("live_get_channel_info",
                            "timeOut", false);
                        muDUChannelTimeOut = true;
                        LiveInfo channelInfo = (LiveInfo) msg.obj;
                        LogManager.getLogInstance().logError(TAG, "mudu Channel callback time out");
                        isMuDuFail = true;
                        saveLiveBackUp(false, channelInfo.isMain(), channelInfo.getChannelId());
                        errorData(channelInfo.getActivityCode(), liveId, channelInfo.isMain() ? "-1" : backLiveId,
                            channelInfo.getChannelId(), 10, "4");
                        onError(ERROR_FAIL,false);
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * 设置直播间id
     *
     * @param liveId 直播间id
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * 设置宿主Activity
     *
     * @param activity Activity
     */
    public void setHostActivity(Activity activity) {
        this.mHostActivity = activity;
        hmiReportHelper.setActivity(mHostActivity);
    }

    /**
     * 设置播放器模块
     *
     * @param livePlayerView playerView
     */
    public void setLivePlayView(final LivePlayerView livePlayerView) {
        // Stores the view, wires the retry button to a full restart, and reports player errors; a
        // null view skips the wiring.
        mLivePlayView = livePlayerView;
        if (livePlayerView != null) {
            livePlayerView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 重新加载播放器数据
                    restartLivePlay();
                }
            });
            livePlayerView.setPlayerEventListener(new AbstractPlayer.PlayerEventListener() {
                @Override
                public void onCompletion() {
                }

                @Override
                public void onError(String error) {
                    // Player errors are reported as type 16 against the current resp, with "-1" as
                    // the back id when on main.
                    hmiReportHelper.reportError(resp.getActivityCode(), liveId, isMain ? "-1" : backLiveId,
                        resp.getNewThirdLiveRelId(), 16, error);
                }

                @Override
                public void onInfo(int what, int extra) {
                }

                @Override
                public void onPrepared() {
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                }
            });
        }

    }

    /**
     * 设置背景信息
     *
     * @param bean 直播活动信息
     */
    public void setLiveBackground(QueryLiveActivityInfoResp bean) {
        if (mLivePlayView != null) {
            mLivePlayView.setLiveBackground(bean);
        }
    }

    /**
     * Returns an empty string for a null response, otherwise the new third live relation id as
     * given.
     */
    private String getThirdLiveId(QueryLiveActivityInfoResp res) {
        String thirdLiveId = "";
        if (null == res) {
            return thirdLiveId;
        }
        thirdLiveId = res.getNewThirdLiveRelId();
        return thirdLiveId;
    }

    /**
     * 设置直播开始
     *
     * @param isStage 是否开始
     */
    public void setStage(boolean isStage) {
        // True starts the flow. False stops playback and only resets the channel info, without
        // finishing or releasing LiveManager.
        this.isStage = isStage;
        if (isStage) {
            startLivePlay();
        } else {
            stopLivePlay(false, false);
        }
    }

    /**
     * Resets the view, registers as LiveManager's state listener, and then either retries from the
     * cached resp after a channel failure or queries the activity afresh.
     */
    private void startLivePlay() {
        if (null != mLivePlayView) {
            //释放所有
            mLivePlayView.reset();
        }
        mLiveManager = LiveManager.getInstance();
        mLiveManager.registerStateListener(this);
        if (isMuDuFail && null != resp) {
            // The cache is cleared so the retry fetches a new address rather than reusing the one
            // that failed.
            clearIdAndAddress();
            // After a main failure, handleLiveBack may itself divert to the backup once the
            // threshold is reached; after a backup failure, the backup channel is retried
            // directly.
            if (isMainMuDuFail) {
                handleLiveBack(resp);
            } else {
                backLiveFail();
            }

        } else {
            getLiveActivity();
        }
    }

    /**
     * Retries the channel of the current resp, which holds the backup after a switch, as non-main.
     * A missing id shows the not-exist state in web-page error style.
     */
    private void backLiveFail() {
        String thirdLiveId = resp.getNewThirdLiveRelId();
        if (!TextUtils.isEmpty(thirdLiveId)) {
            LogManager.getLogInstance().logDebug(TAG, "channelId 备份");
            getLiveChannelDetail(thirdLiveId, resp, false);
        } else {
            onError(ERROR_NOT_EXIST,true);
        }
    }

    /**
     * 清除数据
     */
    public void clearIdAndAddress() {
        muduId = "";
        playLiveAddress = "";
    }

    /**
     * Queries with liveId. A non-null result is stored together with its backup id and then
     * routed. An empty result (error type 2) or a failure (type 3, "code_msg") counts toward the
     * fallback URL through queryIframeBbd. The info callback hears about every outcome, and
     * LiveActiveManager receives the result, null included, on success.
     */
    private void getLiveActivity() {
        mLiveManager.getLiveActivity(new QueryLiveActivityReq(), new RequestCallback<QueryLiveActivityInfoResp>() {
            @Override
            public void onSuccess(QueryLiveActivityInfoResp res) {
                LogManager.getLogInstance().logDebug(TAG, "getLiveActivity onSuccess");
                if (null != res) {
                    resp = res;
                    backLiveId = resp.getBackupLiveId();
                    isMuDu(res);
                } else {
                    queryIframeBbd();
                    errorData(null, liveId, null,
                        null, 2, "");
                }
                if (liveActivityInfoCallback != null) {
                    if (res != null) {
                        liveActivityInfoCallback.onLiveInfoLoaded(res);
                    } else {
                        liveActivityInfoCallback.onLiveInfoEmpty();
                    }
                }
                LiveActiveManager.getInstance().dealLiveActivityRequest(res, null);
            }

            @Override
            public void onFail(int code, String msg) {
                LogManager.getLogInstance().logError(TAG, "getLiveActivity onFail code = " + code);
                queryIframeBbd();
                errorData(null, liveId, null,
                    null, 3, code + "_" + msg);
                if (liveActivityInfoCallback != null) {
                    liveActivityInfoCallback.onLiveInfoEmpty();
                }
            }
        }, liveId);

    }

    /**
     * Takes the web page path only when chooseLiveType is non-blank, is not the channel type
     * literal and hwVideoUrl is non-blank. Otherwise it takes the channel path through
     * handleLiveBack. For example, a blank chooseLiveType goes to the channel even when a video
     * URL is present.
     */
    private void isMuDu(QueryLiveActivityInfoResp res){
        if (!BaseUtils.isBlankString(res.getChooseLiveType()) && !"mudu".equals(res.getChooseLiveType())
                && !BaseUtils.isBlankString(res.getHwVideoUrl())) {
            onStartIframe(res, true);
        } else {
            handleLiveBack(res);
        }
    }

    /**
     * 判断主备直播沉睡状态
     */
    private boolean isLiveMainUp(String thirdLiveId) {
        String liveMainUp = SharedPerformanceManager.getDefaultInstance().getEncryptString(LIVE_MAIN_UP,"");
        LiveBackUpInfo backLiveUpInfo;
        try {
            backLiveUpInfo = new Gson().fromJson(liveMainUp, LiveBackUpInfo.class);
        }catch (JsonSyntaxException e){
            backLiveUpInfo = null;
            LogManager.getLogInstance().logError(TAG, "isLiveMainUp JsonSyntaxException = ");
        }

        if (backLiveUpInfo != null && !BaseUtils.isBlankString(thirdLiveId)) {
            // The cache time comes from preferences in minutes, default 2, so 120000 ms. A record
            // 90 s old is fresh; one 3 minutes old is stale and resets the counter.
            long liveCacheTime = SharedPerformanceManager.getDefaultInstance()
                .getEncryptInt("APK_LIVE_CACHE_TIME", 2) * ONE_MINUTES;
            if (System.currentTimeMillis() - backLiveUpInfo.getTime() > liveCacheTime) {
                muDuFailNum = 0;
            }
            if(isBack(backLiveUpInfo,liveCacheTime,thirdLiveId)){
                return true;
            }
        }
        return false;
    }

    /**
     * All four conditions must hold: the record is fresh, marked failed, for the same channel, and
     * muDuFailNum is at least 2. For example, a failed record 60 s old for the same id gives true
     * with count 2 and false with count 1.
     */
    private boolean isBack(LiveBackUpInfo backLiveUpInfo,long liveCacheTime,String thirdLiveId){
        if (System.currentTimeMillis() - backLiveUpInfo.getTime() <= liveCacheTime
                && !backLiveUpInfo.isSuccess()
                && thirdLiveId.equals(backLiveUpInfo.getLiveId())
                && muDuFailNum >= ALLOWED_AMS_FAIL) {
            return true;
        }
        return false;
    }

    /**
     * Forwards a success report with the path flag that names how the stream was started.
     */
    private void successData(String activityId, String channelHashId, String backChannelHashId, String buGuChannelId,
        String flag) {
        hmiReportHelper.reportStreamPlaying(activityId, channelHashId, backChannelHashId, buGuChannelId, flag);
    }

    /**
     * Pushes the current failNum and muDuFailNum into the helper first, so each error report
     * carries them. The varargs are the error type followed by its detail.
     */
    private void errorData(String activityId, String channelHashId, String backChannelHashId, String buGuChannelId,
        Object... errorBeanParam) {
        hmiReportHelper.setFailNums(failNum, muDuFailNum);
        hmiReportHelper.reportError(activityId, channelHashId, backChannelHashId, buGuChannelId, errorBeanParam);
    }

    /**
     * 主备统一入口
     */
    private void handleLiveBack(QueryLiveActivityInfoResp res) {
        if (isLiveMainUp(getThirdLiveId(res))
            && !BaseUtils.isBlankString(res.getBackupLiveId())) {
            switchingBackLive();
        } else {
            String thirdLiveId = res.getNewThirdLiveRelId();
            if (!TextUtils.isEmpty(thirdLiveId)) {
                LogManager.getLogInstance().logDebug(TAG, "channelId = ");
                getLiveChannelDetail(thirdLiveId, res, true);
            } else {
                errorData(res.getActivityCode(),
                    liveId, "-1", null, 1, "");
                onError(ERROR_NOT_EXIST,true);
            }
        }
    }

    /**
     * 切换到备用直播间
     */
    public void switchingBackLive() {
        if(BaseUtils.isBlankString(backLiveId)){
            return;
        }
        clearIdAndAddress();
        mLiveManager.getLiveActivity(new QueryLiveActivityReq(), new RequestCallback<QueryLiveActivityInfoResp>() {
            @Override
            public void onSuccess(QueryLiveActivityInfoResp res) {
                LogManager.getLogInstance().logDebug(TAG, "handleLiveBack onSuccess");
                if (null != res) {
                    resp = res;
                    updateLiveId(resp.getActivityCode());
                    dealLiveBack(resp);
                } else {
                    LogManager.getLogInstance().logError(TAG,
                        "handleLiveBack onSuccess backLive  res == null");
                    isMuDuFail = false;
                    updateLiveId(null);
                    queryIframeBbd();
                    errorData(null, liveId, null,
                        null, 2, "");
                }
                if (liveActivityInfoCallback != null) {
                    if (res != null) {
                        liveActivityInfoCallback.onLiveInfoLoaded(res);
                    } else {
                        liveActivityInfoCallback.onLiveInfoEmpty();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                LogManager.getLogInstance().logError(TAG, "getLiveActivity onFail code =  handleLiveBack" + code);
                isMuDuFail = false;
                updateLiveId(null);
                queryIframeBbd();
                errorData(null, liveId, null,
                    null, 3, code + "_" + msg);
                if (liveActivityInfoCallback != null) {
                    liveActivityInfoCallback.onLiveInfoEmpty();
                }
            }
        }, backLiveId);
    }

    private void updateLiveId(final String liveId) {
        if (showFullCallback != null) {
            // Passes both the stored backup id and the new one, which is null when the backup
            // query gave nothing.
            showFullCallback.onLiveIdUpdate(backLiveId, liveId);
        }
    }

    /**
     * Makes the same web-page-or-channel choice as isMuDu but marks the room non-main. It never
     * consults the failure record, so it cannot bounce back to main.
     */
    private void dealLiveBack(QueryLiveActivityInfoResp backLiveInfo) {
        if (!BaseUtils.isBlankString(backLiveInfo.getChooseLiveType())
                && !"mudu".equals(backLiveInfo.getChooseLiveType())
                && !BaseUtils.isBlankString(backLiveInfo.getHwVideoUrl())) {
            onStartIframe(backLiveInfo, false);
        } else {
            String thirdLiveId = backLiveInfo.getNewThirdLiveRelId();
            if (!TextUtils.isEmpty(thirdLiveId)) {
                LogManager.getLogInstance().logDebug(TAG, "dealLiveBack channelId = ");
                getLiveChannelDetail(thirdLiveId, backLiveInfo, false);
            } else {
                errorData(backLiveInfo.getActivityCode(),
                    liveId, backLiveId, null, 1, "");
                onError(ERROR_NOT_EXIST,true);
            }
        }
    }

    /**
     * A live start and a live completion both lead to the same restart after
     * DEFAULT_DELAY_TIME_RESTART.
     */
    private void notifyLiveStart() {
        restartLivePlayDelay(DEFAULT_DELAY_TIME_RESTART);
    }

    private void notifyLiveComplete() {
        restartLivePlayDelay(DEFAULT_DELAY_TIME_RESTART);
    }

    /**
     * 重新开始播放视频
     */
    public void restartLivePlay() {
        if (!isStage()) {
            return;
        }

        stopLivePlay(false, false);
        startLivePlay();
    }

    /**
     * 视频停止播放
     *
     * @param needFinish   是否finish
     * @param clearContext 是否清空资源
     */
    private void stopLivePlay(boolean needFinish, boolean clearContext) {
        if (null != mLivePlayView) {
            mLivePlayView.stopPlayback();
            if (liveStart != null) {
                liveStart.onLiveStart(false);
            }
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLiveManager == null) {
            return;
        }
        mLiveManager.removeStateListener(this);

        if (needFinish) {
            // 退出activity时，确保是当前Activity退出
            if (null == mHostActivity || mHostActivity.equals(mLiveManager.getHostActivity())) {
                mLiveManager.release(clearContext);
            }
        } else {
            //释放muduChannel
            mLiveManager.resetChannelInfo();
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Full stop with release and context clearing, then drops the view listener and all
        // callbacks.
        stopLivePlay(true, true);
        if (null != mLivePlayView) {
            mLivePlayView.setPlayerEventListener(null);
        }
        liveStart = null;
        liveWiFi = null;
        liveActivityInfoCallback = null;
        mLivePlayView = null;
        getRoomNuberCallback = null;
        // The same initSocket call that startSocket makes before connecting.
        WebSocketManager.getInstance().initSocket();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 重新开始延迟开始本地直播视频
     *
     * @param behindTime 后延时间
     */
    public void restartLivePlayDelay(long behindTime) {
        if (!isStage()) {
            return;
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        if (mDelayRestartRunnable == null) {
            mDelayRestartRunnable = new Runnable() {
                @Override
                public void run() {
                    restartLivePlay();
                }
            };
        }

        mHandler.removeCallbacks(mDelayRestartRunnable);
        mHandler.postDelayed(mDelayRestartRunnable, behindTime);
    }

    /**
     * 获取是否处于Stage
     *
     * @return 是否处于Stage
     */
    public boolean isStage() {
        return isStage;
    }

    public boolean isMain() {
        return isMain;
    }

    /**
     * Plays only while staged and with a view present, so an address that arrives after leaving
     * the stage starts nothing.
     */
    private void onStart(String playUrl) {
        if (mLivePlayView == null || !isStage) {
            return;
        }
        mLivePlayView.playVideo(playUrl);
        if (liveStart != null) {
            liveStart.onLiveStart(true);
        }

    }

    @Override
    public void onInfo(int errorCode, Object extra) {
        try {
            if (errorCode == 3015 && extra instanceof LiveState) {
                // 直播状态
                dealIsLiveState((LiveState) extra);
            }
        } catch (RuntimeException e) {
            LogManager.getLogInstance().logError(TAG, "LiveState ERROR");
        }
    }

    /**
     * Ignored while a web page is loaded. Otherwise the cached address is cleared so that the
     * delayed restart fetches a fresh one.
     */
    private void dealIsLiveState(LiveState extra) {
        if (mLivePlayView != null && mLivePlayView.isWebLoaded()) {
            return;
        }

        clearIdAndAddress();
        if (extra.isLive()) {
            notifyLiveStart();
        } else {
            notifyLiveComplete();
        }
    }

    @Override
    public void onError(int errorCode, Object extra) {
        if (errorCode == LIVE_MAG_CODE && liveWiFi != null) {
            liveWiFi.setLiveWiFi(false);
        }
    }

    @Override
    public void onClosed(String reason) {
        // Socket close is reported as type 14 with the reason. When the socket was opened by
        // onStartIframe, resp already holds the activity that opened it.
        errorData(resp.getActivityCode(), liveId, isMain ? "-1" : backLiveId,
            resp.getNewThirdLiveRelId(), 14, reason);
    }

    @Override
    public void onError(String reason) {
        errorData(resp.getActivityCode(), liveId, isMain ? "-1" : backLiveId,
            resp.getNewThirdLiveRelId(), 14, reason);
    }

    @Override
    public void onFailure(String reason) {
        // Connection failure is reported as type 13, unlike close and error, which use 14.
        errorData(resp.getActivityCode(), liveId, isMain ? "-1" : backLiveId,
            resp.getNewThirdLiveRelId(), 13, reason);

    }

    // 展示错误状态
    private void onError(int errorCode,boolean isIframe) {
        if (mLivePlayView == null) {
            return;
        }
        mLivePlayView.setJallevioError(isIframe);
        if(mHostActivity instanceof LiveActivity){
            Map<String, Object> pageDetailMap = new HashMap<String, Object>();
            // 二级分类名称
            pageDetailMap.put("category", "直播落地页");
            // 当前页面名称
            pageDetailMap.put("pageTitle", "直播落地页");
            // 当前互动ID
            pageDetailMap.put("instanceId", ((LiveActivity)mHostActivity).getActivityCode());
            // 当前互动名称
            pageDetailMap.put("instanceName", ((LiveActivity)mHostActivity).getLiveName());
            ((LiveActivity)mHostActivity).markScreenStage("end", "finalScreen");
            ((LiveActivity)mHostActivity).reportEntrySpan("end", pageDetailMap);
        }
        switch (errorCode) {
            case ERROR_NOT_START:
                // 直播未开始
                mLivePlayView.showNotStarted();
                break;
            case ERROR_FAIL:
                mLivePlayView.showRetryError();
                break;
            case ERROR_NOT_EXIST:
                // 直播间不存在
                mLivePlayView.showNoData();
                break;
            default:
                break;
        }
        //设置背景
        setLiveBackground(null);
        mLivePlayView.reportPlayError();
    }

    @Override
    public void onMessage(String message) {
        LogManager.getLogInstance().logInfo(TAG, "onMessage");
        try {
            JSONObject jsonObject = new JSONObject(message);
            String type = "";
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }
            if (type.equals("1") && LiveManager.getInstance().isHandleMsg()) {
                // 新评论
                LiveCommentManager.getInstance().receiveComments(jsonObject);
            } else if (type.equals("2") && null != getRoomNuberCallback && jsonObject.has("msg")) {
                // 更新直播间观看人数
                getRoomNuberCallback.onRoomNumber(jsonObject.getString("msg"));
            }
        } catch (JSONException e) {
            LogManager.getLogInstance().logError(TAG, "onMessage JSONException");
        }
    }

    @Override
    public void onOpen() {

    }

    public void onReconnect() {

    }

    /**
     * When live, it clears the fail flag, plays, records a success (on main this resets the
     * counter and the record) and reports it. When not live, it reports type 6 with the callback
     * message and the current live flag, clears the cache, shows not-started and reports not live.
     * A not-started room is never recorded as a failure, so it does not count toward switching.
     */
    private void pullLiveStream(boolean liveState, String playUrl, boolean isMain, String key,
        QueryLiveActivityInfoResp res, String callBackMsg) {
        if (liveState) {
            isMuDuFail = false;
            onStart(playUrl);
            saveLiveBackUp(true, isMain, key);
            successData(res.getActivityCode(), liveId, isMain ? "-1" : backLiveId, key, "new_mudu");
        } else {
            errorData(res.getActivityCode(),
                liveId, isMain ? "-1" : backLiveId, key, 6,
                callBackMsg + "_" + MuduLiveCommentManager.getInstance().getLive());
            clearIdAndAddress();
            onError(ERROR_NOT_START,false);
            if (liveStart != null) {
                liveStart.onLiveStart(false);
            }
        }
    }

    /**
     * 保存直播主备状态
     */
    private void saveLiveBackUp(boolean isSuccess, boolean main, String channelId) {
        if (isSuccess) {
            if (main) {
                muDuFailNum = 0;
                SharedPerformanceManager.getDefaultInstance().putEncryptedString(LIVE_MAIN_UP, "");
            }
        } else {
            if (main) {
                LiveBackUpInfo backUpInfo = new LiveBackUpInfo();
                backUpInfo.setLiveId(channelId);
                backUpInfo.setSuccess(false);
                backUpInfo.setTime(System.currentTimeMillis());
                muDuFailNum += 1;
                SharedPerformanceManager.getDefaultInstance()
                    .putEncryptedString(LIVE_MAIN_UP, new Gson().toJson(backUpInfo));
                isMainMuDuFail = true;
            } else {
                isMainMuDuFail = false;
            }
        }

    }

    public void startSocket(String id, String activityId, boolean main, String channelId) {
        WebSocketManager manager = WebSocketManager.getInstance();
        manager.initSocket();
        HttpRequestConfig config = new HttpRequestConfig();
        String url = WhiteListManager.getInstance().getDataByKey("LIVE_WBS_URL");
        if (BaseUtils.isBlankString(url)) {
            errorData(activityId, liveId, main ? "-1" : backLiveId,
                "", 13, "wsServer is empty");
            url = EnvConstants.getMyhuaweiWebsocketServer();
        }
        Map<String, List<String>> requestHeaderParams = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add("https://" + EnvConstants.getBaseDomain());
        requestHeaderParams.put("Origin", list);
        config.addHeaders(requestHeaderParams);
        config.setBody(id);
        config.setUrl(url);
        manager.connect(config);
        manager.setListener(this);
        // 开启线程监听
        LiveCommentManager.getInstance().startWorkers();
        LiveCommentManager.getInstance().setErrorListener(((code, msg) -> {
            errorData(activityId, liveId, main ? "-1" : backLiveId,
                channelId, code, msg);
        }));
    }

    /**
     * Returns early with no view, so nothing is reported. Otherwise it loads the page and reports
     * started after 800 ms. It records the host as not switched, reports success and tells the
     * fullscreen callback. It then sets isMain and turns channel mode off in LiveManager. A
     * comment socket opens only when comments are enabled.
     */
    private void onStartIframe(QueryLiveActivityInfoResp result, boolean main) {
        if (mLivePlayView == null) {
            return;
        }
        String url = result.getHwVideoUrl();
        clearIdAndAddress();
        mLivePlayView.loadWebUrl(url);
        handleLiveStart();
        String channelId = getThirdLiveId(result);
        playIframeHost = UriUtils.getHostFromString(result.getHwVideoUrl());
        switchLien = false;
        hmiReportHelper.reportIframeHost(playIframeHost, false);
        successData(result.getActivityCode(),
            liveId, main ? "-1" : backLiveId, channelId, "iframe");
        if (showFullCallback != null) {
            showFullCallback.onIframePlay(result.isEnableComment(), result, url);
        }
        isMain = main;
        mLiveManager.setMuDu(false);
        mLiveManager.releaseMuDu();
        LiveManager.getInstance().setCurLiveInfoStep(3);
        // 未开启评论时不建立评论连接
        if (!result.isEnableComment()) {
            return;
        }
        startSocket(result.getLiveHomeInfo().getMhwLiveId(), result.getActivityCode(), main, channelId);
        LogManager.getLogInstance().logInfo(TAG, "新评论对接 myhuawei");
    }

    /**
     * Signals a switch, records the main flag, clears the login timeout flag, turns channel mode
     * on, deactivates the web view and reinitialises the socket. The cached address is reused only
     * for the same key, with a non-blank address and a login still valid; otherwise it logs in and
     * fetches again. An empty key stops after the first steps.
     */
    private void getLiveChannelDetail(String key, QueryLiveActivityInfoResp res, boolean isMain) {
        if (showFullCallback != null) {
            showFullCallback.onLiveSwitch();
        }
        this.isMain = isMain;
        muDuLoginTimeOut = false;
        if (!TextUtils.isEmpty(key)) {
            mLiveManager.setMuDu(true);
            if (null != mLivePlayView) {
                mLivePlayView.setWebActive(false);
            }
            WebSocketManager.getInstance().initSocket();
            if (key.equals(muduId) && !BaseUtils.isBlankString(playLiveAddress) &&
                    MuduLiveCommentManager.getInstance().muduIsLogin()) {
                LogManager.logInfo(TAG, "use cache playLiveAddress load live");
                LiveManager.getInstance().setCurLiveInfoStep(3);
                LiveManager.getInstance().getRoomNumber();
                pullLiveStream(true,playLiveAddress,isMain,key,res,"");
            } else {
                getNewPtLiveChannelDetail(key, res, isMain);
            }
        }
    }

    /**
     * The login timeout is armed before the call, so it fires even if no callback ever arrives. A
     * login success goes through clearLoginMsg, which swaps in the address timeout, and then
     * fetches the address. A ticket failure is reported as type 9, except for the one code
     * returned on silently.
     */
    private void getNewPtLiveChannelDetail(String key, QueryLiveActivityInfoResp res, boolean isMain) {
        sendMuDuTimeOutMsg(LIVE_LOGIN_FAIL, key, res, isMain);
        mLiveManager.initMuduConfig(key, new GetTicketCallback() {
            public void getTicketSuccess(String ticket) {

            }

            @Override
            public void getTicketFail(int code, String msg) {
                if (8512636 == code) {
                    return;
                }
                errorData(res.getActivityCode(), liveId, isMain ? "-1" : backLiveId, key,
                    9, code + "_" + msg);
            }
        }, new LoginMuduCommentCallback() {
            @Override
            public void loginMuduCommentSuccess(String nickName) {
                if (clearLoginMsg(key,res,isMain)) {
                    return;
                }
                mLiveManager.getLiveAddress(new LiveAddressCallback() {
                    @Override
                    public void getLiveAddressSuccess(boolean isLive, String playUrl, String callBackMsg) {
                        getAddressSuccess(isLive,playUrl,isMain,key,res,callBackMsg);
                    }

                    @Override
                    public void getLiveAddressFail(int code, String msg) {
                       getAddressFail(code,msg,isMain,key,res);
                    }
                });
            }

            @Override
            public void loginMuduCommentFail(int code, String msg) {
                recordLoginFail(code,msg,isMain,key,res);
            }

        },true);
    }

    /**
     * Returns true when the login has already timed out, so no address is fetched. Otherwise it
     * cancels the login timeout and arms the address timeout before clearing that timeout's flag.
     */
    private boolean clearLoginMsg(String key,QueryLiveActivityInfoResp res,boolean isMain){
        if (muDuLoginTimeOut) {
            LogManager.getLogInstance().logError(TAG, "initChannel timeOut");
            return true;
        }
        mHandler.removeMessages(LIVE_LOGIN_FAIL);
        LogManager.getLogInstance().logDebug(TAG, "initChannel onSuccess");
        sendMuDuTimeOutMsg(LIVE_CHANNEL_FAIL, key, res, isMain);
        muDUChannelTimeOut = false;
        return false;
    }

    /**
     * Dropped after an address timeout. Otherwise it cancels the timer and caches the key and URL.
     * When the comment manager's live flag is non-null, that flag decides liveness instead of
     * isLive.
     */
    private void getAddressSuccess(boolean isLive,String playUrl,boolean isMain,String channelId,
                                   QueryLiveActivityInfoResp resp,String msg){
        if (muDUChannelTimeOut) {
            LogManager.getLogInstance().logError(TAG, "getAddressSuccess timeOut");
        } else {
            mHandler.removeMessages(LIVE_CHANNEL_FAIL);
            muduId = channelId;
            playLiveAddress = playUrl;
            LogManager.getLogInstance().logDebug(TAG, "getAddressSuccess onSuccess isLive = " + isLive
                + "  isMain" + isMain);
            if(MuduLiveCommentManager.getInstance().getLive() == null){
                pullLiveStream(isLive,playUrl,isMain,channelId,resp,msg);
            } else {
                pullLiveStream(MuduLiveCommentManager.getInstance().getLive(),playUrl,isMain,channelId,resp,msg);
            }
        }
    }

    /**
     * Dropped after an address timeout. Otherwise it marks the failure, cancels the timer, records
     * the failure for main or backup, reports type 12 and shows the retry error.
     */
    private void getAddressFail(int code,String msg,boolean isMain,String channelId,
                                QueryLiveActivityInfoResp resp){
        LogManager.getLogInstance().logError(TAG, "getLiveChannelDetail onFail code = "
                + code + "  isMain" + isMain);
        if (muDUChannelTimeOut) {
            LogManager.getLogInstance().logError(TAG, "getLiveChannelDetail timeOut onFail");
        } else {
            isMuDuFail = true;
            mHandler.removeMessages(LIVE_CHANNEL_FAIL);
            saveLiveBackUp(false, isMain, channelId);
            errorData(resp.getActivityCode(), liveId, isMain ? "-1" : backLiveId,
                    channelId, 12,  code + "_" + msg);
            onError(ERROR_FAIL,false);
        }
    }

    /**
     * Login counterpart of getAddressFail, guarded by the login timeout flag, reported as type 11.
     */
    private void recordLoginFail(int code,String msg,boolean isMain,String channelId,
                                 QueryLiveActivityInfoResp resp){
        LogManager.getLogInstance().logError(TAG, "initChannel onFail code = " + code + "  isMain"
                + isMain);
        if (muDuLoginTimeOut) {
            LogManager.getLogInstance().logError(TAG, "initChannel timeOut onFail");
        } else {
            isMuDuFail = true;
            mHandler.removeMessages(LIVE_LOGIN_FAIL);
            saveLiveBackUp(false, isMain, channelId);
            errorData(resp.getActivityCode(), liveId, isMain ? "-1" : backLiveId,
                    channelId, 11,
                    code + "_" + msg);
            onError(ERROR_FAIL,false);
        }
    }

    /**
     * The timeout is read from preferences in seconds, default 10, so 10000 ms. The message
     * carries LiveInfo with the key, activity code and main flag, so the handler can record and
     * report without reading resp.
     */
    private void sendMuDuTimeOutMsg(int what, String key, QueryLiveActivityInfoResp res, boolean isMain) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = new LiveInfo(key, res.getActivityCode(), isMain);
        int time = SharedPerformanceManager.getDefaultInstance().getEncryptInt("APK_LIVE_MUDU_TIMEOUT", 10) * 1000;
        mHandler.sendMessageDelayed(msg, time);
    }

    /**
     * The delayed start notice is posted on mHandler, so stopLivePlay's
     * removeCallbacksAndMessages(null) cancels it if play stops within 800 ms.
     */
    private void handleLiveStart() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liveStart != null) {
                    liveStart.onLiveStart(true);
                }
            }
        }, 800);
    }

    public void reportHmilogInfo(String activityId, String channelHashId, String backChannelHashId, String buGuChannelId,
        Map<String, String> info, boolean isSuccess) {
        hmiReportHelper.reportEvent(activityId, channelHashId, backChannelHashId, buGuChannelId, info, isSuccess);
    }

    /**
     * Each call counts one failure. From the second failure, a configured URL that is non-blank
     * and not "0" is loaded as a web page and reported as a success; with no view it returns
     * without doing anything. Otherwise it reports not live and shows the retry error in web
     * style. For example, the first failure shows retry and the second loads the URL.
     */
    private void queryIframeBbd() {
        failNum += 1;
        String url = SharedPerformanceManager.getDefaultInstance().getEncryptString("LIVE_IFRAME_URL","");
        if (!BaseUtils.isBlankString(url)
            && failNum >= ALLOWED_AMS_FAIL && !"0".equals(url)) {
            // 走bbd链接
            if (mLivePlayView == null) {
                return;
            }
            clearIdAndAddress();
            mLivePlayView.loadWebUrl(url);
            if (liveStart != null) {
                liveStart.onLiveStart(true);
            }
            successData(null, liveId, null,
                null, "iframe");
            if (showFullCallback != null) {
                showFullCallback.onIframePlay(false, null, url);
            }
        } else {
            if (liveStart != null) {
                liveStart.onLiveStart(false);
            }
            onError(ERROR_FAIL,true);
        }
    }

    public void setLiveActivityInfoCallback(LiveActivityInfoCallback liveActivityInfoCallback) {
        this.liveActivityInfoCallback = liveActivityInfoCallback;
    }

    public void channelDestory() {
        // Finishes the stop with a LiveManager release but without clearing context.
        stopLivePlay(true, false);
    }

    public void setGetRoomNuberCallback(GetRoomNuberCallback getRoomNuberCallback) {
        this.getRoomNuberCallback = getRoomNuberCallback;
    }

    public void setShowFullCallback(ShowFullCallback showFullCallback) {
        this.showFullCallback = showFullCallback;
    }

    public void setLiveVideoLayout(int width, int height) {
        if (mLivePlayView != null) {
            mLivePlayView.updateVideoSize(width, height);
        }
    }

    public void setPlayIframeHost(String url) {
        // Marks the host as switched (true) in reports, unlike onStartIframe, which reports false.
        playIframeHost = url;
        switchLien = true;
        hmiReportHelper.reportIframeHost(url, true);
    }

    /**
     * 停止网页直播
     */
    public void stopIframe() {
        if (mLivePlayView != null) {
            mLivePlayView.setWebActive(false);
            mLivePlayView.showEmptyState();
            if (liveStart != null) {
                liveStart.onLiveStart(false);
            }
            setLiveBackground(null);
            mLivePlayView.reportPlayError();
        }
    }

    /**
     * 设置网页播放状态
     */
    public void isWebStart(boolean isWebStart) {
        if (mLivePlayView != null) {
            mLivePlayView.setWebActive(isWebStart);
        }
        if (liveStart != null) {
            liveStart.onLiveStart(isWebStart);
        }
        LiveManager.getInstance().setCurLiveInfoStep(3);
    }

    /**
     * 直播状态回调接口
     */
    public interface LiveStart {
        void onLiveStart(boolean isSuccess);
    }

    /**
     * wifi类型回调
     */
    public interface LiveWiFi {
        void setLiveWiFi(boolean isWiFi);
    }

    /**
     * setLiveStart
     *
     * @param liveStart isStart
     */
    public void setLiveStart(LiveStart liveStart) {
        this.liveStart = liveStart;
    }

    /**
     * 设置wifi类型回调
     *
     * @param liveWiFi isWifi
     */
    public void setLiveWiFi(LiveWiFi liveWiFi) {
        this.liveWiFi = liveWiFi;
    }

}
