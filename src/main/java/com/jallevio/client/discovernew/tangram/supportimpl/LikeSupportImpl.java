/*
 * Provides one shared instance that forwards like and unlike actions for a content item and its
 * target user to DiscoverNewManager. The caller's callback is passed through unchanged.
 */
package com.jallevio.client.discovernew.tangram.supportimpl;

import android.content.Context;

import com.huawei.jallevio.data.Callback;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;

/**
 * 点赞、取消点赞
 */
public class LikeSupportImpl {
    /**
     * The nested class is initialized on first use, so the shared instance is created when Holder
     * is first touched, through getInstance or its public field.
     */
    public static class Holder {
        public static LikeSupportImpl instance = new LikeSupportImpl();

        public static LikeSupportImpl getInstance() {
            return instance;
        }
    }

    public static LikeSupportImpl getInstance() {
        return LikeSupportImpl.Holder.getInstance();
    }

    /*
     *赞
     */
    public void like(Context context, String contentId,String targetUserId,Callback callback) {
        // Keeps no state of its own; reporting the result is left to DiscoverNewManager and the
        // callback.
        DiscoverNewManager.like(context,contentId,targetUserId,callback);
    }

    /*
     *去掉赞
     */
    public void dislike(Context context,String contentId,String targetUserId,Callback callback) {
        // Takes the same arguments as like and forwards them to the unlike call.
        DiscoverNewManager.dislike(context,contentId,targetUserId,callback);
    }
}
