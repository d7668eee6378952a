/*
 * Loads sub-channel virtual category data from the server and falls back to a database row keyed
 * by a type string derived from mSubChannel. getData posts a SubChannelCategoryResp on EventBus.
 * It carries error code 2 when offline. Otherwise it holds the result of getHttpData, which wraps
 * the raw body in a SubChannelContent and hands it to parseData. parseData reads the stored row
 * instead when the fetch returned null. Any result whose error code is not 1 is written back to
 * the database. mSubChannel defaults to 1 and must be set before the thread runs.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.category.entities.SubChannelCategoryResp;
import com.jallevio.client.channel.entities.SubChannelContent;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * get subChannel category data from server or data base
 */

public class SubChannelRunnable extends BaseRunnable {
    private String TAG = this.getClass().getName();

    private static final String TYPE_HUAWEI_CATEGORY = "huawei_category";
    private static final String TYPE_HONOR_CATEGORY = "honor_category";
    private int mSubChannel = 1;

    public SubChannelRunnable(Context context, int version) {
        super(context, "https://api.shop.example/category/appSubChannelVirtualCategoryInfo.json");
        // makeUrl reads the url field, so super must first store the base address there; the
        // result then replaces it.
        url = makeUrl(version);
    }


    /**
     * 获取 HTTP 数据
     */
    private SubChannelCategoryResp getHttpData() {
        String cid = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(url, null, null, String.class, false, cid);
        SubChannelContent updateContent = createContent();
        // Only a null body counts as a failed fetch. An empty string still gets status true, which
        // skips the database fallback, and parseData then reports error 1.
        if (null != result) {
            updateContent.setJsonContent(result);
            updateContent.setStatus(true);
        }

        return parseData(updateContent);
    }

    private String makeUrl(int version) {
        // The caller's version argument is sent as the subChannel parameter, next to a fixed
        // version value of 310.
        Map<String, String> bodyParams = new HashMap<String, String>();
        bodyParams.put("subChannel", "" + version);
        bodyParams.put("version", "310");
        return Utils.buildUrlWithParams(url, bodyParams);
    }


    /**
     * 新建一个待更新的内容
     */
    private SubChannelContent createContent() {
        // The status starts false and is only set true once JSON content is attached.
        String type = getType(mSubChannel);
        SubChannelContent newContent = new SubChannelContent();
        newContent.setType(type);
        newContent.setStatus(false);
        newContent.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
        return newContent;
    }

    private String getType(int mSubChannel) {
        // Maps 2 and 1 to the two type constants; any other value gives null.
        if (2 == mSubChannel) {
            return TYPE_HONOR_CATEGORY;
        } else if (1 == mSubChannel) {
            return TYPE_HUAWEI_CATEGORY;
        }

        return null;
    }

    /**
     * 获取数据库的数据
     */
    private SubChannelContent getDBData(SubChannelContent subChannelContent) {
        // The database is queried only for content whose status is false, meaning the fetch
        // failed. It takes the first row whose _type matches. On a DbException the unfilled
        // content is kept, and parseData then reports error 1.
        if (null != subChannelContent && !subChannelContent.getStatus()) {
            try {
                subChannelContent = dbManager.selector(SubChannelContent.class).where("_type", "=", subChannelContent.getType()).findFirst();
            } catch (DbException e) {
                LogMaker.warn(TAG, "parseData failed" + e.toString());
            }
        }
        return subChannelContent;
    }


    /**
     * 解析数据
     */
    private SubChannelCategoryResp parseData(SubChannelContent subChannelContent) {
        // Error code 1 is set when there is no content, the JSON is invalid or the parsed data is
        // null.
        SubChannelCategoryResp subChannelCategoryResp = new SubChannelCategoryResp();
        subChannelContent = getDBData(subChannelContent);
        if (subChannelContent == null || TextUtils.isEmpty(subChannelContent.getJsonContent())) {
            subChannelCategoryResp.setErrCode(1);
            return subChannelCategoryResp;
        }
        try {
            // The parsed object replaces the pre-built one, so its error code comes from the JSON
            // itself.
            subChannelCategoryResp = gson.fromJson(subChannelContent.getJsonContent(), SubChannelCategoryResp.class);
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, e.getMessage());
            subChannelCategoryResp.setErrCode(1);
            return subChannelCategoryResp;
        }

        if (null == subChannelCategoryResp.getData()) {
            subChannelCategoryResp.setErrCode(1);
            return subChannelCategoryResp;
        }

        if (BaseUtils.isListEmpty(subChannelCategoryResp.getData().getVirtualCategoryList())) {
            return subChannelCategoryResp;
        }

        return subChannelCategoryResp;
    }

    /**
     * The parsed response is serialized again and stored under the current type with a fresh
     * update time. This happens both for fresh server data and for data that was read back from
     * the cache.
     */
    private void saveDBData(SubChannelCategoryResp cateGoryResponDB) {
        try {
            SubChannelContent mUpdateContent = createContent();
            String strContent = gson.toJson(cateGoryResponDB);
            if (null != strContent) {
                mUpdateContent.setJsonContent(strContent);
                mUpdateContent.setStatus(true);
            }
            // With content present the whole row is saved or updated; otherwise only the status
            // and updateTime columns are written.
            if (mUpdateContent.getStatus()) {
                dbManager.saveOrUpdate(mUpdateContent);
            } else {
                dbManager.update(mUpdateContent, "status", "updateTime");
            }
        } catch (DbException e) {
            LogMaker.warn(TAG, "saveServerData failed: " + e.toString());
        }
    }


    /**
     * 获取数据
     */
    @Override
    public void getData() {
        SubChannelCategoryResp repone = new SubChannelCategoryResp();
        // When offline, no HTTP or database access happens and code 2 is posted.
        if (!BaseUtils.isNetworkAvailable(JallevioApplication.getInstance())) {
            repone.setErrCode(2);
        } else {
            repone = getHttpData();
            // Error 1 covers every failure path in parseData, so only usable responses are written
            // back.
            if (1 != repone.getErrCode()) {
                saveDBData(repone);
            }
        }
        EventBus.getDefault().post(repone);
    }


    /**
     * Package-private setter; SubChannelCategoryManager calls it before starting the thread.
     */
    void setSubChannel(int subChannel) {
        mSubChannel = subChannel;
    }
}
