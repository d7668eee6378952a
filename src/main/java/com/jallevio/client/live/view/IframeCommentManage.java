/*
 * Manages live comments for an embedded player as a process-wide singleton. It sends the user's
 * comments, falls back to a risk-control check for one result code, and turns incoming JSON
 * messages into LiveComment objects for display. init must run first to register with the
 * presenter and create the background and main handlers, and destroyComments tears that state
 * down. Sent comments are shown locally at once, and their barrage codes are kept so the same
 * message echoed back through receiveComments is dropped. Every failure is reported to the
 * LiveFataCallback with error code 15.
 */
package com.jallevio.client.live.view;

import android.os.Handler;
import android.os.HandlerThread;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.api.model.ICommentManager;
import com.jallevio.client.live.bean.CommentRiskControlResp;
import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.SendBarrageRsp;
import com.jallevio.client.live.bean.SendCommentBean;
import com.jallevio.client.live.callback.LiveFataCallback;
import com.jallevio.client.live.manager.LiveActiveManager;
import com.jallevio.client.live.manager.LiveCommentBaseManager;
import com.jallevio.client.live.manager.LiveManager;
import com.jallevio.client.live.presenter.LiveCommentPresenter;
import com.jallevio.client.live.util.LiveUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IframeCommentManage extends LiveCommentBaseManager implements ICommentManager {
    /**
     * Codes of this client's own sent comments that are awaiting their echo; each code suppresses
     * exactly one incoming message and is then removed.
     */
    public Set<String> barrageCodes = new HashSet<>();
    public LiveFataCallback fataCallback;

    /**
     * Holds the single instance, which is created when Holder is first loaded, that is, on the
     * first getInstance call.
     */
    public static class Holder {
        public static IframeCommentManage instance = new IframeCommentManage();

        public static IframeCommentManage getInstance() {
            return instance;
        }
    }

    public static IframeCommentManage getInstance() {
        return Holder.getInstance();
    }

    public void setFataCallback(LiveFataCallback fataCallback) {
        this.fataCallback = fataCallback;
    }

    public void setNewCommentCallback(OnNewCommentCallback newCommentCallback) {
        mNewCommentCallback = newCommentCallback;
    }

    @Override
    public void sendComment(final SendCommentBean sendCommentBean, final CommentSendCallback commentSendCallback) {
        LiveActiveManager.getInstance()
                .sendBarrage(sendCommentBean.getMessage(), sendCommentBean.getHwId(),
                        new Callback<SendBarrageRsp>() {
                            @Override
                            public void onSuccess(SendBarrageRsp res) {
                                if (res == null) {
                                    LogMaker.Companion.error("IframeCommentManage", "res == null");
                                    commentSendCallback.onFail(-1,
                                            BaseApplication.getApplication().getString(R.string.sslerror_toast_new));
                                    notifyFataError(15, "\u53d1\u9001\u8bc4\u8bba\u5931\u8d25");
                                } else {
                                    if (res.getResultCode().equals("0")) {
                                        // Success is reported before the barrage code is checked,
                                        // so a response without a code still counts as sent but is
                                        // neither remembered nor shown locally.
                                        commentSendCallback.onSuccess();
                                        if (BaseUtils.isEmpty(res.getBarrageCode())) {
                                            notifyFataError(15, "res.getBarrageCode() == null");
                                            return;
                                        }
                                        // The code is recorded before the local copy is added, so
                                        // the server's echo of this message is skipped in
                                        // receiveComments.
                                        barrageCodes.add(res.getBarrageCode());
                                        LiveComment comment = new LiveComment();
                                        comment.setMessage(sendCommentBean.getMessage());
                                        comment.setName(res.getNickName());
                                        comment.setTitle("");
                                        handleNewCommentInMainThread(comment);
                                    } else if (res.getResultCode().equals("200916")) {
                                        LogMaker.Companion.error("IframeCommentManage", "登录失败");
                                        checkRiskControl(sendCommentBean, commentSendCallback);
                                    } else if (res.getResultCode().equals("8512693")) {
                                        // 上报该评论失败
                                        LogMaker.Companion.error("IframeCommentManage", "iframe risk");
                                        commentSendCallback.onFail(-1, "");
                                        notifyFataError(15, "\u98ce\u63a7\u5931\u8d25");
                                    } else {
                                        // 上报该评论失败
                                        LogMaker.Companion.error("IframeCommentManage", "res.getErrorTip()");
                                        commentSendCallback.onFail(-1, BaseUtils.isEmpty(res.getInfo()) ? BaseApplication.getApplication().
                                                getString(R.string.sslerror_toast_new) : res.getInfo());
                                        notifyFataError(15,
                                                "\u53d1\u9001\u8bc4\u8bba\u5931\u8d25");
                                    }
                                }
                            }

                            @Override
                            public void onFail(int resultCode, String errorMessage) {
                                commentSendCallback.onFail(resultCode, errorMessage);
                                LogMaker.Companion.error("IframeCommentManage", "onFail " + resultCode);
                                notifyFataError(15, errorMessage);
                            }
                        });
    }

    /**
     * Clears the callback, sent codes, comment list and the host activity's comment view, then
     * quits the background looper. init must run again before incoming comments can be posted to a
     * working handler.
     */
    public void destroyComments() {
        LogMaker.Companion.info("IframeCommentManage", "destroy");
        mNewCommentCallback = null;
        barrageCodes.clear();
        if (mComments != null) {
            mComments.clear();
            mComments = null;
        }
        if (LiveManager.getInstance().getHostActivity() instanceof LiveActivity) {
            ((LiveActivity) LiveManager.getInstance().getHostActivity()).clearCommentView();
        }
        if (mDeleteHandler != null) {
            mDeleteHandler.getLooper().quit();
        }
    }

    @Override
    public List<LiveComment> getComments() {
        if (mComments == null) {
            mComments = new ArrayList<>();
        }
        return mComments;
    }

    /**
     * Each call starts a new HandlerThread and replaces both handlers. receiveComments posts to
     * mDeleteHandler, so this must run before messages arrive.
     */
    public void init() {
        LiveCommentPresenter.getInstance().setCommentManager(this);
        mDeleteThread = new HandlerThread("IframeCommentManage");
        mDeleteThread.start();
        mDeleteHandler = new Handler(mDeleteThread.getLooper());
        mMainHandler = new Handler(JallevioFrameworkApplication.getInstance().getMainLooper());
    }

    /**
     * Reads the stored uid, empty when absent, and asks the risk-control service about the
     * message. Only a risk level of RL_PASS counts as sent, and the local copy then uses the
     * stored nickname masked by LiveUtil.maskText. Any other level, and any service failure, fails
     * with the default message and error code 15.
     */
    public final void checkRiskControl(final SendCommentBean sendCommentBean, final CommentSendCallback commentSendCallback) {
        String uid = SharedPerformanceManager.getDefaultInstance()
                .getEncryptString("uid", "");
        LiveActiveManager.getInstance().checkCommentForRiskControl(sendCommentBean.getMessage(), uid,
                new Callback<CommentRiskControlResp>() {
            @Override
            public void onSuccess(CommentRiskControlResp res) {
                if (res.getRiskLevel() != null && res.getRiskLevel().equals("RL_PASS")) {
                    commentSendCallback.onSuccess();
                    LiveComment comment = new LiveComment();
                    comment.setMessage(sendCommentBean.getMessage());
                    String userName = SharedPerformanceManager.getDefaultInstance()
                            .getEncryptString("nickName",
                            "");
                    comment.setName(LiveUtil.maskText(userName));
                    comment.setTitle("");
                    handleNewCommentInMainThread(comment);
                } else {
                    commentSendCallback.onFail(-1,
                            BaseApplication.getApplication().getString(R.string.sslerror_toast_new));
                    notifyFataError(15, "\u98ce\u63a7\u5931\u8d25");
                }
            }

            @Override
            public void onFail(int resultCode, String errorMessage) {
                commentSendCallback.onFail(-1,
                        BaseApplication.getApplication().getString(R.string.sslerror_toast_new));
                notifyFataError(15, "\u98ce\u63a7\u5931\u8d25");
            }
        });
    }

    /**
     * Reads code, msg and username, each defaulting to an empty string when missing. A code found
     * in barrageCodes marks this client's own echo, which is consumed and skipped. Comments that
     * pass validateMsg are timestamped now. If the previous validated comment came more than 50 ms
     * earlier, the comment is handled directly; otherwise it goes through mDeleteHandler first.
     * For example, comments at 1000 ms and 1030 ms are 30 ms apart, so the second is posted to the
     * background thread.
     */
    public void receiveComments(JSONObject jsonObject) {
        try {
            String code = "";
            if (jsonObject.has("code")) {
                code = jsonObject.getString("code");
            }
            if (barrageCodes.contains(code)) {
                barrageCodes.remove(code);
                return;
            }
            String message = "";
            if (jsonObject.has("msg")) {
                message = jsonObject.getString("msg");
            }
            String username = "";
            if (jsonObject.has("username")) {
                username = jsonObject.getString("username");
            }
            final LiveComment comment = new LiveComment();
            comment.setMessage(message);
            comment.setName(username);
            comment.setTitle("");
            comment.setCreateAt(new Date(System.currentTimeMillis()).toString());

            if (validateMsg(comment)) {
                long time = System.currentTimeMillis();
                final long space = time - lastCommentTime;
                // Updated for every validated comment, so a steady burst keeps being routed
                // through the background handler.
                lastCommentTime = time;
                if (space > 50L) {
                    handleNewCommentInMainThread(comment);
                } else {
                    mDeleteHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            handleNewCommentInMainThread(comment);
                        }
                    });
                }
            }
        } catch (JSONException | NumberFormatException e) {
            LogMaker.Companion.error("IframeCommentManage", "receiveComments JSONException | Number" +
                    "FormatException");
        }
    }

    /**
     * Does nothing until setFataCallback has supplied a callback.
     */
    public final void notifyFataError(int errorCode, String errorMessage) {
        if (fataCallback != null) {
            fataCallback.onError(errorCode, errorMessage);
        }
    }
}
