/*
 * Runs a live activity's chat room. A caller logs in through one of four paths: platform user,
 * token, oauth ticket or anonymous. Each path first passes the license and concurrency checks in
 * checkConcurrent, then loginFlow and a login or session request. On success the code reports
 * presence every 20 s and loads the IM config. That config picks the message version, the socket
 * address and the module topics, and connectSocket then opens the socket. Incoming text (version
 * 1) or binary packets (version 2) are parsed and posted to the MessageCallback on the main
 * thread. Alongside this, play-state broadcasts build up watch time, which is reported every 30 s
 * and on stop.
 */
package tv.ixtavik.commentlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.handshake.ServerHandshake;

import tv.ixtavik.commentlib.entity.MDIMModuleEntity;
import tv.ixtavik.commentlib.entity.MDMessageEntity;
import tv.ixtavik.commentlib.entity.MDPlatformUser;
import tv.ixtavik.commentlib.entity.MDV1TopicEntity;
import tv.ixtavik.commentlib.entity.MDV2TopicEntity;
import tv.ixtavik.commentlib.entity.comment.MDCommentConfigEntity;
import tv.ixtavik.commentlib.entity.comment.MDCommentListEntity;
import tv.ixtavik.commentlib.enums.MDMessageVersion;
import tv.ixtavik.commentlib.listener.MDCallback;
import tv.ixtavik.commentlib.utils.MDCommonUtil;
import tv.ixtavik.commentlib.utils.MDForceCoding;
import tv.ixtavik.commentlib.utils.MDRequestHttp;

import unnamed.LocalBroadcastManager2;

/**
 * 聊天室服务
 */
public class MDCommenter extends MDBaseManager {

    private static final String TAG = "MDCommenter";

    // 直播间长连接地址
    private static String wsUrl = "";
    /**
     * Used both as the module name for the first subscription after the socket opens and as the
     * action of the interact event sent after a comment is posted.
     */
    public static final String ACTION_COMMENT = "comment";

    // 播放状态
    private static final int PLAY_STATE_PAUSE = -1111;
    /**
     * These three values are matched against the play_state extra of the broadcast. Any other
     * value, such as the receiver's default of -1, matches no branch of the listener but is still
     * stored as playState.
     */
    private static final int PLAY_STATE_PLAYING = -2222;
    private static final int PLAY_STATE_STOP = -3333;

    /**
     * Each timer is paired with the task below it. The stop methods cancel both and null them, and
     * the start methods call their stop method first, so at most one of each runs per instance.
     */
    private Timer onlineTimer;
    private Timer heartbeatTimer;
    private Timer pingTimer;

    private TimerTask onlineTask;
    private TimerTask heartbeatTask;
    private TimerTask pingTask;

    /**
     * Written on the main thread when built and on the work thread when closed, and read from
     * timer threads by sendRaw and sendBytes. That is why it is volatile.
     */
    private volatile WebSocketClient client;

    private Context context;

    /**
     * Posts every callback to the caller on the main looper. destroy nulls it, which turns the
     * notify methods into no-ops and makes checkNotDestroyed report the destroy error.
     */
    private Handler mainHandler;

    /**
     * Blocking socket calls (connect, reconnect, close) run on this thread so they never block the
     * main thread. closeConnection(true) quits it and nulls it.
     */
    private HandlerThread workThread;
    private Handler workHandler;

    /**
     * Replaced by each login call and nulled by logout. Success and failure are reported through
     * it, either via the async notify methods or directly from the oauth request callback.
     */
    private LoginCallback loginCallback;
    private MessageCallback messageCallback;

    private OnSessionListener sessionListener;

    /**
     * Set from the "user" object of the anonymous login or the session start. The online report
     * reads its id, avatar and nick fields.
     */
    private JSONObject userJson;
    private MDPlatformUser platformUser;

    /**
     * Emptiness here is the logged-in test used by config, publish, publishByAnonymous,
     * setAnonymousUser and checkNickname. It is filled from user.id on anonymous login, from
     * hash_id on session start, and from user_id on platform login.
     */
    private String userId = null;
    private String sessionId;

    /**
     * Set only after checkNickname accepts the name. publishByAnonymous refuses to post while it
     * is empty.
     */
    private String anonymousNick;
    private String anonymousAvatar;

    /**
     * Sent as nick and avatar by the platform and anonymous logins and in the version 2 connect
     * frame. A token or oauth login leaves whatever the last platform or anonymous login stored.
     */
    private String nickname = "";
    private String avatarUrl = "";

    /**
     * Fetched through MDActivityManager and cleared by logout. Its act_info.id is the room id in
     * version 2 and fills "(act_info_id)" in version 1 topics. Many methods return early while it
     * is null.
     */
    private JSONObject activityInfo;
    /**
     * Set from the IM config: "1.0" selects VERSION_1 and any other string selects VERSION_2. It
     * decides which onMessage overload is handled, the connect frame, and whether ping or
     * heartbeat runs.
     */
    private MDMessageVersion messageVersion;

    /**
     * Sequence number for version 2 packets. It is pre-incremented for each connect, subscribe and
     * heartbeat packet and reset to 0 by resubscribeAll.
     */
    private int requestId;
    /**
     * Raw lists holding MDV1TopicEntity and MDV2TopicEntity items. They record every subscribed
     * topic so that duplicates are skipped and a reconnect can replay them.
     */
    private final List v1Topics = new ArrayList<>();
    private final List v2Topics = new ArrayList<>();
    /**
     * Starts at 1 and is pre-incremented for each version 1 subscribe attempt, so the first SUB
     * carries sequence 2. A duplicate topic still uses up a number.
     */
    private int topicSequence = 1;
    /**
     * Maps a module name such as "comment" or "like" to its MDIMModuleEntity, built from the
     * config's modules array. subscribeModuleTopics reads it with no null check, so it must be
     * loaded before any append call reaches that lookup.
     */
    private Map moduleMap;
    /**
     * Holds a version 1 payload line whose dispatch threw, together with its topic. The next
     * non-header line is appended to it and dispatched as one message.
     */
    private String partialMessage = "";
    private String partialTopic = null;

    /**
     * Set true by the anonymous login and by notifyLoginSuccessAsync, and false by logout.
     */
    private boolean logined = false;
    /**
     * While true, a closed socket schedules a reconnect after 1 s. Login calls and onOpen set it,
     * while closeConnection and notifyLoginFailedAsync clear it.
     */
    private boolean loggingIn;
    /**
     * Set by reconnectSocket and cleared only by closeConnection. Once set, every later onOpen
     * replays all stored topics instead of subscribing just the comment module.
     */
    private boolean reconnecting = false;

    /**
     * Taken from each broadcast's play_label and sent as the action of the play-time event.
     */
    private volatile String playTimeAction = "live_watch_time";

    //播放时长相关
    /**
     * 播放状态侦听
     */
    private PlayReceiver.PlayListener playListener = new PlayReceiver.PlayListener() {
        @Override
        public void onPlayState(int state, String playLabel, String url) {
            // The play-state machine holds lock so it shares playTimeMillis, playState and
            // lastTickTime with playTimeReporter. Example: PLAYING from STOP at t=0, PAUSE at
            // 10000 adds 10000, PLAYING at 15000 adds nothing, STOP at 20000 adds 5000. That sends
            // 15000 ms, which is 15 s.
            synchronized (lock) {
                long nowTick = System.currentTimeMillis();
                if (state == PLAY_STATE_STOP) {
                    // Time is only counted for an interval spent playing. A stop that follows a
                    // pause or another stop adds nothing.
                    if (playState != PLAY_STATE_PLAYING) {
                        Log.d(TAG, "Time add denied");
                    } else {
                        playTimeMillis += (nowTick - lastTickTime);
                    }

                    //清除定时任务，停止上报
                    if (mainHandler != null) {
                        // Cancels the 30 s reporter so no periodic sends happen while stopped. The
                        // next PLAYING after STOP posts it again.
                        mainHandler.removeCallbacks(playTimeReporter);
                    }
                    Log.d(TAG, "stop and time = " + playTimeMillis);
                    // Sends what was gathered since the last report. With nothing gathered,
                    // sendPlayTime sees 0 s and sends nothing.
                    sendPlayTime();
                    playTimeMillis = 0;
                } else if (state == PLAY_STATE_PLAYING) {
                    // PLAYING after PLAYING just adds the elapsed time. PLAYING after PAUSE adds
                    // nothing and does not post the reporter again, because the reporter is still
                    // scheduled from the earlier start.
                    if (playState == PLAY_STATE_PLAYING) {
                        playTimeMillis += (nowTick - lastTickTime);
                    } else if (playState == PLAY_STATE_STOP) {
                        //开始定时上报
                        if (mainHandler != null) {
                            // The reporter is posted only on a STOP to PLAYING change. An unknown
                            // stored state, such as -1, falls through without scheduling it.
                            mainHandler.postDelayed(playTimeReporter, MAX_INTERVAL);
                        }
                        Log.d(TAG, "before playUrl = " + playUrl);
                        // The URL is captured only when playback starts from STOP and is sent as
                        // the label of every later play-time event.
                        playUrl = url;
                        Log.d(TAG, "new playUrl = " + playUrl);
                    }
                } else if (state == PLAY_STATE_PAUSE) {
                    // Pausing closes the current playing interval. The reporter keeps running and
                    // still sends the paused total at its next tick.
                    if (playState != PLAY_STATE_PLAYING) {
                        Log.d(TAG, "Time add denied");
                    } else {
                        playTimeMillis += (nowTick - lastTickTime);
                    }
                }

                // These three values are updated for every broadcast, including unknown states, so
                // the next call measures from this moment.
                playState = state;
                lastTickTime = nowTick;
                playTimeAction = playLabel;
            }
        }
    };
    /**
     * Built with this instance's listener. unregisterPlayReceiver clears that listener before
     * unregistering.
     */
    private final PlayReceiver playReceiver = new PlayReceiver(playListener);
    /**
     * Static, so it counts registrations across all instances. It is only logged and plays no part
     * in deciding whether to register.
     */
    private static AtomicInteger registerCount = new AtomicInteger(0);

