/*
 * Fetches vote content for one cid by GET, sending the context's cookies as headers and the
 * default parameters plus cid as the query. The parsed VoteEntityMcp is posted on the default
 * EventBus. Every run posts exactly one event: a failed or empty response yields an empty entity.
 * The page value given to the constructor is copied onto the entity so subscribers can tell which
 * screen started the request.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.VoteEntityMcp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <voteContent>
 *
 */
@NBSInstrumented
public class VoteContentRunnable extends BaseRunnable {
    private static final String TAG = "VoteContentRunnable";
    private String id;
    /**
     * Page identifier from the constructor, copied onto every posted entity.
     */
    private int mFromWhichPage;

    /**
     * VoteContentRunnable constructor
     *
     * @param context 参数
     * @param id id
     * @param whichPage 从哪个页面启动请求数据
     */
    public VoteContentRunnable(Context context, String id, int whichPage) {
        super(context, URLConstants.MCP_URL + "mcp/discovery/voteContent");
        this.id = id;
        mFromWhichPage = whichPage;
    }

    @Override
    public void getData() {
        VoteEntityMcp voteEntity = getHttpsData();
        if (voteEntity == null) {
            voteEntity = new VoteEntityMcp();
        }
        voteEntity.setFromWhichPage(mFromWhichPage);
        EventBus.getDefault().post(voteEntity);
    }

    private VoteEntityMcp getHttpsData() {
        String clazzName = Utils.getCallerClazzName(TAG);
        Map<String, String> headers = Utils.getCookies(context);
        // Cookies travel as request headers here, unlike the POST variant, which attaches them to
        // its RequestParams.
        String json = BaseHttpManager.synGet(getHttpsUrl(),
                headers, null, String.class, false, clazzName);
        Logger.i(TAG, json);
        VoteEntityMcp voteEntityMcp = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                voteEntityMcp = gson.fromJson(json, VoteEntityMcp.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        return voteEntityMcp;
    }

    private String getHttpsUrl() {
        LinkedHashMap<String, String> map = Utils.getDefaultParams();
        // put replaces any cid already in the default map, so the constructor's id is the one
        // sent.
        map.put("cid", id);
        Logger.i(TAG, "cid " + id);
        return Utils.buildUrlWithParams(url, map);
    }
}
