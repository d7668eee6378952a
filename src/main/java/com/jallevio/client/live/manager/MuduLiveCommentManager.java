/*
 * Singleton that logs the user into the live comment service, loads recent comment history,
 * receives pushed comments and stream events, and publishes the user's own comments. init stores
 * the ticket, user name and login callback, creates the MDCommenter, starts login, builds a
 * worker-thread handler and a main-thread handler, and then subscribes to messages. A successful
 * login reports the user info and then fetches the comment list. Pushed comments pass the
 * inherited validation and go to handleNewCommentInMainThread, either at once or queued on the
 * worker thread when they arrive in quick bursts. Stream events update isLive and are broadcast to
 * LiveManager's state listeners on the main thread, and release tears down the commenter, the
 * list, the callbacks and the worker looper.
 */
package com.jallevio.client.live.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.LiveState;
import com.jallevio.client.live.bean.SendCommentBean;
import com.jallevio.client.live.util.LiveUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tv.ixtavik.commentlib.MDBaseManager;
import tv.ixtavik.commentlib.MDCommenter;
import tv.ixtavik.commentlib.entity.MDMessageEntity;
import tv.ixtavik.commentlib.entity.comment.MDCommentEntity;
import tv.ixtavik.commentlib.entity.comment.MDCommentListEntity;
import tv.ixtavik.commentlib.listener.MDCallback;

