/*
 * Collects live-room comments from a LiveChannel for display and relays send results. Gson parses
 * each pushed message, and the message is dropped if it repeats the last comment's reply, carries
 * another user's non-public reply, or exceeds the per-timestamp cap. Accepted comments hop through
 * the delete thread to the main thread and are appended there, with the list capped at 200.
 * History arrives separately as a JSON page, which is reversed and appended whole. The list, the
 * callbacks and the time cache are shared state that destroy clears.
 */
package com.jallevio.client.live.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.LiveCommentDatas;
import com.jallevio.client.live.bean.LiveCommentReply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CommonUtils2;
import unnamed.LiveChannel;
import unnamed.LiveCommentSource;
import unnamed.LogHelper;
import unnamed.Logger2;

/**
 * Singleton that keeps the visible comment list for a live room, filters incoming channel messages
 * and forwards send results. Call init before messages arrive, because validateMessage posts to
 * mDeleteHandler, which init or sendComment creates.
 */
public class LiveCommentMananger implements LiveCommentSource, LiveChannel.MessageListener, LiveChannel.SendListener
{

    /**
     * The JVM builds instance when Holder is first loaded, that is, on the first getInstance call,
     * and class initialization runs only once.
     */
    public static class Holder
    {

        private static LiveCommentMananger instance = new LiveCommentMananger();
    }

    private LiveCommentMananger ()
    {
    }

    private Gson mGson = new Gson();

    /**
     * Upper bound on mComments for pushed comments; at this size the oldest entry is removed
     * before each append.
     */
    private static final int COMMENT_MAX_SIZE = 200;

    /**
     * Maximum number of counted comments accepted under one createAt value while its cache entry
     * lives.
     */
    private static final int COMMENT_SECOND_SIZE = 30;

    private static final String TAG = "LiveCommentMananger";

    private ArrayList<LiveComment> mComments = new ArrayList<>();

    /**
     * Maps a createAt string to the comments accepted under it. Each key is removed 5 s after it
     * is first seen.
     */
    private HashMap<String, List<LiveComment>> mTimeCaches = new HashMap<>();

    private HandlerThread mDeleteThread;

    private Handler mDeleteHandler;

    private Handler mMainHandler;

    /**
     * The comment parsed from the previous push, kept for filterCommentReply.
     */
    private LiveComment mLastComment;

    private LiveChannel mChanel;

    private NewCommentCallback mNewCommentCallback;

    private SendCallback mSendCallback;

    public static LiveCommentMananger getInstance()
    {
        return Holder.instance;
    }

