/*
 * Sends one vote for one article and publishes the parsed reply on the default EventBus. The
 * constructor stores the article id and user id. getHttpUrl puts them, with a fixed version, into
 * query parameters on the inherited url. getData runs the synchronous GET through getHttpData. An
 * empty body or a JsonSyntaxException yields null, and then nothing is posted, so subscribers
 * receive no event when a vote request fails.
 */
package com.jallevio.client.discover.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.discover.entities.VoteEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章投票接口
 *
 */
public class ContentAddVoteCountRunnable extends BaseRunnable<VoteEntity> {
    private static final String TAG = "ContentAddVoteCountRunnable";

    private String cid;

    private String uid;

    public ContentAddVoteCountRunnable(Context context, String cid, String uid) {
        super(context, "https://mw.shop.example/content/vote.json");
        this.cid = cid;
        this.uid = uid;
    }

    /**
     * Blocks the calling thread for the GET, which is sent with the application's cookies. Returns
     * null when the body is empty or is not valid JSON, after logging the parse message.
     */
    private VoteEntity getHttpData() {
        String requestTag  = Utils.getCallerClazzName(TAG);
        String httpData = BaseHttpManager
                .synGet(getHttpUrl(), Utils.getCookies(JallevioApplication.getInstance()),
                        String.class,requestTag);
        if(!TextUtils.isEmpty(httpData)) {
            try {
                return gson.fromJson(httpData, VoteEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    private String getHttpUrl() {
        Map<String, String> paramMal = new ArrayMap<String, String>();
        paramMal.put("version", "1");
        // cid and uid go into the parameters as given; this class does not check them for null or
        // empty.
        paramMal.put("cId", cid);
        paramMal.put("userId", uid);
        return Utils.buildUrlWithParams(url, paramMal);
    }

    @Override
    public void getData() {
        VoteEntity entity = getHttpData();
        if(entity != null) {
            EventBus.getDefault().post(entity);
        }
    }
}
