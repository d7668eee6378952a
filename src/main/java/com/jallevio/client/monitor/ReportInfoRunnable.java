/*
 * Posts report entries to the batch report endpoint, splitting them into batches of at most 100.
 * For each batch it stamps every entry with the current strategy IDs, sets empty content maps to
 * null, serialises the batch as JSON and adds common params before posting; getData discards the
 * parsed reply.
 */
package com.jallevio.client.monitor;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.manager.ABTestInfoManager;

import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

import com.huawei.jallevio.data.runnable.BaseRunnable;
import unnamed.Logger2;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.utils.Utils;

public class ReportInfoRunnable extends BaseRunnable {

    private static final String TAG = "ReportInfoRunnable";

    private Context context;

    private List<ReportInfo> reportInfos;

    public ReportInfoRunnable(Context context, List<ReportInfo> reportInfos){
        // Both the base class and this object get the application context, so the passed context
        // object itself is not kept.
        super(context.getApplicationContext(), URLConstants.BASE_URL + "dap/batchReport");
        this.reportInfos = reportInfos;
        this.context =  context.getApplicationContext();
    }


    @Override
    public void getData() {
        // 每批最多上报100条
        int reportInfoLength = reportInfos.size();
        // Lists of 100 or fewer, including an empty one, go out in a single post.
        if(reportInfoLength > 100 ){
            // Ceiling division: 250 entries give quotient 2 and remainder 50, so quotient becomes
            // 3 and the batches cover indexes 0-100, 100-200 and 200-250.
            int quotient = reportInfoLength / 100;
            int remainder = reportInfoLength % 100;
            if(remainder > 0){
                quotient ++;
            }
            for(int i = 0 ; i < quotient ; i++ ){
                int j = i+1;
                int toIndex = j * 100;
                if(toIndex > reportInfoLength){
                    toIndex = reportInfoLength;
                }
                // subList is a view over reportInfos, so the changes getHttpsData makes to entries
                // land on the caller's objects.
                List<ReportInfo> postList = reportInfos.subList(i*100,toIndex);
                getHttpsData(postList);
                Logger2.logger.info(TAG, "postList=" + postList);
            }

        }else{
            getHttpsData(reportInfos);
            Logger2.logger.info(TAG, "reportInfos=" + reportInfos);
        }
    }

    private ResponseBean getHttpsData(List<ReportInfo> reportInfos){
        String   headerId = Utils.getCallerClazzName(ReportInfoRunnable.TAG);

        String response = null;
        for(ReportInfo info:reportInfos){
            // Strategy IDs are read again for every batch, at the time it is sent.
            info.setSTRATEGIES(ABTestInfoManager.getStrategyIDs());
        }
        response = BaseHttpManager.synPost(getRequestParams(reportInfos),false,false,String.class,headerId);
        Logger2.logger.info(TAG,"返回结果"+response);

        ResponseBean responseBean = null;
        try{
            // A reply that is not valid JSON is logged and null is returned; getData ignores the
            // result either way.
            responseBean = gson.fromJson(response,ResponseBean.class);
        }catch (JsonSyntaxException e){
            Logger2.logger.error(TAG,e.toString());
        }
        return responseBean;
    }


    private RequestParams getRequestParams(List<ReportInfo> reportInfos){
        // 内容为空时置为null
        for (int i = 0; i < reportInfos.size(); i++) {
            ReportInfo reportInfo = reportInfos.get(i);
            Map<String, Object> content = reportInfo.getContent();
            // Only non-null empty maps are replaced; a null content stays null.
            if (content != null && content.isEmpty()) {
                reportInfo.setContent(null);
            }
        }
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(gson.toJson(reportInfos));
        // 增加公共参数
        Utils.addRequestParams(requestParams);
        return requestParams;
    }
}