    /**
     * Returns whether a comment may be shown. Official titles and the current user's own comments
     * pass and are not counted. The rest are counted per createAt key, so the 31st comment with
     * the same createAt inside the 5 s window returns false.
     */
    private boolean validateMessage(LiveComment liveComment)
    {
        if (liveComment == null)
        {
            return false;
        }

        if (liveComment.getTitle().contains("官方"))
        {
            return true;
        }

        if (TextUtils.equals(liveComment.getUserId(), LiveManager.getInstance().getUserId()))
        {
            return true;
        }

        String timeKey = liveComment.getCreateAt();

        List<LiveComment> list = mTimeCaches.get(timeKey);

        if (list == null)
        {
            list = new ArrayList<>(COMMENT_SECOND_SIZE);
            mTimeCaches.put(timeKey, list);

            // Once the key is removed, a later comment with the same createAt starts a new count
            // from zero. The removal locks this, the same monitor onMessage holds while it calls
            // this method.
            mDeleteHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    synchronized (LiveCommentMananger.this)
                    {
                        mTimeCaches.remove(timeKey);
                    }
                }
            }, 5 * 1000);
        }

        if (list.size() < COMMENT_SECOND_SIZE)
        {
            list.add(liveComment);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Keeps a comment that has no replies, whose first reply is public, or that belongs to the
     * current user. Only the first reply is checked.
     */
    private boolean checkReply(LiveComment liveComment)
    {
        return CommonUtils2.isEmpty(liveComment.getCommentReplies())
                || liveComment.getCommentReplies().get(0).isPublic()
                || TextUtils.equals(liveComment.getUserId(), LiveManager.getInstance().getUserId());
    }

    /**
     * Returns true when the comment should be dropped as a repeat. The comment must share its id
     * with mLastComment, and then either it has no replies, or both first replies have equal ids.
     * For example, last id 7 with reply 3 and current id 7 with reply 3 is dropped; current id 7
     * with reply 4 is kept.
     */
    private boolean filterCommentReply(LiveComment liveComment)
    {
        if (mLastComment == null) return false;
        if (mLastComment.getId() != liveComment.getId()) return false;

        List<LiveCommentReply> lastReplesy = mLastComment.getCommentReplies();
        List<LiveCommentReply> currentReplies = liveComment.getCommentReplies();
        if (currentReplies == null || currentReplies.size() <= 0) return true;

        if (lastReplesy == null || lastReplesy.size() <= 0) return false;
        if (currentReplies == null || currentReplies.size() <= 0) return false;

        LiveCommentReply lastReply = lastReplesy.get(0);
        LiveCommentReply currentReply = currentReplies.get(0);
        if (lastReply == null || currentReply == null) return false;
        if (lastReply.getId() != currentReply.getId()) return false;

        return true;
    }

    /**
     * Nulls the channel, so pending posted runnables and later onMessage calls return early. It
     * sets mComments to null, which getComments recreates, and quits the delete thread's looper,
     * after which init must run again to rebuild the handlers.
     */
    public void destroy()
    {
        mChanel = null;
        mNewCommentCallback = null;
        mSendCallback = null;
        mLastComment = null;

        if (mComments != null)
        {
            mComments.clear();
            mComments = null;
        }

        if (mDeleteHandler != null)
        {
            mDeleteHandler.getLooper().quit();
        }
    }

    @Override
    public List<LiveComment> getComments()
    {
        // After destroy the list is null; a fresh empty list is created so callers never receive
        // null.
        if (mComments == null)
        {
            mComments = new ArrayList<>();
        }
        return mComments;
    }

    /**
     * Does nothing when LiveManager has no channel yet. Otherwise it starts a new HandlerThread
     * for the delayed cache removals and the message hops, and registers this object for pushes.
     */
    public void init()
    {
        mChanel = LiveManager.getInstance().getChanel();
        if (mChanel == null)
        {
            return;
        }

        mDeleteThread = new HandlerThread(TAG);
        mDeleteThread.start();

        mDeleteHandler = new Handler(mDeleteThread.getLooper());
        mMainHandler = new Handler(JallevioFrameworkApplication.getInstance().getMainLooper());
        getComments();

        mChanel.addMessageListener(this);
    }

    /**
     * Expects a body shaped like {"data":{"Results":[...]}}. Parse errors and missing keys end in
     * a logged exception, not a throw.
     */
    public void onLoadHistoryMessage(String data)
    {
        try
        {
            if (mChanel == null)
            {
                return;
            }

            Logger2.INSTANCE.info(TAG, "onLoadHistoryMessage:::" + data);
            JSONObject jsonObject = new JSONObject(data);
            JSONObject dataJsonObject = jsonObject.optJSONObject("data");
            JSONArray jsonArray = dataJsonObject.optJSONArray("Results");

            List<LiveComment> list = null;
            try
            {
                list = mGson.fromJson(jsonArray.toString(), new MyTypeToken().getType());
            } catch (JsonSyntaxException e)
            {
                Logger2.INSTANCE.error(TAG, "onLoadHistoryMessage:" + e.toString());
            }

            if (CommonUtils2.isEmpty(list))
            {
                return;
            }

            // Reversal flips the page order, so Results [c3, c2, c1] are appended as c1, c2, c3.
            // These entries bypass the filters and the 200 cap.
            Collections.reverse(list);

            mComments.addAll(list);

            // Hands the whole list to the callback rather than only the new entries.
            mNewCommentCallback.onCommentsLoaded(mComments);
        } catch (Exception e)
        {
            Logger2.INSTANCE.error(TAG, "onLoadHistoryMessage:" + e.toString());
        }

    }

    /**
     * Synchronized so channel callbacks on different threads do not interleave; the deferred
     * append runs outside this lock.
     */
    @Override
    public synchronized void onMessage(String data)
    {

        try
        {
            if (mChanel == null)
            {
                return;
            }

            Logger2.INSTANCE.info(TAG, "onMessage:::" + data);

            LiveCommentDatas datas = null;

            try
            {
                datas = mGson.fromJson(data, LiveCommentDatas.class);
            } catch (JsonSyntaxException e)
            {
                Logger2.INSTANCE.warn(TAG, "JsonSyntaxException");
            }

            if (datas == null)
            {
                return;
            }

            final LiveComment comment = datas.getData();

            // 过滤重复的留言回复
            if (filterCommentReply(comment))
            {
                return;
            }

            // The comment is recorded before the remaining filters, so the next push is compared
            // with it even if this one is rejected below.
            mLastComment = comment;

            if (comment == null)
            {
                return;
            }

            if (!checkReply(comment))
            {
                return;
            }

            if (!validateMessage(comment))
            {
                return;
            }

            // Every accepted message hops through the delete thread to the main thread, so each
            // append and callback runs on the main thread in arrival order.
            mDeleteHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mChanel == null)
                    {
                        return;
                    }

                    mMainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mComments == null)
                            {
                                return;
                            }

                            // With 200 entries, remove(0) leaves 199, the callback gets position
                            // 0, the add brings the list back to 200, and the second callback gets
                            // 200. That value is the size after the add, one past the new item's
                            // index 199.
                            if (mComments.size() >= COMMENT_MAX_SIZE)
                            {
                                mComments.remove(0);
                                if (mNewCommentCallback != null)
                                {
                                    mNewCommentCallback.onCommentInserted(0, comment);
                                }
                            }

                            mComments.add(comment);

                            if (mNewCommentCallback != null)
                            {
                                mNewCommentCallback
                                        .onCommentInserted(mComments.size(), comment);
                            }
                        }
                    });
                }
            });
        } catch (Exception e)
        {
            Logger2.INSTANCE.error(TAG, "onMessage:" + e.toString());
        }
    }

    /**
     * Forwards the channel's success to whichever SendCallback the last sendComment or
     * setSendCallback stored.
     */
    @Override
    public void onMessageSendSucced()
    {
        if (mSendCallback != null)
        {
            mSendCallback.onSendSucceed();
        }
    }

    @Override
    public void onMessageSendFailed(int code, String message)
    {
        LogHelper.log(TAG, "error code " + code + " error msg:" + message);
        if (mSendCallback != null)
        {
            mSendCallback.onSendFailed(code, message);
        }
    }

    public void setNewCommentCallback(NewCommentCallback callback)
    {
        this.mNewCommentCallback = callback;
    }

    public void setSendCallback(SendCallback callback)
    {
        this.mSendCallback = callback;
    }

    /**
     * The given callback replaces any earlier one before sending. If init still finds no channel,
     * nothing is sent and the callback is never invoked.
     */
    @Override
    public void sendComment(String message, SendCallback callback)
    {
        mSendCallback = callback;
        if (mChanel == null)
        {
            init();
        }

        if (mChanel != null)
        {
            Logger2.INSTANCE.info(TAG, "sendComment:::" + message);
            mChanel.sendMessage(message, this);
        }
    }

    /**
     * Carries the generic List<LiveComment> type into Gson, which would otherwise lose it to
     * erasure.
     */
    static class MyTypeToken extends TypeToken<List<LiveComment>>
    {
    }

}
