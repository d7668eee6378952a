/*
 * Fetches vote counts for a batch of articles for the current user and posts the parsed VoteMap on
 * EventBus. getHttpUrl joins the ids with commas and adds version=1 and the user id read from
 * spManager. getHttpData sends the GET with the context's cookies and parses the reply with Gson.
 * When the body is empty or malformed, nothing is posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.VoteMap;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询文章投票数
 */
public class ContentGetVoteRunnable extends BaseRunnable {
    private static final String TAG = "ContentGetVoteRunnable";

    /**
     * Ids to query, read only when the URL is built; must not be null at that point.
     */
    private List<String> cIds;

    /**
     * 请求参数
     *
     * @param context context
     * @param cIds    查询的id列表
     */
    public ContentGetVoteRunnable(Context context, List<String> cIds) {
        super(context, "https://mw.store.example/content/getVote.json");
        this.cIds = cIds;
    }

    /**
     * <p/>
     * to get result string and parse it, then post
     * a <code>VoteMap</code> object .
     * </p>
     *
     * @see VoteMap
     */
    @Override
    public void getData() {
        VoteMap entity = this.getHttpData();
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
    }

    /**
     * 解析获取投票数据
     *
     * @return VoteMap
     */
    private VoteMap getHttpData() {
        VoteMap voteMap = null;
        String callerName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(this.getHttpUrl(), Utils.getCookies(context), String.class, callerName);
        // A null or empty body returns null, so no event follows.
        if (TextUtils.isEmpty(json)) {
            return voteMap;
        }
        try {
            voteMap = this.gson.fromJson(json, VoteMap.class);
        } catch (JsonSyntaxException e) {
            // A parse failure is logged and yields null, so getData posts nothing.
            Logger.e(TAG, e.getMessage());
        }
        return voteMap;
    }

    /**
     * 获取请求的拼接Url
     *
     * @return String
     */
    private String getHttpUrl() {
        StringBuilder builder = new StringBuilder();
        // ["x","y"] becomes "x,y" with no trailing comma; an empty list yields an empty cIds
        // value.
        for (int i = 0; i < cIds.size(); i++) {
            builder.append(cIds.get(i));
            if (i < cIds.size() - 1) {
                builder.append(",");
            }
        }

        Map<String, String> param = new ArrayMap<>();
        param.put("version", "1");
        param.put("cIds", builder.toString());
        // Reads the stored "uid" with an empty-string default, so the request is still sent when
        // no user id is stored.
        param.put("userId", spManager.getString("uid", ""));

        return Utils.buildUrlWithParams(this.url, param);
    }
}