import com.jallevio.client.live.api.model.ICommentManager;
import unnamed.LiveCommentPresenter;
import unnamed.LoginErrorDialog;
import unnamed.LogManager;
import com.jallevio.client.live.callback.LoginMuduCommentCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class MuduLiveCommentManager extends LiveCommentBaseManager implements ICommentManager {
    private static final String TAG = "MuduLiveCommentManager";
    /**
     * Three states: null until a stream event arrives (and again after release), otherwise the
     * live flag from the last event.
     */
    private Boolean isLive = null;
    private MDCommenter commenter;

    private String ticket;
    private String userName;
    private LoginMuduCommentCallback callback;
    /**
     * Lets liveSteamEvent append the stream event topic only once per session; release resets it
     * to false.
     */
    private boolean isSteam;

    /**
     * The login mode depends on the ticket. An empty or null ticket means anonymous login under
     * userName, and any other value means OAuth login with the ticket. Both success paths go to
     * loginSuccess. Both failure paths report status 2 to the callback, but only the OAuth failure
     * also checks whether to show the login error dialog.
     */
    private void commenterLogin() {
        LogManager.getInstance().logInfo(TAG, "begin login");
        if (TextUtils.isEmpty(ticket)) {
            commenter.loginByAnonymous(userName, "", new MDCommenter.LoginCallback() {
                @Override
                public void onLoginSuccess(String data) {
                    LogManager.getInstance().logInfo(TAG, "tourist login success:");
                    loginSuccess();
                }

                @Override
                public void onLoginFailed(MDBaseManager.MDException e) {
                    LogManager.getInstance().logInfo(TAG, "tourist login fail " + e.getCode());
                    if (callback != null) {
                        callback.loginMuduCommentFail(2, "tourist login fail:" + e.getMessage());
                    }
                }
            });
        } else {
            commenter.oauth2Login(ticket, new MDCommenter.LoginCallback() {
                @Override
                public void onLoginSuccess(String data) {
                    LogManager.getInstance().logInfo(TAG, "OAuth login success：");
                    loginSuccess();
                }

                @Override
                public void onLoginFailed(MDBaseManager.MDException e) {
                    LogManager.getInstance().logInfo(TAG, "oauth login fail " + e.getCode());
                    if (callback != null) {
                        callback.loginMuduCommentFail(2, "auth login fail:" + e.getCode() + "_" + e.getMessage());
                    }
                    isConnect(e);
                }
            });
        }
    }

    /**
     * With an empty ticket (anonymous user), the comment is not published; it is only echoed
     * locally and reported as sent. Otherwise it is published, and it is echoed only after the
     * service confirms it. Empty content or a destroyed commenter returns early without invoking
     * the callback.
     */
    private void dealSendComment(String commentCotent, ICommentManager.CommentSendCallback callback) {
        if (TextUtils.isEmpty(commentCotent) || commenter == null) {
            LogManager.getInstance().logInfo(TAG, "commentCotent is null");
            return;
        }
        if (TextUtils.isEmpty(ticket)) {
            callback.onSuccess();
            showLiveComment(commentCotent);
        } else {
            commenter.publish(commentCotent, new MDCallback() {
                @Override
                public void onSuccess(Object o) {
                    LogManager.getInstance().logInfo(TAG, "send comment success");
                    showLiveComment(commentCotent);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(MDBaseManager.MDException e) {
                    LogManager.getInstance().logInfo(TAG, "send comment fail " + e.getCode());
                    // Error code 4907 is reported with an empty message. Every other code passes
                    // e.getMessage through. Both cases use status -1.
                    if (e.getCode() == 4907) {
                        if (callback != null) {
                            callback.onFail(-1, "");
                        }
                    } else if (callback != null) {
                        callback.onFail(-1, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Holder idiom: the instance is created when Holder is first initialized, which happens on the
     * first getInstance call. JVM class initialization makes that creation happen exactly once,
     * even across threads.
     */
    public static class Holder {
        private static MuduLiveCommentManager instance =
                new MuduLiveCommentManager();
    }

    /**
     * The dialog shows only when the error message contains "ixtavik.tv"; other failures stay silent.
     */
    private void isConnect(MDBaseManager.MDException e) {
        if (e != null && e.getMessage() != null && e.getMessage().contains("ixtavik.tv")) {
            LoginErrorDialog loginErrorDialog = new LoginErrorDialog();
            loginErrorDialog.setHostActivity(LiveManager.getInstance().getHostActivity());
            loginErrorDialog.show();
        }
    }

    /**
     * A null getUserInfo result becomes "", so the login callback always receives a string. The
     * comment history is fetched only after login has succeeded.
     */
    private void loginSuccess() {
        String userInfo = commenter.getUserInfo() == null ? "" : commenter.getUserInfo().toString();
        if (callback != null) {
            callback.loginMuduCommentSuccess(userInfo);
        }
        getCommentList();
    }

    /**
     * Notifies every non-null LiveManager state listener with code 3015 and the given object as
     * payload. receiveEventMsg calls this through mMainHandler, so listeners run on the main
     * thread.
     */
    private void notifyInfo(Object info) {
        if (null != LiveManager.getInstance().mLiveStateListeners) {
            for (LiveManager.LiveStateListener mLiveStateListener : LiveManager.getInstance().mLiveStateListeners) {
                if (null != mLiveStateListener) {
                    mLiveStateListener.onInfo(3015, info);
                }
            }
        }
    }

    /**
     * Drops the message when LiveManager is not handling messages, when the inherited comment
     * callback is invalid, or when the entity or its content is null.
     */
    private void receiveCommentMsg(MDMessageEntity entity) {
        if (!LiveManager.getInstance().isHandleMsg()) {
            return;
        }

        if (isCommentCallbackInvalid()) {
            return;
        }

        if ((entity == null) || entity.getContent() == null) {
            return;
        }
        LiveComment newComment = new LiveComment();
        newComment.setMessage(entity.getContent().getMessage());
        newComment.setTitle(entity.getContent().getTitle());
        newComment.setUserId(entity.getContent().getUserHashId());
        newComment.setName(entity.getContent().getUsername());
        newComment.setCreateAt(entity.getContent().getDateline());
        if (validateMessage(newComment)) {
            final LiveComment liveComment = newComment;
            // Example: with lastCommentTime 1000, a message at 1030 gives an interval of 30, so it
            // is posted to the worker thread. A message at 1100 then gives 70 and is handled
            // directly on the calling thread. The timestamp updates for every validated message,
            // so the interval always measures from the previous accepted one.
            long nowTime = System.currentTimeMillis();
            long interval = nowTime - lastCommentTime;
            lastCommentTime = nowTime;
            // 插入消息适配器
            if (interval > 50) {
                handleNewCommentInMainThread(newComment);
            } else {
                // Burst messages are queued on mDeleteHandler's thread, so they are handled one
                // after another in arrival order.
                mDeleteHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleNewCommentInMainThread(liveComment);
                    }
                });
            }
        }
    }

    private MuduLiveCommentManager() {
    }

    /**
     * Only "stream-event" messages are parsed, expecting the shape {"data":{"event":n}}. Event 1
     * marks the stream live, and any other value marks it not live. Missing keys return silently,
     * while malformed JSON throws a JSONException that the subscriber catches and logs.
     */
    private void receiveEventMsg(String data, String type)
            throws JSONException {
        if (!"stream-event".equals(type)) {
            return;
        }
        JSONObject object = new JSONObject(data);
        if (!object.has("data")) {
            return;
        }
        JSONObject datas = object.getJSONObject("data");
        if (!datas.has("event")) {
            return;
        }
        int event = datas.getInt("event");
        final LiveState liveState = new LiveState();
        //直播状态
        liveState.setLive(event == 1 ? Boolean.TRUE : Boolean.FALSE);
        isLive = event == 1 ? Boolean.TRUE : Boolean.FALSE;
        mMainHandler.post(() -> notifyInfo(liveState));
    }

    /**
     * Builds a local echo of the user's own comment. The name is the stored nickName read through
     * getEncryptString and masked by LiveUtil.maskText, the title is empty, and no user id or
     * timestamp is set.
     */
    private void showLiveComment(String commentCotent) {
        LiveComment newComment = new LiveComment();
        newComment.setMessage(commentCotent);
        newComment.setName(LiveUtil.maskText(SharedPerformanceManager.getDefaultInstance().getEncryptString("nickName", "")));
        newComment.setTitle("");
        handleNewCommentInMainThread(newComment);
    }

    /**
     * Nulls commenter after destroying it, so muduIsLogin, dealSendComment and liveSteamEvent
     * treat it as gone. A second call does nothing.
     */
    public void commentDestroy() {
        if (commenter != null) {
            commenter.destroy();
            commenter = null;
        }
    }

    /**
     * Creates the list lazily, so callers get a list even after release has nulled it.
     */
    @Override
    public List<LiveComment> getComments() {
        if (mComments == null) {
            mComments = new ArrayList<>();
        }
        return mComments;
    }

    /**
     * commenter must exist before commenterLogin runs. Both handlers are created before subscribe,
     * because the receive methods post to them. Each call also registers this manager with
     * LiveCommentPresenter and starts a new HandlerThread.
     */
    public void init(String ticket, String userName, LoginMuduCommentCallback callback) {
        this.ticket = ticket;
        this.userName = userName;
        this.callback = callback;
        LiveCommentPresenter.getInstance().setCommentManager(this);
        commenter = new MDCommenter(JallevioFrameworkApplication.getInstance());
        commenterLogin();

        mDeleteThread = new HandlerThread(TAG);
        mDeleteThread.start();
        mDeleteHandler = new Handler(mDeleteThread.getLooper());
        mMainHandler = new Handler(JallevioFrameworkApplication.getInstance().getMainLooper());

        commenter.subscribe(new MDCommenter.MessageCallback() {
            @Override
            public void onCommentMessage(MDMessageEntity muduEntity, String recvEventLogId) {
                receiveCommentMsg(muduEntity);
            }

            @Override
            public void onOtherMessage(String data, String type) {
                LogManager.getInstance().logInfo(TAG, "onOtherMessage type:");
                try {
                    receiveEventMsg(data, type);
                } catch (JSONException e) {
                    LogManager.getInstance().logError(TAG, "onOtherMessage JSONException");
                }
            }

            @Override
            public void onError(MDBaseManager.MDException e) {

            }
        });
    }

    /**
     * Appends the stream topic at most once until release clears isSteam. A null commenter or a
     * blank stream id is ignored without setting the flag.
     */
    public void liveSteamEvent(String streamId) {
        if (commenter != null && !BaseUtils.isBlankString(streamId)) {
            if (!isSteam) {
                isSteam = true;
                commenter.appendSteamEventTopic(streamId);
            }
        }
    }

    public boolean muduIsLogin() {
        if (commenter == null) {
            return false;
        }
        return commenter.isLogined();
    }

    /**
     * Destroys the commenter first, so no further messages arrive, then clears and nulls the list
     * and tells a hosting LiveActivity to refresh its adapter. Quitting the worker looper discards
     * comments still queued on it. isLive and isSteam are reset for the next session.
     */
    public void release() {
        commentDestroy();

        if (mComments != null) {
            mComments.clear();
            mComments = null;
        }

        if (mNewCommentCallback != null) {
            mNewCommentCallback = null;
        }

        if (LiveManager.getInstance().getHostActivity() instanceof LiveActivity) {
            LiveActivity liveActivity = (LiveActivity) LiveManager.getInstance().getHostActivity();
            liveActivity.notifyCommentAdapter();
        }
        callback = null;
        if (mDeleteHandler != null) {
            mDeleteHandler.getLooper().quit();
        }

        isLive = null;
        isSteam = false;
    }

    /**
     * Replaces whatever mComments held, keeping at most the first 10 returned entries and then
     * reversing them. For example, a response c1..c15 leaves the list as [c10..c1]. An empty
     * response still notifies with the cleared list, and errors are only logged.
     */
    private void getCommentList() {
        commenter.getCommentList(0, new MDCallback() {
            @Override
            public void onSuccess(Object o) {
                if (isCommentCallbackInvalid()) {
                    return;
                }
                List<MDCommentEntity> muduComment = ((MDCommentListEntity) o).getComments();
                mComments.clear();

                if (BaseUtils.isListEmpty(muduComment)) {
                    mNewCommentCallback.onNewComments(mComments);
                    return;
                }

                int count = 0;
                for (MDCommentEntity comment : muduComment) {
                    if (count == 10) {
                        break;
                    }
                    count++;
                    LiveComment newComment = new LiveComment();
                    newComment.setMessage(comment.getMessage());
                    newComment.setTitle(comment.getTitle());
                    newComment.setName(comment.getUsername());
                    mComments.add(newComment);
                }
                Collections.reverse(mComments);
                mNewCommentCallback.onNewComments(mComments);
            }

            @Override
            public void onError(MDBaseManager.MDException e) {
                LogManager.getInstance().logError(TAG, "getCommentList MDException " + e.getCode());
            }
        });
    }

    public static MuduLiveCommentManager getInstance() {
        return MuduLiveCommentManager.Holder.instance;
    }

    /**
     * Returns null when no stream event has arrived since init or release.
     */
    public Boolean getLive() {
        return isLive;
    }

    /**
     * Only the message text of the SendCommentBean is used.
     */
    @Override
    public void sendComment(SendCommentBean sendComment, ICommentManager.CommentSendCallback callback) {
        dealSendComment(sendComment.getMessage(), callback);
    }

    /**
     * Replaces the login callback that init set; release clears it.
     */
    public void setCallback(LoginMuduCommentCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the comment history from getCommentList. release sets it to null, which
     * isCommentCallbackInvalid then checks.
     */
    public void setNewCommentCallback(ICommentManager.OnNewCommentCallback newCommentCallback) {
        this.mNewCommentCallback = newCommentCallback;
    }
}
