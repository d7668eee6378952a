/*
 * Manages live comments. Incoming JSON comments are turned into LiveComment objects, and echoes of
 * comments this client sent itself are dropped. Outgoing comments go through LiveActiveManager,
 * with a risk-control check for one result code. A comment that is sent successfully is shown
 * locally at once, and its barrage code is stored in ownBarrageCodes so that the server's copy is
 * skipped later. startWorkers sets up the handlers that receiveComments uses, and destroy clears
 * the state and stops the background looper. Failures reach the caller's callback and, if one is
 * set, the error listener with code 15.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.os.Handler;
import android.os.HandlerThread;

import com.jallevio.client.framework.JallevioFrameworkApplication;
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
import com.jallevio.client.live.util.LiveUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCommentManager extends LiveCommentBaseManager implements ICommentManager {
    /**
     * Optional listener; notifyError does nothing while this is null.
     */
    public LiveFataCallback errorListener;

    /**
     * Holds the shared instance, which is created when this holder class is first loaded.
     */
    public static class InstanceHolder {
        public static LiveCommentManager instance = new LiveCommentManager();

        public static LiveCommentManager get() {
            return instance;
        }
    }

    public static LiveCommentManager getInstance() {
        return InstanceHolder.get();
    }

    public void setErrorListener(LiveFataCallback commentErrorListener) {
        this.errorListener = commentErrorListener;
    }

    /**
     * Registers this manager with LiveCommentPresenter, starts a background thread and binds
     * mDeleteHandler to its looper and mMainHandler to the application's main looper. Calling it
     * twice starts a second thread and replaces both handlers.
     */
    public void startWorkers() {
        LiveCommentPresenter.getInstance().setCommentManager(this);
        HandlerThread handlerThread = new HandlerThread("IframeCommentManage");
        this.mDeleteThread = handlerThread;
        handlerThread.start();
        this.mDeleteHandler = new Handler(this.mDeleteThread.getLooper());
        this.mMainHandler = new Handler(JallevioFrameworkApplication.getInstance2().getMainLooper());
    }

    /**
     * Clears the callback, the own codes and the comment list, then lets a host LiveActivity
     * refresh its adapter. Because mComments becomes null, a later getComments call starts a new
     * empty list.
     */
    public void destroy() {
        LogManager.LogFacade.i("IframeCommentManage", "destroy");
        this.mNewCommentCallback = null;
        this.ownBarrageCodes.clear();
        ArrayList<LiveComment> arrayList = this.mComments;
        if (arrayList != null) {
            arrayList.clear();
            this.mComments = null;
        }
        if (LiveManager.getInstance().getHostActivity() instanceof LiveActivity) {
            ((LiveActivity) LiveManager.getInstance().getHostActivity()).notifyCommentAdapter();
        }
        // Quitting the looper drops any burst comments that are still queued and have not yet run.
        Handler handler = this.mDeleteHandler;
        if (handler != null) {
            handler.getLooper().quit();
        }
    }

    /**
     * Missing JSON keys read as empty strings. A code that is found in ownBarrageCodes marks the
     * server's copy of a comment this client already showed. The code is removed on that first
     * match, so each stored code suppresses one echo only.
     */
    public void receiveComments(JSONObject json) {
        try {
            String code = json.has("code") ? json.getString("code") : "";
            if (this.ownBarrageCodes.contains(code)) {
                this.ownBarrageCodes.remove(code);
                return;
            }
            String message = json.has("msg") ? json.getString("msg") : "";
            String userName = json.has("username") ? json.getString("username") : "";
            final LiveComment liveComment = new LiveComment();
            liveComment.setMessage(message);
            liveComment.setName(userName);
            liveComment.setTitle("");
            // The creation time is the local receive time, stored as Date.toString text.
            liveComment.setCreateAt(new Date(System.currentTimeMillis()).toString());
            // Comments that fail validateMsg are dropped without any notice.
            if (validateMsg(liveComment)) {
                // A comment that arrives more than 50 ms after the previous one is handled
                // directly on the calling thread; one that arrives within 50 ms is queued on the
                // background handler. For example, arrivals at 1000, 1030 and 1100 ms give
                // intervals of 30 and 70, so the second is posted and the third is handled
                // directly. lastCommentTime is updated for every validated comment, posted or not.
                long currentTimeMillis = System.currentTimeMillis();
                long interval = currentTimeMillis - this.lastCommentTime;
                this.lastCommentTime = currentTimeMillis;
                if (interval > 50) {
                    handleNewCommentInMainThread(liveComment);
                } else {
                    this.mDeleteHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LiveCommentManager.this.handleNewCommentInMainThread(liveComment);
                        }
                    });
                }
            }
        } catch (JSONException | NumberFormatException e) {
            // Parse errors are logged without the payload and the comment is dropped.
            LogManager.LogFacade.e("IframeCommentManage", "receiveComments JSONException | NumberFormatException");
        }
    }

    /**
     * Sorts the server reply by result code. Code 0 is success, 200916 falls back to
     * checkRiskAndSend, 8512693 fails with an empty message, and any other code fails with the
     * server's info text or a default string. Each of these failures also raises notifyError with
     * code 15.
     */
    @Override
    public void sendComment(final SendCommentBean sendCommentBean, final ICommentManager.CommentSendCallback sendCallback) {
        LiveActiveManager.getInstance().sendBarrage(sendCommentBean.getMessage(), sendCommentBean.getHwId(), new RequestCallback<SendBarrageRsp>() {
            @Override
            public void onFail(int code, String message) {
                // Transport failures pass the server's code and message straight to the caller
                // before logging.
                sendCallback.onFail(code, message);
                LogManager.LogFacade.e("IframeCommentManage", "onFail " + code);
                LiveCommentManager.this.notifyError(15, message);
            }

            @Override
            public void onSuccess(SendBarrageRsp sendBarrageRsp) {
                // A null reply counts as failure with code -1 and the default error string.
                if (sendBarrageRsp == null) {
                    LogManager.LogFacade.e("IframeCommentManage", "res == null");
                    sendCallback.onFail(-1, AppGlobals.getApplication().getString(R.string.sslerror_toast_new));
                    LiveCommentManager.this.notifyError(15, "发送评论失败");
                    return;
                }
                if (sendBarrageRsp.getResultCode().equals("0")) {
                    // The caller is told of success first; a local copy is shown only if the reply
                    // carries a barrage code.
                    sendCallback.onSuccess();
                    // A blank barrage code stops here after the success call: no local comment is
                    // shown and notifyError is still raised.
                    if (BaseUtils.isBlankString(sendBarrageRsp.getBarrageCode())) {
                        LiveCommentManager.this.notifyError(15, "res.getBarrageCode() == null");
                        return;
                    } else {
                        // Storing the code before the comment is shown lets receiveComments skip
                        // the server's copy, so the comment appears once; this local copy has no
                        // creation time set.
                        LiveCommentManager.this.ownBarrageCodes.add(sendBarrageRsp.getBarrageCode());
                        LiveComment liveComment = new LiveComment();
                        liveComment.setMessage(sendCommentBean.getMessage());
                        liveComment.setName(sendBarrageRsp.getNickName());
                        liveComment.setTitle("");
                        LiveCommentManager.this.handleNewCommentInMainThread(liveComment);
                        return;
                    }
                }
                if (sendBarrageRsp.getResultCode().equals("200916")) {
                    LogManager.LogFacade.e("IframeCommentManage", "登录失败");
                    // In this case the outcome is reported to the same callback by the
                    // risk-control path, not here.
                    LiveCommentManager.this.checkRiskAndSend(sendCommentBean, sendCallback);
                } else {
                    if (!sendBarrageRsp.getResultCode().equals("8512693")) {
                        LogManager.LogFacade.e("IframeCommentManage", "res.getErrorTip()");
                        ICommentManager.CommentSendCallback callback = sendCallback;
                        int errorCode = -1;
                        // The server's info text is used when it is not blank; otherwise the
                        // default error string is used.
                        String errorMessage = BaseUtils.isBlankString(sendBarrageRsp.getInfo()) ? AppGlobals.getApplication().getString(R.string.sslerror_toast_new) : sendBarrageRsp.getInfo();
                        callback.onFail(errorCode, errorMessage);
                        LiveCommentManager.this.notifyError(15, "发送评论失败");
                        return;
                    }
                    LogManager.LogFacade.e("IframeCommentManage", "iframe risk");
                    // For 8512693 the caller gets code -1 and an empty message.
                    sendCallback.onFail(-1, "");
                    LiveCommentManager.this.notifyError(15, "风控失败");
                }
            }
        });
    }

    public void setNewCommentCallback(ICommentManager.OnNewCommentCallback newCommentListener) {
        this.mNewCommentCallback = newCommentListener;
    }

    /**
     * The list is created lazily, so the result is never null, even after destroy; the same list
     * object is returned until destroy drops it.
     */
    @Override
    public List<LiveComment> getComments() {
        if (this.mComments == null) {
            this.mComments = new ArrayList<>();
        }
        return this.mComments;
    }

    /**
     * Sends the message and the stored uid (empty if unset) to risk control. Only the risk level
     * RL_PASS counts as success; the comment is then shown locally under the stored nick name
     * after LiveUtil.maskText. A null level, any other level or a request failure all report code
     * -1 with the default string.
     */
    public final void checkRiskAndSend(final SendCommentBean sendCommentBean, final ICommentManager.CommentSendCallback sendCallback) {
        LiveActiveManager.getInstance().checkCommentForRiskControl(sendCommentBean.getMessage(), SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", ""), new RequestCallback<CommentRiskControlResp>() {
            @Override
            public void onFail(int code, String message) {
                sendCallback.onFail(-1, AppGlobals.getApplication().getString(R.string.sslerror_toast_new));
                LiveCommentManager.this.notifyError(15, "风控失败");
            }

            @Override
            public void onSuccess(CommentRiskControlResp commentRiskControlResp) {
                if (commentRiskControlResp.getRiskLevel() == null || !commentRiskControlResp.getRiskLevel().equals("RL_PASS")) {
                    sendCallback.onFail(-1, AppGlobals.getApplication().getString(R.string.sslerror_toast_new));
                    LiveCommentManager.this.notifyError(15, "风控失败");
                } else {
                    sendCallback.onSuccess();
                    LiveComment liveComment = new LiveComment();
                    liveComment.setMessage(sendCommentBean.getMessage());
                    liveComment.setName(LiveUtil.maskText(SharedPerformanceManager.getDefaultInstance().getEncryptString("nickName", "")));
                    liveComment.setTitle("");
                    LiveCommentManager.this.handleNewCommentInMainThread(liveComment);
                }
            }
        });
    }

    /**
     * Barrage codes of comments this client sent and already showed; receiveComments removes each
     * one when its echo arrives.
     */
    public Set<String> ownBarrageCodes = new HashSet();

    /**
     * Forwards the error to errorListener when one is set; every caller in this class passes code
     * 15.
     */
    public final void notifyError(int code, String message) {
        LiveFataCallback commentErrorListener = this.errorListener;
        if (commentErrorListener != null) {
            commentErrorListener.onError(code, message);
        }
    }
}
