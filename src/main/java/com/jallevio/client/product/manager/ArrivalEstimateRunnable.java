/*
 * Requests delivery-time estimates for a product using caller-supplied query parameters and posts
 * an ArrivalEstimateEntity on EventBus. getHttpData sends the GET and parses the JSON. getData
 * posts either that entity tagged with the SKU ID it was requested for, or an empty entity when
 * the request or parsing fails.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.constant.URLConstants;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.ArrivalEstimateEntity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 到货时效请求服务
 *
 */

public class ArrivalEstimateRunnable extends BaseRunnable<ArrivalEstimateEntity> {

    private static final String TAG = "ArrivalEstimateRunnable";
    String mSkuId = "";
    /**
     * Used unchanged as the whole query string; this class adds no parameters of its own.
     */
    HashMap<String, String> requestMap;

    public ArrivalEstimateRunnable(Context context, HashMap<String, String> requestParameter, String SkuId){
        super(context,URLConstants.PRODUCT_ARRIVAL_DELIVERY_TIME);
        requestMap = requestParameter;
        mSkuId = SkuId;
    }

    @Override
    public void getData() {
        ArrivalEstimateEntity postArrivalEstimateEntity = getHttpData();
        if(postArrivalEstimateEntity == null){
            // The empty entity is posted without the SKU ID, so subscribers cannot tie a failure
            // to a particular SKU.
            postArrivalEstimateEntity = new ArrivalEstimateEntity();
            EventBus.getDefault().post(postArrivalEstimateEntity);
        }else{
            // Tagging with mSkuId lets a subscriber drop answers for a SKU that is no longer
            // selected.
            postArrivalEstimateEntity.setSkuId(mSkuId);
            EventBus.getDefault().post(postArrivalEstimateEntity);
        }

    }

    private ArrivalEstimateEntity getHttpData(){
        ArrivalEstimateEntity postArrivalEstimateEntity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(),null,null,
                String.class,false,tag);
        LogMaker.info(TAG," result= " + result);
        if(!BaseUtils.isEmpty(result)){
            try {
                postArrivalEstimateEntity = gson.fromJson(result,ArrivalEstimateEntity.class);
            }catch (JsonSyntaxException e){
                LogMaker.error(TAG, "postArrivalEstimateEntity.JSONException = e" + e.toString());
            }
        }
        return postArrivalEstimateEntity;
    }

    private String getHttpUrl(){
        String httpUrl = Utils.buildUrlWithParams(url, requestMap);
        LogMaker.info(TAG,httpUrl);
        return httpUrl;
    }
}
