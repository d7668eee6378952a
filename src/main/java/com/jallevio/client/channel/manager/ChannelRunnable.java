/*
 * Loads the channel page for one sub-channel and posts it on the default EventBus. With a network,
 * getData fetches JSON from the URL built by makeUrl, caches it in the table of the matching
 * BaseContent subclass and converts it; without one, it converts the cached row. parseData does
 * the Gson conversion on both paths, and when no entity results, an empty one carrying only the
 * sub-channel is posted instead.
 */
package com.jallevio.client.channel.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.channel.entities.HonorContent;
import com.jallevio.client.channel.entities.HuaweiChannelEntity;
import com.jallevio.client.channel.entities.HuaweiContent;
import com.jallevio.client.common.entities.BaseContent;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.DateUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ChannelRunnable extends BaseRunnable {
    private boolean mNetOK = false;
    private int mSubChannel = 1;
    private String TAG = getClass().getName();

    /**
     * mSubChannel is set before makeUrl runs because makeUrl puts it into the query. For
     * subChannel 2 the URL gains the parameters version 310 and subChannel 2 through
     * CommonUtils.appendUrlParams.
     */
    public ChannelRunnable(Context context, int subChannel, boolean isNetOK){
        super(context, "https://mw.shop.example/appSubChannelIndexInfo.json");
        this.mSubChannel = subChannel;
        this.url = makeUrl();
        this.mNetOK = isNetOK;
    }

    private HuaweiChannelEntity getHttpData(){
        String deviceId = Utils.getCallerClazzName(this.TAG);
        String json = BaseHttpManager.synGet(this.url, String.class, deviceId);
        HuaweiChannelEntity entity = null;
        // A null response skips parsing, and a JSONException from parseJson is also turned into
        // null, so either case ends in getData's empty fallback post.
        if(null != json){
            try{
                 entity = parseJson(json);
            }catch (JSONException e){
                // malformed response: treated as no data
            }
        }
        return entity;
    }

    private HuaweiChannelEntity getHttpDataWithoutNetwork(){
        HuaweiChannelEntity entity = null;
        // Sub-channel 2 reads the HonorContent table and any other value reads the HuaweiContent
        // table; the new object only supplies its class to parseData.
        if(2 == this.mSubChannel){
            entity = parseData(new HonorContent(), false);
        }else{
            entity = parseData(new HuaweiContent(),false);
        }
        return entity;
    }

    private String makeUrl(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", "310");
        map.put("subChannel", String.valueOf(mSubChannel));
        String url = CommonUtils.appendUrlParams(this.url, map);
        return url;
    }

    private HuaweiChannelEntity parseJson(String json) throws JSONException{
        HuaweiChannelEntity resData = null;
        JSONObject obj = new JSONObject(json);
        // Without both keys the method returns null and the cache is left untouched; a success
        // value that can't be read as a boolean throws JSONException.
        if(obj.has("data") && obj.has("success")){
            String hc = obj.getString("data");
            boolean status = obj.getBoolean("success");
            BaseContent bc = null;
            if(1 == mSubChannel){
                bc = new HuaweiContent();
            }else{
                bc = new HonorContent();
            }
            bc.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
            bc.setStatus(String.valueOf(status));
            // The payload is copied only on success, so a failed reply carries no JSON content.
            if(status){
                bc.setJsonContent(hc);
            }
            // Saving comes before parsing. On failure, parseData with online false reads the
            // cached row, whose JSON is still the last successful payload because the failure save
            // leaves that column alone.
            saveServerData(bc, status);
            resData = parseData(bc, status);
        }
        return resData;
    }

    /**
     * On success the new object takes the id of the first stored row and replaces it, or is
     * inserted into an empty table, so saves made here keep one row per content class. A
     * DbException is logged and not rethrown.
     */
    private  void saveServerData(BaseContent bc, boolean online){
        try{
            BaseContent content = dbManager.findFirst(bc.getClass());
            if(online){
                if(null != content){
                    bc.setId(content.getId());
                    dbManager.update(bc);
                }else{
                    dbManager.save(bc);
                }
            }else{
                // on failure only the status and update time are refreshed
                if(null != content){
                    bc.setId(content.getId());
                }
                dbManager.update(bc, "status", "updateTime");
            }
        }catch (DbException e){
            LogMaker.error(this.TAG,"saveServerData DbException"+e.toString());
        }
    }

    @Override
    public void getData() {
        HuaweiChannelEntity hcEntity = null;
        if(mNetOK){
            hcEntity = getHttpData();
        }else{
            hcEntity = getHttpDataWithoutNetwork();
        }
        if(null != hcEntity){
            EventBus.getDefault().post(hcEntity);
        }else{
            // The fallback entity has every list null and only the sub-channel set, so subscribers
            // always get a reply tagged with the requested sub-channel.
            HuaweiChannelEntity hc = new HuaweiChannelEntity();
            hc.setSubChannel(mSubChannel);
            LogMaker.info(this.TAG, "post fail");
            EventBus.getDefault().post(hc);
        }
    }

    /**
     * Online, the given object is converted directly; offline, only its class is used to read the
     * first cached row. A missing row or empty JSON gives null, and any exception from the
     * database or from Gson is logged and also gives null.
     */
    public HuaweiChannelEntity parseData(BaseContent bc, boolean online){
        HuaweiChannelEntity resData = null;
        try {
            BaseContent hc;
            if(online){
                hc = bc;
            }else{
                hc = dbManager.findFirst(bc.getClass());
            }
            if(hc == null
                    || TextUtils.isEmpty(hc
                    .getJsonContent())){
                resData = null;
            }else{
                resData = new Gson().fromJson(hc.getJsonContent(),HuaweiChannelEntity.class);
                if(null != resData){
                    // Set after parsing, so any subChannel value in the JSON is overwritten by
                    // this runnable's own.
                    resData.setSubChannel(mSubChannel);
                }
            }
        }catch (Exception e){
            LogMaker.error(this.TAG, "parseData DbException"+e.toString());
        }
        return resData;
    }

}
