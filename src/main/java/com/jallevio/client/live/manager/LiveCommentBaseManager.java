/*
 * LiveCommentBaseManager holds shared state for a live comment stream: the shown comments, capped
 * at COMMENT_MAX_SIZE, and a rate limiter keyed by each comment's creation time. A comment passes
 * validateMessage, which runs the rate limiter, then handleNewCommentInMainThread appends it on
 * the main thread and notifies mNewCommentCallback. mMainHandler, mDeleteHandler and
 * mNewCommentCallback are public fields that must be set before these methods run.
 */
package com.jallevio.client.live.manager;

import android.os.Handler;
import android.os.HandlerThread;

import com.jallevio.client.live.bean.LiveComment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.jallevio.client.live.api.model.ICommentManager;

public class LiveCommentBaseManager {

    public final static int COMMENT_MAX_SIZE = 200;

    public final static int COMMENT_SECOND_SIZE = 30;

    /**
     * Maps a creation-time key to the comments accepted under it; each entry is dropped 5 seconds
     * after it is created.
     */
    public HashMap<String, List<LiveComment>> mTimeCaches = new HashMap<>();

    public long lastCommentTime;
    public ArrayList<LiveComment> mComments = new ArrayList<>();//直播间发言列表
    public ICommentManager.OnNewCommentCallback mNewCommentCallback;//新评论回调
    public Handler mMainHandler;
    public HandlerThread mDeleteThread;
    public Handler mDeleteHandler;

    public boolean isCommentCallbackInvalid() {
        boolean result = false;
        // Invalid when the callback, its view reference, or the referenced view is null.
        if (mNewCommentCallback == null || mNewCommentCallback.getCommentView() == null || mNewCommentCallback.getCommentView().get() == null) {
            result = true;
        }
        return result;
    }

    public boolean validateMessage(final LiveComment comment) {//该评论有效性判断
        if (comment == null) {
            return false;
        }
        // Titles containing "官方" bypass both the own-user check and the rate limit.
        if (comment.getTitle().contains("官方")) {
            return true;
        }
        if (comment.getUserId().equals(LiveManager.getInstance().getUserId())) {
            return false;
        }
        return validateMsg(comment);
    }

    public synchronized boolean validateMsg(final LiveComment comment) {//该评论有效性判断
        final String timeKey = comment.getCreateAt();
        List<LiveComment> timePackets = mTimeCaches.get(timeKey);
        if (timePackets == null) {
            timePackets = new ArrayList<>(COMMENT_SECOND_SIZE);
            mTimeCaches.put(timeKey, timePackets);
            // The removal runs on the delete thread and locks the same monitor as this method, so
            // the map is never changed by two threads at once.
            mDeleteHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (LiveCommentBaseManager.this) {
                        mTimeCaches.remove(timeKey);
                    }
                }
            }, 5000);
        }
        // For example, a 31st comment with the same createAt inside the 5-second window returns
        // false.
        if (timePackets.size() < COMMENT_SECOND_SIZE) {
            timePackets.add(comment);
            return true;
        }
        return false;
    }

    public void handleNewCommentInMainThread(final LiveComment comment) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mComments == null) {
                    return;
                }
                // At the cap the oldest comment is dropped first, so the list never exceeds 200.
                if (mComments.size() >= COMMENT_MAX_SIZE) {
                    mComments.remove(0);
                    mNewCommentCallback.onCommentInserted(0, comment);
                }
                mComments.add(comment);
                mNewCommentCallback.onCommentInserted(mComments.size(), comment);
            }
        });
    }
}
