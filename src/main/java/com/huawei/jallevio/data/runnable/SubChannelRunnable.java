/*
 * Fetches the virtual category info for a subchannel page, stores the latest reply in the local
 * database and falls back to that stored copy when the network reply is missing. getData checks
 * connectivity, getHttpData puts the fetched JSON into a SubChannelContent row, parseData (through
 * getDBData) swaps in the stored row when the fetch failed, and saveDBData writes the parsed
 * result back. The row is keyed by a type string chosen from mSubChannel, so setSubChannel must be
 * called before the run to pick the right stored row. The response is posted on the default
 * EventBus, with errCode 2 for no network or 1 for no usable data.
 */
package com.huawei.jallevio.data.runnable;

import com.jallevio.client.utils.DateUtil;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.category.entities.AndroidCategory;
import com.huawei.jallevio.data.bean.SubChannelCategoryResp;
import com.jallevio.client.channel.entities.SubChannelContent;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 获取二级页面虚拟分类
 *
 */
public class SubChannelRunnable extends BaseRunnable
{

    private String TAG =  getClass().getName();

    private static final String TYPE_HUAWEI_CATEGORY = "huawei_category";

    private static final String TYPE_HONOR_CATEGORY = "honor_category";
    
    // 默认子频道类型：1是华为，2是荣耀
    private int mSubChannel = 1;

    public SubChannelRunnable(Context context, int type)
    {
        super(context, "https://api.store.example/category/appSubChannelVirtualCategoryInfo.json");
        // The base URL set by super is the input here; makeUrl appends subChannel from the
        // constructor's type and the fixed version 490.
        url = makeUrl(type);
    }
    
    public void setSubChannel(int subChannel) {
        this.mSubChannel = subChannel;
    }

    private String makeUrl(int type)
    {
        Map<String, String> urlMap = new HashMap<String, String>();
        urlMap.put("subChannel", type + "");
        urlMap.put("version", "490");
        return Utils.buildUrlWithParams(url, urlMap);
    }

    @Override
    public void getData()
    {
        SubChannelCategoryResp resp = new SubChannelCategoryResp();

        if (!Utils.isNetworkAvailable(context))
        {
            resp.setErrCode(2);
        }
        else
        {
            resp = getHttpData();
            // Any reply except errCode 1 is written back, including one parsed from the stored
            // row.
            if (1 != resp.getErrCode())
            {
                saveDBData(resp);
            }
        }
        EventBus.getDefault().post(resp);
    }

    private SubChannelCategoryResp parseData(SubChannelContent snc)
    {
        SubChannelCategoryResp resp = new SubChannelCategoryResp();
        // When the fetch failed the row's status is false, so getDBData replaces it with the
        // stored row of the same type; a null row or empty JSON then gives errCode 1.
        snc = getDBData(snc);
        if (snc != null && !TextUtils.isEmpty(snc.getJsonContent()))
        {
            try
            {
                resp = gson.fromJson(snc.getJsonContent(), SubChannelCategoryResp.class);

            }
            catch (JsonSyntaxException e)
            {
                Logger.e(TAG, e.getMessage());
                resp.setErrCode(1);
                return resp;
            }
            // A reply that parses but has no data object counts as no usable data.
            if (null == resp.getData())
            {
                resp.setErrCode(1);
                return resp;
            }
            List<AndroidCategory> list = resp.getData().getVirtualCategoryList();
            if (!Utils.isListEmpty(list))
            {
            }
        }
        else
        {
            resp.setErrCode(1);
        }

        return resp;
    }

    private SubChannelCategoryResp getHttpData()
    {
        String caller = Utils.getCallerClazzName(TAG);
        String data = BaseHttpManager.synGet(url, null, null, String.class, false, caller);
        // 新建一个数据库对象
        SubChannelContent snc = createContent();

        if (data != null)
        {
            snc.setJsonContent(data);
            // Status true marks the row as holding fresh network JSON, which makes getDBData keep
            // it instead of reading the database.
            snc.setStatus(true);

        }
        return parseData(snc);
    }

    private SubChannelContent createContent()
    {
        String type = getType(mSubChannel);
        SubChannelContent sc = new SubChannelContent();
        sc.setType(type);
        sc.setStatus(false);
        sc.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
        return sc;
    }

    private String getType(int type)
    {
        String sType = null;
        // Values other than 1 and 2 leave the type null.
        if (1 == type)
        {
            sType = TYPE_HUAWEI_CATEGORY;
        }

        if (2 == type)
        {
            sType = TYPE_HONOR_CATEGORY;
        }

        return sType;
    }

    private void saveDBData(SubChannelCategoryResp cate)
    {
        try
        {
            SubChannelContent snc = createContent();

            String json = gson.toJson(cate);
            if (json != null)
            {
                snc.setJsonContent(json);
                snc.setStatus(true);
            }

            // With JSON present the whole row is saved or updated; otherwise only the status and
            // updateTime columns are updated.
            if (snc.getStatus())
            {
                dbManager.saveOrUpdate(snc);
            }
            else
            {
                dbManager.update(snc, "status", "updateTime");
            }

        }
        catch (DbException e)
        {
            Logger.d(TAG, "saveServerData failed: " + e.toString());
        }
    }

    private SubChannelContent getDBData(SubChannelContent snc)
    {
        if (snc != null && !snc.getStatus())
        {
            try
            {
                // Matches the _type column against the row's type and takes the first hit, which
                // is null when nothing is stored; a database error leaves the passed row as it
                // was.
                snc = dbManager.selector(SubChannelContent.class).where("_type", "=", snc.getType()).findFirst();
            }
            catch (DbException e)
            {
                Logger.d(TAG, "parseData failed" + e.toString());
            }
        }
        return snc;
    }

}
