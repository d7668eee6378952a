/*
 * Fetches vote counts for a batch of article ids and posts the parsed VoteMap on the default
 * EventBus. It works like the read-count runnable, except that the request also carries the
 * current user. getHttpUrl joins the ids with commas and reads the user id from the inherited
 * spManager under the key "uid". getHttpData runs the synchronous GET with cookies and parses it,
 * and getData posts only non-null results.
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
import com.jallevio.client.discover.entities.VoteMap;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取文章点赞数
 *
 */
public class ContentGetVoteRunnable extends BaseRunnable<VoteMap> {
    private static final String TAG = "ContentGetVoteRunnable";

    private List<String> cIds;

    public ContentGetVoteRunnable(Context context, List<String> cIds) {
        super(context, "https://mw.shop.example/content/getVote.json");
        this.cIds = cIds;
    }

    private VoteMap getHttpData() {
        String requestTag  = Utils.getCallerClazzName(TAG);
        String httpData = BaseHttpManager
                .synGet(getHttpUrl(), Utils.getCookies(JallevioApplication.getInstance()),
                        String.class,requestTag);
        // An empty body or malformed JSON gives null, which getData drops without posting
        // anything.
        if(!TextUtils.isEmpty(httpData)) {
            try {
                return gson.fromJson(httpData, VoteMap.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    private String getHttpUrl() {
        StringBuilder cIdsStr = new StringBuilder();
        // Same joining as for read counts: ["x","y"] becomes "x,y" and an empty list becomes "".
        for (int i = 0; i < cIds.size(); i++) {
            cIdsStr.append(cIds.get(i));
            if (i < cIds.size() - 1) { // append连续调用，需要在每个id下添加分隔符，最后一个id后不需要分隔符
                cIdsStr.append(",");
            }
        }
        Map<String, String> paramMap = new ArrayMap<String, String>();
        paramMap.put("version", "1");
        paramMap.put("cIds", cIdsStr.toString());
        // When no "uid" is stored, the default empty string is sent, so the userId parameter is
        // always present.
        paramMap.put("userId", spManager.getString("uid", ""));
        return Utils.buildUrlWithParams(url, paramMap);
    }

    @Override
    public void getData() {
        VoteMap voteMap = getHttpData();
        if (voteMap != null) {
            EventBus.getDefault().post(voteMap);
        }
    }
}
