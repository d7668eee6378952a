/*
 * Records a vote for one article by one user and posts the server's VoteEntity reply on EventBus.
 * getHttpUrl adds the version, article id and user id to the fixed endpoint. getHttpData sets the
 * CSRF-token flag, sends a GET carrying the context's cookies and parses the JSON with Gson.
 * Nothing is posted when the body is empty or malformed.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.VoteEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章添加投票数据类
 */
public class ContentAddVoteCountRunnable extends BaseRunnable {
    private static final String TAG = "ContentAddVoteCountRunnable";

    /**
     * Article id, sent as the cId parameter.
     */
    private String cid;
    /**
     * User id, sent as the userId parameter.
     */
    private String uid;

    /**
     * 请求参数
     *
     * @param context context
     * @param cid     文章的id
     * @param uid     用户id
     */
    public ContentAddVoteCountRunnable(Context context, String cid, String uid) {
        super(context, "https://mw.store.example/content/voteV1.json");
        this.cid = cid;
        this.uid = uid;
    }

    /**
     * <p/>
     * to get result string and parse it, then post
     * a <code>VoteEntity</code> object .
     * </p>
     *
     * @see VoteEntity
     */
    @Override
    public void getData() {
        VoteEntity entity = this.getHttpData();
        if (entity != null) {
            EventBus.getDefault().post(entity);
        }
    }

    /**
     * 解析获取投票数据
     *
     * @return VoteEntity
     */
    private VoteEntity getHttpData() {
        VoteEntity voteEntity = null;
        String callerName = Utils.getCallerClazzName(TAG);
        // Set before synGet so the flag is already on when the request goes out.
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synGet(this.getHttpUrl(), Utils.getCookies(context), String.class, callerName);
        // A null or empty body returns null, so getData posts nothing.
        if (TextUtils.isEmpty(json)) {
            return voteEntity;
        }
        try {
            voteEntity = this.gson.fromJson(json, VoteEntity.class);
        } catch (JsonSyntaxException e) {
            // A parse failure leaves voteEntity null, so no event is posted.
            Logger.e(TAG, e.getMessage());
        }
        return voteEntity;
    }

    /**
     * 获取请求的拼接Url
     *
     * @return String
     */
    private String getHttpUrl() {
        // For example, cid "42" and uid "7" put version=1, cId=42 and userId=7 on the query.
        Map<String, String> param = new ArrayMap<String, String>();
        param.put("version", "1");
        param.put("cId", cid);
        param.put("userId", uid);

        return Utils.buildUrlWithParams(this.url, param);
    }
}