    private final Runnable playTimeReporter = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                long nowTime = System.currentTimeMillis();
                //保证正在播放中调用
                if (playState == PLAY_STATE_PLAYING) {
                    playTimeMillis += (nowTime - lastTickTime);
                    if ((playTimeMillis + 200) > MAX_INTERVAL) {
                        playTimeMillis = MAX_INTERVAL;
                    }
                    sendPlayTime();
                }
                //保证暂停时调用
                else if (playState == PLAY_STATE_PAUSE) {
                    // While paused, nothing is added, because the PAUSE broadcast already counted
                    // the playing part. The total gathered so far is still sent.
                    if ((playTimeMillis + 200) > MAX_INTERVAL) {
                        playTimeMillis = MAX_INTERVAL;
                    }
                    sendPlayTime();
                }
                // The tick time and total are reset even when the state is neither playing nor
                // paused, so each report covers only its own interval.
                lastTickTime = nowTime;
                playTimeMillis = 0;
                //再次设定定时任务
                if (mainHandler != null) {
                    // Posts itself again, which makes the report run every 30 s until STOP removes
                    // it or destroy clears the handler.
                    mainHandler.postDelayed(this, MAX_INTERVAL);
                }
            }
        }
    };

    //同步
    private volatile long playTimeMillis = 0;
    /**
     * A zero-length array used only as a monitor. It guards the play-time fields between the
     * broadcast listener and the reporter.
     */
    private final byte[] lock = new byte[0];
    /**
     * 播放状态
     */
    private  int playState = PLAY_STATE_STOP;
    /**
     * Time of the previous state change or report, in milliseconds. Elapsed time is measured from
     * it.
     */
    private long lastTickTime = -1;
    private String playUrl = "";
    /**
     * Read once when the instance is built. Every request path, page string and topic placeholder
     * uses this value.
     */
    private final String activityId = MDConfig.getActivityId();
    //上报间隔(ms)
    private static final int MAX_INTERVAL = 30000;

    /**
     * Values of the "type" field in version 2 JSON messages. handleJsonMessage uses them to decide
     * which top-level fields to copy into action_data.
     */
    private interface EnumType {

        String MDMessageTypeTxt = "MD:TxtMsg";
        String MDMessageTypeImage = "MD:ImgMsg";
        String MDMessageTypeFile = "MD:FileMsg";
        String MDMessageTypeVideo = "MD:VideoMsg";
        String MDMessageTypeVoice = "MD:VoiceMsg";
        String MDMessageTypeCmd = "MD:CmdNtf";
        String MDMessageTypeNtf = "MD:UserNtf";
    }

    /**
     * Its methods run on the main thread, posted by notifyCommentMessage, notifyOtherMessage and
     * notifyErrorAsync. Exceptions thrown by the implementation are caught and dropped.
     */
    public interface MessageCallback {

        /**
         * 评论消息回调
         *
         * @param data 消息实体
         * @param payload 原始字符串
         */
        void onCommentMessage(MDMessageEntity data, String payload);

        /**
         * 除评论类消息之外的其他类型消息通知
         *
         * @param payload json字符串
         * @param event 事件类型
         */
        void onOtherMessage(String payload, String event);

        /**
         * 其他异常
         *
         * @param error 异常信息
         */
        void onError(MDException error);
    }

    /**
     * 登录回调接口
     *
     */
    public interface LoginCallback {

        /**
         * 登录成功，开始接收消息
         *
         * @param result 结果
         */
        void onLoginSuccess(String result);

        /**
         * 登录失败
         *
         * @param error 错误信息
         */
        void onLoginFailed(MDException error);
    }

    /**
     * Invoked on the HTTP callback after the anonymous login or session start has stored the new
     * session id.
     */
    public interface OnSessionListener {
        void onSession();
    }

    public MDCommenter(Context context) {
        this.context = context;

        // The work thread and both handlers are built here. checkNotDestroyed depends on all three
        // being non-null, so only destroy disables logins.
        workThread = new HandlerThread("comment_work");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());

        // Registration happens per instance in the constructor. destroy is therefore the only
        // place that removes this instance's receiver.
        registerPlayReceiver();

        //初始化请求对象
        MDRequestHttp.setContext(context);
    }

    /**
     * 注册播放时间接收广播
     */
    private synchronized void registerPlayReceiver() {
        // Registration is counted across all instances through a static field. Each instance
        // registers its own receiver, so broadcasts reach the listener of every live instance.
        IntentFilter intentFilter = new IntentFilter();
        // Only local broadcasts with this action reach playReceiver. Their extras are play_state,
        // play_label and play_url.
        intentFilter.addAction("play_state_action");
        if (context != null){
            LocalBroadcastManager2.getInstance(context.getApplicationContext())
                    .registerReceiver(playReceiver, intentFilter);
        }
        Log.i(TAG, "register playReceiver");

        // The counter goes up even when context is null and no receiver was actually registered.
        registerCount.incrementAndGet();

        Log.i(TAG,"mPlayRegisterNum = " + registerCount.get());
    }

    /**
     * 注销播放时间接收广播
     */
    private synchronized void unregisterPlayReceiver() {
        // Each instance unregisters its own receiver. Its listener is cleared first, so a
        // broadcast already on its way does not reach a destroyed instance.
        registerCount.decrementAndGet();
        Log.i(TAG,"mPlayRegisterNum = " + registerCount.get());
        // The listener doubles as a registered flag. After the first call it is null, so a second
        // call only decrements the counter.
        if (playReceiver.listener != null) {
            Log.i(TAG,"unRegister playReceiver");
            try {
                playReceiver.listener = null;
                if (context != null){
                    LocalBroadcastManager2.getInstance(context.getApplicationContext())
                            .unregisterReceiver(playReceiver);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * 销毁，将停止评论信息的通知
     * @note 销毁后须重新调用 {@link MDCommenter#subscribe}
     */
    public void destroy() {
        // Order matters. Play time is sent first, while activityInfo is still set. logout stops
        // the timers and clears the login callback, then the play
        // receiver is released. closeConnection(true) then shuts the socket and the work thread.
        // mainHandler is nulled last so nothing more is posted. After destroy, logins fail through
        // checkNotDestroyed.
        sendPlayTime();
        logout();
        MDRequestHttp.destroy();
        unregisterPlayReceiver();

        // The topic lists are cleared before the socket closes, so no later open can replay them.
        v1Topics.clear();
        v2Topics.clear();
        closeConnection(true);
        messageCallback = null;

        if (mainHandler != null) {
            // Drops any pending callbacks and the play-time reporter before the handler is
            // released.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        context = null;
    }

    /**
     * 设置会话改变监听
     * @param sessionListener OnSessionListener
     */
    public void setOnSessionListener(OnSessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void removeListener(){
        this.sessionListener = null;
    }

    /**
     * 获取 Cookie
     */
    public String getSession() {
        return MDRequestHttp.getSession();
    }

    /**
     * 获取 Token
     */
    public String getToken() {
        return MDRequestHttp.getToken();
    }

    /**
     * 设置 token
     * @param token token
     */
    public void setToken(String token) {
        MDRequestHttp.setToken(token);
    }

    /**
     * 获取当前登录用户信息，需在 {@link LoginCallback#onLoginSuccess(String)} 回调后调用
     */
    public JSONObject getUserInfo() {
        // Returns null until an anonymous login or session start has finished.
        return userJson;
    }

    /**
     * 订阅消息
     */
    public void subscribe(MessageCallback callback) {
        // Only stores the callback. The socket is opened later by a successful login, which calls
        // loadImConfigRequest.
        this.messageCallback = callback;
    }

    /**
     * 真正建立长连接
     */
    public void subscribeWithConnect(MessageCallback callback) {
        // Opens the socket without logging in by fetching activityInfo and then loading the IM
        // config. Failures in either step are reported through the message callback's onError.
        this.messageCallback = callback;
        // activityInfo must be set before the socket opens, because sendConnectFrame and
        // subscribeModuleTopics read it.
        MDActivityManager.getInstance().activityInfo(new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    activityInfo = new JSONObject(data.toString());

                    loadImConfigRequest();
                } catch (Exception e) {
                    notifyErrorAsync(new MDException(MDErrorCode.CODE_SDK_DATA_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void onError(MDException error) {
                notifyErrorAsync(error);
            }
        });
    }

    /**
     * 取消订阅消息
     */
    public void unsubscribe() {
        v1Topics.clear();
        v2Topics.clear();
        // false keeps the work thread alive, so a later login can connect again on the same
        // instance.
        closeConnection(false);
        messageCallback = null;
    }

    /**
     * 使用平台用户自动登录
     * @param platformUser 自定义用户信息
     * @param callback LoginCallback
     */
    public void loginByPlatformUser(MDPlatformUser platformUser, LoginCallback callback) {

        if (checkNotDestroyed(callback)) {
            return;
        }

        // 注销掉上一个用户
        MDRequestHttp.clearCookie();

        // These values feed the login_by_other request. platformUser also makes loginFlow and the
        // online re-login take the platform path.
        this.platformUser = platformUser;
        this.nickname = platformUser.getNick();
        this.avatarUrl = platformUser.getAvatarUrl();

        this.loginCallback = callback;

        // Set before the async checks so that a socket close during login triggers a reconnect. A
        // failed login clears it again through notifyLoginFailedAsync.
        loggingIn = true;

        // The license and concurrency checks run first, and loginFlow runs only on their success.
        // Any failure reaches the LoginCallback through the main thread.
        checkConcurrent(new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                loginFlow();
            }

            @Override
            public void onError(MDException error) {
                notifyLoginFailedAsync(error);
            }
        });
    }

    /**
     * 自动登录
     * @param token Token
     * @param callback LoginCallback
     */
    public void loginByToken(String token, LoginCallback callback) {

        if (checkNotDestroyed(callback)) {
            return;
        }

        // Unlike the other login paths, this one does not clear the cookie. It stores the token
        // before the checks, so loginFlow sees a non-empty token and starts a session.
        this.platformUser = null;
        this.loginCallback = callback;

        loggingIn = true;

        MDRequestHttp.setToken(token);

        checkConcurrent(new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                loginFlow();
            }

            @Override
            public void onError(MDException error) {
                notifyLoginFailedAsync(error);
            }
        });
    }

    /**
     * 使用授权码登录
     *
     * @param ticket 授权码
     */
    public void oauth2Login(final String ticket, LoginCallback callback) {

        if (checkNotDestroyed(callback)) {
            return;
        }

        // 注销掉上一个用户
        MDRequestHttp.clearCookie();

        this.platformUser = null;
        this.loginCallback = callback;

        loggingIn = true;

        checkConcurrent(new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                // The ticket is appended to the query without encoding.
                String path = "https://api.live-platform.example/v2/oauth2/authorize?";
                path += "ticket=" + ticket + "&source=appsdk";
                MDRequestHttp.getHttpRequest(path, new MDRequestHttp.HttpRequestCallback() {
                    @Override
                    public void requestSuccess(JSONObject data) {
                        try {
                            // 缓存Token
                            String token = data.getString("token");
                            // With platformUser cleared and a token now stored, loginFlow goes to
                            // startSessionRequest.
                            setToken(token);
                            loginFlow();
                        } catch (Exception error) {
                            // This failure is reported straight from the request callback rather
                            // than through notifyLoginFailedAsync, so loggingIn stays true.
                            if (loginCallback != null) {
                                loginCallback.onLoginFailed(new MDException(MDErrorCode.CODE_LOGIN_OAUTH2_FAILED));
                            }
                        }
                    }

                    @Override
                    public void requestFailed(Exception error) {
                        if (loginCallback != null) {
                            loginCallback.onLoginFailed(new MDException(
                                    MDErrorCode.CODE_LOGIN_OAUTH2_FAILED.getCode(), error.getMessage()));
                        }
                    }
                });
            }

            @Override
            public void onError(MDException error) {
                notifyLoginFailedAsync(error);
            }
        });
    }

    /**
     * 使用匿名账号自动登录
     * @param nickname 用户昵称
     * @param avatar 用户头像
     * @param callback LoginCallback
     */
    public void loginByAnonymous(final String nickname, final String avatar, LoginCallback callback) {

        if (checkNotDestroyed(callback)) {
            return;
        }

        // 注销掉上一个用户
        MDRequestHttp.clearCookie();

        this.platformUser = null;
        // An empty nickname or avatar is sent as is. loginAnonymousRequest only replaces a null
        // avatar with an empty string.
        this.nickname = nickname;
        this.avatarUrl = avatar;

        this.loginCallback = callback;

        loggingIn = true;

        checkConcurrent(new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                loginFlow();
            }

            @Override
            public void onError(MDException error) {
                notifyLoginFailedAsync(error);
            }
        });
    }

    /**
     * 判断是否连接
     */
    public boolean isConnected() {
        // True only when a client exists and its connection is open, so senders stay silent while
        // connecting, closing or after closeConnection.
        return client != null && client.getConnection().isOpen();
    }

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        return logined;
    }

    /**
     * 登出
     */
    public void logout() {
        // The socket is left open. Clearing activityInfo makes the next loginFlow fetch activity
        // info again, and sendPlayTime and subscribeModuleTopics stop sending until then.
        logined = false;
        stopOnlineReporting();
        stopHeartbeat();
        stopPingTimer();

        loginCallback = null;
        MDRequestHttp.clearCookie();
        activityInfo = null;
    }

    /**
     * 设置匿名用户昵称
     *
     * @param nickname 昵称
     * @param callback MDCallback
     */
    public void setAnonymousUser(final String nickname, final String avatar, final MDCallback callback) {

        // A null nickname throws at trim before any callback is reached, while a blank one is
        // reported as a parameter error.
        if (TextUtils.isEmpty(userId)) {
            throwException(callback, MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR);
            return;
        }

        if (TextUtils.isEmpty(nickname.trim())) {
            throwException(callback, MDErrorCode.CODE_SDK_PARAM_ERROR);
            return;
        }

        checkNickname(nickname, new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                anonymousNick = nickname;
                // An empty avatar falls back to the fixed default image that postComment also
                // uses.
                anonymousAvatar = TextUtils.isEmpty(avatar) ? "https://static.live-platform.example/assets/anonymized-user-avatar.png" : avatar;

                if (callback != null) {
                    callback.onSuccess("success");
                }
            }

            @Override
            public void onError(MDException error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    private void checkNickname(String nickname, final MDCallback callback) {

        // The check needs activityInfo for the user's uin in the request path, as well as a
        // logged-in user.
        if (activityInfo == null || TextUtils.isEmpty(userId)) {
            throwException(callback, MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR);
            return;
        }

        if (TextUtils.isEmpty(nickname.trim())) {
            throwException(callback, MDErrorCode.CODE_SDK_PARAM_ERROR);
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("word", nickname);
        } catch (Exception ignored) {
        }

        String path = String.format("https://live-platform.example/senswords/api/users/%s/nick/sensword", activityInfo.optJSONObject("user").optString("uin"));
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {
                int errcode = data.optInt("errcode");
                // 1000 is the success errcode across these requests. Any other code is passed
                // through with the server's msg.
                if (errcode == 1000) {

                    boolean sensitive = data.optBoolean("sensitive");
                    // Only a response that reports the name as not sensitive succeeds. A missing
                    // "sensitive" field reads as false and counts as accepted.
                    if (!sensitive) {
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    } else {
                        throwException(callback, MDBaseManager.MDErrorCode.CODE_SDK_ANONYMOUS_COMMENT_NICKNAME_SENSITIVE_ERROR);
                    }

                } else {
                    throwException(callback, errcode, data.optString("msg", ""));
                }
            }

            @Override
            public void requestFailed(Exception error) {
                if (callback != null) {
                    callback.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), error.getMessage()));
                }
            }
        });
    }

    /**
     * 获取评论列表
     *
     * @param pageIndex 页号
     * @param callback MDCallback
     */
    public void getCommentList(int pageIndex, final MDCallback callback) {
        // No login check is made here. The page index goes straight into the query.
        String path = String.format("https://live-platform.example/comments/api/activities/%s/comments?page_index=%d", activityId, pageIndex);
        MDRequestHttp.getHttpRequest(path, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {
                // A missing errcode defaults to -1 and is treated as an error. By contrast, config
                // and postComment default to 0, which is also not 1000.
                int errcode = data.optInt("errcode", -1);
                if (errcode != 1000) {
                    String msg = data.optString("msg");
                    if (callback != null) {
                        callback.onError(new MDException(errcode, msg));
                    }
                } else {
                    MDCommentListEntity entity = MDCommentListEntity.jsonToEntity(data);
                    if (callback != null) {
                        callback.onSuccess(entity);
                    }
                }
            }

            @Override
            public void requestFailed(Exception error) {
                if (callback != null) {
                    callback.onError(new MDException(MDErrorCode.CODE_SDK_GET_MESSAGE_ERROR.getCode(),
                            error.getMessage()));
                }
            }
        });
    }

    /**
     * 获取聊天室配置
     * @param callback MDCallback
     *
     */
    public void config(final MDCallback callback) {
        if (TextUtils.isEmpty(activityId)) {
            throwException(callback, MDErrorCode.CODE_SDK_INIT_ERROR);
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            throwException(callback, MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR);
            return;
        }

        String path = String.format("https://live-platform.example/comments/api/activities/%s/config", activityId);
        MDRequestHttp.getHttpRequest(path, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {
                int errcode = data.optInt("errcode");
                if (errcode != 1000) {
                    String msg = data.optString("msg", "");
                    throwException(callback, errcode, "获取聊天配置有误：" + msg);
                    return;
                }

                // Only the "data" object is converted. A missing object is passed to jsonToEntity
                // as null.
                MDCommentConfigEntity configEntity = MDCommentConfigEntity.jsonToEntity(data.optJSONObject("data"));
                if (callback != null) {
                    callback.onSuccess(configEntity);
                }
            }

            @Override
            public void requestFailed(Exception error) {
                if (callback != null) {
                    callback.onError(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), error.getMessage()));
                }
            }
        });
    }

    /**
     * 发表评论
     * @param text 文字
     * @param callback MDCallback
     */
    public void publish(final String text, final MDCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(new MDException(MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR));
            }

            return;
        }

        // Type 10 sends only the message text. Name and avatar come from the logged-in session.
        postComment(text, null, null, 10, callback);
    }

    /**
     * 发表 ANONYMOUS 评论
     *
     * @param text 文字
     * @param callback MDCallback
     */
    public void publishByAnonymous(final String text, final MDCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            if (callback != null) {
                callback.onError(new MDException(MDErrorCode.CODE_LOGIN_UNINITIALIZED_ERROR));
            }

            return;
        }

        if (TextUtils.isEmpty(anonymousNick)) {
            throwException(callback, MDErrorCode.CODE_SDK_ANONYMOUS_COMMENT_NICKNAME_EMPTY_ERROR);
            return;
        }

        // Type 11 carries the nickname and avatar approved by setAnonymousUser.
        postComment(text, anonymousNick, anonymousAvatar, 11, callback);
    }

    /**
     * 追加点赞消息服务
     */
    public void appendLikeTopic() {
        // Each append method subscribes one module from the IM config. It does nothing until the
        // socket is open and returns without error when the module is absent.
        subscribeModuleTopics("like", "", "");
    }

    /**
     * 追加打赏消息服务
     */
    public void appendDonateTopic() {
        subscribeModuleTopics( "donate", "", "");
    }

    /**
     * 追加菜单消息服务
     */
    public void appendMenuTopic() {
        subscribeModuleTopics( "menu", "", "");
    }

    /**
     * 追加文档通知消息服务
     */
    public void appendDocTopic() {
        subscribeModuleTopics("doc", "", "");
    }

    /**
     * 追加问卷消息服务
     */
    public void appendQuestionaireTopic() {
        subscribeModuleTopics("questionaire", "", "");
    }

    /**
     * 追加投票消息服务
     */
    public void appendVoteTopic() {
        subscribeModuleTopics( "vote", "", "");
    }

    /**
     * 追加商品消息服务
     */
    public void appendCommodityTopic() {
        subscribeModuleTopics("commodity", "", "");
    }

    /**
     * 管理员直播消息服务
     */
    public void appendSteamEventTopic(String hashId) {
        // hashId fills the "(stream)" placeholder in version 1 and becomes the room id in version
        // 2.
        subscribeModuleTopics("steam_event", "", hashId);
    }

    /**
     * 答题红包，显示
     */
    public void appendDisplayQARedpackTopic() {
        subscribeModuleTopics("init_redpack", "", "");
    }

    /**
     * 答题红包，发奖
     * @param cashHashId 红包 hash_id
     */
    public void appendCashQARedpackTopic(String cashHashId) {
        // The hash fills "(redpacket_hash_id)" in version 1 and takes priority as the room id in
        // version 2.
        subscribeModuleTopics("cash_redpack", cashHashId, "");
    }

    /**
     * 答题红包，发奖
     * @param awardHashId 红包 hash_id
     */
    public void appendAwardQARedpackTopic(String awardHashId) {
        subscribeModuleTopics("award_redpack", awardHashId, "");
    }

    /**
     * Picks the login path. A stored platform user wins, then a stored token starts a session, and
     * otherwise the login is anonymous. platformUser is set by loginByPlatformUser and cleared by
     * the token, oauth2 and anonymous logins. activityInfo is
     * fetched first when it is missing, as after logout.
     */
    private void loginFlow() {
        // Checked again because loginFlow runs after asynchronous license requests, and destroy
        // may have happened in between.
        if (checkNotDestroyed(loginCallback)) {
            return;
        }

        // A stored activityInfo skips the fetch. This is the case when subscribeWithConnect or an
        // earlier login has already loaded it and logout has not run since.
        if (activityInfo != null) {
            if (platformUser != null) {
                loginByPlatformRequest();
            } else if (!TextUtils.isEmpty(MDRequestHttp.getToken())) {
                startSessionRequest();
            } else {
                loginAnonymousRequest();
            }

            return;
        }

        MDActivityManager.getInstance().activityInfo(new MDCallback() {
            @Override
            public void onSuccess(Object data) {
                try {
                    activityInfo = new JSONObject(data.toString());

                    if (platformUser != null) {
                        loginByPlatformRequest();
                    } else if (!TextUtils.isEmpty(MDRequestHttp.getToken())) {
                        startSessionRequest();
                    } else {
                        loginAnonymousRequest();
                    }
                } catch (Exception e) {
                    notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_SDK_DATA_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void onError(MDException error) {
                notifyLoginFailedAsync(error);
            }
        });
    }

    private void loginByPlatformRequest() {
        if (checkNotDestroyed(loginCallback)) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            // platformUser is read without a null check. The online re-login calls this only when
            // it is non-null.
            params.put("type", platformUser.getType().getName());
            params.put("user_id", platformUser.getUserOpenId());
            params.put("act_id", activityId);
            params.put("nick", nickname);
            params.put("avatar", avatarUrl);
            params.put("phone", platformUser.getPhone());
            // Expiry is now plus 30 days, in seconds. The long literal matters: 30*24*3600 is
            // 2,592,000, and multiplying that by an int 1000 would pass the int maximum of
            // 2,147,483,647.
            params.put("expire", (System.currentTimeMillis() + 30 * 24 * 3600 * 1000L) / 1000);
        } catch (JSONException ignored) {
        }

        String path = "https://live-platform.example/user/api/login_by_other";
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {
                try {
                    int errcode = data.getInt("errcode");
                    if (errcode == 1000) {
                        // The platform login only issues a token. The session start that follows
                        // sets userJson and sessionId, and then overwrites userId with hash_id.
                        userId = data.getString("user_id");
                        MDRequestHttp.setToken(data.getString("token"));
                        startSessionRequest();
                    } else {
                        String msg = data.getString("msg");
                        notifyLoginFailedAsync(new MDException(errcode, msg));
                    }
                } catch (JSONException e) {
                    notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_LOGIN_PLATFORM_LOGIN_DATA_ERROR.getCode(), e.getMessage()));
                }
            }

            @Override
            public void requestFailed(Exception error) {
                notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_LOGIN_PLATFORM_LOGIN_DATA_ERROR.getCode(), error.getMessage()));
            }
        });
    }

    private void loginAnonymousRequest() {
        if (checkNotDestroyed(loginCallback)) {
            return;
        }

        // Kept as a guard because the online re-login calls this method directly, and logout may
        // have cleared activityInfo by then.
        if (activityInfo == null) {
            notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_SDK_INIT_ERROR));

            return;
        }

        JSONObject params = new JSONObject();
        try {
            JSONObject session_data = new JSONObject();
            // The session data is fixed: resolution, language, entry label and source are the same
            // for every device. Only the page path depends on the activity.
            session_data.put("screen_resolution", "1920x1080");
            session_data.put("language", "zh");
            session_data.put("from_label", "direct");
            session_data.put("from_value", "");
            session_data.put("page", "/activity/" + activityId);
            session_data.put("source", 6);
            params.put("nick", nickname);
            params.put("session_data", session_data);
            params.put("avatar", avatarUrl == null ? "" : avatarUrl);
        } catch (JSONException ignored) {
        }

        String path = String.format("https://live-platform.example/user/api/login/anonymous?act_id=%s", activityId);
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {

                try {
                    int errcode = data.getInt("errcode");
                    if (errcode == 1000) {
                        userJson = data.getJSONObject("user");
                        sessionId = data.getString("session_id");
                        userId = data.getJSONObject("user").getString("id");
                        // The new token replaces any earlier one, so the next version 2 connect
                        // and subscribe packets carry credentials from this login.
                        MDRequestHttp.setToken(data.getString("token"));
                        if (sessionListener != null) {
                            sessionListener.onSession();
                        }
                        // Set here on the HTTP thread and again on the main thread in
                        // notifyLoginSuccessAsync.
                        logined = true;
                        // Presence reporting starts before the caller hears of success, and
                        // notifyLoginSuccessAsync sends one report at once.
                        startOnlineReporting();
                        notifyLoginSuccessAsync();
                        // The socket is opened only after success is queued. connectSocket returns
                        // early if a client already exists, as on the re-login path.
                        loadImConfigRequest();
                    } else {
                        String msg = data.getString("msg");
                        notifyLoginFailedAsync(new MDException(errcode, msg));
                    }
                } catch (JSONException e) {
                    notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_LOGIN_ANONYMOUS_LOGIN_DATA_ERROR));
                }
            }

            @Override
            public void requestFailed(Exception error) {
                notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_LOGIN_ANONYMOUS_LOGIN_DATA_ERROR.getCode(), error.getMessage()));
            }
        });
    }

    private void startSessionRequest() {
        if (checkNotDestroyed(loginCallback)) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("screen_resolution", "1920x1080");
            params.put("language", "zh");
            params.put("from_label", "direct");
            params.put("from_value", "");
            params.put("page", "/activity/" + activityId);
            // Same session fields as the anonymous login, sent flat instead of nested under
            // session_data.
            params.put("source", 6);
        } catch (JSONException ignored) {
        }

        String path = String.format("https://live-platform.example/user/api/session/start/%s", activityId);
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {

                try {
                    int errcode = data.getInt("errcode");
                    if (errcode == 1000) {
                        sessionId = data.getString("session_id");
                        userJson = data.getJSONObject("user");
                        // Unlike the anonymous path, userId comes from hash_id here, while the
                        // online report still reads the numeric id from userJson.
                        userId = userJson.getString("hash_id");
                        if (sessionListener != null) {
                            sessionListener.onSession();
                        }

                        // logined is not set here but by notifyLoginSuccessAsync on the main
                        // thread.
                        startOnlineReporting();
                        notifyLoginSuccessAsync();
                        loadImConfigRequest();
                    } else {
                        String msg = data.getString("msg");
                        notifyLoginFailedAsync(new MDException(errcode, msg));
                    }
                } catch (JSONException e) {
                    notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_LOGIN_SESSION_DATA_ERROR));
                }
            }

            @Override
            public void requestFailed(Exception error) {
                notifyLoginFailedAsync(new MDException(MDErrorCode.CODE_LOGIN_SESSION_DATA_ERROR.getCode(), error.getMessage()));
            }
        });
    }

    /**
     * Errors here go to the MessageCallback, not the LoginCallback, because login has already been
     * reported at this point.
     */
    private void loadImConfigRequest() {
        String path = String.format("https://api.live-platform.example/v2/admin/view/im_config?act_id=%s", activityId);
        MDRequestHttp.getHttpRequest(path, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {

                try {
                    int errcode = data.getInt("errcode");
                    if (errcode == 1000) {

                        final JSONObject config = data.getJSONObject("config");
                        // Any version string other than "1.0" selects VERSION_2. Example: "2.0"
                        // and "1.1" both select VERSION_2.
                        messageVersion = config.getString("version").equals("1.0") ?
                                MDMessageVersion.VERSION_1 : MDMessageVersion.VERSION_2;
                        // wsUrl is static, so the last config loaded by any instance decides the
                        // address that the next connectSocket in any instance uses.
                        wsUrl = config.getString("address");
                        setModuleMap(config.getJSONArray("modules"));
                        // The config fields are read in order, so a missing version, address or
                        // modules array throws before connecting, and the catch reports a data
                        // error.
                        connectSocket();

                    } else {
                        String msg = data.getString("msg");
                        notifyErrorAsync(new MDException(errcode, msg));
                    }
                } catch (Exception e) {
                    notifyErrorAsync(new MDException(MDErrorCode.CODE_SDK_DATA_ERROR));
                }
            }

            @Override
            public void requestFailed(Exception error) {
                notifyErrorAsync(new MDException(MDErrorCode.CODE_SDK_REQUEST_ERROR.getCode(), error.getMessage()));
            }
        });
    }

    private void startOnlineReporting() {
        stopOnlineReporting();

        onlineTimer = new Timer();
        onlineTask = new TimerTask() {
            @Override
            public void run() {
                reportOnlineRequest();
            }
        };
        // Runs first after 20 s and then every 20 s on the timer's own thread, until logout or the
        // next login restarts it.
        onlineTimer.schedule(onlineTask, 20000, 20000);
    }

    private void reportOnlineRequest() {
        // Skipped after logout or before a login has stored the user. The timer keeps firing but
        // sends nothing.
        if (activityInfo == null || userJson == null) {
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("device", "mobile");
            params.put("page", "/activity/" + activityId);
            params.put("session_id", getSessionId());
            // The numeric id is required: a user object without an integer id throws, and the
            // whole report is dropped silently.
            params.put("visitor_id", "" + userJson.getInt("id"));
            params.put("avator", userJson.getString("avatar"));
            params.put("name", userJson.getString("nick"));

            String path = String.format("https://live-platform.example/m/api/visitor-event-tracking/v1/activity/visitor/page_online?act_id=%s", activityId);
            MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
                @Override
                public void requestSuccess(JSONObject data) {
                    int errcode = data.optInt("errcode");
                    // Either of these two codes repeats the platform or anonymous login request,
                    // depending on platformUser. A token-only login with no platformUser goes to
                    // the anonymous path.
                    if (errcode == 6406 || errcode == 6403) {
                        if (platformUser != null) {
                            loginByPlatformRequest();
                        } else {
                            loginAnonymousRequest();
                        }
                    }
                }

                @Override
                public void requestFailed(Exception error) {
                }
            });
        } catch (Exception e) {
        }
    }

    private void connectSocket() {
        // One client per instance. A second call while a client exists does nothing, and
        // closeConnection nulls it on the work thread.
        if (client != null) {
            return;
        }

        URI uri = null;
        try {
            uri = new URI(wsUrl);
        } catch (URISyntaxException ignored) {
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("Origin", "http://live-platform.example");
        headers.put("Connection", "Upgrade");
        client = new WebSocketClient(uri, headers) {
            @Override
            public void onMessage(String message) {
                // Text frames are handled only in version 1, and binary frames only in version 2.
                // A frame of the other kind is ignored.
                if (messageVersion == MDMessageVersion.VERSION_1) {
                    handleRawText(message);
                }
            }

            @Override
            public void onMessage(ByteBuffer byteBuffer) {
                super.onMessage(byteBuffer);

                if (messageVersion == MDMessageVersion.VERSION_2) {
                    // Copies exactly the unread bytes between position and limit, which advances
                    // the buffer to its limit.
                    int len = byteBuffer.limit() - byteBuffer.position();
                    byte[] bytes = new byte[len];
                    byteBuffer.get(bytes);
                    handleBinary(bytes);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.e(TAG, "onClosed:" + reason);

                // Once a login has failed or closeConnection has run, the close is final.
                // Otherwise a reconnect is attempted 1 s later on the work thread.
                if (!loggingIn) {
                    return;
                }

                if (workHandler != null) {
                    workHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reconnectSocket();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onClosing(int code, String reason, boolean remote) {
                super.onClosing(code, reason, remote);
            }

            @Override
            public void onError(Exception error) {
                Log.e(TAG, "onError:" + error.getMessage());
            }

            @Override
            public void onOpen(ServerHandshake handshake) {
                // Ignores an open that arrives after closeConnection has nulled the client, or
                // after the client has closed again.
                if (client == null || !client.isOpen()) {
                    return;
                }

                // Every successful open arms automatic reconnect, including the one started by
                // subscribeWithConnect without a login.
                loggingIn = true;

                // The connect frame goes first. Subscriptions sent before it in the same open
                // would come ahead of it on the wire.
                sendConnectFrame();
                // The first open subscribes only the comment module. After a reconnect, every
                // topic stored in v1Topics or v2Topics is replayed instead.
                if (reconnecting) {
                    resubscribeAll();
                } else {
                    subscribeModuleTopics(ACTION_COMMENT, "", "");
                }

                // Version 1 gets its client PING timer here. Version 2 starts its heartbeat only
                // when the server sends a packet of type 8.
                if (messageVersion == MDMessageVersion.VERSION_1) {
                    startPingTimer();
                }
            }

            @Override
            public PingFrame onPreparePing(WebSocket conn) {
                return super.onPreparePing(conn);
            }
        };

        if (workHandler == null) {
            return;
        }

        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client == null) {
                        return;
                    }

                    // connectBlocking blocks until the handshake ends, which is why it runs on the
                    // work thread. A client already open is left alone.
                    if (!isConnected()) {
                        if (client.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
                            // A timeout of 0 turns off the library's own lost-connection checking.
                            // Liveness is left to the ping timer or heartbeat.
                            client.setConnectionLostTimeout(0);
                            client.connectBlocking();
                        } else if (client.getReadyState().equals(ReadyState.CLOSING)
                                || client.getReadyState().equals(ReadyState.CLOSED)) {
                            // A client in CLOSING or CLOSED is reopened with the same URI and
                            // headers. Any other state is skipped.
                            client.reconnectBlocking();
                        }
                    }
                } catch (Exception e) {
                    notifyErrorAsync(new MDException(MDErrorCode.CODE_WS_CONNECT_ERROR.getCode(), e.getMessage()));
                }
            }
        });
    }

    private void reconnectSocket() {
        Log.i(TAG, "reconnect");

        // Set before the null check, so the next open replays topics even if this call finds no
        // client.
        reconnecting = true;
        if (client == null) {
            return;
        }

        if (workHandler != null) {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The open state is checked again on the work thread, because another
                        // reconnect may have finished first.
                        if (client != null && !client.isOpen()) {
                            client.reconnectBlocking();
                        }
                    } catch (Exception e) {
                        notifyErrorAsync(new MDException(MDErrorCode.CODE_WS_RECONNECT_ERROR));
                    }
                }
            });
        }
    }

    private void closeConnection(boolean unrequest) {
        // Cleared first and synchronously, so an onClose caused by this close does not schedule a
        // reconnect.
        loggingIn = false;
        reconnecting = false;

        if (workHandler == null) {
            return;
        }

        // The close runs on the work thread, so callers return at once and the client is nulled
        // later.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (client != null) {
                        client.close();
                        client = null;
                    }

                    // true also drops every pending work task and quits the looper. After that,
                    // connectSocket and reconnectSocket post nothing, and checkNotDestroyed fails.
                    if (unrequest) {
                        if (workHandler != null) {
                            workHandler.removeCallbacksAndMessages(null);
                            workHandler = null;
                        }

                        if (workThread != null) {
                            workThread.getLooper().quit();
                            workThread = null;
                        }
                    }
                } catch (Exception e) {
                    notifyErrorAsync(new MDException(MDErrorCode.CODE_WS_CLOSE_ERROR));
                }
            }
        });
    }

    /**
     * Topics are compared by name only. Example: subscribing "t" twice sends one "SUB t 2" line,
     * and the second call uses up sequence 3 without sending.
     */
    private void subscribeV1Topic(String topic) {
        int sequence = ++topicSequence;
        boolean exist = false;

        for (int i = 0; i < v1Topics.size(); i++) {
            MDV1TopicEntity n = (MDV1TopicEntity) v1Topics.get(i);
            if (n.getTopic().equals(topic)) {
                exist = true;
                break;
            }
        }

        if (exist) {
            return;
        }

        v1Topics.add(new MDV1TopicEntity(topic, sequence));
        // The entry is recorded before sending. If the socket is not open, sendRaw drops the line
        // while the topic stays listed, and a later reconnect replays it.
        sendRaw("SUB " + topic + " " + sequence + "\n");
    }

    private void subscribeV2Topic(String topic, String stream) {

        boolean exist = false;

        for (int i = 0; i < v2Topics.size(); i++) {
            MDV2TopicEntity n = (MDV2TopicEntity) v2Topics.get(i);
            // Version 2 entries are unique by topic and room id together, so the same event in two
            // rooms gives two subscriptions.
            if (n.getTopic().equals(topic) && n.getId().equals(stream)) {
                exist = true;
                break;
            }
        }

        if (exist) {
            return;
        }

        v2Topics.add(new MDV2TopicEntity(topic, stream));
        JSONArray events = new JSONArray();
        events.put(topic);
        JSONObject subJson = new JSONObject();
        try {
            // Each subscribe packet carries the current cookie-based token, so subscriptions
            // replayed after a new login use the new credentials.
            subJson.put("access_token", MDRequestHttp.synthetizeCookie());
            subJson.put("room_id", stream);
            subJson.put("events", events);
        } catch (JSONException e) {

        }
        // Subscriptions use magic 1 and service 18, with the next request id as sequence.
        sendPacket(subJson.toString(), 1, 18, ++requestId);
    }

    private void resubscribeAll() {
        if (messageVersion == MDMessageVersion.VERSION_1) {
            if (v1Topics.size() == 0) {
                return;
            }

            topicSequence = 1;
            // The list is copied and cleared before replaying, because subscribeV1Topic and
            // subscribeV2Topic skip topics that are already listed.
            List old = new ArrayList<>(v1Topics);
            v1Topics.clear();

            for (int i = 0; i < old.size(); i++) {
                MDV1TopicEntity entity = (MDV1TopicEntity) old.get(i);
                subscribeV1Topic(entity.getTopic());
            }
        } else if (messageVersion == MDMessageVersion.VERSION_2) {
            if (v2Topics.size() == 0) {
                return;
            }

            // requestId is reset after sendConnectFrame has already used one id in this open, so
            // the first replayed subscription gets sequence 1.
            requestId = 0;
            List old = new ArrayList<>(v2Topics);
            v2Topics.clear();

            for (int i = 0; i < old.size(); i++) {
                MDV2TopicEntity entity = (MDV2TopicEntity) old.get(i);
                subscribeV2Topic(entity.getTopic(), entity.getId());
            }
        }
    }

    private void sendConnectFrame() {
        if (messageVersion == MDMessageVersion.VERSION_1) {
            // Version 1 opens with a fixed CONNECT line of client options. Each line sent on this
            // protocol ends in a newline.
            sendRaw("CONNECT {\"lang\":\"node\",\"version\":\"0.6.8\",\"verbose\":false,\"pedantic\":false}\n");
        } else if (messageVersion == MDMessageVersion.VERSION_2) {
            JSONObject subJson = new JSONObject();
            try {
                subJson.put("access_token", MDRequestHttp.synthetizeCookie());
                // act_info.id must be an integer here. If it is missing, the JSONException is
                // swallowed and the frame goes out without room_id or any later field.
                subJson.put("room_id", "" + activityInfo.getJSONObject("act_info").getInt("id"));
                subJson.put("platform", "mobile");
                subJson.put("name", nickname);
                subJson.put("avatar", avatarUrl);
                subJson.put("events", new JSONArray());
                subJson.put("extra", "");
            } catch (JSONException e) {

            }
            // The connect packet uses magic 1 and service 7. The events list is empty because
            // topics are added by later subscribe packets.
            sendPacket(subJson.toString(), 1, 7, ++requestId);
        }
    }

    private void startPingTimer() {
        stopPingTimer();

        pingTimer = new Timer();
        pingTask = new TimerTask() {
            @Override
            public void run() {

                sendRaw("PING\n");
            }
        };
        // Sends "PING\n" every 30 s after a first 30 s delay. PONG replies are dropped in
        // handleRawText.
        pingTimer.schedule(pingTask, 30000, 30000);
    }

    private void stopPingTimer() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }

        if (pingTask != null) {
            pingTask.cancel();
            pingTask = null;
        }
    }

    private void startHeartbeat() {
        stopHeartbeat();

        heartbeatTimer = new Timer();
        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                // The version check is repeated at each tick, so a heartbeat timer started under
                // version 2 sends nothing if the version later changes.
                if (messageVersion == MDMessageVersion.VERSION_2) {
                    Log.i(TAG, "send HeartBeat");
                    sendPacket("", 1, 2, ++requestId);
                }
            }
        };
        // An empty packet with service 2 goes out every 30 s, first after 30 s, until logout stops
        // it.
        heartbeatTimer.schedule(heartbeatTask, 30000, 30000);
    }

    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }

        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    private void stopOnlineReporting() {
        if (onlineTimer != null) {
            onlineTimer.cancel();
            onlineTimer = null;
        }

        if (onlineTask != null) {
            onlineTask.cancel();
            onlineTask = null;
        }
    }

    /**
     * Text sends are dropped silently while not connected, and a send failure goes to onError on
     * the main thread.
     */
    private void sendRaw(String data) {
        if (isConnected()) {
            try {
                client.send(data);
            } catch (Exception e) {
                notifyErrorAsync(new MDException(MDErrorCode.CODE_WS_SEND_ERROR));
            }
        }
    }

    private void sendBytes(byte[] data) {
        if (isConnected()) {
            try {
                client.send(data);
            } catch (Exception e) {
                notifyErrorAsync(new MDException(MDErrorCode.CODE_WS_SEND_ERROR));
            }
        }
    }

    private void sendPacket(String payload, int magic, int service, int sequence) {
        int packetHeaderSize = 16;
        // The length field counts the 16-byte header plus the payload bytes. Example: a 10-byte
        // payload gives 26.
        int packetLength = payload.getBytes(Charset.defaultCharset()).length + packetHeaderSize;
        byte[] data = new byte[packetHeaderSize];
        //0 4 长度
        int offset = MDForceCoding.encodeIntBigEndian(data, packetLength, 0, 4);
        //4 2 头部长度
        offset = MDForceCoding.encodeIntBigEndian(data, 16L, offset, 2);
        //6 2
        offset = MDForceCoding.encodeIntBigEndian(data, magic, offset, 2);
        //8 4 服务类型
        offset = MDForceCoding.encodeIntBigEndian(data, service, offset, 4);
        //12 4 序号
        MDForceCoding.encodeIntBigEndian(data, sequence, offset, 4);

        // The header layout is: bytes 0–3 total length, 4–5 header size 16, 6–7 magic, 8–11
        // service, 12–15 sequence, all big-endian. The payload follows the header.
        sendBytes(MDForceCoding.add(data, payload.getBytes()));
    }

    private void sendPlayTime() {

        // Play time is sent only while activity info is loaded. destroy calls this before logout
        // for that reason.
        if (activityInfo == null) {
            return;
        }

        //容错 200ms
        if ((playTimeMillis + 200) > MAX_INTERVAL) {
            playTimeMillis = MAX_INTERVAL;
        }
        // Milliseconds are rounded up to whole seconds. Example: 1500 ms is sent as 2, and 29,850
        // ms is first clamped to 30000 and sent as 30.
        int playTime = (int)Math.ceil(playTimeMillis * 1.0f / 1000);

        Log.i(TAG,"send play time playState = "+playState+" playTime = " + playTime);

        // Zero seconds, such as a stop with nothing gathered, sends nothing.
        if (playTime <= 0) {
            Log.i(TAG,"stop post playTime playTime = "+playTime);
            return;
        }

        JSONObject post = new JSONObject();
        try {
            post.put("category", "video");
            // The label is the last play_label received, and the URL is the one captured at the
            // most recent start from STOP.
            post.put("action", playTimeAction);
            post.put("value", playTime);
            post.put("label", playUrl);
            post.put("session_id", getSessionId());
            post.put("page", "/activity/" + activityId);
        } catch (Exception e) {
        }
        String path = String.format("https://live-platform.example/m/api/visitor-event-tracking/v1/activity/visitor/page_event?act_id=%s", activityId);
        MDRequestHttp.postHttpRequest(path, post,
                new MDRequestHttp.HttpRequestCallback() {
                    @Override
                    public void requestSuccess(JSONObject data) {
                        Log.i(TAG,"post play time result = "+data.toString());
                    }

                    @Override
                    public void requestFailed(Exception error) {
                        Log.i(TAG,"post play time failed exception");
                    }
                });
    }

    private void handleRawText(String text) {
        try {
            // PONG is dropped, and a server PING is answered with PONG before any line parsing.
            if ("PONG".equals(text.trim())) {
                return;
            }

            if ("PING".equals(text.trim())) {
                sendRaw("PONG\n");
                return;
            }

            // The frame may hold several lines. A line starting with MSG sets the topic, and the
            // line after it is the payload for that topic.
            BufferedReader r = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(
                    text.getBytes())));
            String data;
            String topic = null;
            while ((data = r.readLine()) != null) {
                if (topic == null) {
                    if (data.startsWith("MSG")) {
                        topic = data;
                        continue;
                    }

                    // INFO lines are skipped. Other lines without a pending topic are used only to
                    // finish a stored partial message.
                    if (data.startsWith("INFO")) {
                        continue;
                    }

                    //长数据可能需要拆包
                    if (!TextUtils.isEmpty(partialMessage)) {
                        // The stored fragment is joined with this line, trimmed, and dispatched
                        // under the topic saved with the fragment.
                        data = partialMessage + data.trim();
                        try {
                            // A missing MessageCallback ends parsing for the whole frame, not just
                            // this line.
                            if (messageCallback == null) {
                                return;
                            }

                            if (isCommentMessage(partialTopic, data)) {
                                dispatchEntity(parseMessageEntity(data), data);
                            } else {
                                dispatchMessage(data, partialTopic);
                            }

                        } catch (Exception e) {
                        } finally {
                            // The fragment is cleared whether the joined message dispatched or
                            // threw, so a fragment is joined at most once.
                            partialMessage = "";
                        }

                        topic = null;
                    }

                    continue;
                }

                // A MSG line followed by a payload is routed: comment-topic text messages become
                // entities, and everything else goes through dispatchMessage.
                try {
                    if (messageCallback == null) {
                        return;
                    }

                    if (isCommentMessage(topic, data)) {
                        dispatchEntity(parseMessageEntity(data), data);
                    } else {
                        dispatchMessage(data, topic);
                    }
                } catch (Exception e) {
                    //认为数据分包,暂存
                    partialMessage = data.trim();
                    partialTopic = topic;
                } finally {
                    // The topic is cleared after each payload, so one MSG line covers exactly one
                    // following line.
                    topic = null;
                }
            }
        } catch (IOException e) {
        }
    }

    private void handleBinary(byte[] data) {
        try {
            int offset = 0;
            // Walks packets laid out back to back. Each header gives its total length at offset 0
            // and its type at offset 8, and the walk advances by that length.
            while (data.length > offset) {
                int r = decodeLength(data, offset);
                int t = decodeType(data, offset);
                // Type 8 starts the heartbeat, and type 9 carries nested messages. Other types are
                // skipped by their length.
                if (t == 8) {
                    //启动心跳
                    startHeartbeat();
                } else if (t == 9) {
                    byte[] payload = slicePayload(data, r, offset);
                    if (payload != null) {
                        int i = 0;
                        // Inner frames fill the outer body of r-16 bytes. Example: r=60 with inner
                        // frames of 24 and 20 bytes reads at i=0 and i=24, then stops at 44.
                        while (r - 16 > i) {
                            int le = decodeLength(payload, i);
                            decodeType(payload, i);
                            byte[] inside = slicePayload(payload, le, i);
                            // Each inner body is decoded with the platform default charset and
                            // handled as one JSON message.
                            String jsonString = new String(inside).trim();
                            handleJsonMessage(jsonString);

                            i += le;
                        }
                    }
                }

                // A decoded length of 0 would stop the offset from advancing. Any exception drops
                // the rest of the frame silently.
                offset += r;
            }
        } catch (Exception e) {
        }
    }

    private int decodeLength(byte[] data, int offset) {
        return (int) MDForceCoding.decodeIntBigEndian(data, offset, 4);
    }

    /**
     * Reads the 4-byte field at bytes 8–11, the same place sendPacket writes the service number.
     */
    private int decodeType(byte[] data, int offset) {
        return (int) MDForceCoding.decodeIntBigEndian(data, offset + 8, 4);
    }

    /**
     * Skips the 16-byte header and returns the body. The length passed in is the whole packet
     * length including that header.
     */
    private byte[] slicePayload(byte[] data, int length, int offset) {
        return MDForceCoding.tail(data, offset + 16, length - 16);
    }

    private void handleJsonMessage(String payload) {
        try {
            JSONObject json = new JSONObject(payload);
            // action, type, event and action_data are all required. If one is missing, getString
            // or getJSONObject throws and the message is dropped silently.
            String action = json.getString("action");
            String type = json.getString("type");
            String service_type = json.getString("event");
            JSONObject action_data = json.getJSONObject("action_data");
            // The version 2 type is stored in action_data as type_v2 so that it survives the
            // conversion below.
            action_data.put("type_v2", type);
            // For each known type, top-level fields are copied into action_data only when
            // action_data lacks them. If a copied field is missing, the whole message is dropped.
            switch (type) {
                case EnumType.MDMessageTypeTxt:
                    if (!action_data.has("message")) {
                        action_data.put("message", json.getString("content"));
                    }
                    break;
                case EnumType.MDMessageTypeFile:
                    if (!action_data.has("url")) {
                        action_data.put("url", json.getString("url"));
                    }
                    if (!action_data.has("size")) {
                        action_data.put("size", json.getString("size"));
                    }
                    if (!action_data.has("name")) {
                        action_data.put("name", json.getString("name"));
                    }
                    break;
                case EnumType.MDMessageTypeImage:
                    if (!action_data.has("message")) {
                        action_data.put("message", json.getString("image_url"));
                    }
                    break;
                case EnumType.MDMessageTypeVideo:
                    if (!action_data.has("video_url")) {
                        action_data.put("video_url", json.getString("video_url"));
                    }
                    if (!action_data.has("name")) {
                        action_data.put("name", json.getString("name"));
                    }
                    if (!action_data.has("video_id")) {
                        action_data.put("video_id", json.getString("video_id"));
                    }
                    if (!action_data.has("duration")) {
                        action_data.put("duration", json.getString("duration"));
                    }
                    if (!action_data.has("thumb_url")) {
                        action_data.put("thumb_url", json.getString("thumb_url"));
                    }
                    break;
                case EnumType.MDMessageTypeVoice:
                    if (!action_data.has("url")) {
                        action_data.put("url", json.getString("url"));
                    }
                    if (!action_data.has("second")) {
                        action_data.put("second", json.getString("second"));
                    }
                    if (!action_data.has("send_at")) {
                        action_data.put("send_at", json.getString("send_at"));
                    }
                    break;
                case EnumType.MDMessageTypeNtf:
                    if (!action_data.has("user_id")) {
                        action_data.put("user_id", json.getString("user_id"));
                    }
                    if (!action_data.has("username")) {
                        action_data.put("username", json.getString("username"));
                    }
                    break;
                case EnumType.MDMessageTypeCmd:
                    if (!action_data.has("action")) {
                        action_data.put("action", json.getString("action"));
                    }
                    break;
                default:
                    break;
            }

            JSONObject convert = new JSONObject();
            // Actions containing danmu, comment or highlight are wrapped as a txt_msg envelope.
            // This is the same shape version 1 comments use, so parseMessageEntity can read both.
            if (action.contains("danmu") || action.contains("comment") || action.contains("highlight")) {
                convert.put("msg_type", "txt_msg");
                convert.put("service_type", service_type);
                convert.put("action", action);
                convert.put("content", action_data);
                dispatchEntity(parseMessageEntity(convert.toString()), convert.toString());
            } else {
                convert.put("type", action);
                convert.put("data", action_data);
                if (type.equals(EnumType.MDMessageTypeCmd)) {
                    convert.put("type", json.getString("cmd"));
                }
                // Other actions go to onOtherMessage as the original payload string, with the
                // event as topic.
                notifyOtherMessage(payload, service_type);
            }

        } catch (JSONException e) {
        }
    }

    /**
     * 消息分发
     *
     * @param msg json字符串
     * @param topic 消息类型
     */
    private void dispatchMessage(String msg, String topic) {
        String jsonString = msg;
        String action = topic;
        try {
            JSONObject object = new JSONObject(msg);
            // Version 1 messages whose type is "comment" are dropped here, because comment traffic
            // goes through the entity path.
            if (object.has("type") && object.optString("type").equals("comment")) {
                //无关评论
                return;
            }

            // Topic names are matched by substring, in this order, and each known topic reshapes
            // its payload into a {type, data} object.
            if (topic.contains("vote")) {
                action = "vote";

                JSONObject reJson = new JSONObject();
                JSONObject dataJson = new JSONObject();
                dataJson.put("vote_id", object.getInt("vote_id"));
                dataJson.put("vote_name", object.getString("vote_name"));
                reJson.put("type", object.getInt("type"));
                reJson.put("data", dataJson);
                jsonString = reJson.toString();

            } else if (topic.contains("qa_redpack_change")) {
                action = "qa_redpack_change";

                JSONObject reJson = new JSONObject();
                JSONObject dataJson = new JSONObject();
                dataJson.put("display_qa_redpack", object.getInt("display_qa_redpack"));
                dataJson.put("qa_redpack_title", object.getString("qa_redpack_title"));
                reJson.put("type", "display");
                reJson.put("data", dataJson);
                jsonString = reJson.toString();

            } else if (topic.contains("qa_redpack_result")) {
                action = "qa_redpack_result";
                jsonString = object.toString();
            } else if (topic.contains("qa_redpack_award_result")) {
                action = "qa_redpack_award_result";
                jsonString = object.toString();
            } else if (topic.contains("mududoc")) {

                action = "doc";

                JSONObject reJson = new JSONObject();
                JSONObject dataJson = new JSONObject();
                dataJson.put("name", object.getString("name"));
                dataJson.put("turn", object.getBoolean("turn"));
                dataJson.put("open", object.getBoolean("open"));
                dataJson.put("download", object.getBoolean("download"));
                reJson.put("type", object.getString("type"));
                reJson.put("data", dataJson);
                jsonString = reJson.toString();

            } else {
                action = "stream-event";
                if (topic.contains("stream-event")) {

                    JSONObject reJson = new JSONObject();
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("event", object.optInt("event"));
                    dataJson.put("sequence", object.optString("sequence"));
                    dataJson.put("stream", object.optString("stream"));
                    reJson.put("type", "event");
                    reJson.put("data", dataJson);
                    jsonString = reJson.toString();

                } else {
                    action = "list-live";
                    if (topic.contains("list-live")) {

                        JSONObject reJson = new JSONObject();
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("status", object.optInt("status"));
                        reJson.put("type", "event");
                        reJson.put("data", dataJson);
                        jsonString = reJson.toString();

                    } else {//其他
                        // Unmatched topics use the segment after the first dot. Example: "MSG
                        // act.like.1 5" becomes "act.like.1 5", which splits to "like".
                        action = topic.replace("MSG ", "");
                        if (action.split("\\.").length > 1) {
                            action = action.split("\\.")[1];
                        }
                        jsonString = object.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Always reached. If reshaping threw, the values assigned before the exception are sent,
        // which starts from the raw message and topic.
        notifyOtherMessage(jsonString, action);
    }

    /**
     * @param action 消息事件类型
     */
    private void reportInteractEvent(String action, String label) {

        // Sent for each posted comment with a count of 1 and the text as label. The response and
        // any failure are ignored.
        JSONObject params = new JSONObject();
        try {
            params.put("action", action);
            params.put("category", "interact");
            params.put("label", label);
            params.put("page", "/activity/" + activityId);
            params.put("page_view_id", 0);
            params.put("session_id", getSessionId());
            params.put("value", 1);
        } catch (JSONException ignored) {
        }

        String path = String.format("https://live-platform.example/m/api/visitor-event-tracking/v1/activity/visitor/page_event?act_id=%s", activityId);
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {

            }

            @Override
            public void requestFailed(Exception error) {

            }
        });
    }

    private void setModuleMap(JSONArray modulesArray) {
        moduleMap = MDIMModuleEntity.jsonToModuleMap(modulesArray);
    }

    /**
     * Subscribes every topic that the IM config lists for a module. It does nothing while
     * disconnected or without activityInfo, and moduleMap must already be loaded by
     * loadImConfigRequest. A module missing
     * from the map, or one without topics, subscribes nothing.
     */
    private void subscribeModuleTopics(String moduleName, String redPackageMd5, String stream) {
        if (!isConnected() || activityInfo == null) {
            return;
        }

        MDIMModuleEntity entity = (MDIMModuleEntity) moduleMap.get(moduleName);
        if (entity != null && entity.getTopics() != null) {
            if (messageVersion == MDMessageVersion.VERSION_1) {
                for (String t : entity.getTopics()) {
                    // Version 1 topics are templates with placeholders. Example: "x.(act_id).y"
                    // with activityId "42" becomes "x.42.y", and the hash or stream placeholders
                    // are replaced only when given.
                    String name = t.replace("(act_id)", activityId);
                    name = name.replace("(act_info_id)", "" + activityInfo.optJSONObject("act_info").optInt("id"));
                    if (!TextUtils.isEmpty(redPackageMd5)) {
                        name = name.replace("(redpacket_hash_id)", redPackageMd5);
                    }
                    if (!TextUtils.isEmpty(stream)) {
                        name = name.replace("(stream)", stream);
                    }
                    subscribeV1Topic(name);
                }
            } else if (messageVersion == MDMessageVersion.VERSION_2) {
                for (String t : entity.getTopics()) {
                    // In version 2 each topic is subscribed in one room: the red-pack hash if
                    // given, else the stream, else act_info.id.
                    if (!TextUtils.isEmpty(redPackageMd5)) {
                        subscribeV2Topic(t, redPackageMd5);
                    } else if (!TextUtils.isEmpty(stream)) {
                        subscribeV2Topic(t, stream);
                    } else {
                        subscribeV2Topic(t, "" + activityInfo.optJSONObject("act_info").optInt("id"));
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string before any session exists, so the request bodies never hold a null
     * session id.
     */
    private String getSessionId() {
        return sessionId == null ? "" : sessionId;
    }

    /**
     * 检查 destroy() 状态
     */
    private boolean checkNotDestroyed(LoginCallback callback) {
        // Returns true (meaning destroyed) when any of the three handler objects is null, and
        // reports the destroy error to the callback at once.
        if (mainHandler == null || workHandler == null || workThread == null) {
            if (callback != null) {
                callback.onLoginFailed(new MDException(MDErrorCode.CODE_SDK_DESTROY_ERROR));
            }

            return true;
        }

        return false;
    }

    /**
     * 判断数据是否为评论
     */
    private boolean isCommentMessage(String topic, String content) {
        // A message counts as a comment only if it has a topic and its JSON has msg_type
        // "txt_msg". The topic must also contain the comments subject for this activity id.
        if (TextUtils.isEmpty(topic)) {
            return false;
        }

        try {
            JSONObject object = new JSONObject(content);

            if (object.has("msg_type")) {
                String msgType = object.optString("msg_type");

                if (!msgType.equals("txt_msg")) {
                    return false;
                }
            } else {
                // 错误格式数据
                return false;
            }

        } catch (JSONException e) {
            e.printStackTrace();

            return false;
        }

        return topic.contains("mudu.comments." + activityId);
    }

    /**
     * Returns null for empty or invalid JSON. dispatchEntity then drops it.
     */
    private MDMessageEntity parseMessageEntity(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        try {
            JSONObject object = new JSONObject(data);

            return MDMessageEntity.jsonToMessageEntity(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void notifyLoginSuccessAsync() {
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loginCallback != null) {
                        loginCallback.onLoginSuccess("OK");
                    }
                    // logined is set even when there is no callback or the callback throws, and
                    // then one presence report is sent at once.
                    logined = true;
                } catch (Exception e) {
                    Log.e(TAG, "onLoginSuccess Exception:" + e.getMessage());
                }

                if (logined) {
                    reportOnlineRequest();
                }
            }
        });
    }

    private void notifyLoginFailedAsync(final MDException exception) {
        // Cleared synchronously, so a socket that closes after a failed login is not reopened.
        loggingIn = false;
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed(exception);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onLoginFailed:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Entities reach the callback on the main thread. If the callback was removed before the post
     * runs, the message is dropped.
     */
    private void notifyCommentMessage(final MDMessageEntity entity, final String payload) {
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (messageCallback != null) {
                        messageCallback.onCommentMessage(entity, payload);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void notifyOtherMessage(final String msg, final String topic) {
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (messageCallback != null) {
                        messageCallback.onOtherMessage(msg, topic);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Socket, config and send errors all end up here. After destroy or unsubscribe they are
     * dropped.
     */
    private void notifyErrorAsync(final MDException error) {
        if (mainHandler == null) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (messageCallback != null) {
                        messageCallback.onError(error);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Needs a license key. A stored marker derived from the key skips the validation request and
     * goes straight to the concurrency check.
     */
    private synchronized void checkConcurrent(final MDCallback callback) {
        final String key = MDConfig.getAccountKey();
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onError(new MDException(MDErrorCode.CODE_SDK_LICENSE_MISSING_ERROR));
            }

            return;
        }

        final String vrKey = MDCommonUtil.toHex("validity" + key);
        if (context != null){
            String val = MDCommonUtil.getStorage(context, "MUDU_LOCAL_2");
            // The marker is compared only when context is set. After destroy nulls context, the
            // validation request runs every time.
            if (val.equals(vrKey)) {
                checkConcurrentLimit(callback);
                return;
            }
        }

        JSONObject params = new JSONObject();
        try {
            params.put("act_id", activityId);
            params.put("license", key);
            params.put("client_version", "1.1.176180505");
            params.put("type", 1);
        } catch (JSONException ignored) {
        }

        String path = "https://api.live-platform.example/v2/admin/view/im_validate";
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {
                try {
                    int errcode = data.getInt("errcode");
                    if (errcode == 1000) {
                        // The marker is saved only after the server accepts the license, so later
                        // logins with the same key skip validation.
                        String validity = MDCommonUtil.toHex("validity" + key);
                        MDCommonUtil.saveStorage(context, "MUDU_LOCAL_2", validity);
                        checkConcurrentLimit(callback);
                    } else {
                        if (callback != null) {

                            callback.onError(new MDException(errcode, data.optString("msg")));
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError(new MDException(MDErrorCode.CODE_SDK_LICENSE_ILLEGAL_ERROR));
                    }
                }
            }

            @Override
            public void requestFailed(Exception error) {
                if (callback != null) {
                    callback.onError(new MDException(MDErrorCode.CODE_SDK_LICENSE_ILLEGAL_ERROR.getCode(), error.getMessage()));
                }
            }
        });
    }

    private void checkConcurrentLimit(final MDCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("act_id", activityId);
        } catch (JSONException ignored) {
        }

        String path = String.format("https://live-platform.example/?c=activity&a=other&id=%s", activityId);
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {
                try {
                    int errcode = data.getInt("errcode");
                    if (errcode == 1000) {
                        // Fails when "data" is absent, or when data.other.concurrent_count is
                        // present and equals 0. Example: {"other":{}} succeeds, and
                        // {"other":{"concurrent_count":0}} fails.
                        if (!data.has("data")
                                || data.optJSONObject("data").has("other") && data.optJSONObject("data").optJSONObject("other").has("concurrent_count") && data.optJSONObject("data").optJSONObject("other").optInt("concurrent_count") == 0) {
                            if (callback != null) {
                                callback.onError(new MDException(MDErrorCode.CODE_SDK_CONCURRENT_LIMIT_ERROR));
                            }
                        } else {
                            if (callback != null) {
                                callback.onSuccess("");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(new MDException(errcode, data.optString("msg")));
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(new MDException(MDErrorCode.CODE_SDK_CONCURRENT_LIMIT_ERROR.getCode(), e.getMessage()));
                    }
                }
            }

            @Override
            public void requestFailed(Exception error) {
                if (callback != null) {
                    callback.onError(new MDException(MDErrorCode.CODE_SDK_CONCURRENT_LIMIT_ERROR.getCode(), error.getMessage()));
                }
            }
        });
    }

    /**
     * 发送评论
     *
     * @param message 文字
     * @param nickname 昵称
     * @param type 类型
     * @param callback MDCallback
     */
    private void postComment(final String message, String nickname, String avatar, int type, final MDCallback callback) {

        JSONObject params = new JSONObject();
        try {
            params.put("message", message);

            // Only type 11 adds msg_type, avatar and username, so type 10 posts carry just the
            // message.
            if (type == 11) {
                params.put("msg_type", type);
                params.put("avatar", TextUtils.isEmpty(avatar)
                        ? "https://static.live-platform.example/assets/anonymized-user-avatar.png" : avatar);
                // An empty nickname stops the post with a username error before any request is
                // made.
                if (TextUtils.isEmpty(nickname)) {
                    if (callback != null) {
                        callback.onError(new MDException(MDErrorCode.CODE_SDK_ANONYMOUS_COMMENT_USERNAME_ERROR));
                    }

                    return;

                } else {
                    params.put("username", nickname);
                }
            }
        } catch (Exception ignored) {

        }

        String path = String.format("https://live-platform.example/comments/api/activities/%s/comment", activityId);
        MDRequestHttp.postHttpRequest(path, params, new MDRequestHttp.HttpRequestCallback() {
            @Override
            public void requestSuccess(JSONObject data) {

                int errcode = data.optInt("errcode");
                if (errcode == 1000) {
                    // The interact event is sent only after the server accepts the comment.
                    reportInteractEvent(ACTION_COMMENT, message);

                    if (callback != null) {
                        callback.onSuccess(data.optString("data"));
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new MDException(errcode, data.optString("msg")));
                    }
                }
            }

            @Override
            public void requestFailed(Exception error) {
                if (callback != null) {
                    callback.onError(new MDException(MDErrorCode.CODE_SDK_SEND_MESSAGE_ERROR));
                }
            }
        });
    }

    private void dispatchEntity(MDMessageEntity entity, String payload) {
        if (entity == null) {
            return;
        }

        // Entities with priority 0 are not passed to the callback. getContent must be non-null, or
        // the exception goes back to the caller.
        if (entity.getContent().getPriority() == 0) {
            return;
        }

        notifyCommentMessage(entity, payload);
    }

    /**
     * 播放状态广播接收
     */
    public static class PlayReceiver extends BroadcastReceiver {
        /**
         * Cleared by unregisterPlayReceiver. onReceive reads it once into a local, so clearing it
         * mid-call is seen either fully or not at all.
         */
        private PlayListener listener;

        public PlayReceiver(PlayListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing play_state extra gives -1, which matches none of the three states.
            int playState = intent.getIntExtra("play_state", -1);
            String playLabel = intent.getStringExtra("play_label");
            String playUrl = intent.getStringExtra("play_url");
            // An empty or missing label falls back to the same default action that playTimeAction
            // starts with.
            if (TextUtils.isEmpty(playLabel)) {
                playLabel = "live_watch_time";
            }
            PlayListener listener = this.listener;
            if (listener != null) {
                listener.onPlayState(playState, playLabel, playUrl);
            }
        }

        public interface PlayListener {
            void onPlayState(int state, String playLabel, String playUrl);
        }
    }
}
